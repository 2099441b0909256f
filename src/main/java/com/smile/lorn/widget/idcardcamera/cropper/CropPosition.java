package com.smile.lorn.widget.idcardcamera.cropper;

/**
 * Position of the crop view
 */
public enum CropPosition {
    /**
     * Corner a crop handle or crop area is anchored to.
     */
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
