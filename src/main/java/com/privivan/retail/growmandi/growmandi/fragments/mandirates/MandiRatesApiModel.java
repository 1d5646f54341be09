/*
 * Network model for the mandi-rates screen. Each method builds an ApiInterface from a Retrofit
 * instance, enqueues one asynchronous call and reports back only through the OnFinishedListener it
 * was given, so nothing is returned to the caller. A successful response is unpacked from its body
 * and handed to the matching onFinished method, and a transport error goes unchanged to onFailure.
 * The first three methods turn any other status into an IOException carrying the code, while
 * getSelectedCategoryList does so only for codes of 400 and above. No state is kept between calls.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.GetSelectedCategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiCropListResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiRateCrop;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesGetMandiListByState;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesGetMandiListDataByState;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.model.StateMandiRatesResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields besides TAG; every request builds its own service object and Call.
 */
public class MandiRatesApiModel implements MandiRatesPresenterViewModel.Model {
    public final String TAG = "MandiRatesApiModel";

    public MandiRatesApiModel() {
    }

    /**
     * Requests the state list; only a successful response reaches onFinishedState, any other
     * status code is reported through onFailure.
     */
    @Override
    public void getState(Context context, OnFinishedListener onFinishedListener) {
        // The service comes from AppClientForBuyRequest here, as in the two crop-list methods
        // below.
        ApiInterface apiService = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);

        Call<StateMandiRatesResponse> call = apiService.getStateListMandiRates(1, "");
        // enqueue returns at once and onResponse or onFailure runs later, so getState itself never
        // reports anything.
        call.enqueue(new Callback<StateMandiRatesResponse>() {
            @Override
            public void onResponse(Call<StateMandiRatesResponse> call, Response<StateMandiRatesResponse> response) {
                // isSuccessful means a status from 200 to 299; only then is the body read.
                if (response.isSuccessful()) {
                    List<String> state = response.body().getData();
                    onFinishedListener.onFinishedState(state);
                } else {
                    // For example, a 503 reaches the listener as an IOException whose message is
                    // HTTP 503.
                    onFinishedListener.onFailure(new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<StateMandiRatesResponse> call, Throwable t) {
                // Retrofit calls this when no usable response arrived, such as after a lost
                // connection or a timeout; the cause is passed on as is.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void requestMandiCropsList(Context context, final OnFinishedListener onFinishedListener) {
        ApiInterface apiService = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);

        JsonObject data = new JsonObject();
        // The request body is a JSON object with one field, mobileNumber, filled from the value
        // stored in Preferences for the mandi user.
        data.addProperty("mobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        Call<MandiCropListResponse> call = apiService.getCropImageData(data);
        call.enqueue(new Callback<MandiCropListResponse>() {
            @Override
            public void onResponse(Call<MandiCropListResponse> call, Response<MandiCropListResponse> response) {
                // Non-success status codes are reported to the listener as a failure.
                if (response.isSuccessful()) {
                    ArrayList<MandiRateCrop> mImage = response.body().getCropsList();
                    // The crop list from the body is handed over unfiltered.
                    onFinishedListener.onFinishedMandiRateCropsList(mImage);
                } else {
                    onFinishedListener.onFailure(new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<MandiCropListResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }


    @Override
    public void requestLatestUpdatesCropsList(Context context, OnFinishedListener onFinishedListener, JsonObject data) {
        ApiInterface apiService = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);

        // The caller builds the JSON request body, and it is sent exactly as passed.
        Call<MandiRatesGetMandiListByState> call = apiService.getCropUpdatesData(data);
        call.enqueue(new Callback<MandiRatesGetMandiListByState>() {
            @Override
            public void onResponse(Call<MandiRatesGetMandiListByState> call, Response<MandiRatesGetMandiListByState> response) {
                if (response.isSuccessful()) {
                    // The image URL defaults to an empty string, so the listener gets a non-null
                    // URL even when the body has none.
                    String mImageUrl = "";
                    if (response.body().getImageUrl() != null)
                        mImageUrl = response.body().getImageUrl();
                    ArrayList<MandiRatesGetMandiListDataByState> latestUpdates = response.body().getData();
                    onFinishedListener.onFinishedLatestUpdatesList(latestUpdates, mImageUrl);
                } else {
                    onFinishedListener.onFailure(new IOException("HTTP " + response.code()));
                }

            }
            @Override
            public void onFailure(Call<MandiRatesGetMandiListByState> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getSelectedCategoryList(Context context, OnFinishedListener onFinishedListener, String mCategoryId) {
        // Unlike the other three methods, this one uses the Retrofit instance from ApiClient.
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        Call<GetSelectedCategoryListResponse> call = apiService.getSelectedCategoryList1(mCategoryId);
        call.enqueue(new Callback<GetSelectedCategoryListResponse>() {
            @Override
            public void onResponse(Call<GetSelectedCategoryListResponse> call, Response<GetSelectedCategoryListResponse> response) {
                if (response.isSuccessful()) {
                    // list stays null when the body is null, and null is then passed to the
                    // listener rather than an empty list.
                    List<CategoryModelList> list = null;
                    if (response.body() != null)
                        list = response.body().getUserCategory();
                    onFinishedListener.onFinishedGetSelectedCategoryList(list);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        // The error body is parsed as a MessageUpdateModel; Gson yields null for
                        // an empty body, which skips the toast.
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        if (mError != null)
                            Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                    }
                    // Reading the error body can throw IOException, which is swallowed so this
                    // failure report still runs whether or not the toast was shown.
                    onFinishedListener.onFailure(new IOException("HTTP " + response.code()));
                }
            }
            @Override
            public void onFailure(Call<GetSelectedCategoryListResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }
}
