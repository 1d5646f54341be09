/*
 * Mediates between the bank-details screen and the API model. Each request first asks the view to
 * show progress, then hands the call to a MyBankSellerApiModel with the presenter itself as the
 * listener. When the model reports back, the presenter hides progress and forwards the result or
 * error to the view. The view reference is the only state that changes. Once onDestroy clears it,
 * results that arrive later are dropped.
 */
package com.privivan.retail.growmandi.growmandi.view.MyBankAccount;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.model.AddBankModel;

public class MyBankActivityGrowMandiPresenter implements MyBankActivityGrowMandiPresenterViewModel.Presenter, MyBankActivityGrowMandiPresenterViewModel.Model.OnFinishedListener {
    private MyBankActivityGrowMandiPresenterViewModel.View addProductView;
    private MyBankActivityGrowMandiPresenterViewModel.Model addProductModel;

    public MyBankActivityGrowMandiPresenter(MyBankActivityGrowMandiPresenterViewModel.View addProductView) {
        this.addProductView = addProductView;
        // The model is created here and never replaced, so the null checks on it below do not fire
        // for presenters built by this constructor.
        this.addProductModel = new MyBankSellerApiModel();
    }

    @Override
    public void onDestroy() {
        if (addProductView != null) {
            addProductView = null;
        }
    }


    @Override
    public void requestAddBankDetails(Context context, JsonObject jsonObject) {
        if (addProductView != null) {
            addProductView.showProgress();
        }
        if (addProductModel != null) {
            addProductModel.addBankGrowMandi(context, this, jsonObject);
        }
    }

    @Override
    public void requestEditBankDetails(Context context, String mobileNumber) {
        if (addProductView != null) {
            addProductView.showProgress();
        }
        if (addProductModel != null) {
            addProductModel.editBankGrowMandi(context, this, mobileNumber);
        }
    }

    @Override
    public void onFinishedAddBankDetails(MessageUpdateModel productListModels) {
        if (addProductView != null) {
            addProductView.hideProgress();
            addProductView.setDataAfterAddBankDetails(productListModels);
        }
    }

    @Override
    public void onFinishedGetBankDetails(AddBankModel productListModels) {
        if (addProductView != null) {
            addProductView.hideProgress();
            addProductView.setGetBankDetails(productListModels);
        }
    }

    /**
     * Receives network failures from both requests and non-success responses from the load
     * request.
     */
    @Override
    public void onFailure(Throwable t) {
        if (addProductView != null) {
            addProductView.hideProgress();
            addProductView.onResponseFailure(t);
        }
    }
}
