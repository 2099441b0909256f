/*
 * Sends messages to android.util.Log only while the shared static DEBUG switch is true, under the
 * fixed TAG unless a caller passes its own tag.
 */
package com.talmetor.location.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

    /**
     * Starts false, so nothing is logged until some caller sets it.
     */
    public static boolean DEBUG = false;

    public final static String TAG = "tag_sl";

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Skips TAG, so filtering logs by TAG misses these messages.
     */
    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

}
