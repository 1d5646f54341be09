package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One order of "User/GetOrderHistory", shown by CardviewOrderHistoryAdapter. The keys follow the
 * order body the app sends ("Totalprice", "OrderDate" as dd-MM-yyyy hh:mm:ss, "Order_Status",
 * "Payment_Mode") and UpdateOnlineResponseModel ("Order_Id"). qty holds the ordered products as
 * text such as [{"A":2}].
 */
public class OrderHistoryModel {

    @SerializedName("Totalprice")
    @Expose
    private String totalprice;

    @SerializedName("OrderDate")
    @Expose
    private String orderDate;

    @SerializedName("ProductName")
    @Expose
    private String productName;

    @SerializedName("Qty")
    @Expose
    private String qty;

    @SerializedName("Order_Id")
    @Expose
    private String orderId;

    @SerializedName("Order_Status")
    @Expose
    private String orderStatus;

    @SerializedName("Payment_Mode")
    @Expose
    private String paymentMode;

    /**
     * A string, so any sum or comparison must parse it first.
     */
    public String getTotalprice() {
        return totalprice;
    }

    /**
     * The server's text as is. To reformat it, pass "dd-MM-yyyy hh:mm:ss" as the input format to
     * Utils.parseDateTimeChange.
     */
    public String getOrderDate() {
        return orderDate;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Raw JSON text such as [{"A":2}], not a count; it must be parsed before the items can be
     * read.
     */
    public String getQty() {
        return qty;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPaymentMode() {
        return paymentMode;
    }
}
