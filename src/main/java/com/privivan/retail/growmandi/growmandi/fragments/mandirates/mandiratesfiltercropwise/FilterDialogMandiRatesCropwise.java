/*
 * Shows a full-screen dialog where the user picks states, markets within those states and a sort
 * order for one crop's mandi rates, then returns the choice through FilterDialogFragmentEvents.
 * onCreateView reads the caller's arguments, seeds the working selection lists and opens the
 * requested panel. onResume asks the presenter for the crop's states, and the presenter answers
 * through setStateToView. Opening the market panel sends the selected states through
 * requestMarket, which is answered by setMarketListToView. Adapter click callbacks keep the
 * selection lists and the "(n)" count labels in step, and the show-results button only fires the
 * callback when the state label is not "(0)".
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfiltercropwise;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view and as the selection listener for both list adapters, so the
 * presenter's responses and the user's clicks all update the same list fields and count labels.
 */
public class FilterDialogMandiRatesCropwise extends DialogFragment implements MandiRatesFilterModelViewPresenterCropwise.View, StateListingFilterMandiRatesAdapter.SelectedStateCountListener, MarketListingMandiRatesFilterAdapter.SelectedDistrictCountListener {


    /**
     * Created in onCreateView, which the lifecycle runs before onResume, where the first state
     * request is made through it.
     */
    MandiRatesFilterPresenterCropwise mandiRatesFilterPresenterCropwise;
    RecyclerView.LayoutManager layoutManager, layoutManagerDistrict;
    StateListingFilterMandiRatesAdapter stateListingFilterAdapter;
    MarketListingMandiRatesFilterAdapter marketListingMandiRatesFilterAdapter;
    /**
     * Rows shown in the state list. The same list object is handed to the state adapter, so it is
     * cleared and refilled in place and never reassigned.
     */
    ArrayList<StateModelMandiRates> mStateList = new ArrayList<>();
    /**
     * States currently selected: replaced by the adapter's selection on each click, rebuilt in
     * setStateToView, sent in requestMarket and returned to the caller on show results.
     */
    ArrayList<StateModelMandiRates> mStateListBundle = new ArrayList<>();
    /**
     * States the caller passed under "selectedStateList"; copied into mStateListBundle when the
     * view is created.
     */
    ArrayList<StateModelMandiRates> mStateListFromScreen1 = new ArrayList<>();
    /**
     * Rows shown in the market list, likewise handed to the market adapter and refilled in place.
     */
    ArrayList<StateModelMandiRates> mMarketList = new ArrayList<>();
    /**
     * Markets currently selected, returned to the caller alongside the state selection.
     */
    ArrayList<StateModelMandiRates> mMarketListBundle = new ArrayList<>();
    /**
     * Markets the caller passed under "selectedMarketList". setMarketListToView checks rows
     * against this list, and Clear All sets it to null so that no market starts checked
     * afterwards.
     */
    ArrayList<StateModelMandiRates> mMarketListFromScreen1 = new ArrayList<>();
    /**
     * The host activity, captured in onCreateView and used for the presenter calls, the network
     * checks and the adapters.
     */
    Context context;
    public static final String TAG = "FilterDialogMandiRatesCropwise";
    /**
     * Weak, so that this static field does not keep a dismissed dialog in memory; display writes
     * it and closeDialog reads it.
     */
    private static WeakReference<FilterDialogMandiRatesCropwise> shownDialog;
    Button btnShowFilterResult,btnCancelFilter;
    RelativeLayout relStateFilter,relMarketFilter,relSort,relClearAll;
    ImageView img_backbtn,img_downArrowMarket,img_downArrowState,img_downArrowSort;
    RadioGroup rg_mandiRatesSort;
    RadioButton rb_latestRate,rb_lowToHigh,rb_highToLow,rb_sortByNearest;
    TextView txtFilterStateCount,txtFilterMarketCount,txtSort,txtStateError;
    EditText edt_search;
    ProgressBar pbLoading;
    RecyclerView recycler_view_filter, recycler_view_district_filter;
    /**
     * Set whenever the state selection changes; setMarketListAdapter then builds a fresh market
     * adapter for the new markets and clears the flag.
     */
    boolean resetDistrictList;
    Bundle bundle;
    /**
     * The "clickedOn" argument. "state", "market" or "sort" (any case) picks the panel opened
     * first; null or empty opens the state list. The Clear All handler is attached only when this
     * value is non-empty.
     */
    String comeFromFilterClick = "";
    /**
     * Label text of the checked sort button, or empty when no sort is chosen.
     */
    String selectedSorting ="";
    /**
     * Resource id of the checked sort button, kept as a string; the sort panel parses it back with
     * Integer.parseInt to re-check that button. Empty means no sort.
     */
    String selectedSortingPosition="";
    String selectedSortingPositionBundle = "";

