package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Products of "MandiUser/GetProductBySp", "MandiUser/GetExpiredProductBySP",
 * "MandiUser/GetAllComingSoonProduct", "MandiUser/GetAllSoldProduct" and "MandiUser/SearchProducts"
 * under "Products", as in DashboardProductsResponse; null when the key is absent.
 */
public class SellerProductResponse {

    /**
     * One model serves five endpoints, so every one of them must keep the "Products" key.
     */
    @SerializedName("Products")
    @Expose
    private List<ProductModel> products;

    public List<ProductModel> getProducts() {
        return products;
    }
}
