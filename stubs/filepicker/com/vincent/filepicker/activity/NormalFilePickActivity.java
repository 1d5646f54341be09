// Stand-in for MultiTypeFilePicker's NormalFilePickActivity (library not served here).
// Opens the system's document picker for the suffixes given under "Suffix" (up to "MaxNumber"
// files), copies each picked file whose name has one of those suffixes into the app's cache, and
// returns them as NormalFile items under "ResultPickFILE". The system picker shows folders itself,
// so "isNeedFolderList" needs nothing more.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class NormalFilePickActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    private String[] suffixes;
    private int maxNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        suffixes = getIntent().getStringArrayExtra("Suffix");
        maxNumber = getIntent().getIntExtra("MaxNumber", 1);
        if (savedInstanceState != null) return;

        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("*/*");
        if (suffixes != null) {
            ArrayList<String> mimeTypes = new ArrayList<>();
            for (String suffix : suffixes) {
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.toLowerCase(Locale.ROOT));
                if (mime != null) mimeTypes.add(mime);
            }
            if (!mimeTypes.isEmpty()) pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNumber > 1);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        ArrayList<NormalFile> files = new ArrayList<>();
        for (Uri uri : uris) {
            // The system picker cannot cap the count, so picks beyond MaxNumber are dropped here;
            // the library's own file list stops selection at the limit.
            if (files.size() >= maxNumber) break;
            String name = displayName(uri);
            if (!hasSuffix(name)) {
                Toast.makeText(this, "Not an allowed file: " + name, Toast.LENGTH_LONG).show();
                continue;
            }
            // Each picked file is copied into the cache and NormalFile points at the copy, not at
            // the file's own path as in the library's picker.
            File copy = copyToCache(uri, name);
            if (copy != null) files.add(new NormalFile(copy.getAbsolutePath(), copy.length()));
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra("ResultPickFILE", files);
        setResult(RESULT_OK, result);
        finish();
    }

    private boolean hasSuffix(String name) {
        if (suffixes == null || suffixes.length == 0) return true;
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (lower.endsWith("." + suffix.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        } catch (Exception ignored) {
            // fall back to the uri's last segment
        }
        String last = uri.getLastPathSegment();
        return last == null ? "file" : last.substring(last.lastIndexOf('/') + 1);
    }

    private File copyToCache(Uri uri, String name) {
        File dir = new File(getCacheDir(), "picked_files");
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return file;
        } catch (Exception e) {
            Toast.makeText(this, "Could not read " + name + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            return null;
        }
    }
}
