/*
 * Wraps an order-history reply: Gson reads the key MandiOrders into a list of
 * OrderHistoryGrowMandiModel, which is left null when the key is absent, so callers check it
 * before iterating.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderHistoryListGrowMandiResponse implements Serializable {

    @SerializedName("MandiOrders")
    @Expose
    private List<OrderHistoryGrowMandiModel> mandiOrders = null;

    public List<OrderHistoryGrowMandiModel> getMandiOrders() {
        return mandiOrders;
    }

    public void setMandiOrders(List<OrderHistoryGrowMandiModel> mandiOrders) {
        this.mandiOrders = mandiOrders;
    }
}
