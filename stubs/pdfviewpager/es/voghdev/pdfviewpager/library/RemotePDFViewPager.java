// Stand-in for PdfViewPager's RemotePDFViewPager (library not served here).
// A ViewPager that, when made, downloads the PDF at its URL into the app's cache under the URL's
// file name (where PDFPagerAdapter finds it) and reports to the listener.
package es.voghdev.pdfviewpager.library;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl));
        new DownloadFile(listener).download(pdfUrl, destination.getAbsolutePath());
    }
}
