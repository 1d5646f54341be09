// Stand-in for PdfViewPager's DownloadFile (library not served here).
// Downloads a URL to a file on a background thread and tells its Listener, on the main thread, of
// progress, success or failure.
package es.voghdev.pdfviewpager.library.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This is a concrete class built with its listener, whereas in the library DownloadFile is an
 * interface implemented by a URL-connection downloader.
 */
public class DownloadFile {

    public interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Listener listener;

    public DownloadFile(Listener listener) {
        this.listener = listener;
    }

    public void download(final String url, final String destinationPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) throw new java.io.IOException("HTTP " + code + " for " + url);
                    final int total = connection.getContentLength();
                    File tmp = new File(destinationPath + ".part");
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        int done = 0;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int progress = done;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgressUpdate(progress, total);
                                }
                            });
                        }
                    } finally {
                        connection.disconnect();
                    }
                    File dest = new File(destinationPath);
                    if (!tmp.renameTo(dest)) throw new java.io.IOException("cannot write " + destinationPath);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(url, destinationPath);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }
}
