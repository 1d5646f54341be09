/*
 * Mandi rates tab that turns the chosen states, markets and crops into a by-state request through
 * MandiRatesPresenter, then shows the rows it returns. Each load first fetches the states and
 * defaults to one state if none is chosen, then posts the filters. Rows are sorted, given to a
 * CropUpdatesAdapter, and narrowed by the search text. FilterDialogMandiRates and
 * MandiRatesCropListDialog send their choices back through the listener methods here, which
 * replace the selection fields and either re-sort the rows or fetch them again.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.CropUpdatesAdapter;
import com.privivan.retail.growmandi.growmandi.adapters.MandiRatesMoreCropListAdapter;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.croplist.MandiRatesCropListDialog;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfilter.FilterDialogMandiRates;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiRateCrop;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesGetMandiListDataByState;
import com.privivan.retail.growmandi.growonline.model.StateModelMandiRates;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mandi rates tab: the latest rate range of each crop in the chosen states and markets, narrowed to
 * the chosen crops and sorted as picked in FilterDialogMandiRates. A row opens the crop's mandi list.
 */
public class MandiRatesFragmentGrowMandi extends Fragment implements MandiRatesPresenterViewModel.View,
        FilterDialogMandiRates.FilterDialogFragmentEvents, MandiRatesCropListDialog.MandiRateCropListEventsListener,
        MandiRatesMoreCropListAdapter.AddMoreCropListListener {

    Context context;
    MandiRatesPresenter mandiRatesPresenter;
    RelativeLayout relStateFilter, relMarketFilter, relSort, relClearAll;
    TextView txtFilterStateCount, txtFilterMarketCount, txtSort, txtStateError, txtSelectedState, txtNoRates;
    Button btnSelectCrops;
    EditText edt_search;
    ProgressBar pbLoading;
    RecyclerView recyclerCropUpdates, recyclerSelectedCrops;
    CropUpdatesAdapter cropUpdatesAdapter;

    /**
     * States and markets share StateModelMandiRates, and a market's name is read through
     * getStateName. Both lists are replaced by the filter dialog's lists.
     */
    ArrayList<StateModelMandiRates> selectedStateList = new ArrayList<>();
    ArrayList<StateModelMandiRates> selectedMarketList = new ArrayList<>();
    /**
     * Passed to the crop dialog and replaced by its result; each crop's name goes into the "crop"
     * array.
     */
    ArrayList<MandiRateCrop> selectedCropList = new ArrayList<>();
    /**
     * The full fetched rows in sorted order; search narrows only what the adapter shows.
     */
    ArrayList<MandiRatesGetMandiListDataByState> latestUpdatesList = new ArrayList<>();
    String imageUrl = "";
    /**
     * The position holds a radio button id as a decimal string, which applySorting parses. An
     * empty string means no sort.
     */
    String sortingNameFromFilterDialog = "", sortingPositionFromFilterDialog = "";
    /**
     * Kept as fields because each new CropUpdatesAdapter is given the state and market arrays from
     * the last request.
     */
    JsonArray mJsonArrayState = new JsonArray();
    JsonArray mJsonArrayMandi = new JsonArray();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mandi_rates_growmandi, container, false);
        context = getActivity();
        relStateFilter = view.findViewById(R.id.relStateFilter);
        relMarketFilter = view.findViewById(R.id.relMarketFilter);
        relSort = view.findViewById(R.id.relSort);
        relClearAll = view.findViewById(R.id.relClearAll);
        txtFilterStateCount = view.findViewById(R.id.txtFilterStateCount);
        txtFilterMarketCount = view.findViewById(R.id.txtFilterMarketCount);
        txtSort = view.findViewById(R.id.txtSort);
        txtStateError = view.findViewById(R.id.txtStateError);
        txtSelectedState = view.findViewById(R.id.txtSelectedState);
        txtNoRates = view.findViewById(R.id.txtNoRates);
        btnSelectCrops = view.findViewById(R.id.btnSelectCrops);
        edt_search = view.findViewById(R.id.edt_search);
        pbLoading = view.findViewById(R.id.pb_loading);
        recyclerCropUpdates = view.findViewById(R.id.recyclerCropUpdates);
        recyclerSelectedCrops = view.findViewById(R.id.recyclerSelectedCrops);
        recyclerCropUpdates.setLayoutManager(new LinearLayoutManager(context));
        // The selected crops strip scrolls horizontally.
        recyclerSelectedCrops.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mandiRatesPresenter = new MandiRatesPresenter(this);

        relStateFilter.setOnClickListener(v -> {
            // Opening the state filter clears the "pick a state" error left by a market tap.
            txtStateError.setVisibility(View.GONE);
            openFilterDialog("state");
        });
        relMarketFilter.setOnClickListener(v -> {
            // Markets follow the chosen states, so a state is needed first.
            if (selectedStateList.isEmpty()) {
                txtStateError.setVisibility(View.VISIBLE);
            } else {
                txtStateError.setVisibility(View.GONE);
                openFilterDialog("market");
            }
        });
        relSort.setOnClickListener(v -> openFilterDialog("sort"));
        // Resets every choice and then refetches the states. With no state chosen, setStateToView
        // picks the default state again, and the counts are rewritten by requestLatestUpdates.
        relClearAll.setOnClickListener(v -> {
            selectedStateList.clear();
            selectedMarketList.clear();
            selectedCropList.clear();
            sortingNameFromFilterDialog = "";
            sortingPositionFromFilterDialog = "";
            txtSort.setText(getString(R.string.sort));
            edt_search.setText("");
            // Rebinds the strip to the emptied crop list.
            setSelectedCropsToView();
            requestStates();
        });
        btnSelectCrops.setOnClickListener(v -> onAddMoreButtonClick());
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

    /**
     * Loads afresh unless the user came back from one of this tab's dialogs or screens, whose
     * choices then stay.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!Preferences.getBool(context, Preferences.KEY_IS_CLICKED_ON_OTHER_SCREEN)) {
            requestStates();
        }
    }

    private void requestStates() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The state names come back in setStateToView.
            mandiRatesPresenter.requestState(context);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

    /**
     * "clickedOn" tells the dialog which section to open. The current states, markets and sort go
     * with it, and its result arrives in onDialogFragmentButtonClick.
     */
    private void openFilterDialog(String clickedOn) {
        Bundle bundle = new Bundle();
        bundle.putString("clickedOn", clickedOn);
        bundle.putSerializable("selectedStateList", selectedStateList);
        bundle.putSerializable("selectedMarketList", selectedMarketList);
        bundle.putString("selectedSortPosition", sortingPositionFromFilterDialog);
        bundle.putString("selectedSortName", sortingNameFromFilterDialog);
        FilterDialogMandiRates filterDialogMandiRates = new FilterDialogMandiRates();
        filterDialogMandiRates.setOnFilterDialogFragmentEvents(this);
        filterDialogMandiRates.setArguments(bundle);
        filterDialogMandiRates.show(requireActivity().getSupportFragmentManager(), FilterDialogMandiRates.TAG);
    }

    @Override
    public void onAddMoreButtonClick() {
        // The dialog gets the current crop choice, and its result arrives in
        // onCropListMandiRateActivityButtonClick.
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedCropList", selectedCropList);
        MandiRatesCropListDialog mandiRatesCropListDialog = new MandiRatesCropListDialog();
        mandiRatesCropListDialog.setOnCropListMandiRateActivityEvents(this);
        mandiRatesCropListDialog.setArguments(bundle);
        mandiRatesCropListDialog.show(requireActivity().getSupportFragmentManager(), MandiRatesCropListDialog.TAG);
    }

    /**
     * Body of the by-state request: the chosen states, markets and crops as name arrays; an empty
     * market or crop array does not narrow the list.
     */
    private void requestLatestUpdates() {
        // All three arrays are rebuilt on each call, so names from an earlier choice never carry
        // over.
        mJsonArrayState = new JsonArray();
        mJsonArrayMandi = new JsonArray();
        JsonArray jsonArrayCrop = new JsonArray();
        for (StateModelMandiRates state : selectedStateList) {
            mJsonArrayState.add(state.getStateName());
        }
        for (StateModelMandiRates market : selectedMarketList) {
            mJsonArrayMandi.add(market.getStateName());
        }
        for (MandiRateCrop crop : selectedCropList) {
            jsonArrayCrop.add(crop.getCropName());
        }
        // The selected-state label is only filled when exactly one state is chosen, and cleared
        // otherwise.
        if (selectedStateList.size() == 1) {
            txtSelectedState.setText(getString(R.string.selected_state) + " " + selectedStateList.get(0).getStateName());
        } else {
            txtSelectedState.setText("");
        }
        // For example, 2 states and no markets show "(2)" and "(0)".
        txtFilterStateCount.setText("(" + selectedStateList.size() + ")");
        txtFilterMarketCount.setText("(" + selectedMarketList.size() + ")");

        JsonObject data = new JsonObject();
        data.add("state", mJsonArrayState);
        data.add("mandi", mJsonArrayMandi);
        data.add("crop", jsonArrayCrop);
        data.addProperty("mobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        if (NetworkUtils.isNetworkAvailable(context)) {
            mandiRatesPresenter.requestLatestUpdatesCropsList(context, data);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

    @Override
    public void showProgress() {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * With no state chosen yet, the user's own state is taken when the mandi states hold it, else
     * the first mandi state; then the rates are fetched.
     */
    @Override
    public void setStateToView(List<String> state) {
        // A default is only picked when no state is chosen yet. The last case-insensitive match
        // wins. For example, states [A, B] with a stored state of "b" choose B; with no match, A
        // (the first) is chosen.
        if (selectedStateList.isEmpty() && state != null && state.size() > 0) {
            String defaultState = state.get(0);
            for (String name : state) {
                if (name.equalsIgnoreCase(Preferences.get(context, Preferences.KEY_MANDIUSER_STATE))) {
                    defaultState = name;
                }
            }
            StateModelMandiRates stateModelMandiRates = new StateModelMandiRates();
            stateModelMandiRates.setStateName(defaultState);
            stateModelMandiRates.setChecked(true);
            selectedStateList.add(stateModelMandiRates);
        }
        // Runs whether or not a default was added, so each state response triggers a fresh rates
        // request.
        requestLatestUpdates();
    }

    @Override
    public void setLatestUpdatesList(ArrayList<MandiRatesGetMandiListDataByState> latestUpdates, String mImageUrl) {
        // The cache is cleared before adding, so a null response leaves it empty.
        latestUpdatesList.clear();
        if (latestUpdates != null) {
            latestUpdatesList.addAll(latestUpdates);
        }
        imageUrl = mImageUrl;
        // The no-rates message follows the full result, not the search-narrowed one.
        txtNoRates.setVisibility(latestUpdatesList.isEmpty() ? View.VISIBLE : View.GONE);
        applySorting();
        // The adapter gets a copy, so later changes to latestUpdatesList do not reorder the list
        // object the adapter was given.
        cropUpdatesAdapter = new CropUpdatesAdapter(context, new ArrayList<>(latestUpdatesList), imageUrl, mJsonArrayState, mJsonArrayMandi);
        recyclerCropUpdates.setAdapter(cropUpdatesAdapter);
        // Reapplies whatever search text is already typed to the new rows.
        filter(edt_search.getText().toString());
    }

    /**
     * Price sorts use the crop's min (low to high) or max (high to low) rate, quantity sorts its
     * mandi count; nearest keeps the server's order, since crop rows carry no place.
     */
    private void applySorting() {
        if (sortingPositionFromFilterDialog == null || sortingPositionFromFilterDialog.isEmpty()) {
            return;
        }
        // Only the four ids below reorder the rows; any other id, such as nearest, leaves the
        // server order.
        switch (Integer.parseInt(sortingPositionFromFilterDialog)) {
            case R.id.rb_priceLowToHigh:
                // For example, min values "120" and "95.5" put the 95.5 row first.
                Collections.sort(latestUpdatesList, (a, b) -> Double.compare(number(a.getMin()), number(b.getMin())));
                break;
            case R.id.rb_priceHighToLow:
                Collections.sort(latestUpdatesList, (a, b) -> Double.compare(number(b.getMax()), number(a.getMax())));
                break;
            case R.id.rb_quantityHighToLow:
                Collections.sort(latestUpdatesList, (a, b) -> Double.compare(number(b.getMandiCount()), number(a.getMandiCount())));
                break;
            case R.id.rb_quantityLowToHigh:
                Collections.sort(latestUpdatesList, (a, b) -> Double.compare(number(a.getMandiCount()), number(b.getMandiCount())));
                break;
        }
    }

    /**
     * A null or non-numeric value counts as 0. For example, "abc" sorts as 0, so it comes first in
     * a low-to-high sort and last in a high-to-low sort.
     */
    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    private void filter(String text) {
        // Before the first response there is no adapter, so typing has no effect.
        if (cropUpdatesAdapter == null) {
            return;
        }
        ArrayList<MandiRatesGetMandiListDataByState> filteredList = new ArrayList<>();
        for (MandiRatesGetMandiListDataByState item : latestUpdatesList) {
            // Case-insensitive substring match on the crop name. Rows with a null crop are always
            // dropped, even when the search text is empty.
            if (item.getCrop() != null && item.getCrop().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        cropUpdatesAdapter.filterList(filteredList);
    }

    @Override
    public void setMandiCropsList(ArrayList<MandiRateCrop> mImagePathList) {

    }

    @Override
    public void setViewOnGetSelectedCategoryList(List<CategoryModelList> states) {

    }

    /**
     * A sort name only re-sorts the rows shown; otherwise the rates are fetched again for the
     * chosen states and markets.
     */
    @Override
    public void onDialogFragmentButtonClick(String sortBy, String sortPosition, ArrayList<StateModelMandiRates> stateList, ArrayList<StateModelMandiRates> marketList) {
        // The sort and both lists are taken from the dialog before anything is drawn; a null list
        // becomes an empty one.
        sortingNameFromFilterDialog = sortBy;
        sortingPositionFromFilterDialog = sortPosition;
        selectedStateList = stateList != null ? stateList : new ArrayList<>();
        selectedMarketList = marketList != null ? marketList : new ArrayList<>();
        if (sortBy != null && !sortBy.isEmpty()) {
            txtSort.setText(sortBy);
            // A copy is passed because setLatestUpdatesList clears latestUpdatesList before
            // adding. Passing the field itself would clear it and then add nothing, leaving no
            // rows.
            setLatestUpdatesList(new ArrayList<>(latestUpdatesList), imageUrl);
        } else {
            txtSort.setText(getString(R.string.sort));
            requestLatestUpdates();
        }
    }

    @Override
    public void onCropListMandiRateActivityButtonClick(ArrayList<MandiRateCrop> selectedCroplist) {
        // The dialog's list replaces the field, the strip is rebound, and the rates are fetched
        // again with the new crop names.
        selectedCropList = selectedCroplist;
        setSelectedCropsToView();
        requestLatestUpdates();
    }

    private void setSelectedCropsToView() {
        // A new adapter is built each time with this fragment as its listener, so its add button
        // reaches onAddMoreButtonClick.
        recyclerSelectedCrops.setAdapter(new MandiRatesMoreCropListAdapter(context, selectedCropList, this));
    }
}
