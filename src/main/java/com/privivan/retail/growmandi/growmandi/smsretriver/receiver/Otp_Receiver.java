/*
 * Reads incoming SMS messages from the broadcast intent and cuts a short code out of each body
 * that contains a colon. It writes that code into the OTP view registered through setEditText,
 * then sends an INTERNET_LOST broadcast.
 */
package com.privivan.retail.growmandi.growmandi.smsretriver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.EditText;

import com.mukesh.OtpView;

public class Otp_Receiver extends BroadcastReceiver {

    /**
     * This field is static, so the view set through setEditText on any instance is the one every
     * instance writes to. It must be set before an SMS arrives, or onReceive dereferences null.
     */
    private static EditText editText;

    public void setEditText(OtpView editText) {
        Otp_Receiver.editText = editText;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] smsMessages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // When one intent carries several qualifying messages, each one overwrites the view in
        // turn and sends its own broadcast.
        for (SmsMessage message : smsMessages) {
            String message_receive = message.getMessageBody();
            int colon = message_receive.indexOf(":");
            // Bodies without a colon, or too short to hold four characters after it, are skipped.
            // For "Code: 1234 valid" the colon is at 4, the length 16 is at least 10, and
            // substring 6 to 10 gives "1234".
            if (colon < 0 || message_receive.length() < colon + 6) continue;
            // the 4-digit code follows ": " in the message body
            message_receive = message_receive.substring(colon + 2, colon + 6).trim();
            Log.i("OTP IS = ", "==========================================>>>>>>>>>>");
            editText.setText(message_receive);
            context.sendBroadcast(new Intent("INTERNET_LOST"));
        }
    }
}
