/*
 * Shows one crop's rates across mandis, filtered by state and mandi, with four ways to order the
 * rows. onCreate reads the crop and any preselected state and mandi names from the intent extras,
 * then asks the presenter for the state/market list and for the crop's mandi rates; the presenter
 * answers through the set...ToView callbacks and onResponseFailure. setMandiListCropwiseToView
 * gives each row a distance from the device fix or a saved position, keeps the response in
 * mandiRatesMandiLists, and first shows it grouped by created date and ordered by distance. The
 * radio group and the filter dialog reorder that list, and dialog changes to state or mandi
 * selections send a fresh request. Location updates run from onResume until the first usable fix,
 * onPause or onDestroy.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.MandiRatesMandiListCropwiseAdapter;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.croplist.MandiRatesCropListActivity;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfiltercropwise.FilterDialogMandiRatesCropwise;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandiList;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandi_List;
import com.privivan.retail.growmandi.growonline.model.DistrictMandiRatesModel;
import com.privivan.retail.growmandi.growonline.model.StateMandiRatesModel;
import com.privivan.retail.growmandi.growonline.model.StateModelMandiRates;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the presenter's view and as the listener for the filter dialog. The location and Google
 * API client interfaces are implemented here too, though only the fused-client callback in
 * createLocationRequest writes lati and longi.
 */
public class MandiRatesMandiListCropwiseActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, ResultCallback, MandiRatesMandiListCropwiseActivityGrowMandiPresenterViewModel.View, View.OnClickListener, FilterDialogMandiRatesCropwise.FilterDialogFragmentEvents {

    Context context;
    TextView txtSort, txtFilterDistrictCount, txtFilterStateCount, txtStateError, txtSelectedState, txtNoMandiRecord, txtSelectedSorting, txt_highlight, txtMandiCropName, txtMandiResultCount, txtMinMaxRate, txtMinMaxPrice;
    RelativeLayout relStateFilter, relSort, relDistrictFilter, relClearAll, bottom_sheet, rel_loading, rel_no_data;
    private ProgressBar pbLoading;
    RecyclerView recyclerMandiRatesCropList;
    MandiRatesMandiListCropwiseActivityGrowMandiPresenter mandiRatesMandiListCropwiseActivityGrowMandiPresenter;

    /**
     * Holds the latest rates response. Every sort, count and min/max read uses only element 0 and
     * its mandi list, so any code that reads it must first check that it is non-empty.
     */
    ArrayList<MandiRatesMandiList> mandiRatesMandiLists;
    /**
     * Shared buffer for distance ordering. listDistanceWiseSortGroupByDate clears and refills it
     * and returns this same object. The nearest-sort branches also clear and refill it, so
     * whichever of them ran last decides its contents.
     */
    ArrayList<MandiRatesMandi_List> mandiRatesMandiListsForNearestSortingCombinedItems;
    MandiRatesMandiListCropwiseAdapter mandiRatesMandiListCropwiseAdapter;

    BottomSheetBehavior sheetBehavior;
    View view;
    Bundle bundle;
    String cropNameBundle = "", cropImageUrlBundle = "", cropMinPriceBundle = "", cropMaxPriceBundle = "";
    ImageView imgSort, imgCloseBottomSheet, imgCloseSorting, img_backbtn, imgBackToCropList, mandi_crop_data_image;
    RadioGroup rg_mandiRatesSort;
    RadioButton rb_highToLow, rb_lowToHigh, rb_sortByNearest, rb_latestRate;
    /**
     * Set by both request methods just before they send. Because onCreate calls getStateMarketList
     * with true and then getMandiRatesListCropwise with false, the field holds false once onCreate
     * has returned.
     */
    boolean isFirstTimeForMandiRateAPI = false;
    private boolean isLoading = false;

    /**
     * Trimmed state names built by setStateMarketListToView, with one slot per model and "" for a
     * null or empty name. The array is replaced only when a non-empty list arrives.
     */
    String[] state_name;
    /**
     * Trimmed market names built by setMarketToView with the same rules as state_name.
     */
    String[] market_name;
    /**
     * Copies of the last non-empty state and market lists from the presenter. A null or empty
     * reply leaves the previous contents in place.
     */
    ArrayList<StateMandiRatesModel> mStateModel = new ArrayList<StateMandiRatesModel>();
    ArrayList<DistrictMandiRatesModel> mMarketModel = new ArrayList<>();

    ArrayList<MandiRatesMandiList> mandiRatesMandiListsForFirstTime;
    LinearLayout llSortingOption, llSortingMainLayout;
    JSONArray mJsonArrayState;
    JSONArray mJsonArrayMandi;

    // location
    boolean fusedlocationRecieved;
    /**
     * Device fix from the fused client, 0.0 until the first usable fix. setMandiListCropwiseToView
     * reads these values at response time, so a fix that arrives later does not change distances
     * that are already stored until the next response comes in.
     */
    double lati, longi;
    String address;
    boolean IsGPSEnabled = false;
    private GoogleApiClient googleApiClient;
    private FusedLocationProviderApi fusedLocationProviderApi = LocationServices.FusedLocationApi;
    private FusedLocationProviderClient fusedLocationProviderClient;
    public String cordinates = "";
    boolean GpsEnabled;
    String TAG = "MandiRatesMandiListCropwise";

    /**
     * Current filter selections, shared with the filter dialog through its arguments and replaced
     * by the lists it hands back. Mandi entries reuse StateModelMandiRates and keep the mandi name
     * in stateName.
     */
    ArrayList<StateModelMandiRates> selectedStateList = new ArrayList<>();
    ArrayList<StateModelMandiRates> selectedMarketList = new ArrayList<>();

    /**
     * Sort choice returned by the dialog: the label to show, and the radio button id written as a
     * decimal string. applySortingOnMandiRates parses that string back into an id.
     */
    String sortingNameFromFilterDialog = "";
    String sortingPositionFromFilterDialog = "";

