package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One mandi's rate under "mandiList" in MandiRatesMandiList ("/mandi-rate/getMandiRate").
 * createdDate is "dd-MM-yyyy"; minPrice and maxPrice are text; perInc is "y" when the price rose.
 * getModalPrice and getModalPriceDouble both read "modalPrice" (the first unboxes it, so it throws
 * when the key is absent). distance, in km, is worked out on the device and comes from no key.
 */
public class MandiRatesMandi_List {

    @SerializedName("market")
    @Expose
    private String market;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("commodityName")
    @Expose
    private String commodityName;

    @SerializedName("cropCategory")
    @Expose
    private String cropCatergory;

    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    @SerializedName("arrivalDate")
    @Expose
    private String arrivalDate;

    @SerializedName("minPrice")
    @Expose
    private String minPrice;

    @SerializedName("maxPrice")
    @Expose
    private String maxPrice;

    @SerializedName("modalPrice")
    @Expose
    private Double modalPriceDouble;

    @SerializedName("perInc")
    @Expose
    private String perInc;

    /**
     * Latitude and longitude are text, so they must be parsed before computing distance; null or
     * non-numeric text makes Double.parseDouble throw.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    private Double distance;

    public String getMarket() {
        return market;
    }

    public String getState() {
        return state;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCropCatergory() {
        return cropCatergory;
    }

    public String getCreatedDate() {
        return createdDate;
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

    public Double getModalPriceDouble() {
        return modalPriceDouble;
    }

    public String getperInc() {
        return perInc;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public double getModalPrice() {
        return modalPriceDouble;
    }
}
