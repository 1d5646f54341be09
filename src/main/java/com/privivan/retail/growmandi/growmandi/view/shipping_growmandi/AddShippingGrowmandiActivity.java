/*
 * Drives the add-shipping-address form. On open it fills the name from an optional retailer_name
 * extra, then asks the presenter to load the saved address, which overwrites the fields when it
 * arrives. Submitting checks the fields in a fixed order, stops at the first problem with a
 * focused error, and otherwise sends a JSON body through the presenter. The presenter calls back
 * into showProgress, hideProgress and the setViewAfter methods, and the result message decides
 * between a success dialog that leaves the screen and a warning dialog.
 */
package com.privivan.retail.growmandi.growmandi.view.shipping_growmandi;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

import java.util.regex.Pattern;

public class AddShippingGrowmandiActivity extends BaseActivity implements
    View.OnClickListener, AddShippingGrowmandiActivityPresenterViewModel.View {
  private ImageView img_backbtn;
  private EditText mEt_name, et_address, et_city, et_pinCode, et_email, et_mobile, et_land_line;
  private Button btn_add;
  private AddShippingGrowmandiPresenter addShippingActivityPresenter;
  boolean isFromBundle = false;
  String mno;
  Context context;
  private String TAG = AddShippingGrowmandiActivity.class.getSimpleName();
  ProgressBar pbLoading;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.add_shipping_address);
    context = this;
    // Views must be bound before the presenter is asked for data, because requestAddressData calls
    // showProgress, which uses pbLoading.
    bindViews();
    mno = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
    addShippingActivityPresenter = new AddShippingGrowmandiPresenter(this);

    Bundle bundle = getIntent().getExtras();
    // Any extras at all count as a bundle. Only retailer_name is read, and a missing key leaves
    // the name field empty, since setText treats null as empty text.
    if (bundle != null) {
      isFromBundle = true;
      String retailerName = bundle.getString("retailer_name");
      mEt_name.setText(retailerName);
    }

    // get user address when this page opens
    addShippingActivityPresenter.requestAddressData(context, mno);

  }

  private void bindViews() {
    img_backbtn = findViewById(R.id.img_backbtn);
    mEt_name = findViewById(R.id.et_name);
    et_address = findViewById(R.id.et_address);
    et_city = findViewById(R.id.et_city);
    et_pinCode = findViewById(R.id.et_pinCode);
    et_email = findViewById(R.id.et_email);
    et_mobile = findViewById(R.id.et_mobile);
    et_land_line = findViewById(R.id.et_land_line);
    btn_add = findViewById(R.id.btn_add);
    btn_add.setOnClickListener(this);

    img_backbtn.setOnClickListener(this);

    pbLoading = findViewById(R.id.pb_loading);
  }

  @Override
  public void onClick(final View view) {
    switch (view.getId()) {
      case R.id.img_backbtn:
        onBackPressed();
        break;
      case R.id.btn_add:
        submit();
        // Sent after every tap on the add button, whether validation passed or not.
        AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Cart Page Address Submit Button Click");

    }
  }

  /**
   * Used both by the back image and by the OK button of the success dialog.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }


  /**
   * Checks run in this order and stop at the first failure. Name, address and city must be
   * non-empty, the email must pass Utils.isValidEmail, mobile and pin code must be non-empty, and
   * then the mobile must be 8 to 12 digits. The pin code and land line get no format check, and
   * the land line may be empty.
   */
  public void submit() {
    String name =
        mEt_name.getText().toString().trim();
    String address = et_address.getText().toString().trim();
    String city = et_city.getText().toString().trim();
    String pinCode = et_pinCode.getText().toString().trim();
    String email = et_email.getText().toString().trim();
    String mobile = et_mobile.getText().toString().trim();
    String landLine = et_land_line.getText().toString().trim();
    // The pattern is anchored at both ends, so find acts as a full match. For example, 9876543210
    // (10 digits) passes, while 98765 (5 digits) fails, as does any value with a space or plus
    // sign.
    final Pattern phonePattern = Pattern.compile("^\\d{8,12}$");

    if (name.equals("")) {
      mEt_name.requestFocus();
      mEt_name.setError(getString(R.string.required));
    } else if (address.equals("")) {
      et_address.requestFocus();
      et_address.setError(getString(R.string.required));

    } else if (city.equals("")) {
      et_city.requestFocus();
      et_city.setError(getString(R.string.invalid));
    } else if (!Utils.isValidEmail(email)) {
      et_email.requestFocus();
      et_email.setError(getString(R.string.invalid));
    } else if (mobile.equals("")) {
      et_mobile.requestFocus();
      et_mobile.setError(getString(R.string.required));
    } else if (pinCode.equals("")) {
      et_pinCode.requestFocus();
      et_pinCode.setError(getString(R.string.required));
    } else if (!phonePattern.matcher(mobile).find()) {
      et_mobile.setError(getString(R.string.enterCorrectPhone));
      et_mobile.requestFocus();
    } else {
      // FullName and MobileNumber come from the stored user profile, while ReceiverName and
      // ShipMobile come from the form, so the receiver can differ from the account holder.
      // IsPermanentAddress is always sent as false.
      JsonObject addShippingJsonObje = new JsonObject();
      addShippingJsonObje.addProperty("Pincode", pinCode.trim());
      addShippingJsonObje.addProperty("FullName", Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));
      addShippingJsonObje.addProperty("ShipAddress", address.trim());
      addShippingJsonObje.addProperty("EmailId", email.trim());
      addShippingJsonObje.addProperty("City", city.trim());
      addShippingJsonObje.addProperty("LandLineNumber", landLine.trim());
      addShippingJsonObje.addProperty("IsPermanentAddress", false);
      addShippingJsonObje.addProperty("MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
      addShippingJsonObje.addProperty("ReceiverName", name.trim());
      addShippingJsonObje.addProperty("ShipMobile", mobile.trim());
      addShippingJsonObje.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));

      addShippingActivityPresenter.requestAddressAdd(context, addShippingJsonObje);

    }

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
   * Only a message equal to the exact success text opens the success dialog. Any other message,
   * including one parsed from an error body, is shown as a warning. A null model or a null message
   * shows nothing.
   */
  @Override
  public void setViewAfterAddressAdded(MessageUpdateModel mAddMessageUpdate) {
    if (mAddMessageUpdate != null && mAddMessageUpdate.getMessage() != null) {
      String message = mAddMessageUpdate.getMessage();
      if (message.equals("Shipping Address Added successfully")) {

        // Built as not cancelable, with its OK button calling onBackPressed to leave the form.
        new OoOAlertDialog.Builder(AddShippingGrowmandiActivity.this)
            .setTitle(getString(R.string.success))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok),
                new OnClickListener() {
                  @Override
                  public void onClick() {
                    onBackPressed();
                  }
                }).build();
      } else {
        Utils.showAlertDialog(context.getString(R.string.warning), message, context);
      }
    }
  }

  /**
   * A null model leaves every field as it was, so a prefilled retailer name survives. Otherwise
   * the saved receiver name replaces it. The land line field is never filled from the saved data.
   */
  public void setUserProfileData(GetMandiUserInfoModel getMandiUserInfoModel) {

    if (getMandiUserInfoModel != null) {

      mEt_name.setText(getMandiUserInfoModel.getReceiverName());
      et_address.setText(getMandiUserInfoModel.getShipAddress());
      et_city.setText(getMandiUserInfoModel.getCity());
      et_pinCode.setText(getMandiUserInfoModel.getPincode());
      et_email.setText(getMandiUserInfoModel.getEmailId());
      et_mobile.setText(getMandiUserInfoModel.getShipMobile());
    }

  }

  @Override
  public void setViewAfterGetAddress(GetMandiUserInfoModel getMandiUserInfoModel) {
    setUserProfileData(getMandiUserInfoModel);
  }

  /**
   * Shows a generic warning rather than the throwable's text. Hiding the progress bar again here
   * repeats what the presenter has already done before calling this method.
   */
  @Override
  public void onResponseFailure(Throwable throwable) {
    Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);
    pbLoading.setVisibility(View.GONE);
  }
}
