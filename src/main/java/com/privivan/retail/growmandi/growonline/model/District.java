/*
 * Holds one district's name and code, as Gson reads them from the server's district list.
 */
package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One district from "Master/GetDistrict?stateCode=".
 */
public class District {

    /**
     * Only Gson sets these fields, so a key missing from the reply leaves its getter returning
     * null.
     */
    @SerializedName("DistrictName")
    @Expose
    private String districtName;

    @SerializedName("DistrictCode")
    @Expose
    private String districtCode;

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictCode() {
        return districtCode;
    }
}
