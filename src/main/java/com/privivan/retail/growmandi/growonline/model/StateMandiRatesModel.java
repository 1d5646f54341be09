package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One state of the state-wise market list of the cropwise mandi-rates screen.
 */
public class StateMandiRatesModel {

    @SerializedName("stateName")
    @Expose
    private String stateName;

    public StateMandiRatesModel(String stateName) {
        this.stateName = stateName;
    }

    public String getStateName() {
        return stateName;
    }
}
