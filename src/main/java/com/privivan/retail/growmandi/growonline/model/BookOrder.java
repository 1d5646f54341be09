/*
 * Holds one booked order as plain strings: order, retailer and product ids, product name and
 * price, quantity, total, shipping details, status and date. It has no Gson annotations, so if
 * Gson maps it with its default policy the JSON keys are the capitalised field names exactly as
 * written, and renaming a field changes its key. It does not implement Serializable. Every field
 * has a plain getter and setter that store and return the value unchanged.
 */
package com.privivan.retail.growmandi.growonline.model;

public class BookOrder {

    /**
     * Price, quantity and total are all strings, so callers must parse them before any arithmetic,
     * and nothing here derives the total from price and quantity.
     */
    private String ShippingMobile;
    private String OrderID;
    private String RetailerID;
    private String RetailerMobile;
    private String ProductID;
    private String ProductName;
    private String ProductPrice;
    private String OrderQty;
    private String TotalAmount;
    private String ShippigID;
    private String Status;
    private String ReciverName;
    private String ShippingAdress;
    private String City;
    private String Pincode;
    private String OrderDate;

    public String getShippingMobile() {
        return ShippingMobile;
    }

    public void setShippingMobile(String shippingMobile) {
        // Each setter stores the value as given, including null or blank text; nothing is
        // validated.
        ShippingMobile = shippingMobile;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getRetailerID() {
        return RetailerID;
    }

    public void setRetailerID(String retailerID) {
        RetailerID = retailerID;
    }

    public String getRetailerMobile() {
        return RetailerMobile;
    }

    public void setRetailerMobile(String retailerMobile) {
        RetailerMobile = retailerMobile;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    public String getOrderQty() {
        return OrderQty;
    }

    public void setOrderQty(String orderQty) {
        OrderQty = orderQty;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getShippigID() {
        return ShippigID;
    }

    public void setShippigID(String shippigID) {
        ShippigID = shippigID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getReciverName() {
        return ReciverName;
    }

    public void setReciverName(String reciverName) {
        ReciverName = reciverName;
    }

    public String getShippingAdress() {
        return ShippingAdress;
    }

    public void setShippingAdress(String shippingAdress) {
        ShippingAdress = shippingAdress;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    /**
     * The order date is kept as text, and no format is enforced here.
     */
    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

}
