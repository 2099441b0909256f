package com.lorvivan.mall.view.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

/**
 * Takes an ID-card photo: openCamera(type) opens CameraActivity for result with type as request
 * code; it answers with RESULT_CODE (17) and the photo's path, read with getImagePath.
 */
public class IDCardCamera {
    public static final int RESULT_CODE = 0x11;
    public static final String TAKE_TYPE = "take_type";
    public static final String IMAGE_PATH = "image_path";

    private final Activity mActivity;

    private IDCardCamera(Activity activity) {
        mActivity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    public void openCamera(int type) {
        Intent intent = new Intent(mActivity, CameraActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        // type is also the request code, so the caller's onActivityResult can tell which type it
        // asked for.
        mActivity.startActivityForResult(intent, type);
    }

    public static String getImagePath(Intent data) {
        // Gives "" for a null intent, but null when the intent has no path.
        return data == null ? "" : data.getStringExtra(IMAGE_PATH);
    }
}
