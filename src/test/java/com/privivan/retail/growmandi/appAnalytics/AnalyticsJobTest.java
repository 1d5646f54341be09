/*
 * Checks that a signed-in seller's stored details reach the CleverTap SDK as profile properties
 * once Home is set up, and that the Contact Options and Add Product Enquiry screens record their
 * events there. It also checks that the Facebook SDK was already started with the id from the
 * app's string resource. The preferences are written first because the three activities are then
 * built in order and read them. The assertions wait until CleverTap reports both Home's name
 * property and the last screen's event, and only then read the other properties.
 */
package com.privivan.retail.growmandi.appAnalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.view.AddProductEnquiryActivity;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.contactoptions.ContactOptionsActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The user's profile (from Home) and screen events reach the real CleverTap SDK; the Facebook SDK is started with the app's id. */
@Config(qualifiers = "h1200dp")
public class AnalyticsJobTest extends ServerTest {

    @Test
    public void homeSendsTheProfileAndScreensSendTheirEvents() {
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, "M1001");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, "9876543210");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_NAME, "Ramesh Patil");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, "Sell");
        Preferences.save(app(), Preferences.KEY_NEW_USER_ROLEID, "1");
        Preferences.save(app(), Preferences.PREF_LANG, "mr");
        CategoryModelList vegetables = new CategoryModelList();
        vegetables.setCategoryName("Vegetables");
        // The saved category list holds a null entry ahead of "Vegetables". The check on
        // CropCategories expects exactly ["Vegetables"], so the null must not show up among the
        // names sent.
        Preferences.saveSelectedCategoryArrayList(app(), Preferences.KEY_SELECTED_CATEGORY_LIST, new java.util.ArrayList<>(java.util.Arrays.asList(null, vegetables)));
        // No activity has been built yet, so the Facebook SDK must already be initialized by the
        // time the test body runs.
        assertTrue(FacebookSdk.isInitialized());
        assertEquals(app().getString(R.string.facebook_app_id), FacebookSdk.getApplicationId());

        Robolectric.buildActivity(GrowMandiHomeActivity.class).setup();
        Robolectric.buildActivity(ContactOptionsActivity.class).setup();
        Robolectric.buildActivity(AddProductEnquiryActivity.class).setup();
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(app());
        // The condition joins Home's profile push with the event from the last screen built, so
        // both are present before the single-read assertions below run.
        assertTrue(waitFor(() -> "Ramesh Patil".equals(cleverTap.getProperty("Name"))
                && cleverTap.getDetails("Add Product Enquiry Page") != null));
        assertEquals("M1001", cleverTap.getProperty("MemberId"));
        assertEquals("mr", cleverTap.getProperty("PreferredLanguage"));
        assertTrue("the checked categories' names", String.valueOf(cleverTap.getProperty("CropCategories")).contains("[\"Vegetables\"]"));
        // Contact Options was built once, so exactly one "Contact Us Click" event is expected.
        assertEquals(1, cleverTap.getDetails("Contact Us Click").getCount());
    }
}
