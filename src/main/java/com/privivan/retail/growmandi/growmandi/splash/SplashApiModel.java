/*
 * Renews the stored JWT through the tokenRenew endpoint and decides locally whether the saved
 * token is more than a day old. renewToken sends the member id and current token from Preferences,
 * and on a usable reply saves the new token together with the current time. checkTokenExpiry reads
 * that same saved time. Results reach the caller only through the TokenExpiryListener passed in.
 */
package com.privivan.retail.growmandi.growmandi.splash;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.TokenRenewResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashApiModel implements SplashPresenterViewModel.Model{
    private final String TAG = "SplashApiModel";

    @Override
    public void renewToken(final Context context, final SplashPresenterViewModel.TokenExpiryListener tokenExpiryListener) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        jsonObject.addProperty("token", Preferences.get(context, Preferences.KEY_JWT_TOKEN));
        // The request is asynchronous, so results arrive later through Retrofit's callback, and
        // each outcome path ends in a single onTokenUpdated call.
        apiInterface.tokenRenew(jsonObject).enqueue(new Callback<TokenRenewResponse>() {
            @Override
            public void onResponse(Call<TokenRenewResponse> call, Response<TokenRenewResponse> response) {

                // A non-2xx status, a null token or an empty token all count as failure and leave
                // the stored token and timestamp unchanged.
                if(response.isSuccessful()) {
                    String token = response.body().getToken();
                    if(token != null && !token.isEmpty()){
                        Preferences.save(context, Preferences.KEY_JWT_TOKEN, token);
                        // checkTokenExpiry measures the 24-hour age from the epoch-millisecond
                        // time saved here.
                        Preferences.saveLong(context, Preferences.KEY_TOKEN_UPDATED_TIME, new Date().getTime());
                        tokenExpiryListener.onTokenUpdated(true);
                    } else {
                        tokenExpiryListener.onTokenUpdated(false);
                    }
                } else {
                    tokenExpiryListener.onTokenUpdated(false);
                }

            }

            @Override
            public void onFailure(Call<TokenRenewResponse> call, Throwable t) {
                tokenExpiryListener.onTokenUpdated(false);
            }
        });
    }

    @Override
    public void checkTokenExpiry(Context context, SplashPresenterViewModel.TokenExpiryListener tokenExpiryListener) {
        Long milliSeconds = Preferences.getLong(context, Preferences.KEY_TOKEN_UPDATED_TIME);
        // A stored value of 0 means no renewal time is on record, so the method returns without
        // calling the listener at all.
        if(milliSeconds == 0) {
            return;
        }
        Date tokenUpdatedDate = new Date(milliSeconds);
        Date currentDate = new Date();
        long differenceInMilliSeconds = currentDate.getTime() - tokenUpdatedDate.getTime();
        // toHours truncates, so an age of 23 h 59 min gives 23 and is not expired, while 24 h 0
        // min gives 24 and triggers onTokenExpired. A younger token produces no callback.
        long differenceInHours = TimeUnit.MILLISECONDS.toHours(differenceInMilliSeconds);

        if(differenceInHours >= 24) {
            tokenExpiryListener.onTokenExpired();
        }
    }
}
