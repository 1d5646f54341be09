/*
 * Shows the buyer-side category grid. On create it checks verification, clears the search-result
 * flag, builds a presenter and asks it for categories in the stored language. The presenter then
 * calls back into showProgress, hideProgress, setCategoryToView and onResponseFailure as the
 * request proceeds. When a non-empty list arrives, the activity fills a three-column RecyclerView
 * with a buyer adapter. While a request runs the window ignores touches, and the hide and failure
 * callbacks clear that state again.
 */
package com.privivan.retail.growmandi.growmandi.view.categorybuyer;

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
import com.privivan.retail.growmandi.growmandi.adapters.CategoryListAdapterForBuy;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.view.categoryseller.CategorySelectSellerPresenter;
import com.privivan.retail.growmandi.growmandi.view.categoryseller.CategorySelectSellerPresenterViewModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.privivan.retail.growmandi.growonline.view.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryBuyerActivity extends BaseActivity implements CategorySelectSellerPresenterViewModel.View {

    Context context;
    private ProgressBar pb_loading;
    private RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Owned by the activity and handed to each new adapter; setCategoryToView refills it in place
     * rather than replacing it.
     */
    private ArrayList<CategoryModelList> categoryList = new ArrayList<>();
    ImageView img_backbtn;
    String selectedLanguage = "";
    private CategoryListAdapterForBuy categoryListAdapterForBuy;

    CategorySelectSellerPresenter categorySelectSellerPresenter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category_seller);
        // An unverified user who arrives with intent data is sent to the splash screen in a fresh
        // task, and the return skips all setup below. Without intent data, an unverified user
        // still reaches the grid.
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
        // Reset on every creation that gets past the check above.
        Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);

        img_backbtn = findViewById(R.id.img_backbtn);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        pb_loading.setIndeterminate(true);
        // The presenter must exist before getCategoryList, which uses it. The RecyclerView is set
        // up afterwards, which still works because the result comes back through an asynchronous
        // callback.
        categorySelectSellerPresenter = new CategorySelectSellerPresenter(this);
        getCategoryList();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerCategoryList);
        // Three categories per row.
        layoutManager = new GridLayoutManager(SelectCategoryBuyerActivity.this, 3);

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
     * Reads the stored language code and capitalises the four known codes, so "hi" or "HI" becomes
     * "Hi". Any other value is passed to the presenter unchanged. With no network it shows an
     * error dialog and makes no request, so no progress is shown.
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
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), SelectCategoryBuyerActivity.this);
        }
    }

    @Override
    public void showProgress() {
        pb_loading.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE blocks touches on the whole window until hideProgress or
        // onResponseFailure clears it.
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
        // Only a non-empty list replaces the grid contents. A null or empty list leaves whatever
        // is shown and opens an "Item not found" dialog instead.
        if (arrayList != null && arrayList.size() > 0) {
            categoryList.clear();
            categoryList.addAll(arrayList);
            // A new adapter is built on each delivery, over the list that was just refilled.
            categoryListAdapterForBuy = new CategoryListAdapterForBuy(SelectCategoryBuyerActivity.this, categoryList); //Pass the categories list to the adapter
            recyclerView.setAdapter(categoryListAdapterForBuy); //Set the adapter to the recyclerview.
        } else {
            Utils.showAlertDialogOk(context.getString(R.string.information),"Item not found",context);
        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // The presenter has already called hideProgress just before this. The throwable itself is
        // not shown to the user here.
        pb_loading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void setViewAfterAddCategory(MessageUpdateModel arrayList) {

    }
}
