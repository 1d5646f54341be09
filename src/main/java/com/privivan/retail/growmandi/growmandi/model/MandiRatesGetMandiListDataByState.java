/*
 * Describes one crop row of a state mandi-rate list as Gson reads it: the crop label, its max and
 * min rates and mandi count as text, an imageName, and the crop name in four languages. The fields
 * are independent, and each getter returns exactly what Gson stored, which is null for any key
 * absent from the JSON.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MandiRatesGetMandiListDataByState{
    @SerializedName("crop")
    @Expose
    private String crop;
    /**
     * Max, min and mandiCount are Strings, so a JSON number such as 2450 arrives as the text
     * "2450", and callers parse it before comparing or summing.
     */
    @SerializedName("max")
    @Expose
    private String max;
    @SerializedName("min")
    @Expose
    private String min;
    @SerializedName("mandiCount")
    @Expose
    private String mandiCount;
    @SerializedName("imageName")
    @Expose
    private String imageName;

/**
 * The keys en, hi, mr and te are the ISO 639-1 codes for English, Hindi, Marathi and Telugu. Each
 * is read separately from crop, so any one of them may be null while crop is set.
 */
@SerializedName("en")
@Expose
private String cropEn;

    @SerializedName("hi")
    @Expose
    private String cropHi;

    @SerializedName("mr")
    @Expose
    private String cropMr;

    @SerializedName("te")
    @Expose
    private String cropTe;

    public String getCropEn() {
        return cropEn;
    }

    public void setCropEn(String cropEn) {
        this.cropEn = cropEn;
    }

    public String getCropHi() {
        return cropHi;
    }

    public void setCropHi(String cropHi) {
        this.cropHi = cropHi;
    }

    public String getCropMr() {
        return cropMr;
    }

    public void setCropMr(String cropMr) {
        this.cropMr = cropMr;
    }

    public String getCropTe() {
        return cropTe;
    }

    public void setCropTe(String cropTe) {
        this.cropTe = cropTe;
    }

    public String getCrop() {
        return crop;
    }
    public void setCrop(String crop) {
        this.crop = crop;
    }

    public String getMax() {
        return max;
    }
    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }
    public void setMin(String min) {
        this.min = min;
    }

    public String getMandiCount() {
        return mandiCount;
    }
    public void setMandiCount(String mandiCount) {
        this.mandiCount = mandiCount;
    }

    public String getImageName() {
        return imageName;
    }
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
