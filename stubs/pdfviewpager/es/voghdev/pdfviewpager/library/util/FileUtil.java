// Stand-in for PdfViewPager's FileUtil (library not served here).
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    /** The last path segment of a URL, without query or fragment: the name a download is saved under. */
    public static String extractFileNameFromURL(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
