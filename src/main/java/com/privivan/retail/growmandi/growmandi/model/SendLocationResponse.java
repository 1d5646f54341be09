package com.privivan.retail.growmandi.growmandi.model;

/**
 * Reply of "MandiUser/UpdateMandiUserGeoLocationDetails". No caller reads any of its fields.
 */
public class SendLocationResponse {
}
