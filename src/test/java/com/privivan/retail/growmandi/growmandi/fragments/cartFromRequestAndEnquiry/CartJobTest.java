/*
 * Exercises the Cart tab of buyer home and the checkout that follows it. Public static helpers
 * call the app's Retrofit interface directly to create what the buyer did earlier: an enquiry
 * placed in the cart and a delivery address. Other helpers read the server's stored rows to check
 * effects. Both tests open the tab with openCartTab and drive it by clicks: the first changes and
 * deletes a buy offer, and the second walks checkout from the totals to the payment screen's
 * extras, including a price with paise.
 */
package com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry;

import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.openHome;
import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.row;
import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.signInBuyer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.cartgrowmandi.CartListActivity;
import com.privivan.retail.growmandi.growmandi.view.paymentgrowmandionline.SelectPaymentActivityGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import standin.server.StandInServer;

/** Cart tab (tab 3 of home): the buyer's enquiries and offers, change of rate, delete, then checkout of one item. */
public class CartJobTest extends ServerTest {

    /**
     * Builds a new interface on each call from ApiClient's Retrofit instance for the app context;
     * the offer in the first test goes through AppClientForBuyRequest instead.
     */
    public static ApiInterface api() {
        return ApiClient.getRetrofitInstance(app()).create(ApiInterface.class);
    }

    /**
     * Reads the arguments as key, value, key, value and stores them as string properties. An odd
     * count throws ArrayIndexOutOfBoundsException when the last key has no value.
     */
    public static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** What the buyer did before: an enquiry on a product put in the cart (as its detail screen does). */
    public static void enquiryInCart(String productId) throws IOException {
        // The enquiry call's body is the new enquiry id, which is passed on as Fk_EnquiryId so the
        // cart entry points at that enquiry; the two calls must run in this order.
        String enquiry = api().submitEnquiryString(json("ProductId", productId, "Enquiry", "Grade A?", "BuyerContact", "9123456780")).execute().body();
        api().submitAddToCartEnquiryAndRequest(json("AppCode", "GMANRD", "CartType", "Enquiry", "Fk_EnquiryId", enquiry,
                "Tr_Id", productId, "BuyerName", "Suresh Traders", "BuyerContact", "9123456780")).execute();
    }

    /** The buyer's delivery address (as the add-address screen stores it). */
    public static String address() throws IOException {
        api().addMandiUserAddress(json("MobileNumber", "9123456780", "ReceiverName", "Suresh", "ShipAddress", "12 Market Yard, Pune",
                "City", "Pune", "Pincode", "411037")).execute();
        // Reads back the id the server gave the address, found by the buyer's number under
        // retailer_mobile; checkout later expects it as shippingAddressId.
        return StandInServer.text(StandInServer.find(server.list("addresses"), "retailer_mobile", "9123456780"), "tr_id");
    }

    private static JsonObject offer(String productId) {
        // Finds the buy request row for the product by productID; its reqPrice and active fields
        // show what the cart screen changed.
        return StandInServer.find(server.obj("market").getAsJsonArray("buyRequests"), "productID", productId);
    }

