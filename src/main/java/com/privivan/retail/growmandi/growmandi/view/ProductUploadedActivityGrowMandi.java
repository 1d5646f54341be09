/*
 * Confirmation screen shown after a product is saved. onCreate reads the "isFromUpdate" extra,
 * switches the two messages to the update wording when it holds "yes", and wires the OK button.
 * Both OK and back lead to moveBackToHome, which starts the GrowMandi home screen;
 * navigateUsingHandler makes the same move after a delay.
 */
package com.privivan.retail.growmandi.growmandi.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

public class ProductUploadedActivityGrowMandi extends BaseActivity {

    private final static String TAG = "ProductUploaded";
    /**
     * Delay in milliseconds for navigateUsingHandler, so 10000 is ten seconds.
     */
    private static int TIME_OUT = 10000;
    TextView txtSuccess, tvSuccess;
    Button button_ok;
    Context context;
    String isFromUpdate="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_added_grwomandi);

        context = this;

        if (getIntent() != null) {
            isFromUpdate = getIntent().getStringExtra("isFromUpdate");
        }

        initUI();

        // The edit screen's "yes" switches the texts to the updated variant; a missing or empty
        // extra keeps the layout's default texts.
        if(isFromUpdate != null && !isFromUpdate.isEmpty() && isFromUpdate.contains("yes")){
            txtSuccess.setText(getResources().getString(R.string.productupdatedSuccessfully));
            tvSuccess.setText(getResources().getString(R.string.congratulationsUpdated));
        }

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveBackToHome();
            }
        });
    }

    //Handler to navigate back home
    private void navigateUsingHandler() {

        // The Handler is tied to the calling thread's looper, so the move runs on that thread once
        // TIME_OUT has passed. Nothing here cancels it if the screen has gone in the meantime.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                moveBackToHome();
            }
        }, TIME_OUT);
    }

    private void moveBackToHome() {
        Intent i;
        i = new Intent(this, GrowMandiHomeActivity.class);
        // If a home instance is already in the task, CLEAR_TOP closes every activity above it,
        // this screen included; otherwise a fresh home screen starts on top.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(i);
    }

    private void initUI() {
        txtSuccess = findViewById(R.id.txtSuccess);
        tvSuccess = findViewById(R.id.tvSuccess);
        button_ok = findViewById(R.id.button_ok);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen before the home screen is started, so back both closes it and
        // opens home.
        super.onBackPressed();
        moveBackToHome();
    }
}
