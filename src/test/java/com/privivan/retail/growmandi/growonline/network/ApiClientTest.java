/*
 * Checks the base URLs of the Retrofit factories with and without the system property
 * growmandi.server. With the property unset, each factory keeps its built-in host; with it set,
 * each uses that host with its own base path. The property is cleared after every test, so a set
 * value cannot carry over into the next one.
 */
package com.privivan.retail.growmandi.growonline.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The one base-URL setting: unset, every factory keeps its own server; set, every factory (the
 * open-data mandi prices included) goes to that host with its own base path.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Robolectric's application context, which is passed to every factory.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearSetting() {
        System.clearProperty("growmandi.server");
    }

    @Test
    public void withoutTheSettingEachFactoryKeepsItsDefault() {
        // The property is cleared at the start too, because system properties are JVM-wide and the
        // @After hook covers only this class's tests.
        System.clearProperty("growmandi.server");
        assertEquals("https://api.example/api/", ApiClient.getRetrofitInstance(context).baseUrl().toString());
        assertEquals("https://api.example/buyer/", AppClientForBuyRequest.getRetrofitInstance(context).baseUrl().toString());
        assertEquals("https://api.data.gov.in/resource/", ApiClientForMandiPrices.getRetrofitInstance(context).baseUrl().toString());
    }

    @Test
    public void theSettingPointsEveryServerAtOneHost() {
        System.setProperty("growmandi.server", "http://127.0.0.1:43210");
        String host = "http://127.0.0.1:43210";
        // Only the scheme, host and port change; each factory keeps its own path segment (/api/,
        // /member/, /misc/, /v2/, /buyer/, /resource/).
        assertEquals(host + "/api/", ApiClient.getRetrofitInstance(context).baseUrl().toString());
        assertEquals(host + "/member/", ApiClient.getRetrofitInstanceNewMemberAPIs(context).baseUrl().toString());
        assertEquals(host + "/misc/", ApiClient.getRetrofitInstanceNewMiscAPIs(context).baseUrl().toString());
        assertEquals(host + "/v2/", ApiClient.getRetrofitInstanceNewAPI(context).baseUrl().toString());
        assertEquals(host + "/buyer/", AppClientForBuyRequest.getRetrofitInstance(context).baseUrl().toString());
        assertEquals(host + "/resource/", ApiClientForMandiPrices.getRetrofitInstance(context).baseUrl().toString());
        // a path with a leading "/" resolves from the host root
        assertEquals(host + "/mandi-rate/getCropList",
                ApiClient.getRetrofitInstanceNewAPI(context).baseUrl().resolve("/mandi-rate/getCropList").toString());
    }
}
