/*
 * Groups the three contracts of a view-presenter-model split for crop-wise mandi rates. The View
 * receives progress, data and failures, the Presenter takes requests from the view, and the Model
 * makes network calls and reports back through OnFinishedListener. Each Presenter request has one
 * matching Model getter and one matching OnFinishedListener result method.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandiList;
import com.privivan.retail.growmandi.growonline.model.DistrictMandiRatesModel;
import com.privivan.retail.growmandi.growonline.model.StateMandiRatesModel;

import java.util.ArrayList;
import java.util.List;

public interface MandiRatesMandiListCropwiseActivityGrowMandiPresenterViewModel {
    /**
     * The presenter calls hideProgress before every data or failure callback, and only while the
     * view is still attached.
     */
    interface View {

        void showProgress();

        void hideProgress();

        void setCropsToView(List<MandiCrops> mandiCropsList);
        void setMarketToView(List<DistrictMandiRatesModel> marketLists);
        /**
         * cropCategory and cropId describe the returned list; they are taken from the response,
         * not from the request.
         */
        void setMandiListCropwiseToView(ArrayList<MandiRatesMandiList> mandiRatesMandiLists,String cropCategory,String cropId);

        void setStateMarketListToView(ArrayList<StateMandiRatesModel> marketLists);

        void onResponseFailure(Throwable throwable);
    }


    interface Presenter {

        void onDestroy();

        void requestMandiCrops(Context context,String cropCategory);

        void requestMarketList(Context context, JsonObject jsonObject);

        void requestMandiRatesListCropwise(Context context, JsonObject jsonObject);

        void requestStateMarketList(Context context,JsonObject jsonObject);
    }

    interface Model {

        /**
         * The model reports each enqueued call back through these methods, either a result or
         * onFailure.
         */
        interface OnFinishedListener {
            void onFinishedCrops(List<MandiCrops> mandiCropsList);
            void onFinishedMarket(List<DistrictMandiRatesModel> marketBazarsList);
            void onFinishedMandiRateListCropwise(ArrayList<MandiRatesMandiList> listmandiListCropwise,String cropCategory,String cropId);
            void onFinishedStateMarketList(ArrayList<StateMandiRatesModel> listmandiListCropwise);


            void onFailure(Throwable t);
        }

        void getMandiCrops(Context context,OnFinishedListener onFinishedListener,String cropCategory);
        void getMarketList(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);
        /**
         * Takes the JSON request argument as built by the caller.
         */
        void getMandiRatesListCropwise(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);
        void getStateMarketList(Context context,OnFinishedListener onFinishedListener,JsonObject jsonObject);
    }

}
