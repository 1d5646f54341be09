/*
 * Follows the mandi-rate screens under Robolectric: the rates tab of buyer home, one crop across
 * mandis, the crop list reached from there, and one mandi's history with its share list. Before
 * each test the buyer is signed in with Maharashtra as state and a saved latitude and longitude,
 * which set the default rows and the distance order. dialog finds tagged dialogs through the
 * hosting activity. rows and clickRow lay a RecyclerView out at a fixed 1080 by 4000 size before
 * reading its child views, and the main looper is drained after clicks so posted work runs before
 * the next check.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.croplist.MandiRatesCropListActivity;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandilistcropwise.MandiRatesMandiListCropwiseActivity;
import com.privivan.retail.growmandi.growmandi.fragments.mandirates.mandirateshistory.MandiRatesHistoryActivity;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Home's mandi rates tab -> one crop across mandis -> one mandi's history, shared; against the stand-in server. */
public class MandiRatesJobTest extends ServerTest {

    @Before
    public void signedInUserWithAPlace() {
        BuyerHomeJobTest.signInBuyer();
        // The saved state decides which crops the tab lists before any filter, and which state
        // Clear all falls back to.
        Preferences.save(app(), Preferences.KEY_MANDIUSER_STATE, "Maharashtra");
        // as registration saves the device's place
        Preferences.save(app(), "Latitude", "19.99");
        Preferences.save(app(), "Longitude", "73.78");
    }

    @Test
    public void latestRatesOfTheUsersStateThenChosenStatesSortAndCrops() {
        View tab = homeRatesTab();
        // With Maharashtra alone, the tab lists three crops in this order.
        assertEquals("[Grapes, Onion, Tomato]", rows(tab, R.id.recyclerCropUpdates, R.id.crop_name).toString());

        tab.findViewById(R.id.relStateFilter).performClick();
        View filter = dialog(tab, "FilterDialogMandiRates");
        assertTrue(waitFor(() -> count(filter, R.id.recycler_view_filter) == 3));
        clickRow(filter, R.id.recycler_view_filter, R.id.txtItemName, "Madhya pradesh", R.id.lin_main);
        filter.findViewById(R.id.btnShowFilterResult).performClick();
        // Adding Madhya pradesh brings a fourth crop, Wheat.
        assertTrue(waitFor(() -> rows(tab, R.id.recyclerCropUpdates, R.id.crop_name).size() == 4));

        tab.findViewById(R.id.relSort).performClick();
        View sort = dialog(tab, "FilterDialogMandiRates");
        sort.findViewById(R.id.rb_priceHighToLow).performClick();
        sort.findViewById(R.id.btnShowFilterResult).performClick();
        idle();
        // High to low puts Grapes first and Wheat second, ahead of Onion and Tomato.
        assertEquals("[Grapes, Wheat, Onion, Tomato]", rows(tab, R.id.recyclerCropUpdates, R.id.crop_name).toString());

        tab.findViewById(R.id.btnSelectCrops).performClick();
        View crops = dialog(tab, "MandiRatesCropListDialog");
        assertTrue(waitFor(() -> count(crops, R.id.recyclerCropList) > 0));
        clickRow(crops, R.id.recyclerCropList, R.id.txt_crop_name, "Wheat", R.id.img_crop);
        crops.findViewById(R.id.btn_submit_selected_crops).performClick();
        assertTrue(waitFor(() -> rows(tab, R.id.recyclerCropUpdates, R.id.crop_name).size() == 1));
        // Only Wheat remains, and its row shows its minimum and maximum with rupee signs, 2250 and
        // 3000.
        assertEquals("\u20b92250-\u20b93000", rows(tab, R.id.recyclerCropUpdates, R.id.min_max_price).get(0));
    }

    @Test
    public void clearAllFallsBackToTheUsersStateAndMarketsOrResultsNeedAState() {
        View tab = homeRatesTab();
        tab.findViewById(R.id.relClearAll).performClick();
        // After clearing, the single counted state is the user's own.
        assertTrue(waitFor(() -> ((TextView) tab.findViewById(R.id.txtFilterStateCount)).getText().toString().equals("(1)")));
        tab.findViewById(R.id.relStateFilter).performClick();
        View filter = dialog(tab, "FilterDialogMandiRates");
        assertTrue(waitFor(() -> count(filter, R.id.recycler_view_filter) == 3));
        clickRow(filter, R.id.recycler_view_filter, R.id.txtItemName, "Maharashtra", R.id.lin_main);
        filter.findViewById(R.id.relMarketFilter).performClick();
        // After the tap on Maharashtra, the market filter shows the state error instead of
        // opening.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.txtStateError).getVisibility());
        filter.findViewById(R.id.btnShowFilterResult).performClick();
        idle();
        // Asking for results in that case keeps the dialog open.
        assertTrue(filter.isAttachedToWindow());
    }

