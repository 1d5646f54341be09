/*
 * Drives the payment screens through cart checkout and through buying one product directly,
 * checking both the app's screens and the orders and cart entries the server stores. payScreen
 * puts the Tomato enquiry in the cart, adds an address, and reads the cart back through the API.
 * It saves that cart and its cart id in preferences before building the payment screen with amount
 * 9000, service tax 0.02 and the given total. For online payment the test reads the checkout
 * intent's options, records a captured payment on the server with capturePayment, and then calls
 * onPaymentSuccess with a PaymentData filled by reflection. order and cartEntry read back the
 * buyer's order and the Tomato cart entry after each step.
 */
package com.privivan.retail.growmandi.growmandi.view.paymentgrowmandionline;

import static com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry.CartJobTest.address;
import static com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry.CartJobTest.api;
import static com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry.CartJobTest.enquiryInCart;
import static com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry.CartJobTest.json;
import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.row;
import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.signInBuyer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModel;
import com.privivan.retail.growmandi.growmandi.view.offlinepaymentgrowmandi.PaymentCompletionGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.productorderrazorpay.ProductOrderRazorpayActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import standin.server.StandInServer;

/**
 * Paying for the checked-out cart item (pay on delivery or Razorpay) and buying one product now.
 * The test plays Razorpay: it reads the checkout the app opens, confirms a captured payment to the
 * stand-in server as the gateway would, and answers at the app's PaymentResultWithDataListener.
 */
public class PaymentJobTest extends ServerTest {

    private String addressId;

    /** Tomato (503: Rs 300 x 30 crates) checked out from the cart to an address, as the cart screens leave it. */
    private SelectPaymentActivityGrowMandi payScreen(String totalAmount) throws Exception {
        signInBuyer();
        enquiryInCart("503");
        // The address id is kept so the test can check the placed order's shipping address.
        addressId = address();
        // The cart is read back from the API so that the stored list and CART_ID_CHECKOUT hold the
        // server's own cart id, the state the cart screens leave before payment.
        ArrayList<RequestEnquiryCartModel> item = new ArrayList<>(api().getCartListRequestEnquiry(
                json("CartType", "Enquiry", "BuyerContact", "9123456780")).execute().body().getCartItems());
        Preferences.saveCartList(app(), Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, item);
        Preferences.save(app(), Preferences.CART_ID_CHECKOUT, item.get(0).getCartId());
        // Amounts are passed as strings: 300 x 30 gives the base of 9000, and a 0.02 service tax
        // rate adds 180, so the tests pass 9180.00 as the total.
        Intent intent = new Intent(app(), SelectPaymentActivityGrowMandi.class).putExtra("shippingAddressId", addressId)
                .putExtra("amount", "9000").putExtra("totalAmount", totalAmount).putExtra("serviceTAX", "0.02");
        return Robolectric.buildActivity(SelectPaymentActivityGrowMandi.class, intent).setup().get();
    }

    private static void choose(Activity pay, int option) {
        // Clicks the row of the payment options list whose txtType text equals the given string
        // resource.
        row(pay.findViewById(R.id.recycler), R.id.txtType, app().getString(option)).performClick();
    }

    private static JsonObject order() {
        // Finds the order placed under the test buyer's number; it is null before any order
        // exists, and the waits below rely on that.
        return StandInServer.find(server.obj("market").getAsJsonArray("orders"), "Buyer_Mobile", "9123456780");
    }

    private static JsonObject cartEntry() {
        return StandInServer.find(server.obj("market").getAsJsonArray("cart"), "Product_Id", "503");
    }

    /** The Razorpay order id of the checkout the app opened, after checking that it opened one. */
    private static JSONObject checkoutOpened() throws Exception {
        // Takes the next started intent, checks that it targets Razorpay's checkout activity, and
        // parses its OPTIONS extra as JSON, from which the tests read amount and order_id.
        Intent checkout = waitForStart();
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        return new JSONObject(checkout.getStringExtra("OPTIONS"));
    }

