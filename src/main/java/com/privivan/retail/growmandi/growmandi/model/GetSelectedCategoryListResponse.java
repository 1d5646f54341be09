/*
 * Reads the "UserCategory" JSON array into CategoryModelList items. GetCategoryListResponse reads
 * the same key with a different element type. A missing key leaves the list null.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSelectedCategoryListResponse {

    @SerializedName("UserCategory")
    @Expose
    private List<CategoryModelList> UserCategory = null;

    public List<CategoryModelList> getUserCategory() {
        return UserCategory;
    }

    public void setUserCategory(List<CategoryModelList> userCategory) {
        UserCategory = userCategory;
    }

}
