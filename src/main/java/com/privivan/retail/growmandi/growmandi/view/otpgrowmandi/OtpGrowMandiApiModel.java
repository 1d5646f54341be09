/*
 * Performs the four network calls of the OTP flow through Retrofit: verifying an OTP, fetching and
 * updating the member's profile, and resending the OTP. Each method builds a client from
 * ApiClient, enqueues an asynchronous call and reports to the listener passed in. Shared state
 * lives in Preferences. Verifying an OTP stores the member id and JWT taken from the response
 * headers, and the profile calls read that member id back, so they depend on a prior successful
 * verification. HTTP errors of 400 and above go through refuse, except in resendOtp, which passes
 * every response on.
 */
package com.privivan.retail.growmandi.growmandi.view.otpgrowmandi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.DataResponseUpdateProfileNewMemberAPIModel;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ValidateOTPNewMemberModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpGrowMandiApiModel implements OtpActivityGrowMandiPresenterViewModel.Model {
    private final String TAG = "OtpApiModel";

    @Override
    public void updateUserGrowMandi(Context context, OnFinishedListener onFinishedListener, JsonObject updateUserObj) {
        ApiInterface apiService = ApiClient.getRetrofitInstanceNewMemberAPIs(context).create(ApiInterface.class);
        // Writes the stored member id into the caller's own object, so the passed JsonObject is
        // changed; the same id is also sent as the call's first argument.
        updateUserObj.addProperty("MemberId",Preferences.get(context,Preferences.KEY_MEMBER_ID));
        Call<DataResponseUpdateProfileNewMemberAPIModel> call = apiService.upadateUserGrowMandi(Preferences.get(context,Preferences.KEY_MEMBER_ID),updateUserObj);
        call.enqueue(new Callback<DataResponseUpdateProfileNewMemberAPIModel>() {
            @Override
            public void onResponse(Call<DataResponseUpdateProfileNewMemberAPIModel> call, Response<DataResponseUpdateProfileNewMemberAPIModel> response) {
                if (response.isSuccessful()) {
                    // Default used when the body is missing, so the listener gets an empty object
                    // rather than null; when a body is present, its getData() result is passed
                    // instead.
                    DataResponseUpdateProfileNewMemberAPIModel data = new DataResponseUpdateProfileNewMemberAPIModel();
                    if (response.body() != null) {
                        data = response.body().getData();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedUserUpdate(data);
                } else if (response.code()>=400) {
                    refuse(context, response, onFinishedListener);
                }
            }
            @Override
            public void onFailure(Call<DataResponseUpdateProfileNewMemberAPIModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getTokenVerifyOtp(Context context, OnFinishedListener onFinishedListener, String mobile, String otp) {
        ApiInterface apiService = ApiClient.getRetrofitInstanceNewMemberAPIs(context).create(ApiInterface.class);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("mobile",mobile);
        jsonObj.addProperty("otp",otp);
        jsonObj.addProperty("server","mandi");
        // The device token is read from stored preferences here, whereas resendOtp takes it as a
        // parameter.
        jsonObj.addProperty("DeviceToken",Preferences.get(context,Preferences.KEY_FCM_TOKEN));
        Call<ValidateOTPNewMemberModel> call = apiService.verifyOtp(jsonObj);
        call.enqueue(new Callback<ValidateOTPNewMemberModel>() {
            @Override
            public void onResponse(Call<ValidateOTPNewMemberModel> call, Response<ValidateOTPNewMemberModel> response) {
                if (response.isSuccessful()) {
                    // Session data arrives in response headers, not the body; get returns null for
                    // any header that is absent.
                    String token = response.headers().get("Token");
                    String jwt = response.headers().get("JWTToken");
                    String memberId = response.headers().get("MemberId");
                    Date date = new Date();
                    long mills = date.getTime();
                    // Saved before the listener runs, so a getUserDetails or updateUserGrowMandi
                    // call started from the view's callback reads the new member id; the save time
                    // is stored in epoch milliseconds.
                    Preferences.saveLong(context,Preferences.KEY_TOKEN_UPDATED_TIME,mills);
                    Preferences.save(context,Preferences.KEY_JWT_TOKEN,jwt);
                    Preferences.save(context,Preferences.KEY_MEMBER_ID,memberId);
                    ValidateOTPNewMemberModel data = response.body();
                    // A missing Token header becomes an empty string, so the view never receives a
                    // null token.
                    if (token!=null) onFinishedListener.onFinished(data,token);
                    else onFinishedListener.onFinished(data,"");
                } else if (response.code()>=400) {
                    refuse(context, response, onFinishedListener);
                }
            }
            @Override
            public void onFailure(Call<ValidateOTPNewMemberModel> call, Throwable t) {
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getUserDetails(Context context, OnFinishedListener onFinishedListener, String mobile) {
        ApiInterface apiService = ApiClient.getRetrofitInstanceNewMemberAPIs(context).create(ApiInterface.class);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("MobileNumber",mobile);
        jsonObj.addProperty("MemberId",Preferences.get(context,Preferences.KEY_MEMBER_ID));
        // The user is looked up by the member id stored during OTP verification.
        Call<GetMandiUserInfoModel> call = apiService.getUserDetailsGrowMandi(Preferences.get(context,Preferences.KEY_MEMBER_ID));
        call.enqueue(new Callback<GetMandiUserInfoModel>() {
            @Override
            public void onResponse(Call<GetMandiUserInfoModel> call, Response<GetMandiUserInfoModel> response) {
                if (response.isSuccessful()) {
                    // The body is passed on unchanged and can be null for a successful response
                    // that has no content.
                    GetMandiUserInfoModel data = response.body();
                    onFinishedListener.onFinishedUserInfo(data);
                } else if (response.code()>=400) {
                    refuse(context, response, onFinishedListener);
                }
            }
            @Override
            public void onFailure(Call<GetMandiUserInfoModel> call, Throwable t) {
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void resendOtp(Context context, OnFinishedListener onFinishedListener, String mobile, String deviceToken) {
        ApiInterface apiService = ApiClient.getRetrofitInstanceNewMemberAPIs(context).create(ApiInterface.class);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("mobile",mobile);
        jsonObj.addProperty("DeviceToken",deviceToken);
        jsonObj.addProperty("server","mandi");
        Call<MessageUpdateModel> call = apiService.verifyUserSendOtpGrowMandi(jsonObj);
        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }
                // Every response reaches onFinishedResend, error statuses included; for those
                // Retrofit's body() is null, so the view gets null rather than a failure callback.
                onFinishedListener.onFinishedResend(response.body());
            }
            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Tells the listener of an HTTP error, then shows the server's reason on top of the screen's
     * own failure toast. An error body that can't be read or parsed is passed on as the failure.
     */
    private static void refuse(Context context, Response<?> response, OnFinishedListener onFinishedListener) {
        Exception failure;
        Toast serverMessage = null;
        try {
            // Reading the error payload with string() consumes it, so it can be read only once.
            String s = response.errorBody().string();
            // The error payload is parsed as a MessageUpdateModel. A payload that is not JSON
            // makes Gson throw, and a payload that parses to null fails at getMessage; either way
            // the exception becomes the failure and no toast is shown.
            MessageUpdateModel message = new GsonBuilder().create().fromJson(s, MessageUpdateModel.class);
            serverMessage = Toast.makeText(context,message.getMessage(),Toast.LENGTH_LONG);
            // For example, an error body whose parsed message reads Invalid OTP produces a toast
            // with that text and an Exception that carries it to the listener.
            failure = new Exception(message.getMessage());
        } catch (Exception e) {
            failure = e;
        }
        // The listener is told first and the toast is shown afterwards, so the server's message
        // follows whatever the view does in onResponseFailure.
        onFinishedListener.onFailure(failure);
        if (serverMessage != null) {
            serverMessage.show();
        }
    }
}
