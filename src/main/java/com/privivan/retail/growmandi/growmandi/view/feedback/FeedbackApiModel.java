/*
 * Performs the two feedback-screen network calls through the Retrofit service built by ApiClient
 * for the given context, and reports each result to the OnFinishedListener it is given. Both
 * methods add a MemberId from Preferences to the caller's JsonObject, so the object passed in is
 * changed. On error statuses of 400 and above, the server's message is parsed from the error body
 * and shown as a toast. Every unsuccessful status and every transport failure ends in onFailure,
 * so the presenter can hide progress.
 */
package com.privivan.retail.growmandi.growmandi.view.feedback;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state besides the log tag; each call builds its own service from ApiClient.
 */
public class FeedbackApiModel implements FeedbackPresenterViewModel.Model {

    private final String TAG = "FeedbackApiModel";

    public FeedbackApiModel() {
    }

    @Override
    public void getBuyerProductList(Context context, OnFinishedListener onFinishedListener,JsonObject jsonObject) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // MemberId is added before the call is created, so it is part of the product request body.
        jsonObject.addProperty("MemberId", Preferences.get(context,Preferences.KEY_MEMBER_ID));
        Call<SellerProductResponse> call = apiService.getSellerProductList(jsonObject);
        call.enqueue(new Callback<SellerProductResponse>() {
            @Override
            public void onResponse(Call<SellerProductResponse> call, Response<SellerProductResponse> response) {
                if (response.isSuccessful()) {
                    // The product list is passed on as returned; the activity ignores a null list
                    // and warns on an empty one.
                    List<ProductModel> buyerProductModelList =response.body().getProducts();
                    onFinishedListener.onFinishedBuyerProducts(buyerProductModelList);
                } else {
                    // Error responses of 400 and above are parsed for a server message and shown
                    // as a toast; a parse failure is swallowed. Every error status then reports a
                    // failure to the listener, which hides the progress.
                    if (response.code()>=400){
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel pojo = new MessageUpdateModel();
                        try {
                            pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            Toast.makeText(context, pojo.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                        }
                    }
                    // The status becomes the failure message, for example "HTTP 404", after any
                    // toast from the block above.
                    onFinishedListener.onFailure(new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<SellerProductResponse> call, Throwable t) {
                // Transport errors such as no connection or a timeout reach this path; they are
                // logged and forwarded unchanged.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }
    @Override
    public void submitFeedbackGrowMandi(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MessageUpdateModel> call = apiService.submitFeedbackGrowMandi(jsonObject);
        // MemberId is added to the same JsonObject the call was created with, before the call is
        // enqueued.
        jsonObject.addProperty("MemberId", Preferences.get(context,Preferences.KEY_MEMBER_ID));
        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    // data submitted to API, now display data to the user by responding to presenter
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // A null body is forwarded too; the activity treats a null model as a failure
                    // and shows its generic warning.
                    onFinishedListener.onFinishedFeedback(response.body());
                } else {
                    // Same error handling as the product request: a toast if the error body
                    // parses, otherwise silence, then onFailure.
                    if (response.code()>=400){
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel pojo = new MessageUpdateModel();
                        try {
                            pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            Toast.makeText(context, pojo.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                        }
                    }
                    onFinishedListener.onFailure(new Throwable("HTTP " + response.code()));
                }
            }
            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }
}
