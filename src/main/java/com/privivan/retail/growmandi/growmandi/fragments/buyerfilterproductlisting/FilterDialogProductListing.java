/*
 * Full-screen dialog that lets a buyer narrow a product listing by state, by district and by one
 * sort option, then hands the choices back through FilterDialogFragmentEvents. The arguments name
 * the tab to open and carry earlier selections; a presenter fetches states on resume and districts
 * for the selected state codes, and its callbacks mark matching items checked and fill two
 * RecyclerView adapters. Adapter clicks replace mStateListBundle and mDistrictListBundle with the
 * adapters' selections, and resetDistrictList forces a fresh district fetch and adapter once the
 * state selection changes. A search box filters both lists by name, and the show-results button
 * passes the sort and selections to the listener, logs an analytics event for the opening tab, and
 * dismisses.
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyerfilterproductlisting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.adapters.DistrictListingFilterAdapter;
import com.privivan.retail.growmandi.growmandi.adapters.StateListingFilterAdapter;
import com.privivan.retail.growmandi.growmandi.model.DistrictNew;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's view and as the callback both adapters call when an item is clicked;
 * all selection state lives in instance fields, and display() always builds a new instance, so
 * earlier choices come back only through the arguments read in onCreateView.
 */
public class FilterDialogProductListing extends DialogFragment implements ProductListingFilterModelViewPresenter.View, StateListingFilterAdapter.SelectedStateCountListener,DistrictListingFilterAdapter.SelectedDistrictCountListener {
    /**
     * Used both to show the fragment and to find it again in the fragment manager when a button
     * dismisses it.
     */
    public static final String TAG = "FilterDialogProductListing";
    /**
     * Holds only the instance most recently shown by display(), weakly, so closeDialog() can reach
     * it without keeping a dismissed fragment in memory; each display() call overwrites it.
     */
    private static WeakReference<FilterDialogProductListing> shownDialog;

    private Toolbar toolbar;

    TextView txtSort, txtFilterStateCount, txtFilterDistrictCount,txtStateError;
    Bundle bundle;
    ImageView img_downArrowDistrict, img_downArrowState, img_downArrowSort, img_backbtn;
    RadioButton rb_priceLowToHigh, rb_priceHighToLow, rb_quantityHighToLow,rb_quantityLowToHigh,rb_sortByNearest;
    Button btnShowFilterResult, btnCancelFilter;
    RelativeLayout relStateFilter, relDistrictFilter, relSort, relClearAll;
    RadioGroup rg_productListingSort;
    RecyclerView recycler_view_filter, recycler_view_district_filter;
    ProductListingFilterPresenter productListingFilterPresenter;
    /**
     * Full state list from the latest non-empty response, handed to the state adapter when it is
     * built; later responses clear and refill this same list object rather than replace it.
     */
    ArrayList<StateModel> mStateList = new ArrayList<>();
    /**
     * Currently selected states: starts as the "selectedStateList" argument, then is replaced by
     * the adapter's selection on each state click; its size drives the state counter and its codes
     * form the district request.
     */
    ArrayList<StateModel> mStateListBundle = new ArrayList<>();
    /**
     * Full district list from the latest non-empty response, kept and refilled in place the same
     * way as mStateList.
     */
    ArrayList<DistrictNew> mDistrictList = new ArrayList<>();
    /**
     * Currently selected districts, from the "selectedDistrictList" argument or, after a click,
     * the district adapter's selection.
     */
    ArrayList<DistrictNew> mDistrictListBundle = new ArrayList<>();
    ProgressBar pbLoading;
    Context context;
    StateListingFilterAdapter stateListingFilterAdapter;
    DistrictListingFilterAdapter districtListingFilterAdapter;
    RecyclerView.LayoutManager layoutManager, layoutManagerDistrict;
    /**
     * Tab named by the "clickedOn" argument, compared ignoring case against "state", "district"
     * and "sort"; an empty value selects the state tab layout.
     */
    String comeFromFilterClick = "";
    EditText edt_search;
    /**
     * Search text reported to analytics; afterTextChanged stores it only while the typed text is
     * at most three characters long.
     */
    private String searchString= "";
    /**
     * Number of matches from the last filter() run for each list, reported as "Search Result".
     */
    private int stateSearchResult = 0, districtSearchResult = 0;
    

