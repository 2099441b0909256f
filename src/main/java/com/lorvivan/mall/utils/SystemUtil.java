package com.lorvivan.mall.utils;

import android.os.Build;

/**
 * Facts about the device.
 */
public class SystemUtil {

    public static String getSystemModel() {
        // Build.MODEL is the model name the maker sets for the device.
        return Build.MODEL;
    }
}
