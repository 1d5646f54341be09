/*
 * Wraps the category list that Gson reads from the "MandiCrops" key into mandiCategories. The key
 * and field names differ, and the list stays null when the key is absent.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListResponse {

    @SerializedName("MandiCrops")
    @Expose
    private List<CategoryModelList> mandiCategories = null;

    public List<CategoryModelList> getMandiCategories() {
        return mandiCategories;
    }

    public void setMandiCategories(List<CategoryModelList> mandiCategories) {
        this.mandiCategories = mandiCategories;
    }
}
