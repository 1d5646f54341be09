/*
 * Checks that a seller can deactivate a listing from My Products. It lists a fresh copy of product
 * 501, reaches My Products through the My Activity card, deletes that row and confirms. Success
 * means the server marks the product inactive, the row leaves the list, and the seller's listed
 * IDs no longer include it.
 */
package com.privivan.retail.growmandi.growmandi.view.myproducts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.SellerJobTest;
import com.privivan.retail.growmandi.growmandi.view.transactions.TransactionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Deactivating a listing from My Products (My Activity, then My products). */
public class MyProductsDeactivateJobTest extends SellerJobTest {

    /**
     * Finds a row by the product ID shown in it and returns -1 when none matches, so the waits can
     * check both that the row appears and that it goes away.
     */
    private static int rowOf(RecyclerView list, int trId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (String.valueOf(trId).equals(((TextView) row(list, i).findViewById(R.id.txtProductID)).getText().toString())) return i;
        }
        return -1;
    }

    @Test
    public void sellerDeactivatesAListingFromMyProducts() {
        signInSeller();
        int id = listCopyOf501();
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        activity.findViewById(R.id.card_view_vMyProducts).performClick();
        Intent toMine = nextStarted();
        MyProductsActivity mine = Robolectric.buildActivity(MyProductsActivity.class, toMine).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerViewProducts);
        // The list loads asynchronously, so the wait needs both an adapter and the new listing's
        // row.
        assertTrue(waitFor(() -> list.getAdapter() != null && rowOf(list, id) >= 0));

        row(list, rowOf(list, id)).findViewById(R.id.delete_item).performClick();
        confirm();
        // The stored flag and the visible list are polled separately, since the deletion finishes
        // asynchronously.
        assertTrue(waitFor(() -> !product(id).get("IsActive").getAsBoolean()));
        assertTrue(waitFor(() -> rowOf(list, id) < 0));
        assertFalse(listedIds(SELLER).contains(id));
    }
}