    /**
     * Must be set through setOnFilterDialogFragmentEvents before show results is pressed, because
     * the click handler calls it directly.
     */
    FilterDialogFragmentEvents filterDialogFragmentEvents;

    private Toolbar toolbar;
    /**
     * The "cropName" argument, sent with every state request and as CropName in the market
     * request.
     */
    String cropNameBundle = "";

    public void setOnFilterDialogFragmentEvents(FilterDialogFragmentEvents filterDialogFragmentEvents) {
        this.filterDialogFragmentEvents = filterDialogFragmentEvents;
    }

    /**
     * Shows the dialog under TAG and remembers it for closeDialog. The button handlers find the
     * dialog again by TAG, so it has to be shown under this tag.
     */
    public static FilterDialogMandiRatesCropwise display(FragmentManager fragmentManager) {
        FilterDialogMandiRatesCropwise filterDialogFragment = new FilterDialogMandiRatesCropwise();
        filterDialogFragment.show(fragmentManager, TAG);
        shownDialog = new WeakReference<>(filterDialogFragment);
        return filterDialogFragment;
    }

    /**
     * This dismisses the instance created by display(), if it is still added.
     */
    public static void closeDialog() {
        // get() returns null once the fragment has been collected, and isAdded() skips an instance
        // that is no longer attached.
        FilterDialogMandiRatesCropwise filterDialogFragment = shownDialog != null ? shownDialog.get() : null;
        if (filterDialogFragment != null && filterDialogFragment.isAdded()) {
            filterDialogFragment.dismiss();
        }
    }


    @Override
    public void onStateItemClicked(int position) {
        // The position is not used: the whole selection is read back from the adapter. Setting the
        // flag means the next market response gets a new adapter built for the new state choice.
        resetDistrictList = true;
        mStateListBundle = stateListingFilterAdapter.getSelected();
        String[] str_list_state_name = new String[mStateListBundle.size()];
        for (int i = 0; i < mStateListBundle.size(); i++) {
            str_list_state_name[i] = mStateListBundle.get(i).getStateName();
        }
        Log.d("StateArray::", Arrays.toString(str_list_state_name));
        // For example, two checked states give "(2)". Show results and the market panel compare
        // this label text against "(0)", so it must always reflect the selection.
        txtFilterStateCount.setText("(" + mStateListBundle.size() + ")");

    }

    @Override
    public void onDistrictItemClicked(int position) {
        // Takes the adapter's full current selection and shows its size, e.g. three markets give
        // "(3)".
        mMarketListBundle = marketListingMandiRatesFilterAdapter.getSelected();
        txtFilterMarketCount.setText("(" + mMarketListBundle.size() + ")");

    }


