/*
 * Reads the array under the capitalised key "Markets" into market rate entries; Gson matches keys
 * case-sensitively, so a lowercase "markets" key leaves this null.
 */
package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MandiRatesMarketResponse {

    @SerializedName("Markets")
    @Expose
    private List<MandiRatesMarketModel> markets = null;

    public List<MandiRatesMarketModel> getMarkets() {
        return markets;
    }

    public void setMarkets(List<MandiRatesMarketModel> markets) {
        this.markets = markets;
    }

}
