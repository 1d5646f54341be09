package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of "MandiUser/renewToken": the new token, sent back under the same "token" key as asked.
 */
public class TokenRenewResponse {

    /**
     * Null when the reply lacks "token"; check it before storing.
     */
    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }
}
