/*
 * Wraps the buyer-request cart response: Gson maps the "mandiCart_Info" array into
 * RequestEnquiryCartModelForBuyerRequest items. This key starts lowercase, unlike the other cart
 * wrapper's key, and a missing key leaves the list null.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RequestEnquiryCartModelResponseForBuyerRequest implements Serializable {

    @SerializedName("mandiCart_Info")
    @Expose
    private List<RequestEnquiryCartModelForBuyerRequest> cartItems = null;

    public List<RequestEnquiryCartModelForBuyerRequest> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<RequestEnquiryCartModelForBuyerRequest> cartItems) {
        this.cartItems = cartItems;
    }

}
