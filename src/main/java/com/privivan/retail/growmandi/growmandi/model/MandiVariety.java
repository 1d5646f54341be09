package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One variety of "MandiMaster/GetVariety?CropId=" (under "MandiVarieties"). The add-product
 * screen also builds an "Other" entry with variety id 0.
 */
public class MandiVariety {

    /**
     * Boxed, so it may be null when absent. The "Other" entry uses 0, so 0 is a real choice and
     * not a missing id.
     */
    @SerializedName("VarietyId")
    @Expose
    private Integer varietyId;

    @SerializedName("VarietyName")
    @Expose
    private String varietyName;

    public Integer getVarietyId() {
        return varietyId;
    }

    public void setVarietyId(Integer varietyId) {
        this.varietyId = varietyId;
    }

    public String getVarietyName() {
        return varietyName;
    }

    public void setVarietyName(String varietyName) {
        this.varietyName = varietyName;
    }
}
