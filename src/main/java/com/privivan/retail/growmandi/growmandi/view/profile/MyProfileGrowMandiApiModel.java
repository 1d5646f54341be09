/*
 * Performs the profile screen's network calls with Retrofit and turns each outcome into a call on
 * the OnFinishedListener supplied with the request. Each method builds an ApiInterface from one of
 * several client factories, enqueues the call and returns at once. Retrofit on Android runs the
 * callbacks on the main thread, which the Toast and listener calls rely on. Non-2xx results are
 * handled per method: some parse the error body with Gson and toast its message, and the methods
 * differ in whether the listener then gets a result, a failure or nothing. The class keeps no
 * state between calls apart from the log tag.
 */
package com.privivan.retail.growmandi.growmandi.view.profile;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.AppUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.DataResponseUpdateProfileNewMemberAPIModel;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.WhatsAppNumberAPIResponse;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.DistrictModelResponse;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.StateResponse;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModelResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileGrowMandiApiModel implements MyProfileActivityGrowMandiPresenterViewModel.Model{

    /**
     * Tag for the Log.e calls in the failure callbacks.
     */
    private final String TAG = "MyGrowMandiApiModel";


    @Override
    public void updateUserGrowMandi(final Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        // Member-related calls use the NewMemberAPIs client, while the state, district and taluka
        // lists use the default ApiClient instance.
        ApiInterface apiService = ApiClient.getRetrofitInstanceNewMemberAPIs(context).create(ApiInterface.class);
        // Changes the caller's object: the stored MemberId is written into the body, replacing any
        // MemberId already there. The same id is also passed as the call's first argument.
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        Call<DataResponseUpdateProfileNewMemberAPIModel> call = apiService.upadateUserGrowMandi(Preferences.get(context, Preferences.KEY_MEMBER_ID),jsonObject);
        call.enqueue(new Callback<DataResponseUpdateProfileNewMemberAPIModel>() {
            @Override
            public void onResponse(Call<DataResponseUpdateProfileNewMemberAPIModel> call, Response<DataResponseUpdateProfileNewMemberAPIModel> response) {
                if (response.isSuccessful()) {
                    // When the body is null the listener gets this empty instance; otherwise it
                    // gets whatever getData returns.
                    DataResponseUpdateProfileNewMemberAPIModel responseLogin = new DataResponseUpdateProfileNewMemberAPIModel();
                    if (response.body() != null) {
                        responseLogin = response.body().getData();

                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedUserUpdate(responseLogin);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    DataResponseUpdateProfileNewMemberAPIModel mError = new DataResponseUpdateProfileNewMemberAPIModel();
                    try {

                        if (response.errorBody() != null) {
                            // errorBody().string() consumes the stream, so it can be read only
                            // once. If Gson yields null for the body, the Toast line throws a
                            // NullPointerException that the catch absorbs, leaving mError null.
                            mError = gson.fromJson(response.errorBody().string(), DataResponseUpdateProfileNewMemberAPIModel.class);
                            Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        // handle failure to read error
                    }
                    // The null check covers that case, so on 4xx/5xx the listener is always called
                    // with a non-null object: either the parsed error or an empty one.
                    onFinishedListener.onFinishedUserUpdate(mError != null ? mError : new DataResponseUpdateProfileNewMemberAPIModel());
                }

            }

            @Override
            public void onFailure(Call<DataResponseUpdateProfileNewMemberAPIModel> call, Throwable t) {
                // Transport failures go straight to the listener. So do success bodies that
                // Retrofit cannot convert.
                onFinishedListener.onFailure(t);
            }
        });


    }

    @Override
    public void getState(Context context, OnFinishedListener onFinishedListener) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<StateResponse> call = apiService.getState();
        call.enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                // Only 2xx responses reach the listener; any other status ends here with no
                // callback.
                if (response.isSuccessful()) {
                    // An empty successful response gives an empty list, so the listener is still
                    // called.
                    List<StateModel> stateModel = response.body() != null ? response.body().getStates() : new ArrayList<StateModel>();
                    onFinishedListener.onFinishedState(stateModel);
                }

            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getDistrict(Context context, OnFinishedListener onFinishedListener, String stateCode) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<DistrictModelResponse> call = apiService.getDistrict(stateCode);
        call.enqueue(new Callback<DistrictModelResponse>() {
            @Override
            public void onResponse(Call<DistrictModelResponse> call, Response<DistrictModelResponse> response) {

                if (response.isSuccessful()) {
                    // Same as getState: a null body on a successful response gives an empty list.
                    List<District> districtList = response.body() != null ? response.body().getDistrict() : new ArrayList<District>();
                    onFinishedListener.onFinishedDistrict(districtList);

                }

            }

            @Override
            public void onFailure(Call<DistrictModelResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }

    @Override
    public void getTaluka(final Context context, OnFinishedListener onFinishedListener, String districtCode) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<TalukaModelResponse> call = apiService.getTaluka(districtCode);
        call.enqueue(new Callback<TalukaModelResponse>() {
            @Override
            public void onResponse(Call<TalukaModelResponse> call, Response<TalukaModelResponse> response) {

                if (response.isSuccessful()) {
                    // Unlike getState and getDistrict, a null body here passes null rather than an
                    // empty list.
                    List<TalukaModel> talukaList= null;
                    if (response.body() != null) {
                        talukaList = response.body().getTaluka();
                    }
                    onFinishedListener.onFinishedTaluka(talukaList);
                }

                else if (response.code() >= 400) {
                    // For 4xx/5xx the server message is only toasted; the listener is not called,
                    // so no hideProgress follows.
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        // If errorBody() is null or Gson yields null, the resulting
                        // NullPointerException is caught and nothing is shown.
                        mError= gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);

                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        // handle failure to read error
                    }

                }

            }

            @Override
            public void onFailure(Call<TalukaModelResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }

    @Override
    public void getUserDetails(final Context context, OnFinishedListener onFinishedListener, String phoneNumber) {

        ApiInterface apiService = ApiClient.getRetrofitInstanceNewMemberAPIs(context).create(ApiInterface.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MobileNumber", phoneNumber);
        jsonObject.addProperty("MemberId",Preferences.get(context,Preferences.KEY_MEMBER_ID) );

        Call<GetMandiUserInfoModel> call = apiService.getUserDetailsGrowMandi(Preferences.get(context, Preferences.KEY_MEMBER_ID));
        call.enqueue(new Callback<GetMandiUserInfoModel>() {
            @Override
            public void onResponse(Call<GetMandiUserInfoModel> call, Response<GetMandiUserInfoModel> response) {
                if (response.isSuccessful()) {
                    // The body is passed as is and may be null on a 2xx response without content.
                    GetMandiUserInfoModel getMandiUserInfoModel = response.body();
                    onFinishedListener.onFinishedUserInfo(getMandiUserInfoModel);
                }
                else if (response.code() >= 400) {

                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        // Errors are toasted, and the listener is then told through onFailure.
                        mError= gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // handle failure to read error
                    }
                    // The exception carries only the status; for example, a 404 becomes an
                    // Exception with message "HTTP 404". It is sent even when reading or parsing
                    // the error body failed in the try above.
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));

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
    public void getAppUpdatedVersion(final Context context, OnFinishedListener onFinishedListener) {
        // The app version comes from the AppClientForBuyRequest client, not from ApiClient.
        ApiInterface apiService = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);

        Call<AppUpdateModel> call = apiService.getAppUpdatedVersion();
        call.enqueue(new Callback<AppUpdateModel>() {
            @Override
            public void onResponse(Call<AppUpdateModel> call, Response<AppUpdateModel> response) {
                if (response.isSuccessful()) {
                    AppUpdateModel getAppUpdateModel = response.body();
                    // May be null if the 2xx response had no body.
                    onFinishedListener.onFinishedAppUpdateInfo(getAppUpdateModel);
                }
                else if (response.code() >= 400) {

                    // As in getTaluka, a 4xx/5xx only toasts the parsed message, and the listener
                    // hears nothing.
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError= gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // handle failure to read error
                    }

                }
            }

            @Override
            public void onFailure(Call<AppUpdateModel> call, Throwable t) {
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);

            }

        });
    }

    @Override
    public void getWhatsappNumber(final Context context, OnFinishedListener onFinishedListener) {
        // Uses the NewMiscAPIs client.
        ApiInterface apiService = ApiClient.getRetrofitInstanceNewMiscAPIs(context).create(ApiInterface.class);

        Call<WhatsAppNumberAPIResponse> call = apiService.getWhatsappNumber();
        call.enqueue(new Callback<WhatsAppNumberAPIResponse>() {
            @Override
            public void onResponse(Call<WhatsAppNumberAPIResponse> call, Response<WhatsAppNumberAPIResponse> response) {
                if (response.isSuccessful()) {
                    WhatsAppNumberAPIResponse getWhatsAppNumberResponse = response.body();
                    onFinishedListener.onFinishedWhatsappNumber(getWhatsAppNumberResponse);
                }
                else if (response.code() >= 400) {

                    // on error, pass an empty response to the listener
                    WhatsAppNumberAPIResponse responseModelWhatsApp= new WhatsAppNumberAPIResponse();
                    try {
                        // This try/catch swallows any exception thrown by the listener while
                        // handling the empty response. Listener calls in the other branches are
                        // not wrapped this way.
                        onFinishedListener.onFinishedWhatsappNumber(responseModelWhatsApp);
                    } catch (Exception e) {
                        // ignore listener failure
                    }

                }
            }

            @Override
            public void onFailure(Call<WhatsAppNumberAPIResponse> call, Throwable t) {
                Log.e(TAG, t.toString());
                // Callers thus get the body on 2xx, an empty response on 4xx/5xx, or the Throwable
                // here on transport failure.
                onFinishedListener.onFailure(t);

            }

        });
    }
}
