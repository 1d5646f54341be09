/*
 * Displays a certificate or document whose source is chosen by the "flag" extra. With flag 0, the
 * "filepath" extra names a local file: PDF and Word files go to an external viewer app through a
 * FileProvider URI and this activity finishes, while any other file is decoded to a screen-sized
 * bitmap, turned by its EXIF orientation and shown in the image view. With any other flag except
 * -1, "TermsAndCondition" is used as a web address: documents are shown in the WebView through the
 * Google Docs viewer, and anything else is loaded into the image view with Glide. A text button
 * turns the image view in 90-degree steps.
 */
package com.privivan.retail.growmandi.growmandi.view;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.privivan.retail.growmandi.R;

import java.io.File;
import java.io.IOException;

public class QualityCertificateView extends AppCompatActivity implements View.OnClickListener {
    String TAG = "QualityCertificate";
    TextView textveiw_tnc, txt_rotatebutton;
    WebView webmenu;
    ImageView img_backbtn;
    private ProgressDialog progressBar;
    ProgressDialog prDialog;
    Context context;
    ProgressBar progressBarView;
    String TermsAndCondition = "";
    ImageView imageView_certificate;
    /**
     * Absolute rotation set by each tap of the rotate button. Starting from 90, the first tap
     * gives 180, then 270, 360, 0 and 90 again, and each value replaces the view's previous
     * rotation.
     */
    int rotateRatio = 90;
    /**
     * Source selector: -1 when the extra is absent, 0 for a local file path, any other number for
     * a remote address. A non-numeric extra makes parseInt throw.
     */
    int flag = -1;
    String filepath = "";
    /**
     * Page-finish counter starting at 1. The first finished page reloads and raises it to 2, so
     * only the first page finished in this activity's life is reloaded.
     */
    int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_certificate_view);
        this.context = this;
        if (getIntent() != null) {
            TermsAndCondition = getIntent().getStringExtra("TermsAndCondition");
            if (getIntent().getStringExtra("flag") != null) {
                flag = Integer.parseInt(getIntent().getStringExtra("flag").trim());
            } else {
                flag = -1;
            }
            filepath = getIntent().getStringExtra("filepath");
            Log.i("File Path:", "" + filepath);

        }

        initUI();

        webmenu.getSettings().setJavaScriptEnabled(true);
        webmenu.getSettings().setDomStorageEnabled(true);
        webmenu.setWebChromeClient(new WebChromeClient());
        Log.i("Flag is ", " " + flag);
        if (flag == 0) {
            // contains matches the extension anywhere in the path, not only at its end. PDF is
            // tested first, and the ".doc" test also catches ".docx" because one contains the
            // other.
            if (filepath.contains(".pdf")) {
                imageView_certificate.setVisibility(View.GONE);
                webmenu.setVisibility(View.GONE);
                Log.i("PDFFile", "https://docs.google.com/gview?url=" + filepath + "&embedded=true");
                File file = new File(filepath);
                // The file is checked on disk first; a missing file gets a toast and leaves this
                // screen open with both the image and web views hidden.
                if (file.exists()) {
                    try {
                        openPdfFile(file);
                    } catch (ActivityNotFoundException ex) {
                        Log.i("PDF RED:", ex.getLocalizedMessage());
                    }

                } else {
                    Toast.makeText(context, "File not Exist", Toast.LENGTH_SHORT).show();
                }
            } else if (filepath.contains(".doc") || filepath.contains(".docx")) {
                imageView_certificate.setVisibility(View.GONE);
                webmenu.setVisibility(View.GONE);

                File file = new File(filepath);
                if (file.exists()) {
                    try {
                        openDocFile(file);
                    } catch (ActivityNotFoundException ex) {
                        Log.i("PDF RED:", ex.getLocalizedMessage());
                    }

                } else {
                    Toast.makeText(context, "File not Exist", Toast.LENGTH_SHORT).show();
                }
            } else {
                webmenu.setVisibility(View.GONE);

                try {
                    // Any other extension is treated as an image, decoded at about the screen's
                    // size (a camera photo in full can run out of memory), then turned to match
                    // its EXIF orientation.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filepath, options);
                    // This is the integer ratio of the image's longer side to the screen's longer
                    // side. For example, an 8000x6000 photo on a 1080x2340 screen gives 8000/2340
                    // = 3, which the decoder rounds down to a power of two, so the photo decodes
                    // at half size. A 4000x3000 photo gives 1 and is decoded in full.
                    options.inSampleSize = Math.max(options.outWidth, options.outHeight)
                            / Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                    options.inJustDecodeBounds = false;
                    // Any failure from here on, such as an undecodable file or unreadable EXIF
                    // data, ends in the catch below and is only logged, so the image view stays
                    // empty.
                    Bitmap myBitmap = BitmapFactory.decodeFile(filepath, options);
                    rotateImage(myBitmap, filepath);
                } catch (Exception ex) {
                    Log.i("Error is ", ex.getMessage());
                }


            }
        } else if (flag != -1) {
            if (TermsAndCondition.contains(".pdf")) {
                // Only spaces are encoded, so "my cert.pdf" becomes "my%20cert.pdf" before it is
                // embedded as the viewer's url parameter; other reserved characters pass through
                // unchanged.
                TermsAndCondition = TermsAndCondition.replace(" ", "%20");
                webmenu.loadUrl("https://docs.google.com/gview?url=" + TermsAndCondition + "&embedded=true");
                imageView_certificate.setVisibility(View.GONE);
                Log.i("PDFFile", "https://docs.google.com/gview?url=" + TermsAndCondition + "&embedded=true");
            } else if (TermsAndCondition.contains(".doc") || TermsAndCondition.contains(".docx")) {
                TermsAndCondition = TermsAndCondition.replace(" ", "%20");
                imageView_certificate.setVisibility(View.GONE);
                webmenu.loadUrl("https://docs.google.com/gview?url=" + TermsAndCondition + "&embedded=true");
                Log.i("DocFile", "https://drive.google.com/viewerng/viewer?embedded=true&url=" + TermsAndCondition);
            } else {
                webmenu.setVisibility(View.GONE);
                // Skipping both the memory cache and the disk cache makes Glide fetch the image
                // afresh on every visit, so a file replaced at the same address shows up.
                Glide.with(context).load(TermsAndCondition)
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imageView_certificate);
                // getExifOrientation reads EXIF only from a readable local file, so for an address
                // that cannot be opened as a file this rotation stays 0.
                imageView_certificate.setRotation(getExifOrientation(TermsAndCondition));

            }
        }


        webmenu.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBarView.setVisibility(View.VISIBLE);
                progressBarView.setProgress(progress);
                Log.i("Progress", "" + progress);
                // The activity's setProgress expects 0 to 10000, so the page's 0 to 100 is
                // multiplied by 100. The layout's bar takes the raw value and is hidden once it
                // reaches 100.
                setProgress(progress * 100);
                if (progress == 100)
                    progressBarView.setVisibility(View.GONE);
            }
        });

        webmenu.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reload once so the embedded viewer renders the document
                if (count < 2) {
                    view.loadUrl(url);
                    count++;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload is called for each failing request, sub-resources included, and
                // every call replaces the whole page with the inline message.
                super.onReceivedError(view, request, error);
                String summary = "<html><body> <center> <h4 style='color:#009BA8;'>Sorry , Content is missing to load</h4></center></body></html>";
                view.loadData(summary, "text/html", "UTF-8");
            }
        });
        webmenu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of a back press is handled, so one press moves one step
                // back in the WebView history. Returning false when there is no history lets the
                // activity handle back normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Maps the EXIF orientation tag of the file at src to degrees: the three plain rotations give
     * 90, 180 or 270. A flipped or normal value, a missing tag (-1) or a file that cannot be
     * opened all give 0.
     */
    public static int getExifOrientation(String src) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(src);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = 0;
        if (exif != null) {
            int orientation2 = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation2 != -1) {

                // We only recognize a subset of orientation tag values.
                switch (orientation2) {

                    case ExifInterface.ORIENTATION_ROTATE_90:
                        orientation = 90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        orientation = 180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        orientation = 270;
                        break;

                }

            }
        }

        return orientation;
    }

    private void openDocFile(File url) {

        try {
            // finish is requested first so this screen closes as the external viewer opens; the
            // rest of the method still runs.
            finish();
            Intent openFile = new Intent(Intent.ACTION_VIEW);
            Log.i("File Exist", "" + url.exists());
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for this app. A file outside that provider's paths makes getUriForFile
            // throw, and the catch turns that into a toast.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() +
                    ".provider", url);
            openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openFile.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The grant flags let the receiving app read the content URI. The MIME type is the
            // .docx one, and it is sent for .doc files as well.
            openFile.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            openFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openFile);
        } catch (Exception ex) {
            Log.i("FIleERROr", ex.getMessage());
            Toast.makeText(context, "No application found which can open the file" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Same hand-off as openDocFile but with the PDF MIME type, so the file goes to an app that
     * handles PDFs.
     */
    private void openPdfFile(File url) {

        try {

            finish();
            Intent openFile = new Intent(Intent.ACTION_VIEW);
            Log.i("File Exist", "" + url.exists());
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() +
                    ".provider", url);
            openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openFile.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            openFile.setDataAndType(uri, "application/pdf");
            openFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openFile);
        } catch (Exception ex) {
            Log.i("FIleERROr", ex.getMessage());
            Toast.makeText(context, "No application found which can open the file" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void initUI() {
        img_backbtn = findViewById(R.id.img_backbtn);
        textveiw_tnc = findViewById(R.id.textveiw_tnc);
        webmenu = findViewById(R.id.web_view);
        progressBarView = findViewById(R.id.progressBar2);
        img_backbtn.setOnClickListener(this);
        imageView_certificate = findViewById(R.id.imageView_certificate);
        txt_rotatebutton = findViewById(R.id.txt_button);
        txt_rotatebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rotateRatio == 360) {
                    rotateRatio = 0;
                } else {
                    rotateRatio = rotateRatio + 90;
                }
                // setRotation turns the view, not the bitmap. For a local image it adds to the
                // EXIF correction that rotateImage drew into the pixels; for a Glide-loaded image
                // it replaces the EXIF angle set in onCreate.
                imageView_certificate.setRotation(rotateRatio);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_backbtn) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onPause, onStop and onDestroy each dismiss progressBar if it is showing, so whichever
        // runs first closes it and the later checks find it gone.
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
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
    }

    /**
     * Re-reads the EXIF orientation from path and redraws the bitmap through a rotation matrix,
     * with filtering on so the turned pixels are smoothed. If the EXIF data cannot be read, ei
     * stays null and the next call throws, which the caller's catch logs.
     */
    public void rotateImage(Bitmap source, String path) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(path);
        } catch (Exception ex) {

        }
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);
        Matrix matrix = new Matrix();
        // Only 90, 180 and 270 are applied; the flipped values leave the image as decoded.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(270);
                break;

        }
        // For 90 or 270 degrees the new bitmap's width and height are swapped, so a 400x300 source
        // becomes 300x400.
        source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        imageView_certificate.setImageBitmap(source);

    }
}
