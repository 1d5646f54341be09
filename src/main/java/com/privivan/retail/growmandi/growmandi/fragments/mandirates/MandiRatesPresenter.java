/*
 * Presenter for the mandi-rates screen. It creates its own MandiRatesApiModel and passes itself as
 * that model's OnFinishedListener, so each request it forwards comes back through one of its
 * onFinished methods or onFailure. Each request shows the view's progress indicator before calling
 * the model, and each callback hides it before handing data to the view. requestState,
 * requestSelectedCategoryList and their two callbacks check the view for null, while the other
 * paths call it directly.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiRateCrop;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesGetMandiListDataByState;

import java.util.ArrayList;
import java.util.List;

public class MandiRatesPresenter implements MandiRatesPresenterViewModel.Presenter, MandiRatesPresenterViewModel.Model.OnFinishedListener {

    //initializing view and model interfaces
    private MandiRatesPresenterViewModel.Model mandiRatesModel;
    private MandiRatesPresenterViewModel.View mandiRatesView;

    /**
     * The model is always a MandiRatesApiModel created here; only the view is supplied by the
     * caller.
     */
    public MandiRatesPresenter(MandiRatesPresenterViewModel.View mandiRatesView) {
        this.mandiRatesModel = new MandiRatesApiModel();
        this.mandiRatesView = mandiRatesView;
    }

    @Override
    public void requestState(Context context) {
        if (mandiRatesView != null) {
            mandiRatesView.showProgress();
        }

        // Passing this as the listener routes the answer to onFinishedState or onFailure.
        mandiRatesModel.getState(context, this);
    }

    @Override
    public void requestLatestUpdatesCropsList(Context context, JsonObject data) {
        mandiRatesView.showProgress();
        mandiRatesModel.requestLatestUpdatesCropsList(context, this, data);
    }

    @Override
    public void requestCropImageList(Context context) {
        mandiRatesView.showProgress();
        mandiRatesModel.requestMandiCropsList(context, this);
    }

    public void requestSelectedCategoryList(Context context, String mCategoryId) {
        if (mandiRatesView != null) {
            mandiRatesView.showProgress();
        }
        mandiRatesModel.getSelectedCategoryList(context, this, mCategoryId);
    }

    @Override
    public void onFinishedState(List<String> state) {
        if (mandiRatesView != null) {
            mandiRatesView.hideProgress();
            mandiRatesView.setStateToView(state);
        }
    }

    @Override
    public void onFinishedLatestUpdatesList(ArrayList<MandiRatesGetMandiListDataByState> latestUpdates, String mImageUrl) {
        // The image URL comes with the list, and MandiRatesApiModel never sends null for it.
        mandiRatesView.hideProgress();
        mandiRatesView.setLatestUpdatesList(latestUpdates, mImageUrl);
    }

    /**
     * Like the other results, this one hides the progress indicator.
     */
    @Override
    public void onFinishedMandiRateCropsList(ArrayList<MandiRateCrop> mImagePathList) {
        mandiRatesView.hideProgress();
        mandiRatesView.setMandiCropsList(mImagePathList);
    }

    @Override
    public void onFinishedGetSelectedCategoryList(List<CategoryModelList> states) {
        if (mandiRatesView != null) {
            mandiRatesView.hideProgress();
            mandiRatesView.setViewOnGetSelectedCategoryList(states);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Failures only hide the progress indicator; the throwable is not passed to the view, so
        // the screen shows no error from here.
        mandiRatesView.hideProgress();
    }
}
