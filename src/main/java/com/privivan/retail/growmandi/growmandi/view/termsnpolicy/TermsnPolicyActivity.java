/*
 * Shows a screen with two cards: one opens the terms and conditions screen, the other opens the
 * privacy policy screen. Each launch carries an "isFromHome" extra set to true.
 */
package com.privivan.retail.growmandi.growmandi.view.termsnpolicy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.view.PrivacyPolicyGrowMandiActivity;
import com.privivan.retail.growmandi.growmandi.view.TermsAndConditionsGrowMandiActivity;

public class TermsnPolicyActivity extends AppCompatActivity {

    CardView card_view_terms, card_view_policy;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termsn_policy);
        // The activity is kept as the context so the click listeners below can build intents from
        // it and start activities.
        context = this;

        // The action bar is used without a null check, so the activity's theme must supply one.
        getSupportActionBar().setTitle(getResources().getString(R.string.terms_and_privacy_policies));

        card_view_terms = findViewById(R.id.card_view_terms);
        card_view_policy = findViewById(R.id.card_view_policy);

        card_view_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TermsAndConditionsGrowMandiActivity.class);
                // Both cards pass the same "isFromHome" flag, so either target screen receives
                // true.
                intent.putExtra("isFromHome", true);
                context.startActivity(intent);
            }
        });
        card_view_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PrivacyPolicyGrowMandiActivity.class);
                intent.putExtra("isFromHome", true);
                context.startActivity(intent);
            }
        });

    }
}
