/*
 * Filter screen for a product listing, where the user picks states, districts and a sort order.
 * The three filter tabs share one RecyclerView and a radio group, and each tab click swaps which
 * one is visible and which adapter is attached. onCreate asks the presenter for states. The
 * presenter answers through setStateToView and setDistrictListToView, which fill mStateList and
 * mDistrictList and attach the matching adapter. The adapters report selection counts back through
 * the two listener callbacks. A state toggle sets resetDistrictList, so the next district tab
 * click refetches districts for the selected state codes and rebuilds the district adapter. The
 * search box filters both lists together, and both bottom buttons and the back arrow close the
 * screen with onBackPressed.
 */
package com.privivan.retail.growmandi.growmandi.view.productlistingfilter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.DistrictListingFilterAdapter;
import com.privivan.retail.growmandi.growmandi.adapters.StateListingFilterAdapter;
import com.privivan.retail.growmandi.growmandi.fragments.buyerfilterproductlisting.ProductListingFilterModelViewPresenter;
import com.privivan.retail.growmandi.growmandi.fragments.buyerfilterproductlisting.ProductListingFilterPresenter;
import com.privivan.retail.growmandi.growmandi.model.DistrictNew;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ProductListingFilterActivity extends AppCompatActivity implements ProductListingFilterModelViewPresenter.View, StateListingFilterAdapter.SelectedStateCountListener,
        DistrictListingFilterAdapter.SelectedDistrictCountListener {

    ImageView img_backbtn, img_downArrowDistrict, img_downArrowState, img_downArrowSort;
    RadioGroup rg_productListingSort;
    RadioButton rb_priceLowToHigh, rb_priceHighToLow, rb_quantityLowToHigh, rb_quantityHighToLow, rb_sortByNearest;
    Button btnShowFilterResult, btnCancelFilter;
    ProductListingFilterPresenter productListingFilterPresenter;
    RecyclerView.LayoutManager layoutManager;
    Context context;
    ProgressBar pbLoading;
    RecyclerView recycler_view_filter;
    TextView txtFilterStateCount, txtFilterDistrictCount, txtStateError;
    EditText edt_search;
    RelativeLayout relStateFilter, relDistrictFilter, relSort,relClearAll;
    StateListingFilterAdapter stateListingFilterAdapter;
    DistrictListingFilterAdapter districtListingFilterAdapter;
    /**
     * Full list of states from the last non-empty presenter response. Search builds subsets from
     * it without changing it. It is passed to the state adapter when that adapter is constructed.
     */
    ArrayList<StateModel> mStateList = new ArrayList<>();
    /**
     * Full list of districts from the last non-empty district response, kept for search in the
     * same way as mStateList.
     */
    ArrayList<DistrictNew> mDistrictList = new ArrayList<>();
    /**
     * Value of the "clickedOn" extra that picks the tab shown first. It stays "" when there are no
     * extras, and getString can return null when the key is absent, which is why both cases are
     * checked before use.
     */
    String comeFromFilterClick = "";
    /**
     * Label text of the checked sort radio button. It stays "" until the user picks one.
     */
    String selectedSorting = "";
    /**
     * Position code "1" to "5" of the checked sort option, set together with selectedSorting.
     */
    String selectedSortingPosition = "";
    Bundle bundle;
    /**
     * Set by every state toggle. It is read by the district tab click, which refetches, and by
     * setDistrictListAdapter, which rebuilds the adapter and clears the flag.
     */
    boolean resetDistrictList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listing_filter);
        context = this;
        rb_priceLowToHigh = findViewById(R.id.rb_priceLowToHigh);
        rb_priceHighToLow = findViewById(R.id.rb_priceHighToLow);
        rb_quantityHighToLow = findViewById(R.id.rb_quantityHighToLow);
        rb_quantityLowToHigh = findViewById(R.id.rb_quantityLowToHigh);
        rb_sortByNearest = findViewById(R.id.rb_sortByNearest);
        pbLoading = findViewById(R.id.pb_loading);
        txtFilterStateCount = findViewById(R.id.txtFilterStateCount);
        txtFilterDistrictCount = findViewById(R.id.txtFilterDistrictCount);
        txtStateError = findViewById(R.id.txtStateError);
        edt_search = findViewById(R.id.edt_search);
        img_downArrowDistrict = findViewById(R.id.img_downArrowDistrict);
        img_downArrowState = findViewById(R.id.img_downArrowState);
        img_downArrowSort = findViewById(R.id.img_downArrowSort);
        relStateFilter = findViewById(R.id.relStateFilter);
        relDistrictFilter = findViewById(R.id.relDistrictFilter);
        relSort = findViewById(R.id.relSort);
        relClearAll = findViewById(R.id.relClearAll);

        rg_productListingSort = findViewById(R.id.rg_productListingSort);
        img_backbtn = findViewById(R.id.img_backbtn);
        btnShowFilterResult = findViewById(R.id.btnShowFilterResult);
        btnCancelFilter = findViewById(R.id.btnCancelFilter);

        recycler_view_filter = findViewById(R.id.recycler_view_filter);

        layoutManager = new LinearLayoutManager(context);
        recycler_view_filter.setLayoutManager(layoutManager);

        // The presenter is created before requestState so that its callbacks (showProgress,
        // setStateToView) already have this view to call.
        productListingFilterPresenter = new ProductListingFilterPresenter(this);

        // When there is no network, no state request is made here, so the state list stays empty
        // and nothing in this class retries.
        if(NetworkUtils.isNetworkAvailable(context)){
            productListingFilterPresenter.requestState(context);
        }

        bundle = getIntent().getExtras();
        if(bundle != null){
            comeFromFilterClick = bundle.getString("clickedOn");
        }

        // Tab names match case-insensitively. Any other non-empty value runs none of the branches
        // and leaves the visibility set by the layout. An empty or missing value falls to the else
        // branch, which shows the list and hides the sort options.
        if (comeFromFilterClick != null && !comeFromFilterClick.isEmpty()) {
            if (comeFromFilterClick.equalsIgnoreCase("state")) {
                rg_productListingSort.setVisibility(View.GONE);
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowDistrict.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);

                // The list is made visible, but adapters are attached only later: setStateToView
                // attaches the state adapter to this same RecyclerView once states arrive,
                // whichever tab was opened.
                recycler_view_filter.setVisibility(View.VISIBLE);
            } else if (comeFromFilterClick.equalsIgnoreCase("district")) {
                rg_productListingSort.setVisibility(View.GONE);
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowDistrict.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relDistrictFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline);

                recycler_view_filter.setVisibility(View.VISIBLE);

            } else if (comeFromFilterClick.equalsIgnoreCase("sort")) {

                recycler_view_filter.setVisibility(View.GONE);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowDistrict.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                relDistrictFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                rg_productListingSort.setVisibility(View.VISIBLE);
            }
        } else {
            rg_productListingSort.setVisibility(View.GONE);
            recycler_view_filter.setVisibility(View.VISIBLE);
        }

        // Maps each radio id to its label and a position code. For example, checking
        // rb_quantityHighToLow stores "3", while rb_quantityLowToHigh stores "4". An id not listed
        // leaves the previous values unchanged.
        rg_productListingSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_priceLowToHigh:
                        selectedSorting = rb_priceLowToHigh.getText().toString();
                        selectedSortingPosition = "1";
                        break;
                    case R.id.rb_priceHighToLow:
                        selectedSorting = rb_priceHighToLow.getText().toString();
                        selectedSortingPosition = "2";
                        break;
                    case R.id.rb_quantityHighToLow:
                        selectedSorting = rb_quantityHighToLow.getText().toString();
                        selectedSortingPosition = "3";
                        break;
                    case R.id.rb_quantityLowToHigh:
                        selectedSorting = rb_quantityLowToHigh.getText().toString();
                        selectedSortingPosition = "4";
                        break;
                    case R.id.rb_sortByNearest:
                        selectedSorting = rb_sortByNearest.getText().toString();
                        selectedSortingPosition = "5";
                        break;
                }
            }
        });

        // Logs how many states are selected and then closes. No result is set before onBackPressed
        // in this handler.
        btnShowFilterResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateListingFilterAdapter != null) {
                    Log.d("selectedStates::", "" + stateListingFilterAdapter.getSelected().size());
                }
                onBackPressed();
            }
        });

        btnCancelFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Reattaching through setStateListAdapter reuses the existing state adapter when there is
        // one, so state selections survive tab switches.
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
                setStateListAdapter();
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
                // "(0)" is the format onStateItemClicked writes. With zero states selected, the
                // district tab shows an error, outlines the state tab in red and hides the list
                // instead of loading districts.
                if(txtFilterStateCount.getText().equals("(" +"0"+")")){
                    txtStateError.setVisibility(View.VISIBLE);
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_red);
                    rg_productListingSort.setVisibility(View.GONE);
                    recycler_view_filter.setVisibility(View.GONE);
                }
                else{
                    txtStateError.setVisibility(View.GONE);
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                    rg_productListingSort.setVisibility(View.GONE);
                    recycler_view_filter.setVisibility(View.VISIBLE);
                    // After any state toggle, districts are fetched again for the current
                    // selection, and the response rebuilds the adapter through
                    // setDistrictListToView. Otherwise the existing district adapter and its
                    // selections are reattached.
                    if(resetDistrictList){
                        requestDistricts();
                    }
                    else{
                        setDistrictListAdapter();
                    }

                }
            }
        });

        // Only visibility and highlighting change here, so the radio group keeps its checked
        // option between visits.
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
                rg_productListingSort.setVisibility(View.VISIBLE);
            }
        });

        // Only afterTextChanged acts, re-running filter on the whole text after each edit.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filter(editable.toString());
            }
        });
    }

    /**
     * Builds the district request body from stored preferences, with the culture read from the
     * "lang" key. StateCodes lists each selected state's code in the order getSelected returns
     * them; for example, two selected states give a two-element array. This is reached only when
     * resetDistrictList is true, which only the state adapter's callback sets, so
     * stateListingFilterAdapter is non-null here.
     */
    private void requestDistricts() {
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("MemberId", Preferences.get(context,Preferences.KEY_MEMBER_ID));
        requestObject.addProperty("MobileNumber", Preferences.get(context,Preferences.KEY_MANDIUSER_MOBILENUMBER));
        requestObject.addProperty("Culture",Preferences.get(context, "lang"));
        JsonArray stateCodes = new JsonArray();
        for (StateModel state: stateListingFilterAdapter.getSelected()) {
            stateCodes.add(state.getStateCode());
        }
        requestObject.add("StateCodes",stateCodes);
        productListingFilterPresenter.requestDistrictList(context,requestObject);
    }

    /**
     * Keeps items whose lowercased name contains the lowercased text, so matching is a
     * case-insensitive substring test. Empty text matches every item, so clearing the search box
     * restores the full lists. Both adapters get their subset whichever tab is visible, and an
     * adapter that does not exist yet is skipped. Lowercasing uses the default locale.
     */
    private void filter(String text) {
        ArrayList<StateModel> filterStateName = new ArrayList<>();
        ArrayList<DistrictNew> filterDistrictName = new ArrayList<>();

        //looping through existing elements
        for (StateModel state : mStateList) {
            //if the existing elements contains the search input
            if (state.getStateName().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterStateName.add(state);
            }
        }

        for (DistrictNew district : mDistrictList) {
            //if the existing elements contains the search input
            if (district.getDistrictName().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterDistrictName.add(district);
            }
        }
        //calling a method of the adapter class and passing the filtered list
        if(stateListingFilterAdapter != null)
            stateListingFilterAdapter.filterList(filterStateName);

        if(districtListingFilterAdapter != null)
            districtListingFilterAdapter.filterList(filterDistrictName);
    }


    @Override
    public void showProgress() {
        // Called by the presenter while a request runs.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Called by the presenter when a request finishes.
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * A null or empty response keeps the previous mStateList. The adapter is still attached, so an
     * empty list is shown on the first empty reply.
     */
    @Override
    public void setStateToView(List<StateModel> stateModelList) {
        if (stateModelList != null && stateModelList.size() > 0) {
            mStateList.clear();
            mStateList.addAll(stateModelList);
        }

        setStateListAdapter();
    }

    /**
     * The adapter is created only once, with this activity as its count listener. Later calls swap
     * it back onto the shared RecyclerView and refresh it, even if another tab's list was
     * attached.
     */
    private void setStateListAdapter() {
        if (stateListingFilterAdapter == null) {
            stateListingFilterAdapter = new StateListingFilterAdapter(context, mStateList, this);
        }
        recycler_view_filter.setAdapter(stateListingFilterAdapter);
        stateListingFilterAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDistrictToView(List<District> districtModelList) {

    }

    /**
     * As with states, a null or empty response leaves the previous districts in place, and
     * setDistrictListAdapter runs either way.
     */
    @Override
    public void setDistrictListToView(List<DistrictNew> districtModelList) {
        if (districtModelList != null && districtModelList.size() > 0) {
            mDistrictList.clear();
            mDistrictList.addAll(districtModelList);
        }

        setDistrictListAdapter();
    }

    /**
     * The adapter is rebuilt when none exists yet or when states changed since the last build.
     * Clearing the flag here means later district clicks reuse this adapter until another state
     * toggle.
     */
    private void setDistrictListAdapter() {
        if (districtListingFilterAdapter == null || resetDistrictList) {
            resetDistrictList = false;
            districtListingFilterAdapter = new DistrictListingFilterAdapter(context, mDistrictList, this);
        }
        recycler_view_filter.setAdapter(districtListingFilterAdapter);
        districtListingFilterAdapter.notifyDataSetChanged();


    }

    @Override
    public void onResponseFailure(Throwable throwable) {
    }

    /**
     * Every toggle sets resetDistrictList, even one that brings the selection back to an earlier
     * set. The "(n)" text written here is what the district tab click compares against "(0)".
     */
    @Override
    public void onStateItemClicked(int selectedCount) {
        resetDistrictList = true;
        txtFilterStateCount.setText("(" + selectedCount + ")");
    }

    @Override
    public void onDistrictItemClicked(int selectedCount) {
        // Only the count label is updated. District selections are not stored anywhere else in
        // this class.
        txtFilterDistrictCount.setText("(" + selectedCount + ")");
    }
}
