/*
 * Describes one mandi order in an order-history response, filled by Gson from keys written in
 * several styles, such as Logistics_Cost, TermsAndCondition, reciver_name and city. It groups
 * charges and terms, seller location and product image, and the order itself with its buyer,
 * shipping and crop details. The fields are declared in three blocks between the accessors, which
 * does not change how Gson maps them. Every accessor is a plain get or set, so each value is
 * exactly what the JSON held, or null or 0 when its key is missing.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderHistoryGrowMandiModel {


    /**
     * Cost, charges and taxes are kept as text, so any arithmetic needs parsing first, and a
     * missing key leaves null.
     */
    @SerializedName("Logistics_Cost")
    @Expose
    private String Logistics_Cost;

    @SerializedName("Other_Charges")
    @Expose
    private String Other_Charges;

    @SerializedName("Taxes")
    @Expose
    private String Taxes;

    /**
     * Read from TermsAndCondition, matched case-sensitively like every key here.
     */
    @SerializedName("TermsAndCondition")
    @Expose
    private String TermsAndCondition;

    public String getLogistics_Cost() {
        return Logistics_Cost;
    }

    public void setLogistics_Cost(String logistics_Cost) {
        Logistics_Cost = logistics_Cost;
    }

    public String getOther_Charges() {
        return Other_Charges;
    }

    public void setOther_Charges(String other_Charges) {
        Other_Charges = other_Charges;
    }

    public String getTaxes() {
        return Taxes;
    }

    public void setTaxes(String taxes) {
        Taxes = taxes;
    }

    public String getTermsAndCondition() {
        return TermsAndCondition;
    }

    public void setTermsAndCondition(String termsAndCondition) {
        TermsAndCondition = termsAndCondition;
    }

    /**
     * These seller location fields sit beside separate shipping fields below. The two addresses
     * come from different keys, and this class never combines them.
     */
    @SerializedName("QuantityUnit")
    @Expose
    private String QuantityUnit;

    @SerializedName("SellerName")
    @Expose
    private String SellerName;

    @SerializedName("SellerState")
    @Expose
    private String SellerState;

    @SerializedName("SellerDistrict")
    @Expose
    private String SellerDistrict;

    /**
     * The JSON key is SelletTaluka, and the getter and setter use the same spelling. Changing the
     * key breaks the mapping, and changing the accessor names breaks callers.
     */
    @SerializedName("SelletTaluka")
    @Expose
    private String SelletTaluka;

    @SerializedName("SellerVillage")
    @Expose
    private String SellerVillage;

    /**
     * Kept as text, as is pincode below, so no numeric conversion touches it.
     */
    @SerializedName("SellerPinCode")
    @Expose
    private String SellerPinCode;

    @SerializedName("ProductImageUrl")
    @Expose
    private String ProductImageUrl;

    public String getQuantityUnit() {
        return QuantityUnit;
    }

    public void setQuantityUnit(String quantityUnit) {
        QuantityUnit = quantityUnit;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    public String getSellerState() {
        return SellerState;
    }

    public void setSellerState(String sellerState) {
        SellerState = sellerState;
    }

    public String getSellerDistrict() {
        return SellerDistrict;
    }

    public void setSellerDistrict(String sellerDistrict) {
        SellerDistrict = sellerDistrict;
    }

    public String getSelletTaluka() {
        return SelletTaluka;
    }

    public void setSelletTaluka(String selletTaluka) {
        SelletTaluka = selletTaluka;
    }

    public String getSellerVillage() {
        return SellerVillage;
    }

    public void setSellerVillage(String sellerVillage) {
        SellerVillage = sellerVillage;
    }

    public String getSellerPinCode() {
        return SellerPinCode;
    }

    public void setSellerPinCode(String sellerPinCode) {
        SellerPinCode = sellerPinCode;
    }

    public String getProductImageUrl() {
        return ProductImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        ProductImageUrl = productImageUrl;
    }

    /**
     * The money fields mix types: TotalAmount, TotalPrice and SelectedProductPrice are Strings,
     * ServiceTax is a float and Price is a boxed Integer. Combining them means parsing the strings
     * and null-checking Price.
     */
    @SerializedName("TotalAmount")
    @Expose
    private String totalAmount;

    /**
     * Primitive float, so an absent ServiceTax reads as 0.0.
     */
    @SerializedName("ServiceTax")
    @Expose
    private float serviceTax;


    /**
     * Read from Order_Id as text, so a JSON number there arrives as its digits.
     */
    @SerializedName("Order_Id")
    @Expose
    private String orderId;

    @SerializedName("Buyer_Mobile")
    @Expose
    private String buyerMobile;

    /**
     * Read from TotalPrice, a separate key from TotalAmount, and this class does not relate the
     * two.
     */
    @SerializedName("TotalPrice")
    @Expose
    private String totalPrice;

    @SerializedName("Payment_Mode")
    @Expose
    private String paymentMode;

    @SerializedName("OrderDate")
    @Expose
    private String orderDate;

    @SerializedName("Shipping_Address_Id")
    @Expose
    private String shippingAddressId;

    @SerializedName("Order_Status")
    @Expose
    private String orderStatus;

    /**
     * Kept separately from SelectedQuantity, and nothing here derives one from the other.
     */
    @SerializedName("SelectedTotalQty")
    @Expose
    private String selectedTotalQty;

    /**
     * Declared Object, so Gson picks the runtime type from the JSON: a String, a Double for a
     * number, a Boolean, a List, a Map, or null. Callers check the type before casting.
     */
    @SerializedName("Buyer_Name")
    @Expose
    private Object buyerName;

    /**
     * Kept as one String, which this class neither splits nor validates.
     */
    @SerializedName("GeoCoordinates")
    @Expose
    private String geoCoordinates;

    /**
     * The receiver name, ship_address, city, pincode and ship_mobile form the delivery details,
     * read from snake_case or lower-case keys unlike the PascalCase keys elsewhere.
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

    @SerializedName("pincode")
    @Expose
    private String pincode;

    /**
     * Separate from Buyer_Mobile, so the two numbers may differ.
     */
    @SerializedName("ship_mobile")
    @Expose
    private String shipMobile;

    /**
     * Boxed Integer, null when Product_Id is absent, and unboxing it then throws.
     */
    @SerializedName("Product_Id")
    @Expose
    private Integer productId;

    /**
     * TotalQuantity, SelectedQuantity and SelectedTotalQty are Strings, so any quantity comparison
     * needs parsing.
     */
    @SerializedName("TotalQuantity")
    @Expose
    private String totalQuantity;

    /**
     * Boxed Integer, so a fractional JSON value makes Gson fail rather than round, and a missing
     * one is null.
     */
    @SerializedName("Price")
    @Expose
    private Integer price;

    @SerializedName("SelectedQuantity")
    @Expose
    private String selectedQuantity;

    @SerializedName("SelectedProductPrice")
    @Expose
    private String selectedProductPrice;

    /**
     * Plain names, not ids: this model carries no crop or variety id.
     */
    @SerializedName("CropName")
    @Expose
    private String cropName;

    @SerializedName("VarietyName")
    @Expose
    private String varietyName;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Returns 0.0 rather than null when the key was missing.
     */
    public float getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(float serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public void setBuyerMobile(String buyerMobile) {
        this.buyerMobile = buyerMobile;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getShippingAddressId() {
        return shippingAddressId;
    }

    public void setShippingAddressId(String shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSelectedTotalQty() {
        return selectedTotalQty;
    }

    public void setSelectedTotalQty(String selectedTotalQty) {
        this.selectedTotalQty = selectedTotalQty;
    }

    public Object getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(Object buyerName) {
        this.buyerName = buyerName;
    }

    public String getGeoCoordinates() {
        return geoCoordinates;
    }

    public void setGeoCoordinates(String geoCoordinates) {
        this.geoCoordinates = geoCoordinates;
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

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getSelectedQuantity() {
        return selectedQuantity;
    }

    public void setSelectedQuantity(String selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
    }

    public String getSelectedProductPrice() {
        return selectedProductPrice;
    }

    public void setSelectedProductPrice(String selectedProductPrice) {
        this.selectedProductPrice = selectedProductPrice;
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
}
