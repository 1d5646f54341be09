/*
 * Loads a buyer's saved addresses and deletes an address through Retrofit, reporting each result
 * asynchronously to an OnFinishedListener, which is AddressListPresenterGrowMandi. Both calls
 * handle replies the same way. A success body goes to the matching onFinished method. An HTTP
 * status of 400 or more is decoded as a MessageUpdateModel so its message can be toasted, and is
 * then reported through onFailure. Transport errors reach onFailure directly. The class keeps no
 * per-request state, so calls can overlap.
 */
package com.privivan.retail.growmandi.growmandi.view.cartgrowmandi;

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
    private final String TAG = "AddressListApiModelGrowMandi";

    @Override
    public void getAddressList(Context context, OnFinishedListener listener, String mobileNumber) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        //create json object which we pass to request from

        JsonObject jo = new JsonObject();
        // The request body pairs the given mobile number with the member id read from Preferences
        // under KEY_MEMBER_ID.
        jo.addProperty("MobileNumber", mobileNumber);
        jo.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        Call<BuyerAddresses> call = apiInterface.getAddressListGrowMandi(jo);
        call.enqueue(new Callback<BuyerAddresses>() {
            @Override
            public void onResponse(Call<BuyerAddresses> call, Response<BuyerAddresses> response) {
                if (response.isSuccessful()) {
                    List<Address> addresses = response.body().getAddresses();
                    // The listener receives only the address list unwrapped from BuyerAddresses.
                    listener.onFinished(addresses);
                } else if (response.code() >= 400) {
                    //parse the response body …
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        // If reading or parsing the error body throws, only the toast is skipped;
                        // the onFailure call below still runs.
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    // The Throwable carries the HTTP reason phrase, not the server's message, so a
                    // 404 sent with the phrase "Not Found" yields getMessage() of "Not Found".
                    listener.onFailure(new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<BuyerAddresses> call, Throwable t) {
                // Network and conversion errors skip the toast and go straight to the listener.
                listener.onFailure(t);
            }
        });

    }

    @Override
    public void deleteAddress(Context context, OnFinishedListener listener, JsonObject jo) {
        // The caller builds the JSON body that identifies the address, and it is sent unchanged.
        Call<MessageUpdateModel> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).deleteAddressGrowMandi(jo);
        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    // Starting from an empty MessageUpdateModel means the listener never receives
                    // null, even when a 2xx reply has no body.
                    MessageUpdateModel mResponse = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        mResponse = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    listener.onFinishedDeleteAddress(mResponse);
                } else if (response.code() >= 400) {
                    //parse the response body …
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    listener.onFailure(new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }
}
