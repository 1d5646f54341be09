/*
 * Shows a buyer the products listed for sale, fetched through a presenter, and lets the buyer
 * narrow them by crop category, crop, state and district, or reorder them. Loading runs when the
 * page becomes visible: the selected categories and the crop strip are requested first, and
 * getProductListNewAPI sends categories plus checked crops as the server filter.
 * setBuyerProductsToViewNewAPI then works out each product's distance from the buyer, resets the
 * local filters and applies the default date, distance and price order. State, district and sort
 * choices come back from the filter dialog and are applied on the device to productModelArrayList
 * without a new request. A fused location stream fills lati and longi for distances, and the
 * enquiry dialog sends an enquiry and then adds it to the buyer's cart.
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.developer.kalert.KAlertDialog;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.adapters.BuyerProductAdapterProductListingNewAPI;
import com.privivan.retail.growmandi.growmandi.adapters.CategoryListAdapterForFilter;
import com.privivan.retail.growmandi.growmandi.adapters.ProductListingCropListOnBuyPageAdapter;
import com.privivan.retail.growmandi.growmandi.fragments.buyerfilterproductlisting.FilterDialogProductListing;
import com.privivan.retail.growmandi.growmandi.fragments.croplistproductlisting.CropListDialogProductListing;
import com.privivan.retail.growmandi.growmandi.model.AddCategoryModel;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.CropListModelProductListing;
import com.privivan.retail.growmandi.growmandi.model.DistrictNew;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModelForNewAPI;
import com.privivan.retail.growmandi.growmandi.view.AddProductEnquiryActivity;
import com.privivan.retail.growmandi.growmandi.view.multiselectcategory.CategoryMultiSelectActivity;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The fragment is the presenter's View and also the listener for the product adapter, the crop
 * strip adapter and both dialogs, so `this` is handed to each of them and their results arrive
 * through the overridden callbacks below.
 */
public class BuyerFragmentGrowMandiProductListingNewApi extends Fragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener, BuyerPresenterViewModelProductListing.View, BuyerProductAdapterProductListingNewAPI.EnquiryListener, BuyerProductAdapterProductListingNewAPI.LocaleListener, ProductListingCropListOnBuyPageAdapter.SelectedItemCountListener, FilterDialogProductListing.FilterDialogFragmentEvents, CropListDialogProductListing.CropListDialogFragmentEvents {

    /**
     * Set to false in init and passed into every product adapter this fragment creates.
     */
    public static boolean isBackNAvigationAllowed;
    private static final String TAG = "BuyerFragmentGrowMandi";
    Context context;
    BuyerPresenterProductListing buyerPresenter;
    BuyerProductAdapterProductListingNewAPI buyerProductAdapter;
    Dialog dialog, popup_highestbeed, enquiryDialog, searchDialog, popup_buyerrequest;
    private CategoryListAdapterForFilter categoryListAdapter;
    Button btn_add_product_enquiry, btnRequirement;
    ImageView img_call;
    TextView txtempty_view, txtempty_view2, txtStateError;
    TextView txtCropCategoryTitle, txtCropCategoryCount;
    KAlertDialog pDialog;
    String productName_local;
    ProgressBar pbLoading;
    private ProgressBar pbLoadingDialog;
    /**
     * Static, so it is shared by every instance: written by setViewAfterGetMaxRequestedPrice and
     * returned by onInterestHighPrice whatever product id is asked for.
     */
    static double maxprice;
    ProgressDialog progressDialog;
    private RecyclerView recyclerCategoryList;
    LinearLayoutManager mManager;
    RecyclerView recyclerViewProducts;
    RelativeLayout rel_emptyText, relStateFilter, relDistrictFilter, relSort, relClearAll, rel_allCrops;
    NestedScrollView nestedScrollView;
    EditText et_enquiry, et_email, edt_search, et_mobiledialog, etExpectedDate, et_variety, et_qty_requirement, et_quality, et_address, et_remarks;
    TextView txtProductname, txtFilterStateCount, txtFilterDistrictCount, txtProductCount;
    RecyclerView.LayoutManager layoutManager;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog datePickerDialog;
    Calendar dateSelected = Calendar.getInstance();
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Both values are milliseconds (5 seconds and 20 seconds) and go into the location request as
     * its interval and fastest interval.
     */
    private static final long INTERVAL = 5 * 1000;
    private static final long FASTEST_INTERVAL = 20 * 1000;
    /**
     * Sent as the FilterByCropId flag in every product request built by getProductListNewAPI.
     */
    boolean isFilterByCropIdApplied = false;
    public String cordinates = "";
    /**
     * Set in onCreateView, so getInstance returns the fragment whose view was made most recently,
     * or null before any view exists.
     */
    private static BuyerFragmentGrowMandiProductListingNewApi instance;
    private ArrayList<CategoryModelList> categoryListForFilter = new ArrayList<>();
    /**
     * The cart fields are filled by onEnquiry and read back by setViewAfterEnquirySubmit to build
     * the add-to-cart request once the server returns an enquiry id.
     */
    String CartType = "";
    String Fk_EnquiryIdCart = "";
    String Fk_InterestedProductId = "";
    String Tr_IdCart = "";
    String ProductImageCart = "";
    String BuyerNameCart = "";
    String BuyerContactCart = "";
    int trid_local;
    double amountInLogger = 0;
    String sellerQty_local, sellerUnit_local;
    TextView txtSort, txtSelectedCropCount;
    RecyclerView recycler_view_crop;
    public static BuyerFragmentGrowMandiProductListingNewApi getInstance() { return instance; }

    /**
     * Crops shown in the horizontal strip; an entry's checked flag marks it as selected and
     * createJsonForFilterCrops sends only checked crops. setProductListingCropsList appends to it,
     * so it is cleared before each crop reload.
     */
    ArrayList<CropListModelProductListing> mMandiRateCropList = new ArrayList<>();
    ArrayList<MandiCrops> mandiCrops = new ArrayList<>();
    /**
     * The sort name shown on the sort button and the chosen radio button id as a string; both
     * empty means no sort is chosen.
     */
    String sortingNameFromFilterDialog = "", sortingPositionFromFilterDialog = "";
    boolean isFromAllCropFilter = false;
    ArrayList<StateModel> selectedStateList = new ArrayList<>();
    ArrayList<DistrictNew> selectedDistrictList = new ArrayList<>();
    ArrayList<MandiCrops> mandiCropsRequirements = new ArrayList<>();
    ArrayList<MandiVariety> mandiVarieties = new ArrayList<>();
    ArrayList<StateModel> mStateModel = new ArrayList<>();
    ArrayList<District> mDistrict = new ArrayList<>();
    ArrayList<TalukaModel> mTaluka = new ArrayList<>();
    /**
     * The list the screen shows and sorts in place; the state and district filters read from it.
     */
    ArrayList<ProductModelForNewAPI> productModelArrayList = new ArrayList<>();
    /**
     * A copy of the latest server response, kept in response order.
     */
    ArrayList<ProductModelForNewAPI> productModelArrayListForSorting = new ArrayList<>();
    /**
     * Output of the last state or district filter, rebuilt from productModelArrayList on each use.
     */
    ArrayList<ProductModelForNewAPI> productModelArrayListForFilters = new ArrayList<>();
    /**
     * Crop categories the buyer has selected, replaced whenever the selected-category response
     * arrives and sent as CategoryId in the product filter.
     */
    ArrayList<CategoryModelList> addCategoryModelArrayList = new ArrayList<>();
    ProductListingCropListOnBuyPageAdapter productListingCropListAdapter;
    AppEventsLogger logger;
    /**
     * Buyer's position; 0 means not known yet. onLocationUpdated sets both, and
     * setBuyerProductsToViewNewAPI falls back to saved preferences while they are 0.
     */
    double longi, lati;
    String from;

