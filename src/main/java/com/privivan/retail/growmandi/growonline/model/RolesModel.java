/*
 * Holds one role card: role type, role name and image URL read from JSON, plus an int image that
 * the roles pager displays.
 */
package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RolesModel {
    /**
     * Unlike the other fields it carries no Gson annotation; the roles pager passes it to
     * setImageResource, so it must hold a drawable resource id set through setImage.
     */
    private int image;
    @SerializedName("roletype")
    @Expose
    private String roletype;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;
    @SerializedName("roleName")
    @Expose
    private String roleName;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getRoletype() {
        return roletype;
    }

    public void setRoletype(String roletype) {
        this.roletype = roletype;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
