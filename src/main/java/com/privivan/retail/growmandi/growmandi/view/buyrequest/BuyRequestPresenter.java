/*
 * Drives the buy-request screen. Each request method shows the progress indicator and asks
 * BuyRequestModel for data, passing itself as the listener. The state, district and interest
 * callbacks then hide the progress and hand the result to the view. The view reference is the only
 * state shared between requests and callbacks, and onDestroy clears it so that late callbacks skip
 * all view updates. The model is created in the constructor and never cleared, so requests made
 * after onDestroy still reach the network.
 */
package com.privivan.retail.growmandi.growmandi.view.buyrequest;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.List;

public class BuyRequestPresenter implements BuyRequestModelViewPresenter.Model.OnFinishedListener, BuyRequestModelViewPresenter.Presenter {
    /**
     * Nulled by onDestroy; every use checks it first because model callbacks can arrive after the
     * screen is gone.
     */
    private BuyRequestModelViewPresenter.View buyRequestView;
    private BuyRequestModelViewPresenter.Model buyRequestModel;

    public BuyRequestPresenter(BuyRequestModelViewPresenter.View buyRequestView) {
        this.buyRequestView = buyRequestView;
        // Each presenter builds its own BuyRequestModel; callers cannot supply a different Model.
        buyRequestModel = new BuyRequestModel();
    }

    @Override
    public void onFinishedState(List<StateModel> items) {
        if (buyRequestView != null) {
            buyRequestView.hideProgress();
            buyRequestView.setStateToView(items);
        }
    }

    @Override
    public void onFinishedDistrict(List<District> items) {

        if (buyRequestView != null) {
            buyRequestView.hideProgress();
            buyRequestView.setDistrictToView(items);
        }
    }

    @Override
    public void onFinishedTaluka(List<TalukaModel> items) {

    }

    @Override
    public void onFinishedInterest(String response) {
        if (buyRequestView != null) {
            buyRequestView.hideProgress();
            buyRequestView.setViewAfterInterestSubmit(response);
        }
    }

    /**
     * Failures undo the showProgress from a request with hideProgress when that request fails.
     */
    @Override
    public void onFailure(Throwable t) {
        if (buyRequestView != null) {
            buyRequestView.hideProgress();
        }
    }

    @Override
    public void onDestroy() {
        if (buyRequestView != null) {
            buyRequestView = null;
        }
    }

    @Override
    public void requestState(Context context) {
        if (buyRequestView != null) {
            // Progress is shown before the request is enqueued, and the matching hideProgress
            // comes from whichever listener method the model later invokes.
            buyRequestView.showProgress();
        }
        if (buyRequestModel != null) {
            buyRequestModel.getState(context,this);
        }

    }

    @Override
    public void requestDistrict(Context context,String stateId) {

        if (buyRequestView != null) {
            buyRequestView.showProgress();
        }
        if (buyRequestModel != null) {
            buyRequestModel.getDistrict(context,this, stateId);
        }

    }

    @Override
    public void requestTaluka(Context context,String districtId) {
        if (buyRequestView != null) {
            buyRequestView.showProgress();
        }
        if (buyRequestModel != null) {
            buyRequestModel.getTaluka(context,this, districtId);
        }
    }

    @Override
    public void submitInterest(Context context, JsonObject jo) {
        if (buyRequestView != null) {
            buyRequestView.showProgress();
        }
        if (buyRequestModel != null) {
            // The JsonObject is forwarded untouched, so its fields are exactly what the view
            // assembled.
            buyRequestModel.submitInterest(context,this, jo);
        }
    }
}
