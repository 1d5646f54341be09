/*
 * Models a response envelope with success, errorCode and error fields. Its "data" member is typed
 * as this same class, so Gson reads the nested object with the same field set, and that object's
 * productList and imageUrl are reached through getData(). Either level can hold any of the fields,
 * and keys absent at a level leave nulls there.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataResponseProductListingNewAPI implements Serializable {
    @SerializedName("data")
    @Expose
    private DataResponseProductListingNewAPI data;

    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("productList")
    @Expose
    private ArrayList<ProductModelForNewAPI> productList;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * This constructor takes the nested data object and is the only one. With no no-argument
     * constructor, Gson creates instances without running a constructor, so every field starts
     * null until filled from JSON.
     */
    public DataResponseProductListingNewAPI(DataResponseProductListingNewAPI data) {
        this.data = data;
    }

    public DataResponseProductListingNewAPI getData() {
        return data;
    }

    public void setData(DataResponseProductListingNewAPI data) {
        this.data = data;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ArrayList<ProductModelForNewAPI> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<ProductModelForNewAPI> productList) {
        this.productList = productList;
    }


}
