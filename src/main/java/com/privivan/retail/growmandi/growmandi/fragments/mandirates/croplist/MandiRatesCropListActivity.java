/*
 * Screen that lists crops in a four-column grid. onCreate starts the crop-list request through
 * MandiRatesCropListPresenter and only afterwards reads two strings from the intent extras.
 * setMandiCropsList later builds the adapter with the loaded crops and those strings, so the
 * result must arrive after onCreate finishes for the adapter to see them. showProgress makes the
 * window ignore touches until hideProgress clears that flag.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.croplist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.MandiRatesCropListAdapterSingle;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiRateCrop;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class MandiRatesCropListActivity extends AppCompatActivity implements MandiRatesCropListPresenterViewModel.View {

    private MandiRatesCropListAdapterSingle mandiRatesCropListAdapter;
    RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerViewMandiRates;
    /**
     * Backing list for the adapter; setMandiCropsList appends to it, so items from earlier calls
     * are kept.
     */
    private ArrayList<MandiRateCrop> mandiRatesCropList = new ArrayList<>();
    MandiRatesCropListPresenter mandiRatesCropListPresenter;

    Context context;
    ImageView img_backbtn;

    private ProgressBar pb_loading;
    Bundle bundle;
    JsonArray jsonStateArray = new JsonArray();
    JsonArray jsonMarketArray = new JsonArray();
    /**
     * These stay empty unless extras exist, and Bundle.getString returns null for a missing key,
     * so either can become null.
     */
    String stateArray = "", mandiArray = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandi_rates_crop_list);
        context = MandiRatesCropListActivity.this;
        // Resets IS_FROM_SEARCH_RESULT to false every time this screen is created.
        Preferences.saveBool(MandiRatesCropListActivity.this, Preferences.IS_FROM_SEARCH_RESULT, false);
        img_backbtn = findViewById(R.id.img_backbtn);

        pb_loading = findViewById(R.id.pb_loading);
        pb_loading.setIndeterminate(true);
        mandiRatesCropListPresenter = new MandiRatesCropListPresenter(this);
        recyclerViewMandiRates = findViewById(R.id.recyclerMandiRatesCropList);
        // Issued before the extras below are read.
        mandiRatesCropListPresenter.requestCropImageList(context);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            stateArray = bundle.getString("mJsonArrayState");
            mandiArray = bundle.getString("mJsonArrayMandi");
        }

        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showProgress() {
        pb_loading.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touch input; if hideProgress is not
        // called afterwards, the screen stays unresponsive.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void hideProgress() {
        pb_loading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void setMandiCropsList(ArrayList<MandiRateCrop> mImagePathList) {
        // A null or empty result leaves the grid as it was.
        if (mImagePathList != null && !mImagePathList.isEmpty()) {
            mandiRatesCropList.addAll(mImagePathList);
            // A new adapter is built on each non-empty result, over the whole accumulated list.
            mandiRatesCropListAdapter = new MandiRatesCropListAdapterSingle(context, mandiRatesCropList,
                    stateArray, mandiArray);
            // Four columns: for example, 10 crops fill rows of 4, 4 and 2.
            layoutManager = new GridLayoutManager(this, 4);
            recyclerViewMandiRates.setLayoutManager(layoutManager);
            recyclerViewMandiRates.setAdapter(mandiRatesCropListAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResponseFailure(Throwable throwable) {
    }

    @Override
    public void setViewOnGetSelectedCategoryList1(List<CategoryModelList> states) {

    }
}
