/*
 * Describes one product listing as Gson reads it from JSON, mapping each capitalised JSON key such
 * as "Tr_Id" or "CropName" onto a field through @SerializedName. Every field but one is private
 * and reached through a getter, and most also have a setter. The class is Serializable, so a
 * listing can pass whole through Java serialization. Nothing is validated or converted on the way
 * in: dates, region codes and quantity stay as the strings the JSON held.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DashBoardProducts implements Serializable {

    /**
     * CropStatus and ProductDescription start with a capital letter, so their setters assign
     * without this: the lower-case parameter name differs in case and does not shadow the field.
     */
    @SerializedName("CropStatus")
    @Expose
    private String CropStatus;
    @SerializedName("ProductDescription")
    @Expose
    private String ProductDescription;
    /**
     * Ids and price are boxed Integer, so a key missing from the JSON, or sent as null, leaves
     * null, and code that unboxes them into int must check first. For example, {"Tr_Id": 7} gives
     * trId 7 and cropId null.
     */
    @SerializedName("Tr_Id")
    @Expose
    private Integer trId;
    @SerializedName("CropId")
    @Expose
    private Integer cropId;
    /**
     * type is public and has no getter or setter, so callers read and write the field directly; it
     * is still filled from the "type" key.
     */
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("VarietyId")
    @Expose
    private Integer varietyId;
    @SerializedName("CropName")
    @Expose
    private String cropName;
    @SerializedName("VarietyName")
    @Expose
    private String varietyName;
    @SerializedName("ProductAddress")
    @Expose
    private String productAddress;
    @SerializedName("GeoAddress")
    @Expose
    private String geoAddress;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("NetBankingId")
    @Expose
    private String netBankingId;
    /**
     * Quantity is a String while Price is an Integer. A JSON number under "Quantity" is still read
     * as its text, so 25 becomes "25", whereas a fractional value under "Price" such as 25.5 fails
     * to parse.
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
     * Dates are kept as raw strings with no parsing, so any format in the JSON is accepted, and
     * any comparison or display formatting has to be done by the caller.
     */
    @SerializedName("AvailabilityDate")
    @Expose
    private String availabilityDate;
    @SerializedName("PaymentMethod")
    @Expose
    private String paymentMethod;
    /**
     * Boxed Boolean flags are null when the key is absent. A test like if (getIsActive()) then
     * throws NullPointerException, while Boolean.TRUE.equals(getIsActive()) treats null as false.
     */
    @SerializedName("IsQualityTestNeeded")
    @Expose
    private Boolean isQualityTestNeeded;
    @SerializedName("IsLogisticNeeded")
    @Expose
    private Boolean isLogisticNeeded;
    @SerializedName("ProductImageUrl")
    @Expose
    private String productImageUrl;
    @SerializedName("Tr_Date")
    @Expose
    private String trDate;
    @SerializedName("StateCode")
    @Expose
    private String stateCode;
    @SerializedName("DistrictCode")
    @Expose
    private String districtCode;
    @SerializedName("TalukaCode")
    @Expose
    private String talukaCode;

    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    /**
     * QualityDetail, QualityCertificate and CropEndDate have getters but no setters, so outside
     * this class they are set only by deserialization, which writes fields directly.
     */
    @SerializedName("QualityDetail")
    @Expose
    private String qualityDetail;
    @SerializedName("QualityCertificate")
    @Expose
    private String qualityCertificate;
    @SerializedName("CropEndDate")
    @Expose
    private String cropEndDate;

    public String getCropStatus() {
        return CropStatus;
    }

    public void setCropStatus(String cropStatus) {
        CropStatus = cropStatus;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public Integer getTrId() {
        return trId;
    }

    public void setTrId(Integer trId) {
        this.trId = trId;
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

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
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

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getNetBankingId() {
        return netBankingId;
    }

    public void setNetBankingId(String netBankingId) {
        this.netBankingId = netBankingId;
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

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Gson maps JSON keys by field and annotation, not by accessor, so these get-is names have no
     * effect on which key is read.
     */
    public Boolean getIsQualityTestNeeded() {
        return isQualityTestNeeded;
    }

    public void setIsQualityTestNeeded(Boolean isQualityTestNeeded) {
        this.isQualityTestNeeded = isQualityTestNeeded;
    }

    public Boolean getIsLogisticNeeded() {
        return isLogisticNeeded;
    }

    public void setIsLogisticNeeded(Boolean isLogisticNeeded) {
        this.isLogisticNeeded = isLogisticNeeded;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getTrDate() {
        return trDate;
    }

    public void setTrDate(String trDate) {
        this.trDate = trDate;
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

    public String getQualityDetail() {
        return qualityDetail;
    }

    public String getQualityCertificate() {
        return qualityCertificate;
    }

    public String getCropEndDate() {
        return cropEndDate;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }
}