    /** Razorpay's answer for a finished payment, as its checkout hands it to the app. */
    private static void paid(PaymentResultWithDataListener app, String paymentId, String rzpOrderId) throws Exception {
        // Fills a fresh PaymentData's private fields with the payment id, the order id, a
        // signature string made from the payment id, and a JSON holding both ids, then hands it to
        // the listener as the checkout's success callback.
        PaymentData data = new PaymentData();
        set(data, "a_$P$", paymentId);
        set(data, "Q_$2$", rzpOrderId);
        set(data, "R$$r_", "signature_" + paymentId);
        set(data, "b__J_", new JSONObject().put("razorpay_payment_id", paymentId).put("razorpay_order_id", rzpOrderId));
        app.onPaymentSuccess(paymentId, data);
    }

    private static void set(Object o, String field, Object value) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, and setAccessible
        // lets a private one be written.
        Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(o, value);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void payOnDeliveryPlacesTheOrderAndClosesTheCartItem() throws Exception {
        SelectPaymentActivityGrowMandi pay = payScreen("9180.00");
        // choose clicks a row of this list, so the list must be laid out on screen at the
        // configured phone size before the click.
        assertTrue(waitFor(() -> pay.findViewById(R.id.recycler).getGlobalVisibleRect(new Rect()))); // the options list has a height
        choose(pay, R.string.pay_on_delivery);
        Intent done = nextStarted();
        assertEquals(PaymentCompletionGrowMandiActivity.class.getName(), done.getComponent().getClassName());
        // Pay on delivery starts the completion screen with paymentType offline.
        assertEquals("offline", done.getStringExtra("paymentType"));

        PaymentCompletionGrowMandiActivity confirmation = Robolectric.buildActivity(PaymentCompletionGrowMandiActivity.class, done).setup().get();
        // Once the completion screen is built, the wait needs both a stored order for the buyer
        // and a ProducStatusId of 6 on the Tomato cart entry.
        assertTrue(waitFor(() -> order() != null && "6".equals(StandInServer.text(cartEntry(), "ProducStatusId"))));
        assertEquals("Pay on delivery", StandInServer.text(order(), "Payment_Mode"));
        // Totalprice is stored as 9180, without the decimals of the 9180.00 passed in.
        assertEquals("9180", StandInServer.text(order(), "Totalprice"));
        assertEquals(addressId, StandInServer.text(order(), "Shipping_Address_Id"));
        // The cart entry is tied to the order by carrying its Order_Id as Deal_Id.
        assertEquals(StandInServer.text(order(), "Order_Id"), StandInServer.text(cartEntry(), "Deal_Id"));
        assertEquals(app().getString(R.string.order_placed_successfully), ((TextView) confirmation.findViewById(R.id.txtStatus)).getText().toString());
        // The cart list saved in preferences is removed, so reading it back gives null.
        assertNull(Preferences.getCartList(app(), Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI));
    }

