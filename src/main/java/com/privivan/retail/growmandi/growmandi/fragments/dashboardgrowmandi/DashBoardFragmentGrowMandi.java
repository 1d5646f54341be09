/*
 * Drives the home dashboard for mandi users: it inflates the layout, wires the action tiles to
 * tabs and activities, runs a banner slider and a timed bottom pager, and shows seller and product
 * counts. Each onResume sends two count requests and a banner request through MandiListPresenter,
 * and the answers come back through the View callbacks setViewAfterCount and
 * setViewAfterBannerImage. When Preferences asks for it, the fragment checks location settings,
 * takes one fused location fix, reverse-geocodes it and sends it to the presenter, then stops
 * updates; onPause stops them as well. Notification extras on the host activity's intent are read
 * on resume to switch tabs or open the sell screen.
 */
package com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.developer.kalert.KAlertDialog;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.adapters.BannerImageSliderAdapter;
import com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry.CartFragmentFromRequestAndEnquiryView;
import com.privivan.retail.growmandi.growmandi.model.AddCategoryModel;
import com.privivan.retail.growmandi.growmandi.model.BannerImageModel;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.DashBoardProducts;
import com.privivan.retail.growmandi.growmandi.model.ImagetextModel;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.Record;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.MandiNewsGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.OffersGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.SellMyProduceActivity;
import com.privivan.retail.growmandi.growmandi.view.categorybuyer.SelectCategoryBuyerActivity;
import com.privivan.retail.growmandi.growmandi.view.transactions.TransactionActivity;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Constants;
import com.privivan.retail.growmandi.growonline.utils.DepthPageTransformer;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragment and presenter view in one; most View callbacks are left empty here, and only counts,
 * banners, progress and the location-saved callback change the screen.
 */
