/*
 * Lets a seller reopen one stored produce entry, edit its fields and send it back, optionally with
 * quality test answers and a certificate. On creation the screen asks the presenter for bank
 * details, the category list and the product named by the intent's "id" extra. The results arrive
 * later through the View callbacks, which fill the lists behind the picker dialogs and prefill the
 * form. Sending runs as a chain: the submit button opens a quality prompt, an optional quality
 * form is built from server-supplied parameters, and then certificate upload, product image upload
 * and the final edit request follow, each callback starting the next step. Shared fields such as
 * cropId, varietyId, imagebase, isImageURLPresent and qualityStatusUpdate carry state between
 * these asynchronous steps, so each must be set before the step that reads it runs.
 */
package com.privivan.retail.growmandi.growmandi.view.editaddedproductseller;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.util.Strings;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.QualityParameterModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;
import com.privivan.retail.growmandi.growmandi.view.ProductUploadedActivityGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.QualityCertificateView;
import com.privivan.retail.growmandi.growonline.adapter.AdapterAddProductGrowMandi;
import com.privivan.retail.growmandi.growonline.model.AddBankModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.GeneralMaster;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.RecyclerItemClickListener;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickResult;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as both the screen controller and the presenter's view. Picked images arrive through
 * onPickResult, every registered tap goes through onClick, and server data and request outcomes
 * arrive through the View callbacks. Most state lives in package-private fields that these
 * callbacks share, so the order in which responses arrive decides what the form shows and what is
 * finally sent.
 */
public class EditProductDetailSellerGrowMandi extends BaseActivity implements IPickResult, View.OnClickListener, EditSellerProductPresenterViewModel.View {
    private static final String TAG = "EditProductDetailSellerGrowMandi";

    RadioButton radioCurrent, radioSaving;
    Spinner spinnerQuantityUnit;
    Spinner spinnerPayment;
    Spinner spinnerQuality;
    Spinner spinnerLogistics;
    boolean GpsEnabled;
    double longi;
    double lati;
    boolean fusedlocationRecieved;
    /**
     * adapter and gm hold the quantity-unit options built in bindSpinnerUnit. Position 0 of that
     * list is the "Select Qty" placeholder, which validation() rejects.
     */
    ArrayAdapter<GeneralMaster> adapter;
    List<GeneralMaster> gm;
    Button btnAddBankDetail, btnSubmit;
    EditText edtAccNo, edtBankName, edtIfscCode;
    Dialog bankDetailsDialog;
    private RelativeLayout layout_category;
    private RelativeLayout layout_crop;
    private RelativeLayout layout_variety;
    private RelativeLayout mLayout_state;
    private RelativeLayout mLayout_district;
    private RelativeLayout layout_taluka;

    private TextView mTv_state;
    private TextView mTv_district;
    private TextView tv_taluka;
    private TextView tvVeriety;
    private TextView tvCrop;
    private TextView spinnerCategory;
    /**
     * Parallel arrays for the quality form. keys, values, ctype and isMandetory are indexed by a
     * parameter's position in the list passed to setDataAfterQualityParameters. keys1 and values1
     * hold the pairs split out of the product's stored quality text and are indexed by their
     * position in that text.
     */
    String[] ctype, isMandetory, keys, values, values1, keys1;
    /**
     * Holds the input view created for each quality parameter, at the same index as keys and
     * ctype. The quality submit handler casts each entry by its ctype: "1" and "4" are EditText,
     * "2" is Spinner and "3" is CheckBox.
     */
    View[] dynamicControls;
    String address;
    Context context;
    Dialog dialog_quality, dialog_add_quality_details, dialog_choosefile,dialog_view_all_address;
    ImageView imageProduct;
    ImageView btnCallUs;
    EditText etAddress, etDate, etprice, et_qty;
    private ProgressBar pbLoading;
    TableLayout tbl_quality_paramters;
    ProgressDialog progressDialog;
    /**
     * Pipe-separated Title:value text built when the quality form is submitted. It is added to the
     * edit request as QualityDetail only while qualityStatusUpdate is 1.
     */
    String qualityDetails;
    private SimpleDateFormat dateFormatter, dateFormatterView;
    private DatePickerDialog datePickerDialog;
    ProgressBar pbLoadingDialog;
    /**
     * A field rather than a local, used as the loop counter while setDataAfterQualityParameters
     * builds one row per parameter.
     */
    int i;
    TextView txtTotalPrice;
    Button btn_submit;
    ImageView img_backbtn;
    TextView txt_yes, txt_no,txtaddPhotoClick;
    TextView txt_add_quality_certificate, txt_add_quality_submit, txt_certificate_message, txt_quality_filename;
    String roleId, role;
    /**
     * Transaction id of the product being edited, read from the launching intent's "id" extra. It
     * is sent as Tr_Id both when fetching the product and when saving it.
     */
    String trid;
    EditText etProductDescription;
    /**
     * These three lists back the picker dialogs. Only a non-empty response replaces their
     * contents.
     */
    ArrayList<MandiCrops> mandiCrops = new ArrayList<>();
    ArrayList<MandiVariety> mandiVarieties = new ArrayList<>();
    ArrayList<CategoryModelList> mandiCategory = new ArrayList<>();
    private EditSellerProductPresenter editSellerProductPresenter;
    /**
     * Time of the last edit request that passed the 8000 ms guard, in milliseconds on the
     * elapsedRealtime clock. Because it starts at 0, the first request passes once the device has
     * been up for more than 8 seconds.
     */
    private long mLastClickTime = 0;

    /**
     * One calendar shared by both date fields. Each pick overwrites it, so the next picker opens
     * on the last date chosen in either field.
     */
    Calendar dateSelected = Calendar.getInstance();
    EditText et_expirydate;

    boolean IsGPSEnabled = false;
    private FusedLocationProviderApi fusedLocationProviderApi = LocationServices.FusedLocationApi;

    private static final long INTERVAL = 1000 * 5;
    private static final long FASTEST_INTERVAL = 1000 * 20;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    String mandiCropId = "";
    String mandiVarietyId = "";

    public String cordinates = "";

    /**
     * Only the file name (the last path segment) of a newly picked product image. It is sent as
     * ProductImageUrl after the image upload step.
     */
    String fileUri1;

    /**
     * Full local path of a newly picked product image. An empty value means no new image was
     * picked; submission then falls back to directUpdateProductDetails when a server image exists.
     */
    String imagebase = "";

    ArrayList<StateModel> mStateModel = new ArrayList<>();
    ArrayList<District> mDistrict = new ArrayList<>();
    ArrayList<TalukaModel> mTaluka = new ArrayList<>();
    /**
     * Names start from preferences and are then replaced by the loaded product. state and district
     * hold the codes looked up from those names once the state and district lists arrive. cropId,
     * varietyId and categoryByCropID are the ids that get sent, and an empty id fails
     * validation().
     */
    String state = "";
    String cropId = "";
    String categoryByCropID = "";
    String varietyId = "";
    String stateName = "";
    String districtName = "";
    String talukaName = "";
    String district = "";
    String taluka = "";

    String mobileNumber = "";
    /**
     * btnText is the label for the bank dialog's button. setGetBankDetails chooses it, and it is
     * applied each time the dialog opens. id is the bank record id sent back with the details and
     * stays 0 when no record was loaded.
     */
    String btnText = "";
    int id = 0;

    /**
     * Set to true when the loaded product's image URL, or its secondary image name, is longer than
     * 15 characters. The submit flows can then skip the upload and reuse the server image through
     * imageServerPath.
     */
    boolean isImageURLPresent = false;
    String imageServerPath = "";
    /**
     * Category id of the loaded product, sent when requesting quality parameters. It stays "0"
     * until product details with a category id arrive, and it is separate from categoryByCropID,
     * which follows the user's category picks.
     */
    String catagoryID = "0";

    /**
     * Becomes 1 once the quality form's submit is pressed with a network available. While it is 1,
     * both edit-request builders add QualityDetail and QualityCertificate.
     */
    int qualityStatusUpdate = 0;
    /**
     * certificateFileNameUri is the certificate's file name, sent as QualityCertificate.
     * qualityCertificateImageBase is its full local path, passed to the upload.
     * certificateFileName is the kind label, "Image" or "Doc", passed along with that path.
     */
    String certificateFileNameUri = "";
    String qualityCertificateImageBase = "";
    String certificateFileName = "";
    String secondryimagebase = "";
    /**
     * Tells onPickResult what a picked image is for: 1 means the product photo and 3 means a
     * quality certificate. It keeps its last value between picks.
     */
    int imageDailogValue = 0;
    int certificateImagecount = 0;
    /**
     * Certificate name and quality detail text stored with the product. They are copied from the
     * loaded details and used to link the stored certificate and to prefill the quality form.
     */
    String fetchqualitycenrtificate = "";
    String fetchqualitydetails = "";
    /**
     * Set to 1 when the stored certificate name contains a known document or image extension,
     * otherwise 0. It is passed to the certificate viewer as the "flag" extra and reset to 0
     * whenever a new certificate is picked.
     */
    int flagcertificate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initUI looks up views. initUI must run before the spinners
        // are bound and the text watchers attached, because both use the view fields it fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_products_growmandi);
        context = EditProductDetailSellerGrowMandi.this;
        Preferences.saveBool(this, Preferences.IS_FROM_SEARCH_RESULT, false);

        // These saved location names are the defaults that getStateId and getDistId match against
        // until setSellerProductToView replaces them with the product's own names.
        stateName = Preferences.get(context, Preferences.KEY_MANDIUSER_STATE);
        districtName = Preferences.get(context, Preferences.KEY_MANDIUSER_DISTRICT);
        talukaName = Preferences.get(context, Preferences.KEY_MANDIUSER_TALUKA);
        initUI();

        // The language code is recapitalised for the category request: "en", "hi", "mr" and "te",
        // in any letter case, become "En", "Hi", "Mr" and "Te". Any other value is sent unchanged.
        String lang = Preferences.get(context, "lang");
        if (lang.equalsIgnoreCase("en")) {
            lang = "En";
        } else if (lang.equalsIgnoreCase("hi")) {
            lang = "Hi";
        } else if (lang.equalsIgnoreCase("mr")) {
            lang = "Mr";
        } else if (lang.equalsIgnoreCase("te")) {
            lang = "Te";
        }

        mobileNumber = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
        // The presenter must exist before any request. These calls only start loads; their results
        // reach this screen later through the View callbacks.
        editSellerProductPresenter = new EditSellerProductPresenter(this);

        editSellerProductPresenter.requestEditBankDetails(context, mobileNumber);
        editSellerProductPresenter.requestMandiCategory(context, lang);

        // dateFormatter is the four-digit-year form and dateFormatterView is the two-digit form
        // shown in the date fields. changeDateFormat turns the shown form into the four-digit form
        // before sending.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        dateFormatterView = new SimpleDateFormat("dd-MM-yy", Locale.US);
        // The spinners get their fixed option lists now, so that setSellerProductToView can later
        // select entries by position or by text.
        bindSpinnerUnit();
        bindSpinnerPayment();
        bindSpinnerQuality();
        bindSpinnerLogistics();

        // The id extra may be absent, in which case trid stays null and is sent as a null Tr_Id.
        if (getIntent() != null) {
            trid = getIntent().getStringExtra("id");
        }

