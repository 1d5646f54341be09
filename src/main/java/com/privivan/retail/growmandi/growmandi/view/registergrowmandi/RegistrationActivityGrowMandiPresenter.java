/*
 * Passes requests from the registration screen to a network-backed model and routes the answers
 * back to that screen. Each request method shows the view's progress indicator, then forwards to
 * the model, passing this presenter as the listener. The model answers through one onFinished
 * method or onFailure; each one hides progress and gives the result to the matching view setter.
 * The view reference is the only state that requests and callbacks share, and once onDestroy
 * clears it, late callbacks are dropped instead of reaching a torn-down screen.
 */
package com.privivan.retail.growmandi.growmandi.view.registergrowmandi;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.RegistrationNewMemberModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.List;

public class RegistrationActivityGrowMandiPresenter
        implements RegistrationActivityGrowMandiPresenterViewModel.Presenter, RegistrationActivityGrowMandiPresenterViewModel.Model.OnFinishedListener{
    private RegistrationActivityGrowMandiPresenterViewModel.View regView;
    private RegistrationActivityGrowMandiPresenterViewModel.Model regModel;
    /**
     * The model is created here and never reassigned, so the regModel null checks below always
     * pass in this code.
     */
    public RegistrationActivityGrowMandiPresenter(RegistrationActivityGrowMandiPresenterViewModel.View actView) {
        this.regView = actView;
        regModel = new RegisterGrowMandiApiModel();
    }

    /**
     * Call from the view's teardown; after this the request methods still reach the model but show
     * no progress, and every callback becomes a no-op.
     */
    @Override
    public void onDestroy() {
        if (regView!=null) {
            regView = null;
        }
    }

    @Override
    public void requestRegisterGrowMandi(Context context, JsonObject body) {
        // Progress is shown before the call and hidden only in a callback, so a model that never
        // calls back (a 4xx whose error body parses) leaves the indicator up.
        if (regView!=null) {
            regView.showProgress();
        }
        if (regModel!=null) {
            regModel.registerGrowMandi(context,this, body);
        }
    }

    @Override
    public void requestLoginFromServer(Context context, String loginId, String loginPassword) {
        if (regView!=null) {
            regView.showProgress();
        }

        if (regModel!=null) {
            regModel.getLoginMandiData(context,this, loginId,loginPassword);
        }
    }

    @Override
    public void requestState(Context context) {
        if (regView!=null) {
            regView.showProgress();
        }

        if (regModel!=null) {
            regModel.getState(context,this);
        }
    }

    @Override
    public void requestDistrict(Context context, String stateId) {
        if (regView!=null) {
            regView.showProgress();
        }

        if (regModel!=null) {
            regModel.getDistrict(context,this, stateId);
        }
    }

    /**
     * State, district and taluka lookups are separate round trips, and each one shows and hides
     * progress on its own.
     */
    @Override
    public void requestTaluka(Context context, String districtId) {
        if (regView!=null) {
            regView.showProgress();
        }

        if (regModel!=null) {
            regModel.getTaluka(context,this,districtId);
        }
    }

    /**
     * hideProgress runs before the setter, so the indicator is already dismissed even if the
     * setter throws or leaves the screen.
     */
    @Override
    public void onFinished(RegistrationNewMemberModel postsModelResponse) {
        if (regView!=null) {
            regView.hideProgress();
            regView.setDataAfterRegistration(postsModelResponse);
        }
    }
    @Override
    public void onFinishedLogin(MessageUpdateModel postsModelResponse) {
        if (regView!=null) {
            regView.hideProgress();
            regView.setDataToViewLogin(postsModelResponse);
        }
    }
    @Override
    public void onFinishedState(List<StateModel> response) {
        if (regView!=null) {
            regView.hideProgress();
            regView.setStateToView(response);
        }
    }

    @Override
    public void onFinishedDistrict(List<District> response) {
        if (regView!=null) {
            regView.hideProgress();
            regView.setDistrictToView(response);
        }
    }

    @Override
    public void onFinishedTaluka(List<TalukaModel> response) {
        if (regView!=null) {
            regView.hideProgress();
            regView.setTalukaToView(response);
        }
    }

    /**
     * One failure callback serves all five request kinds, so the view gets only the throwable and
     * cannot tell from this call which request failed.
     */
    @Override
    public void onFailure(Throwable t) {
        if (regView!=null) {
            regView.hideProgress();
            regView.onResponseFailure(t);
        }
    }
}
