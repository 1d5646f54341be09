package com.privivan.retail.growmandi;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Plays Facebook app events, which need an app id and an outside host: the logger is handed out
 * and the logged event names are kept with the CleverTap ones.
 */
@Implements(AppEventsLogger.class)
public class ShadowAppEventsLogger {

    @Implementation
    protected static AppEventsLogger newLogger(Context context) {
        return Shadow.newInstanceOf(AppEventsLogger.class);
    }

    @Implementation
    protected void logEvent(String eventName, Bundle parameters) {
        ShadowCleverTapAPI.events.add(eventName);
    }

    @Implementation
    protected void logEvent(String eventName, double valueToSum, Bundle parameters) {
        ShadowCleverTapAPI.events.add(eventName);
    }
}
