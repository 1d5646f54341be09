/*
 * Maps the JSON object under key "User" to a profile model; getUser returns null when the response
 * has no such key.
 */
package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProfileResponseModel {

    @SerializedName("User")
    @Expose
    private UserProfileModel user;

    public UserProfileModel getUser() {
        return user;
    }

    public void setUser(UserProfileModel user) {
        this.user = user;
    }

}
