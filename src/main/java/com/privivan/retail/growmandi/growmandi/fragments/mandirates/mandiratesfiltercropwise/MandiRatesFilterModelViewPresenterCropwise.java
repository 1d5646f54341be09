/*
 * Contract for the cropwise mandi-rates filter, matching the non-cropwise one except that
 * requesting and fetching states take a crop variety ID.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfiltercropwise;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONArray;

public interface MandiRatesFilterModelViewPresenterCropwise {
    interface Presenter {
        void onDestroy();
        /**
         * The crop variety ID is forwarded to the model, which sends it with the state-list
         * request.
         */
        void requestState(Context context, String cropVarietyID);
        void requestMarketList(Context context, JsonObject requestBody);
    }

    interface View {
        void showProgress();
        void hideProgress();
        void setStateToView(List<String> stateList);
        void setMarketListToView(JSONArray marketList);
        void onResponseFailure(Throwable throwable);
    }

    interface Model {
        /**
         * MandiRatesFilterApiModelCropwise calls these; unsuccessful responses and market-list
         * parse errors arrive at onFailure.
         */
        interface OnFinishedListener {
            void onFinishedState(List<String> stateList);
            void onFinishedMarketList(JSONArray marketList);
            void onFailure(Throwable t);
        }
        void getState(Context context, MandiRatesFilterModelViewPresenterCropwise.Model.OnFinishedListener onFinishedListener,String cropVarietyID);
        void getMarketList(Context context, MandiRatesFilterModelViewPresenterCropwise.Model.OnFinishedListener onFinishedListener, JsonObject requestBody);

    }

}
