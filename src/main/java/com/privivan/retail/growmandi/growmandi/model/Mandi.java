package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the data.gov.in mandi price resource: the price rows under "records".
 */
public class Mandi {

    /**
     * Null, not an empty list, when the reply has no "records" key.
     */
    @SerializedName("records")
    @Expose
    private ArrayList<Record> records;

    public ArrayList<Record> getRecords() {
        return records;
    }
}
