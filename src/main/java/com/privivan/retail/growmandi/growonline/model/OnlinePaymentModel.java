/*
 * Maps the JSON object under key "Attributes" to an attributes model for an online payment;
 * getAttributes returns null when that key is missing.
 */
package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlinePaymentModel {

    @SerializedName("Attributes")
    @Expose
    private AttributesModel attributes;

    public AttributesModel getAttributes() {
        return attributes;
    }

    public void setAttributes(AttributesModel attributes) {
        this.attributes = attributes;
    }

}
