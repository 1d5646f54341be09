/*
 * Reads the JSON array under key "Products" into a list of SeedItems; getProducts returns null,
 * not an empty list, when the key is missing.
 */
package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeedListResponse {

    @SerializedName("Products")
    @Expose
    private List<SeedItems> products = null;

    public List<SeedItems> getProducts() {
        return products;
    }

    public void setProducts(List<SeedItems> products) {
        this.products = products;
    }

}
