/*
 * Runs the profile screen where a mandi user reviews and updates their name, address, location,
 * profile picture and role-specific details. Loading is a chain of callbacks. onCreate asks the
 * presenter for states, and the state list then triggers a district request (through getStateId)
 * and a user-details request. The district list triggers a taluka request (through getDistId), and
 * the user details fill the form through setUserProfileData. The state, district and taluka
 * pickers share the three location lists and the code/name fields with those callbacks. submit
 * validates the form, builds one JSON payload per normalised user type and hands it to the
 * presenter. setDataAfterUserUpdate then decides whether to close the screen or route to the
 * bank-details prompt.
 */
package com.privivan.retail.growmandi.growmandi.view.profile;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.appAnalytics.DataTravelInterface;
import com.privivan.retail.growmandi.growmandi.model.AppUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.DataResponseUpdateProfileNewMemberAPIModel;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.WhatsAppNumberAPIResponse;
import com.privivan.retail.growmandi.growonline.adapter.CommonAdapter;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.RecyclerItemClickListener;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.privivan.retail.growmandi.growonline.utils.Preferences.KEY_MANDIUSER_ADDRESS;
import static com.privivan.retail.growmandi.growonline.utils.Preferences.KEY_MANDIUSER_ISPROFILEUPDATED;
import static com.privivan.retail.growmandi.growonline.utils.Preferences.KEY_MANDIUSER_MOBILENUMBER;
import static com.privivan.retail.growmandi.growonline.utils.Preferences.KEY_MANDIUSER_NAME;

/**
 * Each implemented interface routes one kind of event into this activity. IPickResult delivers
 * picked images to onPickResult, and the click listener handles every tappable row and button. The
 * presenter view interface receives network results, and DataTravelInterface receives the button
 * name chosen in the bank-details dialog.
 */
