/*
 * Holds one product (SKU) entry as Gson reads it from a "Products" array. Price, stock, GST,
 * booking limits, state and status are kept as strings, and the id and SAP order flag as Integer.
 * Four more fields use lowercase keys: retailer id, retailer mobile, payment mode and qty. Each
 * has its own getter and setter. Because it is Serializable, a whole item can be passed as an
 * Intent or Bundle extra.
 */
package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeedItems implements Serializable {
    /**
     * Integer keeps a missing SkuId as null rather than 0.
     */
    @SerializedName("SkuId")
    @Expose
    private Integer skuId;
    @SerializedName("SkuName")
    @Expose
    private String skuName;
    @SerializedName("ItemCode")
    @Expose
    private String itemCode;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Price, current quantity and GST percent are strings, and nothing here converts them, so each
     * must be parsed before it is used in a calculation.
     */
    @SerializedName("Price")
    @Expose
    private String price;
    @SerializedName("CurrentQuantity")
    @Expose
    private String currentQuantity;
    @SerializedName("SkuCreatedDate")
    @Expose
    private String skuCreatedDate;
    /**
     * Gson uses the key "GSTPercent" from this annotation whatever the field is named; the
     * accessors are getGSTPercent and setGSTPercent.
     */
    @SerializedName("GSTPercent")
    @Expose
    private String gSTPercent;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    /**
     * The minimum and maximum booking quantities are strings, and this class checks neither that
     * min is no more than max nor that qty falls between them.
     */
    @SerializedName("MinQuantittyToBook")
    @Expose
    private String minQuantittyToBook;
    @SerializedName("MaxQuantittyToBook")
    @Expose
    private String maxQuantittyToBook;
    @SerializedName("PrdCompanyName")
    @Expose
    private String prdCompanyName;
    /**
     * Integer, so a missing AllowSAPOrder is null and unboxing it to int throws a
     * NullPointerException.
     */
    @SerializedName("AllowSAPOrder")
    @Expose
    private Integer allowSAPOrder;
    @SerializedName("PrdState")
    @Expose
    private String prdState;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * These three fields are package-private, unlike the private product fields, so other classes
     * in the model package can read and set them directly.
     */
    @SerializedName("retailer_id")
    @Expose
    String retailer_id;
    @SerializedName("retailer_mobile")
    @Expose
    String retailer_mobile;
    @SerializedName("payment_mode")
    @Expose
    String payment_mode;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     * Declared after its accessors, which Java allows; like the booking limits it is a string, and
     * nothing here bounds it.
     */
    @SerializedName("qty")
    @Expose
    String qty;

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getRetailer_id() {
        return retailer_id;
    }

    public void setRetailer_id(String retailer_id) {
        this.retailer_id = retailer_id;
    }

    public String getRetailer_mobile() {
        return retailer_mobile;
    }

    public void setRetailer_mobile(String retailer_mobile) {
        this.retailer_mobile = retailer_mobile;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrentQuantity() {
        return currentQuantity;
    }

    public void setCurrentQuantity(String currentQuantity) {
        this.currentQuantity = currentQuantity;
    }

    public String getSkuCreatedDate() {
        return skuCreatedDate;
    }

    public void setSkuCreatedDate(String skuCreatedDate) {
        this.skuCreatedDate = skuCreatedDate;
    }

    public String getGSTPercent() {
        return gSTPercent;
    }

    public void setGSTPercent(String gSTPercent) {
        this.gSTPercent = gSTPercent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMinQuantittyToBook() {
        return minQuantittyToBook;
    }

    public void setMinQuantittyToBook(String minQuantittyToBook) {
        this.minQuantittyToBook = minQuantittyToBook;
    }

    public String getMaxQuantittyToBook() {
        return maxQuantittyToBook;
    }

    public void setMaxQuantittyToBook(String maxQuantittyToBook) {
        this.maxQuantittyToBook = maxQuantittyToBook;
    }

    public String getPrdCompanyName() {
        return prdCompanyName;
    }

    public void setPrdCompanyName(String prdCompanyName) {
        this.prdCompanyName = prdCompanyName;
    }

    public Integer getAllowSAPOrder() {
        return allowSAPOrder;
    }

    public void setAllowSAPOrder(Integer allowSAPOrder) {
        this.allowSAPOrder = allowSAPOrder;
    }

    public String getPrdState() {
        return prdState;
    }

    public void setPrdState(String prdState) {
        this.prdState = prdState;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
