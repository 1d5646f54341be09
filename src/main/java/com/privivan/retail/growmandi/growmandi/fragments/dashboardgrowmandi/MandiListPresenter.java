/*
 * Sits between a view and its data model. Each request method may show a progress indicator on the
 * view, then passes the context, the presenter itself as OnFinishedListener, and the caller's
 * argument to one model method. The model reports back through the onFinished callbacks, which
 * hide the indicator and hand the payload unchanged to a view setter, or through onFailure. The
 * view reference is the only state that changes: onDestroy nulls it, and every view access below
 * is guarded. Requests can therefore still be issued after onDestroy, and results can still
 * arrive, without touching a released view.
 */
package com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.AddCategoryModel;
import com.privivan.retail.growmandi.growmandi.model.BannerImageModel;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.DashBoardProducts;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.Record;
import com.privivan.retail.growmandi.growmandi.model.SendLocationResponse;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the presenter contract and the model's listener contract, so it can pass itself
 * as the callback target of every model call; each instance is bound to the one view given to its
 * constructor.
 */
public class MandiListPresenter implements MandiListPresenterViewModel.Presenter, MandiListPresenterViewModel.Model.OnFinishedListener {

    /**
     * Set once by the constructor and cleared by onDestroy; null means any incoming result is
     * discarded.
     */
    private MandiListPresenterViewModel.View mandiListView;
    private MandiListPresenterViewModel.Model mandiListModel;

    public MandiListPresenter(MandiListPresenterViewModel.View mandiListView) {
        this.mandiListView = mandiListView;
        // The model is created here rather than passed in, so each presenter gets its own
        // MandiRateListApiModel, and swapping in another Model implementation means changing this
        // constructor.
        mandiListModel = new MandiRateListApiModel();

    }

   @Override
    public void onDestroy() {
        // Only the view is released and the model stays in place, so a callback that arrives after
        // this call finds a null view and does nothing.
        mandiListView = null;
    }

    @Override
    public void requestSellerProducts(Context context,JsonObject mandiListRequest) {
        // When the view is null, only the progress display is skipped; the model request below is
        // still sent.
        if (mandiListView != null) {
            mandiListView.showProgress();
        }

        mandiListModel.getSellerProductList(context,this,mandiListRequest);
    }

    @Override
    public void requestSellerProductsSold(Context context,JsonObject mandiListRequest) {
     if (mandiListView != null) {
            mandiListView.showProgress();
        }

        mandiListModel.getSellerProductListSold(context,this,mandiListRequest);
    }

    @Override
    public void requestMandiDataFromServer(Context context) {
        // This request uses the separate mandi-price indicator, which onFinished hides with
        // hideProgressMandiPrice; the other requests here use showProgress and hideProgress.
        if (mandiListView != null) {
            mandiListView.showProgressMandiPrice();
        }

        mandiListModel.getMandiList(context,this);
    }

    @Override
    public void requestMandiCrops(Context context) {
        if (mandiListView != null) {
            mandiListView.showProgress();
        }

        mandiListModel.getMandiCrops(context,this);
    }

    @Override
    public void requestVariety(Context context,String request) {
        if (mandiListView != null) {
            mandiListView.showProgress();
        }

        mandiListModel.getVariety(context,this,request);
    }
    @Override
    public void requestBannerImage(Context context,String request) {
        if (mandiListView != null) {
            mandiListView.showProgress();
        }

        mandiListModel.getBannerImage(context,this,request);
    }
    @Override
    public void requestCount(Context context,JsonObject mandiListRequest) {
        if (mandiListView != null) {
            mandiListView.showProgress();
        }

        mandiListModel.getCount(context,this,mandiListRequest);
    }
    @Override
    public void requestState(Context context) {
        if (mandiListView != null) {
            mandiListView.showProgress();
        }

        mandiListModel.getState(context,this);
    }

    @Override
    public void requestDistrict(Context context,String state_code) {
        if (mandiListView != null) {
            mandiListView.showProgress();
        }

        mandiListModel.getDistrict(context,this,state_code);
    }
    @Override
    public void requestTaluka(Context context,String district_code) {
        if (mandiListView != null) {
            mandiListView.showProgress();
        }

        mandiListModel.getTaluka(context,this,district_code);
    }
    @Override
    public void requestCategoryListForFilter(Context context,String result) {
        if (mandiListView != null) {
            mandiListView.showProgress();
        }

        // The model method is spelled getCategoryListForFiler; this request and
        // requestCategoryList both pass a plain string but reach different model methods and end
        // in different callbacks and setters.
        mandiListModel.getCategoryListForFiler(context,this,result);
    }
    @Override
    public void requestCategoryList(Context context,String result) {
        if (mandiListView != null) {
            mandiListView.showProgress();
        }

        mandiListModel.getCategoryList(context,this,result);
    }
    @Override
    public void requestSelectedCategoryList(Context context,String crop_id) {
        if (mandiListView != null) {
            mandiListView.showProgress();
        }

        // The crop id travels as the string argument of the model's getSelectedCategoryList.
        mandiListModel.getSelectedCategoryList(context,this,crop_id);
    }
    @Override
    public void requestMandiFilterCrops(Context context,JsonObject filterCropsRequest) {
        if (mandiListView != null) {
            mandiListView.showProgress();
        }

        mandiListModel.getMandiFilterCrops(context,this,filterCropsRequest);
    }

