/*
 * Sits between the crop-listing View and the model. Each request method shows progress and then
 * delegates to the model, passing this presenter as the listener. Each callback hides progress and
 * forwards the result or error to the view. The model is created in the constructor, and onDestroy
 * clears the view reference so that later callbacks update nothing.
 */
package com.privivan.retail.growmandi.growmandi.view.productlistingcropslist;

import android.content.Context;

import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.CropListModelProductListing;

import java.util.ArrayList;
import java.util.List;

public class CropListProductListingPresenter implements CropListProductListingPresenterViewModel.Presenter, CropListProductListingPresenterViewModel.Model.OnFinishedListener {
    private CropListProductListingPresenterViewModel.View cropListView;
    private CropListProductListingPresenterViewModel.Model cropListModel;

    public CropListProductListingPresenter(CropListProductListingPresenterViewModel.View cropListView) {
        this.cropListView = cropListView;
        this.cropListModel = new CropListProductListingModel();
    }

    @Override
    public void onFinishedGetSelectedCategoryList1(List<CategoryModelList> getSelectedCategoryList) {
        if (cropListView != null) {
            cropListView.hideProgress();
            cropListView.setViewOnGetSelectedCategoryList1(getSelectedCategoryList);
        }
    }

    @Override
    public void onFinishedProductListingCropsList(ArrayList<CropListModelProductListing> productListingCropsList) {
        if (cropListView != null) {
            cropListView.hideProgress();
            cropListView.setProductListingCropsList(productListingCropsList);
        }
    }

    @Override
    public void onDestroy() {
        // Once this is cleared, requests still reach the model, but progress updates and results
        // are no longer passed to any view.
        if (cropListView != null){
            cropListView = null;
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (cropListView != null) {
            cropListView.hideProgress();
            cropListView.onResponseFailure(t);
        }
    }

    @Override
    public void requestSelectedCategoryList1(Context context, String mandiUserMobileNumber) {
        if (cropListView != null) {
            cropListView.showProgress();
        }
        if (cropListModel != null) {
            cropListModel.getSelectedCategoryList1(context, this, mandiUserMobileNumber);
        }
    }

    @Override
    public void requestProductListingCropImageList(Context context, String requestBy) {
        if (cropListView != null) {
            cropListView.showProgress();
        }
        if (cropListModel != null) {
            cropListModel.requestProductListingCropsList(context, this, requestBy);
        }
    }
}
