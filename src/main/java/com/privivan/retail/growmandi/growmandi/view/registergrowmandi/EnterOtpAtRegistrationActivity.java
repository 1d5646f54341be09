/*
 * Runs the OTP step of registration: a 60-second countdown gates the resend link, an SMS Retriever
 * receiver can fill the code field, and a text watcher on that field starts verification through
 * the presenter. Results return through the presenter's view callbacks as a chain. A valid token
 * in setDataToView is stored and triggers a user update, a success reply in setDataAfterUserUpdate
 * triggers a user-details request, and setDataToViewUserInfo saves the profile and role values to
 * Preferences before opening the next screen. The startcount field is the shared gate that lets
 * one verification start at a time. It returns to 1 on failure replies, on resend and on resume.
 */
package com.privivan.retail.growmandi.growmandi.view.registergrowmandi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.DataResponseUpdateProfileNewMemberAPIModel;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ValidateOTPNewMemberModel;
import com.privivan.retail.growmandi.growmandi.smsretriver.interfaces.OtpReceivedInterface;
import com.privivan.retail.growmandi.growmandi.smsretriver.receiver.SmsBroadcastReceiver;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.otpgrowmandi.OtpActivityGrowMandiPresenter;
import com.privivan.retail.growmandi.growmandi.view.otpgrowmandi.OtpActivityGrowMandiPresenterViewModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.privivan.retail.growmandi.growonline.view.LanguageActivity;

import java.util.HashMap;

