/*
 * Starts the system capture intent once, on first creation, and waits for its result. In
 * onActivityResult it writes the returned bitmap to a JPEG in the cache directory, then finishes.
 * The caller gets either a path under IDCardCamera.IMAGE_PATH or RESULT_CANCELED.
 */
package com.lorvivan.mall.view.idcardcamera.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Screen behind IDCardCamera: asks the system camera for a picture, saves it as a JPEG in the
 * cache and returns its path with IDCardCamera.RESULT_CODE; returns RESULT_CANCELED otherwise.
 */
public class CameraActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation (for example, on rotation) the capture request is already pending, so
        // starting it again would open a second camera.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
            } catch (ActivityNotFoundException e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an output URI the camera returns a small bitmap in the "data" extra. A cancel,
        // missing extras or a missing bitmap all end in RESULT_CANCELED.
        Bitmap bitmap = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (bitmap != null) {
            // The timestamp keeps successive shots in separate files.
            File file = new File(getCacheDir(), "idcard_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // The path is returned only after the JPEG is fully written; a write failure falls
                // through to RESULT_CANCELED.
                setResult(IDCardCamera.RESULT_CODE, new Intent().putExtra(IDCardCamera.IMAGE_PATH, file.getAbsolutePath()));
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
