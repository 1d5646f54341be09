/*
 * Callback contract for handing over a received OTP code or reporting that waiting for one timed
 * out.
 */
package com.privivan.retail.growmandi.growmandi.smsretriver.interfaces;

public interface OtpReceivedInterface {
    void onOtpReceived(String otp);
    void onOtpTimeout();

}
