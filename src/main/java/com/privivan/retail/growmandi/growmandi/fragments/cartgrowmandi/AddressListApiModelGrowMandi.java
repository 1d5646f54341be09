/*
 * Sends the address list and address delete requests through Retrofit and turns each outcome into
 * a call on the given OnFinishedListener. Both methods build an ApiInterface from ApiClient with
 * the supplied context and enqueue the call, so the result arrives asynchronously. On a 2xx status
 * the parsed body goes to the listener's success method. Other statuses may first show a Toast
 * with the server's message, then pass the HTTP reason phrase to onFailure. Transport errors go to
 * onFailure unchanged.
 */
package com.privivan.retail.growmandi.growmandi.fragments.cartgrowmandi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.Address;
import com.privivan.retail.growmandi.growmandi.model.BuyerAddresses;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressListApiModelGrowMandi implements AddressListGrowMandiPresenterViewModel.Model {
    private final String TAG = AddressListApiModelGrowMandi.class.getSimpleName();

    @Override
    public void deleteAddress(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        // A service proxy is created for each request, and the caller's JsonObject is sent as the
        // request body as it is.
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MessageUpdateModel> call = apiService.deleteAddressGrowMandi(jsonObject);
        // enqueue returns at once, and each branch of the two callbacks calls exactly one listener
        // method, so the caller gets one result per request.
        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    // Starting from an empty model means a 2xx reply with no body still reaches
                    // onFinishedDeleteAddress with a non-null object.
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    //setting response to the model
                    if (response.body() != null) {
                        String successStr = response.body().toString();
                        Log.i("onSuccess", successStr);
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedDeleteAddress(messageUpdateModel);
                } else {
                    // A non-success response shows a toast and then reports onFailure, so the
                    // progress shown by the presenter is hidden in that case.
                    if (response.code() >= 400) { //error data loading
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                        // Parsing failures of the error body are swallowed; no toast appears.
                        try {
                            // The error body is read as a string and parsed into the same
                            // MessageUpdateModel shape the success path uses, so its message can
                            // be shown.
                            messageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            Toast.makeText(context, messageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                        }
                    }
                    // Every non-2xx status ends here: a 404 toasts first and then arrives, while a
                    // 304 skips the toast. The Throwable holds only the reason phrase, not the
                    // parsed error body.
                    onFinishedListener.onFailure(new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Network or conversion errors pass through as they are, unlike HTTP errors, which
                // are wrapped with the status message.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getAddressList(Context context, OnFinishedListener onFinishedListener, String mobileNumber) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        JsonObject jsonObject = new JsonObject();
        // The member id is read from stored preferences and sent with the caller's mobile number,
        // so the list belongs to whichever member is saved there.
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        jsonObject.addProperty("MobileNumber", mobileNumber);

        Call<BuyerAddresses> call = apiService.getAddressListGrowMandi(jsonObject);
        call.enqueue(new Callback<BuyerAddresses>() {
            @Override
            public void onResponse(Call<BuyerAddresses> call, Response<BuyerAddresses> response) {
                if (response.isSuccessful()) {
                    List<Address> addressList = response.body().getAddresses();
                    // The list from getAddresses goes to onFinished without copying or filtering.
                    onFinishedListener.onFinished(addressList);
                } else {
                    // As with delete, an error status toasts the server message and then reports
                    // onFailure to the listener.
                    if (response.code() >= 400) { //error data loading
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mError = new MessageUpdateModel();
                        try {
                            mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                        }
                    }
                    onFinishedListener.onFailure(new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<BuyerAddresses> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }
}
