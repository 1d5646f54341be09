package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Razorpay order attributes under "Attributes" in OnlinePaymentModel: the order id and the
 * receipt (the server's own order id).
 */
public class AttributesModel {

    /**
     * The Razorpay order id; null when the reply has no "id" key.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("receipt")
    @Expose
    private String receipt;

    public String getId() {
        return id;
    }

    /**
     * The server's own order id; null when "receipt" is absent, since Gson leaves fields of
     * missing keys unset.
     */
    public String getReceipt() {
        return receipt;
    }
}
