/*
 * Shows a paged list of GrowMandi products fetched through SellerPresenter, with a filter popup
 * that narrows what the server returns. The fragment is the presenter's View: it builds JSON
 * requests, and the presenter answers through the set...ToView callbacks, which fill the product
 * list and the crop, variety, state, district and taluka lists. onCreateView inflates a layout
 * chosen by user type and runs init, and onResume resets pageIndex to 1 and fetches page 1. A
 * scroll listener fetches each further page, guarded by isLoading. Applying the filter stores its
 * values in filterJsonObject, which getInitialValueFromServer merges into every later request
 * until it is cleared.
 */
package com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.adapters.SellerProductAdapter;
import com.privivan.retail.growmandi.growmandi.model.AddCategoryModel;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.view.categoryseller.SelectCategorySellerActivity;
import com.privivan.retail.growmandi.growonline.adapter.CommonAdapterAddProductGrowMandi;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.GeneralMaster;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.RecyclerItemClickListener;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Three roles meet here: SellerProductAdapter's EventListener (onDelete), the click listener for
 * the filter icon and add button, and the presenter's View callbacks.
 */
public class SellerFragmentGrowMandi extends Fragment implements SellerProductAdapter.EventListener, View.OnClickListener, SellerPresenterViewModel.View {

    private static final String TAG = "SellerFragmentGrowMandi";


    /**
     * rel_loading is a full loading overlay and pbLoading a smaller bar; showProgress picks one by
     * pageIndex, and hideProgress hides both.
     */
    RelativeLayout rel_loading;
    ProgressBar pbLoading;
    RecyclerView recyclerViewProducts;
    TextView tv_empty_view, clearFiler;
    Button btn_add_product;
    Context context;

    LinearLayoutManager mManager;
    private ImageView imagecancel;

    /**
     * The filter popup, built once in onCreateView and reused by every openDialog call, so its
     * widgets keep what the user entered between openings.
     */
    Dialog dialog;
    ImageView img_filter, img_filter_applied;
    Spinner spinnerQuantityUnit, spinnerSellerType;
    EditText et_qty, etDate;
    CheckBox checkboxQuality;
    Button btn_apply;
    /**
     * Set true by the clear-filter text and reset to false on each openDialog; the apply button
     * reads it to choose between storing the filter and dropping it.
     */
    boolean isCleard;

    private RelativeLayout layout_crop, layout_variety;

    private RelativeLayout mLayout_state, layout_taluka, mLayout_district;

    private TextView lblheader, sptxtCrop, sptxtVeriety;

    private TextView mTv_state, mTv_district, tv_taluka;

    /**
     * These five lists are refilled by the presenter callbacks and read by position in
     * showMyDialog, both by its adapter and by its item click handler.
     */
    ArrayList<MandiCrops> mandiCrops = new ArrayList<>();
    ArrayList<MandiVariety> mandiVarieties = new ArrayList<>();
    ArrayList<StateModel> mStateModel = new ArrayList<>();
    ArrayList<District> mDistrict = new ArrayList<>();
    ArrayList<TalukaModel> mTaluka = new ArrayList<>();

    RadioGroup radGroupPriceRange;
    RadioButton rad1, rad2, rad3;

    SellerProductAdapter sellerProductAdapter;
    /**
     * Backing list of the adapter built for page 1; it is cleared on resume, on filter apply or
     * clear, and after a deletion, before page 1 is fetched again.
     */
    ArrayList<ProductModel> productModelArrayList = new ArrayList<>();
    /**
     * setSellerProductsToView assigns productModelArrayList to this field, so both names refer to
     * the same list object.
     */
    ArrayList<ProductModel> productModelArrayList_Temp = new ArrayList<>();

    /**
     * Codes picked in showMyDialog: cropId and varietyId go into the filter JSON, and state and
     * district are sent to the presenter to load the next list down.
     */
    private String state = "", cropId = "", varietyId = "";
    /**
     * Display names and codes from the state, district and taluka pickers; the apply button also
     * copies the popup labels into them when a label is not its placeholder.
     */
    private String stateName = "", district = "", districtName = "", taluka = "", talukaName = "";

    SellerPresenter sellerPresenter;

    /**
     * Formats the picked availability date as zero-padded year-month-day; the US locale keeps the
     * digits Latin whatever the device language.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Holds the last picked date, so the date picker opens on it next time.
     */
    Calendar dateSelected = Calendar.getInstance();
    /**
     * Mirrors the quality checkbox through its listener; the apply button reads it to decide
     * whether to send IsQualityTestNeeded.
     */
    boolean isQualityAssured;
    boolean isFilterApplied = false;
    boolean IsAllActiveProducts = false;
    /**
     * Price bounds as strings, set by the price-range radio listener and sent as MinPrice and
     * MaxPrice; empty while no range is chosen.
     */
    String max = "", min = "";
    /** The filter popup's values, sent with every request while the filter is applied. */
    JsonObject filterJsonObject;
    /**
     * Page number, starting at 1. It is reset to 1 on every full refresh and raised by one by the
     * scroll listener. setSellerProductsToView compares it with 1 to decide whether to build a new
     * adapter or append.
     */
    private int pageIndex = 1;
    /**
     * Sent as GeoAddress, with address as ProductAddress, in the filter JSON built by the apply
     * button.
     */
    public String cordinates = "";
    String address = "";
    String from, isFrom = "Seller";
    /**
     * Static, so it is shared by every instance of this fragment; init sets it to false, and it is
     * passed to each new SellerProductAdapter.
     */
    public static boolean isBackNAvigationAllowed;
    /**
     * Serialized by createJson into the csvfile part of product and crop requests.
     */
    ArrayList<AddCategoryModel> addCategoryModelArrayList = new ArrayList<>();
    /**
     * True from the moment the scroll listener asks for a page until a response, a failure or the
     * offline branch clears it; while true, further scroll-to-bottom events send nothing.
     */
    private boolean isLoading = false;
    boolean isLogisticts = false, isFromFilter = false;
    private DatePickerDialog datePickerDialog;
    /**
     * Only counts requests for the log line in getInitialValueFromServer.
     */
    int call_Count = 0;


    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public SellerFragmentGrowMandi() {
    }

