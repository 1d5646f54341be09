/*
 * Wraps the JSON object whose "MandiCart_Info" array Gson turns into a list of cart models; when
 * that key is missing or null the list stays null, so callers must check it before iterating.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RequestEnquiryCartModelResponse implements Serializable {

    @SerializedName("MandiCart_Info")
    @Expose
    private List<RequestEnquiryCartModel> cartItems = null;

    public List<RequestEnquiryCartModel> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<RequestEnquiryCartModel> cartItems) {
        this.cartItems = cartItems;
    }

}
