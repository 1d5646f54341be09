/*
 * Shows an order summary for one product passed in through intent extras, works out subtotal,
 * service charge and total in paisa, and takes the buyer through a Razorpay payment. The pay
 * button sends a pending order to the presenter. The presenter's callback keeps the server order
 * id and, if the reply reports success, asks for a Razorpay order for the paisa total. The next
 * callback opens Razorpay checkout. A successful payment sends an update carrying the server order
 * id and Razorpay's ids and signature, and then the completion screen opens. The fields
 * totalAmountToPay, totalAmountToPayInPaisa and orderIDServer carry state between these
 * asynchronous steps.
 */
package com.privivan.retail.growmandi.growmandi.view.productorderrazorpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.InitialPaymentResponseModel;
import com.privivan.retail.growmandi.growmandi.view.offlinepaymentgrowmandi.PaymentCompletionGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class ProductOrderRazorpayActivity extends BaseActivity implements PaymentOrderRazorpayGrowMandiPresenterViewModel.View, PaymentResultWithDataListener {

    TextView txtProductName,txtProductID,totalQuantity,pricepp,txtQtyUnit,
            txtTotalAmountToPay,txtShippingAddress,txtEditAddress, txtVariety,txtCategory,txtSubTotal,txtServiceChargeToPay;
    AppCompatButton btn_pay_online;
    /**
     * These defaults are replaced in onCreate by intent extras, which are null when an extra is
     * absent. totalQty, pricePerQty and serviceTax must be numeric strings, or the parsing in
     * onCreate throws.
     */
    String productName = "", trid = "", pricePerQty = "", totalQty = "", quantityUnit = "", serviceTax = "", orderIDServer = "", variety = "", category = "", address = "";
    Bitmap decodedImage = null;
    ImageView imgProduct;
    PaymentOrderRazorpayGrowMandiPresenter paymentOrderRazorpayGrowMandiPresenter;
    Activity activity;
    Context context;
    String TAG = "PaymentRazorPayActivity";
    /**
     * This first holds the integer subtotal and is then overwritten with the taxed total as a
     * Double string, for example "1050.0". Later steps read that second form.
     */
    String totalAmountToPay = "";
    /**
     * Holds the taxed total in whole paisa, for example "105000". The same string is used to
     * create the Razorpay order and to open checkout, so the two amounts always match.
     */
    String totalAmountToPayInPaisa = "";
    Double serviceTaxAmount = 0.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_order);
        context = this;
        activity = this;
        paymentOrderRazorpayGrowMandiPresenter = new PaymentOrderRazorpayGrowMandiPresenter(this);
        // Preloading lets Razorpay fetch its checkout resources before the user taps pay, so
        // initiatePayment can open checkout faster.
        Checkout.preload(getApplicationContext());
        btn_pay_online = findViewById(R.id.btn_pay_online);
        imgProduct = findViewById(R.id.imgProduct);
        txtProductName = findViewById(R.id.txtProductName);
        txtProductID = findViewById(R.id.txtProductID);
        pricepp = findViewById(R.id.pricepp);
        totalQuantity = findViewById(R.id.totalQuantity);
        txtQtyUnit = findViewById(R.id.txtQtyUnit);
        txtTotalAmountToPay = findViewById(R.id.txtTotalAmountToPay);
        txtShippingAddress = findViewById(R.id.txtShippingAddress);
        txtEditAddress = findViewById(R.id.txtEditAddress);
        txtServiceChargeToPay = findViewById(R.id.txtServiceChargeToPay);
        txtVariety = findViewById(R.id.txtVariety);
        txtCategory = findViewById(R.id.txtCategory);
        txtSubTotal = findViewById(R.id.txtSubTotal);
        if (getIntent() != null) {
            productName = getIntent().getStringExtra("productName");
            trid = getIntent().getStringExtra("productID");
            pricePerQty = getIntent().getStringExtra("pricePerQty");
            totalQty = getIntent().getStringExtra("totalQty");
            quantityUnit = getIntent().getStringExtra("quantityUnit");
            serviceTax = getIntent().getStringExtra("serviceTax");
            category = getIntent().getStringExtra("category");
            variety = getIntent().getStringExtra("variety");
        }
        txtProductName.setText(productName);
        txtProductID.setText(trid);
        pricepp.setText(pricePerQty + " per " + quantityUnit);
        totalQuantity.setText(totalQty + " "+ quantityUnit);

        // Both extras must be whole numbers, because a value such as "2.5" makes Integer.parseInt
        // throw. Example: quantity "10" at price "100" gives a subtotal of "1000".
        totalAmountToPay = String.valueOf(Integer.parseInt(totalQty)*Integer.parseInt(pricePerQty));
        // serviceTax is a percentage. For example, "5" on a subtotal of 1000 gives 5 * 1000 / 100
        // = 50.0.
        serviceTaxAmount = (Double.valueOf(serviceTax) * Double.valueOf(totalAmountToPay))/100;
        txtSubTotal.setText(totalAmountToPay);

        Double withTax = Double.valueOf(totalAmountToPay) + serviceTaxAmount;
        // From here on totalAmountToPay includes tax, for example "1050.0".
        totalAmountToPay = String.valueOf(withTax);
        double amt = Double.parseDouble(withTax.toString());
        double rsPriceInPaisa = amt * 100;
        // Building the BigDecimal from the string avoids binary floating-point error. Moving the
        // point two places turns rupees into paisa, and HALF_UP rounds away any fraction of a
        // paisa. For example, "12.345" becomes 1234.5 and then 1235.
        String amtInPaisa = new BigDecimal(withTax.toString()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
        totalAmountToPayInPaisa = amtInPaisa;
        // Shows the total with exactly two decimals, for example "1050.00", while the button below
        // shows the raw Double string.
        txtTotalAmountToPay.setText(String.format("%.2f", new BigDecimal(totalAmountToPay)));

        txtCategory.setText(category);
        txtVariety.setText(variety);
        // The charge is shown as the raw Double with its rate, for example "50.0 (5 %)".
        txtServiceChargeToPay.setText(serviceTaxAmount + " ("+serviceTax+" %)");
        btn_pay_online.setText(getResources().getString(R.string.pay) + " Rs. "+totalAmountToPay);
        txtEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile screen so the address can be edited. onResume fetches the user
                // details again when this screen returns, so the address label is refreshed.
                Intent i = new Intent(ProductOrderRazorpayActivity.this, MyProfileActivityGrowMandi.class);
                startActivity(i);
            }
        });
        btn_pay_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payProductOrderUsingRazorpay();
            }
        });
    }

    /**
     * Formats the current device time in the default time zone as day/month/year with 24-hour
     * hours, minutes and seconds. Both order requests send this value.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * First step of the payment chain. It registers the order as Pending, and the reply comes back
     * to setViewAfterPaymentDone. Nothing is sent when the network check fails.
     */
    public void payProductOrderUsingRazorpay(){
        JsonObject reqmain = new JsonObject();
        reqmain.addProperty("AppCode", "GMANRD");
        reqmain.addProperty("Buyer_Mobile",Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        // Cuts off the decimals rather than rounding, so "1050.75" is sent as "1050". The paisa
        // amount charged by Razorpay keeps the fraction.
        String amtToPay = StringUtils.substringBefore(String.valueOf(totalAmountToPay), ".");
        reqmain.addProperty("Totalprice", amtToPay);
        reqmain.addProperty("Payment_Mode", "RazorPay");
        reqmain.addProperty("OrderDate", getDateTime());
        reqmain.addProperty("Shipping_Address_Id", "");
        reqmain.addProperty("Order_Status", "Pending");
        reqmain.addProperty("SelectedTotalQty", totalQty);
        reqmain.addProperty("Buyer_Name",Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));
        // The address is taken from the label that setDataToViewUserInfo fills. If the user
        // details have not arrived yet, the label's current text is sent.
        reqmain.addProperty("ShippingAddress", txtShippingAddress.getText().toString());
        Log.d(TAG, " request " + reqmain);
        if (NetworkUtils.isNetworkAvailable(context)) {
            paymentOrderRazorpayGrowMandiPresenter.requestPaymentUpload(context,reqmain);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), this);
        }
    }

    /**
     * Final step, called from onPaymentSuccess. It repeats the order fields and marks the order
     * and the payment as success. It links the server order to the Razorpay payment id, order id
     * and signature, and the reply goes to setViewAfterRazorpayPaymentUpdate.
     */
    public void updateProductOrderUsingRazorpay(String rzp_payment_id, String rzp_order_id, String rzp_payment_signature){
        JsonObject reqmain = new JsonObject();
        reqmain.addProperty("AppCode", "GMANRD");
        reqmain.addProperty("Buyer_Mobile",Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        String amtToPay = StringUtils.substringBefore(String.valueOf(totalAmountToPay), ".");
        reqmain.addProperty("Totalprice", amtToPay);
        reqmain.addProperty("Payment_Mode", "RazorPay");
        reqmain.addProperty("OrderDate", getDateTime());
        reqmain.addProperty("Shipping_Address_Id", "");
        reqmain.addProperty("Order_Status", "success");
        reqmain.addProperty("SelectedTotalQty", totalQty);
        reqmain.addProperty("Buyer_Name",Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));
        // orderIDServer was stored in setViewAfterPaymentDone. It stays "" unless that step ran
        // first.
        reqmain.addProperty("Order_Id", orderIDServer);
        reqmain.addProperty("rzp_payment_id", rzp_payment_id);
        reqmain.addProperty("rzp_order_id", rzp_order_id);
        reqmain.addProperty("rzp_payment_status", "success");
        reqmain.addProperty("rzp_payment_signature", rzp_payment_signature);
        Log.d(TAG, " request " + reqmain);
        if (NetworkUtils.isNetworkAvailable(context)) {
            paymentOrderRazorpayGrowMandiPresenter.requestRazorpayPaymentUpdate(context,reqmain);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), this);
        }
    }

    /**
     * Asks the server to create a Razorpay order for the paisa total. The reply arrives in
     * setViewAfterGetRazorpayID.
     */
    public void getRazorpayID(){
        if (NetworkUtils.isNetworkAvailable(context)) {
            paymentOrderRazorpayGrowMandiPresenter.requestRazorpayOrderID(context,totalAmountToPayInPaisa);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), this);
        }
    }

    /**
     * Opens Razorpay checkout for the given Razorpay order id. The result comes back through
     * onPaymentSuccess or onPaymentError, because this activity implements
     * PaymentResultWithDataListener.
     */
    public void initiatePayment(String key, String orderId){
        Checkout checkout = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Field Bazaar");
            options.put("description", "Purchase Product - "+productName);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            String.valueOf(Double.parseDouble(totalAmountToPay) * 100);
            // Razorpay expects the amount in the smallest currency unit, so this is the paisa
            // string built in onCreate.
            options.put("amount", totalAmountToPayInPaisa);//pass amount in currency subunits
            options.put("order_id", orderId);
            JSONObject prefill = new JSONObject();
            prefill.put("contact",Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            options.put("prefill", prefill);
            checkout.setFullScreenDisable(true);
            checkout.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String mobileNumber = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
        paymentOrderRazorpayGrowMandiPresenter.requestUserDetailsFromServer(context,mobileNumber);

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void setViewAfterPaymentDone(InitialPaymentResponseModel response) {
        String respmsg = response.getMessage();
        orderIDServer = response.getOrderId();
        if (respmsg != null) {
            if (respmsg.contains("Success") || respmsg.contains("success")) {
                Log.d(TAG, " success " + respmsg);
                getRazorpayID();
            }
        }
        if (orderIDServer != null && !orderIDServer.isEmpty()) {
            Log.d(TAG, " orderID " + orderIDServer);
        }
    }

    @Override
    public void setViewAfterGetRazorpayID(InitialPaymentResponseModel response) {
        Log.d(TAG, " setViewAfterGetRazorpayID ");
        initiatePayment("",response.getRazorPayOrderId());
    }

    @Override
    public void setViewAfterRazorpayPaymentUpdate(InitialPaymentResponseModel response) {
        Log.d(TAG, " setViewAfterRazorpayPaymentUpdate " + response.getMessage());
        startActivity(new Intent(this, PaymentCompletionGrowMandiActivity.class));
    }

    @Override
    public void setDataToViewUserInfo(GetMandiUserInfoModel userDetails) {
        if(userDetails!=null){
            address = userDetails.getShipAddress();
            txtShippingAddress.setText(address);
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        Log.e(TAG, " onResponseFailure", throwable);
        Toast.makeText(activity, "Error: " + throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        Log.d(TAG, " paymentData " + paymentData.getData());
        updateProductOrderUsingRazorpay(paymentData.getPaymentId(), paymentData.getOrderId(), paymentData.getSignature());
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
    }
}