    /**
     * The view exists only when a user type is stored: types containing the buyer string get the
     * buyer layout, and all others get the seller layout. If the preference is missing or empty,
     * view stays null, init is skipped and null is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        context = getActivity();
        if (context != null && Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE) != null && !Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()) {
            if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                view = inflater.inflate(R.layout.fragment_buyer_seller_growmandi, container, false);
            } else {
                view = inflater.inflate(R.layout.fragment_seller_growmandi, container, false);
            }
        }
        // Resets the search-result flag so later screens do not treat this list as search output.
        Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);
        if (view != null) {
            init(view);
        }
        // The filter dialog is created here even when no view was inflated; openDialog only looks
        // up its widgets and never builds it again.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.popup_filter_growmandi);

        return view;
    }


    /**
     * Binds the list widgets, resets the product list and creates the presenter. It must run
     * before onResume, which uses recyclerViewProducts and, through getInitialValueFromServer,
     * sellerPresenter.
     */
    public void init(View view) {

        rel_loading = (RelativeLayout) view.findViewById(R.id.rel_loading);
        pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
        recyclerViewProducts = (RecyclerView) view.findViewById(R.id.recyclerViewProducts);
        tv_empty_view = (TextView) view.findViewById(R.id.txtempty_view);

        btn_add_product = (Button) view.findViewById(R.id.btn_add_product);
        img_filter = (ImageView) view.findViewById(R.id.img_filter);
        img_filter_applied = (ImageView) view.findViewById(R.id.img_filter_applied);
        // Empties the list so a recreated view does not start with rows from an earlier one.
        productModelArrayList.clear();
        mManager = new LinearLayoutManager(context);
        recyclerViewProducts.setLayoutManager(mManager);
        btn_add_product.setOnClickListener(this);
        img_filter.setOnClickListener(this);

        tv_empty_view.setVisibility(View.GONE);

        img_filter_applied.setVisibility(View.GONE);

        // Resets the shared static flag each time a view is initialised, before the first adapter
        // is built with it.
        isBackNAvigationAllowed = false;
        sellerPresenter = new SellerPresenter(this);

        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    }

    /**
     * Wraps each category as an object with CategoryName and SCategoryId in an array under Table1.
     * For example, two categories give Table1 with two objects, and an empty list gives Table1 as
     * an empty array.
     */
    public JsonObject createJson(ArrayList<AddCategoryModel> arrayList) {

        JsonArray tempArr = new JsonArray();
        JsonObject jsonObject = new JsonObject();

        for (int i = 0; i < arrayList.size(); i++) {

            JsonObject jsonObjectdata = new JsonObject();
            jsonObjectdata.addProperty("CategoryName", arrayList.get(i).getCategoryName());
            jsonObjectdata.addProperty("SCategoryId", arrayList.get(i).getCategoryId());

            tempArr.add(jsonObjectdata);
        }
        jsonObject.add("Table1", tempArr);

        return jsonObject;
    }

