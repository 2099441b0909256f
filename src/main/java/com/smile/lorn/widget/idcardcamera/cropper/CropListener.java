package com.smile.lorn.widget.idcardcamera.cropper;

import android.graphics.Bitmap;

/**
 * This listener notifies when the user finishes cropping. It also provides the cropped image
 */
public interface CropListener {
    /**
     * Method called when user finishes cropping
     * @param cropped the resulting bitmap after cropping by user
     */
    void onFinish(Bitmap cropped);
}