public class DashBoardFragmentGrowMandi extends Fragment implements MandiListPresenterViewModel.View {
    Context context;
    /**
     * Coordinates of the geocoded address, written as "lat-long" by getCompleteAddressString;
     * updatedGeoCoordinates holds the raw fix in the same format.
     */
    String geoCoordinates;
    String geoAddress = "";
    String TAG = "";
    String updatedGeoCoordinates;
    FragmentManager fragmentManager;
    /**
     * Receives the notification type and mobile number in onResume.
     */
    Bundle b;
    Fragment mFragment;
    KAlertDialog pDialog;
    LinearLayout llEnquiry, llBuyProducts, llSellProducts, llCheckMandiRates, llMyActivity;
    CardView cardImage2;
    TextView txtNoOfProducts, txtNoOfSellers, lblcountMandiprice, txtYourProgress, lblYourProgress;
    MandiListPresenter mandiListPresenter;
    LinearLayoutManager mManager;
    List<Record> recordListData;
    /**
     * Update interval in milliseconds for the fused location request; FASTEST_INTERVAL is passed
     * as the fastest interval in the same unit.
     */
    private static final long INTERVAL = 5000;
    private static final long FASTEST_INTERVAL = 20000;
    /**
     * Set to the fragment whose view was created most recently, so getInstance returns null until
     * onCreateView has run once.
     */
    private static DashBoardFragmentGrowMandi instance;
    ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private int[] layouts;
    RelativeLayout rel_loading;
    Timer timer;
    String[] names;
    private BannerImageSliderAdapter imageSliderAdapter;
    int[] intArray = {R.drawable.offer, R.drawable.marketphoto};
    /**
     * Pager index shared by the auto-pager runnable and the page change listener; both run on the
     * main thread.
     */
    int currentPage = 0;
    private ProgressBar pbLoading;
    private boolean isLoading = false;
    private ImageView imagecancel;
    private EndlessRecyclerViewScrollListener scrollListener;
    Fragment fragment = null;
    ImageView img_banner;
    private View footer;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    SliderView imageSliderView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so no layout params from the container are
        // applied to the root view.
        View view = inflater.inflate(R.layout.fragment_dashboard_growmandi, null, false);
        context = getActivity();
        // init runs before names is filled; prepareData reads names, so it must only be called
        // after onCreateView returns.
        init(view);
        recordListData = new ArrayList<>();
        // Publishes this fragment for getInstance once the view and presenter fields are being set
        // up.
        instance = this;
        names = new String[]{getString(R.string.offersdemo),getString(R.string.mandinews)};
        this.getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The presenter reports back through this fragment's View methods, so it is created after
        // init has found every view those callbacks touch.
        mandiListPresenter = new MandiListPresenter(this);
        // Starts the timer that flips the bottom pager; onDestroyView cancels it.
        setupAutoPager();
        return view;
    }

    /**
     * Returns the static instance; callers must handle null before the first onCreateView, and
     * after a new view it points to the newest fragment.
     */
    public static DashBoardFragmentGrowMandi getInstance() {
        return instance;
    }


    // builds the list of images and names for the slider banner
    private ArrayList<ImagetextModel> prepareData() {
        ArrayList<ImagetextModel> sliderData = new ArrayList<>();
        // The loop is bounded by names, so intArray needs at least as many entries; both hold two
        // here, giving two slider items.
        for (int i = 0; i < names.length; i++) {
            ImagetextModel sliderData1 = new ImagetextModel();
            sliderData1.setName(names[i]);
            sliderData1.setImg(intArray[i]);
            sliderData.add(sliderData1);
        }
        return sliderData;
    }

    /**
     * A null list leaves the slider's current adapter in place; a non-null list always replaces it
     * with a new adapter.
     */
    private void setSliderViews(ArrayList<BannerImageModel> sliderData) {
        if (sliderData != null) {
            imageSliderAdapter = new BannerImageSliderAdapter(context, sliderData);
            imageSliderView.setSliderAdapter(imageSliderAdapter);

        }
    }

    /**
     * Finds views, configures the slider and pager, applies the user-type visibility rule and
     * attaches every tile click handler; it needs context and the activity, so it runs inside
     * onCreateView.
     */
    public void init(View view) {
        // Non-cancelable progress dialog shared by showProgress and hideProgress for all presenter
        // requests.
        pDialog = new KAlertDialog(context, KAlertDialog.PROGRESS_TYPE)
                .setTitleText(getString(R.string.loading));
        pDialog.setCancelable(false);
        img_banner = view.findViewById(R.id.img_banner);
        imageSliderView = view.findViewById(R.id.imageSlider);
        cardImage2 = view.findViewById(R.id.cardImage2);
        fragmentManager = getActivity().getSupportFragmentManager();
        b = new Bundle();
        mFragment = new CartFragmentFromRequestAndEnquiryView();
        imageSliderView.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation
        imageSliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        imageSliderView.setIndicatorSelectedColor(Color.WHITE);
        imageSliderView.setIndicatorUnselectedColor(Color.GRAY);
        // Auto-cycling moves the slider every 4 seconds, back and forth across the banner list set
        // later by setSliderViews.
        imageSliderView.setScrollTimeInSec(4); //set scroll delay in seconds :
        imageSliderView.startAutoCycle();
        txtNoOfProducts = view.findViewById(R.id.txtNoOfProducts);
        txtNoOfSellers = view.findViewById(R.id.txtNoOfSellers);
        viewPager = view.findViewById(R.id.viewPager);
        rel_loading = view.findViewById(R.id.rel_loading);
        llEnquiry = view.findViewById(R.id.llEnquiry);
        llBuyProducts = view.findViewById(R.id.llBuyProducts);
        llSellProducts = view.findViewById(R.id.llSellProducts);
        llCheckMandiRates = view.findViewById(R.id.llCheckMandiRates);
        llMyActivity = view.findViewById(R.id.llMyActivity);
        // Only one page layout is registered, and MyViewPagerAdapter.getCount follows this array's
        // length.
        layouts = new int[]{
                R.layout.offer_layout
        };

        viewPager.setPageTransformer(true, new DepthPageTransformer());
        pbLoading = view.findViewById(R.id.pb_loading);
        mManager = new LinearLayoutManager(context);
        new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        /*bottom pager */
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        // The listener keeps currentPage in step with swipes so the auto-pager continues from the
        // page the user chose.
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);



        // With no stored user type the tile keeps its layout visibility; a stored type containing
        // farmer but not buyer hides the buy tile, any other type shows it.
        if (!Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).isEmpty()) {
            if (!Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.buyer))
                    && Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.farmer))) {
                // INVISIBLE keeps the tile's space, so the other tiles keep their positions.
                llBuyProducts.setVisibility(View.INVISIBLE);
            } else {
                llBuyProducts.setVisibility(View.VISIBLE);
            }
        }
        // Buy and mandi-rate tiles switch tabs on the host activity, which must be a
        // GrowMandiHomeActivity or the cast fails.
        llBuyProducts.setOnClickListener(v -> {
            AppAnalytics.getInstance().sendEvent(getActivity().getApplicationContext(), "Buy Products Click Buyer");
            ((GrowMandiHomeActivity) Objects.requireNonNull(getActivity())).setTabBarSelection(1);

        });
        llCheckMandiRates.setOnClickListener(v -> {
            AppAnalytics.getInstance().sendEvent(getActivity().getApplicationContext(), "Mandi Rates Click Buyer");
            ((GrowMandiHomeActivity) Objects.requireNonNull(getActivity())).setTabBarSelection(2);

        });
        llSellProducts.setOnClickListener(v -> {
            AppAnalytics.getInstance().sendEvent(getActivity().getApplicationContext(), "Sell Products Click Buyer");
            Intent intent = new Intent(context, SellMyProduceActivity.class);
            context.startActivity(intent);
        });

        llEnquiry.setOnClickListener(v -> {
            AppAnalytics.getInstance().sendEvent(getActivity().getApplicationContext(), "Enquiry Click Buyer");
            // CLEAR_TOP brings back an existing category screen in the task instead of stacking a
            // new one, and isFromHome tells that screen where it was opened from.
            Intent intent = new Intent(getActivity(), SelectCategoryBuyerActivity.class);
            intent.putExtra("isFromHome", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        llMyActivity.setOnClickListener(v -> {
            AppAnalytics.getInstance().sendEvent(getActivity().getApplicationContext(), "My Activity Click Buyer");
            Intent intent = new Intent(context, TransactionActivity.class);
            intent.putExtra("isFromHome", true);
            context.startActivity(intent);
        });

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window token comes from getView, which is non-null here because onCreateView
        // returned the view before this callback.
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

    }

    // auto-scrolls the bottom pager
    private void setupAutoPager() {
        // The Handler is created on the main thread during onCreateView, so the posted runnable
        // can safely touch the ViewPager.
        final Handler handler = new Handler();
        final Runnable Update = () -> {


            // Flips between index 0 and index 1 on every tick: from 0 it shows 0 and moves
            // currentPage to 1, from anything else it asks for index 1 and resets currentPage to
            // 0.
            if (currentPage == 0) {
                viewPager.setCurrentItem(currentPage, true);
                currentPage++;
            } else {
                viewPager.setCurrentItem(1, true);
                currentPage = 0;
            }


        };
        timer = new Timer(); // This will create a new Thread
        // The timer thread only posts to the handler; the first tick is after 1000 ms and later
        // ticks every 5000 ms until onDestroyView cancels the timer.
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 5000);

    }

    /**
     * Asks the presenter for banners tagged "HomePage"; the list arrives in
     * setViewAfterBannerImage, and with no network only an error alert is shown.
     */
    public void getBannerImage() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            mandiListPresenter.requestBannerImage(context, "HomePage");
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), getActivity());
        }
    }

    /**
     * Sends {"CountType": requestType}; the reply comes to setViewAfterCount, which uses the same
     * CountType value to decide which text view to fill.
     */
    public void getSellerAndProductCount(String requestType) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("CountType", requestType);
            mandiListPresenter.requestCount(context, jsonObject);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // screen view analytics
        AppAnalytics.getInstance().sendPageView(getActivity().getApplicationContext(), "Home page_buyers");
        // Location is refreshed only when Preferences reports it is due; onLocationUpdated()
        // stores the time of the last successful send.
        if (Preferences.shouldUpdateLocation(context))
            startFusedLocationService();
        Intent intent = getActivity().getIntent();

        // Both extras come from the host activity's intent, so the same values are read again on
        // every resume until the intent changes.
        String UserType = intent.getStringExtra("Type");
        String MobileNumber = intent.getStringExtra("MobileNumber");

        // Routing runs only when both extras are non-empty; otherwise the method goes straight to
        // the count and banner requests.
        if (UserType != null && UserType.length() > 0 && MobileNumber != null && MobileNumber.length() > 0) {
            Log.d("info::Home: ", UserType);
            try {
                b.putString("Type", UserType);
                b.putString("mobileNumber", MobileNumber);
                // A "cart" notification clears the flag first, so routing happens once, and then
                // selects tab 3.
                if (Preferences.getBool(context, Constants.IS_FROM_NOTIFICATION) && UserType.equalsIgnoreCase("cart")) {
                    Preferences.saveBool(context, Constants.IS_FROM_NOTIFICATION, false);
                    ((GrowMandiHomeActivity) Objects.requireNonNull(getActivity())).setTabBarSelection(3);
                }
                // The flag is read again here; after the cart branch has cleared it, this check is
                // false, and a type cannot be both cart and seller anyway.
                if (Preferences.getBool(context, Constants.IS_FROM_NOTIFICATION) && UserType.equalsIgnoreCase("seller")) {
                    // Users whose type includes seller go to tab 1. Other users open the sell
                    // screen. The flag is cleared in both cases.
                    if (Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE).contains(context.getString(R.string.seller))) {
                        Preferences.saveBool(context, Constants.IS_FROM_NOTIFICATION, false);
                        ((GrowMandiHomeActivity) Objects.requireNonNull(getActivity())).setTabBarSelection(1);
                    } else {
                        Preferences.saveBool(context, Constants.IS_FROM_NOTIFICATION, false);
                        startActivity(new Intent(getActivity(), SellMyProduceActivity.class));
                    }
                }

            } catch (Exception ee) {
                ee.printStackTrace();
                Log.d("Info Exception: ", "noti:: " + ee.getMessage());
            }
        }

        // Two separate count requests are sent, one per type; each reply updates only its own text
        // view.
        getSellerAndProductCount("Seller");
        getSellerAndProductCount("Product");
        getBannerImage();
    }

    @SuppressLint("MissingPermission")
    private void createLocationRequest() {

        // Builds a fresh request and callback each time, because stopLocationUpdates sets both
        // fields to null.
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        // The callback passes only the first location of each result on to onLocationUpdated.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onLocationUpdated(locationResult.getLocations().get(0));
            }
        };
    }

    /**
     * Checks location settings before requesting updates: success leads to startLocationUpdates, a
     * resolvable failure shows the system prompt with request code 5000, and other failures do
     * nothing.
     */
    private synchronized void startFusedLocationService() {
        try {

            // Must run first because the settings builder below reads locationRequest.
            createLocationRequest();
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().
                    addLocationRequest(locationRequest);
            LocationManager locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(context).
                    checkLocationSettings(builder.build());

            task.addOnFailureListener(e -> {
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // The result of this prompt goes to the activity; nothing here restarts
                        // updates after the user answers, so updates begin on a later resume when
                        // settings pass.
                        resolvable.startResolutionForResult(getActivity(), 5000);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
                //Requirement to enable location is shown to the user
            });
            task.addOnSuccessListener(locationSettingsResponse -> startLocationUpdates());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startLocationUpdates() {

        // Returns without requesting updates when neither fine nor coarse location permission is
        // granted; this method does not ask for permission.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        // The null check stops a request after stopLocationUpdates has cleared the request and
        // callback, for example if onPause ran before the settings check finished.
        if (locationRequest != null && locationCallback != null) {
            // Updates are delivered on the main looper, so onLocationUpdated can use the context
            // and presenter directly.
            fusedLocationProviderClient.requestLocationUpdates(
                    locationRequest, locationCallback,
                    Looper.getMainLooper()
            );
        }

    }

    /**
     * Removes the callback when a client exists, and in every case clears the request and callback
     * so no further request can start until createLocationRequest runs again.
     */
    public void stopLocationUpdates() {
        try {
            if (fusedLocationProviderClient != null && locationRequest != null && locationCallback != null) {
                fusedLocationProviderClient.removeLocationUpdates(locationCallback);
            }
        } catch (Exception ex) {
            Log.e(TAG,"Error occurred in stopFusedAPI",ex);
        }finally {
            locationRequest=null;
            locationCallback=null;
        }
    }

    /**
     * Reverse-geocodes to at most one address and returns its first address line; as a side effect
     * it sets geoCoordinates to that address's "lat-long".
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            // Only a null result is checked; an empty list makes get(0) throw, which the catch
            // below logs, returning "" and leaving geoCoordinates unchanged.
            if (addresses != null) {
                String _locality = addresses.get(0).getAddressLine(0);
                strAdd = _locality;
                geoCoordinates = addresses.get(0).getLatitude() + "-" + addresses.get(0).getLongitude();

            }
        } catch (Exception e) {
            Log.w("My", "Cannot get Address!");
        }
        return strAdd;
    }

    /**
     * Handles the first usable fix: it drops null and (0, 0) fixes, stops updates so only one
     * location is sent per start, saves latitude and longitude, geocodes, and sends the result to
     * the presenter.
     */
    private void onLocationUpdated(Location location) {
        if (location == null) return;

        try {
            // A fix at exactly 0,0 is ignored and updates keep running until a different fix
            // arrives.
            if (location.getLatitude() == 0 && location.getLongitude() == 0) return;
            stopLocationUpdates();
            Preferences.save(context, "Latitude", String.valueOf(location.getLatitude()));
            Preferences.save(context, "Longitude", String.valueOf(location.getLongitude()));
            // Built as latitude + "-" + longitude, for example 18.52 and 73.85 give "18.52-73.85".
            updatedGeoCoordinates = location.getLatitude() + "-" + location.getLongitude();
            geoAddress = getCompleteAddressString(location.getLatitude(), location.getLongitude());
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("mobile_number", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
            // geo_coordinate comes from the geocoded address and may be null when geocoding has
            // never succeeded; Updated_geo_coordinate is always the raw fix.
            jsonObject.addProperty("geo_coordinate", geoCoordinates);
            jsonObject.addProperty("Updated_geo_coordinate", updatedGeoCoordinates);
            jsonObject.addProperty("geo_address", geoAddress);
            mandiListPresenter.sendLocation(context, jsonObject);

        } catch (Exception ex) {
            Log.d(TAG, "onLocationChanged: " + ex.toString());
        }
    }

    /**
     * Builds the bottom pager pages from layouts; page 0 opens the offers screen when its rl view
     * is clicked, page 1 opens mandi news from its img view.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater comes from the activity on each call, so pages can only be built while
            // the fragment is attached.
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);
            if (position == 0) {
                RelativeLayout rl = view.findViewById(R.id.rl);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OffersGrowMandiActivity.class);
                        context.startActivity(intent);

                    }
                });
            } else if (position == 1) {
                ImageView img = view.findViewById(R.id.img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MandiNewsGrowMandiActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
            // The inflated page is added to the container and returned as its own key, which
            // isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Only updates currentPage while the fragment is attached to its activity.
            if (isAdded()) {
                currentPage = position;

            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void showProgress() {
        // Both methods guard against a null dialog; the dialog is created in init.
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

    /**
     * Presenter failures are not shown to the user on this screen.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {

    }

    @Override
    public void setDataToRecyclerView(ArrayList<Record> recordArrayList) {

    }



    /**
     * Keeps records whose district matches the stored district, ignoring case; with no stored
     * district it matches the stored state instead. A null or empty input gives an empty list.
     */
    public ArrayList<Record> getListByState(ArrayList<Record> recordArrayList) {
        ArrayList<Record> recordsArraylist = new ArrayList<>();
        recordsArraylist.clear();
        String District = Preferences.get(context, Preferences.KEY_MANDIUSER_DISTRICT);
        String state = Preferences.get(context, Preferences.KEY_MANDIUSER_STATE);
        // A stored state containing "CHHATTISGARH" is replaced with "Chattisgarh" before the
        // case-insensitive comparison, since that comparison still depends on spelling.
        if (state.contains("CHHATTISGARH")) {
            state = "Chattisgarh";
        }
        if (recordArrayList != null && recordArrayList.size() > 0) {
            for (int i = 0; i < recordArrayList.size(); i++) {
                if (District != null && !District.isEmpty()) {
                    if (recordArrayList.get(i).getDistrict().equalsIgnoreCase(District)) {
                        recordsArraylist.add(recordArrayList.get(i));
                    }
                } else {
                    if (recordArrayList.get(i).getState().equalsIgnoreCase(state)) {
                        recordsArraylist.add(recordArrayList.get(i));
                    }

                }
            }
        }
        return recordsArraylist;
    }

    @Override
    public void setViewAfterEnquirySubmit(MessageUpdateModel messageUpdateModel) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops location updates whenever the screen leaves the foreground; onResume may start
        // them again.
        stopLocationUpdates();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops further posts to the pager; a new view creates a new timer
        // through setupAutoPager.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViewAfterCount(MessageUpdateModel messageUpdateModel) {
        try {
            if (messageUpdateModel != null) {
                // Seller counts are shown rounded down to their leading digits with a "+": one to
                // four digits keep one leading digit, five keep two, six keep three, seven keep
                // four. Counts of eight or more digits leave the text unchanged.
                if (messageUpdateModel.getCountType().equalsIgnoreCase("Seller")) {
                    int number = messageUpdateModel.getSellerCount();

                    int temp, numberOfDigits = 0;

                    temp = number;

                    // Counts decimal digits; 0 gives 0 digits, which still takes the first branch
                    // below.
                    while (temp > 0) {
                        temp = temp / 10;
                        numberOfDigits++;
                    }
                    Log.d("numberOfDigits:: ",""+numberOfDigits);
                    // Example: 3456 has 4 digits, so zeros is "000" and the first digit 3 gives
                    // "3000+"; 0 gives "0+".
                    if (numberOfDigits <= 4) {
                        String zeros = "";
                        int digit;

                        for (int i=0;i<numberOfDigits-1;i++){
                            zeros ="0"+zeros;
                        }
                        digit=messageUpdateModel.getSellerCount();
                        String h= Integer.toString(digit);
                        h= h.substring(0,1);
                        int h2= Integer.parseInt(h);
                        txtNoOfSellers.setText(h2 +zeros+"+");
                    } else if (numberOfDigits==5){
                        int digit;
                        String zeros ="";

                        for (int i=0;i<numberOfDigits-2;i++){
                            zeros ="0"+zeros;
                        }
                        digit=messageUpdateModel.getSellerCount();
                        String h= Integer.toString(digit);
                        h= h.substring(0,2);
                        int h2 = Integer.parseInt(h);
                        txtNoOfSellers.setText(h2 +zeros+"+");
                    }
                    else if (numberOfDigits==6){
                        String zeros="";
                        int digit;

                        for (int i=0;i<numberOfDigits-3;i++){
                            zeros ="0"+zeros;
                        }
                        digit=messageUpdateModel.getSellerCount();
                        String h= Integer.toString(digit);
                        h= h.substring(0,3);
                        int h2= Integer.parseInt(h);
                        txtNoOfSellers.setText(h2 +zeros+"+");
                    }
                    else if (numberOfDigits==7){
                        String zeros="";
                        int digit;

                        for (int i=0;i<numberOfDigits-4;i++){
                            zeros ="0"+zeros;
                        }
                        digit=messageUpdateModel.getSellerCount();
                        String h= Integer.toString(digit);
                        h= h.substring(0,4);
                        int h2= Integer.parseInt(h);
                        txtNoOfSellers.setText(h2 +zeros+"+");
                    }

                }
                // Product counts are shown as the full number, without rounding or a "+".
                if (messageUpdateModel!=null&&messageUpdateModel.getCountType().equalsIgnoreCase("Product")) {
                    txtNoOfProducts.setText(messageUpdateModel.getProductCount() + "");
                }

            }
        } catch (NullPointerException ne) {
            Log.i("Dashboard",
                    "DashBoardFragmentGrowMandi " + ne.getMessage());
        }
    }

    @Override
    public void setViewAfterBannerImage(ArrayList<BannerImageModel> imagetextModelArrayList) {
        // A null list is ignored here as well as in setSliderViews, so the slider keeps its
        // previous banners.
        if (imagetextModelArrayList != null) {
            setSliderViews(imagetextModelArrayList);
        }
    }

    @Override
    public void onLocationUpdated() {
        // Update last location updated date
        Preferences.saveLong(context, Preferences.KEY_LAST_LOCATION_UPDATED_DATE, new Date().getTime());
    }

    @Override
    public void setDistrictToView(List<District> recordArrayList) {

    }

    @Override
    public void setTalukaToView(List<TalukaModel> recordArrayList) {

    }

    @Override
    public void setCropsToView(List<MandiCrops> recordArrayList) {

    }

    @Override
    public void setVarietyToView(List<MandiVariety> recordArrayList) {

    }

    @Override
    public void setStateToView(List<StateModel> recordArrayList) {

    }

    @Override
    public void setCategoryToViewForFilter(List<CategoryModelList> list) {

    }

    @Override
    public void setFilterCropsToView(List<MandiCrops> recordArrayList) {

    }

    @Override
    public void setSellerProductsToView(List<DashBoardProducts> list) {

    }

    @Override
    public void setSellerProductsToViewSold(List<DashBoardProducts> list) {

    }

    @Override
    public void setBuyerProductsToViewSearch(List<DashBoardProducts> list) {

    }

    @Override
    public void setViewOnGetCategoryList(List<AddCategoryModel> list) {

    }

    @Override
    public void setViewOnGetSelectedCategoryList(List<CategoryModelList> list) {

    }

    /**
     * The mandi price progress callbacks do nothing on this screen; only the shared pDialog shows
     * progress here.
     */
    @Override
    public void showProgressMandiPrice() {

    }

    @Override
    public void hideProgressMandiPrice() {

    }


}
