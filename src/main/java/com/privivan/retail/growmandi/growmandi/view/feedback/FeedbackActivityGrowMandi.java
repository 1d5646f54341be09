/*
 * Lets the user type free-text feedback and sends it to the server together with the stored mobile
 * number, a fixed app code and an empty variety name. The activity acts as the View for
 * FeedbackPresenter: it builds the request JSON, the presenter shows progress and passes the
 * request to the API model, and the outcome comes back through hideProgress plus
 * setViewAfterFeedbackSubmit or onResponseFailure. onCreate must run init first, because every
 * request goes through the presenter created there. The two product-request methods are a separate
 * path that fills the searchable spinner with variety names through setBuyerProductsToView. A
 * successful submit ends in a dialog that opens the home activity.
 */
package com.privivan.retail.growmandi.growmandi.view.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.AddCategoryModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.GeneralMaster;
import com.privivan.retail.growmandi.growonline.utils.MySpinnerAdapter;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.SearchableSpinner;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivityGrowMandi extends BaseActivity implements View.OnClickListener, FeedbackPresenterViewModel.View {
    Context context;
    /**
     * Backs the spinner adapter; cleared and refilled with one entry per product each time a
     * non-empty product list arrives.
     */
    private ArrayList<GeneralMaster> mFilterSKUList=new ArrayList<>();
    SearchableSpinner spinnerProduct;
    EditText et_feedback;
    ProgressBar pb_loading;
    FeedbackPresenter feedbackPresenter;
    Button btn_submit;
    ImageView imgBackButton;
    /**
     * Serialized by createJson into the "csvfile" part of the filtered product request; this class
     * only reads it, so while it is empty the request carries {"Table1": []}.
     */
    ArrayList<AddCategoryModel> addCategoryModelArrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_growmandi);
        // Kept as a field because submitFeedback and the dialog helpers use it, so it has to be
        // set before init wires the listeners.
        context=this;
        init();
        // Resets this shared flag to false each time the screen is created.
        Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT,false);
    }

    private void init() {
        imgBackButton = findViewById(R.id.imgBackButton);
        pb_loading=findViewById(R.id.pb_loading);
        et_feedback=findViewById(R.id.et_feedback);
        btn_submit=findViewById(R.id.btn_submit);
        spinnerProduct=findViewById(R.id.spinnerProduct);

        imgBackButton.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // The presenter holds this activity as its view, so callbacks can reach the widgets found
        // above.
        feedbackPresenter=new FeedbackPresenter(this);
    }

    /**
     * Wraps each category name in its own object under "Table1"; for example, names "A" and "B"
     * give {"Table1":[{"CategoryName":"A"},{"CategoryName":"B"}]}.
     */
    public JsonObject createJson(ArrayList<AddCategoryModel> addCategoryModelArrayList) {
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        for (int i = 0; i < addCategoryModelArrayList.size(); i++) {
            JsonObject jsonObject1 = new JsonObject();
            jsonObject1.addProperty("CategoryName", addCategoryModelArrayList.get(i).getCategoryName());

            jsonArray.add(jsonObject1);

        }
        jsonObject.add("Table1", jsonArray);
        return jsonObject;
    }

    /**
     * Builds the filtered product request: the five flags go into the body unchanged, location is
     * sent as empty strings, and the category list goes in as nested JSON. Offline, the presenter
     * is not called, so no progress is shown; the alert appears and the bar is hidden anyway.
     */
    public void getInitialValueFromServer(int counter, boolean isSortDefaultChecked, boolean isRecentCheckedSort, boolean isDistanceCheckedSort, boolean isRecentCheckedAvailability, boolean isPriceCheckedAvailability) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            JsonObject jsonObjectCSVFile = createJson(addCategoryModelArrayList);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("IsFilterApplied", true);
            jsonObject.addProperty("MobileNumber", Preferences.get(context,Preferences.KEY_MANDIUSER_MOBILENUMBER));
            jsonObject.addProperty("IsAllActiveProducts", true);
            jsonObject.addProperty("Latitude", "");
            jsonObject.addProperty("Longitude", "");
            jsonObject.addProperty("SortProduct", isSortDefaultChecked);
            jsonObject.addProperty("RecentProduct", isRecentCheckedSort);
            jsonObject.addProperty("OldProduct", isDistanceCheckedSort);
            jsonObject.addProperty("RecentAvailability", isRecentCheckedAvailability);
            jsonObject.addProperty("OldAvailability", isPriceCheckedAvailability);
            jsonObject.addProperty("counter", counter);
            jsonObject.add("csvfile", jsonObjectCSVFile);

            feedbackPresenter.requestBuyerProducts(this,jsonObject);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), this);
            pb_loading.setVisibility(View.GONE);
        }
    }
    /**
     * Unfiltered variant of the product request, sending only the filter flag, the mobile number
     * and the all-active flag.
     */
    public void getSpinnerValueFromServer() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("IsFilterApplied", false);
            jsonObject.addProperty("MobileNumber", Preferences.get(this,Preferences.KEY_MANDIUSER_MOBILENUMBER));
            jsonObject.addProperty("IsAllActiveProducts", true);
            feedbackPresenter.requestBuyerProducts(this,jsonObject);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), this);
            pb_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_submit:
                submitFeedback();
                break;
            case R.id.imgBackButton:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // finish() follows the default handling, so the activity closes even if the default back
        // behaviour would not.
        super.onBackPressed();
        finish();
    }


    public void submitFeedback() {
        String mobno=Preferences.get(context,Preferences.KEY_MANDIUSER_MOBILENUMBER);
        String feedback="";

        // Whitespace counts as empty: "   " trims to "", so the field gets an error, takes focus
        // and a warning dialog opens, and no request is sent.
        if (et_feedback.getText()==null || et_feedback.getText().toString().trim().isEmpty()){
            et_feedback.requestFocus();
            et_feedback.setError(getString(R.string.required));

            Utils.showAlertDialog(context.getResources().getString(R.string.warning), "Please Add Feedback", context);
        }
        else {
            feedback=et_feedback.getText().toString().trim();
            JsonObject object = new JsonObject();
            // The spinner selection is not read here; VarietyName is always sent empty.
            object.addProperty("AppCode", "GMANRD");
            object.addProperty("Feedback", feedback);
            object.addProperty("VarietyName", "");
            object.addProperty("MobileNumber", mobno);

            // The network check comes after the JSON is built; offline, only a warning is shown
            // and progress is never started.
            if (NetworkUtils.isNetworkAvailable(context)) {
                feedbackPresenter.submitFeedbackGrowMandi(context,object);
            } else {
                Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.No_internet_connection), context);
            }
        }
    }

    @Override
    public void showProgress() {
        pb_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pb_loading.setVisibility(View.GONE);
    }

    @Override
    public void setBuyerProductsToView(List<ProductModel> buyerProducts) {
        // A null list is ignored without any message; an empty list shows the no-record alert and
        // leaves the earlier spinner contents in place.
        if (buyerProducts!=null){
            if (buyerProducts.size()>0){
                mFilterSKUList.clear();
                for (int i=0;i<buyerProducts.size();i++){
                    GeneralMaster filter_sku_Master = new GeneralMaster();
                    // String.valueOf turns a null variety name into the text "null" rather than
                    // failing.
                    filter_sku_Master.setSku_name(String.valueOf(buyerProducts.get(i).getVarietyName()));

                    mFilterSKUList.add(filter_sku_Master);
                }

                //add spinner data  Product SKU
                MySpinnerAdapter dataAdapter_sku = new MySpinnerAdapter(this,android.R.layout.simple_spinner_dropdown_item, mFilterSKUList);
                dataAdapter_sku.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerProduct.setAdapter(dataAdapter_sku);
            }else {
                Utils.showAlertDialog(getString(R.string.warning), getString(R.string.norecord), this);
            }
        }
    }

    @Override
    public void setViewAfterFeedbackSubmit(MessageUpdateModel messageUpdateModel) {
        // Success is recognised only by this exact, case-sensitive server message; a null model or
        // any other text gets the generic warning.
        if(messageUpdateModel != null && "Feedback Submitted successfully".equals(messageUpdateModel.getMessage())) {
            callDialog();
        }else {
            Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // The presenter has already hidden the progress bar before calling this; hiding it again
        // has no further effect.
        Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);
        pb_loading.setVisibility(View.GONE);
    }

    /**
     * Shows a cancellable success dialog whose OK button starts the home activity; this activity
     * is not finished here.
     */
    private void callDialog() {

        OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder(this);
        builder.setTitle(getString(R.string.success));
        builder.setMessage(getString(R.string.feebacksuccess));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.ok), new com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener() {
            @Override
            public void onClick() {
                builder.setCancelable(true);
                Intent intent = new Intent(context, GrowMandiHomeActivity.class);
                startActivity(intent);
            }
        });
        builder.build();
    }
}
