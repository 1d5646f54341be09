/*
 * Loads a privacy-policy page, chosen by the saved "lang" preference, into a WebView and covers it
 * with a progress dialog. onCreate wires the back image and sets up the WebView with JavaScript,
 * automatic images, no cache and the inner client. It then creates the dialog, starts the load
 * through loadwebview and shows the dialog, which the client dismisses when the page finishes.
 * With no network, loadwebview skips the load and shows a warning alert instead.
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
import com.privivan.retail.growmandi.growonline.utils.CheckConnection;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;

public class PrivacyPolicyGrowMandiActivity extends BaseActivity implements View.OnClickListener {

    String TAG = PrivacyPolicyGrowMandiActivity.class.getSimpleName();

    Context context;
    ImageView img_backbtn;
    WebView webveiw_policy;
    ProgressDialog prDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy_growmandi);

        this.context = this;
        initUI();


        webveiw_policy = findViewById(R.id.webveiw_policy);
        // The client has to be set before loadwebview runs so that link handling and the finish
        // and error callbacks apply to the first page.
        webveiw_policy.setWebViewClient(new MyWebViewClient());
        webveiw_policy.getSettings().setJavaScriptEnabled(true);
        webveiw_policy.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webveiw_policy.getSettings().setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes each visit fetch the page from the network rather than show a stored
        // copy.
        webveiw_policy.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        prDialog = new ProgressDialog(context,R.style.AppCompatAlertDialogStyle);
        loadwebview();

        if(prDialog!=null){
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
        int id = v.getId();
        if (id == R.id.img_backbtn) {
            onBackPressed();
        }
    }

    public void loadwebview(){
        if (CheckConnection.isNetworkAvailable(this)) {

            // English page is the default for any other language
            String url = "https://portal.example/API/doc/privacy/en/PrivacyPolicy.html";
            // A null preference or any value other than "en" enters this block. The checks ignore
            // case, so "HI", "mr" or "Te" each pick their own page, while a value such as "fr"
            // matches none and keeps the English address.
            if(Preferences.get(context, "lang")==null || !Preferences.get(context, "lang").equalsIgnoreCase("en")) {
                if(Preferences.get(context, "lang")!=null && Preferences.get(context, "lang").equalsIgnoreCase("hi")) {
                    url = "https://portal.example/API/doc/privacy/hn/PrivacyPolicy.html";
                }else if(Preferences.get(context, "lang")!=null && Preferences.get(context, "lang").equalsIgnoreCase("mr")) {
                    url= "https://portal.example/API/doc/privacy/mr/PrivacyPolicy.html";
                }else if(Preferences.get(context, "lang")!=null && Preferences.get(context, "lang").equalsIgnoreCase("te")) {
                    url= "https://portal.example/API/doc/privacy/te/PrivacyPolicy.html";
                }
            }
            webveiw_policy.loadUrl(url);
        } else {
            prDialog.dismiss();
            Utils.showAlertDialog(getString(R.string.warning), getString(R.string.No_internet_connection), this);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this same view and returning true keeps navigation inside the
            // activity instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Checking isShowing first leaves the dialog alone when a later page finishes or when
            // the user has already cancelled it by touch.
            if (prDialog != null && prDialog.isShowing()) {
                prDialog.dismiss();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The alert title is the warning text with the numeric error code appended directly
            // after it.
            Utils.showAlertDialog(getString(R.string.warning) + errorCode, description, context);
        }
    }

}
