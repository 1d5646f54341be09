/*
 * Shows a full-screen dialog where the user picks states, markets and a sort order, then passes
 * the choice to a FilterDialogFragmentEvents listener. It is the view half of
 * MandiRatesFilterPresenter. onResume asks the presenter for states, which come back through
 * setStateToView. Markets for the current state selection are requested by requestMarket and
 * arrive in setMarketListToView. Earlier selections passed in the arguments bundle are kept in the
 * *FromMandi lists and only used to pre-check rows of freshly loaded lists. The *Bundle lists hold
 * the live selection that adapter click callbacks replace. A listener must be set through
 * setOnFilterDialogFragmentEvents before the show-result button is pressed, because that click
 * calls it directly.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfilter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.google.gson.JsonPrimitive;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.MarketListingMandiRatesFilterAdapter;
import com.privivan.retail.growmandi.growmandi.adapters.StateListingFilterMandiRatesAdapter;
import com.privivan.retail.growmandi.growonline.model.StateModelMandiRates;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and as the click listener for both list adapters, so row taps come
 * back here as onStateItemClicked and onDistrictItemClicked.
 */
public class FilterDialogMandiRates extends DialogFragment implements MandiRatesFilterModelViewPresenter.View, StateListingFilterMandiRatesAdapter.SelectedStateCountListener, MarketListingMandiRatesFilterAdapter.SelectedDistrictCountListener {
    public static final String TAG = "FilterDialogMandiRates";
    /**
     * Receives the final sort and selections from the show-result button; cancel, back and toolbar
     * dismissals never call it.
     */
    FilterDialogFragmentEvents filterDialogFragmentEvents;
    /**
     * Taken from getActivity in onCreateView and reused for adapters, network checks and every
     * presenter request.
     */
    Context context;
    MandiRatesFilterPresenter mandiRatesFilterPresenter;

    StateListingFilterMandiRatesAdapter stateListingFilterAdapter;
    RecyclerView.LayoutManager layoutManager, layoutManagerDistrict;
    /**
     * Full state list backing the state adapter; setStateToView refills it and the search box
     * filters against it.
     */
    ArrayList<StateModelMandiRates> mStateList = new ArrayList<>();
    /**
     * Live state selection: seeded from the arguments, replaced by the adapter's checked items on
     * each tap, and sent both in the market request and to the listener.
     */
    ArrayList<StateModelMandiRates> mStateListBundle = new ArrayList<>();
    /**
     * States chosen before the dialog opened; only used to mark matching rows as checked when a
     * state list arrives.
     */
    ArrayList<StateModelMandiRates> mStateListFromMandi = new ArrayList<>();
    /**
     * Full market list backing the market adapter; refilled in place by setMarketListToView.
     */
    ArrayList<StateModelMandiRates> mMarketList = new ArrayList<>();
    /**
     * Live market selection, replaced by the adapter's checked items on each market tap and passed
     * to the listener.
     */
    ArrayList<StateModelMandiRates> mMarketListBundle = new ArrayList<>();
    /**
     * Markets chosen before the dialog opened, matched by exact name against each loaded market
     * list to pre-check rows.
     */
    ArrayList<StateModelMandiRates> mMarketListFromMandi = new ArrayList<>();
    RecyclerView recycler_view_filter, recycler_view_district_filter;
    MarketListingMandiRatesFilterAdapter marketListingMandiRatesFilterAdapter;
    /**
     * Section to open first, compared ignoring case with "state", "market" or "sort"; null or
     * empty opens the state list and leaves clear-all without a handler.
     */
    String comeFromFilterClick="";
    /**
     * Set whenever the state selection changes, so the next setMarketListAdapter builds a new
     * market adapter instead of reusing the one for the old states.
     */
    boolean resetDistrictList;
    /**
     * selectedSorting holds the checked radio button's label text; selectedSortingPosition holds
     * that button's view id as a decimal string, which Integer.parseInt turns back into an id to
     * re-check it.
     */
    String selectedSorting = "", selectedSortingPosition = "", selectedSortingPositionBundle = "";
    private Toolbar toolbar;
    /**
     * Points at the most recently created instance; onDestroy clears it only if it still points at
     * that instance, so an older dialog being destroyed does not wipe a newer one.
     */
    private static FilterDialogMandiRates currentDialog;
    RadioButton rb_priceLowToHigh, rb_priceHighToLow, rb_quantityHighToLow, rb_quantityLowToHigh, rb_sortByNearest;
    RadioGroup rg_productListingSort;
    RelativeLayout relStateFilter, relMarketFilter, relSort, relClearAll;
    TextView txtFilterStateCount, txtFilterMarketCount, txtSort, txtStateError;
    EditText edt_search;
    ImageView img_backbtn, img_downArrowMarket, img_downArrowState, img_downArrowSort;
    Button btnShowFilterResult, btnCancelFilter;
    Bundle bundle;
    ProgressBar pbLoading;

