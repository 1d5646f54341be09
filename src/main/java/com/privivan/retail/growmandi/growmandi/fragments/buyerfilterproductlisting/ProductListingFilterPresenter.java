/*
 * Connects a filter View to ProductListingFilterApiModel. Each request method shows progress and
 * then asks the model to fetch, passing this presenter as the listener. Each callback hides
 * progress and hands the list or the error to the view. Every access to the view is null-checked,
 * so after onDestroy requests still reach the network, but their results are dropped without
 * effect.
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyerfilterproductlisting;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.DistrictNew;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;

import java.util.List;

public class ProductListingFilterPresenter implements
        ProductListingFilterModelViewPresenter.Presenter,
        ProductListingFilterModelViewPresenter.Model.OnFinishedListener
{
    ProductListingFilterModelViewPresenter.View productListingFilterView;
    ProductListingFilterModelViewPresenter.Model productListingFilterModel;

    public ProductListingFilterPresenter(ProductListingFilterModelViewPresenter.View productListingFilterView) {
        this.productListingFilterView = productListingFilterView;
        // The model is created here and not passed in, so each presenter owns its own
        // ProductListingFilterApiModel.
        this.productListingFilterModel =new ProductListingFilterApiModel();
    }

    @Override
    public void onDestroy() {
        // Clearing the reference does not cancel calls already enqueued. When they finish later,
        // the null checks in the callbacks skip them.
        if (productListingFilterView != null){
            productListingFilterView = null;
        }
    }

    @Override
    public void requestState(Context context) {
        if (productListingFilterView!= null){
            productListingFilterView.showProgress();
        }
        // Passing this as the listener sends the result to onFinishedState or onFailure below.
        productListingFilterModel.getState(context,this);
    }

    @Override
    public void requestDistrict(Context context, String state_code) {
        if (productListingFilterView != null){
            productListingFilterView.showProgress();
        }
        productListingFilterModel.getDistrict(context,this,state_code);
    }

    @Override
    public void requestDistrictList(Context context, JsonObject jsonObject) {
        if (productListingFilterView != null){
            productListingFilterView.showProgress();
        }
        // jsonObject is forwarded unchanged, and its content is decided entirely by the caller.
        productListingFilterModel.getDistrictList(context,this,jsonObject);
    }

    @Override
    public void onFinishedState(List<StateModel> stateModel) {
        // Progress is hidden here on a delivered result; an unsuccessful HTTP status reaches
        // onFailure, which also hides it.
        if (productListingFilterView!= null){
            productListingFilterView.hideProgress();
            productListingFilterView.setStateToView(stateModel);

        }
    }

    @Override
    public void onFinishedDistrict(List<District> districtModel) {
        if (productListingFilterView != null){
            productListingFilterView.hideProgress();
            productListingFilterView.setDistrictToView(districtModel);
        }
    }

    @Override
    public void onFinishedDistrictList(List<DistrictNew> districtModel) {
        if (productListingFilterView != null){
            productListingFilterView.hideProgress();
            productListingFilterView.setDistrictListToView(districtModel);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Failure hides progress first, matching the success paths, so the indicator never stays
        // up after an error reaches a live view.
        if (productListingFilterView!= null){
            productListingFilterView.hideProgress();
            productListingFilterView.onResponseFailure(t);
        }

    }
}
