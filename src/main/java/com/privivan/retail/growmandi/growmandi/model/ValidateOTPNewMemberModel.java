package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of "otp/validate": the session token and the member id (the same values also come
 * in the "JWTToken" and "MemberId" headers).
 */
public class ValidateOTPNewMemberModel {

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * Kept as text; null when the body lacks "memberId", even though the "MemberId" header may
     * still carry it.
     */
    @SerializedName("memberId")
    @Expose
    private String memberId;

    public String getToken() {
        return token;
    }

    public String getMemberId() {
        return memberId;
    }
}
