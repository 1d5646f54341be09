/*
 * Holds one product listing as Gson reads it from JSON, and because it is Serializable the whole
 * object can also be passed around in serialized form. Most fields carry @SerializedName, which
 * binds a JSON key to the field, so renaming a Java field does not affect parsing but changing a
 * key string does. A few fields have no annotations and hold state set by callers: the selection
 * flag and the current, selected and total quantities. Among the JSON-bound fields, only the id,
 * price, the two need flags, distance and service tax are not strings, so callers parse
 * quantities, dates and coordinates themselves.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * one, and copies serialized before the change fail to read back.
 */
public class ProductModel implements Serializable {

    /**
     * Boxed Integer, so an absent "Tr_Id" leaves null, and unboxing that into an int throws
     * NullPointerException.
     */
    @SerializedName("Tr_Id")
    @Expose
    private Integer trId;

    /**
     * Crop and variety ids are kept as text here, while ProductModelForNewAPI reads its cropId and
     * varietyId as Integer, so values need conversion to move between the two classes.
     */
    @SerializedName("CropId")
    @Expose
    private String cropId;

    @SerializedName("VarietyId")
    @Expose
    private String varietyId;

    /**
     * The capitalised identifier is only the Java name; the binding comes from the annotation
     * string, and getCropStatus and setCropStatus reach this field.
     */
    @SerializedName("CropStatus")
    @Expose
    private String CropStatus;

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


    @SerializedName("QualityDetail")
    @Expose
    private String QualityDetail;

    public String getQualityDetail() {
        return QualityDetail;
    }

    public void setQualityDetail(String qualityDetail) {
        QualityDetail = qualityDetail;
    }

    @SerializedName("QuantityUnit")
    @Expose
    private String quantityUnit;

    /**
     * Integer price: Gson throws while parsing if the JSON sends a fractional number such as 12.5
     * for this key.
     */
    @SerializedName("Price")
    @Expose
    private Integer price;

    @SerializedName("AvailabilityDate")
    @Expose
    private String availabilityDate;


    @SerializedName("PaymentMethod")
    @Expose
    private String paymentMethod;

    /**
     * Two accessor pairs read and write this one field, getQualityTestNeeded/setQualityTestNeeded
     * and getIsQualityTestNeeded/setIsQualityTestNeeded; a write through either pair is seen by
     * both, and null means the key was absent.
     */
    @SerializedName("IsQualityTestNeeded")
    @Expose
    private Boolean isQualityTestNeeded;

    /**
     * Like the quality-test flag, this field is reached by both
     * getLogisticNeeded/setLogisticNeeded and getIsLogisticNeeded/setIsLogisticNeeded.
     */
    @SerializedName("IsLogisticNeeded")
    @Expose
    private Boolean isLogisticNeeded;

    @SerializedName("ProductImageUrl")
    @Expose
    private String productImageUrl;

    @SerializedName("QualityCertificate")
    @Expose
    private String QualityCertificate;

    /**
     * Quantity arrives as text, with its unit held separately in quantityUnit, so any comparison
     * or arithmetic needs parsing first.
     */
    @SerializedName("Quantity")
    @Expose
    private String quantity;

    @SerializedName("ProductDescription")
    @Expose
    private String ProductDescription;


    @SerializedName("Tr_Date")
    @Expose
    private String trDate;

    @SerializedName("StateCode")
    @Expose
    private String stateCode;

    @SerializedName("DistrictCode")
    @Expose
    private String districtCode;

    /**
     * The JSON key "lag" fills latitude and "long" fills longitude; both stay strings and must be
     * parsed before numeric use.
     */
    @SerializedName("lag")
    @Expose
    private String latitude;

    @SerializedName("long")
    @Expose
    private String longitude;

    @SerializedName("TalukaCode")
    @Expose
    private String talukaCode;

    public String getCurrentQuanity() {
        return currentQuanity;
    }

