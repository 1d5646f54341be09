/*
 * Carries a status-and-message reply read by Gson, along with banner, count type, seller and
 * product counts, and two plain fields, alreadyExist and notFound, that code sets or reads
 * directly. Two keys differ only by case, and Gson matches names case-sensitively, so "message"
 * fills messageNewMember and "Message" fills message. For {"message":"a","Message":"b"},
 * getMessageNewMember returns "a" and getMessage returns "b".
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageUpdateModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String messageNewMember;

    @SerializedName("BannerImage")
    @Expose
    private String BannerImage;
    @SerializedName("CountType")
    @Expose
    private String CountType;
    /**
     * Primitive ints, so an absent SellerCount or ProductCount reads as 0 and can't be told apart
     * from a real zero.
     */
    @SerializedName("SellerCount")
    @Expose
    private int SellerCount;
    @SerializedName("ProductCount")
    @Expose
    private int ProductCount;
    @SerializedName("Message")
    @Expose
    private String message;
    String alreadyExist;

    public String getMessageNewMember() {
        return messageNewMember;
    }

    public void setMessageNewMember(String messageNewMember) {
        this.messageNewMember = messageNewMember;
    }

    String notFound;
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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
