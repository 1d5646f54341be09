/*
 * Tests posting a purchase requirement as a signed-in buyer. openForm saves a state and district,
 * opens home, taps the enquiry shortcut, picks Vegetables from four categories and Tomato from
 * three crops, and returns the form with the state filled in. The first test posts a full form,
 * checks the server's stored requirement, then closes the congratulations dialog to return home.
 * The second checks each refusal in order and a post that cannot reach the server.
 */
package com.privivan.retail.growmandi.growmandi.view.requirementpost;

import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.openHome;
import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.row;
import static com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.BuyerHomeJobTest.signInBuyer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi.DashBoardFragmentGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.categorybuyer.SelectCategoryBuyerActivity;
import com.privivan.retail.growmandi.growmandi.view.cropbuyer.SelectCropBuyerActivity;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Post a purchase requirement: home's enquiry shortcut, category, crop, the form, congratulations. */
public class PostRequirementJobTest extends ServerTest {

    private RequirementPostActivity openForm() {
        signInBuyer();
        // The form is expected to fill its state from this preference; the district is later sent
        // with the post.
        Preferences.save(app(), Preferences.KEY_MANDIUSER_STATE, "Maharashtra");
        Preferences.save(app(), Preferences.KEY_MANDIUSER_DISTRICT, "Pune");
        openHome(new Intent(app(), GrowMandiHomeActivity.class));
        // Consumes one started intent so that the next call returns the one started by the enquiry
        // tap.
        nextStarted();
        DashBoardFragmentGrowMandi.getInstance().getView().findViewById(R.id.llEnquiry).performClick();
        SelectCategoryBuyerActivity categories = Robolectric.buildActivity(SelectCategoryBuyerActivity.class, nextStarted()).setup().get();
        RecyclerView grid = categories.findViewById(R.id.recyclerCategoryList);
        // Waits for the category grid to hold exactly four items before tapping Vegetables.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4));
        row(grid, R.id.txtCategoryName, "Vegetables").findViewById(R.id.card_view).performClick();
        SelectCropBuyerActivity crops = Robolectric.buildActivity(SelectCropBuyerActivity.class, nextStarted()).setup().get();
        RecyclerView cropGrid = crops.findViewById(R.id.recyclerCategoryList);
        assertTrue(waitFor(() -> cropGrid.getAdapter() != null && cropGrid.getAdapter().getItemCount() == 3));
        row(cropGrid, R.id.txtCategoryName, "Tomato").findViewById(R.id.card_view).performClick();
        RequirementPostActivity form = Robolectric.buildActivity(RequirementPostActivity.class, nextStarted()).setup().get();
        EditText state = form.findViewById(R.id.edt_state);
        // The state field is filled asynchronously, so it is waited for.
        assertTrue(waitFor(() -> state.getText().toString().equals("Maharashtra")));
        assertEquals("Tomato", ((TextView) form.findViewById(R.id.txt_crop_name)).getText().toString());
        return form;
    }

    private static void fill(RequirementPostActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aBuyerPostsARequirementForACropAndIsCongratulated() {
        RequirementPostActivity form = openForm();
        fill(form, R.id.et_variety, "Hybrid");
        fill(form, R.id.et_qty_requirement, "20");
        // Quintal is the unit the server record must carry as "Qtl".
        form.findViewById(R.id.radioBtnQTyQtl).performClick();
        fill(form, R.id.et_min_price, "300");
        fill(form, R.id.et_max_price, "360");
        fill(form, R.id.etExpectedDate, "2030-06-01");
        fill(form, R.id.et_address, "Hadapsar market yard");
        form.findViewById(R.id.btnRequirement).performClick();

        // Success shows a fragment tagged "as" in the platform fragment manager; the posted
        // requirement is then the first in the server's market requirements.
        assertTrue(waitFor(() -> form.getFragmentManager().findFragmentByTag("as") != null));
        JsonObject posted = server.obj("market").getAsJsonArray("requirements").get(0).getAsJsonObject();
        assertEquals("Tomato", posted.get("CropName").getAsString());
        assertEquals("Qtl", posted.get("QuantityUnit").getAsString());
        assertEquals("9123456780", posted.get("BuyerContact").getAsString());
        assertEquals("Pune", posted.get("District").getAsString());
        form.getFragmentManager().findFragmentByTag("as").getView().findViewById(R.id.btn_ok_dialog).performClick();
        Intent home = nextStarted();
        assertEquals(GrowMandiHomeActivity.class.getName(), home.getComponent().getClassName());
        // OK returns home with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void theFormRefusesMissingFieldsAndTooWideAPriceRangeAndShowsAFailedPost() {
        RequirementPostActivity form = openForm();
        // An empty form is refused first at the variety field.
        form.findViewById(R.id.btnRequirement).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.et_variety)).getError());
        fill(form, R.id.et_variety, "Hybrid");
        fill(form, R.id.et_qty_requirement, "20");
        form.findViewById(R.id.btnRequirement).performClick();
        // With variety and quantity filled but no unit, a toast asks for the unit.
        assertEquals(form.getString(R.string.kindly_selece_quantity_unit), ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.radioBtnQTyKg).performClick();
        fill(form, R.id.et_min_price, "300");
        // 376 / 300 ≈ 1.253 is refused, while 375 / 300 = 1.25 passes, so the maximum may be at
        // most 25% above the minimum.
        fill(form, R.id.et_max_price, "376");
        form.findViewById(R.id.btnRequirement).performClick();
        assertEquals(form.getString(R.string.entered_price_range_25), ShadowToast.getTextOfLatestToast());
        fill(form, R.id.et_max_price, "375");
        form.findViewById(R.id.btnRequirement).performClick();
        // Next the missing expected date gets an error.
        assertNotNull(((EditText) form.findViewById(R.id.etExpectedDate)).getError());
        fill(form, R.id.etExpectedDate, "2030-06-01");
        fill(form, R.id.et_address, "Hadapsar");

        String serverUrl = System.getProperty(ApiClient.SERVER_PROPERTY);
        // Pointing the server property at port 1 of the loopback address makes the post fail,
        // which shows the "Something Went Wrong " toast, trailing space included.
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            form.findViewById(R.id.btnRequirement).performClick();
            assertTrue(waitFor(() -> "Something Went Wrong ".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            // Restored in finally, so later tests reach the server even when the assertion fails.
            System.setProperty(ApiClient.SERVER_PROPERTY, serverUrl);
        }
        // No requirement is stored after the failed post; the array may be absent or empty.
        assertTrue(server.obj("market").getAsJsonArray("requirements") == null
                || server.obj("market").getAsJsonArray("requirements").size() == 0);
    }
}
