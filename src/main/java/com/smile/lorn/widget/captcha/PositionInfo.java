package com.smile.lorn.widget.captcha;

/**
 * Where a puzzle piece (or its shadow) sits in the captcha picture, in pixels.
 */
public class PositionInfo {
    public int left;
    public int top;

    /**
     * Pixel offset of the top-left corner from the picture's top-left; the values are not checked.
     */
    public PositionInfo(int left, int top) {
        this.left = left;
        this.top = top;
    }
}
