/*
 * Defines the contract for the mandi-rates filter screen: the Presenter starts requests, the Model
 * performs them and reports to an OnFinishedListener, and the View receives progress changes,
 * results or the failure.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfilter;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONArray;

public interface MandiRatesFilterModelViewPresenter {
    interface Presenter {
        /**
         * MandiRatesFilterPresenter drops its View here, after which late callbacks are ignored.
         */
        void onDestroy();
        void requestState(Context context);
        void requestMarketList(Context context, JsonObject requestBody);
    }

    interface View {
        void showProgress();
        void hideProgress();
        void setStateToView(List<String> stateList);
        /**
         * Receives the raw data array from the market-list response, as parsed by
         * MandiRatesFilterApiModel.
         */
        void setMarketListToView(JSONArray marketList);
        void onResponseFailure(Throwable throwable);
    }

    interface Model {
        /**
         * Exactly one of these is called per request; unsuccessful responses and parse errors go
         * to onFailure.
         */
        interface OnFinishedListener {
            void onFinishedState(List<String> stateList);
            void onFinishedMarketList(JSONArray marketList);
            void onFailure(Throwable t);
        }
        void getState(Context context, MandiRatesFilterModelViewPresenter.Model.OnFinishedListener onFinishedListener);
        void getMarketList(Context context, MandiRatesFilterModelViewPresenter.Model.OnFinishedListener onFinishedListener, JsonObject requestBody);

    }

}