    /**
     * Builds the product request for one page and hands it to the presenter; the product rows
     * arrive later in setSellerProductsToView. The five boolean parameters become SortProduct,
     * RecentProduct, OldProduct, RecentAvailability and OldAvailability, and every call in this
     * class passes false for all of them. The first parameter is sent as counter.
     */
    public void getInitialValueFromServer(int pageIndex, boolean isSelected, boolean isRecentProduct, boolean isOldProject, boolean RecentAvblty, boolean OldAvblty) {

        // call_Count is pre-incremented inside the log text, so the first request logs Call Count
        // =1.
        Log.i("Counter", "===========>" + pageIndex + " Call Count =" + ++call_Count);
        try {

            if (NetworkUtils.isNetworkAvailable(context)) {
                // Stored language codes en, hi, mr and te are sent capitalised, as En, Hi, Mr and
                // Te; any other stored value is sent as it is.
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

                // The categories travel as a nested object under csvfile, added after the filter
                // merge.
                JsonObject obj = createJson(addCategoryModelArrayList);

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("ProductPagination", false);
                // These flags are fixed regardless of the filter popup; the popup's other values
                // are added below while a filter is applied.
                jsonObject.addProperty("IsFilterApplied", true);
                jsonObject.addProperty("FilterByCropId", false);
                jsonObject.addProperty("MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
                jsonObject.addProperty("IsAllActiveProducts", false);
                jsonObject.addProperty("Latitude", "");
                jsonObject.addProperty("Longitude", "");
                jsonObject.addProperty("SortProduct", isSelected);
                jsonObject.addProperty("RecentProduct", isRecentProduct);
                jsonObject.addProperty("OldProduct", isOldProject);
                jsonObject.addProperty("RecentAvailability", RecentAvblty);
                jsonObject.addProperty("OldAvailability", OldAvblty);
                jsonObject.addProperty("counter", pageIndex);
                jsonObject.addProperty("culture", lang);
                jsonObject.addProperty("cropID",cropId);
                // Filter values are copied only for keys this request does not already have, so
                // the fixed values above win. For example, the filter's IsAllActiveProducts true
                // and IsFilterApplied are not copied, while its CropId is added next to cropID
                // because the keys differ in case.
                if (filterJsonObject != null) {
                    for (String key : filterJsonObject.keySet()) {
                        if (!jsonObject.has(key)) {
                            jsonObject.add(key, filterJsonObject.get(key));
                        }
                    }
                }

                jsonObject.add("csvfile", obj);

                // Shown before the request so that an earlier offline message does not stay in
                // place of the list.
                recyclerViewProducts.setVisibility(View.VISIBLE);
                sellerPresenter.requestSellerProducts(context, jsonObject);
            } else {
                // Clearing isLoading lets the next scroll to the bottom try again.
                isLoading = false;
                pbLoading.setVisibility(View.GONE);
                rel_loading.setVisibility(View.GONE);
                tv_empty_view.setVisibility(View.VISIBLE);
                tv_empty_view.setText(getString(R.string.No_internet_connection));
                recyclerViewProducts.setVisibility(View.GONE);
            }
        } catch (NullPointerException ne) {
            Log.i("Error :", "Null Pointer" + ne.getMessage());
        }
    }

    /**
     * Asks the presenter for the crop list in the mapped language; with filterCategory true the
     * request also carries the categories from createJson. The crops come back through a View
     * callback that refills mandiCrops.
     */
    public void getMandiFilterCrops(boolean filterCategory) {
        if (NetworkUtils.isNetworkAvailable(context)) {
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

            JsonObject obj = createJson(addCategoryModelArrayList);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("culture", lang);
            if (filterCategory) {
                jsonObject.addProperty("FilterCategory", true);
                jsonObject.add("csvfile", obj);
            } else {
                jsonObject.addProperty("FilterCategory", false);
            }

            sellerPresenter.requestMandiFilterCrops(context, jsonObject);

        }
    }

    /**
     * Looks up the popup's widgets, starts loading crops and states, and wires every listener
     * before showing the dialog. Because the same dialog is reused, each opening replaces the
     * listeners it set before. isCleard is reset here so that only a clear within this opening
     * changes what apply does.
     */
    private void openDialog() {
        isCleard = false;

        try {
            lblheader = dialog.findViewById(R.id.lblheader);

            imagecancel = dialog.findViewById(R.id.imagecancel);

            layout_crop = dialog.findViewById(R.id.layout_crop);
            layout_variety = dialog.findViewById(R.id.layout_variety);
            mLayout_state = dialog.findViewById(R.id.layout_state);
            mTv_state = dialog.findViewById(R.id.tv_state);
            mLayout_district = dialog.findViewById(R.id.layout_district);
            mTv_district = dialog.findViewById(R.id.tv_district);
            layout_taluka = dialog.findViewById(R.id.layout_taluka);
            tv_taluka = dialog.findViewById(R.id.tv_taluka);
            sptxtVeriety = dialog.findViewById(R.id.tvVeriety);
            sptxtCrop = dialog.findViewById(R.id.tvCrop);

            // Online, the crop and state lists are requested so the pickers have data. Offline,
            // the touch block on the activity window is lifted and the no-internet text replaces
            // the list, but the popup still opens.
            if (NetworkUtils.isNetworkAvailable(context)) {
                getMandiFilterCrops(false);
                sellerPresenter.requestState(context);
                recyclerViewProducts.setVisibility(View.VISIBLE);
            } else {
                Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                pbLoading.setVisibility(View.GONE);
                tv_empty_view.setVisibility(View.VISIBLE);
                tv_empty_view.setText(getString(R.string.No_internet_connection));
                recyclerViewProducts.setVisibility(View.GONE);
            }

            spinnerQuantityUnit = dialog.findViewById(R.id.spinnerQuantityUnit);
            spinnerSellerType = dialog.findViewById(R.id.spinnerSellerType);

            clearFiler = dialog.findViewById(R.id.txtClearFilter);
            etDate = dialog.findViewById(R.id.etDate);
            et_qty = dialog.findViewById(R.id.et_qty);
            btn_apply = dialog.findViewById(R.id.btn_apply);
            checkboxQuality = dialog.findViewById(R.id.checkboxQuality);
            radGroupPriceRange = dialog.findViewById(R.id.radGroupPriceRange);
            rad1 = dialog.findViewById(R.id.rad1);
            rad2 = dialog.findViewById(R.id.rad2);
            rad3 = dialog.findViewById(R.id.rad3);
            // selectedId is the button that was just checked. For example, checking rad2 sets min
            // to 10000 and max to 50000 and then unchecks rad1 and rad3, so only one range is
            // active at a time.
            radGroupPriceRange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radGroup, int selectedId) {
                    switch (selectedId) {
                        case R.id.rad1:
                            if (rad1.isChecked()) {
                                min = "0";
                                max = "10000";
                            } else if (rad2.isChecked()) {
                                min = "10000";
                                max = "50000";
                            } else {
                                min = "50000";
                                max = "100000";
                            }
                            rad2.setChecked(false);
                            rad3.setChecked(false);
                            break;
                        case R.id.rad2:
                            if (rad2.isChecked()) {
                                min = "10000";
                                max = "50000";
                            } else if (rad3.isChecked()) {
                                min = "50000";
                                max = "100000";
                            } else {
                                min = "0";
                                max = "10000";
                            }
                            rad3.setChecked(false);
                            rad1.setChecked(false);
                            break;
                        case R.id.rad3:
                            if (rad3.isChecked()) {
                                min = "50000";
                                max = "999999";
                            } else if (rad2.isChecked()) {
                                min = "10000";
                                max = "50000";
                            } else {
                                min = "0";
                                max = "10000";
                            }
                            rad1.setChecked(false);
                            rad2.setChecked(false);
                            break;

                    }
                    Log.d("range", min + "-----" + max);

                }
            });
            // Both spinners get fresh adapters each time the popup opens, with a placeholder as
            // the first item.
            bindSpinnerUnit(spinnerQuantityUnit);
            bindSpinnerSellerType(spinnerSellerType);