    @Override
    public void onDistrictItemClicked(int position) {
        mMarketListBundle = marketListingMandiRatesFilterAdapter.getSelected();
        txtFilterMarketCount.setText("(" + mMarketListBundle.size() + ")");

    }

    @Override
    public void onStateItemClicked(int position) {
        // A changed state selection makes the currently loaded markets outdated, so the next
        // market load gets a fresh adapter.
        resetDistrictList = true;
        mStateListBundle = stateListingFilterAdapter.getSelected();
        String[] stateArray = new String[mStateListBundle.size()];
        for (int i = 0; i < mStateListBundle.size(); i++) {
            stateArray[i] = mStateListBundle.get(i).getStateName();
        }
        Log.d("StateArray::", Arrays.toString(stateArray));
        txtFilterStateCount.setText("(" + mStateListBundle.size() + ")");
    }

    public interface FilterDialogFragmentEvents {
        void onDialogFragmentButtonClick(String sortBy, String sortPosition, ArrayList<StateModelMandiRates> stateList, ArrayList<StateModelMandiRates> marketList);
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void setStateToView(List<String> lstOfState) {
        if (lstOfState != null && lstOfState.size() > 0) {
            mStateList.clear();
            mStateListBundle.clear();
            List<StateModelMandiRates> tempList = new ArrayList<>();
            for (int i = 0; i < lstOfState.size(); i++) {
                StateModelMandiRates stateModel = new StateModelMandiRates();
                stateModel.setStateName(lstOfState.get(i));
                if (mStateListFromMandi != null) {
                    for (int j = 0; j < mStateListFromMandi.size(); j++) {
                        if (lstOfState.get(i).equalsIgnoreCase(mStateListFromMandi.get(j).getStateName())) {
                            stateModel.setChecked(true);
                            mStateListBundle.add(stateModel);
                        }
                    }

                }
                tempList.add(stateModel);

            }
            if (mStateListBundle != null && mStateListBundle.size() > 0) {
                // Pre-checked states count as a state change, so markets loaded next go into a new
                // adapter.
                resetDistrictList=true;
                for (int i = 0; i < tempList.size(); i++) {
                    for (int j = 0; j < mStateListBundle.size(); j++) {
                        if (mStateListBundle.get(j).getStateName().equalsIgnoreCase(tempList.get(i).getStateName())) {
                            tempList.get(i).setChecked(true);
                        }
                    }
                }
            }
            if (mStateListBundle != null && mStateListBundle.size() > 0) {
                txtFilterStateCount.setText("(" + mStateListBundle.size() + ")");
            } else {
                // Without a selection, the label counts the rows that ended up checked instead.
                int selectedCount = 0;
                for (int i = 0; i < tempList.size(); i++) {
                    if (tempList.get(i).isChecked()) {
                        selectedCount++;
                    }
                }
                txtFilterStateCount.setText("(" + selectedCount + ")");
            }
            // The market selection is not cleared by a state reload, so its count is kept on the
            // market label.
            if (mMarketListBundle != null && mMarketListBundle.size() > 0) {
                txtFilterMarketCount.setText("(" + mMarketListBundle.size() + ")");
            } else {
                txtFilterMarketCount.setText("(0)");
            }
            mStateList.addAll(tempList);
        }
        // Runs even for a null or empty response, redisplaying whatever mStateList already holds.
        setStateListAdapter();

    }

