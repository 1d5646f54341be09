/*
 * Runs the seller form for listing one produce item. Crop and category arrive in the launching
 * intent, while varieties, bank details, user details, states, districts, addresses and quality
 * parameters are fetched through the presenter, and each reply comes back in one of the set...
 * callbacks that fill shared fields and views. Fused location updates prefill the pickup address,
 * and up to two product photos plus an optional quality certificate are picked into path and
 * file-name fields. Submission is a chain of presenter calls: optional certificate upload, then
 * product photo upload, then the add-product request built from the form, then an optional
 * new-variety request. imageDailogValue must be set before a picker opens, because onPickResult
 * reads it to decide which slot a result fills.
 */
package com.privivan.retail.growmandi.growmandi.view.addproducts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.adapters.ProductAddressAdapter;
import com.privivan.retail.growmandi.growmandi.model.Address;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.QualityParameterModel;
import com.privivan.retail.growmandi.growmandi.view.CallUsActivity;
import com.privivan.retail.growmandi.growmandi.view.QualityCertificateView;
import com.privivan.retail.growmandi.growmandi.view.categoryseller.SelectCategorySellerActivity;
import com.privivan.retail.growmandi.growonline.adapter.AdapterAddProductGrowMandi;
import com.privivan.retail.growmandi.growonline.adapter.CommonAdapter;
import com.privivan.retail.growmandi.growonline.model.AddBankModel;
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
import com.privivan.retail.growmandi.growonline.view.SplashActivity;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.enums.EPickType;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickClick;
import com.vansuita.pickimage.listeners.IPickResult;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * One instance serves as the presenter's view, the Google API client's connection and failure
 * listener, the location listener, the settings-result callback, the image-pick result receiver
 * and the click handler for most widgets, so every reply and location fix lands on the fields of
 * this object.
 */
