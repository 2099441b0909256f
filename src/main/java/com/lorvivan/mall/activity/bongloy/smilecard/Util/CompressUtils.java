package com.lorvivan.mall.activity.bongloy.smilecard.Util;

import android.content.Context;

/**
 * Screen measures used to size the Smile Card pop-up windows.
 */
public class CompressUtils {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth(Context context) {
        // Follows the current orientation, as the context's resources report it.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
