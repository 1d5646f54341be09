/*
 * Sends each payment and cart request to the server and reports the outcome to the listener
 * supplied with that request. Every method follows the same path: build the service, create the
 * call for one endpoint, and enqueue it. The success branch forwards the body, or part of it, to
 * the method-specific callback, while transport failures go to onFailure. Methods differ in what
 * they forward, whether they tolerate an empty body, and whether a failed error read is reported.
 * Apart from a constant tag, no state is kept between calls, so requests are independent of one
 * another.
 */
package com.privivan.retail.growmandi.growmandi.view.paymentgrowmandionline;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.InitialPaymentResponseModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.model.AttributesModel;
import com.privivan.retail.growmandi.growonline.model.OnlinePaymentModel;
import com.privivan.retail.growmandi.growonline.model.UpdateOnlineResponseModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Network model backed by Retrofit. Every method builds its ApiInterface from the given context
 * and enqueues the call, so callbacks run asynchronously. A status of 400 or more shows the
 * server's message as a toast; some methods also call onFailure when the error body cannot be read.
 */
public class SelectPaymentGrowMandiApiModel implements SelectPaymentGrowMandiActivityPresenterViewModel.Model {
    private final String TAG = "SelectPaymentGrowMandiActivityPresenterViewModel";

    @Override
    public void initiateOnlinePayment(final Context mContext, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        // A new ApiInterface is created on each call from the Retrofit instance for this context;
        // this model caches nothing.
        ApiInterface apiService = ApiClient.getRetrofitInstance(mContext).create(ApiInterface.class);

        // Creating the Call sends nothing; the request goes out only when enqueue runs.
        final Call<OnlinePaymentModel> call = apiService.paymentUploadForOnLine(jsonObject);

        // Retrofit runs the request off the calling thread and, on Android, delivers onResponse
        // and onFailure on the main thread, which lets the callbacks show a toast and reach the
        // view directly.
        call.enqueue(new Callback<OnlinePaymentModel>() {
            @Override
            public void onResponse(Call<OnlinePaymentModel> call, Response<OnlinePaymentModel> response) {
                // isSuccessful is true for status codes 200 to 299; only those take this branch.
                if (response.isSuccessful()) {
                    // Only the attributes part of the body reaches the listener; the rest of
                    // OnlinePaymentModel is not passed on.
                    AttributesModel attributesModel = response.body().getAttributes();

                    onFinishedListener.onFinished(attributesModel);

                } else if (response.code() >= 400) {
                    // Reached for status 400 and above. The error body is parsed as
                    // MessageUpdateModel only to obtain its message. For example, a 404 whose JSON
                    // carries a message shows that text as a toast, and on that path the listener
                    // receives no callback.
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel details = new MessageUpdateModel();
                    // Any failure while reading or parsing the error body, including a missing
                    // message, is reported to the listener through onFailure.
                    try {
                        // string() consumes the error body, so it can be read only once for each
                        // response.
                        details = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);

                        Toast.makeText(mContext, details.getMessage(),  Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        onFinishedListener.onFailure(e);

                    }
                }
            }

            @Override
            public void onFailure(Call<OnlinePaymentModel> call, Throwable t) {
                // Reached when no HTTP response was obtained, for example on a network error, or
                // when the request or response could not be converted.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void updateOnlinePaymentToServer(final Context mContext, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(mContext).create(ApiInterface.class);

        final Call<UpdateOnlineResponseModel> call = apiService.onlinePaymentStatusToServer(jsonObject);

        call.enqueue(new Callback<UpdateOnlineResponseModel>() {
            @Override
            public void onResponse(Call<UpdateOnlineResponseModel> call, Response<UpdateOnlineResponseModel> response) {
                if (response.isSuccessful()) {
                    // Unlike initiateOnlinePayment, the whole body is forwarded, and it is null
                    // for an empty success reply such as a 204.
                    UpdateOnlineResponseModel updateOnlineResponseModel = response.body();

                    onFinishedListener.onFinishedUpdateToserver(updateOnlineResponseModel);

                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel details = new MessageUpdateModel();
                    // Same error handling as initiateOnlinePayment: a readable message becomes a
                    // toast, and anything thrown while reading goes to onFailure.
                    try {
                        details = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);

                        Toast.makeText(mContext, details.getMessage(),  Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        onFinishedListener.onFailure(e);

                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateOnlineResponseModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void initialtePayment(final Context mContext, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(mContext).create(ApiInterface.class);

        Call<InitialPaymentResponseModel> call = apiService.paymentUploadGrowMandi(jsonObject);
//        Member Id
        jsonObject.addProperty("MemberId", Preferences.get(mContext,Preferences.KEY_MEMBER_ID));
        // MemberId, read from Preferences, has been written into the caller's JsonObject after the
        // Call was created but before enqueue. Retrofit converts the body when the call runs, so
        // the field is sent, and the caller's object keeps it afterwards.
        call.enqueue(new Callback<InitialPaymentResponseModel>() {
            @Override
            public void onResponse(Call<InitialPaymentResponseModel> call, Response<InitialPaymentResponseModel> response) {
                if (response.isSuccessful()) {
                    // The body is only logged when present; null is still passed on, so
                    // onFinishedAddOrderRazorpay must accept it.
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());

                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedAddOrderRazorpay(response.body());

                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel details = new MessageUpdateModel();
                    try {
                        details = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);

                        Toast.makeText(mContext, details.getMessage(),  Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        onFinishedListener.onFailure(e);

                    }
                }
            }

            @Override
            public void onFailure(Call<InitialPaymentResponseModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getRazorpayOrderID(final Context mContext, final OnFinishedListener onFinishedListener, String orderId) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(mContext).create(ApiInterface.class);

        // The order id goes straight to the endpoint method; how it is placed in the request is
        // defined by ApiInterface.
        Call<InitialPaymentResponseModel> call = apiService.getRazorpayOrderIDGrowMandi(orderId);

        call.enqueue(new Callback<InitialPaymentResponseModel>() {
            @Override
            public void onResponse(Call<InitialPaymentResponseModel> call, Response<InitialPaymentResponseModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());

                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // Same null-tolerant forwarding as initialtePayment, routed to
                    // onFinishedRazorpayOrderID.
                    onFinishedListener.onFinishedRazorpayOrderID(response.body());

                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel details = new MessageUpdateModel();
                    try {
                        details = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);

                        Toast.makeText(mContext, details.getMessage(),  Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        onFinishedListener.onFailure(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<InitialPaymentResponseModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void updateRazorpayPaymentToServer(final Context mContext, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(mContext).create(ApiInterface.class);

        // Sends the payment update payload; body logging, null forwarding and error handling match
        // the two methods above.
        final Call<InitialPaymentResponseModel> call = apiService.paymentUpdateGrowMandi(jsonObject);

        call.enqueue(new Callback<InitialPaymentResponseModel>() {
            @Override
            public void onResponse(Call<InitialPaymentResponseModel> call, Response<InitialPaymentResponseModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());

                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // A null body reaches onFinishedRazorpayPaymentUpdateToserver unchanged.
                    onFinishedListener.onFinishedRazorpayPaymentUpdateToserver(response.body());

                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel details = new MessageUpdateModel();
                    try {
                        details = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);

                        Toast.makeText(mContext, details.getMessage(),  Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        onFinishedListener.onFailure(e);

                    }
                }
            }

            @Override
            public void onFailure(Call<InitialPaymentResponseModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void deleteItemFromCart(final Context mContext, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(mContext).create(ApiInterface.class);

        final Call<MessageUpdateModel> call = apiService.deleteCartItemGrowMandi(jsonObject);

        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    // Starts with an empty MessageUpdateModel so that an empty success body still
                    // reaches the listener as a non-null object; for example, a 204 reply yields
                    // this default instance.
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();

                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }

                    onFinishedListener.onFinishedDeleteItemFromCart(messageUpdateModel);

                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel details = new MessageUpdateModel();
                    // Unlike the payment methods, an exception while reading or parsing the error
                    // body is caught without calling the listener, so a readable message shown as
                    // a toast is the only outcome on this path.
                    try {
                        details = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);

                        Toast.makeText(mContext, details.getMessage(),  Toast.LENGTH_LONG).show();

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Transport failures still reach the listener here, unlike errors thrown while
                // reading a 400-or-higher body.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void updateDealIdInCart(final Context mContext, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(mContext).create(ApiInterface.class);

        // Sends the deal-id update for the cart; handling mirrors deleteItemFromCart, including
        // the non-null default for an empty body.
        final Call<MessageUpdateModel> call = apiService.updateDealIdInCartGrowMandi(jsonObject);

        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    // As in deleteItemFromCart, the default instance is replaced only when the
                    // server returns a body.
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();

                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }

                    onFinishedListener.onFinishedUpdateDealIdInCart(messageUpdateModel);

                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel details = new MessageUpdateModel();
                    // As in deleteItemFromCart, an exception here is caught and not passed to the
                    // listener.
                    try {
                        details = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);

                        Toast.makeText(mContext, details.getMessage(),  Toast.LENGTH_LONG).show();

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Only transport and conversion failures reach onFailure for this request.
                onFinishedListener.onFailure(t);
            }
        });
    }
}
