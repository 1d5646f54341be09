/*
 * Full-screen crop picker that loads all crops and the user's chosen categories through
 * CropListProductListingPresenter, which calls back into the View methods here. Crops arrive in
 * setProductListingCropsList, which ticks the ones already checked in the caller's list and shows
 * them in a four-column ProductListingCropListAdapter. Search, select-all and the submit count all
 * work on the same crop objects that the adapter holds. Submit writes each crop's checked flag
 * back into the caller's list, dismisses the dialog, and then passes the checked count to the
 * registered listener.
 */
package com.privivan.retail.growmandi.growmandi.fragments.croplistproductlisting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.ProductListingCropListAdapter;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.CropListModelProductListing;
import com.privivan.retail.growmandi.growmandi.view.multiselectcategory.CategoryMultiSelectActivity;
import com.privivan.retail.growmandi.growmandi.view.productlistingcropslist.CropListProductListingPresenter;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dialog of all crops for the buy page: search, select all, pick crops, and submit.
 * The crops chosen here are marked checked in the list passed in as "selectedCropList" (the buy
 * page's own crop list), then the buy page is told through CropListDialogFragmentEvents.
 * Loading goes through the crop list screen's presenter, whose view contract has the same methods.
 */
public class CropListDialogProductListing extends DialogFragment implements CropListProductListingPresenterViewModel.View,
        com.privivan.retail.growmandi.growmandi.view.productlistingcropslist.CropListProductListingPresenterViewModel.View,
        ProductListingCropListAdapter.SelectedItemCountListener {

    /**
     * The listener registered by the caller; submit calls onItemClicked with the number of crops
     * checked at that moment.
     */
    public interface CropListDialogFragmentEvents {
        void onItemClicked(int count);
    }

    Context context;
    CropListDialogFragmentEvents cropListDialogFragmentEvents;
    CropListProductListingPresenter cropListProductListingPresenter;
    RelativeLayout rel_emptyText;
    ImageView img_call, img_backbtn, img_selectAllCrops;
    ProgressBar pbLoading;
    Button btn_select_crop_categories, btn_submit_selected_crops;
    EditText edt_search;
    TextView txt_totalCropsCount;
    RecyclerView recyclerCropList;
    ProductListingCropListAdapter productListingCropListAdapter;
    /**
     * Every crop from the last load, in server order. It holds the same objects as the adapter's
     * list, so checked flags read here match what the grid shows, and searching never shortens it.
     */
    ArrayList<CropListModelProductListing> mMandiRateCropList = new ArrayList<>();
    /**
     * Replaced by the "selectedCropList" argument when one is given; submit then changes this list
     * in place by setting flags and appending.
     */
    ArrayList<CropListModelProductListing> selectedCropList = new ArrayList<>();
    /**
     * Select-all starts off and flips on each tap of img_selectAllCrops.
     */
    boolean isSelectAllCropsImageClicked = false;

    public void setOnCropListDialogFragmentEvents(CropListDialogFragmentEvents listener) {
        cropListDialogFragmentEvents = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the full-screen dialog theme, set in onCreate so it applies before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is stretched in onStart, where getDialog has a window to size; it stays
            // null when the fragment is not shown as a dialog.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_crop_list_product_listing, container, false);
        context = getActivity();

        // Without this argument the list stays empty, so no crop comes up ticked and submit only
        // appends the newly checked crops.
        if (getArguments() != null && getArguments().getSerializable("selectedCropList") != null) {
            selectedCropList = (ArrayList<CropListModelProductListing>) getArguments().getSerializable("selectedCropList");
        }

        rel_emptyText = view.findViewById(R.id.rel_emptyText);
        img_call = view.findViewById(R.id.img_call);
        pbLoading = view.findViewById(R.id.pb_loading);
        img_backbtn = view.findViewById(R.id.img_backbtn);
        edt_search = view.findViewById(R.id.edt_search);
        txt_totalCropsCount = view.findViewById(R.id.txt_totalCropsCount);
        img_selectAllCrops = view.findViewById(R.id.img_selectAllCrops);
        btn_select_crop_categories = view.findViewById(R.id.btn_select_crop_categories);
        btn_submit_selected_crops = view.findViewById(R.id.btn_submit_selected_crops);
        recyclerCropList = view.findViewById(R.id.recyclerCropList);
        btn_submit_selected_crops.setText(getString(R.string.submit));

        // The presenter must exist before the two requests that follow, since both go through it.
        cropListProductListingPresenter = new CropListProductListingPresenter(this);
        getSelectedCategoryList();
        getCropList();

        btn_select_crop_categories.setOnClickListener(v -> startActivity(new Intent(context, CategoryMultiSelectActivity.class)));

        btn_submit_selected_crops.setOnClickListener(v -> {
            // Counts checked crops while it syncs them. A crop matching a chosen entry by cropId
            // copies its flag onto every entry with that id; otherwise it is appended only if
            // checked. For example, chosen [id 7 checked] with id 7 now unchecked and id 9 checked
            // gives [7 unchecked, 9 checked] and count 1, because unchecked entries are kept, not
            // removed.
            int count = 0;
            for (CropListModelProductListing crop : mMandiRateCropList) {
                if (crop.isChecked()) {
                    count++;
                }
                boolean found = false;
                for (CropListModelProductListing chosen : selectedCropList) {
                    if (chosen != null && chosen.getCropId() != null && chosen.getCropId().equals(crop.getCropId())) {
                        chosen.setChecked(crop.isChecked());
                        found = true;
                    }
                }
                if (!found && crop.isChecked()) {
                    selectedCropList.add(crop);
                }
            }
            // The dialog is dismissed first, then the listener gets the count; the listener is
            // skipped when none was registered.
            dismiss();
            if (cropListDialogFragmentEvents != null) {
                cropListDialogFragmentEvents.onItemClicked(count);
            }
        });

        img_selectAllCrops.setOnClickListener(v -> {
            // Before the crop list arrives the adapter is null, so a tap only flips the flag and
            // the icon.
            isSelectAllCropsImageClicked = !isSelectAllCropsImageClicked;
            img_selectAllCrops.setImageDrawable(context.getResources().getDrawable(isSelectAllCropsImageClicked
                    ? R.drawable.ic_product_listing_allcrop_checkmark : R.drawable.ic_product_listing_square));
            if (productListingCropListAdapter != null) {
                productListingCropListAdapter.selectAll(isSelectAllCropsImageClicked);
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
                // Filters again on every edit, using the whole current text.
                filter(s.toString());
            }
        });

        img_backbtn.setOnClickListener(v -> dismiss());

        // Dials the number stored under KEY_WHATSAPP_NUMBER, with a "tel:" prefix.
        img_call.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(
                "tel:" + Preferences.get(context, Preferences.KEY_WHATSAPP_NUMBER)))));

        return view;
    }

    /**
     * A crop is only considered when all five names are non-null. English matches ignoring case,
     * while the other four names match case-sensitively as substrings. Empty text matches every
     * such crop. Only the adapter gets the narrowed list.
     */
    private void filter(String text) {
        ArrayList<CropListModelProductListing> filterdNames = new ArrayList<>();
        for (CropListModelProductListing s : mMandiRateCropList) {
            if (s.getCropName() != null && s.getCropNameEn() != null && s.getCropNameHi() != null && s.getCropNameMr() != null && s.getCropNameTe() != null) {
                if (s.getCropName().contains(text) || s.getCropNameEn().toLowerCase().contains(text.toLowerCase()) ||
                        s.getCropNameHi().contains(text) || s.getCropNameMr().contains(text) || s.getCropNameTe().contains(text)) {
                    filterdNames.add(s);
                }
            }
        }
        if (productListingCropListAdapter != null) {
            productListingCropListAdapter.filterList(filterdNames);
        }
    }

    /**
     * Asks for the user's chosen categories by the stored mobile number; the result comes back in
     * setViewOnGetSelectedCategoryList1.
     */
    public void getSelectedCategoryList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            cropListProductListingPresenter.requestSelectedCategoryList1(context,
                    Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

    public void getCropList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // "AllCrops" asks for the full crop list, which comes back in
            // setProductListingCropsList.
            cropListProductListingPresenter.requestProductListingCropImageList(context, "AllCrops");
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

    @Override
    public void setViewOnGetSelectedCategoryList1(List<CategoryModelList> getSelectedCategoryList) {
        // isAdded guards getString, which needs an attached fragment. For example, 3 categories
        // give the crop_category string followed by " (3)".
        if (getSelectedCategoryList != null && isAdded()) {
            Log.d("selectedCategory::", "" + getSelectedCategoryList.size());
            btn_select_crop_categories.setText(getString(R.string.crop_category) + " (" + getSelectedCategoryList.size() + ")");
        }
    }

    @Override
    public void setProductListingCropsList(ArrayList<CropListModelProductListing> productListingCropsList) {
        // A response that arrives after the dialog has gone is dropped.
        if (!isAdded()) {
            return;
        }
        if (productListingCropsList != null && productListingCropsList.size() > 0) {
            // For example, 12 crops show the total string followed by "-12".
            txt_totalCropsCount.setText(getString(R.string.total) + "-" + productListingCropsList.size());
            // Crops already chosen on the buy page come up ticked.
            for (CropListModelProductListing crop : productListingCropsList) {
                for (CropListModelProductListing chosen : selectedCropList) {
                    // Only chosen entries that are still checked tick a crop; an unchecked entry
                    // leaves the crop's server flag as it is.
                    if (chosen != null && chosen.isChecked() && chosen.getCropId() != null && chosen.getCropId().equals(crop.getCropId())) {
                        crop.setChecked(true);
                    }
                }
            }
            // Refills the existing list rather than replacing it, so the field always points to
            // the same list object.
            mMandiRateCropList.clear();
            mMandiRateCropList.addAll(productListingCropsList);
            // A fresh adapter is built on every load; search and select-all use this latest
            // reference.
            productListingCropListAdapter = new ProductListingCropListAdapter(context, productListingCropsList, this);
            recyclerCropList.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerCropList.setAdapter(productListingCropListAdapter);
            recyclerCropList.setVisibility(View.VISIBLE);
            rel_emptyText.setVisibility(View.GONE);
            // Refreshes the submit label so crops ticked from the caller's list are counted at
            // once.
            onItemClicked(0);
        } else {
            recyclerCropList.setVisibility(View.GONE);
            rel_emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // A failed load only stops the spinner, and the grid keeps whatever it showed before.
        hideProgress();
    }

    /**
     * The adapter always reports 0, so the count shown on the submit button is taken from the
     * crops' own checked flags.
     */
    @Override
    public void onItemClicked(int counter) {
        // For example, with 2 crops checked the button reads the submit string followed by " (2)";
        // with none checked it reads the plain submit string.
        int selected = 0;
        for (CropListModelProductListing crop : mMandiRateCropList) {
            if (crop.isChecked()) {
                selected++;
            }
        }
        btn_submit_selected_crops.setText(selected > 0 ? getString(R.string.submit) + " (" + selected + ")" : getString(R.string.submit));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released along with the view; the null check covers a view torn down
        // before the presenter was made.
        if (cropListProductListingPresenter != null) {
            cropListProductListingPresenter.onDestroy();
        }
    }
}
