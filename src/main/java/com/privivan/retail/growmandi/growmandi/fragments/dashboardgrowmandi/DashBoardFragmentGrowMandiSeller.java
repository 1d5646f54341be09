/*
 * Runs the seller home dashboard: a banner slider, four shortcut tiles, and a product list loaded
 * six rows at a time as the user scrolls to the bottom. onCreateView and init build the views, the
 * presenter and the enquiry dialog; onResume then fetches banners, starts a one-time location fix
 * when Preferences asks for one, and loads page 0 of the products, directly or after the buyer's
 * selected categories arrive. Requests go out through MandiListPresenter, and responses come back
 * in the overridden View callbacks. Those callbacks share productModelArrayList, pageIndex,
 * isLoading and the filter flags with the request builders, so a request and its response must
 * agree on them. A product row's enquiry opens a reused dialog that posts the question and shows
 * the reply.
 */
package com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.adapters.BannerImageSliderAdapter;
import com.privivan.retail.growmandi.growmandi.adapters.DashboardProductAdapter;
import com.privivan.retail.growmandi.growmandi.model.AddCategoryModel;
import com.privivan.retail.growmandi.growmandi.model.BannerImageModel;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.DashBoardProducts;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.Record;
import com.privivan.retail.growmandi.growmandi.model.StockListModel;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.MyAccountActivity;
import com.privivan.retail.growmandi.growmandi.view.SellMyProduceActivity;
import com.privivan.retail.growmandi.growmandi.view.multiselectcategory.CategoryMultiSelectActivity;
import com.privivan.retail.growmandi.growmandi.view.transactions.TransactionActivity;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Constants;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Besides the presenter's View contract, the fragment is its own click listener for the sort icon,
 * the sort popup's menu listener, and the adapter's EnquiryListener for the product rows.
 */
