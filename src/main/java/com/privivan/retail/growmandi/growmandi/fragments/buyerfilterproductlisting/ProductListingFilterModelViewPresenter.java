/*
 * Declares the model, view and presenter contract for the state and district filter. Each Model
 * fetch reports to exactly one OnFinishedListener method, and each result then reaches one View
 * setter: getState goes to setStateToView, getDistrict to setDistrictToView, and getDistrictList
 * to setDistrictListToView. Any failure goes to onFailure and then onResponseFailure. The
 * Presenter's request methods start these fetches, and onDestroy cuts the presenter off from the
 * view.
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyerfilterproductlisting;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.DistrictNew;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;

import java.util.List;

public interface ProductListingFilterModelViewPresenter {

    interface Model {
        /**
         * One listener instance receives the result of any of the three fetches, so an implementer
         * handles all of them in one object.
         */
        interface OnFinishedListener{
            void onFinishedState(List<StateModel> stateModel);
            void onFinishedDistrict(List<District> districtModel);
            void onFinishedDistrictList(List<DistrictNew> districtModel);
            void onFailure(Throwable t);
        }

        void getState(Context context, OnFinishedListener onFinishedListener);
        void getDistrict(Context context,OnFinishedListener onFinishedListener, String state_code);
        void getDistrictList(Context context,OnFinishedListener onFinishedListener, JsonObject jsonObject);
    }
    interface Presenter {
        void onDestroy();
        void requestState(Context context);
        void requestDistrict(Context context,String state_code);
        void requestDistrictList(Context context,JsonObject jsonObject);
    }
    interface View {
        void showProgress();
        void hideProgress();
        void onResponseFailure(Throwable t);
        void setStateToView(List<StateModel> stateModel);
        void setDistrictToView(List<District> districtModel);
        void setDistrictListToView(List<DistrictNew> districtModel);

    }
}
