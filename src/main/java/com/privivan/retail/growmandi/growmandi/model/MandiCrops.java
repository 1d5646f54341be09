/*
 * Describes one crop entry as Gson reads it from JSON: its category, images, English names, a
 * mobile number and a record id, plus a checked flag for selection. Field names differ in case,
 * such as CategoryId beside cropId, but the JSON key comes from @SerializedName, so renaming a
 * field does not change what is read.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MandiCrops {
    public String getCategoryImage() {
        return CategoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        CategoryImage = categoryImage;
    }

    public String getCropImage() {
        return CropImage;
    }

    public void setCropImage(String cropImage) {
        CropImage = cropImage;
    }

    @SerializedName("CropImage")
    @Expose
    private String CropImage;
    @SerializedName("CategoryImage")
    @Expose
    private String CategoryImage;

    public String getEnCropName() {
        return EnCropName;
    }

    public void setEnCropName(String enCropName) {
        EnCropName = enCropName;
    }

    public String getEnCategoryName() {
        return EnCategoryName;
    }

    public void setEnCategoryName(String enCategoryName) {
        EnCategoryName = enCategoryName;
    }

    @SerializedName("EnCropName")
    @Expose
    private String EnCropName;
    @SerializedName("EnCategoryName")
    @Expose
    private String EnCategoryName;

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public Integer getCropId() {
        return cropId;
    }

    public void setCropId(Integer cropId) {
        this.cropId = cropId;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getFk_MobileNumber() {
        return Fk_MobileNumber;
    }

    public void setFk_MobileNumber(String fk_MobileNumber) {
        Fk_MobileNumber = fk_MobileNumber;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    private boolean isChecked = false;

    @SerializedName("CategoryId")
    @Expose
    private String CategoryId;
    /**
     * cropId is a boxed Integer and is null when absent. CategoryId and Id are Strings, so a JSON
     * number under those keys is kept as text, with 3 becoming "3".
     */
    @SerializedName("CropId")
    @Expose
    private Integer cropId;
    @SerializedName("CropName")
    @Expose
    private String cropName;
    @SerializedName("Fk_MobileNumber")
    @Expose
    private String Fk_MobileNumber;
    @SerializedName("Id")
    @Expose
    private String Id;
}