    @Override
    public void submitEnquiry(Context mContext, JsonObject submitEnquiryRequest) {
        if (mandiListView != null) {
            mandiListView.showProgress();
        }
        mandiListModel.submitEnquiry(mContext,this,submitEnquiryRequest);
    }

    @Override
    public void sendLocation(Context mContext, JsonObject locationRequest) {
        // Unlike the other requests, this one shows no progress indicator, and
        // onFinishedLocationUpdate hides none. The model call happens whether or not a view is
        // attached.
        mandiListModel.sendLocation(mContext,this,locationRequest);
    }

    @Override
    public void requestBuyerProductsSearch(Context context,JsonObject mandiListRequest) {
        if (mandiListView != null) {
            mandiListView.showProgress();
        }

        mandiListModel.getBuyerProductListSearch(context,this,mandiListRequest);
    }

    @Override
    public void onFinished(ArrayList<Record> recordList) {
        // This callback pairs with the showProgressMandiPrice call in requestMandiDataFromServer.
        // The ArrayList of Record reaches setDataToRecyclerView exactly as received.
        if (mandiListView != null) {
            mandiListView.hideProgressMandiPrice();
            mandiListView.setDataToRecyclerView(recordList);
        }
    }

    @Override
    public void onFinishedCrops(List<MandiCrops> mandiCrops) {

        // Every callback below follows the same order: hide the indicator first, then pass the
        // payload to the view. When the view has been released, the result is simply dropped.
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setCropsToView(mandiCrops);
        }
    }

    @Override
    public void onFinishedFilterCrops(List<MandiCrops> mandiCrops) {
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setFilterCropsToView(mandiCrops);
        }
    }

    @Override
    public void onFinishedSellerProducts(List<DashBoardProducts> mandiCrops) {
        // The seller list, the sold list and the buyer search results share the DashBoardProducts
        // element type. Which callback the model invokes decides which of the three view setters
        // receives the data.
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setSellerProductsToView(mandiCrops);
        }
    }
    @Override
    public void onFinishedSellerProductsSold(List<DashBoardProducts> mandiCrops) {
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setSellerProductsToViewSold(mandiCrops);
        }
    }

    @Override
    public void onFinishedVariety(List<MandiVariety> mandiVariety) {

        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setVarietyToView(mandiVariety);
        }
    }

    @Override
    public void onFinishedState(List<StateModel> stateModel) {
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setStateToView(stateModel);
        }
    }
    @Override
    public void onFinishedDistrict(List<District> districtModel) {
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setDistrictToView(districtModel);
        }
    }

    @Override
    public void onFinishedTaluka(List<TalukaModel> talukaModel) {
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setTalukaToView(talukaModel);
        }
    }

    @Override
    public void onFinishedEnquiry(MessageUpdateModel enquiryModel) {
        // A MessageUpdateModel also arrives through onFinishedCount. The callback the model
        // chooses decides whether setViewAfterEnquirySubmit or setViewAfterCount sees it.
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setViewAfterEnquirySubmit(enquiryModel);
        }
    }

    @Override
    public void onFinishedGetCategoryList(List<AddCategoryModel> getCategoryList) {
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setViewOnGetCategoryList(getCategoryList);
        }
    }

    @Override
    public void onFinishedCategoryForFilter(List<CategoryModelList> getCategoryList) {
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setCategoryToViewForFilter(getCategoryList);
        }
    }

    @Override
    public void onFinishedGetSelectedCategoryList(List<CategoryModelList> getSelectedCategoryList) {
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setViewOnGetSelectedCategoryList(getSelectedCategoryList);
        }
    }

    @Override
    public void onFinishedBannerImage(ArrayList<BannerImageModel> bannerimageModel) {
        // Banner images come as an ArrayList and are passed to setViewAfterBannerImage without
        // conversion.
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setViewAfterBannerImage(bannerimageModel);
        }
    }

    @Override
    public void onFinishedCount(MessageUpdateModel messageUpdateModel) {
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setViewAfterCount(messageUpdateModel);
        }
    }
    @Override
    public void onFinishedBuyerProductsSearch(List<DashBoardProducts> mandiCrops) {
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.setBuyerProductsToViewSearch(mandiCrops);
        }
    }

    @Override
    public void onFinishedLocationUpdate(SendLocationResponse sendLocationResponse) {
        // The SendLocationResponse payload is not passed on. The view is only told that the update
        // completed, and no progress state changes.
        if (mandiListView != null) {
            mandiListView.onLocationUpdated();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // This is the listener's single failure path, shared by all request kinds. The shared
        // indicator is hidden and the Throwable is forwarded unchanged; with a null view, the
        // failure is dropped without notice.
        if (mandiListView != null) {
            mandiListView.hideProgress();
            mandiListView.onResponseFailure(t);
        }
    }

  
}
