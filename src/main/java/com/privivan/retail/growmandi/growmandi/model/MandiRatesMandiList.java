/*
 * Holds one crop's rate summary as Gson reads it: crop label, max and min rates, mandi count, an
 * image URL and a nested list of MandiRatesMandi_List read from the key mandiList. Instances
 * arrive as elements of the mandi_list in MandiRateMandiListCropwiseCropResponse.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MandiRatesMandiList{

    @SerializedName("crop")
    @Expose
    private String crop;

    /**
     * Rates and count are text, so a JSON number like 1800 is stored as "1800" and must be parsed
     * before any numeric comparison.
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

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * Keyed mandiList, not mandi_list as in the enclosing response, and null when absent.
     */
    @SerializedName("mandiList")
    @Expose
    private ArrayList<MandiRatesMandi_List> mandiList = null;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<MandiRatesMandi_List> getMandiList() {
        return mandiList;
    }

    public void setMandiList(ArrayList<MandiRatesMandi_List> mandiList) {
        this.mandiList = mandiList;
    }
}
