/*
 * Signs a seller in, opens the bank-details card from the My Account tab, and checks three results
 * in order: the copy icon puts the account number on the clipboard, a dialog shows the success
 * text, and the submit button finishes the screen.
 */
package com.privivan.retail.growmandi.growmandi.view.rtgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.SellerJobTest;
import com.privivan.retail.growmandi.growmandi.view.transactions.TransactionJobTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Grow Mandi's bank details for an RTGS payment, from the My Account tab. */
public class RTGSJobTest extends SellerJobTest {

    @Test
    public void bankDetailsCopyTheAccountNumber() {
        signInSeller();
        // The card is picked by matching its label text, so this intent comes from whichever card
        // shows the bank-details string.
        Intent open = TransactionJobTest.tapMyAccount(R.string.grow_mandi_bank_details);
        assertEquals(RTGSActivity.class.getName(), open.getComponent().getClassName());
        RTGSActivity rtgs = Robolectric.buildActivity(RTGSActivity.class, open).setup().get();
        rtgs.findViewById(R.id.imagecopyname).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is checked twice, against the trimmed text of the account-number view
        // and against the string resource, so the screen, the clipboard and the resource must all
        // agree.
        assertEquals(((TextView) rtgs.findViewById(R.id.txtAccNo)).getText().toString().trim(),
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app().getString(R.string.growmandi_account_number), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(dialogText().contains(app().getString(R.string.success)));
        rtgs.findViewById(R.id.button_submit).performClick();
        assertTrue(rtgs.isFinishing());
    }
}
