/*
 * Performs the requirement-post network calls through Retrofit: submitting a post, loading states
 * and loading the districts of a state. Each method builds a service from ApiClient, enqueues the
 * call asynchronously and reports back through the listener it was given; no state is kept between
 * calls. A reply becomes either a finished callback with the parsed data or onFailure with an
 * exception naming the HTTP code.
 */
package com.privivan.retail.growmandi.growmandi.view.requirementpost;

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
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequirementPostApiModel implements RequirementPostActivityGrowMandiPresenterViewModel.Model {
    private final String TAG = "RequirementPostApiModel";

    @Override
    public void submitRequirementPost(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService =
                ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // Mutates the caller's JsonObject: MemberId is read from saved preferences and added,
        // replacing any existing MemberId property, before the object is sent.
        jsonObject.addProperty("MemberId", Preferences.get(context,Preferences.KEY_MEMBER_ID));
        Call<MessageUpdateModel> call = apiService.submitRequirementPost(jsonObject);
        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply with no body still counts as success; the listener receives this
                    // empty MessageUpdateModel instead of null.
                    MessageUpdateModel addSalesOrderResponse = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        addSalesOrderResponse = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedSubmitRequirement(addSalesOrderResponse);
                } else if (response.code() >= 400) {
                    // For 4xx and 5xx replies, the error body is parsed as a MessageUpdateModel
                    // only to toast its message. For a 404 the listener then gets an exception
                    // reading "Request failed with code 404".
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        // errorBody().string() reads the body once. Any failure here, including a
                        // null error body or a body that is not JSON, skips the toast but still
                        // reaches the onFailure call below.
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // unreadable error body is ignored
                    }
                    onFinishedListener.onFailure(new Exception("Request failed with code " + response.code()));
                }

            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Transport errors such as a lost connection arrive here and go to the listener
                // unchanged.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getState(Context context, OnFinishedListener onFinishedListener) {
        // A fresh service is created on every call from ApiClient's Retrofit instance for this
        // context.
        ApiInterface apiService =
                ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<StateResponse> call = apiService.getState();
        call.enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                // An unsuccessful status or a null body is reported through onFailure.
                if (response.isSuccessful() && response.body() != null) {
                    // The list is passed on exactly as the body holds it, with no check for null
                    // or emptiness.
                    List<StateModel> states = response.body().getStates();
                    onFinishedListener.onFinishedState(states);
                } else {
                    onFinishedListener.onFailure(new Exception("Request failed with code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getDistrict(Context context, OnFinishedListener onFinishedListener, String stateId) {
        ApiInterface apiService =
                ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // Works like getState, except that the request carries the given stateId and the reply is
        // mapped through getDistrict.
        Call<DistrictModelResponse> call = apiService.getDistrict(stateId);
        call.enqueue(new Callback<DistrictModelResponse>() {
            @Override
            public void onResponse(Call<DistrictModelResponse> call, Response<DistrictModelResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<District> districts = response.body().getDistrict();
                    onFinishedListener.onFinishedDistrict(districts);
                } else {
                    onFinishedListener.onFailure(new Exception("Request failed with code " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<DistrictModelResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }
}
