package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of "Master/GetStates": the states under "States"; null when the key is absent.
 */
public class StateResponse {

    @SerializedName("States")
    @Expose
    private List<StateModel> states;

    /**
     * An empty "States" array gives an empty list; only a missing key gives null.
     */
    public List<StateModel> getStates() {
        return states;
    }
}
