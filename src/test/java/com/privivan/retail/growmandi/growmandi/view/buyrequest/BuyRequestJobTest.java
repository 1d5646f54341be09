/*
 * Drives the buyer's price-offer flow through Robolectric activities against a local test server,
 * then reads the server's stored buy requests to check what arrived. openOffer reaches the offer
 * screen as a user does, from a product's detail page, while screen starts it directly with only a
 * product ID. fill types all five fields and submits, and offerOf looks up the stored request by
 * product. The tests share the server's market data, so a second offer on a product that already
 * has one is expected to be turned down.
 */
package com.privivan.retail.growmandi.growmandi.view.buyrequest;

import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.signInBuyer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.productdetailsforsellernew.ProductDetailSellerGrowMandiNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** A price offer (buy request) on a product, from its detail screen's "Interested to buy". */
public class BuyRequestJobTest extends ServerTest {

    /** The buyer taps "Interested to buy" on the product and gets the offer screen it opens. */
    private BuyRequestActivity openOffer(String productId) {
        // Signing in first matters because the sent request carries the buyer's ID, which the
        // first test checks.
        signInBuyer();
        ProductDetailSellerGrowMandiNew detail = Robolectric.buildActivity(ProductDetailSellerGrowMandiNew.class,
                new Intent(app(), ProductDetailSellerGrowMandiNew.class).putExtra("id", productId)).setup().get();
        android.widget.TextView name = detail.findViewById(R.id.txtName);
        // The detail page fills in asynchronously, so the click waits for the product name;
        // clicking earlier would act on a product that has not loaded.
        assertTrue(waitFor(() -> name.getText().length() > 0));
        detail.findViewById(R.id.btnInterestedToBuy).performClick();
        // waitForStart returns the intent the click launched, and the next two asserts guard
        // against it being null or naming another screen.
        Intent offer = waitForStart();
        assertNotNull(offer);
        assertEquals(BuyRequestActivity.class.getName(), offer.getComponent().getClassName());
        return Robolectric.buildActivity(BuyRequestActivity.class, offer).setup().get();
    }

    /**
     * Skipping the detail page also reaches product IDs that page could not load, which the
     * unknown-product case needs.
     */
    private static BuyRequestActivity screen(String productId) {
        return Robolectric.buildActivity(BuyRequestActivity.class,
                new Intent(app(), BuyRequestActivity.class).putExtra("productId", productId)).setup().get();
    }

    /**
     * The same unit text goes into both the per-unit and the wanted-unit fields, so a case that
     * needs them to differ edits one after calling this.
     */
    private static void fill(BuyRequestActivity a, String price, String unit, String qty, String date) {
        ((EditText) a.findViewById(R.id.et_buyerprice)).setText(price);
        ((EditText) a.findViewById(R.id.et_buyerperqty)).setText(unit);
        ((EditText) a.findViewById(R.id.et_buyerwantqty)).setText(qty);
        ((EditText) a.findViewById(R.id.et_buyerwantunit)).setText(unit);
        ((EditText) a.findViewById(R.id.et_buyervaliddate)).setText(date);
        a.findViewById(R.id.txt_buyersubmit).performClick();
    }

    private static JsonObject offerOf(String productId) {
        // Returns the stored buy request whose productID matches, or null while none exists, which
        // the second test relies on.
        return StandInServer.find(server.obj("market").getAsJsonArray("buyRequests"), "productID", productId);
    }

    @Test
    public void buyerOffersAPriceOnAProductAndTheSellerGetsIt() {
        BuyRequestActivity offer = openOffer("502");
        assertEquals("Grapes", ((android.widget.TextView) offer.findViewById(R.id.txt_crop_name)).getText().toString());
        // The date is typed as dd-MM-yyyy, and the server is expected to hold it as an ISO
        // date-time at midnight.
        fill(offer, "4300", "Qtl", "5", "31-12-2030");
        assertTrue(waitFor(() -> dialogText().contains(app().getString(R.string.your_request_added_successfully) + " 502")));
        JsonObject sent = offerOf("502");
        assertEquals("9123456780", StandInServer.text(sent, "buyerID"));
        assertEquals("4300", StandInServer.text(sent, "reqPrice"));
        assertEquals("2030-12-31T00:00:00", StandInServer.text(sent, "validTillDate"));
    }

    @Test
    public void offerNeedsPriceAndDateIsMadeOnceAndAFailedReplyIsShown() {
        BuyRequestActivity offer = openOffer("503");
        // Each required field is tested on its own submit: first the price empty, then the date
        // empty with a price, then only the wanted unit empty.
        fill(offer, "", "Crate", "", "31-12-2030");
        assertEquals(app().getString(R.string.required), ((EditText) offer.findViewById(R.id.et_buyerprice)).getError());
        fill(offer, "280", "Crate", "", "");
        assertEquals(app().getString(R.string.required), ((EditText) offer.findViewById(R.id.et_buyervaliddate)).getError());
        ((EditText) offer.findViewById(R.id.et_buyervaliddate)).setText("31-12-2030");
        EditText wantedUnit = offer.findViewById(R.id.et_buyerwantunit);
        wantedUnit.setText(""); // the per-unit field still holds "Crate"
        offer.findViewById(R.id.txt_buyersubmit).performClick();
        assertEquals(app().getString(R.string.required), wantedUnit.getError());
        // Nothing may reach the server while any required field is empty.
        assertNull(offerOf("503"));

        fill(offer, "280", "Crate", "", "31-12-2030");
        assertTrue(waitFor(() -> offerOf("503") != null));
        assertEquals("Crate", StandInServer.text(offerOf("503"), "unit"));
        // A fresh screen for the same product must be refused because an offer already exists. The
        // expected text is trimmed so whitespace around the resource string does not break the
        // contains check.
        fill(screen("503"), "290", "Crate", "", "31-12-2030");
        assertTrue(waitFor(() -> dialogText().contains(app().getString(R.string.already_request_has_beed_sent).trim())));

        // For a product ID the server does not know, the failure reply appears as a toast, not a
        // dialog.
        fill(screen("999"), "100", "Qtl", "1", "31-12-2030");
        assertTrue(waitFor(() -> "Product not exist".equals(ShadowToast.getTextOfLatestToast())));
    }
}
