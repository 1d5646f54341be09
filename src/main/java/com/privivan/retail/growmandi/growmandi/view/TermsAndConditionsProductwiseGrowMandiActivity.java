/*
 * Shows the deal terms PDF for the saved "lang" preference inside a WebView by embedding it in an
 * iframe of a hosted document viewer. onCreate picks the address with the same language branches
 * as the PDF pager activity, configures the WebView, loads the viewer page and shows a progress
 * dialog held in the progressBar field. An anonymous WebViewClient uses a one-time flag: its first
 * onPageStarted loads a second viewer iframe, and onPageFinished dismisses the dialog once that
 * flag is set. The dialog is also dismissed in onPause, onStop and onDestroy, so it is closed
 * whenever the activity leaves the foreground.
 */
package com.privivan.retail.growmandi.growmandi.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TermsAndConditionsProductwiseGrowMandiActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    ImageView img_backbtn;
    TextView textveiw_tnc;
    String TAG = "TermsAndConditionsGrowMandiActivity";
    WebView web_view;
    ProgressDialog prDialog;
    String TermsAndCondition ="";
    String encodedURL ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions_productwise_grow_mandi);
        context = this;
        // A case-insensitive match on en, hi, mr or te selects that folder, with hi mapped to hn;
        // null or any other code gives English.
        if(Preferences.get( this,"lang")!=null && Preferences.get(context,"lang").equalsIgnoreCase("en")){
            TermsAndCondition = "https://content.example/API/doc/deals/en/Deal_Terms_and_Conditions.pdf";
        }
        else if(Preferences.get(context,"lang")!=null &&Preferences.get(context,"lang").equalsIgnoreCase("hi")){
            TermsAndCondition = "https://content.example/API/doc/deals/hn/Deal_Terms_and_Conditions.pdf";
        }
        else if(Preferences.get(context,"lang")!=null && Preferences.get(context,"lang").equalsIgnoreCase("mr")){
            TermsAndCondition = "https://content.example/API/doc/deals/mr/Deal_Terms_and_Conditions.pdf";
        } else if(Preferences.get(context,"lang")!=null && Preferences.get(context,"lang").equalsIgnoreCase("te")){
            TermsAndCondition = "https://content.example/API/doc/deals/te/Deal_Terms_and_Conditions.pdf";
        }
        else {
            TermsAndCondition = "https://content.example/API/doc/deals/en/Deal_Terms_and_Conditions.pdf";
        }

        // initUI must run before the settings below, because it is what assigns web_view.
        initUI();

        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setAllowFileAccess(true);
        web_view.getSettings().setPluginState(WebSettings.PluginState.ON);
        web_view.getSettings().setAllowFileAccessFromFileURLs(true);
        web_view.getSettings().setAllowUniversalAccessFromFileURLs(true);

        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        web_view.invalidate();
        web_view.requestFocus();
        // Every branch above assigns a non-empty address, so this block runs on each creation.
        if(TermsAndCondition!= null && !TermsAndCondition.isEmpty()) {
            web_view.setVerticalScrollBarEnabled(true);
            try {
                // The whole address is percent-encoded so it can sit inside the viewer's url query
                // parameter; for example "/" becomes %2F and ":" becomes %3A. UTF-8 is a charset
                // every Java platform must support, so the catch is not expected to run; if it
                // did, encodedURL would stay empty.
                encodedURL = URLEncoder.encode(TermsAndCondition, "utf-8");
                Log.d("encodedURL::",encodedURL);
            } catch (UnsupportedEncodingException ignore) {
            }
            String html = "<iframe src='https://docs.google.com/viewer?url=" + encodedURL + "&embedded=true' width='100%' height='100%'  style='border: none;'></iframe>";
            // Addresses containing ".pdf" are shown through the viewer iframe as inline HTML; any
            // other address is opened directly.
            if (TermsAndCondition.contains(".pdf") ) {
                web_view.loadData( html, "text/html", "UTF-8" );
            } else {
                web_view.loadUrl(TermsAndCondition);
            }
        }
        // progressBar is the dialog that the WebViewClient and the lifecycle methods dismiss. It
        // is a field declared at the end of the class.
        progressBar = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        if (progressBar != null) {
            progressBar.setMessage(getResources().getString(R.string.loading));
            progressBar.setCancelable(false);
            progressBar.setCanceledOnTouchOutside(true);
            progressBar.show();
        }
        web_view.setWebViewClient(new WebViewClient(){
            // The flag belongs to this client instance, so it resets only when onCreate installs a
            // new client.
            boolean checkOnPageStartedCalled = false;
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // On the first start only, the page is replaced with a viewer iframe built from
                // the address as it is, without encoding. The flag is then set on every call, so
                // later starts do nothing, including the start caused by this replacement.
                if(!checkOnPageStartedCalled) {
                    //here  onPageStarted execute only once

                    view.loadData("<iframe src='http://docs.google.com/viewer?url=" + TermsAndCondition + "&embedded=true' width='100%' height='100%'  style='border: none;'></iframe>", "text/html", "UTF-8");
                }
                checkOnPageStartedCalled=true;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "Processing webview url click...");
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Until a page start has been seen, the finished URL is loaded again; after that,
                // the first finished page dismisses the dialog.
                if(checkOnPageStartedCalled) {
                    Log.i(TAG, "Finished loading URL: " +url);
                    if (progressBar != null) {
                        if (progressBar.isShowing()) {
                            progressBar.dismiss();
                        }
                    }
                }
                else
                {
                    Log.d(TAG, "Processing webview url click...");
                    view.loadUrl(url);
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                // Errors show a short toast containing the description and leave the dialog up
                // until a page finishes or the activity pauses.
                Toast.makeText(context, "Oh no! " + description, Toast.LENGTH_SHORT).show();

            }

        });

        prDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        if (prDialog != null) {
            prDialog.setMessage(getResources().getString(R.string.loading));
            prDialog.setCancelable(true);
            prDialog.setCanceledOnTouchOutside(true);
        }
    }

    public void initUI(){
        img_backbtn  = (ImageView) findViewById(R.id.img_backbtn);
        textveiw_tnc = (TextView) findViewById(R.id.textveiw_tnc);
        web_view = (WebView) findViewById(R.id.web_view);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // onPause runs first when the activity leaves the screen, so the dialog usually closes
        // here. onStop and onDestroy repeat the check, and the isShowing test means the repeated
        // calls do nothing further.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
    }
    private ProgressDialog progressBar;
}
