/*
 * Performs the two bank-details requests with Retrofit and reports their outcome to the listener
 * passed in. Each method builds the API service from the app's Retrofit instance and enqueues the
 * call asynchronously. The listener is therefore invoked later, on Android's main thread, which
 * Retrofit uses for callbacks by default. Loading sends the mobile number and returns the saved
 * account, while saving sends the form's JSON object with the member id added. Server error bodies
 * are parsed as MessageUpdateModel so their message can be shown as a toast.
 */
package com.privivan.retail.growmandi.growmandi.view.MyBankAccount;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.model.AddBankModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBankSellerApiModel implements MyBankActivityGrowMandiPresenterViewModel.Model {

    @Override
    public void editBankGrowMandi(Context context, OnFinishedListener onFinishedListener, String mobileNumber) {
        ApiInterface apiService =
                ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<AddBankModel> call1 = apiService.getBankDetailsGrowMandi(mobileNumber);

        call1.enqueue(new Callback<AddBankModel>() {
            @Override
            public void onResponse(Call<AddBankModel> call, Response<AddBankModel> response) {
                // A success with an empty body still reports a fresh AddBankModel, so the view
                // receives an object instead of null.
                if (response.isSuccessful()) {
                    AddBankModel productListModel = new AddBankModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        productListModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedGetBankDetails(productListModel);
                } else {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel pojo = new MessageUpdateModel();
                    // The error body is parsed only to toast the server's message. Any read or
                    // parse failure is ignored, and the failure below is still reported.
                    try {
                        pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, pojo.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    // The status code travels in the exception text; for example, a 404 becomes
                    // HTTP 404.
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<AddBankModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void addBankGrowMandi(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService =
                ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // MemberId is written into the caller's JsonObject before sending, so that same object
        // carries it afterwards.
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        Call<MessageUpdateModel> call1 = apiService.addBankDetailsGrowMandi(jsonObject);

        call1.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    MessageUpdateModel Model = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        Model = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedAddBankDetails(Model);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel pojo = new MessageUpdateModel();
                    try {
                        if (response.errorBody()!=null) {
                            pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            onFinishedListener.onFinishedAddBankDetails(pojo);
                            Toast.makeText(context, pojo.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Network failures such as no connection or a timeout go to the listener's
                // onFailure.
                onFinishedListener.onFailure(t);
            }
        });
    }
}