    @Test
    public void aCropAcrossMandisFilteredSortedAndSwitched() {
        MandiRatesMandiListCropwiseActivity mandis = cropAcrossMandis("Onion");
        View list = mandis.findViewById(android.R.id.content);
        // nearest first (Nashik is next to the saved place)
        assertEquals("[Nashik, Lasalgaon, Pune]", rows(list, R.id.recyclerMandiRatesCropList, R.id.txtMandiName).toString());

        mandis.findViewById(R.id.relStateFilter).performClick();
        View filter = dialog(list, "FilterDialogMandiRatesCropwise");
        // The crop-wise filter offers only the two states that have Onion.
        assertTrue(waitFor(() -> count(filter, R.id.recycler_view_filter) == 2));
        clickRow(filter, R.id.recycler_view_filter, R.id.txtItemName, "Madhya pradesh", R.id.lin_main);
        filter.findViewById(R.id.btnShowFilterResult).performClick();
        // Adding Madhya pradesh brings Indore in as a fourth mandi.
        assertTrue(waitFor(() -> count(list, R.id.recyclerMandiRatesCropList) == 4));
        mandis.findViewById(R.id.rb_highToLow).performClick();
        idle();
        // High to low follows the rates in MandiRateRulesTest: Lasalgaon 1600, Nashik 1400, Pune
        // 1350, then Indore 1150.
        assertEquals("[Lasalgaon, Nashik, Pune, Indore]", rows(list, R.id.recyclerMandiRatesCropList, R.id.txtMandiName).toString());
        mandis.findViewById(R.id.rb_latestRate).performClick(); // 22 May 11:15, 09:45, 08:50, then 21 May 12:10
        idle();
        assertEquals("[Pune, Lasalgaon, Nashik, Indore]", rows(list, R.id.recyclerMandiRatesCropList, R.id.txtMandiName).toString());

        mandis.findViewById(R.id.imgBackToCropList).performClick();
        // The back arrow starts the crop list, which is built from the started intent.
        MandiRatesCropListActivity crops = Robolectric.buildActivity(MandiRatesCropListActivity.class, nextStarted()).setup().get();
        View grid = crops.findViewById(android.R.id.content);
        assertTrue(waitFor(() -> count(grid, R.id.recyclerMandiRatesCropList) > 0));
        clickRow(grid, R.id.recyclerMandiRatesCropList, R.id.mandi_crop_name, "Tomato", R.id.ll_crop);
        Intent tomato = nextStarted();
        assertEquals(MandiRatesMandiListCropwiseActivity.class.getName(), tomato.getComponent().getClassName());
        // The next crop travels in cropNameToCropwiseData and the chosen states in
        // mJsonArrayState, so the Madhya pradesh pick carries over to Tomato.
        assertEquals("Tomato", tomato.getStringExtra("cropNameToCropwiseData"));
        assertEquals("[\"Madhya Pradesh\",\"Maharashtra\"]", tomato.getStringExtra("mJsonArrayState"));

        Preferences.save(app(), "Latitude", ""); // no fix and no saved place: still listed, distance unknown
        // Reuses the Tomato intent with the latitude emptied.
        MandiRatesMandiListCropwiseActivity noPlace = Robolectric.buildActivity(MandiRatesMandiListCropwiseActivity.class, tomato).setup().get();
        assertTrue(waitFor(() -> count(noPlace.findViewById(android.R.id.content), R.id.recyclerMandiRatesCropList) > 0));
    }