    private static CartFragmentFromRequestAndEnquiryView openCartTab() {
        GrowMandiHomeActivity home = openHome(new Intent(app(), GrowMandiHomeActivity.class));
        // Tab 3 is selected, then pending transactions run so the cart fragment is attached before
        // the search below looks for it.
        home.setTabBarSelection(3);
        home.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof CartFragmentFromRequestAndEnquiryView) return (CartFragmentFromRequestAndEnquiryView) f;
        // Reached only when no attached fragment is the cart view.
        throw new AssertionError("no cart tab");
    }

    /**
     * Confirms the latest alert with its positive button.
     */
    private static void okOnAlert() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void buyerSeesHisEnquiryAndOfferRaisesTheOfferAndDeletesIt() throws IOException {
        signInBuyer();
        enquiryInCart("502");
        // Places a buy request for Onion (501) at 1400 for 10 Qtl, valid until 31-12-2030, so the
        // cart holds both an offer and an enquiry.
        AppClientForBuyRequest.getRetrofitInstance(app()).create(ApiInterface.class).submitInterestString(json("AppCode", "GMANRD",
                "applicationType", "BUY REQUEST", "productID", "501", "reqPrice", "1400", "reqQty", "10", "unit", "Qtl",
                "tnC", "", "validTillDate", "31-12-2030", "buyerID", "9123456780")).execute();
        CartFragmentFromRequestAndEnquiryView cart = openCartTab();
        RecyclerView offers = cart.getView().findViewById(R.id.recyclerViewInterested);
        RecyclerView enquiries = cart.getView().findViewById(R.id.recyclerViewEnquiry);
        // The offers and enquiries lists fill separately, so the wait requires both adapters and
        // both expected rows.
        assertTrue(waitFor(() -> offers.getAdapter() != null && enquiries.getAdapter() != null
                && row(offers, R.id.txtname, "Onion") != null && row(enquiries, R.id.txtname, "Grapes") != null));

        row(offers, R.id.txtname, "Onion").findViewById(R.id.txt_changebuyerrequest).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_buyerprice) != null));
        Dialog rate = ShadowDialog.getLatestDialog();
        EditText price = rate.findViewById(R.id.et_buyerprice);
        // The change-rate dialog opens with the offer's current price and validity date.
        assertEquals("1400", price.getText().toString());
        assertEquals("31-12-2030", ((EditText) rate.findViewById(R.id.et_buyervaliddate)).getText().toString());
        price.setText("1450");
        rate.findViewById(R.id.txt_buyersubmit).performClick();
        // Passes only when the server row carries 1450 and the success message is up.
        assertTrue(waitFor(() -> "1450".equals(StandInServer.text(offer("501"), "reqPrice"))
                && dialogText().contains(app().getString(R.string.your_request_updated_successfully))));

        // The Onion row is looked up again and must be present before the delete.
        assertTrue(waitFor(() -> row(offers, R.id.txtname, "Onion") != null));
        row(offers, R.id.txtname, "Onion").findViewById(R.id.relDelete).performClick();
        okOnAlert();
        // Deleting sets the offer's active field to "0" instead of removing the row, which is why
        // offer still finds it.
        assertTrue(waitFor(() -> "0".equals(StandInServer.text(offer("501"), "active"))
                && dialogText().contains(app().getString(R.string.productdeleteSuccessfully))));
    }

    @Test
    public void checkoutShowsTotalWithServiceTaxAsksAddressAndProfileThenOpensPayment() throws IOException {
        signInBuyer();
        enquiryInCart("502");
        String addressId = address();
        CartFragmentFromRequestAndEnquiryView cart = openCartTab();
        RecyclerView enquiries = cart.getView().findViewById(R.id.recyclerViewEnquiry);
        assertTrue(waitFor(() -> enquiries.getAdapter() != null && row(enquiries, R.id.txtname, "Grapes") != null));
        row(enquiries, R.id.txtname, "Grapes").findViewById(R.id.relCheckout).performClick();
        // Checkout from a cart item starts CartListActivity, which is built from that same intent
        // below.
        Intent toCheckout = nextStarted();
        assertEquals(CartListActivity.class.getName(), toCheckout.getComponent().getClassName());

        CartListActivity checkout = Robolectric.buildActivity(CartListActivity.class, toCheckout).setup().get();
        // The 20 Qtl of Grapes in the cart total 90000.00, so 4500 per Qtl. The 2 percent service
        // tax adds 1800.00, giving 91800.00.
        assertEquals("90000.00", ((TextView) checkout.findViewById(R.id.txt_total)).getText().toString());
        assertEquals("1800.00", ((TextView) checkout.findViewById(R.id.txt_tax)).getText().toString());
        assertEquals("91800.00", ((TextView) checkout.findViewById(R.id.txt_total_with_tax)).getText().toString());
        RecyclerView items = checkout.findViewById(R.id.recyclerList);
        row(items, R.id.txtProductName, "Grapes").findViewById(R.id.img_minus).performClick();
        // One minus takes the quantity to 19, and 19 x 4500 = 85500.00.
        assertEquals("85500.00", ((TextView) checkout.findViewById(R.id.txt_total)).getText().toString());
        row(items, R.id.txtProductName, "Grapes").findViewById(R.id.img_plus).performClick(); // back up to the 20 in the cart
        assertEquals("90000.00", ((TextView) checkout.findViewById(R.id.txt_total)).getText().toString());
        // Back down to 19 for the rest of checkout, which is why the payment amount is 85500.
        row(items, R.id.txtProductName, "Grapes").findViewById(R.id.img_minus).performClick();

        RecyclerView addresses = checkout.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getItemCount() == 1));
        row(addresses, R.id.txtAddress, "12 Market Yard, Pune").findViewById(R.id.delete_item).performClick();
        assertTrue("one tap on delete asks to confirm", dialogText().contains(app().getString(R.string.removePrompt)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Confirming before any address is selected asks the buyer to add one.
        checkout.findViewById(R.id.confirm_button).performClick();
        assertTrue(dialogText().contains(app().getString(R.string.addNewAddress)));
        row(addresses, R.id.txtAddress, "12 Market Yard, Pune").findViewById(R.id.radio_btn).performClick();

        // With the profile-updated flag false, confirming sends the buyer to the profile screen
        // marked as coming from the cart.
        Preferences.saveBool(app(), Preferences.KEY_MANDIUSER_ISPROFILEUPDATED, false);
        checkout.findViewById(R.id.confirm_button).performClick();
        Intent toProfile = nextStarted();
        assertEquals(MyProfileActivityGrowMandi.class.getName(), toProfile.getComponent().getClassName());
        assertTrue(toProfile.getBooleanExtra("isFromCart", false));

        Preferences.saveBool(app(), Preferences.KEY_MANDIUSER_ISPROFILEUPDATED, true);
        checkout.findViewById(R.id.confirm_button).performClick();
        // With the flag true, a confirm dialog appears, and accepting it starts payment.
        assertEquals(app().getString(R.string.confirm), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lblheader)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmdialog).performClick();
        Intent toPay = nextStarted();
        assertEquals(SelectPaymentActivityGrowMandi.class.getName(), toPay.getComponent().getClassName());
        assertEquals(addressId, toPay.getStringExtra("shippingAddressId"));
        // amount is the subtotal without decimals. totalAmount adds the 0.02 tax: 85500 x 1.02 =
        // 87210.00.
        assertEquals("85500", toPay.getStringExtra("amount"));
        assertEquals("87210.00", toPay.getStringExtra("totalAmount"));
        assertEquals("0.02", toPay.getStringExtra("serviceTAX"));

        // A price with paise counts in full: 12.75 x 20 Qtl.
        JsonObject grapes = StandInServer.find(server.obj("market").getAsJsonArray("products"), "Tr_Id", "502");
        // The old price is kept so the finally block can restore it even if an assertion fails.
        JsonElement price = grapes.get("Price");
        grapes.addProperty("Price", 12.75);
        try {
            RecyclerView again = openCartTab().getView().findViewById(R.id.recyclerViewEnquiry);
            assertTrue(waitFor(() -> again.getAdapter() != null && row(again, R.id.txtname, "Grapes") != null));
            row(again, R.id.txtname, "Grapes").findViewById(R.id.relCheckout).performClick();
            CartListActivity fractional = Robolectric.buildActivity(CartListActivity.class, nextStarted()).setup().get();
            // 12.75 x 20 = 255.00, and with tax 255 x 1.02 = 260.10, so the paise count in both
            // totals.
            assertEquals("255.00", ((TextView) fractional.findViewById(R.id.txt_total)).getText().toString());
            assertEquals("260.10", ((TextView) fractional.findViewById(R.id.txt_total_with_tax)).getText().toString());
        } finally {
            grapes.add("Price", price);
        }
    }
}