public class EnterOtpAtRegistrationActivity extends BaseActivity implements View.OnClickListener, OtpActivityGrowMandiPresenterViewModel.View, GoogleApiClient.ConnectionCallbacks,
        OtpReceivedInterface,
        GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = "EnterOtpAtRegistrationDialogFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView txtMobilenumberPref, txtResendCode, txtTimer;
    ImageView img_next,img_language;
    LinearLayout ll_resend_otp;
    LinearLayout ll_otp;
    EditText et_otp;
    CountDownTimer timer;
    /**
     * Gate for verification: 1 means a verify request may start, and 2 means one has been sent and
     * is awaiting its chain of replies.
     */
    int startcount = 1;
    Context context;
    ProgressBar progressBar;
    TextView txt_changeNumber;
    SmsBroadcastReceiver mSmsBroadcastReceiver;
    /**
     * Sent to the home screen as the oldUserType extra.
     */
    int oldUserTypeStatus=0;
    /**
     * Read once in onCreate, before setDataToViewUserInfo rewrites the stored user type, so
     * navigation uses the values held when this screen opened.
     */
    String userType="";
    String userRoleId="";
    /**
     * Analytics properties for the "OTP Submit" event. Keys are overwritten in place, so the event
     * carries the latest "Otp Entered" and "status" values.
     */
    HashMap<String, Object> cleaverTapProperty = new HashMap<>();

    private OtpActivityGrowMandiPresenter otpActivityGrowMandiPresenter;


    public EnterOtpAtRegistrationActivity() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_enter_otp_registration_dialog);
        context = this;

        ll_resend_otp = findViewById(R.id.ll_resend_otp);
        ll_otp = findViewById(R.id.ll_otp);
        img_next = findViewById(R.id.img_next);
        img_language = findViewById(R.id.img_language);
        txt_changeNumber = findViewById(R.id.txt_changeNumber);
        txtMobilenumberPref = findViewById(R.id.txtMobilenumberPref);
        txtResendCode = findViewById(R.id.txtResendCode);
        txtTimer = findViewById(R.id.txtTimer);
        et_otp = findViewById(R.id.et_otp);
        // Role id and user type as stored before verification; together they decide whether
        // setDataToViewUserInfo opens the farmer-count screen.
        userRoleId = Preferences.get(context, Preferences.KEY_MANDIUSER_ROLEID);
        userType = Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE);

        requestSMSPermission();
        registerReceiver(mSmsBroadcastReceiver, new IntentFilter("INTERNET_LOST"));
        setProgressBar();
        setTimer();
        otpActivityGrowMandiPresenter = new OtpActivityGrowMandiPresenter(this);

        // Starts Play Services SMS retrieval. Matching messages arrive as SMS_RETRIEVED_ACTION
        // broadcasts to the receiver registered in initSmsRetriver.
        startSMSListener();
        txtMobilenumberPref.setText(Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER) + " ");

        img_language.setOnClickListener(this);
        txt_changeNumber.setOnClickListener(this);
        et_otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spacing of 1 em spreads the digits apart in the field on every edit.
                et_otp.setLetterSpacing(1f);
                // Verification starts on its own once four or more characters are present, whether
                // typed or filled by onOtpReceived, unless one is already in flight; the "Otp
                // Entered" property records which way it came.
                if (s.length() >= 4 && startcount == 1) {
                    cleaverTapProperty.put("Otp Entered","Manual");
                    if (NetworkUtils.isNetworkAvailable(context)) {

                        startcount = 2;
                        // While the request is sent, the arrow is detached and shows a loader so
                        // it cannot start a second request.
                        img_next.setOnClickListener(null);
                        img_next.setEnabled(false);
                        img_next.setImageDrawable(getResources().getDrawable(R.drawable.ic_registration_verify_otp_loader));
                        // Sends the stored mobile number and the full field text, which may be
                        // longer than four characters.
                        otpActivityGrowMandiPresenter.requestTokenAndVerifyDataFromServer(context, Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER), s.toString());
                    } else {
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                    }
                    // The arrow is restored to its active state right after the request is sent; a
                    // tap then does nothing while startcount is 2.
                    img_next.setOnClickListener(EnterOtpAtRegistrationActivity.this);
                    img_next.setEnabled(true);
                    img_next.setImageDrawable(getResources().getDrawable(R.drawable.ic_registration_active_arrow));
                } else if (s.length() < 4) {
                    img_next.setOnClickListener(null);
                    img_next.setEnabled(false);
                    img_next.setImageDrawable(getResources().getDrawable(R.drawable.ic_registration_inactive_arrow));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_next:
                // Same gate as the text watcher, so a tap and an auto-verify cannot both send a
                // request.
                if (startcount == 1){
                    startcount = 2;
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        otpActivityGrowMandiPresenter.requestTokenAndVerifyDataFromServer(context, Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER), et_otp.getText().toString());
                    } else {
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                    }
                }
                break;
            case R.id.img_language:

                Intent intent = new Intent(EnterOtpAtRegistrationActivity.this,LanguageActivity.class);
                // The flag tells LanguageActivity it was opened from registration.
                intent.putExtra("isFromRegistrationFlow", true);
                startActivity(intent);
                break;
            case R.id.txt_changeNumber:
                // Opens the number-entry screen without finishing this one.
                Intent intent1 = new Intent(context, RegistrationActivityGrowMandi.class);
                startActivity(intent1);
                break;

            case R.id.ll_resend_otp:
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // A resend re-arms the gate so the new code can be verified. The stored FCM
                    // token goes with the mobile number, and the reply arrives in
                    // setDataToViewResend.
                    startcount = 1;
                    String str = Preferences.get(context, Preferences.KEY_FCM_TOKEN);
                    otpActivityGrowMandiPresenter.requestResendFromServer(context, Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER),str);
                } else {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                }
                break;

        }
    }

    @Override
    public void onOtpReceived(String otp) {
        // The receiver hands over the extracted code, which is routed through recivedSms so the
        // field update runs on the UI thread.
        recivedSms(otp);
    }

    @Override
    public void onOtpTimeout() {

    }

    @Override
    public void showProgress() {
        // Called by the presenter around network requests.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setDataAfterUserUpdate(DataResponseUpdateProfileNewMemberAPIModel dataResponseUpdateProfileAPIModel) {
        String messege;
        messege = dataResponseUpdateProfileAPIModel.getMessage();
        // The server reply is matched by substring: an "updated" or "added" reply sets the flag and
        // loads the user profile, and any other text, including null, is shown as an error.
        if (messege != null && messege.contains("Successfuly! Updated")) {
            // Both success texts lead to the same step: mark the profile as updated, then fetch
            // user details, which arrive in setDataToViewUserInfo.
            Preferences.saveBool(this, Preferences.KEY_MANDIUSER_ISPROFILEUPDATED, true);
            otpActivityGrowMandiPresenter.requestUserDetailsFromServer(this, Preferences.get(this, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        } else if (messege != null && messege.contains("Added successfully")) {
            Preferences.saveBool(this, Preferences.KEY_MANDIUSER_ISPROFILEUPDATED, true);
            otpActivityGrowMandiPresenter.requestUserDetailsFromServer(this, Preferences.get(this, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        } else {
            Utils.showAlertDialog(getString(R.string.error), messege, this);
        }
    }


    @Override
    public void setDataToView(ValidateOTPNewMemberModel validateOTPModel, String access_token) {

        if (validateOTPModel != null) {
            // A non-empty JWT means the code was accepted; an empty or null token is treated as a
            // wrong code.
            if (validateOTPModel.getToken() != null && !validateOTPModel.getToken().isEmpty()) {
                Preferences.saveBool(context, Preferences.KEY_IS_VERIFIED, true);
                Preferences.save(context, Preferences.KEY_ACCESS_TOKEN, access_token);
                Preferences.save(context, Preferences.KEY_JWT_TOKEN, validateOTPModel.getToken());
                Preferences.save(context, Preferences.KEY_MEMBER_ID, validateOTPModel.getMemberId());

                // The body is {"server":"mandi","loginActivity":[{"loginToken":<FCM token>}]}; the
                // update reply comes back through setDataAfterUserUpdate.
                JsonObject obj = new JsonObject();
                JsonObject jsonObjLoginToken = new JsonObject();
                JsonArray array = new JsonArray();
                obj.addProperty("server", "mandi");
                jsonObjLoginToken.addProperty("loginToken", Preferences.get(context, Preferences.KEY_FCM_TOKEN));
                array.add(jsonObjLoginToken);
                obj.add("loginActivity", array);

                otpActivityGrowMandiPresenter.requestUserUpdate(context, obj);

            } else {
                // A wrong code re-arms the gate so the user can correct the field and try again.
                startcount = 1;
                cleaverTapProperty.put("status", "Failed");
                AppAnalytics.getInstance().sendEventWithProperty(context, "OTP Submit", cleaverTapProperty);
                Utils.showAlertDialog(getString(R.string.information), getResources().getString(R.string.kindly_enter_correct_otp), context);
            }
        }
    }

    @Override
    public void setDataToViewResend(MessageUpdateModel messageUpdateModel) {

        if (messageUpdateModel != null) {

            String message = messageUpdateModel.getMessage();
            String status = messageUpdateModel.getStatus();

            messageUpdateModel.getMessageNewMember();
            // A null or empty status gets the generic error, while any non-"Success" status shows
            // the server's own message.
            if (status != null && !status.isEmpty()) {

                if (status != null && status.equalsIgnoreCase("Success")) {
                    // On "Success" (any case) a fresh 60-second countdown starts and the resend
                    // link stays hidden and unclickable until it ends.
                    setTimer();
                    txtResendCode.setVisibility(View.GONE);
                    ll_resend_otp.setClickable(false);
                    ll_resend_otp.setOnClickListener(null);
                    txtTimer.setVisibility(View.VISIBLE);
                } else {
                    startcount = 1;
                    Utils.showAlertDialog(context.getString(R.string.information), message, context);
                }
            } else {
                startcount = 1;
                Utils.showAlertDialog(getString(R.string.error), getString(R.string.somethingwentwrong), context);
            }
        }

    }

    @Override
    public void setDataToViewUserInfo(GetMandiUserInfoModel mandiUserModel) {
        // Only a non-empty mobile number counts as a valid profile; a null one takes the error
        // branch.
        if (mandiUserModel != null && !TextUtils.isEmpty(mandiUserModel.getMobileNumber())) {

            Preferences.save(context, Preferences.KEY_MANDIUSER_NAME, mandiUserModel.getFullName());
            Preferences.save(context, Preferences.KEY_MANDIUSER_MOBILENUMBER, mandiUserModel.getMobileNumber());
            Preferences.save(context, Preferences.KEY_MANDIUSER_AADHARID, mandiUserModel.getAdharId());
            Preferences.save(context, Preferences.KEY_MANDIUSER_PROFILEPICTURE, mandiUserModel.getProfilePictureUrl());
            Preferences.save(context, Preferences.KEY_MANDIUSER_DISTRICT, mandiUserModel.getDistrict());
            Preferences.save(context, Preferences.KEY_MANDIUSER_STATE, mandiUserModel.getState());
            Preferences.save(context, Preferences.KEY_MANDIUSER_TALUKA, mandiUserModel.getTaluka());
            // KEY_MANDIUSER_ROLEID is written here with the raw role and then overwritten below
            // with "1" or "2"; the raw value remains in KEY_NEW_USER_ROLEID_VALUE_USERROLEID.
            Preferences.save(context, Preferences.KEY_MANDIUSER_ROLEID, String.valueOf(mandiUserModel.getRoleId()));
            Preferences.save(context, Preferences.KEY_MANDIUSER_PINCODE, mandiUserModel.getPincode());
            Preferences.save(context, Preferences.KEY_NEW_USER_ROLEID_VALUE_USERTYPE, mandiUserModel.getUserType());
            Preferences.save(context, Preferences.KEY_NEW_USER_ROLEID_VALUE_USERROLEID, String.valueOf(mandiUserModel.getRoleId()));
            // Roles 1, 2 and 3 mark an existing role ("0"), and any other role marks "1". For
            // example, role 4 gives "1" and role 3 gives "0".
            if (String.valueOf(mandiUserModel.getRoleId()).equals("2") || (String.valueOf(mandiUserModel.getRoleId()).equals("1") || String.valueOf(mandiUserModel.getRoleId()).equals("3"))) {
                Preferences.save(context, Preferences.KEY_NEW_USER_ROLEID, "0");
            } else {
                Preferences.save(context, Preferences.KEY_NEW_USER_ROLEID, "1");
            }

            // Roles 2 and 4 map to seller (role "2", "Sell") and every other role to buyer (role
            // "1", "Buy"). For example, role 3 maps to "1"/"Buy" and role 4 to "2"/"Sell".
            if (!String.valueOf(mandiUserModel.getRoleId()).equals("2") && !String.valueOf(mandiUserModel.getRoleId()).equals("4")) {
                Preferences.save(context, Preferences.KEY_MANDIUSER_ROLEID, "1");
                Preferences.save(context, Preferences.KEY_MANDIUSER_USERTYPE, "Buy");
            } else {
                Preferences.save(context, Preferences.KEY_MANDIUSER_ROLEID, "2");
                Preferences.save(context, Preferences.KEY_MANDIUSER_USERTYPE, "Sell");
            }

            // Skipping a null value keeps whatever flag is already stored, such as the one set in
            // setDataAfterUserUpdate.
            if (mandiUserModel.getIsProfileUpdated() != null) {
                Preferences.saveBool(context, Preferences.KEY_MANDIUSER_ISPROFILEUPDATED, mandiUserModel.getIsProfileUpdated());
            }
            // After login the bank-details flag is reset to false, while the all-details flag is
            // set to true.
            Preferences.saveBool(context, Preferences.KEY_MANDIUSER_IS_BANK_DETAILS_UPDATED, false);
            Preferences.saveBool(context, Preferences.KEY_IS_ALL_DETAILS_AVAIL, true);

            AppAnalytics.getInstance().onUserLogin(context);
            cleaverTapProperty.put("status", "Success");
            // The check uses the fields read in onCreate. For example, a stored type equal to the
            // FPO string with role "5" opens the farmer-count screen and leaves this activity on
            // the stack.
            if (userType.equalsIgnoreCase(getString(R.string.FPO)) && userRoleId.equalsIgnoreCase("5")) {
                startActivity(new Intent(this, NumbersOfFarmersActivity.class));
            } else {
                Intent mIntent = new Intent(context, GrowMandiHomeActivity.class);
                // These flags clear the task, so Back from home cannot return to the OTP screen.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mIntent.putExtra("oldUserType",oldUserTypeStatus);
                startActivity(mIntent);
            }

        } else {
            cleaverTapProperty.put("status", "Failed");
            startcount = 1;
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.somethingwentwrong), context);
        }
        // Sent on both branches, carrying "Success" or "Failed" together with how the code was
        // entered.
        AppAnalytics.getInstance().sendEventWithProperty(context, "OTP Submit", cleaverTapProperty);
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Any network failure re-arms the gate so another attempt can start.
        startcount = 1;
        Toast.makeText(context, "Something Went Wrong ", Toast.LENGTH_LONG).show();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    public void setProgressBar() {
        // The decor view exists once setContentView has run in onCreate, which calls this method
        // afterwards.
        ViewGroup rootView = (ViewGroup) getWindow().peekDecorView();

        RelativeLayout layout = new RelativeLayout(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);

        // MULTIPLY with red tints the spinner's indeterminate drawable.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);

        rootView.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rootView.invalidate();
    }

    public void setTimer() {
        // Sixty seconds with one-second ticks; while it runs, resend is hidden and unclickable.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                ll_resend_otp.setClickable(false);
                ll_resend_otp.setOnClickListener(null);
                txtResendCode.setVisibility(View.GONE);
                txtTimer.setVisibility(View.VISIBLE);
                // The spinner is hidden only when the field holds exactly four characters and is
                // shown for any other length.
                if (et_otp.getText().toString().length() == 4) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                txtTimer.setVisibility(View.VISIBLE);
                // Integer division gives whole seconds left; for example, 45500 ms shows "45".
                txtTimer.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                txtResendCode.setVisibility(View.VISIBLE);
                // Only when the countdown finishes does the resend row get its click listener.
                ll_resend_otp.setOnClickListener(EnterOtpAtRegistrationActivity.this);
                ll_resend_otp.setClickable(true);
                txtTimer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }

        }.start();
    }


    public void recivedSms(final String msg) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // setText fires the text watcher, which may start verification and put
                    // "Manual". The "Automatic" put runs after it, so an auto-filled code is
                    // recorded as "Automatic".
                    et_otp.setText(msg);
                    cleaverTapProperty.put("Otp Entered","Automatic");
                }
            });

        } catch (Exception e) {
        }
    }

    private void requestSMSPermission() {
        String permissionSMS = Manifest.permission.RECEIVE_SMS;
        int grant = ContextCompat.checkSelfPermission(context, permissionSMS);
        // Asks for RECEIVE_SMS only when it is not yet granted, using request code 1.
        if (grant != PackageManager.PERMISSION_GRANTED) {
            String[] permission_list = new String[1];
            permission_list[0] = permissionSMS;
            ActivityCompat.requestPermissions((Activity) context, permission_list, 1);
        }
    }

    public void startSMSListener() {
        SmsRetrieverClient client = SmsRetriever.getClient(context);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppAnalytics.getInstance().sendPageView(context, "OTP Page");
        // Returning to the screen always allows a fresh verify attempt and registers a new SMS
        // receiver; onPause unregisters it.
        startcount = 1;
        // A new receiver is created and registered on each resume.
        initSmsRetriver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver registered in onResume, keeping registrations paired across
        // pause and resume.
        unregisterReceiver(mSmsBroadcastReceiver);
    }

    public void initSmsRetriver() {

        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        //set google play service for otp listener
        mSmsBroadcastReceiver.setOnOtpListeners(this);
        //set broadcast listener for sms
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(mSmsBroadcastReceiver, intentFilter);

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back after being stopped, for example from LanguageActivity, relaunches the
        // screen with the same intent, so onCreate rebuilds the views, restarts the timer and
        // rereads the stored number.
        finish();
        startActivity(getIntent());
    }

}
