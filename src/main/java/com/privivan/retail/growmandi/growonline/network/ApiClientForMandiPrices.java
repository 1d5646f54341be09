package com.privivan.retail.growmandi.growonline.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the most recent instance; every call to getRetrofitInstance builds a new one and replaces
 * it.
 */
public class ApiClientForMandiPrices {
    private static Retrofit retrofit = null;

    public static Retrofit getRetrofitInstance(Context context) {
        //create a client with the connect, read and write timeouts
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each get 45 seconds, so a stalled request fails after 45 seconds
        // per phase, not after OkHttp's shorter default.
        builder.connectTimeout(45, TimeUnit.SECONDS);
        builder.readTimeout(45, TimeUnit.SECONDS);
        builder.writeTimeout(45, TimeUnit.SECONDS);
        //create the main OkHttpClient object
        OkHttpClient client = builder.build();
        // Converters are tried in the order they are added: the scalars converter takes String and
        // primitive types first, and anything else goes to Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiClient.baseUrl("https://api.data.gov.in/resource/"))

                // use the scalars converter for plain string responses
                .addConverterFactory(ScalarsConverterFactory.create())
                // use the Gson converter because we need an object
                .addConverterFactory(GsonConverterFactory.create())
                // pass the modified httpClient with all the rules (preloaded in builder)
                .client(client).build();
        return retrofit;
    }
}
