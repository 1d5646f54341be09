package zzscratch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.view.contactoptions.ContactOptionsActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZzAnalyticsProbeTest {
    void probe(String tag) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println(tag + " app class " + app.getClass() + " fb init " + FacebookSdk.isInitialized());
        Object id = app.getPackageManager().getApplicationInfo(app.getPackageName(), 128).metaData.get("com.facebook.sdk.ApplicationId");
        System.out.println(tag + " fb id " + id + " " + (id == null ? "" : id.getClass()) + " provider " + app.getPackageManager().resolveContentProvider("com.privivan.retail.growmandi.FacebookInitProvider", 0));
        try { FacebookSdk.sdkInitialize(app); } catch (Throwable t) { System.out.println(tag + " init fails " + t); }
        Preferences.save(app, Preferences.KEY_MANDIUSER_NAME, "Ramesh " + tag);
        Robolectric.buildActivity(ContactOptionsActivity.class).setup();
        AppAnalytics.getInstance().setUserProperties(app);
        AppEventsLogger.newLogger(app).logEvent("fb_probe");
        CleverTapAPI ct = CleverTapAPI.getDefaultInstance(app);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            if (ct.getDetails("Contact Us Click") != null && ("Ramesh " + tag).equals(ct.getProperty("Name"))) break;
        }
        System.out.println(tag + " details " + ct.getDetails("Contact Us Click") + " name " + ct.getProperty("Name") + " ct " + ct);
    }
    @Test public void a() throws Exception { probe("A"); }
    @Test public void b() throws Exception { probe("B"); }
}
