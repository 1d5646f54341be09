/*
 * Describes one banner entry, bound by Gson to the capitalised server keys in each
 * @SerializedName. It is Serializable so it can travel through Java serialization.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerImageModel implements Serializable {
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("BannerTitle")
    @Expose
    private String BannerTitle;
    @SerializedName("Description")
    @Expose
    private String Description;
    @SerializedName("BannerImage")
    @Expose
    private String BannerImage;

    /**
     * IsDefault is kept as a String while IsActive is a Boolean, so a default check compares text
     * and an active check must handle null before unboxing.
     */
    @SerializedName("IsDefault")
    @Expose
    private String IsDefault;


    @SerializedName("IsActive")
    @Expose
    private Boolean IsActive;
    @SerializedName("ImageType")
    @Expose
    private String ImageType;
    /**
     * CreatedDate and ModifiedDate are raw strings from the server; this class does no parsing or
     * time zone handling.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String CreatedDate;

    @SerializedName("ModifiedDate")
    @Expose
    private String ModifiedDate;
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getBannerTitle() {
        return BannerTitle;
    }

    public void setBannerTitle(String BannerTitle) {
        this.BannerTitle = BannerTitle;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getBannerImage() {
        return BannerImage;
    }

    public void setBannerImage(String BannerImage) {
        this.BannerImage = BannerImage;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String IsDefault) {
        this.IsDefault = IsDefault;
    }
    /**
     * Gson reads and writes the field directly, so these accessor names do not affect the JSON key
     * IsActive.
     */
    public Boolean getActive() {
        return IsActive;
    }

    public void setActive(Boolean active) {
        IsActive = active;
    }

    public String getImageType() {
        return ImageType;
    }

    public void setImageType(String ImageType) {
        this.ImageType = ImageType;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }
}
