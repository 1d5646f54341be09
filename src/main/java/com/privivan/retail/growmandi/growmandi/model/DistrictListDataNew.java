/*
 * Holds a district list response whose "data" array becomes districtList. errorCode and success
 * are primitives, so a missing "success" key reads as false and a missing "errorCode" as 0. The
 * fields are public and also have getters.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DistrictListDataNew implements Serializable {
    @SerializedName("data")
    @Expose
    public List<DistrictNew> districtList;
    @SerializedName("error")
    @Expose
    public String error;
    @SerializedName("errorCode")
    @Expose
    public int errorCode;
    @SerializedName("success")
    @Expose
    public boolean success;

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public List<DistrictNew> getDistrictList() {
        return districtList;
    }
}
