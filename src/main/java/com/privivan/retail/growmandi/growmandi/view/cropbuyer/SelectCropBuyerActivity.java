/*
 * Lists the crops of one category in a three-column grid and loads them page by page as the user
 * scrolls. Category name and ID come from the launching Intent's selectedCategoryName and
 * selectedCategoryID extras. getCropList sends a request through the presenter, which calls back
 * showProgress, hideProgress and then setCropsToView or onResponseFailure, which append to the
 * shared mandiCrops list and reset isLoading. The first fetch happens in onResume, only while the
 * list is empty and no request is pending. Further pages come from the scroll listener, which
 * stops once an empty page sets isLastPage.
 */
package com.privivan.retail.growmandi.growmandi.view.cropbuyer;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.CropListAdapterForBuy;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.view.cropseller.SelectCropSellerGrowMandiPresenter;
import com.privivan.retail.growmandi.growmandi.view.cropseller.SelectCropSellerGrowMandiPresenterViewModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectCropBuyerActivity extends AppCompatActivity implements SelectCropSellerGrowMandiPresenterViewModel.View {

    Context context;
    String cropId = "", categoryByCropID="", categoryID="", categoryName="";
    private RecyclerView recyclerView;
    private ProgressBar pb_loading;
    ImageView img_backbtn;
    RelativeLayout rel_loading;
    /**
     * Offset sent to the API as the page value: 0 for the first request, then raised by 10 per
     * scroll-triggered load (0, 10, 20). showProgress and setCropsToView read it to tell the first
     * page from later ones.
     */
    private int pageIndex =0;
    /**
     * True from sending a request until setCropsToView or onResponseFailure runs, so neither
     * onResume nor the scroll listener starts another request meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Set once a page comes back null or empty; nothing resets it, so scroll loading ends for the
     * life of this activity.
     */
    private boolean isLastPage = false;
    GridLayoutManager layoutManager;
    LinearLayoutManager mManager;
    ArrayList<MandiCrops> mandiCrops;
    SelectCropSellerGrowMandiPresenter selectCropSellerGrowMandiPresenter;

    private CropListAdapterForBuy cropListAdapterForBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_crop_seller);

        context = this;

        Preferences.saveBool(this,Preferences.IS_FROM_SEARCH_RESULT,false);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerCategoryList);
        rel_loading = (RelativeLayout) findViewById(R.id.rel_loading);
        img_backbtn = (ImageView) findViewById(R.id.img_backbtn);
        mandiCrops = new ArrayList<>();


        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        pb_loading.setIndeterminate(true);

        categoryName = getIntent().getStringExtra("selectedCategoryName");
        categoryID = getIntent().getStringExtra("selectedCategoryID");

        selectCropSellerGrowMandiPresenter = new SelectCropSellerGrowMandiPresenter(this);

        layoutManager = new GridLayoutManager(this, 3);

        mandiCrops.clear();

        mManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);

        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Once crops are shown, returning to this screen does not refetch. If the first request
        // failed or there was no network, the list is still empty and the fetch is retried here.
        if (mandiCrops.isEmpty() && !isLoading)
            getCropList(pageIndex);

        // onResume runs on every return to the screen, so listeners are cleared first; otherwise
        // they would stack and each one would trigger its own load.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                // Load the next page when the end of the list is near
                if(!isLoading && !isLastPage && layoutManager.getItemCount() <= (layoutManager.findLastVisibleItemPosition()+2))
                {
                    // Example: with 10 items and the last visible at position 8, 10 <= 8+2 holds,
                    // so pageIndex goes from 0 to 10 and that offset is requested.
                    pageIndex = pageIndex + 10;
                    getCropList(pageIndex);
                }
            }
        });

    }

    public  void getCropList(int index)
    {
        if(NetworkUtils.isNetworkAvailable(context) )
        {
            String sLang;
            // A missing or empty lang preference falls back to English. Known codes are recased to
            // a capitalized form, so "hi" becomes "Hi"; any other value is sent unchanged.
            if(Preferences.get(context,"lang") == null || Preferences.get(context,"lang").isEmpty()) {
                sLang = "en";
            } else
                sLang =Preferences.get(context,"lang");

            if(sLang.equalsIgnoreCase("en"))
                sLang = "En";
            else if (sLang.equalsIgnoreCase("hi"))
                sLang = "Hi";
            else if (sLang.equalsIgnoreCase("mr"))
                sLang = "Mr";
            else if (sLang.equalsIgnoreCase("te"))
                sLang = "Te";

            isLoading = true;
            selectCropSellerGrowMandiPresenter.requestMandiCrops(context, categoryID, index, sLang);
        } else
        {
            Utils.showAlertDialog(getString(R.string.error),getString(R.string.No_internet_connection),this);
        }
    }



    // get crop id
    private void getCropId(String cropName) {
        if (mandiCrops != null && mandiCrops.size() > 0) {
            for (int i = 0; i < mandiCrops.size(); i++) {
                if (cropName.equalsIgnoreCase(mandiCrops.get(i).getCropName())) {
                    cropId = String.valueOf(mandiCrops.get(i).getCropId());
                }
            }
        }
    }
    @Override
    public void showProgress() {
        // Only offset 0 uses pb_loading; later pages use rel_loading. The scroll listener raises
        // pageIndex before requesting, so this already sees 10 or more.
        if(pageIndex<10){
            pb_loading.setVisibility(View.VISIBLE);
        } else {
            rel_loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        pb_loading.setVisibility(View.GONE);
        rel_loading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    // Get MandiCrops data
    @Override
    public void setCropsToView(List<MandiCrops> mandiCrops) {
        isLoading = false;
        if (mandiCrops != null && mandiCrops.size() > 0) {
            this.mandiCrops.addAll(mandiCrops);
            Log.d("MandiCrops::","Size:: "+ this.mandiCrops.size());
            getCropId(cropId);

            // The adapter is built only on the first page and holds this.mandiCrops. Later pages
            // are already in that list, so only a redraw is needed.
            if(pageIndex == 0) {
                cropListAdapterForBuy = new CropListAdapterForBuy(this, this.mandiCrops, categoryName);
                recyclerView.setAdapter(cropListAdapterForBuy);
            } else if (this.mandiCrops!=null && this.mandiCrops.size()>0){
                cropListAdapterForBuy.notifyDataSetChanged();
            }

        } else {
            isLastPage = true;
        }

    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // rel_loading is not hidden here, but the presenter calls hideProgress just before this,
        // and that hides both loaders.
        isLoading = false;
        pb_loading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Uses the adapter's own addAll and refresh; it relies on setCropsToView having created the
     * adapter first.
     */
    public void addNewProductData(ArrayList<MandiCrops> mandiCrops) {
        cropListAdapterForBuy.addAll(mandiCrops);
        cropListAdapterForBuy.notifyDataSetChanged();
    }

}
