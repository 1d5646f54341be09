/*
 * Tests the farmers-count step that an FPO reaches after the OTP. The @Before adds an FPO record
 * if the number is unknown, saves the FPO type and role id, passes the OTP through OtpTest and
 * builds the screen from the intent it started. Each test then picks a count, taps next and checks
 * the home screen, the preference and the server record.
 */
package com.privivan.retail.growmandi.growmandi.view.registergrowmandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** An FPO declares its number of farmers after the OTP (job 6). */
public class NumbersOfFarmersTest extends ServerTest {

    /**
     * Built fresh in setup from the intent the OTP step started.
     */
    private NumbersOfFarmersActivity screen;

    /** A member registered as FPO (as SelectUserActivity leaves it) signs in; the OTP opens this screen. */
    @Before
    public void signInAsFpo() {
        String mobile = "9000000021";
        // The record is added only when the server has no member with this number, so repeated
        // setup never adds a duplicate.
        if (server.memberByMobile(mobile) == null) {
            server.list("members").add(server.json("MemberId", "M9021", "MobileNumber", mobile, "FullName", "Kisan FPO",
                    "RoleId", 5, "UserType", "FPO/FPC", "State", "Maharashtra", "IsProfileUpdated", false));
        }
        // The FPO type and role id "5" are saved as the user-type choice leaves them before
        // sign-in.
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, app().getString(R.string.FPO));
        Preferences.save(app(), Preferences.KEY_MANDIUSER_ROLEID, "5");
        OtpTest.otpScreen(mobile);
        OtpTest.smsArrives(mobile);
        Intent next = waitForStart();
        assertEquals(NumbersOfFarmersActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(NumbersOfFarmersActivity.class, next).setup().get();
    }

    @Test
    public void chosenCountIsSavedThenHome() {
        // The label is read from the screen, checked, and then expected unchanged in both the
        // preference and the server record.
        String label = ((TextView) screen.findViewById(R.id.tv_500)).getText().toString();
        assertEquals("the profile's choice", "500-1000", label);
        screen.findViewById(R.id.ll_500).performClick();
        screen.findViewById(R.id.img_next).performClick();
        assertEquals(GrowMandiHomeActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertEquals(label, Preferences.get(app(), Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO));
        assertEquals(label, server.memberByMobile("9000000021").get("numberOfFarmers").getAsString());
    }

    @Test
    public void singleFarmerMayBecomeAFarmer() {
        // Choosing a single farmer asks whether to change the user type; accepting sets role id
        // "4" and the farmer type.
        screen.findViewById(R.id.ll_single).performClick();
        assertTrue(dialogText().contains(screen.getString(R.string.change_your_usertype)));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "4".equals(Preferences.get(app(), Preferences.KEY_MANDIUSER_ROLEID))));
        assertEquals(screen.getString(R.string.farmer), Preferences.get(app(), Preferences.KEY_MANDIUSER_USERTYPE));

        screen.findViewById(R.id.img_next).performClick();
        assertEquals(GrowMandiHomeActivity.class.getName(), waitForStart().getComponent().getClassName());
        // The single-farmer choice is saved on the server as "1".
        assertEquals("1", server.memberByMobile("9000000021").get("numberOfFarmers").getAsString());
    }
}
