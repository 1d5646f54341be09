package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of "members/{MEMBER_ID}". Like DataResponseProductListingNewAPI it nests itself under
 * "data", so callers read response.getData().getMessage(). An error body carries "message" at
 * the top level.
 */
public class DataResponseUpdateProfileNewMemberAPIModel {

    /**
     * getData() is null on an error body, so check it before reading the inner message.
     */
    @SerializedName("data")
    @Expose
    private DataResponseUpdateProfileNewMemberAPIModel data;

    @SerializedName("message")
    @Expose
    private String message;

    public DataResponseUpdateProfileNewMemberAPIModel getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
