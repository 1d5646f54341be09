/*
 * Drives a sign-up screen. It collects a name, phone number, state, district, taluka, pincode, ID
 * number, profile picture and a user type, checks them in submit, and sends them as one JSON
 * object through the presenter. The presenter answers through the View callbacks: the state,
 * district and taluka replies fill the three shared lists that the picker dialog shows, and a
 * successful registration triggers a login request whose reply opens the OTP screen. While the
 * activity is resumed it tracks the device through the fused location API, started in onResume and
 * stopped in onPause, and uses the geocoded postal code to prefill an empty pincode field. Choices
 * such as user type, role id, mobile number and picked place names are written to Preferences as
 * they are made.
 */
package com.privivan.retail.growmandi.growmandi.view.registergrowmandi;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.InflateException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.RegistrationNewMemberModel;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.logingrowmandi.LoginActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.adapter.CommonAdapter;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.GeneralMaster;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.RecyclerItemClickListener;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.privivan.retail.growmandi.growonline.view.LanguageActivity;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as many things at once: the click handler for every tappable view wired in initUI, the
 * presenter's View, the image picker's result target, and the listener for Play services
 * connection, location and settings results. Most callbacks therefore arrive here and branch on
 * the view id or on the state kept in the fields below.
 */
public class RegistrationActivityGrowMandi extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, IPickResult, GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback, View.OnClickListener, RegistrationActivityGrowMandiPresenterViewModel.View, RadioGroup.OnCheckedChangeListener {
    String TAG = RegistrationActivityGrowMandi.class.getSimpleName();
    private TextView lblheader, lblUserType, txtUserType;
    private ImageView imagecancel;
    private WebView webveiw_terms;
    private Button btn_register;
    private CheckBox checkbox_terms;
    private EditText et_name, et_pincode, et_phone, et_otp, et_district, et_aadhar;
    private ProgressBar pb_loading;
    RadioGroup radioGroupUserType;
    ImageView img_backbtn, imageView_company, imageView_farmer, imageView_fpo, imageView_trading, imageView_other, img_next;
    private RegistrationActivityGrowMandiPresenter registrationActivityGrowMandiPresenter;
    Context context;
    Dialog dialog, dialogUsertype;
    LinearLayout rel_mobile;
    private TextView tv_taluka;
    private TextView textAlreadyRegistered,text_terms_condition;
    private TextView txt_highlight;
    private RelativeLayout layout_taluka, mLayout_state, mLayout_district;
    /**
     * These are the backing lists for the place picker. CommonAdapter receives these same list
     * objects, and the set*ToView callbacks replace their contents in place, so each newly opened
     * picker shows the newest reply.
     */
    ArrayList<StateModel> mStateModel = new ArrayList<>();
    ArrayList<District> mDistrict = new ArrayList<>();
    ArrayList<TalukaModel> mTaluka = new ArrayList<>();
    /**
     * state and district hold the codes of the chosen state and district, which feed
     * requestDistrict and requestTaluka. The matching Name fields hold the display names that
     * submit sends and that Preferences stores.
     */
    String state = "";
    String stateName = "";
    String district = "";
    String districtName = "";
    String talukaName = "";
    String mobileNumber = "";
    /**
     * Becomes 1 once any of the five user-type images in onClick is tapped. submit refuses to send
     * while it is still 0, and nothing in this class sets it back.
     */
    int usertype_flag = 0;
    private TextView mTv_district, mTv_state;
    AppEventsLogger logger;

    /**
     * Characters refused in the name field by filter. Matching uses String.contains, so a single
     * typed character gets a plain membership test, while a longer insert is first tested as a
     * whole substring and then character by character in the loop.
     */
    String blockCharacterSet = "₹+~#^|$%*!@/()-'\":;,?{}=!$^';,?×÷<>{}€£¥₩%~`¤♡♥_|《》¡¿°•○●□■◇◆♧♣▲▼▶◀↑↓←→☆★▪:-);-):-D:-(:'(:O";
    String blockCharacterSetEmoji="'\"\\//\\u";
    /**
     * Installed only on et_name in initUI. Under the InputFilter contract, returning an empty
     * string drops the inserted text and returning null keeps it unchanged.
     */
    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


