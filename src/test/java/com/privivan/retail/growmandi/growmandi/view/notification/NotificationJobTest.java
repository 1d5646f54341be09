/*
 * Checks the notifications screen opened from the bell on Home and the dot that Home shows from
 * the stored notification count. openFromBell signs a seller in, overrides the stored number and
 * role, builds Home, and drains the intents Home started on its own. It then builds the screen
 * from the intent the bell starts. Home's controller stays in a field so a test can pause and
 * resume it. The tests expect only the user's own notifications with today's date and a count of 1
 * that shows the dot, or else the empty state, a count reset to 0, a hidden dot, and a no-internet
 * dialog when the server cannot be reached.
 */
package com.privivan.retail.growmandi.growmandi.view.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.SellerJobTest;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

/** My notifications, from the bell on Home, and the dot Home shows for them. */
public class NotificationJobTest extends SellerJobTest {

    private ActivityController<GrowMandiHomeActivity> home;

    /** A seller with this number opens Home and taps the bell. */
    private NotificationGrowMandiActivity openFromBell(String mobile) {
        signInSeller();
        // Overwrites the number signInSeller stored, so the notifications listed are those
        // addressed to this mobile.
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, mobile);
        Preferences.save(app(), Preferences.KEY_NEW_USER_ROLEID, "4");
        home = Robolectric.buildActivity(GrowMandiHomeActivity.class).setup();
        // Waits until Home has stored a non-empty WhatsApp number, which the test takes as the
        // sign that Home's startup loading has come back; the result is not asserted.
        waitFor(() -> !Preferences.get(app(), Preferences.KEY_WHATSAPP_NUMBER).isEmpty());
        // Drains every intent Home started while loading, so the nextStarted after the bell tap
        // returns the bell's intent and not an earlier one.
        while (nextStarted() != null) { }
        home.get().findViewById(R.id.img_notify).performClick();
        Intent open = nextStarted();
        assertEquals(NotificationGrowMandiActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationGrowMandiActivity.class, open).setup().get();
    }

    @Test
    public void bellShowsMyNotificationsAndHomeTheirDot() {
        // Two notifications for different numbers; only the one for the signed-in number may
        // appear, which gives exactly one row.
        server.addNotification("9000014002", "New enquiry for your Onion");
        server.addNotification("9000014003", "not mine");
        NotificationGrowMandiActivity screen = openFromBell("9000014002");
        RecyclerView list = screen.findViewById(R.id.recyclerList);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("New enquiry for your Onion", ((TextView) row.findViewById(R.id.txtProductname)).getText().toString());
        // The expected date is today's date in dd-MM-yy, formatted in UTC so the expected text
        // does not depend on the machine's time zone.
        SimpleDateFormat shown = new SimpleDateFormat("dd-MM-yy");
        shown.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        assertEquals(shown.format(new Date()), ((TextView) row.findViewById(R.id.txtorderId)).getText().toString());
        // The screen stores the number of notifications it loaded, here 1.
        assertEquals(1, Preferences.getInt(app(), Preferences.KEY_NOTIFICATION_COUNT));

        // Pausing and resuming Home makes it read the stored count again; with a count of 1, the
        // dot must be visible.
        home.pause().resume();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.img_dot).getVisibility());
    }

    @Test
    public void noNotificationsOrAFailedReplyShowNoRecords() {
        // Seeding a count of 3 lets the test see the screen reset it to 0 when this number has no
        // notifications.
        Preferences.saveInt(app(), Preferences.KEY_NOTIFICATION_COUNT, 3);
        NotificationGrowMandiActivity screen = openFromBell("9000014004");
        assertTrue(waitFor(() -> Preferences.getInt(app(), Preferences.KEY_NOTIFICATION_COUNT) == 0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.norecordfound).getVisibility());
        home.pause().resume();
        assertEquals(View.GONE, home.get().findViewById(R.id.img_dot).getVisibility());

        // Nothing listens on port 1 of the loopback address, so the screen's request fails and
        // must bring the no-internet dialog while keeping the empty view.
        System.setProperty("growmandi.server", "http://127.0.0.1:1");
        try {
            NotificationGrowMandiActivity offline = Robolectric.buildActivity(NotificationGrowMandiActivity.class).setup().get();
            assertTrue(waitFor(() -> dialogText().contains(app().getString(R.string.No_internet_connection))));
            assertEquals(View.VISIBLE, offline.findViewById(R.id.norecordfound).getVisibility());
        } finally {
            // Restored in finally so later tests reach the test server even when an assertion
            // above fails.
            System.setProperty("growmandi.server", server.url());
        }
    }
}
