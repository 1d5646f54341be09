package com.privivan.retail.growmandi.growonline.model;

/**
 * Reply of "User/GetUserInfo". No caller makes this call or reads the reply.
 */
public class GetUserInfoModel {
}
