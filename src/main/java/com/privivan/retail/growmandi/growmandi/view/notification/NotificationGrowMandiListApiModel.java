/*
 * Requests the notification list from the server through Retrofit and reports the outcome to an
 * OnFinishedListener. The request body is a JSON object holding the stored member id and the given
 * mobile number. The call runs asynchronously via enqueue. A successful response passes the parsed
 * list to onFinished. A status of 400 or above passes an exception to onFailure, after trying to
 * toast the server's error message. A transport failure passes its Throwable straight to
 * onFailure.
 */
package com.privivan.retail.growmandi.growmandi.view.notification;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.NotificationModel;
import com.privivan.retail.growmandi.growmandi.model.NotificationResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationGrowMandiListApiModel implements NotificationGrowMandiListPresenterViewModel.Model {
    private final String TAG = "NotificationGrowMandiListApiModel";

    @Override
    public void getnotificationsList(Context context, OnFinishedListener onFinishedListener, String mobilenumber) {

        // A service instance is created from ApiClient's Retrofit instance on every call.
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        JsonObject jsonObjectMain = new JsonObject();
        // The member id is read from preferences at request time, so the request uses whatever
        // value is stored when it is sent.
        jsonObjectMain.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        jsonObjectMain.addProperty("MobileNumber", mobilenumber);
        Call<NotificationResponse> call = apiService.getNotificationGrowMandiList(jsonObjectMain);
        call.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> callUpdate, Response<NotificationResponse> responseUpdate) {
                if (responseUpdate.isSuccessful()) {
                    NotificationResponse notificationResponse = responseUpdate.body();

                    // A successful response with no body reaches the listener as a null list.
                    List<NotificationModel> notificationlistChannel = notificationResponse != null ? notificationResponse.getNotifications() : null;
                    onFinishedListener.onFinished(notificationlistChannel);

                } else if (responseUpdate.code() >= 400) {

                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mUpdateResponse = new MessageUpdateModel();
                    // An error body that is missing or cannot be parsed shows no toast; the
                    // listener is told of the failure either way.
                    try {
                        ResponseBody errorBody = Objects.requireNonNull(responseUpdate.errorBody());
                        // errorBody().string() consumes the error body, so it can be read only
                        // once here.
                        mUpdateResponse = gson.fromJson(errorBody.string(), MessageUpdateModel.class);
                        Toast.makeText(context, mUpdateResponse.getMessage(), Toast.LENGTH_LONG).show();


                    } catch (Exception e) {
                    }
                    // The status code is carried in the message, so a 404 reaches the listener as
                    // an exception reading "HTTP 404".
                    onFinishedListener.onFailure(new Exception("HTTP " + responseUpdate.code()));

                }

            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable throwable) {
                // Connection and I/O failures are passed to the listener unchanged.
                onFinishedListener.onFailure(throwable);
            }
        });
    }

}
