package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MandiCropsResponse {

    @SerializedName("MandiCrops")
    @Expose
    private List<MandiCrops> mandiCrops = null;

    public List<MandiCrops> getMandiCrops() {
        return mandiCrops;
    }

    public void setMandiCrops(List<MandiCrops> mandiCrops) {
        this.mandiCrops = mandiCrops;
    }
}
