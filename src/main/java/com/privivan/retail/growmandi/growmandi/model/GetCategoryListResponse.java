/*
 * Wraps the "UserCategory" JSON array as AddCategoryModel items. GetSelectedCategoryListResponse
 * reads the same key into another element type. A missing key leaves the list null.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCategoryListResponse {

    @SerializedName("UserCategory")
    @Expose
    private List<AddCategoryModel> UserCategory = null;

    public List<AddCategoryModel> getUserCategory() {
        return UserCategory;
    }

    public void setUserCategory(List<AddCategoryModel> userCategory) {
        UserCategory = userCategory;
    }

}
