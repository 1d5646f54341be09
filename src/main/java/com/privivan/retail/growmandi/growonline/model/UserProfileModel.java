package com.privivan.retail.growmandi.growonline.model;

/**
 * The profile under "User" in GetProfileResponseModel ("User/GetProfileDetails"). No caller reads
 * any of its fields.
 */
public class UserProfileModel {
}
