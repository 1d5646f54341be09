/*
 * Robolectric tests that drive the profile screen against the test server's member records. member
 * adds a record and returns that same object, so assertions made after Update read what the save
 * wrote into it. openProfile copies the record's place into preferences, then follows the
 * personal-details card from the options screen into the profile activity. pick and clickButton
 * press dialog controls, and the tall screen qualifier gives the picker lists room to lay out
 * their rows. The first test edits, saves, proceeds and reopens the profile; the second covers
 * refused input, a failed save and an empty state that is fetched only once.
 */
package com.privivan.retail.growmandi.growmandi.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.MyBankAccount.MyBankAccActivity;
import com.privivan.retail.growmandi.growmandi.view.profileoptions.ProfileOptionsActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/** Profile from My Account: the saved profile loads, the pickers and photo change it, Update saves it, and it shows again. */
@Config(qualifiers = "h1500dp")
public class MyProfileJobTest extends ServerTest {

    /**
     * The returned object is the one held in the server's list, so the first test can watch its
     * FullName, District and Taluka change after Update.
     */
    private static JsonObject member(String memberId, String mobile) {
        JsonObject m = server.json("MemberId", memberId, "MobileNumber", mobile, "FullName", "Suresh Pawar", "RoleId", 6,
                "UserType", "Trader", "State", "Maharashtra", "District", "Pune", "Taluka", "Haveli", "Pincode", "411001",
                "City", "Pune", "ShipAddress", "Market Yard");
        server.list("members").add(m);
        return m;
    }

