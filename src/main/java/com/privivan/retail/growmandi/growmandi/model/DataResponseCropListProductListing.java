package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of "filters/cropslist". As in DistrictListDataNew (reply of "filters/districtlist"), the
 * list itself is under "data"; null when the key is absent.
 */
public class DataResponseCropListProductListing {

    @SerializedName("data")
    @Expose
    private ArrayList<CropListModelProductListing> cropList;

    public ArrayList<CropListModelProductListing> getCropList() {
        return cropList;
    }
}
