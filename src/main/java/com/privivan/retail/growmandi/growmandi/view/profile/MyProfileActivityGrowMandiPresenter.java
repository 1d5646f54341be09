/*
 * Mediates between a profile screen and the network model. Each request method shows the view's
 * progress indicator, then forwards the call to the model and passes itself as the completion
 * listener. When the model calls back, the matching onFinished or onFailure method hides the
 * progress and hands the result to the view. The view reference is the only state that changes:
 * onDestroy clears it, and the null checks then drop callbacks that still arrive from pending
 * calls. Progress is hidden only from these callbacks.
 */
package com.privivan.retail.growmandi.growmandi.view.profile;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.AppUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.DataResponseUpdateProfileNewMemberAPIModel;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.WhatsAppNumberAPIResponse;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.List;

/**
 * Acts both as the presenter the view calls and as the listener the model reports to, so one
 * instance carries a request out and its answer back.
 */
public class MyProfileActivityGrowMandiPresenter implements
        MyProfileActivityGrowMandiPresenterViewModel.Presenter,
        MyProfileActivityGrowMandiPresenterViewModel.Model.OnFinishedListener {

    /**
     * Set in the constructor and held until onDestroy. Every use is null-checked because network
     * callbacks can land after the screen is gone.
     */
    private MyProfileActivityGrowMandiPresenterViewModel.View myprofileview;
    /**
     * Assigned only in the constructor and never reassigned or cleared in this class.
     */
    private MyProfileActivityGrowMandiPresenterViewModel.Model myprofileModel;

    /**
     * The model is always a new MyProfileGrowMandiApiModel; the constructor offers no way to
     * supply another implementation.
     */
    public MyProfileActivityGrowMandiPresenter(MyProfileActivityGrowMandiPresenterViewModel.View myprofileview) {
        this.myprofileview = myprofileview;
        this.myprofileModel = new MyProfileGrowMandiApiModel();
    }

    @Override
    public void onDestroy() {
        // Only the view is released. Requests already enqueued by the model still complete and
        // call back into this presenter, which then ignores them.
        if (myprofileview != null) {
            myprofileview = null;
        }
    }

    @Override
    public void requestUserUpdate(Context context, JsonObject jsonObject) {
        if (myprofileview != null) {
            myprofileview.showProgress();
        }

        if (myprofileModel != null) {
            // The caller's JsonObject is passed on as is, and the model writes the member id into
            // that same object before sending it.
            myprofileModel.updateUserGrowMandi(context, this, jsonObject);
        }
    }

    @Override
    public void requestState(Context context) {
        if (myprofileview != null) {
            myprofileview.showProgress();
        }

        if (myprofileModel != null) {
            myprofileModel.getState(context, this);
        }
    }

    @Override
    public void requestDistrict(Context context, String stateCode) {

        if (myprofileview != null) {
            myprofileview.showProgress();
        }

        if (myprofileModel != null) {
            myprofileModel.getDistrict(context, this, stateCode);
        }

    }

    @Override
    public void requestTaluka(Context context, String districtCode) {
        if (myprofileview != null) {
            myprofileview.showProgress();
        }

        if (myprofileModel != null) {
            myprofileModel.getTaluka(context, this, districtCode);
        }
    }

    @Override
    public void requestUserDetailsFromServer(Context context, String phoneNumber) {

        if (myprofileview != null) {
            myprofileview.showProgress();

        }

        if (myprofileModel != null) {
            myprofileModel.getUserDetails(context, this, phoneNumber);
        }
    }

    @Override
    public void requestAppUpdatedVersion(Context context) {
        if (myprofileview != null) {
            myprofileview.showProgress();

        }

        if (myprofileModel != null) {
            myprofileModel.getAppUpdatedVersion(context, this);
        }
    }

    @Override
    public void requestWhatsappNumber(Context context) {
        if (myprofileview != null) {
            myprofileview.showProgress();

        }

        if (myprofileModel != null) {
            // On an HTTP 4xx/5xx the model still reports through onFinishedWhatsappNumber, with a
            // freshly constructed response rather than through onFailure.
            myprofileModel.getWhatsappNumber(context, this);
        }
    }

    @Override
    public void onFinishedUserUpdate(DataResponseUpdateProfileNewMemberAPIModel messageUpdateModel) {

        if (myprofileview != null) {
            myprofileview.hideProgress();
            // messageUpdateModel is one of three things: what the body's getData returned, an
            // empty instance when the body was null, or the parsed error body on HTTP 4xx/5xx.
            myprofileview.setDataAfterUserUpdate(messageUpdateModel);
        }
    }


    @Override
    public void onFinishedUserInfo(GetMandiUserInfoModel getMandiUserInfoModel) {

        if (myprofileview != null) {
            myprofileview.hideProgress();
            // This is the raw response body, which may be null.
            myprofileview.setDataToViewUserInfo(getMandiUserInfoModel);
        }
    }

    @Override
    public void onFinishedAppUpdateInfo(AppUpdateModel getAppUpdateModel) {
        if (myprofileview != null) {
            myprofileview.hideProgress();
            myprofileview.setDataToViewAppUpdate(getAppUpdateModel);
        }
    }

    @Override
    public void onFinishedState(List<StateModel> stateModels) {
        if (myprofileview != null) {
            myprofileview.hideProgress();
            // When the response body was null, the model sends an empty list here.
            myprofileview.setStateToView(stateModels);
        }
    }

    @Override
    public void onFinishedDistrict(List<District> districtList) {
        if (myprofileview != null) {
            myprofileview.hideProgress();
            myprofileview.setDistrictToView(districtList);
        }
    }

    @Override
    public void onFinishedTaluka(List<TalukaModel> talukaModels) {
        if (myprofileview != null) {
            myprofileview.hideProgress();
            // Unlike the state and district lists, talukaModels is null when the response body was
            // null.
            myprofileview.setTalukaToView(talukaModels);
        }
    }

    @Override
    public void onFinishedWhatsappNumber(WhatsAppNumberAPIResponse getWhatsAppNumberResponse) {
        if (myprofileview != null) {
            myprofileview.hideProgress();
            myprofileview.setDataToViewWhatsappNumber(getWhatsAppNumberResponse);
        }
    }

    /**
     * Network or transport failures and HTTP errors of the user-details call arrive here; other
     * HTTP error codes are reported through toasts or the onFinished methods.
     */
    @Override
    public void onFailure(Throwable t) {

        // The Throwable is passed on unchanged, including the plain Exception with message "HTTP
        // <code>" that the model builds for user-details errors.
        if (myprofileview != null) {
            myprofileview.hideProgress();
            myprofileview.onResponseFailure(t);
        }
    }


}