public class MyProfileActivityGrowMandi extends BaseActivity implements IPickResult,
        View.OnClickListener, MyProfileActivityGrowMandiPresenterViewModel.View, DataTravelInterface {

    /**
     * Holds this activity itself, assigned first thing in onCreate, and is used wherever a Context
     * is needed, including inside the anonymous dialog listeners.
     */
    Context context;
    ImageView img_backbtn, imgcapture;
    CircularImageView imgProfile;
    /**
     * Holds the profile picture as text for the ProfilePictureUrl payload field. It is filled
     * either from the server copy in setUserProfileData or from a newly picked image in
     * onPickResult, and stays null until one of those runs.
     */
    String encodedImage;
    private EditText et_name, et_pincode, et_aadhar, et_profession, et_pan, et_email, et_llnumber;
    private TextView tv_taluka, tv_NumberOfFarmers;
    private ProgressBar pb_loading;
    private RelativeLayout mLayout_district, layout_taluka, layout_NumberOfFarmers;
    private TextView txtUserType, txtMobilenumber, mTv_state, mTv_district;
    TextInputLayout inputLayout_pan, inputLayout_profession;
    private AppCompatButton btn_update;
    private EditText et_address, et_city;
    /**
     * Becomes true after the first successfully picked picture and is never reset to false while
     * the activity lives.
     */
    private boolean isUploadPfofile;
    TextView txt_newUserType,txt_newUserRoleNo,txt_corrupt_file;
    Dialog dialogUsertype;
    /**
     * One map is reused for every analytics event sent from this screen, so keys put by an earlier
     * event remain in it for later ones unless overwritten.
     */
    HashMap<String, Object> cleverTapProperty = new HashMap<>();
    String TAG = "MyProfileActivityGrowMandi";
    private MyProfileActivityGrowMandiPresenter profileActivityPresenter;
    /**
     * Holds the taluka code from the most recent picker choice; the matching display name is kept
     * separately in talukaName.
     */
    String taluka = "";
    String userRoleId = "";
    /**
     * Starts with the stored preference value, is replaced by the server's user type in
     * setUserProfileData, and is rewritten in place by submit's normalisation, so the branch
     * chosen in submit depends on the latest of these.
     */
    String userType = "";
    /**
     * Holds the role number as text. It decides which optional inputs are shown in onCreate and
     * which label initUI displays, for example "5" shows the farmer-count card and the FPO label.
     */
    String currentUserRoleNo = "";
    String currentUserType = "";
    /**
     * Holds the mobile number shown under the profile. It takes the server value when non-empty
     * and otherwise falls back to the stored preference.
     */
    String mno = "";
    CardView cardNumberOfFarmers;

    /**
     * These lists back the picker dialogs and the code lookups. The set*ToView callbacks clear and
     * refill them in place rather than replacing the list objects, and a dialog row position
     * indexes straight into the matching list.
     */
    ArrayList<StateModel> mStateModel = new ArrayList<>();
    ArrayList<District> mDistrict = new ArrayList<>();
    ArrayList<TalukaModel> mTaluka = new ArrayList<>();
    ArrayList<String> numberOfFarmersList = new ArrayList<>();
    /**
     * state, district and taluka hold codes sent to the presenter, while the *Name fields hold
     * display names compared in getStateId and getDistId and saved to preferences. An empty code
     * means nothing has been resolved yet.
     */
    String state = "";
    String stateName = "";
    String district = "";
    String districtName = "";
    String talukaName = "";
    /**
     * Mirrors the chosen or server-provided farmer-count option. submit reads the preference copy,
     * not this field.
     */
    String numberOfFarmers = "";
    /**
     * Lists the characters the name filter refuses; any single typed character found in this
     * string is dropped.
     */
    String blockCharacterSet = "~#^|$%*!@/()-'\":;,?{}=!$^';,?×÷<>{}\u20ac\u00a3\u00a5\u20a9%~`\u00a4\u2661\u2665_|\u300a\u300b\u00a1\u00bf\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u25c7\u25c6\u2667\u2663\u25b2\u25bc\u25b6\u25c0\u2191\u2193\u2190\u2192\u2606\u2605\u25aa:-);-):-D:-(:'(:O";
    String blockCharacterSetEmoji = "'\"\\//\\u";

    /**
     * Attached only to the name input. Returning an empty string discards the whole inserted
     * chunk, while returning null keeps it unchanged.
     */
    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // String.contains checks whether the entire inserted text appears inside the blocked
            // set. Typing one "#" gives source "#", which is found, so nothing is inserted. Typing
            // "a" is not found and falls through to the per-character loop.
            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            if (source != null) {
                // The loop walks the inserted characters and rejects the whole insertion as soon
                // as one character is blocked or is a surrogate.
                for (int i = start; i < end - 1; i++) {
                    if (!source.equals(" ")) {
                        int type = Character.getType(source.charAt(i));
                        char ch = source.charAt(i);
                        if (blockCharacterSet.contains(("" + ch))) {
                            return "";
                        }
                        // surrogate halves belong to emoji
                        if (type == Character.SURROGATE) {
                            return "";
                        }
                    }
                }
            }
            // No blocked character or surrogate was found in the checked range, so the framework
            // inserts the source text as typed.
            return null;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because every findViewById there needs this
        // content view.
        setContentView(R.layout.activity_myprofile_growmandi);

        context = this;
        // Resets the search-result flag each time this screen is created, so whatever reads it
        // next starts from false.
        Preferences.saveBool(this, Preferences.IS_FROM_SEARCH_RESULT, false);
        // The presenter receives this activity as its view, which is how the set*ToView,
        // setDataAfterUserUpdate and failure callbacks below get called.
        profileActivityPresenter = new MyProfileActivityGrowMandiPresenter(this);
        dialogUsertype = new Dialog(context);
        // These preference values seed the screen before any network reply. stateName and
        // districtName are what getStateId and getDistId match against once the lists arrive.
        stateName = Preferences.get(context, Preferences.KEY_MANDIUSER_STATE);
        districtName = Preferences.get(context, Preferences.KEY_MANDIUSER_DISTRICT);
        talukaName = Preferences.get(context, Preferences.KEY_MANDIUSER_TALUKA);
        userRoleId = Preferences.get(context, Preferences.KEY_MANDIUSER_ROLEID);
        userType = Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE);
        currentUserRoleNo = Preferences.get(context, Preferences.KEY_NEW_USER_ROLEID_VALUE_USERROLEID);
        currentUserType = Preferences.get(context, Preferences.KEY_NEW_USER_ROLEID_VALUE_USERTYPE);
        // initUI has to run before the visibility checks below and before the offline branch,
        // because inputLayout_profession, cardNumberOfFarmers and pb_loading are only assigned
        // inside it.
        initUI();

        // Role number "8" is the only role that shows the free-text profession input. Its text is
        // sent as otherProfession only in submit's "Other" branch.
        if (currentUserRoleNo.equalsIgnoreCase("8")) {
            inputLayout_profession.setVisibility(View.VISIBLE);
        } else {
            inputLayout_profession.setVisibility(View.GONE);
        }

        // Only role number "5" can see the farmer-count picker, and its choice reaches the payload
        // through the preference that the picker saves.
        if(currentUserRoleNo.equalsIgnoreCase("5")){
            cardNumberOfFarmers.setVisibility(View.VISIBLE);
        }else{
            cardNumberOfFarmers.setVisibility(View.GONE);
        }

        dialogUsertype.setContentView(R.layout.popup_usertype_registration);

        Log.i(TAG, userRoleId + userType);
        // Starts the load chain. Without a connection no state list arrives, so the user details
        // and districts are never requested and the form keeps its preference-based defaults.
        if (NetworkUtils.isNetworkAvailable(context)) {
            profileActivityPresenter.requestState(context);
        } else {
            Utils.showAlertDialog(getString(R.string.error),
                    getString(R.string.No_internet_connection),
                    this);
            // Hides the spinner and clears FLAG_NOT_TOUCHABLE so the window accepts touches again
            // even though no request was made.
            pb_loading.setVisibility(View.GONE);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page view on every resume, not only on first creation, so returning from another
        // screen counts again.
        AppAnalytics.getInstance().sendPageView(getApplicationContext(), "My profile");
    }

    private void initUI() {
        img_backbtn = findViewById(R.id.img_backbtn);
        imgProfile = findViewById(R.id.imgProfile);
        imgcapture = findViewById(R.id.imgcapture);
        et_name = findViewById(R.id.et_name);
        // Only the name field gets the character filter; the address, city and other inputs accept
        // any text.
        et_name.setFilters(new InputFilter[]{filter});
        et_pincode = findViewById(R.id.et_pincode);
        et_aadhar = findViewById(R.id.et_aadhar);
        layout_taluka = findViewById(R.id.layout_taluka);
        layout_NumberOfFarmers = findViewById(R.id.layout_NumberOfFarmers);
        tv_taluka = findViewById(R.id.tv_taluka);
        tv_NumberOfFarmers = findViewById(R.id.tv_NumberOfFarmers);
        // The farmer-count options are loaded here, once, so they are ready before the row can be
        // tapped.
        addNumberOfFarmerListData();
        RelativeLayout layout_state = findViewById(R.id.layout_state);
        mTv_state = findViewById(R.id.tv_state);
        txtUserType = findViewById(R.id.txtUserType);
        txtMobilenumber = findViewById(R.id.txtMobilenumber);
        et_address = findViewById(R.id.et_address);
        et_city = findViewById(R.id.et_city);
        et_profession = findViewById(R.id.et_profession);
        cardNumberOfFarmers = findViewById(R.id.cardNumberOfFarmers);
        et_email = findViewById(R.id.et_email);
        et_pan = findViewById(R.id.et_pan);
        et_llnumber = findViewById(R.id.et_llnumber);
        mLayout_district = findViewById(R.id.layout_district);
        mTv_district = findViewById(R.id.tv_district);
        btn_update = findViewById(R.id.btn_update);
        inputLayout_pan = findViewById(R.id.inputLayout_pan);
        inputLayout_profession = findViewById(R.id.inputLayout_profession);
        txt_newUserType = findViewById(R.id.txtusertypetext);
        txt_corrupt_file=findViewById(R.id.txt_corrupt_file);

        btn_update.setOnClickListener(this);
        layout_taluka.setOnClickListener(this);
        img_backbtn.setOnClickListener(this);
        imgcapture.setOnClickListener(this);
        layout_state.setOnClickListener(this);
        layout_NumberOfFarmers.setOnClickListener(this);
        mLayout_district.setOnClickListener(this);
        pb_loading = findViewById(R.id.pb_loading);
        pb_loading.setIndeterminate(true);
        // A stored user type of exactly "Sell" hides the PAN input. This uses the preference value
        // read in onCreate, before any server data or submit normalisation.
        if (userType.equals("Sell")) {
            inputLayout_pan.setVisibility(View.GONE);
        }

        // The raw type text is shown first, so a role number with no matching case keeps it. A
        // non-numeric role number throws in parseInt, the exception is swallowed and the same text
        // stays.
        try {
            txt_newUserType.setText(""+currentUserType);

            switch (Integer.parseInt(currentUserRoleNo)) {


                case 1:

                    txt_newUserType.setText(getResources().getString(R.string.buyer));

                    break;

                // Role numbers 2, 3 and 4 all show the same farmer label; only numbers 1 to 8
                // change the text.
                case 2:

                    txt_newUserType.setText(getResources().getString(R.string.farmer));

                    break;

                case 3:
                    txt_newUserType.setText(getResources().getString(R.string.farmer));

                    break;

                case 4:
                    txt_newUserType.setText(getResources().getString(R.string.farmer));


                    break;

                case 5:
                    txt_newUserType.setText(getResources().getString(R.string.FPO));

                    break;

                case 6:
                    txt_newUserType.setText(getResources().getString(R.string.traders));


                    break;

                case 7:
                    txt_newUserType.setText(getResources().getString(R.string.company));


                    break;

                case 8:
                    txt_newUserType.setText(getResources().getString(R.string.other));

                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a fresh list dialog on each call. Tapping a row writes that option into the given
     * TextView, into numberOfFarmers and into preferences, then closes the dialog.
     */
    public void showNumberOfFarmersDialog(TextView txt) {

        Dialog dialogEdit = new Dialog(context);
        dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEdit.setContentView(R.layout.common_dialog);

        RecyclerView recyclerView = dialogEdit.findViewById(R.id.dialog_recyclerList);
        TextView cancelText = dialogEdit.findViewById(R.id.txtCancel);
        TextView titleText = dialogEdit.findViewById(R.id.txtTitle);
        titleText.setText(getResources().getString(R.string.number_of_farmers_registered));
        ImageView cancelImage = dialogEdit.findViewById(R.id.imgCancel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Mode 0 with the plain string list is the farmer-count variant of the shared adapter,
        // separate from modes 1 to 3 used by the location picker.
        CommonAdapter commonAdapter = new CommonAdapter(0,numberOfFarmersList, context);
        recyclerView.setAdapter(commonAdapter);
        dialogEdit.show();


        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogEdit.dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEdit.dismiss();
            }
        });

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {

                            txt.setText(numberOfFarmersList.get(position));
                            numberOfFarmers=numberOfFarmersList.get(position);

                        // submit reads this preference key for numberOfFarmers, so the picker must
                        // save here for the choice to reach the payload.
                        Preferences.save(context,Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO,numberOfFarmers);

                        txt.setTextColor(Color.BLACK);
                        // Clears any earlier required-field error so a corrected row no longer
                        // shows it.
                        txt.setError(null);
                        dialogEdit.dismiss();
                    }

                    @Override public void onItemLongClick(View view, int position) {

                    }
                })
        );
    }

    /**
     * showStateDialog selects the list: 1 means states, 2 districts and 3 talukas. The same number
     * sets the title, tells the adapter which list to display and decides which list the tapped
     * position indexes.
     */
    public void showMyDialog(TextView txt, final int showStateDialog) {
        Dialog dialogEdit = new Dialog(context);
        dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEdit.setContentView(R.layout.common_dialog);

        RecyclerView recyclerView = dialogEdit.findViewById(R.id.dialog_recyclerList);
        TextView cancelText = dialogEdit.findViewById(R.id.txtCancel);
        TextView titleText = dialogEdit.findViewById(R.id.txtTitle);
        if (showStateDialog == 1) {
            titleText.setText(getResources().getString(R.string.select_state));
        }
        if (showStateDialog == 2) {
            titleText.setText(getResources().getString(R.string.select_dist));
        }
        if (showStateDialog == 3) {
            titleText.setText(getResources().getString(R.string.select_taluka));
        }
        ImageView cancelImage = dialogEdit.findViewById(R.id.imgCancel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets all three lists plus the mode, so the displayed rows and the lists
        // indexed in onItemClick must stay the same objects. This is why the callbacks refill them
        // in place.
        CommonAdapter commonAdapter = new CommonAdapter(showStateDialog,
                mStateModel,
                mDistrict,
                mTaluka,
                context);
        recyclerView.setAdapter(commonAdapter);
        dialogEdit.show();


        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogEdit.dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEdit.dismiss();
            }
        });

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {

                        // Choosing a state records its code and name and saves the name to
                        // preferences before requesting that state's districts.
                        if (showStateDialog == 1) {

                            txt.setText(mStateModel.get(position).getStateName());
                            state  = mStateModel.get(position).getStateCode();
                            stateName = mStateModel.get(position).getStateName();
                            Preferences.save(context, Preferences.KEY_MANDIUSER_STATE, stateName);
                            // Putting the placeholder text back into the district view matters
                            // because onClick and validation treat a district view equal to that
                            // string as "no district chosen". For example, after switching state,
                            // tapping taluka shows the select-district warning until a new
                            // district is picked.
                            if (!state.equalsIgnoreCase("")) {
                                mTv_district.setHint(getResources().getString(R.string.district));
                                mTv_district.setText(getResources().getString(R.string.district));
                                mTv_district.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));
                                profileActivityPresenter.requestDistrict(context, state);

                            }
                        } else if (showStateDialog == 2) {
                            // Picking a district mirrors the state case one level down. It stores
                            // the code and name, resets the taluka view to its placeholder and
                            // asks for that district's talukas.
                            txt.setText(mDistrict.get(position).getDistrictName());
                            district = mDistrict.get(position).getDistrictCode();
                            districtName = mDistrict.get(position).getDistrictName();
                            Preferences.save(context, Preferences.KEY_MANDIUSER_DISTRICT, districtName);

                            if (!district.equalsIgnoreCase("")) {
                                tv_taluka.setHint(getResources().getString(R.string.taluka));
                                tv_taluka.setText(getResources().getString(R.string.taluka));
                                tv_taluka.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));
                                profileActivityPresenter.requestTaluka(context, district);
                            }
                        } else if (showStateDialog == 3) {

                            // A taluka is the last level, so picking one only records its code and
                            // name without starting another request.
                            txt.setText(mTaluka.get(position).getTalukaName());
                            taluka = mTaluka.get(position).getTalukaCode();
                            talukaName = mTaluka.get(position).getTalukaName();
                            Preferences.save(context, Preferences.KEY_MANDIUSER_TALUKA, talukaName);
                        }

                        // Each picker choice turns the row text black and removes any error left
                        // by validation.
                        txt.setTextColor(Color.BLACK);
                        txt.setError(null);
                        dialogEdit.dismiss();
                    }

                    @Override public void onItemLongClick(View view, int position) {

                    }
                })
        );
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each location row opens its picker only when the level above it
        // has moved off its placeholder text.
        switch (v.getId()) {
            case R.id.btn_update:
                submit();
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Update Information Button Click");
                break;
            case R.id.img_backbtn:
                onBackPressed();
                break;
            case R.id.imgcapture:
                // The permission request runs asynchronously and the image picker opens right
                // after it in every case, without waiting for the user's answer. Request code 101
                // is passed with it.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
                }

                try {
                    // Picker failures are only logged, and only when the exception carries a
                    // message, so the user sees nothing if the dialog cannot open.
                    PickImageDialog.build(new PickSetup()).show(this);
                } catch (Exception ex) {
                    if (ex.getMessage() != null)
                        Log.d("PickImageDialog ", "Exception: " + ex.getMessage());
                }
                break;
            case R.id.layout_state:
                showMyDialog(mTv_state, 1);
                break;
            case R.id.layout_NumberOfFarmers:
                showNumberOfFarmersDialog(tv_NumberOfFarmers);
                break;
            case R.id.layout_district:
                // The state view still reading the placeholder "state" string means no state was
                // picked or loaded, so a warning replaces the district picker.
                if (!mTv_state.getText().toString().equals(getString(R.string.state))) {
                    showMyDialog(mTv_district, 2);
                } else {
                    Utils.showAlertDialog(context.getString(R.string.warning),
                            getString(R.string.select_state), context);
                }
                break;
            case R.id.layout_taluka:
                if (!mTv_district.getText().toString().equals(getString(R.string.district))) {
                    showMyDialog(tv_taluka, 3);
                } else {
                    Utils.showAlertDialog(context.getString(R.string.warning),
                            getString(R.string.select_dist), context);
                }
                break;
        }
    }


    /**
     * Checks the fields top to bottom and stops at the first failure, putting focus and an error
     * on that view. It returns true only when all pass.
     */
    public boolean validation() {
        if (et_name.getText().toString().trim().length() == 0) {
            et_name.requestFocus();
            et_name.setError(getString(R.string.required));
            return false;
        }

        // A trimmed name of "Al" is 2 characters, so it fails here with the
        // required-plus-at-least-three message, while "Ali" passes.
        if (et_name.getText().toString().trim().length() < 3) {
            et_name.requestFocus();
            et_name.setError(getString(R.string.required) + " " + getString(R.string.atleastthree));
            return false;
        }

        String strName = et_name.getText().toString().trim().replace("&", "").replace(" ", "").replace(".", "");
        // Location checks compare the shown text to the placeholder strings ignoring case. A value
        // loaded from the server or the picker counts as filled even though no code may have been
        // resolved for it.
        if (mTv_state.getText().toString().equalsIgnoreCase(getString(R.string.state))) {
            mTv_state.requestFocus();
            mTv_state.setError(getString(R.string.required));
            return false;
        }
        if (mTv_district.getText().toString().equalsIgnoreCase(getString(R.string.district))) {
            mTv_district.requestFocus();
            mTv_district.setError(getString(R.string.required));
            return false;
        }
        if (tv_taluka.getText().toString().equalsIgnoreCase(getString(R.string.taluka))) {
            tv_taluka.requestFocus();
            tv_taluka.setError(getString(R.string.required));
            return false;
        }
        // City, address and pincode check the untrimmed length, so text made only of spaces passes
        // here, although submit trims it before sending.
        if (et_city.getText().length() == 0) {
            et_city.requestFocus();
            et_city.setError(getString(R.string.required));
            return false;
        }
        if (et_address.getText().length() == 0) {
            et_address.requestFocus();
            et_address.setError(getString(R.string.required));
            return false;
        }
        if (et_pincode.getText().length() == 0) {
            et_pincode.requestFocus();
            et_pincode.setError(getString(R.string.required));
            return false;
        }
        return true;
    }

    /**
     * Accepts exactly twelve digits whose first digit is 2 to 9. The ^ and $ anchors make find()
     * behave as a whole-string match, so "234567890123" passes while "123456789012" and
     * "2345678901234" fail.
     */
    public static boolean isValidAdhar(String adharId) {
        String regex = "^[2-9]{1}[0-9]{11}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(adharId);
        return m.find();
    }

    /**
     * Builds the same payload shape for every user type, picked by the normalised userType. The
     * branches differ only in whether a non-empty PAN must match the pattern and in what
     * otherProfession carries.
     */
    public void submit() {


        // Normalises userType before the branches below. "Sell" and "Farmer" become "Sell",
        // "Trader", "Company", "FPO/FPC" and "Other" are kept, and every other value becomes "Buy".
        if (userType.trim().equals("Sell")
                || userType.trim().equals("Farmer")) {
            userType = "Sell";
        } else if (userType.trim().matches("Trader|Company|FPO/FPC|Other")) {
            userType = userType.trim();
        } else {
            userType = "Buy";
        }
        // The inputs are trimmed once here and reused by every branch, so a trailing space typed
        // in the pincode is not sent.
        String name = et_name.getText().toString().trim();
        String pinCode = et_pincode.getText().toString().trim();
        String addr = et_address.getText().toString().trim();
        // The address is saved to preferences before validation, so it is stored even when
        // validation fails and nothing is sent.
        Preferences.save(context, KEY_MANDIUSER_ADDRESS, addr);
        String city = et_city.getText().toString().trim();


        String llnumber = et_llnumber.getText().toString().trim();
        // Describes a PAN as five capital letters, four digits and one capital letter. find()
        // looks anywhere in the text, so "ABCDE1234F" matches, and text with extra characters
        // around such a run also matches.
        Pattern pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
        // With "Sell" the && short-circuits, so validation runs only when the type matches. The
        // later branches call validation() first, which means it runs again in each condition
        // until one type matches.
        if (userType.equals("Sell") && validation()) {
            {

                JsonObject jsonObject = new JsonObject();

                JsonObject obj2 = new JsonObject();
                JsonArray arry2 = new JsonArray();


                // The payload is one top-level object plus an addresses array holding a single
                // primary address object. Several identity fields are always sent as empty strings
                // from this screen.
                jsonObject.addProperty("AppCode", "GMANRD");
                jsonObject.addProperty("firstName", name);
                // The address carries the display names shown in the views, not the state,
                // district and taluka codes resolved by the pickers.
                obj2.addProperty("state", mTv_state.getText().toString());
                obj2.addProperty("district", mTv_district.getText().toString());
                obj2.addProperty("taluka", tv_taluka.getText().toString());
                obj2.addProperty("pincode", pinCode);
                obj2.addProperty("city", city);
                obj2.addProperty("line1", addr);
                obj2.addProperty("type", "primary");
                obj2.addProperty("tag", "farm");

                jsonObject.addProperty("AdharId", "");
                jsonObject.addProperty("EmailId", "");
                jsonObject.addProperty("ReceiverName", "");
                jsonObject.addProperty("ShipMobile", "");
                jsonObject.addProperty("PanNumber", et_pan.getText().toString().trim());
                jsonObject.addProperty("IsPermanentAddress", true);
                jsonObject.addProperty("mobile", Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER));
                // If no picture was loaded or picked, encodedImage is null. Gson's addProperty
                // then stores a JSON null for ProfilePictureUrl instead of omitting it.
                jsonObject.addProperty("ProfilePictureUrl", encodedImage);
                jsonObject.addProperty("server", "mandi");
                jsonObject.addProperty("IsProfileUpdated", true);
                // The farmer count comes from preferences, so it is whatever the picker or the
                // server load saved last, even for roles where the card is hidden.
                jsonObject.addProperty("numberOfFarmers", Preferences.get(context,Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO));
                jsonObject.addProperty("otherProfession", "");
                arry2.add(obj2);
                jsonObject.add("addresses", arry2);

                if (NetworkUtils.isNetworkAvailable(context)) {
                    profileActivityPresenter.requestUserUpdate(context, jsonObject);
                    // The name is saved locally as soon as the request is handed to the presenter,
                    // before the server confirms the update.
                    Preferences.save(context, KEY_MANDIUSER_NAME, name);
                } else {
                    Utils.showAlertDialog(getString(R.string.error),
                            getString(R.string.No_internet_connection),
                            this);
                    pb_loading.setVisibility(View.GONE);
                    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }

        } else if (validation() && userType.equals("Buy")) {
            {

                // Reached when the type normalised to "Buy". No PAN check is made here, so any PAN
                // text is sent as typed.
                JsonObject jsonObject = new JsonObject();

                JsonObject obj2 = new JsonObject();
                JsonArray arry2 = new JsonArray();


                jsonObject.addProperty("AppCode", "GMANRD");
                jsonObject.addProperty("firstName", name);
                obj2.addProperty("state", mTv_state.getText().toString());
                obj2.addProperty("district", mTv_district.getText().toString());
                obj2.addProperty("taluka", tv_taluka.getText().toString());
                obj2.addProperty("pincode", pinCode);
                obj2.addProperty("city", city);
                obj2.addProperty("line1", addr);
                obj2.addProperty("type", "primary");
                obj2.addProperty("tag", "farm");

                jsonObject.addProperty("AdharId", "");
                jsonObject.addProperty("EmailId", "");
                jsonObject.addProperty("ReceiverName", "");
                jsonObject.addProperty("ShipMobile", "");
                jsonObject.addProperty("PanNumber", et_pan.getText().toString().trim());
                jsonObject.addProperty("IsPermanentAddress", true);
                jsonObject.addProperty("mobile", Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER));
                jsonObject.addProperty("ProfilePictureUrl", encodedImage);
                jsonObject.addProperty("server", "mandi");
                jsonObject.addProperty("IsProfileUpdated", true);
                jsonObject.addProperty("numberOfFarmers", Preferences.get(context,Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO));
                jsonObject.addProperty("otherProfession", "");
                // JsonObject keeps one value per key, so adding PanNumber a second time replaces
                // the first entry with the same value.
                jsonObject.addProperty("PanNumber", et_pan.getText().toString().trim());
                arry2.add(obj2);
                jsonObject.add("addresses", arry2);

                if (NetworkUtils.isNetworkAvailable(context)) {
                    profileActivityPresenter.requestUserUpdate(context, jsonObject);
                    Preferences.save(context, KEY_MANDIUSER_NAME, name);
                } else {
                    Utils.showAlertDialog(getString(R.string.error),
                            getString(R.string.No_internet_connection),
                            this);
                    pb_loading.setVisibility(View.GONE);
                    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        } else if (validation() && userType.equals("Farmer")) {

            // A non-empty PAN must contain a pattern match before anything is sent; an empty PAN
            // skips the check.
            if (et_pan.getText().length() != 0) {
                Matcher matcher = pattern.matcher(et_pan.getText().toString().trim());
                boolean pan = matcher.find();
                // On a mismatch only the PAN error and focus are set, and no request is made, so
                // the user stays on the form.
                if (!pan) {
                    et_pan.setError(getResources().getString(R.string.invalid_PAN));
                    et_pan.requestFocus();
                } else {
                    JsonObject jsonObject = new JsonObject();

                    JsonObject obj2 = new JsonObject();
                    JsonArray arry2 = new JsonArray();


                    jsonObject.addProperty("AppCode", "GMANRD");
                    jsonObject.addProperty("firstName", name);
                    obj2.addProperty("state", mTv_state.getText().toString());
                    obj2.addProperty("district", mTv_district.getText().toString());
                    obj2.addProperty("taluka", tv_taluka.getText().toString());
                    obj2.addProperty("pincode", pinCode);
                    obj2.addProperty("city", city);
                    obj2.addProperty("line1", addr);
                    obj2.addProperty("type", "primary");
                    obj2.addProperty("tag", "farm");

                    jsonObject.addProperty("AdharId", "");
                    jsonObject.addProperty("EmailId", "");
                    jsonObject.addProperty("ReceiverName", "");
                    jsonObject.addProperty("ShipMobile", "");
                    jsonObject.addProperty("PanNumber", et_pan.getText().toString().trim());
                    jsonObject.addProperty("IsPermanentAddress", true);
                    jsonObject.addProperty("mobile", Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER));
                    jsonObject.addProperty("ProfilePictureUrl", encodedImage);
                    jsonObject.addProperty("server", "mandi");
                    jsonObject.addProperty("IsProfileUpdated", true);
                    jsonObject.addProperty("numberOfFarmers", Preferences.get(context,Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO));
                    jsonObject.addProperty("otherProfession", "");
                    arry2.add(obj2);
                    jsonObject.add("addresses", arry2);

                    if (NetworkUtils.isNetworkAvailable(context)) {
                        profileActivityPresenter.requestUserUpdate(context, jsonObject);
                        Preferences.save(context, KEY_MANDIUSER_NAME, name);
                    } else {
                        Utils.showAlertDialog(getString(R.string.error),
                                getString(R.string.No_internet_connection),
                                this);
                        pb_loading.setVisibility(View.GONE);
                        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }
            } else {
                // An empty PAN goes out as an empty PanNumber string with the rest of the payload
                // unchanged.
                JsonObject jsonObject = new JsonObject();

                JsonObject obj2 = new JsonObject();
                JsonArray arry2 = new JsonArray();


                jsonObject.addProperty("AppCode", "GMANRD");
                jsonObject.addProperty("firstName", name);
                obj2.addProperty("state", mTv_state.getText().toString());
                obj2.addProperty("district", mTv_district.getText().toString());
                obj2.addProperty("taluka", tv_taluka.getText().toString());
                obj2.addProperty("pincode", pinCode);
                obj2.addProperty("city", city);
                obj2.addProperty("line1", addr);
                obj2.addProperty("type", "primary");
                obj2.addProperty("tag", "farm");

                jsonObject.addProperty("AdharId", "");
                jsonObject.addProperty("EmailId", "");
                jsonObject.addProperty("ReceiverName", "");
                jsonObject.addProperty("ShipMobile", "");
                jsonObject.addProperty("PanNumber", et_pan.getText().toString().trim());
                jsonObject.addProperty("IsPermanentAddress", true);
                jsonObject.addProperty("mobile", Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER));
                jsonObject.addProperty("ProfilePictureUrl", encodedImage);
                jsonObject.addProperty("server", "mandi");
                jsonObject.addProperty("IsProfileUpdated", true);
                jsonObject.addProperty("numberOfFarmers", Preferences.get(context,Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO));
                jsonObject.addProperty("otherProfession", "");
                arry2.add(obj2);
                jsonObject.add("addresses", arry2);

                if (NetworkUtils.isNetworkAvailable(context)) {
                    profileActivityPresenter.requestUserUpdate(context, jsonObject);
                    Preferences.save(context, KEY_MANDIUSER_NAME, name);
                } else {
                    Utils.showAlertDialog(getString(R.string.error),
                            getString(R.string.No_internet_connection),
                            this);
                    pb_loading.setVisibility(View.GONE);
                    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }

        } else if (validation() && userType.equals("Trader")) {

            // Traders follow the same PAN rule: check a non-empty PAN and send when it matches or
            // is empty.
            if (et_pan.getText().length() != 0) {
                Matcher matcher = pattern.matcher(et_pan.getText().toString().trim());
                boolean pan = matcher.find();
                if (!pan) {
                    et_pan.setError(getResources().getString(R.string.invalid_PAN));
                    et_pan.requestFocus();
                } else {
                    JsonObject jsonObject = new JsonObject();

                    JsonObject obj2 = new JsonObject();
                    JsonArray arry2 = new JsonArray();


                    jsonObject.addProperty("AppCode", "GMANRD");
                    jsonObject.addProperty("firstName", name);
                    obj2.addProperty("state", mTv_state.getText().toString());
                    obj2.addProperty("district", mTv_district.getText().toString());
                    obj2.addProperty("taluka", tv_taluka.getText().toString());
                    obj2.addProperty("pincode", pinCode);
                    obj2.addProperty("city", city);
                    obj2.addProperty("line1", addr);
                    obj2.addProperty("type", "primary");
                    obj2.addProperty("tag", "farm");

                    jsonObject.addProperty("AdharId", "");
                    jsonObject.addProperty("EmailId", "");
                    jsonObject.addProperty("ReceiverName", "");
                    jsonObject.addProperty("ShipMobile", "");
                    jsonObject.addProperty("PanNumber", et_pan.getText().toString().trim());
                    jsonObject.addProperty("IsPermanentAddress", true);
                    jsonObject.addProperty("mobile", Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER));
                    jsonObject.addProperty("ProfilePictureUrl", encodedImage);
                    jsonObject.addProperty("server", "mandi");
                    jsonObject.addProperty("IsProfileUpdated", true);
                    jsonObject.addProperty("numberOfFarmers", Preferences.get(context,Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO));
                    jsonObject.addProperty("otherProfession", "");
                    arry2.add(obj2);
                    jsonObject.add("addresses", arry2);

                    if (NetworkUtils.isNetworkAvailable(context)) {
                        profileActivityPresenter.requestUserUpdate(context, jsonObject);
                        Preferences.save(context, KEY_MANDIUSER_NAME, name);
                    } else {
                        Utils.showAlertDialog(getString(R.string.error),
                                getString(R.string.No_internet_connection),
                                this);
                        pb_loading.setVisibility(View.GONE);
                        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }
            } else {
                JsonObject jsonObject = new JsonObject();

                JsonObject obj2 = new JsonObject();
                JsonArray arry2 = new JsonArray();


                jsonObject.addProperty("AppCode", "GMANRD");
                jsonObject.addProperty("firstName", name);
                obj2.addProperty("state", mTv_state.getText().toString());
                obj2.addProperty("district", mTv_district.getText().toString());
                obj2.addProperty("taluka", tv_taluka.getText().toString());
                obj2.addProperty("pincode", pinCode);
                obj2.addProperty("city", city);
                obj2.addProperty("line1", addr);
                obj2.addProperty("type", "primary");
                obj2.addProperty("tag", "farm");

                jsonObject.addProperty("AdharId", "");
                jsonObject.addProperty("EmailId", "");
                jsonObject.addProperty("ReceiverName", "");
                jsonObject.addProperty("ShipMobile", "");
                jsonObject.addProperty("PanNumber", et_pan.getText().toString().trim());
                jsonObject.addProperty("IsPermanentAddress", true);
                jsonObject.addProperty("mobile", Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER));
                jsonObject.addProperty("ProfilePictureUrl", encodedImage);
                jsonObject.addProperty("server", "mandi");
                jsonObject.addProperty("IsProfileUpdated", true);
                jsonObject.addProperty("numberOfFarmers", Preferences.get(context,Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO));
                jsonObject.addProperty("otherProfession", "");
                arry2.add(obj2);
                jsonObject.add("addresses", arry2);

                if (NetworkUtils.isNetworkAvailable(context)) {
                    profileActivityPresenter.requestUserUpdate(context, jsonObject);
                    Preferences.save(context, KEY_MANDIUSER_NAME, name);
                } else {
                    Utils.showAlertDialog(getString(R.string.error),
                            getString(R.string.No_internet_connection),
                            this);
                    pb_loading.setVisibility(View.GONE);
                    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }

        } else if (validation() && userType.equals("Company")) {

            // Companies use the same PAN gate and payload as the trader branch.
            if (et_pan.getText().length() != 0) {
                Matcher matcher = pattern.matcher(et_pan.getText().toString().trim());
                boolean pan = matcher.find();
                if (!pan) {
                    et_pan.setError(getResources().getString(R.string.invalid_PAN));
                    et_pan.requestFocus();
                } else {
                    JsonObject jsonObject = new JsonObject();

                    JsonObject obj2 = new JsonObject();
                    JsonArray arry2 = new JsonArray();


                    jsonObject.addProperty("AppCode", "GMANRD");
                    jsonObject.addProperty("firstName", name);
                    obj2.addProperty("state", mTv_state.getText().toString());
                    obj2.addProperty("district", mTv_district.getText().toString());
                    obj2.addProperty("taluka", tv_taluka.getText().toString());
                    obj2.addProperty("pincode", pinCode);
                    obj2.addProperty("city", city);
                    obj2.addProperty("line1", addr);
                    obj2.addProperty("type", "primary");
                    obj2.addProperty("tag", "farm");
                    jsonObject.addProperty("AdharId", "");
                    jsonObject.addProperty("EmailId", "");
                    jsonObject.addProperty("ReceiverName", "");
                    jsonObject.addProperty("ShipMobile", "");
                    jsonObject.addProperty("PanNumber", et_pan.getText().toString().trim());
                    jsonObject.addProperty("IsPermanentAddress", true);
                    jsonObject.addProperty("mobile", Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER));
                    jsonObject.addProperty("ProfilePictureUrl", encodedImage);
                    jsonObject.addProperty("server", "mandi");
                    jsonObject.addProperty("IsProfileUpdated", true);
                    jsonObject.addProperty("numberOfFarmers", Preferences.get(context,Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO));
                    jsonObject.addProperty("otherProfession", "");
                    arry2.add(obj2);
                    jsonObject.add("addresses", arry2);

                    if (NetworkUtils.isNetworkAvailable(context)) {
                        profileActivityPresenter.requestUserUpdate(context, jsonObject);
                        Preferences.save(context, KEY_MANDIUSER_NAME, name);
                    } else {
                        Utils.showAlertDialog(getString(R.string.error),
                                getString(R.string.No_internet_connection),
                                this);
                        pb_loading.setVisibility(View.GONE);
                        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }
            } else {
                JsonObject jsonObject = new JsonObject();

                JsonObject obj2 = new JsonObject();
                JsonArray arry2 = new JsonArray();


                jsonObject.addProperty("AppCode", "GMANRD");
                jsonObject.addProperty("firstName", name);
                obj2.addProperty("state", mTv_state.getText().toString());
                obj2.addProperty("district", mTv_district.getText().toString());
                obj2.addProperty("taluka", tv_taluka.getText().toString());
                obj2.addProperty("pincode", pinCode);
                obj2.addProperty("city", city);
                obj2.addProperty("line1", addr);
                obj2.addProperty("type", "primary");
                obj2.addProperty("tag", "farm");

                jsonObject.addProperty("AdharId", "");
                jsonObject.addProperty("EmailId", "");
                jsonObject.addProperty("ReceiverName", "");
                jsonObject.addProperty("ShipMobile", "");
                jsonObject.addProperty("PanNumber", et_pan.getText().toString().trim());
                jsonObject.addProperty("IsPermanentAddress", true);
                jsonObject.addProperty("mobile", Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER));
                jsonObject.addProperty("ProfilePictureUrl", encodedImage);
                jsonObject.addProperty("server", "mandi");
                jsonObject.addProperty("IsProfileUpdated", true);
                jsonObject.addProperty("numberOfFarmers", Preferences.get(context,Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO));
                jsonObject.addProperty("otherProfession", "");
                arry2.add(obj2);
                jsonObject.add("addresses", arry2);

                if (NetworkUtils.isNetworkAvailable(context)) {
                    profileActivityPresenter.requestUserUpdate(context, jsonObject);
                    Preferences.save(context, KEY_MANDIUSER_NAME, name);
                } else {
                    Utils.showAlertDialog(getString(R.string.error),
                            getString(R.string.No_internet_connection),
                            this);
                    pb_loading.setVisibility(View.GONE);
                    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }

        } else if (validation() && userType.equals("FPO/FPC")) {

            // FPO/FPC users use the same PAN gate. Their farmer count still comes from
            // preferences.
            if (et_pan.getText().length() != 0) {
                Matcher matcher = pattern.matcher(et_pan.getText().toString().trim());
                boolean pan = matcher.find();
                if (!pan) {
                    et_pan.setError(getResources().getString(R.string.invalid_PAN));
                    et_pan.requestFocus();
                } else {
                    JsonObject jsonObject = new JsonObject();

                    JsonObject obj2 = new JsonObject();
                    JsonArray arry2 = new JsonArray();


                    jsonObject.addProperty("AppCode", "GMANRD");
                    jsonObject.addProperty("firstName", name);
                    obj2.addProperty("state", mTv_state.getText().toString());
                    obj2.addProperty("district", mTv_district.getText().toString());
                    obj2.addProperty("taluka", tv_taluka.getText().toString());
                    obj2.addProperty("pincode", pinCode);
                    obj2.addProperty("city", city);
                    obj2.addProperty("line1", addr);
                    obj2.addProperty("type", "primary");
                    obj2.addProperty("tag", "farm");

                    jsonObject.addProperty("AdharId", "");
                    jsonObject.addProperty("EmailId", "");
                    jsonObject.addProperty("ReceiverName", "");
                    jsonObject.addProperty("ShipMobile", "");
                    jsonObject.addProperty("PanNumber", et_pan.getText().toString().trim());
                    jsonObject.addProperty("IsPermanentAddress", true);
                    jsonObject.addProperty("mobile", Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER));
                    jsonObject.addProperty("ProfilePictureUrl", encodedImage);
                    jsonObject.addProperty("server", "mandi");
                    jsonObject.addProperty("IsProfileUpdated", true);
                    jsonObject.addProperty("numberOfFarmers", Preferences.get(context,Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO));
                    jsonObject.addProperty("otherProfession", "");
                    arry2.add(obj2);
                    jsonObject.add("addresses", arry2);

                    if (NetworkUtils.isNetworkAvailable(context)) {
                        profileActivityPresenter.requestUserUpdate(context, jsonObject);
                        Preferences.save(context, KEY_MANDIUSER_NAME, name);
                    } else {
                        Utils.showAlertDialog(getString(R.string.error),
                                getString(R.string.No_internet_connection),
                                this);
                        pb_loading.setVisibility(View.GONE);
                        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }
            } else {
                JsonObject jsonObject = new JsonObject();

                JsonObject obj2 = new JsonObject();
                JsonArray arry2 = new JsonArray();


                jsonObject.addProperty("AppCode", "GMANRD");
                jsonObject.addProperty("firstName", name);
                obj2.addProperty("state", mTv_state.getText().toString());
                obj2.addProperty("district", mTv_district.getText().toString());
                obj2.addProperty("taluka", tv_taluka.getText().toString());
                obj2.addProperty("pincode", pinCode);
                obj2.addProperty("city", city);
                obj2.addProperty("line1", addr);
                obj2.addProperty("type", "primary");
                obj2.addProperty("tag", "farm");

                jsonObject.addProperty("AdharId", "");
                jsonObject.addProperty("EmailId", "");
                jsonObject.addProperty("ReceiverName", "");
                jsonObject.addProperty("ShipMobile", "");
                jsonObject.addProperty("PanNumber", et_pan.getText().toString().trim());
                jsonObject.addProperty("IsPermanentAddress", true);
                jsonObject.addProperty("mobile", Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER));
                jsonObject.addProperty("ProfilePictureUrl", encodedImage);
                jsonObject.addProperty("server", "mandi");
                jsonObject.addProperty("IsProfileUpdated", true);
                jsonObject.addProperty("numberOfFarmers", Preferences.get(context,Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO));
                jsonObject.addProperty("otherProfession", "");
                arry2.add(obj2);
                jsonObject.add("addresses", arry2);

                if (NetworkUtils.isNetworkAvailable(context)) {
                    profileActivityPresenter.requestUserUpdate(context, jsonObject);
                    Preferences.save(context, KEY_MANDIUSER_NAME, name);
                } else {
                    Utils.showAlertDialog(getString(R.string.error),
                            getString(R.string.No_internet_connection),
                            this);
                    pb_loading.setVisibility(View.GONE);
                    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }

        } else if (validation() && userType.equals("Other")) {

            {
                // "Other" users pass the same PAN gate, and only this branch fills otherProfession
                // from the profession input.
                if (et_pan.getText().length() != 0) {
                    Matcher matcher = pattern.matcher(et_pan.getText().toString().trim());
                    boolean pan = matcher.find();
                    if (!pan) {
                        et_pan.setError(getResources().getString(R.string.invalid_PAN));
                        et_pan.requestFocus();
                    } else {
                        JsonObject jsonObject = new JsonObject();

                        JsonObject obj2 = new JsonObject();
                        JsonArray arry2 = new JsonArray();


                        jsonObject.addProperty("AppCode", "GMANRD");
                        jsonObject.addProperty("firstName", name);
                        obj2.addProperty("state", mTv_state.getText().toString());
                        obj2.addProperty("district", mTv_district.getText().toString());
                        obj2.addProperty("taluka", tv_taluka.getText().toString());
                        obj2.addProperty("pincode", pinCode);
                        obj2.addProperty("city", city);
                        obj2.addProperty("line1", addr);
                        obj2.addProperty("type", "primary");
                        obj2.addProperty("tag", "farm");

                        jsonObject.addProperty("AdharId", "");
                        jsonObject.addProperty("EmailId", "");
                        jsonObject.addProperty("ReceiverName", "");
                        jsonObject.addProperty("ShipMobile", "");
                        jsonObject.addProperty("PanNumber", et_pan.getText().toString().trim());
                        jsonObject.addProperty("IsPermanentAddress", true);
                        jsonObject.addProperty("mobile", Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER));
                        jsonObject.addProperty("ProfilePictureUrl", encodedImage);
                        jsonObject.addProperty("server", "mandi");
                        jsonObject.addProperty("IsProfileUpdated", true);
                        jsonObject.addProperty("numberOfFarmers", Preferences.get(context,Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO));
                        // The profession text is sent untrimmed, unlike the other inputs read at
                        // the top of submit.
                        jsonObject.addProperty("otherProfession", et_profession.getText().toString());
                        arry2.add(obj2);
                        jsonObject.add("addresses", arry2);

                        if (NetworkUtils.isNetworkAvailable(context)) {
                            profileActivityPresenter.requestUserUpdate(context, jsonObject);
                            Preferences.save(context, KEY_MANDIUSER_NAME, name);
                        } else {
                            Utils.showAlertDialog(getString(R.string.error),
                                    getString(R.string.No_internet_connection),
                                    this);
                            pb_loading.setVisibility(View.GONE);
                            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    }
                } else {
                    // An empty PAN in the "Other" branch still sends the profession text alongside
                    // an empty PanNumber.
                    JsonObject jsonObject = new JsonObject();

                    JsonObject obj2 = new JsonObject();
                    JsonArray arry2 = new JsonArray();


                    jsonObject.addProperty("AppCode", "GMANRD");
                    jsonObject.addProperty("firstName", name);
                    obj2.addProperty("state", mTv_state.getText().toString());
                    obj2.addProperty("district", mTv_district.getText().toString());
                    obj2.addProperty("taluka", tv_taluka.getText().toString());
                    obj2.addProperty("pincode", pinCode);
                    obj2.addProperty("city", city);
                    obj2.addProperty("line1", addr);
                    obj2.addProperty("type", "primary");
                    obj2.addProperty("tag", "farm");

                    jsonObject.addProperty("AdharId", "");
                    jsonObject.addProperty("EmailId", "");
                    jsonObject.addProperty("ReceiverName", "");
                    jsonObject.addProperty("ShipMobile", "");
                    jsonObject.addProperty("PanNumber", et_pan.getText().toString().trim());
                    jsonObject.addProperty("IsPermanentAddress", true);
                    jsonObject.addProperty("mobile", Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER));
                    jsonObject.addProperty("ProfilePictureUrl", encodedImage);
                    jsonObject.addProperty("server", "mandi");
                    jsonObject.addProperty("IsProfileUpdated", true);
                    jsonObject.addProperty("numberOfFarmers", Preferences.get(context,Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO));
                    jsonObject.addProperty("otherProfession", et_profession.getText().toString());
                    arry2.add(obj2);
                    jsonObject.add("addresses", arry2);

                    if (NetworkUtils.isNetworkAvailable(context)) {
                        profileActivityPresenter.requestUserUpdate(context, jsonObject);
                        Preferences.save(context, KEY_MANDIUSER_NAME, name);
                    } else {
                        Utils.showAlertDialog(getString(R.string.error),
                                getString(R.string.No_internet_connection),
                                this);
                        pb_loading.setVisibility(View.GONE);
                        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }
            }
        }

        HashMap<String, String> properties = new HashMap<>();
        if (isUploadPfofile) {
            properties.put("Upload Profile Picture", "Yes");
        } else {
            properties.put("Upload Profile Picture", "No");
        }
        properties.put("State", stateName);
        properties.put("District", districtName);
        properties.put("Taluka", talukaName);
        properties.put("Enter City", et_city.getText().toString());
        properties.put("Enter Address", et_address.getText().toString());
        properties.put("Enter Address", et_address.getText().toString());
        properties.put("Enter Pincode", et_pincode.getText().toString());
    }

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling so the activity is closed even when the
        // caller is this class itself, such as after a successful update.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        pb_loading.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the spinner, this clears FLAG_NOT_TOUCHABLE so the screen takes touches again
     * after a request ends.
     */
    @Override
    public void hideProgress() {
        pb_loading.setVisibility(View.GONE);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void setStateToView(List<StateModel> stateList) {
        if (stateList != null && stateList.size() > 0) {
            mStateModel.clear();
            mStateModel.addAll(stateList);
            // The stored state name is resolved to a code first, which may start the district
            // request, and the user details are requested afterwards.
            getStateId(stateName);
            String mnum = Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER);
            profileActivityPresenter.requestUserDetailsFromServer(context, mnum);
        }
    }

    @Override
    public void setDistrictToView(List<District> districtResponse) {

        // After refilling districts, getDistId matches districtName. That name may already have
        // been replaced by the server value if the user details arrived first, so the taluka
        // request uses the newest name either way.
        if (districtResponse != null && districtResponse.size() > 0) {
            mDistrict.clear();
            mDistrict.addAll(districtResponse);
            getDistId(districtName);
        }
    }

    @Override
    public void setTalukaToView(List<TalukaModel> talukaResponse) {

        // The talukas are only stored here and nothing further is requested; an empty reply keeps
        // the previous list.
        if (talukaResponse != null && talukaResponse.size() > 0) {
            mTaluka.clear();
            mTaluka.addAll(talukaResponse);
        }
    }

    /**
     * Rebuilds the four farmer-count options in display order; the third is a fixed range string
     * rather than a resource.
     */
    private void addNumberOfFarmerListData() {
        numberOfFarmersList.clear();
        numberOfFarmersList.add(getResources().getString(R.string.I_am_single_farmer));
        numberOfFarmersList.add(getResources().getString(R.string.less_than_500));
        numberOfFarmersList.add("500-1000");
        numberOfFarmersList.add(getResources().getString(R.string.more_then_1000));
    }


    @Override
    public void setDataToViewAppUpdate(AppUpdateModel response) {
    }


    @Override
    public void setDataToViewWhatsappNumber(WhatsAppNumberAPIResponse whatsAppNumberAPIResponse) {
    }

    /**
     * Decides the outcome by looking for the substrings "Successful" or "successful" in the server
     * message, case-sensitively. For example, "Update Successful" takes the first branch and
     * "update successful" the second.
     */
    @Override
    public void setDataAfterUserUpdate(DataResponseUpdateProfileNewMemberAPIModel dataResponseUpdateProfileNewMemberAPIModel) {
        if (dataResponseUpdateProfileNewMemberAPIModel != null
                && dataResponseUpdateProfileNewMemberAPIModel.getMessage() != null) {
            String msg = dataResponseUpdateProfileNewMemberAPIModel.getMessage();

            // This district preference is saved whenever a message arrives, including the error
            // branch.
            Preferences.save(context, "selectedDistrict", mTv_district.getText().toString());
            if (msg != null && msg.contains("Successful")) {
                Preferences.saveBool(this, KEY_MANDIUSER_ISPROFILEUPDATED, true);
                // On the capitalised success text with bank details present, the event is logged,
                // the screen closes and a toast shows the message. Without bank details, a dialog
                // offers the bank step instead.
                if (Utils.isBankDetailsUpdated(context)) {

                    cleverTapProperty.put("Update Information", "Updated Successfully");
                    cleverTapProperty.put("Bank details", "Already Updated");
                    AppAnalytics.getInstance().sendEventWithProperty(context, "Personal Details Click", cleverTapProperty);
                    onBackPressed();
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } else {
                    // This activity is passed both as the host and as the DataTravelInterface, so
                    // the dialog's button choice comes back through dataTravel.
                    Utils.showAlertDialogToBank(getString(R.string.information),
                            getString(R.string.to_enter_bank_details_information),
                            this, this);
                }
            } else if (msg != null && msg.contains("successful")) {
                // The lowercase success text also marks the profile as updated, but here a plain
                // OK alert is shown and the screen stays open when bank details exist.
                Preferences.saveBool(this, KEY_MANDIUSER_ISPROFILEUPDATED, true);

                if (Utils.isBankDetailsUpdated(context)) {
                    Utils.showAlertDialogOk(getString(R.string.success), msg, this);

                } else {
                    Utils.showAlertDialogToBank(getString(R.string.information),
                            getString(R.string.to_enter_bank_details_information),
                            this, this);
                }
            } else {
                // Any other message is shown as an error, and the spinner and touch block are
                // cleared so the form can be edited and submitted again.
                Utils.showAlertDialog(getString(R.string.error), msg,
                        this);
                pb_loading.setVisibility(View.GONE);
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    @Override
    public void setDataToViewUserInfo(com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel getMandiUserInfoModel) {
        // A null model leaves the form as it was; only a non-null model is copied into the views.
        if (getMandiUserInfoModel != null) {
            setUserProfileData(getMandiUserInfoModel);
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // A failure only restores the spinner and touch state; no message is shown here.
        pb_loading.setVisibility(View.GONE);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }


    /**
     * Compares the given name to every loaded state ignoring case. Each match stores its code and
     * requests districts, so the last match wins if names repeat, and no match leaves the code
     * unchanged.
     */
    private void getStateId(String stateName) {
        if (mStateModel != null && mStateModel.size() > 0) {
            for (int index = 0; index < mStateModel.size(); index++) {
                if (stateName.equalsIgnoreCase(mStateModel.get(index).getStateName())) {
                    state = String.valueOf(mStateModel.get(index).getStateCode());
                    profileActivityPresenter.requestDistrict(context, state);
                }
            }
        }
    }

    /**
     * Same lookup one level down: each case-insensitive district name match stores the code and
     * requests talukas. It does nothing while the district list is still empty.
     */
    private void getDistId(String distName) {
        if (mDistrict != null && mDistrict.size() > 0) {
            for (int index = 0; index < mDistrict.size(); index++) {
                if (distName.equalsIgnoreCase(mDistrict.get(index).getDistrictName())) {
                    district = String.valueOf(mDistrict.get(index).getDistrictCode());
                    profileActivityPresenter.requestTaluka(context, district);
                }
            }
        }
    }


    /**
     * Copies each server field into its view only when the field is present. Name, pincode,
     * Aadhaar, state, district and taluka accept empty strings, while the others also require
     * non-empty text, so empty values there keep what the view already holds.
     */
    public void setUserProfileData(GetMandiUserInfoModel getMandiUserInfoModel) {
        if (getMandiUserInfoModel != null) {

            if (getMandiUserInfoModel.getFullName() != null) {

                et_name.setText(getMandiUserInfoModel.getFullName().trim());

            }

            if (getMandiUserInfoModel.getPincode() != null) {
                et_pincode.setText(getMandiUserInfoModel.getPincode());
            }
            if (getMandiUserInfoModel.getAdharId() != null) {
                et_aadhar.setText(getMandiUserInfoModel.getAdharId());
            }
            if (getMandiUserInfoModel.getOtherProfession() != null && !getMandiUserInfoModel.getOtherProfession().isEmpty()) {
                et_profession.setText(getMandiUserInfoModel.getOtherProfession());
            }
            if (getMandiUserInfoModel.getPanNumber() != null && !getMandiUserInfoModel.getPanNumber().isEmpty()) {
                et_pan.setText(getMandiUserInfoModel.getPanNumber());
            }
            if (getMandiUserInfoModel.getLandLineNumber() != null && !getMandiUserInfoModel.getLandLineNumber().isEmpty()) {
                et_llnumber.setText(getMandiUserInfoModel.getLandLineNumber());
            }
            if (getMandiUserInfoModel.getCity() != null && !getMandiUserInfoModel.getCity().isEmpty()) {
                et_city.setText(getMandiUserInfoModel.getCity());
            }
            if (getMandiUserInfoModel.getShipAddress() != null && !getMandiUserInfoModel.getShipAddress().isEmpty()) {
                et_address.setText(getMandiUserInfoModel.getShipAddress());
                Preferences.save(context, KEY_MANDIUSER_ADDRESS, getMandiUserInfoModel.getShipAddress());
            }

            // The server's farmer count overwrites both the field and the preference that submit
            // reads, so a value picked earlier in this session is replaced.
            if(getMandiUserInfoModel.getNumberOfFarmers() !=null){
                numberOfFarmers = getMandiUserInfoModel.getNumberOfFarmers();
                Preferences.save(context, Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO, numberOfFarmers);
                tv_NumberOfFarmers.setText(numberOfFarmers);
                tv_NumberOfFarmers.setTextColor(ContextCompat.getColor(context, R.color.black));

            }

            // The server state name replaces the preference and the shown text but does not look
            // up a code; getStateId already ran with the earlier name when the states arrived.
            if (getMandiUserInfoModel.getState() != null) {
                stateName = getMandiUserInfoModel.getState();
                Preferences.save(context, Preferences.KEY_MANDIUSER_STATE, stateName);
                mTv_state.setText(stateName);
                mTv_state.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
            if (getMandiUserInfoModel.getDistrict() != null) {
                districtName = getMandiUserInfoModel.getDistrict();
                // Matching the server district here starts the taluka request only if districts
                // for the current state are already loaded. Otherwise setDistrictToView does the
                // lookup later using this updated districtName.
                getDistId(districtName);
                mTv_district.setText(districtName);
                mTv_district.setTextColor(ContextCompat.getColor(context, R.color.black));
                Preferences.save(context, Preferences.KEY_MANDIUSER_DISTRICT, districtName);
            }
            if (getMandiUserInfoModel.getTaluka() != null) {
                talukaName = getMandiUserInfoModel.getTaluka();
                tv_taluka.setText(talukaName);
                Preferences.save(context, Preferences.KEY_MANDIUSER_TALUKA, talukaName);
                tv_taluka.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
            if (getMandiUserInfoModel.getRoleId() != null &&
                    !getMandiUserInfoModel.getRoleId().toString().trim().equals("")) {
                userRoleId = Integer.toString(getMandiUserInfoModel.getRoleId());
            }
            // The server's user type overrides the one read from preferences, and submit
            // normalises and branches on this value.
            if (getMandiUserInfoModel.getUserType() != null) {
                userType = getMandiUserInfoModel.getUserType();
            }
            if (getMandiUserInfoModel.getMobileNumber() != null && !getMandiUserInfoModel.getMobileNumber().isEmpty()) {
                mno = getMandiUserInfoModel.getMobileNumber();
            } else {
                mno = Preferences.get(context, KEY_MANDIUSER_MOBILENUMBER);
            }
            // The header label always shows the app name rather than the user type.
            txtUserType.setText(getResources().getString(R.string.app_name));
            txtMobilenumber.setText(mno);

            if (getMandiUserInfoModel.getProfilePictureUrl() != null && !getMandiUserInfoModel.getProfilePictureUrl().isEmpty()) {
                // The server field is treated as Base64 image data. BitmapFactory returns null
                // when the bytes are not an image, and setting a null bitmap leaves the view
                // without an image.
                byte[] decodedString = Base64.decode(getMandiUserInfoModel.getProfilePictureUrl(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                imgProfile.setImageBitmap(decodedByte);
                // The server string is kept as it is, so a submit without a newly picked picture
                // sends the same picture back.
                encodedImage = getMandiUserInfoModel.getProfilePictureUrl();
            }
            // An empty server state asks for the state list again only when none is loaded;
            // otherwise the state name is saved to preferences.
            if (getMandiUserInfoModel != null) {
                if (getMandiUserInfoModel.getState() != null) {
                    // An empty state from the server requests the state list only when none is
                    // loaded yet.
                    if (getMandiUserInfoModel.getState().isEmpty() && mStateModel.isEmpty()) {
                        profileActivityPresenter.requestState(context);
                    } else {
                        Preferences.save(context, Preferences.KEY_MANDIUSER_STATE, getMandiUserInfoModel.getState());
                    }
                }
            }
        }
    }

    /**
     * A result counts as usable only with no error and both a bitmap and a file path. The path,
     * not the bitmap, is what gets encoded for upload.
     */
    @Override
    public void onPickResult(PickResult pickResult) {

        if (pickResult != null && pickResult.getError() == null) {
            if (pickResult.getBitmap() != null && pickResult.getPath() != null) {
                isUploadPfofile = true;
                txt_corrupt_file.clearAnimation();
                txt_corrupt_file.setVisibility(View.GONE);
                imgProfile.setImageBitmap(pickResult.getBitmap());
                // The picked file is turned into the text stored in encodedImage by Utils,
                // replacing any server picture for the next submit.
                encodedImage = Utils.getImageDatadetail(pickResult.getPath());
            } else {
                // blink the corrupt-file notice
                Animation animation = new AlphaAnimation(0f, 1);
                // Alpha goes from 0 to 1 over 3000 ms, reverses and repeats forever, so the notice
                // fades in and out every three seconds. It stops only when a later good pick
                // clears the animation.
                animation.setDuration(3000);
                animation.setStartOffset(20);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(Animation.INFINITE); //repeating indefinitely
                txt_corrupt_file.startAnimation(animation);
                txt_corrupt_file.setVisibility(View.VISIBLE);
            }
        } else {
            // A result with an error shows that error's message in a long toast.
            Toast.makeText(this, pickResult.getError().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called with the bank dialog's button name. "Do_letter" and "Proceed" are stored under "Bank
     * details", while any other name leaves the value from an earlier event in the shared map. An
     * event is sent on every call.
     */
    @Override
    public void dataTravel(String name, Object object) {

        cleverTapProperty.put("Update Information", "Updated Successfully");
        if (name.equals("Do_letter")) {
            cleverTapProperty.put("Bank details", name);
        } else if (name.equals("Proceed")) {
            cleverTapProperty.put("Bank details", name);
        }
        AppAnalytics.getInstance().sendEventWithProperty(context, "Personal Details Click", cleverTapProperty);
    }

}
