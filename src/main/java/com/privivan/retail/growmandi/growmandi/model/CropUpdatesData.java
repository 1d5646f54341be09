/*
 * Holds one crop's price summary as Gson reads it from JSON. Each field is filled from the JSON
 * key named in its @SerializedName, not from the field name, so cropImageUrl comes from "imageUrl"
 * and minPrice from "min". The rows for each market sit in mandiDetailsList as MandiDetails
 * objects. Implementing Serializable lets a whole instance, list included, go through Java
 * serialization, since ArrayList and MandiDetails are both Serializable.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CropUpdatesData implements Serializable {

    @SerializedName("commodityName")
    @Expose
    private String commodityName;

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    @SerializedName("market")
    @Expose
    private String market;
    /**
     * Boxed Double, so a missing "modalPrice" key leaves null rather than 0, and unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("modalPrice")
    @Expose
    private Double modalPriceDouble;

    public Double getModalPriceDouble() {
        return modalPriceDouble;
    }

    public void setModalPriceDouble(Double modalPriceDouble) {
        this.modalPriceDouble = modalPriceDouble;
    }

    @SerializedName("imageUrl")
    @Expose
    private String cropImageUrl;
    @SerializedName("crop")
    @Expose
    private String cropName;
    /**
     * mandiCount, minPrice and maxPrice are primitive int. An absent key leaves 0, and a
     * fractional JSON number such as 12.5 fails to parse into them, unlike modalPriceDouble, which
     * accepts it.
     */
    @SerializedName("mandiCount")
    @Expose
    private int mandiCount;
    @SerializedName("min")
    @Expose
    private int minPrice;
    @SerializedName("max")
    @Expose
    private int maxPrice;
    @SerializedName("mandiList")
    @Expose
    private ArrayList<MandiDetails> mandiDetailsList;

    public void setCropImageUrl(String cropImageUrl) {
        this.cropImageUrl = cropImageUrl;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public void setMandiCount(int mandiCount) {
        this.mandiCount = mandiCount;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMandiDetailsList(ArrayList<MandiDetails> mandiDetailsList) {
        this.mandiDetailsList = mandiDetailsList;
    }

    public String getCropImageUrl() {
        return cropImageUrl;
    }

    public String getCropName() {
        return cropName;
    }

    public int getMandiCount() {
        return mandiCount;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public ArrayList<MandiDetails> getMandiDetailsList() {
        return mandiDetailsList;
    }
}
