/*
 * Wraps the "Products" JSON array as a list of DashBoardProducts. The list stays null when the key
 * is missing, so callers must check before iterating.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardProductsResponse {
    @SerializedName("Products")
    @Expose
    private List<DashBoardProducts> products = null;

    public List<DashBoardProducts> getProducts() {
        return products;
    }

    public void setProducts(List<DashBoardProducts> products) {
        this.products = products;
    }
}