    public void setCurrentQuanity(String currentQuanity) {
        this.currentQuanity = currentQuanity;
    }

    private String currentQuanity;

    public String getSelectedquantity() {
        return selectedquantity;
    }

    public void setSelectedquantity(String selectedquantity) {
        this.selectedquantity = selectedquantity;
    }

    /**
     * Handled the same way as currentQuanity: set by callers through its setter rather than bound
     * to a named JSON key.
     */
    private String selectedquantity;

    /**
     * Boxed Double, null when the response leaves out "distance".
     */
    @SerializedName("distance")
    @Expose
    private Double distance;


    @SerializedName("FilterCategoryName")
    @Expose
    private String FilterCategoryName;


    public String getFilterCategoryName() {
        return FilterCategoryName;
    }

    public void setFilterCategoryName(String filterCategoryName) {
        FilterCategoryName = filterCategoryName;
    }

    /**
     * Reads the same field as getIsQualityTestNeeded, so the two getters always agree.
     */
    public Boolean getQualityTestNeeded() {
        return isQualityTestNeeded;
    }

    public void setQualityTestNeeded(Boolean qualityTestNeeded) {
        isQualityTestNeeded = qualityTestNeeded;
    }

    public Boolean getLogisticNeeded() {
        return isLogisticNeeded;
    }

    public void setLogisticNeeded(Boolean logisticNeeded) {
        isLogisticNeeded = logisticNeeded;
    }



    /**
     * Not annotated and, unlike quantity, not filled from a named key; its value comes from
     * setTotalQuantity.
     */
    private String totalQuantity;

    @SerializedName("CropEndDate")
    @Expose
    private String CropEndDate;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Primitive float, so a missing "ServiceTax" reads as 0.0, which cannot be told apart from an
     * explicit zero.
     */
    @SerializedName("ServiceTax")
    @Expose
    private float serviceTax;

    @SerializedName("CategoryName")
    @Expose
    private String categoryName;

    @SerializedName("SecondaryProductImage")
    @Expose
    private String SecondaryProductImage;

    public float getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(float serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getSecondaryProductImage() {
        return SecondaryProductImage;
    }

    public void setSecondaryProductImage(String secondaryProductImage) {
        SecondaryProductImage = secondaryProductImage;
    }

    public String getTermsandCondition() {
        return TermsandCondition;
    }

    public void setTermsandCondition(String termsandCondition) {
        TermsandCondition = termsandCondition;
    }

    @SerializedName("TermsandCondition")
    @Expose
    private String TermsandCondition;


    public String getQualityCertificate() {
        return QualityCertificate;
    }

    public void setQualityCertificate(String qualityCertificate) {
        QualityCertificate = qualityCertificate;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    /**
     * Public and unannotated selection state kept on the model itself. Gson uses the implicit
     * no-arg constructor, so this initializer runs and every new instance, parsed or built in
     * code, starts with false.
     */
    public boolean isSelected=false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCropStatus() {
        return CropStatus;
    }

    public void setCropStatus(String cropStatus) {
        CropStatus = cropStatus;
    }

    public String getCropImage() {
        return CropImage;
    }

    public void setCropImage(String cropImage) {
        CropImage = cropImage;
    }

    /**
     * Image reference kept as text, like productImageUrl and SecondaryProductImage.
     */
    @SerializedName("CropImage")
    @Expose
    private String CropImage;
    public Integer getTrId() {
        return trId;
    }

    public void setTrId(Integer trId) {
        this.trId = trId;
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

    /**
     * Returns null until setTotalQuantity has been called, because parsing never fills this field
     * from a named key.
     */
    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getCropEndDate() {
        return CropEndDate;
    }

    public void setCropEndDate(String cropEndDate) {
        CropEndDate = cropEndDate;
    }

    /**
     * May return null; callers that unbox it to a double need a check first.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Stores the text as given, with no check that it parses as a number.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
