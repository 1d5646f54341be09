/*
 * onCreate reads the payment details from the intent and chooses a path by paymentType. The
 * offline path builds an order JSON from the stored cart and the user's saved details, then sends
 * it through the presenter. Each later step starts only from the callback of the step before it:
 * the order reply sets the deal id in the cart, and that reply closes the cart entry. The online
 * path clears the stored checkout keys and shows success. Without a paymentType, only the success
 * text is shown and Preferences are left alone.
 */
package com.privivan.retail.growmandi.growmandi.view.offlinepaymentgrowmandi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.InitialPaymentResponseModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModel;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

import org.apache.commons.lang3.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * End of a purchase. With paymentType "offline" (pay on delivery, from SelectPaymentActivityGrowMandi)
 * it places the order of the stored cart item, links the order to the cart entry and closes that
 * entry; with paymentType "online" it confirms the order paid there; without a paymentType
 * (ProductOrderRazorpayActivity) it confirms the paid product order.
 */
public class PaymentCompletionGrowMandiActivity extends BaseActivity implements PaymentCompletionGrowMandiActivityPresenterViewModel.View {

    private static final String TAG = "PaymentCompletion";
    Context context;
    PaymentCompletionGrowMandiActivityPresenter paymentCompletionPresenter;
    TextView txtStatus, txtMessage;
    ProgressBar pbLoading;
    Button btn_home;
    /**
     * Intent extras from the payment screen. Any of them is null when the caller did not put it.
     */
    String paymentType, shippingAddressId, amount, totalAmount, serviceTAX;
    /**
     * Location from the intent, 0.0 when it is absent.
     */
    double lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_completion_growmandi);
        context = this;
        paymentCompletionPresenter = new PaymentCompletionGrowMandiActivityPresenter(this);
        txtStatus = findViewById(R.id.txtStatus);
        txtMessage = findViewById(R.id.txtMessage);
        pbLoading = findViewById(R.id.pb_loading);
        btn_home = findViewById(R.id.btn_home);
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        paymentType = getIntent().getStringExtra("paymentType");
        shippingAddressId = getIntent().getStringExtra("shippingAddressId");
        amount = getIntent().getStringExtra("amount");
        totalAmount = getIntent().getStringExtra("totalAmount");
        serviceTAX = getIntent().getStringExtra("serviceTAX");
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lng = getIntent().getDoubleExtra("lng", 0.0);

        // Writing the literal first makes a null paymentType fall through to the success branch
        // instead of throwing.
        if ("offline".equals(paymentType)) {
            placeOrder();
        } else {
            if ("online".equals(paymentType)) {
                clearCart();
            }
            txtStatus.setText(getString(R.string.payment_successful));
            // A missing amount leaves the message empty.
            txtMessage.setText(amount != null ? getString(R.string.amount_paid) + " " + amount : "");
        }
    }

    /** Pay on delivery: the stored cart item goes to the server as an order. */
    private void placeOrder() {
        ArrayList<RequestEnquiryCartModel> cartList = Preferences.getCartList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);
        // With no stored items, the error is shown and no request is sent.
        if (cartList == null || cartList.isEmpty()) {
            showFailure(getString(R.string.norecord));
            return;
        }
        JsonArray rows = new JsonArray();
        int totalQty = 0;
        for (RequestEnquiryCartModel item : cartList) {
            JsonObject row = new JsonObject();
            // Every row repeats the same buyer name, contact, overall total and tax fraction. Only
            // quantity, price, product, pickup address and line price differ from row to row.
            row.addProperty("BuyerrName", Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));
            row.addProperty("BuyerContact", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            row.addProperty("TotalAmount", totalAmount);
            row.addProperty("ServiceTax", serviceTAX);
            row.addProperty("PaymentStatus", "Submitted");
            row.addProperty("TotalQuantity", item.getQuantity());
            row.addProperty("SelectedQuantity", item.getQuantity());
            row.addProperty("Price", item.getPrice());
            row.addProperty("CropName", item.getProduct());
            row.addProperty("PickupAddress", item.getSellerAddress());
            // Line price as a string, for example quantity "3" and price "50" give "150.0".
            row.addProperty("SelectedProductPrice", String.valueOf(Double.parseDouble(item.getQuantity()) * Double.parseDouble(item.getPrice())));
            rows.add(row);
            // Each quantity is cut to an int before summing, so 2.5 counts as 2.
            totalQty += (int) Double.parseDouble(item.getQuantity());
        }
        JsonObject csvfile = new JsonObject();
        csvfile.add("Table1", rows);
        JsonObject order = new JsonObject();
        order.addProperty("AppCode", "GMANRD");
        order.addProperty("Buyer_Mobile", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        // The decimals are dropped without rounding, so "194.75" becomes "194". A null totalAmount
        // becomes "null" through String.valueOf.
        order.addProperty("Totalprice", StringUtils.substringBefore(String.valueOf(totalAmount), "."));
        order.addProperty("Payment_Mode", Preferences.get(context, Preferences.PAYMENT_MODE_GROWMANDI));
        // The order date uses the device's local time in day/month/year form.
        order.addProperty("OrderDate", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        order.addProperty("Shipping_Address_Id", shippingAddressId);
        order.addProperty("Order_Status", "success");
        // Only the first cart item's product id is sent at order level.
        order.addProperty("Product_Id", cartList.get(0).getProduct_Id());
        order.add("csvfile", csvfile);
        order.addProperty("SelectedTotalQty", totalQty);
        order.addProperty("Buyer_Name", Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));
        // The two values are joined with a dash, for example 12.9 and 77.6 give "12.9-77.6".
        order.addProperty("geoCoordinates", lat + "-" + lng);
        if (NetworkUtils.isNetworkAvailable(context)) {
            paymentCompletionPresenter.requestPaymentUpload(context, order);
        } else {
            // Without a network, the failure text is shown and nothing is sent.
            showFailure(getString(R.string.No_internet_connection));
        }
    }

    private void clearCart() {
        // Resets the stored cart, amount, payment mode and shipping address id. CART_ID_CHECKOUT
        // is not among these keys.
        Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, null);
        Preferences.save(context, Preferences.KEY_AMOUNT_GROWMANDI, "");
        Preferences.save(context, Preferences.PAYMENT_MODE_GROWMANDI, "");
        Preferences.save(context, Preferences.KEY_SHIPPING_ADD_ID_GROWMANDI, "");
    }

    private void showFailure(String message) {
        // Progress is hidden here because a failure can be shown before any hideProgress call.
        pbLoading.setVisibility(View.GONE);
        txtStatus.setText(getString(R.string.error));
        txtMessage.setText(message);
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void setViewAfterPaymentDone(InitialPaymentResponseModel initialPaymentResponseModel) {
        String message = initialPaymentResponseModel == null ? null : initialPaymentResponseModel.getMessage();
        // Success is decided by the substring "success" or "Success" in the message. A null model
        // or message counts as failure.
        if (message != null && (message.contains("success") || message.contains("Success"))) {
            String orderId = initialPaymentResponseModel.getOrderId();
            // The cart is cleared before the two cart requests. They still work because
            // CART_ID_CHECKOUT survives clearCart.
            clearCart();
            txtStatus.setText(getString(R.string.order_placed_successfully));
            txtMessage.setText(getString(R.string.order_id) + " " + orderId + "\n" + getString(R.string.pay_on_delivery) + ": " + totalAmount);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("CartId", Preferences.get(context, Preferences.CART_ID_CHECKOUT));
            jsonObject.addProperty("Deal_Id", orderId);
            // Second step: the new order id is attached to the cart entry. The reply arrives at
            // setUpdateDealIdInCart.
            paymentCompletionPresenter.requestUpdateDealIdInCart(context, jsonObject);
        } else {
            showFailure(message != null ? message : getString(R.string.somethingwentwrong));
        }
    }

    @Override
    public void setViewAfterUpiPaymentUpdate(MessageUpdateModel messageUpdateModel) {
    }

    @Override
    public void setUpdateDealIdInCart(MessageUpdateModel messageUpdateModel) {
        Log.d(TAG, "UpdateDealIdInCart " + messageUpdateModel.getMessage());
        JsonObject jsonObject = new JsonObject();
        // Third step: the cart entry is marked with StatusType "Order". This runs whatever message
        // the previous reply carried.
        jsonObject.addProperty("CartId", Preferences.get(context, Preferences.CART_ID_CHECKOUT));
        jsonObject.addProperty("StatusType", "Order");
        paymentCompletionPresenter.requestDeleteCartItem(context, jsonObject);
    }

    @Override
    public void setDeleteCartItemToView(MessageUpdateModel messageUpdateModel) {
        // The last step of the chain only logs the reply.
        Log.d(TAG, "DeleteCartItem " + messageUpdateModel.getMessage());
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // This also runs for failures of the two cart requests that follow a successful order, so
        // the success text is then replaced by the error text.
        showFailure(getString(R.string.somethingwentwrong));
    }

    /** Back and "Home" lead to the home tabs, not to the payment screens behind this one. */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, GrowMandiHomeActivity.class);
        // CLEAR_TOP removes the activities above an existing home instance, and SINGLE_TOP reuses
        // that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        paymentCompletionPresenter.onDestroy();
        super.onDestroy();
    }
}
