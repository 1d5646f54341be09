package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification: its text and its date as "yyyy-MM-dd'T'HH:mm:ss", e.g. "2023-05-01T10:20:30Z".
 */
public class NotificationModel {

    @SerializedName("Message")
    @Expose
    private String message;

    /**
     * Parsing with the pattern above stops after the seconds; a trailing "Z" is left unread, so no
     * zone offset is applied.
     */
    @SerializedName("Tr_Date")
    @Expose
    private String trDate;

    public String getMessage() {
        return message;
    }

    public String getTrDate() {
        return trDate;
    }
}
