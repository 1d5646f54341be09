/*
 * Holds a latest-updates response parsed by Gson: a total crop count and the list of
 * CropUpdatesData read from the key mandi_list.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MandiRatesLatestUpdatesResponse implements Serializable {

    @SerializedName("totalCrop")
    @Expose
    private Integer totalCropCount;

    /**
     * Has no setter, so only reflective writes such as Gson's fill it, and it is null when
     * mandi_list is absent.
     */
    @SerializedName("mandi_list")
    @Expose
    private ArrayList<CropUpdatesData> cropUpdatesData = null;

    public Integer getTotalCropCount() {
        return totalCropCount;
    }

    public void setTotalCropCount(Integer totalCropCount) {
        this.totalCropCount = totalCropCount;
    }

    public ArrayList<CropUpdatesData> getCropUpdatesData() {
        return cropUpdatesData;
    }

}