            if (source != null) {

                // Typing ',' inserts the one-character source ",", which occurs in
                // blockCharacterSet, so it is refused. An empty source, as sent for deletions, is
                // contained in any string and also yields "", which leaves the deletion as it was.
                if (blockCharacterSet.contains(("" + source))) {
                    return "";
                }

            }
            if (source != null) {
                for (int i = start; i < end - 1; ++i) {
                    if(!source.equals(" ")){
                        int type = Character.getType(source.charAt(i));

                        char currentChar = source.charAt(i);
                        if (blockCharacterSet.contains(("" + currentChar))) {
                            return "";
                        }
                        // Characters whose Unicode category is OTHER_SYMBOL, such as ©, are
                        // refused even when they are absent from the block list.
                        if (type == Character.OTHER_SYMBOL) {
                            return "";
                        }
                    }

                }
            }
            return null;
        }
    };
    CircularImageView imgProfile;
    ImageView imgcapture, img_language, img_clear;
    boolean fusedlocationRecieved, GpsEnabled;
    private GoogleApiClient googleApiClient;

    boolean IsGPSEnabled = false;

    /**
     * Timing handed to the LocationRequest, in milliseconds: INTERVAL is the requested update
     * period and FASTEST_INTERVAL the fastest rate the app accepts.
     */
    private static final long INTERVAL = 5000;
    private static final long FASTEST_INTERVAL = 20000;
    private LocationRequest locationRequest;

    String role, roleId;
    String address;
    String taluka;
    /**
     * This is the Play services FusedLocationApi entry point, used with googleApiClient. It needs
     * a connected client, so updates are requested only from onConnected.
     */
    private FusedLocationProviderApi fusedLocationProviderApi =
            LocationServices.FusedLocationApi;
    /**
     * Holds the last fix as latitude and longitude joined by a hyphen; it is built in
     * onLocationChanged.
     */
    public String cordinates = "";
    CardView card_farmer;
    double lati, longi;
    Spinner spinnerRole;
    Button btn_demo;
    TextView txt_corrupt_file;
    /**
     * encodedImage is filled by onPickResult and sent as ProfilePictureUrl. postalcode holds the
     * last postal code found by the geocoder.
     */
    String encodedImage, postalcode;
    /**
     * Role id and label of the chosen user type. They are read from Preferences at start and
     * overwritten by the user-type images or the buyer/seller dialog, and submit sends both.
     */
    String userRoleId, userType;
    /**
     * Language preference at creation time, compared against the current one in onRestart.
     */
    private String createdLang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registeration_growmandi);
        context=this;
        // Read before any UI is built, so onRestart can tell whether LanguageActivity, opened from
        // img_language, changed the language while this screen was stopped.
        createdLang = Preferences.get(context, "lang");
        logger = AppEventsLogger.newLogger(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            role = extras.getString("roleType");
            roleId = extras.getString("roleId");
            //The key argument here must match that used in the other activity
            Log.d("fromIntermediate",role+roleId);
        }else{
            role =Preferences.get(context,Preferences.KEY_ROLE_NAME);
            roleId=Preferences.get(context,Preferences.KEY_ROLE_ID);
        }
        roleId="";
        role="";
        // Earlier saved user type, role id and number are reloaded here. The phone field is still
        // cleared a few lines below, so it starts empty even when mobileNumber is set.
        userRoleId=Preferences.get(RegistrationActivityGrowMandi.this,Preferences.KEY_MANDIUSER_ROLEID);
        userType=Preferences.get(RegistrationActivityGrowMandi.this,Preferences.KEY_MANDIUSER_USERTYPE);
        mobileNumber=Preferences.get(RegistrationActivityGrowMandi.this,Preferences.KEY_MANDIUSER_MOBILENUMBER);

        // Both dialogs are inflated once here and reused. openDialog and openDialogUserType only
        // look up their views and show them.
        dialog = new Dialog(context);
        try {
            dialog.setContentView(R.layout.popup_terms_conditions);
        } catch (InflateException e) {
        }
        dialogUsertype = new Dialog(context);
        dialogUsertype.setContentView(R.layout.popup_usertype_registration);
        // initUI must run before the lines below, which touch rel_mobile, et_phone and img_clear.
        initUI();
        rel_mobile.setBackgroundResource(R.drawable.ic_registration_edittext_border_active);
        et_phone.setText("");
        // Swaps the phone field border between its active and normal drawables as focus moves.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){

                    et_phone.setBackgroundResource(R.drawable.ic_registration_edittext_border_active);
                }
                else {
                    et_phone.setBackgroundResource(R.drawable.ic_registration_edittext_border);
                }
            }
        });

        // The presenter is given this activity as its View, so every reply arrives in the
        // set*ToView, setDataAfterRegistration, setDataToViewLogin or onResponseFailure methods
        // below.
        registrationActivityGrowMandiPresenter =
                new RegistrationActivityGrowMandiPresenter(this);
        // Without a network the user is warned, but requestState is still issued. The progress bar
        // is hidden and FLAG_NOT_TOUCHABLE is cleared so the window takes touches again.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), RegistrationActivityGrowMandi.this);
            pb_loading.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        //spinner data
        bindSpinnerData();
        // Loads the state list. The reply lands in setStateToView and fills mStateModel, which the
        // state picker needs before it has anything to show.
        registrationActivityGrowMandiPresenter.requestState(context);
        // Sets the clear icon for the initial empty text; the watcher below keeps it in step
        // afterwards.
        if (et_phone.getText().toString().length() == 0)
            img_clear.setVisibility(View.INVISIBLE);
        else
            img_clear.setVisibility(View.VISIBLE);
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
                // The next arrow is live only from ten characters on. At 9 characters it gets the
                // inactive image, no listener and is disabled; the tenth character attaches this
                // activity as its listener, so a tap reaches the img_next case in onClick.
                if (s.length() < 10) {
                    img_next.setImageDrawable(getResources().getDrawable(R.drawable.ic_registration_inactive_arrow));
                    img_next.setOnClickListener(null);
                    img_next.setEnabled(false);
                } else {
                    img_next.setImageDrawable(getResources().getDrawable(R.drawable.ic_registration_active_arrow));
                    img_next.setOnClickListener(RegistrationActivityGrowMandi.this);
                    img_next.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Binds every view and routes taps on the tappable ones to onClick. It must run before
     * anything touches these fields. img_next is bound here but gets its listener only from the
     * phone watcher in onCreate.
     */
    private void initUI() {
        rel_mobile=findViewById(R.id.rel_mobile);
        img_language=findViewById(R.id.img_language);
        img_clear=findViewById(R.id.img_clear);
        img_backbtn = findViewById(R.id.img_backbtn);
        imgcapture = findViewById(R.id.imgcapture);
        imgProfile = findViewById(R.id.imgProfile);
        et_name = findViewById(R.id.et_name);
        et_name.setFilters(new InputFilter[]{filter});
        et_pincode = findViewById(R.id.et_pincode);
        et_district = findViewById(R.id.et_district);
        et_phone = findViewById(R.id.et_phone);
        et_otp = findViewById(R.id.et_otp);
        et_aadhar = findViewById(R.id.et_aadhar);
        checkbox_terms = findViewById(R.id.checkbox_terms);
        spinnerRole = findViewById(R.id.spinnerRole);
        layout_taluka = findViewById(R.id.layout_taluka);
        tv_taluka = findViewById(R.id.tv_taluka);
        txt_highlight = findViewById(R.id.txt_highlight);
        text_terms_condition = findViewById(R.id.text_terms_condition);
        mLayout_state = findViewById(R.id.layout_state);
        mTv_state = findViewById(R.id.tv_state);
        mLayout_district = findViewById(R.id.layout_district);
        mTv_district = findViewById(R.id.tv_district);
        textAlreadyRegistered = findViewById(R.id.textAlreadyRegistered);
        txtUserType=findViewById(R.id.txtUserType);
        lblUserType=findViewById(R.id.lblUserType);
        txt_corrupt_file = findViewById(R.id.txt_corrupt_file);
        btn_register = findViewById(R.id.btn_register);
        btn_demo = findViewById(R.id.btn_demo);
        img_next= findViewById(R.id.img_next);

        btn_register.setOnClickListener(this);
        layout_taluka.setOnClickListener(this);
        img_backbtn.setOnClickListener(this);
        img_clear.setOnClickListener(this);
        img_language.setOnClickListener(this);
        textAlreadyRegistered.setOnClickListener(this);
        txt_highlight.setOnClickListener(this);
        imgcapture.setOnClickListener(this);
        text_terms_condition.setOnClickListener(this);
        mLayout_state.setOnClickListener(this);
        mLayout_district.setOnClickListener(this);
        pb_loading = findViewById(R.id.pb_loading);
        pb_loading.setIndeterminate(true);

        imageView_farmer = findViewById(R.id.imageView_farmer);
        imageView_fpo = findViewById(R.id.imageView_fpo);
        imageView_trading = findViewById(R.id.imageView_trading);
        imageView_company = findViewById(R.id.imageView_company);
        imageView_other = findViewById(R.id.imageView_other);
        imageView_farmer.setOnClickListener(this);
        imageView_fpo.setOnClickListener(this);
        imageView_trading.setOnClickListener(this);
        imageView_company.setOnClickListener(this);
        imageView_other.setOnClickListener(this);

    }
    /**
     * Called from onResume. With the GPS provider on, it builds a high-accuracy request and a new
     * GoogleApiClient and starts connecting; location updates begin later in onConnected. With GPS
     * off, it builds a prompt whose positive button opens the system location settings. Any
     * exception is printed and the screen carries on without location.
     */
    private synchronized void startFusedLocationService() {

        try {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // IsGPSEnabled reflects the provider state at this call only. Turning GPS on later is
            // picked up on the next onResume, for example when the user returns from the settings
            // screen.
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                IsGPSEnabled = true;
            } else {
                IsGPSEnabled = false;
            }
            if (IsGPSEnabled) {
                locationRequest = new LocationRequest();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setInterval(INTERVAL);
                // A smallest displacement of 0 means updates are not filtered by distance moved.
                locationRequest.setSmallestDisplacement(0);
                locationRequest.setFastestInterval(FASTEST_INTERVAL);

                // A fresh client is built on every resume. stopFusedApi nulls the previous one on
                // pause, so each resume starts from an empty client field.
                this.googleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();

                if (googleApiClient != null) {
                    try {
                        // connect is asynchronous: success arrives in onConnected and failure in
                        // onConnectionFailed.
                        googleApiClient.connect();
                    } catch (Exception e) {
                        Log.d(TAG, "startFusedLocationService: " + e.toString());
                    }

                }
                GpsEnabled = true;
            } else {
                // Prompt for when GPS is off. The positive button opens the location source
                // settings screen and the negative button does nothing.
                final OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder(this);
                builder.setTitle(getString(R.string.warning)).setMessage("Please enable location and Gps")
                        .setCancelable(false).setPositiveButton(getString(R.string.yes), new OnClickListener() {
                    @Override
                    public void onClick() {
                        builder.setCancelable(true);
                        Intent callGPSSettingIntent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(callGPSSettingIntent);
                    }
                }).setNegativeButton(getString(R.string.no), new OnClickListener() {
                    @Override
                    public void onClick() {

                    }
                }).build();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses startFusedLocationService. Updates are removed before disconnecting, because
     * removeLocationUpdates needs a connected client. The finally block nulls the client and the
     * request even when the client never connected or a call threw, so the next start builds both
     * anew.
     */
    public void stopFusedApi() {

        try {
            if (googleApiClient != null && googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
                googleApiClient.disconnect();
            }
        } catch (Exception e) {

        } finally {
            this.googleApiClient = null;
            this.locationRequest = null;
        }

    }

    /**
     * Left empty: a suspended or failed connection only means no location updates arrive, and the
     * pincode stays as typed.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Reverse-geocodes a single result and returns its postal code. The code is also stored in
     * postalcode. If the lookup throws, or an empty list makes get(0) throw, the catch logs it and
     * the previous value of that field is returned, which is null if no lookup has succeeded yet.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                postalcode = returnedAddress.getPostalCode();
            }
        } catch (Exception e) {
            Log.w("My", "Canont get Address!");
        }

        return postalcode;
    }

    /**
     * Fills spinnerRole with three fixed entries, SELECT, BUY and SELL, coded 0, 1 and 2. submit
     * does not read this spinner; the role comes from the user-type choices instead.
     */
    private void bindSpinnerData() {
        try {
            spinnerRole.setAdapter(null);
            List<GeneralMaster> subDetailList = new ArrayList<>();
            GeneralMaster generalMaster0 = new GeneralMaster("SELECT", "0");
            subDetailList.add(generalMaster0);
            GeneralMaster generalMaster1 = new GeneralMaster("BUY", "1");
            subDetailList.add(generalMaster1);
            GeneralMaster generalMaster2 = new GeneralMaster("SELL", "2");
            subDetailList.add(generalMaster2);
            ArrayAdapter<GeneralMaster> arrayAdapter3 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, subDetailList);
            arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerRole.setAdapter(arrayAdapter3);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a list picker. The mode showStateDialog is 1 for states, 2 for districts and 3 for
     * talukas; it picks the title and tells CommonAdapter which of the three shared lists to show.
     * A tap writes the item's name into txt, stores the code and name in the fields and in
     * Preferences, and for states and districts requests the next level. Picking a state, then a
     * district, then a taluka therefore fills each list in turn.
     */
    public void showMyDialog(final TextView txt, final int showStateDialog) {
        final Dialog dialogEdit = new Dialog(context);
        dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogEdit.setContentView(R.layout.common_dialog);
        RecyclerView recyclerView = dialogEdit.findViewById(R.id.dialog_recyclerList);
        TextView btnCancel = dialogEdit.findViewById(R.id.txtCancel);
        TextView txtTitle = dialogEdit.findViewById(R.id.txtTitle);
        // Any other mode keeps the layout's default title.
        if (showStateDialog == 1) {
            txtTitle.setText(getResources().getString(R.string.select_state));
        }
        if (showStateDialog == 2) {
            txtTitle.setText(getResources().getString(R.string.select_dist));
        }
        if (showStateDialog == 3) {
            txtTitle.setText(getResources().getString(R.string.select_taluka));
        }

        ImageView imgCancel = dialogEdit.findViewById(R.id.imgCancel);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // A new adapter is built on each opening, so the dialog shows whatever the lists hold at
        // that moment. If a district reply has not arrived yet, the district list still holds its
        // previous contents.
        recyclerView.setAdapter(new CommonAdapter(showStateDialog, mStateModel, mDistrict, mTaluka, context));

        dialogEdit.show();
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogEdit.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogEdit.dismiss();
            }
        });
        // Taps are detected with a touch listener on the RecyclerView rather than by the adapter.
        // position indexes the list that matches the mode.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (showStateDialog == 1) {
                    if (mStateModel.get(position).getStateName() != null) {
                        txt.setText(mStateModel.get(position).getStateName());
                        state = mStateModel.get(position).getStateCode();
                        stateName = mStateModel.get(position).getStateName();
                        Preferences.save(context, Preferences.KEY_MANDIUSER_STATE, stateName);
                        // An empty state code skips the district request; the picked name is still
                        // shown and saved.
                        if (!state.equalsIgnoreCase(""))
                            registrationActivityGrowMandiPresenter.requestDistrict(context, state);
                    }
                } else if (showStateDialog == 2) {
                    if (mDistrict.get(position).getDistrictName() != null) {
                        txt.setText(mDistrict.get(position).getDistrictName());
                        district = mDistrict.get(position).getDistrictCode();
                        districtName = mDistrict.get(position).getDistrictName();
                        Preferences.save(context, Preferences.KEY_MANDIUSER_DISTRICT, districtName);
                        // An empty district code skips the taluka request in the same way.
                        if (!district.equalsIgnoreCase(""))
                            registrationActivityGrowMandiPresenter.requestTaluka(context, district);
                    }
                } else if (showStateDialog == 3) {
                    if (mTaluka.get(position).getTalukaName() != null) {
                        txt.setText(mTaluka.get(position).getTalukaName());
                        // Talukas have no further level, so their name is stored as both taluka
                        // and talukaName and no request follows.
                        taluka = mTaluka.get(position).getTalukaName();
                        talukaName = mTaluka.get(position).getTalukaName();
                        Preferences.save(context, Preferences.KEY_MANDIUSER_TALUKA, talukaName);
                    }
                }
                // Drops the placeholder styling and any error set by submit, so an error marker on
                // mTv_state disappears after a valid pick.
                txt.setTextColor(Color.BLACK);
                txt.setError(null);
                dialogEdit.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Shows the buyer/seller chooser over the form. It cannot be dismissed by the back key or an
     * outside tap, only by the cancel icon or a choice. The current userType decides which image
     * starts framed. A choice stores userType and role id 1 for buyer or 2 for seller in both the
     * fields and Preferences, then shows the label on the form. Exceptions are swallowed.
     */
    public void openDialogUserType() {
        try {
            TextView lblheader = dialogUsertype.findViewById(R.id.lblheader);
            ImageView imagecancel = dialogUsertype.findViewById(R.id.imagecancel);
            final ImageView iv_buyer;
            final ImageView iv_seller;
            final TextView tvbuyer;
            final TextView tvseller;
             iv_buyer=dialogUsertype.findViewById(R.id.iv_buyer);
             iv_seller=dialogUsertype.findViewById(R.id.iv_seller);
             tvbuyer=dialogUsertype.findViewById(R.id.tvbuyer);
            tvseller=dialogUsertype.findViewById(R.id.tvseller);
            dialogUsertype.setCancelable(false);
            dialogUsertype.show();
            // The labels are compared case-insensitively with the localized strings. A userType
            // saved under another language matches neither branch, and both images keep their
            // layout backgrounds.
            if (userType.equalsIgnoreCase(getResources().getString(R.string.buyer))){
                iv_buyer.setBackgroundResource(R.drawable.retailerframed);
                iv_seller.setBackgroundResource(R.drawable.marketphoto);
                tvbuyer.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                tvbuyer.setTypeface(tvbuyer.getTypeface(),Typeface.BOLD);
            }else if (userType.equalsIgnoreCase(getResources().getString(R.string.seller))){
                iv_seller.setBackgroundResource(R.drawable.marketplaceframed);
                iv_buyer.setBackgroundResource(R.drawable.retailerphoto);
                tvseller.setTypeface(tvbuyer.getTypeface(),Typeface.BOLD);
                tvbuyer.setTypeface(tvseller.getTypeface(),Typeface.NORMAL);
                tvseller.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                tvbuyer.setTextColor(ContextCompat.getColor(context,R.color.greyDark));

            }
            imagecancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUsertype.dismiss();
                }
            });
            // Listeners are set again on every call because the dialog and its views are reused;
            // each call replaces the previous listener.
            iv_buyer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userType=getResources().getString(R.string.buyer);
                    userRoleId="1";
                    iv_seller.setBackgroundResource(R.drawable.marketphoto);
                    iv_buyer.setBackgroundResource(R.drawable.retailerframed);
                    tvbuyer.setTypeface(tvbuyer.getTypeface(),Typeface.BOLD);
                    tvseller.setTypeface(tvseller.getTypeface(),Typeface.NORMAL);
                    tvbuyer.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                    tvseller.setTextColor(ContextCompat.getColor(context,R.color.greyDark));
                    Preferences.save(context,Preferences.KEY_MANDIUSER_USERTYPE,userType);
                    Preferences.save(context,Preferences.KEY_MANDIUSER_ROLEID,userRoleId);
                    lblUserType.setVisibility(View.VISIBLE);
                    txtUserType.setText(userType);

                    dialogUsertype.dismiss();
                }
            });
            iv_seller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userType=getResources().getString(R.string.seller);
                    userRoleId="2";
                    iv_buyer.setBackgroundResource(R.drawable.retailerphoto);
                    iv_seller.setBackgroundResource(R.drawable.marketplaceframed);
                    tvseller.setTypeface(tvbuyer.getTypeface(),Typeface.BOLD);
                    tvbuyer.setTypeface(tvseller.getTypeface(),Typeface.NORMAL);
                    tvseller.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                    tvbuyer.setTextColor(ContextCompat.getColor(context,R.color.greyDark));
                    Preferences.save(context,Preferences.KEY_MANDIUSER_USERTYPE,userType);
                    Preferences.save(context,Preferences.KEY_MANDIUSER_ROLEID,userRoleId);
                    txtUserType.setText(userType);
                    lblUserType.setVisibility(View.VISIBLE);
                    dialogUsertype.dismiss();
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Shows the terms dialog and loads the terms page for the current language into its WebView.
     * The view lookups and the cancel listener are refreshed on every call.
     */
    public void openDialog() {
        try {
            lblheader = dialog.findViewById(R.id.lblheader);
            imagecancel = dialog.findViewById(R.id.imagecancel);
            webveiw_terms = dialog.findViewById(R.id.webveiw_terms);

            dialog.setCancelable(true);
            dialog.show();
            imagecancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


        } catch (Exception e) {

        }
        // A language preference of en, hi, mr or te picks one of four pages. Any other or missing
        // value keeps the English page set on this line.
        String url = "https://terms.example/API/doc/tnc/en/TandC.html";
        if (Preferences.get(context, "lang") != null && Preferences.get(context, "lang").equalsIgnoreCase("en")) {
            url = "https://terms.example/API/doc/tnc/en/TandC.html";
        } else if (Preferences.get(context, "lang") != null && Preferences.get(context, "lang").equalsIgnoreCase("hi")) {
            url = "https://terms.example/API/doc/tnc/hn/TandC.html";
        } else if (Preferences.get(context, "lang") != null && Preferences.get(context, "lang").equalsIgnoreCase("mr")) {
            url = "https://terms.example/API/doc/tnc/mr/TandC.html";
        } else if (Preferences.get(context, "lang") != null && Preferences.get(context, "lang").equalsIgnoreCase("te")) {
            url = "https://terms.example/API/doc/tnc/te/TandC.html";
        }
        webveiw_terms.loadUrl(url);
    }

    /**
     * Single dispatcher for every view registered in initUI, and for img_next once the phone
     * watcher enables it; it branches on the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // submit runs first and the analytics event is sent afterwards, so the event fires on
            // every tap whether or not submit sent anything.
            case R.id.btn_register:
                submit();
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Registration Button Click");
                break;
            case R.id.img_backbtn:
            onBackPressed();
            break;

            case R.id.img_clear:
            et_phone.setText("");
            break;
            case R.id.img_language:
            Intent intent=new Intent(this, LanguageActivity.class);
            intent.putExtra("isFromRegistrationFlow", true);
            startActivity(intent);
            break;
            // Reached only after the phone watcher attached this listener at ten characters. The
            // typed number is saved to Preferences before the next screen opens.
            case R.id.img_next:
                Preferences.save(RegistrationActivityGrowMandi.this,Preferences.KEY_MANDIUSER_MOBILENUMBER,et_phone.getText().toString());
               startActivity(new Intent(this, SelectUserActivity.class));
               break;
            case R.id.text_terms_condition:
                openDialog();
                break;
            // Requests the camera permission when it is denied, then opens the picker in the same
            // tap. The request is asynchronous, so the picker does not wait for the user's answer.
            // The picked image comes back through onPickResult.
            case R.id.imgcapture:
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
                    ActivityCompat.requestPermissions(RegistrationActivityGrowMandi.this, new String[]{Manifest.permission.CAMERA}, 101);
                try {
                    PickImageDialog.build(new PickSetup()).show(this);
                } catch (Exception e) {
                    if(e.getMessage() !=null)
                        Log.d("PickImageDialog ", "Exception: " + e.getMessage());

                }
                break;
            case R.id.txt_highlight:
                // NEW_TASK with CLEAR_TOP brings up the home screen and clears activities above an
                // existing instance of it in the task.
                Intent intent1 = new Intent(RegistrationActivityGrowMandi.this, GrowMandiHomeActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                break;
            case R.id.textAlreadyRegistered:
                // Passes role and roleId to the login screen under the same extra keys that
                // onCreate reads.
                Intent intent3 = new Intent(RegistrationActivityGrowMandi.this, LoginActivityGrowMandi.class);
                intent3.putExtra("roleType", role);
                intent3.putExtra("roleId", roleId);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent3);
                break;
            // The taluka and district pickers open only after the level above has been chosen.
            // That is judged by the label above no longer equalling its placeholder string;
            // otherwise a warning names the missing level.
            case R.id.layout_taluka:
                if (!mTv_district.getText().toString().equals(getString(R.string.district)))
                    showMyDialog(tv_taluka, 3);
                else {
                    Utils.showAlertDialog(context.getString(R.string.warning),
                            getString(R.string.select_dist), context);
                }
                break;
            case R.id.layout_state:
                showMyDialog(mTv_state, 1);
                break;
            case R.id.layout_district:
                if (!mTv_state.getText().toString().equals(getString(R.string.state)))
                    showMyDialog(mTv_district, 2);
                else {
                    Utils.showAlertDialog(context.getString(R.string.warning),
                            getString(R.string.select_state), context);
                }
                break;
            // Each of the five user-type cases first resets all images to their unselected
            // drawables and then marks the tapped one, so exactly one shows as checked. Role ids
            // are 4 for farmer, 5 for FPO, 6 for traders, 7 for company and 8 for other. Each case
            // saves the label and id to Preferences and sets usertype_flag to 1, which submit
            // requires.
            case R.id.imageView_farmer:
                imageView_farmer.setImageResource(R.drawable.farmern);
                imageView_fpo.setImageResource(R.drawable.fpon);
                imageView_trading.setImageResource(R.drawable.tradingn);
                imageView_company.setImageResource(R.drawable.companyn);
                imageView_other.setImageResource(R.drawable.othern);
                imageView_farmer.setImageResource(R.drawable.checked);
                userType=getResources().getString(R.string.farmer);
                userRoleId="4";
                Preferences.save(context,Preferences.KEY_MANDIUSER_USERTYPE,userType);
                Preferences.save(context,Preferences.KEY_MANDIUSER_ROLEID,userRoleId);
                txtUserType.setText(getResources().getString(R.string.farmer));
                lblUserType.setVisibility(View.VISIBLE);
                usertype_flag=1;
                break;
            case R.id.imageView_fpo:
                imageView_farmer.setImageResource(R.drawable.farmern);
                imageView_fpo.setImageResource(R.drawable.fpon);
                imageView_trading.setImageResource(R.drawable.tradingn);
                imageView_company.setImageResource(R.drawable.companyn);
                imageView_other.setImageResource(R.drawable.othern);
                imageView_fpo.setImageResource(R.drawable.checked);
                userType=getResources().getString(R.string.FPO);
                userRoleId="5";
                Preferences.save(context,Preferences.KEY_MANDIUSER_USERTYPE,userType);
                Preferences.save(context,Preferences.KEY_MANDIUSER_ROLEID,userRoleId);
                lblUserType.setVisibility(View.VISIBLE);
                txtUserType.setText(getResources().getString(R.string.FPO));
                usertype_flag=1;
                break;
            case R.id.imageView_trading:
                imageView_farmer.setImageResource(R.drawable.farmern);
                imageView_fpo.setImageResource(R.drawable.fpon);
                imageView_trading.setImageResource(R.drawable.tradingn);
                imageView_company.setImageResource(R.drawable.companyn);
                imageView_other.setImageResource(R.drawable.othern);
                imageView_trading.setImageResource(R.drawable.checked);
                userType=getResources().getString(R.string.traders);
                userRoleId="6";
                Preferences.save(context,Preferences.KEY_MANDIUSER_USERTYPE,userType);
                Preferences.save(context,Preferences.KEY_MANDIUSER_ROLEID,userRoleId);
                lblUserType.setVisibility(View.VISIBLE);
                txtUserType.setText(getResources().getString(R.string.traders));
                usertype_flag=1;
                break;
            case R.id.imageView_company:
                imageView_farmer.setImageResource(R.drawable.farmern);
                imageView_fpo.setImageResource(R.drawable.fpon);
                imageView_trading.setImageResource(R.drawable.tradingn);
                imageView_company.setImageResource(R.drawable.companyn);
                imageView_other.setImageResource(R.drawable.othern);
                imageView_company.setImageResource(R.drawable.checked);
                userType=getResources().getString(R.string.company);
                userRoleId="7";
                Preferences.save(context,Preferences.KEY_MANDIUSER_USERTYPE,userType);
                Preferences.save(context,Preferences.KEY_MANDIUSER_ROLEID,userRoleId);
                lblUserType.setVisibility(View.VISIBLE);
                txtUserType.setText(getResources().getString(R.string.company));
                usertype_flag=1;
                break;

            case R.id.imageView_other:
                imageView_farmer.setImageResource(R.drawable.farmern);
                imageView_fpo.setImageResource(R.drawable.fpon);
                imageView_trading.setImageResource(R.drawable.tradingn);
                imageView_company.setImageResource(R.drawable.companyn);
                imageView_other.setImageResource(R.drawable.othern);
                imageView_other.setImageResource(R.drawable.checked);
                userType=getResources().getString(R.string.other);
                userRoleId="8";
                Preferences.save(context,Preferences.KEY_MANDIUSER_USERTYPE,userType);
                Preferences.save(context,Preferences.KEY_MANDIUSER_ROLEID,userRoleId);
                lblUserType.setVisibility(View.VISIBLE);
                txtUserType.setText(getResources().getString(R.string.other));
                usertype_flag=1;
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Coming back to this stopped activity recreates it from its original intent only when the
     * language changed since it was created; otherwise typed fields and picked values are kept.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        String lang = Preferences.get(context, "lang");
        if (lang != null && !lang.equals(createdLang)) {
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter cleanup comes first. stopFusedApi runs here again after onPause; with the
        // client already null, it only resets the two fields.
        registrationActivityGrowMandiPresenter.onDestroy();
        try {
            stopFusedApi();
        } catch (Exception e) {

        }
    }

    /**
     * Validates the form in a fixed order and stops at the first failure, marking that field or
     * showing a message. The order is: name present, name at least three characters, a state
     * chosen, a ten-character phone, terms accepted, a user type tapped, and a role id present,
     * whose absence opens the buyer/seller chooser. Only when all pass does it build the JSON body
     * and hand it to the presenter, whose reply arrives in setDataAfterRegistration.
     */
    public void submit() {
        final String fullName = et_name.getText().toString().trim();
        final String phone = et_phone.getText().toString().trim();
        final String pincode = et_pincode.getText().toString().trim();
        final String aadhar = et_aadhar.getText().toString().trim();
        final String district = et_district.getText().toString().trim();
        String letterOnly = fullName.replace("&", "").replace(" ", "").replace(".", "");

        // fullName is already trimmed, so a name made only of spaces counts as empty.
        if (fullName.trim().equals("")) {
            et_name.requestFocus();
            et_name.setError(getString(R.string.required));
        } else if (et_name.getText().toString().trim().length() < 3) {
            et_name.requestFocus();
            et_name.setError(getString(R.string.required) +" "+ getString(R.string.atleastthree));
        } else if (mTv_state.getText().toString().equalsIgnoreCase(getResources().getString(R.string.state))) {
            mTv_state.requestFocus();
            mTv_state.setError(getString(R.string.required));
        } else if (phone.length() != 10) {
            et_phone.requestFocus();
            et_phone.setError(getString(R.string.required));
        } else if (!checkbox_terms.isChecked()) {
            Utils.showAlertDialog(getString(R.string.error), getResources().getString(R.string.please_accept_terms_and_condition), this);
        }else if(usertype_flag==0){
            Toast.makeText(RegistrationActivityGrowMandi.this, context.getString(R.string.choose_your_usertype), Toast.LENGTH_LONG).show();
        } else if (userRoleId.isEmpty()) {
            openDialogUserType();
        }
        else {
            final String taluka = tv_taluka.getText().toString().trim();
            // The length check above already required ten characters; this pattern also requires
            // all of them to be digits. For example, "98765abcde" passes the length test, fails
            // here and gets the enterCorrectPhone error, while "9876543210" matches.
            final String match = "^\\d{8,12}$";
            Pattern p = Pattern.compile(match);
            Matcher m = p.matcher(phone);
            if (m.find()) {
                JsonObject mJsonObject = new JsonObject();
                mJsonObject.addProperty("AppCode", "GMANRD");
                mJsonObject.addProperty("FullName", fullName);
                mJsonObject.addProperty("RoleId", userRoleId);
                mJsonObject.addProperty("State", mTv_state.getText().toString());
                // State is sent as the label text.
                mJsonObject.addProperty("District", districtName);
                mJsonObject.addProperty("Taluka", talukaName);
                mJsonObject.addProperty("Pincode", pincode);
                mJsonObject.addProperty("UserType", userType);
                mJsonObject.addProperty("AdharId", aadhar);
                mJsonObject.addProperty("MobileNumber", phone);
                // The number is saved before the network check, so it is stored even when no
                // request is sent.
                Preferences.save(this, Preferences.KEY_MANDIUSER_MOBILENUMBER, phone);
                // encodedImage stays null until a picture is picked; Gson then records a JsonNull
                // for this property.
                mJsonObject.addProperty("ProfilePictureUrl", encodedImage);
                mJsonObject.addProperty("DeviceToken", Preferences.get(context,Preferences.KEY_FCM_TOKEN));
                // Network is checked again at send time. Without it, the warning shows and the UI
                // is unlocked as in onCreate.
                if (NetworkUtils.isNetworkAvailable(context))
                    registrationActivityGrowMandiPresenter.requestRegisterGrowMandi(context, mJsonObject);
                else {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), RegistrationActivityGrowMandi.this);
                    pb_loading.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            } else {
                et_phone.setError(getString(R.string.enterCorrectPhone));
            }
        }
    }

    @Override
    protected void onResume() {
        // Records a page view and starts location tracking each time the screen comes to the
        // front. onPause stops tracking, so the client lives only while the activity is resumed.
        super.onResume();
        AppAnalytics.getInstance().sendPageView(getApplicationContext(), "Registration Page");
        try {
            startFusedLocationService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            stopFusedApi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(@NonNull Result result) {

    }

    /**
     * Returns true when the view holds any drawable; for a BitmapDrawable, only when its bitmap is
     * also non-null.
     */
    private boolean hasImage(@NonNull ImageView view) {
        Drawable drawable = view.getDrawable();
        boolean hasImage = (drawable != null);

        if (hasImage && (drawable instanceof BitmapDrawable)) {
            hasImage = ((BitmapDrawable) drawable).getBitmap() != null;
        }
        return hasImage;
    }

    @Override
    public void showProgress() {
        pb_loading.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the bar, clears FLAG_NOT_TOUCHABLE so the window accepts touches whether or
     * not the flag was set.
     */
    @Override
    public void hideProgress() {
        pb_loading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * A response containing "Registered successfully" asks for the OTP, and setDataToViewLogin
     * follows that reply. On "already exists", result code 2000 returns the typed number
     * to the caller and the activity finishes.
     */
    @Override
    public void setDataAfterRegistration(RegistrationNewMemberModel registrationNewMemberModel) {
        try {
            String type = registrationNewMemberModel.getType();
            if (!type.contains("Registered successfully")) {
                Log.i("After Registered", "=====>>>>" + type);
                if (type.contains("already exists")) {
                    Preferences.save(RegistrationActivityGrowMandi.this, Preferences.KEY_MANDIUSER_MOBILENUMBER, et_phone.getText().toString());
                    Intent intent = new Intent();
                    intent.putExtra("MESSAGE", et_phone.getText().toString());
                    setResult(2000, intent);
                    finish();
                }
                // Any reply other than success, including the already-exists case after finish,
                // hides the progress bar and re-enables touch.
                pb_loading.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                registrationActivityGrowMandiPresenter.requestLoginFromServer(context, et_phone.getText().toString(), Preferences.get(context, Preferences.KEY_FCM_TOKEN));
            }
        } catch (NullPointerException ex) {
            Log.i("Registration Acitivity", "Exception :" + ex.getMessage());
        }

    }

    @Override
    public void setStateToView(List<StateModel> mStateModelList) {
        // An empty or null reply keeps the previous list, so a failed reload does not wipe choices
        // already on offer.
        if (mStateModelList != null && mStateModelList.size() > 0) {
            mStateModel.clear();
            mStateModel.addAll(mStateModelList);
        }
    }

    @Override
    public void setDistrictToView(List<District> mDistrictList) {
        // Same rule as setStateToView: only a non-empty list replaces mDistrict.
        if (mDistrictList != null && mDistrictList.size() > 0) {
            mDistrict.clear();
            mDistrict.addAll(mDistrictList);
        }
    }

    @Override
    public void setTalukaToView(List<TalukaModel> mTalukaModelList) {
        // Only a non-empty list replaces mTaluka.
        if (mTalukaModelList != null && mTalukaModelList.size() > 0) {
            mTaluka.clear();
            mTaluka.addAll(mTalukaModelList);
        }
    }

    /**
     * Handles the reply to the login request that setDataAfterRegistration issues. A message
     * containing "Success" is shown, logged as the completed-registration event with the message
     * as the method, and the OTP entry screen opens. Any other message shows the unauthorized
     * error, and a null model shows a short toast.
     */
    @Override
    public void setDataToViewLogin(MessageUpdateModel messageModel) {
        try {
            if (messageModel != null) {

                String msg = messageModel.getMessage();
                if ( msg.contains("Success") ) {
                    Utils.showAlertDialog(context.getString(R.string.information), msg, context);
                    logCompleteRegistrationEvent(msg);
                    startActivity(new Intent(this, EnterOtpAtRegistrationActivity.class));
                } else {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.unauthorized), this);
                }
            } else {
                Log.i("Error is ", "RegistrationActivityGrowMandi Null MessageModel");
                Toast.makeText(context, "Getting Empty Details", Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException ex) {
            Log.i("Error is ", "RegistrationActivityGrowMandi Null MessageModel");
        }
    }

    /**
     * Failures only restore the UI: the bar is hidden and touches are re-enabled, with no message
     * shown.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {
        pb_loading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * A result with both a bitmap and a path shows the bitmap and encodes the file at that path
     * into encodedImage via Utils. Otherwise the corrupt-file notice appears with an endless
     * blink, which a later good pick stops with clearAnimation.
     */
    @Override
    public void onPickResult(PickResult r) {
        if (r != null && r.getError()==null) {
            if (r.getBitmap() != null && r.getPath() != null) {
                txt_corrupt_file.clearAnimation();
                txt_corrupt_file.setVisibility(View.GONE);
                imgProfile.setImageBitmap(r.getBitmap());
                encodedImage = Utils.getImageDatadetail(r.getPath());
            } else {
                // Alpha goes from 0 to 1 over three seconds, reversed and repeated forever, so the
                // notice pulses.
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(3000); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                txt_corrupt_file.startAnimation(anim);
                txt_corrupt_file.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(this, r.getError().getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Runs after the connect call in startFusedLocationService succeeds. If GPS is on and a
     * location permission is held, it asks for updates with locationRequest, which then arrive in
     * onLocationChanged. It returns silently only when neither fine nor coarse permission is
     * granted. If GPS is off by now, it asks the settings API to check the request, and the
     * outcome goes to onResult.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                fusedlocationRecieved = false;
                if (googleApiClient != null && googleApiClient.isConnected()) {
                    Log.d(TAG, "Fused api connected: ");
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    fusedLocationProviderApi.requestLocationUpdates(googleApiClient, locationRequest, this);

                }
            } else {
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                builder.setAlwaysShow(true);
                PendingResult<LocationSettingsResult> result =
                        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                result.setResultCallback(this);
            }
        } catch (Exception ex) {
            Log.d(TAG, "onConnected: " + ex.toString());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null)
            return;
        try {
            // A fix at exactly 0.0, 0.0 is ignored and any other pair is kept. For latitude 18.52
            // and longitude 73.85 the coordinates string becomes "18.52-73.85"; a negative
            // longitude of -73.85 gives "18.52--73.85".
            if ((location.getLatitude() != 0.0) || (location.getLongitude() != 0.0)) {
                lati = location.getLatitude();
                longi = location.getLongitude();
                Log.d(TAG, "onLocationChanged: " + String.valueOf(longi));
                cordinates = String.valueOf(lati)
                        + "-" + String.valueOf(longi);
                // Every accepted fix is geocoded, but the result fills the pincode field only
                // while that field is empty. A typed or earlier filled pincode is never
                // overwritten.
                postalcode = getCompleteAddressString(lati, longi);
                Log.d(TAG, "onlocation" + cordinates);

                // Coordinates are stored as strings under the Latitude and Longitude keys.
                Preferences.save(RegistrationActivityGrowMandi.this, "Latitude", String.valueOf(lati));
                Preferences.save(RegistrationActivityGrowMandi.this, "Longitude", String.valueOf(longi));
                if (et_pincode.getText().length() == 0) {
                    et_pincode.setText(postalcode);
                }
            }
        } catch (Exception ex) {
            Log.d(TAG, "onLocationChanged: " + ex.toString());
        }
    }

    /**
     * Sends the Facebook SDK's standard completed-registration event, with the given text as its
     * registration-method parameter.
     */
    public void logCompleteRegistrationEvent(String registrationMethod) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, registrationMethod);
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
    }

}
