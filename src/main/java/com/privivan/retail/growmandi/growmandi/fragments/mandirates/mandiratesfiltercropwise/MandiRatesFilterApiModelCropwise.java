/*
 * Cropwise variant of the filter model: fetches the states for one crop variety and the market
 * list over Retrofit, reporting each outcome to an OnFinishedListener. Calls are enqueued and
 * return immediately, and results come back through the Retrofit callbacks. getState passes 2 with
 * the crop variety ID where the non-cropwise model sends 1 and an empty string. getMarketList
 * sends the given JsonObject to the same endpoint and unwraps its data array in the same way.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfiltercropwise;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growonline.model.StateMandiRatesResponse;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MandiRatesFilterApiModelCropwise implements MandiRatesFilterModelViewPresenterCropwise.Model {
    public void getState(Context context, final OnFinishedListener onFinishedListener,String cropVarietyID) {
        // A new service instance is created from AppClientForBuyRequest on every call.
        ApiInterface apiService=AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);
        final Call<StateMandiRatesResponse> Call = apiService.getStateListMandiRates(2,cropVarietyID);
        Call.enqueue(new Callback<StateMandiRatesResponse>() {
            @Override
            public void onResponse(Call<StateMandiRatesResponse> call, Response<StateMandiRatesResponse> response) {
                // An unsuccessful response is reported to the listener as a failure.
                if(response.isSuccessful()) {

                    List<String> stateList = response.body().getData();
                    onFinishedListener.onFinishedState(stateList);
                } else {
                    // Error text here uses an HTTP prefix, unlike the Request failed text used by
                    // getMarketList.
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }
            @Override
            public void onFailure(Call<StateMandiRatesResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    public void getMarketList(Context context, final OnFinishedListener onFinishedListener, JsonObject requestBody) {

        ApiInterface apiService=AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);
        final Call<JsonObject> Call = apiService.getMarketListMandiRatesNew(requestBody);
        Call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful()) {

                    try {
                        // Re-serialising the Gson body to text and parsing it with org.json turns
                        // {"data":[...]} into a JSONObject from which the JSONArray can be read.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        Log.e("TAG", "response 33: " +object);
                        // A missing or non-array "data" field is caught below and reported
                        // through onFailure.
                        JSONArray marketList=object.getJSONArray("data");
                        // If the listener itself throws here, the catch below also routes that
                        // exception to onFailure.
                        onFinishedListener.onFinishedMarketList(marketList);

                    } catch (Exception e) {
                        e.printStackTrace();
                        onFinishedListener.onFailure(e);
                    }
                } else {
                    onFinishedListener.onFailure(new Exception("Request failed: " + response.code()));
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport-level failures are passed on unchanged.
                onFinishedListener.onFailure(t);
            }
        });
    }

}
