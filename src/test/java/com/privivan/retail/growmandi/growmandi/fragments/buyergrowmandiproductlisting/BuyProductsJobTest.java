/*
 * Drives the Buy tab of the buyer home screen under Robolectric against the server that ServerTest
 * provides. Each test starts with openBuyTab, which signs the buyer in, lets the test alter the
 * listed products and stores the buyer's two categories. It then opens home, taps the Buy shortcut
 * and waits until three products show, leaving the activity, the tab fragment and the product list
 * in the three fields the tests read. dialog finds filter and crop dialogs by fragment tag, and
 * sent counts the enquiry and cart rows the server stored for the Tomato product.
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting;

import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.openHome;
import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.row;
import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.signInBuyer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.DashBoardFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Buy tab (tab 1 of home): products for sale, crop chips and the all-crops dialog, filters, sort, search, enquiry. */
public class BuyProductsJobTest extends ServerTest {

    /**
     * These three are set by openBuyTab, which each test calls before using them.
     */
    private GrowMandiHomeActivity home;
    private BuyerFragmentGrowMandiProductListingNewApi tab;
    private RecyclerView products;

    /** A buyer who chose Vegetables and Fruits opens the Buy tab from the home shortcut. */
    private void openBuyTab() {
        // An empty change leaves the server's products as they are.
        openBuyTab(() -> { });
    }

