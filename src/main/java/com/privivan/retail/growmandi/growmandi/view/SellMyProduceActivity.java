/*
 * Shows the sell-my-produce screen with a back image. When the screen is opened with a data URI
 * and the saved verification flag is false, onCreate sends the user to the splash screen in a
 * fresh task and returns before wiring the back button. An opening without data skips this check.
 * Each resume logs a "Sell Page" view, and back closes this screen and starts the GrowMandi home
 * screen.
 */
package com.privivan.retail.growmandi.growmandi.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.SplashActivity;

public class SellMyProduceActivity extends AppCompatActivity {

    ImageView imgBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_my_produce);

        //Redirect to splash if verification is not done
        if (!Preferences.getBool(this, Preferences.KEY_IS_VERIFIED)
                && getIntent().getData() != null) {
            Intent intent = new Intent(SellMyProduceActivity.this, SplashActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the current task first, so the splash
            // screen becomes its only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }

        Uri data = getIntent().getData();
        if (data != null) {
            data.toString();
        }

        imgBackBtn = findViewById(R.id.img_backbtn);
        imgBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAnalytics.getInstance().sendPageView(getApplicationContext(), "Sell Page");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), GrowMandiHomeActivity.class));
    }
}
