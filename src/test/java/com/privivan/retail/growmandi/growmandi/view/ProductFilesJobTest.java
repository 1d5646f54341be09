/*
 * Tests how a product's quality certificate and images are opened. The first test sets a
 * certificate and a second image on listing 501 in the server data. It hosts the Sell fragment in
 * a bare AppCompatActivity, taps the Onion card and builds each started activity in turn with
 * Robolectric. The second test builds QualityCertificateView directly through open(), as for a
 * file on the phone. It checks the viewer intent, the toast for a missing file, and that a large
 * photo is shown scaled down.
 */
package com.privivan.retail.growmandi.growmandi.view;

import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi.SellerFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.productdetailsforbuyer.ProductDetailBuyerGrowMandi;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

/** A product's quality certificate and its images, from the product screen; local certificates as add/edit product open them. */
public class ProductFilesJobTest extends ServerTest {

    @Test
    public void theCertificateOpensInTheDocumentViewerAndTheImagesInASlideshow() {
        // The certificate name contains a space so that the expected URL checks its
        // percent-encoding (%20).
        JsonObject onion = StandInServer.find(server.obj("market").getAsJsonArray("products"), "Tr_Id", "501");
        onion.addProperty("QualityCertificate", "lab report.pdf");
        onion.addProperty("SecondaryProductImage", "p501b.jpg");
        // These preferences make the app treat the user as a signed-in Farmer, so the hosted Sell
        // fragment loads this member's listings.
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, "Farmer");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, "9876543210");
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, "M1001");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SellerFragmentGrowMandi sell = new SellerFragmentGrowMandi();
        // commitNow attaches the fragment at once, so getView on the next line is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sell).commitNow();
        RecyclerView list = sell.getView().findViewById(R.id.recyclerViewProducts);
        assertTrue(waitFor(() -> row(list, R.id.txtname, "Onion") != null));
        // Drains an intent started earlier, so the next nextStarted call returns the product
        // screen started by the card click.
        nextStarted();
        row(list, R.id.txtname, "Onion").findViewById(R.id.card_view).performClick();
        ProductDetailBuyerGrowMandi product = Robolectric.buildActivity(ProductDetailBuyerGrowMandi.class, nextStarted()).setup().get();

        product.findViewById(R.id.txtQualitycertificate).performClick();
        QualityCertificateView certificate = Robolectric.buildActivity(QualityCertificateView.class, nextStarted()).setup().get();
        // The PDF is expected to open through the Google Docs viewer URL, wrapping the server's
        // certificate URL with embedded=true.
        assertEquals("https://docs.google.com/gview?url=" + server.url() + "/Images/Certificates/lab%20report.pdf&embedded=true",
                shadowOf((WebView) certificate.findViewById(R.id.web_view)).getLastLoadedUrl());

        ViewGroup slider = product.findViewById(R.id.imageSlider);
        // Gives the slider a fixed 1000x600 size and lays it out, so it creates the page views
        // whose first child the test clicks.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 600);
        ((ViewGroup) slider.getChildAt(0)).getChildAt(0).performClick();
        // Runs the tasks posted to the main looper, so the slideshow DialogFragment is added
        // before findFragmentByTag looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment slideshow = (DialogFragment) product.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertNotNull(slideshow);
        // Two pages: the primary image and the SecondaryProductImage set above.
        assertEquals(2, ((ViewPager) slideshow.getView().findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void aLocalPdfGoesToAViewerThroughTheFileProviderAndALocalImageIsShown() throws Exception {
        // An empty file is enough here, because only its existence and extension decide the path
        // taken.
        File pdf = new File(app().getCacheDir(), "lab.pdf");
        new FileOutputStream(pdf).close();
        QualityCertificateView screen = open("lab.pdf", pdf.getPath());
        Intent viewer = nextStarted();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The URI comes from the FileProvider authority com.privivan.retail.growmandi.provider,
        // with the cache directory exposed under "cache".
        assertEquals("content://com.privivan.retail.growmandi.provider/cache/lab.pdf", viewer.getData().toString());
        assertEquals("application/pdf", viewer.getType());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The screen finishes once it has handed the PDF to the external viewer.
        assertTrue(screen.isFinishing());

        // The path points to a file that was never created, which gives the "File not Exist"
        // toast.
        open("gone.pdf", new File(app().getCacheDir(), "gone.pdf").getPath());
        assertEquals("File not Exist", ShadowToast.getTextOfLatestToast());

        File jpg = new File(app().getCacheDir(), "lab.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            // A small 40x20 JPEG is expected to be shown at full size, width 40.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageView image = open("lab.jpg", jpg.getPath()).findViewById(R.id.imageView_certificate);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        try (FileOutputStream out = new FileOutputStream(jpg)) { // a camera photo comes in at about the screen's size
            // A 2000x1500 image must be shown with a width of at most 1000, so large photos are
            // decoded scaled down.
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        image = open("lab.jpg", jpg.getPath()).findViewById(R.id.imageView_certificate);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() <= 1000);
    }

    /** As add/edit product open a certificate picked on the phone (flag "0"). */
    private static QualityCertificateView open(String name, String path) {
        // setup() runs the screen through create, start and resume, so the caller can check its
        // views or its started intent straight away. The file name goes in the "TermsAndCondition"
        // extra and the path in "filepath".
        return Robolectric.buildActivity(QualityCertificateView.class, new Intent(app(), QualityCertificateView.class)
                .putExtra("TermsAndCondition", name).putExtra("filepath", path).putExtra("flag", "0")).setup().get();
    }
}
