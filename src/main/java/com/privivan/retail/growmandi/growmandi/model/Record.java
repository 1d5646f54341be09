/*
 * Read-only row of the data.gov.in mandi price feed, filled by Gson from snake_case keys.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One mandi price row of the data.gov.in resource (under "records" in Mandi); every value
 * comes as text.
 */
public class Record {

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("district")
    @Expose
    private String district;

    @SerializedName("market")
    @Expose
    private String market;

    @SerializedName("commodity")
    @Expose
    private String commodity;

    @SerializedName("variety")
    @Expose
    private String variety;

    /**
     * arrival_date stays as the text the feed sends; no date parsing happens here.
     */
    @SerializedName("arrival_date")
    @Expose
    private String arrivalDate;

    /**
     * min_price, max_price and modal_price are strings, so a caller needing numbers parses them,
     * e.g. "2500" with Double.parseDouble, and must cope with empty or absent values.
     */
    @SerializedName("min_price")
    @Expose
    private String minPrice;

    @SerializedName("max_price")
    @Expose
    private String maxPrice;

    @SerializedName("modal_price")
    @Expose
    private String modalPrice;

    /**
     * Each getter returns the parsed value unchanged, or null when its key was missing from the
     * row.
     */
    public String getState() {
        return state;
    }

    public String getDistrict() {
        return district;
    }

    public String getMarket() {
        return market;
    }

    public String getCommodity() {
        return commodity;
    }

    public String getVariety() {
        return variety;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getModalPrice() {
        return modalPrice;
    }
}