    /**
     * Called by the presenter while a request is in flight.
     */
    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the state list from the server names. Any state whose name matches the current
     * selection, ignoring case, is checked and collected into mStateListBundle. An empty or null
     * response leaves the lists untouched and only rebinds the adapter.
     */
    @Override
    public void setStateToView(List<String> res) {
        if (res != null && res.size() > 0) {
            // Copied first because mStateListBundle is cleared on the next lines; without the copy
            // the matching loop would compare against an empty list and every previous selection
            // would be lost.
            ArrayList<StateModelMandiRates> previousStateSelection = new ArrayList<>(mStateListBundle);
            mStateList.clear();
            mStateListBundle.clear();

            List<StateModelMandiRates> stateModelMandiRatesList = new ArrayList<>();


            int selectedStates = 0;
            for (int i = 0; i < res.size(); i++) {

                StateModelMandiRates state = new StateModelMandiRates();
                state.setStateName(res.get(i));
                // Example: the response is ["Punjab", "Haryana"] and the previous selection holds
                // "punjab"; the Punjab row is checked and added, the bundle size is 1, and the
                // label reads "(1)". A name listed twice in the previous selection adds the same
                // row twice.
                for (int j = 0; j < previousStateSelection.size(); j++) {
                    if (res.get(i).equalsIgnoreCase(previousStateSelection.get(j).getStateName())) {
                        state.setChecked(true);
                        mStateListBundle.add(state);
                    }
                }
                stateModelMandiRatesList.add(state);
            }

            // Marks every row whose name matches a bundle entry and raises resetDistrictList, so
            // the markets loaded next come with a new adapter.
            if (mStateListBundle != null && mStateListBundle.size() > 0) {
                resetDistrictList = true;

                for (int i = 0; i < stateModelMandiRatesList.size(); i++) {
                    for (int j = 0; j < mStateListBundle.size(); j++) {
                        if (mStateListBundle.get(j).getStateName().equalsIgnoreCase(stateModelMandiRatesList.get(i).getStateName())) {
                            stateModelMandiRatesList.get(i).setChecked(true);
                        }
                    }
                }
            }


            // When the bundle is empty, no row was checked in the loop above (rows are checked
            // only together with being added to the bundle), so the counting branch always shows
            // "(0)".
            if (mStateListBundle != null && mStateListBundle.size() > 0) {
                txtFilterStateCount.setText("(" + mStateListBundle.size() + ")");

            } else {
                for (int i = 0; i < stateModelMandiRatesList.size(); i++) {
                    if (stateModelMandiRatesList.get(i).isChecked()) {
                        selectedStates = selectedStates + 1;
                    }
                }
                txtFilterStateCount.setText("(" + selectedStates + ")");

            }
            // The market label is refreshed too, from the market selection, which this method does
            // not change.
            if (mMarketListBundle != null && mMarketListBundle.size() > 0) {
                txtFilterMarketCount.setText("(" + mMarketListBundle.size() + ")");

            } else {
                txtFilterMarketCount.setText("(0" + ")");

            }

            // Refilled only after the rows are fully built, so the adapter sees the complete new
            // list when it is notified.
            mStateList.addAll(stateModelMandiRatesList);
        }

        // Runs even for an empty or null response, so the state list is bound and redrawn in every
        // case.
        setStateListAdapter();
    }


    /**
     * Builds the state adapter the first time only; later calls rebind the same adapter and notify
     * it, which is enough because mStateList is refilled in place.
     */
    private void setStateListAdapter() {

        if (stateListingFilterAdapter == null) {
            stateListingFilterAdapter = new StateListingFilterMandiRatesAdapter(context, mStateList, FilterDialogMandiRatesCropwise.this);
        }

        recycler_view_filter.setAdapter(stateListingFilterAdapter);

        stateListingFilterAdapter.notifyDataSetChanged();
    }


