/*
 * Shows a deal terms PDF, chosen by the saved "lang" preference, in a pager that pages through the
 * document. onCreate picks the address, shows the spinner and starts the download by constructing
 * RemotePDFViewPager with this activity as its DownloadFile.Listener. The library then calls back
 * onSuccess, onFailure or onProgressUpdate. Only onSuccess builds the adapter and attaches the
 * pager to pdfLayout, and onDestroy closes that adapter when it exists.
 */
package com.privivan.retail.growmandi.growmandi.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class TermsAndConditionProductwiseNewActivity extends AppCompatActivity implements DownloadFile.Listener {
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter pdfPagerAdapter;
    private String url;
    private ProgressBar progressBar;
    private LinearLayout pdfLayout;
    ImageView img_backbtn;
    Context context;

    String TermsAndCondition ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition_productwise_new);
        context = this;
        // Each branch reads the preference again and compares it ignoring case, so "EN" or "Hi"
        // also match. The code "hi" selects the hn folder, and a null or unlisted code such as
        // "ta" falls to the English document in the final else.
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
        progressBar = findViewById(R.id.progressBar);
        img_backbtn = (ImageView) findViewById(R.id.img_backbtn);
        progressBar.setVisibility(View.VISIBLE);
        pdfLayout = findViewById(R.id.pdf_layout);
        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Constructing the pager starts the download; the pager is not yet in any layout and stays
        // detached until onSuccess adds it.
        remotePDFViewPager = new RemotePDFViewPager(this, TermsAndCondition, this);
    }
    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter is built from the file name taken from the URL, not from destinationPath.
        pdfPagerAdapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.arrowScroll(View.FOCUS_FORWARD);
        remotePDFViewPager.setAdapter(pdfPagerAdapter);
        // The pager is attached to pdfLayout only here, after its adapter is set, so it is shown
        // only once it has pages to display.
        updateLayout();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * On failure the progress bar is hidden and a message is shown; no pager is added.
     */
    @Override
    public void onFailure(Exception e) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "Unable to load document", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    private void updateLayout() {
        pdfLayout.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The adapter exists only after a successful download; if the download failed or was still
        // running when the activity closed, it is null and nothing is closed.
        if(pdfPagerAdapter != null) {
            pdfPagerAdapter.close();
        }
    }
}
