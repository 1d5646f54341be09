/*
 * Connects the shipping-address activity to the API model. Each request first shows progress on
 * the view, then hands the presenter itself to the model as the callback, and each callback hides
 * progress before passing the result on. The view reference is the only state that changes: once
 * onDestroy clears it, late network results are dropped instead of touching the screen.
 */
package com.privivan.retail.growmandi.growmandi.view.shipping_growmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

public class AddShippingGrowmandiPresenter
    implements AddShippingGrowmandiActivityPresenterViewModel.Presenter,
    AddShippingGrowmandiActivityPresenterViewModel.Model.OnFinishedListener {

  private AddShippingGrowmandiActivityPresenterViewModel.View addShippingView;
  private AddShippingGrowmandiActivityPresenterViewModel.Model addShippingModel;


  public AddShippingGrowmandiPresenter(AddShippingGrowmandiActivityPresenterViewModel.View addWallView) {
    this.addShippingView = addWallView;
    // The model is created here rather than passed in, so each presenter owns its own
    // AddShippingGrowMandiApiModel.
    this.addShippingModel = new AddShippingGrowMandiApiModel();
  }

  @Override
  public void onDestroy() {
    if (addShippingView != null) {
      addShippingView = null;
    }
  }

  @Override
  public void requestAddressAdd(Context context, JsonObject addAddressModelJsonObject) {
    if (addShippingView != null) {

      addShippingView.showProgress();
    }
    if (addShippingModel != null) {
      addShippingModel.addMandiUserAddress(context, this, addAddressModelJsonObject);
    }
  }

  @Override
  public void requestAddressData(Context context, String companyId) {
    if (addShippingView != null) {

      addShippingView.showProgress();
    }
    if (addShippingModel != null) {
      addShippingModel.getUserAddress(context, this, companyId);
    }
  }


  @Override
  public void onFinishedUserAddress(GetMandiUserInfoModel getUserAddressModel) {
    if (addShippingView != null) {
      addShippingView.hideProgress();
      addShippingView.setViewAfterGetAddress(getUserAddressModel);
    }
  }

  @Override
  public void onFinished(MessageUpdateModel mAddMessageUpdateModel) {
    if (addShippingView != null) {
      addShippingView.hideProgress();
      addShippingView.setViewAfterAddressAdded(mAddMessageUpdateModel);
    }
  }


  /**
   * Reached by transport failures and HTTP errors from the fetch, and by transport failures and
   * error-body parse failures from the add call.
   */
  @Override
  public void onFailure(Throwable t) {
    if (addShippingView != null) {
      addShippingView.hideProgress();
      addShippingView.onResponseFailure(t);

    }
  }

}
