package com.privivan.retail.growmandi.growonline.network;

import android.content.Context;

import retrofit2.Retrofit;

/**
 * Retrofit for the buy-request service (buy-request/*, whose replies the callers read as raw
 * text through the scalars converter).
 */
public class AppClientForBuyRequest {

    public static Retrofit getRetrofitInstance(Context context) {
        // Goes through ApiClient.build, so the server setting, the timeouts and the session
        // headers apply here too.
        return ApiClient.build(context, "https://api.example/buyer/");
    }
}
