/*
 * Drives MyFirebaseMessagingService by calling its callbacks directly: a new token, then data
 * messages. It checks what the shadow NotificationManager holds and follows a notification's
 * content intent through SplashActivity to Home, where the unread dot must show. The second test
 * expects nothing of the app's to be posted for a message without a body or one carrying CleverTap
 * keys. The notification count in preferences must also stay at zero.
 */
package com.privivan.retail.growmandi.common.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growonline.utils.Constants;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Firebase can't deliver here, so the test plays it at the callbacks the app registered: a new
 * token, then a message whose notification is tapped, opening the app at the start and then home.
 */
@Config(qualifiers = "h1200dp")
public class PushNotificationJobTest extends ServerTest {

    /**
     * Looked up on each call, so each assertion reads the shadow of the manager the service posts
     * to.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aMessageIsShownAndItsTapOpensHomeWithTheMessageAndTheDot() {
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, "9876543210");
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, "M1001");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, "Sell");
        Preferences.save(app(), Preferences.KEY_NEW_USER_ROLEID, "1");
        MyFirebaseMessagingService fcm = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A new token is stored but marked unsynced, so a later step can still send it.
        fcm.onNewToken("device-token-2");
        assertEquals("device-token-2", Preferences.get(app(), Preferences.KEY_FCM_TOKEN));
        assertFalse(Preferences.getBool(app(), Preferences.KEY_FCM_TOKEN_SYNCED));

        // Only data keys are set. "body" becomes the notification text, and "Type" and
        // "MobileNumber" are expected back as extras on the tap's intent.
        fcm.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("body", "A buyer sent an offer")
                .addData("Type", "buyrequest").addData("MobileNumber", "9123456780").build());
        assertEquals(1, shadowOf(notifications()).size());
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("A buyer sent an offer", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent returns the Intent wrapped in the PendingIntent. The tap is expected to
        // start SplashActivity, not Home directly.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        // Splash is expected to pass Type and MobileNumber on to Home and to set
        // IS_FROM_NOTIFICATION, which the next checks confirm.
        Intent toHome = nextStarted();
        assertEquals(GrowMandiHomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertEquals("buyrequest", toHome.getStringExtra("Type"));
        assertEquals("9123456780", toHome.getStringExtra("MobileNumber"));
        assertTrue(Preferences.getBool(app(), Constants.IS_FROM_NOTIFICATION));

        GrowMandiHomeActivity home = Robolectric.buildActivity(GrowMandiHomeActivity.class, toHome).setup().get();
        // Home opened with the notification's intent must show the unread dot.
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_dot).getVisibility());

        // A second message, with no Type, taps through with its own (none), not the first one's.
        fcm.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("body", "Rates are updated").build());
        // The second notification is read under NOTIFICATION_ID_COMMON - 1. Its Type extra must be
        // "" rather than the first message's "buyrequest", so extras are not kept from one message
        // to the next.
        assertEquals("", shadowOf(shadowOf(notifications()).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID_COMMON - 1).contentIntent).getSavedIntent().getStringExtra("Type"));
    }

    @Test
    public void aCleverTapMessageOrOneWithoutTextPostsNothingOfTheApps() {
        MyFirebaseMessagingService fcm = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Has a Type but no "body", so no notification is expected for it.
        fcm.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("Type", "buyrequest").build());
        fcm.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("wzrk_pn", "true")
                .addData("wzrk_acct_id", "other-account").addData("nm", "From CleverTap").build());
        assertEquals(0, shadowOf(notifications()).size());
        // Neither message may raise the stored notification count above zero.
        assertEquals(0, Preferences.getInt(app(), Preferences.KEY_NOTIFICATION_COUNT));
    }
}
