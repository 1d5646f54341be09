/*
 * Read-only holder of a member's profile, filled by Gson from the key named in each
 * @SerializedName. There are no setters, so values change only by parsing a new reply. A missing
 * key leaves its field null, and that holds for every field here.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Profile of "members/{MEMBER_ID}/mandi". The keys are the ones the app sends for the same data
 * ("FullName", "ShipAddress", "LandLineNumber", "AdharId", "PanNumber", "ProfilePictureUrl",
 * "IsProfileUpdated", ...); numberOfFarmers and otherProfession are camel case as the app sends
 * them. profilePictureUrl holds the picture as Base64 text, not a URL. roleId and
 * isProfileUpdated stay null when absent.
 */
public class GetMandiUserInfoModel {

    /**
     * Account mobile number; this key is separate from ShipMobile, the shipping contact number.
     */
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;

    @SerializedName("FullName")
    @Expose
    private String fullName;

    @SerializedName("AdharId")
    @Expose
    private String adharId;

    @SerializedName("ProfilePictureUrl")
    @Expose
    private String profilePictureUrl;

    @SerializedName("State")
    @Expose
    private String state;

    @SerializedName("District")
    @Expose
    private String district;

    @SerializedName("Taluka")
    @Expose
    private String taluka;

    /**
     * Kept as text, so any leading zero arrives exactly as sent.
     */
    @SerializedName("Pincode")
    @Expose
    private String pincode;

    /**
     * Boxed so an absent key stays null; assigning getRoleId() to an int unboxes it and throws a
     * NullPointerException in that case.
     */
    @SerializedName("RoleId")
    @Expose
    private Integer roleId;

    @SerializedName("UserType")
    @Expose
    private String userType;

    /**
     * Three states: true, false, or null when the reply omits the key, so compare with
     * Boolean.TRUE.equals rather than unboxing.
     */
    @SerializedName("IsProfileUpdated")
    @Expose
    private Boolean isProfileUpdated;

    @SerializedName("PanNumber")
    @Expose
    private String panNumber;

    @SerializedName("City")
    @Expose
    private String city;

    @SerializedName("ShipAddress")
    @Expose
    private String shipAddress;

    @SerializedName("otherProfession")
    @Expose
    private String otherProfession;

    @SerializedName("LandLineNumber")
    @Expose
    private String landLineNumber;

    /**
     * Text, not a number; a caller needing a count must parse it and handle empty or non-digit
     * values itself.
     */
    @SerializedName("numberOfFarmers")
    @Expose
    private String numberOfFarmers;

    /**
     * ReceiverName, ShipMobile and ShipAddress together describe the shipping recipient, distinct
     * from FullName and MobileNumber.
     */
    @SerializedName("ReceiverName")
    @Expose
    private String receiverName;

    @SerializedName("EmailId")
    @Expose
    private String emailId;

    @SerializedName("ShipMobile")
    @Expose
    private String shipMobile;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAdharId() {
        return adharId;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public String getState() {
        return state;
    }

    public String getDistrict() {
        return district;
    }

    public String getTaluka() {
        return taluka;
    }

    public String getPincode() {
        return pincode;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Returns the boxed value as parsed; null means the key was absent.
     */
    public Boolean getIsProfileUpdated() {
        return isProfileUpdated;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public String getCity() {
        return city;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public String getOtherProfession() {
        return otherProfession;
    }

    public String getLandLineNumber() {
        return landLineNumber;
    }

    public String getNumberOfFarmers() {
        return numberOfFarmers;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getShipMobile() {
        return shipMobile;
    }
}