    /** Opens the profile from the profile options, with the preferences the sign-in left (the saved place among them). */
    private static MyProfileActivityGrowMandi openProfile(String memberId, String mobile) {
        // When no record has this id, m is null and each of the three place preferences is saved
        // as an empty string.
        JsonObject m = StandInServer.find(server.list("members"), "MemberId", memberId);
        // Each pair is a record field and the preference it fills, so the screen opens with the
        // place of the member's last save.
        for (String[] k : new String[][]{{"State", Preferences.KEY_MANDIUSER_STATE}, {"District", Preferences.KEY_MANDIUSER_DISTRICT}, {"Taluka", Preferences.KEY_MANDIUSER_TALUKA}}) {
            Preferences.save(app(), k[1], m == null ? "" : StandInServer.text(m, k[0]));
        }
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, memberId);
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, mobile);
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, "Buy");
        ProfileOptionsActivity options = Robolectric.buildActivity(ProfileOptionsActivity.class).setup().get();
        options.findViewById(R.id.card_view_personal).performClick();
        // The intent the personal-details card started must name the profile activity; the
        // activity is then built from that same intent, extras included.
        Intent toProfile = nextStarted();
        assertEquals(MyProfileActivityGrowMandi.class.getName(), toProfile.getComponent().getClassName());
        return Robolectric.buildActivity(MyProfileActivityGrowMandi.class, toProfile).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row of the open picker dialog that shows the label. */
    private static void pick(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialog_recyclerList);
        // Waits up to 50 × 20 ms = 1 s of main-looper time for rows to be laid out; if none
        // appear, the search below finds nothing and the error is thrown.
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(label)) {
                // getLeft and getTop are relative to the RecyclerView, so this centre (a row 400
                // wide at left 0 gives x = 200) is in the list's own coordinates, which the events
                // dispatched to the list need.
                float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                // A press and a release at one point, 20 ms apart, reach the list's touch handling
                // as a tap on the row under that point.
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
                // Only the first laid-out row with the exact label is tapped.
                return;
            }
        }
        // The failure message lists the labels shown, the adapter's count and the list height,
        // which tells an item that is not laid out apart from one that is absent.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) b.append(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText()).append(',');
        throw new AssertionError("no row " + label + " in " + list.getChildCount() + " " + b + " adapter " + list.getAdapter().getItemCount() + " h=" + list.getHeight());
    }

    @Test
    public void theProfileIsEditedSavedAndShownAgain() throws Exception {
        // saved is the server's live record for this member.
        JsonObject saved = member("M9401", "9000094010");
        MyProfileActivityGrowMandi profile = openProfile("M9401", "9000094010");
        assertTrue(waitFor(() -> text(profile, R.id.et_name).equals("Suresh Pawar")));
        assertEquals("Pune", text(profile, R.id.tv_district));
        // The corrupt-file notice stays hidden until a bad file is picked.
        assertEquals("no bad file yet", View.GONE, profile.findViewById(R.id.txt_corrupt_file).getVisibility());

        // A new district resets the taluka label to its placeholder string; waiting for that
        // ensures the district pick is handled before the taluka picker opens.
        profile.findViewById(R.id.layout_district).performClick();
        pick("Nashik");
        assertTrue(waitFor(() -> text(profile, R.id.tv_taluka).equals(profile.getString(R.string.taluka))));
        profile.findViewById(R.id.layout_taluka).performClick();
        pick("Sinnar");
        assertEquals("Sinnar", text(profile, R.id.tv_taluka));

        // An 8×8 RGB PNG in the cache directory serves as the gallery result.
        File photo = new File(app().getCacheDir(), "face.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        profile.findViewById(R.id.imgcapture).performClick();
        // Idling lets the image-choice dialog fragment attach so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("PickImageDialog");
        clickButton(picker.getDialog().getWindow().getDecorView(), "Gallery");
        // The Gallery button starts an ACTION_GET_CONTENT request for a result; receiveResult
        // hands it the file's Uri.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue("the pick keeps its .png", app().getCacheDir().list((dir, n) -> n.startsWith("pick_") && n.endsWith(".png")).length > 0);

        ((EditText) profile.findViewById(R.id.et_name)).setText("Asha Pawar");
        ((EditText) profile.findViewById(R.id.et_city)).setText("Sinnar");
        profile.findViewById(R.id.btn_update).performClick();
        // Update is done once the server record's FullName changes; the other fields are checked
        // against the same record.
        assertTrue(waitFor(() -> saved.get("FullName").getAsString().equals("Asha Pawar")));
        assertEquals("Nashik", saved.get("District").getAsString());
        assertEquals("Sinnar", saved.get("Taluka").getAsString());
        assertFalse(saved.get("ProfilePictureUrl").getAsString().isEmpty());

        // After saving, an AlertDialog is shown; its positive button leads on.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted();
        while (next != null && next.getComponent() == null) next = nextStarted();
        assertEquals("Proceed goes on to the bank details", MyBankAccActivity.class.getName(), next.getComponent().getClassName());

        // Reopening saves the updated record's place into preferences again, so the screen must
        // show the edited district, taluka and city.
        MyProfileActivityGrowMandi again = openProfile("M9401", "9000094010");
        assertTrue(waitFor(() -> text(again, R.id.et_name).equals("Asha Pawar")));
        assertEquals("Nashik", text(again, R.id.tv_district));
        assertEquals("Sinnar", text(again, R.id.tv_taluka));
        assertEquals("Sinnar", text(again, R.id.et_city));
    }

    @Test
    public void aShortNameOrNoStateIsRefusedAndAFailedSaveIsShown() {
        JsonObject m = member("M9402", "9000094020");
        // The record's name is cut to two letters before the screen loads it.
        m.addProperty("FullName", "Ab");
        MyProfileActivityGrowMandi profile = openProfile("M9402", "9000094020");
        // Waiting for the taluka means the whole record has loaded before Update is pressed.
        assertTrue(waitFor(() -> text(profile, R.id.tv_taluka).equals("Haveli")));
        EditText name = profile.findViewById(R.id.et_name);
        profile.findViewById(R.id.btn_update).performClick();
        // Update sets an error on the name field for the two-letter name.
        assertNotNull(name.getError());

        name.setText("Asha");
        // With the record gone from the server, the save returns "Member not exists", which is
        // shown in a dialog while the activity stays open.
        server.list("members").remove(m);
        profile.findViewById(R.id.btn_update).performClick();
        assertTrue(waitFor(() -> "Member not exists".equals(shownMessage())));
        assertFalse(profile.isFinishing());

        // This record has no State, District or Taluka fields.
        server.list("members").add(server.json("MemberId", "M9403", "MobileNumber", "9000094030", "FullName", "Asha", "RoleId", 6));
        MyProfileActivityGrowMandi noState = openProfile("M9403", "9000094030");
        assertTrue(waitFor(() -> text(noState, R.id.et_name).equals("Asha")));
        noState.findViewById(R.id.btn_update).performClick();
        // Update marks the empty state label with an error.
        assertNotNull(((TextView) noState.findViewById(R.id.tv_state)).getError());
        noState.findViewById(R.id.layout_district).performClick();
        // Opening the district picker without a state only shows the select-state message.
        assertEquals(noState.getString(R.string.select_state), shownMessage());

        // Saved with an empty State: the profile fetches the member's details once, not in a loop.
        JsonObject emptyState = server.json("MemberId", "M9404", "MobileNumber", "9000094040", "FullName", "Ravi", "RoleId", 6, "State", "");
        server.list("members").add(emptyState);
        AtomicInteger fetches = new AtomicInteger();
        // The route counts every GET of this member's mandi details and answers with the record.
        server.route("GET", "members/M9404/mandi", r -> { fetches.incrementAndGet(); return emptyState; });
        MyProfileActivityGrowMandi blank = openProfile("M9404", "9000094040");
        assertTrue(waitFor(() -> text(blank, R.id.et_name).equals("Ravi")));
        // assertFalse relies on waitFor returning false when the count never passes one within its
        // wait.
        assertFalse("the details are fetched again and again", waitFor(() -> fetches.get() > 1));
    }

    /**
     * Reads the message view of the most recent dialog, as an AlertDialog lays it out.
     */
    private static String shownMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Walks the whole view tree depth-first and clicks every Button with this label, not just the
     * first.
     */
    private static void clickButton(View root, String label) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(label)) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) clickButton(g.getChildAt(i), label);
        }
    }
}
