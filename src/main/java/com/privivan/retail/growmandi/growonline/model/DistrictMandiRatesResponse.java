/*
 * Reads the JSON array under the lowercase key "markets" into a list of district market rate
 * entries; the list stays null, not empty, when that key is absent.
 */
package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistrictMandiRatesResponse {
    @SerializedName("markets")
    @Expose
    private List<DistrictMandiRatesModel> markets = null;

    public List<DistrictMandiRatesModel> getMarkets() {
        return markets;
    }

    public void setMarkets(List<DistrictMandiRatesModel> markets) {
        this.markets = markets;
    }
}
