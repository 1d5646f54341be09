/*
 * Reads the JSON array under key "Taluka" into a list of taluka entries; the list is null rather
 * than empty when the response lacks that key.
 */
package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TalukaModelResponse {

    @SerializedName("Taluka")
    @Expose
    private List<TalukaModel> taluka = null;

    public List<TalukaModel> getTaluka() {
        return taluka;
    }

    public void setTaluka(List<TalukaModel> taluka) {
        this.taluka = taluka;
    }

}
