/*
 * Walks a seller through adding a product. The category and crop screens are built from the
 * intents their taps start; then the add form is filled and photos are handed in through
 * onPickResult as if the user had picked them. The submit chain of confirmation, quality dialog
 * and upload is followed until the congratulation dialog appears, and the product is then read
 * back from the test server. Other tests cover refused input, an upload to a server that cannot be
 * reached, and the bank-details dialog, which saves and is later prefilled for update.
 */
package com.privivan.retail.growmandi.growmandi.view.addproducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.SellerJobTest;
import com.privivan.retail.growmandi.growmandi.view.categoryseller.SelectCategorySellerActivity;
import com.privivan.retail.growmandi.growmandi.view.cropseller.SelectCropSellerActivity;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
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

/** Adding a product: category, crop, the form with photos, quality details and certificate, then the upload chain. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photos are shown from their files
public class AddProductJobTest extends SellerJobTest {

    /** Category "Vegetables" then crop "Onion", as the seller taps them; returns the add screen. */
    private AddProductsActivityGrowMandi openAddForOnion() {
        // A signed-in seller is needed before the category list loads.
        signInSeller();
        Activity categories = Robolectric.buildActivity(SelectCategorySellerActivity.class).setup().get();
        RecyclerView cats = categories.findViewById(R.id.recyclerCategoryList);
        assertTrue(waitFor(() -> cats.getAdapter() != null && cats.getAdapter().getItemCount() > 0));
        // The first category row is "Vegetables"; its tap starts the crop screen.
        row(cats, 0).findViewById(R.id.card_view).performClick();
        Intent toCrops = nextStarted();
        Activity crops = Robolectric.buildActivity(SelectCropSellerActivity.class, toCrops).setup().get();
        RecyclerView cropList = crops.findViewById(R.id.recyclerCategoryList);
        assertTrue(waitFor(() -> cropList.getAdapter() != null && cropList.getAdapter().getItemCount() > 0));
        row(cropList, 0).findViewById(R.id.card_view).performClick();
        Intent toAdd = nextStarted();
        // The first crop passes its id, "101", to the add screen.
        assertEquals("101", toAdd.getStringExtra("selectedCropId"));
        AddProductsActivityGrowMandi add = Robolectric.buildActivity(AddProductsActivityGrowMandi.class, toAdd).setup().get();
        assertTrue(waitFor(() -> add.mandiVarieties.size() >= 3)); // Red, White, ... and "Other"
        return add;
    }

    private static PickResult picked(String name) throws Exception {
        // Writes a blank 40 by 30 JPEG to the cache, so that the path and Uri in the result point
        // to a real file.
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The file name later appears as the stored image name on the server.
        return new PickResult(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), f.getPath(), Uri.fromFile(f), null);
    }

    /** Fills the form as the seller does, picking the variety "Other" and typing a new one. */
    private void fillForm(AddProductsActivityGrowMandi add, String newVariety) {
        add.findViewById(R.id.layout_variety).performClick();
        // Tapping the variety field opens a picker list, in which the row "Other" is chosen so
        // that a new name can be typed.
        RecyclerView varieties = pickerList();
        // Choosing the second unit button here saves the unit as "Qtl", and the dates are typed as
        // day-month-year.
        tapRow(varieties, rowIndexOf(varieties, "Other"));
        ((EditText) add.findViewById(R.id.etOtherVariety)).setText(newVariety);
        ((EditText) add.findViewById(R.id.et_qty)).setText("12");
        ((RadioGroup) add.findViewById(R.id.radioGroupQty)).getChildAt(1).performClick();
        ((EditText) add.findViewById(R.id.etprice)).setText("2100");
        ((EditText) add.findViewById(R.id.etDate)).setText("01-02-2031");
        ((EditText) add.findViewById(R.id.etExpDate)).setText("01-03-2031");
        ((EditText) add.findViewById(R.id.edt_state)).setText("Maharashtra");
        ((EditText) add.findViewById(R.id.edt_district)).setText("Nashik");
        ((EditText) add.findViewById(R.id.etAddress)).setText("Market yard, Lasalgaon");
    }

    @Test
    public void sellerAddsAProductWithPhotosQualityAndCertificate() throws Exception {
        AddProductsActivityGrowMandi add = openAddForOnion();
        // The bad-file notice stays hidden until a file fails.
        assertEquals("no bad file yet", View.GONE, add.findViewById(R.id.txt_corrupt_file).getVisibility());
        fillForm(add, "Nashik Pink");
        add.findViewById(R.id.txtaddPhotoClick).performClick();
        // Each photo button is tapped before its pick result is delivered, so the image goes to
        // the first or the second slot.
        add.onPickResult(picked("onion_front.jpg"));
        add.findViewById(R.id.txtaddPhotoClickSecondry).performClick();
        add.onPickResult(picked("onion_back.jpg"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10)); // the phone has been up longer than the 8 s guard

        add.findViewById(R.id.btn_submit).performClick();
        // Answering yes to the prompt after submit opens the quality-details dialog.
        latestDialog().findViewById(R.id.txt_yes).performClick();
        android.app.Dialog quality = latestDialog();
        // The dialog's fields are built in code with ids 1 (the size spinner) and 2 (the damage
        // field), and appear once their data has loaded.
        assertTrue(waitFor(() -> quality.findViewById(1) != null));
        Spinner size = quality.findViewById(1);
        // Selects "Medium" by its text, not by a fixed position.
        for (int i = 0; i < size.getCount(); i++) if ("Medium".equals(size.getItemAtPosition(i).toString())) size.setSelection(i);
        ((EditText) quality.findViewById(2)).setText("3");
        quality.findViewById(R.id.txt_add_quality_centificate).performClick();
        // The certificate button opens a choice dialog; the image option then takes the next pick
        // result as the certificate.
        latestDialog().findViewById(R.id.txt_image_upload).performClick();
        add.onPickResult(picked("lab_report.jpg"));
        quality.findViewById(R.id.txt_submit).performClick();

        // The congratulation dialog is found under the tag "as" in the framework fragment manager.
        assertTrue(waitFor(() -> add.getFragmentManager().findFragmentByTag("as") instanceof DialogCongratesAfterAddProduct));
        JsonObject p = null;
        // Finds the new product among the seller's listings by the name of its first photo.
        for (int id : listedIds(SELLER)) if ("onion_front.jpg".equals(StandInServer.text(product(id), "ProductImageUrl"))) p = product(id);
        assertNotNull(p);
        assertEquals("onion_back.jpg", StandInServer.text(p, "SecondaryProductImage"));
        assertEquals("lab_report.jpg", StandInServer.text(p, "QualityCertificate"));
        // Quality details are saved as label:value pairs joined by "|".
        assertEquals("Size:Medium|Damage %:3", StandInServer.text(p, "QualityDetail"));
        assertEquals("2100", StandInServer.text(p, "Price"));
        assertEquals("Qtl", StandInServer.text(p, "QuantityUnit"));
        // The new product is the first of the seller's listings.
        assertEquals(listedIds(SELLER).get(0), Integer.valueOf(p.get("Tr_Id").getAsInt()));
        // The typed variety is added to the server's variety list.
        assertTrue(waitFor(() -> StandInServer.find(server.list("varieties"), "VarietyName", "Nashik Pink") != null));
    }

    @Test
    public void missingPhotoVarietyOrNewVarietyNameIsRefused() throws Exception {
        AddProductsActivityGrowMandi add = openAddForOnion();
        add.findViewById(R.id.btn_submit).performClick();
        // With no photo, submit shows a dialog asking for one.
        assertTrue(dialogText().contains(add.getString(R.string.add_product_photo)));

        add.findViewById(R.id.txtaddPhotoClick).performClick();
        add.onPickResult(picked("onion_only.jpg"));
        add.findViewById(R.id.btn_submit).performClick();
        // With a photo but no variety, the variety label is marked as required.
        assertEquals(add.getString(R.string.required), ((TextView) add.findViewById(R.id.tvVeriety)).getError().toString());

        fillForm(add, "");
        add.findViewById(R.id.btn_submit).performClick();
        // "Other" with an empty name marks the name field as required.
        assertEquals(add.getString(R.string.required), ((EditText) add.findViewById(R.id.etOtherVariety)).getError().toString());
        assertNull(latestDialog().findViewById(R.id.txt_yes)); // the quality prompt never opened

        ((EditText) add.findViewById(R.id.etOtherVariety)).setText("Nashik Pink");
        ((EditText) add.findViewById(R.id.etprice)).setText("12.5");
        add.findViewById(R.id.btn_submit).performClick();
        // A price with a decimal part is marked invalid.
        assertEquals(add.getString(R.string.invalid), String.valueOf(((EditText) add.findViewById(R.id.etprice)).getError()));
        assertNull(latestDialog().findViewById(R.id.txt_yes)); // so nothing is uploaded or sent
    }

    @Test
    public void aFailedUploadIsShown() throws Exception {
        AddProductsActivityGrowMandi add = openAddForOnion();
        fillForm(add, "Nashik Pink");
        add.findViewById(R.id.txtaddPhotoClick).performClick();
        add.onPickResult(picked("onion_lost.jpg"));
        // Submit opens the prompt; the server is switched before it is answered, so only the
        // upload that follows meets the unreachable address.
        add.findViewById(R.id.btn_submit).performClick();
        // Port 1 on localhost refuses connections; finally points the client back at the test
        // server.
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            // Answering no skips the quality details and goes straight to the upload.
            latestDialog().findViewById(R.id.txt_no).performClick();
            // The toast text, trailing space included, must match exactly.
            assertTrue(waitFor(() -> "Something Went Wrong ".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        }
    }

    @Test
    public void bankDetailsAreCheckedSavedAndShownForUpdate() throws Exception {
        AddProductsActivityGrowMandi add = openAddForOnion();
        add.findViewById(R.id.btnAddBankDetail).performClick();
        android.app.Dialog bank = latestDialog();
        ((EditText) bank.findViewById(R.id.edtAccNo)).setText("12345");
        bank.findViewById(R.id.btnSubmit).performClick();
        // A 5-digit account number is refused as required.
        assertEquals(add.getString(R.string.required), ((EditText) bank.findViewById(R.id.edtAccNo)).getError().toString());
        ((EditText) bank.findViewById(R.id.edtAccNo)).setText("30012345678");
        ((EditText) bank.findViewById(R.id.edtBankName)).setText("State Bank");
        ((EditText) bank.findViewById(R.id.edtIfscCode)).setText("SBIN00012");
        bank.findViewById(R.id.btnSubmit).performClick();
        // A 9-character IFSC is refused while the other fields are accepted.
        assertEquals(add.getString(R.string.required), ((EditText) bank.findViewById(R.id.edtIfscCode)).getError().toString());
        ((EditText) bank.findViewById(R.id.edtIfscCode)).setText("SBIN0001234");
        bank.findViewById(R.id.radioSaving).performClick();
        bank.findViewById(R.id.btnSubmit).performClick();
        // After a valid save the dialog closes, and the account is stored under the seller's
        // mobile.
        assertTrue(waitFor(() -> !bank.isShowing()));
        JsonObject saved = StandInServer.find(server.list("bankAccounts"), "MobileNumber", SELLER);
        assertEquals("30012345678", StandInServer.text(saved, "AccountNumber"));
        assertEquals("Saving", StandInServer.text(saved, "AccountType"));

        AddProductsActivityGrowMandi again = openAddForOnion();
        assertTrue(waitFor(() -> true));
        again.findViewById(R.id.btnAddBankDetail).performClick();
        android.app.Dialog shown = latestDialog();
        // Reopening shows the saved IFSC, and the button reads update instead of add.
        assertEquals("SBIN0001234", ((EditText) shown.findViewById(R.id.edtIfscCode)).getText().toString());
        assertEquals(again.getString(R.string.update), ((TextView) shown.findViewById(R.id.btnSubmit)).getText().toString());
    }
}
