package com.privivan.retail.growmandi;

import static org.junit.Assert.assertEquals;

import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ValidateOTPNewMemberModel;
import com.privivan.retail.growmandi.growmandi.view.logingrowmandi.LoginActivityGrowMandiPresenterViewModel;
import com.privivan.retail.growmandi.growmandi.view.logingrowmandi.LoginGrowMandiApiModel;
import com.privivan.retail.growmandi.growmandi.view.otpgrowmandi.OtpActivityGrowMandiPresenterViewModel;
import com.privivan.retail.growmandi.growmandi.view.otpgrowmandi.OtpGrowMandiApiModel;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;

/**
 * The stand-in server's sign-in rule that the sign-in job tests (LoginTest, OtpTest, RegistrationTest,
 * SplashAndLanguageTest) do not reach: a code stops working once another is sent, once it was used or when its time
 * is up. Through the app's own API models and their listeners.
 */
public class SignInRulesTest extends ServerTest {

    /**
     * The seed farmer whose member id is M1001, as the asserts below expect.
     */
    private static final String FARMER = "9876543210";

    @Test
    public void onlyTheLatestCodeSignsInOnceAndInTime() {
        assertEquals("Success", send().getStatus());
        String first = server.lastOtp(FARMER);
        MessageUpdateModel resent = answer("onFinishedResend", OtpActivityGrowMandiPresenterViewModel.Model.OnFinishedListener.class,
                l -> new OtpGrowMandiApiModel().resendOtp(app(), l, FARMER, ""));
        assertEquals("Success", resent.getStatus());
        String latest = server.lastOtp(FARMER);

        // The server may send the same code again; only when the codes differ must the first one
        // be refused.
        if (!first.equals(latest)) assertEquals("Invalid OTP", ((Throwable) validate("onFailure", first)).getMessage());
        ValidateOTPNewMemberModel ok = validate("onFinished", latest);
        assertEquals("M1001", ok.getMemberId());
        assertEquals("M1001", Preferences.get(app(), Preferences.KEY_MEMBER_ID));
        // A code that was used once is refused the second time.
        assertEquals("Invalid OTP", ((Throwable) validate("onFailure", latest)).getMessage());

        // A new code for the expiry check, because the used one would fail as invalid before its
        // time is checked.
        send();
        long minutes = server.data.get("otpMinutes").getAsLong();
        // A lifetime of -1 minutes puts any code past its time. The finally block restores it so
        // later tests on the shared server get the usual lifetime.
        server.data.addProperty("otpMinutes", -1); // the code's time is up
        try {
            assertEquals("OTP expired", ((Throwable) validate("onFailure", server.lastOtp(FARMER))).getMessage());
        } finally {
            server.data.addProperty("otpMinutes", minutes);
        }
    }

    /** The login screen's model asks for a code. */
    private static MessageUpdateModel send() {
        return answer("onFinished", LoginActivityGrowMandiPresenterViewModel.Model.OnFinishedListener.class,
                l -> new LoginGrowMandiApiModel().getUserData(app(), l, FARMER, ""));
    }

    /** The OTP model's answer to a code: its listener's onFinished, or its onFailure with the reason of a refusal. */
    private static <T> T validate(String answer, String otp) {
        return answer(answer, OtpActivityGrowMandiPresenterViewModel.Model.OnFinishedListener.class,
                l -> new OtpGrowMandiApiModel().getTokenVerifyOtp(app(), l, FARMER, otp));
    }
}
