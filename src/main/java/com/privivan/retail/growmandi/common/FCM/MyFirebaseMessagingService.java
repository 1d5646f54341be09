/*
 * Handles Firebase Cloud Messaging callbacks. A new token is stored in preferences and marked
 * unsynced. Each incoming message is either handed to CleverTap, when its data carries "wzrk_pn",
 * or turned into a local notification. For other messages, onMessageReceived chooses the body text
 * and optional Type and MobileNumber, stores them in instance fields, then calls sendNotification,
 * which reads those fields back. sendNotification raises a persisted unread count, broadcasts it
 * locally, and posts a notification whose tap opens SplashActivity carrying those extras.
 */
package com.privivan.retail.growmandi.common.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.SplashActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    private NotificationManager mNotificationManager;
    Context mcontext;
    /**
     * Serves as both notification id and PendingIntent request code, starting at 5 and advancing
     * by one per posted notification; being static, it is shared by every instance of this service
     * in the process.
     */
    public static int NOTIFICATION_ID_COMMON = 5;
    Bitmap bitmap;
    String msg;
    /**
     * Channel name and channel id passed to NotificationChannel on Android O and later and to the
     * builder.
     */
    public static String NOTIFICATION_FCM = "notify_fcm";
    public static String NOTIFICATIONCHANNELID_FCM = "channel_id_fcm";
    /**
     * Both are filled by onMessageReceived and read by sendNotification, so they must be set
     * before that call.
     */
    String notificationType = "";
    String mobileNumber = "";

    LocalBroadcastManager broadcaster;


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e("NEW_TOKEN",s);
        // Saves the token and clears the synced flag on every new token, so the stored flag is
        // false until something sets it again.
        Preferences.save(this, Preferences.KEY_FCM_TOKEN,s);
        Preferences.saveBool(this, Preferences.KEY_FCM_TOKEN_SYNCED,false);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The service instance outlives a single message, so the previous message's Type and
        // MobileNumber are cleared here before parsing.
        mcontext = this;
        notificationType = "";
        mobileNumber = "";

        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {

            // CleverTap marks its pushes with "wzrk_pn"; the data map is copied into a Bundle
            // because the CleverTap calls take a Bundle.
            if (remoteMessage.getData().containsKey("wzrk_pn")) {
                Bundle messageData = new Bundle();
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    messageData.putString(entry.getKey(), entry.getValue());
                }
                com.clevertap.android.sdk.pushnotification.NotificationInfo info = CleverTapAPI.getNotificationInfo(messageData);
                if (info.fromCleverTap) {
                    CleverTapAPI.createNotification(getApplicationContext(), messageData);
                }
                // Returns whether or not CleverTap claimed the message, so a "wzrk_pn" payload
                // never reaches sendNotification.
                return;
            } else {
                // Type and MobileNumber are only taken when both keys are present; otherwise the
                // tap intent carries both empty.
                if (remoteMessage.getData().get("Type") != null && remoteMessage.getData().get("MobileNumber") != null) {
                    System.out.println("remoteMessage. Data():" + remoteMessage.getData().get("Type"));
                    Map<String, String> data = remoteMessage.getData();
                    msg = data.get("body");
                    notificationType = remoteMessage.getData().get("Type");
                    mobileNumber = remoteMessage.getData().get("MobileNumber");

                } else {
                    msg = remoteMessage.getData().get("body");
                }
            }
        }

        // A notification payload's body replaces any data "body" read above; with data body "a"
        // and notification body "b", msg ends as "b".
        if (remoteMessage.getNotification() != null) {
            System.out.println("remoteMessage.Display():" + remoteMessage.getData());
            msg = remoteMessage.getNotification().getBody();
        }
        Log.d(TAG, "onMessageReceived: " + msg);

        if (msg!=null) {
            sendNotification(msg, bitmap);
        }
    }


    private void sendNotification(String message, Bitmap bitmap) {
        int notiCount = 0;
        // Increments the stored count and saves it before broadcasting, so a stored 3 becomes 4
        // and listeners receive 4 under the extra "Key".
        notiCount = Preferences.getInt(mcontext,Preferences.KEY_NOTIFICATION_COUNT);
        notiCount = notiCount + 1;
        Preferences.saveInt(mcontext,Preferences.KEY_NOTIFICATION_COUNT, notiCount);

        //Set the notification count
        broadcaster = LocalBroadcastManager.getInstance(getBaseContext());
        Intent intent = new Intent("local_broadcast");
        intent.putExtra("Key", notiCount);
        broadcaster.sendBroadcast(intent);

        Intent notificationIntent = new Intent(MyFirebaseMessagingService.this, SplashActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing SplashActivity instead of
        // stacking another copy.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("pushnotification", "yes");
        notificationIntent.putExtra("Type", notificationType);
        notificationIntent.putExtra("MobileNumber", mobileNumber);
        // The notification's id is the request code, so each notification keeps its own tap
        // target and extras.
        PendingIntent intent1 = PendingIntent.getActivity(this, NOTIFICATION_ID_COMMON /* Request code */, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap smallicon = BitmapFactory.decodeResource(mcontext.getResources(), R.drawable.app_logo);

        //change notification icon color
        int color = mcontext.getResources().getColor(R.color.colorPrimary);

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationManager notificationManager =
                (NotificationManager) mcontext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O; re-creating the channel with the same id on later
        // messages leaves the existing one in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATIONCHANNELID_FCM, NOTIFICATION_FCM, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(mcontext, NOTIFICATIONCHANNELID_FCM)
                        .setColor(color)
                        .setSmallIcon(R.drawable.app_logo)
                        .setLargeIcon(smallicon)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true)
                        .setContentText(msg)
                        .setContentIntent(intent1)
                        .setVibrate(new long[]{500, 500})
                        .setSound(defaultSoundUri);

        // Post-increment posts with the current id and then advances it: the first notification
        // gets 5, the next 6. Earlier notifications are therefore kept rather than replaced.
        mNotificationManager.notify(NOTIFICATION_ID_COMMON++, notificationBuilder.build());
    }

    /**
     * Posts a fixed-text notification showing icon in big-picture style, always under id 100, so
     * each call replaces the previous one. Its tap opens SplashActivity on a back stack built from
     * the parent stack declared for that activity, using request code 0.
     */
    public void sednnotification2(String messageText, Bitmap icon){
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setAutoCancel(true)
                .setContentTitle("DJ-Android notification")
                .setSmallIcon(R.drawable.app_logo)
                .setLargeIcon(icon)
                .setContentText("Hello World!");

        NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
        s.bigPicture(icon);
        s.setBigContentTitle("Jane Sample");
        mBuilder.setStyle(s);

        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(this, SplashActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

// Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(SplashActivity.class);

// Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.notify(100, mBuilder.build());
    }

    /**
     * Downloads and decodes an image over HTTPS on the calling thread. Any failure returns null,
     * including a non-https URL, whose connection fails the HttpsURLConnection cast, and an
     * undecodable stream.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap;

        } catch (Exception e) {
            return null;
        }
    }

    private int getNotificationIcon() {
        return R.drawable.app_logo;
    }
}
