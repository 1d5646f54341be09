/*
 * Wraps a JSON response whose "productList" array Gson turns into ProductModelForNewAPI items; if
 * the key is absent the list remains null rather than empty, so callers must null-check it.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SellerProductResponseNewAPI implements Serializable {
    @SerializedName("productList")
    @Expose
    private List<ProductModelForNewAPI> products = null;

    public List<ProductModelForNewAPI> getProducts() {
        return products;
    }

    public void setProducts(List<ProductModelForNewAPI> products) {
        this.products = products;
    }
}
