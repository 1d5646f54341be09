/*
 * Tests registering a new member: openForm goes from the login screen with an unknown number,
 * through the FPO tile of the user-type screen, to the details form. fill completes name, phone,
 * state and district through the list pickers and ticks the terms, waiting for the loading bar
 * between picks. The tests check a successful registration that opens the OTP screen, the refusal
 * of a missing name, state or terms, and a form that closes with a result when a different phone
 * is entered.
 */
package com.privivan.retail.growmandi.growmandi.view.registergrowmandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.logingrowmandi.LoginActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.server.StandInServer;

/** Register a new member: user type, then the details form, then the OTP (job 5). */
public class RegistrationTest extends ServerTest {

    /**
     * Set by openForm; each test opens its own form.
     */
    private RegistrationActivityGrowMandi form;

    /** An unknown number on the login screen, then the FPO tile: the details form it opens. */
    private void openForm(String mobile) {
        LoginActivityGrowMandi login = Robolectric.buildActivity(LoginActivityGrowMandi.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.img_next).performClick();
        // waitForStart returns the intent the login screen started for the unknown number, which
        // opens the user-type screen.
        SelectUserActivity select = Robolectric.buildActivity(SelectUserActivity.class, waitForStart()).setup().get();
        select.findViewById(R.id.rel_fpo).performClick();
        select.findViewById(R.id.img_next).performClick();
        form = Robolectric.buildActivity(RegistrationActivityGrowMandi.class, nextStarted()).setup().get();
    }

    /** Taps the row with this text in the list dialog the form opened last. */
    private void pick(String name) {
        // 200 ms of main-looper time lets the picker dialog and its rows appear before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialog_recyclerList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches on containment of all the row's text, so the first laid-out row whose text
            // includes the name is tapped.
            if (texts(row).contains(name)) {
                long now = SystemClock.uptimeMillis();
                // getX and getY include any translation of the row, giving its centre in the
                // list's coordinates for the touch events.
                float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * Joins the text of a view and all its descendants depth-first; a TextView returns its own
     * text, and other leaf views add nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private void fill(String name, String mobile) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(mobile);
        // Waits for the loading bar to hide before opening the state picker.
        waitFor(() -> form.findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE);
        form.findViewById(R.id.layout_state).performClick();
        pick("Maharashtra");
        // A second wait lets the districts of the chosen state load before the district picker
        // opens.
        waitFor(() -> form.findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE);
        form.findViewById(R.id.layout_district).performClick();
        pick("Pune");
        ((CheckBox) form.findViewById(R.id.checkbox_terms)).setChecked(true);
        form.findViewById(R.id.imageView_fpo).performClick();
    }

    @Test
    public void newFpoRegistersAndGetsTheOtpScreen() {
        openForm("9000000011");
        // Picking the FPO tile saved the FPO type and role id "5" before the form opened.
        assertEquals(form.getString(R.string.FPO), Preferences.get(app(), Preferences.KEY_MANDIUSER_USERTYPE));
        assertEquals("5", Preferences.get(app(), Preferences.KEY_MANDIUSER_ROLEID));
        assertEquals("no bad file yet", View.GONE, form.findViewById(R.id.txt_corrupt_file).getVisibility());
        android.view.ViewGroup tiles = (android.view.ViewGroup) form.findViewById(R.id.imageView_other).getParent();
        // The caption is the view right after the "other" tile in their shared parent.
        assertEquals("the tile's caption", form.getString(R.string.other), texts(tiles.getChildAt(tiles.indexOfChild(form.findViewById(R.id.imageView_other)) + 1)));
        fill("Kisan Producers", "9000000011");
        form.findViewById(R.id.btn_register).performClick();

        Intent otp = waitForStart();
        assertEquals(EnterOtpAtRegistrationActivity.class.getName(), otp.getComponent().getClassName());
        JsonObject member = server.memberByMobile("9000000011");
        assertEquals("Kisan Producers", member.get("FullName").getAsString());
        assertEquals("Maharashtra", member.get("State").getAsString());
        assertEquals("Pune", member.get("District").getAsString());
        assertEquals(5, member.get("RoleId").getAsInt());
        // Finding the record by its own MemberId returns this same object, so no earlier member
        // shares that id.
        assertEquals("an id of its own", member, StandInServer.find(server.list("members"), "MemberId", member.get("MemberId").getAsString()));
        // Registering also issued an OTP for the number.
        assertTrue(server.lastOtp("9000000011") != null);
    }

    @Test
    public void formRefusesMissingDetails() {
        openForm("9000000012");
        EditText name = form.findViewById(R.id.et_name);
        form.findViewById(R.id.btn_register).performClick();
        // With everything empty, the name is refused first with the required message.
        assertEquals(form.getString(R.string.required), name.getError().toString());

        name.setText("Kisan Producers");
        form.findViewById(R.id.btn_register).performClick();
        // With a name but no state, the state label gets the required error.
        assertEquals(form.getString(R.string.required), ((TextView) form.findViewById(R.id.tv_state)).getError().toString());

        fill("Kisan Producers", "9000000012");
        ((CheckBox) form.findViewById(R.id.checkbox_terms)).setChecked(false);
        form.findViewById(R.id.btn_register).performClick();
        // With every detail but the terms unticked, a dialog asks for them and no member is
        // created.
        assertTrue(dialogText().contains(form.getString(R.string.please_accept_terms_and_condition)));
        assertNull(server.memberByMobile("9000000012"));
    }

    @Test
    public void registeredNumberIsSentBack() {
        openForm("9000000013");
        // The phone typed on the form differs from the one entered at login.
        fill("Ramesh Patil", "9876543210");
        form.findViewById(R.id.btn_register).performClick();
        assertTrue(waitFor(() -> form.isFinishing()));
        // The form finishes with result code 2000 and saves the form's number as the member's
        // mobile.
        assertEquals(2000, shadowOf(form).getResultCode());
        assertEquals("9876543210", Preferences.get(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER));
    }
}
