/*
 * Lets a buyer fill in and submit a crop requirement. The crop and category come from the
 * launching intent, state and district are picked from server lists in a dialog, and quantity,
 * unit, price range, expected date and address are typed in. onResume asks the presenter for
 * states, and the presenter answers through setStateToView, which stores the list and fills in the
 * saved profile values. Tapping the district field asks for that state's districts, and
 * setDistrictToView opens the same picker in district mode. Submit runs validation, and if it
 * passes, builds a JSON body for the presenter to post; the answer comes back through
 * setDataAfterSubmitRequirement or onResponseFailure.
 */
package com.privivan.retail.growmandi.growmandi.view.requirementpost;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.view.categorybuyer.SelectCategoryBuyerActivity;
import com.privivan.retail.growmandi.growonline.adapter.CommonAdapter;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.RecyclerItemClickListener;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.privivan.retail.growmandi.growonline.view.SplashActivity;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.listeners.IPickResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as the presenter's View: the presenter drives progress, results and failures through the
 * overridden callbacks, while the location, API client, result and image-pick interfaces are met
 * with empty bodies.
 */
public class RequirementPostActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback, IPickResult, RequirementPostActivityGrowMandiPresenterViewModel.View, View.OnClickListener {

    Context context;
    EditText et_quality, et_qty, et_variety, et_address, et_min_price, et_max_price, et_remarks;
    TextView txt_category_name, txt_crop_name, txt_price_range;
    EditText edt_state, edt_district;
    ImageView img_back, edit_item, img_crop;
    Button btn_submit;
    LinearLayout ll_state, ll_district;
    TextInputLayout inputLayout_state, inputLayout_district;
    EditText etExpectedDate;
    /**
     * Holds the last picked date: the picker opens on it and onDateSet overwrites it, so reopening
     * the picker shows the previous choice; it starts at the moment the activity is created.
     */
    Calendar dateSelected = Calendar.getInstance();
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;
    private ProgressBar pbLoading;
    private long mLastClickTime = 0;
    ArrayList<MandiCrops> mandiCropsRequirements = new ArrayList<>();
    String cropId = "";
    boolean isPriceNegotiable = false;
    ArrayList<CategoryModelList> addCategoryModelArrayList = new ArrayList<>();
    private String cropName = "";
    private String categoryName = "";
    private String cropImage = "";
    /**
     * State list from the presenter; setStateToView replaces this reference, and both the picker
     * dialog and getSelectedStateCode read whichever list is current.
     */
    ArrayList<StateModel> mStateModel = new ArrayList<>();
    /**
     * District list for the chosen state, filled in place by setDistrictToView and emptied
     * whenever a new state is picked, so the dialog shows only districts of the current state.
     */
    ArrayList<District> mDistrict = new ArrayList<>();
    /**
     * Name and code of the state and district picked in the dialog; the payload built in onClick
     * reads the field text rather than these.
     */
    String stateName = "";
    String districtName = "";
    String state = "";
    String district = "";
    private RadioGroup radioGroupQty;
    private RadioButton radioButtonPriceMt, radioButtonPriceQtl, radioButtonPriceKg;

    /**
     * Unit chosen in the quantity radio group: Mt, Qtl or Kg, or empty until a button is checked.
     * Validation rejects empty, and both the price-range preview and the payload use it.
     */
    String selectedQuantityUnit = "";
    private RequirementPostActivityGrowMandiPresenter requirementPostActivityGrowMandiPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppAnalytics.getInstance().sendPageView(getApplicationContext(),"Requirement Post Page");
        setContentView(R.layout.activity_requirement_post);
        // An unverified user who arrives through a data URI is sent to the splash screen in a
        // fresh task, and onCreate returns before any view is bound, so none of the listeners
        // below are set up.
        if (!Preferences.getBool(this, Preferences.KEY_IS_VERIFIED)) {
            if (getIntent().getData() != null) {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return;
            }
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        context = this;
        Uri uri = getIntent().getData();

        if (uri != null) {
            String referrerData = uri.toString();
        }
        // Clears the stored from-search-result flag each time this screen is created.
        Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);
        inputLayout_state = (TextInputLayout) findViewById(R.id.inputLayout_state);
        inputLayout_district = (TextInputLayout) findViewById(R.id.inputLayout_district);
        ll_state = (LinearLayout) findViewById(R.id.ll_state);
        ll_district = (LinearLayout) findViewById(R.id.ll_district);
        edt_state = (EditText) findViewById(R.id.edt_state);
        edt_district = (EditText) findViewById(R.id.edt_district);
        txt_price_range = findViewById(R.id.txt_price_range);
        et_max_price = findViewById(R.id.et_max_price);
        et_min_price = findViewById(R.id.et_min_price);
        radioGroupQty = findViewById(R.id.radioGroupQty);
        radioButtonPriceMt = findViewById(R.id.radioBtnQTyMt);
        radioButtonPriceQtl = findViewById(R.id.radioBtnQTyQtl);
        radioButtonPriceKg = findViewById(R.id.radioBtnQTyKg);