            // Only the field is updated here; the checkbox has no effect until apply is pressed.
            checkboxQuality.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    isQualityAssured = b;
                }
            });

            // Resets every popup field to its placeholder and drops the stored filter. It then
            // reloads page 1 at once, while the popup stays open. isCleard makes a later apply in
            // this opening take its clearing path.
            clearFiler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isCleard = true;
                    isFilterApplied = false;
                    filterJsonObject = null;
                    clearFiler.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    clearFiler.setTypeface(clearFiler.getTypeface(), Typeface.BOLD);
                    // Labels are reset by setting their text to the placeholder string, not to
                    // empty, because the picker guards and isfilercheck compare the text with that
                    // string.
                    if (!sptxtCrop.getText().toString().isEmpty()) {
                        sptxtCrop.setHint(getResources().getString(R.string.selectcrop));
                        sptxtCrop.setText(getResources().getString(R.string.selectcrop));
                        sptxtCrop.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));
                        cropId = "";
                    }
                    img_filter_applied.setVisibility(View.GONE);
                    if (!sptxtVeriety.getText().toString().isEmpty()) {
                        sptxtVeriety.setHint(getResources().getString(R.string.selectvariety));
                        sptxtVeriety.setText(getResources().getString(R.string.selectvariety));
                        sptxtVeriety.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));
                        varietyId = "";
                    }

                    if (!et_qty.getText().toString().isEmpty()) {
                        et_qty.setText("");
                    }
                    if (spinnerQuantityUnit.getSelectedItemPosition() != 0) {
                        spinnerQuantityUnit.setSelection(0);
                    }
                    if (!etDate.getText().toString().isEmpty()) {
                        etDate.setText("");
                    }
                    if (checkboxQuality.isChecked()) {
                        checkboxQuality.setChecked(false);
                    }

                    if (!mTv_state.getText().toString().isEmpty()) {
                        mTv_state.setHint(getResources().getString(R.string.state));
                        mTv_state.setText(getResources().getString(R.string.state));
                        mTv_state.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));

                    }
                    if (!mTv_district.getText().toString().isEmpty()) {
                        mTv_district.setHint(getResources().getString(R.string.district));
                        mTv_district.setText(getResources().getString(R.string.district));
                        mTv_district.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));

                    }
                    if (!tv_taluka.getText().toString().isEmpty()) {
                        tv_taluka.setHint(getResources().getString(R.string.taluka));
                        tv_taluka.setText(getResources().getString(R.string.taluka));
                        tv_taluka.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));

                    }
                    if (spinnerSellerType.getSelectedItemPosition() != 0) {
                        spinnerSellerType.setSelection(0);
                    }
                    rad1.setChecked(false);
                    rad2.setChecked(false);
                    rad3.setChecked(false);
                    // Unchecking a button still sets a range through the group's listener, and the
                    // range goes with the next filter, so it is emptied after.
                    min = "";
                    max = "";

                    // The list is emptied and pageIndex reset before page 1 is fetched, so
                    // setSellerProductsToView builds a fresh adapter.
                    if (productModelArrayList != null) {
                        productModelArrayList.clear();
                    }
                    pageIndex = 1;
                    getInitialValueFromServer(1,false,false,false,false,false);
                }
            });

            // Opens the state picker (code 3) over the states loaded when the popup opened.
            mLayout_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMyDialog(mTv_state, 3);
                }
            });

            // The district picker (code 4) opens only after a state is chosen, that is, once the
            // state label is no longer the placeholder; otherwise a warning is shown.
            mLayout_district.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mTv_state.getText().toString().equals(getString(R.string.state))) {
                        showMyDialog(mTv_district, 4);
                    } else {
                        Utils.showAlertDialog(context.getString(R.string.warning),getString(R.string.select_state), context);
                    }
                }
            });

            // Opens the crop picker (code 1) over mandiCrops.
            layout_crop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMyDialog(sptxtCrop, 1);
                }
            });
            // The variety picker (code 2) needs a crop to be chosen first, since picking a crop is
            // what loads mandiVarieties.
            layout_variety.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!sptxtCrop.getText().toString().equals(getString(R.string.selectcrop))) {
                        showMyDialog(sptxtVeriety, 2);

                    } else {
                        Utils.showAlertDialog(context.getString(R.string.warning),"select crop", context);

                    }
                }
            });

            // The taluka picker (code 5) needs a district, whose choice is what requests the
            // talukas.
            layout_taluka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mTv_district.getText().toString().equals(getString(R.string.district))) {
                        showMyDialog(tv_taluka, 5);
                    } else {
                        Utils.showAlertDialog(context.getString(R.string.warning),getString(R.string.select_dist), context);
                    }
                }
            });

            // Opens a date picker that writes the chosen date into etDate, or clears it on cancel.
            etDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDateTimeField(v);
                }
            });

            // Reads every popup widget into a new JSON object and then either stores it as the
            // active filter or drops it, depending on isCleard. In both cases page 1 is reloaded
            // and the popup closes.
            btn_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isFilterApplied = true;
                    String qunatityUnit = "";
                    String qty = "";
                    String date = "";
                    // the first spinner item is a placeholder, not a value
                    if (spinnerQuantityUnit.getSelectedItemPosition() != 0) {
                        qunatityUnit = spinnerQuantityUnit.getSelectedItem().toString();
                    }
                    if (!et_qty.getText().toString().isEmpty()) {
                        qty = et_qty.getText().toString();
                    }
                    if (!etDate.getText().toString().isEmpty()) {
                        date = etDate.getText().toString();
                    }

                    // A name field is overwritten only when its label shows a real choice; a
                    // placeholder label leaves the previous value in place.
                    if (!mTv_state.getText().toString().isEmpty()) {
                        if (!mTv_state.getText().toString().equalsIgnoreCase(getResources().getString(R.string.state))) {
                            stateName = mTv_state.getText().toString();
                        }
                    }

                    if (!mTv_district.getText().toString().isEmpty()) {
                        if (!mTv_district.getText().toString().equalsIgnoreCase(getResources().getString(R.string.district))) {
                            districtName = mTv_district.getText().toString();
                        }
                    }

                    if (!tv_taluka.getText().toString().isEmpty()) {
                        if (!tv_taluka.getText().toString().equalsIgnoreCase(getResources().getString(R.string.taluka))) {
                            taluka = tv_taluka.getText().toString();
                            talukaName = tv_taluka.getText().toString();
                        }
                    }

                    // This JSON collects the filter values; getInitialValueFromServer adds them to
                    // its own request while the filter is applied.
                    JsonObject jsonObject = new JsonObject();
                    // CropId and VarietyId are sent as empty strings when their label is empty or
                    // shows the variety placeholder text, and otherwise as the picked code.
                    if (!sptxtCrop.getText().toString().isEmpty()) {
                        if (!sptxtCrop.getText().toString().equalsIgnoreCase(getResources().getString(R.string.selectvariety))) {
                            jsonObject.addProperty("CropId", cropId);
                        } else {
                            jsonObject.addProperty("CropId", "");
                        }
                    } else {
                        jsonObject.addProperty("CropId", "");
                    }

                    if (!sptxtVeriety.getText().toString().isEmpty()) {
                        if (!sptxtVeriety.getText().toString().equalsIgnoreCase(getResources().getString(R.string.selectvariety))) {
                            jsonObject.addProperty("VarietyId", varietyId);
                        } else {
                            jsonObject.addProperty("VarietyId", "");
                        }
                    } else {
                        jsonObject.addProperty("VarietyId", "");
                    }

                    jsonObject.addProperty("ProductAddress", address);
                    jsonObject.addProperty("GeoAddress", cordinates);
                    jsonObject.addProperty("Quantity", qty);
                    jsonObject.addProperty("QuantityUnit", qunatityUnit);
                    jsonObject.addProperty("MaxPrice", max);
                    jsonObject.addProperty("MinPrice", min);
                    jsonObject.addProperty("IsAllActiveProducts", true);
                    jsonObject.addProperty("AvailabilityDate", date);

                    // The key is left out entirely when the box is unchecked, rather than being
                    // sent as false.
                    if (isQualityAssured) {
                        jsonObject.addProperty("IsQualityTestNeeded", isQualityAssured);
                    }
                    jsonObject.addProperty("IsFilterApplied", isFilterApplied);
                    jsonObject.addProperty("MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
                    jsonObject.addProperty("State", stateName);
                    jsonObject.addProperty("District", districtName);
                    jsonObject.addProperty("Taluka", taluka);

                    // Without a clear, isfilercheck decides whether any field is really set, and
                    // that result drives the filter-applied icon. The JSON is stored even when
                    // nothing is set. After a clear, the filter is dropped and the icon hidden.
                    if (!isCleard) {
                        isFilterApplied = isfilercheck();
                        filterJsonObject = jsonObject;
                        pageIndex = 1;
                        if (productModelArrayList != null) {
                            productModelArrayList.clear();
                        }
                        // Sends counter 0 while pageIndex is set to 1, so the response still takes
                        // the page-1 path in setSellerProductsToView and rebuilds the adapter.
                        getInitialValueFromServer(0,false,false,false,false,false);
                        dialog.dismiss();
                        if (!isFilterApplied) {
                            img_filter_applied.setVisibility(View.GONE);
                        } else {
                            img_filter_applied.setVisibility(View.VISIBLE);
                        }
                    } else {
                        isFilterApplied = false;
                        filterJsonObject = null;
                        pageIndex = 1;

                        if (productModelArrayList != null) {
                            productModelArrayList.clear();
                        }

                        getInitialValueFromServer(0,false,false,false,false,false);
                        dialog.dismiss();
                        if (!isFilterApplied) {
                            img_filter_applied.setVisibility(View.GONE);
                        } else {
                            img_filter_applied.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // Only closes the popup; the entered values and any stored filter stay as they were.
            imagecancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
        // Not cancelable, so the back key does not close the popup; only the cancel icon, apply,
        // or nothing else closes it.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Finds a variety by a case-insensitive match on its name. When several match, the last one
     * wins; when none match, varietyId keeps its previous value.
     */
    private void getVarietyId(String spinnerString) {
        if (mandiVarieties != null) {
            if (mandiVarieties.size() > 0) {
                for (int i = 0; i < mandiVarieties.size(); i++) {
                    if (spinnerString.equalsIgnoreCase(mandiVarieties.get(i).getVarietyName())) {
                        varietyId = String.valueOf(mandiVarieties.get(i).getVarietyId());
                    }
                }

            }
        }
    }

    /**
     * Returns true at the first widget that differs from its empty or placeholder state, in the
     * order crop, variety, quantity, unit, date, price range, quality, state, district. Otherwise
     * the result depends only on the seller-type spinner. For example, with only a date picked it
     * returns true at the date check.
     */
    public boolean isfilercheck() {
        if (!sptxtCrop.getText().toString().equalsIgnoreCase(getString(R.string.selectcrop))) {
            if (sptxtCrop.getText().length() != 0) {
                return true;
            }
        }
        if (!sptxtVeriety.getText().toString().equalsIgnoreCase(getString(R.string.selectvariety))) {
            if (sptxtVeriety.getText().length() != 0) {
                return true;
            }
        }
        if (et_qty.getText().length() != 0) {
            return true;
        }
        if (spinnerQuantityUnit.getSelectedItemPosition() != 0) {
            return true;
        }
        if (etDate.getText().length() != 0) {
            return true;
        }
        if (rad1.isChecked()) {
            return true;
        }
        if (rad2.isChecked()) {
            return true;
        }
        if (rad3.isChecked()) {
            return true;
        }
        if (checkboxQuality.isChecked()) {
            return true;
        }
        if (!mTv_state.getText().toString().equalsIgnoreCase(getString(R.string.state))) {
            if (mTv_state.getText().length() != 0) {
                return true;
            }
        }
        if (!mTv_district.getText().toString().equalsIgnoreCase(getString(R.string.district))) {
            if (mTv_district.getText().length() != 0) {
                return true;
            }
        }
        return spinnerSellerType.getSelectedItemPosition() != 0;
    }

    /**
     * Position 0, "Qty", is the placeholder that apply treats as no unit; the other items are sent
     * by their text.
     */
    private void bindSpinnerUnit(Spinner spinner) {
        try {
            spinner.setAdapter(null);

            List<GeneralMaster> list = new ArrayList<GeneralMaster>();
            list.add(new GeneralMaster("Qty", "0"));
            list.add(new GeneralMaster("Kg", "1"));
            list.add(new GeneralMaster("Quintal", "1"));
            list.add(new GeneralMaster("MT", "2"));
            ArrayAdapter<GeneralMaster> o = new ArrayAdapter<GeneralMaster>(context,
                    android.R.layout.simple_spinner_dropdown_item, list);
            o.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner.setAdapter(o);
        } catch (Exception e) {
            // Any failure while binding is shown as a short toast instead of propagating.
            Toast.makeText(context, e.getMessage()+" SellerFragmentMandi 785", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Position 0, "SELECT", is the placeholder. This spinner's selection is read only by
     * isfilercheck and the clear action; it is not added to the filter JSON.
     */
    private void bindSpinnerSellerType(Spinner spinner) {
        try {
            spinner.setAdapter(null);

            List<GeneralMaster> list = new ArrayList<GeneralMaster>();
            list.add(new GeneralMaster("SELECT", "0"));

            list.add(new GeneralMaster("Farmer", "1"));
            list.add(new GeneralMaster("Trader", "2"));
            list.add(new GeneralMaster("Distributer", "3"));

            ArrayAdapter<GeneralMaster> o = new ArrayAdapter<GeneralMaster>(context,
                    android.R.layout.simple_spinner_dropdown_item, list);
            o.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(o);
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage()+"  SellerFragmentMandi  810", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens a picker on the last chosen date and writes the new date into the tapped field as
     * yyyy-MM-dd. DatePicker and Calendar both count months from 0, so selectedmonth is passed
     * straight to set.
     */
    private void setDateTimeField(View v) {
        final EditText txt = ((EditText) v);

        Calendar mcurrentDate = dateSelected;
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                dateSelected.set(selectedyear, selectedmonth, selectedday, 0, 0);
                txt.setText(dateFormatter.format(dateSelected.getTime()));

            }
        }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling empties the field, which removes the date from the next filter, while
                // dateSelected keeps the earlier choice.
                txt.setText("");
            }
        });
        datePickerDialog.show();
    }

    /**
     * The filter icon opens the popup. The add button records an analytics event and then opens
     * category selection, but only once Utils reports the profile as complete; otherwise it asks
     * the user to finish the profile.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_filter:
                openDialog();
                break;
            case R.id.btn_add_product:
                AppAnalytics.getInstance().sendEvent(getActivity().getApplicationContext(), "Add your product button Click");

                if (Utils.isProfileUpdated(context)) {
                    Intent i = new Intent(getActivity(), SelectCategorySellerActivity.class);
                    startActivity(i);
                } else {
                    Utils.showAlertDialogToProfile(getString(R.string.information), getResources().getString(R.string.complete_profile_details), context);
                }

                break;

        }
    }

    /**
     * Shows a new list dialog for one picker code: 1 crop, 2 variety, 3 state, 4 district, 5
     * taluka. The adapter receives all five lists plus the code. A tap stores the chosen item's
     * name and code and, for crop, state and district, resets the label below it and asks the
     * presenter for that list. Because the lists refill asynchronously, a child picker opened too
     * soon shows whatever list is stored at that moment.
     */
    public void showMyDialog(TextView textView, int number) {
        // This local dialog hides the filter popup field of the same name, so dismissing it leaves
        // the popup open.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_dialog);
        RecyclerView dialog_recyclerList = dialog.findViewById(R.id.dialog_recyclerList);
        TextView txtCancel = dialog.findViewById(R.id.txtCancel);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        if (number == 1) {
            txtTitle.setText(getResources().getString(R.string.selectcrop));
        }

        if (number == 2) {
            txtTitle.setText(getResources().getString(R.string.selectvariety));
        }
        if (number == 3) {
            txtTitle.setText(getResources().getString(R.string.select_state));
        }
        if (number == 4) {
            txtTitle.setText(getResources().getString(R.string.select_dist));
        }
        if (number == 5) {
            txtTitle.setText(getResources().getString(R.string.select_taluka));
        }

        ImageView imgCancel = (ImageView) dialog.findViewById(R.id.imgCancel);
        LinearLayoutManager mManager = new LinearLayoutManager(context);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialog_recyclerList.setLayoutManager(mManager);
        CommonAdapterAddProductGrowMandi mAdapterCrops = new CommonAdapterAddProductGrowMandi(number, mandiCrops, mandiVarieties, mStateModel, mDistrict, mTaluka, context);
        dialog_recyclerList.setAdapter(mAdapterCrops);

        dialog.show();
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog_recyclerList.addOnItemTouchListener(new RecyclerItemClickListener(context, dialog_recyclerList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Picking a crop resets the variety label and loads that crop's varieties into
                // mandiVarieties for the variety picker.
                if (number == 1) {
                    textView.setText(mandiCrops.get(position).getCropName());
                    cropId = String.valueOf(mandiCrops.get(position).getCropId());
                    if (!cropId.equalsIgnoreCase("")) {

                        sptxtVeriety.setHint(getResources().getString(R.string.selectvariety));
                        sptxtVeriety.setText(getResources().getString(R.string.selectvariety));
                        sptxtVeriety.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));
                        sellerPresenter.requestVariety(context, cropId);
                    }

                } else if (number == 2) {
                    textView.setText(mandiVarieties.get(position).getVarietyName());
                    varietyId = String.valueOf(mandiVarieties.get(position).getVarietyId());
                    // After a variety is chosen, the state list is requested again and replaced
                    // when the reply is non-empty.
                    sellerPresenter.requestState(context);

                } else if (number == 3) {
                    textView.setText(mStateModel.get(position).getStateName());
                    state = mStateModel.get(position).getStateCode();

                    stateName = mStateModel.get(position).getStateName();

                    // Choosing a state resets the district label and loads districts for the state
                    // code; the taluka label is not reset here.
                    if (!state.equalsIgnoreCase("")) {
                        mTv_district.setHint(getResources().getString(R.string.district));
                        mTv_district.setText(getResources().getString(R.string.district));
                        mTv_district.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));
                        sellerPresenter.requestDistrict(context, state);
                    }
                } else if (number == 4) {
                    textView.setText(mDistrict.get(position).getDistrictName());
                    district = mDistrict.get(position).getDistrictCode();

                    districtName = mDistrict.get(position).getDistrictName();

                    // Choosing a district resets the taluka label and loads the talukas for the
                    // district code.
                    if (!district.equalsIgnoreCase("")) {

                        tv_taluka.setHint(getResources().getString(R.string.taluka));
                        tv_taluka.setText(getResources().getString(R.string.taluka));
                        tv_taluka.setTextColor(ContextCompat.getColor(context, R.color.greyHintColor));
                        sellerPresenter.requestTaluka(context, district);
                    }
                } else if (number == 5) {
                    textView.setText(mTaluka.get(position).getTalukaName());
                    taluka = mTaluka.get(position).getTalukaCode();
                    talukaName = mTaluka.get(position).getTalukaName();

                }
                // Black text marks a real choice, as against the grey used for placeholders.
                textView.setTextColor(Color.BLACK);
                textView.setError(null);
                dialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Picks the indicator by page: pageIndex below 1 shows the small bar, and any page from 1
     * upward, such as 1 or 2, shows the full overlay.
     */
    @Override
    public void showProgress() {
        if (pageIndex < 1) {
            pbLoading.setVisibility(View.VISIBLE);
        } else {
            rel_loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        try {
            pbLoading.setVisibility(View.GONE);
            rel_loading.setVisibility(View.GONE);
            // Also lifts the window touch block; when the fragment has no activity, the
            // NullPointerException is caught and only logged.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }catch (NullPointerException ne){
            Log.i("Error ","SellerFragmentGrowMandi : 1014 ="+ne.getMessage());
        }
    }

    /**
     * The list is replaced only by a non-empty response; a null or empty one keeps the crops
     * already loaded.
     */
    @Override
    public void setCropsToView(List<MandiCrops> mandiCropsList) {
        if (mandiCropsList != null) {
            if (mandiCropsList.size() > 0) {
                mandiCrops.clear();
                mandiCrops.addAll(mandiCropsList);
            }
        }
    }

    /**
     * Appends one page of rows through the adapter and clears isLoading so the next scroll can
     * fetch again. With no adapter the rows are not shown, but isLoading is still cleared.
     */
    public void addNewProductData(ArrayList<ProductModel> productModelArrayList) {
        if (sellerProductAdapter != null) {
            sellerProductAdapter.addAll(productModelArrayList);
            sellerProductAdapter.notifyDataSetChanged();
        }

        isLoading = false;
    }

    /**
     * Handles one page of products. The first row's service tax is saved to preferences. On page 1
     * the rows go into productModelArrayList and a new adapter is built; later pages are appended
     * through addNewProductData. For example, after pages 1 and 2 of ten rows each, the adapter
     * holds twenty rows.
     */
    @Override
    public void setSellerProductsToView(List<ProductModel> productModelList) {
        isLoading = false;
        if (productModelList != null) {
            if (productModelList != null) {
                if (productModelList.size() > 0) {
                    Preferences.saveFloat(getContext(), Preferences.KEY_SERVICE_TAX, productModelList.get(0).getServiceTax());

                    productModelArrayList_Temp = productModelArrayList;
                    // Page 1 builds a fresh adapter over productModelArrayList; later pages pass
                    // only the newly received page to addNewProductData.
                    if (pageIndex == 1) {
                        productModelArrayList.addAll(productModelList);
                        sellerProductAdapter = new SellerProductAdapter(productModelArrayList, getActivity(), getFragmentManager(), isBackNAvigationAllowed, getActivity(), SellerFragmentGrowMandi.this);
                        recyclerViewProducts.setAdapter(sellerProductAdapter);
                    } else {
                        // A later page is appended only when page 1 already left rows in the list.
                        if (productModelArrayList != null) {
                            if (productModelArrayList.size() > 0) {
                                addNewProductData(new ArrayList<>(productModelList));
                            }
                        }
                    }
                    tv_empty_view.setVisibility(View.GONE);
                    recyclerViewProducts.setVisibility(View.VISIBLE);

                } else {
                    // An empty later page leaves the list as it is. Since isLoading is already
                    // cleared, the next scroll sends pageIndex plus one again.
                    if (pageIndex == 1) {
                        tv_empty_view.setVisibility(View.VISIBLE);
                        recyclerViewProducts.setVisibility(View.GONE);
                    }
                }
            } else {
                tv_empty_view.setVisibility(View.VISIBLE);
                recyclerViewProducts.setVisibility(View.GONE);
            }
        } else {
            tv_empty_view.setVisibility(View.VISIBLE);
            recyclerViewProducts.setVisibility(View.GONE);
        }
    }

    /**
     * Same replace-only-when-non-empty rule as setCropsToView, for the crops the popup requests.
     */
    @Override
    public void setFilterCropsToView(List<MandiCrops> mandiCropsList) {
        if (mandiCropsList != null) {
            if (mandiCropsList.size() > 0) {
                mandiCrops.clear();
                mandiCrops.addAll(mandiCropsList);
            }
        }
    }

    /**
     * Replaces the varieties only with a non-empty list, so a crop whose request returns nothing
     * leaves the previous crop's varieties in place.
     */
    @Override
    public void setVarietyToView(List<MandiVariety> mandiVarietiesList) {

        if (mandiVarietiesList != null) {
            if (mandiVarietiesList.size() > 0) {
                mandiVarieties.clear();
                mandiVarieties.addAll(mandiVarietiesList);
            }
        }

    }

    /**
     * The state list is replaced only when the response has at least one state.
     */
    @Override
    public void setStateToView(List<StateModel> stateModelList) {

        if (stateModelList != null) {
            if (stateModelList.size() > 0) {
                mStateModel.clear();
                mStateModel.addAll(stateModelList);
            }
        }

    }

    /**
     * Districts are replaced only by a non-empty response; otherwise the list from the previous
     * state stays.
     */
    @Override
    public void setDistrictToView(List<District> districtList) {
        if (districtList != null) {
            if (districtList.size() > 0) {
                mDistrict.clear();
                mDistrict.addAll(districtList);
            }
        }
    }

    /**
     * Talukas follow the same rule: an empty or null response keeps the current list.
     */
    @Override
    public void setTalukaToView(List<TalukaModel> talukaModelList) {
        if (talukaModelList != null) {
            if (talukaModelList.size() > 0) {
                mTaluka.clear();
                mTaluka.addAll(talukaModelList);
            }
        }

    }

    /**
     * Success is detected by a substring of the server message. On success, the list is emptied
     * and page 1 reloaded; any other message only hides the small bar.
     */
    @Override
    public void setDeleteProductToView(MessageUpdateModel messageUpdateModel) {
        if (messageUpdateModel.getMessage().contains("Product Deactivated successfully")) {
            if (productModelArrayList != null) {
                productModelArrayList.clear();
            }
            pageIndex = 1;
            getInitialValueFromServer(1,false,false,false,false,false);
            // Notifying right after the clear shows an empty list until page 1 arrives.
            sellerProductAdapter.notifyDataSetChanged();
        } else {
            pbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Clears isLoading, hides the small bar and lifts the touch block, then shows a generic error.
     * pageIndex keeps any increment made by the scroll listener.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {

        isLoading = false;
        pbLoading.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showAlertDialog(getString(R.string.error), getString(R.string.somethingwentwrong), context);
    }

    /**
     * Every resume, for example on returning from the add-product screen, reloads the list from
     * page 1 with the current filter and installs a fresh scroll listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("Pass :", "--->1");
        if (productModelArrayList != null) {
            productModelArrayList.clear();
        }
        pageIndex = 1;
        isLoading = false;
        Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);
        // Earlier scroll listeners are removed before a new one is added on each resume, so one
        // scroll to the bottom triggers one page request.
        recyclerViewProducts.clearOnScrollListeners();
        recyclerViewProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // load the next page once the list is scrolled to the bottom
                if (!isLoading && !recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    Log.i("Checke::", "Reached End");
                    isLoading = true;
                    Log.i("Pass :", "--->222222----->Page Index" + pageIndex);
                    pageIndex = pageIndex + 1;
                    getInitialValueFromServer(pageIndex,false,false,false,false,false);
                }
                if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {

                }
            }

        });
        // Initial fetch of page 1, made after the list was cleared and pageIndex reset above.
        getInitialValueFromServer(1,false,false,false,false,false);

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a fragment whose init never ran because no view was inflated.
        if (sellerPresenter != null) {
            sellerPresenter.onDestroy();
        }
    }


    /**
     * Sends only the product id as Tr_Id. The outcome comes back through setDeleteProductToView,
     * which reloads the list on success; offline, only an error dialog is shown.
     */
    @Override
    public void onDelete(int productId, int position) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Tr_Id", productId);

        if (NetworkUtils.isNetworkAvailable(context)) {
            sellerPresenter.requestDeleteProductGrowMandi(context, jsonObject);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);

        }
    }
}
