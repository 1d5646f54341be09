/*
 * Declares the three roles of the requirement-post screen. The view shows progress, results and
 * errors. The presenter is what the screen calls to start work. The model performs the network
 * calls and reports back through its nested listener.
 */
package com.privivan.retail.growmandi.growmandi.view.requirementpost;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;

import java.util.List;

public interface RequirementPostActivityGrowMandiPresenterViewModel {


    /**
     * Implemented by the screen; every method is called by the presenter, which pairs showProgress
     * with a later hideProgress.
     */
    interface View {

        void showProgress();

        void hideProgress();

        void setDataAfterSubmitRequirement(MessageUpdateModel messageUpdateModel);

        void setStateToView(List<StateModel> addQueryProductList);

        void setDistrictToView(List<District> addQueryProductList);

        void onResponseFailure(Throwable throwable);
    }

    interface Presenter {

        void onDestroy();

        void requestRequirementPostSubmit(Context context, JsonObject jsonObject);

        void requestState(Context context);

        void requestDistrict(Context context, String stateId);
    }

    interface Model {
        /**
         * Implemented by the presenter; the model calls one of these from its network callbacks to
         * finish a request.
         */
        interface OnFinishedListener {
            void onFinishedSubmitRequirement(MessageUpdateModel messageUpdateModel);

            void onFinishedState(List<StateModel> addQueryProductList);

            void onFinishedDistrict(List<District> addQueryProductList);

            void onFailure(Throwable t);
        }

        void submitRequirementPost(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);

        void getState(Context context, OnFinishedListener onFinishedListener);

        void getDistrict(Context context, OnFinishedListener onFinishedListener, String stateId);

    }
}
