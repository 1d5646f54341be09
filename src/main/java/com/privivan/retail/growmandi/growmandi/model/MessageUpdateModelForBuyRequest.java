/*
 * Carries the reply to a buy request as Gson reads it: banner image, count type, seller and
 * product counts and a message, plus the plain fields alreadyExist and notFound. Unlike
 * MessageUpdateModel, this class fills its message field from the lower-case key message and has
 * no status.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageUpdateModelForBuyRequest {
    @SerializedName("BannerImage")
    @Expose
    private String BannerImage;
    @SerializedName("CountType")
    @Expose
    private String CountType;
    /**
     * Primitive ints default to 0 when the key is absent.
     */
    @SerializedName("SellerCount")
    @Expose
    private int SellerCount;
    @SerializedName("ProductCount")
    @Expose
    private int ProductCount;
    @SerializedName("message")
    @Expose
    private String message;
    String alreadyExist;
    String notFound;

    public String getBannerImage() {
        return BannerImage;
    }

    public void setBannerImage(String bannerImage) {
        BannerImage = bannerImage;
    }

    public String getCountType() {
        return CountType;
    }

    public void setCountType(String countType) {
        CountType = countType;
    }

    public int getSellerCount() {
        return SellerCount;
    }

    public void setSellerCount(int sellerCount) {
        SellerCount = sellerCount;
    }

    public int getProductCount() {
        return ProductCount;
    }

    public void setProductCount(int productCount) {
        ProductCount = productCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAlreadyExist() {
        return alreadyExist;
    }

    public void setAlreadyExist(String alreadyExist) {
        this.alreadyExist = alreadyExist;
    }

    public String getNotFound() {
        return notFound;
    }

    public void setNotFound(String notFound) {
        this.notFound = notFound;
    }
}
