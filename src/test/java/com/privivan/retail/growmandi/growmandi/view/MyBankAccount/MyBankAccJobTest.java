/*
 * Tests the bank-account screen reached from the profile options, against the test server.
 * openBank signs in through preferences as the given mobile, taps the bank card, checks that the
 * bank screen was started, builds it from that intent and waits for its loading indicator to hide.
 * fill types the four text fields in the order holder, account number, bank name, IFSC. One test
 * adds an account, reopens the screen and updates the same record. The other refuses each broken
 * field in turn, then shows the server's refusal for an unknown member.
 */
package com.privivan.retail.growmandi.growmandi.view.MyBankAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.profileoptions.ProfileOptionsActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Bank account from the profile options: added, then loaded and updated in place; incomplete fields are refused. */
public class MyBankAccJobTest extends ServerTest {

    private static MyBankAccActivity openBank(String mobile) {
        // Marks the user verified and stores the mobile, as a signed-in member would have them.
        Preferences.saveBool(app(), Preferences.KEY_IS_VERIFIED, true);
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, mobile);
        ProfileOptionsActivity options = Robolectric.buildActivity(ProfileOptionsActivity.class).setup().get();
        options.findViewById(R.id.card_view_bank).performClick();
        Intent toBank = nextStarted();
        // The card must start the bank screen; the same intent is used to build it.
        assertEquals(MyBankAccActivity.class.getName(), toBank.getComponent().getClassName());
        MyBankAccActivity bank = Robolectric.buildActivity(MyBankAccActivity.class, toBank).setup().get();
        // Waits until the loading indicator is hidden, so any lookup has ended; the result of the
        // wait is not checked.
        waitFor(() -> bank.findViewById(R.id.pb_loading).getVisibility() != android.view.View.VISIBLE);
        return bank;
    }

    private static void fill(MyBankAccActivity bank, String holder, String number, String name, String ifsc) {
        ((EditText) bank.findViewById(R.id.edtAccHolderName)).setText(holder);
        ((EditText) bank.findViewById(R.id.edtAccNo)).setText(number);
        ((EditText) bank.findViewById(R.id.edtBankName)).setText(name);
        ((EditText) bank.findViewById(R.id.edtIfscCode)).setText(ifsc);
    }

    @Test
    public void anAccountIsAddedThenLoadedAndUpdated() {
        String mobile = "9000095010";
        // A member with this mobile must exist on the server for the save to be accepted.
        server.list("members").add(server.json("MemberId", "M9501", "MobileNumber", mobile, "RoleId", 6));
        MyBankAccActivity bank = openBank(mobile);
        fill(bank, "Ramesh Patil", "123456789012", "State Bank", "SBIN0001234");
        ((RadioButton) bank.findViewById(R.id.radioSaving)).setChecked(true);
        bank.findViewById(R.id.btn_submit).performClick();
        // A successful add closes the screen, shows the server's message and sets the stored flag
        // that bank details exist.
        assertTrue(waitFor(bank::isFinishing));
        assertEquals("Bank details added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(Preferences.getBool(app(), Preferences.KEY_MANDIUSER_IS_BANK_DETAILS_UPDATED));

        MyBankAccActivity again = openBank(mobile);
        // Reopening loads the saved account; the IFSC field is filled once the lookup returns.
        assertTrue(waitFor(() -> ((EditText) again.findViewById(R.id.edtIfscCode)).getText().toString().equals("SBIN0001234")));
        // The saved account type is restored to its radio button.
        assertTrue(((RadioButton) again.findViewById(R.id.radioSaving)).isChecked());
        ((EditText) again.findViewById(R.id.edtBankName)).setText("Bank of Maharashtra");
        again.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(again::isFinishing));
        // The second save updates the same record in place.
        JsonObject saved = StandInServer.find(server.list("bankAccounts"), "MobileNumber", mobile);
        assertEquals("Bank of Maharashtra", saved.get("BankName").getAsString());
        assertEquals("Saving", saved.get("AccountType").getAsString());
        // Exactly one record for this mobile, so the update did not add a second one.
        assertEquals(1, StandInServer.filter(server.list("bankAccounts"), "MobileNumber", mobile).size());
    }

    @Test
    public void incompleteDetailsAreRefusedAndAFailedSaveIsShown() {
        // This mobile belongs to no member on the server.
        MyBankAccActivity bank = openBank("9000095999");
        // Each row breaks one field: empty holder, a 5-digit account number, empty bank name, and
        // a 6-character IFSC.
        String[][] wrong = {{"", "123456789012", "SBI", "SBIN0001234"}, {"Asha", "12345", "SBI", "SBIN0001234"},
                {"Asha", "123456789012", "", "SBIN0001234"}, {"Asha", "123456789012", "SBI", "SBIN01"}};
        // Matches the rows of wrong: the field that each row should mark with an error.
        int[] flagged = {R.id.edtAccHolderName, R.id.edtAccNo, R.id.edtBankName, R.id.edtIfscCode};
        for (int i = 0; i < wrong.length; i++) {
            fill(bank, wrong[i][0], wrong[i][1], wrong[i][2], wrong[i][3]);
            bank.findViewById(R.id.btn_submit).performClick();
            // The error is cleared after each check, so that a leftover error cannot make the next
            // row pass.
            assertNotNull(((EditText) bank.findViewById(flagged[i])).getError());
            ((EditText) bank.findViewById(flagged[i])).setError(null);
        }
        // None of the refused submissions reached the server.
        assertNull(StandInServer.find(server.list("bankAccounts"), "MobileNumber", "9000095999"));

        fill(bank, "Asha", "123456789012", "SBI", "SBIN0001234");
        bank.findViewById(R.id.btn_submit).performClick();
        // Valid fields pass the local checks, but the server refuses an unknown member and the
        // toast shows its message.
        assertTrue(waitFor(() -> "Member not exists".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(StandInServer.find(server.list("bankAccounts"), "MobileNumber", "9000095999"));
    }
}
