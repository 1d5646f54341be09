package com.privivan.retail.growmandi.growonline.model;

/**
 * Reply of "User/GetOrderHistory". No caller makes this call or reads the reply.
 */
public class OrderHistoryListResponse {
}
