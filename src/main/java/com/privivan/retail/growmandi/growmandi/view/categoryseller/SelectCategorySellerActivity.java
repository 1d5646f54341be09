/*
 * Seller counterpart of the buyer category screen, with the same layout, presenter, verification
 * check and language handling. The only difference is that the three-column grid is filled by a
 * seller adapter. The flow is the same: onCreate starts a category request, the presenter drives
 * the progress callbacks, and a non-empty list replaces the grid contents. While the request runs,
 * window touches are blocked.
 */
package com.privivan.retail.growmandi.growmandi.view.categoryseller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.CategoryListSellerAdapter;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.privivan.retail.growmandi.growonline.view.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectCategorySellerActivity extends BaseActivity implements CategorySelectSellerPresenterViewModel.View {

    Context context;
    private ProgressBar pb_loading;
    private RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Refilled in place by setCategoryToView and shared with the adapter built there.
     */
    private ArrayList<CategoryModelList> categoryList = new ArrayList<>();
    ImageView img_backbtn;
    String selectedLanguage = "";
    private CategoryListSellerAdapter categoryListSellerAdapter;

    CategorySelectSellerPresenter categorySelectSellerPresenter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category_seller);
        // Intent data from an unverified user redirects to the splash screen in a cleared task.
        // The return prevents the views and the presenter from being created.
        if (!Preferences.getBool(this, Preferences.KEY_IS_VERIFIED) && getIntent().getData() != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
        context = this;
        Uri intent = getIntent().getData();
        if (intent != null) {
            String url = intent.toString();

        }
        Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);

        img_backbtn = findViewById(R.id.img_backbtn);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        pb_loading.setIndeterminate(true);
        // Must be assigned before getCategoryList below. The grid is wired afterwards, since
        // results arrive only through a later callback.
        categorySelectSellerPresenter = new CategorySelectSellerPresenter(this);
        getCategoryList();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerCategoryList);
        // Three categories per row.
        layoutManager = new GridLayoutManager(SelectCategorySellerActivity.this, 3);

        recyclerView.setLayoutManager(layoutManager);

        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });




    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Known codes are capitalised regardless of case, so "mr" becomes "Mr" and "TE" becomes "Te".
     * Any other stored value is sent unchanged. Without a network it only shows an error dialog,
     * so no progress or touch blocking starts.
     */
    public void getCategoryList() {

        if (NetworkUtils.isNetworkAvailable(context)) {
            selectedLanguage = Preferences.get(context, "lang");
            if (selectedLanguage.equalsIgnoreCase("en")) {
                selectedLanguage = "En";
            } else if (selectedLanguage.equalsIgnoreCase("hi")) {
                selectedLanguage = "Hi";
            } else if (selectedLanguage.equalsIgnoreCase("mr")) {
                selectedLanguage = "Mr";
            } else if (selectedLanguage.equalsIgnoreCase("te")) {
                selectedLanguage = "Te";
            }
            categorySelectSellerPresenter.requestCategoryList(context,selectedLanguage);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), SelectCategorySellerActivity.this);
        }
    }

    @Override
    public void showProgress() {
        pb_loading.setVisibility(View.VISIBLE);
        // Touches stay blocked until hideProgress or onResponseFailure clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void hideProgress() {
        pb_loading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void setCategoryToView(List<CategoryModelList> arrayList) {
        // Only a non-empty list replaces the current items. Null or empty shows an "Item not
        // found" dialog and keeps the previous grid.
        if (arrayList != null && arrayList.size() > 0) {
            categoryList.clear();
            categoryList.addAll(arrayList);
            // A new adapter is created for every delivered list.
            categoryListSellerAdapter = new CategoryListSellerAdapter(SelectCategorySellerActivity.this, categoryList); //Pass the categories list to the adapter
            recyclerView.setAdapter(categoryListSellerAdapter); //Set the adapter to the recyclerview.
        } else {
            Utils.showAlertDialogOk(context.getString(R.string.information),"Item not found",context);
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Progress has already been hidden by the presenter. The failure is not reported to the
        // user on this screen.
        pb_loading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void setViewAfterAddCategory(MessageUpdateModel arrayList) {

    }
}
