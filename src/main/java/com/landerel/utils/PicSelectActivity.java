package com.landerel.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes one picture, from the camera or the gallery as the "type_from" extra says ("camera" or
 * "gallery"), copies it into a new JPEG file in the app's files dir, and finishes with result
 * code 1 and the file's absolute path in "selected_image_path". Cancel or failure finishes with
 * RESULT_CANCELED and no data. It has no layout of its own.
 */
public class PicSelectActivity extends AppCompatActivity {

    private static final String TAG = "PicSelectActivity";
    /** UserProfileFragment accepts only this result code; the other callers only look at the data. */
    private static final int RESULT_SELECTED = 1;

    private final ActivityResultLauncher<Intent> pickLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onPicked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the camera or gallery is already open; its result still arrives.
        if (savedInstanceState != null) return;
        Intent intent;
        if ("camera".equals(getIntent().getStringExtra("type_from"))) {
            // Without EXTRA_OUTPUT (no FileProvider here) the camera returns a thumbnail bitmap.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        try {
            pickLauncher.launch(intent);
        } catch (Exception e) {
            // No camera or gallery app, or the camera permission is missing.
            Log.e(TAG, "onCreate: " + e);
            finishWith(null);
        }
    }

    private void onPicked(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            finishWith(null);
            return;
        }
        File file = new File(getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            if (data.getData() != null) {
                copy(data.getData(), file);
            } else {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            finishWith(file);
        } catch (Exception e) {
            Log.e(TAG, "onPicked: " + e);
            finishWith(null);
        }
    }

    private void copy(Uri uri, File file) throws Exception {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void finishWith(File file) {
        if (file == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_SELECTED, new Intent().putExtra("selected_image_path", file.getAbsolutePath()));
        }
        finish();
    }
}