    /**
     * A null response leaves both market lists and the label unchanged and only rebinds the
     * adapter.
     */
    @Override
    public void setMarketListToView(JSONArray res) {
        if (res != null) {
            mMarketList.clear();
            mMarketListBundle.clear();
            List<StateModelMandiRates> stateModelMandiRatesList = new ArrayList<>();
            // Each parsed value is turned into a name with toString(), so whatever the flattened
            // arrays hold becomes one row.
            List<Object> getMarketList = parseSampleJsonMarketData(res);
            for (int i = 0; i < getMarketList.size(); i++) {

                StateModelMandiRates state = new StateModelMandiRates();
                state.setStateName(getMarketList.get(i).toString());
                // Checks are restored from the caller's original market list, not from
                // mMarketListBundle, which was cleared above. Example: the caller passed "Market
                // A" and the response holds "market a"; that row is checked, the bundle size is 1
                // and the label reads "(1)".
                if (mMarketListFromScreen1 != null) {
                    for (int j = 0; j < mMarketListFromScreen1.size(); j++) {

                        if (getMarketList.get(i).toString().equalsIgnoreCase(mMarketListFromScreen1.get(j).getStateName())) {
                            state.setChecked(true);
                            mMarketListBundle.add(state);
                        }

                    }
                }
                stateModelMandiRatesList.add(state);

            }

            // Marks every row whose name matches a selected market; the rows were built as checked
            // in the loop above, so this confirms the same marks.
            if (mMarketListBundle != null && mMarketListBundle.size() > 0) {

                for (int i = 0; i < stateModelMandiRatesList.size(); i++) {
                    for (int j = 0; j < mMarketListBundle.size(); j++) {
                        if (mMarketListBundle.get(j).getStateName().equalsIgnoreCase(stateModelMandiRatesList.get(i).getStateName())) {
                            stateModelMandiRatesList.get(i).setChecked(true);
                        }
                    }
                }
            }
            if (mMarketListBundle != null && mMarketListBundle.size() > 0) {
                txtFilterMarketCount.setText("(" + mMarketListBundle.size() + ")");

            } else {
                txtFilterMarketCount.setText("(0" + ")");

            }


            // Refilled in place so an adapter built earlier still shows the new rows.
            mMarketList.addAll(stateModelMandiRatesList);
        }

        setMarketListAdapter();
    }


