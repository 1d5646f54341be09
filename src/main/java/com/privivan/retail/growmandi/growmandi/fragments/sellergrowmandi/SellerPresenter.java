/*
 * Presents the seller screen, routing every request from the View to a SellerApiModel that it
 * creates itself and passing itself as the model's listener. Each request method shows progress
 * (when a view is attached) and starts one asynchronous model call. Each onFinished callback hides
 * progress and hands its data to the matching View setter. All request kinds share one onFailure
 * and one progress indicator, and once onDestroy detaches the view, results still arrive but are
 * discarded.
 */
package com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.List;

public class SellerPresenter  implements SellerPresenterViewModel.Presenter, SellerPresenterViewModel.Model.OnFinishedListener {

    /**
     * Null once onDestroy has run; every method checks it before touching the view.
     */
    private SellerPresenterViewModel.View sellerListView;
    /**
     * Created in the constructor and never replaced; the callbacks it enqueues refer back to this
     * presenter until their replies arrive.
     */
    private SellerPresenterViewModel.Model sellerListModel;


    public SellerPresenter(SellerPresenterViewModel.View sellerListView) {
        this.sellerListView = sellerListView;
        sellerListModel = new SellerApiModel();
    }

    @Override
    public void onDestroy() {
        // Pending model calls are not cancelled; their callbacks still run and find the view null.
        sellerListView = null;
    }

    @Override
    public void requestMandiCrops(Context context) {
        // The model call below runs even when no view is attached; only the progress display is
        // skipped.
        if(sellerListView!=null)
            sellerListView.showProgress();
        sellerListModel.getMandiCrops(context,this);
    }

    @Override
    public void requestDeleteProductGrowMandi(Context context, JsonObject object) {

        if(sellerListView!=null)
            sellerListView.showProgress();
        sellerListModel.deleteProductGrowMandi(context,this,object);
    }


    @Override
    public void requestSellerProducts(Context context, JsonObject object) {

        if(sellerListView!=null)
            sellerListView.showProgress();
        sellerListModel.getSellerProductList(context,this,object);
    }

    @Override
    public void requestVariety(Context context, String cropId) {

        if(sellerListView!=null)
            sellerListView.showProgress();
        sellerListModel.getVariety(context,this,cropId);
    }



    @Override
    public void requestState(Context context) {

        if(sellerListView!=null)
            sellerListView.showProgress();
        sellerListModel.getState(context,this);

    }

    @Override
    public void requestDistrict(Context context, String stateId) {

        if(sellerListView!=null)
            sellerListView.showProgress();
        sellerListModel.getDistrict(context,this,stateId);
    }

    @Override
    public void requestTaluka(Context context, String districtId) {

        if(sellerListView!=null)
            sellerListView.showProgress();
        sellerListModel.getTaluka(context,this,districtId);
    }

    @Override
    public void requestMandiFilterCrops(Context context, JsonObject object) {

        if(sellerListView!=null)
            sellerListView.showProgress();
        sellerListModel.getMandiFilterCrops(context,this,object);
    }


    @Override
    public void onFinishedCrops(List<MandiCrops> mandiCropsArrayList) {
        if(sellerListView!=null)
        {
            // Progress is not counted per request: with two requests in flight, the first reply
            // hides the indicator while the second is still pending.
            sellerListView.hideProgress();
            sellerListView.setCropsToView(mandiCropsArrayList);
        }
    }

    @Override
    public void onFinishedSellerProducts(List<ProductModel> sellerProductsArrayList) {
        if(sellerListView!=null)
        {
            sellerListView.hideProgress();
            sellerListView.setSellerProductsToView(sellerProductsArrayList);
        }
    }

    @Override
    public void onFinishedVariety(List<MandiVariety> varietyArrayList) {
        if(sellerListView!=null)
        {
            sellerListView.hideProgress();
            sellerListView.setVarietyToView(varietyArrayList);
        }
    }

    @Override
    public void onFinishedState(List<StateModel> stateArrayList) {
        if(sellerListView!=null)
        {
            sellerListView.hideProgress();
            sellerListView.setStateToView(stateArrayList);
        }
    }

    @Override
    public void onFinishedDistrict(List<District> districtArrayList) {
        if(sellerListView!=null)
        {
            sellerListView.hideProgress();
            sellerListView.setDistrictToView(districtArrayList);
        }
    }

    /**
     * talukaArrayList may be null here when a successful reply had no body.
     */
    @Override
    public void onFinishedTaluka(List<TalukaModel> talukaArrayList) {
        if(sellerListView!=null)
        {
            sellerListView.hideProgress();
            sellerListView.setTalukaToView(talukaArrayList);
        }
    }

    /**
     * Receives a non-null model on every successful delete, which is empty when the server sent no
     * body.
     */
    @Override
    public void onFinishedDeleteProduct(MessageUpdateModel messageUpdateModel) {

        if(sellerListView!=null)
        {
            sellerListView.hideProgress();
            sellerListView.setDeleteProductToView(messageUpdateModel);
        }
    }

    @Override
    public void onFinishedFilterCrops(List<MandiCrops> mandiCropsArrayList) {

        if(sellerListView!=null)
        {
            sellerListView.hideProgress();
            sellerListView.setFilterCropsToView(mandiCropsArrayList);
        }
    }

    /**
     * Shared by all eight request types, so the view gets the throwable without knowing which
     * request failed. Only transport failures arrive here, since HTTP error replies are handled
     * inside SellerApiModel.
     */
    @Override
    public void onFailure(Throwable t) {
        if(sellerListView!=null)
        {
            sellerListView.hideProgress();
            sellerListView.onResponseFailure(t);
        }
    }


}
