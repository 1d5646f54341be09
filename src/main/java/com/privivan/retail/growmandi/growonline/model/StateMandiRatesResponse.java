package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of "/mandi-rate/getMandiState" and "/mandi-rate/getStateListByParam": the state names
 * under "data"; null when the key is absent.
 */
public class StateMandiRatesResponse {

    @SerializedName("data")
    @Expose
    private List<String> data;

    /**
     * Plain names, not StateMandiRatesModel objects. An empty array gives an empty list, not null.
     */
    public List<String> getData() {
        return data;
    }
}
