/*
 * Exercises the three cards of the Contact options hub under Robolectric: the FAQ, feedback and
 * call us. open clicks one card, checks which activity the click launched and builds that activity
 * from the same intent, so each screen starts as it would from the hub. The FAQ test changes the
 * saved user type within the method to show each side's list. The feedback tests check the
 * server's stored feedback list, and one briefly points the API client at a failing address, then
 * restores it in a finally block so later tests still reach the server.
 */
package com.privivan.retail.growmandi.growmandi.view.contactoptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.ServerTest;
import com.privivan.retail.growmandi.growmandi.view.CallUsActivity;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.feedback.FeedbackActivityGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.help.HelpActivity;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Contact us (from My Account): the FAQ for the user's side, feedback sent to the server, call us. */
public class ContactSupportJobTest extends ServerTest {

    /**
     * The raw Class cast is needed because buildActivity takes an Activity subclass while T is
     * unbounded; the caller's expected type is what makes the returned cast hold.
     */
    private static <T> T open(Class<T> expected, int card) {
        ContactOptionsActivity hub = Robolectric.buildActivity(ContactOptionsActivity.class).setup().get();
        hub.findViewById(card).performClick();
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) expected, next).setup().get();
    }

    private static String question(RecyclerView list, int position) {
        // Measuring and laying out with a tall area binds the visible rows, so
        // findViewHolderForAdapterPosition has a holder to return rather than null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_question)).getText().toString();
    }

    @Test
    public void theFaqShowsTheListOfTheUsersSideAndAnswersOpenOnTap() {
        // A user type of "Buy" selects the buyer list and hides the other one, as the next asserts
        // show.
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, "Buy");
        HelpActivity help = open(HelpActivity.class, R.id.card_view_faq);
        RecyclerView buyer = help.findViewById(R.id.recviewBuyer);
        assertEquals(View.GONE, help.findViewById(R.id.recview).getVisibility());
        assertEquals(3, buyer.getAdapter().getItemCount());
        assertEquals("Question: 1. How do I buy a product?", question(buyer, 0));
        View row = buyer.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.sub_item).getVisibility());
        row.performClick();
        // Idling the main looper lets the click's update run before the sub item is read. The
        // holder is fetched again because the row may have been rebound.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, buyer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sub_item).getVisibility());

        // Saving another type and reopening the screen shows that the list is chosen when the
        // screen starts.
        Preferences.save(app(), Preferences.KEY_MANDIUSER_USERTYPE, "Farmer");
        help = open(HelpActivity.class, R.id.card_view_faq);
        RecyclerView seller = help.findViewById(R.id.recview);
        assertEquals(View.GONE, help.findViewById(R.id.recviewBuyer).getVisibility());
        assertEquals("Question: 1. How do I sell my produce?", question(seller, 0));
    }

    @Test
    public void feedbackIsSentAndOkGoesHome() {
        Preferences.save(app(), Preferences.KEY_MANDIUSER_MOBILENUMBER, "9876543210");
        Preferences.save(app(), Preferences.KEY_MEMBER_ID, "M1001");
        FeedbackActivityGrowMandi feedback = open(FeedbackActivityGrowMandi.class, R.id.card_view_feedback);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("  Rates page is very useful  ");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(() -> dialogText().contains(app().getString(R.string.feebacksuccess))));
        // Exactly one stored entry matches the text without its surrounding spaces, so the spaces
        // are removed before sending and the submit is not repeated.
        assertEquals(1, StandInServer.filter(server.list("feedback"), "Feedback", "Rates page is very useful").size());
        assertEquals("M1001", StandInServer.text(StandInServer.find(server.list("feedback"), "Feedback", "Rates page is very useful"), "MemberId"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after pressing OK lets its click handler run, and that handler must launch the
        // home screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GrowMandiHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void blankFeedbackIsRefusedAndAFailedReplyIsShown() {
        FeedbackActivityGrowMandi feedback = open(FeedbackActivityGrowMandi.class, R.id.card_view_feedback);
        EditText text = feedback.findViewById(R.id.et_feedback);
        text.setText("   ");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Whitespace-only text counts as empty, so the field shows the required error and a dialog
        // asks for feedback.
        assertEquals(app().getString(R.string.required), text.getError().toString());
        assertTrue(dialogText().contains("Please Add Feedback"));

        text.setText("Good app");
        // The old value is kept so the finally block can restore it; otherwise every later request
        // in the same run would go to the failing address.
        String up = System.getProperty(ApiClient.SERVER_PROPERTY);
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:9");
        try {
            feedback.findViewById(R.id.btn_submit).performClick();
            assertTrue(waitFor(() -> dialogText().contains(app().getString(R.string.somethingwentwrong))));
        } finally {
            System.setProperty(ApiClient.SERVER_PROPERTY, up);
        }
        // A failed send must leave no stored feedback.
        assertEquals(0, StandInServer.filter(server.list("feedback"), "Feedback", "Good app").size());
    }

    @Test
    public void tappingTheNumberOnCallUsOpensTheDialer() {
        Preferences.save(app(), Preferences.KEY_WHATSAPP_NUMBER, "+919876500000"); // as Home saved it from the server
        CallUsActivity callUs = open(CallUsActivity.class, R.id.card_view_contact);
        TextView number = callUs.findViewById(R.id.txtContactDetails);
        number.performClick();
        Intent dial = nextStarted();
        // ACTION_DIAL with a tel: URI built from the saved number opens the dialer with the number
        // filled in, without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+919876500000", dial.getData().toString());
    }
}
