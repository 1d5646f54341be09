/*
 * Holds one crop for product listing as bound by Gson. The crop's name is under cropName, with
 * separate language names read from the keys en, hi, mr and te, plus an image URL and a local
 * isChecked selection flag.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CropListModelProductListing implements Serializable {
    /**
     * cropId is an Integer, so it is null when the key is missing. Compare it with equals rather
     * than ==, since == on Integer objects compares identity and autoboxing caches only values
     * from -128 to 127.
     */
    @SerializedName("cropId")
    @Expose
    private Integer cropId;
    @SerializedName("cropName")
    @Expose
    private String cropName;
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
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * isChecked carries no Gson annotation and starts false for each new instance, so selection
     * state is set in code after parsing.
     */
    private boolean isChecked=false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public Integer getCropId() {
        return cropId;
    }

    public void setCropId(Integer cropId) {
        this.cropId = cropId;
    }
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


}
