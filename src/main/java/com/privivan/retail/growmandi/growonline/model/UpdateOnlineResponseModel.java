/*
 * Holds the server's reply after an online payment update. It carries the order id; the Rzp order
 * id, payment id, signature, status and payment message; a total price; and a general message.
 * Each is a string under the JSON key named in its SerializedName. Accessors store and return
 * values unchanged, and any key the reply omits leaves its field null.
 */
package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateOnlineResponseModel {

    @SerializedName("Order_Id")
    @Expose
    private String orderId;
    @SerializedName("Rzp_Order_Id")
    @Expose
    private String rzpOrderId;
    @SerializedName("Rzp_Payment_Id")
    @Expose
    private String rzpPaymentId;
    @SerializedName("Rzp_Signature")
    @Expose
    private String rzpSignature;
    @SerializedName("Rzp_Payment_Status")
    @Expose
    private String rzpPaymentStatus;
    /**
     * Gson matches keys exactly, so the mixed case of this key must match the server's reply or
     * the field stays null.
     */
    @SerializedName("Rzp_payment_message")
    @Expose
    private String rzpPaymentMessage;
    /**
     * The total comes as a string and must be parsed before any arithmetic.
     */
    @SerializedName("Totalprice")
    @Expose
    private String totalprice;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * The JSON key "Message" comes from this annotation, not from the field name; the field is
     * declared after its accessors, which Java allows.
     */
    @SerializedName("Message")
    @Expose
    private String Message;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRzpOrderId() {
        return rzpOrderId;
    }

    public void setRzpOrderId(String rzpOrderId) {
        this.rzpOrderId = rzpOrderId;
    }

    public String getRzpPaymentId() {
        return rzpPaymentId;
    }

    public void setRzpPaymentId(String rzpPaymentId) {
        this.rzpPaymentId = rzpPaymentId;
    }

    public String getRzpSignature() {
        return rzpSignature;
    }

    public void setRzpSignature(String rzpSignature) {
        this.rzpSignature = rzpSignature;
    }

    public String getRzpPaymentStatus() {
        return rzpPaymentStatus;
    }

    public void setRzpPaymentStatus(String rzpPaymentStatus) {
        this.rzpPaymentStatus = rzpPaymentStatus;
    }

    public String getRzpPaymentMessage() {
        return rzpPaymentMessage;
    }

    public void setRzpPaymentMessage(String rzpPaymentMessage) {
        this.rzpPaymentMessage = rzpPaymentMessage;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }



}
