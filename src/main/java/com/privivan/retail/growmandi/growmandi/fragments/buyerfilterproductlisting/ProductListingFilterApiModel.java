/*
 * Serves as the network side of the state/district filter. Each method builds an ApiInterface from
 * a Retrofit client, starts an asynchronous call with enqueue, and reports back through the
 * OnFinishedListener it was given. getState and getDistrict use getRetrofitInstance, while
 * getDistrictList uses getRetrofitInstanceNewAPI. A successful response hands the body's list to
 * the matching onFinished method. A non-2xx status becomes onFailure with an "HTTP <code>"
 * exception, for example "HTTP 404". A transport failure passes its Throwable straight through.
 * Each call reports at most one of these outcomes.
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyerfilterproductlisting;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.DistrictListDataNew;
import com.privivan.retail.growmandi.growmandi.model.DistrictNew;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.DistrictModelResponse;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.StateResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListingFilterApiModel implements ProductListingFilterModelViewPresenter.Model{


    @Override
    public void getState(Context context, final OnFinishedListener onFinishedListener) {

        // The service is created again on every request from the client that the context yields,
        // and no instance is kept between calls.
        Call<StateResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getState();
        call.enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                // A non-2xx response is reported to the caller through onFailure.
                if (response.isSuccessful()){
                    List<StateModel> model = response.body().getStates();
                    // The list from getStates() is passed on as the body returned it, with no
                    // filtering or sorting here.
                    onFinishedListener.onFinishedState(model);
                } else {
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }

            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                // Covers failures where no HTTP response arrived, such as a lost connection or a
                // parse error, and hands on Retrofit's original Throwable.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getDistrict(Context context, final OnFinishedListener onFinishedListener, String state_code) {
        // state_code goes to ApiInterface.getDistrict unchanged, and no check for null or an empty
        // value is made here.
        Call<DistrictModelResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getDistrict(state_code);
        call.enqueue(new Callback<DistrictModelResponse>() {
            @Override
            public void onResponse(Call<DistrictModelResponse> call, Response<DistrictModelResponse> response) {
                // Same rule as getState: an unsuccessful HTTP status is reported through
                // onFailure.
                if(response.isSuccessful()){
                    List<District> modelResponse =response.body().getDistrict();
                    onFinishedListener.onFinishedDistrict(modelResponse);
                } else {
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<DistrictModelResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);

            }
        });
    }

    @Override
    public void getDistrictList(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        // Unlike the two calls above, this one goes through the new-API Retrofit client and passes
        // the caller's JsonObject unchanged.
        Call<DistrictListDataNew> call = ApiClient.getRetrofitInstanceNewAPI(context).create(ApiInterface.class).getDistrictList(jsonObject);
        call.enqueue(new Callback<DistrictListDataNew>() {
            @Override
            public void onResponse(Call<DistrictListDataNew> call, Response<DistrictListDataNew> response) {
                // Same rule as above: unsuccessful responses are reported through onFailure.
                if (response.isSuccessful()){
                    List<DistrictNew> modelResponse = response.body().getDistrictList();
                    onFinishedListener.onFinishedDistrictList(modelResponse);
                } else {
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<DistrictListDataNew> call, Throwable t) {
                // Transport errors arrive here as the original Throwable, not wrapped in an "HTTP"
                // exception.
                onFinishedListener.onFailure(t);
            }
        });
    }

}