        // The product is fetched only when a network is available. Otherwise an error dialog is
        // shown, the loader is hidden and the window accepts touches again, while the form stays
        // empty.
        if (NetworkUtils.isNetworkAvailable(context)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            jsonObject.addProperty("Tr_Id", trid);
            editSellerProductPresenter.requestSellerProductDetails(EditProductDetailSellerGrowMandi.this, jsonObject);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), EditProductDetailSellerGrowMandi.this);
            pbLoading.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        // The two watchers recompute the total whenever quantity or price changes, including when
        // setSellerProductToView fills these fields.
        et_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: quantity 2.5 and price 40 give 100.0, shown as "100.00". If either
                // field is empty the total is 0.00. If parsing throws, price is forced to 0, so
                // the total is again 0.00.
                double qty = 0.0;
                double price = 0.0;
                if (et_qty.getText() != null && !et_qty.getText().toString().isEmpty()
                        && etprice.getText() != null && !etprice.getText().toString().isEmpty()) {
                    try {
                        qty = Double.parseDouble(et_qty.getText().toString());
                        price = Double.parseDouble(etprice.getText().toString());
                    } catch (NumberFormatException e) {
                        price = 0;
                    }
                }

                double totalPrice = qty * price;
                // Formatting a BigDecimal built from the double's string form rounds that decimal
                // text half-up to two places, so 0.125 shows as "0.13". The decimal separator
                // follows the device's default locale.
                txtTotalPrice.setText(String.format("%.2f", new BigDecimal(String.valueOf(totalPrice))));
            }
        });

        // Same computation as the quantity watcher, so editing either field refreshes the total.
        etprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double qty = 0.0;
                double price = 0.0;
                if (et_qty.getText() != null && !et_qty.getText().toString().isEmpty()
                        && etprice.getText() != null && !etprice.getText().toString().isEmpty()) {
                    try {
                        qty = Double.parseDouble(et_qty.getText().toString());
                        price = Double.parseDouble(etprice.getText().toString());
                    } catch (NumberFormatException e) {
                        price = 0;
                    }
                }

                double totalPrice = qty * price;
                txtTotalPrice.setText(String.format("%.2f", new BigDecimal(String.valueOf(totalPrice))));
            }
        });

    }

    // Declared All Views...
    private void initUI() {
        // Looks up every form view and routes its taps to onClick. The bank dialog is built once
        // here and reused by openBankDetailDialog, and setGetBankDetails can fill its fields
        // before it is ever shown.
        etAddress = findViewById(R.id.etAddress);
        etProductDescription = findViewById(R.id.etProductDescription);
        etDate = findViewById(R.id.etDate);
        et_expirydate = findViewById(R.id.etExpDate);
        etprice = findViewById(R.id.etprice);
        et_qty = findViewById(R.id.et_qty);
        btnCallUs = findViewById(R.id.btnCallUs);
        btn_submit = findViewById(R.id.btn_submit);
        spinnerLogistics = findViewById(R.id.spinnerLogistics);
        spinnerCategory = findViewById(R.id.tvCategory);
        spinnerQuality = findViewById(R.id.spinnerQuality);
        spinnerPayment = findViewById(R.id.spinnerPayment);
        tvVeriety = findViewById(R.id.tvVeriety);
        tvCrop = findViewById(R.id.tvCrop);
        spinnerQuantityUnit = findViewById(R.id.spinnerQuantityUnit);
        img_backbtn = findViewById(R.id.img_backbtn);
        imageProduct = findViewById(R.id.imgProduct);
        txtaddPhotoClick=findViewById(R.id.txtaddPhotoClick);
        txtTotalPrice = findViewById(R.id.txtTotalPrice);
        layout_crop = findViewById(R.id.layout_crop);
        layout_category = findViewById(R.id.layout_category);
        layout_variety = findViewById(R.id.layout_variety);
        mLayout_state = findViewById(R.id.layout_state);
        mTv_state = findViewById(R.id.tv_state);
        mLayout_district = findViewById(R.id.layout_district);
        mTv_district = findViewById(R.id.tv_district);
        layout_taluka = findViewById(R.id.layout_taluka);
        tv_taluka = findViewById(R.id.tv_taluka);

        btnAddBankDetail = findViewById(R.id.btnAddBankDetail);
        // This dialog instance lives for the whole screen, so values typed into it persist between
        // openings.
        bankDetailsDialog = new Dialog(context);
        bankDetailsDialog.setContentView(R.layout.popup_bank_details);
        btnSubmit = bankDetailsDialog.findViewById(R.id.btnSubmit);
        edtAccNo = bankDetailsDialog.findViewById(R.id.edtAccNo);
        edtBankName = bankDetailsDialog.findViewById(R.id.edtBankName);
        edtIfscCode = bankDetailsDialog.findViewById(R.id.edtIfscCode);
        radioCurrent = bankDetailsDialog.findViewById(R.id.radioCurrent);
        radioSaving = bankDetailsDialog.findViewById(R.id.radioSaving);

        // txt_corrupt_file is the warning label that onPickResult makes blink when a picked image
        // comes without a bitmap or path.
        txt_corrupt_file = (TextView) findViewById(R.id.txt_corrupt_file);


        pbLoading = findViewById(R.id.pb_loading);

        // Every clickable view shares onClick, which branches on the view id. A view not
        // registered here never reaches that switch.
        btn_submit.setOnClickListener(this);
        btnCallUs.setOnClickListener(this);
        etDate.setOnClickListener(this);
        btnAddBankDetail.setOnClickListener(this);
        txtaddPhotoClick.setOnClickListener(this);
        imageProduct.setOnClickListener(this);
        mLayout_state.setOnClickListener(this);
        mLayout_district.setOnClickListener(this);
        layout_crop.setOnClickListener(this);
        layout_category.setOnClickListener(this);
        layout_variety.setOnClickListener(this);
        layout_taluka.setOnClickListener(this);
        img_backbtn.setOnClickListener(this);
        et_expirydate.setOnClickListener(this);
        // One progress dialog is reused for the certificate, image and detail uploads. Its message
        // is changed before each step.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Information");
        progressDialog.setMessage("Uploading Image ...");

    }

    // Logic for Back Arrow Button
    @Override
    public void onBackPressed() {
        // The on-screen back arrow calls this same method, so both ways of leaving behave alike.
        super.onBackPressed();
    }


    /**
     * Shows a list dialog for one picker. check selects the title and the tap action (1 crop, 2
     * variety, 7 category), and every list is handed to the adapter together with check. The
     * tapped position is used to index the list that matches check, so the adapter must show that
     * same list in the same order.
     */
    public void spinnerDialog(TextView txtView, int check) {

        Dialog dialog_spinner = new Dialog(context);
        dialog_spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_spinner.setContentView(R.layout.common_dialog);
        RecyclerView recyclerViewSoil = (RecyclerView) dialog_spinner.findViewById(R.id.dialog_recyclerList);
        TextView txtCancel = (TextView) dialog_spinner.findViewById(R.id.txtCancel);
        TextView txtTitle = (TextView) dialog_spinner.findViewById(R.id.txtTitle);
        // Only codes 1, 2 and 7 set a title here; the other codes keep whatever title the layout
        // provides.
        if (check == 1) {
            txtTitle.setText(getResources().getString(R.string.selectcrop));
        }
        if (check == 2) {
            txtTitle.setText(getResources().getString(R.string.selectvariety));
        }
        if (check == 7) {
            txtTitle.setText(getResources().getString(R.string.selectCategory));
        }
        ImageView imgCancel = (ImageView) dialog_spinner.findViewById(R.id.imgCancel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSoil.setLayoutManager(linearLayoutManager);
        recyclerViewSoil.setAdapter(new AdapterAddProductGrowMandi(check, mandiCrops, mandiCategory, mandiVarieties, mDistrict, mTaluka, context));
        dialog_spinner.show();
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_spinner.dismiss();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_spinner.dismiss();
            }
        });

        // Codes 3, 4 and 5, which are used for state, district and taluka, match no branch below.
        // A tap there only recolours the field and closes the dialog.
        recyclerViewSoil.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerViewSoil, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (check == 7) {

                    // A category with a non-blank id shows its name, records the id and requests
                    // that category's crops. A blank id only shows a toast and keeps the previous
                    // category id.
                    if (!mandiCategory.get(position).getCategoryId().trim().equals("")) {
                        txtView.setText(mandiCategory.get(position).getCategoryName());
                        categoryByCropID = String.valueOf(mandiCategory.get(position).getCategoryId());
                        Log.i("Crop id ::", categoryByCropID);
                        editSellerProductPresenter.requestMandiCrops(context, categoryByCropID);
                    } else {

                        Toast.makeText(context, "Mandi", Toast.LENGTH_SHORT).show();

                    }


                } else if (check == 1) {
                    // Picking a crop resets the variety label to its placeholder and requests that
                    // crop's varieties. varietyId keeps its earlier value until a new variety is
                    // tapped.
                    txtView.setText(mandiCrops.get(position).getCropName());
                    cropId = String.valueOf(mandiCrops.get(position).getCropId());
                    if (!cropId.equalsIgnoreCase("")) {
                        tvVeriety.setHint(getResources().getString(R.string.selectvariety));
                        tvVeriety.setText(getResources().getString(R.string.selectvariety));
                        tvVeriety.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));
                        editSellerProductPresenter.requestVariety(context, cropId);
                    }
                } else if (check == 2) {
                    txtView.setText(mandiVarieties.get(position).getVarietyName());
                    varietyId = String.valueOf(mandiVarieties.get(position).getVarietyId());
                }

                // Black text and a cleared error mark the field as chosen. This runs for every
                // code, including the blank-category case.
                txtView.setTextColor(Color.BLACK);
                txtView.setError(null);

                dialog_spinner.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }


    /**
     * Opens a date picker for either date field and writes the chosen date into the tapped field.
     * It then checks that the expiry date comes strictly after the availability date; if not, the
     * field's previous text is restored. Dates before the current day cannot be picked, and
     * cancelling clears the field.
     */
    private void setDateTimeField(View view) {
        final EditText txt = (EditText) view;
        Calendar newCalendar = dateSelected;

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dateSelected.set(year, monthOfYear, dayOfMonth, 0, 0);
                // The previous text is kept so that a rejected pick can be put back.
                String saveDate = txt.getText().toString().trim();
                txt.setText(dateFormatterView.format(dateSelected.getTime()));
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy");
                    String startDate = etDate.getText().toString().trim();
                    String endDate = et_expirydate.getText().toString().trim();


                    // The tapped field was just filled, so both fields are never empty here. When
                    // the other field is still empty, its parse throws, the catch below swallows
                    // the exception, and the new date stays.
                    if (startDate.trim().equals("") && endDate.trim().equals("")) {
                        txt.setText(dateFormatterView.format(dateSelected.getTime()));
                    } else {
                        Date d1 = sdf.parse(startDate);
                        Date d2 = sdf.parse(endDate);

                        // The test is strictly after, so picking the same day for both fields
                        // restores the previous text and shows a toast. It runs whichever field
                        // was tapped, so moving the availability date past the existing expiry
                        // date is rejected as well.
                        if (d2.after(d1)) {
                            txt.setText(dateFormatterView.format(dateSelected.getTime()));
                        } else {
                            txt.setText(saveDate);
                            Toast.makeText(context, getResources().getString(R.string.expirydatevalidation), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {

                }

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling empties the field, so the user must pick again before validation()
                // passes.
                txt.setText("");
            }
        });


        // The minimum is the current time, so a past day cannot be chosen from this picker. Dates
        // loaded from the server are written directly and are not checked against it.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }


    //----------------------------------------------------------------------------------------
    // Method for BindSpinner Data
    //----------------------------------------------------------------------------------------
    private void bindSpinnerQuality() {

        // Position 0 is "SELECT". setSellerProductToView selects 1 for a stored true and 2
        // otherwise. The edit request sends true only when the selected item's text equals "yes",
        // ignoring case.
        try {
            spinnerQuality.setAdapter(null);
            List<GeneralMaster> lInformation = new ArrayList<GeneralMaster>();

            lInformation.add(new GeneralMaster("SELECT", "0"));
            lInformation.add(new GeneralMaster("Yes", "1"));
            lInformation.add(new GeneralMaster("No", "2"));
            ArrayAdapter<GeneralMaster> VillageArray = new ArrayAdapter<GeneralMaster>(this,
                    android.R.layout.simple_spinner_dropdown_item, lInformation);

            VillageArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinnerQuality.setAdapter(VillageArray);

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void bindSpinnerPayment() {

        // The selected item's text is sent as PaymentMethod. The loaded method is matched back by
        // text through getIndex, and a method with no matching text falls back to position 0.
        try {
            spinnerPayment.setAdapter(null);
            List<GeneralMaster> lInformation = new ArrayList<GeneralMaster>();

            lInformation.add(new GeneralMaster("SELECT", "0"));
            lInformation.add(new GeneralMaster("Digital", "1"));
            lInformation.add(new GeneralMaster("Cash", "2"));
            ArrayAdapter<GeneralMaster> VillageArray = new ArrayAdapter<GeneralMaster>(this,
                    android.R.layout.simple_spinner_dropdown_item, lInformation);

            VillageArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinnerPayment.setAdapter(VillageArray);

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void bindSpinnerLogistics() {
        // Same layout as the quality spinner. The loaded logistics flag selects 1 or 2, and the
        // item's text becomes the IsLogisticNeeded boolean on send.
        try {
            spinnerLogistics.setAdapter(null);
            List<GeneralMaster> lInformation = new ArrayList<GeneralMaster>();

            lInformation.add(new GeneralMaster("SELECT", "0"));
            lInformation.add(new GeneralMaster("Yes", "1"));
            lInformation.add(new GeneralMaster("No", "2"));
            ArrayAdapter<GeneralMaster> VillageArray = new ArrayAdapter<GeneralMaster>(this,
                    android.R.layout.simple_spinner_dropdown_item, lInformation);

            VillageArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinnerLogistics.setAdapter(VillageArray);

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        // Only shows the loader; touch blocking of the window is not changed here.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Also clears FLAG_NOT_TOUCHABLE, so the window accepts touches again.
        pbLoading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void setDataAfterEditProduct(MessageUpdateModel messageUpdateModel) {


        // Closes the upload progress dialog first, so it does not stay over the next screen or
        // over the error dialog.
        if (progressDialog != null && progressDialog.isShowing()) {

            progressDialog.dismiss();

        }

        String msg = messageUpdateModel.getMessage();
        // Success is recognised only when the message contains "Product Updated successfully". Any
        // other text is treated as an error and shown in a dialog.
        if (msg.contains("Product Updated successfully")) {

            Intent intent = new Intent(EditProductDetailSellerGrowMandi.this, ProductUploadedActivityGrowMandi.class);
            intent.putExtra("isFromUpdate", "yes");
            // CLEAR_TASK together with NEW_TASK empties the task before the confirmation screen
            // opens, so Back cannot return to this editor.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Utils.showAlertDialog(getString(R.string.error), msg, EditProductDetailSellerGrowMandi.this);
            pbLoading.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        // The server's message is also shown as a toast, whether or not the update succeeded.
        Toast.makeText(context, messageUpdateModel.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void setDataAfterUploadProductImage(MessageUpdateModel messageUpdateModel) {

        // Runs after the product image upload step and builds the full edit request.
        // ProductImageUrl carries fileUri1, which is the picked file's name.
        if (progressDialog.isShowing()) {

            progressDialog.dismiss();

        }


        if (NetworkUtils.isNetworkAvailable(context)) {

            // validation() runs again here because the form may have changed since submit. If it
            // fails, nothing is sent, and the progress dialog closed above stays closed.
            if (this.validation()) {

                if (progressDialog != null) {
                    progressDialog.show();
                    progressDialog.setMessage("Uploading Product Details...");
                }

                // Guards against repeated sends: a call within 8000 ms of the last accepted one
                // returns here. Example: a send accepted at 100000 ms followed by another at
                // 105000 ms gives 5000 < 8000, so the second is dropped; one at 108000 ms passes.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 8000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();


                // The Yes/No spinners become booleans by their text, so both "SELECT" and "No"
                // send false.
                boolean qualityValue = spinnerQuality.getSelectedItem().toString().equalsIgnoreCase("yes");
                boolean logisticValue = spinnerLogistics.getSelectedItem().toString().equalsIgnoreCase("yes");
                // Dates shown as dd-MM-yy are sent as dd-MM-yyyy. An unparsable date becomes an
                // empty string through changeDateFormat.
                String registerDate = etDate.getText().toString();
                if (!registerDate.isEmpty()) {
                    registerDate = changeDateFormat(registerDate);
                } else {
                    registerDate = "";
                }
                String expiryDate = et_expirydate.getText().toString();
                if (!expiryDate.isEmpty()) {
                    expiryDate = changeDateFormat(expiryDate);
                } else {
                    expiryDate = "";
                }

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("AppCode", "GMANRD");
                jsonObject.addProperty("Tr_Id", trid);
                jsonObject.addProperty("CropId", cropId);
                // Gson's JsonObject keeps one value per key, so the repeated NetBankingId call
                // leaves a single empty entry.
                jsonObject.addProperty("NetBankingId", "");
                jsonObject.addProperty("VarietyId", varietyId);
                jsonObject.addProperty("NetBankingId", "");
                jsonObject.addProperty("MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
                jsonObject.addProperty("Quantity", et_qty.getText().toString());
                jsonObject.addProperty("QuantityUnit", spinnerQuantityUnit.getSelectedItem().toString());

                jsonObject.addProperty("AvailabilityDate", registerDate);
                jsonObject.addProperty("PaymentMethod", spinnerPayment.getSelectedItem().toString());
                jsonObject.addProperty("IsQualityTestNeeded", qualityValue);
                jsonObject.addProperty("IsLogisticNeeded", logisticValue);
                jsonObject.addProperty("ProductAddress", etAddress.getText().toString());
                jsonObject.addProperty("ProductDescription", etProductDescription.getText().toString());
                // Price is parsed as an int. validation() allowed only 1 to 9 digits, so the
                // largest possible value, 999999999, fits below the int limit of 2147483647.
                jsonObject.addProperty("Price", Integer.parseInt(etprice.getText().toString()));
                jsonObject.addProperty("ProductImageUrl", fileUri1);
                // Location codes are read from preferences, not from the state and district codes
                // found by getStateId and getDistId.
                jsonObject.addProperty("StateCode", Preferences.get(context, Preferences.KEY_MANDIUSER_STATE));
                jsonObject.addProperty("DistrictCode", Preferences.get(context, Preferences.KEY_MANDIUSER_DISTRICT));
                jsonObject.addProperty("TalukaCode", Preferences.get(context, Preferences.KEY_MANDIUSER_TALUKA));
                jsonObject.addProperty("ExpiryDate", expiryDate);

                // The quality fields are included only after the quality form's submit has been
                // pressed at least once.
                if (qualityStatusUpdate == 1) {

                    jsonObject.addProperty("QualityDetail", qualityDetails);
                    jsonObject.addProperty("QualityCertificate", certificateFileNameUri);

                }

                editSellerProductPresenter.requestEditProductGrowMandi(context, jsonObject);
            }
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
            pbLoading.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }


    }


    @Override
    public void setDataAfterUploadProductQualityImage(MessageUpdateModel messageUpdateModel) {
        // Runs after the certificate upload step and moves on to the product image. A new local
        // image is uploaded next. Otherwise an existing server image goes straight to
        // directUpdateProductDetails, and failing that the user is asked for a photo.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // validationImage shows its own dialog when the image view is empty. The server-image flag
        // still lets the flow continue in that case.
        if (validationImage() || isImageURLPresent) {
            Log.d("ImagePath1::", " getPath1" + fileUri1);
            if (imagebase != null && imagebase.length() > 0) {

                if (progressDialog != null) {
                    progressDialog.show();
                    progressDialog.setMessage("Uploading Product Image...");


                }
                editSellerProductPresenter.requestUploadProductImageGrowMandi(context, imagebase);
            } else {

                if (isImageURLPresent) {
                    directUpdateProductDetails();
                } else {
                    Utils.showAlertDialog(getString(R.string.warning), getString(R.string.add_product_photo), context);
                }

            }

        }
    }

    @Override
    public void setCropsToView(List<MandiCrops> mandiCrops1) {
        // Only a non-empty list replaces the crops. A null or empty list leaves the previous
        // crops, so the crop dialog may still show crops from an earlier category.
        if (mandiCrops1 != null && mandiCrops1.size() > 0) {
            this.mandiCrops.clear();
            this.mandiCrops.addAll(mandiCrops1);
        }
    }


    /**
     * Compares names ignoring case across the loaded states. With duplicate names the last match
     * wins; with no match, state keeps its old value.
     */
    private void getStateId(String StateName) {

        if (mStateModel != null && mStateModel.size() > 0) {
            for (int ii = 0; ii < mStateModel.size(); ii++) {
                if (StateName.equalsIgnoreCase(mStateModel.get(ii).getStateName())) {
                    state = String.valueOf(mStateModel.get(ii).getStateCode());
                }
            }
        }


    }

    /**
     * Each matching district name sets district and requests that district's talukas, so duplicate
     * names would send more than one request.
     */
    private void getDistId(String DistName) {
        if (mDistrict != null && mDistrict.size() > 0) {

            for (int ii = 0; ii < this.mDistrict.size(); ii++) {
                if (DistName.equalsIgnoreCase(mDistrict.get(ii).getDistrictName())) {
                    district = String.valueOf(mDistrict.get(ii).getDistrictCode());
                    editSellerProductPresenter.requestTaluka(context, district);
                }
            }
        }
    }
    //----------------------------------------------------------------------------------------
    // Method for BindSpinner Data
    //----------------------------------------------------------------------------------------

    private void bindSpinnerUnit() {

        // Units are matched back by text in setSellerProductToView. Position 0, "Select Qty", is
        // rejected by validation().
        try {
            spinnerQuantityUnit.setAdapter(null);
            gm = new ArrayList<GeneralMaster>();

            gm.add(new GeneralMaster("Select Qty", "0"));
            gm.add(new GeneralMaster("KG", "1"));
            gm.add(new GeneralMaster("Qtl", "2"));
            gm.add(new GeneralMaster("MT", "3"));
            gm.add(new GeneralMaster("Crate", "4"));


            adapter = new ArrayAdapter<GeneralMaster>(this,
                    android.R.layout.simple_spinner_dropdown_item, gm);

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinnerQuantityUnit.setAdapter(adapter);

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setVarietyToView(List<MandiVariety> mandiVarieties1) {

        // As with crops, an empty or null list keeps the previous varieties.
        if (mandiVarieties1 != null && mandiVarieties1.size() > 0) {
            this.mandiVarieties.clear();
            this.mandiVarieties.addAll(mandiVarieties1);
        }

    }

    @Override
    public void setStateToView(List<StateModel> mStateModel1) {

        // Afterwards the list holds exactly the new states. The current state name is then turned
        // into a code.
        if (mStateModel1 != null && mStateModel1.size() > 0) {
            mStateModel.addAll(mStateModel1);
            mStateModel.clear();
            mStateModel.addAll(mStateModel1);
            getStateId(stateName);
        }


    }

    @Override
    public void setDistrictToView(List<District> mDistrict1) {

        // Replaces the districts and resolves districtName to a code; a match also requests the
        // talukas for that district.
        if (mDistrict1 != null && mDistrict1.size() > 0) {
            mDistrict.clear();
            mDistrict.addAll(mDistrict1);
            getDistId(districtName);

        }

    }

    @Override
    public void setTalukaToView(List<TalukaModel> mTalukaModel) {

        // An empty or null list keeps the previous talukas.
        if (mTalukaModel != null && mTalukaModel.size() > 0) {
            mTaluka.clear();
            mTaluka.addAll(mTalukaModel);

        }

    }

    @Override
    public void setSellerProductToView(SellerProductDetails sellerProductDetails) {
        // Prefills the form from the stored product. Every step sits inside one try, so an
        // exception at any step stops the remaining fields from being filled and is only logged.
        if (sellerProductDetails != null) {
            try {
                Log.i("Category Primary", sellerProductDetails.getCategoryName());
                if (sellerProductDetails.getCategoryId() != null) {
                    catagoryID = sellerProductDetails.getCategoryId();
                }

                if (sellerProductDetails.getQualityDetail() != null) {
                    fetchqualitydetails = sellerProductDetails.getQualityDetail();
                }

                if (sellerProductDetails.getQualityCertificate() != null) {
                    fetchqualitycenrtificate = sellerProductDetails.getQualityCertificate();
                }


                // When the product has a category name, categoryByCropID takes the product's
                // category id. Without a name it becomes "0".
                if (sellerProductDetails.getCategoryName() != null && !sellerProductDetails.getCategoryName().isEmpty()) {
                    categoryByCropID = String.valueOf(sellerProductDetails.getCategoryId());
                    spinnerCategory.setText(sellerProductDetails.getCategoryName());
                } else {
                    categoryByCropID = "0";
                }

                // Showing the crop name also requests that crop's varieties, so the variety dialog
                // has entries before the user opens it.
                if (sellerProductDetails.getCropName() != null && !sellerProductDetails.getCropName().isEmpty()) {
                    tvCrop.setText(sellerProductDetails.getCropName());
                    editSellerProductPresenter.requestVariety(context, sellerProductDetails.getCropId());
                }
                if (sellerProductDetails.getVarietyName() != null && !sellerProductDetails.getVarietyName().isEmpty()) {
                    tvVeriety.setText(sellerProductDetails.getVarietyName());
                }

                // A null or zero price shows "0". Setting the text fires the price watcher, which
                // recomputes the total.
                if (sellerProductDetails.getPrice() != null && sellerProductDetails.getPrice().intValue() != 0) {
                    etprice.setText(String.valueOf(sellerProductDetails.getPrice()));
                } else {
                    etprice.setText("0");
                }


                // State, district and taluka fields carry display names. These replace the names
                // from preferences and are resolved to codes against whichever lists have already
                // loaded.
                if (sellerProductDetails.getStateCode() != null && !sellerProductDetails.getStateCode().isEmpty()) {
                    mTv_state.setText(sellerProductDetails.getStateCode());
                    stateName = sellerProductDetails.getStateCode();
                    getStateId(stateName);
                }
                if (sellerProductDetails.getDistrictCode() != null && !sellerProductDetails.getDistrictCode().isEmpty()) {
                    mTv_district.setText(sellerProductDetails.getDistrictCode());
                    districtName = sellerProductDetails.getDistrictCode();
                    getDistId(districtName);
                }

                if (sellerProductDetails.getTalukaCode() != null && !sellerProductDetails.getTalukaCode().isEmpty()) {
                    tv_taluka.setText(sellerProductDetails.getTalukaCode());
                    talukaName = sellerProductDetails.getTalukaCode();
                }


                if (sellerProductDetails.getCropId() != null && !sellerProductDetails.getCropId().isEmpty()) {
                    cropId = sellerProductDetails.getCropId();
                }

                if (sellerProductDetails.getVarietyId() != null && !sellerProductDetails.getVarietyId().isEmpty()) {
                    varietyId = sellerProductDetails.getVarietyId();
                }

                // Server dates are read with the pattern yyyy-MM-dd'T'HH:mm:ss. That pattern has
                // no zone field, so parsing stops after the seconds and the time is taken in the
                // device's time zone. The result is shown as dd-MM-yy, and a parse failure leaves
                // the field empty.
                if (sellerProductDetails.getAvailabilityDate() != null && !sellerProductDetails.getAvailabilityDate().isEmpty()) {
                    String input = sellerProductDetails.getAvailabilityDate();
                    SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    String temp = "";

                    try {
                        Date date = parser.parse(input.replaceAll("Z$", "+0000"));
                        SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yy");
                        Log.i("DATE", displayFormat.format(date));
                        temp = displayFormat.format(date);


                    } catch (ParseException e) {

                        temp = "";
                    }

                    etDate.setText(temp);

                }

                if (sellerProductDetails.getCropEndDate() != null && !sellerProductDetails.getCropEndDate().isEmpty()) {
                    String input = sellerProductDetails.getCropEndDate();

                    SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    String temp = "";

                    try {
                        Date date = parser.parse(input.replaceAll("Z$", "+0000"));
                        SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yy");
                        Log.i("DATE", displayFormat.format(date));
                        temp = displayFormat.format(date);


                    } catch (ParseException e) {

                        temp = "";
                    }

                    et_expirydate.setText(temp);

                }

                // Setting the quantity fires its watcher, so the total follows the loaded quantity
                // and price.
                if (sellerProductDetails.getQuantity() != null && !sellerProductDetails.getQuantity().isEmpty()) {
                    et_qty.setText(String.valueOf(sellerProductDetails.getQuantity()));
                }

                // Unit and payment are selected by case-insensitive text through getIndex, falling
                // back to position 0 when nothing matches. The price hint then names the loaded
                // unit.
                if (sellerProductDetails.getQuantityUnit() != null && !sellerProductDetails.getQuantityUnit().isEmpty()) {

                    spinnerQuantityUnit.setSelection(getIndex(spinnerQuantityUnit, sellerProductDetails.getQuantityUnit()));
                    etprice.setHint(getString(R.string.priceper) + " " + sellerProductDetails.getQuantityUnit() + " " + getString(R.string.quantityprice));
                }

                if (sellerProductDetails.getPaymentMethod() != null && !sellerProductDetails.getPaymentMethod().isEmpty()) {

                    spinnerPayment.setSelection(getIndex(spinnerPayment, sellerProductDetails.getPaymentMethod()));
                }
                // A null or false flag selects position 2, "No"; the placeholder is never selected
                // here.
                if (sellerProductDetails.getIsLogisticNeeded() != null && sellerProductDetails.getIsLogisticNeeded()) {

                    spinnerLogistics.setSelection(1);
                } else {
                    spinnerLogistics.setSelection(2);
                }

                if (sellerProductDetails.getIsQualityTestNeeded() != null && sellerProductDetails.getIsQualityTestNeeded()) {
                    spinnerQuality.setSelection(1);
                } else {

                    spinnerQuality.setSelection(2);
                }

                // The last path segment of the primary URL decides which image is shown. A
                // non-blank segment uses the primary URL; otherwise a non-empty secondary name is
                // appended to the primary URL. The primary case tests the URL's own length and the
                // secondary case tests the name's length. More than 15 characters sets
                // isImageURLPresent and imageServerPath.
                String bannerimage_name5 = sellerProductDetails.getProductImageUrl().substring(sellerProductDetails.getProductImageUrl().lastIndexOf("/") + 1, sellerProductDetails.getProductImageUrl().length());
                Log.i("Data:::", sellerProductDetails.getSecondaryProductImage() + " Primary :" + sellerProductDetails.getProductImageUrl() + "   Image :" + bannerimage_name5);
                if (sellerProductDetails.getProductImageUrl() != null && !sellerProductDetails.getProductImageUrl().isEmpty() && !bannerimage_name5.trim().equals("")) {
                    if (sellerProductDetails.getProductImageUrl().trim().length() > 15) {
                        isImageURLPresent = true;
                        imageServerPath = sellerProductDetails.getProductImageUrl().trim();
                    } else {
                        isImageURLPresent = false;
                    }
                    Log.i("Called!!@", "1");
                    // Glide is told to skip its memory and disk caches, so the image is loaded
                    // from the URL rather than from a cached copy.
                    Glide.with(context)
                            .load(sellerProductDetails.getProductImageUrl())
                            .apply(RequestOptions.skipMemoryCacheOf(true))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imageProduct);

                } else if (sellerProductDetails.getSecondaryProductImage() != null && !sellerProductDetails.getSecondaryProductImage().isEmpty()) {
                    if (sellerProductDetails.getSecondaryProductImage().trim().length() > 15) {
                        isImageURLPresent = true;
                        imageServerPath = sellerProductDetails.getProductImageUrl() + sellerProductDetails.getSecondaryProductImage().trim();
                    } else {
                        isImageURLPresent = false;
                    }
                    Log.i("Called!!@", "");
                    Glide.with(context)
                            .load(sellerProductDetails.getProductImageUrl() + sellerProductDetails.getSecondaryProductImage())
                            .apply(RequestOptions.skipMemoryCacheOf(true))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imageProduct);

                }

                if (sellerProductDetails.getProductAddress() != null && !sellerProductDetails.getProductAddress().isEmpty()) {
                    etAddress.setText(sellerProductDetails.getProductAddress());
                }
                if (sellerProductDetails.getProductDescription() != null && !sellerProductDetails.getProductDescription().isEmpty()) {
                    etProductDescription.setText(sellerProductDetails.getProductDescription());
                }

                // Integer parsing here overwrites the watcher's decimal total with a whole number;
                // for example, 3 and 50 show "150". A decimal quantity such as "2.5" throws, the
                // outer catch logs it, and the watcher's total remains.
                int qty = 0;
                int price = 0;
                if (et_qty.getText() != null && !et_qty.getText().toString().isEmpty()
                        && etprice.getText() != null && !etprice.getText().toString().isEmpty()) {
                    qty = Integer.valueOf(et_qty.getText().toString());
                    price = Integer.valueOf(etprice.getText().toString());
                }

                int totalPrice = qty * price;
                txtTotalPrice.setText(String.valueOf(totalPrice));
            } catch (Exception msg) {
                Log.i("Error Text ", msg.getMessage());
            }
        }

    }

    @Override
    public void setDataAfterQualityParameters(List<QualityParameterModel> qualityParameterModel) {

        // Builds the quality form inside the open quality dialog. First the product's stored
        // quality text is split into key/value pairs. Then one labelled row per parameter is
        // added, with an input that matches its control type, prefilled from the pair whose key
        // equals the parameter title. The arrays filled here are read by the quality submit
        // handler, so their indexes must follow the order of the parameter list.
        String[] split_string = null;

        boolean fext = false;

        try {

            if (qualityParameterModel.size() == 0) {
                txt_certificate_message.setText("No Quality Paramters Found.");
            } else {
                txt_certificate_message.setText("");
            }
            // fext is true when there is no stored quality text, and in that case no field is
            // prefilled.
            fext = fetchqualitydetails.trim().equals("");
            if (fext != true) {
                if (fetchqualitydetails != null) {
                    if ((fetchqualitydetails.length() > 0)) {

                        fext = fetchqualitydetails.trim().equals("");
                        if (fext != true) {
                            try {
                                Log.i("pass ", " 4");
                                // Stored text such as "Moisture:12|Grade:A" gives keys1
                                // {"Moisture","Grade"} and values1 {"12","A"}. An entry without a
                                // colon throws inside its own try and leaves that slot null. An
                                // entry with extra colons keeps only the text between the first
                                // and second colon.
                                split_string = fetchqualitydetails.split("\\|");
                                Log.i("pass ", " 5");
                                if (split_string != null) {
                                    if (split_string.length > 0) {
                                        keys1 = new String[split_string.length];
                                        values1 = new String[split_string.length];
                                        for (int i = 0; i < split_string.length; i++) {
                                            try {
                                                String[] split_string1 = split_string[i].split(":");
                                                keys1[i] = split_string1[0];
                                                values1[i] = split_string1[1];
                                            } catch (Exception e) {
                                            }
                                        }

                                    }

                                }
                            } catch (Exception e) {

                            }

                        }

                    }

                }
            }


            if (tbl_quality_paramters != null) {

                if (qualityParameterModel != null) {
                    if (qualityParameterModel.size() > 0) {

                        // The arrays are sized to the parameter list, so a parameter whose control
                        // type matches no case leaves null slots. The submit handler skips entries
                        // whose ctype is null.
                        keys = new String[qualityParameterModel.size()];
                        values = new String[qualityParameterModel.size()];
                        ctype = new String[qualityParameterModel.size()];
                        isMandetory = new String[qualityParameterModel.size()];
                        dynamicControls = new View[qualityParameterModel.size()];
                        for (i = 0; i < qualityParameterModel.size(); i++) {

                            try {

                                QualityParameterModel qualityParameterModel1 = qualityParameterModel.get(i);
                                isMandetory[i] = qualityParameterModel1.getIsMandatory();
                                int key_value = -1;

                                if (fext != true) {
                                    if (split_string != null) {
                                        if (split_string.length > 0) {
                                            // Finds the stored pair whose trimmed key equals this
                                            // parameter's trimmed title. With duplicate keys the
                                            // last one wins, and a result of -1 means there is
                                            // nothing to prefill.
                                            for (int l = 0; l < keys1.length; l++) {
                                                Log.i("Key-->>", keys1[l] + "- " + qualityParameterModel1.getTitle() + "  l " + l);
                                                if (keys1[l].trim().equals(qualityParameterModel1.getTitle().trim())) {
                                                    key_value = l;

                                                }
                                            }
                                        }

                                    }
                                }


                                if (qualityParameterModel1.getControlType() != null) {
                                    if (qualityParameterModel1.getControlType().trim().equals("1")) {

                                        // Each parameter gets a spacer row holding blank text,
                                        // followed by a row with its label and input. A parameter
                                        // whose IsMandatory text is "true" is marked with " * ";
                                        // others are marked " (Optional)".
                                        TableRow tr = new TableRow(context);
                                        TextView tv = new TextView(context);
                                        tv.setText("   ");
                                        tr.addView(tv);
                                        tbl_quality_paramters.addView(tr);


                                        TableRow tr1 = new TableRow(context);
                                        TextView tv1 = new TextView(context);
                                        tv1.setGravity(Gravity.CENTER);
                                        tv1.setTextSize(16f);
                                        if (qualityParameterModel1.getIsMandatory().trim().equals("true")) {
                                            tv1.setText(qualityParameterModel1.getTitle() + " * ");
                                        } else {
                                            tv1.setText(qualityParameterModel1.getTitle() + " (Optional)");
                                        }
                                        keys[i] = qualityParameterModel1.getTitle().trim();
                                        values[i] = qualityParameterModel1.getId().trim();
                                        ctype[i] = qualityParameterModel1.getControlType().trim();


                                        // Type 1 is a text box. Its view id is the parameter id
                                        // parsed as an int, and its hint is the default value.
                                        // TextType "1" limits the keyboard to digits.
                                        EditText edt = new EditText(context);
                                        edt.setBackgroundResource(R.drawable.rounded_outline);
                                        edt.setPadding(10, 10, 10, 10);
                                        edt.setId(Integer.parseInt(qualityParameterModel1.getId().trim()));
                                        edt.setHint(qualityParameterModel1.getDefaultValue());

                                        if (qualityParameterModel1.getTextType() != null) {
                                            if (qualityParameterModel1.getTextType().trim().equals("1")) {
                                                edt.setInputType(InputType.TYPE_CLASS_NUMBER);
                                            }
                                        }
                                        // The stored value is written back into the box whenever a
                                        // matching key was found.
                                        if (key_value != -1) {
                                            try {
                                                if (values1[key_value] != null || !values1[key_value].equals("")) {
                                                    edt.setText("" + values1[key_value]);
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                        dynamicControls[i] = edt;


                                        edt.addTextChangedListener(new TextWatcher() {
                                            public void afterTextChanged(Editable s) {
                                            }

                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            }
                                        });
                                        tr1.addView(tv1);
                                        tr1.addView(edt);
                                        tbl_quality_paramters.addView(tr1);

                                    }

                                    if (qualityParameterModel1.getControlType() != null) {
                                        if (qualityParameterModel1.getControlType().trim().equals("2")) {


                                            TableRow tr = new TableRow(context);
                                            TextView tv = new TextView(context);
                                            tv.setText("   ");
                                            tr.addView(tv);
                                            tbl_quality_paramters.addView(tr);


                                            TableRow tr1 = new TableRow(context);
                                            TextView tv1 = new TextView(context);
                                            tv1.setGravity(Gravity.CENTER);
                                            tv1.setTextSize(16f);
                                            if (qualityParameterModel1.getIsMandatory().trim().equals("true")) {
                                                tv1.setText(qualityParameterModel1.getTitle() + " * ");
                                            } else {
                                                tv1.setText(qualityParameterModel1.getTitle() + " (Optional)");
                                            }


                                            keys[i] = qualityParameterModel1.getTitle().trim();
                                            values[i] = qualityParameterModel1.getId().trim();
                                            ctype[i] = qualityParameterModel1.getControlType().trim();

                                            // Type 2 is a dropdown whose entries are "Select"
                                            // followed by the option list split on '|' and
                                            // trimmed; for example, "A | B" gives Select, A, B.
                                            Spinner spn = new Spinner(context);
                                            spn.setId(Integer.parseInt(qualityParameterModel1.getId().trim()));

                                            spn.setBackgroundResource(R.drawable.rounded_outline_trans);


                                            dynamicControls[i] = spn;
                                            String[] aryurl = ("Select" + "|" + qualityParameterModel1.getOptionList().toString().trim()).split("\\|");

                                            if (aryurl != null) {
                                                if (aryurl.length > 0) {
                                                    for (int idq = 0; idq < aryurl.length; idq++) {
                                                        aryurl[idq] = aryurl[idq].trim();
                                                    }

                                                }

                                            }

                                            final ArrayAdapter<String> productAry = new ArrayAdapter<String>(context, R.layout.listitem, aryurl);
                                            spn.setAdapter(productAry);
                                            tr1.addView(tv1);
                                            tr1.addView(spn);

                                            // When no stored pair matched, the log line's index of
                                            // -1 throws first and the catch leaves "Select"
                                            // chosen. Otherwise the stored value is looked up
                                            // among the trimmed entries.
                                            try {
                                                Log.i("Valueid", "---->>" + key_value + "  Valu is " + values1[key_value]);

                                                if (key_value != -1) {
                                                    if (values1[key_value] != null) {
                                                        int spinnerPosition = productAry.getPosition(values1[key_value].trim());
                                                        Log.i("found", " " + spinnerPosition);
                                                        spn.setSelection(spinnerPosition);
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                            spn.setOnItemSelectedListener(
                                                    new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View view,
                                                                                   int position, long id) {

                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {

                                                        }
                                                    });//closing the setOnItemSelectedListener method

                                            tbl_quality_paramters.addView(tr1);

                                        }
                                        if (qualityParameterModel1.getControlType() != null) {
                                            if (qualityParameterModel1.getControlType().trim().equals("3")) {


                                                TableRow tr = new TableRow(context);
                                                TextView tv = new TextView(context);
                                                tv.setText("   ");
                                                tr.addView(tv);
                                                tbl_quality_paramters.addView(tr);


                                                TableRow tr1 = new TableRow(context);
                                                TextView tv1 = new TextView(context);
                                                tv1.setGravity(Gravity.CENTER);
                                                tv1.setTextSize(16f);
                                                if (qualityParameterModel1.getIsMandatory().trim().equals("true")) {
                                                    tv1.setText(qualityParameterModel1.getTitle() + " * ");
                                                } else {
                                                    tv1.setText(qualityParameterModel1.getTitle() + " (Optional)");
                                                }

                                                // Type 3 is a checkbox, checked only when the stored
                                                // value is exactly "true" after trimming.
                                                CheckBox chk = new CheckBox(context);
                                                chk.setId(Integer.parseInt(qualityParameterModel1.getId().trim()));
                                                keys[i] = qualityParameterModel1.getTitle().trim();
                                                values[i] = qualityParameterModel1.getId().trim();
                                                ctype[i] = qualityParameterModel1.getControlType().trim();
                                                dynamicControls[i] = chk;


                                                try {
                                                    Log.i("Valueid", "---->>" + key_value);

                                                    if (key_value != -1) {
                                                        if (values1[key_value].trim().equals("true")) {
                                                            chk.setChecked(true);

                                                        } else {
                                                            chk.setChecked(false);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                }
                                                chk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                    }
                                                });
                                                tr1.addView(tv1);
                                                tr1.addView(chk);

                                                tbl_quality_paramters.addView(tr1);


                                            }
                                            if (qualityParameterModel1.getControlType() != null) {
                                                if (qualityParameterModel1.getControlType().trim().equals("4")) {


                                                    TableRow tr = new TableRow(context);
                                                    TextView tv = new TextView(context);
                                                    tv.setText("   ");
                                                    tr.addView(tv);
                                                    tbl_quality_paramters.addView(tr);


                                                    TableRow tr1 = new TableRow(context);
                                                    TextView tv1 = new TextView(context);
                                                    tv1.setGravity(Gravity.CENTER);
                                                    tv1.setTextSize(16f);
                                                    if (qualityParameterModel1.getIsMandatory().trim().equals("true")) {
                                                        tv1.setText(qualityParameterModel1.getTitle() + " * ");
                                                    } else {
                                                        tv1.setText(qualityParameterModel1.getTitle() + " (Optional)");
                                                    }

                                                    keys[i] = qualityParameterModel1.getTitle().trim();
                                                    values[i] = qualityParameterModel1.getId().trim();
                                                    ctype[i] = qualityParameterModel1.getControlType().trim();


                                                    // Type 4 is a numeric box that also accepts a sign
                                                    // and a decimal point. It is prefilled the same way
                                                    // as type 1.
                                                    EditText edt = new EditText(context);
                                                    edt.setBackgroundResource(R.drawable.rounded_outline);
                                                    edt.setPadding(10, 10, 10, 10);
                                                    edt.setId(Integer.parseInt(qualityParameterModel1.getId().trim()));
                                                    edt.setHint(qualityParameterModel1.getDefaultValue());
                                                    edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);


                                                    if (key_value != -1) {
                                                        try {
                                                            if (values1[key_value] != null || !values1[key_value].equals("")) {
                                                                edt.setText("" + values1[key_value]);
                                                            }
                                                        } catch (Exception e) {

                                                        }
                                                    }
                                                    dynamicControls[i] = edt;


                                                    edt.addTextChangedListener(new TextWatcher() {
                                                        public void afterTextChanged(Editable s) {
                                                        }

                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                        }

                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        }
                                                    });
                                                    tr1.addView(tv1);
                                                    tr1.addView(edt);
                                                    tbl_quality_paramters.addView(tr1);

                                                }
                                            }

                                        }
                                    }

                                }
                            } catch (Exception e) {
                                // A failure while building one parameter is logged, and the loop
                                // moves on to the next parameter.
                                Log.i("Error  code", e.getMessage());
                            }


                        }

                    }

                }

            }
        } catch (Exception e) {

        }


    }

    /**
     * Returns the first position whose item's toString() equals the given text ignoring case, or 0
     * when none does. For example, in a list whose items print as SELECT, Digital, Cash, "cash"
     * gives 2 and "card" gives 0.
     */
    private int getIndex(Spinner spinner, String myString) {

        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    // Logic to set selected image
    @Override
    public void onPickResult(PickResult result) {

        // imageDailogValue picks the target: 1 sets the product photo and 3 records a quality
        // certificate. A good product pick replaces the view's bitmap, sets imagebase to the full
        // path, and sets fileUri1 to the last segment; for example, a path ending in "/pics/a.jpg"
        // gives "a.jpg".
        if (imageDailogValue == 1) {
            if (result != null && result.getError() == null) {
                if (result.getBitmap() != null && result.getPath() != null) {
                    String str = result.getPath();
                    String[] imgSplitArrayData1 = str.split("/");
                    txt_corrupt_file.clearAnimation();
                    txt_corrupt_file.setVisibility(View.GONE);

                    fileUri1 = "";

                    if (imgSplitArrayData1 != null) {
                        if (imgSplitArrayData1.length > 0) {
                            if (imgSplitArrayData1[imgSplitArrayData1.length - 1] != null) {
                                fileUri1 = imgSplitArrayData1[imgSplitArrayData1.length - 1];
                            }
                        }
                    }

                    Log.d("imageName1: ", fileUri1);
                    imageProduct.setImageBitmap(result.getBitmap());
                    imagebase = result.getPath();
                } else {
                    // A pick missing its bitmap or path makes the warning label blink. It fades
                    // from transparent to opaque over 3000 ms and reverses indefinitely until a
                    // good pick hides it.
                    final Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(3000); //You can manage the time of the blink with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    txt_corrupt_file.startAnimation(anim);
                    txt_corrupt_file.setVisibility(View.VISIBLE);

                }

            } else {
                Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_LONG).show();
            }

        }


        // For a certificate, the same last-segment rule gives the file name, the kind "Image" is
        // recorded, and the full path is shown in the dialog's file label. The certificate itself
        // is uploaded only when the quality form is submitted.
        if ((imageDailogValue == 3) && (result.getPath() != null) && (result.getPath().trim().length() > 1)) {


            String fname = "";
            String str = result.getPath();
            String[] imgSplitArrayData1 = str.split("/");

            if (imgSplitArrayData1 != null) {
                if (imgSplitArrayData1.length > 0) {
                    if (imgSplitArrayData1[imgSplitArrayData1.length - 1] != null) {
                        fname = imgSplitArrayData1[imgSplitArrayData1.length - 1];
                    }
                }
            }
            certificateFileNameUri = fname;
            certificateFileName = "Image";
            qualityCertificateImageBase = result.getPath();
            txt_quality_filename.setText("" + qualityCertificateImageBase);
            flagcertificate = 0;

        }

    }

    /**
     * Rotates by the EXIF orientation tag: value 3 turns the image 180 degrees, value 6 turns it
     * 90 degrees, and any other value draws it unrotated. The result is shown in the product image
     * view.
     */
    public void rotateImage(Bitmap source, String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (Exception o) {
        }
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

        Matrix matrix = new Matrix();
        switch (orientation) {
            case 3:
                matrix.setRotate(180);
                break;
            case 6:
                matrix.setRotate(90);
                break;
            default:
                break;
        }

        Bitmap bmptrue = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        imageProduct.setImageBitmap(bmptrue);
    }

    /**
     * method for rotate image
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Any failed request hides the loader, lets the window accept touches again and shows a
        // generic error.
        pbLoading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showAlertDialog(getString(R.string.error), getString(R.string.somethingwentwrong), context);

    }

    @Override
    public void setCategoryToView(List<CategoryModelList> mandiCategory) {

        // Replaces the category list, then loads crops for whatever categoryByCropID holds at that
        // moment, using "0" when it is blank.
        Log.d("Category:::", "List::" + mandiCategory.size() + "  Category id : " + categoryByCropID);
        if (mandiCategory != null && mandiCategory.size() > 0) {
            this.mandiCategory.clear();
            this.mandiCategory.addAll(mandiCategory);

            if (categoryByCropID.trim().equals("")) {
                categoryByCropID = "0";
            }
            editSellerProductPresenter.requestMandiCrops(context, categoryByCropID);
        }
    }

    /**
     * Matches the crop name ignoring case. The last match wins, and with no match cropId is left
     * unchanged.
     */
    private void getCropId(String Crop) {

        if (mandiCrops != null && mandiCrops.size() > 0) {
            for (int i = 0; i < mandiCrops.size(); i++) {
                if (Crop.equalsIgnoreCase(mandiCrops.get(i).getCropName())) {

                    cropId = String.valueOf(mandiCrops.get(i).getCropId());
                }

            }
        }


    }

    /**
     * Checks the fields in order and stops at the first failure, focusing the field and setting
     * its error or showing a dialog. Quantity is only checked for emptiness. Price must be 1 to 9
     * plain digits, so "12.5" or "-3" is flagged invalid.
     */
    public boolean validation() {

        // categoryByCropID starts empty and is filled by the loaded product or by the category
        // list, so this check fails only when neither has supplied a value.
        if (categoryByCropID.isEmpty()) {
            spinnerCategory.requestFocus();
            spinnerCategory.setError(getString(R.string.required));
            return false;
        }
        if (cropId.isEmpty()) {
            tvCrop.requestFocus();
            tvCrop.setError(getString(R.string.required));
            return false;
        } else if (varietyId.isEmpty()) {
            tvVeriety.requestFocus();
            tvVeriety.setError(getString(R.string.required));
            return false;

        } else if (et_qty.getText().toString().trim().length() == 0) {
            et_qty.requestFocus();
            et_qty.setError(getString(R.string.required));
            return false;

        } else if (spinnerQuantityUnit.getSelectedItemPosition() == 0) {
            Utils.showAlertDialog(getString(R.string.error), "Please Select Units", context);
            return false;

        } else if (etprice.getText().toString().trim().length() == 0) {
            etprice.requestFocus();
            etprice.setError(getString(R.string.required));
            return false;

        } else if (!etprice.getText().toString().matches("\\d{1,9}")) {
            etprice.requestFocus();
            etprice.setError(getString(R.string.invalid));
            return false;

        } else if (etDate.getText().toString().trim().length() == 0) {
            etDate.requestFocus();
            etDate.setError(getString(R.string.required));
            return false;

        } else if (et_expirydate.getText().toString().trim().length() == 0) {
            et_expirydate.requestFocus();
            et_expirydate.setError(getString(R.string.required));
            return false;

        } else if (!hasImage(imageProduct)) {
            Utils.showAlertDialog(getString(R.string.error), "Please Add product picture", context);
            return false;

        } else if (etProductDescription.getText().length() == 0) {
            etProductDescription.requestFocus();
            etProductDescription.setError(getString(R.string.required));
            return false;

        } else if (etAddress.getText().toString().trim().length() == 0) {
            etAddress.requestFocus();
            etAddress.setError(getString(R.string.required));
            return false;

        }

        return true;

    }

    /**
     * An image counts as present when the view has a drawable and, if that drawable is a
     * BitmapDrawable, it holds a bitmap. Other drawable kinds count as present as they are.
     */
    private boolean hasImage(@NonNull ImageView view) {
        Drawable drawable = view.getDrawable();
        boolean hasImage = (drawable != null);

        if (hasImage && (drawable instanceof BitmapDrawable)) {
            hasImage = ((BitmapDrawable) drawable).getBitmap() != null;
        }


        return hasImage;
    }


    /**
     * A failure shows an information dialog asking for a product photo, so callers do not need to
     * show one themselves.
     */
    public boolean validationImage() {

        if (!hasImage(imageProduct)) {
            Utils.showAlertDialog(getString(R.string.information), getResources().getString(R.string.add_product_photo), context);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Branches on the tapped view's id. Each dependent picker first checks that its parent
        // field no longer shows its placeholder text.
        switch (v.getId()) {

            case R.id.btnAddBankDetail:
                openBankDetailDialog();
                break;

            case R.id.btnCallUs:
                Toast.makeText(context, "Call Functionality", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_submit:
                // Submitting starts with the quality prompt; nothing is validated or sent until
                // the user answers it.
                AppAnalytics.getInstance().sendEvent(context, "Sell page edit products");
                if (NetworkUtils.isNetworkAvailable(context)) {
                    openQualityDialog();
                } else {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                    pbLoading.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }

                break;
            case R.id.etDate:
                setDateTimeField(v);
                break;
            case R.id.etExpDate:
                setDateTimeField(v);
                break;
            case R.id.txtaddPhotoClick:
                // imageDailogValue 1 routes the pick result to the product photo; tapping the
                // photo itself does the same below.
                imageDailogValue = 1;
                try {
                    PickImageDialog.build(new PickSetup()).show(this);
                } catch (Exception e) {
                    if (e.getMessage() != null) {
                        Log.d("PickImageDialog ", "Exception: " + e.getMessage());
                    }
                }
                break;
            case R.id.imgProduct:
                imageDailogValue = 1;
                try {
                    PickImageDialog.build(new PickSetup()).show(this);
                } catch (Exception e) {
                    if (e.getMessage() != null) {
                        Log.d("PickImageDialog ", "Exception: " + e.getMessage());
                    }
                }
                break;
            case R.id.layout_crop:

                // The category label is compared with the placeholder string, so crops can be
                // chosen only once a category name is shown.
                if (!spinnerCategory.getText().toString().equals(getString(R.string.selectCategory))) {
                    spinnerDialog(tvCrop, 1);
                } else {
                    Utils.showAlertDialog(context.getString(R.string.warning), getResources().getString(R.string.selectCategory), context);
                }

                break;

            case R.id.layout_category:
                spinnerDialog(spinnerCategory, 7);
                break;

            case R.id.layout_variety:
                if (!tvCrop.getText().toString().equals(getString(R.string.selectcrop))) {
                    spinnerDialog(tvVeriety, 2);
                } else {
                    Utils.showAlertDialog(context.getString(R.string.warning), "select crop", context);
                }

                break;

            // State, district and taluka open the shared list dialog with codes 3, 4 and 5, and
            // each later one requires its parent label to differ from that parent's placeholder.
            case R.id.layout_state:
                spinnerDialog(mTv_state, 3);

                break;

            case R.id.layout_district:
                if (!mTv_state.getText().toString().equals(getString(R.string.state))) {
                    spinnerDialog(mTv_district, 4);
                } else {
                    Utils.showAlertDialog(context.getString(R.string.warning), getString(R.string.select_state), context);
                }

                break;

            case R.id.layout_taluka:


                if (!mTv_district.getText().toString().equals(getString(R.string.district))) {

                    spinnerDialog(tv_taluka, 5);
                } else {
                    Utils.showAlertDialog(context.getString(R.string.warning), getString(R.string.select_dist), context);
                }

                break;
            case R.id.img_backbtn:

                onBackPressed();
                break;


        }
    }


    /**
     * Full-screen yes/no prompt. Yes opens the quality form. No skips the quality details and goes
     * straight to the image step.
     */
    private void openQualityDialog() {
        dialog_quality = new Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        dialog_quality.setContentView(R.layout.popup_quality_details_approval);
        txt_yes = dialog_quality.findViewById(R.id.txt_yes);
        txt_no = dialog_quality.findViewById(R.id.txt_no);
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
                if (NetworkUtils.isNetworkAvailable(context)) {


                    // After No, a new local image is uploaded first, and its callback sends the
                    // edit. Without a new image, an existing server image lets
                    // directUpdateProductDetails send the edit at once.
                    if (validationImage() || isImageURLPresent) {
                        Log.d("ImagePath1::", " getPath1" + fileUri1);
                        if (imagebase != null && imagebase.length() > 0) {


                            if (progressDialog.isShowing()) {

                                progressDialog.dismiss();

                            }

                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                            progressDialog.setMessage("Uploading Product Image...");
                            editSellerProductPresenter.requestUploadProductImageGrowMandi(context, imagebase);

                        } else {

                            if (isImageURLPresent) {
                                directUpdateProductDetails();
                            } else {
                                Utils.showAlertDialog(getString(R.string.warning), getString(R.string.add_product_photo), context);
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

        dialog_quality.show();
    }

    void openAddQualityDialog() {
        // Builds a fresh quality dialog, requests the quality parameters for the product's
        // category and crop, and wires the certificate picker and the submit button. The parameter
        // rows are added later by setDataAfterQualityParameters into this dialog's table.
        try {
            flagcertificate = 0;
            dialog_add_quality_details = new Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
            dialog_add_quality_details.setContentView(R.layout.popup_add_quality_details);
            txt_add_quality_certificate = dialog_add_quality_details.findViewById(R.id.txt_add_quality_centificate);
            txt_add_quality_submit = dialog_add_quality_details.findViewById(R.id.txt_submit);
            tbl_quality_paramters = dialog_add_quality_details.findViewById(R.id.tbl_qualityParameters);
            txt_certificate_message = dialog_add_quality_details.findViewById(R.id.txt_message);
            txt_quality_filename = dialog_add_quality_details.findViewById(R.id.txt_quality_file_name);


            if (fetchqualitycenrtificate != null) {
                // A stored certificate whose name contains .pdf, .doc, .png, .jpg or .jpeg shows
                // "View File" and sets flagcertificate to 1; .doc also matches .docx. Any other
                // name shows the not-available text.
                if (fetchqualitycenrtificate.contains(".pdf") || fetchqualitycenrtificate.contains(".doc")
                        || fetchqualitycenrtificate.contains(".png") || fetchqualitycenrtificate.contains(".jpg")
                        || fetchqualitycenrtificate.contains(".jpeg")) {
                    flagcertificate = 1;
                    txt_quality_filename.setText("View File");
                } else {
                    flagcertificate = 0;
                    txt_quality_filename.setText(getResources().getString(R.string.not_Available));
                }
            }

            txt_quality_filename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Tapping the file label opens the viewer only for a stored certificate with a
                    // known extension. It passes the certificate name, the label text and the
                    // flag; a certificate picked in this session does not change this test.
                    if (fetchqualitycenrtificate != null) {
                        if (fetchqualitycenrtificate.contains(".pdf") || fetchqualitycenrtificate.contains(".doc")
                                || fetchqualitycenrtificate.contains(".png") || fetchqualitycenrtificate.contains(".jpg")
                                || fetchqualitycenrtificate.contains(".jpeg")) {
                            Log.i("FilePath", fetchqualitycenrtificate);
                            Intent intent = new Intent(context, QualityCertificateView.class);
                            intent.putExtra("TermsAndCondition", fetchqualitycenrtificate);
                            intent.putExtra("filepath", txt_quality_filename.getText().toString().trim());
                            intent.putExtra("flag", "" + flagcertificate);
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, "Certificate Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }


                }
            });


            try {
                JsonObject jsonObject = new JsonObject();
                // catagoryID is the loaded product's category, while cropId may already reflect
                // the user's latest crop pick.
                jsonObject.addProperty("CategoryId", catagoryID);
                jsonObject.addProperty("CropId", cropId);
                editSellerProductPresenter.requestGetProductQualityParameters(context, jsonObject);
            } catch (Exception e) {

            }

            // Choosing a certificate only records it; the upload happens when this form is
            // submitted.
            txt_add_quality_certificate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AppAnalytics.getInstance().sendEvent(getApplicationContext(), "Quality Certificate Click");
                    browseDocuments();

                }
            });
            txt_add_quality_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Builds qualityDetails as Title:value pairs joined by '|' in parameter order,
                    // and counts missing mandatory answers in k. Example: a text "Moisture"
                    // holding 12, a dropdown "Grade" on A and a checked "Organic" give
                    // "Moisture:12|Grade:A|Organic:true".
                    qualityDetails = "";
                    int k = 0;

                    if (keys != null) {
                        if (keys.length > 0) {
                            for (int j = 0; j < keys.length; j++) {

                                if (ctype[j] == null) {
                                    continue;
                                }
                                if (ctype[j].equals("1")) {
                                    EditText edt = (EditText) dynamicControls[j];
                                    Log.i("Edit Text Values :", edt.getText().toString());

                                    String eidttextval = edt.getText().toString().trim();

                                    qualityDetails = qualityDetails + keys[j] + ":" + eidttextval + "|";

                                    // An empty mandatory text box adds 2 to k, once in the
                                    // repeated emptiness test and once below. Only whether k is
                                    // above 0 matters afterwards.
                                    if (isMandetory[j].equals("true")) {
                                        if (eidttextval.trim().equals("")) {
                                            if (eidttextval.trim().equals("null") || eidttextval.trim().equals("")) {
                                                k++;
                                            }
                                            edt.setText("");
                                            edt.setError(getResources().getString(R.string.required));
                                            k++;
                                        }

                                    }

                                } else if (ctype[j].equals("2")) {

                                    Spinner spinner = (Spinner) dynamicControls[j];
                                    String spinnerValue = spinner.getSelectedItem().toString().trim();

                                    qualityDetails = qualityDetails + keys[j] + ":" + spinnerValue + "|";
                                    // A mandatory dropdown left on "Select" counts as missing, and
                                    // a toast names the parameter.
                                    if (isMandetory[j].equals("true")) {
                                        if (spinnerValue.trim().equals("Select")) {
                                            k++;
                                            Toast.makeText(context, "Please Choose " + keys[j] + " Value", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                } else if (ctype[j].equals("3")) {
                                    CheckBox chk = (CheckBox) dynamicControls[j];

                                    // A checkbox value is always "true" or "false", so the
                                    // mandatory test below never counts it as missing.
                                    String checkBoxValue = chk.isChecked() + "";

                                    qualityDetails = qualityDetails + keys[j] + ":" + checkBoxValue + "|";

                                    if (isMandetory[j].equals("true")) {
                                        if (checkBoxValue.trim().equals("")) {
                                            k++;
                                            Toast.makeText(context, "Please Choose " + keys[j] + " Value", Toast.LENGTH_LONG).show();
                                        }

                                    }

                                } else if (ctype[j].equals("4")) {
                                    EditText edt1 = (EditText) dynamicControls[j];
                                    Log.i("Edit Text Values :", edt1.getText().toString());

                                    String eidttextval1 = edt1.getText().toString().trim();

                                    qualityDetails = qualityDetails + keys[j] + ":" + eidttextval1 + "|";

                                    if (isMandetory[j].equals("true")) {
                                        if (eidttextval1.trim().equals("")) {
                                            if (eidttextval1.trim().equals("null") || eidttextval1.trim().equals("")) {
                                                k++;
                                            }
                                            edt1.setText("");
                                            edt1.setError(getResources().getString(R.string.required));
                                            k++;
                                        }

                                    }

                                }
                            }

                        }

                    }


                    if (qualityDetails != null) {
                        if (qualityDetails.length() > 0) {

                            // Drops the trailing '|' left after the last pair.
                            if (qualityDetails.charAt(qualityDetails.length() - 1) == '|') {
                                qualityDetails = qualityDetails.substring(0, qualityDetails.length() - 1);

                            }
                        }
                    }

                    Log.i("Values::: ", qualityDetails + " k= " + k);


                    String msg = txt_certificate_message.getText().toString().trim();

                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // This is set before the k check, so even a submit stopped for missing
                        // fields makes later edit requests include the quality fields.
                        qualityStatusUpdate = 1;


                        // Order of the next step: missing fields stop here. Otherwise a picked
                        // certificate (path longer than 1 character) is uploaded first; failing
                        // that, a new product image is uploaded. Failing that, an existing server
                        // image sends the edit directly, and if there is none a photo is
                        // requested.
                        if (k > 0) {

                            Toast.makeText(context, "Please Fill All Mandatory Details.", Toast.LENGTH_SHORT).show();

                        } else if (qualityCertificateImageBase != null && qualityCertificateImageBase.trim().length() > 1) {


                            if (progressDialog != null) {
                                progressDialog.show();
                                progressDialog.setMessage("Uploading Product Quality Certificate...");
                            }

                            editSellerProductPresenter.requestUploadProductQualityImageGrowMandi(context, qualityCertificateImageBase, certificateFileName);


                        } else if ((imagebase != null) && (imagebase.length() > 0)) {

                            if (progressDialog.isShowing()) {

                                progressDialog.dismiss();

                            }

                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                            progressDialog.setMessage("Uploading Product Image...");
                            editSellerProductPresenter.requestUploadProductImageGrowMandi(context, imagebase);


                        } else {

                            if (isImageURLPresent) {
                                directUpdateProductDetails();
                            } else {

                                Utils.showAlertDialog(getString(R.string.warning), getString(R.string.add_product_photo), context);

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
        } catch (
                Exception e) {

        }
    }


    /**
     * Shows the bank dialog built in initUI, with the button label chosen by setGetBankDetails.
     * Each opening sets fresh listeners, replacing the earlier ones.
     */
    public void openBankDetailDialog() {

        try {
            ImageView imgCancel = bankDetailsDialog.findViewById(R.id.imagecancel);

            btnSubmit.setText(btnText);


            pbLoadingDialog = bankDetailsDialog.findViewById(R.id.pbLoadingDialog);
            bankDetailsDialog.setCancelable(true);
            bankDetailsDialog.show();


            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (validationBankDetails()) {


                        // Sends the trimmed fields with the stored record id. AccountType is added
                        // only when one of the two radio buttons is checked.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("AccountNumber", edtAccNo.getText().toString().trim());
                        jsonObject.addProperty("BankName", edtBankName.getText().toString().trim());
                        jsonObject.addProperty("IFSC_Code", edtIfscCode.getText().toString().trim());
                        jsonObject.addProperty("MobileNumber", mobileNumber);
                        jsonObject.addProperty("Id", id);
                        jsonObject.addProperty("Branch", "");

                        if (radioCurrent.isChecked()) {
                            jsonObject.addProperty("AccountType", getResources().getString(R.string.current));
                        } else if (radioSaving.isChecked()) {
                            jsonObject.addProperty("AccountType", getResources().getString(R.string.saving));
                        }

                        if (NetworkUtils.isNetworkAvailable(context)) {

                            editSellerProductPresenter.requestAddBankDetails(context, jsonObject);

                        } else {

                            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);

                        }
                    }
                }
            });
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pbLoadingDialog.setVisibility(View.GONE);
                    bankDetailsDialog.dismiss();
                }
            });
        } catch (Exception e) {

        }

    }


    @Override
    public void setGetBankDetails(AddBankModel addBankModel) {

        // Any returned field marks an existing record, setting the button to read update and id to
        // the record id. Account types other than exactly "Saving" or "Current" leave both radio
        // buttons unchanged.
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
        // The label goes back to submit whenever the account number is null, even if other fields
        // were filled above.
        if (addBankModel.getAccountNumber() == null) {
            btnText = getResources().getString(R.string.submit);
        }


    }

    @Override
    public void setDataAfterAddBankDetails(MessageUpdateModel messageUpdateModel) {

        // The dialog closes and the keyboard hides whatever the returned message says.
        String msg = messageUpdateModel.getMessage();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        bankDetailsDialog.dismiss();
        hideKeyboard();


    }

    /**
     * Uses length rules only: the account number needs at least 10 characters, the bank name must
     * be non-empty, and the IFSC code needs at least 11 characters. For example, a 9-digit account
     * number fails first and stops the check.
     */
    public boolean validationBankDetails() {

        if (edtAccNo.getText().length() < 10) {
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

    /**
     * Turns the shown dd-MM-yy text into dd-MM-yyyy. Blank input, or text that fails to parse,
     * gives an empty string. SimpleDateFormat places two-digit years within 80 years before and 20
     * years after the time the formatter was created.
     */
    private String changeDateFormat(String date) {
        if (Strings.isEmptyOrWhitespace(date))
            return "";

        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yy", Locale.US);

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);


        Date parsedDate = null;

        String formattedDate = "";

        try {
            parsedDate = inputFormat.parse(date);
            if (parsedDate != null) {
                formattedDate = outputFormat.format(parsedDate);
            }
        } catch (ParseException e) {
        }

        return formattedDate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the destroy event on to the presenter after the activity's own teardown.
        editSellerProductPresenter.onDestroy();
    }


    /**
     * Sends the edit without a new image upload, using the existing server image's file name. The
     * checks, the 8000 ms guard and the fields match setDataAfterUploadProductImage apart from
     * ProductImageUrl.
     */
    public void directUpdateProductDetails() {

        try {

            // Only the last path segment of imageServerPath is sent; for example, a path ending in
            // "/img/p1.png" sends "p1.png".
            String finalimagername = imageServerPath.substring(imageServerPath.lastIndexOf("/") + 1).trim();

            if (NetworkUtils.isNetworkAvailable(context)) {

                if (this.validation()) {

                    if (progressDialog.isShowing()) {

                        progressDialog.dismiss();

                    }

                    if (progressDialog != null) {
                        progressDialog.show();
                    }

                    progressDialog.setMessage("Uploading Product Details...");

                    // Same repeat-send guard as the upload callback, sharing mLastClickTime, so a
                    // send from either path blocks the other for 8000 ms.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 8000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();


                    boolean qualityValue = spinnerQuality.getSelectedItem().toString().equalsIgnoreCase("yes");
                    boolean logisticValue = spinnerLogistics.getSelectedItem().toString().equalsIgnoreCase("yes");
                    String registerDate = etDate.getText().toString();
                    if (!registerDate.isEmpty()) {
                        registerDate = changeDateFormat(registerDate);
                    } else {
                        registerDate = "";
                    }
                    String expiryDate = et_expirydate.getText().toString();
                    if (!expiryDate.isEmpty()) {
                        expiryDate = changeDateFormat(expiryDate);
                    } else {
                        expiryDate = "";
                    }

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("AppCode", "GMANRD");
                    jsonObject.addProperty("Tr_Id", trid);
                    jsonObject.addProperty("CropId", cropId);
                    jsonObject.addProperty("NetBankingId", "");
                    jsonObject.addProperty("VarietyId", varietyId);
                    jsonObject.addProperty("NetBankingId", "");
                    jsonObject.addProperty("MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
                    jsonObject.addProperty("Quantity", et_qty.getText().toString());
                    jsonObject.addProperty("QuantityUnit", spinnerQuantityUnit.getSelectedItem().toString());

                    jsonObject.addProperty("AvailabilityDate", registerDate);
                    jsonObject.addProperty("PaymentMethod", spinnerPayment.getSelectedItem().toString());
                    jsonObject.addProperty("IsQualityTestNeeded", qualityValue);
                    jsonObject.addProperty("IsLogisticNeeded", logisticValue);
                    jsonObject.addProperty("ProductAddress", etAddress.getText().toString());
                    jsonObject.addProperty("ProductDescription", etProductDescription.getText().toString());
                    jsonObject.addProperty("Price", Integer.parseInt(etprice.getText().toString()));
                    jsonObject.addProperty("ProductImageUrl", finalimagername);
                    jsonObject.addProperty("StateCode", Preferences.get(context, Preferences.KEY_MANDIUSER_STATE));
                    jsonObject.addProperty("DistrictCode", Preferences.get(context, Preferences.KEY_MANDIUSER_DISTRICT));
                    jsonObject.addProperty("TalukaCode", Preferences.get(context, Preferences.KEY_MANDIUSER_TALUKA));
                    jsonObject.addProperty("ExpiryDate", expiryDate);

                    if (qualityStatusUpdate == 1) {

                        Log.i("QPSET::", qualityDetails);
                        jsonObject.addProperty("QualityDetail", qualityDetails);
                        jsonObject.addProperty("QualityCertificate", certificateFileNameUri);

                    }


                    editSellerProductPresenter.requestEditProductGrowMandi(context, jsonObject);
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
     * Option labels of the certificate chooser and the product image warning label. They are
     * assigned in browseDocuments and initUI and read in onPickResult.
     */
    TextView txt_imageupload, txt_fileupload, txt_corrupt_file;

    /**
     * Lets the user choose a certificate as a document or as an image. The previous choice is
     * cleared first, so closing the chooser without picking leaves no certificate to upload.
     */
    private void browseDocuments() {
        dialog_choosefile = new Dialog(context);
        dialog_choosefile.setContentView(R.layout.popup_image_doc);
        txt_imageupload =
                dialog_choosefile.findViewById(R.id.txt_image_upload);
        txt_fileupload =
                dialog_choosefile.findViewById(R.id.txt_uploadfile);


        certificateFileName = "";
        qualityCertificateImageBase = "";


        txt_fileupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_choosefile.dismiss();


                // Request code 1111 must match the value checked in onActivityResult. The picker
                // is limited to one file with a doc, docx or pdf suffix.
                final int SELECT_CONTACT = 1111;
                Intent i = new Intent(context, NormalFilePickActivity.class);

                i.putExtra("MaxNumber", 1);
                i.putExtra("isNeedFolderList", true);
                i.putExtra("Suffix", new String[]{"doc", "docx", "pdf"});

                startActivityForResult(i, SELECT_CONTACT);


            }
        });

        txt_imageupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_choosefile.dismiss();
                // Code 3 sends the next pick result to the certificate branch of onPickResult.
                imageDailogValue = 3;
                certificateImagecount = 1;

                try {
                    PickImageDialog.build(new PickSetup()).show(EditProductDetailSellerGrowMandi.this);
                } catch (Exception e) {
                    if (e.getMessage() != null) {
                        Log.d("PickImageDialog ", "Exception: " + e.getMessage());
                    }
                }


            }
        });


        dialog_choosefile.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Handles the document picker's result. Request code 1111 with data present reads the
        // picked list, and each file overwrites the certificate fields, so with several files the
        // last one wins.
        final int SELECT_CONTACT = 1111;

        if (data != null) {

            if (requestCode == SELECT_CONTACT) {

                try {


                    ArrayList<NormalFile> parcelableArrayListExtra = data.getParcelableArrayListExtra("ResultPickFILE");

                    if (parcelableArrayListExtra != null) {
                        for (NormalFile file : parcelableArrayListExtra) {


                            Log.i("Image Path ::", file.getPath());
                            File myImageFile = new File(file.getPath());
                            String tp = file.getPath();
                            // Size is logged in whole kilobytes by integer division; for example,
                            // 2047 bytes prints 1.
                            long length = myImageFile.length();
                            System.out.println("File Size is :" + length / 1024 + "  kb");

                            // The kind "Doc" and the full path are what the certificate upload
                            // receives; certificateFileNameUri gets the last path segment.
                            certificateFileName = "Doc";
                            qualityCertificateImageBase = file.getPath();


                            String fname = "";
                            String str = file.getPath();
                            String[] imgSplitArrayData1 = str.split("/");

                            if (imgSplitArrayData1 != null) {
                                if (imgSplitArrayData1.length > 0) {
                                    if (imgSplitArrayData1[imgSplitArrayData1.length - 1] != null) {
                                        fname = imgSplitArrayData1[imgSplitArrayData1.length - 1];
                                    }
                                }
                            }


                            // The current time is formatted and printed; the name that is sent
                            // still comes from the file path.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
                            Date date = new Date();
                            System.out.println(sdf.format(date));
                            String formattedDate = sdf.format(date);


                            String[] imgSplitArrayData = myImageFile.getPath().split("/");

                            if (imgSplitArrayData != null) {
                                if (imgSplitArrayData.length > 0) {
                                    if (imgSplitArrayData[imgSplitArrayData.length - 1] != null) {
                                        fname = imgSplitArrayData[imgSplitArrayData.length - 1];
                                    }
                                }
                            }


                            qualityCertificateImageBase = myImageFile.getPath();

                            Log.i("File:", fname + "   " + qualityCertificateImageBase);

                            certificateFileNameUri = fname;
                            txt_quality_filename.setText(qualityCertificateImageBase);

                            // A newly picked certificate resets the flag, so the viewer is told
                            // the shown file is not a stored one.
                            flagcertificate = 0;


                        }
                    }

                } catch (Exception e) {

                }

            }

        }


    }
}
