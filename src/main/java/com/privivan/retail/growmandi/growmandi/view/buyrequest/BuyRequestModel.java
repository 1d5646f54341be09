/*
 * Fetches state and district lists and submits a buy-interest JSON payload over Retrofit,
 * reporting each result asynchronously to the presenter's OnFinishedListener. getState,
 * getDistrict and submitInterest each build a fresh ApiInterface for the given context, enqueue
 * the call and return at once. A successful reply goes to the matching onFinished method, and
 * transport errors go to onFailure. The class keeps no state, so calls can overlap and their
 * callbacks may arrive in any order.
 */
package com.privivan.retail.growmandi.growmandi.view.buyrequest;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.DistrictModelResponse;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.StateResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyRequestModel implements BuyRequestModelViewPresenter.Model {
    @Override
    public void getState(Context context, OnFinishedListener listener) {

        // The reply is unwrapped from StateResponse, so the listener receives only the
        // List<StateModel>.
        Call<StateResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getState();
        call.enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                if (response.isSuccessful()) {
                    List<StateModel> states = response.body().getStates();
                    listener.onFinishedState(states);
                }
            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                // Network and conversion errors go straight to the listener; BuyRequestPresenter
                // uses this only to hide its progress indicator.
                listener.onFailure(t);
            }
        });

    }

    @Override
    public void getDistrict(Context context, OnFinishedListener listener, String state_id) {
        // The state id is passed through unchanged, and the listener gets only the list held in
        // DistrictModelResponse.
        Call<DistrictModelResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getDistrict(state_id);
        call.enqueue(new Callback<DistrictModelResponse>() {
            @Override
            public void onResponse(Call<DistrictModelResponse> call, Response<DistrictModelResponse> response) {
                if (response.isSuccessful()) {
                    List<District> district = response.body().getDistrict();
                    listener.onFinishedDistrict(district);
                }
            }

            @Override
            public void onFailure(Call<DistrictModelResponse> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }

    @Override
    public void getTaluka(Context context, OnFinishedListener listener, String district_id) {

    }

    @Override
    public void submitInterest(Context context, OnFinishedListener listener, JsonObject jo) {

        // Unlike the lookups, this request goes through AppClientForBuyRequest rather than
        // ApiClient, and the reply body is read as a plain String handed to onFinishedInterest as
        // is.
        Call<String> call = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class).submitInterestString(jo);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A 4xx or 5xx reply shows a toast with the server message and is then passed
                // to the listener through onFailure.
                if (response.isSuccessful()) {
                    String interestResponse = response.body();
                    listener.onFinishedInterest(interestResponse);
                } else if (response.code() >= 400) {
                    //parse the response body …
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        // If reading or parsing the error body throws, only the toast is skipped;
                        // the onFailure call below still runs.
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    // The failure carries only the status code, so a 404 reply becomes an
                    // Exception with the message "HTTP 404".
                    listener.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                Log.e("", e.toString());
                listener.onFailure(e);
            }
        });
    }

}
