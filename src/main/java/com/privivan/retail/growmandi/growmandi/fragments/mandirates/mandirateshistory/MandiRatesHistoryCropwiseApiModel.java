/*
 * Fetches the cropwise mandi list for one JSON filter over Retrofit and reports it to an
 * OnFinishedListener. A successful reply with a non-null list passes the list, crop category and
 * crop id to the listener. Transport failures and replies with codes of 400 or more reach
 * onFailure. Errors while building the client or the call are shown as toasts, and the listener is
 * not called for them.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandirateshistory;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.privivan.retail.growmandi.growmandi.model.MandiRateMandiListCropwiseCropResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesMandiList;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MandiRatesHistoryCropwiseApiModel implements MandiRatesHistoryActivityGrowMandiPresenterViewModel.Model {

    private final String TAG="MandiRatesMandiListCropwiseApiModel";
    @Override
    public void getMandiRatesListCropwise(Context context, OnFinishedListener onFinishedListener, JsonObject object) {

        try{
            ApiInterface apiInterface = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);
            // Starts as null, so a failure in the inner try leaves nothing to enqueue and the null
            // check below skips the request entirely.
            Call<MandiRateMandiListCropwiseCropResponse> callMandiListCropwise =null;
            try{
                callMandiListCropwise= apiInterface.getMandiListCropwiseMandiRates(object);
            }catch (Exception e){

                Toast.makeText(context,"Error is "+e.getMessage(),Toast.LENGTH_SHORT).show();
            }

            if(callMandiListCropwise!=null)
            {
                // Asynchronous: this method returns before the reply arrives, and the outcome
                // reaches the caller only through the listener.
                callMandiListCropwise.enqueue(new Callback<MandiRateMandiListCropwiseCropResponse>() {
                    @Override
                    public void onResponse(Call<MandiRateMandiListCropwiseCropResponse> call, Response<MandiRateMandiListCropwiseCropResponse> response)
                    {

                        // An unsuccessful reply with a code below 400 falls through both branches
                        // and produces no callback.
                        if(response!=null && response.isSuccessful())
                        {

                            ArrayList<MandiRatesMandiList> mandiRatesMandiListCropwiseArrayList = response.body().getMandiList();
                            // A successful reply whose list is null produces no callback at all,
                            // so the listener hears nothing for it.
                            if(mandiRatesMandiListCropwiseArrayList!=null)
                            {
                                String cropCategory =response.body().getCropCategory();
                                String cropId =response.body().getCropId();
                                onFinishedListener.onFinishedMandiRateListCropwise(mandiRatesMandiListCropwiseArrayList,cropCategory,cropId);

                            }
                        } else {
                            // The error body is parsed and then dropped; the listener is told of
                            // the failure with the status code.
                            if (response.code() >= 400) {

                                try {
                                    Gson gson = new GsonBuilder().create();
                                    MessageUpdateModel pojo = new MessageUpdateModel();
                                    pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                                } catch (IOException | JsonSyntaxException e) {
                                }
                                // Runs whether or not the error body parsed, and the message
                                // carries only the status; for example, a 404 reply becomes a
                                // throwable with the message "Error code 404".
                                onFinishedListener.onFailure(new Throwable("Error code " + response.code()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MandiRateMandiListCropwiseCropResponse> call, Throwable t) {

                        // Network and conversion errors from Retrofit are passed on unchanged.
                        onFinishedListener.onFailure(t);
                    }
                });

            }
        }catch (Exception e)
        {
            Toast.makeText(context,"Error is"+e.getMessage(),Toast.LENGTH_LONG).show();
        }


    }
}
