/*
 * Lets the buyer choose how to pay for the cart stored in preferences, and then carries out that
 * choice. Pay on delivery checks the minimum and opens the completion screen with the order
 * extras. Pay online uploads a pending order built from the cart, and on a success reply stores
 * the server order ID and asks for a Razorpay order ID. It then opens Razorpay checkout and
 * reports the result back through the presenter. The shared state is totalAmount and its paisa
 * form (both set in onCreate before any click), orderIDServer (set by the upload reply), and
 * orderQuantity/totalqty (recomputed each time a cart JSON is built).
 */
package com.privivan.retail.growmandi.growmandi.view.paymentgrowmandionline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.adapters.SelectPaymentAdapterGrowMandi;
import com.privivan.retail.growmandi.growmandi.model.InitialPaymentResponseModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModel;
import com.privivan.retail.growmandi.growmandi.view.offlinepaymentgrowmandi.PaymentCompletionGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.rtgs.RTGSActivity;
import com.privivan.retail.growmandi.growonline.model.AttributesModel;
import com.privivan.retail.growmandi.growonline.model.SelectPaymentModel;
import com.privivan.retail.growmandi.growonline.model.UpdateOnlineResponseModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.CheckConnection;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * The activity is the presenter's view and also the Razorpay result listener, so checkout outcomes
 * arrive in onPaymentSuccess and onPaymentError on this instance.
 */