    /**
     * Raw JSON array strings from the intent extras. They stay null when the extras are absent.
     */
    String stateArray = "";
    String mandiArray = "";
    /**
     * Filter values sent as the "state" and "mandi" arrays of the rates request. Every filter
     * change rebuilds them, and imgBackToCropList passes them on to the crop list screen.
     */
    JsonArray jsonStateArray = new JsonArray();
    JsonArray jsonMarketArray = new JsonArray();
    String cropCategory = "";
    String cropID = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandi_rates_mandi_list_cropwise);

        context = MandiRatesMandiListCropwiseActivity.this;

        Intent intent = getIntent();
        Uri data = intent.getData();
        String sourceApp = null;
        if (data != null) {
            sourceApp = data.toString();
        }

        rel_no_data = findViewById(R.id.rel_no_data);
        txtSort = (TextView) findViewById(R.id.txtSort);
        txtFilterDistrictCount = (TextView) findViewById(R.id.txtFilterDistrictCount);
        txtFilterStateCount = (TextView) findViewById(R.id.txtFilterStateCount);
        relStateFilter = (RelativeLayout) findViewById(R.id.relStateFilter);
        relSort = (RelativeLayout) findViewById(R.id.relSort);
        relDistrictFilter = (RelativeLayout) findViewById(R.id.relDistrictFilter);
        relClearAll = (RelativeLayout) findViewById(R.id.relClearAll);

        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        txt_highlight = findViewById(R.id.txt_highlight);
        txtMandiCropName = findViewById(R.id.txtMandiCropName);
        txtMinMaxRate = findViewById(R.id.txtMinMaxRate);
        txtMandiResultCount = findViewById(R.id.txtMandiResultCount);
        txtMinMaxPrice = findViewById(R.id.txtMinMaxPrice);
        txtSelectedSorting = findViewById(R.id.txtSelectedSorting);

        txtStateError = (TextView) findViewById(R.id.txtStateError);
        txtSelectedState = (TextView) findViewById(R.id.txtSelectedState);
        txtNoMandiRecord = (TextView) findViewById(R.id.txtNoMandiRecord);



        rg_mandiRatesSort = findViewById(R.id.rg_mandiRatesSort);
        rb_highToLow = findViewById(R.id.rb_highToLow);
        rb_lowToHigh = findViewById(R.id.rb_lowToHigh);
        rb_sortByNearest = findViewById(R.id.rb_sortByNearest);
        rb_latestRate = findViewById(R.id.rb_latestRate);

        rel_loading = (RelativeLayout) findViewById(R.id.rel_loading);
        mandi_crop_data_image = findViewById(R.id.mandi_crop_data_image);

        imgSort = findViewById(R.id.imgSort);
        imgCloseBottomSheet = findViewById(R.id.imgCloseBottomSheet);
        imgCloseSorting = findViewById(R.id.imgCloseSorting);
        img_backbtn = findViewById(R.id.img_backbtn);
        imgBackToCropList = findViewById(R.id.imgBackToCropList);

        llSortingOption = findViewById(R.id.llSortingOption);
        llSortingMainLayout = findViewById(R.id.llSortingMainLayout);

        view = getLayoutInflater().inflate(R.layout.mandirate_sort_bottomsheet, null);
        bottom_sheet = findViewById(R.id.bottom_sheet);
        // The behavior wraps the bottom_sheet view already in this layout. The view inflated on
        // the line before is not attached to it.
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);

        recyclerMandiRatesCropList = findViewById(R.id.recyclerMandiRatesCropList);

        // The presenter gets this activity as its view, so replies come back through
        // setStateMarketListToView, setMandiListCropwiseToView, setMarketToView and
        // onResponseFailure.
        mandiRatesMandiListCropwiseActivityGrowMandiPresenter = new MandiRatesMandiListCropwiseActivityGrowMandiPresenter(this);

        // crop details and preselected state / mandi filters from the intent extras
        bundle = getIntent().getExtras();
        // Keys read here match the ones imgBackToCropList writes, so filters survive a trip to the
        // crop list and back. A missing key makes getString return null.
        if (bundle != null) {
            cropNameBundle = bundle.getString("cropNameToCropwiseData");
            cropImageUrlBundle = bundle.getString("cropImageToCropwiseData");
            cropMinPriceBundle = bundle.getString("cropMinRateToCropwiseData");
            cropMaxPriceBundle = bundle.getString("cropMaxRateToCropwiseData");
            stateArray = bundle.getString("mJsonArrayState");
            mandiArray = bundle.getString("mJsonArrayMandi");
            try {
                // Neither array is parsed unless both extras are present. A malformed string
                // throws JSONException, which the outer catch logs, and the filters stay empty.
                if (stateArray != null && mandiArray != null) {
                    mJsonArrayState = new JSONArray(stateArray);
                    mJsonArrayMandi = new JSONArray(mandiArray);



                    if (mJsonArrayState != null) {
                        // The "Selected state" line appears only for exactly one state. With
                        // several states it is hidden, and with none it keeps its layout default.
                        if (mJsonArrayState.length() > 1) {
                            txtSelectedState.setVisibility(View.GONE);
                        } else if (mJsonArrayState.length() == 1) {
                            txtSelectedState.setVisibility(View.VISIBLE);
                            txtSelectedState.setText(getResources().getString(R.string.selected_state) + " " + mJsonArrayState.getString(0));
                        }



                        // Each name goes into two places: the JsonArray sent to the server and a
                        // checked model for the dialog. A bad index entry is skipped on its own
                        // without dropping the rest.
                        for (int i = 0; i < mJsonArrayState.length(); i++) {
                            try {
                                jsonStateArray.add(mJsonArrayState.getString(i));

                                StateModelMandiRates stateModelMandiRates = new StateModelMandiRates();
                                stateModelMandiRates.setStateName(mJsonArrayState.getString(i));
                                stateModelMandiRates.setChecked(true);
                                selectedStateList.add(stateModelMandiRates);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The "(n)" text is also used as state: the filter click handlers compare
                        // it with "(0)" to decide whether any state is selected.
                        txtFilterStateCount.setText("(" + String.valueOf(selectedStateList.size()) + ")");
                    }
                    if (mJsonArrayMandi != null) {
                        for (int i = 0; i < mJsonArrayMandi.length(); i++) {
                            try {

                                jsonMarketArray.add(mJsonArrayMandi.getString(i));
                                StateModelMandiRates stateModelMandiRates = new StateModelMandiRates();
                                stateModelMandiRates.setStateName(mJsonArrayMandi.getString(i));
                                stateModelMandiRates.setChecked(true);
                                selectedMarketList.add(stateModelMandiRates);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        txtFilterDistrictCount.setText("(" + String.valueOf(selectedMarketList.size()) + ")");


                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        // With no extras bundle at all this value stays "" rather than null, so the requests below
        // still go out with an empty crop name.
        if (cropNameBundle != null) {
            if (NetworkUtils.isNetworkAvailable(context)) {

                // The state/market list request sends empty filter values apart from the crop
                // name.
                getStateMarketList(0, cropNameBundle, "", "", "", "", "", true);
                // The rates request carries the preselected state and mandi arrays parsed above,
                // or empty arrays when the extras were missing or failed to parse.
                getMandiRatesListCropwise(0, cropNameBundle, "", "", "", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER), "", false, jsonStateArray, jsonMarketArray);




            } else {
                Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                pbLoading.setVisibility(View.GONE);
                rel_loading.setVisibility(View.GONE);
            }
            txt_highlight.setText(cropNameBundle);
            txtMandiCropName.setText(cropNameBundle);
        }




        // The intent's image is a placeholder. setMandiListCropwiseToView loads the response's
        // image URL over it, or the noimage drawable when that URL is empty.
        if (cropImageUrlBundle != null && !cropImageUrlBundle.isEmpty()) {
            Glide.with(context).load(cropImageUrlBundle).into(mandi_crop_data_image);
        } else {
            Glide.with(context).load(getDrawable(R.drawable.noimage)).into(mandi_crop_data_image);
        }


        // These lists are created after the requests go out. The response and sort handlers clear
        // them and fill them again instead of replacing them.
        mandiRatesMandiLists = new ArrayList<>();
        mandiRatesMandiListsForNearestSortingCombinedItems = new ArrayList<>();
        mandiRatesMandiListsForFirstTime = new ArrayList<>();

        // Both callbacks are empty. The sheet opens and closes only through imgSort and
        // imgCloseBottomSheet.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });




        // Opens the filter dialog on its state tab, passing the crop and the current selections.
        // The market list is sent only when it is non-empty, so an empty one leaves the
        // "selectedMarketList" key out of the arguments.
        relStateFilter.setOnClickListener(v -> {
            txtStateError.setVisibility(View.GONE);
            // A label of "(0)" means no state is picked, so both filter boxes go back to the plain
            // outline. Otherwise the state box is drawn as selected.
            if (txtFilterStateCount.getText().equals("(0)"))
            {
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relDistrictFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
            } else {
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
            }

            Bundle bundle = new Bundle();
            bundle.putString("clickedOn", "state");
            bundle.putString("cropName",cropNameBundle);
            bundle.putSerializable("selectedStateList", selectedStateList);
            if( selectedMarketList != null && selectedMarketList.size() > 0 ){
                bundle.putSerializable("selectedMarketList", selectedMarketList);
            }
            DialogFragment DialogFragment = new FilterDialogMandiRatesCropwise();
            ((FilterDialogMandiRatesCropwise) DialogFragment).setOnFilterDialogFragmentEvents(this);
            DialogFragment.setArguments(bundle);
            DialogFragment.show(getSupportFragmentManager(), "FilterDialogMandiRatesCropwise");
        });

        // The mandi filter needs at least one state. With "(0)" states it shows txtStateError and
        // a red outline and opens nothing.
        relDistrictFilter.setOnClickListener(v -> {
            if (txtFilterStateCount.getText().equals("(0)")) {
                txtStateError.setVisibility(View.VISIBLE);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_red);
            } else {
                txtStateError.setVisibility(View.GONE);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                Bundle bundle = new Bundle();
                bundle.putString("clickedOn", "market");
                bundle.putString("cropName",cropNameBundle);
                if( selectedStateList != null && selectedStateList.size() > 0 ){
                    bundle.putSerializable("selectedStateList", selectedStateList);
                }
                bundle.putSerializable("selectedMarketList", selectedMarketList);
                DialogFragment DialogFragment = new FilterDialogMandiRatesCropwise();
                ((FilterDialogMandiRatesCropwise) DialogFragment).setOnFilterDialogFragmentEvents(this);
                DialogFragment.setArguments(bundle);
                DialogFragment.show(getSupportFragmentManager(), "FilterDialogMandiRatesCropwise");
            }
        });

        // The sort tab gets the current sort position and label so the dialog can show the current
        // choice, along with both selection lists.
        relSort.setOnClickListener(v -> {

            Bundle bundle = new Bundle();
            bundle.putString("clickedOn", "sort");
            bundle.putString("selectedSortPosition", sortingPositionFromFilterDialog);
            bundle.putString("selectedSortName", sortingNameFromFilterDialog);
            bundle.putSerializable("selectedStateList", selectedStateList);
            bundle.putSerializable("selectedMarketList", selectedMarketList);
            bundle.putString("cropName",cropNameBundle);
            DialogFragment DialogFragment = new FilterDialogMandiRatesCropwise();
            ((FilterDialogMandiRatesCropwise) DialogFragment).setOnFilterDialogFragmentEvents(this);
            DialogFragment.setArguments(bundle);
            DialogFragment.show(getSupportFragmentManager(), "FilterDialogMandiRatesCropwise");
        });

        // Resets the filters to the user's saved state from Preferences with no mandis, then
        // requests rates for that state alone. sortingNameFromFilterDialog and
        // sortingPositionFromFilterDialog keep their values; only the sort label is reset.
        relClearAll.setOnClickListener(v -> {
            txtFilterStateCount.setText("(0)");
            txtFilterDistrictCount.setText("(0)");
            txtSort.setText(getResources().getString(R.string.sort));
            txtSelectedState.setVisibility(View.VISIBLE);
            txtSelectedState.setText(getResources().getString(R.string.selected_state) + " " + Preferences.get(context, Preferences.KEY_MANDIUSER_STATE));
            if( selectedStateList != null ){
                selectedStateList.clear();
                StateModelMandiRates stateModelMandiRates1 = new StateModelMandiRates();
                stateModelMandiRates1.setStateName(Preferences.get(context, Preferences.KEY_MANDIUSER_STATE));
                selectedStateList.add(stateModelMandiRates1);
                txtFilterStateCount.setText("(" +selectedStateList.size()+ ")");
            }
            if (selectedMarketList != null ){
                selectedMarketList.clear();
            }
            if (NetworkUtils.isNetworkAvailable(context)) {
                jsonStateArray = new JsonArray();
                jsonMarketArray = new JsonArray();
                // The request array is rebuilt from scratch so that no earlier state or mandi
                // names remain in it.
                jsonStateArray.add(new JsonPrimitive(Preferences.get(context, Preferences.KEY_MANDIUSER_STATE)));
                getMandiRatesListCropwise(0,cropNameBundle,"","","",Preferences.get(context,Preferences.KEY_MANDIUSER_MOBILENUMBER),"" ,false,jsonStateArray, new JsonArray());
            } else {
                Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                pbLoading.setVisibility(View.GONE);
            }
        });

        img_backbtn.setOnClickListener(v -> {
            onBackPressed();
        });

        // The current filter arrays go out under the same extra keys that onCreate reads, as JSON
        // text.
        imgBackToCropList.setOnClickListener(v -> {
            Intent intentCropList = new Intent(MandiRatesMandiListCropwiseActivity.this, MandiRatesCropListActivity.class);
            intentCropList.putExtra("mJsonArrayState", jsonStateArray.toString());
            intentCropList.putExtra("mJsonArrayMandi", jsonMarketArray.toString());

            startActivity(intentCropList);
        });

        // Toggles the sheet: any state other than expanded opens it fully, and an expanded sheet
        // collapses.
        imgSort.setOnClickListener(view -> {
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        imgCloseBottomSheet.setOnClickListener(view -> {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Only hides the sorting label row; the order of the list stays as it is.
        imgCloseSorting.setOnClickListener(view -> {
            llSortingMainLayout.setVisibility(View.GONE);
            llSortingOption.setVisibility(View.GONE);
        });

        // Each branch runs only when the first response entry has a non-empty mandi list, and then
        // sets the label, reorders the list and attaches a new adapter. A tap before data arrives
        // changes nothing.
        rg_mandiRatesSort.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_highToLow:
                    if (mandiRatesMandiLists != null && mandiRatesMandiLists.size() > 0 && mandiRatesMandiLists.get(0).getMandiList() != null && mandiRatesMandiLists.get(0).getMandiList().size() > 0) {

                        txtSelectedSorting.setText(rb_highToLow.getText());
                        llSortingMainLayout.setVisibility(View.VISIBLE);
                        llSortingOption.setVisibility(View.VISIBLE);

                        Log.d("MandiListSize::", mandiRatesMandiLists.get(0).getMandiList().size() + "");

                        // Sorts the response list itself, so the new order stays in
                        // mandiRatesMandiLists and later sorts start from it.
                        Collections.sort(mandiRatesMandiLists.get(0).getMandiList(), new MandiRatesMandiListCropwiseActivity.HighToLowPriceComparatorForSorting());
                        mandiRatesMandiListCropwiseAdapter = new MandiRatesMandiListCropwiseAdapter(context, mandiRatesMandiLists.get(0).getMandiList());
                        recyclerMandiRatesCropList.setLayoutManager(new LinearLayoutManager(context));
                        recyclerMandiRatesCropList.setAdapter(mandiRatesMandiListCropwiseAdapter);
                    }
                    break;

                case R.id.rb_lowToHigh:

                    if (mandiRatesMandiLists != null && mandiRatesMandiLists.size() > 0 && mandiRatesMandiLists.get(0).getMandiList() != null && mandiRatesMandiLists.get(0).getMandiList().size() > 0) {

                        txtSelectedSorting.setText(rb_lowToHigh.getText());
                        llSortingMainLayout.setVisibility(View.VISIBLE);
                        llSortingOption.setVisibility(View.VISIBLE);

                        Collections.sort(mandiRatesMandiLists.get(0).getMandiList(), new MandiRatesMandiListCropwiseActivity.LowToHighPriceComparatorForSorting());
                        mandiRatesMandiListCropwiseAdapter = new MandiRatesMandiListCropwiseAdapter(context, mandiRatesMandiLists.get(0).getMandiList());
                        recyclerMandiRatesCropList.setLayoutManager(new LinearLayoutManager(context));
                        recyclerMandiRatesCropList.setAdapter(mandiRatesMandiListCropwiseAdapter);
                    }
                    break;

                case R.id.rb_sortByNearest:

                    if (mandiRatesMandiLists != null && mandiRatesMandiLists.size() > 0 && mandiRatesMandiLists.get(0).getMandiList() != null && mandiRatesMandiLists.get(0).getMandiList().size() > 0) {

                        txtSelectedSorting.setText(rb_sortByNearest.getText());
                        llSortingMainLayout.setVisibility(View.VISIBLE);
                        llSortingOption.setVisibility(View.VISIBLE);

                        // The nearest order works on a copy in the shared buffer, so the response
                        // list keeps its current order. Unlike the first display, this ordering
                        // ignores created dates and uses distance alone.
                        mandiRatesMandiListsForNearestSortingCombinedItems.clear();
                        mandiRatesMandiListsForNearestSortingCombinedItems.addAll(mandiRatesMandiLists.get(0).getMandiList());
                        Collections.sort(mandiRatesMandiListsForNearestSortingCombinedItems, new MandiRatesMandiListCropwiseActivity.NearestDistanceComparatorForSorting());

                        mandiRatesMandiListCropwiseAdapter = new MandiRatesMandiListCropwiseAdapter(context, mandiRatesMandiListsForNearestSortingCombinedItems);
                        recyclerMandiRatesCropList.setLayoutManager(new LinearLayoutManager(context));
                        recyclerMandiRatesCropList.setAdapter(mandiRatesMandiListCropwiseAdapter);
                    }
                    break;

                case R.id.rb_latestRate:
                    if (mandiRatesMandiLists != null && mandiRatesMandiLists.size() > 0 && mandiRatesMandiLists.get(0).getMandiList() != null && mandiRatesMandiLists.get(0).getMandiList().size() > 0) {

                        txtSelectedSorting.setText(rb_latestRate.getText());
                        llSortingMainLayout.setVisibility(View.VISIBLE);
                        llSortingOption.setVisibility(View.VISIBLE);

                        // This is an in-place sort by arrival date and time, latest first.
                        Collections.sort(mandiRatesMandiLists.get(0).getMandiList(), new MandiRatesMandiListCropwiseActivity.LatestRateUpdatedComparatorForSorting());
                        mandiRatesMandiListCropwiseAdapter = new MandiRatesMandiListCropwiseAdapter(context, mandiRatesMandiLists.get(0).getMandiList());
                        recyclerMandiRatesCropList.setLayoutManager(new LinearLayoutManager(context));
                        recyclerMandiRatesCropList.setAdapter(mandiRatesMandiListCropwiseAdapter);
                    }
                    break;
            }
        });
    }

    /**
     * Ascending modal price, using the sign of the difference cast to int. For prices 2500 and
     * 2300 it returns 200, so the 2300 row comes first.
     */
    class LowToHighPriceComparatorForSorting implements Comparator<MandiRatesMandi_List> {

        @Override
        public int compare(MandiRatesMandi_List model1, MandiRatesMandi_List model2) {
            return (int) (model1.getModalPrice() - model2.getModalPrice());
        }
    }

    /**
     * Descending modal price, the mirror of the low-to-high comparator: for 2500 and 2300 it
     * returns -200, so the 2500 row comes first.
     */
    class HighToLowPriceComparatorForSorting implements Comparator<MandiRatesMandi_List> {

        @Override
        public int compare(MandiRatesMandi_List model1, MandiRatesMandi_List model2) {
            return (int) (model2.getModalPrice() - model1.getModalPrice());
        }
    }

    /**
     * Compares the whole arrival date and time, latest first: an entry at 09:45 on one day sorts
     * before one at 10:05 on an earlier day. An arrival date that does not parse sorts last.
     */
    class LatestRateUpdatedComparatorForSorting implements Comparator<MandiRatesMandi_List> {

        @Override
        public int compare(MandiRatesMandi_List model1, MandiRatesMandi_List model2) {
            Date date1 = Utils.parseDateToddMMyyyyForLatestRateUpdated(model1.getArrivalDate());
            Date date2 = Utils.parseDateToddMMyyyyForLatestRateUpdated(model2.getArrivalDate());
            if (date1 == null || date2 == null)
                return date1 == date2 ? 0 : (date1 == null ? 1 : -1);
            else
                return date2.compareTo(date1);
        }
    }

    /**
     * Ascending by the stored distance through Double.compareTo. Rows without usable coordinates
     * carry 1000000, so distances 12.5, 1000000 and 3.2 come out as 3.2, 12.5, 1000000.
     */
    class NearestDistanceComparatorForSorting implements Comparator<MandiRatesMandi_List> {

        @Override
        public int compare(MandiRatesMandi_List model1, MandiRatesMandi_List model2) {
            return (int) (model1.getDistance().compareTo(model2.getDistance()));
        }
    }

    /**
     * Builds a new high-accuracy request and a callback each time it is called.
     * stopLocationUpdates nulls both fields, so every onResume starts from new objects.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);

        // Create LocationCallback to receive updates
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only the first location in the batch is used.
                Location location = locationResult.getLocations().get(0);
                onLocationUpdated(location);
            }
        };
    }

    private static final long INTERVAL = 5000; // 5 sec
    private static final long FASTEST_INTERVAL = 20000; // 20 sec
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    /**
     * Checks the device location settings against the request. If they are satisfied it starts
     * updates; if they can be resolved it shows the system dialog. Any other failure is ignored,
     * and so is any exception thrown while the check is set up.
     */
    private synchronized void startFusedLocationService() {
        try {
            createLocationRequest();
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(context)
                    .checkLocationSettings(builder.build());

            // Only a ResolvableApiException gets a prompt. Any other settings failure ends here
            // with no updates and no message.
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (e instanceof ResolvableApiException) {
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                            // The user's answer comes back to this activity under request code
                            // 5000.
                            resolvableApiException.startResolutionForResult(MandiRatesMandiListCropwiseActivity.this,
                                    5000);
                        } catch (IntentSender.SendIntentException sendEx) {
                            // Ignore the error.
                        }
                    }
                }
            });

            // Updates start only after the settings check passes, so without it lati and longi
            // stay at 0.0 and distances fall back to the saved position.
            task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    startLocationUpdates();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Returns silently when neither fine nor coarse location permission is granted; no permission
     * request is made from here.
     */
    private void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        // Guards against stopLocationUpdates having nulled the request or callback between the
        // settings check and its success callback.
        if (locationCallback != null && locationRequest != null)
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());

    }


    /**
     * Removes the callback if updates were started, then always clears the request and callback.
     * After that, startLocationUpdates does nothing until createLocationRequest runs again.
     */
    @SuppressLint("MissingPermission")
    public void stopLocationUpdates() {
        try {
            if (fusedLocationProviderClient != null && locationRequest != null && locationCallback != null) {
                fusedLocationProviderClient.removeLocationUpdates(locationCallback);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occurred in stopFusedAPI", e);
        } finally {
            locationRequest = null;
            locationCallback = null;
        }
    }

    /**
     * Ignores a null location and a 0,0 reading. The first other reading stops updates and is
     * stored, so lati and longi hold a single fix per resume.
     */
    private void onLocationUpdated(Location location) {
        if (location == null) {
            return;
        }

        try {
            if (location.getLatitude() == 0.0 && location.getLongitude() == 0.0) {
                return;
            }
            stopLocationUpdates();
            lati = location.getLatitude();
            longi = location.getLongitude();
        } catch (Exception e) {
            Log.d(TAG, "onLocationChanged: " + e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
            stopLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            stopLocationUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every argument to the presenter's state/market request as given. With no network it
     * shows the error dialog and hides the spinner without sending.
     */
    public void getStateMarketList(int pageNo, String cropName,String stateName, String districtName, String mandiName, String mobileNumber, String date, boolean isFirstTimeForMandiRateAPI) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            this.isFirstTimeForMandiRateAPI = isFirstTimeForMandiRateAPI;

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pageNo", pageNo);
            jsonObject.addProperty("cropName", cropName);
            jsonObject.addProperty("stateName", stateName);
            jsonObject.addProperty("districtName", districtName);
            jsonObject.addProperty("mandiName", mandiName);
            jsonObject.addProperty("mobileNumber", mobileNumber);
            jsonObject.addProperty("date", date);

            pbLoading.setVisibility(View.VISIBLE);
            mandiRatesMandiListCropwiseActivityGrowMandiPresenter.requestStateMarketList(context, jsonObject);

        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
            pbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the crop, mobile number and page together with the state and mandi JsonArrays. The
     * stateName, districtName, mandiName and date arguments are not used: those fields always go
     * out as empty strings, so filtering rests on the two arrays alone.
     */
    public void getMandiRatesListCropwise(int pageNo, String cropName, String stateName, String districtName, String mandiName, String mobileNumber, String date, boolean isFirstTimeForMandiRateAPI, JsonArray jsonStateArray, JsonArray jsonMarketArray) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            this.isFirstTimeForMandiRateAPI = isFirstTimeForMandiRateAPI;

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pageNo", pageNo);
            jsonObject.addProperty("cropName", cropName);
            jsonObject.addProperty("stateName", "");
            jsonObject.addProperty("districtName", "");
            jsonObject.addProperty("mandiName", "");
            jsonObject.addProperty("mobileNumber", mobileNumber);
            jsonObject.addProperty("date", "");
            // The arrays are added by reference, so they should not be changed while the presenter
            // still holds this object.
            jsonObject.add("state", jsonStateArray);
            jsonObject.add("mandi", jsonMarketArray);
            pbLoading.setVisibility(View.VISIBLE);
            mandiRatesMandiListCropwiseActivityGrowMandiPresenter.requestMandiRatesListCropwise(context, jsonObject);

        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
            pbLoading.setVisibility(View.GONE);
        }
    }


    /**
     * Clears any earlier no-data view and shows the list area before a load.
     */
    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
        txtNoMandiRecord.setVisibility(View.GONE);
        rel_no_data.setVisibility(View.GONE);
        recyclerMandiRatesCropList.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the full-screen loading layout. pbLoading is hidden by the response and failure
     * handlers instead.
     */
    @Override
    public void hideProgress() {
        rel_loading.setVisibility(View.GONE);
    }

    @Override
    public void setCropsToView(List<MandiCrops> mandiCrops) {

    }

    /**
     * Replaces mMarketModel and market_name only when the list is non-null and non-empty. A
     * NullPointerException raised while copying is logged, and whatever was copied before it
     * stays.
     */
    @Override
    public void setMarketToView(List<DistrictMandiRatesModel> mandiratesModel) {
        try {
            if (mandiratesModel != null) {
                if (mandiratesModel.size() > 0) {
                    mMarketModel.clear();
                    mMarketModel.addAll(mandiratesModel);
                    market_name = new String[mandiratesModel.size()];
                    for (int i = 0; i < market_name.length; i++) {
                        if (mandiratesModel.get(i).getMarket() != null && !mandiratesModel.get(i).getMarket().isEmpty()) {
                            market_name[i] = mandiratesModel.get(i).getMarket().toString().trim();

                        } else {
                            market_name[i] = "";
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            Log.i("Error ", "AddProductActivity" + e.getMessage());
        }
    }

    /**
     * Groups the first entry's mandi rows by created date, orders each group by distance, and
     * joins the groups in the order their dates first appear. For dates A, B, A with distances 5,
     * 3, 1 the result is the 1 and 5 rows of A, then the 3 row of B. Rows with a null created date
     * are left out.
     */
    public ArrayList<MandiRatesMandi_List> listDistanceWiseSortGroupByDate(ArrayList<MandiRatesMandiList> mandiRatesMandiLists) {

        HashMap<String, ArrayList<MandiRatesMandi_List>> hashMap = new HashMap<>();
        ArrayList<String> dateList = new ArrayList<>();
        // The result is built in the shared field and that same list is returned, so the caller
        // and the field see the same contents.
        mandiRatesMandiListsForNearestSortingCombinedItems.clear();

        if (mandiRatesMandiLists != null) {
            // An empty outer list throws here. setMandiListCropwiseToView, the only caller in this
            // file, catches that.
            if (mandiRatesMandiLists.get(0).getMandiList() != null) {
                ArrayList<MandiRatesMandi_List> mandiList = mandiRatesMandiLists.get(0).getMandiList();

                hashMap = new HashMap<>();

                // per item: every mandi entry sharing that item's created date
                ArrayList<MandiRatesMandi_List>[] stateFiterdList = new ArrayList[mandiList.size()];

                if (mandiList != null) {
                    for (int i = 0; i < mandiList.size(); i++) {
                        stateFiterdList[i] = new ArrayList<>();

                        if (stateFiterdList[i] != null) {
                            stateFiterdList[i].clear();
                        }

                        for (int j = 0; j < mandiList.size(); j++) {
                            // Compares every pair, which costs n squared for n rows. A row already
                            // in the group is not added again.
                            if (mandiList != null && mandiList.get(i).getCreatedDate() != null && mandiList.get(j).getCreatedDate() != null && mandiList.get(i).getCreatedDate().equals(mandiList.get(j).getCreatedDate())) {
                                if (!stateFiterdList[i].contains(mandiList.get(j))) {
                                    stateFiterdList[i].add(mandiList.get(j));
                                }
                            }
                        }

                        if (mandiList != null && stateFiterdList[i] != null && mandiList.get(i).getCreatedDate() != null) {
                            // Each date's group is sorted and stored again for every row that
                            // carries that date. Later puts overwrite earlier ones with an equal
                            // group.
                            Collections.sort(stateFiterdList[i], new NearestDistanceComparatorForSorting());

                            hashMap.put(mandiList.get(i).getCreatedDate(), stateFiterdList[i]);

                            if (!dateList.contains(mandiList.get(i).getCreatedDate()))
                                dateList.add(mandiList.get(i).getCreatedDate());
                        }
                    }
                }

                // hashMap and dateList both hold each distinct non-null date once, so their sizes
                // match and every key is visited in first-seen order.
                for (int x = 0; x < hashMap.size(); x++) {
                    mandiRatesMandiListsForNearestSortingCombinedItems.addAll(hashMap.get(dateList.get(x)));
                }
            } else {
                pbLoading.setVisibility(View.GONE);
            }
        }else {
            pbLoading.setVisibility(View.GONE);
        }

        return mandiRatesMandiListsForNearestSortingCombinedItems;
    }

    /**
     * Builds a map from each state name to the distinct market names found under it in the first
     * entry's mandi list. Keys are taken from rows 0 through size minus 2, while markets are
     * gathered from all rows.
     */
    public HashMap<String, ArrayList<String>> stateAndMarketDropDownData(ArrayList<MandiRatesMandiList> latestMandiList) {

        HashMap<String, ArrayList<String>> hashMap = new HashMap<>();

        if (latestMandiList != null) {

            ArrayList<MandiRatesMandi_List> mandiList = latestMandiList.get(0).getMandiList();

            hashMap = new HashMap<>();

            ArrayList<String>[] stateFiterdList = new ArrayList[mandiList.size() - 1];

            if (mandiList != null) {
                for (int i = 0; i < mandiList.size() - 1; i++) {
                    stateFiterdList[i] = new ArrayList<>();

                    if (stateFiterdList[i] != null) {
                        stateFiterdList[i].clear();
                    }

                    for (int j = 0; j < mandiList.size(); j++) {

                        // A row with a null state throws NullPointerException here; nothing in
                        // this method catches it.
                        if (mandiList.get(i).getState().equals(mandiList.get(j).getState())) {
                            if (!stateFiterdList[i].contains(mandiList.get(j).getMarket())) {
                                stateFiterdList[i].add(mandiList.get(j).getMarket());
                            }
                        }
                    }

                    hashMap.put(mandiList.get(i).getState(), stateFiterdList[i]);
                }
            }
        }


        return hashMap;
    }

    /**
     * Handles the rates response: computes a distance for each row, keeps the response in
     * mandiRatesMandiLists, and shows it in date-grouped nearest order with the count, price range
     * and image. A null response or null mandi list shows the no-data view. Any exception, such as
     * an empty list or an unparsable coordinate, only hides the spinner.
     */
    @Override
    public void setMandiListCropwiseToView(ArrayList<MandiRatesMandiList> mandiListCropWise, String cropName, String cropImageUrl) {

        try {
            if (mandiListCropWise != null) {

                // Only element 0 of the response is used for rows, count, price range and image.
                ArrayList<MandiRatesMandi_List> mandiList = mandiListCropWise.get(0).getMandiList();
                if (mandiList != null) {
                    txtNoMandiRecord.setVisibility(View.GONE);
                    rel_no_data.setVisibility(View.GONE);
                    recyclerMandiRatesCropList.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mandiList.size(); i++) {
                        String latitude = mandiList.get(i).getLatitude();
                        String longitude = mandiList.get(i).getLongitude();

                        // An empty string or the literal "0.000000000" in either coordinate counts
                        // as no position, the same as null; so does having neither a fix nor a saved position.
                        if (latitude == null || longitude == null || latitude.equalsIgnoreCase("") || longitude.equalsIgnoreCase("") || longitude.equalsIgnoreCase("0.000000000") || latitude.equalsIgnoreCase("0.000000000")
                                || ((lati == 0.0 || longi == 0.0) && Preferences.get(context, "Latitude").isEmpty())) {
                            // no usable coordinates: push this mandi to the end when sorting by distance
                            mandiList.get(i).setDistance(1000000d);
                        } else {
                            Double distance = 0d;

                            // A device fix of exactly 0,0 means no fix has arrived yet, so the
                            // distance is measured from the latitude and longitude saved in
                            // Preferences instead.
                            if (lati != 0.0 && longi != 0.0) {
                                // Measured from the device fix to the mandi's parsed coordinates.
                                // A coordinate string that is not a number throws
                                // NumberFormatException and ends the whole method in the catch
                                // below.
                                distance = Utils.getDistanceFromLatLong(lati, longi, Double.parseDouble(latitude), Double.parseDouble(longitude));
                            } else {
                                distance = Utils.getDistanceFromLatLong(Double.parseDouble(Preferences.get(context, "Latitude")), Double.parseDouble(Preferences.get(context, "Longitude")), Double.parseDouble(latitude), Double.parseDouble(longitude));
                            }

                            // The stored distance is what the nearest comparator and the
                            // date-grouped ordering read later.
                            mandiList.get(i).setDistance(distance);
                        }
                    }

                    // The list is cleared and filled again in place, so the sort listeners keep
                    // working on this same field.
                    mandiRatesMandiLists.clear();
                    pbLoading.setVisibility(View.GONE);

                    mandiRatesMandiLists.addAll(mandiListCropWise);

                    // The first display is date-grouped and distance-ordered, whichever radio
                    // button or dialog sort was chosen before. The sort label is not reset here.
                    ArrayList<MandiRatesMandi_List> mandiRatesMandiListsForNearestSortingCombinedItemsForFirstTime = listDistanceWiseSortGroupByDate(mandiListCropWise);

                    if (mandiRatesMandiListsForNearestSortingCombinedItemsForFirstTime != null) {

                        mandiRatesMandiListCropwiseAdapter = new MandiRatesMandiListCropwiseAdapter(context, mandiRatesMandiListsForNearestSortingCombinedItemsForFirstTime);

                        recyclerMandiRatesCropList.setLayoutManager(new LinearLayoutManager(context));
                        recyclerMandiRatesCropList.setAdapter(mandiRatesMandiListCropwiseAdapter);
                    }

                    if (mandiRatesMandiLists != null && mandiRatesMandiLists.size() > 0) {

                        // The count comes from the server's mandi count, not from the number of
                        // rows.
                        txtMandiResultCount.setText(getResources().getString(R.string.mandis_found) + " (" + mandiRatesMandiLists.get(0).getMandiCount() + ") ");

                        txtMinMaxRate.setText("\u20b9 " + mandiRatesMandiLists.get(0).getMin() + " - \u20b9 " + mandiRatesMandiLists.get(0).getMax());

                        txtMinMaxPrice.setText("\u20b9 " + mandiRatesMandiLists.get(0).getMin() + " - \u20b9 " + mandiRatesMandiLists.get(0).getMax());

                        // The response image replaces the one from the intent. An empty or null
                        // URL falls back to the noimage drawable.
                        if (mandiRatesMandiLists.get(0).getImageUrl() != null && !mandiRatesMandiLists.get(0).getImageUrl().isEmpty()) {
                            Glide.with(context).load(mandiRatesMandiLists.get(0).getImageUrl()).into(mandi_crop_data_image);
                        } else {
                            Glide.with(context).load(getDrawable(R.drawable.noimage)).into(mandi_crop_data_image);
                        }
                    }


                } else {
                    // A response whose first entry has no mandi list leaves the previous rows in
                    // mandiRatesMandiLists but hides the list view.
                    pbLoading.setVisibility(View.GONE);
                    rel_no_data.setVisibility(View.VISIBLE);
                    recyclerMandiRatesCropList.setVisibility(View.GONE);
                }
            } else {
                pbLoading.setVisibility(View.GONE);
                rel_no_data.setVisibility(View.VISIBLE);
                recyclerMandiRatesCropList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // getMessage can be null, so "" is appended to keep the log argument a String.
            Log.e("MandiRatesMandiList: ", e.getMessage() + "");
            pbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Same copy-and-trim rules as setMarketToView, applied to state names, and likewise a no-op
     * for a null or empty list.
     */
    @Override
    public void setStateMarketListToView(ArrayList<StateMandiRatesModel> mandiratesModel) {
        try {
            if (mandiratesModel != null) {
                if (mandiratesModel.size() > 0) {
                    mStateModel.clear();
                    mStateModel.addAll(mandiratesModel);
                    state_name = new String[mandiratesModel.size()];
                    for (int i = 0; i < state_name.length; i++) {
                        if (mandiratesModel.get(i).getStateName() != null && !mandiratesModel.get(i).getStateName().isEmpty()) {
                            state_name[i] = mandiratesModel.get(i).getStateName().toString().trim();

                        } else {
                            state_name[i] = "";
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            Log.i("Error ", "CropWise::" + e.getMessage());
        }
    }


    /**
     * If the GPS provider is on and the client is connected with permission, it requests updates
     * through the older FusedLocationApi. If GPS is off, it runs a settings check with
     * setAlwaysShow(true), whose result goes to onResult. Any exception is logged and the method
     * returns.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            LocationManager lm = (LocationManager)
                    this.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabledd = false;
            Objects.requireNonNull(lm);
            gps_enabledd = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gps_enabledd) {
                fusedlocationRecieved = false;
                if (googleApiClient != null && googleApiClient.isConnected()) {
                    Log.d("TAG", "Fused api connected: ");

                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    fusedLocationProviderApi.requestLocationUpdates(googleApiClient, locationRequest, (com.google.android.gms.location.LocationListener) this);
                }
            } else {
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest);
                builder.setAlwaysShow(true);
                PendingResult<LocationSettingsResult> result =
                        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                result.setResultCallback(this);
            }
        } catch (Exception e) {
            Log.d("TAG", "onConnected: " + e.toString());
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Drops null and 0,0 readings and otherwise only logs. Unlike onLocationUpdated, it never
     * writes lati or longi.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }

        try {
            if (location.getLatitude() == 0.0 && location.getLongitude() == 0.0) {
                return;
            }

            Log.d("TAG", "onLocationChanged: " + String.valueOf(longi));
        } catch (Exception e) {
            Log.d("TAG", "onLocationChanged: " + e.toString());
        }

    }

    @Override
    public void onResult(@NonNull Result result) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Any failed request hides both progress views and shows a generic error. The list and filters
     * keep their previous state.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {
        pbLoading.setVisibility(View.GONE);
        rel_loading.setVisibility(View.GONE);
        Utils.showAlertDialog(getString(R.string.error), getString(R.string.somethingwentwrong), context);
    }

    /**
     * Returns a new array one longer, with the "select state" string first and the input shifted
     * right by one. ["A","B"] becomes ["select state","A","B"]; the input array is left as it is.
     */
    public String[] addElementAtFirstPositionOfSpinner(String[] array) {
        String[] updatedArray = new String[array.length + 1];
        for (int i = array.length; i > 0; i--) {
            updatedArray[i] = array[i - 1];
        }
        updatedArray[0] = getResources().getString(R.string.select_state);
        return updatedArray;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Takes the dialog's result: stores the sort choice and the selections, then updates the
     * labels. A chosen sort reorders the loaded rows locally with no request. With no sort chosen,
     * it requests again with the selected states and mandis, or states alone, and sends nothing if
     * neither is selected.
     */
    @Override
    public void onDialogFragmentButtonClick(String sortingNameFromFilterDialog, String sortingPositionFromFilterDialog, ArrayList<StateModelMandiRates> selectedStateList, ArrayList<StateModelMandiRates> selectedMarketList) {
        this.sortingNameFromFilterDialog = sortingNameFromFilterDialog;
        this.sortingPositionFromFilterDialog = sortingPositionFromFilterDialog;
        // The dialog's lists replace the fields, so later dialogs and clear-all work on whatever
        // lists the dialog handed back.
        this.selectedStateList = selectedStateList;
        this.selectedMarketList = selectedMarketList;

        if (selectedStateList != null && selectedStateList.size() > 0) {
            if (selectedStateList.size() == 1) {
                txtSelectedState.setVisibility(View.VISIBLE);
                txtSelectedState.setText(getResources().getString( R.string.selected_state ) + " " + selectedStateList.get(0).getStateName() );
            } else if (selectedStateList.size() > 1) {
                txtSelectedState.setVisibility(View.GONE);
            }
            txtFilterStateCount.setText("(" + selectedStateList.size() + ")");
        } else {
            txtFilterStateCount.setText("(0)");
        }

        if (selectedMarketList != null && selectedMarketList.size() > 0) {
            txtFilterDistrictCount.setText("(" + selectedMarketList.size() + ")");
        } else {
            txtFilterDistrictCount.setText("(0)");
        }

        //sorting
        if( sortingNameFromFilterDialog != null && !sortingNameFromFilterDialog.isEmpty() ){
            txtSort.setText(sortingNameFromFilterDialog);
            // mandiRatesMandiLists.get(0) throws if no response has been loaded yet. The caller is
            // expected to offer sorting only after data has arrived.
            txtMandiResultCount.setText(getResources().getString(R.string.mandis_found) + " (" + mandiRatesMandiLists.get(0).getMandiCount() + ") ");

            // Sorting here does not re-fetch. The state and mandi selections change the labels but
            // not the rows until a later apply without a sort choice.
            applySortingOnMandiRates();
        }else {
            txtSort.setText(getString(R.string.sort));

            // Mandis are sent together with every selected state; the state list is not checked
            // for null on this path.
            if(selectedMarketList != null && selectedMarketList.size() > 0){
                jsonStateArray = new JsonArray();
                jsonMarketArray = new JsonArray();
                for (int i = 0; i < selectedStateList.size(); i++) {
                    jsonStateArray.add(selectedStateList.get(i).getStateName());
                }
                for (int i = 0; i < selectedMarketList.size(); i++) {
                    jsonMarketArray.add(selectedMarketList.get(i).getStateName());
                }
                getMandiRatesListCropwise(0, cropNameBundle, "", "", "", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER), "", false, jsonStateArray, jsonMarketArray);
            } else if( selectedStateList != null && selectedStateList.size() > 0 ){
                // No mandis selected: the request filters by state only, with an empty mandi
                // array.
                jsonStateArray = new JsonArray();
                jsonMarketArray = new JsonArray();
                for (int i = 0; i < selectedStateList.size(); i++) {
                    jsonStateArray.add(selectedStateList.get(i).getStateName());
                }
                getMandiRatesListCropwise(0, cropNameBundle, "", "", "", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER), "", false, jsonStateArray, new JsonArray());
            }
        }
    }


    /**
     * Applies the sort stored from the filter dialog, with the same branches as the radio group
     * listener. Nothing happens when no position is stored, or when the position matches none of
     * the four radio ids.
     */
    public void applySortingOnMandiRates(){

        if( sortingPositionFromFilterDialog != null && !sortingPositionFromFilterDialog.isEmpty() ) {
            // The position must be a radio button id written as a decimal string. A non-numeric
            // value throws NumberFormatException, which is not caught here.
            switch (Integer.parseInt(sortingPositionFromFilterDialog)) {

                case R.id.rb_highToLow:
                    if (mandiRatesMandiLists != null && mandiRatesMandiLists.size() > 0 && mandiRatesMandiLists.get(0).getMandiList() != null && mandiRatesMandiLists.get(0).getMandiList().size() > 0) {

                        txtSelectedSorting.setText(rb_highToLow.getText());
                        llSortingMainLayout.setVisibility(View.VISIBLE);
                        llSortingOption.setVisibility(View.VISIBLE);

                        Log.d("MandiListSize::", mandiRatesMandiLists.get(0).getMandiList().size() + "");

                        Collections.sort(mandiRatesMandiLists.get(0).getMandiList(), new MandiRatesMandiListCropwiseActivity.HighToLowPriceComparatorForSorting());
                        mandiRatesMandiListCropwiseAdapter = new MandiRatesMandiListCropwiseAdapter(context, mandiRatesMandiLists.get(0).getMandiList());
                        recyclerMandiRatesCropList.setLayoutManager(new LinearLayoutManager(context));
                        recyclerMandiRatesCropList.setAdapter(mandiRatesMandiListCropwiseAdapter);
                    }
                    break;

                case R.id.rb_lowToHigh:

                    if (mandiRatesMandiLists != null && mandiRatesMandiLists.size() > 0 && mandiRatesMandiLists.get(0).getMandiList() != null && mandiRatesMandiLists.get(0).getMandiList().size() > 0) {

                        txtSelectedSorting.setText(rb_lowToHigh.getText());
                        llSortingMainLayout.setVisibility(View.VISIBLE);
                        llSortingOption.setVisibility(View.VISIBLE);

                        Collections.sort(mandiRatesMandiLists.get(0).getMandiList(), new MandiRatesMandiListCropwiseActivity.LowToHighPriceComparatorForSorting());
                        mandiRatesMandiListCropwiseAdapter = new MandiRatesMandiListCropwiseAdapter(context, mandiRatesMandiLists.get(0).getMandiList());
                        recyclerMandiRatesCropList.setLayoutManager(new LinearLayoutManager(context));
                        recyclerMandiRatesCropList.setAdapter(mandiRatesMandiListCropwiseAdapter);
                    }
                    break;

                case R.id.rb_sortByNearest:

                    if (mandiRatesMandiLists != null && mandiRatesMandiLists.size() > 0 && mandiRatesMandiLists.get(0).getMandiList() != null && mandiRatesMandiLists.get(0).getMandiList().size() > 0) {

                        txtSelectedSorting.setText(rb_sortByNearest.getText());
                        llSortingMainLayout.setVisibility(View.VISIBLE);
                        llSortingOption.setVisibility(View.VISIBLE);

                        mandiRatesMandiListsForNearestSortingCombinedItems.clear();
                        mandiRatesMandiListsForNearestSortingCombinedItems.addAll(mandiRatesMandiLists.get(0).getMandiList());
                        Collections.sort(mandiRatesMandiListsForNearestSortingCombinedItems, new MandiRatesMandiListCropwiseActivity.NearestDistanceComparatorForSorting());

                        mandiRatesMandiListCropwiseAdapter = new MandiRatesMandiListCropwiseAdapter(context, mandiRatesMandiListsForNearestSortingCombinedItems);
                        recyclerMandiRatesCropList.setLayoutManager(new LinearLayoutManager(context));
                        recyclerMandiRatesCropList.setAdapter(mandiRatesMandiListCropwiseAdapter);
                    }
                    break;

                case R.id.rb_latestRate:
                    if (mandiRatesMandiLists != null && mandiRatesMandiLists.size() > 0 && mandiRatesMandiLists.get(0).getMandiList() != null && mandiRatesMandiLists.get(0).getMandiList().size() > 0) {

                        txtSelectedSorting.setText(rb_latestRate.getText());
                        llSortingMainLayout.setVisibility(View.VISIBLE);
                        llSortingOption.setVisibility(View.VISIBLE);

                        Collections.sort(mandiRatesMandiLists.get(0).getMandiList(), new MandiRatesMandiListCropwiseActivity.LatestRateUpdatedComparatorForSorting());
                        mandiRatesMandiListCropwiseAdapter = new MandiRatesMandiListCropwiseAdapter(context, mandiRatesMandiLists.get(0).getMandiList());
                        recyclerMandiRatesCropList.setLayoutManager(new LinearLayoutManager(context));
                        recyclerMandiRatesCropList.setAdapter(mandiRatesMandiListCropwiseAdapter);
                    }
                    break;
            }
        }
    }
}
