/*
 * Wraps a variety lookup response: Gson reads the key MandiVarieties, matched case-sensitively,
 * into a list of MandiVariety that stays null when the key is missing.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MandiVarietiesResponse {

    @SerializedName("MandiVarieties")
    @Expose
    private List<MandiVariety> mandiVarieties = null;

    public List<MandiVariety> getMandiVarieties() {
        return mandiVarieties;
    }

    public void setMandiVarieties(List<MandiVariety> mandiVarieties) {
        this.mandiVarieties = mandiVarieties;
    }
}
