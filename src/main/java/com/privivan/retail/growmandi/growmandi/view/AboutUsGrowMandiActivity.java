/*
 * Shows an About Us web page chosen by the saved language, with a progress dialog that covers the
 * load. onCreate wires the back button and gives the WebView a client that keeps navigation inside
 * it. It then starts the load and shows the dialog, and the client's onPageFinished dismisses the
 * dialog when a page completes. Without a network connection no page is requested and a warning
 * dialog appears instead.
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

public class AboutUsGrowMandiActivity extends BaseActivity implements View.OnClickListener {

    ImageView img_backbtn ;
    WebView webveiw_aboutus;
    String TAG = "AboutUsGrowMandiActivity";
    Context context;
    ProgressDialog prDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus_growmandi);
        // context is assigned first because the analytics call, the preference write and the
        // dialog below all use it.
        context=this;

        // Google analystics about us click
        AppAnalytics.getInstance().sendEvent(context, "About Us Click");

        initUI();
        // Resets the shared IS_FROM_SEARCH_RESULT flag to false every time this screen opens.
        Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);

        webveiw_aboutus = (WebView) findViewById(R.id.webveiw_aboutus);
        // The client is set before loadwebview runs, so the first load already reports
        // onPageFinished to it.
        webveiw_aboutus.setWebViewClient(new MyWebViewClient());
        webveiw_aboutus.getSettings().setJavaScriptEnabled(true);
        webveiw_aboutus.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webveiw_aboutus.getSettings().setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes every visit fetch the page from the network instead of reusing a
        // cached copy.
        webveiw_aboutus.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The dialog is created before loadwebview because the offline branch there dismisses it.
        prDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);

        loadwebview();

        // The dialog is configured and shown after the load has started. It can be cancelled with
        // back or an outside tap, so a slow page does not lock the screen.
        if (prDialog != null) {
            prDialog.setMessage(getResources().getString(R.string.loading));
            prDialog.setCancelable(true);
            prDialog.setCanceledOnTouchOutside(true);

            prDialog.show();
        }
    }

    public void initUI(){
        img_backbtn = (ImageView) findViewById(R.id.img_backbtn);
        img_backbtn.setOnClickListener(this);

    }
    // android onClick function used to manage click of view
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backbtn:
                onBackPressed();
                break;
        }
    }
    // to load web view --> html page from api
    public void loadwebview() {
        if (CheckConnection.isNetworkAvailable(this)) {
            String URL = "https://portal.example/API/Doc/about/en/AboutUs.html";
            // Language codes are compared ignoring case. Null or "en" keeps English, "hi" selects
            // the hn folder, and "mr" and "te" select their own folders. Any other code, such as
            // "fr", keeps the English default set just above.
            if (Preferences.get(context, "lang") == null || Preferences.get(context, "lang").equalsIgnoreCase("en")){
                URL = "https://portal.example/API/Doc/about/en/AboutUs.html";
            }else if (Preferences.get(context, "lang") != null && Preferences.get(context, "lang").equalsIgnoreCase("hi")){
                URL = "https://portal.example/API/Doc/about/hn/AboutUs.html";
            }else if (Preferences.get(context, "lang") != null && Preferences.get(context, "lang").equalsIgnoreCase("mr")){
                URL = "https://portal.example/API/Doc/about/mr/AboutUs.html";
            }else if (Preferences.get(context, "lang") != null && Preferences.get(context, "lang").equalsIgnoreCase("te")){
                URL = "https://portal.example/API/Doc/about/te/AboutUs.html";
            }
            webveiw_aboutus.loadUrl(URL);
        } else {
            prDialog.dismiss();
            Utils.showAlertDialog(getString(R.string.warning), getString(R.string.No_internet_connection), this);
        }
    }
    //MyWebViewClient to manage get webpage from server
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps every followed link inside this
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished can fire once for each page loaded, so the dialog is dismissed only
            // while it is still showing.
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
        }
    }

}