    private void setMarketListAdapter() {

        // A new adapter is built the first time and whenever the state selection has changed;
        // otherwise the existing one is rebound and notified.
        if (marketListingMandiRatesFilterAdapter == null || resetDistrictList) {
            resetDistrictList = false;
            marketListingMandiRatesFilterAdapter = new MarketListingMandiRatesFilterAdapter(context, mMarketList, FilterDialogMandiRatesCropwise.this);
        }

        recycler_view_district_filter.setAdapter(marketListingMandiRatesFilterAdapter);

        marketListingMandiRatesFilterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen dialog theme; this must happen in onCreate, before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the dialog reloads the crop's states, and
        // setStateToView re-checks them from mStateListBundle. Without a network nothing is
        // requested and the lists keep their content.
        if (NetworkUtils.isNetworkAvailable(context)) {
            mandiRatesFilterPresenterCropwise.requestState(context,cropNameBundle);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is stretched to fill the screen here because the dialog window exists
            // only once the dialog has been created.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.filter_mandi_rates_dialog_cropwise, container, false);

        toolbar=rootView.findViewById(R.id.toolbar);
        // The activity is captured before the layout managers, presenter and adapters need it.
        context = getActivity();
        rb_latestRate = rootView.findViewById(R.id.rb_latestRate);
        rb_lowToHigh = rootView.findViewById(R.id.rb_lowToHigh);
        rb_highToLow = rootView.findViewById(R.id.rb_highToLow);
        rb_sortByNearest = rootView.findViewById(R.id.rb_sortByNearest);
        pbLoading = rootView.findViewById(R.id.pb_loading);
        txtFilterStateCount = rootView.findViewById(R.id.txtFilterStateCount);
        txtFilterMarketCount = rootView.findViewById(R.id.txtFilterMarketCount);
        txtSort = rootView.findViewById(R.id.txtSort);
        txtStateError = rootView.findViewById(R.id.txtStateError);
        edt_search = rootView.findViewById(R.id.edt_search);
        img_downArrowMarket = rootView.findViewById(R.id.img_downArrowMarket);
        img_downArrowState = rootView.findViewById(R.id.img_downArrowState);
        img_downArrowSort = rootView.findViewById(R.id.img_downArrowSort);
        relStateFilter = rootView.findViewById(R.id.relStateFilter);
        relMarketFilter = rootView.findViewById(R.id.relMarketFilter);
        relSort = rootView.findViewById(R.id.relSort);
        relClearAll = rootView.findViewById(R.id.relClearAll);
        rg_mandiRatesSort = rootView.findViewById(R.id.rg_mandiRatesSort);
        relSort.setVisibility(View.VISIBLE);
        img_backbtn = rootView.findViewById(R.id.img_backbtn);
        btnShowFilterResult = rootView.findViewById(R.id.btnShowFilterResult);
        btnCancelFilter = rootView.findViewById(R.id.btnCancelFilter);
        recycler_view_filter = rootView.findViewById(R.id.recycler_view_filter);
        recycler_view_district_filter = rootView.findViewById(R.id.recycler_view_district_filter);
        layoutManager = new LinearLayoutManager(context);
        layoutManagerDistrict = new LinearLayoutManager(context);
        recycler_view_filter.setLayoutManager(layoutManager);
        recycler_view_district_filter.setLayoutManager(layoutManagerDistrict);

        mandiRatesFilterPresenterCropwise = new MandiRatesFilterPresenterCropwise(this);

        // Bundle.getString returns null for a missing key, which is why comeFromFilterClick and
        // selectedSortingPosition are null-checked before use.
        bundle = this.getArguments();
        if (bundle != null) {
            comeFromFilterClick = bundle.getString("clickedOn");
            cropNameBundle = bundle.getString("cropName");
            selectedSortingPosition = bundle.getString("selectedSortPosition");
            selectedSorting = bundle.getString("selectedSortName");
            // The selections from the calling screen are kept separately from the working bundles,
            // because setMarketListToView clears its bundle and rebuilds it from the market list.
            mStateListFromScreen1 = (ArrayList<StateModelMandiRates>) bundle.getSerializable("selectedStateList");
            mMarketListFromScreen1 = (ArrayList<StateModelMandiRates>) bundle.getSerializable("selectedMarketList");

            // The working selections start as the caller's choice, so setStateToView can re-check
            // those states when the first response arrives.
            if (mStateListFromScreen1 != null) {
                mStateListBundle.addAll(mStateListFromScreen1);
            }

            if (mMarketListFromScreen1 != null) {
                mMarketListBundle.addAll(mMarketListFromScreen1);
            }
        }

        // Only the panel named by "clickedOn" is opened; the other lists and the sort group are
        // hidden, and the matching arrow and outline mark the open panel.
        if (comeFromFilterClick != null && !comeFromFilterClick.isEmpty()) {
            if (comeFromFilterClick.equalsIgnoreCase("state")) {
                rg_mandiRatesSort.setVisibility(View.GONE);
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowMarket.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                recycler_view_filter.setVisibility(View.VISIBLE);
                recycler_view_district_filter.setVisibility(View.GONE);
            } else if (comeFromFilterClick.equalsIgnoreCase("market")) {
                rg_mandiRatesSort.setVisibility(View.GONE);
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowMarket.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relMarketFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                recycler_view_district_filter.setVisibility(View.VISIBLE);
                recycler_view_filter.setVisibility(View.GONE);
                // On a first creation the state adapter is still null here, so the bundle keeps
                // the caller's states.
                if (stateListingFilterAdapter != null) {
                    mStateListBundle = stateListingFilterAdapter.getSelected();
                }
                if (mStateListBundle != null) {
                    txtFilterStateCount.setText("(" + mStateListBundle.size() + ")");

                    // Requests markets straight away for the caller's states, so the market panel
                    // can fill without the user picking states again.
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
                rg_mandiRatesSort.setVisibility(View.VISIBLE);

                if (selectedSortingPosition != null && !selectedSortingPosition.isEmpty()) {
                    // Re-checks the saved button by its id; this also fires the checked-change
                    // listener, which rewrites the same label and id.
                    rg_mandiRatesSort.check(Integer.parseInt(selectedSortingPosition));
                }
            }
            // Clear All resets the sort, both selections and both lists, and then reopens the
            // state panel with a fresh state request.
            relClearAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (selectedSortingPosition != null) {
                        selectedSortingPosition = "";
                    }
                    if (selectedSorting != null) {
                        selectedSorting = "";
                    }
                    // clearCheck reports id -1 to the checked-change listener, which matches no
                    // case, so the sort fields stay empty.
                    rg_mandiRatesSort.clearCheck();

                    if (mStateListBundle != null) {
                        mStateListBundle.clear();
                    }

                    if (mMarketListBundle != null) {
                        mMarketListBundle.clear();
                    }
                    // The caller's market choice is no longer applied when the markets reload.
                    mMarketListFromScreen1 = null;
                    // Clears the rows the adapters display; requestState then refills the states
                    // with none checked, because the state bundle is empty.
                    if (mStateList != null) {
                        mStateList.clear();
                    }
                    if (mMarketList != null) {
                        mMarketList.clear();
                    }
                    // With the label at "(0)", show results and the market panel display the state
                    // error until a state is picked again.
                    txtFilterStateCount.setText("(0)");
                    txtFilterMarketCount.setText("(0)");
                    txtSort.setText(getString(R.string.sort));
                    edt_search.setText("");

                    rg_mandiRatesSort.setVisibility(View.GONE);
                    img_downArrowState.setImageResource(R.drawable.ic_product_listing_up_arrow);
                    img_downArrowMarket.setImageResource(R.drawable.ic_product_listing_down_arrow);
                    img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                    relMarketFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                    relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                    recycler_view_filter.setVisibility(View.VISIBLE);
                    recycler_view_district_filter.setVisibility(View.GONE);
                    mandiRatesFilterPresenterCropwise.requestState(context,cropNameBundle);
                }
            });
        } else {
            rg_mandiRatesSort.setVisibility(View.GONE);
            recycler_view_filter.setVisibility(View.VISIBLE);
            recycler_view_district_filter.setVisibility(View.GONE);
        }


