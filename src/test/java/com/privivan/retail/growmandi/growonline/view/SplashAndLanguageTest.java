/*
 * Runs SplashActivity and LanguageActivity against the server and Preferences, and checks where
 * each start leads. A first run goes to the language choice and then to login, and a later run
 * goes straight to login. A language choice opened from another screen only finishes. A verified
 * user arriving from a notification reaches home with its extras. A token last updated 25 or 30
 * hours ago is renewed before home, or is kept when the renewal is refused.
 */
package com.privivan.retail.growmandi.growonline.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.logingrowmandi.LoginActivityGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Constants;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The launcher and the language choice (jobs 1 and 2). */
public class SplashAndLanguageTest extends ServerTest {

    @Test
    public void firstRunChoosesLanguageThenSignsIn() {
        // On a first run, the splash must start LanguageActivity and must store role id "3" in
        // Preferences.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent language = nextStarted();
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        // the Register link of login needs the role id that logout keeps
        assertEquals("3", Preferences.get(app(), Preferences.KEY_ROLE_ID));

        // Built from the splash's intent, so any extras it carries reach the language screen.
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, language).setup().get();
        activity.findViewById(R.id.tv_marathi).performClick();
        assertEquals("mr", Preferences.get(app(), Preferences.PREF_LANG));
        // On the first-run path, choosing a language starts login and finishes the language
        // screen.
        assertEquals(LoginActivityGrowMandi.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the next start goes straight to login
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With Marathi saved by the step above, a second splash goes straight to login without the
        // language screen.
        assertEquals(LoginActivityGrowMandi.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void languageFromAScreenReturnsToIt() {
        // With isFromRegistrationFlow set, choosing a language starts no intent and only finishes,
        // so the calling screen is the one shown next.
        Intent intent = new Intent(app(), LanguageActivity.class).putExtra("isFromRegistrationFlow", true);
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_hindi).performClick();
        assertEquals("hi", Preferences.get(app(), Preferences.PREF_LANG));
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());
        // the login screen then shows its texts in Hindi
        LoginActivityGrowMandi login = Robolectric.buildActivity(LoginActivityGrowMandi.class).setup().get();
        // The Register button must show the Hindi string, so the saved hi choice applies to
        // screens built afterwards.
        assertEquals("रजिस्टर करें", ((TextView) login.findViewById(R.id.btn_register)).getText().toString());
    }

    @Test
    public void verifiedUserFromANotificationOpensHome() {
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        // Home must receive the Type and MobileNumber extras unchanged, and the
        // IS_FROM_NOTIFICATION flag must be stored as true.
        Intent tap = new Intent(app(), SplashActivity.class).putExtra("pushnotification", "yes")
                .putExtra("Type", "cart").putExtra("MobileNumber", "9876543210");
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        Intent home = nextStarted();
        assertEquals(GrowMandiHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("cart", home.getStringExtra("Type"));
        assertEquals("9876543210", home.getStringExtra("MobileNumber"));
        assertTrue(Preferences.getBool(app(), Constants.IS_FROM_NOTIFICATION));
    }

    @Test
    public void dueTokenIsRenewedBeforeHome() {
        // The server's record and the local store both hold old-token. After renewal, the stored
        // token must equal whatever JWTToken the record holds.
        JsonObject member = server.memberByMobile("9876543210");
        member.addProperty("JWTToken", "old-token");
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, "M1001");
        Preferences.save(app(), Preferences.KEY_JWT_TOKEN, "old-token");
        // 25 * 3600 * 1000L is 90,000,000 ms, so the stored update time is 25 hours before now.
        long dayAgo = System.currentTimeMillis() - 25 * 3600 * 1000L;
        Preferences.saveLong(app(), Preferences.KEY_TOKEN_UPDATED_TIME, dayAgo);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // The renewal is detected by the saved update time moving past dayAgo; only after that are
        // the token and the home intent checked.
        assertTrue(waitFor(() -> Preferences.getLong(app(), Preferences.KEY_TOKEN_UPDATED_TIME) > dayAgo));
        assertEquals(member.get("JWTToken").getAsString(), Preferences.get(app(), Preferences.KEY_JWT_TOKEN));
        assertEquals(GrowMandiHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedRenewalKeepsTheOldToken() {
        // The token is one the test gives to no member, and the update time is 30 hours back
        // (108,000,000 ms), so the renewal is attempted and refused.
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, "M1001");
        Preferences.save(app(), Preferences.KEY_JWT_TOKEN, "unknown-token");
        Preferences.saveLong(app(), Preferences.KEY_TOKEN_UPDATED_TIME, System.currentTimeMillis() - 30 * 3600 * 1000L);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The test waits for the splash to finish, then checks that the refused renewal left the
        // stored token unchanged and still led to home.
        assertTrue(waitFor(() -> splash.get().isFinishing()));
        assertEquals("unknown-token", Preferences.get(app(), Preferences.KEY_JWT_TOKEN));
        assertEquals(GrowMandiHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
