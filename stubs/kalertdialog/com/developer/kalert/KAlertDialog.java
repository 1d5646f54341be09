// Stand-in for the KAlertDialog library's KAlertDialog (library not served here).
// A plain dialog built in code: a spinner when its type is PROGRESS_TYPE, and its title below.
package com.developer.kalert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KAlertDialog extends Dialog {

    public static final int PROGRESS_TYPE = 5;

    private final int type;
    private final TextView titleView;

    public KAlertDialog(Context context, int alertType) {
        super(context);
        this.type = alertType;
        this.titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        int pad = Math.round(24 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        // Other types show only the title; the library's dialog also draws type icons and confirm
        // and cancel buttons.
        if (type == PROGRESS_TYPE) {
            root.addView(new ProgressBar(getContext()));
        }
        root.addView(titleView);
        setContentView(root);
    }

    public KAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }
}
