/*
 * Runs the two network calls of the my-products screen with Retrofit, building a fresh
 * ApiInterface for each and sending it asynchronously with enqueue. A successful search passes the
 * products list from the SellerProductResponse to onFinishedBuyerProductsSearch. A successful
 * delete passes the body, or an empty MessageUpdateModel when there is none, to
 * onFinishedDeleteProduct. For a status of 400 or above, it tries to toast the message parsed from
 * the error body, then reports an "HTTP <code>" exception through onFailure; a network failure
 * goes to onFailure with the original Throwable.
 */
package com.privivan.retail.growmandi.growmandi.view.myproducts;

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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProductApiModel implements
        MyProductsPresenterViewModel.Model {

    @Override
    public void getBuyerProductListSearch(Context context, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        // The request does not block; Retrofit on Android runs the callback below on the main
        // thread, which is what lets it show a Toast and call the presenter directly.
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<SellerProductResponse> call = apiService.getMYProductList(jsonObject);
        call.enqueue(new Callback<SellerProductResponse>() {
            @Override
            public void onResponse(Call<SellerProductResponse> call, Response<SellerProductResponse> response) {
                // isSuccessful covers 200 to 299. A status from 300 to 399 matches neither branch,
                // so no listener method is called for it.
                if(response.isSuccessful()) {
                    SellerProductResponse sellerProductResponse=response.body();
                    List<ProductModel> productModelList=sellerProductResponse.getProducts();
                    onFinishedListener.onFinishedBuyerProductsSearch(productModelList);
                }
                else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    // Parsing is best effort: an unreadable or non-JSON error body is ignored, and
                    // the failure is still reported below.
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage()+" SellerAPIModel 63",Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        //handle failure to read error
                    }
                    // For example, a 404 reaches the presenter as an Exception whose message is
                    // "HTTP 404".
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }
            @Override
            public void onFailure(Call<SellerProductResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e("", t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void deleteProductGrowMandi(Context context, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MessageUpdateModel> call = apiService.deleteProductGrowMandi(jsonObject);
        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if(response.isSuccessful()) {
                    // Starts as an empty model, so the listener is given an object rather than
                    // null even when a success status comes with no body.
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedDeleteProduct(messageUpdateModel);
                }
                else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage()+"SellerAPiMODEL 143 ",Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        //handle failure to read error
                    }
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }
            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Unlike the search call, this path passes the throwable on without logging it.
                onFinishedListener.onFailure(t);
            }
        });

    }

}
