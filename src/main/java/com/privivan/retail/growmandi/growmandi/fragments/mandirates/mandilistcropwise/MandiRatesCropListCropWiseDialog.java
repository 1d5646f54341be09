/*
 * Full-screen dialog fragment that shows crops in a four-column grid, with a button labelled with
 * the count of the user's selected crop categories. onCreateView builds the views, creates the
 * crop-list presenter and asks it for crops. Results come back through the View methods
 * implemented here: setMandiCropsList, setViewOnGetSelectedCategoryList1 and the progress pair.
 * Every onResume asks again for the selected categories, using the mobile number saved in
 * Preferences. Returning from the category picker that the button opens therefore refreshes the
 * label.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.MandiRatesCropListAdapterSingle;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.croplist.MandiRatesCropListPresenter;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.croplist.MandiRatesCropListPresenterViewModel;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiRateCrop;
import com.privivan.retail.growmandi.growmandi.view.multiselectcategory.CategoryMultiSelectActivity;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MandiRatesCropListCropWiseDialog extends DialogFragment implements MandiRatesCropListPresenterViewModel.View {
    public static final String TAG = "MandiRatesCropListCropWiseDialog";
    Button btn_select_crop_categories;
    Button btn_submit_selected_crops;
    TextView txt_totalCropsCount;
    /**
     * Receives crop taps. It is set from outside through setOnCropListMandiRateActivityEvents and
     * may be null until then.
     */
    MandiRateCropListEventsListener mandiRateCropListEventsListener;
    MandiRatesCropListPresenter mandiRatesCropListPresenter;
    SearchView searchView;
    Context context;
    ImageView img_backbtn, img_selectAllCrops;
    Bundle bundle;
    /**
     * Grows with every non-empty list received, because setMandiCropsList appends to it and never
     * clears it.
     */
    private ArrayList<MandiRateCrop> mandiRatesCropList = new ArrayList<>();
    RecyclerView.LayoutManager layoutManager;
    private MandiRatesCropListAdapterSingle mandiRatesCropListAdapter;
    private ProgressBar pb_loading;
    private RecyclerView recyclerViewMandiRates;
    ArrayList<MandiRateCrop> getSelectedCropList = new ArrayList<>();
    /**
     * Holds the crops passed in the "selectedCropList" argument. It becomes null when arguments
     * exist but lack that key.
     */
    ArrayList<MandiRateCrop> getSelectedCropListBundle = new ArrayList<>();
    /**
     * Every category response is appended here, and this class never clears it.
     */
    private ArrayList<CategoryModelList> categoryList = new ArrayList<>();

    boolean isSelectAllCropsImageClicked = false;


    /**
     * Callback for a tapped crop, carrying its name, mandi category, id and image.
     */
    public interface MandiRateCropListEventsListener {
        void onCropItemClick(String cropName, String mandiCategory, String cropID,String cropImage);
    }

    public void setOnCropListMandiRateActivityEvents(MandiRateCropListEventsListener mandiRateCropListEventsListener) {
        this.mandiRateCropListEventsListener = mandiRateCropListEventsListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        // setStyle only affects a dialog that has not been created yet, so it must run here in
        // onCreate. onStart then stretches the window.
        setStyle(style, R.style.AppTheme_FullScreenDialog);
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        getSelectedCropList.size();


    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog. Otherwise the window
        // exists by onStart and can be sized to fill the screen.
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

        View view = inflater.inflate(R.layout.activity_mandi_rates_crop_list, container, false);
        context = getActivity();
        // Resets the search-result flag in Preferences every time the view is built.
        Preferences.saveBool(context,Preferences.IS_FROM_SEARCH_RESULT,false);
        //crops
        img_selectAllCrops=(ImageView) view.findViewById(R.id.img_selectAllCrops);
        btn_select_crop_categories = (Button) view.findViewById(R.id.btn_select_crop_categories);
        btn_submit_selected_crops = (Button) view.findViewById(R.id.btn_submit_selected_crops);
        txt_totalCropsCount = (TextView) view.findViewById(R.id.txt_totalCropsCount);
        img_backbtn = (ImageView) view.findViewById(R.id.img_backbtn);
        searchView=(SearchView)view.findViewById(R.id.searchView);
        // The hint is wrapped in an HTML font tag so it is drawn in the tag's colour.
        searchView.setQueryHint(Html.fromHtml("<font color = #919191>" + getResources().getString(R.string.search_crop) +"</font>"));
        pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
        pb_loading.setIndeterminate(true);
        mandiRatesCropListPresenter = new MandiRatesCropListPresenter(this);
        recyclerViewMandiRates = view.findViewById(R.id.recyclerCropList);
        // The crops are requested as soon as the presenter exists. The grid is built only when a
        // non-empty list is passed to setMandiCropsList.
        mandiRatesCropListPresenter.requestCropImageList(context);
        bundle = getArguments();
        if (bundle != null) {
            // The cast checks only that the value is an ArrayList; the element types are not
            // checked.
            getSelectedCropListBundle = (ArrayList<MandiRateCrop>) bundle.getSerializable("selectedCropList");
        }
        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        btn_select_crop_categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker runs as a separate activity. When the user comes back, onResume
                // refreshes the category count.
                startActivity(new Intent(context, CategoryMultiSelectActivity.class));
            }
        });
        return view;
    }

    /**
     * Looks this dialog up by TAG in the host activity's fragment manager, so the dialog must have
     * been shown with MandiRatesCropListCropWiseDialog.TAG. Otherwise the lookup returns null and
     * dismiss cannot be reached.
     */
    public void closeDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag(MandiRatesCropListCropWiseDialog.TAG);
        DialogFragment dialogFragment = (DialogFragment) prev;
        dialogFragment.dismiss();
    }

    public void getSelectedCategoryList() {
        // Without a network connection, an error alert is shown instead and the button keeps its
        // previous label.
        if (NetworkUtils.isNetworkAvailable(context)) {
            mandiRatesCropListPresenter.requestSelectedCategoryList1(context, Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), getActivity());
        }
    }

    @Override
    public void showProgress() {
        pb_loading.setVisibility(View.VISIBLE);
        // Blocks touches on the host activity's window until hideProgress clears the same flag.
        // Each showProgress therefore needs a matching hideProgress.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void hideProgress() {
        pb_loading.setVisibility(View.GONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void setMandiCropsList(ArrayList<MandiRateCrop> mandiCropsList) {
        // A null or empty list returns early and leaves any existing adapter in place.
        if (mandiCropsList != null && !mandiCropsList.isEmpty()) {
            mandiRatesCropList.addAll(mandiCropsList);
        } else {
            return;
        }
        // A new adapter and a four-column grid are set for every non-empty list. Because the list
        // field keeps growing, two lists of 10 crops show 20 crops.
        mandiRatesCropListAdapter = new MandiRatesCropListAdapterSingle(context, mandiRatesCropList, "", "");
        layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerViewMandiRates.setLayoutManager(layoutManager);
        recyclerViewMandiRates.setAdapter(mandiRatesCropListAdapter);
    }

    @Override
    public void setViewOnGetSelectedCategoryList1(List<CategoryModelList> responseObj) {
        if (responseObj != null) {
            Log.d("selectedCategory::", "" + responseObj.size());
            // The label counts only this response: 3 categories give "(3)", even though
            // categoryList may hold more from earlier resumes.
            categoryList.addAll(responseObj);
            btn_select_crop_categories.setText(context.getResources().getString(R.string.crop_category) + " (" + responseObj.size() + ")");
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and again after returning from the category activity,
        // re-requesting the count each time.
        getSelectedCategoryList();
    }
}
