/*
 * Holds one market's price row, filled by Gson from the keys state, district, market, variety and
 * the three price keys. It declares no accessors, so its values are reached only by reflection or
 * Java serialization. The int prices read 0 when absent.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MandiDetails implements Serializable {

    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("market")
    @Expose
    private String market;
    @SerializedName("variety")
    @Expose
    private String variety;
    @SerializedName("minPrice")
    @Expose
    private int minPrice;
    @SerializedName("maxPrice")
    @Expose
    private int maxPrice;
    @SerializedName("modalPrice")
    @Expose
    private int modalPrice;
}