    /**
     * Every failed presenter request ends here: the progress dialog goes away, the window is made
     * touchable again and a generic error is shown.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {
        if (pDialog != null)
            pDialog.dismiss();

        // Undoes FLAG_NOT_TOUCHABLE so the screen accepts touches again after a failed request.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showAlertDialog(getString(R.string.error), getString(R.string.somethingwentwrong), context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_buyer_growmandi_product_listing, null, false);
        // context must be set before init, which builds the progress dialog and reads resources
        // with it.
        context = getActivity();
        // The view lookups in init have to run before the click listeners below, which use those
        // views.
        init(v);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Published for getInstance before any data loads.
        instance = this;
        logger = AppEventsLogger.newLogger(context);
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.popup_filter_growmandi);
        from = Preferences.get(context, "isFrom");

        // Opens the filter dialog on its state page. The dialog gets the current state selection
        // and reports back through onDialogFragmentButtonClick.
        relStateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtStateError.setVisibility(View.GONE);
                // The state count label reads "(0)" whenever no state is chosen, and that text is
                // what decides which outline the filter chips get.
                if (txtFilterStateCount.getText().equals("(0)")) {
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                    relDistrictFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                } else {
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                }
                Bundle args = new Bundle();
                args.putString("clickedOn", "state");
                args.putSerializable("selectedStateList", selectedStateList);
                DialogFragment dialogFragment = new FilterDialogProductListing();
                ((FilterDialogProductListing) dialogFragment).setOnFilterDialogFragmentEvents(BuyerFragmentGrowMandiProductListingNewApi.this);
                dialogFragment.setArguments(args);
                dialogFragment.show(getFragmentManager(),"FilterDialogProductListing");

            }
        });

        relDistrictFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The district page needs the chosen states, so without one the state chip turns
                // red and the error text shows instead of the dialog.
                if (txtFilterStateCount.getText().equals("(0)")) {
                    // a state has to be chosen before districts can be filtered
                    txtStateError.setVisibility(View.VISIBLE);
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_red);
                } else {

                    txtStateError.setVisibility(View.GONE);
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                    Bundle args = new Bundle();
                    args.putString("clickedOn", "district");
                    args.putSerializable("selectedStateList", selectedStateList);
                    args.putSerializable("selectedDistrictList", selectedDistrictList);
                    DialogFragment dialogFragment = new FilterDialogProductListing();
                    ((FilterDialogProductListing) dialogFragment).setOnFilterDialogFragmentEvents(BuyerFragmentGrowMandiProductListingNewApi.this);
                    dialogFragment.setArguments(args);
                    dialogFragment.show(getFragmentManager(),"FilterDialogProductListing");

                }

            }
        });

        // Passes the current sort id and name so the dialog can show the chosen option, along with
        // the state and district picks it returns unchanged when only the sort changes.
        relSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("clickedOn", "sort");
                args.putString("selectedSortPosition", sortingPositionFromFilterDialog);
                args.putString("selectedSortName", sortingNameFromFilterDialog);
                args.putSerializable("selectedStateList", selectedStateList);
                args.putSerializable("selectedDistrictList", selectedDistrictList);
                DialogFragment dialogFragment = new FilterDialogProductListing();
                ((FilterDialogProductListing) dialogFragment).setOnFilterDialogFragmentEvents(BuyerFragmentGrowMandiProductListingNewApi.this);
                dialogFragment.setArguments(args);
                dialogFragment.show(getFragmentManager(),"FilterDialogProductListing");
            }
        });

        // Opens the crop picker with the full crop list, checked flags included, so it can show
        // which crops are already chosen.
        rel_allCrops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(context,"Buy Product Select All Crop Click");
                DialogFragment dialogFragment = new CropListDialogProductListing();
                Bundle args = new Bundle();
                ((CropListDialogProductListing) dialogFragment).setOnCropListDialogFragmentEvents(BuyerFragmentGrowMandiProductListingNewApi.this);
                args.putSerializable("selectedCropList", mMandiRateCropList);
                dialogFragment.setArguments(args);
                dialogFragment.show(getFragmentManager(),"CropListDialogProductListing");
            }
        });

        // Resets every local filter, reloads the crop strip and fetches products again using only
        // the selected categories.
        relClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtFilterStateCount.setText("(0)");
                txtFilterDistrictCount.setText("(0)");
                txtSort.setText(getString(R.string.sort));
                txtSelectedCropCount.setText("(0)");
                if (selectedStateList != null){
                    selectedStateList.clear();
                }
                if (selectedDistrictList != null){
                    selectedDistrictList.clear();
                }
                if (sortingPositionFromFilterDialog != null && sortingNameFromFilterDialog != null){
                    sortingPositionFromFilterDialog = "";
                    sortingNameFromFilterDialog = "";

                }

                // The crop strip is requested again, and its response appends to
                // mMandiRateCropList.
                getCropList();
             if (addCategoryModelArrayList != null ){
                 // Clearing the list also drops every checked crop, so the request that follows
                 // sends an empty CropId array.
                 mMandiRateCropList.clear();
                 getProductListNewAPI(addCategoryModelArrayList, mMandiRateCropList);
             }
            }
        });

        // Category choice happens in a separate activity; the new choice is read back when this
        // page resumes.
        txtCropCategoryTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, CategoryMultiSelectActivity.class);
                startActivity(i);
            }
        });

        // The presenter takes this fragment as its View, so every response comes back through the
        // callbacks in this class.
        buyerPresenter = new BuyerPresenterProductListing(this);
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Only sets visibility; data loading starts in setUserVisibleHint, reached from
        // onViewCreated.
        if (NetworkUtils.isNetworkAvailable(context)) {
            recyclerViewProducts.setVisibility(View.VISIBLE);
        } else {
            txtempty_view.setText(getString(R.string.No_internet_connection));
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            pbLoading.setVisibility(View.GONE);
            recyclerViewProducts.setVisibility(View.GONE);
        }

        // The enquiry dialog is built once per view and reused by every openEnquiryDialog call.
        enquiryDialog = new Dialog(context);
        enquiryDialog.setContentView(R.layout.popup_product_enquiry);
        searchDialog = new Dialog(context);
        searchDialog.setContentView(R.layout.popup_product_search);

        return v;

    }

    /**
     * Caches the views of the inflated layout and sets up the progress dialogs; context must
     * already hold the activity.
     */
    public void init(View v) {
        pDialog = new KAlertDialog(context, KAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(getString(R.string.loading));
        pDialog.setCancelable(false);
        txtSort = (TextView) v.findViewById(R.id.txtSort);
        txtStateError = (TextView) v.findViewById(R.id.txtStateError);
        btn_add_product_enquiry = (Button)v. findViewById(R.id.btn_add_product_enquiry);
        txtCropCategoryCount = (TextView) v.findViewById(R.id.txtCropCategoryCount);
        txtCropCategoryTitle = (TextView) v.findViewById(R.id.txtCropCategoryTitle);
        // The category title is shown as "+ " followed by the localised crop category text.
        txtCropCategoryTitle.setText("+ "+ getResources().getString(R.string.crop_category));
        txtSelectedCropCount = (TextView) v.findViewById(R.id.txtSelectedCropCount);
        recycler_view_crop = (RecyclerView) v.findViewById(R.id.recycler_view_crop);
        edt_search = (EditText) v.findViewById(R.id.edt_search);
        nestedScrollView = (NestedScrollView) v.findViewById(R.id.nested_scrollview);
        txtempty_view2 = (TextView) v.findViewById(R.id.txtempty_view2);
        img_call = (ImageView) v.findViewById(R.id.img_call);
        pbLoading = (ProgressBar) v.findViewById(R.id.pb_loading);
        recyclerViewProducts = (RecyclerView)v. findViewById(R.id.recyclerViewProducts);
        recyclerViewProducts.setNestedScrollingEnabled(true);
        txtempty_view = (TextView) v.findViewById(R.id.txtempty_view);
        rel_emptyText = (RelativeLayout) v.findViewById(R.id.rel_emptyText);
        btnRequirement = (Button) v.findViewById(R.id.btnRequirement);
        etExpectedDate = (EditText) v.findViewById(R.id.etExpectedDate);
        et_variety = (EditText) v.findViewById(R.id.et_variety);
        et_qty_requirement = (EditText) v.findViewById(R.id.et_qty_requirement);
        et_quality = (EditText) v.findViewById(R.id.et_quality);
        et_address = (EditText) v.findViewById(R.id.et_address);
        et_remarks = (EditText) v.findViewById(R.id.et_remarks);
        txtFilterStateCount = (TextView) v.findViewById(R.id.txtFilterStateCount);
        txtFilterDistrictCount = (TextView) v.findViewById(R.id.txtFilterDistrictCount);
        txtProductCount = (TextView) v.findViewById(R.id.txtProductCount);
        relStateFilter = (RelativeLayout) v.findViewById(R.id.relStateFilter);
        relDistrictFilter = (RelativeLayout) v.findViewById(R.id.relDistrictFilter);
        relSort = (RelativeLayout) v.findViewById(R.id.relSort);
        relClearAll = (RelativeLayout) v.findViewById(R.id.relClearAll);
        rel_allCrops = (RelativeLayout) v.findViewById(R.id.rel_allCrops);

        // Starts each new view with no products, until the first response arrives.
        productModelArrayList.clear();
        mManager = new LinearLayoutManager(context);
        recyclerViewProducts.setLayoutManager(mManager);
        btn_add_product_enquiry.setOnClickListener(this);
        img_call.setOnClickListener(this);
        txtempty_view2.setOnClickListener(this);
        rel_emptyText.setVisibility(View.GONE);


        isBackNAvigationAllowed = false;

        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Information");
        progressDialog.setMessage("Loading Crop List...");

        // Runs once, on the next animation frame, and reports how many item views the layout
        // manager holds at that moment.
        mManager.postOnAnimation(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("Number of Items scrolled", BuyerFragmentGrowMandiProductListingNewApi.this.mManager.getChildCount());
                AppAnalytics.getInstance().sendEventWithProperty(context, "Buy Product List Scroll", hashMap);
            }
        });

    }

    /**
     * Builds the FilterBy object,
     * {"CategoryId":[{"categoryId":n},...],"CropId":[{"cropId":...},...]}. Both keys are always
     * present, holding empty arrays when nothing is selected.
     */
    public JsonObject createJsonForFilterCrops(ArrayList<CategoryModelList> addCategoryModelArrayList, ArrayList<CropListModelProductListing> mMandiRateCropList) {

        JsonArray cropCategoryIdArray = new JsonArray();
        JsonArray cropIdArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        // Categories with a null or empty id are skipped. Ids "3", "" and "7" give
        // [{"categoryId":3},{"categoryId":7}]. A non-numeric id makes Integer.parseInt throw out
        // of this method, and getProductListNewAPI catches that.
        if (addCategoryModelArrayList != null && addCategoryModelArrayList.size() > 0) {
            for (int i = 0; i < addCategoryModelArrayList.size(); i++) {
                JsonObject jsonObject_cropCatId = new JsonObject();
                if (addCategoryModelArrayList.get(i).getCategoryId() != null && !addCategoryModelArrayList.get(i).getCategoryId().isEmpty()) {
                    jsonObject_cropCatId.addProperty("categoryId",Integer.parseInt(addCategoryModelArrayList.get(i).getCategoryId()));
                    cropCategoryIdArray.add(jsonObject_cropCatId);
                }
            }
            jsonObject.add("CategoryId", cropCategoryIdArray);
        } else {
            jsonObject.add("CategoryId", cropCategoryIdArray);
        }

        if (mMandiRateCropList != null && mMandiRateCropList.size() > 0) {
            JsonArray array = new JsonArray();
            try {
                for (int i = 0; i < mMandiRateCropList.size(); i++) {
                    JsonObject jsonObject_cropId = new JsonObject();
                    // Only crops whose checked flag is set go into the filter; unchecked entries
                    // in the strip list are left out.
                    if (mMandiRateCropList.get(i) != null && mMandiRateCropList.get(i).getCropId() != null && mMandiRateCropList.get(i).isChecked()) {
                        jsonObject_cropId.addProperty("cropId", mMandiRateCropList.get(i).getCropId());
                        array.add(jsonObject_cropId);
                    }
                }

                // drop duplicate crop ids
                cropIdArray = new JsonArray();
                // Gson compares JSON elements by content, so two {"cropId":5} objects count as
                // equal. Checked ids 5, 9, 5 give [5, 9, 5] here and [5, 9] after this loop.
                for (int j = 0; j < array.size(); j++) {
                    boolean found = false;
                    for (int k = 0; k < cropIdArray.size(); k++) {
                        if (array.get(j).equals(cropIdArray.get(k))) {
                            found = true;
                        }
                    }
                    if (!found) {
                        cropIdArray.add(array.get(j));
                    }
                }
            } catch (Exception e) {

            }
            // If the loop above throws, CropId holds whatever was collected before the failure.
            jsonObject.add("CropId",cropIdArray);
        } else {
            jsonObject.add("CropId",cropIdArray);
        }

        return jsonObject;
    }

    /**
     * Asks the server for products matching the selected categories and checked crops. The result
     * comes back to setBuyerProductsToViewNewAPI, and without a network the empty view is shown
     * instead.
     */
    public void getProductListNewAPI(ArrayList<CategoryModelList> addCategoryModelArrayList, ArrayList<CropListModelProductListing> mMandiRateCropList) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Stays null if building the filter throws, and the request is then sent with a null
            // FilterBy.
            JsonObject jsonObject_FilterBy = null;
            String langLocal = Preferences.get(context, "lang");
            try {
                jsonObject_FilterBy = createJsonForFilterCrops(addCategoryModelArrayList, mMandiRateCropList);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Marks the next list as a plain listing rather than a search result;
            // setViewOnGetSelectedCategoryList reads this flag to decide whether to fetch.
            Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);
            // Clearing the box also runs any text watcher on it, so once onResume has attached
            // one, filter is called with an empty string.
            edt_search.setText("");
            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("MemberId" , Preferences.get(context, Preferences.KEY_MEMBER_ID));
            // IsFilterApplied and IsAllActiveProducts are always true; Culture is the saved
            // language code.
            jsonObject.addProperty("IsFilterApplied" , true);
            jsonObject.addProperty("FilterByCropId" , isFilterByCropIdApplied);

            jsonObject.addProperty("MobileNumber",Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            jsonObject.addProperty("IsAllActiveProducts", true);
            jsonObject.addProperty("Culture", langLocal);
            jsonObject.add("FilterBy", jsonObject_FilterBy);

            recyclerViewProducts.setVisibility(View.VISIBLE);
            rel_emptyText.setVisibility(View.GONE);
            // Visibility is set before the request so the list area is ready when results arrive.
            buyerPresenter.requestBuyerProductsNewAPI(context, jsonObject);

        } else {
            pbLoading.setVisibility(View.GONE);
            rel_emptyText.setVisibility(View.VISIBLE);
            recyclerViewProducts.setVisibility(View.GONE);

        }
    }

    /**
     * Handles the call icon and the add-enquiry button, both registered in init.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_call:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the saved number filled in; the user still has
                // to place the call.
                intent.setData(Uri.parse("tel:" + Preferences.get(context,Preferences.KEY_WHATSAPP_NUMBER)));
                startActivity(intent);
                break;

            // The flag in preferences is set to false before the add-enquiry screen opens.
            case R.id.btn_add_product_enquiry:
                Preferences.saveBool(context, Preferences.KEY_IS_CLICKED_ON_OTHER_SCREEN, false);
                AppAnalytics.getInstance().sendEvent(context,"Add Product Enquiry Click");
                startActivity(new Intent(context, AddProductEnquiryActivity.class));
                break;
        }
    }

    @Override
    public void showProgress() {
        if (pbLoading != null)
            pbLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the full category list for the user's mobile number; offline it shows an error
     * instead.
     */
    public void getCategoryList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            buyerPresenter.requestCategoryList(context, Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), getActivity());
        }
    }

    /**
     * Requests the categories the user has selected. context is looked up again if it is still
     * null, and any exception thrown while sending the request is dropped.
     */
    public void getSelectedCategoryList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            try {
                if (context == null) {
                    context = getActivity();
                }
                buyerPresenter.requestSelectedCategoryList(context, Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            } catch (Exception e) {
            }
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), getActivity());
        }
    }

    /**
     * Same request as getSelectedCategoryList, but through the presenter's on-resume call.
     */
    public void getSelectedCategoryListOnResume() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            try {
                if (context == null) {
                    context = getActivity();
                }
                buyerPresenter.requestSelectedCategoryListOnResume(context, Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            } catch (Exception e) {
            }
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), getActivity());
        }
    }

    /**
     * Reads the saved buyer cart and passes each entry's trade id and chosen quantity to
     * setSelectedQtyFromPreference, then refreshes the adapter when products are shown.
     */
    public void addSelectedQtytoView() {
        if (Preferences.getGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI) != null) {
            ArrayList<ProductModel> buyerCartList = Preferences.getGrowmandiArrayList(context, Preferences.KEY_BUYER_CART_ITEMS_GROWMANDI);
            if (buyerCartList != null) {
                for (int i = 0; i < buyerCartList.size(); i++) {
                    // Entries without a selected quantity are skipped.
                    if (String.valueOf(buyerCartList.get(i).getTrId()) != null && buyerCartList.get(i).getSelectedquantity() != null) {
                        setSelectedQtyFromPreference(String.valueOf(buyerCartList.get(i).getTrId()), buyerCartList.get(i).getSelectedquantity());
                    }
                }
            }

            if (buyerProductAdapter != null && productModelArrayList != null && productModelArrayList.size() > 0) {
                buyerProductAdapter.notifyDataSetChanged();
            }

        }
    }

    public void setSelectedQtyFromPreference(String trId, String selectedQty) {
        if (productModelArrayList != null) {
            for (int i = 0; i < productModelArrayList.size(); i++) {
            }
        }
    }

    @Override
    public void hideProgress() {
        if (pbLoading != null)
            pbLoading.setVisibility(View.GONE);
    }

    /**
     * A null or empty response keeps the crops already held; otherwise the list is replaced.
     */
    @Override
    public void setCropsToView(List<MandiCrops> mandiCropsList) {
        if (mandiCropsList != null && mandiCropsList.size() > 0) {
            mandiCrops.clear();
            mandiCrops.addAll(mandiCropsList);
        }
    }

    @Override
    public void setFilterCropsToView(List<MandiCrops> list) {

    }

    /**
     * Receives the product list from the server. It works out each product's distance, resets the
     * local filters, applies the default order and shows the result; a null or empty list shows
     * the empty view with a count of 0.
     */
    @Override
    public void setBuyerProductsToViewNewAPI(List<ProductModelForNewAPI> buyerProductListAPIResponseArrayListNew) {
        double distance;
        // The count label shows the full response size, before any state or district filter.
        if (buyerProductListAPIResponseArrayListNew != null && buyerProductListAPIResponseArrayListNew.size() > 0) {
            txtProductCount.setText(getResources().getString(R.string.products_listed) + " ("+buyerProductListAPIResponseArrayListNew.size()+")");
            for (int i = 0; i < buyerProductListAPIResponseArrayListNew.size(); i++) {
                String latitude = "", longitude = "";
                // geo address comes as "latitude/longitude"
                String location = buyerProductListAPIResponseArrayListNew.get(i).getGeoAddress();

                String[] separated;
                // split with limit 0 drops trailing empty strings: "18.5/73.8" gives
                // ["18.5","73.8"], while "18.5/" gives ["18.5"], so both coordinates stay empty
                // and the product gets 1e6.
                if (location != null) {
                    if (location.contains("/")) {
                        separated = location.split("/", 0);
                        if (separated != null && separated.length >= 2) {
                            latitude = separated[0].toString();
                            longitude = separated[1].toString();
                        }
                    }
                }

                if (latitude != null && longitude != null) {
                    // Any coordinate string that is empty or whose value is 0 counts as missing.
                    // Such products get distance 1e6 (1,000,000), which places them after all real
                    // distances under the nearest-first sort.
                    if (latitude.isEmpty() || Double.parseDouble(latitude) == 0 || longitude.isEmpty() || Double.parseDouble(longitude) == 0) {
                        distance = 1e6;
                        buyerProductListAPIResponseArrayListNew.get(i).setDistance(distance);
                    } else {
                        // When the buyer's own position is unknown, the distance stays 0 even
                        // though the product has coordinates.
                        distance = 0;
                        // Falls back to the position saved in preferences only while the live
                        // value is 0. Once loaded it stays in the field for the following products
                        // and responses.
                        if (lati == 0 && Preferences.get(context, "Latitude") != null && !Preferences.get(context, "Latitude").isEmpty()) {
                            lati = Double.parseDouble(Preferences.get(context, "Latitude"));
                        }
                        if (longi == 0 && Preferences.get(context, "Longitude") != null && !Preferences.get(context, "Longitude").isEmpty()) {
                            longi = Double.parseDouble(Preferences.get(context, "Longitude"));
                        }
                        // A distance is computed only when both of the buyer's coordinates are
                        // non-zero.
                        if (lati != 0 && longi != 0) {
                            distance = Utils.getDistanceFromLatLong(lati, longi, Double.parseDouble(latitude), Double.parseDouble(longitude));

                        }
                        buyerProductListAPIResponseArrayListNew.get(i).setDistance(distance);
                    }
                } else {
                    distance = 1e6;
                    buyerProductListAPIResponseArrayListNew.get(i).setDistance(distance);
                }


            }

            // A new response makes any earlier state, district or sort choice stale, so the lists,
            // labels and sort values are reset before the new products go in.
            productModelArrayList.clear();
            productModelArrayListForSorting.clear();

            txtFilterStateCount.setText("(0)");
            txtFilterDistrictCount.setText("(0)");
            txtSort.setText(getString(R.string.sort));
            if (selectedStateList != null){
                selectedStateList.clear();
            }
            if (selectedDistrictList != null){
                selectedDistrictList.clear();
            }
            if (sortingPositionFromFilterDialog != null && sortingNameFromFilterDialog != null){
                sortingPositionFromFilterDialog = "";
                sortingNameFromFilterDialog = "";

            }

            // The response is added to both lists: productModelArrayList gets reordered, and the
            // sorting copy keeps the server order.
            productModelArrayList.addAll(buyerProductListAPIResponseArrayListNew);
            productModelArrayListForSorting.addAll(buyerProductListAPIResponseArrayListNew);
            // This method clears productModelArrayList and refills it in date, distance and price
            // order, and returns that same list, so the adapter shows the field itself.
            ArrayList<ProductModelForNewAPI> productModelForNewAPIArrayList = initialSortingonProductListByDateDistanceDerivedPrice(productModelArrayList);
            if (productModelForNewAPIArrayList != null) {
                // A new adapter is made for each response rather than updating the old one.
                buyerProductAdapter = new BuyerProductAdapterProductListingNewAPI(productModelForNewAPIArrayList, getActivity(), getFragmentManager(), isBackNAvigationAllowed, getActivity(), this,this);
                recyclerViewProducts.setLayoutManager(new LinearLayoutManager(context));
                recyclerViewProducts.setAdapter(buyerProductAdapter);
            }
            rel_emptyText.setVisibility(View.GONE);
            recyclerViewProducts.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off on the list, after being turned on in init.
            ViewCompat.setNestedScrollingEnabled(recyclerViewProducts, false);
        } else {
            // An empty or null response leaves productModelArrayList and the local filters
            // unchanged; only the count and visibility change.
            txtProductCount.setText(getResources().getString(R.string.products_listed) + " (0)");
            rel_emptyText.setVisibility(View.VISIBLE);
            recyclerViewProducts.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVarietyToView(List<MandiVariety> mandiVarietiesList) {

        // Like the other set…ToView callbacks below, an empty or null response keeps the earlier
        // data, and any other response replaces it.
        if (mandiVarietiesList != null && mandiVarietiesList.size() > 0) {
            mandiVarieties.clear();
            mandiVarieties.addAll(mandiVarietiesList);
        }
    }

    @Override
    public void setStateToView(List<StateModel> stateModelList) {
        if (stateModelList != null && stateModelList.size() > 0) {
            mStateModel.clear();
            mStateModel.addAll(stateModelList);
        }
    }

    @Override
    public void setDistrictToView(List<District> districtList) {
        if (districtList != null && districtList.size() > 0) {
            mDistrict.clear();
            mDistrict.addAll(districtList);
        }
    }

    @Override
    public void setTalukaToView(List<TalukaModel> talukaList) {
        if (talukaList != null && talukaList.size() > 0) {
            mTaluka.clear();
            mTaluka.addAll(talukaList);
        }
    }

    /**
     * Only the exact message "Submitted successfully" counts as success; any other text shows the
     * generic warning.
     */
    @Override
    public void setViewAfterRequestSubmit(MessageUpdateModel messageUpdateModel) {
        String message = messageUpdateModel.getMessage();
        if (message.equals("Submitted successfully")) {
            Utils.showAlertDialog(context.getString(R.string.success), message, context);
        } else {
            Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);
        }
    }

    /**
     * Success is any message containing "success" or "Success"; the requirement form fields are
     * cleared only in that case.
     */
    @Override
    public void setDataAfterSubmitRequirement(MessageUpdateModel messageUpdateModel) {
        String message = messageUpdateModel.getMessage();
        if (message.contains("success") || message.contains("Success")) {
            Utils.showAlertDialog(context.getString(R.string.success), message, context);
            etExpectedDate.setText("");
            et_qty_requirement.setText("");
            et_variety.setText("");
            et_address.setText("");
            et_quality.setText("");
            et_remarks.setText("");
        } else {
            Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);
        }
    }

    /**
     * Replaces the category list and gives it a new adapter; an empty or null response shows an
     * "Item not found" notice instead.
     */
    @Override
    public void setCategoryToViewForFilter(List<CategoryModelList> addCategoryList) {
        if (addCategoryList != null && addCategoryList.size() > 0) {

            categoryListForFilter.clear();
            categoryListForFilter.addAll(addCategoryList);
            categoryListAdapter = new CategoryListAdapterForFilter(context, categoryListForFilter);
            recyclerCategoryList.setAdapter(categoryListAdapter);

        } else {
            Utils.showAlertDialogOk(context.getString(R.string.information), "Item not found", context);
        }

    }

    /**
     * Stores the user's selected categories, ticks the matching entries in the filter list and
     * decides whether to fetch products. If no category is selected, the category picker opens
     * instead.
     */
    @Override
    public void setViewOnGetSelectedCategoryList(List<CategoryModelList> addCategoryListSelected) {
        if (addCategoryListSelected != null && addCategoryListSelected.size() > 0) {
            addCategoryModelArrayList.clear(); //added category
            addCategoryModelArrayList.addAll(addCategoryListSelected); //added category

            // Ids are matched without regard to case, and entries are only ever ticked here, never
            // unticked, so earlier ticks stay.
            if (addCategoryListSelected != null && addCategoryListSelected.size() > 0) {
                for (int i = 0; i < categoryListForFilter.size(); i++) {
                    for (int j = 0; j < addCategoryListSelected.size(); j++) {
                        if (addCategoryListSelected.get(j).getCategoryId().equalsIgnoreCase(categoryListForFilter.get(i).getCategoryId())) {
                            categoryListForFilter.get(i).setChecked(true);
                        }
                    }
                }
            }

            // The category count label reflects the new selection, e.g. "(3)" for three
            // categories.
            txtCropCategoryCount.setText("(" + addCategoryModelArrayList.size() + ")");

            // No fetch happens when the list came from a search result. When a sort is chosen, the
            // fetch is also skipped, so the sorted list stays. With both sort values empty, or
            // either one null, products are fetched.
            if (Preferences.getBool(context, Preferences.IS_FROM_SEARCH_RESULT)) {
            } else if (sortingNameFromFilterDialog != null && sortingPositionFromFilterDialog != null) {
                if (sortingNameFromFilterDialog.isEmpty() && sortingPositionFromFilterDialog.isEmpty()) {

                    getProductListNewAPI(addCategoryModelArrayList, mMandiRateCropList);
                }
            } else {

                getProductListNewAPI(addCategoryModelArrayList, mMandiRateCropList);
            }
        } else {
            // With no categories selected there is nothing to filter by, so the picker activity
            // opens.
            Intent i = new Intent(context, CategoryMultiSelectActivity.class);
            startActivity(i);
        }


    }

    /**
     * Same bookkeeping as setViewOnGetSelectedCategoryList, but it never fetches products, so the
     * list on screen stays as it was when the page resumes.
     */
    @Override
    public void setViewOnGetSelectedCategoryListOnResume(List<CategoryModelList> addCategoryListSelected) {
        if (addCategoryListSelected != null && addCategoryListSelected.size() > 0) {
            addCategoryModelArrayList.clear(); //added category
            addCategoryModelArrayList.addAll(addCategoryListSelected); //added category

            if (addCategoryListSelected != null && addCategoryListSelected.size() > 0) {
                for (int i = 0; i < categoryListForFilter.size(); i++) {
                    for (int j = 0; j < addCategoryListSelected.size(); j++) {
                        if (addCategoryListSelected.get(j).getCategoryId().equalsIgnoreCase(categoryListForFilter.get(i).getCategoryId())) {
                            categoryListForFilter.get(i).setChecked(true);
                        }
                    }
                }
            }

            txtCropCategoryCount.setText("(" + addCategoryModelArrayList.size() + ")");
        } else {
            Intent i = new Intent(context, CategoryMultiSelectActivity.class);
            startActivity(i);
        }
    }

    /**
     * Shows the server message in a toast with a fixed suffix; the success branches that follow do
     * nothing.
     */
    @Override
    public void setViewAfterAddCategory(MessageUpdateModel messageUpdateModel) {
        Toast.makeText(context, messageUpdateModel.getMessage() + "BuyerFragmentGrowMandi 1617", Toast.LENGTH_SHORT).show();
        if (messageUpdateModel.getMessage().contains("Success")) {
        } else if (messageUpdateModel.getMessage().contains("success")) {

        } else {

        }
    }



    /**
     * Reads the highest requested price from a JSON reply. Only replies containing
     * "applicationType" are parsed, and a parse error is dropped, leaving maxprice as it was.
     */
    @Override
    public void setViewAfterGetMaxRequestedPrice(String str) {
        Log.i("Result :", "Data Highest Price : " + str);
        Log.i("Response:::", str);
        try {
            if (str.contains("applicationType")) {
                JSONObject jsonRootObject = new JSONObject(str.trim());
                String reqPrice = jsonRootObject.getString("reqPrice").toString().trim();
                String isAlreadyExist = jsonRootObject.getString("isAlreadyExist").toString().trim();
                // isAlreadyExist "1" means a request was already sent, so the user is told so and
                // maxprice is not changed.
                if (isAlreadyExist.trim().equals("1")) {
                    String name = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                    Utils.showAlertDialog(context.getString(R.string.information), context.getResources().getString(R.string.dear)+" "+name+","+context.getResources().getString(R.string.already_request_has_beed_sent), context);
                } else {
                    // A blank reqPrice resets maxprice to 0; otherwise "1850" gives 1850.0.
                    if (!reqPrice.trim().equals("")) {
                        double rPrice = Double.parseDouble(reqPrice);
                        maxprice = rPrice;
                    } else {
                        maxprice = 0;
                    }

                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Fills the crop strip. A null response changes nothing.
     */
    @Override
    public void setProductListingCropsList(ArrayList<CropListModelProductListing> cropListModelProductListings) {
        if (cropListModelProductListings != null) {
            // addAll appends, which is why the callers clear mMandiRateCropList before asking for
            // the crops.
            mMandiRateCropList.addAll(cropListModelProductListings);
            // The adapter is given the response list, whose elements are the same objects just
            // added to mMandiRateCropList.
            productListingCropListAdapter = new ProductListingCropListOnBuyPageAdapter(context,cropListModelProductListings,this);
            // A grid with one span laid out horizontally shows the crops as a single scrolling
            // row.
            layoutManager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false) ;
            recycler_view_crop.setLayoutManager(layoutManager);
            recycler_view_crop.setAdapter(productListingCropListAdapter);
        }
    }

    /**
     * Each time the page becomes visible, location tracking restarts and all local filters, sorts
     * and crop checks reset. The categories and crop strip are then reloaded. The category
     * response triggers the product fetch. A page shown before it is attached does this once its
     * view is made (onViewCreated).
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        context = getActivity();
        if (isVisibleToUser && getView() != null) {
            // Restarts location tracking so distances can use a fresh fix for the products about
            // to load.
            startFusedLocationService();
            if (selectedDistrictList != null){
                selectedDistrictList.clear();
            }
            if (selectedStateList != null){
                selectedStateList.clear();
            }
            if (sortingNameFromFilterDialog != null){
                sortingNameFromFilterDialog = "";
            }
            if (sortingPositionFromFilterDialog != null){
                sortingPositionFromFilterDialog = "";
            }

            // Cleared before getCropList, because the crop response appends to this list.
            if (mMandiRateCropList != null){
                mMandiRateCropList.clear();
            }
            getSelectedCategoryList();
            getCropList();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the page was made visible before it had a view, setUserVisibleHint skipped its
        // work, so it is replayed here once the view exists.
        if (getUserVisibleHint()) setUserVisibleHint(true);
    }

    /**
     * Runs on each resume: it records a page view, restarts location, refreshes the selected
     * categories without fetching products, and attaches the search listeners.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppAnalytics.getInstance().sendPageView(getActivity().getApplicationContext(), "Buy Page");
        try {
            // A failure to start location tracking is printed and does not stop the rest of
            // onResume.
            startFusedLocationService();
        }catch (Exception e){
            e.printStackTrace();
        }
       getSelectedCategoryListOnResume();
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(context ,"Crop Search");
            }
        });
        // Each edit to the search box filters the products on screen through filter.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

    }

    /**
     * Narrows the shown products to crops whose name contains the typed text. It works on
     * productModelArrayList, so any state or district filter is not taken into account.
     */
    private void filter(String text) {
        ArrayList<ProductModelForNewAPI> productModelArrayList_filtered = new ArrayList<>();
        for (ProductModelForNewAPI d : productModelArrayList) {
            // Products missing any of the five crop names are always left out, even when the text
            // is empty.
            if (d.getCropName() != null && d.getCropNameEn() != null && d.getCropNameHi() != null && d.getCropNameMr() != null && d.getCropNameTe() != null) {
                // The text is lowercased; only the English name is lowercased as well. Typing
                // "Onion" gives "onion", which matches an English name "Onion". The other four
                // names are matched against "onion" exactly as stored.
                if (d.getCropName().contains(text.toLowerCase()) || d.getCropNameEn().toLowerCase().contains(text.toLowerCase()) || d.getCropNameHi().contains(text.toLowerCase()) || d.getCropNameMr().contains(text.toLowerCase()) || d.getCropNameTe().contains(text.toLowerCase())) {
                    productModelArrayList_filtered.add(d);
                }
            }
        }

        // If no product response has arrived yet, an adapter is made over the current list so
        // filterList has something to act on.
        if (buyerProductAdapter == null) {
            buyerProductAdapter = new BuyerProductAdapterProductListingNewAPI(productModelArrayList, getActivity(), getFragmentManager(), isBackNAvigationAllowed, getActivity(), this, this);
        }
        buyerProductAdapter.filterList(productModelArrayList_filtered);
    }

    /**
     * Called by the product adapter when the buyer asks about a product. It records the cart
     * fields that setViewAfterEnquirySubmit will need and opens the enquiry dialog.
     */
    @Override
    public void onEnquiry(int trid,int categoryId,String productName, String productDesc,String crop_name,String qty,String grade,int rate,String address, String sellerUnit,String productImage) {
        AppAnalytics.getInstance().sendEvent(context , "Buy Page Enquiry Click");
        // An enquiry has no interested-product id, so both foreign ids go out blank.
        CartType = "Enquiry";
        Fk_EnquiryIdCart = "";
        Fk_InterestedProductId = "";
        Tr_IdCart = String.valueOf(trid);
        ProductImageCart = productImage;
        // The product rate is kept in amountInLogger.
        amountInLogger = rate;


        BuyerNameCart = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
        BuyerContactCart = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);

        // categoryId and productImage are not passed on to the dialog; productImage is already
        // saved in ProductImageCart.
        openEnquiryDialog(trid, productName, productDesc,crop_name, qty, grade, rate,address,sellerUnit);
    }

    @SuppressLint("ResourceAsColor")
    public void openEnquiryDialog(int trid, String productName, String productDesc, String crop_name, String qty, String grade, int rate, String address, String sellerUnit) {
        try {
            // Views are looked up again on each call and stored in fields, which validationEnquiry
            // and setViewAfterEnquirySubmit then read.
            TextView lblHeader = (TextView) enquiryDialog.findViewById(R.id.lblheader);
            txtProductname = (TextView) enquiryDialog.findViewById(R.id.txtProductname);
            ImageView cancelImage = (ImageView) enquiryDialog.findViewById(R.id.imagecancel);
            et_enquiry = (EditText) enquiryDialog.findViewById(R.id.et_enquiry);
            et_email = (EditText) enquiryDialog.findViewById(R.id.et_email);
            et_mobiledialog = (EditText) enquiryDialog.findViewById(R.id.et_mobile);
            Button btnSendDailog = (Button) enquiryDialog.findViewById(R.id.btnSendDailog);
            pbLoadingDialog = (ProgressBar) enquiryDialog.findViewById(R.id.pbLoadingDialog);

            txtProductname.setText(productName);
            enquiryDialog.setCancelable(true);
            enquiryDialog.show();
            // The mobile field starts with the saved number, and the buyer can change it before
            // sending.
            et_mobiledialog.setText(Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            String buyerName = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
            String buyer_id = Preferences.get(context, Preferences.KEY_RETAILER_ID);
            // The number is read again from the field when send is pressed, so edits made in the
            // dialog are the ones validated and sent.
            String phoneNumber = et_mobiledialog.getText().toString().trim();


            // Sends only when the network is up and validationEnquiry passes; the dialog stays
            // open until the response arrives.
            btnSendDailog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        AppAnalytics.getInstance().sendEvent(context, "Submit Enquiry Click");
                        if (validationEnquiry()) {
                            String phoneNumber = et_mobiledialog.getText().toString().trim();
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("AppCode", "GMANRD");
                            jsonObject.addProperty("ProductId", trid);
                            jsonObject.addProperty("Enquiry", et_enquiry.getText().toString());
                            jsonObject.addProperty("EmailId", "");
                            jsonObject.addProperty("MobileNumber", phoneNumber);
                            // The mobile number typed in the dialog is sent as MobileNumber,
                            // BuyerId and BuyerContact alike.
                            jsonObject.addProperty("BuyerId", phoneNumber);
                            jsonObject.addProperty("BuyerContact", phoneNumber);
                            jsonObject.addProperty("BuyerName", buyerName);
                            jsonObject.addProperty("BuyerAddress", address);
                            jsonObject.addProperty("CropName", crop_name);
                            jsonObject.addProperty("Qty", qty);
                            // Rate is sent as text: rate 2500 with unit "Quintal" gives "2500 per
                            // Quintal".
                            jsonObject.addProperty("Rate", rate + " per " + sellerUnit);

                            buyerPresenter.submitEnquiry(context, jsonObject);
                            // The dialog spinner shows while the enquiry is in flight.
                            pbLoadingDialog.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                        pbLoadingDialog.setVisibility(View.GONE);
                    }
                }
            });
            // Cancelling hides the dialog spinner and closes the dialog without sending.
            cancelImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    pbLoadingDialog.setVisibility(View.GONE);
                    enquiryDialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Records the product the buyer wants to buy in the fields only when online; offline it shows
     * an error and stores nothing.
     */
    @Override
    public void onInterestToBuy(int trid, String productName, String crop, String sellerQty, String sellerUnit) {
        String name = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
        String retailerId = Preferences.get(context, Preferences.KEY_RETAILER_ID);
        String buyer_id = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);

        if (NetworkUtils.isNetworkAvailable(context)) {
            CartType = "BUY REQUEST";
            this.trid_local = trid;
            this.sellerQty_local = sellerQty;
            this.productName_local = productName;
            this.sellerUnit_local = sellerUnit;

        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

    /**
     * Returns the last highest requested price for every product id.
     */
    @Override
    public double onInterestHighPrice(int trid) {
        return maxprice;
    }

    /**
     * Handles the enquiry reply. A non-empty reply that does not mention "already" is taken as the
     * new enquiry id and starts the add-to-cart request.
     */
    @Override
    public void setViewAfterEnquirySubmit(String str) {
        String responseString = str;
        // Quotes are stripped first, so a reply of "\"123\"" becomes the id 123.
        responseString = responseString.replace("\"", "");
        Log.d("responseString::", responseString);
        // On success the dialog closes and its text fields are cleared, so the next enquiry starts
        // empty.
        if (responseString.length() > 0 && !responseString.contains("already")) {
            enquiryDialog.dismiss();
            et_enquiry.setText("");
            et_email.setText("");
            // The reply is the new enquiry id; the enquiry goes into the buyer's cart with the
            // cart fields onEnquiry filled in.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("AppCode", "GMANRD");
            jsonObject.addProperty("CartType", CartType);
            jsonObject.addProperty("Fk_EnquiryId", responseString);
            jsonObject.addProperty("Fk_InterestedProductId", Fk_InterestedProductId);
            jsonObject.addProperty("Tr_Id", Tr_IdCart);
            jsonObject.addProperty("ProductImage", ProductImageCart);
            jsonObject.addProperty("BuyerName", BuyerNameCart);
            jsonObject.addProperty("BuyerContact", BuyerContactCart);
            buyerPresenter.submitEnquiryOrRequestToCart(context, jsonObject);
        } else if (responseString.contains("already")) {
            // A reply containing "already" is shown to the user as it is; an empty reply falls
            // through to the generic warning.
            Utils.showAlertDialog(context.getString(R.string.warning), responseString, context);
        } else {
            Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);
        }

    }

    @Override
    public void setViewAfterEnquirySubmit(MessageUpdateModel messageUpdateModel) {

    }

    /**
     * Checks the enquiry form and puts focus and an error on the first failing field: the enquiry
     * text must not be empty, and the mobile field must be exactly 10 characters.
     */
    public boolean validationEnquiry() {
        if (et_enquiry.getText().length() == 0) {
            et_enquiry.requestFocus();
            et_enquiry.setError(getString(R.string.required));
            return false;
        }
        // Only the length is checked: "98765" fails, while any 10 characters pass.
        if (et_mobiledialog.getText().length() != 10) {
            et_mobiledialog.requestFocus();
            et_mobiledialog.setError(getString(R.string.required));
            return false;
        }

        return true;
    }

    @Override
    public void setViewAfterInterestSubmit(MessageUpdateModel messageUpdateModel) {

    }

    /**
     * Handles a buy-interest reply. One containing "applicationType" is a success that reports the
     * new product id and closes any open request popup; any other reply shows the already-sent
     * notice.
     */
    @Override
    public void setViewAfterInterestSubmit(String str) {
        Log.i("Response:::", str);
        try {
            // Replies that are not valid JSON throw inside the try and are dropped, so no dialog
            // appears.
            if (str.contains("applicationType")) {
                JSONObject jsonRootObject = new JSONObject(str.trim());
                String id = jsonRootObject.getString("productID").toString().trim();
                String message = getResources().getString(R.string.your_request_added_successfully)+" "+id;
                Utils.showAlertDialog(context.getString(R.string.success), message, context);
                if (popup_highestbeed != null && popup_highestbeed.isShowing()) {
                    popup_highestbeed.dismiss();
                }
                if (popup_buyerrequest != null && popup_buyerrequest.isShowing()) {
                    popup_buyerrequest.dismiss();
                }
            } else {
                JSONObject jsonRootObject = new JSONObject(str.trim());
                String name = Preferences.get(context, Preferences.KEY_MANDIUSER_NAME);
                Utils.showAlertDialog(context.getString(R.string.information), context.getResources().getString(R.string.dear)+" "+name+","+context.getResources().getString(R.string.already_request_has_beed_sent), context);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Text containing "success" or "Thank you" is a success, text containing "already" is shown as
     * information, and anything else gives the generic warning.
     */
    @Override
    public void setViewAfterAddToCart(MessageUpdateModel messageUpdateModel) {
        String str = messageUpdateModel.getMessage();
        if (str.contains("success") || str.contains("Thank you")) {
            Utils.showAlertDialog(context.getString(R.string.success), str, context);
        } else if (str.contains("already")) {
            Utils.showAlertDialog(context.getString(R.string.information), str, context);
        } else {
            Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);
        }
    }

    /**
     * Each of the four items empties productModelArrayList. Returning false reports the click as
     * not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.item1:
                if (productModelArrayList != null) {
                    productModelArrayList.clear();
                }
                break;

            case R.id.item2:
                if (productModelArrayList != null) {
                    productModelArrayList.clear();
                }
                break;

            case R.id.item3:
                if (productModelArrayList != null) {
                    productModelArrayList.clear();
                }
                break;
            case R.id.item4:
                if (productModelArrayList != null) {
                    productModelArrayList.clear();
                }
                break;
        }
        return false;
    }

    /**
     * Changes the locale on the resources of the fragment's context, so text loaded through those
     * resources afterwards uses the given language code.
     */
    @Override
    public void setLocale(String lang) {
        Locale myLocale;
        myLocale = new Locale(lang);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    public void getCropList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            try {
                // Asks for the crop strip with an empty argument; any exception thrown while
                // sending is dropped.
                buyerPresenter.requestProductListingCropImageList(context,"");
            } catch (Exception e) {
            }

        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), getActivity());
        }
    }

    /**
     * Called when the buyer taps crops in the strip. It updates the selected-crop count, checks
     * the matching entries in mMandiRateCropList and fetches products again with the new crop
     * filter.
     */
    @Override
    public void onItemClicked(int itemCount) {
        if (productListingCropListAdapter != null){
            // The count comes from the adapter's current selection, so three tapped crops show
            // "(3)".
            ArrayList<CropListModelProductListing> selectedList = productListingCropListAdapter.getSelectedCrops();
            txtSelectedCropCount.setText("("+selectedList.size()+")");

            if (selectedList != null && selectedList.size() > 0) {
                for (int j = 0; j < selectedList.size(); j++) {
                    CropListModelProductListing obj = new CropListModelProductListing();

                    if (selectedList.get(j) != null && selectedList.get(j).getCropId() != null) {
                        obj.setCropId(selectedList.get(j).getCropId());

                        // Entries are matched by crop id and only ever set to checked here. A crop
                        // once checked stays in the CropId filter until mMandiRateCropList is
                        // cleared.
                        for (int k = 0; k < mMandiRateCropList.size(); k++) {
                            if (mMandiRateCropList.get(k).getCropId().equals(selectedList.get(j).getCropId())) {
                                mMandiRateCropList.get(k).setChecked(true);
                            }
                        }
                    }

                }
            }

        }

        // The fetch runs on every tap, even when no crop matched.
        if (addCategoryModelArrayList != null ){
            getProductListNewAPI(addCategoryModelArrayList, mMandiRateCropList);
        }

    }

    /**
     * Builds a fresh high-accuracy request and callback, replacing any earlier pair;
     * startFusedLocationService calls this each time it runs.
     */
    private void createLocationRequest() {

        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // INTERVAL and FASTEST_INTERVAL are 5000 and 20000 milliseconds respectively.
        locationRequest.setInterval(INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only the first location in each batch is used.
                onLocationUpdated(locationResult.getLocations().get(0));
            }
        };
    }

    @SuppressLint("MissingPermission")
    private synchronized void startFusedLocationService() {
        try {

            createLocationRequest();
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            SettingsClient settingsClient = LocationServices.getSettingsClient(context);
            // The settings check is asynchronous; its listeners run later, after this method has
            // returned.
            Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // When the settings can be fixed, the system dialog is shown for the activity
                    // with request code 5000. Other failures stop quietly and no updates start.
                    if (e instanceof ResolvableApiException) {
                        try {
                            ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                            resolvableApiException.startResolutionForResult(getActivity(), 5000);
                        } catch (IntentSender.SendIntentException sendEx) {
                        }
                    }
                }
            });
            task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    startLocationUpdates();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts updates only if fine or coarse location permission is already granted; permission is
     * never requested here.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        if (fusedLocationProviderClient != null && locationCallback != null && locationRequest != null) {
            // Updates are delivered on the main looper, so lati and longi are written on the main
            // thread.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    /**
     * Stops the update stream and always nulls the request and callback, so the next start builds
     * new ones.
     */
    public void stopLocationUpdates() {
        try {
            if (fusedLocationProviderClient != null && locationRequest != null && locationCallback != null) {
                fusedLocationProviderClient.removeLocationUpdates(locationCallback);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occurred in stopFusedAPI", e);
        } finally {
            // The finally block runs even when removal throws, so a failed stop never leaves an
            // old callback that startLocationUpdates would reuse.
            locationRequest = null;
            locationCallback = null;
        }
    }


    /**
     * Takes the first usable fix and then stops, so each start of tracking gives at most one
     * position.
     */
    private void onLocationUpdated(Location location) {
        if (location == null) return;
        try {
            // A fix is accepted when either coordinate is non-zero; 0,0 is ignored and updates
            // keep running.
            if (location.getLatitude() != 0.0 || location.getLongitude() != 0.0) {
                // Updates stop before the position is stored, so further results in flight cannot
                // overwrite it.
                stopLocationUpdates();
                lati = location.getLatitude();
                longi = location.getLongitude();
            } else {
                return;
            }
        } catch (Exception e) {
            Log.d(TAG, "onLocationChanged: " + e.toString());
        }
    }


    /**
     * Location updates stop whenever the page is paused, and onResume starts them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            stopLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops location tracking and lets the presenter release its resources when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {

            stopLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(buyerPresenter != null)
        buyerPresenter.onDestroy();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Keeps products whose state matches a chosen state name, ignoring case, and shows them in a
     * new adapter. A chosen list of "Maharashtra" keeps a product in "maharashtra" and drops one
     * in "Gujarat".
     */
    public void applyStateFilter(ArrayList<StateModel> selectedStateList) {
        productModelArrayListForFilters.clear();
        for(int i = 0; i < productModelArrayList.size(); i++) {
            for (int j = 0;j < selectedStateList.size();j++){
                // The product is added once for each matching chosen state, so a state listed
                // twice adds its products twice.
                if (productModelArrayList.get(i).getState() != null && selectedStateList.get(j).getStateName() != null && productModelArrayList.get(i).getState().equalsIgnoreCase(selectedStateList.get(j).getStateName())){
                    productModelArrayListForFilters.add(productModelArrayList.get(i));
                }
            }
        }

        // The count shows the filtered size, 0 included, and an empty result shows the empty view.
        txtProductCount.setText(getResources().getString(R.string.products_listed) + " ("+productModelArrayListForFilters.size()+")");

        if (productModelArrayListForFilters != null && productModelArrayListForFilters.size() > 0){
            recyclerViewProducts.setVisibility(View.VISIBLE);
            rel_emptyText.setVisibility(View.GONE);
            buyerProductAdapter = new BuyerProductAdapterProductListingNewAPI(productModelArrayListForFilters, context, getFragmentManager(), isBackNAvigationAllowed, getActivity(), this, this);
            recyclerViewProducts.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewProducts.setAdapter(buyerProductAdapter);
        } else {
            recyclerViewProducts.setVisibility(View.GONE);
            rel_emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as applyStateFilter but matched on district name, again ignoring case and adding a
     * product once per matching chosen district.
     */
    public void applyDistrictFilter(ArrayList<DistrictNew> selectedDistrictList) {
        productModelArrayListForFilters.clear();
        for(int i = 0; i < productModelArrayList.size(); i++) {
            for (int j = 0;j < selectedDistrictList.size();j++){
                if (productModelArrayList.get(i).getDistrict() != null && selectedDistrictList.get(j).getDistrictName() != null && productModelArrayList.get(i).getDistrict().equalsIgnoreCase(selectedDistrictList.get(j).getDistrictName())){
                    productModelArrayListForFilters.add(productModelArrayList.get(i));
                }
            }
        }
        txtProductCount.setText(getResources().getString(R.string.products_listed) + " ("+productModelArrayListForFilters.size()+")");

        if (productModelArrayListForFilters != null && productModelArrayListForFilters.size() > 0){
            recyclerViewProducts.setVisibility(View.VISIBLE);
            rel_emptyText.setVisibility(View.GONE);
            buyerProductAdapter = new BuyerProductAdapterProductListingNewAPI(productModelArrayListForFilters, context, getFragmentManager(), isBackNAvigationAllowed, getActivity(), this, this);
            recyclerViewProducts.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewProducts.setAdapter(buyerProductAdapter);
        } else {
            recyclerViewProducts.setVisibility(View.GONE);
            rel_emptyText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reorders productModelArrayList in place using the sort picked in the filter dialog and shows
     * it in a new adapter. Because the sort is done in place, a state or district filter applied
     * afterwards keeps this order.
     */
    public void applySortingOnProductList(){

        // the sort position holds the id of the radio button chosen in the filter dialog
        if (sortingPositionFromFilterDialog != null && !sortingPositionFromFilterDialog.isEmpty()){
            // The string holds a radio button resource id, so it is compared against R.id values
            // rather than positions 0 to 4.
            int sortingPosition = Integer.parseInt(sortingPositionFromFilterDialog);
            if (productModelArrayList != null && productModelArrayList.size() > 0){
                Log.d("productListSort", ""+productModelArrayList.size());
                // An id that matches no case leaves the order unchanged, but the adapter is still
                // rebuilt.
                switch (sortingPosition){
                    case R.id.rb_priceHighToLow:
                        Collections.sort(productModelArrayList,new HighToLowPriceComparatorForSorting());
                        break;
                    case R.id.rb_priceLowToHigh:
                        Collections.sort(productModelArrayList,new LowToHighPriceComparatorForSorting());
                        break;
                    case R.id.rb_quantityHighToLow:
                        Collections.sort(productModelArrayList,new HighToLowQuantityComparatorForSorting());
                        break;
                    case R.id.rb_quantityLowToHigh:
                        Collections.sort(productModelArrayList,new LowToHighQuantityComparatorForSorting());
                        break;
                    case R.id.rb_sortByNearest:
                        Collections.sort(productModelArrayList,new NearestComparatorForSorting());
                        break;
                }

                recyclerViewProducts.setVisibility(View.VISIBLE);
                rel_emptyText.setVisibility(View.GONE);
                buyerProductAdapter = new BuyerProductAdapterProductListingNewAPI(productModelArrayList, context, getFragmentManager(), isBackNAvigationAllowed, getActivity(), this, this);
                recyclerViewProducts.setLayoutManager(new LinearLayoutManager(context));
                recyclerViewProducts.setAdapter(buyerProductAdapter);

            }



        }


    }


    /**
     * Receives the filter dialog's result: the sort, chosen states and chosen districts. It stores
     * them, updates the three labels, sorts first and then applies the narrowest filter.
     */
    @Override
    public void onDialogFragmentButtonClick(String selectedOption, String selectedRadioPosition, ArrayList<StateModel> updatedStateList, ArrayList<DistrictNew> updatedDistrictListList) {
        sortingNameFromFilterDialog = selectedOption;
        sortingPositionFromFilterDialog = selectedRadioPosition;
        // From here the fields refer to the lists the dialog returned, so the clear() calls
        // elsewhere empty those same lists.
        selectedStateList = updatedStateList;
        selectedDistrictList = updatedDistrictListList;

        if (updatedStateList != null && updatedStateList.size() > 0){
            txtFilterStateCount.setText("("+updatedStateList.size()+")");
        } else {
            txtFilterStateCount.setText("(0)");
        }

        if (updatedDistrictListList != null && updatedDistrictListList.size() > 0){
            txtFilterDistrictCount.setText("("+updatedDistrictListList.size()+")");
        } else {
            txtFilterDistrictCount.setText("(0)");
        }

        // With no sort chosen the list keeps its current order; only the button text goes back to
        // the default.
        if (selectedOption != null && !selectedOption.isEmpty()) {
            txtSort.setText(selectedOption);
            txtProductCount.setText(getResources().getString(R.string.products_listed) + " ("+productModelArrayList.size()+")");
            applySortingOnProductList();
        } else {
            txtSort.setText(getString(R.string.sort));
        }


        // District beats state: with two states and one district chosen, only the district filter
        // runs.
        if (updatedDistrictListList != null && updatedDistrictListList.size() > 0){
            applyDistrictFilter(updatedDistrictListList);
        } else if (updatedStateList != null && updatedStateList.size() > 0){
                applyStateFilter(updatedStateList);
        } else {
            // With no state or district chosen, the whole productModelArrayList, sorted or not, is
            // shown again.
            txtProductCount.setText(getResources().getString(R.string.products_listed) + " ("+productModelArrayList.size()+")");
            recyclerViewProducts.setVisibility(productModelArrayList.isEmpty() ? View.GONE : View.VISIBLE);
            rel_emptyText.setVisibility(productModelArrayList.isEmpty() ? View.VISIBLE : View.GONE);
            buyerProductAdapter = new BuyerProductAdapterProductListingNewAPI(productModelArrayList, context, getFragmentManager(), isBackNAvigationAllowed, getActivity(), this, this);
            recyclerViewProducts.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewProducts.setAdapter(buyerProductAdapter);
        }


    }

    /**
     * Empty: products reach this screen through setBuyerProductsToViewNewAPI.
     */
    @Override
    public void setBuyerProductsToView(List<ProductModel> buyerProductModelAPIResponseArrayList) {

    }

    @Override
    public void setBuyerProductsToViewComingSoon(List<ProductModel> buyerProductModelAPIResponseArrayList) {

    }

    @Override
    public void setBuyerProductsToViewSearch(List<ProductModel> buyerProductModelAPIResponseArrayList) {

    }

    @Override
    public void setBuyerProductsToViewSold(List<ProductModel> buyerProductModelAPIResponseArrayList) {

    }

    @Override
    public void setViewOnGetCategoryList(List<AddCategoryModel> list) {

    }

    // Sorts by distance, groups products by availability date and orders each group by derived price.
    public ArrayList<ProductModelForNewAPI> initialSortingonProductListByDateDistanceDerivedPrice(ArrayList<ProductModelForNewAPI> productListArrayList){
        // finalSortedProductList and uniqueAvailabiltyDateList are cleared below but not used
        // further.
        ArrayList<ProductModelForNewAPI> finalSortedProductList = new ArrayList<>();
        HashMap<String, ArrayList<ProductModelForNewAPI>> map = new HashMap<>();
        ArrayList<String> productAvailabilityDateKeySet_list = new ArrayList<>();
        ArrayList<ProductModelForNewAPI> uniqueAvailabiltyDateList = new ArrayList<>();



        if (productListArrayList != null && productListArrayList.size() > 0){
            uniqueAvailabiltyDateList.clear();
            finalSortedProductList.clear();
            // Nearest first, so the date order below follows the distance of each date's nearest
            // product.
            Collections.sort(productListArrayList,new NearestComparatorForSorting());
            // One bucket per product position; products sharing a date get identical buckets, and
            // the map keeps one per date.
            ArrayList<ProductModelForNewAPI>[] availabilityDateList =new ArrayList[productListArrayList.size()];
            for(int i = 0; i < productListArrayList.size(); i++) {
                availabilityDateList[i] = new ArrayList();
                if (availabilityDateList[i] != null) {
                    availabilityDateList[i].clear();
                }
                // The date strings are compared with equals, so two spellings of the same day form
                // separate groups. For n products this inner scan makes about n×n comparisons.
                for (int j = 0; j < productListArrayList.size(); j++)
                    if (productListArrayList != null && productListArrayList.get(i).getAvailabilityDate() != null && productListArrayList.get(j).getAvailabilityDate() != null && productListArrayList.get(i).getAvailabilityDate().equals(productListArrayList.get(j).getAvailabilityDate())) {
                        // The contains check stops a product from being put twice into the same
                        // bucket.
                        if (!availabilityDateList[i].contains(productListArrayList.get(j))) {
                            availabilityDateList[i].add(productListArrayList.get(j));
                        }
                    }
                // Products without an availability date get no bucket and are left out of the
                // result.
                if (productListArrayList != null && availabilityDateList[i] != null && productListArrayList.get(i).getAvailabilityDate() != null){
                    Collections.sort(availabilityDateList[i], new LowToHighDerivedPriceComparatorForSorting());
                    map.put(productListArrayList.get(i).getAvailabilityDate(), availabilityDateList[i]);
                    // Dates are recorded in the order they first appear in the distance-sorted
                    // list. With A(2, d1, price 50), B(5, d2, 30) and C(8, d1, 40) the keys are d1
                    // then d2, the buckets are [C, A] and [B], and the result is C, A, B.
                    if (!productAvailabilityDateKeySet_list.contains(productListArrayList.get(i).getAvailabilityDate())){
                        productAvailabilityDateKeySet_list.add(productListArrayList.get(i).getAvailabilityDate());
                    }

                }


            }


            // The field is cleared only after the buckets are built; they hold the same product
            // objects, so clearing it loses nothing.
            productModelArrayList.clear();

             // map.size() equals the number of recorded dates, since both hold each distinct date
             // once.
             for (int k = 0; k < map.size();k++) {
                   productModelArrayList.addAll(map.get(productAvailabilityDateKeySet_list.get(k)));
             }


        }

        // Returns the field itself, so the list shown and later sorts and filters all act on the
        // same object.
        return productModelArrayList;
    }
}
