/*
 * Runs the mobile-number login screen. Typing ten or more characters enables the next arrow, and
 * validation then hands a well-formed number and the stored FCM token to
 * LoginActivityGrowMandiPresenter, whose results come back through the View methods. setDataToView
 * sends a successful reply to the OTP screen, an unknown-member reply to SelectUserActivity and
 * anything else to an error dialog. While the screen is resumed it also listens to the Firebase
 * appVersionCode value and offers a store update when that value differs from the installed
 * version code; the listener is added in onResume and removed in onPause.
 */
package com.privivan.retail.growmandi.growmandi.view.logingrowmandi;

import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.developer.kalert.KAlertDialog;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.view.registergrowmandi.EnterOtpAtRegistrationActivity;
import com.privivan.retail.growmandi.growmandi.view.registergrowmandi.SelectUserActivity;
import com.privivan.retail.growmandi.growonline.adapter.RolesAdapter;
import com.privivan.retail.growmandi.growonline.model.User;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.CheckConnection;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.privivan.retail.growmandi.growonline.view.LanguageActivity;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class LoginActivityGrowMandi extends BaseActivity implements LoginActivityGrowMandiPresenterViewModel.View, View.OnClickListener {

    private static final String TAG = "LoginActivity";
    Button btn_login;
    EditText et_phone;
    LinearLayout rel_mobile;
    ImageView img_clear, img_next,img_language;
    Context context;
    /**
     * Holds the trimmed number from the last validation call and stays empty until validation
     * first runs.
     */
    String mobno = "";
    private LoginActivityGrowMandiPresenter loginActivityGrowMandiPresenter;
    private List<User> userDataList;
    private ProgressBar pbLoading;
    /**
     * role and roleId come from the launching intent's roleType and roleId extras when any extras
     * exist, and from Preferences otherwise. roleId decides whether the register button does
     * anything in onClick.
     */
    String role;
    String roleId;
    KAlertDialog pDialog,pDialogAlertError;
    String newVersion;
    /**
     * The language preference captured in onCreate; onRestart compares the current value against
     * it.
     */
    private String createdLang;
    private DatabaseReference versionRef;
    private ValueEventListener versionListener;
    RolesAdapter rolesAdapter;
    Integer[] colors = null;
    ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final String[] countries = {
            "FARMER",
            "RETAILER",
            "MANDI"
    };
    /**
     * The installed versionCode as a string, compared as text with the Firebase value. It stays
     * empty when the package lookup fails.
     */
    String versionApp = "";
    int activityTestflag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_growmandi);
        context = LoginActivityGrowMandi.this;
        // Captured before the user can leave this screen, so onRestart can detect a language
        // change made while the screen was in the background.
        createdLang = Preferences.get(context, "lang");

        Preferences.saveBool(LoginActivityGrowMandi.this, Preferences.IS_FROM_SEARCH_RESULT, false);

        // If the package lookup fails, versionApp stays empty, so any non-null version read from
        // Firebase differs from it and triggers the update dialog.
        try {
            PackageInfo pInfo = LoginActivityGrowMandi.this.getPackageManager().getPackageInfo(getPackageName(), 0);
             versionApp = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }

        Bundle ext = getIntent().getExtras();

        // When the activity is started with any extras, both role values come from them; a key
        // that is absent yields null. Only an intent with no extras falls back to the saved role.
        if (ext != null) {
            role = ext.getString("roleType");
            roleId = ext.getString("roleId");
            Log.d("fromIntermediate", role + roleId);
        } else {
            role = Preferences.get(context, Preferences.KEY_ROLE_NAME);
            roleId = Preferences.get(context, Preferences.KEY_ROLE_ID);
        }


        initUI();
        loginActivityGrowMandiPresenter = new LoginActivityGrowMandiPresenter(this);

        // The field still holds its layout text here, so the clear icon reflects that text. The
        // setText("") below runs before the TextWatcher is attached, so it changes neither the
        // icons nor the next-arrow listener set in initUI.
        if (et_phone.getText().toString().length() == 0) {
            img_clear.setVisibility(View.INVISIBLE);
        } else {
            img_clear.setVisibility(View.VISIBLE);
        }
        rel_mobile.setBackgroundResource(R.drawable.ic_registration_edittext_border_active);
        et_phone.setText("");
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_phone.setBackgroundResource(R.drawable.ic_registration_edittext_border_active);
                } else {
                    et_phone.setBackgroundResource(R.drawable.ic_registration_edittext_border);
                }
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    img_clear.setVisibility(View.INVISIBLE);
                } else {
                    img_clear.setVisibility(View.VISIBLE);
                }


                // The arrow becomes clickable at ten or more characters: "98765" leaves it
                // inactive and "9876543210" activates it. Removing the listener as well as
                // disabling the view keeps taps from reaching validation while fewer than ten
                // characters are typed.
                if (s.length() < 10) {
                    img_next.setImageDrawable(getResources().getDrawable(R.drawable.ic_registration_inactive_arrow));
                    img_next.setOnClickListener(null);
                    img_next.setEnabled(false);
                } else {
                    img_next.setImageDrawable(getResources().getDrawable(R.drawable.ic_registration_active_arrow));
                    img_next.setOnClickListener(LoginActivityGrowMandi.this);
                    img_next.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The token arrives asynchronously and is saved to Preferences; validation sends whatever
        // token Preferences holds at the moment of the click.
        getToken();
    }

    private void forceUpdate() {
        final FirebaseDatabase database = FirebaseDatabase.getInstance();
        final DatabaseReference myRef = database.getReference("appVersionCode");
        // A fresh listener is registered on every onResume. Keeping this reference and the
        // listener in fields lets onPause remove exactly this pair before the next one is added.
        versionRef = myRef;
        // Read from the database
        myRef.addValueEventListener(versionListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                String value = dataSnapshot.getValue(String.class);
                newVersion = value;
                // Any textual difference triggers the dialog, whether the server value is higher
                // or lower. With versionApp "42", a stored "43" shows the prompt, "42" does not,
                // and a missing node read as null is ignored. The listener fires on each change,
                // so a later change while the screen is resumed can show the dialog again.
                if (newVersion != null && !newVersion.equalsIgnoreCase(versionApp)) {
                    alerForAppUpdate();
                }


            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
            }
        });

    }

    /**
     * Shows an update prompt that back presses and outside taps cannot dismiss. Submit opens the
     * app's store page through the market scheme and falls back to the web store URL when no app
     * handles that scheme; Cancel only closes the prompt. Any exception while building the dialog
     * is swallowed, and the screen carries on without a prompt.
     */
    public void alerForAppUpdate() {
        try {
            LayoutInflater li = getLayoutInflater();
            View promptsView = li.inflate(R.layout.alert_app_update, null);

            final Dialog alertDialog;

            alertDialog = new Dialog(LoginActivityGrowMandi.this);
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(promptsView);
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            TextView btnSubmit,btnCancel;

            btnSubmit = promptsView.findViewById(R.id.but_submt);
            btnCancel = promptsView.findViewById(R.id.but_cancel);

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // Without a network connection the prompt is still dismissed, and an error
                    // alert is shown instead of opening the store.
                    if (CheckConnection.isNetworkAvailable(LoginActivityGrowMandi.this)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                    else {
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), LoginActivityGrowMandi.this);

                    }
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();

        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAnalytics.getInstance().sendPageView(getApplicationContext(), "Login Page");
        forceUpdate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both fields stay null until forceUpdate has run once, hence the check.
        if (versionRef != null && versionListener != null) {
            versionRef.removeEventListener(versionListener);
        }
    }

    /**
     * Coming back to this screen restarts it with the same intent only when the language changed
     * since it was created; otherwise the typed number is kept.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        String lang = Preferences.get(context, "lang");
        // A null language skips the restart. The restarted instance reads the language again in
        // its own onCreate, so createdLang needs no update here.
        if (lang != null && !lang.equals(createdLang)) {
            finish();
            startActivity(getIntent());
        }
    }

    private void initUI() {
        // The loading dialog uses PROGRESS_TYPE. Type 1 is KAlertDialog's error type, which has
        // no named constant here.
        pDialog = new KAlertDialog(context, KAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
        pDialogAlertError = new KAlertDialog(context, 1);
        pDialogAlertError.setCancelable(false);
        rel_mobile = findViewById(R.id.rel_mobile);
        et_phone = findViewById(R.id.et_phone);
        img_next = findViewById(R.id.img_next);
        img_clear = findViewById(R.id.img_clear);
        img_language = findViewById(R.id.img_language);
        TextView btnSignUp = findViewById(R.id.btn_register);

        // All four views share this activity as their click handler, and onClick dispatches on the
        // view id.
        img_language.setOnClickListener(LoginActivityGrowMandi.this);
        img_next.setOnClickListener(LoginActivityGrowMandi.this);
        img_clear.setOnClickListener(LoginActivityGrowMandi.this);
        btnSignUp.setOnClickListener(LoginActivityGrowMandi.this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void validation() {

        mobno = et_phone.getText().toString().trim();
        // The pattern accepts only 8 to 12 digits, and the length check after it raises the
        // minimum to 10. So "12345678" passes the pattern but gets the ten-digit error, while
        // "9876543210" goes on to the network check. The length check measures the field text
        // before trimming.
        final Pattern pattern = Pattern.compile("^\\d{8,12}$");

        if (mobno.equals("")) {
            et_phone.setError(getString(R.string.required));

        } else if (!pattern.matcher(mobno).find()) {
            et_phone.setError(getString(R.string.enterCorrectPhone));
        } else if (et_phone.getText().length() < 10) {
            et_phone.setError(getString(R.string.enter_10_digit));
        } else {

            // The presenter shows the progress dialog itself before it calls the model. When the
            // device is offline the dialog is dismissed here in case it is still visible.
            if (NetworkUtils.isNetworkAvailable(context)) {

                String fcm_token = Preferences.get(context, Preferences.KEY_FCM_TOKEN);
                loginActivityGrowMandiPresenter.requestLoginFromServer(context, mobno, fcm_token);

            } else {
                Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), LoginActivityGrowMandi.this);
                if (pDialog != null) {
                    pDialog.dismiss();
                }
            }
        }
    }

    private void getToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(LoginActivityGrowMandi.this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String mToken = instanceIdResult.getToken();
                        Preferences.save(context, Preferences.KEY_FCM_TOKEN, mToken);
                    }
                });
    }

    @Override
    public void showProgress() {
        if (pDialog != null) {
            pDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    public void setDataToView(MessageUpdateModel messageUpdateModel) {

        // A null model is ignored here; the presenter also filters out null before calling this
        // method.
        if (messageUpdateModel != null) {
            try {
                String responseCode = messageUpdateModel.getStatus();
                String responseMessage = messageUpdateModel.getMessageNewMember();

                // Status comparisons ignore case, so "SUCCESS" counts as success. On success the
                // field text is saved before the OTP screen starts.
                if (responseCode != null && responseCode.equalsIgnoreCase("Success")) {
                    sendCtEvent(true, "Yes");
                    Preferences.save(LoginActivityGrowMandi.this, Preferences.KEY_MANDIUSER_MOBILENUMBER, et_phone.getText().toString());

                    Intent in = new Intent(LoginActivityGrowMandi.this, EnterOtpAtRegistrationActivity.class);
                    startActivity(in);

                } else if (responseCode != null && responseCode.equalsIgnoreCase("failure")) {

                    // A failure whose message contains "Member not exists" is treated as a new
                    // user: the number is saved and SelectUserActivity opens. Any other failure,
                    // and any unrecognised or null status, shows the unauthorized alert.
                    if (responseMessage != null && responseMessage.contains("Member not exists")) {
                        sendCtEvent(false, "No");
                        Preferences.save(LoginActivityGrowMandi.this, Preferences.KEY_MANDIUSER_MOBILENUMBER, et_phone.getText().toString());

                        Intent in = new Intent(LoginActivityGrowMandi.this, SelectUserActivity.class);
                        startActivity(in);
                    } else {
                        sendCtEvent(false, "No");
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.unauthorized), LoginActivityGrowMandi.this);
                    }
                } else {
                    sendCtEvent(false, "No");
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.unauthorized), LoginActivityGrowMandi.this);
                }
            } catch (NullPointerException e) {
                // A NullPointerException from the getters or views is only logged. The screen
                // stays as it was, with progress already hidden by the presenter.
                Log.i("", "Error is " + e.getMessage());
            }

        }
    }

    /**
     * Sends the "Login Page Detail " analytics event. Callers in this class pass true with "Yes"
     * only for a successful login, and false with "No" otherwise. Any isRegister other than "Yes",
     * compared without case, is recorded as "No".
     */
    void sendCtEvent(boolean isSuccess, String isRegister) {
        HashMap<String, Object> mapProperties = new HashMap<>();
        mapProperties.put("login_type", "Mobile Number");
        mapProperties.put("Status", isSuccess == true ? "Success" : "Failed");
        if (isRegister.equalsIgnoreCase("Yes")) {
            mapProperties.put("Is Register", "Yes");
        } else {
            mapProperties.put("Is Register", "No");
        }
        AppAnalytics.getInstance().sendEventWithProperty(context, "Login Page Detail ", mapProperties);
    }

    @Override
    public void setDataAfterLogout(MessageUpdateModel messageUpdateModel) {

    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Every failure the presenter reports is shown as the no-internet message, whatever the
        // throwable is.
        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), LoginActivityGrowMandi.this);
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's view reference turns later model callbacks into no-ops instead
        // of letting them touch this destroyed activity.
        loginActivityGrowMandiPresenter.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_next:
                validation();
                // The click event is logged on every tap, whether or not validation passes.
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Login Button Click");
                break;

            case R.id.img_clear:
                et_phone.setText("");
                break;
            case R.id.img_language:
                Intent intent=new Intent(LoginActivityGrowMandi.this, LanguageActivity.class);
                // When the user returns from LanguageActivity, onRestart recreates this screen
                // only if the saved language changed.
                intent.putExtra("isFromRegistrationFlow",true);
                startActivity(intent);
                break;

            case R.id.btn_register:
                // Registration opens only when roleId is "3"; for any other role this click does
                // nothing. A non-empty typed number is saved first, and when SelectUserActivity
                // returns, onActivityResult reloads the saved number into the field.
                if (roleId.equals("3")) {
                    if (!et_phone.getText().toString().trim().equals("")) {
                        Preferences.save(LoginActivityGrowMandi.this, Preferences.KEY_MANDIUSER_MOBILENUMBER,et_phone.getText().toString());
                    }
                    Intent in = new Intent(LoginActivityGrowMandi.this, SelectUserActivity.class);
                    startActivityForResult(in,2000);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityTestflag++;
        // Any result code for request 2000, including a cancelled one, reloads the saved number
        // and runs validation. That starts a login at once when the number is valid and the
        // network is up.
        if (requestCode == 2000) {
            et_phone.setText(Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            validation();
        }
    }

    int x = 0;
}
