/*
 * Sends the four payment-screen requests to the server with Retrofit and reports each outcome to
 * the listener passed in. Every method builds a service from ApiClient with the given Context,
 * creates the call from the JSON body and enqueues it, so it returns before the server answers. On
 * a successful status the body goes to that operation's own finish callback; on a status of 400 or
 * more the listener gets an HTTP exception and the server's message, if readable, is shown as a
 * toast. Network or conversion failures pass the Throwable through unchanged.
 */
package com.privivan.retail.growmandi.growmandi.view.offlinepaymentgrowmandi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.InitialPaymentResponseModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentGrowMandiUploadApiModel implements PaymentCompletionGrowMandiActivityPresenterViewModel.Model {

    private final String TAG = PaymentGrowMandiUploadApiModel.class.getSimpleName();

    @Override
    public void initialtePayment(Context context, OnFinishedListener onFinishedListener, final JsonObject offlinePaymentDataJson) {
        // A fresh service proxy is created on every call; nothing is cached in this class between
        // requests.
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        Call<InitialPaymentResponseModel> call = apiService.paymentUploadGrowMandi(offlinePaymentDataJson);

        // Adds the stored member id to the same JsonObject the caller passed, after the call
        // object was made but before it is enqueued; an existing MemberId key is replaced, and the
        // caller sees the added field afterwards.
        offlinePaymentDataJson.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));


        call.enqueue(new Callback<InitialPaymentResponseModel>() {
            @Override
            public void onResponse(Call<InitialPaymentResponseModel> call, Response<InitialPaymentResponseModel> response) {

                // isSuccessful covers codes 200 to 299; the body can still be null, for example on
                // 204, and it is then passed to onFinished as null after logging.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");

                    }
                    onFinishedListener.onFinished(response.body());
                } else if (response.code() >= 400) {
                    // A code from 300 to 399 matches neither branch, so no listener method runs
                    // for it and the presenter does not hide its progress. For a 404 the listener
                    // receives an Exception with the message HTTP 404 before the error body is
                    // read.
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));

                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    // The error body is read as a MessageUpdateModel; if it is missing, not valid
                    // JSON, or empty (fromJson then returns null and getMessage throws), the
                    // exception is caught and no toast appears.
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        // The Context argument is captured by this callback for the toast, so it
                        // is held until the response arrives.
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // unreadable error body is ignored
                    }
                }

            }

            @Override
            public void onFailure(Call<InitialPaymentResponseModel> call, Throwable t) {


                // Transport errors, cancellation and response conversion errors arrive here and go
                // to the listener unchanged, with no toast.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void updateUpiPaymentToServer(Context context, OnFinishedListener onFinishedListener, final JsonObject upiPaymentResponseJson) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MessageUpdateModel> messageUpdateModelCall = apiService.upiPaymentStatusToServer(upiPaymentResponseJson);

        messageUpdateModelCall.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    // Unlike the other operations there is no logging or empty-model fallback
                    // here, so a successful empty body reaches onFinishedUpiUpdateToserver as
                    // null.
                    MessageUpdateModel messageUpdateModel = response.body();
                    onFinishedListener.onFinishedUpiUpdateToserver(messageUpdateModel);
                } else if (response.code() >= 400) {
                    // Same error handling as the payment upload: the listener is told first, then
                    // the server message is toasted if it can be read.
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));

                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // unreadable error body is ignored
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void deleteItemFromCart(Context context, OnFinishedListener onFinishedListener, final JsonObject requestBody) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        // The request body is sent as given; unlike the payment upload, no member id is added.
        Call<MessageUpdateModel> call = apiInterface.deleteCartItemGrowMandi(requestBody);

        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    // Starts as an empty model so the listener gets a non-null value even when the
                    // successful response has no body.
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");

                    }
                    onFinishedListener.onFinishedDeleteItemFromCart(messageUpdateModel);
                } else if (response.code() >= 400) {
                    // As in the other methods, codes 300 to 399 produce no callback, while 400 and
                    // above report HTTP and the code before the toast attempt.
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));

                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // unreadable error body is ignored
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Network and conversion failures for the delete reach the shared onFailure, so
                // the screen sees them the same way as the other three operations.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void updateDealIdInCart(Context context, OnFinishedListener onFinishedListener, JsonObject requestJsonObject) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        Call<MessageUpdateModel> messageUpdateModelCall = apiInterface.updateDealIdInCartGrowMandi(requestJsonObject);

        messageUpdateModelCall.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    // Same empty-body fallback as deleteItemFromCart, so
                    // onFinishedUpdateDealIdInCart never receives null.
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");

                    }

                    onFinishedListener.onFinishedUpdateDealIdInCart(messageUpdateModel);
                } else if (response.code() >= 400) {
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));

                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        // An unreadable or empty error body is swallowed by the catch below,
                        // leaving only the HTTP exception already sent to the listener.
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // unreadable error body is ignored
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Passed through unchanged; the presenter shows the error and then hides progress.
                onFinishedListener.onFailure(t);
            }
        });

    }
}
