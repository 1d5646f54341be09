/*
 * Lets a user view and save their bank account details. On creation it reads the stored mobile
 * number and asks the presenter to load any saved details, which arrive in setGetBankDetails and
 * fill the form and the record id. On submit, the form is validated and packed into a JSON object
 * with that mobile number and id. It is sent through the presenter only when a network is
 * available. Presenter callbacks toggle the progress bar, show the server message, and close the
 * screen after a save.
 */
package com.privivan.retail.growmandi.growmandi.view.MyBankAccount;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.model.AddBankModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

public class MyBankAccActivity extends BaseActivity implements View.OnClickListener, MyBankActivityGrowMandiPresenterViewModel.View {
    Context context;
    EditText edtAccNo, edtBankName,edtAccHolderName, edtIfscCode;
    RadioButton radioCurrent,radioSaving;
    Button btn_submit;
    ImageView imgBackButton;
    TextView txtContactDetails;
    /**
     * Both start empty. mobileNumber is filled from preferences in onCreate and sent with every
     * save, while btnText is set by setGetBankDetails.
     */
    String mobileNumber = "", btnText = "";
    /**
     * Record id of the loaded bank details, sent as the Id property. It stays 0 until
     * setGetBankDetails receives a record with at least one filled field.
     */
    int id= 0;
    private ProgressBar pbLoading;
    /**
     * Created in onCreate after init, with this activity as its view.
     */
    private MyBankActivityGrowMandiPresenter myBankActivityGrowMandiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_account);
        context = this;
        // Views must be bound before the presenter is used, because requestEditBankDetails calls
        // showProgress, which touches pbLoading.
        init();

        mobileNumber = Preferences.get(this, Preferences.KEY_MANDIUSER_MOBILENUMBER);
        Preferences.saveBool(this,Preferences.IS_FROM_SEARCH_RESULT,false);
        myBankActivityGrowMandiPresenter = new MyBankActivityGrowMandiPresenter(this);
        // The load runs without the network check used on submit. A failure comes back through
        // onResponseFailure.
        myBankActivityGrowMandiPresenter.requestEditBankDetails(this, mobileNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAnalytics.getInstance().sendPageView(getApplicationContext(), "Bank Details");
    }

    private void init() {
        pbLoading = findViewById(R.id.pb_loading);
        imgBackButton = findViewById(R.id.imgBackButton);
        txtContactDetails = findViewById(R.id.txtContactDetails);
        imgBackButton.setOnClickListener(this);
        edtAccNo = findViewById(R.id.edtAccNo);
        edtBankName = findViewById(R.id.edtBankName);
        edtAccHolderName = findViewById(R.id.edtAccHolderName);
        edtIfscCode = findViewById(R.id.edtIfscCode);
        radioCurrent = findViewById(R.id.radioCurrent);
        radioSaving = findViewById(R.id.radioSaving);
        btn_submit = findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBackButton:
                onBackPressed();
                break;
            case R.id.txtContactDetails:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intentcall = new Intent(Intent.ACTION_DIAL);
                intentcall.setData(Uri.parse("tel:" + txtContactDetails.getText().toString()));
                startActivity(intentcall);
                break;
            case R.id.btn_submit:
                // Nothing is built or sent unless every field passes validationBankDetails.
                if (validationBankDetails()) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("AccountNumber", edtAccNo.getText().toString().trim());
                    jsonObject.addProperty("BankName", edtBankName.getText().toString().trim());
                    jsonObject.addProperty("IFSC_Code", edtIfscCode.getText().toString().trim());
                    jsonObject.addProperty("MobileNumber", mobileNumber);
                    jsonObject.addProperty("Id", id);
                    // Branch is always sent as an empty string.
                    jsonObject.addProperty("Branch", "");
                    jsonObject.addProperty("AccountHolderName", edtAccHolderName.getText().toString().trim());
                    // If neither radio button is checked, AccountType is left out of the payload
                    // entirely.
                    if (radioCurrent.isChecked()){
                        jsonObject.addProperty("AccountType", getResources().getString(R.string.current));
                    }else if (radioSaving.isChecked()){
                        jsonObject.addProperty("AccountType", getResources().getString(R.string.saving));
                    }


                    // Without a network, an alert is shown and the presenter is not called, so no
                    // progress bar appears.
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        myBankActivityGrowMandiPresenter.requestAddBankDetails(this, jsonObject);
                    } else {
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), this);
                    }
                }
                // Logged on every submit tap, whether or not validation passed or a request was
                // sent.
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Bank Account Details Submit Button Click");
                break;
        }
    }

    /**
     * Checks holder name, account number, bank name and IFSC code in that order and stops at the
     * first failure, focusing that field and showing the required error on it. Lengths are counted
     * on the untrimmed text. A 9-character account number fails and 10 passes, and an IFSC code
     * needs at least 11 characters. The two names only have to be non-empty, so a single space
     * passes.
     */
    public boolean validationBankDetails() {
        if (edtAccHolderName.getText().toString().equals("")) {
            edtAccHolderName.requestFocus();
            edtAccHolderName.setError(getString(R.string.required));
            return false;
        } else if (edtAccNo.getText().length() < 10) {
            edtAccNo.requestFocus();
            edtAccNo.setError(getString(R.string.required));
            return false;
        } else if (edtBankName.getText().toString().equals("")) {
            edtBankName.requestFocus();
            edtBankName.setError(getString(R.string.required));
            return false;
        } else if (edtIfscCode.getText().length() < 11) {
            edtIfscCode.requestFocus();
            edtIfscCode.setError(getString(R.string.required));
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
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
     * Each non-null field is copied into the form, and any one of them sets btnText to the update
     * label and takes the record id. Account type must be exactly Saving or Current to check a
     * radio button; other values leave both unchecked. The last check runs after the others, so a
     * null account number gives the submit label even when other fields were filled. For example,
     * a record with only a bank name ends with submit but still sets id. An empty response arrives
     * as a fresh AddBankModel, not null.
     */
    @Override
    public void setGetBankDetails(AddBankModel productListModels) {
        if(productListModels.getAccountNumber()!=null){
            edtAccNo.setText(productListModels.getAccountNumber());
            btnText = getResources().getString(R.string.update);
            id = productListModels.getId();
        }
        if(productListModels.getBankName()!=null){
            edtBankName.setText(productListModels.getBankName());
            btnText = getResources().getString(R.string.update);
            id = productListModels.getId();
        }
        if(productListModels.getIFSCCode()!=null){
            edtIfscCode.setText(productListModels.getIFSCCode());
            btnText = getResources().getString(R.string.update);
            id = productListModels.getId();
        }
        if(productListModels.getAccountHolderName()!=null){
            edtAccHolderName.setText(productListModels.getAccountHolderName());
            btnText = getResources().getString(R.string.update);
            id = productListModels.getId();
        }
        if(productListModels.getAccountType()!=null){
            if (productListModels.getAccountType().equals("Saving")){
                radioSaving.setChecked(true);
                btnText = getResources().getString(R.string.update);
                id = productListModels.getId();
            }else if (productListModels.getAccountType().equals("Current")){
                radioCurrent.setChecked(true);
                btnText = getResources().getString(R.string.update);
                id = productListModels.getId();
            }
        }
        if(productListModels.getAccountNumber()==null){
            btnText = getResources().getString(R.string.submit);
        }
    }

    /**
     * Also called with a message parsed from an error body, so the toast and the
     * bank-details-updated flag follow whenever a message is present. The screen closes in every
     * case.
     */
    @Override
    public void setDataAfterAddBankDetails(MessageUpdateModel messageUpdateModel) {
        if (messageUpdateModel!=null && messageUpdateModel.getMessage()!=null){
            Toast.makeText(this, messageUpdateModel.getMessage(), Toast.LENGTH_SHORT).show();
            Preferences.saveBool(this, Preferences.KEY_MANDIUSER_IS_BANK_DETAILS_UPDATED, true);
        }
        onBackPressed();
        hideKeyboard();
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        Toast.makeText(this, "Something Went Wrong ", Toast.LENGTH_LONG).show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        pbLoading.setVisibility(View.GONE);
    }
}
