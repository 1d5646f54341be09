/*
 * Performs the two network calls behind the category screens through Retrofit: one fetches
 * categories for a language, and one submits a JSON body to add categories. Each call is enqueued
 * asynchronously and reports back through the OnFinishedListener passed in, which in this code is
 * the presenter. Successful responses go to the matching finished method. Statuses of 400 and up
 * toast the server's message when the error body parses, then go to onFailure. Transport errors go
 * straight to onFailure.
 */
package com.privivan.retail.growmandi.growmandi.view.categoryseller;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.CategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategorySelectSellerApiModel implements CategorySelectSellerPresenterViewModel.Model {

    @Override
    public void getCategoryList(Context context, OnFinishedListener onFinishedListener,String selectedLanguage) {
        // A fresh ApiInterface is created from the Retrofit instance on every call.
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<CategoryListResponse> call = apiService.getCategoryList(selectedLanguage);
        call.enqueue(new Callback<CategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                // isSuccessful covers statuses 200 to 299. The list from getMandiCategories is
                // passed on as is, null included, and the view decides what to show.
                if (response.isSuccessful()) {
                    List<CategoryModelList> arrayList = response.body().getMandiCategories();
                    onFinishedListener.onFinishedCategory(arrayList);

                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    // Parsing the error body is best effort. Any exception, such as a body that is
                    // not JSON, skips the toast, and onFailure below still runs with the HTTP
                    // reason phrase.
                    try {
                        String s = response.errorBody().string();
                        mError = gson.fromJson(s, MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {

                    }
                    onFinishedListener.onFailure(new Exception(response.message()));


                }
            }
            @Override
            public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                // Reached when no HTTP response was processed, for example on a network failure.
                onFinishedListener.onFailure(t);
            }

        });
    }


    @Override
    public void submitAddCategory(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {

        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MessageUpdateModel> call = apiService.submitCategoryList(jsonObject);
        call.enqueue(new Callback<MessageUpdateModel>() {

            @Override
            public void onResponse(Call<MessageUpdateModel> Call, Response<MessageUpdateModel> response) {

                if (response.isSuccessful()) {
                    // Starts as an empty model, so a successful response with no body still
                    // reaches onFinishedAddCategory with a non-null object.
                    MessageUpdateModel customerResponseData = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        customerResponseData = response.body();

                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");

                    }
                    onFinishedListener.onFinishedAddCategory(customerResponseData);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();

                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        String s = response.errorBody().string();
                        mError = gson.fromJson(s, MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception ex) {

                    }
                    onFinishedListener.onFailure(new Exception(response.message()));
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> Call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });


    }
}
