/*
 * Launches the system camera to take a photo into a given file, exposing that file as a
 * FileProvider content URI so the camera app can write to it. The result comes back to the
 * activity's onActivityResult under the supplied request code.
 */
package com.lorvivan.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class CaptureUtil {

	public static void startActionCapture(Activity activity, File outFile, int requestCode) {
        // A null activity is ignored silently and no intent is started.
        if (activity == null) {
            return;
        }
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = getUriForFile(activity, outFile);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(captureIntent, requestCode);
    }

    public static void startFrontActionCapture(Activity activity, File outFile, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = getUriForFile(activity, outFile);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Adds a camera-facing extra that camera apps may read; apps that ignore it open their
        // default camera.
        captureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        activity.startActivityForResult(captureIntent, requestCode);
    }

    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) throw new NullPointerException();
        // The authority must match a FileProvider declared by the app, and the file must lie under
        // one of its configured paths, or getUriForFile throws.
        return FileProvider.getUriForFile(context.getApplicationContext(), "com.aisi.khmi.fileProvider", file);
    }

}
