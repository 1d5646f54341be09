package com.privivan.retail.growmandi.growonline.model;

import android.graphics.Bitmap;

/**
 * One payment option row of SelectPaymentActivityGrowMandi: its label and picture, set in code.
 */
public class SelectPaymentModel {

    /**
     * No Gson annotations: both fields are set in code, and neither comes from JSON.
     */
    private String type;

    private Bitmap bitmap;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
