/*
 * Turns an SMS Retriever broadcast into a callback. onReceive checks the action, the listener, the
 * extras and the status in turn, then either extracts a four-digit code for onOtpReceived or calls
 * onOtpTimeout. setOnOtpListeners must run before the broadcast arrives, or the broadcast is
 * ignored.
 */
package com.privivan.retail.growmandi.growmandi.smsretriver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.privivan.retail.growmandi.growmandi.smsretriver.interfaces.OtpReceivedInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the 4-digit code of the message, the first one
 * after the ":" (as in "Your OTP is: 1234"), to the listener, or reports the retriever's timeout.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Matches any run of four digits; inside a longer run it takes the first four, so "Your OTP
     * is: 123456" yields "1234".
     */
    private static final Pattern OTP = Pattern.compile("\\d{4}");

    private OtpReceivedInterface otpReceivedInterface;

    public void setOnOtpListeners(OtpReceivedInterface otpReceivedInterface) {
        this.otpReceivedInterface = otpReceivedInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || otpReceivedInterface == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        // Status codes other than SUCCESS and TIMEOUT fall through the switch with no callback.
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message != null) {
                    // With no colon, indexOf returns -1, so the search starts at index 0 and
                    // covers the whole message.
                    Matcher matcher = OTP.matcher(message.substring(message.indexOf(':') + 1));
                    // No four-digit run after the colon means no callback at all.
                    if (matcher.find()) {
                        otpReceivedInterface.onOtpReceived(matcher.group());
                    }
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                otpReceivedInterface.onOtpTimeout();
                break;
        }
    }
}
