/*
 * Holds one cart entry for a buyer request as Gson reads and writes it in JSON, joining cart and
 * enquiry identifiers, product details, price and charge figures, buyer and seller contacts, and
 * status values. Every property is a String, so numeric values such as quantity or price travel as
 * text and must be parsed by the code that uses them. A key missing from the JSON leaves its field
 * null. Each field's JSON key is fixed by @SerializedName, so renaming a Java field keeps the wire
 * format, while editing an annotation changes it. Gson fills and reads the fields directly, not
 * through the accessors.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java object serialization. No
 * serialVersionUID is declared, so the JVM derives one from the class structure, and adding,
 * removing or retyping a field changes it and makes copies serialized earlier unreadable.
 */
public class RequestEnquiryCartModelForBuyerRequest implements Serializable {

    /**
     * The fields from here down to termsAndCondition are public, so any code can assign them
     * directly and skip the setters; the setters add no checks, so both routes have the same
     * effect.
     */
    @SerializedName("cartId")
    @Expose
    public String cartId;
    @SerializedName("cartType")
    @Expose
    public String cartType;
    @SerializedName("fk_EnquiryId")
    @Expose
    public String fk_EnquiryId;
    @SerializedName("fk_InterestedProductId")
    @Expose
    public String fk_InterestedProductId;
    @SerializedName("deal_Id")
    @Expose
    public String deal_Id;
    @SerializedName("product")
    @Expose
    public String product;
    /**
     * Quantity and quantityUnit are separate text values, for example "50" plus a unit string;
     * nothing here checks that quantity is numeric, so a bad value only surfaces where a caller
     * parses it.
     */
    @SerializedName("quantity")
    @Expose
    public String quantity;
    @SerializedName("quantityUnit")
    @Expose
    public String quantityUnit;
    @SerializedName("productImage")
    @Expose
    public String productImage;
    @SerializedName("productAddress")
    @Expose
    public String productAddress;
    /**
     * Price, taxes and the charge fields further down are kept apart and never combined in this
     * class; any total has to be parsed and computed by the caller.
     */
    @SerializedName("price")
    @Expose
    public String price;
    @SerializedName("taxes")
    @Expose
    public String taxes;
    @SerializedName("product_Id")
    @Expose
    public String product_Id;
    /**
     * Gson matches JSON keys exactly, letter for letter and case-sensitive, so this field is
     * filled only when the payload uses the key producStatusId spelled as written here.
     */
    @SerializedName("producStatusId")
    @Expose
    public String producStatusId;
    @SerializedName("productStatus")
    @Expose
    public String productStatus;
    @SerializedName("buyerName")
    @Expose
    public String buyerName;
    @SerializedName("buyerNumber")
    @Expose
    public String buyerNumber;
    @SerializedName("buyerAddress")
    @Expose
    public String buyerAddress;
    @SerializedName("sellerName")
    @Expose
    public String sellerName;
    @SerializedName("seller_MobileNumber")
    @Expose
    public String seller_MobileNumber;
    @SerializedName("sellerAddress")
    @Expose
    public String sellerAddress;
    @SerializedName("status")
    @Expose
    public String status;
    /**
     * logistics_Cost, serviceTax and other_Charges are separate strings; a missing key leaves a
     * value null rather than zero, so arithmetic on them must handle null.
     */
    @SerializedName("logistics_Cost")
    @Expose
    public String logistics_Cost;
    @SerializedName("serviceTax")
    @Expose
    public String serviceTax;
    @SerializedName("other_Charges")
    @Expose
    public String other_Charges;
    @SerializedName("termsAndCondition")
    @Expose
    public String termsAndCondition;

    /**
     * Plain accessors follow: each getter returns the field as stored, including null, and each
     * setter overwrites it without validation.
     */
    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCartType() {
        return cartType;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public String getFk_EnquiryId() {
        return fk_EnquiryId;
    }

    public void setFk_EnquiryId(String fk_EnquiryId) {
        this.fk_EnquiryId = fk_EnquiryId;
    }

    public String getFk_InterestedProductId() {
        return fk_InterestedProductId;
    }

    public void setFk_InterestedProductId(String fk_InterestedProductId) {
        this.fk_InterestedProductId = fk_InterestedProductId;
    }

    public String getDeal_Id() {
        return deal_Id;
    }

    public void setDeal_Id(String deal_Id) {
        this.deal_Id = deal_Id;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTaxes() {
        return taxes;
    }

    public void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    public String getProductAddress() {
        return productAddress;
    }

    public void setProductAddress(String productAddress) {
        this.productAddress = productAddress;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProduct_Id() {
        return product_Id;
    }

    public void setProduct_Id(String product_Id) {
        this.product_Id = product_Id;
    }

    public String getProducStatusId() {
        return producStatusId;
    }

    public void setProducStatusId(String producStatusId) {
        this.producStatusId = producStatusId;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerNumber() {
        return buyerNumber;
    }

    public void setBuyerNumber(String buyerNumber) {
        this.buyerNumber = buyerNumber;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getTermsAndCondition() {
        return termsAndCondition;
    }

    public void setTermsAndCondition(String termsAndCondition) {
        this.termsAndCondition = termsAndCondition;
    }

    public String getSeller_MobileNumber() {
        return seller_MobileNumber;
    }

    public void setSeller_MobileNumber(String seller_MobileNumber) {
        this.seller_MobileNumber = seller_MobileNumber;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress;
    }

    public String getLogistics_Cost() {
        return logistics_Cost;
    }

    public void setLogistics_Cost(String logistics_Cost) {
        this.logistics_Cost = logistics_Cost;
    }

    public String getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getOther_Charges() {
        return other_Charges;
    }

    public void setOther_Charges(String other_Charges) {
        this.other_Charges = other_Charges;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * sellerPrice and the seller and buyer-status fields after it are package-private rather than
     * public, but Gson ignores field visibility, so they are serialized and deserialized the same
     * way as the public fields.
     */
    @SerializedName("sellerPrice")
    @Expose
    String sellerPrice;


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

    @SerializedName("sellerQuantity")
    @Expose
    String sellerQuantity;
    @SerializedName("sellerUnit")
    @Expose
    String sellerUnit;
    @SerializedName("buyerStatus")
    @Expose
    String buyerStatus;
    /**
     * The validity date stays a raw string with no format enforced here; code that compares or
     * displays it must parse it and handle a null or unexpected format.
     */
    @SerializedName("buyerValidatyDate")
    @Expose
    String buyerValidatyDate;
    /**
     * buyerStatusId and buyerStatus are independent fields; nothing in this class keeps the id and
     * its text in step, so setting one does not update the other.
     */
    @SerializedName("buyerStatusId")
    @Expose
    String buyerStatusId;

    public String getBuyerStatus() {
        return buyerStatus;
    }

    public void setBuyerStatus(String buyerStatus) {
        this.buyerStatus = buyerStatus;
    }

    public String getBuyerValidatyDate() {
        return buyerValidatyDate;
    }

    public void setBuyerValidatyDate(String buyerValidatyDate) {
        this.buyerValidatyDate = buyerValidatyDate;
    }

    public String getBuyerStatusId() {
        return buyerStatusId;
    }

    public void setBuyerStatusId(String buyerStatusId) {
        this.buyerStatusId = buyerStatusId;
    }

}