    /** The same, with the products changed on the fresh server first. */
    private void openBuyTab(Runnable productChange) {
        signInBuyer();
        // Runs before home opens, so the first product load already sees the change.
        productChange.run();
        // Stores categories 1 and 2 under 9123456780, the number the enquiry test later finds
        // prefilled as the buyer's mobile.
        for (String category : new String[]{"1", "2"}) {
            JsonObject c = new JsonObject();
            c.addProperty("Fk_MobileNumber", "9123456780");
            c.addProperty("CategoryId", category);
            server.list("userCategories").add(c);
        }
        home = openHome(new Intent(app(), GrowMandiHomeActivity.class));
        DashBoardFragmentGrowMandi.getInstance().getView().findViewById(R.id.llBuyProducts).performClick();
        tab = BuyerFragmentGrowMandiProductListingNewApi.getInstance();
        products = tab.getView().findViewById(R.id.recyclerViewProducts);
        // Three products is what these categories give on unchanged data; the null check covers
        // the moment before the adapter is set.
        assertTrue(waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3));
    }

    /**
     * The header text ends with the count in brackets, e.g. "(3)", so tests check only its end.
     */
    private String count() {
        return ((TextView) tab.getView().findViewById(R.id.txtProductCount)).getText().toString();
    }

    private DialogFragment dialog(String tag) {
        // Running pending transactions makes a dialog shown by the last click findable; with no
        // dialog under the tag the result is null.
        home.getSupportFragmentManager().executePendingTransactions();
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void buyerSeesProductsOfHisCategoriesAndNarrowsThemToCropsChosenInTheAllCropsDialog() {
        openBuyTab();
        RecyclerView chips = tab.getView().findViewById(R.id.recycler_view_crop); // chips wrap their content, so several share the width
        // Passes once a second chip exists and ends within the list's width, so at least two chips
        // sit side by side.
        assertTrue(waitFor(() -> chips.getChildCount() > 1 && chips.getChildAt(1).getRight() <= chips.getWidth()));
        assertTrue(count().endsWith("(3)"));
        assertNotNull(row(products, R.id.txtname, "Onion"));
        // The location text must end with a distance in kilometres.
        assertTrue(((TextView) row(products, R.id.txtname, "Onion").findViewById(R.id.txtLocation)).getText().toString().endsWith(" Km)")); // 20.0847/74.1144

        tab.getView().findViewById(R.id.rel_allCrops).performClick();
        DialogFragment crops = dialog("CropListDialogProductListing");
        RecyclerView grid = crops.getView().findViewById(R.id.recyclerCropList);
        // The all-crops dialog lists nine crops, of which Tomato and Grapes are picked.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 9));
        row(grid, R.id.txt_crop_name, "Tomato").findViewById(R.id.img_crop).performClick();
        row(grid, R.id.txt_crop_name, "Grapes").findViewById(R.id.img_crop).performClick();
        TextView submit = crops.getView().findViewById(R.id.btn_submit_selected_crops);
        // The submit label counts the picked crops, so two taps give "(2)".
        assertTrue(submit.getText().toString().endsWith("(2)"));
        submit.performClick();

        // Only products of the two picked crops remain: Grapes stays and Onion goes.
        assertTrue(waitFor(() -> products.getAdapter().getItemCount() == 2));
        assertNull(row(products, R.id.txtname, "Onion"));
        assertNotNull(row(products, R.id.txtname, "Grapes"));
        assertTrue(count().endsWith("(2)"));
    }

    @Test
    public void productsOfOneDayComeCheapestFirstPerQuintalWhateverTheirUnit() {
        openBuyTab(() -> {
            JsonArray listed = server.obj("market").getAsJsonArray("products");
            JsonObject grapes = StandInServer.find(listed, "Tr_Id", "502");
            grapes.addProperty("QuantityUnit", "Kg");
            grapes.addProperty("Price", 20); // 2000 per Qtl, dearer than the onion's 1500 per Qtl
            // Copying Onion's availability date puts both products on one day, so price alone
            // decides their order.
            grapes.add("AvailabilityDate", StandInServer.find(listed, "Tr_Id", "501").get("AvailabilityDate"));
        });
        // Onion must come before Grapes, which holds only if 20 per Kg is compared as 2000 per Qtl
        // and not as 20.
        assertTrue(products.getChildAdapterPosition(row(products, R.id.txtname, "Onion"))
                < products.getChildAdapterPosition(row(products, R.id.txtname, "Grapes")));
    }

    @Test
    public void districtNeedsAStateFirstAndSortStateDistrictAndSearchWorkOnTheList() {
        openBuyTab();
        View page = tab.getView();
        page.findViewById(R.id.relDistrictFilter).performClick();
        // Choosing a district with no state chosen shows the state error instead of opening a
        // dialog.
        assertEquals(View.VISIBLE, page.findViewById(R.id.txtStateError).getVisibility());
        assertNull(dialog("FilterDialogProductListing"));

        page.findViewById(R.id.relSort).performClick();
        DialogFragment filter = dialog("FilterDialogProductListing");
        filter.getView().findViewById(R.id.rb_priceHighToLow).performClick();
        filter.getView().findViewById(R.id.btnShowFilterResult).performClick();
        // Measured and laid out by hand so child 0 is the first row of the sorted list; 20000 px
        // of height leaves room for every row.
        products.measure(0, 0);
        products.layout(0, 0, 1000, 20000);
        assertEquals("Grapes", ((TextView) products.getChildAt(0).findViewById(R.id.txtname)).getText().toString());

        page.findViewById(R.id.relStateFilter).performClick();
        filter = dialog("FilterDialogProductListing");
        RecyclerView states = filter.getView().findViewById(R.id.recycler_view_filter);
        // The state filter offers three states.
        assertTrue(waitFor(() -> states.getAdapter() != null && states.getAdapter().getItemCount() == 3));
        row(states, R.id.txtItemName, "Maharashtra").findViewById(R.id.lin_main).performClick();
        filter.getView().findViewById(R.id.btnShowFilterResult).performClick();
        // One chosen state shows as "(1)" beside the state filter.
        assertEquals("(1)", ((TextView) page.findViewById(R.id.txtFilterStateCount)).getText().toString());

        page.findViewById(R.id.relDistrictFilter).performClick();
        filter = dialog("FilterDialogProductListing");
        RecyclerView districts = filter.getView().findViewById(R.id.recycler_view_district_filter);
        // With Maharashtra chosen, the district filter offers two districts.
        assertTrue(waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getItemCount() == 2));
        row(districts, R.id.txtItemName, "Pune").findViewById(R.id.lin_main).performClick();
        filter.getView().findViewById(R.id.btnShowFilterResult).performClick();
        // Pune leaves a single product, Tomato.
        assertEquals(1, products.getAdapter().getItemCount());
        assertNotNull(row(products, R.id.txtname, "Tomato"));
        row(products, R.id.txtname, "Tomato").findViewById(R.id.qualityText).performClick(); // the filtered list takes enquiries too
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_enquiry));

        ((EditText) page.findViewById(R.id.edt_search)).setText("onio");
        // The search finds Onion even though the Pune filter had left only Tomato, so here it is
        // not confined to the filtered rows.
        assertEquals(1, products.getAdapter().getItemCount());
        assertNotNull(row(products, R.id.txtname, "Onion"));
    }

    @Test
    public void anEnquiryNeedsTextAndATenDigitNumberIsSentOnceAndLandsInTheCart() {
        openBuyTab();
        // Tomato has no quality details: tapping them asks the seller instead.
        row(products, R.id.txtname, "Tomato").findViewById(R.id.qualityText).performClick();
        Dialog enquiry = ShadowDialog.getLatestDialog();
        EditText text = enquiry.findViewById(R.id.et_enquiry), mobile = enquiry.findViewById(R.id.et_mobile);
        // The mobile field starts filled with the buyer's number.
        assertEquals("9123456780", mobile.getText().toString());
        View send = enquiry.findViewById(R.id.btnSendDailog);
        // Sending with no enquiry text puts an error on the text field.
        send.performClick();
        assertNotNull(text.getError());
        text.setText("Is it fresh?");
        // A five-digit number is refused with an error on the mobile field.
        mobile.setText("91234");
        send.performClick();
        assertNotNull(mobile.getError());
        mobile.setText("9123456780");
        send.performClick();

        // Passes once the enquiry dialog has closed and the success message is shown.
        assertTrue(waitFor(() -> !enquiry.isShowing() && dialogText().contains("successfully")));
        // One accepted send stores exactly one enquiry and one cart row for Tomato and this buyer.
        assertEquals(1, sent("enquiries"));
        assertEquals(1, sent("cart"));

        row(products, R.id.txtname, "Tomato").findViewById(R.id.qualityText).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_enquiry)).setText("Again");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSendDailog).performClick();
        // A second enquiry on the same product is answered with "already", and the server's
        // enquiry count stays at 1.
        assertTrue(waitFor(() -> dialogText().contains("already")));
        assertEquals(1, sent("enquiries"));
    }

    /** Rows of the market's list that are about Tomato (503) from this buyer. */
    private static int sent(String list) {
        // The list may be missing from the server's market object, in which case the count is 0.
        JsonArray rows = server.obj("market").getAsJsonArray(list);
        int n = 0;
        for (JsonElement e : rows == null ? new JsonArray() : rows) {
            JsonObject o = e.getAsJsonObject();
            // Either key spelling is accepted, so one counter serves both the enquiries and the
            // cart lists.
            String product = o.has("ProductId") ? o.get("ProductId").getAsString() : o.get("Product_Id").getAsString();
            String buyer = o.has("BuyerContact") ? o.get("BuyerContact").getAsString() : o.get("BuyerNumber").getAsString();
            if (product.equals("503") && buyer.equals("9123456780")) n++;
        }
        return n;
    }
}
