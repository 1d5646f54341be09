/*
 * Shows a contact screen with three cards, for help, feedback and calling, each of which opens its
 * own activity. On creation it logs an analytics event, sets the action bar title from a string
 * resource, and stores false under the search-result flag in Preferences. Each card's click
 * handler builds an Intent with the boolean extra isFromHome set to true and starts the target
 * through the stored context.
 */
package com.privivan.retail.growmandi.growmandi.view.contactoptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.view.CallUsActivity;
import com.privivan.retail.growmandi.growmandi.view.feedback.FeedbackActivityGrowMandi;
import com.privivan.retail.growmandi.growmandi.view.help.HelpActivity;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

public class ContactOptionsActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate; the three click listeners use it both to build and to
     * start their Intents.
     */
    Context context;
    CardView card_view_faq,card_view_feedback,card_view_contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_options);


        context=this;

        AppAnalytics.getInstance().sendEvent(this,"Contact Us Click");

        getSupportActionBar().setTitle(getResources().getString(R.string.contact));

        // Writes false every time this screen is created, whatever value was stored before.
        Preferences.saveBool(context,Preferences.IS_FROM_SEARCH_RESULT,false);

        card_view_faq = findViewById(R.id.card_view_faq);
        card_view_feedback = findViewById(R.id.card_view_feedback);
        card_view_contact = findViewById(R.id.card_view_contact);

        // The three listeners differ only in target class; all pass isFromHome as true, so any
        // target that reads this extra sees the same value from every card.
        card_view_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent help=new Intent(context, HelpActivity.class);
                help.putExtra("isFromHome",true);
                context.startActivity(help);
            }
        });

        card_view_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent feedback=new Intent(context, FeedbackActivityGrowMandi.class);
                feedback.putExtra("isFromHome",true);
                context.startActivity(feedback);
            }
        });

        card_view_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callus=new Intent(context, CallUsActivity.class);
                callus.putExtra("isFromHome",true);
                context.startActivity(callus);
            }
        });

    }
}
