/*
 * Describes one crop in a rate list as Gson reads it: a name under each of the keys en, hi, mr and
 * te, a separate "cropName", a price range and an image URL, plus a local checked flag. It is
 * Serializable, so the crop list holding it can pass through Java serialization.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MandiRateCrop implements Serializable {
    public String getCropNameEn() {
        return cropNameEn;
    }

    public void setCropNameEn(String cropNameEn) {
        this.cropNameEn = cropNameEn;
    }

    public String getCropNameHi() {
        return cropNameHi;
    }

    public void setCropNameHi(String cropNameHi) {
        this.cropNameHi = cropNameHi;
    }

    public String getCropNameMr() {
        return cropNameMr;
    }

    public void setCropNameMr(String cropNameMr) {
        this.cropNameMr = cropNameMr;
    }

    public String getCropNameTe() {
        return cropNameTe;
    }

    public void setCropNameTe(String cropNameTe) {
        this.cropNameTe = cropNameTe;
    }

    @SerializedName("en")
    @Expose
    private String cropNameEn;
    @SerializedName("hi")
    @Expose
    private String cropNameHi;
    @SerializedName("mr")
    @Expose
    private String cropNameMr;
    @SerializedName("te")
    @Expose
    private String cropNameTe;


    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * minPrice and maxPrice are Strings, and Gson keeps a JSON number as its text, so 1500 and
     * "1500" both give "1500". Any numeric comparison needs parsing first, and a null or blank
     * value would make Integer.parseInt throw.
     */
    @SerializedName("minPrice")
    @Expose
    private String minPrice;
    @SerializedName("maxPrice")
    @Expose
    private String maxPrice;

    public String getCropImageUrl() {
        return cropImageUrl;
    }

    public void setCropImageUrl(String cropImageUrl) {
        this.cropImageUrl = cropImageUrl;
    }

    @SerializedName("imageUrl")
    @Expose
    private String cropImageUrl;

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getCropName() {
        return cropName;
    }

    @SerializedName("cropName")
    @Expose
    private String cropName;


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    private boolean isChecked = false;


}
