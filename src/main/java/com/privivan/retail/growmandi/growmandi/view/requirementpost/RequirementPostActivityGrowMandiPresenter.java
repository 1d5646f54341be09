/*
 * Mediates between the requirement-post screen and the API model. Each request shows progress on
 * the view and hands the call to the model, with this presenter as the listener. Each model
 * callback hides progress before passing the result or error to the view. The view reference is
 * the only shared state; once onDestroy clears it, later callbacks are dropped silently.
 */
package com.privivan.retail.growmandi.growmandi.view.requirementpost;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;

import java.util.List;

public class RequirementPostActivityGrowMandiPresenter implements RequirementPostActivityGrowMandiPresenterViewModel.Presenter, RequirementPostActivityGrowMandiPresenterViewModel.Model.OnFinishedListener{
    private RequirementPostActivityGrowMandiPresenterViewModel.View addProductView;
    private RequirementPostActivityGrowMandiPresenterViewModel.Model addProductModel;

    /**
     * The model is created here rather than passed in, so every presenter talks to a
     * RequirementPostApiModel.
     */
    public RequirementPostActivityGrowMandiPresenter(RequirementPostActivityGrowMandiPresenterViewModel.View addProductView) {
        this.addProductView = addProductView;
        this.addProductModel = new RequirementPostApiModel();
    }

    /**
     * Clearing the view lets pending network replies arrive without touching a destroyed screen.
     * The model is kept, so requests made after this still go out.
     */
    @Override
    public void onDestroy() {
        if (addProductView != null) {
            this.addProductView = null;
        }
    }

    @Override
    public void requestRequirementPostSubmit(Context context, JsonObject jsonObject) {
        if (addProductView != null) {
            addProductView.showProgress();
        }
        if (this.addProductModel != null) {
            // The JsonObject is handed on as is; the model adds the member id to it before
            // sending.
            this.addProductModel.submitRequirementPost(context,this,jsonObject);
        }
    }

    @Override
    public void requestState(Context context) {
        if (addProductView != null) {
            addProductView.showProgress();
        }
        if (this.addProductModel != null) {
            this.addProductModel.getState(context,this);
        }
    }

    @Override
    public void requestDistrict(Context context, String stateId) {
        if (addProductView != null) {
            addProductView.showProgress();
        }
        if (this.addProductModel != null) {
            // stateId goes straight into the district request, with no check here for null or
            // empty.
            this.addProductModel.getDistrict(context,this,stateId);
        }
    }

    @Override
    public void onFinishedSubmitRequirement(MessageUpdateModel messageUpdateModel) {
        if (addProductView != null) {
            // Each callback hides progress first, pairing with the showProgress of the request
            // that led here.
            addProductView.hideProgress();
            addProductView.setDataAfterSubmitRequirement(messageUpdateModel);
        }
    }

    @Override
    public void onFinishedState(List<StateModel> addQueryProductList) {
        if (addProductView != null) {
            addProductView.hideProgress();
            addProductView.setStateToView(addQueryProductList);

        }
    }

    @Override
    public void onFinishedDistrict(List<District> addQueryProductList) {
        if (addProductView != null) {
            addProductView.hideProgress();
            addProductView.setDistrictToView(addQueryProductList);
        }
    }

    /**
     * Reached on transport failure, HTTP errors and empty state or district replies from the
     * model.
     */
    @Override
    public void onFailure(Throwable t) {
        if (addProductView != null) {
            addProductView.hideProgress();
            addProductView.onResponseFailure(t);
        }
    }
}
