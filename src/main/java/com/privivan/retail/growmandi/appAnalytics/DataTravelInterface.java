/*
 * Single-method callback that passes a string and an untyped object to its implementer.
 */
package com.privivan.retail.growmandi.appAnalytics;

public interface DataTravelInterface {
    public void dataTravel(String str, Object item);
}
