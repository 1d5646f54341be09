/*
 * Holds a response envelope that Gson fills from JSON: a success flag, error text and code, and
 * the payload read from the "data" key.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDetailsNew implements Serializable {

    /**
     * Primitive fields default to false and 0 when their keys are absent.
     */
    @SerializedName("success")
    @Expose
    public boolean success;

    @Expose
    @SerializedName("error")
    public String error;

    @SerializedName("errorCode")
    @Expose
    public int errorCode;

    @SerializedName ("data")
    @Expose
    public ProductDetailsData productDetailsData;

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ProductDetailsData getProductDetailsData() {
        return productDetailsData;
    }
}
