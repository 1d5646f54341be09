/*
 * Represents one buyer request against a product. It mixes fields that Gson binds from server JSON
 * with fields that carry no annotations and are filled in code. Annotated fields map to the
 * camelCase keys in their @SerializedName. The unannotated ones (buyerNumber, buyerStatus,
 * buyerValidatyDate, alreadyExist, notFound and the four seller fields) are skipped by a Gson
 * configured to require @Expose; otherwise they map by their Java field names. reqID, productID,
 * reqPrice and reqQty are Integer wrappers and may be null, while seller price and quantity are
 * Strings.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuyerRequestProduct implements Serializable {

    /**
     * These fields are package-private rather than private, so other classes in this package can
     * read or set them directly without going through the setters.
     */
    @SerializedName("reqID")
    @Expose
    Integer reqID;

    @SerializedName("applicationType")
    @Expose
    String applicationType;

    @SerializedName("productID")
    @Expose
    Integer productID;

    @SerializedName("buyerName")
    @Expose
    String buyerName;

    /**
     * buyerNumber, buyerStatus and buyerValidatyDate sit apart from the JSON-bound buyerName and
     * status. Their accessors are at the end of the class, and nothing here links buyerStatus to
     * the annotated status field.
     */
    String buyerNumber;
    String buyerStatus;
    String buyerValidatyDate;

    @SerializedName("status")
    @Expose
    String status;

    @SerializedName("approvedByEmail")
    @Expose
    String approvedByEmail;

    @SerializedName("rejectionReason")
    @Expose
    String rejectionReason;

    @SerializedName("buyerID")
    @Expose
    String buyerID;

    @SerializedName("active")
    @Expose
    String active;

    /**
     * reqPrice and reqQty are whole-number Integers. A JSON value with a fractional part, such as
     * 12.5, makes Gson throw during parsing, and an absent key leaves them null.
     */
    @SerializedName("reqPrice")
    @Expose
    Integer reqPrice;

    @SerializedName("reqQty")
    @Expose
    Integer reqQty;

    @SerializedName("unit")
    @Expose
    String unit;

    @SerializedName("tnC")
    @Expose
    String tnC;

    /**
     * The dates arrive as strings. validTillDate and approvedDate each have a str-prefixed twin
     * bound to its own key, and the class keeps both as sent without deriving one from the other.
     */
    @SerializedName("createdDate")
    @Expose
    String createdDate;

    @SerializedName("validTillDate")
    @Expose
    String validTillDate;

    @SerializedName("strValidTillDate")
    @Expose
    String strValidTillDate;

    @SerializedName("approvedDate")
    @Expose
    String approvedDate;

    @SerializedName("strApprovedDate")
    @Expose
    String strApprovedDate;

    @SerializedName("lastUpdateDate")
    @Expose
    String lastUpdateDate;

    /**
     * alreadyExist and notFound are public and unannotated, so code can set them directly as well
     * as through their setters.
     */
    public String alreadyExist;
    public String notFound;
    /**
     * The four seller values are all Strings, unlike the Integer reqPrice and reqQty, so comparing
     * a seller price with a requested price needs a parse first, and Integer.parseInt throws on an
     * empty or null string.
     */
    String sellerName, sellerPrice, sellerQuantity, sellerUnit;

    public Integer getReqID() {
        return reqID;
    }

    public void setReqID(Integer reqID) {
        this.reqID = reqID;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public Integer getProductID() {
        return productID;
    }

    public void setProductID(Integer productID) {
        this.productID = productID;
    }

    public Integer getReqPrice() {
        return reqPrice;
    }

    public void setReqPrice(Integer reqPrice) {
        this.reqPrice = reqPrice;
    }

    public Integer getReqQty() {
        return reqQty;
    }

    public void setReqQty(Integer reqQty) {
        this.reqQty = reqQty;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTnC() {
        return tnC;
    }

    public void setTnC(String tnC) {
        this.tnC = tnC;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getValidTillDate() {
        return validTillDate;
    }

    public void setValidTillDate(String validTillDate) {
        this.validTillDate = validTillDate;
    }

    public String getStrValidTillDate() {
        return strValidTillDate;
    }

    public void setStrValidTillDate(String strValidTillDate) {
        this.strValidTillDate = strValidTillDate;
    }

    public String getBuyerID() {
        return buyerID;
    }

    public void setBuyerID(String buyerID) {
        this.buyerID = buyerID;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
    }

    public String getStrApprovedDate() {
        return strApprovedDate;
    }

    public void setStrApprovedDate(String strApprovedDate) {
        this.strApprovedDate = strApprovedDate;
    }

    public String getApprovedByEmail() {
        return approvedByEmail;
    }

    public void setApprovedByEmail(String approvedByEmail) {
        this.approvedByEmail = approvedByEmail;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public void setRejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getAlreadyExist() {
        return alreadyExist;
    }

    public void setAlreadyExist(String alreadyExist) {
        this.alreadyExist = alreadyExist;
    }

    public String getNotFound() {
        return notFound;
    }

    public void setNotFound(String notFound) {
        this.notFound = notFound;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerPrice() {
        return sellerPrice;
    }

    public void setSellerPrice(String sellerPrice) {
        this.sellerPrice = sellerPrice;
    }

    public String getSellerQuantity() {
        return sellerQuantity;
    }

    public void setSellerQuantity(String sellerQuantity) {
        this.sellerQuantity = sellerQuantity;
    }

    public String getSellerUnit() {
        return sellerUnit;
    }

    public void setSellerUnit(String sellerUnit) {
        this.sellerUnit = sellerUnit;
    }

    public String getBuyerStatus() {
        return buyerStatus;
    }

    public void setBuyerStatus(String buyerStatus) {
        this.buyerStatus = buyerStatus;
    }

    public String getBuyerNumber() {
        return buyerNumber;
    }

    public void setBuyerNumber(String buyerNumber) {
        this.buyerNumber = buyerNumber;
    }

    public String getBuyerValidatyDate() {
        return buyerValidatyDate;
    }

    public void setBuyerValidatyDate(String buyerValidatyDate) {
        this.buyerValidatyDate = buyerValidatyDate;
    }
}
