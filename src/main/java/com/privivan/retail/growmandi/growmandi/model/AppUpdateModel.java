package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of "/mandi-rate/appupdate": the latest released version name, e.g. "1.8".
 */
public class AppUpdateModel {

    /**
     * Kept as text, so "1.10" and "1.8" need a version-aware comparison; plain string order puts
     * "1.10" first.
     */
    @SerializedName("releaseVersion")
    @Expose
    private String releaseVersion;

    public String getReleaseVersion() {
        return releaseVersion;
    }
}
