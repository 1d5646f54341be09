/*
 * Mediates between the crop-list view and MandiRatesCropListApiModel: each request shows the
 * view's progress bar and hands this presenter to the model as the completion listener. When the
 * model reports a result or a failure, the presenter hides the progress bar and forwards the data
 * or the error to the view. After onDestroy clears the view, incoming callbacks are dropped.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.croplist;

import android.content.Context;

import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiRateCrop;

import java.util.ArrayList;
import java.util.List;

public class MandiRatesCropListPresenter implements MandiRatesCropListPresenterViewModel.Presenter, MandiRatesCropListPresenterViewModel.Model.OnFinishedListener {
    private MandiRatesCropListPresenterViewModel.View mandiRatesCropListView;
    private MandiRatesCropListPresenterViewModel.Model mandiRatesCropListModel;

    public MandiRatesCropListPresenter(MandiRatesCropListPresenterViewModel.View mandiRatesCropListView) {
        this.mandiRatesCropListView = mandiRatesCropListView;
        // The API-backed model is created here rather than passed in.
        this.mandiRatesCropListModel = new MandiRatesCropListApiModel();
    }

    @Override
    public void onDestroy() {
        // Clearing the view reference makes late callbacks find null and do nothing.
        if (mandiRatesCropListView != null) {
            mandiRatesCropListView = null;
        }
    }


    @Override
    public void requestCropImageList(Context context) {
        // This method calls the view without a null check, unlike requestSelectedCategoryList1, so
        // it must not be called after onDestroy.
        mandiRatesCropListView.showProgress();
        mandiRatesCropListModel.requestMandiCropsList(context, this);
    }

    @Override
    public void requestSelectedCategoryList1(Context context, String MobileNumber) {

        if (mandiRatesCropListView != null) {
            mandiRatesCropListView.showProgress();
        }
        if (mandiRatesCropListModel != null) {
            mandiRatesCropListModel.getSelectedCategoryList1(context, this, MobileNumber);
        }
    }

    @Override
    public void onFinishedMandiRateCropsList(ArrayList<MandiRateCrop> mandiRateCropList) {
        if (mandiRatesCropListView != null) {
            mandiRatesCropListView.hideProgress();
            mandiRatesCropListView.setMandiCropsList(mandiRateCropList);
        }

    }

    @Override
    public void onFinishedGetSelectedCategoryList1(List<CategoryModelList> selectedCategoryList) {
        if (mandiRatesCropListView != null) {
            mandiRatesCropListView.hideProgress();
            mandiRatesCropListView.setViewOnGetSelectedCategoryList1(selectedCategoryList);
        }

    }

    /**
     * Failures hide the progress bar and are passed to the view's onResponseFailure.
     */
    @Override
    public void onFailure(Throwable t) {
        if (mandiRatesCropListView != null) {
            mandiRatesCropListView.hideProgress();
            mandiRatesCropListView.onResponseFailure(t);
        }
    }
}
