package com.privivan.retail.growmandi;

import android.content.Context;
import android.location.Location;

import com.clevertap.android.sdk.CleverTapAPI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plays CleverTap, which has no account and may call no outside host here: the app's analytics
 * calls are taken and the event names kept in order.
 */
@Implements(CleverTapAPI.class)
public class ShadowCleverTapAPI {

    public static final List<String> events = new ArrayList<>();

    @Implementation
    protected static CleverTapAPI getDefaultInstance(Context context) {
        return Shadow.newInstanceOf(CleverTapAPI.class);
    }

    @Implementation
    protected static void createNotificationChannel(Context context, String id, CharSequence name, String description,
                                                    int importance, boolean showBadge) {
    }

    @Implementation
    protected void pushEvent(String eventName) {
        events.add(eventName);
    }

    @Implementation
    protected void pushEvent(String eventName, Map<String, Object> properties) {
        events.add(eventName);
    }

    @Implementation
    protected void pushProfile(Map<String, Object> profile) {
    }

    @Implementation
    protected void onUserLogin(Map<String, Object> profile) {
    }

    @Implementation
    protected void pushFcmRegistrationId(String fcmId, boolean register) {
    }

    @Implementation
    protected Location getLocation() {
        return null;
    }

    @Implementation
    protected void setLocation(Location location) {
    }
}
