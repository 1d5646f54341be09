/*
 * Reads the "MandiCrops" JSON array as MandiCategory items, while MandiCropsResponse reads the
 * same key as MandiCrops items. A missing key leaves the list null.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MandiCategoryResponse {

    @SerializedName("MandiCrops")
    @Expose
    private List<MandiCategory> mandiCategories = null;

    public List<MandiCategory> getMandiCategories() {
        return mandiCategories;
    }

    public void setMandiCategories(List<MandiCategory> mandiCategories) {
        this.mandiCategories = mandiCategories;
    }

}
