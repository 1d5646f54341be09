package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One state from "Master/GetStates". Serializable because filter screens pass lists of it in a
 * Bundle ("selectedStateList"); isChecked is the filter tick and comes from no JSON key.
 */
public class StateModel implements Serializable {

    @SerializedName("StateName")
    @Expose
    private String stateName;

    @SerializedName("StateCode")
    @Expose
    private String stateCode;

    /**
     * Starts false after parsing because no JSON key sets it. Java serialization keeps it, so the
     * tick survives the Bundle.
     */
    private boolean isChecked;

    public String getStateName() {
        return stateName;
    }

    public String getStateCode() {
        return stateCode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
