/*
 * Holds one shipping address record as Gson reads it from JSON, using the snake_case keys in each
 * SerializedName, plus a local selection flag. It implements Serializable, so it can be put whole
 * into an Intent or Bundle as a Serializable extra. Every field is read and written through plain
 * getters and setters with no checks, so a missing key simply leaves its field null.
 */
package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressModel implements Serializable {

    /**
     * Integer rather than int, so a missing or null tr_id stays null instead of becoming 0.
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
    /**
     * Gson matches keys exactly, so this SerializedName spelling has to match the server's key,
     * whatever the Java field is called.
     */
    @SerializedName("reciver_name")
    @Expose
    private String reciverName;
    @SerializedName("ship_address")
    @Expose
    private String shipAddress;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * The pincode and phone numbers are strings, so leading zeros are kept and no numeric checks
     * apply.
     */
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
    /**
     * Typed as Object, so Gson fills it with whatever JSON type arrives (a String, a Double or a
     * map), and callers must check the type before using it.
     */
    @SerializedName("tr_date")
    @Expose
    private Object trDate;
    /**
     * Has no SerializedName or Expose, so a Gson instance that excludes fields without Expose
     * never reads or writes it; it starts false and is only changed through setSeleceted.
     */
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

    public Object getTrDate() {
        return trDate;
    }

    public void setTrDate(Object trDate) {
        this.trDate = trDate;
    }

}
