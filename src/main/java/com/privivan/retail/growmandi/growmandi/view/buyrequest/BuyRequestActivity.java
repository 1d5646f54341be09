/*
 * Offer form for one product. onCreate binds the views, fills the header from the launching extras
 * and routes clicks to onClick. Submitting copies each field into string fields, validates them,
 * converts price and quantity to integers, and hands a JSON body to BuyRequestPresenter when the
 * network is available. The presenter drives the progress bar and passes the server text to
 * setViewAfterInterestSubmit, which shows a success alert, a duplicate-request notice or an error.
 * The presenter is released in onDestroy.
 */
package com.privivan.retail.growmandi.growmandi.view.buyrequest;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Price offer (buy request) on one product, opened from ProductDetailSellerGrowMandiNew with the
 * extras selectedCategoryName, selectedCropImage, selectedCropName, selectedCropId, productId and
 * TermsandCondition. The offer is sent as a "BUY REQUEST" through BuyRequestPresenter.
 */
public class BuyRequestActivity extends BaseActivity implements BuyRequestModelViewPresenter.View, View.OnClickListener {

    Context context;
    BuyRequestPresenter buyRequestPresenter;
    EditText et_buyerprice, et_buyerunitqty, et_buyervaliditydate, et_buyerwantqty, et_buyerwantunit, et_buyerterms;
    TextView txt_category_name, txt_crop_name, txtTermsAndCondition;
    ImageView img_crop, img_backbtn;
    Button btn_buyersubmit;
    ProgressBar pbLoading;
    /**
     * productId starts empty and is overwritten by the extra; the other strings are refilled from
     * the inputs on every submit.
     */
    String productId = "", buyerprice, buyerunitqty, buyervaliddate, buyerwantqty, buyerwantunit, buyerterms;
    /**
     * Shared by every opening of the date picker: it starts at the current time and then keeps the
     * last picked day, which the next dialog opens on.
     */
    Calendar dateSelected = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_request);
        context = this;
        buyRequestPresenter = new BuyRequestPresenter(this);
        img_backbtn = findViewById(R.id.img_backbtn);
        img_crop = findViewById(R.id.img_crop);
        txt_category_name = findViewById(R.id.txt_category_name);
        txt_crop_name = findViewById(R.id.txt_crop_name);
        txtTermsAndCondition = findViewById(R.id.txtTermsAndCondition);
        et_buyerprice = findViewById(R.id.et_buyerprice);
        et_buyerunitqty = findViewById(R.id.et_buyerperqty);
        et_buyerwantqty = findViewById(R.id.et_buyerwantqty);
        et_buyerwantunit = findViewById(R.id.et_buyerwantunit);
        et_buyervaliditydate = findViewById(R.id.et_buyervaliddate);
        et_buyerterms = findViewById(R.id.et_buyerterms);
        pbLoading = findViewById(R.id.pb_loading);
        btn_buyersubmit = findViewById(R.id.txt_buyersubmit);

        if (getIntent() != null) {
            productId = getIntent().getStringExtra("productId");
            txt_category_name.setText(getIntent().getStringExtra("selectedCategoryName"));
            txt_crop_name.setText(getIntent().getStringExtra("selectedCropName"));
            txtTermsAndCondition.setText(getIntent().getStringExtra("TermsandCondition"));
            String cropImage = getIntent().getStringExtra("selectedCropImage");
            // Glide is skipped for a null or empty URL, leaving img_crop unchanged.
            if (cropImage != null && !cropImage.isEmpty()) {
                Glide.with(context).load(cropImage).into(img_crop);
            }
        }
        img_backbtn.setOnClickListener(this);
        btn_buyersubmit.setOnClickListener(this);
        et_buyervaliditydate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click on the validity-date field opens the picker; only these three view ids are
        // handled.
        switch (view.getId()) {
            case R.id.img_backbtn:
                onBackPressed();
                break;
            case R.id.et_buyervaliddate:
                setDateTimeField(view);
                break;
            case R.id.txt_buyersubmit:
                submitBuyRequest();
                break;
        }
    }

    private void submitBuyRequest() {
        buyerprice = et_buyerprice.getText().toString().trim();
        buyerunitqty = et_buyerunitqty.getText().toString().trim();
        buyervaliddate = et_buyervaliditydate.getText().toString().trim();
        buyerwantqty = et_buyerwantqty.getText().toString().trim();
        buyerwantunit = et_buyerwantunit.getText().toString().trim();
        buyerterms = et_buyerterms.getText().toString().trim();
        // Fields are read before validation because validatebuyerdcetails checks, and may rewrite,
        // these strings rather than the EditTexts.
        if (!validatebuyerdcetails()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // AppCode and reqID are the same constants for every request built here.
        jsonObject.addProperty("AppCode", "GMANRD");
        jsonObject.addProperty("reqID", 0);
        jsonObject.addProperty("applicationType", "BUY REQUEST");
        // productId comes from the launching extra and must hold an integer; whitespace around it
        // is trimmed first.
        jsonObject.addProperty("productID", Integer.parseInt(productId.trim()));
        int buyerPrice;
        // Non-integer input falls back to 0: for "12.5" or "1,200", parseInt throws, so reqPrice
        // is sent as 0.
        try {
            buyerPrice = Integer.parseInt(buyerprice);
        } catch (NumberFormatException e) {
            buyerPrice = 0;
        }
        jsonObject.addProperty("reqPrice", buyerPrice);
        int buyerReqQty;
        try {
            // An empty quantity was already replaced by "0"; other non-integer text such as "2.5"
            // is also sent as 0.
            buyerReqQty = Integer.parseInt(buyerwantqty);
        } catch (NumberFormatException e) {
            buyerReqQty = 0;
        }
        jsonObject.addProperty("reqQty", buyerReqQty);
        jsonObject.addProperty("unit", buyerwantunit);
        jsonObject.addProperty("tnC", buyerterms);
        jsonObject.addProperty("validTillDate", buyervaliddate);
        // The buyer is identified by the stored mobile number.
        jsonObject.addProperty("buyerID", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        // When offline, the form stays filled and only an alert is shown; nothing is queued for
        // later.
        if (NetworkUtils.isNetworkAvailable(context)) {
            buyRequestPresenter.submitInterest(context, jsonObject);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

    /** Price, validity date and unit are required, in that order; an empty quantity is sent as 0. */
    private boolean validatebuyerdcetails() {
        // This rewrite happens before the required checks, so it applies even when validation
        // later fails.
        if (buyerwantqty.length() == 0) {
            buyerwantqty = "0";
        }
        // Only the first missing field gets an error mark; the next submit reveals the next one.
        if (buyerprice.length() == 0) {
            et_buyerprice.setError(getString(R.string.required));
            return false;
        } else if (buyervaliddate.length() == 0) {
            et_buyervaliditydate.setError(getString(R.string.required));
            return false;
        } else if (buyerwantunit.length() == 0) {
            et_buyerwantunit.setError(getString(R.string.required));
            return false;
        }
        return true;
    }

    private void setDateTimeField(View view) {
        // Locale.US keeps the formatted digits ASCII whatever the device language.
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        final EditText txt = (EditText) view;
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, as Calendar expects, so choosing day 5 of month index
                // 2 prints "05-03-" followed by the year.
                dateSelected.set(year, monthOfYear, dayOfMonth, 0, 0);
                txt.setText(dateFormatter.format(dateSelected.getTime()));
            }
        }, dateSelected.get(Calendar.YEAR), dateSelected.get(Calendar.MONTH), dateSelected.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling clears the field, so validation then reports the date as required.
                txt.setText("");
            }
        });
        // The earliest selectable day is today, so past dates cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * The state, district and taluka callbacks belong to the shared view interface; this screen
     * shows no such lists, so they do nothing.
     */
    @Override
    public void setStateToView(List<StateModel> items) {
    }

    @Override
    public void setDistrictToView(List<District> items) {
    }

    @Override
    public void setTalukaToView(List<TalukaModel> items) {
    }

    /**
     * A reply with "applicationType" is the stored request: the success alert closes the screen. Any
     * other JSON reply means a request for this product was already sent.
     */
    @Override
    public void setViewAfterInterestSubmit(String response) {
        try {
            // A plain substring test on the raw text picks the branch before any JSON parsing.
            if (response.contains("applicationType")) {
                JSONObject responce = new JSONObject(response.trim());
                // productID must be present in the success reply; without it getString throws and
                // the catch shows the generic error.
                String message = getString(R.string.your_request_added_successfully) + " " + responce.getString("productID").trim();
                new OoOAlertDialog.Builder(this)
                        .setTitle(getString(R.string.success))
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.ok), new OnClickListener() {
                            @Override
                            public void onClick() {
                                // The screen closes only from the alert's OK button, since the
                                // alert is built non-cancelable.
                                finish();
                            }
                        })
                        .build();
            } else {
                // Parsed only to confirm the reply is JSON: non-JSON text throws and ends in the
                // error alert instead of the duplicate notice.
                new JSONObject(response.trim());
                String name = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                Utils.showAlertDialog(getString(R.string.information), getString(R.string.dear) + " " + name + "," + getString(R.string.already_request_has_beed_sent), context);
            }
        } catch (Exception e) {
            // Also reached when response is null, since contains then throws a
            // NullPointerException.
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.somethingwentwrong), context);
        }
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy so the presenter is notified while the activity still
        // exists.
        buyRequestPresenter.onDestroy();
        super.onDestroy();
    }
}
