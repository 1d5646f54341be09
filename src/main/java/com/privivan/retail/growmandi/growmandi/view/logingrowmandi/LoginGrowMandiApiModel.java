/*
 * Sends the login screen's two user requests to the backend through Retrofit and passes each
 * outcome to the presenter's listener. getUserData posts the mobile number, the device token and a
 * fixed server field to the OTP endpoint on the new-member Retrofit instance. logOutUser posts the
 * mobile number to the logout endpoint on the default instance. Both calls are enqueued, so
 * results arrive later in the callbacks. Successful responses go to onFinished or
 * onFinishedLogout. Network errors go to onFailure, as do statuses of 400 and above in getUserData
 * and any unsuccessful status in logOutUser.
 */
package com.privivan.retail.growmandi.growmandi.view.logingrowmandi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;

import retrofit2.Call;
import retrofit2.Response;

public class LoginGrowMandiApiModel implements LoginActivityGrowMandiPresenterViewModel.Model {
    private final String TAG = "LoginApiModel";

    @Override
    public void getUserData(final Context context, final OnFinishedListener onFinishedListener, String mobile, String deviceToken) {
        // Builds the interface on the new-member Retrofit instance, while logOutUser uses the
        // default one.
        ApiInterface apiEndpointInterface = ApiClient.getRetrofitInstanceNewMemberAPIs(context).create(ApiInterface.class);
        // The request body is a hand-built JSON object, so these keys, including the capitalised
        // DeviceToken, must match what the endpoint reads.
        JsonObject parameterObject = new JsonObject();
        parameterObject.addProperty("mobile", mobile);
        parameterObject.addProperty("DeviceToken", deviceToken);
        parameterObject.addProperty("server","mandi");

        Call<MessageUpdateModel> call = apiEndpointInterface.verifyUserSendOtpGrowMandi(parameterObject);
        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callback on the main thread, which is why onResponse can show a Toast.
        call.enqueue(new retrofit2.Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {

                if (response.isSuccessful()) {
                    if(response.body()!=null){
                        Log.i("onSuccess", response.body().toString());
                    }else{
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // The body is forwarded even when it is null, so onFinished has to cope with a
                    // null model.
                    onFinishedListener.onFinished(response.body());
                }

                else if (response.code() >= 400) {

                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        String s = response.errorBody().string();
                        // If the error body is not a MessageUpdateModel, parsing throws and the
                        // catch reports the error to the listener.
                        mError = gson.fromJson(s, MessageUpdateModel.class);
                        // The parsed server message is shown here and is then also carried by the
                        // Exception passed to onFailure below.
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        //handle failure at error parse
                        onFinishedListener.onFailure(e);
                        // Returning here keeps the second onFailure call below from running, so a
                        // failed parse reaches the listener only once.
                        return;
                    }
                    onFinishedListener.onFailure(new Exception(mError.getMessage()));

                }

            }


            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Transport problems such as no connection or a timeout arrive here instead of in
                // onResponse.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }
    @Override
    public void logOutUser(Context context, OnFinishedListener onFinishedListener, String mNumber) {
        ApiInterface apiEndpointInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        JsonObject parameterObject = new JsonObject();
        parameterObject.addProperty("MobileNumber", mNumber);
        Call<MessageUpdateModel> call = apiEndpointInterface.logoutUser(parameterObject);
        call.enqueue(new retrofit2.Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    if(response.body()!=null){
                        Log.i("onSuccess", response.body().toString());
                    }else{
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // Successful statuses go to onFinishedLogout; error statuses are reported
                    // through onFailure.
                    onFinishedListener.onFinishedLogout(response.body());
                } else {
                    // The status code becomes the failure message, so a 404 reply reaches the
                    // listener as an Exception with message "HTTP 404".
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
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
