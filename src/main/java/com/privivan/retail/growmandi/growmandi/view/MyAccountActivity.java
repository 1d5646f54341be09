package com.privivan.retail.growmandi.growmandi.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.privivan.retail.growmandi.R;

/**
 * The My Account menu under a back button; tapping it behaves exactly like the system back key.
 */
public class MyAccountActivity extends AppCompatActivity {

    ImageView imgBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount);
        imgBackBtn = findViewById(R.id.img_backbtn);
        imgBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
