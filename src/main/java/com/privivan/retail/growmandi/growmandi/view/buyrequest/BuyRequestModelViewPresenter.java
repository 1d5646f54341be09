/*
 * Declares the contract between the buy-request screen, its presenter and its network model. The
 * presenter calls Model methods and passes itself as OnFinishedListener. The Model answers later
 * through that listener, and the presenter forwards the results to the View. Each lookup is keyed
 * by the choice above it, so districts take a state id and talukas take a district id.
 */
package com.privivan.retail.growmandi.growmandi.view.buyrequest;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.List;

public interface BuyRequestModelViewPresenter {
    interface Model {

        /**
         * onFailure is shared by every Model request and receives only the Throwable, not which
         * request failed.
         */
        interface OnFinishedListener {
            void onFinishedState(List<StateModel> items);

            void onFinishedDistrict(List<District> items);

            void onFinishedTaluka(List<TalukaModel> items);

            void onFinishedInterest(String items);

            void onFailure(Throwable t);
        }

        void getState(Context context, OnFinishedListener listener);

        void getDistrict(Context context, OnFinishedListener listener, String stateId);

        void getTaluka(Context context, OnFinishedListener listener, String districtId);

        void submitInterest(Context context, OnFinishedListener listener, JsonObject jo);

    }

    interface View {

        void showProgress();

        void hideProgress();

        void setStateToView(List<StateModel> items);

        void setDistrictToView(List<District> items);

        void setTalukaToView(List<TalukaModel> items);

        void setViewAfterInterestSubmit(String items);

    }

    interface Presenter {

        void requestState(Context context);

        void requestDistrict(Context context,String stateId);

        void requestTaluka(Context context,String districtId);

        void submitInterest(Context context,JsonObject jo);

        void onDestroy();

    }
}
