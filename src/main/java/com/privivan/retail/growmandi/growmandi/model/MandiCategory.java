/*
 * Pairs a category with one crop, as Gson reads them from JSON.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MandiCategory {

    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("CategoryId")
    @Expose
    private String categoryId;
    @SerializedName("CropId")
    @Expose
    private Integer cropId;
    /**
     * cropName is typed Object, so Gson keeps whatever JSON type arrives. A string stays a String,
     * a number such as 5 becomes the Double 5.0, an object becomes a map, and null stays null.
     * Callers must check the type before casting.
     */
    @SerializedName("CropName")
    @Expose
    private Object cropName;

    public Integer getCropId() {
        return cropId;
    }

    public void setCropId(Integer cropId) {
        this.cropId = cropId;
    }

    public Object getCropName() {
        return cropName;
    }

    public void setCropName(Object cropName) {
        this.cropName = cropName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

}
