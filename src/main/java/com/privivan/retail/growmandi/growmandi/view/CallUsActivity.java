/*
 * Contact screen with a back button and a number view filled from the preference stored under the
 * WhatsApp number key.
 */
package com.privivan.retail.growmandi.growmandi.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

/**
 * Contact screen showing the number fetched from the server; tapping it opens the dialer.
 */
public class CallUsActivity extends BaseActivity implements View.OnClickListener {
    ImageView imgBackButton;
    TextView txtContactDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_us);
        init();

    }
    //initialize view
    private void init() {
        // Resets the shared search-result flag to false each time the screen opens, as the About
        // Us screen also does.
        Preferences.saveBool(this, Preferences.IS_FROM_SEARCH_RESULT, false);
        imgBackButton = (ImageView) findViewById(R.id.imgBackButton);
        txtContactDetails = (TextView) findViewById(R.id.txtContactDetails);
        // The dial intent later reads the number back from this view, so whatever text is set here
        // is what gets dialled.
        txtContactDetails.setText(Preferences.get(this, Preferences.KEY_WHATSAPP_NUMBER));
        imgBackButton.setOnClickListener(this);
        txtContactDetails.setOnClickListener(this);
    }
    // android onClick function used to manage click of view
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBackButton:
                onBackPressed();
                break;

            case R.id.txtContactDetails:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the dialer, so no call permission is needed and the
                // user confirms the call.
                intent.setData(Uri.parse("tel:" + txtContactDetails.getText().toString()));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