        rg_mandiRatesSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Stores both the label and the button id, so the sort panel can re-check the
                // button and the caller receives both.
                switch (i) {
                    case R.id.rb_latestRate:
                        selectedSorting = rb_latestRate.getText().toString();
                        selectedSortingPosition = String.valueOf(R.id.rb_latestRate);
                        break;
                    case R.id.rb_lowToHigh:
                        selectedSorting = rb_lowToHigh.getText().toString();
                        selectedSortingPosition = String.valueOf(R.id.rb_lowToHigh);
                        break;
                    case R.id.rb_highToLow:
                        selectedSorting = rb_highToLow.getText().toString();
                        selectedSortingPosition = String.valueOf(R.id.rb_highToLow);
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
            public void onClick(View view) {

                // The state count label is the guard: "(0)" shows the error and hides every panel
                // instead of returning a result, e.g. "(2)" lets the result through.
                if (txtFilterStateCount.getText().equals("(0)")) {
                    txtStateError.setVisibility(View.VISIBLE);
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_red);
                    rg_mandiRatesSort.setVisibility(View.GONE);
                    recycler_view_filter.setVisibility(View.GONE);
                    recycler_view_district_filter.setVisibility(View.GONE);
                } else {

                    // Passes null in place of a selection list that is null; the sort label and id
                    // are passed as they stand, possibly empty.
                    if (mMarketListBundle != null && mStateListBundle != null) {
                        filterDialogFragmentEvents.onDialogFragmentButtonClick(selectedSorting, selectedSortingPosition, mStateListBundle, mMarketListBundle);
                    } else if (mStateListBundle != null) {
                        filterDialogFragmentEvents.onDialogFragmentButtonClick(selectedSorting, selectedSortingPosition, mStateListBundle, null);
                    } else {
                        filterDialogFragmentEvents.onDialogFragmentButtonClick(selectedSorting, selectedSortingPosition, null, null);
                    }

                    // Saves a true flag under KEY_IS_CLICKED_ON_OTHER_SCREEN before the dialog
                    // closes.
                    Preferences.saveBool(context, Preferences.KEY_IS_CLICKED_ON_OTHER_SCREEN, true);
                    // Looks the dialog up by TAG, so this works only when it was shown under TAG,
                    // as display does.
                    DialogFragment dialogFragment = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TAG);
                    dialogFragment.dismiss();
                }

            }
        });

        btnCancelFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses without calling back, so changes made in the dialog do not reach the
                // caller.
                DialogFragment dialogFragment = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TAG);
                dialogFragment.dismiss();


            }
        });


        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like cancel: closes without returning the selection.
                DialogFragment dialogFragment = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TAG);
                dialogFragment.dismiss();


            }
        });

        relStateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowMarket.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_down_arrow);
                // Clearing the search runs filter with an empty text, which restores every row in
                // both adapters.
                edt_search.setText("");

                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                relMarketFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                txtStateError.setVisibility(View.GONE);

                rg_mandiRatesSort.setVisibility(View.GONE);
                recycler_view_filter.setVisibility(View.VISIBLE);
                recycler_view_district_filter.setVisibility(View.GONE);
                // Opening the state panel drops the chosen sort; clearCheck reports -1, which the
                // listener ignores.
                selectedSorting = "";
                selectedSortingPosition = "";
                rg_mandiRatesSort.clearCheck();
                // Reloads states for the crop; setStateToView keeps the current selection checked.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    mandiRatesFilterPresenterCropwise.requestState(context,cropNameBundle);
                }

            }
        });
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

                // Markets depend on the chosen states, so with "(0)" the state error is shown and
                // no market request is made.
                if (txtFilterStateCount.getText().equals("(0)")) {
                    txtStateError.setVisibility(View.VISIBLE);
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline_red);
                    rg_mandiRatesSort.setVisibility(View.GONE);
                    recycler_view_filter.setVisibility(View.GONE);
                    recycler_view_district_filter.setVisibility(View.GONE);
                } else {
                    txtStateError.setVisibility(View.GONE);
                    relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                    rg_mandiRatesSort.setVisibility(View.GONE);
                    recycler_view_filter.setVisibility(View.GONE);
                    recycler_view_district_filter.setVisibility(View.VISIBLE);
                    // Asks for the markets of the states currently in mStateListBundle.
                    requestMarket();
                }

            }
        });
        relSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_downArrowSort.setImageResource(R.drawable.ic_product_listing_up_arrow);
                img_downArrowState.setImageResource(R.drawable.ic_product_listing_down_arrow);
                img_downArrowMarket.setImageResource(R.drawable.ic_product_listing_down_arrow);
                relStateFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relMarketFilter.setBackgroundResource(R.drawable.product_listing_rounded_outline);
                relSort.setBackgroundResource(R.drawable.product_listing_rounded_outline_selected);
                txtStateError.setVisibility(View.GONE);

                recycler_view_filter.setVisibility(View.GONE);
                recycler_view_district_filter.setVisibility(View.GONE);
                rg_mandiRatesSort.setVisibility(View.VISIBLE);
                // Re-checks the previously chosen sort button from its saved id, if any.
                if (selectedSortingPosition != null && !selectedSortingPosition.isEmpty()) {
                    rg_mandiRatesSort.check(Integer.parseInt(selectedSortingPosition));
                }

            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on every edit, including the programmatic clears done when a panel
                // opens.
                filter(editable.toString());
            }
        });
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar's navigation icon and every menu item close the dialog without returning a
        // result.
        toolbar.setNavigationOnClickListener(v -> {
            dismiss();
        });

        toolbar.setTitle("Some Title");

        toolbar.setOnMenuItemClickListener(item -> { // handle click events on menu items
            dismiss();
            return true;
        });
    }

    private void requestMarket() {
        // Builds the request body from the selected state names, e.g. states A and B for crop
        // Wheat give {"state":["A","B"],"pageNo":2,"CropName":"Wheat"}. An empty selection sends
        // an empty state array.
        final JsonObject jsonObject = new JsonObject();
        JsonArray array = new JsonArray();
        for (StateModelMandiRates s : mStateListBundle) {
            array.add(new JsonPrimitive(s.getStateName()));
        }
        jsonObject.add("state", array);
        jsonObject.addProperty("pageNo", 2);
        jsonObject.addProperty("CropName", cropNameBundle);

        mandiRatesFilterPresenterCropwise.requestMarketList(context, jsonObject);

    }

    /**
     * A failed request changes no lists or labels.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {

    }

    /**
     * Keeps rows whose name contains the text, ignoring case, and hands both results to the
     * adapters; mStateList and mMarketList stay whole, so an empty text brings every row back.
     * Example: "ar" keeps "Haryana" but drops "Punjab".
     */
    private void filter(String text) {
        ArrayList<StateModelMandiRates> filteredlist = new ArrayList<>();
        ArrayList<StateModelMandiRates> filteredlistDistrict = new ArrayList<>();
        for (StateModelMandiRates item : mStateList) {
            if (item.getStateName().toLowerCase().contains(text.toLowerCase())) {
                filteredlist.add(item);
            }
        }
        for (StateModelMandiRates item : mMarketList) {
            if (item.getStateName().toLowerCase().contains(text.toLowerCase())) {
                filteredlistDistrict.add(item);
            }
        }
        if (stateListingFilterAdapter != null) {
            stateListingFilterAdapter.filterList(filteredlist);
        }
        if (marketListingMandiRatesFilterAdapter != null) {
            marketListingMandiRatesFilterAdapter.filterList(filteredlistDistrict);
        }
    }


    /**
     * Receives the sort label, the sort button id as a string, and the selected states and
     * markets, any of which may be null.
     */
    public interface FilterDialogFragmentEvents {
        void onDialogFragmentButtonClick(String selectedSort,String selectedSortPos,ArrayList<StateModelMandiRates> stateList,ArrayList<StateModelMandiRates> marketList);
    }


    /**
     * Flattens the response: each element is an object whose every key maps to an array, and all
     * those array values are collected in order. Example: [{"X":["m1","m2"]},{"Y":["m3"]}] gives
     * [m1, m2, m3]. A key whose value is not an array, or an element that is not an object, raises
     * JSONException and the method returns null.
     */
    List<Object> parseSampleJsonMarketData(JSONArray jsonArray){
        try{
            List<Object> list = new ArrayList<>();
            List<Object> listItems = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jobj = jsonArray.getJSONObject(i);
                // look through the data and iterate over all the keys
                Iterator<String> itr = jobj.keys();
                while (itr.hasNext()) {
                    String item = itr.next();
                    JSONArray items = jobj.getJSONArray(item);
                    int itemLen = items.length();
                    if (itemLen > 0) {
                        for (int j = 0; j < itemLen; j++) {
                            listItems.add(items.get(j));
                        }

                    }
                    list.add(listItems);
                }
            }
            // Returns the flat list of values built up over every key and element.
            return listItems;
        }
        catch (JSONException err){
            err.printStackTrace();
            return null;
        }
    }

}
