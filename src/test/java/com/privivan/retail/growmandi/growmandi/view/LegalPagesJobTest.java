/*
 * Checks that the terms, privacy, about-us and deal-terms screens ask for the document in the
 * language stored in PREF_LANG, and fall back to English when that value is empty. It also checks
 * that the terms screen loads nothing and shows an alert when offline. page reads the last URL a
 * screen's WebView was told to load. fromTermsAndPolicy taps a card on the terms-and-policy menu
 * and builds the activity that tap started.
 */
package com.privivan.retail.growmandi.growmandi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.termsnpolicy.TermsnPolicyActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

/**
 * Terms, privacy, about us and the deal terms PDF: each asks for the page of the chosen language.
 * Nothing is fetched: the WebView's requested URL and the URL handed to the PDF viewer are checked.
 */
@Config(shadows = LegalPagesJobTest.PdfViewer.class)
public class LegalPagesJobTest extends ServerTest {

    /** Takes the URL the screen hands to the PDF viewer instead of downloading it from outside. */
    @Implements(RemotePDFViewPager.class)
    public static class PdfViewer extends ShadowViewGroup {
        /**
         * Static so the test can read it after the screen builds the viewer; each new viewer
         * overwrites it, so every assertion sees the latest screen's URL.
         */
        static String url;

        @Implementation
        protected void __constructor__(Context context, String pdfUrl, DownloadFile.Listener listener) {
            // The shadow constructor runs instead of the real one, so the viewer only records the
            // URL.
            url = pdfUrl;
        }
    }

    private static String page(Activity screen, int webView) {
        // Null when the WebView was never asked to load anything.
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    private static Activity fromTermsAndPolicy(int card) throws Exception {
        Robolectric.buildActivity(TermsnPolicyActivity.class).setup().get().findViewById(card).performClick();
        android.content.Intent next = nextStarted();
        // Builds the activity named by the started intent and passes the intent along, so that its
        // extras reach the screen.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void eachPageLoadsTheFileOfTheChosenLanguage() throws Exception {
        // Language "hi" is expected under the folder "hn", while "mr" and "te" keep their own
        // codes.
        Preferences.save(app(), Preferences.PREF_LANG, "hi");
        assertEquals("https://content.example/API/doc/tnc/hn/TandC.html", page(fromTermsAndPolicy(R.id.card_view_terms), R.id.webveiw_tnc));
        Preferences.save(app(), Preferences.PREF_LANG, "mr");
        assertEquals("https://portal.example/API/doc/privacy/mr/PrivacyPolicy.html", page(fromTermsAndPolicy(R.id.card_view_policy), R.id.webveiw_policy));
        Preferences.save(app(), Preferences.PREF_LANG, "te");
        assertEquals("https://portal.example/API/Doc/about/te/AboutUs.html",
                page(Robolectric.buildActivity(AboutUsGrowMandiActivity.class).setup().get(), R.id.webveiw_aboutus));
        // Building the screen creates the viewer, and that is when the URL is recorded.
        Robolectric.buildActivity(TermsAndConditionProductwiseNewActivity.class).setup();
        assertEquals("https://content.example/API/doc/deals/te/Deal_Terms_and_Conditions.pdf", PdfViewer.url);

        // An empty language selects the English folder "en".
        Preferences.save(app(), Preferences.PREF_LANG, "");
        assertEquals("https://content.example/API/doc/tnc/en/TandC.html", page(fromTermsAndPolicy(R.id.card_view_terms), R.id.webveiw_tnc));
        Robolectric.buildActivity(TermsAndConditionProductwiseNewActivity.class).setup();
        assertEquals("https://content.example/API/doc/deals/en/Deal_Terms_and_Conditions.pdf", PdfViewer.url);
    }

    @Test
    public void offlineThePageSaysSoAndLoadsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the device look offline to the screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity terms = fromTermsAndPolicy(R.id.card_view_terms);
        // Offline, the WebView is never given a URL.
        assertNull(page(terms, R.id.webveiw_tnc));
        // the alert is shown (the progress dialog, shown after it, stays on top: a known gap)
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof androidx.appcompat.app.AlertDialog
                && ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString()
                .equals(app().getString(R.string.No_internet_connection))));
    }
}
