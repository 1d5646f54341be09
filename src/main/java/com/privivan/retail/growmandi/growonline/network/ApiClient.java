package com.privivan.retail.growmandi.growonline.network;

import android.content.Context;

import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit instances for the app's own back end, one per base path. Every server the app calls is
 * found through baseUrl, which reads the one setting (the system property "growmandi.server").
 */
public class ApiClient {

    /** scheme://host[:port] of the server to use instead of each default URL; unset keeps them. */
    public static final String SERVER_PROPERTY = "growmandi.server";

    /**
     * Retrofit needs a base URL that ends in "/", and every path appended below keeps that slash.
     */
    private static final String BASE_URL = "https://api.example/";

    /**
     * Returns defaultUrl with its scheme, host and port taken from the growmandi.server setting
     * when that is set, so "https://api.example/member/" becomes "http://127.0.0.1:43210/member/".
     */
    public static String baseUrl(String defaultUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        // A value of only whitespace counts as unset.
        if (server == null || server.trim().isEmpty()) {
            return defaultUrl;
        }
        // HttpUrl.get throws IllegalArgumentException for anything that is not an http or https
        // URL, so a bad setting makes every client build fail.
        HttpUrl target = HttpUrl.get(server.trim());
        return HttpUrl.get(defaultUrl).newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build().toString();
    }

    /**
     * Builds a new OkHttpClient and Retrofit on every call; nothing is shared between calls.
     */
    public static Retrofit getRetrofitInstance(Context context) {
        return build(context, BASE_URL + "api/");
    }

    public static Retrofit getRetrofitInstanceNewMemberAPIs(Context context) {
        return build(context, BASE_URL + "member/");
    }

    public static Retrofit getRetrofitInstanceNewMiscAPIs(Context context) {
        return build(context, BASE_URL + "misc/");
    }

    public static Retrofit getRetrofitInstanceNewAPI(Context context) {
        return build(context, BASE_URL + "v2/");
    }

    /**
     * Same client rules as ApiClientForMandiPrices (45 s timeouts, scalars before Gson so that
     * Call<String> gets the raw body), plus the session headers saved after OTP validation.
     */
    static Retrofit build(Context context, String defaultUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(45, TimeUnit.SECONDS);
        builder.readTimeout(45, TimeUnit.SECONDS);
        builder.writeTimeout(45, TimeUnit.SECONDS);
        // Uses the application context, so the client holds no Activity.
        builder.addInterceptor(new SessionHeaders(context.getApplicationContext()));
        return new Retrofit.Builder()
                .baseUrl(baseUrl(defaultUrl))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build()).build();
    }

    /**
     * Sends the JWT (kept fresh by the splash renewal) as a bearer token and the access token the
     * OTP reply gave in its "Token" header; each is left out while none is saved.
     */
    static class SessionHeaders implements Interceptor {
        private final Context context;

        SessionHeaders(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder request = chain.request().newBuilder();
            // Read on every request, so a token saved later applies without rebuilding the client.
            String jwt = Preferences.get(context, Preferences.KEY_JWT_TOKEN);
            String accessToken = Preferences.get(context, Preferences.KEY_ACCESS_TOKEN);
            if (!jwt.isEmpty()) {
                // header() replaces any Authorization header the call set itself, and the same
                // holds for "Token" below.
                request.header("Authorization", "Bearer " + jwt);
            }
            if (!accessToken.isEmpty()) {
                request.header("Token", accessToken);
            }
            return chain.proceed(request.build());
        }
    }
}
