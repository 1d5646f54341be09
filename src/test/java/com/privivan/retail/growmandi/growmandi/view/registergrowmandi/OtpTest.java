/*
 * Tests checking the OTP and starting a session. otpScreen types a number into the login screen,
 * waits for it to start the OTP screen and builds that screen. smsArrives broadcasts an SMS
 * Retriever result carrying the code the server last issued for that number. The tests check the
 * stored session preferences, the home screen start and the refusal of a wrong code. smsReceivers
 * counts registered receivers for SMS_RETRIEVED_ACTION, to show that a pause and resume does not
 * register another one.
 */
package com.privivan.retail.growmandi.growmandi.view.registergrowmandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.ShadowFirebaseInstanceId;
import com.privivan.retail.growmandi.growmandi.model.DataResponseUpdateProfileNewMemberAPIModel;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.logingrowmandi.LoginActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Verify the OTP and start the session (job 4). */
public class OtpTest extends ServerTest {

    /** Signs in with the number on the login screen and opens the OTP screen it starts. */
    static EnterOtpAtRegistrationActivity otpScreen(String mobile) {
        // RECEIVE_SMS is granted before the screens are built, so the OTP screen starts with the
        // SMS permission already in place.
        shadowOf(app()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        LoginActivityGrowMandi login = Robolectric.buildActivity(LoginActivityGrowMandi.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.img_next).performClick();
        // The login reply comes from the server asynchronously, so this blocks until the login
        // screen starts the OTP screen.
        Intent otp = waitForStart();
        return Robolectric.buildActivity(EnterOtpAtRegistrationActivity.class, otp).setup().get();
    }

    /** Plays the SMS Retriever: the code's SMS reaches the receivers registered for it. */
    static void smsArrives(String mobile) {
        // The code is taken from server.lastOtp, so the message carries the code the server will
        // accept for this number.
        app().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your GrowMandi OTP is: " + server.lastOtp(mobile) + " Fx8bQ1kLm2N"));
    }

    private static long smsReceivers() {
        // Counts only receivers whose intent filter has the SMS Retriever action. The test
        // compares this count before and after a pause.
        return shadowOf(app()).getRegisteredReceivers().stream().filter(r -> r.intentFilter.hasAction(SmsRetriever.SMS_RETRIEVED_ACTION)).count();
    }

    @Test
    public void smsCodeStartsTheSession() {
        // A received SMS alone must verify the number, store the member id, JWT token and profile,
        // and start the home screen, with no typing.
        otpScreen("9876543210");
        smsArrives("9876543210");
        Intent home = waitForStart();
        assertEquals(GrowMandiHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(Preferences.getBool(app(), Preferences.KEY_IS_VERIFIED));
        assertEquals("M1001", Preferences.get(app(), Preferences.KEY_MEMBER_ID));
        assertEquals(server.memberByMobile("9876543210").get("JWTToken").getAsString(),
                Preferences.get(app(), Preferences.KEY_JWT_TOKEN));
        // the profile was fetched: a farmer (role 4) sells
        assertEquals("Ramesh Patil", Preferences.get(app(), Preferences.KEY_MANDIUSER_NAME));
        assertEquals("Sell", Preferences.get(app(), Preferences.KEY_MANDIUSER_USERTYPE));
        // and the login recorded with this device's token
        assertTrue(server.memberByMobile("9876543210").get("loginActivity").toString()
                .contains(ShadowFirebaseInstanceId.TOKEN));
    }

    @Test
    public void theCodeIsCheckedOnceAndAnAddedLoginAlsoFetchesTheProfile() {
        // Checks that pausing and resuming does not add a second SMS receiver. Typing the full
        // code must verify it without a tap, and a fifth digit typed during the check must not
        // cause a second check or an error toast.
        EnterOtpAtRegistrationActivity screen = otpScreen("9876543210");
        long smsReceivers = smsReceivers();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        assertEquals("no further SMS receiver after a pause", smsReceivers, smsReceivers());
        EditText code = screen.findViewById(R.id.et_otp);
        // Entering the whole code triggers the check, and the extra digit appended next must not
        // start a second check.
        code.setText(server.lastOtp("9876543210"));
        code.append("7"); // a fifth digit while the code is checked
        assertEquals(GrowMandiHomeActivity.class.getName(), waitForStart().getComponent().getClassName());
        // No toast means the five-digit text was never sent as a wrong code.
        assertNull(ShadowToast.getTextOfLatestToast());

        // A user-update reply of "Added successfully" given directly to the screen also ends on
        // the home screen.
        screen.setDataAfterUserUpdate(new Gson().fromJson("{\"message\":\"Added successfully\"}", DataResponseUpdateProfileNewMemberAPIModel.class));
        assertEquals(GrowMandiHomeActivity.class.getName(), waitForStart().getComponent().getClassName());
        // A user-info reply with no mobile number shows the "something went wrong" dialog.
        screen.setDataToViewUserInfo(new Gson().fromJson("{\"FullName\":\"No Number\"}", GetMandiUserInfoModel.class));
        assertTrue(dialogText().contains(app().getString(R.string.somethingwentwrong)));
    }

    @Test
    public void wrongCodeIsRefused() {
        EnterOtpAtRegistrationActivity screen = otpScreen("9123456780");
        // Chooses a four-digit code that differs from the one the server issued, so the server
        // must refuse it.
        String wrong = server.lastOtp("9123456780").equals("0000") ? "1111" : "0000";
        ((EditText) screen.findViewById(R.id.et_otp)).setText(wrong);
        assertTrue(waitFor(() -> "Invalid OTP".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Clearing the toasts makes the next wait see only the toast from the second try, not the
        // first one.
        ShadowToast.reset();
        screen.findViewById(R.id.img_next).performClick(); // after a refusal the arrow asks again
        assertTrue(waitFor(() -> "Invalid OTP".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // After two refusals the number is still unverified and no screen has been started.
        assertFalse(Preferences.getBool(app(), Preferences.KEY_IS_VERIFIED));
        assertNull(nextStarted());
    }
}
