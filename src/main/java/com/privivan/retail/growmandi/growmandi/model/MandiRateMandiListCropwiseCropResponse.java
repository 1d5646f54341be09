/*
 * Holds one crop entry of a mandi-rate response as Gson reads it: the crop and category ids, a
 * category label, a total crop count and a list of rate rows under the key mandi_list. Each row is
 * a MandiRatesMandiList, which holds its own list under mandiList, so the data nests two levels
 * deep and the two levels use differently spelled keys.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MandiRateMandiListCropwiseCropResponse {

    /**
     * Boxed Integer, so it is null when the key totalCrop is absent, and unboxing it then throws.
     */
    @SerializedName("totalCrop")
    @Expose
    private Integer totalCropCount;

    @SerializedName("categoryId")
    @Expose
    private String categoryId;

    @SerializedName("cropId")
    @Expose
    private String cropId;

    @SerializedName("cropCategory")
    @Expose
    private String cropCategory;

    /**
     * Stays null unless the response carries mandi_list, so callers check it before iterating.
     */
    @SerializedName("mandi_list")
    @Expose
    private ArrayList<MandiRatesMandiList> mandiList = null;

    public Integer getTotalCropCount() {
        return totalCropCount;
    }

    public void setTotalCropCount(Integer totalCropCount) {
        this.totalCropCount = totalCropCount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getCropCategory() {
        return cropCategory;
    }

    public void setCropCategory(String cropCategory) {
        this.cropCategory = cropCategory;
    }

    public ArrayList<MandiRatesMandiList> getMandiList() {
        return mandiList;
    }

    public void setMandiList(ArrayList<MandiRatesMandiList> mandiList) {
        this.mandiList = mandiList;
    }
}