    @Test
    public void onlinePaymentConfirmedByTheGatewayMarksTheOrderPaid() throws Exception {
        SelectPaymentActivityGrowMandi pay = payScreen("9180.00");
        choose(pay, R.string.payOnline);
        // The checkout amount is in the smallest currency unit, so 9180.00 x 100 gives 918000. The
        // order already exists as Pending before any payment.
        assertEquals("918000", checkoutOpened().getString("amount"));
        assertEquals("Pending", StandInServer.text(order(), "Order_Status"));
        // An error callback on the first attempt must move the order to FAILURE.
        pay.onPaymentError(0, "Payment cancelled", new PaymentData()); // the first attempt fails, the second pays
        assertTrue(waitFor(() -> "FAILURE".equals(StandInServer.text(order(), "Order_Status"))));

        // A second attempt opens a new checkout. Its order_id is used both for the server's
        // captured payment and for the success callback, so the server can match the two.
        choose(pay, R.string.payOnline);
        JSONObject checkout = checkoutOpened();
        server.capturePayment("pay_T1", checkout.getString("order_id"));
        paid(pay, "pay_T1", checkout.getString("order_id"));
        Intent done = waitForStart();
        assertEquals(PaymentCompletionGrowMandiActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("online", done.getStringExtra("paymentType"));
        JsonObject paidOrder = StandInServer.find(server.obj("market").getAsJsonArray("orders"), "Order_Status", "Paid");
        // The order found by buyer number and the order marked Paid must carry the same
        // SelectedTotalQty, so the retry does not add the cart quantity twice.
        assertEquals("the cart's quantity once", StandInServer.text(order(), "SelectedTotalQty"), StandInServer.text(paidOrder, "SelectedTotalQty"));
        assertTrue(waitFor(() -> "6".equals(StandInServer.text(cartEntry(), "ProducStatusId"))));
        assertNull(Preferences.getCartList(app(), Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI));
    }

    @Test
    public void unconfirmedPaymentLeavesTheOrderUnpaidAndTinyAmountsAreRefused() throws Exception {
        SelectPaymentActivityGrowMandi pay = payScreen("9180.00");
        choose(pay, R.string.payOnline);
        String rzpOrder = checkoutOpened().getString("order_id");
        // No payment was captured on the server for pay_T2, so reporting it must bring a dialog
        // mentioning unpaid instead of the completion screen.
        paid(pay, "pay_T2", rzpOrder);
        assertTrue(waitFor(() -> dialogText().contains("unpaid")));
        // pay_T3 is captured for a different Razorpay order, so reporting it against this order
        // must not mark it Paid. The wait only lets the server record the reported id and is not
        // asserted.
        server.capturePayment("pay_T3", "order_of_someone_else");
        paid(pay, "pay_T3", rzpOrder);
        waitFor(() -> StandInServer.text(order(), "Reported_Rzp_Payment_Id").equals("pay_T3"));
        assertNull(nextStarted());
        assertNotEquals("Paid", StandInServer.text(order(), "Order_Status"));
        // The cart list keeps its single item, since the order was not paid.
        assertEquals(1, Preferences.getCartList(app(), Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI).size());

        // A total of 0.50 is below 1, so choosing pay on delivery shows only the minimum-amount
        // toast and starts nothing.
        SelectPaymentActivityGrowMandi tiny = Robolectric.buildActivity(SelectPaymentActivityGrowMandi.class,
                new Intent(app(), SelectPaymentActivityGrowMandi.class).putExtra("totalAmount", "0.50")).setup().get();
        choose(tiny, R.string.pay_on_delivery);
        assertEquals(app().getString(R.string.amount_should_be_greater_then_1), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void buyingOneProductNowReportsTheCapturedPaymentAndConfirms() throws Exception {
        signInBuyer();
        // For buy now, 1500 x 2 gives 3000, and service tax 2 taken as a percent adds 60. The
        // screen therefore shows 3060.00, and the checkout amount is 306000 in the smallest unit.
        Intent intent = new Intent(app(), ProductOrderRazorpayActivity.class).putExtra("productName", "Onion").putExtra("productID", "501")
                .putExtra("pricePerQty", "1500").putExtra("totalQty", "2").putExtra("quantityUnit", "Qtl").putExtra("serviceTax", "2");
        ProductOrderRazorpayActivity buy = Robolectric.buildActivity(ProductOrderRazorpayActivity.class, intent).setup().get();
        assertEquals("3060.00", ((TextView) buy.findViewById(R.id.txtTotalAmountToPay)).getText().toString());
        buy.findViewById(R.id.btn_pay_online).performClick();
        JSONObject checkout = checkoutOpened();
        assertEquals("306000", checkout.getString("amount"));

        // Capturing pay_P1 for this checkout's order before reporting it lets the server confirm
        // the payment, so the order ends as Paid.
        server.capturePayment("pay_P1", checkout.getString("order_id"));
        paid(buy, "pay_P1", checkout.getString("order_id"));
        assertEquals(PaymentCompletionGrowMandiActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertEquals("Paid", StandInServer.text(order(), "Order_Status"));
    }
}
