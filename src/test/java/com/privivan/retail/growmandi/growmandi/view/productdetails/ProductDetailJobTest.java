/*
 * Checks a listing's details screen reached two ways, from the Buy tab's product list and from a
 * seller's home list, plus an unknown listing id. signInTrader stores a verified, profile-complete
 * user of the given type under a fixed number. The tests build Home, tap a crop's card with
 * tapCrop, and build the started screen with open, which first checks the intent's target class.
 * enquire drives the enquiry dialog, and rows counts the server's list entries for a product that
 * mention the trader, so tests compare counts before and after an action. The buy request form is
 * checked for its price and date validation and for refusing a second request.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.SellerJobTest;
import com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting.BuyerFragmentGrowMandiProductListingNewApi;
import com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.DashBoardFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.DashBoardFragmentGrowMandiSeller;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.buyrequest.BuyRequestActivity;
import com.privivan.retail.growmandi.growmandi.view.productdetailsforsellernew.ProductDetailSellerGrowMandiNew;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** A listing's details and contacting its seller: from the Buy tab (products API) and from a seller's home. */
public class ProductDetailJobTest extends SellerJobTest {

    private static final String TRADER = "9000014006";

    /**
     * userType is a string resource id, resolved to its text before being stored, so the stored
     * type matches the app's label for buyer or seller.
     */
    private static void signInTrader(int userType) {
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        Preferences.saveBool(app(), Preferences.KEY_MANDIUSER_ISPROFILEUPDATED, true);
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, app().getString(userType));
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, TRADER);
        Preferences.save(app(), Preferences.KEY_MANDIUSER_NAME, "Suresh Traders");
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, "M1002");
        Preferences.save(app(), Preferences.KEY_NEW_USER_ROLEID, "6");
        Preferences.save(app(), "lang", "en");
        Preferences.saveLong(app(), Preferences.KEY_LAST_LOCATION_UPDATED_DATE, System.currentTimeMillis());
    }

    /** Taps the card of the listing of this crop in a product list and returns the started screen's intent. */
    private static Intent tapCrop(RecyclerView list, String crop) {
        // Waits for at least one row, then clicks the card of every row whose name equals crop.
        // The loop does not stop at a match, and only one started intent is returned, or whatever
        // nextStarted gives when nothing matched.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = row(list, i);
            if (crop.equals(((TextView) v.findViewById(R.id.txtname)).getText().toString())) v.findViewById(R.id.card_view).performClick();
        }
        return nextStarted();
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        // Fails early when the tap started a different screen than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Sends an enquiry through the dialog the Enquiry button opens; an empty text is refused first. */
    private static void enquire(Activity screen) {
        enquire(screen, null);
    }

    /** As above, first changing the dialog's prefilled mobile number to this one when given. */
    private static void enquire(Activity screen, String mobile) {
        // The first send with an empty text must set an error on the field. Only then is the text
        // filled and sent again, and the wait needs the success dialog.
        screen.findViewById(R.id.btnEnquiry).performClick();
        Dialog enquiry = ShadowDialog.getLatestDialog();
        EditText text = enquiry.findViewById(R.id.et_enquiry);
        enquiry.findViewById(R.id.btnSendDailog).performClick();
        assertNotNull(text.getError());
        // When a number is given, it replaces the prefilled one before the second send.
        if (mobile != null) ((EditText) enquiry.findViewById(R.id.et_mobile)).setText(mobile);
        text.setText("Can you deliver?");
        enquiry.findViewById(R.id.btnSendDailog).performClick();
        assertTrue(waitFor(() -> dialogText().contains("successfully")));
    }

    /**
     * Returns 0 when market has no such list. An entry counts when its productKey value equals
     * product and its JSON text contains TRADER anywhere, so a match in any field counts.
     */
    private static int rows(String list, String productKey, String product) {
        int n = 0;
        if (!server.obj("market").has(list)) return 0;
        for (JsonElement e : server.obj("market").getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(productKey) && o.get(productKey).getAsString().equals(product) && o.toString().contains(TRADER)) n++;
        }
        return n;
    }

    @Test
    public void buyTabListingLoadsItsDetailsTakesAnEnquiryAndOpensABuyRequest() {
        signInTrader(R.string.buyer);
        // Adds a category for the trader only when none exists, so repeated runs on the same
        // server data do not add a duplicate.
        if (StandInServer.filter(server.list("userCategories"), "Fk_MobileNumber", TRADER).size() == 0) {
            server.list("userCategories").add(server.json("Fk_MobileNumber", TRADER, "CategoryId", "2"));
        }
        Robolectric.buildActivity(GrowMandiHomeActivity.class).setup();
        // After Home is set up, its dashboard fragment and the product listing fragment are
        // reached through their getInstance methods.
        DashBoardFragmentGrowMandi.getInstance().getView().findViewById(R.id.llBuyProducts).performClick();
        RecyclerView products = BuyerFragmentGrowMandiProductListingNewApi.getInstance().getView().findViewById(R.id.recyclerViewProducts);
        ProductDetailSellerGrowMandiNew details = open(ProductDetailSellerGrowMandiNew.class, tapCrop(products, "Grapes"));
        TextView price = details.findViewById(R.id.price);
        // The price is filled in asynchronously, so the test waits for 4500 to appear.
        assertTrue(waitFor(() -> price.getText().toString().contains("4500")));
        assertEquals("Grapes", ((TextView) details.findViewById(R.id.txtName)).getText().toString());
        // the cart controls sit in rlcartoption, which this screen hides
        assertFalse(details.findViewById(R.id.add_cart_btn).isShown() || details.findViewById(R.id.img_plus).isShown());

        // Counting before and after shows that the enquiry added exactly one cart entry for 502
        // that mentions the trader.
        int before = rows("cart", "Product_Id", "502");
        enquire(details);
        assertEquals(before + 1, rows("cart", "Product_Id", "502"));

        details.findViewById(R.id.btnInterestedToBuy).performClick();
        Intent request = waitForStart();
        assertEquals(BuyRequestActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("502", request.getStringExtra("productId"));
        // The image extra must be a whole URL on the server, not a bare path.
        assertTrue("the photo's whole URL", request.getStringExtra("selectedCropImage").startsWith(server.url() + "/Images/Products/"));
    }

    @Test
    public void sellerHomeListingTakesABuyRequestOnlyWithPriceAndDate() {
        signInTrader(R.string.seller);
        Robolectric.buildActivity(GrowMandiHomeActivity.class).setup();
        RecyclerView products = DashBoardFragmentGrowMandiSeller.getInstance().getView().findViewById(R.id.recyclerViewSeeds);
        ProductDetailSellerGrowMandi details = open(ProductDetailSellerGrowMandi.class, tapCrop(products, "Onion"));
        assertEquals("501", ((TextView) details.findViewById(R.id.txtproductid)).getText().toString());
        String end = StandInServer.text(product(501), "CropEndDate"); // yyyy-MM-dd..., shown as dd-MM-yyyy
        // Characters 8-9, 5-6 and 0-3 of the stored value are day, month and year, joined with
        // dashes to match the shown text.
        assertEquals(end.substring(8, 10) + "-" + end.substring(5, 7) + "-" + end.substring(0, 4), ((TextView) details.findViewById(R.id.txtExpiryDate)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.txtQuality)).getText().toString().contains("1. Size - Medium"));
        enquire(details, "9000014099"); // the number typed over the prefilled one is the one sent
        JsonArray enquiries = server.obj("market").getAsJsonArray("enquiries");
        // The last element of enquiries is taken as the one just sent.
        JsonObject sent = enquiries.get(enquiries.size() - 1).getAsJsonObject();
        assertEquals("501", StandInServer.text(sent, "ProductId"));
        // The typed number must be sent both as MobileNumber and as BuyerContact.
        assertEquals("9000014099", StandInServer.text(sent, "MobileNumber"));
        assertEquals("9000014099", StandInServer.text(sent, "BuyerContact"));

        details.findViewById(R.id.btnInterestedToBuy).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_buyerprice) != null));
        Dialog form = ShadowDialog.getLatestDialog();
        EditText price = form.findViewById(R.id.et_buyerprice), date = form.findViewById(R.id.et_buyervaliddate);
        // Submitting the empty form must flag the price first; with only the price filled, the
        // date is flagged next, so validation checks price before date.
        form.findViewById(R.id.txt_buyersubmit).performClick();
        assertNotNull(price.getError());
        price.setText("99999");
        form.findViewById(R.id.txt_buyersubmit).performClick();
        assertNotNull(date.getError());
        date.setText("31-12-2099");
        ((EditText) form.findViewById(R.id.et_buyerwantqty)).setText("10");
        form.findViewById(R.id.txt_buyersubmit).performClick();
        assertTrue(waitFor(() -> dialogText().contains(app().getString(R.string.your_request_added_successfully))));
        // After a valid submit, exactly one buy request for 501 mentions the trader.
        assertEquals(1, rows("buyRequests", "productID", "501"));

        // A second tap must report that a request was already sent.
        details.findViewById(R.id.btnInterestedToBuy).performClick();
        assertTrue(waitFor(() -> dialogText().contains(app().getString(R.string.already_request_has_beed_sent))));
    }

    @Test
    public void anUnknownListingShowsTheServersMessage() {
        signInTrader(R.string.buyer);
        Robolectric.buildActivity(ProductDetailSellerGrowMandiNew.class,
                new Intent(app(), ProductDetailSellerGrowMandiNew.class).putExtra("id", "999")).setup();
        // For the unknown id 999, the screen must show the server's message as a toast.
        assertTrue(waitFor(() -> "Product not found".equals(ShadowToast.getTextOfLatestToast())));
    }
}
