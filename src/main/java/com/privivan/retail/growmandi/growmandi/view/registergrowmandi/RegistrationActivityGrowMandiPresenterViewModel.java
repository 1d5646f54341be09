/*
 * Defines the contract between the registration screen, its presenter and the data source as three
 * nested interfaces. The screen implements View and calls Presenter. The Presenter drives Model,
 * and Model reports back through its nested OnFinishedListener. Every Model method takes the
 * listener to report to, so one model can serve any caller that implements it. There is one
 * success callback per request (registration, login, state, district, taluka) and one onFailure
 * shared by all of them.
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

public interface RegistrationActivityGrowMandiPresenterViewModel {
    interface View {
        void showProgress();
        void hideProgress();
        void setDataAfterRegistration(RegistrationNewMemberModel posts);
        void onResponseFailure(Throwable throwable);
        void setDataToViewLogin(MessageUpdateModel response);

        void setStateToView(List<StateModel> response);
        void setDistrictToView(List<District> response);
        void setTalukaToView(List<TalukaModel> response);
    }

    interface Model {
        void registerGrowMandi(Context context, OnFinishedListener onFinishedListener, JsonObject body);
        void getLoginMandiData(Context context, OnFinishedListener onFinishedListener, String loginId, String loginPassword);

        void getState(Context context, OnFinishedListener onFinishedListener);
        void getDistrict(Context context, OnFinishedListener onFinishedListener, String stateId);
        void getTaluka(Context context, OnFinishedListener onFinishedListener, String districtId);
        /**
         * Results arrive here after the Model call has returned, so implementations must expect
         * the screen that made the request to be gone by then.
         */
        interface OnFinishedListener {
            void onFinished(RegistrationNewMemberModel posts);
            void onFinishedLogin(MessageUpdateModel response);

            void onFinishedState(List<StateModel> response);

            void onFinishedDistrict(List<District> response);
            void onFinishedTaluka(List<TalukaModel> response);
            void onFailure(Throwable t);
        }
    }

    interface Presenter {
        /**
         * The implementing presenter detaches its view here, and after that it drops any results
         * still to come.
         */
        void onDestroy();
        void requestRegisterGrowMandi(Context context,JsonObject body);
        void requestLoginFromServer(Context context, String loginId, String loginPassword);
        void requestState(Context context);
        void requestDistrict(Context context, String districtId);
        void requestTaluka(Context context, String TalukaId);
    }
}
