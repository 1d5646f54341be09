/*
 * Holds one taluka's name and code, as Gson reads them from the server's taluka list.
 */
package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One taluka from "Master/GetTaluka?districtCode=" (see TalukaModelResponse).
 */
public class TalukaModel {

    /**
     * Only Gson sets these fields, so a key missing from the reply leaves its getter returning
     * null.
     */
    @SerializedName("TalukaName")
    @Expose
    private String talukaName;

    @SerializedName("TalukaCode")
    @Expose
    private String talukaCode;

    public String getTalukaName() {
        return talukaName;
    }

    public String getTalukaCode() {
        return talukaCode;
    }
}
