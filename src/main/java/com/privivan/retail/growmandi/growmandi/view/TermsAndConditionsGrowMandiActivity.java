/*
 * Displays the general terms page in a WebView, choosing a language-specific HTML address from the
 * saved "lang" preference. onCreate logs an analytics event, wires the back button, configures the
 * WebView with MyWebViewClient, creates the progress dialog, starts loading through loadwebview
 * and then shows the dialog. MyWebViewClient keeps every followed link inside the WebView,
 * dismisses the dialog when a page finishes and reports load errors in an alert. Without a network
 * connection no page is requested and a warning alert is shown instead.
 */
package com.privivan.retail.growmandi.growmandi.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growonline.utils.CheckConnection;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

public class TermsAndConditionsGrowMandiActivity extends BaseActivity implements View.OnClickListener {
    ImageView img_backbtn;
    String TAG = "TermsAndConditionsGrowMandiActivity";
    Context context;
    WebView webveiw_tnc;
    ProgressDialog prDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnc_growmandi);
        context = this;
        // Sent on every creation of the activity, including recreation after a configuration
        // change.
        AppAnalytics.getInstance().sendEvent(context, "Terms & Policy Click");
        initUI();

        webveiw_tnc = (WebView) findViewById(R.id.webveiw_tnc);
        webveiw_tnc.setWebViewClient(new MyWebViewClient());
        webveiw_tnc.getSettings().setJavaScriptEnabled(true);
        webveiw_tnc.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webveiw_tnc.getSettings().setLoadsImagesAutomatically(true);
        // Turn off cache
        webveiw_tnc.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The dialog must exist before loadwebview runs, because its offline branch calls
        // prDialog.dismiss() directly without a null check.
        this.prDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
         loadwebview();
         // The dialog is shown after loading has started; onPageFinished in MyWebViewClient
         // dismisses it once the page is done.
         if (prDialog != null) {
            prDialog.setMessage(getResources().getString(R.string.loading));
            prDialog.setCancelable(true);
            prDialog.setCanceledOnTouchOutside(true);
            prDialog.show();
          }
    }
    public void initUI() {
        img_backbtn = findViewById(R.id.img_backbtn);
        img_backbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backbtn:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (prDialog != null) {
                if (prDialog.isShowing()) {
                    prDialog.dismiss();
                }
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error code is appended directly to the warning text to form the alert title, and
            // the WebView's description becomes the message.
            Utils.showAlertDialog(getString(R.string.warning) + errorCode, description, context);
        }
    }

    public void loadwebview() {

        if (CheckConnection.isNetworkAvailable(this)) {
            String langcode  = Preferences.get(context, "lang");
            // English is the starting value, so a null preference or an unlisted code keeps it.
            // Matches ignore case, and "hi" maps to the hn folder.
            String prod_tnc = "https://content.example/API/doc/tnc/en/TandC.html";
            if(langcode!=null && Preferences.get(context,"lang").equalsIgnoreCase("en")){
                prod_tnc = "https://content.example/API/doc/tnc/en/TandC.html";
            }else
                if(Preferences.get(context,"lang")!=null && Preferences.get(context,"lang").equalsIgnoreCase("hi")){
                prod_tnc = "https://content.example/API/doc/tnc/hn/TandC.html";
            }else
                    if(Preferences.get(context,"lang")!=null &&  Preferences.get(context,"lang").equalsIgnoreCase("mr")){
                prod_tnc = "https://content.example/API/doc/tnc/mr/TandC.html";
            }
          else if(Preferences.get(context,"lang")!=null &&  Preferences.get(context,"lang").equalsIgnoreCase("te")){
               prod_tnc = "https://content.example/API/doc/tnc/te/TandC.html";
              }
            // Loading is asynchronous, so this returns before the page arrives.
            webveiw_tnc.loadUrl(prod_tnc);
        } else {
            prDialog.dismiss();
            Utils.showAlertDialog(getString(R.string.warning), getString(R.string.No_internet_connection), this);
        }
    }
}
