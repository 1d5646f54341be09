/*
 * Posts the buyer's mobile number to the order history endpoint and reports the outcome to a
 * listener asynchronously. getOrderHistoryList builds the JSON body, enqueues the Retrofit call
 * and returns at once. The callback later delivers either the parsed order list or a failure.
 */
package com.privivan.retail.growmandi.growmandi.view.orderhistorygrowmandi;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.OrderHistoryGrowMandiModel;
import com.privivan.retail.growmandi.growmandi.model.OrderHistoryListGrowMandiResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;

import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is used to call api and  fetch data
 */

public class OrderHistoryGrowMandiListApiModel implements OrderHistoryGrowMandiListPresenterViewModel.Model {
    private final String TAG = "OrderHistoryGrowMandiListApiModel";

    public OrderHistoryGrowMandiListApiModel() {
    }

    @Override
    public void getOrderHistoryList(Context context, final OnFinishedListener onFinishedListener,String MobileNo) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        JsonObject jsonBody = new JsonObject();
        // The body is a single JSON object whose only key is "Buyer_Mobile".
        jsonBody.addProperty("Buyer_Mobile", MobileNo);

        Call<OrderHistoryListGrowMandiResponse> call = apiService.getOrderHistoryGrowMandiList(jsonBody);
        call.enqueue(new Callback<OrderHistoryListGrowMandiResponse>() {
            @Override
            public void onResponse(Call<OrderHistoryListGrowMandiResponse> call, Response<OrderHistoryListGrowMandiResponse> response) {

                // A 2xx response passes the body's mandi order list straight to onFinished. A code
                // of 400 or above toasts the server message and then calls onFailure with the code
                // in the exception text. A non-2xx code under 400 matches neither branch, so the
                // listener gets no call.
                if (response.isSuccessful()) {
                    List<OrderHistoryGrowMandiModel> orderHistoryList = response.body().getMandiOrders();
                    onFinishedListener.onFinished(orderHistoryList);
                } else if (response.code() >=400)
                {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel pojo = new MessageUpdateModel();
                    try {
                        ResponseBody errorBody = response.errorBody();
                        // Error bodies are read as a message model, and any read or parse failure
                        // only skips the message; the listener is still told of the failure.
                        pojo = gson.fromJson(Objects.requireNonNull(errorBody).string(), MessageUpdateModel.class);
                        Toast.makeText(context, pojo.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    onFinishedListener.onFailure(new Exception("Request failed with code " + response.code()));
                }

            }

            @Override
            public void onFailure(Call<OrderHistoryListGrowMandiResponse> call, Throwable throwable) {
                // Transport failures, such as no connection or a failure to convert the response
                // body, arrive here and are passed on unchanged.
                onFinishedListener.onFailure(throwable);
            }
        });

    }
}
