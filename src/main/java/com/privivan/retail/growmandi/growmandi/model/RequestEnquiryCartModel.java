/*
 * Holds one cart or enquiry entry as Gson maps it from JSON: product details, buyer and seller
 * names, numbers and addresses, charges and status. It implements Serializable, so the whole entry
 * can travel in serialized form. Every field is a String bound by @SerializedName to a key spelled
 * exactly as the JSON sends it, including the underscored and mixed-case keys. Amounts such as
 * Price, Logistics_Cost, Other_Charges, ServiceTax and Taxes therefore arrive as text, and each
 * accessor returns or stores the value unchanged, leaving parsing and arithmetic to callers.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the computed one and older
 * serialized copies no longer read back.
 */
public class RequestEnquiryCartModel implements Serializable {
    /**
     * Ids are strings here too, so two ids compare with equals, not ==.
     */
    @SerializedName("CartId")
    @Expose
    private String CartId;

    @SerializedName("CartType")
    @Expose
    private String CartType;

    @SerializedName("Fk_EnquiryId")
    @Expose
    private String Fk_EnquiryId;

    @SerializedName("Fk_InterestedProductId")
    @Expose
    private String Fk_InterestedProductId;

    @SerializedName("Deal_Id")
    @Expose
    private String Deal_Id;

    @SerializedName("Product")
    @Expose
    private String Product;

    /**
     * Quantity and its unit come from separate keys; nothing here checks that both are present.
     */
    @SerializedName("Quantity")
    @Expose
    private String Quantity;

    @SerializedName("QuantityUnit")
    @Expose
    private String QuantityUnit;

    /**
     * Price is text, so combining it with Logistics_Cost and Other_Charges needs parsing: "100" +
     * "20" concatenates to "10020" rather than summing to 120.
     */
    @SerializedName("Price")
    @Expose
    private String Price;

    @SerializedName("ProductAddress")
    @Expose
    private String ProductAddress;

    @SerializedName("ProductImage")
    @Expose
    private String ProductImage;

    @SerializedName("BuyerName")
    @Expose
    private String BuyerName;

    @SerializedName("BuyerNumber")
    @Expose
    private String BuyerNumber;

    @SerializedName("BuyerAddress")
    @Expose
    private String BuyerAddress;

    @SerializedName("SellerName")
    @Expose
    private String SellerName;

    /**
     * The underscore is kept in the key and in the accessor names getSeller_MobileNumber and
     * setSeller_MobileNumber.
     */
    @SerializedName("Seller_MobileNumber")
    @Expose
    private String Seller_MobileNumber;

    @SerializedName("SellerAddress")
    @Expose
    private String SellerAddress;

    @SerializedName("Logistics_Cost")
    @Expose
    private String Logistics_Cost;

    @SerializedName("Other_Charges")
    @Expose
    private String Other_Charges;

    /**
     * Status, ProductStatus and ProducStatusId are three separate values from three keys; none is
     * derived from another in this class.
     */
    @SerializedName("Status")
    @Expose
    private String Status;

    /**
     * A String here, while ProductModel reads a key of the same name into a float, so moving the
     * value across needs Float.parseFloat, which throws NumberFormatException on empty or
     * non-numeric text.
     */
    @SerializedName("ServiceTax")
    @Expose
    private String ServiceTax;

    @SerializedName("TermsAndCondition")
    @Expose
    private String TermsAndCondition;

    @SerializedName("Taxes")
    @Expose
    private String Taxes;

    @SerializedName("ProductStatus")
    @Expose
    private String ProductStatus;

    /**
     * Product_Id and Fk_InterestedProductId come from separate keys, and this class keeps no link
     * between them.
     */
    @SerializedName("Product_Id")
    @Expose
    private String Product_Id;

    /**
     * The accessors spell the name the same way as the JSON key "ProducStatusId"; renaming the
     * field alone leaves parsing intact, but editing the annotation string breaks the binding.
     */
    public String getProducStatusId() {
        return ProducStatusId;
    }

    public void setProducStatusId(String producStatusId) {
        ProducStatusId = producStatusId;
    }

    @SerializedName("ProducStatusId")
    @Expose
    private String ProducStatusId;


    public String getCartId() {
        return CartId;
    }

    public void setCartId(String cartId) {
        CartId = cartId;
    }

    public String getCartType() {
        return CartType;
    }

    public void setCartType(String cartType) {
        CartType = cartType;
    }

    public String getFk_EnquiryId() {
        return Fk_EnquiryId;
    }

    public void setFk_EnquiryId(String fk_EnquiryId) {
        Fk_EnquiryId = fk_EnquiryId;
    }

    public String getFk_InterestedProductId() {
        return Fk_InterestedProductId;
    }

    public void setFk_InterestedProductId(String fk_InterestedProductId) {
        Fk_InterestedProductId = fk_InterestedProductId;
    }

    public String getDeal_Id() {
        return Deal_Id;
    }

    public void setDeal_Id(String deal_Id) {
        Deal_Id = deal_Id;
    }

    public String getProduct() {
        return Product;
    }

    public void setProduct(String product) {
        Product = product;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getQuantityUnit() {
        return QuantityUnit;
    }

    public void setQuantityUnit(String quantityUnit) {
        QuantityUnit = quantityUnit;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getProductAddress() {
        return ProductAddress;
    }

    public void setProductAddress(String productAddress) {
        ProductAddress = productAddress;
    }

    public String getProductImage() {
        return ProductImage;
    }

    public void setProductImage(String productImage) {
        ProductImage = productImage;
    }

    public String getBuyerName() {
        return BuyerName;
    }

    public void setBuyerName(String buyerName) {
        BuyerName = buyerName;
    }

    public String getBuyerNumber() {
        return BuyerNumber;
    }

    public void setBuyerNumber(String buyerNumber) {
        BuyerNumber = buyerNumber;
    }

    public String getBuyerAddress() {
        return BuyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        BuyerAddress = buyerAddress;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    public String getSeller_MobileNumber() {
        return Seller_MobileNumber;
    }

    public void setSeller_MobileNumber(String seller_MobileNumber) {
        Seller_MobileNumber = seller_MobileNumber;
    }

    public String getSellerAddress() {
        return SellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        SellerAddress = sellerAddress;
    }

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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getServiceTax() {
        return ServiceTax;
    }

    public void setServiceTax(String serviceTax) {
        ServiceTax = serviceTax;
    }

    public String getTermsAndCondition() {
        return TermsAndCondition;
    }

    public void setTermsAndCondition(String termsAndCondition) {
        TermsAndCondition = termsAndCondition;
    }

    public String getTaxes() {
        return Taxes;
    }

    public void setTaxes(String taxes) {
        Taxes = taxes;
    }

    public String getProductStatus() {
        return ProductStatus;
    }

    public void setProductStatus(String productStatus) {
        ProductStatus = productStatus;
    }

    public String getProduct_Id() {
        return Product_Id;
    }

    /**
     * Stores the value as given; null and empty strings pass through unchecked.
     */
    public void setProduct_Id(String product_Id) {
        Product_Id = product_Id;
    }


}
