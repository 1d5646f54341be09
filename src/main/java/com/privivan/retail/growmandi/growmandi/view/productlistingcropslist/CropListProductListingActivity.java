/*
 * Fetches the user's chosen crop categories and the full crop list, shows the crops in a
 * searchable four-column grid, and saves the ticked crops to preferences when the user submits.
 * init binds the views, creates the presenter and sends both network requests. The presenter then
 * calls back into the View methods, which fill categoryList and mMandiRateCropList and build the
 * adapter. The adapter reports the number of ticked crops through onItemClicked, which enables the
 * submit button. Search filters mMandiRateCropList, so it has no effect until the crop list has
 * arrived.
 */
package com.privivan.retail.growmandi.growmandi.view.productlistingcropslist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.ProductListingCropListAdapter;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.CropListModelProductListing;
import com.privivan.retail.growmandi.growmandi.view.multiselectcategory.CategoryMultiSelectActivity;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CropListProductListingActivity extends AppCompatActivity implements
        CropListProductListingPresenterViewModel.View, ProductListingCropListAdapter.SelectedItemCountListener {

    Context context;
    CropListProductListingPresenter cropListProductListingPresenter;
    RelativeLayout rel_emptyText;
    ImageView img_call, img_backbtn, img_selectAllCrops;
    ProgressBar pbLoading;
    private ArrayList<CategoryModelList> categoryList = new ArrayList<>();
    Button btn_select_crop_categories, btn_submit_selected_crops;
    EditText edt_search;
    TextView txt_totalCropsCount;

    RecyclerView recyclerCropList;
    ProductListingCropListAdapter productListingCropListAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Full unfiltered crop list kept as the source for search, separate from the list handed to
     * the adapter.
     */
    ArrayList<CropListModelProductListing> mMandiRateCropList = new ArrayList<>();
    /**
     * Tracks only the select-all toggle; ticking or unticking single crops does not change it.
     */
    boolean isSelectAllCropsImageClicked = false;
    /**
     * Filled on submit by appending copies, so it grows on each submit click rather than being
     * replaced.
     */
    ArrayList<CropListModelProductListing> getSelectedCropList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_list_product_listing);

        init();
        clickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        context = this;

        rel_emptyText = findViewById(R.id.rel_emptyText);
        img_call = findViewById(R.id.img_call);
        pbLoading = findViewById(R.id.pb_loading);
        img_backbtn = findViewById(R.id.img_backbtn);
        edt_search = findViewById(R.id.edt_search);
        txt_totalCropsCount = findViewById(R.id.txt_totalCropsCount);
        img_selectAllCrops = findViewById(R.id.img_selectAllCrops);
        btn_select_crop_categories = findViewById(R.id.btn_select_crop_categories);
        btn_submit_selected_crops = findViewById(R.id.btn_submit_selected_crops);
        recyclerCropList = findViewById(R.id.recyclerCropList);

        // The presenter must exist before the two request calls below, which both go through it.
        cropListProductListingPresenter = new CropListProductListingPresenter(this);
        // Both requests are sent back to back; each shows the progress bar, and whichever response
        // arrives first hides it.
        getSelectedCategoryList();
        getCropList();
    }

    private void clickListener() {
        btn_select_crop_categories.setOnClickListener(v -> {
            startActivity(new Intent(context, CategoryMultiSelectActivity.class));
        });

        btn_submit_selected_crops.setOnClickListener(v -> {
            // The adapter stays null until a non-empty crop list arrives; submitting before then
            // saves nothing and just closes the screen.
            if (productListingCropListAdapter != null) {
                ArrayList<CropListModelProductListing> getSelectedCrops = productListingCropListAdapter.getSelectedCrops();
                if (getSelectedCrops != null && getSelectedCrops.size() > 0) {
                    for (int x = 0; x < getSelectedCrops.size(); x++) {
                        // Each selected crop is copied into a new model carrying only id, name,
                        // image URL and checked flag, so no other fields of the adapter's items
                        // are saved.
                        CropListModelProductListing childItem = new CropListModelProductListing();
                        if (getSelectedCrops.get(x) != null) {
                            if (getSelectedCrops.get(x).getCropId() != null) {
                                childItem.setCropId(getSelectedCrops.get(x).getCropId());
                            }
                            if (getSelectedCrops.get(x).getCropName() != null) {
                                childItem.setCropName(getSelectedCrops.get(x).getCropName());
                            }
                            if (getSelectedCrops.get(x).getImageUrl() != null) {
                                childItem.setImageUrl(getSelectedCrops.get(x).getImageUrl());
                            }
                            childItem.setChecked(getSelectedCrops.get(x).isChecked());
                            getSelectedCropList.add(childItem);
                        }
                    }
                }
                // Runs whenever the adapter exists, so submitting with nothing ticked on a first
                // click saves an empty list.
                Preferences.saveSelectedCropArrayList(context, Preferences.KEY_SELECTED_CROP_LIST, getSelectedCropList);
            }
            finish();
        });

        img_selectAllCrops.setOnClickListener(v -> {
            // Each click flips the flag, swaps between the checkmark and empty-square icons, and
            // ticks or unticks every crop through the adapter.
            if (!isSelectAllCropsImageClicked) {
                isSelectAllCropsImageClicked = true;
                img_selectAllCrops.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_product_listing_allcrop_checkmark));
                if (productListingCropListAdapter != null) {
                    productListingCropListAdapter.selectAll(true);
                }
            } else {
                isSelectAllCropsImageClicked = false;
                img_selectAllCrops.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_product_listing_square));
                if (productListingCropListAdapter != null) {
                    productListingCropListAdapter.selectAll(false);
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
                // Filters after every edit, using the whole current text of the field.
                filter(s.toString());
            }
        });

        img_backbtn.setOnClickListener(v -> {
            onBackPressed();
        });

        img_call.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the stored WhatsApp number filled in; it does
            // not place the call.
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(
                    "tel:" + Preferences.get(context, Preferences.KEY_WHATSAPP_NUMBER)));
            startActivity(i);
        });
    }

    /**
     * Keeps a crop if the text occurs in any of its five names. Only the English name is compared
     * without regard to case, so "wheat" matches an English name "Wheat". A crop with any of the
     * five names null is never shown while filtering, even for empty text.
     */
    private void filter(String text) {
        ArrayList<CropListModelProductListing> filterdNames = new ArrayList<>();
        for (CropListModelProductListing s : mMandiRateCropList) {
            if (s.getCropName() != null && s.getCropNameEn() != null && s.getCropNameHi() != null && s.getCropNameMr() != null && s.getCropNameTe() != null) {
                if (s.getCropName().contains(text) || s.getCropNameEn().toLowerCase().contains(text.toLowerCase()) ||
                        s.getCropNameHi().contains(text) || s.getCropNameMr().contains(text) ||
                        s.getCropNameTe().contains(text)) {
                    filterdNames.add(s);
                }
            }
        }
        if (productListingCropListAdapter != null) {
            productListingCropListAdapter.filterList(filterdNames);
        }
    }

    /**
     * Without a connection an error alert is shown and no request is sent.
     */
    public void getSelectedCategoryList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            cropListProductListingPresenter.requestSelectedCategoryList1(context,
                    Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        } else {
            Utils.showAlertDialog(this.getString(R.string.error),
                    this.getString(R.string.No_internet_connection), this);
        }
    }

    public void getCropList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            cropListProductListingPresenter.requestProductListingCropImageList(context, "AllCrops");
        } else {
            Utils.showAlertDialog(this.getString(R.string.error),
                    this.getString(R.string.No_internet_connection), this);
        }
    }

    /**
     * Builds {"Table1":[{"CategoryName","SCategoryId","FCropId"},...]} with one entry per category
     * in list order; an empty list gives an empty Table1 array.
     */
    public JsonObject createJson(ArrayList<CategoryModelList> arrayList) {
        int lsize = arrayList.size();

        JsonObject jsonObject = new JsonObject();
        JsonArray arrayJson = new JsonArray();

        for (int i = 0; i < lsize; i++) {
            JsonObject jobjTemp = new JsonObject();
            jobjTemp.addProperty("CategoryName", arrayList.get(i).getCategoryName());
            jobjTemp.addProperty("SCategoryId", arrayList.get(i).getCategoryId());
            jobjTemp.addProperty("FCropId", arrayList.get(i).getCropId());

            arrayJson.add(jobjTemp);
        }
        jsonObject.add("Table1", arrayJson);

        return jsonObject;
    }

    public void getMandiFilterCrops(boolean isSelected) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Maps the stored language code to its capitalised form, for example "hi" becomes
            // "Hi"; any other code is passed through unchanged.
            String culture = Preferences.get(context, "lang");
            if (culture.equalsIgnoreCase("en")) {
                culture = "En";
            } else if (culture.equalsIgnoreCase("hi")) {
                culture = "Hi";
            } else if (culture.equalsIgnoreCase("mr")) {
                culture = "Mr";
            } else if (culture.equalsIgnoreCase("te")) {
                culture = "Te";
            }

            JsonObject jsonObject = createJson(categoryList);
            JsonObject jsonObjectOne = new JsonObject();
            jsonObjectOne.addProperty("culture", culture);

            // When true, both flags are set and the category JSON is embedded under "csvfile";
            // when false, both flags are false and no category data is added.
            if (isSelected) {
                jsonObjectOne.addProperty("FilterCategory", true);
                jsonObjectOne.addProperty("CropAvail", true);
                jsonObjectOne.add("csvfile", jsonObject);
            } else {
                jsonObjectOne.addProperty("FilterCategory", false);
                jsonObjectOne.addProperty("CropAvail", false);
            }

        }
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
    public void setViewOnGetSelectedCategoryList1(List<CategoryModelList> getSelectedCategoryList) {
        // The categories are appended rather than replacing earlier ones, and the button label
        // shows this response's count, for example "(3)". A null list leaves the label untouched.
        if (getSelectedCategoryList != null) {
            Log.d("selectedCategory::", "" + getSelectedCategoryList.size());
            categoryList.addAll(getSelectedCategoryList);

            btn_select_crop_categories.setText(context.getResources().getString(R.string.crop_category)
                    + " (" + getSelectedCategoryList.size() + ")");
        }
    }

    @Override
    public void setProductListingCropsList(ArrayList<CropListModelProductListing> productListingCropsList) {
        // A non-empty list sets a label such as "Total-12", copies the crops into
        // mMandiRateCropList for search, and creates a new adapter with this activity as the count
        // listener. A null or empty list shows the empty-state view instead.
        if (productListingCropsList != null && productListingCropsList.size() > 0) {
            txt_totalCropsCount.setText(getResources().getString(R.string.total) + "-" + productListingCropsList.size());

            mMandiRateCropList.addAll(productListingCropsList);
            productListingCropListAdapter = new ProductListingCropListAdapter(context, productListingCropsList,
                    CropListProductListingActivity.this);
            layoutManager = new GridLayoutManager(this, 4);
            recyclerCropList.setLayoutManager(layoutManager);
            recyclerCropList.setAdapter(productListingCropListAdapter);
            recyclerCropList.setVisibility(View.VISIBLE);
            rel_emptyText.setVisibility(View.GONE);
        } else {
            recyclerCropList.setVisibility(View.GONE);
            rel_emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {

    }

    @Override
    public void onItemClicked(int counter) {
        // The counter comes from the adapter. Any positive count enables submit with a blue
        // background and a label such as "(2)", while zero disables it and turns it grey.
        if (counter > 0) {
            btn_submit_selected_crops.setEnabled(true);
            btn_submit_selected_crops.setBackground(getDrawable(R.drawable.gradient_blue));
            btn_submit_selected_crops.setText(context.getResources().getString(R.string.submit)
                    + " (" + counter + ")");
        } else {
            btn_submit_selected_crops.setEnabled(false);
            btn_submit_selected_crops.setBackground(getDrawable(R.drawable.gradient_grey));
            btn_submit_selected_crops.setText(context.getResources().getString(R.string.submit));
        }
    }
}
