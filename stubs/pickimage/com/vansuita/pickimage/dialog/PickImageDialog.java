// Stand-in for the PickImage library's PickImageDialog (library not served here).
// A dialog built in code with a button per source of its setup and a Cancel button. The gallery
// button opens the system picker, the camera button the camera app; the picked image is copied to
// a file, decoded and handed to the host activity (an IPickResult) as a PickResult.
package com.vansuita.pickimage.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.enums.EPickType;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickClick;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PickImageDialog extends DialogFragment {

    private static final int REQUEST_GALLERY = 7101;
    private static final int REQUEST_CAMERA = 7102;
    private static final int REQUEST_CAMERA_PERMISSION = 7103;

    private PickSetup setup = new PickSetup();
    private IPickClick onClick;
    private IPickCancel onCancel;

    public static PickImageDialog build(PickSetup setup) {
        PickImageDialog dialog = new PickImageDialog();
        dialog.setup = setup;
        return dialog;
    }

    public PickImageDialog show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), PickImageDialog.class.getSimpleName());
        return this;
    }

    public PickImageDialog setOnClick(IPickClick onClick) {
        this.onClick = onClick;
        return this;
    }

    public PickImageDialog setOnPickCancel(IPickCancel onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setTitle("Choose an image");
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        for (final EPickType type : setup.getPickTypes()) {
            root.addView(button(type == EPickType.CAMERA ? "Camera" : "Gallery", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == EPickType.CAMERA) {
                        if (onClick != null) onClick.onCameraClick(); else onCameraClick();
                    } else {
                        if (onClick != null) onClick.onGalleryClick(); else onGalleryClick();
                    }
                }
            }));
        }
        root.addView(button("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (onCancel != null) onCancel.onCancelClick();
            }
        }));
        dialog.setContentView(root);
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancel != null) onCancel.onCancelClick();
    }

    public void onGalleryClick() {
        if (!isAdded()) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onCameraClick() {
        if (!isAdded()) return;
        if (Build.VERSION.SDK_INT >= 23 && requireContext().checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onCameraClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA)) {
            return;
        }
        PickResult result;
        try {
            File file;
            Uri uri;
            if (requestCode == REQUEST_GALLERY) {
                uri = data.getData();
                // the picked image's own extension, from its name or else its MIME type (.jpg when neither tells)
                String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                if (ext.isEmpty()) ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(requireContext().getContentResolver().getType(uri));
                file = new File(requireContext().getCacheDir(), "pick_" + System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext));
                try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                }
            } else {
                // Without an output uri the camera app hands back the photo itself in "data".
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                File dir = setup.isCameraToPictures()
                        ? requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        : null;
                if (dir == null) dir = requireContext().getCacheDir();
                file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                uri = Uri.fromFile(file);
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            result = new PickResult(bitmap, file.getAbsolutePath(), uri, null);
        } catch (Exception e) {
            result = new PickResult(null, null, null, e);
        }
        FragmentActivity activity = getActivity();
        dismissAllowingStateLoss();
        // Only a host activity that implements IPickResult gets the result here. PickImage can
        // also deliver the result to a listener set through setOnPickResult.
        if (activity instanceof IPickResult) {
            ((IPickResult) activity).onPickResult(result);
        }
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(requireContext());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