    /**
     * Builds a new adapter on every call, so row checks come only from the flags on the
     * StateModelMandiRates objects in mStateList.
     */
    private void setStateListAdapter() {
        stateListingFilterAdapter = new StateListingFilterMandiRatesAdapter(context, mStateList, this);
        recycler_view_filter.setAdapter(stateListingFilterAdapter);
        stateListingFilterAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMarketListToView(JSONArray object) {
        if (object != null) {
            mMarketList.clear();
            mMarketListBundle.clear();
            List<Object> lstOfDistrictName = parseSampleJsonMarketData(object);
            List<StateModelMandiRates> tempList = new ArrayList<>();
            for (int i = 0; i < lstOfDistrictName.size(); i++) {
                StateModelMandiRates marketModel = new StateModelMandiRates();
                // Each parsed element, whatever its JSON type, is turned into a display name with
                // toString.
                marketModel.setStateName(lstOfDistrictName.get(i).toString());
                if (mMarketListFromMandi != null) {
                    for (int j = 0; j < mMarketListFromMandi.size(); j++) {
                        if (lstOfDistrictName.get(i).equals(mMarketListFromMandi.get(j).getStateName())) {
                            marketModel.setChecked(true);
                            mMarketListBundle.add(marketModel);
                        }
                    }

                }
                tempList.add(marketModel);
            }
            if (mMarketListBundle != null && mMarketListBundle.size() > 0) {
                for (int i = 0; i < tempList.size(); i++) {
                    for (int j = 0; j < mMarketListBundle.size(); j++) {
                        if (mMarketListBundle.get(j).getStateName().equalsIgnoreCase(tempList.get(i).getStateName())) {
                            tempList.get(i).setChecked(true);
                        }
                    }
                }
            }
            // Refreshes the state label from the current state selection; the market label is
            // settled by the block after this one.
            if (mStateListBundle != null && mStateListBundle.size() > 0) {
                txtFilterStateCount.setText("(" + mStateListBundle.size() + ")");
            } else {
                int selectedCount = 0;
                for (int i = 0; i < tempList.size(); i++) {
                    if (tempList.get(i).isChecked()) {
                        selectedCount++;
                    }

                }
                txtFilterMarketCount.setText("(" + selectedCount + ")");
            }
            // Overrides any market count written above, so the label always matches the market
            // selection size.
            if (mMarketListBundle != null && mMarketListBundle.size() > 0) {
                txtFilterMarketCount.setText("(" + mMarketListBundle.size() + ")");
            } else {
                txtFilterMarketCount.setText("(0)");
            }
            mMarketList.addAll(tempList);
        }
        setMarketListAdapter();
    }

    /**
     * A reused adapter was built over this same mMarketList object, which setMarketListToView
     * clears and refills in place before calling here.
     */
    private void setMarketListAdapter() {
        // Rebuild the adapter only when none exists yet or the state selection changed
        if (marketListingMandiRatesFilterAdapter == null || resetDistrictList) {
            resetDistrictList = false;
            marketListingMandiRatesFilterAdapter = new MarketListingMandiRatesFilterAdapter(context, mMarketList, this);
        }
        recycler_view_district_filter.setAdapter(marketListingMandiRatesFilterAdapter);
        marketListingMandiRatesFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Must be called before the show-result button is used, because that button invokes this
     * listener directly.
     */
    public void setOnFilterDialogFragmentEvents(FilterDialogFragmentEvents filterDialogFragmentEvents) {
        this.filterDialogFragmentEvents = filterDialogFragmentEvents;
    }

    /**
     * Shows a new dialog under TAG with no arguments, so it opens on the state list. The buttons
     * find the dialog again by that tag to dismiss it.
     */
    public static FilterDialogMandiRates display(FragmentManager fragmentManager) {
        FilterDialogMandiRates filterDialogFragment = new FilterDialogMandiRates();
        filterDialogFragment.show(fragmentManager, TAG);
        return filterDialogFragment;
    }

    /**
     * Dismisses the dialog instance that currently exists, if any.
     */
    public static void closeDialog() {
        // The reference is cleared straight away, so a second call does nothing.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        currentDialog = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentDialog == this) {
            currentDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(context)) {
            mandiRatesFilterPresenter.requestState(context);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.filter_mandi_rates_dialog, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        context = getActivity();
        rb_priceLowToHigh = view.findViewById(R.id.rb_priceLowToHigh);
        rb_priceHighToLow = view.findViewById(R.id.rb_priceHighToLow);
        rb_quantityHighToLow = view.findViewById(R.id.rb_quantityHighToLow);
        rb_quantityLowToHigh = view.findViewById(R.id.rb_quantityLowToHigh);
        rb_sortByNearest = view.findViewById(R.id.rb_sortByNearest);
        pbLoading = view.findViewById(R.id.pb_loading);
        txtFilterStateCount = view.findViewById(R.id.txtFilterStateCount);
        txtFilterMarketCount = view.findViewById(R.id.txtFilterMarketCount);
        txtSort = view.findViewById(R.id.txtSort);
        txtStateError = view.findViewById(R.id.txtStateError);
        edt_search = view.findViewById(R.id.edt_search);
        img_downArrowMarket = view.findViewById(R.id.img_downArrowMarket);
        img_downArrowState = view.findViewById(R.id.img_downArrowState);
        img_downArrowSort = view.findViewById(R.id.img_downArrowSort);
        relStateFilter = view.findViewById(R.id.relStateFilter);
        relMarketFilter = view.findViewById(R.id.relMarketFilter);
        relSort = view.findViewById(R.id.relSort);
        relClearAll = view.findViewById(R.id.relClearAll);
        rg_productListingSort = view.findViewById(R.id.rg_productListingSort);
        img_backbtn = view.findViewById(R.id.img_backbtn);
        btnShowFilterResult = view.findViewById(R.id.btnShowFilterResult);
        btnCancelFilter = view.findViewById(R.id.btnCancelFilter);
        recycler_view_filter = view.findViewById(R.id.recycler_view_filter);
        recycler_view_district_filter = view.findViewById(R.id.recycler_view_district_filter);
        layoutManager = new LinearLayoutManager(context);
        layoutManagerDistrict = new LinearLayoutManager(context);
        recycler_view_filter.setLayoutManager(layoutManager);
        recycler_view_district_filter.setLayoutManager(layoutManagerDistrict);
        mandiRatesFilterPresenter = new MandiRatesFilterPresenter(this);

        // Reads the opening section, the saved sort and the earlier selections. The selections are
        // copied into the live selection lists, which are separate lists holding the same model
        // objects. A missing list key leaves the matching *FromMandi field null.
        bundle = getArguments();
        if (bundle != null) {
            mStateListBundle.clear();
            comeFromFilterClick = bundle.getString("clickedOn");
            selectedSortingPosition = bundle.getString("selectedSortPosition");
            selectedSorting = bundle.getString("selectedSortName");
            mStateListFromMandi = (ArrayList<StateModelMandiRates>) bundle.getSerializable("selectedStateList");
            mMarketListFromMandi = (ArrayList<StateModelMandiRates>) bundle.getSerializable("selectedMarketList");
            if (mStateListFromMandi != null) {
                mStateListBundle.addAll(mStateListFromMandi);
            }
            if (mMarketListFromMandi != null) {
                mMarketListBundle.addAll(mMarketListFromMandi);
            }
        }
        if (comeFromFilterClick != null && !comeFromFilterClick.isEmpty()) {
            if (comeFromFilterClick.equalsIgnoreCase("state")) {
                rg_productListingSort.setVisibility(View.GONE);
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowMarket.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                recycler_view_filter.setVisibility(View.VISIBLE);
                recycler_view_district_filter.setVisibility(View.GONE);
            } else if (comeFromFilterClick.equalsIgnoreCase("market")) {
                rg_productListingSort.setVisibility(View.GONE);
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowMarket.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relMarketFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                recycler_view_district_filter.setVisibility(View.VISIBLE);
                recycler_view_filter.setVisibility(View.GONE);
                if (stateListingFilterAdapter != null) {
                    mStateListBundle = stateListingFilterAdapter.getSelected();
                }
                if (mStateListBundle != null) {
                    txtFilterStateCount.setText("(" + mStateListBundle.size() + ")");
                    requestMarket();

                }
            } else if (comeFromFilterClick.equalsIgnoreCase("sort")) {
                recycler_view_filter.setVisibility(View.GONE);
                recycler_view_district_filter.setVisibility(View.GONE);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowMarket.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                relMarketFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                rg_productListingSort.setVisibility(View.VISIBLE);
                // Restores the saved sort by parsing the stored view id; a non-numeric string
                // would throw NumberFormatException here.
                if (selectedSortingPosition != null&&!selectedSortingPosition.isEmpty()) {
                    rg_productListingSort.check(Integer.parseInt(selectedSortingPosition));
                }
            }
            // Clear-all resets the sort, both live selections, both earlier selections, both shown
            // lists, the labels and the search text, then returns to the state section. The states
            // it reloads come back unchecked because mStateListFromMandi is now empty. This reload
            // is not gated on a network check.
            relClearAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedSortingPosition != null) {
                        selectedSortingPosition = "";
                    }
                    if (selectedSorting != null) {
                        selectedSorting = "";
                    }
                    rg_productListingSort.clearCheck();
                    if (mStateListBundle != null) {
                        mStateListBundle.clear();
                    }
                    if (mMarketListBundle != null) {
                        mMarketListBundle.clear();
                    }
                    if (mStateListFromMandi != null) {
                        mStateListFromMandi.clear();
                    }
                    if (mMarketListFromMandi != null) {
                        mMarketListFromMandi.clear();
                    }
                    if (mStateList != null) {
                        mStateList.clear();
                    }
                    if (mMarketList != null) {
                        mMarketList.clear();
                    }
                    txtFilterStateCount.setText("(0)");
                    txtFilterMarketCount.setText("(0)");
                    txtSort.setText(getString(R.string.sort));
                    edt_search.setText("");
                    rg_productListingSort.setVisibility(View.GONE);
                    img_downArrowState.setImageResource(R.drawable.ic_product_listing_up_arrow);
                    img_downArrowMarket.setImageResource(R.drawable.ic_product_listing_down_arrow);
                    img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                    relMarketFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                    relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                    recycler_view_district_filter.setVisibility(View.GONE);
                    recycler_view_filter.setVisibility(View.VISIBLE);
                    mandiRatesFilterPresenter.requestState(context);

                }
            });
        } else {
            rg_productListingSort.setVisibility(View.GONE);
            recycler_view_filter.setVisibility(View.VISIBLE);
            recycler_view_district_filter.setVisibility(View.GONE);
        }
        // Records the label and view id of the checked button. clearCheck fires this with -1,
        // which matches no case, so callers blank both values themselves before clearing.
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
        // The state label doubles as the guard: "(0)" means no state is selected, so an error is
        // shown and every list is hidden instead of submitting.
        btnShowFilterResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (txtFilterStateCount.getText().equals("(0)")) {
                    txtStateError.setVisibility(View.VISIBLE);
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_red);
                    rg_productListingSort.setVisibility(View.GONE);
                    recycler_view_filter.setVisibility(View.GONE);
                    recycler_view_district_filter.setVisibility(View.GONE);
                } else {
                    // Passes whichever selection lists are non-null, saves a flag in Preferences,
                    // and dismisses by looking the dialog up by TAG, which finds it when it was
                    // shown through display.
                    if (mMarketListBundle != null && mStateListBundle != null) {
                        filterDialogFragmentEvents.onDialogFragmentButtonClick(selectedSorting, selectedSortingPosition, mStateListBundle, mMarketListBundle);
                    } else if (mStateListBundle != null) {
                        filterDialogFragmentEvents.onDialogFragmentButtonClick(selectedSorting, selectedSortingPosition, mStateListBundle, null);
                    } else {
                        filterDialogFragmentEvents.onDialogFragmentButtonClick(selectedSorting, selectedSortingPosition, null, null);
                    }
                    Preferences.saveBool(context, Preferences.KEY_IS_CLICKED_ON_OTHER_SCREEN, true);
                    DialogFragment frag = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(FilterDialogMandiRates.TAG);
                    frag.dismiss();
                }

            }
        });
        btnCancelFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses without calling the listener, so any choices made in the dialog are
                // dropped.
                DialogFragment frag = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(FilterDialogMandiRates.TAG);
                frag.dismiss();
            }
        });
        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as cancel: closes without reporting the selection.
                DialogFragment frag = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(FilterDialogMandiRates.TAG);
                frag.dismiss();
            }
        });
        // Switching to states blanks the sort choice. It then copies the live selection into
        // mStateListFromMandi so the reloaded list keeps its checks. That copy is skipped when the
        // arguments lacked the state list key and the field is null.
        relStateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowMarket.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                // Emptying the search reruns filter with "", which every name contains, so both
                // lists show in full again.
                edt_search.setText("");
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                relMarketFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                txtStateError.setVisibility(View.GONE);
                rg_productListingSort.setVisibility(View.GONE);
                recycler_view_filter.setVisibility(View.VISIBLE);
                recycler_view_district_filter.setVisibility(View.GONE);

                selectedSorting = "";
                selectedSortingPosition = "";
                rg_productListingSort.clearCheck();
                if (mStateListFromMandi != null) {
                    mStateListFromMandi.clear();
                    mStateListFromMandi.addAll(mStateListBundle);
                }
                if (NetworkUtils.isNetworkAvailable(context)) {
                    mandiRatesFilterPresenter.requestState(context);
                }
            }
        });
        // Markets can only be opened after at least one state is chosen; otherwise the same error
        // state as the show-result button is shown. A valid selection triggers a fresh market
        // request.
        relMarketFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowMarket.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                edt_search.setText("");
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relMarketFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline);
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
                    requestMarket();
                }
            }
        });
        // Filtering runs after every edit, including the programmatic clears done on tab switches
        // and clear-all.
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
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar's navigation button and any menu item both just dismiss, without reporting a
        // selection.
        toolbar.setNavigationOnClickListener(view1 -> dismiss());
        toolbar.setTitle("Some Title");
        toolbar.setOnMenuItemClickListener(item -> {
            dismiss();
            return true;
        });
    }


    /**
     * Builds a body such as {"state":["Punjab","Haryana"],"pageNo":1} from the live state
     * selection; only the first page is requested, and an empty selection sends an empty array.
     */
    private void requestMarket() {
        JsonObject reqBody = new JsonObject();
        JsonArray arrayState = new JsonArray();
        for (StateModelMandiRates stateModelMandiRates : mStateListBundle) {
            arrayState.add(new JsonPrimitive(stateModelMandiRates.getStateName()));
        }
        reqBody.add("state", arrayState);
        reqBody.addProperty("pageNo", 1);

        mandiRatesFilterPresenter.requestMarketList(context, reqBody);
    }


    /**
     * Case-insensitive substring match on both full lists, so "pun" keeps "Punjab". The results go
     * to whichever adapters exist. mStateList and mMarketList are left intact, so clearing the
     * text restores them.
     */
    private void filter(String text) {
        ArrayList<StateModelMandiRates> filteredList = new ArrayList<>();
        ArrayList<StateModelMandiRates> filteredDistrictList = new ArrayList<>();
        for (StateModelMandiRates item : mStateList) {
            if (item.getStateName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        for (StateModelMandiRates item : mMarketList) {
            if (item.getStateName().toLowerCase().contains(text.toLowerCase())) {
                filteredDistrictList.add(item);
            }
        }
        if (stateListingFilterAdapter != null) {
            stateListingFilterAdapter.filterList(filteredList);
        }
        if (marketListingMandiRatesFilterAdapter != null) {
            marketListingMandiRatesFilterAdapter.filterList(filteredDistrictList);
        }

    }


    /**
     * Expects an array of objects whose every value is an array. All elements of all inner arrays
     * are appended in order into one flat list, and the keys are discarded. For example,
     * [{"Punjab":["Amritsar","Ludhiana"]},{"Haryana":["Karnal"]}] yields [Amritsar, Ludhiana,
     * Karnal]. Any value that is not an array throws JSONException, which is logged, and the
     * method returns null.
     */
    List<Object> parseSampleJsonMarketData(JSONArray jsonArray) {
        try {
            List<List<Object>> allAgeGroups = new ArrayList<>();
            List<Object> districtName = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject ageGroup = jsonArray.getJSONObject(i);
                Iterator<String> it = ageGroup.keys();
                while (it.hasNext()) {
                    String ageString = it.next();
                    JSONArray jArray = ageGroup.getJSONArray(ageString);
                    int jArrayLength = jArray.length();
                    if (jArrayLength > 0) {
                        for (int j = 0; j < jArrayLength; j++) {
                            // Elements are kept as raw JSON values; the caller converts them with
                            // toString for display and matches them with equals.
                            districtName.add(jArray.get(j));
                        }
                    }
                    allAgeGroups.add(districtName);
                }
            }
            return districtName;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Failures are ignored here: no message is shown and no list or label changes.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {

    }
}
