/*
 * Holds one category entry, bound by Gson to the capitalised keys in each @SerializedName,
 * together with a local isChecked flag for selection. It carries both CategoryName and
 * EnCategoryName, read from separate keys, plus the crop it belongs to through CropId and
 * CropName.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryModelList implements Serializable {

    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("Fk_MobileNumber")
    @Expose
    private String Fk_MobileNumber;
    /**
     * From CropId on, the fields are package-private, so classes in this package can access them
     * without the getters.
     */
    @SerializedName("CropId")
    @Expose
    String CropId;
    @SerializedName("CropName")
    @Expose
    String CropName;
    @SerializedName("CategoryName")
    @Expose
    String CategoryName;
    @SerializedName("EnCategoryName")
    @Expose
    String EnCategoryName;
    @SerializedName("CategoryId")
    @Expose
    String CategoryId;
    @SerializedName("CategoryImage")
    @Expose
    String CategoryImage;

    public String getEnCategoryName() {
        return EnCategoryName;
    }

    public void setEnCategoryName(String enCategoryName) {
        EnCategoryName = enCategoryName;
    }

    private boolean isChecked=false;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getFk_MobileNumber() {
        return Fk_MobileNumber;
    }

    public void setFk_MobileNumber(String Fk_MobileNumber) {
        this.Fk_MobileNumber = Fk_MobileNumber;
    }

    public String getCropId() {
        return CropId;
    }

    public void setCropId(String cropId) {
        CropId = cropId;
    }

    public String getCropName() {
        return CropName;
    }

    public void setCropName(String cropName) {
        CropName = cropName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryImage() {
        return CategoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        CategoryImage = categoryImage;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
