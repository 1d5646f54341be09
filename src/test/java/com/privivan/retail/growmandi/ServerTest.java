package com.privivan.retail.growmandi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Shared base of the app's Robolectric tests: one stand-in server on a free port, the app pointed
 * at it, the app's preferences cleared before each test, and Firebase Instance ID (which can't
 * answer here) played by the shadow beside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class})
public abstract class ServerTest {

    // One server for the whole run: startServer starts it only once, so data changed by one test
    // is still there in the next unless freshServer replaces it.
    protected static StandInServer server;

    static {
        // Retrofit answers on the main looper only on Android, which it tells by this name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server pick a free port; later test classes reuse the running server.
        if (server == null) {
            server = StandInServer.start(0);
        }
        // Set again for every class, because freshServer may have moved the server to another
        // port.
        System.setProperty("growmandi.server", server.url());
    }

    /** A new stand-in server with the starting data, for a test that needs it unchanged by earlier tests. */
    protected static void freshServer() {
        // The old server is stopped first. The property is pointed at the new one because it gets
        // another free port.
        server.stop();
        server = StandInServer.start(0);
        System.setProperty("growmandi.server", server.url());
    }

    @Before
    public void clearPreferences() {
        // commit rather than apply, so the clearing is written before the test reads any
        // preference.
        app().getSharedPreferences("PrivivanRetailPreferences", Context.MODE_PRIVATE).edit().clear().commit();
        // Real CleverTap and Facebook SDKs (manifest-configured; their https calls go nowhere, see pom.xml):
        // a CleverTap instance of this test's app, and the Facebook start-up provider run as a device runs it.
        com.clevertap.android.sdk.CleverTapAPI.setInstances(null);
        org.robolectric.Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
    }

    /**
     * Ends the fragments of the screens this test left open, as a device ends them: the home
     * pager's timer runs on a thread of its own and would otherwise post into the next test.
     */
    @After
    public void endScreensLeftOpen() {
        // Every stage before DESTROYED, so screens that were paused or stopped are ended too.
        // Screens already destroyed are skipped.
        for (Stage stage : new Stage[]{Stage.CREATED, Stage.STARTED, Stage.RESUMED, Stage.PAUSED, Stage.STOPPED}) {
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (screen instanceof FragmentActivity) {
                    FragmentTransaction end = ((FragmentActivity) screen).getSupportFragmentManager().beginTransaction();
                    for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) end.remove(fragment);
                    // Runs at once, and also on stopped screens whose state was already saved,
                    // where a plain commit would throw.
                    end.commitNowAllowingStateLoss();
                }
            }
        }
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (Retrofit answers there), for at most 10 s. */
    protected static boolean waitFor(BooleanSupplier condition) {
        // 200 rounds of 50 ms is about 10 s. The condition is checked after each idle, so one that
        // already holds returns without sleeping.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Runs one request of an app API model with a listener of the given type and returns the first
     * argument of the listener's callback named method (or the text of the toast the model showed
     * instead, for method "toast"); fails when anything else answers.
     */
    @SuppressWarnings("unchecked")
    protected static <T, L> T answer(String method, Class<L> listener, java.util.function.Consumer<L> request) {
        // got[0] holds the name of the first callback and got[1] its first argument; later
        // callbacks are ignored.
        Object[] got = new Object[2];
        org.robolectric.shadows.ShadowToast.reset();
        request.accept((L) java.lang.reflect.Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[]{listener}, (p, m, args) -> {
            // Object's methods are answered by the proxy itself, so a model that compares, hashes
            // or prints the listener doesn't count as an answer.
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == args[0] : m.getName().equals("hashCode") ? 0 : "listener";
            // The argument is stored before the name, so once another thread sees got[0] set,
            // got[1] is already there. Swapping the two lines would leave got[1] unset.
            if (got[0] == null) got[1] = args == null ? null : args[0];
            if (got[0] == null) got[0] = m.getName();
            return null;
        }));
        // The result is ignored: on timeout got[0] stays null and the assert below reports it.
        waitFor(() -> got[0] != null || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // A toast counts only when no callback came.
        if (got[0] == null && org.robolectric.shadows.ShadowToast.getLatestToast() != null) {
            got[0] = "toast";
            got[1] = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        org.junit.Assert.assertEquals("answered by " + got[0] + " " + got[1], method, got[0]);
        return (T) got[1];
    }

    /** The texts of the dialog shown last (title, message, buttons), or "" when none was shown. */
    protected static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Empty when there is no dialog or it has no window.
        return d == null || d.getWindow() == null ? "" : texts(d.getWindow().getDecorView());
    }

    private static String texts(android.view.View v) {
        // A TextView (and so a Button) ends the walk for its branch; each text is followed by a
        // newline.
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
        }
        return b.toString();
    }

    /** Waits (as waitFor) until the app starts an activity; returns it, or null. */
    protected static Intent waitForStart() {
        // peek leaves the intent queued, so nextStarted can still take it.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** The next activity started anywhere in the app, or null. */
    protected static Intent nextStarted() {
        // Takes the intent off the queue, so calling this until null drains every start.
        return shadowOf(app()).getNextStartedActivity();
    }
}