    /*Communicator interface*/
    FilterDialogFragmentEvents filterDialogFragmentEvents;

    /**
     * Receives the sort label, the checked radio button's view id as a string, and the selected
     * state and district lists, either of which may arrive as null.
     */
    public interface FilterDialogFragmentEvents {

        void onDialogFragmentButtonClick(String selectedSort,String selectedPosition, ArrayList<StateModel> mStateList, ArrayList<DistrictNew> mDistrictList);
    }

    /**
     * Must be called before the show-results button is pressed, since that handler calls the
     * listener without checking it.
     */
    public void setOnFilterDialogFragmentEvents(FilterDialogFragmentEvents filterDialogFragmentEvents) {
        this.filterDialogFragmentEvents = filterDialogFragmentEvents;
    }

    /**
     * show() commits a fragment transaction, so the views are built later; the returned instance
     * is the same one closeDialog() will look for.
     */
    public static FilterDialogProductListing display(FragmentManager fragmentManager) {
        FilterDialogProductListing filterDialogFragment = new FilterDialogProductListing();
        filterDialogFragment.show(fragmentManager, TAG);
        shownDialog = new WeakReference<>(filterDialogFragment);
        return filterDialogFragment;
    }

    /**
     * This dismisses the instance created by display(), if it is still added.
     */
    public static void closeDialog() {
        // A null reference (display() never called) or a collected fragment skips dismiss(), and
        // isAdded() keeps it from dismissing a fragment that is no longer attached.
        FilterDialogProductListing filterDialogFragment = shownDialog != null ? shownDialog.get() : null;
        if (filterDialogFragment != null && filterDialogFragment.isAdded()) {
            filterDialogFragment.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, hence onCreate; the full-screen
        // theme pairs with the MATCH_PARENT window size set in onStart.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);

    }

    /**
     * Runs on every resume, so returning to the dialog refetches states and reapplies checks from
     * mStateListBundle; when offline nothing is requested and the list keeps its current contents.
     */
    @Override
    public void onResume() {
        super.onResume();
        /*Request the state list*/
        if (NetworkUtils.isNetworkAvailable(context)) {
            productListingFilterPresenter.requestState(context);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog; otherwise the window is
        // stretched to fill the screen in both directions each time the dialog starts.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.filter_product_listing_dialog, container, false);
        toolbar = root.findViewById(R.id.toolbar);
        // The activity serves as the context for the presenter, adapters, preferences and
        // analytics for the rest of the dialog's life.
        context = getActivity();
        rb_priceLowToHigh = root.findViewById(R.id.rb_priceLowToHigh);
        rb_priceHighToLow = root.findViewById(R.id.rb_priceHighToLow);
        rb_quantityHighToLow = root.findViewById(R.id.rb_quantityHighToLow);
        rb_quantityLowToHigh = root.findViewById(R.id.rb_quantityLowToHigh);
        rb_sortByNearest = root.findViewById(R.id.rb_sortByNearest);
        pbLoading = root.findViewById(R.id.pb_loading);
        txtFilterStateCount = root.findViewById(R.id.txtFilterStateCount);
        txtFilterDistrictCount = root.findViewById(R.id.txtFilterDistrictCount);
        txtSort = root.findViewById(R.id.txtSort);
        txtStateError = root.findViewById(R.id.txtStateError);
        edt_search = root.findViewById(R.id.edt_search);

        img_downArrowDistrict = root.findViewById(R.id.img_downArrowDistrict);
        img_downArrowState = root.findViewById(R.id.img_downArrowState);
        img_downArrowSort = root.findViewById(R.id.img_downArrowSort);


        relStateFilter = root.findViewById(R.id.relStateFilter);
        relDistrictFilter = root.findViewById(R.id.relDistrictFilter);
        relSort = root.findViewById(R.id.relSort);
        relClearAll = root.findViewById(R.id.relClearAll);

        rg_productListingSort = root.findViewById(R.id.rg_productListingSort);

        img_backbtn = root.findViewById(R.id.img_backbtn);
        btnShowFilterResult = root.findViewById(R.id.btnShowFilterResult);
        btnCancelFilter = root.findViewById(R.id.btnCancelFilter);

        recycler_view_filter = root.findViewById(R.id.recycler_view_filter);
        recycler_view_district_filter = root.findViewById(R.id.recycler_view_district_filter);

        // Each RecyclerView gets its own LayoutManager, since one manager can only be attached to
        // a single RecyclerView.
        layoutManager = new LinearLayoutManager(context);
        layoutManagerDistrict = new LinearLayoutManager(context);

        recycler_view_filter.setLayoutManager(layoutManager);
        recycler_view_district_filter.setLayoutManager(layoutManagerDistrict);

        // The presenter gets this fragment as its View, so responses arrive in setStateToView,
        // setDistrictListToView and the progress methods.
        productListingFilterPresenter = new ProductListingFilterPresenter(this);

        /*getting values from bundle*/
        bundle = getArguments();
        // Missing keys read as null, so the selection lists can become null and the sort strings
        // lose their "" defaults; later code null-checks these before use.
        if (bundle != null) {
            comeFromFilterClick = bundle.getString("clickedOn");
            selectedSortingPosition = bundle.getString("selectedSortPosition");
            selectedSorting = bundle.getString("selectedSortName");
            mStateListBundle =(ArrayList<StateModel>) bundle.getSerializable("selectedStateList");
            mDistrictListBundle =(ArrayList<DistrictNew>) bundle.getSerializable("selectedDistrictList");
        }

        // Of the three tabs, only the district branch requests data here; the state list always
        // comes from onResume.
        if(comeFromFilterClick!=null&&!comeFromFilterClick.isEmpty()) {
            if (comeFromFilterClick.equalsIgnoreCase("state")) {

                rg_productListingSort.setVisibility(View.GONE);
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowDistrict.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);

                recycler_view_filter.setVisibility(View.VISIBLE);
                recycler_view_district_filter.setVisibility(View.GONE);

            } else if (comeFromFilterClick.equalsIgnoreCase("district")) {

                rg_productListingSort.setVisibility(View.GONE);

                img_downArrowState.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowDistrict.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relDistrictFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline);

                recycler_view_district_filter.setVisibility(View.VISIBLE);
                recycler_view_filter.setVisibility(View.GONE);

                // The state counter is filled from the passed selection because the district tab
                // stays blocked while the counter reads "(0)"; the state response sets it again
                // later.
                txtFilterStateCount.setText("(" + mStateListBundle.size() + ")");

                // Districts are fetched right away for the passed state codes, without the network
                // check that the state request uses.
                requestDistricts();
            } else if (comeFromFilterClick.equalsIgnoreCase("sort")) {

                recycler_view_filter.setVisibility(View.GONE);
                recycler_view_district_filter.setVisibility(View.GONE);

                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowDistrict.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                relDistrictFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);

                rg_productListingSort.setVisibility(View.VISIBLE);

                // The stored position is a radio button view id as a string, e.g.
                // String.valueOf(R.id.rb_priceHighToLow), so parsing it and calling check()
                // reselects that same button.
                if(selectedSortingPosition!=null&&!selectedSortingPosition.isEmpty()) {
                    rg_productListingSort.check(Integer.parseInt(selectedSortingPosition));
                }
            }

        }else {
            // With no tab argument the state list is shown and the sort group hidden, leaving
            // arrows and backgrounds as the layout defines them.
            rg_productListingSort.setVisibility(View.GONE);

            recycler_view_filter.setVisibility(View.VISIBLE);
            recycler_view_district_filter.setVisibility(View.GONE);
        }

