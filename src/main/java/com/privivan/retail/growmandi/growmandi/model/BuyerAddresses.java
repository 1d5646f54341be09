/*
 * Gson model for a buyer's shipping addresses; getAddresses returns the parsed list, or null when
 * the reply has no "Addresses" key.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of "MandiUser/GetShippingAddress": the shipping addresses under "Addresses".
 */
public class BuyerAddresses {

    @SerializedName("Addresses")
    @Expose
    private List<Address> addresses;

    public List<Address> getAddresses() {
        return addresses;
    }
}
