package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of "Master/GetDistrict": the districts under "District", like "Taluka" in
 * TalukaModelResponse; null when the key is absent.
 */
public class DistrictModelResponse {

    @SerializedName("District")
    @Expose
    private List<District> district;

    /**
     * An empty "District" array gives an empty list; only a missing key gives null.
     */
    public List<District> getDistrict() {
        return district;
    }
}
