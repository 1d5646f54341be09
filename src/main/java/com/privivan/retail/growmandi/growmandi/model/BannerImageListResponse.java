/*
 * Wraps the banner list that Gson reads from the "Mandi_Banner" key. The list stays null when the
 * key is absent, so callers must check it before iterating.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BannerImageListResponse {
    @SerializedName("Mandi_Banner")
    @Expose
    private ArrayList<BannerImageModel> Mandi_Banner = null;

    public ArrayList<BannerImageModel> getMandi_Banner() {
        return Mandi_Banner;
    }

    public void setMandi_Banner(ArrayList<BannerImageModel> Mandi_Banner) {
        this.Mandi_Banner = Mandi_Banner;
    }
}
