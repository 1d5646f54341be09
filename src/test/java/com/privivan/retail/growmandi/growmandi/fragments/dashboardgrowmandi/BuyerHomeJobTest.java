/*
 * Covers the buyer's Home: it resets the server and stores a verified buyer's preferences, then
 * builds GrowMandiHomeActivity. The first test reads the dashboard fragment's counts and its
 * private banner adapter and location callback through reflection. It feeds a location fix and
 * checks that the server and preferences got it, then clicks each shortcut to check the pager page
 * or the activity started. The second test starts SplashActivity as a cart notification tap would
 * and checks that Home opens on the cart page and clears the notification flag.
 */
package com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.adapters.BannerImageSliderAdapter;
import com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting.BuyerFragmentGrowMandiProductListingNewApi;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.SellMyProduceActivity;
import com.privivan.retail.growmandi.growmandi.view.categorybuyer.SelectCategoryBuyerActivity;
import com.privivan.retail.growmandi.growmandi.view.transactions.TransactionActivity;
import com.privivan.retail.growmandi.growonline.utils.Constants;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Collections;

/** Buyer home (tab 0 of GrowMandiHomeActivity): counts, banners, shortcuts, location, notification tap. */
public class BuyerHomeJobTest extends ServerTest {

    /** A signed-in buyer (trader 9123456780) against a server with its starting data. */
    public static void signInBuyer() {
        // The server data is reset first, so counts and members start from the seed values the
        // assertions expect.
        freshServer();
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        // The user type is read from the app's own string resource, so it matches what the app
        // compares it with in any locale.
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, app().getString(R.string.buyer));
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, "9123456780");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_NAME, "Suresh Traders");
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, "M1002");
        Preferences.save(app(), "lang", "en");
        Preferences.saveBool(app(), Preferences.KEY_MANDIUSER_ISPROFILEUPDATED, true);
    }

    /** Home as the launcher opens it for a signed-in buyer. */
    public static GrowMandiHomeActivity openHome(Intent fromSplash) {
        // setup() runs the activity through create, start and resume, so the fragments exist when
        // this returns.
        return Robolectric.buildActivity(GrowMandiHomeActivity.class, fromSplash).setup().get();
    }

    /** The row of a list whose text view textId reads text, after laying the list out; or null. */
    public static View row(RecyclerView list, int textId, String text) {
        // The list is measured EXACTLY 1000 by 20000 pixels so that many rows become children.
        // Only laid-out children are scanned, so a row that does not fit is not found and null is
        // returned; the text is trimmed before comparing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && t.getText().toString().trim().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static DashBoardFragmentGrowMandi dashboard() {
        // Reads the dashboard through its static getInstance, so it sees the fragment Home created
        // most recently.
        return DashBoardFragmentGrowMandi.getInstance();
    }

    private static Object field(String name) {
        // Reads a private field of the current dashboard by name. Any reflective failure becomes
        // an AssertionError carrying the cause, so the test fails instead of going on.
        try {
            Field f = DashBoardFragmentGrowMandi.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(dashboard());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeShowsCountsAndBannersAndItsShortcutsOpenTheirScreens() {
        signInBuyer();
        // Fine location is granted before Home opens, so Home can set up the location callback
        // read further down.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GrowMandiHomeActivity home = openHome(new Intent(app(), GrowMandiHomeActivity.class));
        View v = dashboard().getView();
        TextView sellers = v.findViewById(R.id.txtNoOfSellers), products = v.findViewById(R.id.txtNoOfProducts);
        // The seed data should give six products and one seller, shown as "1+".
        assertTrue(waitFor(() -> products.getText().toString().equals("6") && sellers.getText().toString().equals("1+")));
        assertTrue(waitFor(() -> field("imageSliderAdapter") != null
                && ((BannerImageSliderAdapter) field("imageSliderAdapter")).getCount() == 2));

        // The location is due (never sent): the fused provider answers at the callback home made for it.
        Location fix = new Location("fused");
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        ((LocationCallback) field("locationCallback")).onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        // Waiting until no location update is due shows the send finished. The server stores
        // latitude and longitude joined by a hyphen, so 18.52 and 73.85 read "18.52-73.85".
        assertTrue(waitFor(() -> !Preferences.shouldUpdateLocation(app())));
        assertEquals("18.52-73.85", server.memberByMobile("9123456780").get("GeoCoordinate").getAsString());
        assertEquals("18.52", Preferences.get(app(), "Latitude"));

        ViewPager pager = home.findViewById(R.id.viewpager);
        // The Buy shortcut moves the pager to page 1 and the Mandi Rates shortcut to page 2,
        // without starting an activity.
        v.findViewById(R.id.llBuyProducts).performClick();
        assertEquals(1, pager.getCurrentItem());
        v.findViewById(R.id.llCheckMandiRates).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Discards one queued start, so the next check reads the start made by the Enquiry click.
        nextStarted();
        v.findViewById(R.id.llEnquiry).performClick();
        assertEquals(SelectCategoryBuyerActivity.class.getName(), nextStarted().getComponent().getClassName());
        v.findViewById(R.id.llSellProducts).performClick();
        assertEquals(SellMyProduceActivity.class.getName(), nextStarted().getComponent().getClassName());
        v.findViewById(R.id.llMyActivity).performClick();
        assertEquals(TransactionActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Home reopened on the Buy page that the category choice stored loads that page (its crop strip).
        Preferences.save(app(), Preferences.IS_FROM_WHICH_PAGE, "1");
        // Building Home again after IS_FROM_WHICH_PAGE is set to "1" must land on the Buy page.
        assertEquals(1, ((ViewPager) openHome(new Intent(app(), GrowMandiHomeActivity.class)).findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(waitFor(() -> ((RecyclerView) BuyerFragmentGrowMandiProductListingNewApi.getInstance().getView().findViewById(R.id.recycler_view_crop)).getAdapter() != null));
    }

    @Test
    public void aCartNotificationTapOpensTheCartTabOnce() {
        signInBuyer();
        // The stored page is 4, but the cart tap must still win and open page 3.
        Preferences.save(app(), Preferences.IS_FROM_WHICH_PAGE, "4"); // last on My Account
        Intent tap = new Intent(app(), SplashActivity.class).putExtra("pushnotification", "yes")
                .putExtra("Type", "cart").putExtra("MobileNumber", "9123456780");
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        // waitForStart waits for Splash to start its next activity, and null means none was
        // started.
        Intent toHome = waitForStart();
        assertNotNull(toHome);
        assertEquals(GrowMandiHomeActivity.class.getName(), toHome.getComponent().getClassName());
        GrowMandiHomeActivity home = openHome(toHome);
        // The cart notification opens pager page 3.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        // Home clears IS_FROM_NOTIFICATION after handling the tap, so a later opening of Home is
        // not taken for the same notification.
        assertFalse(Preferences.getBool(app(), Constants.IS_FROM_NOTIFICATION));
    }
}
