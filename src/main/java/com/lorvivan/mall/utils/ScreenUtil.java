package com.lorvivan.mall.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels; width also kept in the static field for code without a context.
 */
public class ScreenUtil {

    public static int width;

    private static ScreenUtil instance;

    private final Context context;

    private int screenWidth;

    private int screenHeight;

    private ScreenUtil(Context context) {
        // The application context is kept so that the singleton holds no Activity.
        this.context = context.getApplicationContext();
        refreshInfo();
    }

    /**
     * The first caller's context is the only one used; later contexts are ignored.
     */
    public static ScreenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    /**
     * Reads the display size again (after a rotation or window change).
     */
    public void refreshInfo() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The static copy follows every refresh, so it always equals getScreenWidth().
        width = screenWidth;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * The screen width as read now (not the cached one).
     */
    public int getScreenWidth2() {
        // Read on every call, so it follows rotation even when refreshInfo() was not called.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeihgt() {
        return screenHeight;
    }
}
