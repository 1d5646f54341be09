/*
 * Declares the contracts that link the three roles of the shipping-address screen. The Model does
 * the network work and reports through OnFinishedListener, the View shows progress and results,
 * and the Presenter receives requests from the View. The presenter implementation passes itself as
 * the listener, so each Model callback turns into matching View calls.
 */
package com.privivan.retail.growmandi.growmandi.view.shipping_growmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;

public interface AddShippingGrowmandiActivityPresenterViewModel {

  interface Model {

    interface OnFinishedListener {
      void onFinished(MessageUpdateModel mAddMsgModel);

      void onFinishedUserAddress(GetMandiUserInfoModel getUserInfoModel);

      void onFailure(Throwable t);
    }

    void getUserAddress(Context context, OnFinishedListener onFinishedListener, String mno);

    void addMandiUserAddress(Context context, OnFinishedListener finishedListener,
                             JsonObject addAddressModelJsonObject);
  }

  interface View {
    void showProgress();

    void hideProgress();

    void setViewAfterAddressAdded(MessageUpdateModel mAddMessageUpdate);

    void setViewAfterGetAddress(GetMandiUserInfoModel getUserAddressModel);

    void onResponseFailure(Throwable throwable);
  }

  interface Presenter {
    void onDestroy();

    void requestAddressAdd(Context context, JsonObject addAddressModelJsonObject);

    void requestAddressData(Context context, String companyId);


  }

}