public class AddProductsActivityGrowMandi extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback,
        IPickResult, AddProductActivityGrowMandiPresenterViewModel.View, View.OnClickListener {
    /**
     * spinnerDialog passes these three lists to AdapterAddProductGrowMandi and then reads the same
     * lists by the clicked position, so a list must not be replaced or reordered while its dialog
     * is open.
     */
    ArrayList<MandiCrops> mandiCrops = new ArrayList<>();
    ArrayList<CategoryModelList> mandiCategory = new ArrayList<>();
    ArrayList<MandiVariety> mandiVarieties = new ArrayList<>();
    TextView txt_produxt_name;
    private TextView tv_taluka, mTv_district, mTv_state;
    EditText et_priceperqty, et_expirydate;
    private EditText edt_state, edt_district;
    private ImageView img_var_product, icon_other_variety, icon_removeImage1, icon_removeImage2, icon_crop;
    private TextView txt_variety_name;
    private RelativeLayout layout_crop, layout_category, layout_variety, mLayout_state, mLayout_district,
            layout_taluka;
    EditText etOtherVariety, etOtherCrop;
    String qualityDetails;
    TextInputLayout inputLayout_otherVariety;
    /**
     * Holds the elapsedRealtime of the last add-product request. setDataAfterUploadProductImage
     * sends nothing when less than 8000 ms have passed since then; for example, a last send at
     * 100000 ms and a new call at 105000 ms gives 5000, which is below 8000, so the call returns
     * early.
     */
    private long mLastClickTime = 0;
    private ProgressBar pbLoading;
    EditText etAddress, etProductDescription, etDate, etprice, et_qty;
    EditText et_state, et_district, et_taluka;
    ImageView btnCallUs, img_backbtn;
    Button btn_submit;
    ProgressBar pbLoadingDialog;
    Spinner spinnerQuantityUnit, spinnerLogistics, spinnerQuality, spinnerPayment, spinnerpriceperqty;
    TextView txtTotalPrice;
    RelativeLayout rel_primaryImage, rel_secondaryImage;
    private DatePickerDialog datePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Shared by both date fields, so the picker for either field opens on the day chosen most
     * recently in either one.
     */
    Calendar dateSelected = Calendar.getInstance();
    private GoogleApiClient googleApiClient;
    boolean IsGPSEnabled = false;
    boolean GpsEnabled;
    private static final String TAG = "AddProductsGrowMandi";
    /**
     * Both values are in milliseconds and are passed to setInterval and setFastestInterval on the
     * LocationRequest built in startFusedLocationService.
     */
    private static final long INTERVAL = 5000;
    private static final long FASTEST_INTERVAL = 20000;
    static final int REQUEST_IMAGE_CAPTURE = 1;
    private LocationRequest locationRequest;
    /**
     * onConnected requests updates through this reference, and stopFusedApi removes them through
     * LocationServices.FusedLocationApi, which is the same object.
     */
    private FusedLocationProviderApi fusedLocationProviderApi = LocationServices.FusedLocationApi;
    /**
     * Updated only by a location fix whose coordinates are not both exactly zero. Until a fix
     * arrives both remain 0.0, so the add-product request then sends GeoAddress as "0.0/0.0".
     */
    double lati, longi;
    public String cordinates = "";
    boolean fusedlocationRecieved;
    private AddProductActivityGrowMandiPresenter addProductActivityGrowMandiPresenter;
    private TextView spinnerVeriety, spinnerCrop, spinnerCategory;
    String mobileNumber = "";
    RadioButton radioCurrent, radioSaving;
    /**
     * Holds the last geocoded address line. getCompleteAddressString returns this field, so a
     * failed lookup returns whatever an earlier lookup stored, or null before any lookup succeeds.
     */
    String address;
    ListView listView_address;
    ImageView edit_item;
    private RadioGroup radioGroupQty, radioGroupPrice;
    private RadioButton radioButtonPriceKg, radioButtonPriceQtl, radioButtonPriceMt;
    String taluka_add, dist_add, state_add;
    Spinner sp_state, sp_addAddressDistirct, sp_addAddressState, sp_addAddressTaluka;
    String[] state_name, dist_name, taluka_name;
    /**
     * Parallel arrays with one slot per quality parameter, filled by setDataAfterQualityParameters
     * and read in the same order by the quality submit handler. A slot stays null when its
     * parameter has an unrecognised control type or throws while being built.
     */
    String[] ctype, keys, values, isMandetory;
    String[] state_code, dist_code, taluka_code;
    /**
     * Full local paths of the primary photo, the secondary photo and the quality certificate.
     * These are what the upload requests receive; the fileUri fields hold only the last path
     * segment.
     */
    String imagebase = "", secondryimagebase = "", qualityCertificateImageBase = "";
    ArrayList<StateModel> mStateModel = new ArrayList<>();
    ArrayList<District> mDistrict = new ArrayList<>();
    ArrayList<TalukaModel> mTaluka = new ArrayList<>();
    private String isProductPhotoUplodaCapture = "", isSecondaryPhotoUploadCapture = "";
    String state = "", cropId = "", categoryByCropID = "";
    String strCropName = "", strCropID = "", strCategoryName = "", strCategoryID = "", varietyId = "", varietyName = "";
    String stateName = "", districtName = "", talukaName = "", district = "", taluka = "", otherVariety = "";
    /**
     * imageDailogValue selects the slot for the next picked image: 1 for the primary photo, 2 for
     * the secondary photo, 3 for the quality certificate. The field i is reused as the loop index
     * in setDataAfterQualityParameters.
     */
    int i, imageDailogValue = 0;
    TableLayout tbl_quality_paramters;
    TextView txt_certificate_message;
    CardView cardImage, cardImageSecondry;
    RecyclerView recyclerShipping;
    ImageView imageProduct, imgProductSecondry;
    TextView txtaddPhotoClick, txtaddPhotoClickSecondry, txt_change_address;
    Button btnAddBankDetail, btnSubmit;
    EditText edtAccNo, edtBankName, edtIfscCode;
    Dialog dialog_add_address, bankDetailsDialog;
    TextView btn_add;
    Context context;
    TextView txt_imageupload, txt_fileupload, txt_corrupt_file, txt_quality_filename;
    Dialog dialog_choosefile, dialog_quality, dialog_view_all_address, dialog_add_quality_details;
    TextView txt_yes, txt_no, txt_add_quality_certificate, txt_add_quality_submit;
    /**
     * Bank record id copied from setGetBankDetails and sent back as "Id" when bank details are
     * saved; it stays 0 when the server returned no details.
     */
    int id = 0;
    /**
     * File names (last path segment) of the two chosen photos. An empty string means that slot has
     * no photo; validationImage accepts the form when either one is non-empty, and the remove
     * icons reset them to empty.
     */
    String fileUri1 = "", fileUri2 = "";
    ProgressDialog progressDialog;
    private ArrayList<Address> mAddressList = new ArrayList<>();
    String certificateFileName = "", certificateFileNameUri = "";      //-- Quality Certificate Attach File Name.
    private String cropImage = "", crop_variety = "", cropName = "", categoryName = "";
    /**
     * Label for the bank dialog's submit button, set by setGetBankDetails; it remains empty if
     * that reply never arrives before the dialog is opened.
     */
    String btnText = "";
    /**
     * Views built for the quality parameters, indexed like keys and ctype so the submit handler
     * can cast each one by its control type.
     */
    View[] dynamicControls;
    IPickClick onImagePick;
    /**
     * PICK_IMAGE_CAMERA is the request code matched in onActivityResult for a camera result.
     */
    private final int PICK_IMAGE_CAMERA = 1, PICK_IMAGE_GALLERY = 2;
    /**
     * Two picker dialogs are shown together by openImage1Dialog and openImage2Dialog.
     * pickImageDialog1 receives the taps and forwards them to pickImageDialog. Both are dismissed
     * and cleared in onPickResult and dismisImageDialog.
     */
    PickImageDialog pickImageDialog = null;
    PickSetup setup;
    PickImageDialog pickImageDialog1 = null;
    private boolean isFromCamera;

    /**
     * Builds the screen and starts the first background requests. It has to run in this order:
     * context is set, the presenter is created, views are bound, and then the intent extras are
     * read so strCropID exists before varieties are requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_products_growmandi);


        // Unverified users who arrive through a data URI are sent to SplashActivity in a cleared
        // task. The method then returns before any view or presenter setup, so nothing below runs
        // on that path.
        if (!Preferences.getBool(this, Preferences.KEY_IS_VERIFIED)) {
            if (getIntent().getData() != null) {
                Intent intent = new Intent(AddProductsActivityGrowMandi.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return;
            }
        }

        // initUI creates the bank Dialog and the ProgressDialog from this field, so it must be
        // assigned before initUI is called.
        context = this;

        Uri intent = getIntent().getData();
        if (intent != null) {
            String value = intent.toString();
        }
        Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);
        mobileNumber = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
        // Dates chosen in the picker are written into the date fields with this dd-MM-yyyy
        // pattern.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // The presenter reports back through the set... callbacks on this instance, so it must
        // exist before the first request below.
        addProductActivityGrowMandiPresenter = new AddProductActivityGrowMandiPresenter(this);
        initUI();
        // Besides filling the header, this reads strCropID and strCategoryID from the intent. The
        // variety request below and the quality-parameter request later both depend on those
        // values.
        setProductImageAndName();

        if (NetworkUtils.isNetworkAvailable(context)) {
            // setVarietyToView handles the reply and then asks for the user's details, so this one
            // request starts a second one.
            addProductActivityGrowMandiPresenter.requestVariety(context, strCropID);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), this);
            pbLoading.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        // Sent without the network check used just above. Its reply, setGetBankDetails, prefills
        // the bank dialog built in initUI.
        addProductActivityGrowMandiPresenter.requestEditBankDetails(context, mobileNumber);

        // The unit spinner gets its adapter and preselection here, before its item listener is
        // attached further down.
        bindSpinnerUnit();

        bindSpinnerPayment();

        // Location tracking also restarts in onResume and stops in onPause, so it runs only while
        // the screen is in the foreground.
        startFusedLocationService();

        HandleRadioButtonClick();

        setStateAndDistrict();

        stateName = Preferences.get(context, Preferences.KEY_MANDIUSER_STATE);
        districtName = Preferences.get(context, Preferences.KEY_MANDIUSER_DISTRICT);
        talukaName = Preferences.get(context, Preferences.KEY_MANDIUSER_TALUKA);

        // Each label shows the saved name in black, or the placeholder text in grey when none is
        // saved. onClick checks whether a state or district has been chosen by comparing the label
        // text with these same placeholder strings, so the text set here must stay identical to
        // R.string.state and R.string.district.
        if (!stateName.isEmpty()) {
            mTv_state.setText(stateName);
            mTv_state.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            mTv_state.setHint(getResources().getString(R.string.state));
            mTv_state.setText(getResources().getString(R.string.state));
            mTv_state.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));
        }

        if (!districtName.isEmpty()) {
            mTv_district.setText(districtName);
            mTv_district.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            mTv_district.setHint(getResources().getString(R.string.district));
            mTv_district.setText(getResources().getString(R.string.district));
            mTv_district.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));
        }

        if (!talukaName.isEmpty()) {
            tv_taluka.setText(talukaName);
            tv_taluka.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            tv_taluka.setHint(getResources().getString(R.string.taluka));
            tv_taluka.setText(getResources().getString(R.string.taluka));
            tv_taluka.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));
        }

        spinnerQuality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // When the quantity unit changes, the unit name is copied into et_priceperqty and the
        // price-unit spinner is rebuilt. A "Crate" selection offers only Crate; every other
        // selection, including the "Select Qty" entry, offers KG, MT and Qtl.
        spinnerQuantityUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                et_priceperqty.setText(spinnerQuantityUnit.getSelectedItem().toString());
                spinnerpriceperqty.setAdapter(null);
                List<GeneralMaster> items = new ArrayList<>();
                if (spinnerQuantityUnit.getSelectedItem().toString().trim().equals("Crate")) {
                    items.add(new GeneralMaster("Crate", "4"));
                } else {
                    items.add(new GeneralMaster("KG", "1"));
                    items.add(new GeneralMaster("MT", "2"));
                    items.add(new GeneralMaster("Qtl", "3"));
                }
                ArrayAdapter<GeneralMaster> adapter = new ArrayAdapter<GeneralMaster>(context, android.R.layout.simple_spinner_dropdown_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spinnerpriceperqty.setAdapter(adapter);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerLogistics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        et_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The total is recalculated whenever either field changes. It stays 0 until both
                // fields hold text, and also while either holds non-numeric text such as ".".
                double qty = 0;
                double price = 0;
                if ((et_qty.getText() != null && !et_qty.getText().toString().isEmpty()) && (etprice.getText() != null && !etprice.getText().toString().isEmpty())) {
                    try {
                        qty = Double.parseDouble(et_qty.getText().toString());
                        price = Double.parseDouble(etprice.getText().toString());
                    } catch (NumberFormatException e) {
                        price = 0;
                    }
                }
                // The product is passed through String.valueOf and BigDecimal and then printed
                // with two decimals. For example, quantity "3" and price "0.1" give
                // 0.30000000000000004, which is shown as "0.30"; quantity "10" and price "25.5"
                // give "255.00".
                double total = qty * price;
                txtTotalPrice.setText(String.format("%.2f", new BigDecimal(String.valueOf(total))));


            }
        });

        // Recomputes the total when the price changes, using the same steps as the quantity
        // watcher, so the total shown agrees whichever field was edited last.
        etprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                double qty = 0;
                double price = 0;

                if ((et_qty.getText() != null && !et_qty.getText().toString().isEmpty())
                        && (etprice.getText() != null && !etprice.getText().toString().isEmpty())) {

                    try {
                        qty = Double.parseDouble(et_qty.getText().toString());
                        price = Double.parseDouble(etprice.getText().toString());
                    } catch (NumberFormatException e) {
                        price = 0;
                    }
                }

                double total = qty * price;
                txtTotalPrice.setText(String.format("%.2f", new BigDecimal(String.valueOf(total))));

            }
        });

        // Opens the category picker on top of this screen without finishing it, so pressing back
        // returns to the form with its current contents.
        edit_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, SelectCategorySellerActivity.class);
                startActivity(in);
            }
        });

    }


    /**
     * Shows the given dialog fragment through a transaction that first removes any fragment tagged
     * "dialog" and then goes on the back stack, so pressing back pops the dialog before leaving
     * the screen. setDataAfterAddProduct uses it for the success dialog.
     */
    public void dialogOpen(DialogFragment dialogFragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        dialogFragment.show(transaction, "as");
    }

    private void setStateAndDistrict() {

        // With no input type the soft keyboard does not open, so these fields act only as triggers
        // for the pickers below.
        edt_state.setInputType(InputType.TYPE_NULL);
        edt_district.setInputType(InputType.TYPE_NULL);

        // Tapping the state field requests the state list. setStateToView then opens the picker,
        // which writes the chosen name back into edt_state.
        edt_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        addProductActivityGrowMandiPresenter.requestState(context);
                    } else {
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                        pbLoading.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                } catch (Exception e) {

                }

            }
        });

        edt_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // A district list can only be requested once a state name is present and
                        // the state list has been loaded, because the state code is found by
                        // matching that name in mStateModel.
                        if (!edt_state.getText().toString().equals("") && mStateModel.size() > 0) {
                            addProductActivityGrowMandiPresenter.requestDistrict(context, getSelectedStateCode());
                        } else {
                            edt_state.setError(getString(R.string.required));
                            Toast.makeText(context, "Select State First !", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                        pbLoading.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }


                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Finds the code of the state whose name matches edt_state, ignoring case. It returns an empty
     * string when nothing matches, and if several entries match, the last one wins.
     */
    String getSelectedStateCode() {
        String selectedStateCode = "";
        for (int i = 0; i < mStateModel.size(); i++) {
            StateModel model = mStateModel.get(i);
            if (model.getStateName().equalsIgnoreCase(edt_state.getText().toString())) {
                selectedStateCode = model.getStateCode();
            }
        }

        return selectedStateCode;
    }


    /**
     * Keeps the price unit in step with the quantity unit: checking Mt, Qtl or Kg in the quantity
     * group checks the button with the same unit in the price group. Text that matches none of the
     * three leaves the price group as it is.
     */
    private void HandleRadioButtonClick() {

        radioGroupQty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                // The button is null and the id is -1 when the group has been cleared, so nothing
                // is mirrored in that case.
                if (null != rb && checkedId > -1) {
                    if (rb.getText().toString().equalsIgnoreCase("Mt")) {
                        radioButtonPriceMt.setChecked(true);
                    } else if (rb.getText().toString().equalsIgnoreCase("Qtl")) {
                        radioButtonPriceQtl.setChecked(true);
                    } else if (rb.getText().toString().equalsIgnoreCase("Kg")) {
                        radioButtonPriceKg.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Reads the crop and category chosen on the previous screen from the intent extras. A missing
     * extra leaves its field null, because getStringExtra returns null for an absent key.
     */
    private void setProductImageAndName() {

        strCategoryID = getIntent().getStringExtra("selectedCategoryID");
        strCropID = getIntent().getStringExtra("selectedCropId");
        strCropName = getIntent().getStringExtra("selectedCropName");
        cropImage = getIntent().getStringExtra("cropImage");
        crop_variety = getIntent().getStringExtra("selectedCategory");
        cropName = getIntent().getStringExtra("selectedCropName");
        categoryName = getIntent().getStringExtra("selectedCategoryName");


        // Both the memory and the disk cache are skipped, so the crop image is fetched again each
        // time the screen is created.
        Glide.with(context).load(cropImage)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(img_var_product);

        txt_produxt_name.setText(cropName);
        txt_variety_name.setText(categoryName);

    }


    /**
     * Only starts tracking when the GPS provider is enabled. In that case it builds a fresh
     * high-accuracy LocationRequest and a GoogleApiClient and calls connect, which completes
     * asynchronously in onConnected or onConnectionFailed; updates are requested in onConnected,
     * not here. Any exception, including a missing LocationManager, is printed and the method
     * simply returns.
     */
    private synchronized void startFusedLocationService() {
        try {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (Objects.requireNonNull(manager).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                IsGPSEnabled = true;
            } else {
                IsGPSEnabled = false;
            }

            if (IsGPSEnabled) {
                locationRequest = new LocationRequest();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                locationRequest.setInterval(INTERVAL);
                locationRequest.setSmallestDisplacement(0);
                locationRequest.setFastestInterval(FASTEST_INTERVAL);
                googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this).build();

                if (googleApiClient != null) {
                    try {
                        googleApiClient.connect();
                    } catch (Exception e) {
                        Log.d(TAG, "startFusedLocationService: " + e.toString());
                    }
                }
                // Set only on the GPS-enabled path; the flag is never cleared when GPS turns out
                // to be off.
                GpsEnabled = true;
            } else {
                // The dialog is built but not shown.
                OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder(this);
                builder.setTitle(getString(R.string.warning))
                        .setMessage(getString(R.string.enablegps))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.yes), new OnClickListener() {
                            @Override
                            public void onClick() {
                                builder.setCancelable(true);
                                Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }
                        })
                        .setNegativeButton(getString(R.string.no), new OnClickListener() {
                            @Override
                            public void onClick() {

                            }
                        })
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the location updates and disconnects only when the client is connected. The finally
     * block clears the client and the request anyway, so the next startFusedLocationService builds
     * new ones instead of reusing a half-connected client.
     */
    public void stopFusedApi() {
        try {
            if (googleApiClient != null) {
                if (googleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
                    googleApiClient.disconnect();
                }
            }
        } catch (Exception e) {

        } finally {
            googleApiClient = null;
            locationRequest = null;
        }


    }

    /**
     * Asks the Geocoder for at most one result and keeps its first address line in the address
     * field. An empty result list makes get(0) throw, so it ends up in the catch; any failure is
     * only logged, and the method then returns the previous value of the field.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<android.location.Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            Log.w("My", "Canont get Address!");
        }


        return address;
    }


    /**
     * Binds the views of the form and of the bank dialog. The bank dialog is inflated once here,
     * so setGetBankDetails can fill its fields before the user ever opens it. Most widgets share
     * this activity as their click listener and are told apart by id in onClick.
     */
    private void initUI() {

        rel_primaryImage = (RelativeLayout) findViewById(R.id.rel_primaryImage);
        rel_secondaryImage = (RelativeLayout) findViewById(R.id.rel_secondaryImage);

        edit_item = (ImageView) findViewById(R.id.edit_item);

        radioGroupQty = (RadioGroup) findViewById(R.id.radioGroupQty);
        radioGroupPrice = (RadioGroup) findViewById(R.id.radioGroupPrice);
        radioButtonPriceMt = (RadioButton) findViewById(R.id.radioButtonPriceMt);
        radioButtonPriceQtl = (RadioButton) findViewById(R.id.radioButtonPriceQtl);
        radioButtonPriceKg = (RadioButton) findViewById(R.id.radioButtonPriceKg);
        edt_state = (EditText) findViewById(R.id.edt_state);
        edt_district = (EditText) findViewById(R.id.edt_district);
        icon_other_variety = (ImageView) findViewById(R.id.icon_other_variety);
        icon_removeImage1 = (ImageView) findViewById(R.id.icon_removeImage1);
        icon_removeImage2 = (ImageView) findViewById(R.id.icon_removeImage2);
        txt_variety_name = (TextView) findViewById(R.id.txt_variety_name);
        txt_produxt_name = (TextView) findViewById(R.id.txt_produxt_name);
        img_var_product = (ImageView) findViewById(R.id.img_var_product);
        etAddress = (EditText) findViewById(R.id.etAddress);
        etProductDescription = (EditText) findViewById(R.id.etProductDescription);
        etDate = (EditText) findViewById(R.id.etDate);
        etprice = (EditText) findViewById(R.id.etprice);
        et_qty = (EditText) findViewById(R.id.et_qty);
        btnCallUs = (ImageView) findViewById(R.id.btnCallUs);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btnAddBankDetail = (Button) findViewById(R.id.btnAddBankDetail);
        bankDetailsDialog = new Dialog(context);
        bankDetailsDialog.setContentView(R.layout.popup_bank_details);
        btnSubmit = (Button) bankDetailsDialog.findViewById(R.id.btnSubmit);
        edtAccNo = (EditText) bankDetailsDialog.findViewById(R.id.edtAccNo);
        edtBankName = (EditText) bankDetailsDialog.findViewById(R.id.edtBankName);
        edtIfscCode = (EditText) bankDetailsDialog.findViewById(R.id.edtIfscCode);
        radioCurrent = (RadioButton) bankDetailsDialog.findViewById(R.id.radioCurrent);
        radioSaving = (RadioButton) bankDetailsDialog.findViewById(R.id.radioSaving);
        spinnerLogistics = (Spinner) findViewById(R.id.spinnerLogistics);
        spinnerQuality = (Spinner) findViewById(R.id.spinnerQuality);
        spinnerPayment = (Spinner) findViewById(R.id.spinnerPayment);
        spinnerVeriety = (TextView) findViewById(R.id.tvVeriety);
        spinnerCrop = (TextView) findViewById(R.id.tvCrop);
        spinnerCategory = (TextView) findViewById(R.id.tvCategory);
        txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);
        spinnerQuantityUnit = (Spinner) findViewById(R.id.spinnerQuantityUnit);
        img_backbtn = (ImageView) findViewById(R.id.img_backbtn);
        imageProduct = (ImageView) findViewById(R.id.imgProduct);
        imgProductSecondry = (ImageView) findViewById(R.id.imgProductSecondry);
        txtaddPhotoClick = (TextView) findViewById(R.id.txtaddPhotoClick);
        txtaddPhotoClickSecondry = (TextView) findViewById(R.id.txtaddPhotoClickSecondry);
        layout_crop = (RelativeLayout) findViewById(R.id.layout_crop);
        layout_variety = (RelativeLayout) findViewById(R.id.layout_variety);
        mLayout_state = (RelativeLayout) findViewById(R.id.layout_state);
        mTv_state = (TextView) findViewById(R.id.tv_state);
        mLayout_district = (RelativeLayout) findViewById(R.id.layout_district);
        mTv_district = (TextView) findViewById(R.id.tv_district);
        etOtherVariety = (EditText) findViewById(R.id.etOtherVariety);
        inputLayout_otherVariety = (TextInputLayout) findViewById(R.id.inputLayout_otherVariety);
        layout_taluka = (RelativeLayout) findViewById(R.id.layout_taluka);
        tv_taluka = (TextView) findViewById(R.id.tv_taluka);
        et_priceperqty = (EditText) findViewById(R.id.etpriceperqty);
        txt_change_address = (TextView) findViewById(R.id.txt_change_address);
        et_expirydate = (EditText) findViewById(R.id.etExpDate);
        spinnerpriceperqty = (Spinner) findViewById(R.id.spinnerpriceperqty);
        txt_corrupt_file = (TextView) findViewById(R.id.txt_corrupt_file);
        // This single ProgressDialog is reused across the whole submit chain; each step changes
        // its title or message and shows or hides it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Information");
        progressDialog.setMessage("Uploading Image ...");
        pbLoading = findViewById(R.id.pb_loading);

        btn_submit.setOnClickListener(this);
        icon_removeImage1.setOnClickListener(this);
        icon_removeImage2.setOnClickListener(this);
        btnCallUs.setOnClickListener(this);
        etDate.setOnClickListener(this);
        txtaddPhotoClick.setOnClickListener(this);
        txtaddPhotoClickSecondry.setOnClickListener(this);
        mLayout_state.setOnClickListener(this);
        mLayout_district.setOnClickListener(this);

        rel_primaryImage.setOnClickListener(this);
        rel_secondaryImage.setOnClickListener(this);

        layout_variety.setOnClickListener(this);
        layout_taluka.setOnClickListener(this);
        img_backbtn.setOnClickListener(this);
        imageProduct.setOnClickListener(this);
        imgProductSecondry.setOnClickListener(this);
        btnAddBankDetail.setOnClickListener(this);
        txt_change_address.setOnClickListener(this);
        et_expirydate.setOnClickListener(this);

    }

    /**
     * Closes any picker dialogs still open from before the pause, then restarts location tracking
     * that onPause stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppAnalytics.getInstance().sendPageView(getApplicationContext(), "Add Product Page");
        dismisImageDialog();
        try {
            startFusedLocationService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops location updates while the screen is not visible; onResume starts them again.
     */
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows a date picker for either date field and writes the result into the field that was
     * tapped. Past days cannot be picked, and cancelling the picker clears that field. After every
     * pick the availability and expiry fields are compared, and a pick that would make expiry not
     * later than availability is undone with a toast.
     */
    private void setDateTimeField(View mEdittext) {
        final EditText txt = (EditText) mEdittext;
        datePickerDialog = new DatePickerDialog(AddProductsActivityGrowMandi.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Hour and minute are set to zero, but seconds and milliseconds keep the values
                // from when the Calendar was created. Only the day matters here, since the text
                // written back is formatted as dd-MM-yyyy.
                dateSelected.set(year, monthOfYear, dayOfMonth, 0, 0);
                // Keeps the field's previous text so it can be restored if the new date fails the
                // order check below.
                String text_date = txt.getText().toString().trim();
                txt.setText(dateFormatter.format(dateSelected.getTime()));
                try {
                    Log.i("Expiry Date :", etDate.getText().toString().trim());
                    // The stored text is dd-MM-yyyy and this parser uses dd-MM-yy.
                    // SimpleDateFormat reads a four-digit year literally, so both dates parse to
                    // their real years.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy");
                    String start_date = etDate.getText().toString().trim();
                    String end_date = et_expirydate.getText().toString().trim();

                    // When one field is still empty, parsing it throws a ParseException, which is
                    // caught below. The freshly picked date written just above then stays in
                    // place, so the first date can always be set on its own.
                    if (!start_date.trim().equals("") || !end_date.trim().equals("")) {
                        Date strartDate = sdf.parse(start_date);
                        Date endDate = sdf.parse(end_date);

                        System.out.println(strartDate + "   " + endDate + "   " + endDate.after(strartDate));

                        // An expiry on the same day as the availability date is not after it, so
                        // it is rejected the same way as an earlier one.
                        if (endDate.after(strartDate)) {
                            txt.setText(dateFormatter.format(dateSelected.getTime()));
                        } else {
                            txt.setText(text_date);
                            Toast.makeText(context, getResources().getString(R.string.expirydatevalidation), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        txt.setText(dateFormatter.format(dateSelected.getTime()));
                    }
                } catch (Exception e) {

                }
            }
        }, dateSelected.get(Calendar.YEAR), dateSelected.get(Calendar.MONTH), dateSelected.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                txt.setText("");
            }
        });
        // The minimum is the current moment, so today stays selectable but every earlier day is
        // disabled.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }


    /**
     * Checks the form fields in a fixed order and stops at the first failure, focusing that field
     * or showing an alert, then returns false. Because of the order, the user sees one error at a
     * time, starting with the variety.
     */
    public boolean validation() {

        if (varietyId.isEmpty()) {
            spinnerVeriety.requestFocus();
            spinnerVeriety.setError(getString(R.string.required));
            return false;
        }

        // Variety id "0" is the "Other" entry that setVarietyToView appends, so choosing it
        // requires the free-text variety name.
        if (varietyId.equals("0")) {
            if (etOtherVariety.getText().toString().isEmpty()) {
                etOtherVariety.requestFocus();
                etOtherVariety.setError(getString(R.string.required));
                return false;
            }
        }

        if (et_qty.getText().toString().trim().length() == 0) {
            et_qty.requestFocus();
            et_qty.setError(getString(R.string.required));
            return false;
        }

        // One of the quantity unit radio buttons must be checked, because
        // setDataAfterUploadProductImage reads the checked button's text as QuantityUnit.
        if (radioGroupQty.getCheckedRadioButtonId() == -1) {

            Utils.showAlertDialog(getString(R.string.error), getString(R.string.pleaseselectunit), context);
            return false;
        }
        // Position 0 of the unit spinner is the "Select Qty" prompt added by bindSpinnerUnit.
        if (spinnerQuantityUnit.getSelectedItemPosition() == 0) {

            Utils.showAlertDialog(getString(R.string.error), getString(R.string.pleaseselectunit), context);
            return false;
        }

        if (etprice.getText().toString().trim().length() == 0) {
            etprice.requestFocus();
            etprice.setError(getString(R.string.required));
            return false;
        }
        // The price must be one to nine digits with no sign, decimal point or spaces: "250"
        // passes, "250.5" and "1234567890" fail. Nine digits at most is 999,999,999, which is
        // below the int limit, so the later Integer.parseInt cannot overflow.
        if (!etprice.getText().toString().matches("\\d{1,9}")) {
            etprice.requestFocus();
            etprice.setError(getString(R.string.invalid));
            return false;
        }

        if (etDate.getText().toString().trim().length() == 0) {
            etDate.requestFocus();
            etDate.setError(getString(R.string.required));
            return false;
        }

        if (et_expirydate.getText().toString().trim().length() == 0) {
            et_expirydate.requestFocus();
            et_expirydate.setError(getString(R.string.required));
            return false;
        }

        if (edt_state.getText().toString().trim().length() == 0) {
            edt_state.requestFocus();
            edt_state.setError(getString(R.string.required));
            return false;
        }


        if (edt_district.getText().toString().trim().length() == 0) {
            edt_district.requestFocus();
            edt_district.setError(getString(R.string.required));
            return false;
        }

        if (etAddress.getText().toString().trim().length() == 0) {
            etAddress.requestFocus();
            etAddress.setError(getString(R.string.required));
            return false;
        }


        return true;
    }

    //    Checks that at least one product photo is chosen
    public boolean validationImage() {
        // Both names are file names set by onPickResult or onActivityResult and cleared by the
        // remove icons; one photo in either slot is enough.
        if (fileUri1.equals("") && fileUri2.equals("")) {
            Utils.showAlertDialog(getString(R.string.information), getResources().getString(R.string.add_product_photo), context);
            return false;
        }
        return true;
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
     * Last step of the submit chain. A server message containing "Product Added successfully"
     * counts as success and shows the congratulations dialog; any other message is shown as an
     * error and the loader is cleared.
     */
    @Override
    public void setDataAfterAddProduct(MessageUpdateModel messageUpdateModel) {
        progressDialog.hide();

        String message = messageUpdateModel.getMessage();
        if (message.contains("Product Added successfully")) {

            dialogOpen(new DialogCongratesAfterAddProduct().newInstance(context, ""));

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("CropId", strCropID);
            jsonObject.addProperty("NewVariety", etOtherVariety.getText().toString());

            // A free-text variety is sent as a separate request only after the product itself was
            // accepted, and only when the text is non-empty.
            if (etOtherVariety.getText().length() > 0) {
                addProductActivityGrowMandiPresenter.requestAddNewVarietyGrowMandi(context, jsonObject);
            }


        } else {
            Utils.showAlertDialog(getString(R.string.error), message, this);
            pbLoading.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

    }

    @Override
    public void setDataAfterAddNewVariety(MessageUpdateModel messageUpdateModel) {
        messageUpdateModel.getMessage();
    }

    //    setDataAfterImageUplod
    @Override
    public void setDataAfterUploadProductImage(MessageUpdateModel messageUpdateModel) {
        // Third step of the submit chain, called once the product photos have been uploaded. The
        // form is validated again because it may have been edited while the upload ran, and the
        // add-product JSON is built from the current fields, with a matching analytics event.
        progressDialog.hide();
        if (validation()) {
            progressDialog.setMessage(getResources().getString(R.string.adding_product_details));
            progressDialog.show();

            // Repeated replies within 8000 ms of the last send are dropped. The progress dialog
            // has already been shown at this point, so in that case it stays visible.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 8000) {
                return;
            }


            mLastClickTime = SystemClock.elapsedRealtime();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("AppCode", "GMANRD");
            jsonObject.addProperty("CropId", strCropID);
            jsonObject.addProperty("NetBankingId", "");
            // varietyId is "0" when "Other" was chosen; the typed name then goes in NewVariety
            // further down.
            jsonObject.addProperty("VarietyId", varietyId);
            jsonObject.addProperty("NetBankingId", "");
            jsonObject.addProperty("MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            jsonObject.addProperty("Quantity", et_qty.getText().toString());
            // validation has already required a checked button in radioGroupQty, so this lookup
            // finds that button.
            RadioButton radioButton = (RadioButton) findViewById(radioGroupQty.getCheckedRadioButtonId());
            jsonObject.addProperty("QuantityUnit", radioButton.getText().toString());
            jsonObject.addProperty("AvailabilityDate", etDate.getText().toString());
            jsonObject.addProperty("PaymentMethod", spinnerPayment.getSelectedItem().toString());
            jsonObject.addProperty("IsQualityTestNeeded", false);
            jsonObject.addProperty("IsLogisticNeeded", false);
            jsonObject.addProperty("ProductAddress", etAddress.getText().toString());
            jsonObject.addProperty("ProductDescription", " ");
            // Sends latitude and longitude joined by a slash, for example "18.5/73.8"; without any
            // location fix this is "0.0/0.0".
            jsonObject.addProperty("GeoAddress", String.valueOf(lati) + "/" + String.valueOf(longi));

            // The price is sent as a whole number; validation() refuses anything else.
            jsonObject.addProperty("Price", Integer.parseInt(String.valueOf(etprice.getText().toString())));
            jsonObject.addProperty("ProductImageUrl", fileUri1);
            jsonObject.addProperty("SecondaryProductImage", fileUri2);
            jsonObject.addProperty("NewVariety", etOtherVariety.getText().toString());
            jsonObject.addProperty("StateCode", edt_state.getText().toString());
            jsonObject.addProperty("DistrictCode", edt_district.getText().toString());
            jsonObject.addProperty("TalukaCode", Preferences.get(context, Preferences.KEY_MANDIUSER_TALUKA));
            jsonObject.addProperty("ExpiryDate", et_expirydate.getText().toString());
            // qualityDetails stays null until the quality dialog's submit has run once. Gson
            // stores a null string as JSON null, so answering No sends this key with a null value.
            jsonObject.addProperty("QualityDetail", qualityDetails);
            jsonObject.addProperty("QualityCertificate", certificateFileNameUri);

            HashMap<String, Object> map = new HashMap<>();
            map.put("Crop Selection",txt_produxt_name.getText().toString());
            map.put("Product Photo",isProductPhotoUplodaCapture);
            map.put("Secondary Photo",isSecondaryPhotoUploadCapture);
            map.put("Select Variety",spinnerVeriety.getText().toString());
            map.put("Quantity",et_qty.getText().toString());
            map.put("Unit",radioButton.getText().toString());
            map.put("Total Price",txtTotalPrice.getText().toString());
            map.put("Price/Unit",etprice.getText().toString()+"/"+radioButton.getText().toString());
            map.put("Availability Date",etDate.getText().toString());
            map.put("Expiry Date",et_expirydate.getText().toString());
            map.put("Enter Pickup address",etAddress.getText().toString());
            map.put("Add Quality Details","");
            map.put("Add Quality details Yes/No","No");
            map.put("Submit Click","Yes");

            AppAnalytics.getInstance().sendEventWithProperty(context,"I want to Sell",map);

            addProductActivityGrowMandiPresenter.requestAddProductGrowMandi(context, jsonObject);
        }
    }

    //    set the Data after Quality Image Uplod
    @Override
    public void setDataAfterUploadProductQualityImage(MessageUpdateModel messageUpdateModel) {
        // Second step when a certificate was chosen: after the certificate upload reply, the
        // product photos are uploaded, and their reply continues in
        // setDataAfterUploadProductImage.
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
        if (validationImage()) {
            progressDialog.setMessage(getResources().getString(R.string.product_Image_Uploading));
            progressDialog.show();
            addProductActivityGrowMandiPresenter.requestUploadProductImageGrowMandi(context, imagebase, secondryimagebase);
        }
    }

    /**
     * Replaces the cached categories only when the reply has items, so a null or empty reply keeps
     * the previous list for the picker.
     */
    @Override
    public void setCategoryToView(List<CategoryModelList> categoryModelList) {

        if (categoryModelList != null && categoryModelList.size() > 0) {
            mandiCategory.clear();
            mandiCategory.addAll(categoryModelList);
        }
    }

    /**
     * Handles the crop list that follows a category choice in spinnerDialog. A non-empty reply
     * replaces the cached crops, clears the varieties, and hides the other-variety input while the
     * variety label still shows the selection prompt.
     */
    @Override
    public void setCropsToView(List<MandiCrops> cropsList) {
        if (cropsList != null && cropsList.size() > 0) {
            mandiCrops.clear();
            mandiCrops.addAll(cropsList);
            spinnerVeriety.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));

            getCropId(cropId);

            mandiVarieties.clear();
            if (spinnerVeriety.getText().toString().contains(getString(R.string.selectvariety))){
                inputLayout_otherVariety.setVisibility(View.GONE);
                icon_other_variety.setVisibility(View.GONE);
            } else {
                icon_other_variety.setVisibility(View.VISIBLE);
                inputLayout_otherVariety.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the varieties and appends a synthetic "Other" entry with id 0, which validation
     * treats as requiring a typed variety name. varietyId is reset so a choice from an earlier
     * list is not submitted against the new one. The user-details request is sent whether or not
     * the list was empty.
     */
    @Override
    public void setVarietyToView(List<MandiVariety> varietyList) {

        if (varietyList != null && varietyList.size() > 0) {
            mandiVarieties.clear();

            mandiVarieties.addAll(varietyList);

            MandiVariety mandiVarietyList = new MandiVariety();
            mandiVarietyList.setVarietyId(0);
            mandiVarietyList.setVarietyName("Other");

            mandiVarieties.add(mandiVarietyList);
            varietyId = "";
        }

        String mobileNumber = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
        addProductActivityGrowMandiPresenter.requestUserDetailsFromServer(context, mobileNumber);
    }

    /**
     * Keeps the presenter's list object itself as mStateModel and opens the state picker for
     * edt_state. A null or empty reply leaves the previous states in place and opens nothing.
     */
    @Override
    public void setStateToView(List<StateModel> stateModelList) {

        try {
            if (stateModelList != null && stateModelList.size() > 0) {
                mStateModel = (ArrayList<StateModel>) stateModelList;
                showStateDialog(edt_state, 1);
            }
        } catch (NullPointerException e) {
            Log.i("Error ", "AddProductActivity" + e.getMessage());
        }


    }

    /**
     * Copies a non-empty district list into mDistrict and opens the district picker for
     * edt_district.
     */
    @Override
    public void setDistrictToView(List<District> district) {

        if (district != null && district.size() > 0) {
            mDistrict.clear();
            mDistrict.addAll(district);

            showStateDialog(edt_district, 2);
        }

    }

    /**
     * Fills the taluka spinner of the add-address dialog, so that dialog must already be open and
     * sp_addAddressTaluka and et_taluka bound. The name and code arrays stay index-aligned with
     * the reply.
     */
    @Override
    public void setTalukaToView(List<TalukaModel> taluka) {

        if (taluka != null && taluka.size() > 0) {
            mTaluka.clear();
            mTaluka.addAll(taluka);

            taluka_name = new String[taluka.size()];
            taluka_code = new String[taluka.size()];


            for (int i = 0; i < taluka_name.length; i++) {
                taluka_name[i] = taluka.get(i).getTalukaName().toString().trim();
                taluka_code[i] = taluka.get(i).getTalukaCode().toString().trim();
            }

            ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(context,
                    android.R.layout.simple_list_item_1, taluka_name);
            sp_addAddressTaluka.setAdapter(adapter_state);

            // Selecting a taluka copies its trimmed name into et_taluka, which the add button then
            // sends.
            sp_addAddressTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                    et_taluka.setText(sp_addAddressTaluka.getSelectedItem().toString().trim());

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }


    }

    /**
     * A message containing "Shipping Address Added successfully" closes the add dialog and
     * requests the address list again, so the list dialog shows the new entry. Any other message
     * is shown as an error and the add dialog stays open.
     */
    @Override
    public void setDataAfterAddressAddition(MessageUpdateModel messageUpdateModel) {
        String message = messageUpdateModel.getMessage().toString();
        Log.i("Server Response", message);

        if (message.contains("Shipping Address Added successfully")) {

            dialog_add_address.dismiss();
            Utils.showAlertDialog(getString(R.string.success), message, this);
            pbLoading.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            if (NetworkUtils.isNetworkAvailable(context)) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("mobileNumber", mobileNumber);
                addProductActivityGrowMandiPresenter.requestGetProductAddress(context, jsonObject);
            } else {
                Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                pbLoading.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }

        } else {
            Utils.showAlertDialog(getString(R.string.error), message, this);
            pbLoading.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Fills listView_address, which exists only after multiAddressPurpose has built its dialog.
     * Tapping an entry writes "ship address, city, pincode" separated by spaces into the pickup
     * address field and closes the list dialog.
     */
    @Override
    public void setDataAfterAddressGet(List<Address> addressList) {

        mAddressList.clear();
        mAddressList.addAll(addressList);

        ProductAddressAdapter productAddressAdapter = new ProductAddressAdapter(this, addressList);
        listView_address.setAdapter(productAddressAdapter);
        listView_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String address = addressList.get(position).getShipAddress() + " " +
                        addressList.get(position).getCity() + " " + addressList.get(position).getPincode();
                etAddress.setText("" + address);

                dialog_view_all_address.dismiss();
            }
        });

    }

    /**
     * Reply to the user-details request made after the varieties load; a null model is ignored.
     */
    @Override
    public void setDataToViewUserInfo(GetMandiUserInfoModel getMandiUserInfoModel) {

        if (getMandiUserInfoModel != null) {
            setUserProfileData(getMandiUserInfoModel);
        }
    }

    /**
     * Builds one spacer row and one label-plus-control row per quality parameter in the quality
     * dialog's table. Control type 1 is a text field (digits and dot only when textType is "1"), 2
     * a spinner, 3 a checkbox, and 4 a signed decimal number field. Each control's view id is the
     * parameter id parsed as an int; a non-numeric id throws inside that parameter's try, which
     * logs it and moves on to the next parameter.
     */
    @Override
    public void setDataAfterQualityParameters(List<QualityParameterModel> qualityParameters) {
        try {
            // An empty list shows the "No Quality Paramters Found." message, and then the size
            // check below returns before any row is built.
            if (qualityParameters.size() == 0) {
                txt_certificate_message.setText("No Quality Paramters Found.");
            } else {
                txt_certificate_message.setText("");
            }

            if (tbl_quality_paramters == null) {
                return;
            }

            if (qualityParameters == null || qualityParameters.size() <= 0) {
                return;
            }

            keys = new String[qualityParameters.size()];
            values = new String[qualityParameters.size()];
            ctype = new String[qualityParameters.size()];
            isMandetory = new String[qualityParameters.size()];
            dynamicControls = new View[qualityParameters.size()];

            for (i = 0; i < qualityParameters.size(); i++) {
                try {
                    QualityParameterModel model = qualityParameters.get(i);

                    isMandetory[i] = model.getIsMandatory();

                    //---------------- For controlType 1
                    if (model.getControlType() != null && model.getControlType().trim().equals("1")) {

                        TableRow tr = new TableRow(context);
                        TextView tv = new TextView(context);
                        tv.setText("   ");
                        tr.addView(tv);
                        tbl_quality_paramters.addView(tr);

                        TableRow tr1 = new TableRow(context);
                        TextView txt1 = new TextView(context);
                        txt1.setGravity(Gravity.CENTER);
                        txt1.setTextSize(16);

                        // Only the exact text "true", after trimming, marks a parameter as
                        // mandatory; the label then ends in " * ", otherwise in " (Optional)".
                        if (model.getIsMandatory().trim().equals("true")) {
                            txt1.setText(model.getTitle() + " * ");
                        } else {
                            txt1.setText(model.getTitle() + " (Optional)");
                        }

                        keys[i] = model.getTitle().trim();
                        values[i] = model.getId().trim();
                        ctype[i] = model.getControlType().trim();

                        final EditText txt2 = new EditText(context);
                        txt2.setBackgroundResource(R.drawable.rounded_outline);
                        txt2.setPadding(10, 10, 10, 10);
                        txt2.setId(Integer.parseInt(model.getId().trim()));
                        txt2.setHint(model.getDefaultValue());
                        dynamicControls[i] = txt2;

                        if (model.getTextType() != null && model.getTextType().trim().equals("1")) {

                            txt2.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                        }
                        txt2.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        tr1.addView(txt1);
                        tr1.addView(txt2);
                        tbl_quality_paramters.addView(tr1);
                    }
                    //----------------- End for controlType 1

                    //---------------- For controlType 2
                    if (model.getControlType() != null && model.getControlType().trim().equals("2")) {

                        TableRow tr = new TableRow(context);
                        TextView tv = new TextView(context);
                        tv.setText("   ");
                        tr.addView(tv);
                        tbl_quality_paramters.addView(tr);

                        TableRow tr1 = new TableRow(context);
                        TextView txt1 = new TextView(context);
                        txt1.setGravity(Gravity.CENTER);
                        txt1.setTextSize(16);

                        if (model.getIsMandatory().trim().equals("true")) {
                            txt1.setText(model.getTitle() + " * ");
                        } else {
                            txt1.setText(model.getTitle() + " (Optional)");
                        }

                        keys[i] = model.getTitle().trim();
                        values[i] = model.getId().trim();
                        ctype[i] = model.getControlType().trim();

                        // "Select" is put in front of the pipe-separated options so index 0 is a
                        // prompt. For example "A|B" becomes Select, A, B; the submit handler
                        // counts a mandatory spinner left on "Select" as missing.
                        String str = "Select|" + model.getOptionList().toString().trim();
                        String arrayList[] = str.split("\\|");

                        Spinner spin = new Spinner(context);
                        spin.setId(Integer.parseInt(model.getId().trim()));
                        spin.setBackgroundResource(R.drawable.rounded_outline_trans);
                        dynamicControls[i] = spin;

                        ArrayAdapter<String> adapter =
                                new ArrayAdapter(
                                        context, R.layout.listitem, arrayList);


                        spin.setAdapter(adapter);

                        tr1.addView(txt1);
                        tr1.addView(spin);

                        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        tbl_quality_paramters.addView(tr1);
                    }
                    //----------------- End for controlType 2

                    //---------------- For controlType 3
                    if (model.getControlType() != null && model.getControlType().trim().equals("3")) {
                        TableRow tr = new TableRow(context);
                        TextView tv = new TextView(context);
                        tv.setText("   ");
                        tr.addView(tv);
                        tbl_quality_paramters.addView(tr);

                        TableRow tr1 = new TableRow(context);
                        TextView txt1 = new TextView(context);
                        txt1.setGravity(Gravity.CENTER);
                        txt1.setTextSize(16);

                        if (model.getIsMandatory().trim().equals("true")) {
                            txt1.setText(model.getTitle() + " * ");
                        } else {
                            txt1.setText(model.getTitle() + " (Optional)");
                        }

                        final CheckBox chk = new CheckBox(context);
                        chk.setId(Integer.parseInt(model.getId().trim()));

                        keys[i] = model.getTitle().trim();
                        values[i] = model.getId().trim();
                        ctype[i] = model.getControlType().trim();

                        dynamicControls[i] = chk;

                        chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            }
                        });

                        tr1.addView(txt1);
                        tr1.addView(chk);

                        tbl_quality_paramters.addView(tr1);
                    }

                    //----------------- End for controlType 3

                    //---------------- For controlType 4
                    if (model.getControlType() != null && model.getControlType().trim().equals("4")) {
                        TableRow tr = new TableRow(context);
                        TextView tv = new TextView(context);
                        tv.setText("   ");
                        tr.addView(tv);
                        tbl_quality_paramters.addView(tr);

                        TableRow tr1 = new TableRow(context);
                        TextView txt1 = new TextView(context);
                        txt1.setGravity(Gravity.CENTER);
                        txt1.setTextSize(16);

                        if (model.getIsMandatory().trim().equals("true")) {
                            txt1.setText(model.getTitle() + " * ");
                        } else {
                            txt1.setText(model.getTitle() + " (Optional)");
                        }

                        keys[i] = model.getTitle().trim();
                        values[i] = model.getId().trim();
                        ctype[i] = model.getControlType().trim();

                        final EditText txt2 = new EditText(context);
                        txt2.setBackgroundResource(R.drawable.rounded_outline);
                        txt2.setPadding(10, 10, 10, 10);
                        txt2.setId(Integer.parseInt(model.getId().trim()));
                        txt2.setHint(model.getDefaultValue());

                        dynamicControls[i] = txt2;

                        txt2.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED);
                        // The second call replaces the first, so the field ends up with a numeric
                        // keyboard that accepts a sign and a decimal point.
                        txt2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                        txt2.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        tr1.addView(txt1);
                        tr1.addView(txt2);
                        tbl_quality_paramters.addView(tr1);
                    }

                    //----------------- End for controlType 4

                } catch (Exception qualityEx) {
                    Log.i("Error ", qualityEx.getMessage());
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Overwrites stateName, districtName and talukaName with the server's values, replacing the
     * preference values that onCreate loaded into them.
     */
    private void setUserProfileData(GetMandiUserInfoModel getMandiUserInfoModel) {
        if (getMandiUserInfoModel != null) {
            stateName = getMandiUserInfoModel.getState();
            districtName = getMandiUserInfoModel.getDistrict();
            talukaName = getMandiUserInfoModel.getTaluka();

            String myData = "";

            if (stateName != null && !stateName.toString().trim().equals("null")) {
                myData += "State : " + stateName + ", ";
            }

            if (districtName != null && !districtName.toString().trim().equals("null")) {
                myData += "District : " + districtName + ", ";
            }

            if (taluka_name != null && !taluka_name.toString().trim().equals("null")) {
                myData += "Taluka : " + taluka_name;
            }
        }
    }

    /**
     * Handles any failed presenter request the same way: a generic toast, the loader hidden, and
     * touches enabled on the window again.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {
        Toast.makeText(AddProductsActivityGrowMandi.this, "Something Went Wrong ", Toast.LENGTH_LONG).show();
        pbLoading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    /**
     * Lets the presenter release its hold on this view first, then stops location updates in case
     * onPause did not.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        addProductActivityGrowMandiPresenter.onDestroy();
        try {
            stopFusedApi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches clicks from the widgets registered in initUI by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.etExpDate:
                setDateTimeField(view);
                break;

            case R.id.btnAddBankDetail:
                openBankDetailDialog();
                break;

            case R.id.btnCallUs:
                startActivity(new Intent(AddProductsActivityGrowMandi.this, CallUsActivity.class));
                break;

            case R.id.btn_submit:

                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Add product submit details");
                // The photo check runs before the field check, so a missing photo is reported
                // before any field error. Only when both pass does the quality question open, and
                // that dialog starts the upload chain.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (validationImage()) {
                        if (validation()) {
                            openQualityDialog();
                        }
                    }
                } else {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                    pbLoading.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }

                break;

            case R.id.etDate:
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Add product availability date");
                setDateTimeField(view);
                break;

            case R.id.txtaddPhotoClick:
                openImage1Dialog();
                break;

            case R.id.txtaddPhotoClickSecondry:
                openImage2Dialog();
                break;

            case R.id.rel_primaryImage:
                openImage1Dialog();
                break;

            case R.id.rel_secondaryImage:
                openImage2Dialog();
                break;

            // Clearing the file name empties the slot for validationImage, but imagebase keeps the
            // old path.
            case R.id.icon_removeImage1:
                fileUri1 = "";
                imageProduct.setImageDrawable(getResources().getDrawable(R.drawable.icon_add_image));
                icon_removeImage1.setVisibility(View.GONE);
                break;

            case R.id.icon_removeImage2:
                fileUri2 = "";
                imgProductSecondry.setImageDrawable(getResources().getDrawable(R.drawable.icon_add_image));
                icon_removeImage2.setVisibility(View.GONE);
                break;

            case R.id.img_backbtn:
                onBackPressed();
                break;

            // Tapping the state area only records an analytics event; the picker itself is reached
            // through edt_state.
            case R.id.layout_state:
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Add product address addition");
                break;

            case R.id.layout_district:
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Add product address addition");
                // The district area only warns while the state label still shows its placeholder
                // text, which means no state has been chosen.
                if (mTv_state.getText().toString().equals(getString(R.string.state))) {
                    Utils.showAlertDialog(context.getString(R.string.warning), getString(R.string.select_state), context);
                    return;
                }
                break;

            case R.id.layout_taluka:
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Add product address addition");
                if (mTv_district.getText().toString().equals(getString(R.string.district))) {
                    Utils.showAlertDialog(context.getString(R.string.warning), getString(R.string.select_dist), context);
                    return;
                }
                break;

            case R.id.layout_variety:
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Add product variety selection");
                // The "Other" entry is added only when no varieties have loaded at all, so the
                // picker always has at least one entry to choose.
                spinnerDialog(spinnerVeriety, 2);
                if (mandiVarieties.size() == 0){
                    mandiVarieties.clear();
                    MandiVariety mandiVarietyList = new MandiVariety();
                    mandiVarietyList.setVarietyId(0);
                    mandiVarietyList.setVarietyName("Other");

                    mandiVarieties.add(mandiVarietyList);
                }
                break;

            case R.id.txt_change_address:
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Add product change address");
                openChangeAddressDialog();
                break;

        }
    }

    /**
     * Dismisses both picker dialogs if present and clears the references so later callbacks do not
     * touch dismissed dialogs.
     */
    void dismisImageDialog() {
        if (pickImageDialog != null) {
            pickImageDialog.dismiss();
            pickImageDialog = null;
        }

        if (pickImageDialog1 != null) {
            pickImageDialog1.dismiss();
            pickImageDialog1 = null;
        }
    }


    //    Picker for the secondary product photo
    void openImage2Dialog() {
        // Marks the secondary slot so onPickResult fills the secondary photo. A default picker is
        // shown, then a second picker limited to gallery and camera whose taps forward to the
        // first one only while it is attached.
        AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Add product photo addition");
        imageDailogValue = 2;

        setup = new PickSetup();
        pickImageDialog = PickImageDialog.build(setup).show(AddProductsActivityGrowMandi.this);
        isFromCamera = setup.isCameraToPictures();
        try {
            pickImageDialog1 = PickImageDialog.build(new PickSetup()
                    .setPickTypes(EPickType.GALLERY, EPickType.CAMERA)).
                    setOnClick(new IPickClick() {
                        @Override
                        public void onGalleryClick() {
                            if (pickImageDialog.isAdded()) {
                                pickImageDialog.onGalleryClick();
                            }
                            // The label is set even when the forward was skipped, so the analytics
                            // value can differ from what actually happened.
                            isSecondaryPhotoUploadCapture = "Upload Photo";
                        }

                        @Override
                        public void onCameraClick() {
                            isSecondaryPhotoUploadCapture = "Capture Photo";
                            if (pickImageDialog.isAdded()) {
                                pickImageDialog.onCameraClick();
                            }
                        }
                    }).show(this);

            // Cancelling the second picker dismisses and clears both, so onResume has nothing left
            // to dismiss.
            pickImageDialog1.setOnPickCancel(new IPickCancel() {
                @Override
                public void onCancelClick() {
                    if (pickImageDialog != null) {
                        pickImageDialog.dismiss();
                        pickImageDialog = null;
                    }
                    if (pickImageDialog1 != null) {
                        pickImageDialog1.dismiss();
                        pickImageDialog1 = null;
                    }

                }
            });
        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.d("PickImageDialog ", "Exception: " + e.getMessage());
        }
    }

    //    Picker for the primary product photo
    void openImage1Dialog() {
        // Same two-dialog setup as openImage2Dialog, but imageDailogValue is 1, so the picked
        // image fills the primary photo and imagebase.
        AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Add product photo addition");
        imageDailogValue = 1;

        setup = new PickSetup();
        pickImageDialog = PickImageDialog.build(setup).show(AddProductsActivityGrowMandi.this);
        isFromCamera = setup.isCameraToPictures();

        try {
            pickImageDialog1 = PickImageDialog.build(new PickSetup()
                    .setPickTypes(EPickType.GALLERY, EPickType.CAMERA)).
                    setOnClick(new IPickClick() {
                        @Override
                        public void onGalleryClick() {

                            if (pickImageDialog.isAdded()) {
                                pickImageDialog.onGalleryClick();
                            }
                            isProductPhotoUplodaCapture = "Upload Photo";
                        }

                        @Override
                        public void onCameraClick() {
                            isProductPhotoUplodaCapture = "Capture Photo";
                            if (pickImageDialog.isAdded()) {
                                pickImageDialog.onCameraClick();
                            }
                        }
                    }).show(this);

            // Both dialogs are dismissed here, but the fields keep their references until
            // onPickResult or dismisImageDialog clears them.
            pickImageDialog1.setOnPickCancel(new IPickCancel() {
                @Override
                public void onCancelClick() {

                    if (pickImageDialog != null) {
                        pickImageDialog.dismiss();
                    }
                    if (pickImageDialog1 != null) {
                        pickImageDialog1.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.d("PickImageDialog ", "Exception: " + e.getMessage());
            }
        }

    }

    /**
     * Shows the bank dialog built in initUI, labelling its button with btnText. The click listener
     * is replaced on each open, so a single listener handles submit. Any exception during setup is
     * swallowed and the dialog may not appear.
     */
    public void openBankDetailDialog() {

        try {
            ImageView imageView = (ImageView) bankDetailsDialog.findViewById(R.id.imagecancel);
            btnSubmit.setText(btnText);

            pbLoadingDialog = (ProgressBar) bankDetailsDialog.findViewById(R.id.pbLoadingDialog);
            bankDetailsDialog.setCancelable(true);
            bankDetailsDialog.show();

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (validationBankDetails()) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("AccountNumber", edtAccNo.getText().toString().trim());
                        jsonObject.addProperty("BankName", edtBankName.getText().toString().trim());
                        jsonObject.addProperty("IFSC_Code", edtIfscCode.getText().toString().trim());
                        jsonObject.addProperty("MobileNumber", mobileNumber);
                        jsonObject.addProperty("Id", id);
                        jsonObject.addProperty("Branch", "");
                        // AccountType is added only when one of the two radio buttons is checked;
                        // with neither checked the key is left out of the request.
                        if (radioCurrent.isChecked()) {
                            jsonObject.addProperty("AccountType", getResources().getString(R.string.current));
                        } else if (radioSaving.isChecked()) {
                            jsonObject.addProperty("AccountType", getResources().getString(R.string.saving));
                        }


                        if (NetworkUtils.isNetworkAvailable(context)) {
                            addProductActivityGrowMandiPresenter.requestAddBankDetails(context, jsonObject);
                        } else {
                            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                        }
                    }
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pbLoadingDialog.setVisibility(View.GONE);
                    bankDetailsDialog.dismiss();
                }
            });

        } catch (Exception ex) {

        }
    }

    /**
     * Fills the bank dialog from the server record. Any non-null field switches the button to
     * Update and stores the record id. A null account number then forces the label back to Submit,
     * even if other fields were present; for example, a record with only a bank name ends with the
     * label Submit and the stored id.
     */
    @Override
    public void setGetBankDetails(AddBankModel addBankModel) {
        if (addBankModel.getAccountNumber() != null) {
            edtAccNo.setText(addBankModel.getAccountNumber());
            btnText = getResources().getString(R.string.update);
            id = addBankModel.getId();
        }

        if (addBankModel.getBankName() != null) {
            edtBankName.setText(addBankModel.getBankName());
            btnText = getResources().getString(R.string.update);
            id = addBankModel.getId();
        }

        if (addBankModel.getIFSCCode() != null) {
            edtIfscCode.setText(addBankModel.getIFSCCode());
            btnText = getResources().getString(R.string.update);
            id = addBankModel.getId();
        }

        if (addBankModel.getAccountType() != null) {
            if (addBankModel.getAccountType().equals("Saving")) {
                radioSaving.setChecked(true);
                btnText = getResources().getString(R.string.update);
                id = addBankModel.getId();
            } else if (addBankModel.getAccountType().equals("Current")) {
                radioCurrent.setChecked(true);
                btnText = getResources().getString(R.string.update);
                id = addBankModel.getId();
            }
        }
        if (addBankModel.getAccountNumber() == null) {
            btnText = getResources().getString(R.string.submit);
        }
    }

    /**
     * The dialog is closed and the keyboard hidden for any reply; the message itself is not
     * inspected.
     */
    @Override
    public void setDataAfterAddBankDetails(MessageUpdateModel messageUpdateModel) {
        bankDetailsDialog.dismiss();
        hideKeyboard();
    }

    // ValidationBankDetails
    public boolean validationBankDetails() {
        // Length checks only: the account number needs at least 10 characters, the bank name must
        // not be empty, and the IFSC code needs at least 11 characters. The first failing field
        // gets focus and an error.
        if (edtAccNo.getText().length() < 10) {
            edtAccNo.requestFocus();
            edtAccNo.setError(getString(R.string.required));
            return false;
        }

        if (edtBankName.getText().toString().equals("")) {
            edtBankName.requestFocus();
            edtBankName.setError(getString(R.string.required));
            return false;
        }

        if (edtIfscCode.getText().length() < 11) {
            edtIfscCode.requestFocus();
            edtIfscCode.setError(getString(R.string.required));
            return false;
        }
        return true;
    }

    /**
     * Looks for crops whose name matches the argument, ignoring case. Every match sets cropId and
     * starts a variety request, so duplicate names send one request each.
     */
    private void getCropId(String cropName) {
        if (mandiCrops != null && mandiCrops.size() > 0) {
            for (int i = 0; i < mandiCrops.size(); i++) {
                if (cropName.equalsIgnoreCase(mandiCrops.get(i).getCropName())) {

                    String cropID = String.valueOf(mandiCrops.get(i).getCropId());
                    cropId = cropID;

                    addProductActivityGrowMandiPresenter.requestVariety(context, cropId);
                }
            }
        }
    }

    /**
     * Shows a list dialog whose mode picks the content: 1 crops, 2 varieties, 7 categories. The
     * adapter receives every list plus the mode and the click handler reads the list for that
     * mode, so the two must agree on which list is shown. A choice writes into txt, clears its
     * error and closes the dialog.
     */
    public void spinnerDialog(final TextView txt, final int showSpinnerDialog) {
        final Dialog dialogEdit = new Dialog(context);
        dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEdit.setContentView(R.layout.common_dialog);

        final RecyclerView recyclerList = (RecyclerView) dialogEdit.findViewById(R.id.dialog_recyclerList);
        TextView txtCancel = (TextView) dialogEdit.findViewById(R.id.txtCancel);
        TextView txtTitle = (TextView) dialogEdit.findViewById(R.id.txtTitle);

        if (showSpinnerDialog == 1) {
            txtTitle.setText(getResources().getString(R.string.selectcrop));
        }

        if (showSpinnerDialog == 2) {
            txtTitle.setText(getResources().getString(R.string.selectvariety));// Select Variety
        }

        if (showSpinnerDialog == 7) {
            txtTitle.setText(getResources().getString(R.string.selectCategory));
        }


        ImageView imgCancel = (ImageView) dialogEdit.findViewById(R.id.imgCancel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList.setLayoutManager(linearLayoutManager);
        AdapterAddProductGrowMandi adapterAddProductGrowMandi = new AdapterAddProductGrowMandi(showSpinnerDialog, mandiCrops, mandiCategory, mandiVarieties, mDistrict, mTaluka, context);
        recyclerList.setAdapter(adapterAddProductGrowMandi);
        dialogEdit.show();
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEdit.dismiss();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEdit.dismiss();
            }
        });

        recyclerList.addOnItemTouchListener(
                new RecyclerItemClickListener(context, recyclerList, new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {

                        // Choosing a category requests its crops; the reply in setCropsToView
                        // refreshes the crop list.
                        if (showSpinnerDialog == 7) {


                            txt.setText(mandiCategory.get(position).getCategoryName());
                            categoryByCropID = String.valueOf(mandiCategory.get(position).getCategoryId());
                            addProductActivityGrowMandiPresenter.requestMandiCrops(context, categoryByCropID);

                        } else if (showSpinnerDialog == 1) {
                            txt.setText(mandiCrops.get(position).getCropName());
                            cropId = String.valueOf(mandiCrops.get(position).getCropId());
                            if (!cropId.equalsIgnoreCase("")) {

                                // A new crop resets the variety label to its prompt. Since the
                                // label then contains the prompt text, the check below always
                                // takes the hiding branch.
                                spinnerVeriety.setHint(getResources().getString(R.string.selectvariety));
                                spinnerVeriety.setText(getString(R.string.selectvariety));

                                spinnerVeriety.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));

                                if (spinnerVeriety.getText().toString().contains(getString(R.string.selectvariety))){
                                    icon_other_variety.setVisibility(View.GONE);
                                    inputLayout_otherVariety.setVisibility(View.GONE);
                                } else {
                                    icon_other_variety.setVisibility(View.VISIBLE);
                                    inputLayout_otherVariety.setVisibility(View.VISIBLE);
                                }

                                // The variety request uses strCropID from the launching intent,
                                // not the cropId just picked.
                                addProductActivityGrowMandiPresenter.requestVariety(context, strCropID);
                            }
                        } else if (showSpinnerDialog == 2) {
                            txt.setText(mandiVarieties.get(position).getVarietyName());
                            varietyId = String.valueOf(mandiVarieties.get(position).getVarietyId());
                            varietyName = String.valueOf(mandiVarieties.get(position).getVarietyName());

                            // Both "other" and "others", in any case, reveal the free-text variety
                            // input; any other variety hides it.
                            if (varietyName.equalsIgnoreCase("other") || varietyName.equalsIgnoreCase("others")) {
                                inputLayout_otherVariety.setVisibility(View.VISIBLE);
                                icon_other_variety.setVisibility(View.VISIBLE);
                            } else {
                                inputLayout_otherVariety.setVisibility(View.GONE);
                                icon_other_variety.setVisibility(View.GONE);
                            }

                        }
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
     * Index 0 is the "Select Qty" prompt that validation rejects. Position 2 preselects MT, so the
     * form starts with a valid unit.
     */
    private void bindSpinnerUnit() {
        try {
            spinnerQuantityUnit.setAdapter(null);
            List<GeneralMaster> items = new ArrayList<>();
            items.add(new GeneralMaster("Select Qty", "0"));
            items.add(new GeneralMaster("KG", "1"));
            items.add(new GeneralMaster("MT", "2"));
            items.add(new GeneralMaster("Qtl", "3"));
            items.add(new GeneralMaster("Crate", "4"));
            ArrayAdapter<GeneralMaster> adapter = new ArrayAdapter<GeneralMaster>(this, android.R.layout.simple_spinner_dropdown_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerQuantityUnit.setAdapter(adapter);

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        spinnerQuantityUnit.setSelection(2);
    }

    /**
     * Index 0 is the "SELECT" prompt. PaymentMethod sends the selected item's text.
     */
    private void bindSpinnerPayment() {
        try {
            spinnerPayment.setAdapter(null);
            List<GeneralMaster> items = new ArrayList<>();

            items.add(new GeneralMaster("SELECT", "0"));
            items.add(new GeneralMaster("Digital", "1"));
            items.add(new GeneralMaster("Cash", "2"));
            ArrayAdapter<GeneralMaster> adapter = new ArrayAdapter<GeneralMaster>(this, android.R.layout.simple_spinner_dropdown_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerPayment.setAdapter(adapter);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs once the GoogleApiClient connects. With GPS on, updates are requested only if fine or
     * coarse location permission is already granted; otherwise it returns without asking. With GPS
     * off, a location-settings check is sent and its result goes to onResult.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (Objects.requireNonNull(manager).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                fusedlocationRecieved = false;
                if (googleApiClient != null && googleApiClient.isConnected()) {
                    Log.d(TAG, "Fused api connected: ");
                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    fusedLocationProviderApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                }

            } else {
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                builder.setAlwaysShow(true);
                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

                result.setResultCallback(this);
            }
        } catch (Exception e) {
            Log.d(TAG, "onConnected: " + e.toString());
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Ignores null fixes and fixes at exactly 0,0; a fix with latitude 0 and longitude 5 is still
     * accepted. The geocoded line fills the pickup address only while that field is empty, so a
     * typed or chosen address is never overwritten.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }

        try {
            if (location.getLatitude() != 0 || location.getLongitude() != 0) {
                lati = location.getLatitude();
                longi = location.getLongitude();
                Log.d(TAG, "onLocationChanged: "+ String.valueOf(longi));
                cordinates = String.valueOf(lati) + "-" + String.valueOf(longi);
                address = getCompleteAddressString(lati, longi);
                Log.d(TAG, "onlocation" + cordinates);
                if(etAddress.getText().length()==0) {
                    etAddress.setText(address);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "onLocationChanged: " + e.toString());
        }

    }

    @Override
    public void onResult(@NonNull Result result) {

    }

    /**
     * Both picker dialogs are closed first. A result with a bitmap and a path fills the slot named
     * by imageDailogValue: the last path segment becomes the file name and the full path becomes
     * the upload path. For example, a path ending in "/Pictures/a1.jpg" gives fileUri1 "a1.jpg"
     * for slot 1.
     */
    @Override
    public void onPickResult(PickResult r) {

        if (pickImageDialog != null) {
            pickImageDialog.dismiss();
            pickImageDialog = null;
        }
        if (pickImageDialog1 != null) {
            pickImageDialog1.dismiss();
            pickImageDialog1 = null;
        }

        if (r != null && r.getError() == null) {
            if (r.getBitmap() != null && r.getPath() != null) {

                // A good pick hides the corrupt-file warning that an earlier failed pick may have
                // started blinking.
                txt_corrupt_file.clearAnimation();
                txt_corrupt_file.setVisibility(View.GONE);

                if (imageDailogValue == 1) {
                    try {
                        String[] arr = r.getPath().split("/");
                        String img = "";
                        if (arr != null && arr.length > 0 && arr[arr.length - 1] != null) {
                            img = arr[arr.length - 1];
                        }
                        fileUri1 = img;
                        Log.d("imageName1: ", img);
                        imageProduct.setImageURI(r.getUri());
                        imageProduct.setImageBitmap(r.getBitmap());
                        icon_removeImage1.setVisibility(View.VISIBLE);
                        String path1 = r.getPath();
                        imagebase = path1;
                        Log.i("Image Path", path1);
                    } catch (Exception ex) {

                    }
                } else if (imageDailogValue == 2) {
                    String[] arr = r.getPath().split("/");
                    String img = "";
                    if (arr != null && arr.length > 0 && arr[arr.length - 1] != null) {
                        img = arr[arr.length - 1];
                    }
                    fileUri2 = img;
                    Log.d("imageName2: ", img);
                    imgProductSecondry.setImageURI(r.getUri());
                    imgProductSecondry.setImageBitmap(r.getBitmap());
                    icon_removeImage2.setVisibility(View.VISIBLE);
                    String path = r.getPath();
                    Toast.makeText(context, path, Toast.LENGTH_SHORT).show();
                    secondryimagebase = path;
                } else if (imageDailogValue == 3) {
                    // The certificate is recorded only for a path longer than one character. Its
                    // kind label becomes "Image", and the full path is shown so the filename click
                    // handler can open it.
                    if (r.getPath() != null && r.getPath().trim().length() > 1) {
                        String[] arr = r.getPath().split("/");
                        if (arr != null && arr.length > 0 && arr[arr.length - 1] != null) {
                            certificateFileNameUri = arr[arr.length - 1];
                        } else {
                            certificateFileNameUri = "";
                        }
                        certificateFileName = "Image";
                        qualityCertificateImageBase = r.getPath();
                        txt_quality_filename.setText("" + qualityCertificateImageBase);


                    }

                }

            } else {

                // A result without a bitmap or path makes the warning fade in over 3 seconds,
                // reverse and repeat until the next good pick clears it.
                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(3000);
                animation.setStartOffset(20);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(Animation.INFINITE);
                txt_corrupt_file.startAnimation(animation);
                txt_corrupt_file.setVisibility(View.VISIBLE);

            }
        } else {
            // A result that carries an error shows its message in a long toast.
            Toast.makeText(this, r.getError().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears and focuses the pickup address. Because onLocationChanged fills the field only when
     * it is empty, the next location fix can refill it.
     */
    public void openChangeAddressDialog() {

        try {
            etAddress.setText("");
            etAddress.requestFocus();
        } catch (Exception e) {
            Log.i("AddProductActivity", e.getMessage());
        }

    }

    //    binding quality  dialog
    void openQualityDialog() {
        // Asks whether quality details should be added. Yes opens the details dialog; No skips the
        // certificate and uploads the product photos directly, and their reply continues in
        // setDataAfterUploadProductImage.
        dialog_quality = new Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        dialog_quality.setContentView(R.layout.popup_quality_details_approval);

        txt_yes = (TextView) dialog_quality.findViewById(R.id.txt_yes);
        txt_no = (TextView) dialog_quality.findViewById(R.id.txt_no);

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddQualityDialog();
                dialog_quality.dismiss();

            }
        });

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_quality.dismiss();

                if (progressDialog.isShowing()) {
                    progressDialog.hide();
                }

                progressDialog.setTitle(getResources().getString(R.string.product_Image_Uploading));
                progressDialog.show();

                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (validationImage()) {
                        Log.d("ImagePath1::", " getPath2" + fileUri2);
                        addProductActivityGrowMandiPresenter.requestUploadProductImageGrowMandi(context, imagebase, secondryimagebase);
                    }
                } else {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                    pbLoading.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        });

        dialog_quality.show();
    }

    //    BIND ALL ADDRESS DAILOG
    void multiAddressPurpose() {
        // Opens the saved-address list and requests its contents; setDataAfterAddressGet fills
        // listView_address. The add button builds a second dialog, requests states for it, and
        // sends the new address. Its reply, setDataAfterAddressAddition, closes that dialog and
        // reloads the list.
        dialog_view_all_address = new Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        dialog_view_all_address.setContentView(R.layout.popup_changeaddress_dialog);

        TextView btn_add_new_address = (TextView) dialog_view_all_address.findViewById(R.id.btn_add_new_address);
        listView_address = (ListView) dialog_view_all_address.findViewById(R.id.lst_address);

        if (NetworkUtils.isNetworkAvailable(context)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("mobileNumber", mobileNumber);
            addProductActivityGrowMandiPresenter.requestGetProductAddress(context, jsonObject);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
            pbLoading.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        btn_add_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_add_address = new Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
                dialog_add_address.setContentView(R.layout.popup_add_address);

                et_state = (EditText) dialog_add_address.findViewById(R.id.et_state);
                et_district = (EditText) dialog_add_address.findViewById(R.id.et_dist);
                et_taluka = (EditText) dialog_add_address.findViewById(R.id.et_taluka);
                btn_add = (TextView) dialog_add_address.findViewById(R.id.btn_add_address);
                sp_addAddressState = (Spinner) dialog_add_address.findViewById(R.id.sp_state);
                sp_addAddressDistirct = (Spinner) dialog_add_address.findViewById(R.id.sp_district);
                sp_addAddressTaluka = (Spinner) dialog_add_address.findViewById(R.id.sp_taluka);

                try {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        addProductActivityGrowMandiPresenter.requestState(context);
                    } else {
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                        pbLoading.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }


                } catch (Exception e) {

                }

                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        state_add = et_state.getText().toString().trim();
                        dist_add = et_district.getText().toString().trim();
                        taluka_add = et_taluka.getText().toString().trim();

                        // The three fields are checked in order and the first empty one is
                        // reported; the taluka check shows the same district message.
                        if (state_add == null || state_add.trim().equals("")) {
                            Utils.showAlertDialog(getString(R.string.error), getResources().getString(R.string.select_state), context);
                            pbLoading.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        } else if (dist_add.trim().equals("")) {
                            Utils.showAlertDialog(getString(R.string.error), getResources().getString(R.string.select_dist), context);
                            pbLoading.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        } else if (taluka_add.trim().equals("")) {
                            Utils.showAlertDialog(getString(R.string.error), getResources().getString(R.string.select_dist), context);
                            pbLoading.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        } else {

                            if (NetworkUtils.isNetworkAvailable(context)) {
                                JsonObject jsonObject = new JsonObject();
                                // The state, district and taluka texts are sent under City,
                                // ShipAddress and receiverName, in that order.
                                jsonObject.addProperty("City", state_add);
                                jsonObject.addProperty("ShipAddress", dist_add);
                                jsonObject.addProperty("receiverName", taluka_add);
                                jsonObject.addProperty("mobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
                                addProductActivityGrowMandiPresenter.requestAddAddress(context, jsonObject);
                            } else {
                                Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                                pbLoading.setVisibility(View.GONE);
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                        }
                    }
                });
                dialog_add_address.show();
            }
        });
        dialog_view_all_address.show();

    }


    //    OpenQualityDailog
    void openAddQualityDialog() {

        // Builds the quality details dialog and requests the parameters for the current category
        // and crop, which setDataAfterQualityParameters turns into table rows. On submit the
        // answers are joined into qualityDetails and the chain continues, through a certificate
        // upload if one was chosen or straight to the photo upload if not.
        try {
            dialog_add_quality_details = new Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
            dialog_add_quality_details.setContentView(R.layout.popup_add_quality_details);

            txt_add_quality_certificate = (TextView) dialog_add_quality_details.findViewById(R.id.txt_add_quality_centificate);
            txt_add_quality_submit = (TextView) dialog_add_quality_details.findViewById(R.id.txt_submit);
            tbl_quality_paramters = (TableLayout) dialog_add_quality_details.findViewById(R.id.tbl_qualityParameters);
            txt_certificate_message = (TextView) dialog_add_quality_details.findViewById(R.id.txt_message);
            txt_quality_filename = (TextView) dialog_add_quality_details.findViewById(R.id.txt_quality_file_name);

            try {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("CategoryId", strCategoryID);
                jsonObject.addProperty("CropId", strCropID);
                addProductActivityGrowMandiPresenter.requestGetProductQualityParameters(context, jsonObject);
            } catch (Exception ee) {

            }

            //set File Name onClick Listener
            txt_quality_filename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mFileName = txt_quality_filename.getText().toString().trim();
                    if (mFileName != null) {


                        // The viewer opens only when the shown path contains one of these
                        // extensions; any other text, including an empty label, gives a toast
                        // instead.
                        if (mFileName.contains(".pdf") || mFileName.contains(".doc") ||
                                mFileName.contains(".png") || mFileName.contains(".jpg") ||
                                mFileName.contains(".jpeg")) {
                            Log.i("FilePath", mFileName);

                            Intent intent = new Intent(context, QualityCertificateView.class);
                            intent.putExtra("TermsAndCondition", mFileName);
                            intent.putExtra("filepath", txt_quality_filename.getText().toString().trim());
                            intent.putExtra("flag", "0");
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, "Certificate Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            txt_add_quality_certificate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    browseDocuments();
                }
            });
            txt_add_quality_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each answered parameter adds "Title:value|". For example, a text "Moisture"
                    // filled with 12 and a spinner "Grade" on A give "Moisture:12|Grade:A|", and
                    // the trailing pipe is removed below. count tracks the mandatory parameters
                    // that are missing.
                    qualityDetails = "";
                    int count = 0;
                    if (keys != null && keys.length > 0) {
                        for (int j = 0; j < keys.length; j++) {
                            // Slots left null by setDataAfterQualityParameters, such as unknown
                            // control types, are skipped.
                            if (ctype[j] == null) {
                                continue;
                            }
                            if (ctype[j].equals("1")) {
                                EditText txtText = (EditText) dynamicControls[j];
                                Log.i("Edit Text Values :", txtText.getText().toString());
                                String enteredContent = txtText.getText().toString().trim();
                                qualityDetails += keys[j] + ":" + enteredContent + "|";
                                if (isMandetory[j].equals("true")) {
                                    if (enteredContent.trim().equals("")) {
                                        if (enteredContent.trim().equals("null") || enteredContent.trim().equals("")) {
                                            count += 1;
                                        }
                                        txtText.setText("");
                                        txtText.setError(getResources().getString(R.string.required));
                                    }
                                }
                            } else if (ctype[j].equals("2")) {

                                Spinner drpSpin = (Spinner) dynamicControls[j];
                                String enteredContent = drpSpin.getSelectedItem().toString().trim();
                                qualityDetails += keys[j] + ":" + enteredContent + "|";
                                if (isMandetory[j].equals("true")) {

                                    if (enteredContent.trim().equals("Select")) {
                                        Toast.makeText(context, "Please Choose " + keys[j] + " Value", Toast.LENGTH_LONG).show();
                                        count += 1;
                                    }
                                }

                            } else if (ctype[j].equals("3")) {

                                CheckBox chk = (CheckBox) dynamicControls[j];
                                // A checkbox always yields "true" or "false", never an empty
                                // string, so a mandatory checkbox never adds to count.
                                String enteredContent = chk.isChecked() + "";
                                qualityDetails += keys[j] + ":" + enteredContent + "|";
                                if (isMandetory[j].equals("true")) {

                                    if (enteredContent.trim().equals("")) {
                                        Toast.makeText(context, "Please Choose " + keys[j] + " Value", Toast.LENGTH_LONG).show();
                                        count += 1;
                                    }
                                }

                            } else if (ctype[j].equals("4")) {
                                EditText txtText = (EditText) dynamicControls[j];
                                Log.i("Edit Text Values :", txtText.getText().toString());
                                String enteredContent = txtText.getText().toString().trim();
                                qualityDetails += keys[j] + ":" + enteredContent + "|";
                                if (isMandetory[j].equals("true")) {
                                    if (enteredContent.trim().equals("")) {
                                        if (enteredContent.trim().equals("null") || enteredContent.trim().equals("")) {
                                            count += 1;
                                        }
                                        txtText.setText("");
                                        txtText.setError(getResources().getString(R.string.required));
                                    }
                                }
                            }
                        }
                    }

                    if (qualityDetails != null && qualityDetails.length() > 0) {
                        char lastChar = qualityDetails.charAt(qualityDetails.length() - 1);
                        if (lastChar == '|') {
                            qualityDetails = qualityDetails.substring(0, qualityDetails.length() - 1);
                        }
                    }

                    Log.i("Values::: ", qualityDetails);

                    String certificateMessage = txt_certificate_message.getText().toString().trim();
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (count > 0) {
                            Toast.makeText(context, "Please Fill All Mandatory Details.", Toast.LENGTH_SHORT).show();
                        } else {
                            // A chosen certificate is uploaded first, and its reply continues in
                            // setDataAfterUploadProductQualityImage. A path of one character or
                            // less counts as no certificate.
                            if (qualityCertificateImageBase != null && qualityCertificateImageBase.trim().length() > 1) {
                                if (progressDialog != null) {
                                    progressDialog.show();
                                    progressDialog.setMessage("Uploading Certificate...");
                                }
                                addProductActivityGrowMandiPresenter.requestUploadProductQualityImageGrowMandi(context, qualityCertificateImageBase, certificateFileName);
                            } else {

                                // Without a certificate, the earlier yes/no dialog is dismissed
                                // and the photos are uploaded directly; the details dialog stays
                                // open.
                                dialog_quality.dismiss();

                                if (progressDialog.isShowing()) {
                                    progressDialog.hide();
                                }

                                progressDialog.setTitle(getResources().getString(R.string.product_Image_Uploading));
                                progressDialog.show();

                                if (NetworkUtils.isNetworkAvailable(context)) {
                                    if (validationImage()) {
                                        Log.d("ImagePath2::", " getPath2" + fileUri2);
                                        addProductActivityGrowMandiPresenter.requestUploadProductImageGrowMandi(context, imagebase, secondryimagebase);
                                    }
                                } else {
                                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                                    pbLoading.setVisibility(View.GONE);
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                }
                            }
                        }
                    } else {
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                        pbLoading.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }


                }
            });

            dialog_add_quality_details.show();

        } catch (Exception e) {

        }


    }

    /**
     * Handles two kinds of result. Request code 1111 comes from browseDocuments and records the
     * picked document as the quality certificate. PICK_IMAGE_CAMERA with RESULT_OK takes the
     * camera thumbnail from the "data" extra and uses it only for the primary photo slot. A null
     * intent ends the method before either branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        try {
            if (requestCode == 1111) {
                ArrayList<NormalFile> docPaths = data.getParcelableArrayListExtra("ResultPickFILE");

                if (docPaths != null) {
                    // The picker is limited to one file, so the loop records a single certificate.
                    // The kind label becomes "Doc" and the file's last path segment becomes
                    // certificateFileNameUri.
                    for (NormalFile val : docPaths) {
                        Log.i("Image Path ::", val.getPath() + "   -->" + val.getSize());
                        String[] arr;
                        certificateFileName = "Doc";
                        qualityCertificateImageBase = val.getPath();
                        arr = val.getPath().split("/");
                        String img = "";
                        if (arr != null && arr.length > 0 && arr[arr.length - 1] != null) {
                            img = arr[arr.length - 1];
                        }

                        // A timestamp for the current second in dd_MM_yyyy_HH_mm_ss form, removed
                        // from the displayed path in case the file name contains it.
                        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").format(new Date());

                        File passFile = new File(val.getPath());

                        System.out.println("File Size is :" + passFile.length() / 1024 + "  kb");
                        //   File Name
                        String imgName = "";

                        arr = passFile.getPath().split("/");
                        if (arr != null && arr.length > 0 && arr[arr.length - 1] != null) {
                            imgName = arr[arr.length - 1];
                        }

                        if (passFile != null) {
                            qualityCertificateImageBase = passFile.getPath();
                            certificateFileNameUri = imgName;
                            txt_quality_filename.setText((qualityCertificateImageBase).replace(timeStamp, ""));
                        }
                    }
                }
            } else if (requestCode == PICK_IMAGE_CAMERA && resultCode == RESULT_OK) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                txt_corrupt_file.clearAnimation();
                txt_corrupt_file.setVisibility(View.GONE);

                if (imageDailogValue == 1) {

                    // The thumbnail is saved through Utils.getImageUri and its path resolved, so
                    // the primary slot gets a file name and an upload path just as a picked image
                    // does.
                    String[] arr = Utils.getPath(Utils.getImageUri(photo, context), context).split("/");
                    String img = "";
                    if (arr != null && arr.length > 0 && arr[arr.length - 1] != null) {
                        img = arr[arr.length - 1];
                    }
                    fileUri1 = img;
                    Log.d("imageName1: ", img);
                    imageProduct.setImageURI(Utils.getImageUri(photo, context));
                    imageProduct.setImageBitmap(photo);
                    icon_removeImage1.setVisibility(View.VISIBLE);
                    String path1 = Utils.getPath(Utils.getImageUri(photo, context), context);
                    imagebase = path1;
                    Toast.makeText(context, path1, Toast.LENGTH_SHORT).show();

                    Log.i("Image Path", path1);
                    imageProduct.setImageBitmap(photo);
                    icon_removeImage1.setVisibility(View.VISIBLE);


                }
            }

        } catch (Exception e) {

        }


    }


    //    Browse Witch File Or Imahge
    private void browseDocuments() {

        // Offers a document or an image as the certificate. The previous certificate name and path
        // are cleared before the choice, so backing out leaves no certificate and the submit
        // handler goes straight to the photo upload.
        dialog_choosefile = new Dialog(context);
        dialog_choosefile.setContentView(R.layout.popup_image_doc);

        txt_imageupload = (TextView) dialog_choosefile.findViewById(R.id.txt_image_upload);
        txt_fileupload = (TextView) dialog_choosefile.findViewById(R.id.txt_uploadfile);
        certificateFileName = "";
        qualityCertificateImageBase = "";

        txt_fileupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_choosefile.dismiss();
                Intent intent = new Intent(context, NormalFilePickActivity.class);
                intent.putExtra("MaxNumber", 1);
                intent.putExtra("isNeedFolderList", true);
                String[] filerType = new String[]{"doc", "docx", "pdf"};
                intent.putExtra("Suffix", filerType);
                // Request code 1111 is matched in onActivityResult; only doc, docx and pdf files
                // are listed, and at most one can be picked.
                startActivityForResult(intent, 1111);


            }
        });

        txt_imageupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_choosefile.dismiss();

                // Slot 3 makes onPickResult store the picked image as the certificate instead of a
                // product photo.
                imageDailogValue = 3;

                try {
                    PickImageDialog.build(new PickSetup()).show(AddProductsActivityGrowMandi.this);
                } catch (Exception e) {
                    if (e.getMessage() != null)
                        Log.d("PickImageDialog ", "Exception: " + e.getMessage());
                }

            }
        });

        dialog_choosefile.show();
    }


    /**
     * Shows a list dialog for states (from 1) or districts (from 2) using CommonAdapter with the
     * same mode. The choice is written into txt, and its name and code are kept in the
     * stateName/state or districtName/district fields.
     */
    public void showStateDialog(final EditText txt, final int from) {
        final Dialog dialogEdit = new Dialog(context);
        dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEdit.setContentView(R.layout.common_dialog);

        final RecyclerView recyclerList = (RecyclerView) dialogEdit.findViewById(R.id.dialog_recyclerList);
        TextView txtCancel = (TextView) dialogEdit.findViewById(R.id.txtCancel);
        TextView txtTitle = (TextView) dialogEdit.findViewById(R.id.txtTitle);

        if (from == 1) {
            txtTitle.setText(getResources().getString(R.string.select_state));
        }

        if (from == 2) {
            txtTitle.setText(getResources().getString(R.string.select_dist));
        }

        ImageView imgCancel = (ImageView) dialogEdit.findViewById(R.id.imgCancel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList.setLayoutManager(linearLayoutManager);
        CommonAdapter stateAdapter = new CommonAdapter(from, mStateModel, mDistrict, null, context);
        recyclerList.setAdapter(stateAdapter);
        dialogEdit.show();
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEdit.dismiss();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEdit.dismiss();
            }
        });

        recyclerList.addOnItemTouchListener(
                new RecyclerItemClickListener(context, recyclerList, new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        if (from == 1) {
                            if (mStateModel.get(position).getStateName() != null) {
                                txt.setText(mStateModel.get(position).getStateName());
                                state = mStateModel.get(position).getStateCode();
                                stateName = mStateModel.get(position).getStateName();

                                // Choosing a state clears the cached districts and the district
                                // field, so a district of the previously chosen state cannot
                                // remain selected.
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
     * Shows a full-screen dialog with a transparent background and 0.6 dim that cannot be
     * dismissed by touching outside it; only its cancel text closes it. The gallery option builds
     * a new PickImageDialog and calls its gallery action directly.
     */
    public void showChooseDialog(String title) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(com.privivan.retail.growmandi.R.layout.dialog_choose_camera_galley);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setDimAmount(0.6f);
            dialog.setCanceledOnTouchOutside(false);
        }

        LinearLayout lin_camera = (LinearLayout) dialog.findViewById(R.id.lin_camera);
        LinearLayout lin_gallery = (LinearLayout) dialog.findViewById(R.id.lin_gallery);

        lin_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        lin_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickImageDialog.build(new PickSetup().setPickTypes()).onGalleryClick();
            }
        });

        TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

}
