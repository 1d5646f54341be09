/*
 * Wraps a state-level mandi-rate response that Gson fills from JSON: one shared imageUrl and,
 * under data, a list of MandiRatesGetMandiListDataByState rows, each of which carries only an
 * imageName.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MandiRatesGetMandiListByState{
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * Null when the response has no data key.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<MandiRatesGetMandiListDataByState> data = null;

    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<MandiRatesGetMandiListDataByState> getData() {
        return data;
    }
    public void setData(ArrayList<MandiRatesGetMandiListDataByState> data) {
        this.data = data;
    }
}
