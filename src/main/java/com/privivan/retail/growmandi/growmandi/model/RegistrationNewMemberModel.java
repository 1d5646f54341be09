package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of "gm-dashboard/members". type holds the outcome text, e.g. "Registered successfully"
 * or a text containing "already exists".
 */
public class RegistrationNewMemberModel {

    /**
     * The outcome is text, not a code: an "already exists" reply is recognised only by its
     * wording.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getType() {
        return type;
    }
}
