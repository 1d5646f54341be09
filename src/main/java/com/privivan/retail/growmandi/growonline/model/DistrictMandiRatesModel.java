package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One market of "/mandi-rate/getMarket" (under "markets" in DistrictMandiRatesResponse).
 */
public class DistrictMandiRatesModel {

    @SerializedName("market")
    @Expose
    private String market;

    /**
     * Null when the entry has no "market" key.
     */
    public String getMarket() {
        return market;
    }
}
