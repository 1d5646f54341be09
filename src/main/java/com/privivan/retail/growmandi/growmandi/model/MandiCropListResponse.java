/*
 * Holds the "crop_list" JSON array as MandiRateCrop items.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MandiCropListResponse implements Serializable {
    @SerializedName("crop_list")
    @Expose
    private ArrayList<MandiRateCrop> cropsList;

    public ArrayList<MandiRateCrop> getCropsList() {
        return cropsList;
    }

    /**
     * The setter is private, so outside this class only deserialization, which writes the field
     * directly, fills the list.
     */
    private void setCropsList(ArrayList<MandiRateCrop> cropsList) {
        this.cropsList = cropsList;
    }
}
