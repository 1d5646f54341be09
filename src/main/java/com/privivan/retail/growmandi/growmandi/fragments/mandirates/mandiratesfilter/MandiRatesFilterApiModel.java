/*
 * Fetches the state list and the market list for the mandi-rates filter over Retrofit and hands
 * each outcome to an OnFinishedListener. Each method builds a fresh ApiInterface from
 * AppClientForBuyRequest, enqueues the call and returns at once, so the result arrives later in
 * onResponse or onFailure. State responses pass the body's data list straight through, while
 * market responses are re-parsed from Gson into org.json so the listener receives a JSONArray.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandiratesfilter;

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

public class MandiRatesFilterApiModel implements MandiRatesFilterModelViewPresenter.Model {
    public void getState(Context context, final OnFinishedListener onFinishedListener) {
        ApiInterface apiService=AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);
        // The fixed arguments 1 and an empty string differ from the cropwise model, which sends 2
        // with a crop variety ID.
        final Call<StateMandiRatesResponse> Call = apiService.getStateListMandiRates(1,"");
        Call.enqueue(new Callback<StateMandiRatesResponse>() {
            @Override
            public void onResponse(Call<StateMandiRatesResponse> call, Response<StateMandiRatesResponse> response) {
                // A non-successful response is reported through onFailure with its status code.
                if(response.isSuccessful()) {

                    // The list from getData() is forwarded as is, without copying or filtering.
                    List<String> stateList = response.body().getData();
                    onFinishedListener.onFinishedState(stateList);
                } else {
                    onFinishedListener.onFailure(new Exception("Request failed: " + response.code()));
                }
            }
            @Override
            public void onFailure(Call<StateMandiRatesResponse> call, Throwable t) {
                // Reached when the request could not complete, for example with no network or a
                // failure reading the response, and forwards the Throwable untouched.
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
                        // Serialises the Gson tree back to JSON text and parses it with org.json,
                        // so a body such as {"data":[{...}]} becomes a JSONObject whose data array
                        // can be handed on.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        Log.e("TAG", "response 33: " +object);
                        // Throws if "data" is missing or not an array; the catch below reports it
                        // through onFailure.
                        JSONArray marketList=object.getJSONArray("data");
                        // An exception thrown inside the listener's onFinishedMarketList is caught
                        // by the same block and also reported through onFailure.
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
                onFinishedListener.onFailure(t);
            }
        });
    }

}