public class SelectPaymentActivityGrowMandi extends BaseActivity implements View.OnClickListener,
        PaymentResultWithDataListener, SelectPaymentGrowMandiActivityPresenterViewModel.View {
    /**
     * Holds the "amount" extra. It is forwarded to the completion screen and sent as Totalprice in
     * the online success update, while totalAmount is what is shown, charged and truncated
     * elsewhere.
     */
    String amount;
    EditText et_phone;
    EditText et_otp;
    TextView tv_forgot_password;
    SelectPaymentAdapterGrowMandi mSelectPaymentListAdapter;
    ImageView img_backbtn;
    private static final String REQUIRED = "Required";
    private RelativeLayout rel_header;
    private RelativeLayout relativeLayout, relRecycler;
    CardView card;
    private TextView txtAmount;
    private RecyclerView recycler;
    ProgressBar pbLoading;
    String shippingAddressId;
    /**
     * Set from the receipt in setViewAfterPaymentInitialized.
     */
    String serverOrderId;
    String serviceTAX;
    /**
     * The total with service tax, as a decimal string from the intent. It is displayed, converted
     * to paisa, and cut at the decimal point for Totalprice requests, so "250.50" is sent as
     * "250".
     */
    String totalAmount;

    /**
     * Both default to 0.0 when the extras are absent. They are joined as "lat-lng" for
     * geoCoordinates on a successful payment.
     */
    double lat, lng;
    Dialog dialogEdit;

    Activity activity;
    Context context;
    /**
     * Created in onCreate after the views are bound. Every server request in this class goes
     * through it.
     */
    SelectPaymentGrowMandiActivityPresenter selectPaymentGrowMandiActivityPresenter;
    String TAG = "SelectPayment";
    /**
     * Running quantity sum written by createJson and createJsonFailure, and read after them for
     * SelectedTotalQty and analytics. Those methods do not reset it, so a cart with no quantities
     * leaves the value from an earlier call.
     */
    int totalqty = 0;
    LottieAnimationView animationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectpayment_growmandi);
        activity = this;
        context = this;
        logger = AppEventsLogger.newLogger(this);
        // Clears the search-result flag whenever this screen is created.
        Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);
        animationView = findViewById(R.id.lottieAnimationView);
        // Both setup calls must run before txtAmount is used below, because inIt is what binds
        // txtAmount.
        inItActionBar();
        inIt();
        // Built before the list can be clicked, since every payment branch ends in a presenter
        // call.
        selectPaymentGrowMandiActivityPresenter = new SelectPaymentGrowMandiActivityPresenter(this);
        // Preloads Razorpay checkout so the later open in initiatePayment has less to load.
        Checkout.preload(getApplicationContext());
        // Missing string extras come back as null. A null totalAmount fails in the paisa
        // conversion below.
        if (getIntent() != null) {
            shippingAddressId = getIntent().getStringExtra("shippingAddressId");
            amount = getIntent().getStringExtra("amount");
            serviceTAX = getIntent().getStringExtra("serviceTAX");
            totalAmount = getIntent().getStringExtra("totalAmount");
            lat = getIntent().getDoubleExtra("lat", 0.0);
            lng = getIntent().getDoubleExtra("lng", 0.0);
        }
        txtAmount.setText(totalAmount);

        // Kept as a whole-number string in paisa, e.g. "250.50" becomes "25050". A null or
        // non-numeric totalAmount extra makes the conversion throw here and the activity fails
        // to start.
        totalAmountToPayInPaisa = new BigDecimal(totalAmount.trim()).movePointRight(2)
                .setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page view on every resume, not only on first creation.
        AppAnalytics.getInstance().sendPageView(getApplicationContext()
                ,"Payment page");
    }

    /**
     * Sets the title and the up arrow. The up arrow is handled in onOptionsItemSelected, which
     * finishes the activity.
     */
    private void inItActionBar() {

        // get action bar
        ActionBar actionBar = getSupportActionBar();
        // Enabling Up / Back navigation
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.select_payment));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Binds views, gives the list a vertical layout, fills it and starts with the progress bar
     * hidden.
     */
    private void inIt() {

        card = findViewById(R.id.card);
        pbLoading = findViewById(R.id.pb_loading);
        relativeLayout = findViewById(R.id.relativeLayout);
        img_backbtn = findViewById(R.id.img_backbtn);
        rel_header = findViewById(R.id.rel_header);
        txtAmount = findViewById(R.id.amount);
        relRecycler = findViewById(R.id.relRecycler);
        recycler = findViewById(R.id.recycler);
        // The back image is routed to onClick, which calls onBackPressed.
        img_backbtn.setOnClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(llm);
        // Needs recycler bound and its layout manager set, both done just above.
        setListData();
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * The payment choices in display order. setListData appends to it, and it is called once from
     * inIt.
     */
    ArrayList<SelectPaymentModel> mSelectPaymentModel = new ArrayList<>();

    /**
     * The click handler finds the choice by comparing its type with the same localized strings set
     * here. Entry labels and branch checks must therefore come from the same string resources, or
     * a click matches no branch.
     */
    private void setListData() {

        SelectPaymentModel selectPaymentModel1 = new SelectPaymentModel();
        selectPaymentModel1.setType(getResources().getString(R.string.pay_on_delivery));
        selectPaymentModel1.setBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.pay_on_delivery));
        mSelectPaymentModel.add(selectPaymentModel1);

        SelectPaymentModel selectPaymentModel2 = new SelectPaymentModel();
        selectPaymentModel2.setType(getResources().getString(R.string.payOnline));
        selectPaymentModel2.setBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.debitcard));
        mSelectPaymentModel.add(selectPaymentModel2);

        mSelectPaymentListAdapter = new SelectPaymentAdapterGrowMandi(mSelectPaymentModel, this, new SelectPaymentAdapterGrowMandi.OnItemClickListener() {
            @Override
            public void onItemClick(SelectPaymentModel item) {

                AppAnalytics.getInstance()
                        .sendEvent(getApplicationContext(),
                                "Payment Page Select Method Click");

                // The online path records the mode, then syncPreviousPayment uploads the pending
                // order before any Razorpay step.
                if (item.getType().equals(context.getResources().getString(R.string.payOnline))) {
                    Log.i("Gatewaypass", "Pass 3");
                    Preferences.save(context, Preferences.PAYMENT_MODE_GROWMANDI, "Pay Online");
                    syncPreviousPayment();
                } else if (item.getType().equals(context.getResources().getString(R.string.pay_on_delivery))) {
                    Preferences.save(context, Preferences.PAYMENT_MODE_GROWMANDI, "Pay on delivery");
                    // Requires at least 100 paisa, that is one rupee. A total of "0.99" becomes
                    // "99" and shows the toast instead of moving on.
                    if (Double.parseDouble(totalAmountToPayInPaisa) >= 100.00) {
                        // Passes the extras the completion screen needs for an offline order, with
                        // paymentType "offline".
                        Intent i = new Intent(getApplicationContext(), PaymentCompletionGrowMandiActivity.class);
                        i.putExtra("shippingAddressId", shippingAddressId);
                        i.putExtra("amount", amount);
                        i.putExtra("lat", lat);
                        i.putExtra("lng", lng);
                        i.putExtra("paymentType", "offline");
                        i.putExtra("totalAmount", totalAmount);
                        i.putExtra("serviceTAX", serviceTAX);
                        startActivity(i);
                    } else {
                        Toast.makeText(activity, getResources().getString(R.string.amount_should_be_greater_then_1), Toast.LENGTH_SHORT).show();
                    }

                } else if (item.getType().equals(context.getResources().getString(R.string.rtgs))) {

                    Intent i = new Intent(getApplicationContext(), RTGSActivity.class);
                    startActivity(i);
                }
            }
        }, activity);
        recycler.setAdapter(mSelectPaymentListAdapter);
    }

    /**
     * Shows progress first, then uploads the order only when the device reports a network.
     * submitOrder checks the network again before sending.
     */
    public void syncPreviousPayment() {
        pbLoading.setVisibility(View.VISIBLE);
        if (CheckConnection.isNetworkAvailable(context)) {
            submitOrder();
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only hands the result to the superclass. Razorpay results come through the listener
        // methods instead.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        // Only the back image is wired to this listener, in inIt.
        switch (v.getId()) {

            case R.id.img_backbtn:
                onBackPressed();
                break;


        }
    }

    @Override
    public void onBackPressed() {
        // Calls finish after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The action-bar up arrow closes this screen rather than navigating to a declared
            // parent.
            case android.R.id.home:
                // app icon in action bar clicked; goto parent activity.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Builds the pending-order request for the online path and sends it through the presenter. The
     * reply is handled in setViewAfterPaymentDone.
     */
    public void submitOrder() {
        // The same preference key is read twice, as ProductModel rows for csvfile and as
        // RequestEnquiryCartModel rows for Product_Id.
        ArrayList<ProductModel> array_list =
                Preferences.getGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);
        ArrayList<RequestEnquiryCartModel> array_listToPass =
                Preferences.getCartList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);
        // Must run before SelectedTotalQty is added, because it recomputes orderQuantity.
        JsonObject createtemps = createJson(array_list);
        JsonObject requestFinal = new JsonObject();
        Log.v(TAG, "FinalJSon" + createtemps.toString());
        requestFinal.addProperty("AppCode", "GMANRD");
        requestFinal.addProperty("Buyer_Mobile", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        // Keeps only the part before the first dot, so "1200.75" is sent as "1200".
        requestFinal.addProperty("Totalprice", StringUtils.substringBefore(String.valueOf(totalAmount), "."));
        requestFinal.addProperty("Payment_Mode", "RazorPay");
        // Local device time formatted by getDateTime.
        requestFinal.addProperty("OrderDate", getDateTime());
        requestFinal.addProperty("Shipping_Address_Id", shippingAddressId);
        requestFinal.addProperty("Order_Status", "Pending");
        // Takes the product ID of the first cart entry only. An empty cart list throws here.
        requestFinal.addProperty("Product_Id", array_listToPass.get(0).getProduct_Id());
        requestFinal.add("csvfile", createtemps);
        // orderQuantity has just been set by createJson above, so this line must stay after
        // that call.
        requestFinal.addProperty("SelectedTotalQty", orderQuantity);
        requestFinal.addProperty("Buyer_Name", Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));

        // Stores the shipping address ID so later screens can read it from preferences.
        Preferences.save(context, Preferences.KEY_SHIPPING_ADD_ID_GROWMANDI, shippingAddressId);

        // A second network check. On failure it hides the progress bar that syncPreviousPayment
        // showed.
        if (NetworkUtils.isNetworkAvailable(context)) {
            selectPaymentGrowMandiActivityPresenter.requestPaymentUpload(context, requestFinal);
        } else {
            Utils.showAlertDialog(getString(R.string.error),
                    getString(R.string.No_internet_connection), this);
            pbLoading.setVisibility(View.GONE);
        }
    }

    //create json
    public JsonObject createJson(ArrayList<ProductModel> objArray) {
        JsonArray jsonArray = new JsonArray();
        Preferences.getCartList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);
        JsonObject jsonObject1 = new JsonObject();
        // Resets the string total so each call counts only the cart passed in.
        orderQuantity = "0";
        for (int i = 0; i < objArray.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            // Buyer fields and totals are repeated in every row, taken from preferences and this
            // activity's fields.
            jsonObject.addProperty("BuyerrName", Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));
            jsonObject.addProperty("BuyerContact", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            jsonObject.addProperty("TotalAmount", totalAmount);
            jsonObject.addProperty("ServiceTax", serviceTAX);
            jsonObject.addProperty("PaymentStatus", "Submitted");
            jsonObject.addProperty("TotalQuantity", objArray.get(i).getQuantity());
            jsonObject.addProperty("SelectedQuantity", objArray.get(i).getQuantity());
            jsonObject.addProperty("Price", objArray.get(i).getPrice());
            jsonObject.addProperty("CropName", objArray.get(i).getCropName());
            jsonObject.addProperty("PickupAddress", objArray.get(i).getProductAddress());
            // Quantity times unit price as a string; "3" at 40.0 gives "120.0". This runs before
            // the empty checks below, so a null or empty quantity throws here.
            jsonObject.addProperty("SelectedProductPrice",
                    String.valueOf(Double.parseDouble(objArray.get(i).getQuantity()) * objArray.get(i).getPrice()));
            // Rows with quantity 0 or less are left out of Table1, though they still go through
            // the sum below.
            if (!TextUtils.isEmpty(objArray.get(i).getQuantity()) && (Integer.parseInt(objArray.get(i).getQuantity()) > 0)) {
                jsonArray.add(jsonObject);
            }
            if (objArray.get(i).getQuantity() != null && !objArray.get(i).getQuantity()
                    .isEmpty()) {
                // orderQuantity starts from "0" on each call, so it holds this cart's total only.
                totalqty = Integer.valueOf(orderQuantity) + Integer.valueOf(objArray
                        .get(i).getQuantity());
                orderQuantity = String.valueOf(totalqty);
            }
        }
        // The server expects the rows wrapped under "Table1".
        jsonObject1.add("Table1", jsonArray);

        return jsonObject1;
    }

    //create json
    public JsonObject createJsonFailure(ArrayList<ProductModel> objArray) {
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject1 = new JsonObject();
        orderQuantity = "0";
        for (int i = 0; i < objArray.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("BuyerrName", Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));
            jsonObject.addProperty("BuyerContact", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            jsonObject.addProperty("TotalAmount", totalAmount);
            jsonObject.addProperty("ServiceTax", serviceTAX);
            jsonObject.addProperty("PaymentStatus", "FAILURE");
            jsonObject.addProperty("TotalQuantity", objArray.get(i).getQuantity());
            jsonObject.addProperty("SelectedQuantity", objArray.get(i).getQuantity());
            jsonObject.addProperty("Price", objArray.get(i).getPrice());
            jsonObject.addProperty("Product_Id", objArray.get(i).getTrId());
            jsonObject.addProperty("CropName", objArray.get(i).getCropName());
            jsonObject.addProperty("PickupAddress", objArray.get(i).getProductAddress());
            jsonObject.addProperty("SelectedProductPrice",
                    String.valueOf(Double.parseDouble(objArray.get(i).getQuantity()) * objArray.get(i).getPrice()));

            if (!TextUtils.isEmpty(objArray.get(i).getQuantity()) && (Integer.parseInt(objArray.get(i).getQuantity()) > 0)) {
                jsonArray.add(jsonObject);
            }
            if (objArray.get(i).getQuantity() != null && !objArray.get(i).getQuantity()
                    .isEmpty()) {
                totalqty = Integer.valueOf(orderQuantity) + Integer.valueOf(objArray
                        .get(i).getQuantity());
                orderQuantity = String.valueOf(totalqty);
            }
        }
        jsonObject1.add("Table1", jsonArray);

        return jsonObject1;
    }


    /**
     * Opens Razorpay checkout over this activity for the given Razorpay order. The outcome comes
     * back in onPaymentSuccess or onPaymentError. setViewAfterGetRazorpayID passes an empty
     * orderID, so serverOrderId in the options is blank on that path.
     */
    public void initiatePayment(String orderID, String razorpayId) {
        Checkout activity1 = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Farm Market");
            options.put("description", "Purchase Product - ");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            // Currency and amount must match the Razorpay order requested in getRazorpayID, which
            // sends the same paisa string.
            options.put("currency", "INR");
            // Razorpay takes the amount in paisa: the total with service tax, as the Razorpay order
            // was created with.
            options.put("amount", totalAmountToPayInPaisa);
            Log.i("RazzerPayId", ":::" + razorpayId);
            options.put("order_id", razorpayId);
            options.put("serverOrderId", orderID); // passing server order Id for further reference
            JSONObject preFill = new JSONObject();
            // Prefill comes from the retailer email and mobile keys, not the mandi-user keys used
            // in the order requests.
            preFill.put("email", Preferences.get(context, Preferences.KEY_EMAIL));
            preFill.put("contact", Preferences.get(context, Preferences.KEY_MOBILE_NUMBER));

            options.put("prefill", preFill);

            activity1.setFullScreenDisable(true);
            activity1.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created in onCreate. logInitiateCheckoutEvent uses it.
     */
    AppEventsLogger logger;
    /**
     * Empty until onCreate sets it. The minimum-amount checks parse it, so they must only run
     * after onCreate.
     */
    String totalAmountToPayInPaisa = "";
    /**
     * String form of the summed cart quantity. It stays "0" when no item has a quantity.
     */
    String orderQuantity = "0";
    /**
     * Server order ID from the upload reply. It is sent as Order_Id in payment updates and as
     * Deal_Id in the cart update, and is empty until setViewAfterPaymentDone sets it.
     */
    String orderIDServer = "";

    @Override
    public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData) {

        Log.d(TAG, "onPaymentSuccess: " + razorpayPaymentId + "::" + paymentData.toString());
        Log.d(TAG, "onPaymentSuccess:getData " + razorpayPaymentId + "::" + paymentData.getData().toString());

        paymentData.getOrderId(); // you will get razorpayOrderID
        //getting cart data and converting it to request json
        ArrayList<ProductModel> array_list =
                Preferences.getGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);
        //  create request here
        JsonObject createtemps = createJson(array_list);
        JsonObject requestFinal = new JsonObject();

        requestFinal.add("csvfile", createtemps);
        requestFinal.addProperty("AppCode", "GMANRD");
        // The mode saved when the user picked the online option.
        requestFinal.addProperty("payment_mode", Preferences.get(context, Preferences.PAYMENT_MODE_GROWMANDI));
        requestFinal.addProperty("retailer_mobile", Preferences.get(context, Preferences.KEY_MOBILE_NUMBER));
        requestFinal.addProperty("retailer_id", Preferences.get(context, Preferences.KEY_RETAILER_ID));

        // Uses the amount extra here, whereas the other requests send a truncated totalAmount.
        requestFinal.addProperty("Totalprice", amount);
        requestFinal.addProperty("Order_Status", "success");
        requestFinal.addProperty("shipping_address_id", shippingAddressId);
        // Joined with a hyphen, so 12.9 and 77.6 become "12.9-77.6".
        requestFinal.addProperty("geoCoordinates", String.valueOf(lat) + "-" + String.valueOf(lng));
        requestFinal.addProperty("Order_Id", orderIDServer);
        requestFinal.addProperty("Rzp_Payment_Id", paymentData.getPaymentId());
        requestFinal.addProperty("Rzp_Order_Id", paymentData.getOrderId());
        requestFinal.addProperty("Rzp_Payment_Status", "Paid");
        requestFinal.addProperty("Rzp_Signature", paymentData.getSignature());

        Log.d("requestFinal", requestFinal.toString());

        // totalqty is current here because createJson ran just above. The total is parsed as the
        // event value, with "INR" as currency.
        logInitiateCheckoutEvent("Success", orderIDServer,
                "RazorPay", totalqty, true, "INR",
                Double.parseDouble(totalAmount));

        selectPaymentGrowMandiActivityPresenter.requestOnlinePaymentUpdateToServer(context, requestFinal);
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        Log.d(TAG, "onPaymentError: i::" + i + "::s::" + s + "::" + paymentData.getData());
        Utils.showAlertDialog(context.getString(R.string.error), s, context);
        JsonObject requestObject = new JsonObject();
        // createJsonFailure runs while building csvfile, before SelectedTotalQty is read, so
        // totalqty reflects this cart.
        requestObject.add("csvfile", createJsonFailure(Preferences.getGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI)));
        requestObject.addProperty("AppCode", "GMANRD");
        requestObject.addProperty("Buyer_Mobile", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        requestObject.addProperty("Totalprice", StringUtils.substringBefore(String.valueOf(totalAmount), "."));
        requestObject.addProperty("Payment_Mode", "RazorPay");
        requestObject.addProperty("OrderDate", getDateTime());
        requestObject.addProperty("Shipping_Address_Id", "");
        requestObject.addProperty("Order_Status", "FAILURE");
        requestObject.addProperty("SelectedTotalQty", totalqty);
        requestObject.addProperty("Buyer_Name", Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));
        //   now json contains cart json
        requestObject.addProperty("Order_Id", orderIDServer);
        requestObject.addProperty("rzp_payment_id", paymentData.getPaymentId());
        requestObject.addProperty("rzp_order_id", paymentData.getOrderId());
        requestObject.addProperty("rzp_payment_status", "FAILURE");
        requestObject.addProperty("rzp_payment_signature", paymentData.getSignature());
        Log.d(TAG, " request " + requestObject);
        if (NetworkUtils.isNetworkAvailable(context)) {
            selectPaymentGrowMandiActivityPresenter.requestRazorpayPaymentUpdate(context, requestObject);
        } else {
            Utils.showAlertDialog(getString(R.string.error),
                    getString(R.string.No_internet_connection), this);
        }
    }

    @Override
    public void showProgress() {
        // Shows the loader only, without changing window touch flags.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
        // Also clears the not-touchable window flag so the screen takes touches again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void setViewAfterPaymentInitialized(AttributesModel attributesModel) {
        if (attributesModel != null) {
            String orderID = attributesModel.getReceipt();
            String razorpayID = attributesModel.getId();
            pbLoading.setVisibility(View.GONE);
            serverOrderId = orderID;
            initiatePayment(orderID, razorpayID);
        } else {
            Utils.showAlertDialog(context.getString(R.string.error), getResources().getString(R.string.some_problem_occurred), context);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setViewAfterPaymentCompleted(UpdateOnlineResponseModel updateOnlineResponseModel) {
        if (updateOnlineResponseModel != null) {
            String paymentStatus = updateOnlineResponseModel.getRzpPaymentStatus();
            // This local shadows the field, so the success text and the completion extra carry
            // totalAmount.
            String amount = totalAmount;
            String statusFromRZP = updateOnlineResponseModel.getRzpPaymentMessage();
            String statusFromServer = updateOnlineResponseModel.getMessage();
            Log.d("status::", "RZP::" + statusFromServer);
            if (statusFromServer != null && !statusFromServer.isEmpty() && statusFromServer.contains("Paid")) {
                //Removing Cart items and updating the amount to shared preferences.
                Preferences.saveGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI, null);
                Preferences.save(context, Preferences.KEY_AMOUNT_GROWMANDI, "");
                Preferences.save(context, Preferences.PAYMENT_MODE_GROWMANDI, "");
                Preferences.save(context, Preferences.KEY_SHIPPING_ADD_ID_GROWMANDI, "");
                Utils.showAlertDialog(context.getString(R.string.success), "Order Paid Successfully of Amount:" + amount, context);

                // First step of a two-call cleanup. Its reply in setUpdateDealIdInCart triggers
                // the cart delete.
                onUpdateDealIDInCart(Preferences.get(context, Preferences.CART_ID_CHECKOUT), orderIDServer);

                Intent i = new Intent(getApplicationContext(), PaymentCompletionGrowMandiActivity.class);
                i.putExtra("paymentType", "online");
                i.putExtra("amount", amount);
                startActivity(i);
            } else {
                Utils.showAlertDialog(context.getString(R.string.error), statusFromRZP + " for Amount:" + amount, context);
                pbLoading.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }

        }
    }


    /**
     * Asks the presenter for a Razorpay order in paisa, with the same one-rupee minimum as pay on
     * delivery. The reply is handled in setViewAfterGetRazorpayID.
     */
    public void getRazorpayID() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (Double.parseDouble(totalAmountToPayInPaisa) >= 100.00) {
                selectPaymentGrowMandiActivityPresenter.requestRazorpayOrderID(context, totalAmountToPayInPaisa);
            } else {
                Toast.makeText(activity, getResources().getString(R.string.amount_should_be_greater_then_1), Toast.LENGTH_SHORT).show();
            }

        } else {
            Utils.showAlertDialog(getString(R.string.error),
                    getString(R.string.No_internet_connection), this);
        }
    }

    /**
     * A new formatter on each call, using the device's default time zone and locale. The pattern
     * gives day/month/year and 24-hour time with seconds.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd/MM/yyyy HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Builds a success update in the lowercase rzp_* key format used by onPaymentError, from the
     * given payment ID, order ID and signature, with csvfile rebuilt from the current cart.
     */
    public void updateProductOrderUsingRazorpay(String paymentId, String OrderId, String signature) {

        JsonObject requestFinal = new JsonObject();

        ArrayList<ProductModel> array_list_temp =
                Preferences.getGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);
        JsonObject createTempJson = createJson(array_list_temp);

        requestFinal.add("csvfile", createTempJson);
        requestFinal.addProperty("AppCode", "GMANRD");
        requestFinal.addProperty("Buyer_Mobile", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        requestFinal.addProperty("Totalprice", StringUtils.substringBefore(String.valueOf(totalAmount), "."));
        requestFinal.addProperty("Payment_Mode", "RazorPay");
        requestFinal.addProperty("OrderDate", getDateTime());
        requestFinal.addProperty("Shipping_Address_Id", "");
        requestFinal.addProperty("Order_Status", "success");
        // totalqty was refreshed by createJson above.
        requestFinal.addProperty("SelectedTotalQty", totalqty);
        requestFinal.addProperty("Buyer_Name", Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));
        //   now json contains cart json
        requestFinal.addProperty("Order_Id", orderIDServer);
        requestFinal.addProperty("rzp_payment_id", paymentId);
        requestFinal.addProperty("rzp_order_id", OrderId);
        requestFinal.addProperty("rzp_payment_status", "success");
        requestFinal.addProperty("rzp_payment_signature", signature);

        Log.d(TAG, " request " + requestFinal);

        if (NetworkUtils.isNetworkAvailable(context)) {
            selectPaymentGrowMandiActivityPresenter.requestRazorpayPaymentUpdate(context, requestFinal);
        } else {
            Utils.showAlertDialog(getString(R.string.error),
                    getString(R.string.No_internet_connection), this);
        }


    }

    /**
     * Builds the same request shape as updateProductOrderUsingRazorpay, placing failureCode,
     * failureMessage and orderID in rzp_payment_id, rzp_order_id and rzp_payment_signature.
     */
    public void updateProductOrderUsingRazorpayOnFailure(String failureCode, String
            failureMessage, String orderID) {

        JsonObject requestFinal = new JsonObject();

        ArrayList<ProductModel> array_list =
                Preferences.getGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);
        JsonObject createTempJson = createJson(array_list);

        requestFinal.add("csvfile", createTempJson);
        requestFinal.addProperty("AppCode", "GMANRD");
        requestFinal.addProperty("Buyer_Mobile", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        requestFinal.addProperty("Totalprice", StringUtils.substringBefore(String.valueOf(totalAmount), "."));
        requestFinal.addProperty("Payment_Mode", "RazorPay");
        requestFinal.addProperty("OrderDate", getDateTime());
        requestFinal.addProperty("Shipping_Address_Id", "");
        requestFinal.addProperty("Order_Status", "success");
        requestFinal.addProperty("SelectedTotalQty", totalqty);
        requestFinal.addProperty("Buyer_Name", Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));
        //   now json contains cart json
        requestFinal.addProperty("Order_Id", orderIDServer);
        requestFinal.addProperty("rzp_payment_id", failureCode);
        requestFinal.addProperty("rzp_order_id", failureMessage);
        requestFinal.addProperty("rzp_payment_status", "success");
        requestFinal.addProperty("rzp_payment_signature", orderID);

        Log.d(TAG, " request " + requestFinal);

        if (NetworkUtils.isNetworkAvailable(context)) {
            selectPaymentGrowMandiActivityPresenter.requestRazorpayPaymentUpdate(context, requestFinal);
        } else {
            Utils.showAlertDialog(getString(R.string.error),
                    getString(R.string.No_internet_connection), this);
        }

    }

    @Override
    public void setViewAfterPaymentDone(InitialPaymentResponseModel initialPaymentResponseModel) {

        String message = initialPaymentResponseModel.getMessage();
        orderIDServer = initialPaymentResponseModel.getOrderId();
        if (message != null) {
            if (message.contains("Success") || message.contains("success")) {
                Log.d(TAG, " success " + message);
                getRazorpayID();
            }
        }
        if (orderIDServer != null && !orderIDServer.isEmpty()) {
            Log.d(TAG, " orderID " + orderIDServer);
        }
    }

    @Override
    public void setViewAfterGetRazorpayID(InitialPaymentResponseModel initialPaymentResponseModel) {
        Log.d(TAG, " setViewAfterGetRazorpayID ");

        //calling payment activity after we get razor pay order id
        initiatePayment("", initialPaymentResponseModel.getRazorPayOrderId());
    }

    @Override
    public void setViewAfterRazorpayPaymentUpdate(InitialPaymentResponseModel initialPaymentResponseModel) {
        Log.d(TAG, " setViewAfterRazorpayPaymentUpdate " + initialPaymentResponseModel.getMessage());
        if (initialPaymentResponseModel.getMessage() != null) {
            if (initialPaymentResponseModel.getMessage().contains("success") || initialPaymentResponseModel.getMessage().contains("Success")) {
                Intent i = new Intent(this, PaymentCompletionGrowMandiActivity.class);
                i.putExtra("paymentType", "online");
                i.putExtra("amount", amount);
                startActivity(i);
            }
        }
    }


    /**
     * Links the checkout cart to the server order by sending CartId and Deal_Id. The reply arrives
     * in setUpdateDealIdInCart.
     */
    public void onUpdateDealIDInCart(String cartId, String orderID) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CartId", cartId);
        jsonObject.addProperty("Deal_Id", orderID);
        if (NetworkUtils.isNetworkAvailable(context)) {
            selectPaymentGrowMandiActivityPresenter.requestUpdateDealIdInCart(context, jsonObject);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }

    }

    /**
     * Asks the server to remove the cart with StatusType "Order". The reply arrives in
     * setDeleteCartItemToView.
     */
    public void onDeleteCartItem(String cartId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CartId", cartId);
        jsonObject.addProperty("StatusType", "Order");
        if (NetworkUtils.isNetworkAvailable(context)) {
            selectPaymentGrowMandiActivityPresenter.requestDeleteCartItem(context, jsonObject);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }

    }

    @Override
    public void setDeleteCartItemToView(MessageUpdateModel messageUpdateModel) {
        String responseString = messageUpdateModel.getMessage();
        Log.d("responseString::", "Delete::" + responseString);
        if (responseString.contains("success") || responseString.contains("Success")) {
            Log.d("CartItem: ", " Deleted:");
        } else {
            pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUpdateDealIdInCart(MessageUpdateModel messageUpdateModel) {
        String responseString = messageUpdateModel.getMessage();
        Log.d("UpdateDealIdInCart ", "Online" + responseString);
        onDeleteCartItem(Preferences.get(context, Preferences.CART_ID_CHECKOUT));
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.No_internet_connection), context);
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Fills the event bundle by position: the first argument as content, the second as content ID,
     * the third as content type, the int as item count, the boolean as payment info available (1
     * or 0), and the sixth as currency. amount is the value passed to the logger.
     */
    public void logInitiateCheckoutEvent(String content_ids,
                                         String num_items,
                                         String content_type,
                                         int payment_info_available,
                                         boolean currency,
                                         String num,
                                         double amount) {

        Bundle bundle = new Bundle();

        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, content_ids);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, num_items);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, content_type);
        bundle.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, payment_info_available);
        bundle.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, currency ? 1 : 0);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, num);

        // Logged as the initiated-checkout event, with amount as the event's value.
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                amount,
                bundle);
    }
}
