package com.privivan.retail.growmandi;

import android.content.Context;

import com.facebook.FacebookSdk;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the Facebook SDK's start-up provider (left out of the test manifest): the SDK's
 * application context is the app's.
 */
@Implements(FacebookSdk.class)
public class ShadowFacebookSdk {

    @Implementation
    protected static Context getApplicationContext() {
        return RuntimeEnvironment.getApplication();
    }
}
