/*
 * Tests the home activity for buyers and sellers against the test server, with preferences set by
 * signedIn as they are after an OTP sign-in. Helpers build the activity from an intent or a deep
 * link, drain the main looper, and skip through started intents to the first one of a given class.
 * Two more helpers find the user-type picker or an alert among the dialogs Robolectric has
 * recorded. The tests cover tab counts, the contact and notification icons, back navigation and
 * the exit prompt, deep links and the unverified redirect, the update prompt, and a user-type
 * change that signs the member out and takes effect at the next sign-in.
 */
package com.privivan.retail.growmandi.growmandi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.fragments.MyAccountFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry.CartFragmentFromRequestAndEnquiryView;
import com.privivan.retail.growmandi.growmandi.tabnavsupport.NoSwipePager;
import com.privivan.retail.growmandi.growmandi.view.notification.NotificationGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.registergrowmandi.EnterOtpAtRegistrationActivity;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.LanguageActivity;
import com.privivan.retail.growmandi.growonline.view.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home: the tabs of a buyer and a seller, the contact icons, the update check, links, back, and the user-type switch. */
public class GrowMandiHomeJobTest extends ServerTest {

    /** A signed-in member as the OTP screen leaves the preferences. */
    private static void signedIn(String mobile, String memberId, String userType, String isHavingNewUserType) {
        // With this flag true the home screen stays open; the link test sets it false and expects
        // the splash screen.
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, mobile);
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, memberId);
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, userType);
        // The user-type test passes "0" here and expects the picker; the other tests pass "1".
        Preferences.save(app(), Preferences.KEY_NEW_USER_ROLEID, isHavingNewUserType);
    }

    private static GrowMandiHomeActivity home(Intent intent) {
        // setup() takes the activity through create, start and resume; a null intent builds the
        // default launch.
        return Robolectric.buildActivity(GrowMandiHomeActivity.class, intent).setup().get();
    }

    private static Intent link(String url) {
        // The link's path decides which tab opens, for example "mandirates" gives tab 2 and
        // "buypage" gives tab 1.
        return new Intent(app(), GrowMandiHomeActivity.class).setData(Uri.parse(url));
    }

    private static void idleMain() {
        // Runs tasks posted to the main looper, such as the start of an activity after a dialog
        // button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The next started screen of that class (null: the next one with no class, as the launcher). */
    private static Intent nextStartedOf(Class<?> screen) {
        // Takes intents from the queue in order and drops any that do not match, so a later call
        // cannot see them.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            // With a null class, the first intent without a component matches, such as the
            // launcher's home intent.
            if (screen == null ? i.getComponent() == null : i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        // Null once the queue is empty.
        return null;
    }

    /** The user-type picker still on screen (it is opened on create and again on resume). */
    private static Dialog showing() {
        // The dialog list also keeps dismissed dialogs, so the picker is told apart by isShowing
        // and by its update button.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.btn_usertype_update) != null) return d;
        return null;
    }

    /** The alert on screen (update or exit prompt), if any. */
    private static AlertDialog alert() {
        // Returns the first showing AlertDialog; the update prompt and the exit prompt are both
        // AlertDialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d instanceof AlertDialog) return (AlertDialog) d;
        return null;
    }

    @Test
    public void buyerGetsFiveTabsCallsTheFetchedNumberAndBacksOutTabByTab() {
        signedIn("9876543210", "M1001", "Buy", "1");
        GrowMandiHomeActivity home = home(null);
        // Waits until the contact number fetched from the server is stored in preferences.
        assertTrue(waitFor(() -> Preferences.get(app(), Preferences.KEY_WHATSAPP_NUMBER).equals("+919876500000")));
        // The server's default release version, which the update test restores to "1.7", raises no
        // prompt.
        assertNull("the app is current: no update prompt", alert());
        assertEquals("no notifications: no dot", View.GONE, home.findViewById(R.id.img_dot).getVisibility());

        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        NoSwipePager pager = home.findViewById(R.id.viewpager);
        // A buyer gets five tabs and five pages, with the cart at index 3.
        assertEquals(5, tabs.getItemsCount());
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(3) instanceof CartFragmentFromRequestAndEnquiryView);

        home.findViewById(R.id.img_call).performClick();
        // The call icon opens the dialer with the fetched number rather than placing the call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+919876500000", dial.getDataString());
        home.findViewById(R.id.img_whatsapp).performClick();
        // No messaging app is installed under Robolectric, so the icon shows the not-installed
        // toast.
        assertEquals(home.getString(R.string.whatsappnotistalled), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.img_notify).performClick();
        assertEquals(NotificationGrowMandiActivity.class.getName(), nextStarted().getComponent().getClassName());

        tabs.getChildAt(2).performClick();
        // A tap on a tab moves the non-swiping pager to that page.
        assertEquals(2, pager.getCurrentItem());
        home.onBackPressed();
        // Back steps to the previous tab instead of leaving the screen.
        assertEquals(1, pager.getCurrentItem());
        home.onBackPressed();
        // The second back reaches tab 0 and the third opens the exit prompt.
        home.onBackPressed();
        // Confirming exit sends the user to the launcher; idleMain lets the posted start run.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMain();
        assertTrue(nextStartedOf(null).hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void sellerGetsFourTabsWithMyAccountLastAndTheNotificationDot() {
        signedIn("9876543210", "M1001", "Sell", "1");
        // A notification count above zero makes the dot visible.
        Preferences.saveInt(app(), Preferences.KEY_NOTIFICATION_COUNT, 2);
        GrowMandiHomeActivity home = home(null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_dot).getVisibility());
        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        NoSwipePager pager = home.findViewById(R.id.viewpager);
        // A seller gets four tabs.
        assertEquals(4, tabs.getItemsCount());
        assertEquals(4, pager.getAdapter().getCount());
        tabs.getChildAt(3).performClick();
        // Lets the fragment transaction from the tab tap finish before the page is read.
        idleMain();
        // instantiateItem returns the fragment already attached at position 3.
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, 3) instanceof MyAccountFragmentGrowMandi);
    }

    @Test
    public void linksOpenTheirTabAndAnUnverifiedLinkGoesToSplash() {
        signedIn("9876543210", "M1001", "Buy", "1");
        ActivityController<GrowMandiHomeActivity> controller =
                Robolectric.buildActivity(GrowMandiHomeActivity.class, link("https://growmandi.example/mandirates")).setup();
        NoSwipePager pager = controller.get().findViewById(R.id.viewpager);
        // The "mandirates" link opens on tab 2.
        assertEquals(2, pager.getCurrentItem());
        // newIntent goes through onNewIntent on the running activity; the "buypage" link moves it
        // to tab 1.
        controller.newIntent(link("https://growmandi.example/buypage"));
        assertEquals(1, pager.getCurrentItem());
        // Back from a screen that stored another page (the category choice from Mandi rates): the tab bar shows it, and Home's tap works.
        Preferences.save(app(), Preferences.IS_FROM_WHICH_PAGE, "2");
        // On resume the activity reads the stored page and moves the tab bar to it.
        controller.pause().resume();
        AHBottomNavigation tabs = controller.get().findViewById(R.id.bottom_navigation);
        assertEquals(2, tabs.getCurrentItem());
        tabs.getChildAt(0).performClick();
        // A tap on Home's tab still moves the pager to 0 after that.
        assertEquals(0, pager.getCurrentItem());

        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, false);
        home(link("https://growmandi.example/buypage"));
        Intent splash = nextStartedOf(SplashActivity.class);
        // An unverified user following a link is sent to the splash screen with the task cleared.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aNewerReleaseAsksForTheUpdateAndCancelLeavesTheApp() {
        signedIn("9876543210", "M1001", "Sell", "1");
        // A release version above the installed one triggers the update prompt; finally puts back
        // "1.7" for the other tests.
        server.data.addProperty("releaseVersion", "1.8");
        try {
            home(null);
            assertTrue(waitFor(() -> alert() != null));
            // Cancel on the update prompt sends the user to the launcher, as the exit confirmation
            // does.
            alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idleMain();
            assertTrue(nextStartedOf(null).hasCategory(Intent.CATEGORY_HOME));
        } finally {
            server.data.addProperty("releaseVersion", "1.7");
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aMemberPicksANewUserTypeIsSignedOutAndTheNextSignInTakesItOn() throws Exception {
        // The member starts as a buyer with RoleId 1 and is removed in finally.
        JsonObject member = server.json("MemberId", "M9201", "MobileNumber", "9000092010", "FullName", "Old Buyer", "RoleId", 1, "UserType", "Buyer");
        server.list("members").add(member);
        try {
            signedIn("9000092010", "M9201", "Buy", "0");
            ActivityController<GrowMandiHomeActivity> controller = Robolectric.buildActivity(GrowMandiHomeActivity.class).setup();
            GrowMandiHomeActivity home = controller.get();
            Dialog picker = showing();
            // Tapping Update before choosing a type is refused with a toast.
            picker.findViewById(R.id.btn_usertype_update).performClick();
            assertEquals(home.getString(R.string.choose_your_usertype), ShadowToast.getTextOfLatestToast());
            // After the refused tap no picker is left showing.
            assertNull("one picker at a time", showing());

            controller.pause().resume(); // coming back asks again
            idleMain();
            picker = showing();
            View update = picker.findViewById(R.id.btn_usertype_update);
            // Asks the dialog to scroll the button into view; a visible rect then proves the
            // button can be seen.
            update.requestRectangleOnScreen(new Rect(0, 0, update.getWidth(), update.getHeight()), true);
            assertTrue("Update is on a phone's screen or scrolls into view", update.getGlobalVisibleRect(new Rect()));
            ViewGroup tiles = (ViewGroup) update.getParent();
            // Each tile's caption is the view right after its image in the same parent.
            assertEquals("the tile's caption", home.getString(R.string.traders), ((TextView) tiles.getChildAt(tiles.indexOfChild(picker.findViewById(R.id.imageView_trading)) + 1)).getText().toString());
            picker.findViewById(R.id.imageView_farmer).performClick();
            picker.findViewById(R.id.btn_usertype_update).performClick();
            // Choosing farmer and updating finishes the home screen.
            assertTrue(waitFor(home::isFinishing));
            // On the server, the farmer choice is saved as RoleId 4.
            assertEquals(4, member.get("RoleId").getAsInt());
            Intent language = nextStartedOf(LanguageActivity.class);
            assertTrue((language.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            // Sign-out clears the stored member id to an empty string, and the language screen
            // opens with the task cleared.
            assertEquals("", Preferences.get(app(), Preferences.KEY_MEMBER_ID));

            // Signing in again (the login screen has sent the code): the farmer gets the seller's tabs and no picker.
            Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, "9000092010");
            JsonObject send = server.json("mobile", "9000092010", "DeviceToken", "", "server", "mandi");
            // Requests an OTP through the app's own Retrofit client, synchronously, as the login
            // screen would.
            ApiClient.getRetrofitInstanceNewMemberAPIs(app()).create(ApiInterface.class).verifyUserSendOtpGrowMandi(send).execute();
            EnterOtpAtRegistrationActivity otp = Robolectric.buildActivity(EnterOtpAtRegistrationActivity.class).setup().get();
            ((EditText) otp.findViewById(R.id.et_otp)).setText(server.lastOtp("9000092010"));
            // A one-element array lets the lambda keep the intent it finds.
            Intent[] toHome = new Intent[1];
            // Typing the server's OTP is enough for the screen to go on to home.
            assertTrue(waitFor(() -> (toHome[0] = nextStartedOf(GrowMandiHomeActivity.class)) != null));
            GrowMandiHomeActivity again = home(toHome[0]);
            // With its new role the member gets the seller's four tabs and no picker.
            assertEquals(4, ((AHBottomNavigation) again.findViewById(R.id.bottom_navigation)).getItemsCount());
            assertNull(showing());
        } finally {
            server.list("members").remove(member);
        }
    }
}
