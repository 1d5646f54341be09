/*
 * Gson model wrapping a list of NotificationModel entries.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of "Mandi_Order/FetchNotification": the notifications under "Notifications".
 */
public class NotificationResponse {

    @SerializedName("Notifications")
    @Expose
    private List<NotificationModel> notifications;

    /**
     * Returns the parsed list as is; null when the reply has no "Notifications" key.
     */
    public List<NotificationModel> getNotifications() {
        return notifications;
    }
}
