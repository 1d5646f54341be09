/*
 * Opens AddShippingGrowmandiActivity as a verified member, after storing the member id, mobile and
 * name in Preferences. For a member the server knows, the fields are prefilled from the profile,
 * and an edited address is saved to the addresses list once the success dialog is confirmed.
 * Otherwise, a bad e-mail and then a bad phone are each flagged on their own field. A well-formed
 * form then gets the server's refusal in a dialog, and the screen stays open.
 */
package com.privivan.retail.growmandi.growmandi.view.shipping_growmandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Adding a shipping address as the cart opens the screen: prefilled from the profile, checked, saved. */
public class AddShippingJobTest extends ServerTest {

    private static AddShippingGrowmandiActivity open(String memberId, String mobile) {
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, memberId);
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, mobile);
        Preferences.save(app(), Preferences.KEY_MANDIUSER_NAME, "Suresh Pawar");
        return Robolectric.buildActivity(AddShippingGrowmandiActivity.class,
                new Intent(app(), AddShippingGrowmandiActivity.class)).setup().get();
    }

    private static void set(AddShippingGrowmandiActivity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Reads the latest dialog's android.R.id.message view, so it works only when the latest dialog
     * has one, as an AlertDialog does.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theProfileAddressIsPrefilledAndANewOneIsSaved() {
        // This profile supplies every prefilled field, including pincode 411001, which the test
        // never types but expects to find in the saved address.
        server.list("members").add(server.json("MemberId", "M9601", "MobileNumber", "9000096010", "RoleId", 6,
                "ReceiverName", "Suresh Pawar", "ShipAddress", "Market Yard", "City", "Pune", "Pincode", "411001",
                "EmailId", "suresh@example.com", "ShipMobile", "9000096010"));
        AddShippingGrowmandiActivity shipping = open("M9601", "9000096010");
        // The prefill arrives from a server call, so the test waits for the city field to read
        // Pune before it edits any field.
        assertTrue(waitFor(() -> ((EditText) shipping.findViewById(R.id.et_city)).getText().toString().equals("Pune")));

        set(shipping, R.id.et_name, "Asha Pawar");
        set(shipping, R.id.et_address, "Gate 4, APMC");
        shipping.findViewById(R.id.btn_add).performClick();
        // The success dialog is an AlertDialog, and pressing its positive button is what leads the
        // screen to finish, as the next lines check.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertEquals("Shipping Address Added successfully", message());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(shipping::isFinishing));

        // Exactly one address may exist for this mobile, so a double save fails. It must keep the
        // two typed fields and the prefilled pincode.
        JsonArray addresses = StandInServer.filter(server.list("addresses"), "retailer_mobile", "9000096010");
        assertEquals(1, addresses.size());
        JsonObject saved = addresses.get(0).getAsJsonObject();
        assertEquals("Asha Pawar", saved.get("reciver_name").getAsString());
        assertEquals("Gate 4, APMC", saved.get("ship_address").getAsString());
        assertEquals("411001", saved.get("pincode").getAsString());
    }

    @Test
    public void wrongFieldsAreRefusedAndAFailedSaveIsShown() {
        // No member M9699 is added here, and the final save expects the reply "Member not exists".
        AddShippingGrowmandiActivity shipping = open("M9699", "9000096990");
        set(shipping, R.id.et_name, "Asha");
        set(shipping, R.id.et_address, "Gate 4");
        set(shipping, R.id.et_city, "Pune");
        set(shipping, R.id.et_pinCode, "411001");
        set(shipping, R.id.et_email, "asha.example.com");
        set(shipping, R.id.et_mobile, "98765");
        // The e-mail has no @, so this click must leave an error on the e-mail field.
        shipping.findViewById(R.id.btn_add).performClick();
        assertNotNull(((EditText) shipping.findViewById(R.id.et_email)).getError());

        set(shipping, R.id.et_email, "asha@example.com");
        shipping.findViewById(R.id.btn_add).performClick();
        // Once the e-mail is valid, the five-digit mobile is refused, with the enterCorrectPhone
        // string as its field error.
        assertEquals(shipping.getString(R.string.enterCorrectPhone), ((EditText) shipping.findViewById(R.id.et_mobile)).getError());

        set(shipping, R.id.et_mobile, "9876543210");
        shipping.findViewById(R.id.btn_add).performClick();
        // A ten-digit mobile passes the checks, so this click reaches the server. The wait holds
        // until an AlertDialog shows the refusal text, and on that failure the screen must not
        // finish.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && "Member not exists".equals(message())));
        assertFalse(shipping.isFinishing());
    }
}
