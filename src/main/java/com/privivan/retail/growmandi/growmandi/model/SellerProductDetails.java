/*
 * Describes one product listing as exchanged through Gson: mobile number, category, crop and
 * variety names and ids, description, location text and region codes, quantity, price, dates,
 * image links, payment method, and flags for quality testing and logistics. Field types decide how
 * parsing behaves: trId and price are Integer, the two flags are Boolean, and everything else is
 * String. Any key missing from the JSON leaves its field null. JSON keys start with a capital
 * letter and are fixed by @SerializedName, so they, not the Java field names, define the wire
 * format.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SellerProductDetails implements Serializable {

    public String getSecondaryProductImage() {
        return secondaryProductImage;
    }

    public void setSecondaryProductImage(String secondaryProductImage) {
        this.secondaryProductImage = secondaryProductImage;
    }

    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * trId and price are Integer, so Gson accepts a whole JSON number. A fractional value such as
     * 12.5, or a number beyond the int range, makes parsing fail instead of rounding or
     * truncating.
     */
    @SerializedName("Tr_Id")
    @Expose
    private Integer trId;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("CropName")
    @Expose
    private String cropName;
    @SerializedName("ProductDescription")
    @Expose
    private String ProductDescription;
    @SerializedName("VarietyName")
    @Expose
    private String varietyName;
    @SerializedName("ProductAddress")
    @Expose
    private String productAddress;
    @SerializedName("GeoAddress")
    @Expose
    private String geoAddress;
    /**
     * quantity is a String while price is an Integer, so a price like 1500 arrives as a number but
     * a quantity like 20 stays text and must be parsed before any per-unit arithmetic.
     */
    @SerializedName("Quantity")
    @Expose
    private String quantity;
    @SerializedName("QuantityUnit")
    @Expose
    private String quantityUnit;
    @SerializedName("Price")
    @Expose
    private Integer price;

    /**
     * availabilityDate, like CropEndDate below, is an unparsed string; no date format is checked,
     * so comparisons must parse it first and cope with null.
     */
    @SerializedName("AvailabilityDate")
    @Expose
    private String availabilityDate;
    /**
     * The flags use the Boolean wrapper, so a missing key gives null. Unboxing
     * getIsQualityTestNeeded() or getIsLogisticNeeded() into a boolean then throws
     * NullPointerException, so test for null or compare with Boolean.TRUE.
     */
    @SerializedName("IsQualityTestNeeded")
    @Expose
    private Boolean isQualityTestNeeded;
    @SerializedName("ProductImageUrl")
    @Expose
    private String productImageUrl;
    /**
     * State, district and taluka codes are Strings, so they are kept exactly as received,
     * including any leading zeros, and compare as text rather than as numbers.
     */
    @SerializedName("StateCode")
    @Expose
    private String stateCode;
    @SerializedName("DistrictCode")
    @Expose
    private String districtCode;
    @SerializedName("TalukaCode")
    @Expose
    private String talukaCode;
    @SerializedName("PaymentMethod")
    @Expose
    private String paymentMethod;
    @SerializedName("IsLogisticNeeded")
    @Expose
    private Boolean isLogisticNeeded;
    @SerializedName("CropId")
    @Expose
    private String cropId;
    @SerializedName("VarietyId")
    @Expose
    private String varietyId;
    /**
     * CropEndDate and CategoryId have capitalized Java names; their JSON keys come from the
     * annotations. Their setters assign the field without this because the parameter names start
     * in lower case.
     */
    @SerializedName("CropEndDate")
    @Expose
    private String CropEndDate;
    @SerializedName("CategoryId")
    @Expose
    private String CategoryId;
    @SerializedName("SecondaryProductImage")
    @Expose
    private String secondaryProductImage;


    private String QualityDetail;
    private String QualityCertificate;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Integer getTrId() {
        return trId;
    }

    public void setTrId(Integer trId) {
        this.trId = trId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public String getVarietyName() {
        return varietyName;
    }

    public void setVarietyName(String varietyName) {
        this.varietyName = varietyName;
    }

    public String getProductAddress() {
        return productAddress;
    }

    public void setProductAddress(String productAddress) {
        this.productAddress = productAddress;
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

    /**
     * Returns the boxed price, which is null when the JSON had no Price key; auto-unboxing it into
     * an int at the call site throws NullPointerException.
     */
    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getAvailabilityDate() {
        return availabilityDate;
    }

    public void setAvailabilityDate(String availabilityDate) {
        this.availabilityDate = availabilityDate;
    }

    public Boolean getIsQualityTestNeeded() {
        return isQualityTestNeeded;
    }

    public void setIsQualityTestNeeded(Boolean isQualityTestNeeded) {
        this.isQualityTestNeeded = isQualityTestNeeded;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getTalukaCode() {
        return talukaCode;
    }

    public void setTalukaCode(String talukaCode) {
        this.talukaCode = talukaCode;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Boolean getIsLogisticNeeded() {
        return isLogisticNeeded;
    }

    public void setIsLogisticNeeded(Boolean isLogisticNeeded) {
        this.isLogisticNeeded = isLogisticNeeded;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getVarietyId() {
        return varietyId;
    }

    public void setVarietyId(String varietyId) {
        this.varietyId = varietyId;
    }

    public String getCropEndDate() {
        return CropEndDate;
    }

    public void setCropEndDate(String cropEndDate) {
        CropEndDate = cropEndDate;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getQualityDetail() {
        return QualityDetail;
    }

    public void setQualityDetail(String qualityDetail) {
        QualityDetail = qualityDetail;
    }

    public String getQualityCertificate() {
        return QualityCertificate;
    }

    public void setQualityCertificate(String qualityCertificate) {
        QualityCertificate = qualityCertificate;
    }
}
