/*
 * Drives the seller's home tab against the test server: a seller is signed in, tab 0 is opened,
 * and the tests read the banner pager, the listings RecyclerView and the intents that taps start.
 * Each test prepares its server data first and then calls openHome, which fills the two fields
 * that cropAt and the assertions use. The first test covers paging, the reset on resume, the sort
 * menu and the shortcuts. The second covers the fallback to sold products, and the third the
 * location upload, driven through the callback the fragment registered.
 */
package com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import androidx.appcompat.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.SellerJobTest;
import com.privivan.retail.growmandi.growmandi.view.editaddedproductseller.EditProductDetailSellerGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.transactions.TransactionActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

/** Seller home (tab 0): banners, shortcuts, listings with paging and sort, sold ones as a fallback, the location. */
public class DashboardSellerJobTest extends SellerJobTest {

    /**
     * Set by openHome; both stay null until it runs, so every test calls it before touching the
     * list.
     */
    private DashBoardFragmentGrowMandiSeller dashboard;
    private RecyclerView list;

    private void openHome() {
        // Tab 0 is the seller's home. The list is looked up in that fragment's own view, not in
        // the activity.
        dashboard = homeTab(0, DashBoardFragmentGrowMandiSeller.class);
        list = dashboard.getView().findViewById(R.id.recyclerViewSeeds);
    }

    private String cropAt(int position) {
        // Reads the crop name shown on the row at that position, which is how the sort order is
        // checked.
        return ((TextView) row(list, position).findViewById(R.id.txtname)).getText().toString();
    }

    @Test
    public void homeShowsBannersListingsPagedAndSortedAndShortcuts() {
        signInSeller();
        while (listedIds(null).size() < 8) listCopyOf501();
        // Taken before the screen opens, so the fully scrolled list can be compared with the
        // server's count.
        int listed = listedIds(null).size();
        openHome();
        ViewPager banners = (ViewPager) dashboard.imageSliderView.getChildAt(0);
        // The slider's first child is its ViewPager; the test server supplies 2 banners.
        assertTrue(waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2));
        // The first page holds 6 listings even though at least 8 exist.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6));

        NestedScrollView page = dashboard.getView().findViewById(R.id.nested_scrollview);
        // Scrolls far past the end of the page so the next page is requested; the list should then
        // hold every listing.
        page.scrollTo(0, 100000);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == listed));
        dashboard.onResume(); // back on Home twice: page 0 starts the list afresh
        dashboard.onResume();
        // Waits for the list to drop from the full count back to one page of 6.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 6));

        // Clicking the icon opens the real popup, but the test cannot reach its menu items.
        dashboard.getView().findViewById(R.id.img_sort).performClick();
        PopupMenu sort = new PopupMenu(dashboard.getActivity(), list); // the sort menu the icon opens, item "oldest first"
        sort.inflate(R.menu.popup_menu_sort);
        // Hands the chosen item straight to the fragment's listener, as the popup would on a tap.
        dashboard.onMenuItemClick(sort.getMenu().findItem(R.id.item2));
        // With oldest first, the page still holds 6 items and "Onion" comes to the top.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 6 && "Onion".equals(cropAt(0))));
        assertEquals("no quality mark on a card", android.view.View.GONE, row(list, 0).findViewById(R.id.tvQualityAssured).getVisibility());

        row(list, 0).findViewById(R.id.edit_item).performClick();
        assertEquals(EditProductDetailSellerGrowMandi.class.getName(), nextStarted().getComponent().getClassName());
        row(list, 0).findViewById(R.id.ivNavigation).performClick();
        // The navigation icon opens a geo URI with that listing's coordinates and a label.
        assertEquals("geo:0,0?q=20.0847,74.1144(label)", nextStarted().getDataString());
        dashboard.getView().findViewById(R.id.llMyActivity).performClick();
        assertEquals(TransactionActivity.class.getName(), nextStarted().getComponent().getClassName());
        dashboard.getView().findViewById(R.id.llSellProducts).performClick();
        // The sell shortcut switches the activity's pager to page 1 rather than starting a screen.
        assertEquals(1, ((ViewPager) dashboard.getActivity().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void soldProductsShowWhenNothingIsOnSale() {
        signInSeller();
        // Collects the seller's listings so that each one can be switched off and later switched
        // back on.
        List<JsonObject> onSale = new ArrayList<>();
        for (int id : listedIds(null)) onSale.add(product(id));
        try {
            // Changes the server's own product objects; finally restores them so that later tests
            // see the listings active again.
            for (JsonObject p : onSale) p.addProperty("IsActive", false);
            openHome();
            // With nothing on sale, the list shows the single sold product.
            assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
            assertEquals("Potato", cropAt(0)); // 505, sold
        } finally {
            for (JsonObject p : onSale) p.addProperty("IsActive", true);
        }
    }

    @Test
    public void locationIsSentWhenDueAndTheDateKept() throws Exception {
        signInSeller();
        // A last update 20 days old makes a new location send due.
        Preferences.saveLong(app(), Preferences.KEY_LAST_LOCATION_UPDATED_DATE, System.currentTimeMillis() - 20L * 24 * 3600 * 1000);
        openHome();
        // Play services' part: the fused provider answers the callback the screen registered.
        Field registered = DashBoardFragmentGrowMandiSeller.class.getDeclaredField("locationCallback");
        registered.setAccessible(true);
        Location here = new Location("fused");
        here.setLatitude(20.0112);
        here.setLongitude(73.7901);
        ((LocationCallback) registered.get(dashboard)).onLocationResult(LocationResult.create(Collections.singletonList(here)));

        // The latitude is stored in preferences as text.
        assertEquals("20.0112", Preferences.get(app(), "Latitude"));
        // The saved date is replaced by the current time; within a minute counts as fresh.
        assertTrue(waitFor(() -> System.currentTimeMillis() - Preferences.getLong(app(), Preferences.KEY_LAST_LOCATION_UPDATED_DATE) < 60000));
        // The server keeps latitude and longitude joined by a hyphen.
        assertEquals("20.0112-73.7901", StandInServer.text(server.memberByMobile(SELLER), "GeoCoordinate"));
    }
}
