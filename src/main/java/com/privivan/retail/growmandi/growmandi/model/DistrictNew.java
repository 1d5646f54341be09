/*
 * Holds one district, with its code and name read from JSON, plus a selection flag. isChecked has
 * no @Expose or @SerializedName, so a Gson built to require @Expose neither reads nor writes it,
 * and it starts false.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DistrictNew implements Serializable {

    @SerializedName("districtCode")
    @Expose
    public String districtCode;

    private boolean isChecked = false;

    public String getDistrictName() {
        return districtName;
    }

    @SerializedName("districtName")
    @Expose
    public String districtName;

    public String getDistrictCode() {
        return districtCode;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
