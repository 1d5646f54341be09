/*
 * Checks the seller's My products screen, reached by tapping the products card on the My Activity
 * hub and building the started screen from that intent. openMyProducts signs the seller in, opens
 * the list and waits until its row count equals the number of active products in the server's
 * market data that carry the seller's number. It keeps the RecyclerView in a field that rowOf and
 * the tests read, so it must run first. The tests check status labels, the intent a card opens,
 * and that editing goes to the profile screen once the profile flag is cleared.
 */
package com.privivan.retail.growmandi.growmandi.view.myproducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.SellerJobTest;
import com.privivan.retail.growmandi.growmandi.view.editaddedproductseller.EditProductDetailSellerGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.productdetailsforbuyer.ProductDetailBuyerGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.transactions.TransactionActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My products (from My Activity): all my listings, expired and sold ones included. */
public class MyProductsJobTest extends SellerJobTest {

    private RecyclerView list;

    private void openMyProducts() {
        signInSeller();
        TransactionActivity hub = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        hub.findViewById(R.id.card_view_vMyProducts).performClick();
        Intent open = nextStarted();
        MyProductsActivity screen = Robolectric.buildActivity(MyProductsActivity.class, open).setup().get();
        list = screen.findViewById(R.id.recyclerViewProducts);
        // Counts only entries whose IsActive is true and whose MobileNumber equals SELLER; for
        // example, three active listings of the seller plus one inactive one give 3.
        int mine = 0;
        for (com.google.gson.JsonElement e : server.obj("market").getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("IsActive").getAsBoolean() && SELLER.equals(e.getAsJsonObject().get("MobileNumber").getAsString())) mine++;
        }
        // Copied into a second local because mine changes in the loop, and a lambda can capture
        // only an effectively final variable.
        int all = mine;
        // The wait passes only when the adapter exists and its count matches exactly, so an extra
        // or missing row fails the test.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == all));
    }

    /**
     * Walks every adapter position, rendering each row through row, and compares its txtProductID
     * text with the decimal form of trId; returns null when no row matches.
     */
    private View rowOf(int trId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = row(list, i);
            if (((TextView) v.findViewById(R.id.txtProductID)).getText().toString().equals(String.valueOf(trId))) return v;
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myProductsShowExpiredListingsAndOpenTheirDetails() {
        openMyProducts();
        // Product 506 must show the expired label and product 501 the listed label, both read from
        // string resources so the check follows the app's language.
        assertEquals(app().getString(R.string.expired), text(rowOf(506), R.id.txtCropStatus));
        assertEquals("Maize", text(rowOf(506), R.id.txtname));
        assertEquals(app().getString(R.string.listed), text(rowOf(501), R.id.txtCropStatus));

        // Tapping a card starts the buyer-facing detail screen, whose intent must carry the
        // product id as a string extra and the crop name.
        rowOf(502).findViewById(R.id.card_view).performClick();
        Intent details = nextStarted();
        assertEquals(ProductDetailBuyerGrowMandi.class.getName(), details.getComponent().getClassName());
        assertEquals("502", details.getStringExtra("id"));
        assertEquals("Grapes", details.getStringExtra("cropName"));
    }

    @Test
    public void editingNeedsACompleteProfile() {
        openMyProducts();
        // With the profile state left by signInSeller, the edit button opens the editor with the
        // product id.
        rowOf(501).findViewById(R.id.edit_item).performClick();
        Intent edit = nextStarted();
        assertEquals(EditProductDetailSellerGrowMandi.class.getName(), edit.getComponent().getClassName());
        assertEquals("501", edit.getStringExtra("id"));

        // Clearing the profile-updated flag makes the same button open the profile screen instead
        // of the editor.
        Preferences.saveBool(app(), Preferences.KEY_MANDIUSER_ISPROFILEUPDATED, false);
        rowOf(501).findViewById(R.id.edit_item).performClick();
        assertEquals(MyProfileActivityGrowMandi.class.getName(), nextStarted().getComponent().getClassName());
    }
}
