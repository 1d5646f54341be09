package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of "mandisharedetails" (misc server). Like the other replies of the newer servers it
 * nests itself under "data", so callers read response.getData().getMobileNumber(): the contact
 * number without the country code.
 */
public class WhatsAppNumberAPIResponse {

    /**
     * getData() is null when the body lacks "data", so check it before reading the number.
     */
    @SerializedName("data")
    @Expose
    private WhatsAppNumberAPIResponse data;

    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;

    public WhatsAppNumberAPIResponse getData() {
        return data;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
