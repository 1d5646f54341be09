// Stand-in for the PickImage library's PickResult (library not served here).
// The picked image: its bitmap, the path of a readable file holding it and its uri, or the error.
package com.vansuita.pickimage.bean;

import android.graphics.Bitmap;
import android.net.Uri;

public class PickResult {

    private final Bitmap bitmap;
    private final String path;
    private final Uri uri;
    private final Exception error;

    public PickResult(Bitmap bitmap, String path, Uri uri, Exception error) {
        this.bitmap = bitmap;
        this.path = path;
        this.uri = uri;
        this.error = error;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public Exception getError() {
        return error;
    }
}
