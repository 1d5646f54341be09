/*
 * Holds one product's details as Gson reads them: ids and names for category, crop and variety,
 * quantity and unit, price, dates, location, images, quality data, terms and an active flag. The
 * fields are public and have getters but no setters, so values come from Gson or from direct field
 * writes. The int and boolean fields read as 0 or false when their key is absent, while the String
 * and Object fields read as null.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDetailsData implements Serializable {

    /**
     * Primitive int, so a missing productId reads as 0, the same as a real id of 0.
     */
    @SerializedName("productId")
    @Expose
    public int productId;

    @SerializedName("productStatus")
    @Expose
    public String productStatus;

    /**
     * Declared Object, so Gson stores a String, Double, Boolean, List, Map or null depending on
     * the JSON, and callers check the type before casting. cropSequence below works the same way.
     */
    @SerializedName("productDescription")
    @Expose
    public Object productDescription;

    @SerializedName("categoryId")
    @Expose
    public int categoryId;

    @SerializedName("categoryName")
    @Expose
    public String categoryName;

    @SerializedName("cropId")
    @Expose
    public int cropId;

    @SerializedName("cropName")
    @Expose
    public String cropName;

    @SerializedName("cropSequence")
    @Expose
    public Object cropSequence;

    @SerializedName("varietyId")
    @Expose
    public int varietyId;

    @SerializedName("varietyName")
    @Expose
    public String varietyName;

    @SerializedName("geoAddress")
    @Expose
    public String geoAddress;

    /**
     * Quantity is text while price is an int, so any total needs quantity parsed first, and a
     * fractional JSON price makes Gson fail to read the object.
     */
    @SerializedName("quantity")
    @Expose
    public String quantity;

    @SerializedName("quantityUnit")
    @Expose
    public String quantityUnit;

    @SerializedName("price")
    @Expose
    public int price;

    /**
     * Dates are kept as the raw strings sent, and this class parses no format.
     */
    @SerializedName("availabilityDate")
    @Expose
    public String availabilityDate;

    @SerializedName("cropEndDate")
    @Expose
    public String cropEndDate;

    @SerializedName("primaryImage")
    @Expose
    public String primaryImage;

    @SerializedName("state")
    @Expose
    public String state;

    @SerializedName("district")
    @Expose
    public String district;

    @SerializedName("taluka")
    @Expose
    public String taluka;

    /**
     * The field is named isActive and read through the getter isActive(). A missing key reads as
     * false.
     */
    @SerializedName("isActive")
    @Expose
    public boolean isActive;

    @SerializedName("secondaryImage")
    @Expose
    public String secondaryImage;

    @SerializedName("qualityDetail")
    @Expose
    public String qualityDetail;

    @SerializedName("qualityCertificate")
    @Expose
    public String qualityCertificate;

    /**
     * Read from the key tnC, spelled with that exact case.
     */
    @SerializedName("tnC")
    @Expose
    public String tnC;

    public int getProductId() {
        return productId;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public Object getProductDescription() {
        return productDescription;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCropId() {
        return cropId;
    }

    public String getCropName() {
        return cropName;
    }

    public Object getCropSequence() {
        return cropSequence;
    }

    public int getVarietyId() {
        return varietyId;
    }

    public String getVarietyName() {
        return varietyName;
    }

    public String getGeoAddress() {
        return geoAddress;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public int getPrice() {
        return price;
    }

    public String getAvailabilityDate() {
        return availabilityDate;
    }

    public String getCropEndDate() {
        return cropEndDate;
    }

    public String getPrimaryImage() {
        return primaryImage;
    }

    public String getState() {
        return state;
    }

    public String getDistrict() {
        return district;
    }

    public String getTaluka() {
        return taluka;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getSecondaryImage() {
        return secondaryImage;
    }

    public String getQualityDetail() {
        return qualityDetail;
    }

    public String getQualityCertificate() {
        return qualityCertificate;
    }

    public String getTnC() {
        return tnC;
    }
}
