/*
 * Makes the crop-wise mandi rate network calls with Retrofit and reports each outcome to an
 * OnFinishedListener. Each method builds an ApiInterface from a Retrofit client and enqueues one
 * call. In its callback it passes on the body's data for a successful response, or an "HTTP
 * <code>" exception for an error response. Network failures pass Retrofit's throwable on
 * unchanged. The crop list goes through ApiClient, while the other three requests use
 * AppClientForBuyRequest. The crop list and the crop-wise mandi list also show the server's error
 * message in a toast.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiCropsResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiRateMandiListCropwiseCropResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandiList;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.model.DistrictMandiRatesModel;
import com.privivan.retail.growmandi.growonline.model.DistrictMandiRatesResponse;
import com.privivan.retail.growmandi.growonline.model.StateMandiRatesModel;
import com.privivan.retail.growmandi.growonline.model.StateMandiRatesResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MandiRatesMandiListCropwiseApiModel implements MandiRatesMandiListCropwiseActivityGrowMandiPresenterViewModel.Model {
    final private String TAG = MandiRatesMandiListCropwiseApiModel.class.getSimpleName();
    @Override
    public void getMandiCrops(final Context context, final OnFinishedListener onFinishedListener, String cropCategory) {

        ApiInterface apiService =
                ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        // The category string is the only request argument.
        Call<MandiCropsResponse> call = apiService.getMandiCropsById(cropCategory);
        call.enqueue(new Callback<MandiCropsResponse>() {
            // Retrofit delivers these callbacks on the Android main thread, which is why the toast
            // below can be shown directly.
            @Override
            public void onResponse(Call<MandiCropsResponse> call, Response<MandiCropsResponse> response) {
                if (response.isSuccessful()) {
                    // isSuccessful means a status from 200 to 299. The body's crop list goes to
                    // the listener without further checks.
                    List<MandiCrops> loginMasterList = response.body().getMandiCrops();
                    onFinishedListener.onFinishedCrops(loginMasterList);
                } else {
                    // Every unsuccessful response is reported to the listener; only codes from
                    // 400 up also show the server message in a toast.
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                    // For example, a 404 is reported as "HTTP 404" and then toasted, while a 304
                    // is reported without a toast.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mError = new MessageUpdateModel();
                        try {
                            // The error body can be read only once. Any exception while reading,
                            // parsing or showing it is swallowed, leaving the failure already
                            // reported as the only signal.
                            String s = response.errorBody().string();
                            mError = gson.fromJson(s, MessageUpdateModel.class);

                            Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            // handle failure to read error
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MandiCropsResponse> call, Throwable t) {
                // Network errors and cancellations arrive here, and their throwable is passed on
                // unchanged.
                onFinishedListener.onFailure(t);
            }
        });
    }




    @Override
    public void getMarketList(Context context, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        // A new service is built from AppClientForBuyRequest for each call, with the caller's
        // JsonObject as the request argument.
        ApiInterface apiService = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);

        Call<DistrictMandiRatesResponse> call = apiService.getMarketListMandiRates(jsonObject);
        call.enqueue(new Callback<DistrictMandiRatesResponse>() {
            @Override
            public void onResponse(Call<DistrictMandiRatesResponse> call, Response<DistrictMandiRatesResponse> response) {

                // Error responses carry no body, so they are reported to the listener as a failure.
                if (!response.isSuccessful()) {
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                    return;
                }
                // Only successful responses reach here, and the market list is passed on as the
                // body holds it.
                List<DistrictMandiRatesModel> loginMasterList = response.body().getMarkets();
                onFinishedListener.onFinishedMarket(loginMasterList);

            }

            @Override
            public void onFailure(Call<DistrictMandiRatesResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getMandiRatesListCropwise(Context context, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        try {
            ApiInterface apiService = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);
            Call<MandiRateMandiListCropwiseCropResponse> call = null;
            try {
                // If creating the call throws, call stays null, a short toast shows the message,
                // and nothing is enqueued or reported to the listener.
                call = apiService.getMandiListCropwiseMandiRates(jsonObject);
            } catch (Exception e) {
                Toast.makeText(context, "Error is " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (call != null) {
                call.enqueue(new Callback<MandiRateMandiListCropwiseCropResponse>() {
                    @Override
                    public void onResponse(Call<MandiRateMandiListCropwiseCropResponse> call, Response<MandiRateMandiListCropwiseCropResponse> response) {
                        // The body supplies the list together with the category and id that
                        // describe it.
                        if (response != null && response.isSuccessful()) {
                            ArrayList<MandiRatesMandiList> mandiListCropwise = response.body().getMandiList();
                            String mandiListCropwise_cropCategory = response.body().getCropCategory();
                            String mandiListCropwise_cropId = response.body().getCropId();
                            onFinishedListener.onFinishedMandiRateListCropwise(mandiListCropwise,mandiListCropwise_cropCategory,mandiListCropwise_cropId);
                        } else {
                            // Error responses are reported to the listener; error bodies also
                            // show a toast.
                            onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                            // As in getMandiCrops, a 3xx status is reported without a toast, while
                            // 400 and above also toasts the server message.
                            if (response.code() >= 400) {
                                Gson gson = new GsonBuilder().create();
                                MessageUpdateModel mError = new MessageUpdateModel();
                                try {
                                    // The error body can be read only once; errors while reading,
                                    // parsing or toasting are swallowed.
                                    String s = response.errorBody().string();
                                    mError = gson.fromJson(s, MessageUpdateModel.class);
                                    Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    // handle failure to read error
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MandiRateMandiListCropwiseCropResponse> call, Throwable t) {
                        onFinishedListener.onFailure(t);
                    }
                });
            }
        }
        catch (Exception e) {
            // Catches failures while building the Retrofit client or service. The message goes to
            // a long toast and the listener is not called.
            Toast.makeText(context, "Error is" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void getStateMarketList(Context context, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        try {
            // Follows the same structure as getMandiRatesListCropwise. A failure while building
            // the client gives a long toast, a failure while creating the call gives a short one,
            // and neither calls the listener.
            ApiInterface apiService = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);

            Call<StateMandiRatesResponse> call = null;
            try {
                call = apiService.getStateMarketListMandiRates(jsonObject);
            } catch (Exception e) {
                Toast.makeText(context, "Error is " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (call != null) {
                call.enqueue(new Callback<StateMandiRatesResponse>() {
                    @Override
                    public void onResponse(Call<StateMandiRatesResponse> call, Response<StateMandiRatesResponse> response) {
                        // The state names of a successful response, error responses and network
                        // failures all get back to the presenter.
                        if (response != null && response.isSuccessful()) {
                            // Each state name in data becomes one StateMandiRatesModel, in order,
                            // so two names give a two-item list.
                            ArrayList<StateMandiRatesModel> states = new ArrayList<>();
                            for (String stateName : response.body().getData()) {
                                states.add(new StateMandiRatesModel(stateName));
                            }
                            onFinishedListener.onFinishedStateMarketList(states);
                        } else {
                            onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                            // A 3xx status skips reading the error body entirely.
                            if (response.code() >= 400) {
                                Gson gson = new GsonBuilder().create();
                                MessageUpdateModel mError = new MessageUpdateModel();
                                try {
                                    String s = response.errorBody().string();
                                    // The parsed error is not shown; only the status code is passed on.
                                    mError = gson.fromJson(s, MessageUpdateModel.class);
                                } catch (Exception e) {
                                    // handle failure to read error
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<StateMandiRatesResponse> call, Throwable t) {
                        onFinishedListener.onFailure(t);
                    }
                });
            }
        }
        catch (Exception e) {
            // Catches failures while building the client or service for the state list. The
            // message goes to a long toast and the listener is not called.
            Toast.makeText(context, "Error is" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }







}
