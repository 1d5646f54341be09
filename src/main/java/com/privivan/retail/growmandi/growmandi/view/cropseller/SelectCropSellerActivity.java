/*
 * Shows the crops of one category in a three-column grid for the selling side, loading them in
 * pages through SelectCropSellerGrowMandiPresenter. The first page is requested directly in
 * onCreate, so each creation of the activity starts one fetch, and the scroll listener added in
 * onResume requests the later pages. Presenter callbacks drive the screen: showProgress picks a
 * loader, setCropsToView appends the page to mandiCrops and builds or refreshes the adapter, and
 * onResponseFailure resets the loading state. Category name and ID come from the launching Intent
 * and are both passed to the adapter.
 */
package com.privivan.retail.growmandi.growmandi.view.cropseller;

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
import com.privivan.retail.growmandi.growmandi.adapters.CropListSellerAdapter;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectCropSellerActivity extends AppCompatActivity implements SelectCropSellerGrowMandiPresenterViewModel.View {

    Context context;
    String cropId = "", categoryByCropID="", categoryID="", categoryName="";
    private RecyclerView recyclerView;
    private ProgressBar pb_loading;
    ImageView img_backbtn;
    RelativeLayout rel_loading;
    /**
     * Value sent to the API as pageIndex; it grows by 10 per extra load, e.g. 0, then 10, then 20,
     * and is never reset.
     */
    private int pageIndex =0;
    /**
     * isLoading brackets each request: it is set in getCropList and cleared by setCropsToView or
     * onResponseFailure. isLastPage becomes true on the first empty or null page and stays so.
     */
    private boolean isLoading = false, isLastPage = false;
    GridLayoutManager layoutManager;
    LinearLayoutManager mManager;
    /**
     * Accumulated crops of all pages. The adapter displays this same list, so it is only ever
     * appended to, never replaced.
     */
    ArrayList<MandiCrops> mandiCrops;
    SelectCropSellerGrowMandiPresenter selectCropSellerGrowMandiPresenter;

    private CropListSellerAdapter cropListSellerAdapter;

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

        // Runs before onResume registers the scroll listener, so the first page is fetched without
        // any scrolling.
        getCropList(pageIndex);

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

        // Clearing first keeps a single listener across repeated onResume calls.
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
                    // The offset is raised before the request, so showProgress already sees 10 or
                    // more and shows rel_loading instead of pb_loading.
                    pageIndex = pageIndex + 10;
                    getCropList(pageIndex);
                }
            }
        });

    }

    public  void getCropList(int index)
    {
        // With no network an alert appears and nothing else changes; isLoading is not set, so a
        // later scroll can retry.
        if(NetworkUtils.isNetworkAvailable(context) )
        {
            String sLang;
            if(Preferences.get(context,"lang") == null || Preferences.get(context,"lang").isEmpty()) {
                sLang = "en";
            } else
                sLang =Preferences.get(context,"lang");

            // Only en, hi, mr and te are recased ("mr" becomes "Mr"); other stored codes go to the
            // API as stored.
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
        // Reset before the checks, so an empty page, which ends paging, still frees the scroll
        // listener.
        isLoading = false;
        if (mandiCrops != null && mandiCrops.size() > 0) {
            this.mandiCrops.addAll(mandiCrops);
            Log.d("MandiCrops::","Size:: "+ this.mandiCrops.size());
            getCropId(cropId);
            // Creates the adapter over this.mandiCrops on the first page only. Later pages are
            // already in that shared list, so the adapter is only refreshed.
            if(pageIndex == 0) {
                cropListSellerAdapter = new CropListSellerAdapter(this, this.mandiCrops, categoryName, categoryID);
                recyclerView.setAdapter(cropListSellerAdapter);
            } else if (this.mandiCrops!=null && this.mandiCrops.size()>0){
                cropListSellerAdapter.notifyDataSetChanged();
            }
        } else {
            // From here on the scroll listener never requests again.
            isLastPage = true;
        }

    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Only the loading flag and pb_loading are reset here; rel_loading was already hidden by
        // the presenter's hideProgress call that precedes this.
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
     * Delegates to the adapter's addAll; it assumes the first page has already created
     * cropListSellerAdapter.
     */
    public void addNewProductData(ArrayList<MandiCrops> mandiCrops) {
        cropListSellerAdapter.addAll(mandiCrops);
        cropListSellerAdapter.notifyDataSetChanged();
    }

}
