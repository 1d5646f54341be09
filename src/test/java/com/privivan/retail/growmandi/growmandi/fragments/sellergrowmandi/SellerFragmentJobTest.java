/*
 * Tests the seller's Sell tab, shown as home tab 1 after signing in as a seller. It checks the
 * product rows against the listings the server holds for SELLER, the filter popup, the add and
 * edit buttons, and removing a listing. Each test must call openTab first, because openTab sets
 * the tab and list fields that idAt and the assertions read. The first test adds listings by
 * copying listing 501 and deactivates one through the app, so it turns its other copy off at the
 * end.
 */
package com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.SellerJobTest;
import com.privivan.retail.growmandi.growmandi.view.categoryseller.SelectCategorySellerActivity;
import com.privivan.retail.growmandi.growmandi.view.editaddedproductseller.EditProductDetailSellerGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;

/** Sell tab: my active listings, the filter popup, add/edit entry points and deactivating a listing. */
public class SellerFragmentJobTest extends SellerJobTest {

    /**
     * Null until openTab runs, so every test calls openTab before touching the tab's views.
     */
    private SellerFragmentGrowMandi tab;
    private RecyclerView list;

    /**
     * Waits until the adapter holds as many rows as the seller has listings on the server. Without
     * this wait the row lookups could read a list that is still loading or empty.
     */
    private void openTab() {
        signInSeller();
        tab = homeTab(1, SellerFragmentGrowMandi.class);
        list = tab.getView().findViewById(R.id.recyclerViewProducts);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == listedIds(SELLER).size()));
    }

    /**
     * Reads the product id from the row's txtProductID label. It throws NumberFormatException if
     * the label is not a plain integer.
     */
    private int idAt(int position) {
        return Integer.parseInt(((TextView) row(list, position).findViewById(R.id.txtProductID)).getText().toString());
    }

    @Test
    public void sellTabListsMyListingsAndDeactivatesOne() {
        // Two copies of listing 501 are added. The one made later, extra, is expected at row 0 and
        // bare at row 1, so the list is taken to be newest first.
        int bare = listCopyOf501();
        product(bare).addProperty("ProductImageUrl", ""); // a listing with no photo at all (its second one is "" too)
        int extra = listCopyOf501();
        openTab();
        assertEquals(extra, idAt(0));
        assertEquals("Onion", ((TextView) row(list, 0).findViewById(R.id.txtname)).getText().toString());
        // Both copies come from listing 501, so both rows show Onion. The price label joins the
        // price and unit as "1500 per Qtl".
        assertEquals("no quality mark on a card", View.GONE, row(list, 0).findViewById(R.id.tvQualityAssured).getVisibility());
        assertEquals("Onion", ((TextView) row(list, 1).findViewById(R.id.txtname)).getText().toString());
        assertEquals("1500 per Qtl", ((TextView) row(list, 1).findViewById(R.id.price)).getText().toString());
        assertEquals(bare, idAt(1));
        // The edit button still opens the edit screen for the listing whose image fields are
        // empty.
        row(list, 1).findViewById(R.id.edit_item).performClick();
        assertEquals(EditProductDetailSellerGrowMandi.class.getName(), nextStarted().getComponent().getClassName());

        // Removing the newest row (extra) must ask first. The server's IsActive only changes after
        // confirm.
        row(list, 0).findViewById(R.id.delete_item).performClick();
        assertTrue(dialogText().contains(app().getString(R.string.removePrompt)));
        confirm();
        assertTrue(waitFor(() -> !product(extra).get("IsActive").getAsBoolean()));
        // After removal the list reloads: its size again matches the seller's listings, and row 0
        // is no longer the removed product.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == listedIds(SELLER).size() && idAt(0) != extra));
        product(bare).addProperty("IsActive", false); // off sale again for the other tests
    }

    @Test
    public void filterByCropShowsOnlyThatCropWithABadge() {
        openTab();
        tab.getView().findViewById(R.id.img_filter).performClick();
        Dialog filter = latestDialog();
        // The crop picker is filled from mandiCrops, which loads asynchronously, so the test waits
        // for it before opening the picker.
        assertTrue(waitFor(() -> !tab.mandiCrops.isEmpty()));
        assertEquals(app().getString(R.string.filter), ((TextView) filter.findViewById(R.id.lblheader)).getText().toString());
        assertFalse(tab.isfilercheck()); // the labels start as their placeholders, which count as no filter
        filter.findViewById(R.id.layout_variety).performClick();
        assertTrue(dialogText().contains("select crop")); // a variety needs a crop first
        filter.findViewById(R.id.layout_crop).performClick();
        RecyclerView crops = pickerList();
        tapRow(crops, rowIndexOf(crops, "Grapes"));
        filter.findViewById(R.id.btn_apply).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(502, idAt(0));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.img_filter_applied).getVisibility());

        // Reopening the filter is expected to show the same Dialog object, because the test keeps
        // using the filter reference it took earlier.
        tab.getView().findViewById(R.id.img_filter).performClick();
        filter.findViewById(R.id.rad2).performClick(); // 10000 to 50000: the Grapes at 4500 are out
        filter.findViewById(R.id.btn_apply).performClick();
        assertTrue(waitFor(() -> tab.getView().findViewById(R.id.txtempty_view).getVisibility() == View.VISIBLE));
    }

    @Test
    public void addAndEditOpenTheirScreensOnlyWithACompleteProfile() {
        openTab();
        row(list, 0).findViewById(R.id.edit_item).performClick();
        assertEquals(EditProductDetailSellerGrowMandi.class.getName(), nextStarted().getComponent().getClassName());
        tab.getView().findViewById(R.id.btn_add_product).performClick();
        assertEquals(SelectCategorySellerActivity.class.getName(), nextStarted().getComponent().getClassName());

        Preferences.saveBool(app(), Preferences.KEY_MANDIUSER_ISPROFILEUPDATED, false);
        tab.getView().findViewById(R.id.btn_add_product).performClick();
        assertTrue(dialogText().contains(app().getString(R.string.complete_profile_details)));
        assertEquals(null, nextStarted());
    }
}
