/*
 * Checks the seller's view of a product's buy requests on the buyer-detail screen reached from the
 * Sell tab, plus that screen's enquiry and interest buttons. Each test starts from fresh server
 * data. offer posts a buy request for product 501 straight to the API. openOnionOffers stores the
 * seller's profile, hosts the Sell fragment in a bare activity, taps the Onion card, and keeps the
 * built screen and its offers ListView in fields. status and cart read back what the server
 * stored, so each action is checked on the server as well as on screen.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetailsforbuyer;

import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi.SellerFragmentGrowMandi;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A product's buyer requests (offers): approve, reject with a reason; enquiry and interest from the same screen. */
public class ProductOffersJobTest extends ServerTest {

    private ProductDetailBuyerGrowMandi screen;
    private ListView offers;

    /**
     * Posts through the buy-request Retrofit client with reqID 0, quantity 10 Qtl and a fixed
     * valid-till value. The call is synchronous, and the reply text must contain applicationType.
     */
    private static void offer(String buyer, int price) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("AppCode", "GMANRD");
        body.addProperty("reqID", 0);
        body.addProperty("applicationType", "BUY REQUEST");
        body.addProperty("productID", 501);
        body.addProperty("reqPrice", price);
        body.addProperty("reqQty", 10);
        body.addProperty("unit", "Qtl");
        body.addProperty("tnC", "");
        body.addProperty("validTillDate", "31-12-2030");
        body.addProperty("buyerID", buyer);
        assertTrue(AppClientForBuyRequest.getRetrofitInstance(app()).create(ApiInterface.class)
                .submitInterestString(body).execute().body().contains("applicationType"));
    }

    /** The seller (farmer 9876543210) opens Onion (501) from his Sell tab. */
    private void openOnionOffers() {
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, "Farmer");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, "9876543210");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_NAME, "Ramesh Patil");
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, "M1001");
        Preferences.save(app(), "lang", "en");
        Preferences.saveBool(app(), Preferences.KEY_MANDIUSER_ISPROFILEUPDATED, true);
        // A plain AppCompatActivity hosts the fragment, and commitNow attaches it at once so
        // getView is not null on the next line.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SellerFragmentGrowMandi sell = new SellerFragmentGrowMandi();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sell).commitNow();
        RecyclerView list = sell.getView().findViewById(R.id.recyclerViewProducts);
        // Waits for the Onion row, then drops any intent started during loading so that the
        // nextStarted below returns the card's intent.
        assertTrue(waitFor(() -> row(list, R.id.txtname, "Onion") != null));
        nextStarted();
        row(list, R.id.txtname, "Onion").findViewById(R.id.card_view).performClick();
        screen = Robolectric.buildActivity(ProductDetailBuyerGrowMandi.class, nextStarted()).setup().get();
        offers = screen.findViewById(R.id.lv_request);
    }

    /**
     * Returns the status of the first request from this buyer, or an empty string when there is
     * none.
     */
    private static String status(String buyer) {
        for (JsonElement e : server.obj("market").getAsJsonArray("buyRequests")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("buyerID").getAsString().equals(buyer)) return q.get("status").getAsString();
        }
        return "";
    }

    @Before
    public void startingData() {
        // Fresh server data keeps offers from other tests out of the counts of 2, 1 and 0 checked
        // below.
        freshServer();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theSellerApprovesOneOfferAndRejectsTheOtherWithAReason() throws Exception {
        // Two offers from different buyers, so the list must show 2 rows.
        offer("9123456780", 1450);
        offer("9000000009", 1300);
        openOnionOffers();
        assertTrue(waitFor(() -> offers.getAdapter() != null && offers.getAdapter().getCount() == 2));
        // at a phone's size the offers' approve button and the screen's buttons are in the window
        assertTrue(waitFor(() -> offers.getChildCount() > 0 && offers.getChildAt(0).findViewById(R.id.btn_yes).getGlobalVisibleRect(new Rect())));
        assertTrue(screen.findViewById(R.id.btnEnquiry).getGlobalVisibleRect(new Rect()));
        assertFalse(screen.findViewById(R.id.add_cart_btn).isShown()); // cart controls are the buyer's
        // Measuring and laying out the ListView at 1000 by 4000 makes it create its child rows
        // after the data change, since getChildAt returns only laid-out children.
        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 4000);
        offers.getChildAt(0).findViewById(R.id.btn_yes).performClick();
        assertTrue(waitFor(() -> dialogText().contains("approved successfully")));
        // Approving stores status 3 for that buyer and removes the offer from the list.
        assertEquals("3", status("9123456780"));
        assertTrue(waitFor(() -> offers.getAdapter().getCount() == 1));

        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 4000);
        offers.getChildAt(0).findViewById(R.id.btn_no).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // Submitting without a chosen reason must be refused with a toast. After price not
        // matching is chosen, the offer gets status 5 and the list empties.
        reason.findViewById(R.id.txt_submit).performClick();
        assertEquals("Please specify rejection option.", ShadowToast.getTextOfLatestToast());
        reason.findViewById(R.id.rb_pricenotmatching).performClick();
        reason.findViewById(R.id.txt_submit).performClick();
        assertTrue(waitFor(() -> "5".equals(status("9000000009"))));
        assertTrue(waitFor(() -> offers.getAdapter().getCount() == 0));
    }

    @Test
    public void anEnquiryAndAnInterestFromTheScreenGoIntoTheCartOnce() {
        openOnionOffers();
        // An empty enquiry is refused with a field error first; the filled one must then add one
        // Enquiry cart entry for 501.
        screen.findViewById(R.id.btnEnquiry).performClick();
        Dialog enquiry = ShadowDialog.getLatestDialog();
        enquiry.findViewById(R.id.btnSendDailog).performClick();
        assertTrue(((EditText) enquiry.findViewById(R.id.et_enquiry)).getError() != null);
        ((EditText) enquiry.findViewById(R.id.et_enquiry)).setText("Price for 20 Qtl?");
        enquiry.findViewById(R.id.btnSendDailog).performClick();
        assertTrue(waitFor(() -> dialogText().contains("added to cart successfully")));
        assertEquals(1, cart("Enquiry"));

        // The first tap adds one InterestedProduct entry, and the second must report already,
        // leaving the count at 1.
        screen.findViewById(R.id.btnInterestedToBuy).performClick();
        assertTrue(waitFor(() -> cart("InterestedProduct") == 1));
        screen.findViewById(R.id.btnInterestedToBuy).performClick();
        assertTrue(waitFor(() -> dialogText().contains("already")));
        assertEquals(1, cart("InterestedProduct"));
    }

    /**
     * Counts cart entries of the given CartType for product 501. getAsJsonArray returns null when
     * market has no cart yet, which gives 0.
     */
    private static int cart(String type) {
        int n = 0;
        if (server.obj("market").getAsJsonArray("cart") != null) {
            for (JsonElement e : server.obj("market").getAsJsonArray("cart")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("CartType").getAsString().equals(type) && c.get("Product_Id").getAsString().equals("501")) n++;
            }
        }
        return n;
    }
}
