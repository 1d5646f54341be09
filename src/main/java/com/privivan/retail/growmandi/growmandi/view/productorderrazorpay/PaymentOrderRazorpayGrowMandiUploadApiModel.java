/*
 * Issues four asynchronous Retrofit calls for the payment screen and turns each outcome into
 * exactly one listener callback, or none. Three calls go through ApiClient.getRetrofitInstance and
 * return InitialPaymentResponseModel; the user-info call uses getRetrofitInstanceNewMemberAPIs and
 * returns GetMandiUserInfoModel. On 2xx the body, possibly null, goes to that request's own
 * listener method. On a status of 400 or more the server's error message is shown as a toast if it
 * can be parsed, then onFailure gets an Exception naming the code. A non-2xx status below 400
 * matches neither branch, so no listener method is called for it.
 */
package com.privivan.retail.growmandi.growmandi.view.productorderrazorpay;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.InitialPaymentResponseModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentOrderRazorpayGrowMandiUploadApiModel implements PaymentOrderRazorpayGrowMandiPresenterViewModel.Model {

    /**
     * Log tag used only by getUserDetails; the other calls log under fixed tags.
     */
    private final String TAG = "PaymentGrowMandiUpload";

    @Override
    public void initialtePayment(Context context, PaymentOrderRazorpayGrowMandiPresenterViewModel.Model.OnFinishedListener onFinishedListener, JsonObject object) {
        // The call is created before MemberId is added, and the property is written into the
        // caller's own JsonObject, so the caller sees the change too.
        Call<InitialPaymentResponseModel> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).paymentUploadGrowMandi(object);
        object.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        call.enqueue(new Callback<InitialPaymentResponseModel>() {
            @Override
            public void onResponse(Call<InitialPaymentResponseModel> call, Response<InitialPaymentResponseModel> response) {
                // isSuccessful covers codes 200 to 299.
                if (response.isSuccessful()) {
                    if (null != response.body()) {
                        // The body is logged only when present; either way it is forwarded on the
                        // next step.
                        Log.i("onSuccess", response.body().toString());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // Called even with a null body, so onFinished must tolerate null.
                    onFinishedListener.onFinished(response.body());
                } else if (response.code() >= 400) {
                    // A fresh Gson is built for each error response.
                    Gson gson = new GsonBuilder().create();
                    // Placeholder only; it is replaced by the parsed error body inside the try.
                    MessageUpdateModel pojo = new MessageUpdateModel();
                    // Any parsing error, or a missing errorBody or message, only skips the toast.
                    try {
                        pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, pojo.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    // For example, a 404 response produces the message "HTTP 404", whether or not
                    // the toast appeared.
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            // Retrofit calls this for network errors or when the response cannot be converted; the
            // Throwable is passed on unchanged.
            @Override
            public void onFailure(Call<InitialPaymentResponseModel> call, Throwable t) {

                // Network or conversion failures reach the listener's onFailure.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getRazorpayOrderID(Context context, PaymentOrderRazorpayGrowMandiPresenterViewModel.Model.OnFinishedListener onFinishedListener, String MemberId) {
        // Same handling as initialtePayment: 2xx goes to the listener, errors of 400 and above
        // produce a toast and reach the listener's onFailure.
        Call<InitialPaymentResponseModel> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getRazorpayOrderIDGrowMandi(MemberId);

        // Success goes to onFinishedRazorpayOrderID instead of onFinished.
        call.enqueue(new Callback<InitialPaymentResponseModel>() {
            @Override
            public void onResponse(Call<InitialPaymentResponseModel> call, Response<InitialPaymentResponseModel> response) {
                if (response.isSuccessful()) {
                    if (null != response.body()) {
                        Log.i("onSuccess", response.body().toString());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedRazorpayOrderID(response.body());
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel pojo = new MessageUpdateModel();
                    try {
                        pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, pojo.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    // The listener is told of the failure even when the toast was skipped because
                    // parsing failed.
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<InitialPaymentResponseModel> call, Throwable t) {

                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Unlike initialtePayment, the JsonObject is sent as given, with no MemberId added.
     */
    @Override
    public void updateRazorpayPaymentToServer(Context context, OnFinishedListener onFinishedListener, JsonObject object) {
        Call<InitialPaymentResponseModel> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).paymentUpdateGrowMandi(object);

        call.enqueue(new Callback<InitialPaymentResponseModel>() {
            @Override
            public void onResponse(Call<InitialPaymentResponseModel> call, Response<InitialPaymentResponseModel> response) {
                if (response.isSuccessful()) {
                    if (null != response.body()) {
                        Log.i("onSuccess", response.body().toString());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // Routed to the payment-update callback, which calls the view's
                    // setViewAfterRazorpayPaymentUpdate.
                    onFinishedListener.onFinishedRazorpayPaymentUpdateToserver(response.body());
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel pojo = new MessageUpdateModel();
                    try {
                        pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, pojo.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<InitialPaymentResponseModel> call, Throwable t) {

                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getUserDetails(Context context, OnFinishedListener onFinishedListener, String MemberId) {
        // Uses a different Retrofit instance from the other three calls.
        ApiInterface ai = ApiClient.getRetrofitInstanceNewMemberAPIs(context).create(ApiInterface.class);
        JsonObject jo = new JsonObject();
        jo.addProperty("MobileNumber", MemberId);
        jo.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        // The request is keyed by the member ID read from Preferences, not by the method's
        // MemberId parameter.
        Call<GetMandiUserInfoModel> infoCall = ai.getUserDetailsGrowMandi(Preferences.get(context, Preferences.KEY_MEMBER_ID));
        infoCall.enqueue(new Callback<GetMandiUserInfoModel>() {
            @Override
            public void onResponse(Call<GetMandiUserInfoModel> call, Response<GetMandiUserInfoModel> response) {
                if (response.isSuccessful()) {
                    // Unlike the other calls, the body is not logged, and a null body is forwarded
                    // as is.
                    GetMandiUserInfoModel result = response.body();
                    Log.d(TAG, "recieved user info");
                    onFinishedListener.onFinishedUserInfo(result);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel pojo = new MessageUpdateModel();
                    try {
                        pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, pojo.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<GetMandiUserInfoModel> call, Throwable t) {
                // The only failure path that writes an error log before notifying the listener.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }
}
