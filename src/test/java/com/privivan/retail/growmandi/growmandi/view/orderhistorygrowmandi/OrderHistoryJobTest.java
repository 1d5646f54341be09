/*
 * Checks a buyer's deal history, opened from the deals card on the My Activity hub, and the
 * details screen of one deal. order appends a deal to the server's market data with fixed price,
 * quantity and service-tax values, creating the orders array on first use. openHistory stores the
 * buyer user type and number before it builds the hub and the started history screen. The first
 * test expects only the Paid deal to be listed and checks the charge breakdown in its details. The
 * second test expects the empty state for a number with no deals, and again when the server cannot
 * be reached.
 */
package com.privivan.retail.growmandi.growmandi.view.orderhistorygrowmandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.SellerJobTest;
import com.privivan.retail.growmandi.growmandi.view.orderhistorydetails.OrderHistoryDetailsActivity;
import com.privivan.retail.growmandi.growmandi.view.transactions.TransactionActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A buyer's deal history (My Activity, deals card) and one deal's details with its charges. */
public class OrderHistoryJobTest extends SellerJobTest {

    private static final String BUYER = "9000014001";

    private OrderHistoryGrowMandiActivity openHistory(String mobile) {
        // User type and number are saved before any screen is built, so the hub and the history
        // screen read them while they are set up.
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, app().getString(R.string.buyer));
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, mobile);
        TransactionActivity hub = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        hub.findViewById(R.id.card_view_pDeals).performClick();
        return Robolectric.buildActivity(OrderHistoryGrowMandiActivity.class, nextStarted()).setup().get();
    }

    /**
     * The deal is written with unquoted keys and single quotes, which Gson's parseString accepts
     * leniently. Its charges are a price of 9000 and a service tax rate of 0.02, which give 180,
     * for a total of 9180 on quantity 2.
     */
    private static void order(String id, String status) {
        // market has no orders array until the first deal is added, so it is created here, and
        // later calls append to it.
        if (!server.obj("market").has("orders")) server.obj("market").add("orders", new com.google.gson.JsonArray());
        server.obj("market").getAsJsonArray("orders").add(JsonParser.parseString("{Order_Id:'" + id + "',Buyer_Mobile:'" + BUYER
                + "',Product_Id:'502',Order_Status:'" + status + "',OrderDate:'05-06-2025 10:30:00',Payment_Mode:'RazorPay',"
                + "Buyer_Name:'Suresh',Totalprice:'9180',SelectedTotalQty:'2',csvfile:{Table1:[{SelectedQuantity:'2',"
                + "TotalAmount:'9180',SelectedProductPrice:'9000',ServiceTax:'0.02'}]}}"));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void dealHistoryShowsPaidDealsAndTheirCharges() {
        // Two deals for the same buyer; only 7001, with status Paid, may be listed, so the Pending
        // 7002 is filtered out and the count is 1.
        order("7001", "Paid");
        order("7002", "Pending");
        OrderHistoryGrowMandiActivity history = openHistory(BUYER);
        RecyclerView list = history.findViewById(R.id.recyclerList);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        assertEquals(1, list.getAdapter().getItemCount());
        View card = row(list, 0);
        assertEquals("7001", text(card, R.id.txtorderId));
        // The deal stores only Product_Id 502, so the name Grapes shown on the card comes from
        // that product.
        assertEquals("Grapes", text(card, R.id.txtProductname));

        card.findViewById(R.id.cardView).performClick();
        Intent open = nextStarted();
        assertEquals(OrderHistoryDetailsActivity.class.getName(), open.getComponent().getClassName());
        OrderHistoryDetailsActivity details = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, open).setup().get();
        assertEquals("7001", text(details.getWindow().getDecorView(), R.id.txtDealIDValue));
        // Quantity 2 from the deal is shown with the unit as 2 Qtl.
        assertEquals("2 Qtl", text(details.getWindow().getDecorView(), R.id.txtQuantityValue));
        // Tapping the total opens a dialog with the breakdown: 9000.0 as the price, 180.00 (2% of
        // 9000) on its own line, and 9180.00 as the total. The newlines around 180.00 keep that
        // check from matching inside 9180.00.
        details.findViewById(R.id.txtTotalAmountValue).performClick();
        String breakdown = dialogText();
        assertTrue(breakdown, breakdown.contains("9000.0") && breakdown.contains("\n180.00\n") && breakdown.contains("9180.00"));
    }

    @Test
    public void noDealsOrAFailedReplyLeaveTheEmptyState() {
        // A number with no deals must end with the empty view shown and the progress bar gone.
        OrderHistoryGrowMandiActivity history = openHistory("9000014005");
        assertTrue(waitFor(() -> history.findViewById(R.id.norecordfound).getVisibility() == View.VISIBLE
                && history.findViewById(R.id.pb_loading).getVisibility() == View.GONE));

        // Nothing listens on port 1 of the loopback address, so the history request fails; the
        // property is restored in finally for later tests.
        System.setProperty("growmandi.server", "http://127.0.0.1:1");
        try {
            OrderHistoryGrowMandiActivity offline = openHistory("9000014005");
            assertTrue(waitFor(() -> dialogText().contains(app().getString(R.string.No_internet_connection))));
            assertEquals(View.VISIBLE, offline.findViewById(R.id.norecordfound).getVisibility());
        } finally {
            System.setProperty("growmandi.server", server.url());
        }
    }
}
