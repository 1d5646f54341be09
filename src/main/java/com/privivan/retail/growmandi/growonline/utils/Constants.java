package com.privivan.retail.growmandi.growonline.utils;

/**
 * Changing the key string orphans any flag already saved under the old one.
 */
public class Constants {

    /** Preferences flag: the app was opened from a notification, read once by the dashboards. */
    public static final String IS_FROM_NOTIFICATION = "isFromNotification";
}