public class DashBoardFragmentGrowMandiSeller extends Fragment
        implements MandiListPresenterViewModel.View, View.OnClickListener, DashboardProductAdapter.EnquiryListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Used by the scroll listener to count children, total items and the first visible position
     * when deciding whether to fetch the next page.
     */
    LinearLayoutManager mManager;
    /**
     * The single list object handed to every DashboardProductAdapter built here, so appending to
     * it and calling notifyDataSetChanged is enough to show new rows.
     */
    ArrayList<DashBoardProducts> productModelArrayList;
    private ProgressBar pbLoading, pbLoadingDialog;
    DashboardProductAdapter dashboardProductAdapter;
    /**
     * While true, scroll paging stops and the request builders choose the filter lists over
     * addCategoryModelArrayList for the "csvfile" payload.
     */
    boolean isFilterApplied = false;
    /**
     * Set to true just before a scroll-triggered page request and back to false in
     * addNewProductData or onResponseFailure, so only one page load is pending at a time.
     */
    private boolean isLoading = false;
    /**
     * Row offset sent to the server as "counter". It is 0 for a fresh load and grows by 6 for each
     * scroll page, so 0, 6, 12 are the offsets of the first three pages.
     */
    private int pageIndex = 0;
    MandiListPresenter mandiListPresenter;
    private static final String TAG = "SellerFragmentGrowMandi";
    /**
     * Categories returned by setViewOnGetSelectedCategoryList. They become the default "csvfile"
     * payload in both product requests.
     */
    ArrayList<CategoryModelList> addCategoryModelArrayList = new ArrayList<>();
    /**
     * Entries here get setChecked(true) when their id matches a selected category.
     */
    private final ArrayList<CategoryModelList> categoryListForFilter = new ArrayList<>();
    /**
     * Only gates a debug log in setViewOnGetSelectedCategoryList.
     */
    boolean isCategoryFromFilter = false;
    /**
     * Crop list serialized by createJsonForFilterCrops when a crop filter is active.
     */
    ArrayList<MandiCrops> addFilterCropArrayList = new ArrayList<>();
    /**
     * Sent as "FilterByCropId"; with isFilterApplied it picks the crop payload in
     * getInitialValueFromServer.
     */
    boolean isFilterByCropIdApplied = false;
    /**
     * Together with isFilterApplied it picks addFilterCategoryModelArrayList as the payload, and
     * it takes priority over the crop filter.
     */
    boolean isFilterCategoryApplied = false;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest locationRequest;
    /**
     * The request and callback are rebuilt by createLocationRequest on every start and set to null
     * by stopLocationUpdates.
     */
    private LocationCallback locationCallback;
    /**
     * Static reference to the most recent fragment whose onCreateView ran. It is exposed through
     * getInstance.
     */
    private static DashBoardFragmentGrowMandiSeller instance;
    boolean IsGPSEnabled = false;
    /**
     * Built by getCompleteAddressString from the geocoded address's own coordinates, as latitude
     * and longitude joined by "-".
     */
    String geoCoordinates;
    /**
     * The raw fix in the same "latitude-longitude" form; for example 18.5 and 73.8 give
     * "18.5-73.8".
     */
    String updatedGeoCoordinates;
    String geoAddress = "";
    LinearLayout llSellProducts, llCheckMandiRates, llMyActivity, llMyAccount;
    String[] names;
    private TextView[] dots;
    /**
     * Holds one layout, so addBottomDots builds exactly one dot.
     */
    private int[] layouts;
    private BannerImageSliderAdapter imageSliderAdapter;
    /**
     * Starts at 0 and becomes 1 when a sold-products request is sent or a sold-products response
     * arrives. While it is 0, an empty first product response falls back to the sold list, and
     * getProductListSold only sends while it is 0.
     */
    int x = 0;

    /**
     * Requested update interval of 5 000 ms.
     */
    private static final long INTERVAL = 1000L * 5;
    /**
     * Fastest update interval of 20 000 ms.
     */
    private static final long FASTEST_INTERVAL = 1000L * 20;

    /**
     * Static flag, reset to false every time init runs.
     */
    public static boolean isBackNAvigationAllowed;
    String from;
    StockListModel model;
    RelativeLayout rel_loading;
    /**
     * Receives "Type" and "mobileNumber" from the activity intent in onResume.
     */
    Bundle bundle;
    Context context;
    ImageView img_sort, img_banner;
    EditText et_enquiry, et_email, et_mobiledialog;
    /**
     * Created once in onCreateView and reused; openEnquiryDialog looks up its child views and
     * rebinds its buttons on every opening.
     */
    Dialog enquiryDialog;
    TextView txtempty_view, txtProductname;
    RecyclerView recyclerViewSeeds;
    CardView cardImage2;
    SliderView imageSliderView;
    ArrayList<CategoryModelList> addFilterCategoryModelArrayList = new ArrayList<>();
    NestedScrollView nestedScrollView;

    /**
     * Returns the fragment last created through onCreateView, or null if none has been created
     * yet.
     */
    public static DashBoardFragmentGrowMandiSeller getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View mView = inflater.inflate(R.layout.fragment_dashboard_growmandiseller, container, false);

        init(mView);

        context = getActivity();
        // Published here so getInstance callers reach this fragment once its view exists.
        instance = this;
        names = new String[]{getString(R.string.offersdemo), getString(R.string.mandinews)};

        // Keeps the soft keyboard hidden when the dashboard appears, even though the enquiry
        // dialog has text fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Initialize view models
        mandiListPresenter = new MandiListPresenter(this);
        // The presenter gets this fragment as its View.
        model = new StockListModel();
        from = Preferences.get(context, "isFrom");
        // Clears the search-result flag so scroll paging and the category callback may load
        // products again.
        Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);
        enquiryDialog = new Dialog(context);
        // The layout is set once here; openEnquiryDialog only finds views inside it.
        enquiryDialog.setContentView(R.layout.popup_product_enquiry);
        productModelArrayList = new ArrayList<>();
        productModelArrayList.clear();

        return mView;
    }

    /**
     * Replaces the slider's adapter with one built on the given banners; a null list leaves the
     * current slider content unchanged.
     */
    private void setSliderViews(ArrayList<BannerImageModel> getImageSliderList) {

        if (getImageSliderList != null) {
            imageSliderAdapter = new BannerImageSliderAdapter(context, getImageSliderList);
            imageSliderView.setSliderAdapter(imageSliderAdapter);
        }
    }

    /**
     * Finds the dashboard views, configures the banner slider and list, and attaches the tile
     * click handlers. It runs from onCreateView before the fragment's context field is assigned.
     */
    public void init(@NonNull View view) {
        bundle = new Bundle();
        imageSliderView = view.findViewById(R.id.imageSlider);
        cardImage2 = view.findViewById(R.id.cardImage2);


        imageSliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        imageSliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        imageSliderView.setIndicatorSelectedColor(Color.WHITE);
        imageSliderView.setIndicatorUnselectedColor(Color.GRAY);
        // Each banner stays 4 seconds; auto-cycling runs back and forth rather than wrapping
        // around.
        imageSliderView.setScrollTimeInSec(4);
        imageSliderView.startAutoCycle();

        nestedScrollView = view.findViewById(R.id.nested_scrollview);
        recyclerViewSeeds = view.findViewById(R.id.recyclerViewSeeds);
        // Nested scrolling is switched off again in setSellerProductsToView, once data arrives.
        recyclerViewSeeds.setNestedScrollingEnabled(true);
        img_sort = view.findViewById(R.id.img_sort);
        img_banner = view.findViewById(R.id.img_banner);
        txtempty_view = view.findViewById(R.id.txtempty_view);
        rel_loading = view.findViewById(R.id.rel_loading);
        llSellProducts = view.findViewById(R.id.llSellProducts);
        llCheckMandiRates = view.findViewById(R.id.llCheckMandiRates);
        llMyActivity = view.findViewById(R.id.llMyActivity);
        llMyAccount = view.findViewById(R.id.llMyAccount);


        layouts = new int[]{R.layout.offer_layout};
        // With a single layout this builds one dot, colored active for page 0.
        addBottomDots(0);
        img_sort.setOnClickListener(this);
        pbLoading = view.findViewById(R.id.pb_loading);
        mManager = new LinearLayoutManager(context);
        recyclerViewSeeds.setLayoutManager(mManager);
        txtempty_view.setVisibility(View.GONE);
        isBackNAvigationAllowed = false;

        // The route depends on the stored user type: an empty type does nothing, a type containing
        // the seller string selects tab 1, and any other type selects tab 0. Because contains is
        // used, a type string that includes the seller word anywhere also counts as a seller.
        llSellProducts.setOnClickListener(v -> {

            AppAnalytics.getInstance().sendEvent(getActivity().getApplicationContext(), "Sell Products Click Farmer");
            if (!Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()) {
                if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.seller))) {
                    ((GrowMandiHomeActivity) Objects.requireNonNull(getActivity())).setTabBarSelection(1);

                } else {
                    ((GrowMandiHomeActivity) Objects.requireNonNull(getActivity())).setTabBarSelection(0);
                }
            }
        });

        // Same user-type routing as the sell tile, but sellers go to tab 2.
        llCheckMandiRates.setOnClickListener(v -> {

            AppAnalytics.getInstance().sendEvent(getActivity().getApplicationContext(), "Mandi Rates Click Farmer");

            if (!Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()) {
                if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.seller))) {
                    ((GrowMandiHomeActivity) Objects.requireNonNull(getActivity())).setTabBarSelection(2);

                } else {
                    ((GrowMandiHomeActivity) Objects.requireNonNull(getActivity())).setTabBarSelection(0);
                }
            }
        });

        llMyActivity.setOnClickListener(v -> {
            AppAnalytics.getInstance().sendEvent(getActivity().getApplicationContext(), "My Activity Click Farmer");
            Intent intent = new Intent(context, TransactionActivity.class);
            // Marks the transactions screen as opened from the home dashboard.
            intent.putExtra("isFromHome", true);
            context.startActivity(intent);
        });

        llMyAccount.setOnClickListener(v -> {

            AppAnalytics.getInstance().sendEvent(getActivity().getApplicationContext(), "My Account Click Farmer");
            Intent intent = new Intent(context, MyAccountActivity.class);
            context.startActivity(intent);
        });
    }

    /**
     * Builds one bullet TextView per entry in layouts. Every dot first gets the inactive color at
     * index currentPage, then the dot at currentPage gets the active color at that index.
     * currentPage must be a valid index into both color arrays and, when any dots exist, into
     * dots.
     */
    private void addBottomDots(int currentPage) {

        dots = new TextView[layouts.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getContext());
            // The HTML entity renders a bullet character.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(20);
            dots[i].setTextColor(colorsInactive[currentPage]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * Each of the four sort items clears the list and requests offset 0 with SortProduct true and
     * exactly one ordering flag set. item1 sets RecentProduct, item2 OldProduct, item3
     * RecentAvailability and item4 OldAvailability. pageIndex is not reset here, so after
     * scrolling the response is appended to the just-cleared list instead of rebuilding the
     * adapter.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.item1:

                if (productModelArrayList != null)
                    productModelArrayList.clear();
                getInitialValueFromServer(0, true, true, false, false, false);
                break;

            case R.id.item2:

                if (productModelArrayList != null)
                    productModelArrayList.clear();
                getInitialValueFromServer(0, true, false, true, false, false);
                break;

            case R.id.item3:

                if (productModelArrayList != null)
                    productModelArrayList.clear();
                getInitialValueFromServer(0, true, false, false, true, false);
                break;

            case R.id.item4:

                if (productModelArrayList != null)
                    productModelArrayList.clear();
                getInitialValueFromServer(0, true, false, false, false, true);
                break;

        }
        // Returning false leaves the event unconsumed by this listener.
        return false;
    }

    /**
     * Requests the full category list for the stored mobile number; offline, it only shows a
     * no-connection alert.
     */
    public void getCategoryList() {

        if (NetworkUtils.isNetworkAvailable(context)) {
            mandiListPresenter.requestCategoryList(context, Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), getActivity());
        }
    }

    /**
     * Starts the buyer path of onResume. The response lands in setViewOnGetSelectedCategoryList,
     * which loads the products.
     */
    public void getSelectedCategoryList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            mandiListPresenter.requestSelectedCategoryList(context, Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), getActivity());
        }
    }

    public void getBannerImage() {

        if (NetworkUtils.isNetworkAvailable(context)) {
            // "HomePage" selects which banner set the server returns; the result arrives in
            // setViewAfterBannerImage.
            mandiListPresenter.requestBannerImage(context, "HomePage");
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), getActivity());
        }
    }

    /**
     * Runs on every return to the dashboard. It logs the page view, may start a location fix,
     * handles notification extras, reloads banners, reloads page 0 of the products, and reinstalls
     * the scroll listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppAnalytics.getInstance().sendPageView(getActivity().getApplicationContext(), "Home page_farmers");

        // Location is only requested when Preferences reports it is due; onLocationUpdated() below
        // stores the time of the last update.
        if (Preferences.shouldUpdateLocation(context)) {
            startFusedLocationService();
        }
        Intent intent = getActivity().getIntent();
        String mobileType = intent.getStringExtra("Type");
        String mobileNumber = intent.getStringExtra("MobileNumber");
        // Both intent extras must be present and non-empty before any notification routing
        // happens.
        if (mobileType != null && mobileType.length() > 0 && mobileNumber != null && mobileNumber.length() > 0) {
            Log.d("info::Home: ", mobileType);
            try {
                bundle.putString("Type", mobileType);
                bundle.putString("mobileNumber", mobileNumber);
                // Acts only on a pending notification flag and only for the "seller" type
                // (case-insensitive). The flag is cleared before navigating, so a later resume
                // with the same intent does not navigate again.
                if (Preferences.getBool(context, Constants.IS_FROM_NOTIFICATION)) {
                    if (mobileType.equalsIgnoreCase("seller")) {
                        if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.seller))) {
                            Preferences.saveBool(context, Constants.IS_FROM_NOTIFICATION, false);
                            ((GrowMandiHomeActivity) Objects.requireNonNull(getActivity())).setTabBarSelection(1);
                        } else {
                            Preferences.saveBool(context, Constants.IS_FROM_NOTIFICATION, false);
                            // Users whose type lacks the seller string are sent to
                            // SellMyProduceActivity instead of a tab.
                            startActivity(new Intent(getActivity(), SellMyProduceActivity.class));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Info Exception: ", "noti:: " + e.getMessage());
            }
        }
        getBannerImage();

        // An empty user type loads no products here.
        if (!Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()) {
            if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))) {
                // Buyers load their selected categories first, and that callback requests page 0.
                // Everyone else requests page 0 at once, with whatever addCategoryModelArrayList
                // holds, which is empty on the first load.
                pageIndex = 0;
                getSelectedCategoryList();

            } else {
                pageIndex = 0;
                getInitialValueFromServer(0, false, false, false
                        , false, false);
            }
        }


        // A new listener is set on each resume and replaces the previous one, so only one is
        // active.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // on scroll change we are checking when users scroll as bottom.
            View view = v.findViewById(R.id.recyclerViewSeeds);

            if (view != null) {
                // Fires only while scrolling down and once the scroll position reaches the list's
                // height minus the scroll view's height. For example, a 3000 px list in a 1200 px
                // viewport triggers at scrollY 1800 or more.
                if (scrollY >= (view.getMeasuredHeight() - v.getMeasuredHeight())
                        && scrollY > oldScrollY) {
                    int visibleItemCount = mManager.getChildCount();
                    int totalItemCount = mManager.getItemCount();
                    int pastVisibleItem = mManager.findFirstVisibleItemPosition();

                    if (!isLoading) {
                        // Loads the next page when the last loaded row is visible. For example,
                        // first visible 4 plus 2 visible rows against 6 total gives 6 >= 6. The
                        // check pastVisibleItem >= 0 skips the NO_POSITION case.
                        if ((visibleItemCount + pastVisibleItem) >= totalItemCount && pastVisibleItem >= 0) {
                            // Paging is skipped while a filter is active or while results come
                            // from a search, since those lists are not paged through this offset.
                            if (!isFilterApplied && !Preferences.getBool(context, Preferences.IS_FROM_SEARCH_RESULT)) {
                                isLoading = true;
                                isScroll = true;
                                // Advances the offset by one page of 6 rows before requesting it;
                                // onResponseFailure subtracts 6 again if the request fails.
                                pageIndex = pageIndex + 6;
                                getInitialValueFromServer(pageIndex, false,
                                        false, false, false, false);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds a high-accuracy request and a callback that forwards the first location of each
     * result to onLocationUpdated(Location).
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onLocationUpdated(locationResult.getLocations().get(0));
            }
        };
    }

    /**
     * Checks the device location settings for the new request. On success it starts updates. If
     * the settings can be fixed by the user, it shows the system resolution dialog with request
     * code 5000, which reports back to the activity. Any other failure, and any exception while
     * setting up, ends the attempt without updates.
     */
    private synchronized void startFusedLocationService() {
        try {
            createLocationRequest();
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            Task<LocationSettingsResponse> result =
                    LocationServices.getSettingsClient(context).checkLocationSettings(builder.build());

            result.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (e instanceof ResolvableApiException) {
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(getActivity(), 5000);
                        } catch (IntentSender.SendIntentException sendEx) {
                        }
                    }
                }
            });
            result.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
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
     * Returns without asking for permission when neither fine nor coarse location is granted; one
     * of the two is enough. Updates arrive on the main looper, so the callback runs on the UI
     * thread.
     */
    private void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Location permission not granted
            return;
        }

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * Removes updates only when all three objects exist, and always clears the request and
     * callback afterwards. A second call is therefore harmless, and a new start must build them
     * again.
     */
    public void stopLocationUpdates() {
        try {
            if (fusedLocationProviderClient != null && locationRequest != null && locationCallback != null)
                fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        } catch (Exception e) {
            Log.e(TAG, "Error occurred in stopFusedAPI", e);
        } finally {
            locationRequest = null;
            locationCallback = null;
        }
    }

    /**
     * Asks the platform Geocoder for one address at the fix and returns its first address line. As
     * a side effect it sets geoCoordinates from the address's coordinates. An empty result list,
     * or any geocoder exception, is caught; the method then returns "" and geoCoordinates keeps
     * its earlier value.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                strAdd = returnedAddress.getAddressLine(0);
                geoCoordinates = (((returnedAddress.getLatitude()) + "-" + (returnedAddress.getLongitude())));
            }
        } catch (Exception e) {
            Log.w("My", "Cannot get Address!");
        }
        return strAdd;
    }

    /**
     * Turns the first usable fix into a location upload. Null fixes and the exact 0,0 fix are
     * ignored.
     */
    private void onLocationUpdated(Location location) {
        if (location == null) {
            return;
        }
        try {
            if (location.getLatitude() != 0.0 || location.getLongitude() != 0.0) {
                // Set latitude and longitude here
                stopLocationUpdates();
                // Coordinates are stored as decimal strings under "Latitude" and "Longitude".
                Preferences.save(context, "Latitude", String.valueOf(location.getLatitude()));
                Preferences.save(context, "Longitude", String.valueOf(location.getLongitude()));
                updatedGeoCoordinates = (((location.getLatitude()) + "-" + (location.getLongitude())));
                geoAddress = getCompleteAddressString(location.getLatitude(), location.getLongitude());
                JsonObject locationJson = new JsonObject();
                locationJson.addProperty("mobile_number", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
                // If geocoding has never succeeded, geoCoordinates is null and Gson writes this
                // property as JSON null.
                locationJson.addProperty("geo_coordinate", geoCoordinates);
                locationJson.addProperty("Updated_geo_coordinate", updatedGeoCoordinates);
                locationJson.addProperty("geo_address", geoAddress);

                mandiListPresenter.sendLocation(context, locationJson);


            }
        } catch (Exception e) {
            // Any failure while storing, geocoding or sending is only logged.
            Log.d(TAG, "onLocationChanged: " + e.toString());
        }
    }

    // Json object for crops //
    public JsonObject createJson(ArrayList<CategoryModelList> addCategoryModelArrayList) {

        JsonArray jsonArray = new JsonArray();
        JsonObject object = new JsonObject();
        for (int i = 0; i < addCategoryModelArrayList.size(); i++) {
            JsonObject productObject = new JsonObject();
            productObject.addProperty("CategoryName", addCategoryModelArrayList.get(i).getCategoryName());
            productObject.addProperty("SCategoryId", addCategoryModelArrayList.get(i).getCategoryId());
            productObject.addProperty("FCropId", addCategoryModelArrayList.get(i).getCropId());

            jsonArray.add(productObject);
        }
        object.add("Table1", jsonArray);
        return object;
    }

    /**
     * Same {"Table1":[...]} shape as createJson, but built from crops, with CategoryName taken
     * from the English category name.
     */
    public JsonObject createJsonForFilterCrops(ArrayList<MandiCrops> addFilterCropArrayList) {

        JsonArray jsonArray = new JsonArray();
        JsonObject object = new JsonObject();

        for (int i = 0; i < addFilterCropArrayList.size(); i++) {

            JsonObject productObject = new JsonObject();
            productObject.addProperty("CategoryName", addFilterCropArrayList.get(i).getEnCategoryName());
            productObject.addProperty("SCategoryId", addFilterCropArrayList.get(i).getCategoryId());
            productObject.addProperty("FCropId", addFilterCropArrayList.get(i).getCropId());

            jsonArray.add(productObject);
        }
        object.add("Table1", jsonArray);
        return object;
    }

    /**
     * Builds and sends the seller product request for the given row offset and sort flags.
     * Offline, it instead shows the no-connection text in the empty view and hides the list.
     */
    public void getInitialValueFromServer(int pageCount, boolean isSortProduct, boolean isRecentProduct, boolean isOldProduct
            , boolean isRecentAvailability, boolean isOldAvailability) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            String cultureVal = Preferences.get(context, "lang");

            // The stored language code is capitalised for the "culture" field, so "hi" becomes
            // "Hi". Codes other than en, hi, mr and te are sent unchanged.
            if (cultureVal.equalsIgnoreCase("en")) {
                cultureVal = "En";
            } else if (cultureVal.equalsIgnoreCase("hi")) {
                cultureVal = "Hi";
            } else if (cultureVal.equalsIgnoreCase("mr")) {
                cultureVal = "Mr";
            } else if (cultureVal.equalsIgnoreCase("te")) {
                cultureVal = "Te";
            }

            JsonObject filterJsonObject;
            // Payload priority: an active category filter, then an active crop filter, then the
            // selected categories.
            if (isFilterApplied && isFilterCategoryApplied) {
                filterJsonObject = createJson(addFilterCategoryModelArrayList);
            } else if (isFilterApplied && isFilterByCropIdApplied) {
                filterJsonObject = createJsonForFilterCrops(addFilterCropArrayList);
            } else {
                filterJsonObject = createJson(addCategoryModelArrayList);
            }
            // Every request clears the search-result flag, so later scroll paging is allowed
            // again.
            Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);
            JsonObject productRequestObject = new JsonObject();
            // The request always sends IsFilterApplied and IsAllActiveProducts as true and empty
            // Latitude and Longitude; only the payload choice depends on the fragment's filter
            // state.
            productRequestObject.addProperty("IsFilterApplied", true);
            productRequestObject.addProperty("FilterByCropId", isFilterByCropIdApplied);
            productRequestObject.addProperty("MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            productRequestObject.addProperty("IsAllActiveProducts", true);
            productRequestObject.addProperty("Latitude", "");
            productRequestObject.addProperty("Longitude", "");
            productRequestObject.addProperty("counter", pageCount);
            productRequestObject.addProperty("SortProduct", isSortProduct);
            productRequestObject.addProperty("RecentProduct", isRecentProduct);
            productRequestObject.addProperty("OldProduct", isOldProduct);
            productRequestObject.addProperty("RecentAvailability", isRecentAvailability);
            productRequestObject.addProperty("OldAvailability", isOldAvailability);
            productRequestObject.addProperty("culture", cultureVal);

            productRequestObject.add("csvfile", filterJsonObject);
            recyclerViewSeeds.setVisibility(View.VISIBLE);
            // The response returns in setSellerProductsToView, or in onResponseFailure on error.
            mandiListPresenter.requestSellerProducts(context, productRequestObject);
        } else {
            rel_loading.setVisibility(View.GONE);
            txtempty_view.setVisibility(View.VISIBLE);
            txtempty_view.setText(getString(R.string.No_internet_connection));
            recyclerViewSeeds.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the same request as getInitialValueFromServer, but for sold products. Its payload is
     * the crop filter whenever isFilterApplied is true, and the selected categories otherwise.
     */
    public void getProductListSold(int pageCount, boolean isSortProduct, boolean isRecentProduct, boolean isOldProduct
            , boolean isRecentAvailability, boolean isOldAvailability) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            String cultureVal = Preferences.get(context, "lang");

            if (cultureVal.equalsIgnoreCase("en")) {
                cultureVal = "En";
            } else if (cultureVal.equalsIgnoreCase("hi")) {
                cultureVal = "Hi";
            } else if (cultureVal.equalsIgnoreCase("mr")) {
                cultureVal = "Mr";
            } else if (cultureVal.equalsIgnoreCase("te")) {
                cultureVal = "Te";
            }

            JsonObject filterJsonObject;
            if (isFilterApplied) {
                filterJsonObject = createJsonForFilterCrops(addFilterCropArrayList);
            } else {
                filterJsonObject = createJson(addCategoryModelArrayList);
            }
            Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);
            JsonObject productRequestObject = new JsonObject();
            productRequestObject.addProperty("IsFilterApplied", true);
            productRequestObject.addProperty("FilterByCropId", isFilterByCropIdApplied);
            productRequestObject.addProperty("MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            productRequestObject.addProperty("IsAllActiveProducts", true);
            productRequestObject.addProperty("Latitude", "");
            productRequestObject.addProperty("Longitude", "");
            productRequestObject.addProperty("counter", pageCount);
            productRequestObject.addProperty("SortProduct", isSortProduct);
            productRequestObject.addProperty("RecentProduct", isRecentProduct);
            productRequestObject.addProperty("OldProduct", isOldProduct);
            productRequestObject.addProperty("RecentAvailability", isRecentAvailability);
            productRequestObject.addProperty("OldAvailability", isOldAvailability);
            productRequestObject.addProperty("culture", cultureVal);

            productRequestObject.add("csvfile", filterJsonObject);
            recyclerViewSeeds.setVisibility(View.VISIBLE);
            Log.d("soldProducts", " " + productRequestObject);
            // Sends only while x is 0 and sets x to 1 first, so later calls build the payload but
            // send nothing while x stays 1.
            if (x == 0) {
                x = 1;
                mandiListPresenter.requestSellerProductsSold(context, productRequestObject);
            }
        } else {
            rel_loading.setVisibility(View.GONE);
            txtempty_view.setVisibility(View.VISIBLE);
            txtempty_view.setText(getString(R.string.No_internet_connection));
            recyclerViewSeeds.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading overlay only for scroll pages (offset 6 or more); the first page shows
     * none.
     */
    @Override
    public void showProgress() {
        if (pageIndex >= 6)
            rel_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressMandiPrice() {

    }

    @Override
    public void hideProgress() {
        rel_loading.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressMandiPrice() {

    }

    @Override
    public void setCropsToView(List<MandiCrops> responseRetailer) {

    }

    @Override
    public void setFilterCropsToView(List<MandiCrops> responseRetailer) {

    }

    /**
     * Clears the paging guard and refreshes the adapter. The adapter already wraps the shared
     * productModelArrayList, so the appended rows appear without passing the argument on.
     */
    public void addNewProductData(ArrayList<DashBoardProducts> productModelArrayList) {
        isLoading = false;
        dashboardProductAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a seller product page. Non-empty results replace the list at offset 0 or are
     * appended at later offsets. An empty first response may fall back to the sold list, and a
     * null response shows the empty view.
     */
    @Override
    public void setSellerProductsToView(List<DashBoardProducts> responseProducts) {
        if (responseProducts != null) {
            if (responseProducts.size() > 0) {
                // A first page replaces the list and gets a new adapter; later pages append and
                // only notify the existing adapter.
                if (pageIndex == 0)
                    productModelArrayList.clear();
                productModelArrayList.addAll(responseProducts);

                if (pageIndex == 0) {
                    dashboardProductAdapter = new DashboardProductAdapter(productModelArrayList, context, this);
                    recyclerViewSeeds.setAdapter(dashboardProductAdapter);
                } else {
                    if (productModelArrayList != null && productModelArrayList.size() > 0)
                        addNewProductData(productModelArrayList);
                }
                // Nested scrolling is turned off so the outer NestedScrollView does the scrolling,
                // which the paging listener watches.
                ViewCompat.setNestedScrollingEnabled(recyclerViewSeeds, false);
                dashboardProductAdapter.notifyDataSetChanged();
                recyclerViewSeeds.setVisibility(View.VISIBLE);
                txtempty_view.setVisibility(View.GONE);

                // The analytics event carries the total rows now loaded. For example, a second
                // page of 6 after 6 reports 12, with isScroll "Yes" because the scroll listener
                // set the flag, which is cleared here.
                HashMap<String, Object> eventProperties = new HashMap<>();
                eventProperties.put("List of Product", productModelArrayList.size());
                if (isScroll) {
                    isScroll = false;
                    eventProperties.put("isScroll", "Yes");
                }
                AppAnalytics.getInstance().sendEventWithProperty(context,
                        "Products Added by other users/Sellers_Scroll",
                        eventProperties);
            } else {
                // With no filter and x still 0, an empty product response asks for page 0 of the
                // sold list instead of showing the empty view.
                if (!isFilterApplied && x == 0) {
                    getProductListSold(0, false, false, false
                            , false, false);
                } else {
                    // Otherwise, only an empty first page clears the list and shows the empty
                    // view; an empty later page leaves the loaded rows as they are.
                    if (pageIndex == 0) {
                        productModelArrayList.clear();
                        txtempty_view.setVisibility(View.VISIBLE);
                        recyclerViewSeeds.setVisibility(View.GONE);
                    }
                }

            }
        } else {
            txtempty_view.setVisibility(View.VISIBLE);
            recyclerViewSeeds.setVisibility(View.GONE);
        }
    }

    /**
     * Appends sold products to whatever the list holds, without clearing it, and sets x to 1 for
     * any non-null response. A first page builds a new adapter and a later page only notifies.
     */
    @Override
    public void setSellerProductsToViewSold(List<DashBoardProducts> responseProducts) {
        if (responseProducts != null) {
            x = 1;
            if (responseProducts.size() > 0) {
                productModelArrayList.addAll(responseProducts);

                if (pageIndex == 0) {
                    dashboardProductAdapter = new DashboardProductAdapter(productModelArrayList, context, this);
                    recyclerViewSeeds.setAdapter(dashboardProductAdapter);
                } else {
                    if (productModelArrayList != null && productModelArrayList.size() > 0)
                        addNewProductData(productModelArrayList);
                }
                txtempty_view.setVisibility(View.GONE);
                recyclerViewSeeds.setVisibility(View.VISIBLE);
            } else {
                if (pageIndex == 0) {
                    txtempty_view.setVisibility(View.VISIBLE);
                    recyclerViewSeeds.setVisibility(View.GONE);
                }
            }
        } else {
            txtempty_view.setVisibility(View.VISIBLE);
            recyclerViewSeeds.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVarietyToView(List<MandiVariety> responseRetailer) {

    }

    @Override
    public void setStateToView(List<StateModel> responseRetailer) {

    }

    @Override
    public void setDistrictToView(List<District> responseRetailer) {

    }

    @Override
    public void setTalukaToView(List<TalukaModel> responseRetailer) {

    }

    @Override
    public void setViewAfterCount(MessageUpdateModel resultVal) {

    }

    /**
     * Hides the dialog spinner and treats the reply as success only when its message exactly
     * equals the success text. Success closes the dialog and clears the enquiry and email fields;
     * anything else shows a generic warning. The dialog must have been opened first, because that
     * is where pbLoadingDialog and the fields are found.
     */
    @Override
    public void setViewAfterEnquirySubmit(MessageUpdateModel msgSuc) {
        String msg = msgSuc.getMessage();

        pbLoadingDialog.setVisibility(View.GONE);
        if (msg.equals("Enquiry Submitted successfully")) {
            enquiryDialog.dismiss();
            et_enquiry.setText("");
            et_email.setText("");
            Utils.showAlertDialog(context.getString(R.string.success), msg, context);
        } else {
            pbLoadingDialog.setVisibility(View.GONE);
            Utils.showAlertDialog(context.getString(R.string.warning), context.getString(R.string.somethingwentwrong), context);
        }
    }

    // For Banner images Set Views //
    @Override
    public void setViewAfterBannerImage(ArrayList<BannerImageModel> getImageSliderList) {
        if (getImageSliderList != null) {
            setSliderViews(getImageSliderList);
        }
    }

    @Override
    public void setViewOnGetCategoryList(List<AddCategoryModel> getCategoryList) {

    }

    @Override
    public void setDataToRecyclerView(ArrayList<Record> getSearchList) {

    }

    /**
     * Search results always replace the list, since it is cleared first, even when the response is
     * null or empty. They reuse the same first-page versus later-page adapter handling as the
     * other product callbacks.
     */
    @Override
    public void setBuyerProductsToViewSearch(List<DashBoardProducts> responseBuyerProducts) {
        productModelArrayList.clear();
        if (responseBuyerProducts != null) {
            if (responseBuyerProducts.size() > 0) {

                productModelArrayList.addAll(responseBuyerProducts);
                if (pageIndex == 0) {
                    dashboardProductAdapter = new DashboardProductAdapter(productModelArrayList, context, this);
                    recyclerViewSeeds.setAdapter(dashboardProductAdapter);
                } else {
                    if (productModelArrayList != null && productModelArrayList.size() > 0)
                        addNewProductData(productModelArrayList);
                }

                txtempty_view.setVisibility(View.GONE);
                recyclerViewSeeds.setVisibility(View.VISIBLE);
            } else {
                if (pageIndex == 0) {
                    txtempty_view.setVisibility(View.VISIBLE);
                    recyclerViewSeeds.setVisibility(View.GONE);

                }
            }
        } else {
            txtempty_view.setVisibility(View.VISIBLE);
            recyclerViewSeeds.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loading indicators and rolls back a pending scroll page, for example from 12 to 6,
     * so the next scroll requests the same offset again. Then it shows a generic error dialog.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {
        rel_loading.setVisibility(View.GONE);
        if (isLoading) {
            isLoading = false;
            pageIndex = pageIndex - 6;
        }
        if (pbLoadingDialog != null) {
            pbLoadingDialog.setVisibility(View.GONE);
        }
        // getResources throws when the fragment is no longer attached; the catch drops the dialog
        // in that case.
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            alertDialog.setTitle(getResources().getString(R.string.error));
            alertDialog.setMessage(getResources().getString(R.string.somethingwentwrong));
            alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    // For Selected category from Select Crop Screen //
    @Override
    public void setViewOnGetSelectedCategoryList(List<CategoryModelList> getSelectedCategoryList) {

        if (isCategoryFromFilter)
            Log.d("categoryModels: ", "selectedlist:: " + getSelectedCategoryList);

        if (getSelectedCategoryList != null && getSelectedCategoryList.size() > 0) {

            addCategoryModelArrayList.clear();
            addCategoryModelArrayList.addAll(getSelectedCategoryList);
            if (getSelectedCategoryList != null && getSelectedCategoryList.size() > 0) {
                // Ids are compared case-insensitively. Matches are set checked, but nothing is
                // unchecked, so earlier checks persist.
                for (int i = 0; i < categoryListForFilter.size(); i++) {
                    for (int j = 0; j < getSelectedCategoryList.size(); j++) {
                        if (getSelectedCategoryList.get(j).getCategoryId().equalsIgnoreCase(categoryListForFilter.get(i).getCategoryId())) {
                            categoryListForFilter.get(i).setChecked(true);
                        }
                    }
                }
            }
            if (!isFilterApplied && !Preferences.getBool(context, Preferences.IS_FROM_SEARCH_RESULT)) {
                getInitialValueFromServer(0, false, false, false,
                        false, false);
            }
        } else {
            startActivity(new Intent(context, CategoryMultiSelectActivity.class));
        }
    }

    @Override
    public void setCategoryToViewForFilter(List<CategoryModelList> getCategoryCRopsList) {

    }

    /**
     * Only the sort icon is handled; it opens the sort popup, whose choices go to onMenuItemClick.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_sort) {
            PopupMenu popup = new PopupMenu(getActivity(), view);
            popup.setOnMenuItemClickListener(this);
            popup.inflate(R.menu.popup_menu_sort);
            popup.show();
        }
    }


    /**
     * Binds the reused dialog to one product: it sets the title, pre-fills the stored mobile
     * number and shows the dialog. The send and cancel handlers are attached again on every
     * opening, so they use this productId. Any exception during setup is ignored.
     */
    public void openEnquiryDialog(int productId, String productName) {
        try {
            TextView lblheader;
            ImageView imageCancel;
            Button btnSendDailog;

            lblheader = enquiryDialog.findViewById(R.id.lblheader);
            txtProductname = enquiryDialog.findViewById(R.id.txtProductname);
            imageCancel = enquiryDialog.findViewById(R.id.imagecancel);
            et_enquiry = enquiryDialog.findViewById(R.id.et_enquiry);
            et_email = enquiryDialog.findViewById(R.id.et_email);
            et_mobiledialog = enquiryDialog.findViewById(R.id.et_mobile);
            btnSendDailog = enquiryDialog.findViewById(R.id.btnSendDailog);
            pbLoadingDialog = enquiryDialog.findViewById(R.id.pbLoadingDialog);
            txtProductname.setText(productName);
            enquiryDialog.setCancelable(true);
            enquiryDialog.show();

            // The field is filled after show(), from the stored number; the user may still edit it
            // before sending.
            et_mobiledialog.setText(Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            String mobileNumber = et_mobiledialog.getText().toString().trim();
            btnSendDailog.setOnClickListener(view -> {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Sends nothing until validationEnquiry passes. EmailId is always sent as "",
                    // even though an email field exists.
                    if (validationEnquiry()) {
                        JsonObject enquiryJson = new JsonObject();
                        enquiryJson.addProperty("AppCode", "GMANRD");
                        enquiryJson.addProperty("ProductId", productId);
                        enquiryJson.addProperty("Enquiry", et_enquiry.getText().toString());
                        enquiryJson.addProperty("EmailId", "");
                        enquiryJson.addProperty("MobileNumber", et_mobiledialog.getText().toString().trim());

                        mandiListPresenter.submitEnquiry(context, enquiryJson);
                        // The spinner stays visible until setViewAfterEnquirySubmit or
                        // onResponseFailure hides it.
                        pbLoadingDialog.setVisibility(View.VISIBLE);
                    }
                } else {
                    Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
                    pbLoadingDialog.setVisibility(View.GONE);
                }
            });

            // Cancelling hides the spinner and dismisses the dialog without clearing the typed
            // text.
            imageCancel.setOnClickListener(view -> {
                pbLoadingDialog.setVisibility(View.GONE);
                enquiryDialog.dismiss();
            });
        } catch (Exception e) {

        }
    }

    // Enquiry screen details validation //
    public boolean validationEnquiry() {
        if (et_enquiry.getText().length() == 0) {
            et_enquiry.requestFocus();
            et_enquiry.setError(getString(R.string.required));
            return false;
        } else if (et_mobiledialog.getText().length() != 10) {
            et_mobiledialog.requestFocus();
            et_mobiledialog.setError(getString(R.string.required));
            return false;
        }

        return true;
    }


    /**
     * Stores the current time in epoch milliseconds under the last-location-updated key.
     */
    @Override
    public void onLocationUpdated() {
        Preferences.saveLong(context, Preferences.KEY_LAST_LOCATION_UPDATED_DATE, new Date().getTime());
    }

    /**
     * Set to true by the scroll listener before a page request; setSellerProductsToView reports it
     * in analytics and clears it.
     */
    private boolean isScroll;

    /**
     * Called by the adapter for a product row; only the id and name are passed on to the dialog.
     */
    @Override
    public void onEnquiry(int productId, int pos, String productName) {
        openEnquiryDialog(productId, productName);
    }
}
