/*
 * Drives SettingsActivity as a verified user whose mobile and user type are written to Preferences
 * before the activity is built. A buyer picks Hindi, which finishes the language screen and starts
 * home with a cleared task. The buyer then ticks one crop category, and the server's
 * userCategories list must hold exactly that one row for the mobile. A seller sees no category
 * card, and submitting the category screen with nothing ticked shows a toast and leaves it open.
 */
package com.privivan.retail.growmandi.growmandi.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.multiselectcategory.CategoryMultiSelectActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.LanguageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Settings from My Account: the language card saves the chosen language, the buyer's category card saves the crop categories. */
@Config(qualifiers = "h1200dp")
public class SettingsJobTest extends ServerTest {

    /**
     * Mobile of the buyer that the first test adds to the server's members if it is absent; the
     * saved categories are later filtered by it.
     */
    private static final String MOBILE = "9000093010";

    /**
     * Stores the verified flag, mobile and user type, then builds the screen as if opened from
     * home, with the isFromHome extra set to true.
     */
    private static SettingsActivity settings(String mobile, String userType) {
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, mobile);
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, userType);
        return Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app(), SettingsActivity.class).putExtra("isFromHome", true)).setup().get();
    }

    @Test
    public void aBuyerChangesTheLanguageAndSavesCropCategories() {
        // The member is added only when no record has this mobile, so a second record for it is
        // never created.
        if (server.memberByMobile(MOBILE) == null) {
            server.list("members").add(server.json("MemberId", "M9301", "MobileNumber", MOBILE, "RoleId", 6, "UserType", "Trader"));
        }
        // A user type of "Buy" shows the category card, as the next line asserts; the seller test
        // passes "Sell" and expects the card to be gone.
        SettingsActivity settings = settings(MOBILE, "Buy");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.card_view_category).getVisibility());

        settings.findViewById(R.id.card_view_lang).performClick();
        // The intent the language card started is handed to LanguageActivity, so any extras it
        // carries reach that screen.
        Intent toLanguage = nextStarted();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, toLanguage).setup().get();
        language.findViewById(R.id.tv_hindi).performClick();
        assertEquals("hi", Preferences.get(app(), Preferences.PREF_LANG));
        assertTrue(language.isFinishing());
        Intent toHome = nextStarted();
        assertEquals("Home made afresh in the new language", GrowMandiHomeActivity.class.getName(), toHome.getComponent().getClassName());
        // Home must be started with FLAG_ACTIVITY_CLEAR_TASK, so screens drawn in the old language
        // are cleared from the back stack.
        assertTrue((toHome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        settings.findViewById(R.id.card_view_category).performClick();
        Intent toCategories = nextStarted();
        assertEquals(CategoryMultiSelectActivity.class.getName(), toCategories.getComponent().getClassName());
        CategoryMultiSelectActivity categories = Robolectric.buildActivity(CategoryMultiSelectActivity.class, toCategories).setup().get();
        RecyclerView grid = categories.findViewById(R.id.recyclerCategoryList);
        // The category grid is filled from a server call, so the test waits until the adapter is
        // set and the row at position 1 is laid out before using it.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(1) != null));
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        // This is the name the second row shows. Hindi was saved above, so it must equal that
        // category's Hi field, which is checked below.
        String picked = ((TextView) second.findViewById(R.id.txtCategoryName)).getText().toString();
        second.findViewById(R.id.card_view).performClick();
        categories.findViewById(R.id.btn_get_selected_categories).performClick();
        assertTrue(waitFor(categories::isFinishing));

        // The test takes position 1 of the server's categories list to be the row it picked at
        // position 1 of the grid.
        JsonObject fruits = server.list("categories").get(1).getAsJsonObject();
        assertEquals("shown in the chosen language", fruits.get("Hi").getAsString(), picked);
        // Exactly one saved row must have this mobile, and its CategoryId must be the picked one;
        // a duplicate save or a wrong id fails here.
        JsonArray saved = StandInServer.filter(server.list("userCategories"), "Fk_MobileNumber", MOBILE);
        assertEquals(1, saved.size());
        assertEquals(fruits.get("CategoryId").getAsString(), saved.get(0).getAsJsonObject().get("CategoryId").getAsString());
    }

    @Test
    public void aSellerHasNoCategoryCardAndAnEmptyChoiceIsRefused() {
        // On a "Sell" user's screen the category card is GONE, not merely hidden.
        assertEquals(View.GONE, settings("9000093011", "Sell").findViewById(R.id.card_view_category).getVisibility());

        // The category screen is built with no intent extras. Submitting with nothing ticked must
        // toast "No Selection" and must not finish.
        CategoryMultiSelectActivity categories = Robolectric.buildActivity(CategoryMultiSelectActivity.class).setup().get();
        RecyclerView grid = categories.findViewById(R.id.recyclerCategoryList);
        assertTrue(waitFor(() -> grid.getAdapter() != null));
        categories.findViewById(R.id.btn_get_selected_categories).performClick();
        assertEquals("No Selection", ShadowToast.getTextOfLatestToast());
        assertTrue(!categories.isFinishing());
    }
}