        // The Clear All listener is attached whichever tab the dialog was opened from.
            relClearAll.setOnClickListener(new View.OnClickListener() {
                // Resets every selection and the sort, returns the dialog to the state tab, and
                // refetches states so the list redraws unchecked; unlike the tab clicks it
                // requests states without checking the network.
                @Override
                public void onClick(View view) {

                    /*clearing array lists and resetting the sort selection*/
                    if (selectedSortingPosition != null) {
                        selectedSortingPosition = "";
                    }
                    if (selectedSorting != null) {
                        selectedSorting = "";
                    }
                    // clearCheck() fires onCheckedChanged with -1, which matches no case there, so
                    // the sort strings have to be blanked directly beforehand.
                    rg_productListingSort.clearCheck();

                    // Null checks are needed because missing arguments can leave the selection
                    // lists null.
                    if (mStateListBundle != null) {
                        mStateListBundle.clear();
                    }
                    if (mDistrictListBundle != null) {
                        mDistrictListBundle.clear();
                    }
                    if (mStateList != null) {
                        mStateList.clear();
                    }
                    if (mDistrictList != null) {
                        mDistrictList.clear();
                    }

                    // Counters are reset here because setStateToView rewrites them only for a
                    // non-empty response; the "(0)" text also blocks the district tab until a
                    // state is picked again.
                    txtFilterStateCount.setText("(0)");
                    txtFilterDistrictCount.setText("(0)");
                    txtSort.setText(getString(R.string.sort));

                    rg_productListingSort.setVisibility(View.GONE);

                    img_downArrowState.setImageResource(R.drawable.ic_product_listing_up_arrow);
                    img_downArrowDistrict.setImageResource(R.drawable.ic_product_listing_down_arrow);
                    img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                    relDistrictFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                    relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline);

                    recycler_view_filter.setVisibility(View.VISIBLE);
                    recycler_view_district_filter.setVisibility(View.GONE);

                    productListingFilterPresenter.requestState(context);

                }
            });


        // Records the checked button's label for the result and analytics, and its view id as a
        // string so it can be re-checked later; any id outside the five buttons, including the -1
        // from clearCheck(), leaves both values as they were.
        rg_productListingSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_priceLowToHigh:
                        selectedSorting = rb_priceLowToHigh.getText().toString();
                        selectedSortingPosition = String.valueOf(R.id.rb_priceLowToHigh);
                        break;
                    case R.id.rb_priceHighToLow:
                        selectedSorting = rb_priceHighToLow.getText().toString();
                        selectedSortingPosition = String.valueOf(R.id.rb_priceHighToLow);
                        break;
                    case R.id.rb_quantityHighToLow:
                        selectedSorting = rb_quantityHighToLow.getText().toString();
                        selectedSortingPosition = String.valueOf(R.id.rb_quantityHighToLow);
                        break;
                    case R.id.rb_quantityLowToHigh:
                        selectedSorting = rb_quantityLowToHigh.getText().toString();
                        selectedSortingPosition = String.valueOf(R.id.rb_quantityLowToHigh);
                        break;
                    case R.id.rb_sortByNearest:
                        selectedSorting = rb_sortByNearest.getText().toString();
                        selectedSortingPosition = String.valueOf(R.id.rb_sortByNearest);
                        break;
                }
            }
        });

        btnShowFilterResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // map collects analytics properties, while cartName and districtName gather the
                // names of checked states and districts for it.
                HashMap<String,Object>map = new HashMap<>();
                ArrayList<String> cartName = new ArrayList<>();
                ArrayList<String> districtName = new ArrayList<>();

                // Both lists reach the listener only when both are non-null; a null state list
                // sends null for districts too, even when a district selection exists.
                if (mDistrictListBundle != null && mStateListBundle != null) {

                    filterDialogFragmentEvents.onDialogFragmentButtonClick(selectedSorting,selectedSortingPosition,mStateListBundle, mDistrictListBundle);

                } else if (mStateListBundle != null) {
                    filterDialogFragmentEvents.onDialogFragmentButtonClick(selectedSorting,selectedSortingPosition,mStateListBundle, null);

                } else {
                    filterDialogFragmentEvents.onDialogFragmentButtonClick(selectedSorting,selectedSortingPosition,null, null);
                }

                // Holds at most three characters of the search, e.g. typing "Kera" leaves "Ker"
                // here.
                map.put("Search", searchString);

                // The event depends on the tab from the arguments, not the tab showing at click
                // time; "State" matches "state" because case is ignored, and an empty value sends
                // no event at all.
                if(comeFromFilterClick.equalsIgnoreCase("State")){
                    if(mStateListBundle!=null && mStateListBundle.size()>0){
                        for (int i=0;i<mStateListBundle.size();i++){
                            // Entries are checked again on isChecked() before their names are
                            // added to the logged list.
                            if (mStateListBundle.get(i).isChecked()){
                                cartName.add(mStateListBundle.get(i).getStateName());
                            }
                        }
                    }
                    map.put("Search Result",stateSearchResult);
                    map.put("state List",cartName);
                    AppAnalytics.getInstance().sendEventWithProperty(context,"Buy State Filter Click",map);
                }else if(comeFromFilterClick.equalsIgnoreCase("district")){
                    // Same pattern as the state branch, logging the match count from the last
                    // search and the names of checked districts.
                    map.put("Search Result",districtSearchResult);
                    if(mDistrictListBundle!=null && mDistrictListBundle.size()>0){
                        for (int i=0;i<mDistrictListBundle.size();i++){
                            if (mDistrictListBundle.get(i).isChecked()){
                                districtName.add(mDistrictListBundle.get(i).getDistrictName());
                            }
                        }
                    }
                    map.put("District List",districtName);
                    AppAnalytics.getInstance().sendEventWithProperty(context,"Buy District Filter Click",map);
                }else if(comeFromFilterClick.equalsIgnoreCase("sort")){
                    // Logs the sort label, which is "" when nothing was chosen or the choice was
                    // cleared.
                    map.put("Sort",selectedSorting);
                    AppAnalytics.getInstance().sendEventWithProperty(context,"Buy Sort Filter Click",map);
                }

                // The flag is written only on apply, not on cancel or back; afterwards the dialog
                // is looked up by TAG and dismissed.
                Preferences.saveBool(context,Preferences.KEY_IS_CLICKED_ON_OTHER_SCREEN,true);
                ((DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TAG)).dismiss();
            }
        });

        // Cancel and the back image both dismiss without calling the listener, so nothing chosen
        // in this session is reported.
        btnCancelFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TAG)).dismiss();
            }
        });

        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TAG)).dismiss();
            }
        });

        // Opening the state tab drops the sort choice; the strings are blanked before clearCheck()
        // because its -1 callback would leave them unchanged.
        relStateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                img_downArrowState.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowDistrict.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                relDistrictFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                txtStateError.setVisibility(View.GONE);
                rg_productListingSort.setVisibility(View.GONE);
                recycler_view_filter.setVisibility(View.VISIBLE);
                recycler_view_district_filter.setVisibility(View.GONE);
                selectedSorting = "";
                selectedSortingPosition = "";
                rg_productListingSort.clearCheck();

                // States are refetched each time this tab is opened while online, reapplying
                // checks from mStateListBundle.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    productListingFilterPresenter.requestState(context);
                }
            }
        });

        relDistrictFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                img_downArrowState.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowDistrict.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relDistrictFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                // The district tab is gated on the state counter text: while it reads "(0)" the
                // state box turns red, the error shows and no list is visible, so districts are
                // never requested without selected states.
                if (txtFilterStateCount.getText().equals("(0)")) {

                    txtStateError.setVisibility(View.VISIBLE);
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_red);
                    rg_productListingSort.setVisibility(View.GONE);
                    recycler_view_filter.setVisibility(View.GONE);
                    recycler_view_district_filter.setVisibility(View.GONE);

                } else {

                    txtStateError.setVisibility(View.GONE);
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                    rg_productListingSort.setVisibility(View.GONE);
                    recycler_view_filter.setVisibility(View.GONE);
                    recycler_view_district_filter.setVisibility(View.VISIBLE);

                    // Example: checking two states sets resetDistrictList, so this click fetches
                    // districts for both codes and the response rebuilds the adapter and clears
                    // the flag; a second visit with no state change just reattaches the existing
                    // adapter.
                    if (resetDistrictList) {
                        requestDistricts();
                    } else {
                        setDistrictListAdapter();
                    }
                }
            }
        });

        // Shows only the sort group and re-checks the saved button, so a choice survives switching
        // tabs until the state tab or Clear All blanks it.
        relSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowDistrict.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relDistrictFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                txtStateError.setVisibility(View.GONE);
                recycler_view_filter.setVisibility(View.GONE);
                recycler_view_district_filter.setVisibility(View.GONE);
                rg_productListingSort.setVisibility(View.VISIBLE);

                if(selectedSortingPosition!=null&&!selectedSortingPosition.isEmpty()) {
                    rg_productListingSort.check(Integer.parseInt(selectedSortingPosition));
                }

            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // searchString follows the text only up to three characters, while the filter
                // below always receives the full text.
                if (s.length() <= 3) {
                    searchString = s.toString();
                }
                // Runs on every change, including empty text, where contains("") matches every
                // item and both full lists are shown again.
                filter(s.toString());
            }
        });

        return root;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The navigation icon and any menu item both just dismiss, without calling the listener.
        toolbar.setNavigationOnClickListener(v -> {

            dismiss();

        });
        toolbar.setTitle("Some Title");
        toolbar.setOnMenuItemClickListener(item -> {
            dismiss();
            return true;
        });
    }

    /**
     * Failures show no message here; both lists keep whatever they last held.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {

    }

    // Receives the state response, marks previously selected states and updates the counters
    @Override
    public void setStateToView(List<StateModel> stateList) {

        // A null or empty response skips matching and counters but still reattaches the adapter,
        // so the previous mStateList stays on screen.
        if (stateList != null && stateList.size() > 0) {

            mStateList.clear();

            // compare the state list with the selected states passed in the arguments
            if (mStateListBundle != null && mStateListBundle.size() > 0) {

                // A passed selection makes the next district-tab visit refetch districts and
                // rebuild the district adapter.
                resetDistrictList = true;

                // Each response item is compared against every selected state, so the cost is
                // response size times selection size; codes match ignoring case, so a saved "ab"
                // checks a response item "AB", and items are only ever set checked here, never
                // unchecked.
                for (int i = 0; i < stateList.size(); i++) {

                    for (int k = 0; k < mStateListBundle.size(); k++) {

                        if (mStateListBundle.get(k).getStateCode().equalsIgnoreCase(stateList.get(i).getStateCode())) {

                            stateList.get(i).setChecked(true);
                        }

                    }
                }
            }

            // Counters show the size of the selection lists, not the number of checked response
            // items, so a saved state absent from the response is still counted.
            if (mStateListBundle != null && mStateListBundle.size() > 0) {

                txtFilterStateCount.setText("(" + mStateListBundle.size() + ")");

            } else {
                txtFilterStateCount.setText("(0)");
            }

            if (mDistrictListBundle != null && mDistrictListBundle.size() > 0) {

                txtFilterDistrictCount.setText("(" + mDistrictListBundle.size() + ")");

            } else {
                txtFilterDistrictCount.setText("(0)");
            }

            // The response items, now carrying their checked flags, are added to mStateList, which
            // the adapter was built with.
            mStateList.addAll(stateList);


        }
        setStateListAdapter();

    }

    /**
     * The adapter is created once over mStateList and then reused; later responses refill that
     * same list and notifyDataSetChanged asks the adapter to redraw.
     */
    private void setStateListAdapter() {

        if (stateListingFilterAdapter == null) {

            stateListingFilterAdapter = new StateListingFilterAdapter(context, mStateList, FilterDialogProductListing.this);

        }

        recycler_view_filter.setAdapter(stateListingFilterAdapter);
        stateListingFilterAdapter.notifyDataSetChanged();

    }

    /**
     * Left empty: the district list on screen is filled only through setDistrictListToView with
     * DistrictNew items.
     */
    @Override
    public void setDistrictToView(List<District> districtList) {

    }

    /**
     * Set when the state selection changes, or when a state response arrives with passed
     * selections; setDistrictListAdapter clears it once it rebuilds the district adapter.
     */
    boolean resetDistrictList;

    @Override
    public void setDistrictListToView(List<DistrictNew> districtList) {

        // Same matching as for states, by district code ignoring case; an empty response leaves
        // mDistrictList unchanged but still reattaches the adapter.
        if (districtList != null && districtList.size() > 0) {

            mDistrictList.clear();

            if (mDistrictListBundle != null && mDistrictListBundle.size() > 0) {

                for (int i = 0; i < districtList.size(); i++) {

                    for (int k = 0; k < mDistrictListBundle.size(); k++) {

                        if (mDistrictListBundle.get(k).getDistrictCode().equalsIgnoreCase(districtList.get(i).getDistrictCode())) {

                            districtList.get(i).setChecked(true);
                        }

                    }
                }
            }

            if (mDistrictListBundle != null && mDistrictListBundle.size() > 0) {

                txtFilterDistrictCount.setText("(" + mDistrictListBundle.size() + ")");

            } else {
                txtFilterDistrictCount.setText("(0)");
            }

            mDistrictList.addAll(districtList);

        }
        setDistrictListAdapter();

    }

    private void setDistrictListAdapter() {

        // A new adapter is built when none exists or when resetDistrictList is set, so the
        // district adapter starts over whenever the state selection has changed; the flag is
        // cleared at that point.
        if (districtListingFilterAdapter == null || resetDistrictList) {

            resetDistrictList = false;
            districtListingFilterAdapter = new DistrictListingFilterAdapter(context, mDistrictList, FilterDialogProductListing.this);

        }

        recycler_view_district_filter.setAdapter(districtListingFilterAdapter);
        districtListingFilterAdapter.notifyDataSetChanged();

    }

    @Override
    public void showProgress() {

        // Presenter callbacks toggle the shared progress bar around its requests.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {

        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDistrictItemClicked(int size) {

        // The selection is read back from the adapter and replaces mDistrictListBundle, whose size
        // becomes the district counter.
        mDistrictListBundle = districtListingFilterAdapter.getSelected();
        txtFilterDistrictCount.setText("(" + mDistrictListBundle.size() + ")");
    }

    /**
     * selectedSorting holds the label of the checked sort button and selectedSortingPosition its
     * view id as a string; both start empty and are blanked by Clear All and by opening the state
     * tab.
     */
    String selectedSorting="",selectedSortingPosition ="",selectedSortingPositionBundle="";

    @Override
    public void onStateItemClicked(int size) {

        // Any state click marks districts for a refetch, even when the same set ends up selected,
        // and the adapter's current selection replaces mStateListBundle, e.g. two checked states
        // show "(2)".
        resetDistrictList = true;
        mStateListBundle = stateListingFilterAdapter.getSelected();
        txtFilterStateCount.setText("(" + mStateListBundle.size() + ")");
    }

    /**
     * Matches names by case-insensitive substring over the full lists, not over earlier results,
     * so deleting characters widens the match again; e.g. "RA" keeps "Kerala" and "Rajasthan" but
     * not "Bihar", giving a stateSearchResult of 2.
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        ArrayList<StateModel> stateLists = new ArrayList<>();
        ArrayList<DistrictNew> districtLists = new ArrayList<>();

        /*looping through existing elements and adding the element that locations have the entered query*/
        for (StateModel s : mStateList) {
            if (s.getStateName().toLowerCase().contains(text.toLowerCase())) {
                stateLists.add(s);
            }
        }

        for (DistrictNew d : mDistrictList) {
            if (d.getDistrictName().toLowerCase().contains(text.toLowerCase())) {
                districtLists.add(d);
            }
        }
        //calling a filterList() method and passing the filtered list.
        if (stateListingFilterAdapter != null) {
            // Each count is updated only when its adapter exists, so before a tab has loaded its
            // count keeps its previous value.
            stateSearchResult = stateLists.size();
            stateListingFilterAdapter.filterList(stateLists);
        }

        if (districtListingFilterAdapter != null) {
            districtSearchResult = districtLists.size();
            districtListingFilterAdapter.filterList(districtLists);
        }
    }

    private void requestDistricts() {

        // The body combines the stored member id, mobile number and language preference with the
        // code of each selected state, in list order; the presenter's answer returns through
        // setDistrictListToView.
        JsonObject requesJsonObject = new JsonObject();
        requesJsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        requesJsonObject.addProperty("MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        requesJsonObject.addProperty("Culture", Preferences.get(context, "lang"));

        JsonArray stateKeyList = new JsonArray();

        // Iterates mStateListBundle, which must be non-null here; an empty selection sends an
        // empty StateCodes array.
        for (StateModel state : mStateListBundle) {
            stateKeyList.add(state.getStateCode());
        }

        requesJsonObject.add("StateCodes", stateKeyList);

        productListingFilterPresenter.requestDistrictList(context, requesJsonObject);
    }

}