    @Test
    public void oneMandisHistorySharedToAnotherApp() {
        MandiRatesMandiListCropwiseActivity mandis = cropAcrossMandis("Onion");
        // A tap on Lasalgaon's row opens that mandi's history.
        clickRow(mandis.findViewById(android.R.id.content), R.id.recyclerMandiRatesCropList, R.id.txtMandiName, "Lasalgaon", R.id.llMandiRates);
        Intent toHistory = nextStarted();
        assertEquals(MandiRatesHistoryActivity.class.getName(), toHistory.getComponent().getClassName());
        MandiRatesHistoryActivity history = Robolectric.buildActivity(MandiRatesHistoryActivity.class, toHistory).setup().get();
        View rates = history.findViewById(android.R.id.content);
        assertTrue(waitFor(() -> count(rates, R.id.recyclerMandiRatesHistory) == 3));
        // The three history rows run from newest to oldest date.
        assertEquals("[22-05-2025, 21-05-2025, 20-05-2025]", rows(rates, R.id.recyclerMandiRatesHistory, R.id.txtDate).toString());
        assertEquals("[6.67%, 3.45%]", rows(rates, R.id.recyclerMandiRatesHistory, R.id.txtPercentage).subList(0, 2).toString());

        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Share";
        chat.nonLocalizedLabel = "Chat";
        // Registers a single text/plain ACTION_SEND handler labelled Chat, so the share list has a
        // row to tap.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        history.findViewById(R.id.btnShare).performClick();
        clickRow(rates, R.id.recyclerShareApps, R.id.txtShare, "Chat", R.id.ll_share);
        Intent shared = nextStarted();
        assertEquals("com.example.chat", shared.getPackage());
        // The shared text starts with crop, market and state, then the newest date with its rate,
        // 1600.0.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Onion - Lasalgaon, Maharashtra\n22-05-2025: \u20b9 1600.0"));
    }

    @Test
    public void aFailedHistoryReplyIsShown() {
        Intent intent = new Intent(app(), MandiRatesHistoryActivity.class)
                .putExtra("cropNameToMandiHistoryData", "Onion").putExtra("cropMarketToCropwiseData", "Pune");
        System.setProperty("growmandi.server", "http://127.0.0.1:1");
        try {
            Robolectric.buildActivity(MandiRatesHistoryActivity.class, intent).setup();
            assertTrue(waitFor(() -> dialogText().contains(app().getString(R.string.somethingwentwrong))));
        } finally {
            System.setProperty("growmandi.server", server.url());
        }
    }

    /** Home as the launcher opens it for a signed-in user, then a tap on its third tab; the tab's view. */
    private static View homeRatesTab() {
        GrowMandiHomeActivity home = BuyerHomeJobTest.openHome(new Intent(app(), GrowMandiHomeActivity.class));
        ViewGroup tabs = home.findViewById(R.id.bottom_navigation);
        // The third tab is index 2 of the bottom navigation.
        tabs.getChildAt(2).performClick();
        idle();
        View tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // If no rates fragment is attached, tab stays null and the count below fails.
            if (f instanceof MandiRatesFragmentGrowMandi) tab = f.requireView();
        }
        View rates = tab;
        // Returns only after the crop rows have loaded.
        assertTrue(waitFor(() -> count(rates, R.id.recyclerCropUpdates) > 0));
        return rates;
    }

    /** The rates tab, then a tap on the crop's row. */
    private static MandiRatesMandiListCropwiseActivity cropAcrossMandis(String crop) {
        clickRow(homeRatesTab(), R.id.recyclerCropUpdates, R.id.crop_name, crop, R.id.llCropUpdates);
        Intent cropwise = nextStarted();
        assertEquals(MandiRatesMandiListCropwiseActivity.class.getName(), cropwise.getComponent().getClassName());
        MandiRatesMandiListCropwiseActivity mandis = Robolectric.buildActivity(MandiRatesMandiListCropwiseActivity.class, cropwise).setup().get();
        assertTrue(waitFor(() -> count(mandis.findViewById(android.R.id.content), R.id.recyclerMandiRatesCropList) > 0));
        return mandis;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so work posted by clicks finishes before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the dialog shown under tag by the screen that holds root. */
    private static View dialog(View root, String tag) {
        idle();
        Context host = root.getContext();
        while (!(host instanceof FragmentActivity)) host = ((ContextWrapper) host).getBaseContext();
        return ((DialogFragment) ((FragmentActivity) host).getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    private static int count(View root, int recyclerId) {
        RecyclerView list = root.findViewById(recyclerId);
        // Counts 0 while no adapter has been set, which lets waits poll before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of one view in each row. */
    private static List<String> rows(View root, int recyclerId, int textId) {
        // Reads only laid-out child views, in on-screen order, so the lists compare in the order
        // the screen shows them.
        RecyclerView list = layout(root, recyclerId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    private static void clickRow(View root, int recyclerId, int textId, String text, int clickId) {
        RecyclerView list = layout(root, recyclerId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The first row whose text matches gets the click.
            if (((TextView) row.findViewById(textId)).getText().toString().equals(text)) {
                row.findViewById(clickId).performClick();
                idle();
                return;
            }
        }
        // Fails when no laid-out row carries the text.
        throw new AssertionError(text + " not in the list");
    }

    private static RecyclerView layout(View root, int recyclerId) {
        RecyclerView list = root.findViewById(recyclerId);
        // Exact measuring and layout make the RecyclerView create its row views. Without them
        // getChildCount can stay 0, and only rows that fit within 4000 px become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}