        txt_category_name = findViewById(R.id.txt_category_name);
        txt_crop_name = findViewById(R.id.txt_crop_name);
        edit_item = findViewById(R.id.edit_item);
        img_crop = findViewById(R.id.img_crop);

        etExpectedDate = findViewById(R.id.etExpectedDate);
        et_variety = findViewById(R.id.et_variety);
        et_qty = findViewById(R.id.et_qty_requirement);
        et_quality = findViewById(R.id.et_quality);
        et_address = findViewById(R.id.et_address);
        et_min_price = findViewById(R.id.et_min_price);
        et_remarks = findViewById(R.id.et_remarks);

        btn_submit = findViewById(R.id.btnRequirement);
        img_back = findViewById(R.id.img_backbtn);
        pbLoading = findViewById(R.id.pb_loading);

        //init Presenter
        requirementPostActivityGrowMandiPresenter = new RequirementPostActivityGrowMandiPresenter(this);

        // These helpers use context and the views bound above, so they must run after the
        // findViewById calls.
        setProductImageAndName();
        setStateAndDistrict();
        handleQuantityRadioButtonClick();
        // Dates are formatted as year-month-day with the US locale, so the digits stay Latin
        // whatever the device language; this string is what gets submitted as ExpectedDate.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Submit is handled by the activity's own onClick, which dispatches on the view id.
        btn_submit.setOnClickListener(this);

        etExpectedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField(view);

            }
        });

        edit_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens category selection with isFromHome set; this screen is not finished, so it
                // stays on the back stack underneath.
                Intent i = new Intent(context, SelectCategoryBuyerActivity.class);
                i.putExtra("isFromHome", true);
                startActivity(i);
            }
        });

        //Price calculte for min price
        et_min_price.addTextChangedListener(new TextWatcher() {


            // Rebuilds the price-range preview on each change to the minimum. The unit suffix is
            // empty until a unit is chosen, otherwise a slash plus the unit. With min 100, max 120
            // and unit Qtl, 100/Qtl and 120/Qtl replace the template's 123 and 456 markers. If
            // either price is empty the preview is hidden.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String previousValueUnit = "";
                if (selectedQuantityUnit.isEmpty()) {
                    previousValueUnit = selectedQuantityUnit;
                } else {
                    previousValueUnit = "/"+selectedQuantityUnit;
                }

                if (!s.toString().isEmpty() && !et_max_price.getText().toString().isEmpty()) {
                    txt_price_range.setVisibility(View.VISIBLE);
                    txt_price_range.setText(getResources().getString(R.string.your_price_range_is).replace("123", s.toString() + previousValueUnit).replace("456", et_max_price.getText() + previousValueUnit));
                } else {
                    txt_price_range.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Price calculate for Max  Price
        et_max_price.addTextChangedListener(new TextWatcher() {


            // Mirrors the minimum watcher: the new maximum fills the 456 marker and the current
            // minimum fills 123, so the preview is right whichever field is edited last.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String previousValueUnit = "";
                if (selectedQuantityUnit.isEmpty()) {
                    previousValueUnit = selectedQuantityUnit;
                } else {
                    previousValueUnit = "/"+selectedQuantityUnit;
                }

                if (!s.toString().isEmpty() && !et_min_price.getText().toString().isEmpty()) {
                    txt_price_range.setVisibility(View.VISIBLE);
                    txt_price_range.setText(getResources().getString(R.string.your_price_range_is).replace("123", et_min_price.getText() + previousValueUnit).replace("456", s.toString() + previousValueUnit));
                } else {
                    txt_price_range.setVisibility(View.GONE);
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

    /***
     * SHOW CROP IMAGE (OR DEFAULT IMAGE), CROP NAME AND CATEGORY NAME
     **/
    private void setProductImageAndName() {
        // Crop, category and image all come from intent extras and may be null; a null or empty
        // image falls back to the bundled placeholder drawable.
        categoryName = getIntent().getStringExtra("selectedCategoryName");
        cropName = getIntent().getStringExtra("selectedCropName");
        cropImage = getIntent().getStringExtra("selectedCropImage");

        if (cropImage != null && !cropImage.isEmpty()) {
            // Memory and disk caches are both skipped, so the image is fetched again on each
            // visit.
            Glide.with(context)
                    .load(cropImage)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(img_crop);
        } else {
            Glide.with(context)
                    .load(getResources().getDrawable(R.drawable.select_crop))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(img_crop);
        }
        txt_crop_name.setText(cropName);
        txt_category_name.setText(categoryName);
    }

    private void setStateAndDistrict() {
        // TYPE_NULL keeps the soft keyboard closed, so these fields work as buttons that open the
        // picker dialogs instead of taking typed text.
        edt_state.setInputType(InputType.TYPE_NULL);
        edt_district.setInputType(InputType.TYPE_NULL);

        edt_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 1 lists the states held in mStateModel, which setStateToView fills.
                showStateDialog(edt_state, 1);
            }
        });

        edt_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Districts are fetched only when a state is shown and the state list has
                        // loaded, because the state code is found by matching the field text
                        // against that list. The presenter's answer arrives in setDistrictToView,
                        // which opens the dialog.
                        if (!edt_state.getText().toString().equals("") && mStateModel.size() > 0) {
                            requirementPostActivityGrowMandiPresenter.requestDistrict(context, getSelectedStateCode());
                        } else {
                            edt_state.setError(getString(R.string.required));
                            Toast.makeText(context, "Select State First !", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Without a connection an alert is shown, and the loading bar and touch
                        // block are cleared so the screen stays usable.
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                        pbLoading.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /***
     * GET SELECTED STATE CODE
     **/
    String getSelectedStateCode() {
        // Scans every state and keeps the code of the last one whose name matches the field text,
        // ignoring case. With no match, such as a saved profile state absent from the list, it
        // returns an empty string.
        String stateCode = "";
        for (int i = 0; i < mStateModel.size(); i++) {
            StateModel stateObj = mStateModel.get(i);
            if (stateObj.getStateName().equalsIgnoreCase(edt_state.getText().toString())) {
                stateCode = stateObj.getStateCode();
            }
        }
        return stateCode;
    }

    /***
     HANDLE QUNATITY RADIO BUTTON EVENT THROUGHOUT CONSOLE
     ***/
    private void handleQuantityRadioButtonClick() {
        // this will get all the view of radiogroup.
        radioGroupQty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radiogroup, int i) {
                // this will get the radiobutton in the radiogroup that is checked
                RadioButton radioButton = (RadioButton) radiogroup.findViewById(i);
                // The listener also fires with id -1 when the check is cleared; the null and range
                // guard skip that case.
                if (radioButton != null && i > -1) {
                    // The unit comes from the button's visible text, matched ignoring case, but is
                    // stored in one fixed spelling.
                    if (radioButton.getText().toString().equalsIgnoreCase("Mt")) {
                        selectedQuantityUnit = "Mt";
                        radioButtonPriceMt.setChecked(true);
                    } else if (radioButton.getText().toString().equalsIgnoreCase("Qtl")) {
                        selectedQuantityUnit = "Qtl";
                        radioButtonPriceQtl.setChecked(true);
                    } else if (radioButton.getText().toString().equalsIgnoreCase("Kg")) {
                        selectedQuantityUnit = "Kg";
                        radioButtonPriceKg.setChecked(true);
                    }

                    // Only the text is refreshed here, not its visibility, because the watchers
                    // already show the preview once both prices exist. Switching from Kg to Mt
                    // with 100 and 120 entered changes the preview to 100/Mt and 120/Mt.
                    if (!et_max_price.getText().toString().isEmpty() && !et_min_price.getText().toString().isEmpty()) {
                        String previousValueUnit = "";

                        previousValueUnit = "/"+selectedQuantityUnit;

                        txt_price_range.setText(getResources().getString(R.string.your_price_range_is).replace("123", et_min_price.getText() + previousValueUnit).replace("456", et_max_price.getText().toString() + previousValueUnit));
                    }
                }
            }
        });
    }

    /***
     HANDLE REQUIREMENT DATE PICKER EVENT THROUGHOUT CONSOLE
     ***/
    @SuppressLint("ClickableViewAccessibility")
    private void setDateTimeField(View date) {
        // The clicked view is taken to be the expected-date EditText, and the chosen date is
        // written back into it.
        final EditText txt = (EditText) date;
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Hour and minute are set to zero so the calendar holds the start of the chosen
                // day; only the formatted date reaches the field.
                dateSelected.set(year, monthOfYear, dayOfMonth, 0, 0);
                txt.setText(dateFormatter.format(dateSelected.getTime()));
            }
        }, dateSelected.get(Calendar.YEAR), dateSelected.get(Calendar.MONTH), dateSelected.get(Calendar.DAY_OF_MONTH));


        // The minimum is one second before now, so today stays selectable while past days are
        // disabled.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling empties the field, so validation fails on the expected date until one
                // is picked again; dateSelected keeps its last value.
                txt.setText("");
            }
        });


        datePickerDialog.show();

    }

    /***
     * REQUIREMENT POST VALIDATION THROUGHOUT CONSOLE
     ***/
    public boolean validation() {
        // Checks run in a fixed order and stop at the first failure: they focus the field and set
        // its error, or show a toast for unit and price-range problems. Quality, remarks, state
        // and district are not checked here.
        if (et_variety.getText().length() == 0) {
            et_variety.requestFocus();
            et_variety.setError(getString(R.string.required));
            return false;
        } else if (et_qty.getText().length() == 0) {
            et_qty.requestFocus();
            et_qty.setError(getString(R.string.required));
            return false;
        } else if (radioGroupQty.getCheckedRadioButtonId() == -1) {
            Toast.makeText(context, getResources().getString(R.string.kindly_selece_quantity_unit), Toast.LENGTH_SHORT).show();
            return false;
        } else if (selectedQuantityUnit.isEmpty()) {
            Toast.makeText(context, getResources().getString(R.string.kindly_selece_quantity_unit), Toast.LENGTH_SHORT).show();
            return false;
        } else if (et_min_price.getText().length() == 0) {
            et_min_price.requestFocus();
            et_min_price.setError(getString(R.string.required));
            return false;
        } else if (et_max_price.getText().length() == 0) {
            et_max_price.requestFocus();
            et_max_price.setError(getString(R.string.required));
            return false;
        } else {
            // The maximum may exceed the minimum by at most 25 percent. With min 100 the limit is
            // 125, so a max of 125 passes and 125.5 fails. A max below the min is not rejected by
            // this check.
            double priceRangeLimit = 0;
            if (!et_min_price.getText().toString().isEmpty()) {
                double priceMinPrice = Double.parseDouble(et_min_price.getText().toString());
                priceRangeLimit = priceMinPrice + priceMinPrice * 0.25;
            }
            if (!et_max_price.getText().toString().isEmpty() && Double.parseDouble(et_max_price.getText().toString()) > priceRangeLimit) {
                Toast.makeText(context, getResources().getString(R.string.entered_price_range_25), Toast.LENGTH_SHORT).show();
                return false;
            } else if (etExpectedDate.getText().length() == 0) {
                etExpectedDate.requestFocus();
                etExpectedDate.setError(getString(R.string.required));
                return false;
            } else if (et_address.getText().length() == 0) {
                et_address.requestFocus();
                et_address.setError(getString(R.string.required));
                return false;
            } else {
                return true;
            }
        }

    }

    /***
     * DIALOG OPEN AFTER REQUIREMENT POST SUCCESS
     ***/
    public void dialogOpen(DialogFragment d) {
        // Any fragment tagged dialog is removed in the same transaction, and the transaction joins
        // the back stack, so pressing back pops it.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        d.show(ft, "as");
    }

    /** CHECK ALL CLICK THROUGHOUT CONSOLE
     *
     *@param view
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnRequirement:


                // The analytics event fires on every tap, before the network and validation
                // checks.
                AppAnalytics.getInstance().sendEvent(getApplicationContext(),"Requirements page Submit Button Click");

                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (validation()) {
                        // Keys are the server's field names. The stored mobile number fills
                        // MobileNumber, BuyerId and BuyerContact, and the address text fills
                        // BuyerAddress, Address and DeliveryLocation. State and district are sent
                        // as displayed names, and quantity and prices as the raw typed strings.
                        JsonObject sendData = new JsonObject();
                        sendData.addProperty("AppCode", "GMANRD");
                        sendData.addProperty("MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
                        sendData.addProperty("BuyerId", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
                        sendData.addProperty("BuyerContact", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
                        sendData.addProperty("ExpectedDate", etExpectedDate.getText().toString());
                        sendData.addProperty("BuyerName", Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));
                        sendData.addProperty("State", edt_state.getText().toString());
                        sendData.addProperty("District", edt_district.getText().toString());
                        sendData.addProperty("BuyerAddress", et_address.getText().toString());
                        sendData.addProperty("Address", et_address.getText().toString());
                        // A missing crop extra is sent as an empty string rather than null.
                        sendData.addProperty("CropName", cropName == null ? "" : cropName);
                        sendData.addProperty("Variety", et_variety.getText().toString());
                        sendData.addProperty("Quantity", et_qty.getText().toString());
                        sendData.addProperty("QuantityUnit", selectedQuantityUnit);
                        sendData.addProperty("QualitySpecification", et_quality.getText().toString());
                        sendData.addProperty("DeliveryLocation", et_address.getText().toString());
                        sendData.addProperty("MinimumPrice", et_min_price.getText().toString());
                        sendData.addProperty("MaximumPrice", et_max_price.getText().toString());
                        sendData.addProperty("Remarks", et_remarks.getText().toString());
                        // The presenter answers through setDataAfterSubmitRequirement on a reply,
                        // or onResponseFailure on an error.
                        requirementPostActivityGrowMandiPresenter.requestRequirementPostSubmit(context, sendData);
                    }
                } else {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                    pbLoading.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }

                break;
            default:
                break;
        }

    }

    /** ON RESUME LOAD STATE LIST**/
    @Override
    protected void onResume() {
        super.onResume();

        try {
            // States are requested on every resume, including returns from category selection, and
            // each answer overwrites the state and district fields with the saved profile values.
            if (NetworkUtils.isNetworkAvailable(context)) {
                {
                    requirementPostActivityGrowMandiPresenter.requestState(context);
                }
            } else {
                Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                pbLoading.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * The location, API client, result and image-pick callbacks below are no-ops here.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onResult(@NonNull Result result) {

    }

    /** HANDLE PROGRESS BAR
     * HANDLE  PROGRESS SHOW BY VISIBLE CONDITION
     *
     */
    @Override
    public void showProgress() {
        // Only shows the bar; hideProgress also clears the window's not-touchable flag so touches
        // work again.
        pbLoading.setVisibility(View.VISIBLE);
    }

    /** HANDLE  PROGRESS HIDE BY GONE CONDITION
     */
    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /** SET DATA AFTER REQUIREMENT POST SUEESS THOUGHOUT CONSOLE
     */
    @Override
    public void setDataAfterSubmitRequirement(MessageUpdateModel vo) {
        // A reply counts as success when its message contains the lowercase word success; any
        // other message is shown as an error alert.
        String message = vo.getMessage();
        if (message.contains("success")) {
            DialogCongratesAfterRequirementPost dialogCongratesAfterRequirementPost = new DialogCongratesAfterRequirementPost();
            // newInstance is called on a fresh instance, and the dialog it returns is shown
            // through dialogOpen.
            dialogOpen(dialogCongratesAfterRequirementPost.newInstance(context, ""));

        } else {
            Utils.showAlertDialog(getString(R.string.error), message, this);
            pbLoading.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /** SET DATA AFTER SUEESS THOUGHOUT CONSOLE
     */
    @Override
    public void setStateToView(List<StateModel> stateModelList) {
        try {
            // The old list is cleared first. If the new list has entries, the field then points at
            // the presenter's list object itself; a null or empty answer leaves an empty list and
            // the fields untouched.
            mStateModel.clear();
            if (stateModelList != null && stateModelList.size() > 0) {
                mStateModel = (ArrayList<StateModel>) stateModelList;
                /*Profile Load State and District*/
                edt_state.setText(Preferences.get(context, Preferences.KEY_MANDIUSER_STATE));
                edt_district.setText(Preferences.get(context, Preferences.KEY_MANDIUSER_DISTRICT));
            }

        } catch (NullPointerException ex) {
            Log.i("Error ", "AddProductActivity" + ex.getMessage());
        }
    }

    /** SET DATA AFTER SUEESS THOUGHOUT CONSOLE
     */
    @Override
    public void setDistrictToView(List<District> districtList) {
        // A null or empty answer opens nothing. Otherwise the entries are copied into mDistrict in
        // place, and the picker opens in district mode against the district field.
        if (districtList != null && districtList.size() > 0) {
            mDistrict.clear();
            mDistrict.addAll(districtList);
            showStateDialog(edt_district, 2);
        }
    }

    /**
     * API Failure handle
     */
    @Override
    public void onResponseFailure(Throwable throwable) {
        // The failure may carry no message, so it is logged as text before the toast and UI
        // reset below.
        Log.e("RequireCrops: ", String.valueOf(throwable.getMessage()));
        // Failures of the state, district or submit requests all end here with the same generic
        // toast, and the screen is unlocked.
        Toast.makeText(this, "Something Went Wrong ", Toast.LENGTH_LONG).show();
        pbLoading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onPickResult(PickResult r) {

    }

    /**
     * Shared picker for states (from 1) and districts (from 2). The adapter gets both lists and
     * the mode, and a tap writes the chosen name into txt, records its code and name, and closes
     * the dialog. Any other from value leaves the title unset, and a tap then only recolours the
     * field and closes.
     */
    public void showStateDialog(EditText txt, int from) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
// Include common_dialog layout
        dialog.setContentView(R.layout.common_dialog);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.dialog_recyclerList);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        if (from == 1) {
            txtTitle.setText(getResources().getString(R.string.select_state));
        }
        if (from == 2) {
            txtTitle.setText(getResources().getString(R.string.select_dist));
        }
        ImageView imgCancel = (ImageView) dialog.findViewById(R.id.imgCancel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        CommonAdapter mAdapter = new CommonAdapter(from, mStateModel, mDistrict, null, context);
        recyclerView.setAdapter(mAdapter);
        dialog.show();

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Picking a state clears the district list and field, so a district must
                        // be picked again for the new state.
                        if (from == 1) {
                            if (mStateModel.get(position).getStateName() != null) {
                                txt.setText(mStateModel.get(position).getStateName());
                                state = mStateModel.get(position).getStateCode();
                                stateName = mStateModel.get(position).getStateName();
                                mDistrict.clear();
                                edt_district.setText("");
                            }
                        } else if (from == 2) {
                            if (mDistrict.get(position).getDistrictName() != null) {
                                txt.setText(mDistrict.get(position).getDistrictName());
                                district = mDistrict.get(position).getDistrictCode();
                                districtName = mDistrict.get(position).getDistrictName();
                            }

                        }
                        // The text turns black and any earlier error is cleared, such as the one
                        // set when districts were asked for without a state.
                        txt.setTextColor(Color.BLACK);
                        txt.setError(null);
                        dialog.dismiss();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
        );
    }


}
