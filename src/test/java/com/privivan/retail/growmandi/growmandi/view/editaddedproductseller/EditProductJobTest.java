/*
 * Tests editing a seller's listing end to end under Robolectric with native graphics, so bitmaps
 * can be created, compressed and drawn. Each test lists a fresh copy of product 501 through
 * listCopyOf501, opens the edit screen for that copy and waits for the form to fill from the
 * server. It then changes fields and supplies a photo by calling the activity's pick callback
 * directly. Before each submit the system clock is moved ahead. The submit dialog is answered with
 * its no button, and the result is read back from the server and, in the first test, from the
 * seller's home tab list.
 */
package com.privivan.retail.growmandi.growmandi.view.editaddedproductseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.SellerJobTest;
import com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi.SellerFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.ProductUploadedActivityGrowMandi;
import com.vansuita.pickimage.bean.PickResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.server.StandInServer;

/** Editing a listed product: the form is filled from the listing, changes go up with a new photo. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProductJobTest extends SellerJobTest {

    /**
     * The seller is signed in before the screen is built, and the listing ID goes in as a string
     * extra named id.
     */
    private EditProductDetailSellerGrowMandi openEdit(String id) {
        signInSeller();
        Intent i = new Intent(app(), EditProductDetailSellerGrowMandi.class).putExtra("id", id);
        return Robolectric.buildActivity(EditProductDetailSellerGrowMandi.class, i).setup().get();
    }

    /** Plays the photo picker: the seller taps the photo and picks a file. */
    private static void pickPhoto(EditProductDetailSellerGrowMandi edit, String name) throws Exception {
        waitFor(() -> false); // lets the listed photo's load end before the new one is shown
        edit.findViewById(R.id.txtaddPhotoClick).performClick();
        // A real JPEG is written to the cache directory because the pick result carries the file's
        // path and URI as well as a bitmap; the uploaded image name checked later is this file's
        // name.
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Calling onPickResult directly stands in for the picker that the click would open.
        edit.onPickResult(new PickResult(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), f.getPath(), Uri.fromFile(f), null));
    }

    private static TextView text(EditProductDetailSellerGrowMandi edit, int id) {
        return edit.findViewById(id);
    }

    @Test
    public void sellerChangesPriceQuantityAndPhoto() throws Exception {
        int id = listCopyOf501();
        EditProductDetailSellerGrowMandi edit = openEdit(String.valueOf(id));
        // Waiting on the price confirms the listing's data has arrived before the other fields are
        // read.
        assertTrue(waitFor(() -> "1500".equals(text(edit, R.id.etprice).getText().toString())));
        assertEquals("Onion", text(edit, R.id.tvCrop).getText().toString());
        // The form shows the listing date in dd-MM-yy form.
        assertEquals("20-05-25", text(edit, R.id.etDate).getText().toString());
        assertEquals("no bad file yet", android.view.View.GONE, edit.findViewById(R.id.txt_corrupt_file).getVisibility());
        assertTrue("the listed photo is shown", waitFor(() -> ((ImageView) edit.findViewById(R.id.imgProduct)).getDrawable() instanceof BitmapDrawable));

        text(edit, R.id.etprice).setText("1750");
        text(edit, R.id.et_qty).setText("40");
        pickPhoto(edit, "onion_new.jpg");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10)); // the phone has been up longer than the 8 s guard

        edit.findViewById(R.id.btn_submit).performClick();
        // After the no button on the confirm dialog, the save still goes ahead, as the launched
        // upload screen shows.
        latestDialog().findViewById(R.id.txt_no).performClick();
        Intent done = waitForStart();
        assertEquals(ProductUploadedActivityGrowMandi.class.getName(), done.getComponent().getClassName());
        assertEquals("yes", done.getStringExtra("isFromUpdate"));
        JsonObject p = product(id);
        assertEquals("1750", StandInServer.text(p, "Price"));
        assertEquals("40", StandInServer.text(p, "Quantity"));
        // The server stores the picked file's name, without its cache path.
        assertEquals("onion_new.jpg", StandInServer.text(p, "ProductImageUrl"));
        // Fields the seller left alone must survive the save, and the two-digit years from the
        // form come back with four digits.
        assertEquals("2025-05-20T00:00:00", StandInServer.text(p, "AvailabilityDate"));
        assertEquals("the end date read back from dd-MM-yy", "2029-12-31T00:00:00", StandInServer.text(p, "CropEndDate"));

        // The second home tab lists the seller's products. The edited row is found at the index
        // the listing's ID has in listedIds(SELLER).
        SellerFragmentGrowMandi tab = homeTab(1, SellerFragmentGrowMandi.class);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerViewProducts);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // The price text only has to start with the new value, so text after it in the row does
        // not fail the check.
        assertTrue(((TextView) row(list, listedIds(SELLER).indexOf(id)).findViewById(R.id.price)).getText().toString().startsWith("1750"));
    }

    @Test
    public void emptyDescriptionIsRefusedAndAnUnknownListingIsReported() throws Exception {
        int id = listCopyOf501();
        EditProductDetailSellerGrowMandi edit = openEdit(String.valueOf(id));
        assertTrue(waitFor(() -> "1500".equals(text(edit, R.id.etprice).getText().toString())));
        ((EditText) edit.findViewById(R.id.etProductDescription)).setText("");
        pickPhoto(edit, "onion_other.jpg");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        edit.findViewById(R.id.btn_submit).performClick();
        latestDialog().findViewById(R.id.txt_no).performClick();
        assertTrue(waitFor(() -> ((EditText) edit.findViewById(R.id.etProductDescription)).getError() != null));
        // The price on the server is unchanged, so the refused save sent nothing.
        assertEquals("1500", StandInServer.text(product(id), "Price"));

        edit.findViewById(R.id.btnAddBankDetail).performClick(); // the bank dialog here checks as in Add, and says the reply
        android.app.Dialog bank = latestDialog();
        ((EditText) bank.findViewById(R.id.edtAccNo)).setText("30012345678");
        ((EditText) bank.findViewById(R.id.edtBankName)).setText("State Bank");
        ((EditText) bank.findViewById(R.id.edtIfscCode)).setText("SBIN012");
        bank.findViewById(R.id.btnSubmit).performClick();
        // A shorter IFSC code is refused with the required error, and the bank form stays open for
        // correction.
        assertEquals(edit.getString(R.string.required), ((EditText) bank.findViewById(R.id.edtIfscCode)).getError().toString());
        ((EditText) bank.findViewById(R.id.edtIfscCode)).setText("SBIN0001234");
        bank.findViewById(R.id.btnSubmit).performClick();
        // Only the start of the toast is checked, since the rest comes from the server's reply.
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Bank details")));

        // An ID with no listing ends in a toast instead of a filled form.
        openEdit("999999");
        assertTrue(waitFor(() -> "Product not found".equals(ShadowToast.getTextOfLatestToast())));
    }
}
