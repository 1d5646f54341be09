/*
 * Network model for the crop-list screen. Each method builds an ApiInterface, enqueues one
 * asynchronous call and reports only through the OnFinishedListener passed in.
 * requestMandiCropsList goes through AppClientForBuyRequest and posts the stored mobile number,
 * while getSelectedCategoryList1 goes through ApiClient with the category id. Unsuccessful
 * statuses are reported as a plain Exception carrying the code, and the category request reports
 * only codes of 400 and above.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.croplist;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.GetSelectedCategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiCropListResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiRateCrop;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state; each call builds its own service object and Call.
 */
public class MandiRatesCropListApiModel implements MandiRatesCropListPresenterViewModel.Model {
    public MandiRatesCropListApiModel() {
    }

    @Override
    public void getSelectedCategoryList1(Context context, OnFinishedListener onFinishedListener, String categoryId) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        // categoryId is passed straight to the service method.
        Call<GetSelectedCategoryListResponse> call = apiService.getSelectedCategoryList1(categoryId);
        call.enqueue(new Callback<GetSelectedCategoryListResponse>() {
            @Override
            public void onResponse(Call<GetSelectedCategoryListResponse> call, Response<GetSelectedCategoryListResponse> response) {
                if (response.isSuccessful()) {
                    // A null body yields null for the listener, not an empty list.
                    List<CategoryModelList> list = null;
                    if (response.body() != null)
                        list = response.body().getUserCategory();
                    onFinishedListener.onFinishedGetSelectedCategoryList1(list);
                } else if (response.code() >= 400) {
                    // A failed parse, a null parse result or a failed read of the error body is
                    // all caught by the broad catch below, so only the toast is skipped.
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    // Runs after the toast attempt whatever its outcome; for example, a 401
                    // arrives as an Exception with message HTTP 401.
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<GetSelectedCategoryListResponse> call, Throwable t) {
                // Transport errors such as a timeout are forwarded unchanged.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void requestMandiCropsList(Context context, OnFinishedListener onFinishedListener) {
        ApiInterface apiService = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);

        JsonObject data = new JsonObject();
        // Request body: a JSON object whose only field, mobileNumber, comes from Preferences.
        data.addProperty("mobileNumber", Preferences.get(context,Preferences.KEY_MANDIUSER_MOBILENUMBER));
        Call<MandiCropListResponse> call = apiService.getCropImageData(data);
        call.enqueue(new Callback<MandiCropListResponse>() {
            @Override
            public void onResponse(Call<MandiCropListResponse> call, Response<MandiCropListResponse> response) {
                if (response.isSuccessful()) {
                    // The crop list is passed on as the body returns it.
                    ArrayList<MandiRateCrop> mImage = response.body().getCropsList();
                    onFinishedListener.onFinishedMandiRateCropsList(mImage);
                } else {
                    // Any status outside 200 to 299 ends here, unlike in the category request.
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<MandiCropListResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }
}
