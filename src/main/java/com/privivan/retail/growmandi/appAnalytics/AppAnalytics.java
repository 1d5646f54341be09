/*
 * Pushes the signed-in user's profile, login identity and events to CleverTap, reading the profile
 * fields from Preferences. onUserLogin sends the identity fields, and setUserProperties sends the
 * fuller profile along with the FCM token, location and a notification channel. The send methods
 * push named events. One lazily created instance is shared through getInstance, and the object
 * holds no state of its own.
 */
package com.privivan.retail.growmandi.appAnalytics;

import android.app.NotificationManager;
import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;

public class AppAnalytics {

    private static AppAnalytics appAnalytics;

    private AppAnalytics() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static AppAnalytics getInstance() {
        if (appAnalytics == null) {
            appAnalytics = new AppAnalytics();
        }
        return appAnalytics;
    }

    /**
     * Each field is read fresh from Preferences on every call, so calling this after the
     * preferences change resends the updated profile.
     */
    public void setUserProperties(Context context) {

        HashMap<String, Object> profileUpdate = new HashMap<>();

        profileUpdate.put("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        profileUpdate.put("MobileNo", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        profileUpdate.put("UserRole", Preferences.get(context, Preferences.KEY_NEW_USER_ROLEID_VALUE_USERTYPE));
        profileUpdate.put("Name", Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));
        profileUpdate.put("State", Preferences.get(context, Preferences.KEY_MANDIUSER_STATE));
        profileUpdate.put("District", Preferences.get(context, Preferences.KEY_MANDIUSER_DISTRICT));
        profileUpdate.put("Taluka", Preferences.get(context, Preferences.KEY_MANDIUSER_TALUKA));
        profileUpdate.put("Pincode", Preferences.get(context, Preferences.KEY_MANDIUSER_PINCODE));
        // AppTag is a fixed value and is not read from preferences.
        profileUpdate.put("AppTag", "GMANRD");
        profileUpdate.put("PreferredLanguage", Preferences.get(context, "lang"));

        ArrayList<CategoryModelList> selectedCategoryArrayList = new ArrayList<>();
        // CropCategories is set only when a saved category list exists; otherwise the field is
        // left out of this update.
        if (Preferences.getSelectedCategoryArrayList(context, Preferences.KEY_SELECTED_CATEGORY_LIST) != null) {
            selectedCategoryArrayList = Preferences.getSelectedCategoryArrayList(context, Preferences.KEY_SELECTED_CATEGORY_LIST);
            ArrayList<String> categogryName = new ArrayList<>();

            for (int i = 0; i < selectedCategoryArrayList.size(); i++) {
                if (selectedCategoryArrayList.get(i) != null) {
                    // The saved list holds null for each unchecked category; only the checked ones' names are sent.
                    categogryName.add(selectedCategoryArrayList.get(i).getCategoryName());
                }
            }
            // The names are sent as a String array; for example, a saved list of three entries
            // with the middle one null yields an array of two names.
            profileUpdate.put("CropCategories", categogryName.toArray(new String[0]));
        }

        CleverTapAPI.getDefaultInstance(context).pushProfile(profileUpdate);

        String fcmRegistrationId = Preferences.get(context, Preferences.KEY_FCM_TOKEN);
        // The true flag registers the token with CleverTap so push messages can reach this device.
        CleverTapAPI.getDefaultInstance(context).pushFcmRegistrationId(fcmRegistrationId, true);
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(FacebookSdk.getApplicationContext());
        clevertapDefaultInstance.setLocation(clevertapDefaultInstance.getLocation());
        // Creates the "general_notifications" channel with high importance, and the final true
        // sets the channel to show a badge.
        CleverTapAPI.createNotificationChannel(context, "general_notifications", "General", "General Notifications",
                NotificationManager.IMPORTANCE_HIGH, true);
    }

    public void onUserLogin(Context context){

        HashMap<String, Object> profileUpdate = new HashMap<>();
        // Identity is CleverTap's key for matching a profile, here the member ID, so logging in as
        // another member switches to that member's profile.
        profileUpdate.put("Identity", Preferences.get(context, Preferences.KEY_MEMBER_ID));

        profileUpdate.put("UserType", Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE));
        profileUpdate.put("MobileNo", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        profileUpdate.put("Name", Preferences.get(context, Preferences.KEY_MANDIUSER_NAME));

        // Opts the profile in to push messages.
        profileUpdate.put("MSG-push", true);

        CleverTapAPI.getDefaultInstance(context).onUserLogin(profileUpdate);
    }

    /**
     * Does the same as sendEvent: the screen name is pushed as a plain event name.
     */
    public void sendPageView(Context context, String Screen_Name) {
        CleverTapAPI.getDefaultInstance(context).pushEvent(Screen_Name);
    }

    public void sendEvent(Context context, String EventName) {
        CleverTapAPI.getDefaultInstance(context).pushEvent(EventName);
    }

    public void sendEventWithProperty(Context context, String EventName, HashMap<String, Object> data) {
        CleverTapAPI.getDefaultInstance(context).pushEvent(EventName, data);
    }
}
