/*
 * Opens Home as a verified seller, switches to the fourth bottom-navigation item and finds the My
 * Account fragment's grid. It clicks each row in order, checking which activity each row starts.
 * The last row must instead open a confirmation dialog; confirming it clears the member id and the
 * verified flag, finishes Home and starts LanguageActivity with the task cleared. Started intents
 * are drained before the row clicks so each nextStarted call reads the start of the row just
 * clicked.
 */
package com.privivan.retail.growmandi.growmandi.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.AboutUsGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.MyAccountActivity;
import com.privivan.retail.growmandi.growmandi.view.contactoptions.ContactOptionsActivity;
import com.privivan.retail.growmandi.growmandi.view.profileoptions.ProfileOptionsActivity;
import com.privivan.retail.growmandi.growmandi.view.rtgs.RTGSActivity;
import com.privivan.retail.growmandi.growmandi.view.settings.SettingsActivity;
import com.privivan.retail.growmandi.growmandi.view.termsnpolicy.TermsnPolicyActivity;
import com.privivan.retail.growmandi.growmandi.view.transactions.TransactionActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.LanguageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** My Account, the seller's last Home tab: each row opens its screen, and logout starts over at the language screen. */
@Config(qualifiers = "h1200dp")
public class MyAccountJobTest extends ServerTest {

    @Test
    public void eachRowOpensItsScreenAndLogoutStartsOver() {
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, "9876543210");
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, "M1001");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, "Sell");
        Preferences.save(app(), Preferences.KEY_NEW_USER_ROLEID, "1");
        // Index 3 of the bottom navigation is the My Account tab.
        GrowMandiHomeActivity home = Robolectric.buildActivity(GrowMandiHomeActivity.class).setup().get();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty body discards every start queued while Home set up and switched tabs, until
        // nextStarted returns null.
        while (nextStarted() != null) { }

        RecyclerView rows = null;
        // The fragment is found among Home's fragments by type; rows stays null if it is absent,
        // which the next assertion catches.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyAccountFragmentGrowMandi) rows = f.getView().findViewById(R.id.gridView);
        }
        assertNotNull(rows);
        Class<?>[] opens = {ProfileOptionsActivity.class, RTGSActivity.class, TransactionActivity.class,
                SettingsActivity.class, ContactOptionsActivity.class, TermsnPolicyActivity.class, AboutUsGrowMandiActivity.class};
        // One row more than there are screens: the extra last row is logout, which opens a dialog
        // instead of a screen.
        assertEquals(opens.length + 1, rows.getAdapter().getItemCount());
        // Row i must start opens[i], so the menu order and this array must stay in step.
        for (int i = 0; i < opens.length; i++) {
            card(rows, i).performClick();
            assertEquals(opens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // MyAccountActivity, reached from a Home tile, must build a menu with the same number of
        // rows.
        RecyclerView tileMenu = Robolectric.buildActivity(MyAccountActivity.class).setup().get().findViewById(R.id.gridView);
        assertEquals("the Home tile's screen holds the same menu", opens.length + 1, tileMenu.getAdapter().getItemCount());

        card(rows, opens.length).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms logout; the looper is idled so its work runs before the
        // checks.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent language = nextStarted();
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the back stack is dropped on logout.
        assertTrue((language.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
        // After logout the member id reads "" and the verified flag is false.
        assertEquals("", Preferences.get(app(), Preferences.KEY_MEMBER_ID));
        assertTrue(!Preferences.getBool(app(), Preferences.KEY_IS_VERIFIED));
    }

    /**
     * Returns the card_view inside the row at position, which is what the test clicks.
     */
    private static View card(RecyclerView rows, int position) {
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        // A row that is off screen has no holder. Scrolling to it and idling the main looper lays
        // it out before it is looked up again.
        if (holder == null) {
            rows.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            holder = rows.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView.findViewById(R.id.card_view);
    }
}
