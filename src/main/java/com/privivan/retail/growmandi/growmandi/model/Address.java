/*
 * Carries one shipping address as exchanged with the server through Gson, plus a local selection
 * flag. Each @SerializedName must match the key the server sends exactly, including reciver_name
 * and tr_id. Unlike most models in this package, the class is not Serializable, so it cannot be
 * put through Java serialization as it stands.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address {

    /**
     * trId is an Integer wrapper, so it is null when the key is missing, and unboxing it into an
     * int would then throw NullPointerException.
     */
    @SerializedName("tr_id")
    @Expose
    private Integer trId;
    @SerializedName("retailer_id")
    @Expose
    private String retailerId;
    @SerializedName("retailer_mobile")
    @Expose
    private String retailerMobile;
    @SerializedName("reciver_name")
    @Expose
    private String reciverName;
    @SerializedName("ship_address")
    @Expose
    private String shipAddress;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("ship_mobile")
    @Expose
    private String shipMobile;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("landline_number")
    @Expose
    private String landlineNumber;
    @SerializedName("tr_date")
    @Expose
    private String trDate;
    /**
     * Both flags are Boolean wrappers that stay null when absent from the JSON, so test for null
     * before using them in a condition.
     */
    @SerializedName("IsPermanentAddress")
    @Expose
    private Boolean isPermanentAddress;
    @SerializedName("IsMandiUser")
    @Expose
    private Boolean isMandiUser;
    /**
     * getPermanentAddress/setPermanentAddress and the getIsPermanentAddress/setIsPermanentAddress
     * pair further down read and write the same field, as do the two mandi-user pairs, so a change
     * through either pair is seen by the other.
     */
    public Boolean getPermanentAddress() {
        return isPermanentAddress;
    }

    public void setPermanentAddress(Boolean permanentAddress) {
        isPermanentAddress = permanentAddress;
    }

    public Boolean getMandiUser() {
        return isMandiUser;
    }

    public void setMandiUser(Boolean mandiUser) {
        isMandiUser = mandiUser;
    }

    boolean isSeleceted;

    public boolean isSeleceted() {
        return isSeleceted;
    }

    public void setSeleceted(boolean seleceted) {
        isSeleceted = seleceted;
    }

    public Integer getTrId() {
        return trId;
    }

    public void setTrId(Integer trId) {
        this.trId = trId;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getRetailerMobile() {
        return retailerMobile;
    }

    public void setRetailerMobile(String retailerMobile) {
        this.retailerMobile = retailerMobile;
    }

    public String getReciverName() {
        return reciverName;
    }

    public void setReciverName(String reciverName) {
        this.reciverName = reciverName;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public void setShipAddress(String shipAddress) {
        this.shipAddress = shipAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getShipMobile() {
        return shipMobile;
    }

    public void setShipMobile(String shipMobile) {
        this.shipMobile = shipMobile;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getLandlineNumber() {
        return landlineNumber;
    }

    public void setLandlineNumber(String landlineNumber) {
        this.landlineNumber = landlineNumber;
    }

    public String getTrDate() {
        return trDate;
    }

    public void setTrDate(String trDate) {
        this.trDate = trDate;
    }

    public Boolean getIsPermanentAddress() {
        return isPermanentAddress;
    }

    public void setIsPermanentAddress(Boolean isPermanentAddress) {
        this.isPermanentAddress = isPermanentAddress;
    }

    public Boolean getIsMandiUser() {
        return isMandiUser;
    }

    public void setIsMandiUser(Boolean isMandiUser) {
        this.isMandiUser = isMandiUser;
    }
}
