/*
 * Implements the registration model's network calls with Retrofit. Each method creates an
 * ApiInterface from ApiClient, enqueues one asynchronous request and reports the outcome to the
 * caller's OnFinishedListener. Registration and the login OTP request use the new-member Retrofit
 * instance, while the state, district and taluka lookups use the general one. Transport failures
 * reach onFailure in every method; non-success responses are handled differently per method, and
 * several paths end with a toast and no listener call at all.
 */
package com.privivan.retail.growmandi.growmandi.view.registergrowmandi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.RegistrationNewMemberModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.DistrictModelResponse;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.StateResponse;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModelResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterGrowMandiApiModel implements RegistrationActivityGrowMandiPresenterViewModel.Model {
    private final String TAG = RegisterGrowMandiApiModel.class.getSimpleName();


    @Override
    public void registerGrowMandi(Context context, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService = ApiClient.getRetrofitInstanceNewMemberAPIs(context).create(ApiInterface.class);
        Call<RegistrationNewMemberModel> call = apiService.registerUserGrowMandi(jsonObject);
        call.enqueue(new Callback<RegistrationNewMemberModel>() {
            @Override
            public void onResponse(Call<RegistrationNewMemberModel> call, Response<RegistrationNewMemberModel> response) {
                if (response.isSuccessful()) {
                    // A success with no body still reaches onFinished, with a freshly constructed
                    // model instead of null, so the listener must treat its empty fields as no
                    // data.
                    RegistrationNewMemberModel responseModel = new RegistrationNewMemberModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        responseModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinished(responseModel);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel loginlModel = new MessageUpdateModel();
                    try {
                        loginlModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, loginlModel.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        onFinishedListener.onFailure(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<RegistrationNewMemberModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * getState data from server
     */
    @Override
    public void getState(Context mContext, final OnFinishedListener onFinishedListener) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(mContext).create(ApiInterface.class);
        Call<StateResponse> callState = apiService.getState();
        callState.enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                // Non-success responses are ignored entirely, so neither listener callback fires
                // for them.
                if (response.isSuccessful()) {
                    // A successful response without a body gives an empty list, as in the taluka
                    // lookup.
                    List<StateModel> data = response.body() != null ? response.body().getStates() : new ArrayList<StateModel>();
                    onFinishedListener.onFinishedState(data);
                }
            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);

            }
        });
    }

    /**
     * getDistrict data from server
     */
    @Override

    public void getDistrict(Context mContext, final OnFinishedListener onFinishedListener, String stateCode) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(mContext).create(ApiInterface.class);
        Call<DistrictModelResponse> callDistrict = apiService.getDistrict(stateCode);
        callDistrict.enqueue(new Callback<DistrictModelResponse>() {
            @Override
            public void onResponse(Call<DistrictModelResponse> call, Response<DistrictModelResponse> response) {
                // Same handling as getState: a missing body gives an empty list, and a non-success
                // status gives no callback.
                if (response.isSuccessful()) {
                    List<District> data = response.body() != null ? response.body().getDistrict() : new ArrayList<District>();
                    onFinishedListener.onFinishedDistrict(data);
                }
            }

            @Override
            public void onFailure(Call<DistrictModelResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);

            }
        });
    }

    /**
     * getTaluka data from server
     */
    @Override

    public void getTaluka(Context mContext, final OnFinishedListener onFinishedListener, String districtCode) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(mContext).create(ApiInterface.class);
        Call<TalukaModelResponse> callTaluka = apiService.getTaluka(districtCode);
        callTaluka.enqueue(new Callback<TalukaModelResponse>() {
            @Override
            public void onResponse(Call<TalukaModelResponse> call, Response<TalukaModelResponse> response) {
                if (response.isSuccessful()) {
                    // Unlike the state and district lookups, a missing body passes null to
                    // onFinishedTaluka, so the listener must handle a null list.
                    List<TalukaModel> data = null;
                    if (response.body() != null) {
                        data = response.body().getTaluka();
                    }
                    onFinishedListener.onFinishedTaluka(data);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel loginlModel = new MessageUpdateModel();
                    // Read and parse errors are swallowed here, so an unreadable 4xx body gives
                    // neither a toast nor a callback.
                    try {
                        loginlModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(mContext, loginlModel.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception ignored) {
                    }
                }

            }

            @Override
            public void onFailure(Call<TalukaModelResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);

            }
        });
    }
    /* Sends the login OTP request for the given mobile number */
    @Override

    public void getLoginMandiData(Context mContext, OnFinishedListener onFinishedListener, String mobile, String deviceToken) {
        ApiInterface apiService = ApiClient.getRetrofitInstanceNewMemberAPIs(mContext).create(ApiInterface.class);
        // Unlike registration, the body is built here from the mobile number, the device token and
        // the fixed server tag.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("DeviceToken", deviceToken);
        jsonObject.addProperty("server", "mandi");
        Call<MessageUpdateModel> callLoginMandiData = apiService.verifyUserSendOtpGrowMandi(jsonObject);
        callLoginMandiData.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // The body is forwarded even when it is null, so onFinishedLogin must accept
                    // null.
                    onFinishedListener.onFinishedLogin(response.body());
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel loginlModel = new MessageUpdateModel();
                    // As in registration, a parsed error message is only toasted with no listener
                    // call; exceptions while reading go to onFailure.
                    try {
                        loginlModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(mContext, loginlModel.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        onFinishedListener.onFailure(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
            onFinishedListener.onFailure(t);
            }
        });
    }



}
