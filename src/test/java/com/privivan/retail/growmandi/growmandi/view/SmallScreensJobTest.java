/*
 * Covers several small screens: the sell/buy entry screen and its contact icons, the redirect of a
 * deep link from an unverified user, the back buttons of the sell, offers and news screens, and
 * the confirmation shown after an edit. assertStarted takes the next started intent and checks
 * both its class and a set of flags, so every test checks intents in the order the taps start
 * them.
 */
package com.privivan.retail.growmandi.growmandi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.categorybuyer.SelectCategoryBuyerActivity;
import com.privivan.retail.growmandi.growmandi.view.categoryseller.SelectCategorySellerActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Sell/buy entry, sell my produce, offers, mandi news and the product-updated confirmation. */
public class SmallScreensJobTest extends ServerTest {

    /**
     * Checks only that the given flags are set, so passing 0 checks the class alone.
     */
    private static void assertStarted(Class<?> expected, int flags) {
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // All the given flags must be present; other flags on the intent are ignored.
        assertEquals(flags, next.getFlags() & flags);
    }

    @Test
    public void theEntryScreenLeadsToSellingOrBuyingAndToTheContactNumber() {
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        // The call icon is expected to dial this stored number.
        Preferences.save(app(), Preferences.KEY_WHATSAPP_NUMBER, "+919000000001");
        AddProductEnquiryActivity entry = Robolectric.buildActivity(AddProductEnquiryActivity.class).setup().get();
        // Both category screens are started with a new task and clear-top.
        int newTop = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        entry.findViewById(R.id.sellButton).performClick();
        assertStarted(SelectCategorySellerActivity.class, newTop);
        entry.findViewById(R.id.ll_buy).performClick();
        assertStarted(SelectCategoryBuyerActivity.class, newTop);
        entry.findViewById(R.id.img_call).performClick();
        assertEquals("tel:+919000000001", nextStarted().getData().toString());
        entry.findViewById(R.id.img_whatsapp).performClick();
        // No messaging app is installed under Robolectric, so the icon shows the not-installed
        // toast.
        assertEquals(app().getString(R.string.whatsappnotistalled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkFromAnUnverifiedUserGoesToTheStartAndBackFromTheShellsGoesHome() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://growmandi.example/sell"));
        // This test does not set the verified flag, so each screen opened by the link goes to the
        // splash screen with the task cleared.
        Robolectric.buildActivity(AddProductEnquiryActivity.class, link).setup();
        assertStarted(SplashActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Robolectric.buildActivity(SellMyProduceActivity.class, link).setup();
        assertStarted(SplashActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);

        SellMyProduceActivity sell = Robolectric.buildActivity(SellMyProduceActivity.class).setup().get();
        sell.findViewById(R.id.img_backbtn).performClick();
        assertTrue(sell.isFinishing());
        // Back from the sell screen finishes it and starts home; no flags are required.
        assertStarted(GrowMandiHomeActivity.class, 0);

        for (Class<? extends android.app.Activity> shell : new Class[]{OffersGrowMandiActivity.class, MandiNewsGrowMandiActivity.class}) {
            android.app.Activity screen = Robolectric.buildActivity(shell).setup().get();
            // With no data, the offers and news screens show their empty-state view, and back
            // finishes them.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.norecordfound).getVisibility());
            screen.findViewById(R.id.img_backbtn).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void afterAnEditTheConfirmationSaysUpdatedAndOkGoesHome() {
        // The extra "isFromUpdate" set to "yes" makes the screen show the updated message instead
        // of the added one.
        ProductUploadedActivityGrowMandi done = Robolectric.buildActivity(ProductUploadedActivityGrowMandi.class,
                new Intent(app(), ProductUploadedActivityGrowMandi.class).putExtra("isFromUpdate", "yes")).setup().get();
        assertEquals(app().getString(R.string.productupdatedSuccessfully), ((TextView) done.findViewById(R.id.txtSuccess)).getText().toString());
        done.findViewById(R.id.button_ok).performClick();
        // OK returns home with clear-top and a new task.
        assertStarted(GrowMandiHomeActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
