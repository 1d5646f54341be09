/*
 * Shows a bank-details screen and logs an analytics event each time it is created. It lets the
 * user copy the account-number text to the clipboard. The back arrow and the submit button both
 * just close the screen.
 */
package com.privivan.retail.growmandi.growmandi.view.rtgs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

public class RTGSActivity extends BaseActivity implements View.OnClickListener {
    ImageView backbtn, imgCopyName;
    Button button_submit;
    TextView txtAccNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtgs);
        // Runs in every onCreate, so a re-created activity logs the event again.
        AppAnalytics.getInstance().sendEvent(RTGSActivity.this,"Grow Mandi Bank Details Click");
        init();
    }

    private void init() {

        backbtn = findViewById(R.id.backbtn);
        txtAccNo = findViewById(R.id.txtAccNo);
        imgCopyName = findViewById(R.id.imagecopyname);
        button_submit = findViewById(R.id.button_submit);

        // One listener, this activity, handles all three views and tells them apart by id in
        // onClick.
        backbtn.setOnClickListener(this);
        imgCopyName.setOnClickListener(this);
        button_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            // The submit button sends nothing; it behaves like back.
            case R.id.button_submit:
                onBackPressed();
                break;
            case R.id.imagecopyname:
                // The success alert is shown before the copy, and the clip holds the trimmed text
                // of txtAccNo, whatever the alert wording says.
                Utils.showAlertDialog(getString(R.string.success),"Bank name copied successfully",this);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Source Text", txtAccNo.getText().toString().trim());
                clipboard.setPrimaryClip(clip);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
