package com.norraren.sdk;

import android.util.Log;

/**
 * Log output of the payment SDK under one tag.
 */
public class LogUtils {

    private static final String TAG = "NorrarenSDK";

    public static void i(String msg) {
        // A null message is logged as the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
