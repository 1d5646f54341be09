/*
 * Checks sign-in by mobile number on the login screen against the test server. type builds a fresh
 * login activity and fills the phone field, keeping both in fields so each test can click and
 * inspect them. A known member is sent to the OTP screen and the server issues an OTP, while an
 * unknown number goes to user-type selection. In both cases the number is saved to preferences.
 */
package com.privivan.retail.growmandi.growmandi.view.logingrowmandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.registergrowmandi.EnterOtpAtRegistrationActivity;
import com.privivan.retail.growmandi.growmandi.view.registergrowmandi.SelectUserActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Sign in with a mobile number (job 3). */
public class LoginTest extends ServerTest {

    private LoginActivityGrowMandi login;
    private EditText phone;

    /**
     * Each call builds a new activity, so a second call in the same test works on a screen that
     * has never been clicked.
     */
    private void type(String number) {
        login = Robolectric.buildActivity(LoginActivityGrowMandi.class).setup().get();
        phone = login.findViewById(R.id.et_phone);
        phone.setText(number);
    }

    @Test
    public void memberGetsAnOtpAndTheOtpScreen() {
        type("9876543210");
        login.findViewById(R.id.img_next).performClick();
        Intent next = waitForStart();
        assertEquals(EnterOtpAtRegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9876543210", Preferences.get(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER));
        assertTrue(server.lastOtp("9876543210") != null);
    }

    @Test
    public void unknownNumberGoesToRegistration() {
        type("9000000001");
        login.findViewById(R.id.img_next).performClick();
        assertEquals(SelectUserActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertEquals("9000000001", Preferences.get(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER));
    }

    @Test
    public void wrongNumbersAreRefused() {
        type("98765");
        // Too few digits keep the next button disabled, so no click is tried.
        assertFalse(login.findViewById(R.id.img_next).isEnabled());
        type("98765abcde");
        login.findViewById(R.id.img_next).performClick();
        // With letters in the number, the click still reaches validation, which sets the
        // enterCorrectPhone error and launches nothing.
        assertEquals(login.getString(R.string.enterCorrectPhone), phone.getError().toString());
        assertNull(nextStarted());
    }

    @Test
    public void unreachableServerIsShown() {
        // Points the client at a local address where the request is expected to fail. The finally
        // block restores the server URL so later tests reach it.
        System.setProperty("growmandi.server", "http://127.0.0.1:9");
        try {
            type("9876543210");
            login.findViewById(R.id.img_next).performClick();
            assertTrue(waitFor(() -> dialogText().contains(login.getString(R.string.No_internet_connection))));
            assertNull(nextStarted());
        } finally {
            System.setProperty("growmandi.server", server.url());
        }
    }

    @Test
    public void registerLinkOpensTheUserTypeChoice() {
        // A role ID is saved before the register link is tapped. The link must save the typed
        // number and open user-type selection.
        Preferences.save(app(), Preferences.KEY_ROLE_ID, "3");
        type("9000000002");
        login.findViewById(R.id.btn_register).performClick();
        assertEquals(SelectUserActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("9000000002", Preferences.get(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER));
    }
}
