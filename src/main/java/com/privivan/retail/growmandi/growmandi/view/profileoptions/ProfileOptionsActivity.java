/*
 * Shows a profile menu with two cards: personal details and bank account. Tapping a card logs an
 * analytics event and opens the matching screen with an intent carrying isFromHome set to true.
 * The action bar title is taken from the my_profile string resource.
 */
package com.privivan.retail.growmandi.growmandi.view.profileoptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.view.MyBankAccount.MyBankAccActivity;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandi;

public class ProfileOptionsActivity extends AppCompatActivity {
    Context context;
    CardView card_view_bank,card_view_personal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_options);
        // The anonymous click listeners below build and start their intents from this saved
        // activity reference.
        context = this;
        getSupportActionBar().setTitle(getResources().getString(R.string.my_profile));

        card_view_personal=findViewById(R.id.card_view_personal);
        card_view_bank=findViewById(R.id.card_view_bank);
        // This listener and the bank one below differ only in the event name and the target class.
        card_view_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "My Profile Personal Details Click");
                Intent intent = new Intent(context, MyProfileActivityGrowMandi.class);
                intent.putExtra("isFromHome", true);
                context.startActivity(intent);
            }
        });

        card_view_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalytics.getInstance().sendEvent(getApplicationContext(), "My Profile Bank Account Details Click");
                Intent intent = new Intent(context, MyBankAccActivity.class);
                intent.putExtra("isFromHome", true);
                context.startActivity(intent);
            }
        });
    }
}
