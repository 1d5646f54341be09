/*
 * Checks the My Activity screen opened from the My Account tab. As a seller, the deals card is
 * GONE and the my-products card starts MyProductsActivity. After the stored user type is changed
 * to the buyer string, the same intent builds a screen whose deals card starts
 * OrderHistoryGrowMandiActivity. tapMyAccount is public and static, so RTGSJobTest reuses it to
 * reach its own card.
 */
package com.privivan.retail.growmandi.growmandi.view.transactions;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.SellerJobTest;
import com.privivan.retail.growmandi.growmandi.fragments.MyAccountFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.myproducts.MyProductsActivity;
import com.privivan.retail.growmandi.growmandi.view.orderhistorygrowmandi.OrderHistoryGrowMandiActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My Activity hub, opened from the My Account tab: my products for everyone, deals for buyers only. */
public class TransactionJobTest extends SellerJobTest {

    /** Taps the My Account tab's card with this label and returns the intent it starts. */
    public static Intent tapMyAccount(int label) {
        // Tab index 3 of the home screen is taken to be the My Account fragment; its grid of cards
        // is searched below.
        MyAccountFragmentGrowMandi tab = homeTab(3, MyAccountFragmentGrowMandi.class);
        RecyclerView grid = tab.getView().findViewById(R.id.gridView);
        // Calls nextStarted until it gives null, so the intent returned at the end comes from the
        // tap below.
        while (nextStarted() != null) { }
        // Every card whose label equals the resource string is clicked; if no card matches,
        // nothing is clicked.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View card = row(grid, i);
            if (((TextView) card.findViewById(R.id.textView1)).getText().toString().equals(app().getString(label))) {
                card.findViewById(R.id.card_view).performClick();
            }
        }
        return nextStarted();
    }

    @Test
    public void myActivityOpensMyProductsAndDealsOnlyForBuyers() {
        signInSeller();
        Intent hub = tapMyAccount(R.string.myActivity);
        assertEquals(TransactionActivity.class.getName(), hub.getComponent().getClassName());
        TransactionActivity seller = Robolectric.buildActivity(TransactionActivity.class, hub).setup().get();
        assertEquals(View.GONE, seller.findViewById(R.id.card_view_pDeals).getVisibility());
        seller.findViewById(R.id.card_view_vMyProducts).performClick();
        assertEquals(MyProductsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A new activity is built after this change, so the buyer check reads the new stored user
        // type while reusing the hub intent.
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, app().getString(R.string.buyer));
        TransactionActivity buyer = Robolectric.buildActivity(TransactionActivity.class, hub).setup().get();
        buyer.findViewById(R.id.card_view_pDeals).performClick();
        assertEquals(OrderHistoryGrowMandiActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
