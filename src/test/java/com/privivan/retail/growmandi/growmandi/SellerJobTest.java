package com.privivan.retail.growmandi.growmandi;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** What the seller-side job tests share: a signed-in seller, taps on list rows, the server's products. */
public abstract class SellerJobTest extends ServerTest {

    /**
     * The seed member M1001's number, used for the seller's products on the server.
     */
    protected static final String SELLER = "9876543210";

    protected static void signInSeller() {
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, "Sell");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, SELLER);
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, "M1001");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_STATE, "Maharashtra");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_DISTRICT, "Nashik");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_TALUKA, "Niphad");
        Preferences.save(app(), "lang", "en");
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        Preferences.saveBool(app(), Preferences.KEY_MANDIUSER_ISPROFILEUPDATED, true);
        Preferences.saveLong(app(), Preferences.KEY_LAST_LOCATION_UPDATED_DATE, System.currentTimeMillis());
    }

    /** Opens Home as the seller reaches it and selects the tab; returns the fragment shown there. */
    protected static <F extends Fragment> F homeTab(int tab, Class<F> type) {
        com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity home =
                Robolectric.buildActivity(com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity.class).setup().get();
        home.setTabBarSelection(tab);
        // An always-true waitFor idles the main looper once, so the tab's fragment transaction
        // runs before the fragments are searched.
        waitFor(() -> true);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on Home");
    }

    /** Lays the list out and returns the view of the row at position. */
    protected static View row(RecyclerView list, int position) {
        // 1080 px wide exactly and up to 20000 px tall, so every row of a short list is laid out.
        // A row beyond that height gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A finger tap on a row of a list that reacts through RecyclerItemClickListener. */
    protected static void tapRow(RecyclerView list, int position) {
        View v = row(list, position);
        // 5 px inside the row's top-left corner, so the touch lands on the row itself.
        float x = v.getLeft() + 5, y = v.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point read as a tap, well under the long-press
        // timeout.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click work the listener posted to the main looper.
        waitFor(() -> true);
    }

    /** Position of the picker row (cardview_spinner_item) that shows text, or -1. */
    protected static int rowIndexOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row up to the match is laid out. A row without R.id.name throws.
            android.widget.TextView name = row(list, i).findViewById(com.privivan.retail.growmandi.R.id.name);
            if (text.equals(name.getText().toString())) return i;
        }
        return -1;
    }

    /** Clicks the positive button of the alert shown last. */
    protected static void confirm() {
        // button1 is the platform id of an alert's positive button.
        latestDialog().findViewById(android.R.id.button1).performClick();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The recycler of the picker dialog shown last (common_dialog). */
    protected static RecyclerView pickerList() {
        return latestDialog().findViewById(com.privivan.retail.growmandi.R.id.dialog_recyclerList);
    }

    protected static JsonObject product(int trId) {
        return StandInServer.find(server.obj("market").getAsJsonArray("products"), "Tr_Id", String.valueOf(trId));
    }

    /** Ids of the seller's products on sale (active, not sold, not ended), newest first; a null mobile: everyone's. */
    protected static List<Integer> listedIds(String mobile) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : server.obj("market").getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            // IsActive must be present on every product, or get() returns null and this throws.
            if (p.get("IsActive").getAsBoolean() && !"Sold".equals(StandInServer.text(p, "CropStatus"))
                    && endsOnOrAfterToday(StandInServer.text(p, "CropEndDate")) && (mobile == null || mobile.equals(StandInServer.text(p, "MobileNumber")))) {
                ids.add(p.get("Tr_Id").getAsInt());
            }
        }
        // Newest first, taking a higher Tr_Id as newer; the ids are small enough that b - a can't
        // overflow.
        ids.sort((a, b) -> b - a);
        return ids;
    }

    private static boolean endsOnOrAfterToday(String end) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        // An empty end date never ends. Only the first 10 characters are compared, so a timestamp
        // counts by its date, and zero-padded yyyy-MM-dd strings compare in date order.
        return end.isEmpty() || end.substring(0, Math.min(10, end.length())).compareTo(today) >= 0;
    }

    /** Puts a copy of seed product 501 under a new id and returns that id. */
    protected static int listCopyOf501() {
        // A deep copy, so changing the new product leaves 501 as it was.
        JsonObject p = product(501).deepCopy();
        // The server hands out the id, so it doesn't collide with existing products.
        int id = server.nextId("product");
        p.addProperty("Tr_Id", id);
        server.obj("market").getAsJsonArray("products").add(p);
        return id;
    }
}
