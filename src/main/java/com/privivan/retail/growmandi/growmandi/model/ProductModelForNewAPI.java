/*
 * Holds one product record from a JSON format with camelCase keys, filled by Gson through the
 * @SerializedName bindings and passed around whole through Serializable. Compared with
 * ProductModel, the product, category, crop and variety ids are Integer rather than text, the
 * record carries state, district and taluka strings, and its images are split into primary and
 * secondary. Crop names come in four extra flat keys next to cropName, each read into its own
 * field. Each accessor only reads or writes one field with no conversion, so parsing quantities
 * and dates is left to callers.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any change to the field set changes the computed one and
 * breaks reading older serialized copies.
 */
public class ProductModelForNewAPI implements Serializable {
    /**
     * Boxed Integer ids: a missing key leaves null, and a fractional value such as 3.5 makes Gson
     * throw while parsing.
     */
    @SerializedName("productId")
    @Expose
    private Integer productId;

    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;

    @SerializedName("cropId")
    @Expose
    private Integer cropId;

    @SerializedName("varietyId")
    @Expose
    private Integer varietyId;

    /**
     * Integer price with the same parsing rules as the ids: null when absent, and an error on a
     * fractional number.
     */
    @SerializedName("price")
    @Expose
    private Integer price;

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    @SerializedName("productStatus")
    @Expose
    private String productStatus;

    @SerializedName("cropName")
    @Expose
    private String cropName;

    /**
     * The keys "en", "hi", "mr" and "te" sit at the same level as cropName in the JSON object, not
     * inside a nested one; each fills its own field and stays null when absent.
     */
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

    /**
     * Kept as text, so ordering records by it compares characters, and "10" sorts before "9"
     * unless callers parse it first.
     */
    @SerializedName("cropSequence")
    @Expose
    private String cropSequence;

    @SerializedName("varietyName")
    @Expose
    private String varietyName;

    @SerializedName("geoAddress")
    @Expose
    private String geoAddress;

    /**
     * Quantity is text, with its unit in quantityUnit; callers parse it before any arithmetic.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;

    @SerializedName("quantityUnit")
    @Expose
    private String quantityUnit;

    @SerializedName("availabilityDate")
    @Expose
    private String availabilityDate;

    @SerializedName("primaryImage")
    @Expose
    private String primaryImage;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("district")
    @Expose
    private String district;


    @SerializedName("taluka")
    @Expose
    private String taluka;

    @SerializedName("secondaryImage")
    @Expose
    private String secondaryImage;

    @SerializedName("qualityDetail")
    @Expose
    private String qualityDetail;

    /**
     * Boolean read through getActive and setActive; null means the key was absent, so
     * Boolean.TRUE.equals(getActive()) avoids an unboxing NullPointerException.
     */
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;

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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }



    /**
     * Returns null when the response had no "distance" key.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    @SerializedName("distance")
    @Expose
    private Double distance;


    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getCropId() {
        return cropId;
    }

    public void setCropId(Integer cropId) {
        this.cropId = cropId;
    }

    public Integer getVarietyId() {
        return varietyId;
    }

    public void setVarietyId(Integer varietyId) {
        this.varietyId = varietyId;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getCropSequence() {
        return cropSequence;
    }

    public void setCropSequence(String cropSequence) {
        this.cropSequence = cropSequence;
    }

    public String getVarietyName() {
        return varietyName;
    }

    public void setVarietyName(String varietyName) {
        this.varietyName = varietyName;
    }

    public String getGeoAddress() {
        return geoAddress;
    }

    public void setGeoAddress(String geoAddress) {
        this.geoAddress = geoAddress;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public String getAvailabilityDate() {
        return availabilityDate;
    }

    public void setAvailabilityDate(String availabilityDate) {
        this.availabilityDate = availabilityDate;
    }

    public String getPrimaryImage() {
        return primaryImage;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTaluka() {
        return taluka;
    }

    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public String getSecondaryImage() {
        return secondaryImage;
    }

    public void setSecondaryImage(String secondaryImage) {
        this.secondaryImage = secondaryImage;
    }

    public String getQualityDetail() {
        return qualityDetail;
    }

    public void setQualityDetail(String qualityDetail) {
        this.qualityDetail = qualityDetail;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

}
