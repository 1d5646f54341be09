/*
 * Holds the fields Gson reads from a payment-related JSON reply: an id from "OrderId", a second id
 * from "RazorPayOrderId", the "DAP" and "UPI" values, a message, and crop and category details.
 * Each value lands in the field named by its @SerializedName. Unlike several sibling models, the
 * class is not Serializable, so it cannot go through Java serialization as is.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitialPaymentResponseModel {
    public String getRazorPayOrderId() {
        return RazorPayOrderId;
    }

    public void setRazorPayOrderId(String razorPayOrderId) {
        RazorPayOrderId = razorPayOrderId;
    }

    @SerializedName("RazorPayOrderId")
    @Expose
    private String RazorPayOrderId;

    @SerializedName("DAP")
    @Expose
    private String dAP;



    public String getDAP() {
        return dAP;
    }

    public void setDAP(String dAP) {
        this.dAP = dAP;
    }

    public Integer getUPI() {
        return uPI;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @SerializedName("OrderId")
    @Expose
    private String OrderId;

    public void setUPI(Integer uPI) {
        this.uPI = uPI;
    }

    /**
     * UPI is the only numeric field, a boxed Integer that is null when absent. A fractional number
     * or non-numeric text under "UPI" makes the parse fail.
     */
    @SerializedName("UPI")
    @Expose
    private Integer uPI;

    @SerializedName("Message")
    @Expose
    private String Message;


    /**
     * CropId and CategoryId are Strings here, though MandiCrops and MandiCategory type CropId as
     * Integer. Gson reads a JSON number into a String as its text, so 12 becomes "12".
     */
    @SerializedName("CropId")
    @Expose
    private String CropId;
    @SerializedName("CropName")
    @Expose
    private String CropName;
    @SerializedName("CategoryName")
    @Expose
    private String CategoryName;
    @SerializedName("CategoryId")
    @Expose
    private String CategoryId;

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

    @SerializedName("CategoryImage")
    @Expose
    private String CategoryImage;




}
