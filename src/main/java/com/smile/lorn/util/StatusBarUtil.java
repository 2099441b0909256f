package com.smile.lorn.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar looks of the card/loan screens: transparent bar drawn over the content, light bar
 * (dark icons) or dark bar (light icons), or a solid colour.
 */
public class StatusBarUtil {

    /**
     * The only kind of system the status bar modes below distinguish: plain Android.
     */
    public static final int ANDROID = 3;

    public static int androidSystem(Activity activity) {
        return ANDROID;
    }

    /**
     * setSystemUiVisibility replaces every flag, including the icon mode. That is why the light
     * and dark variants set their icon mode after this call.
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The status bar colour is not applied while the translucent flag is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Layout flags let the content draw under the status bar, with insets kept as if the bar
        // were there.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor only works with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Transparent bar with dark icons.
     */
    public static void transparencyBarLight(Activity activity) {
        transparencyBar(activity);
        statusBarLightMode(activity, androidSystem(activity));
    }

    /**
     * Transparent bar with light icons.
     */
    public static void transparencyBarLights(Activity activity) {
        transparencyBar(activity);
        statusBarDarkMode(activity, androidSystem(activity));
    }

    public static void StatusBarLightMode(Activity activity) {
        statusBarLightMode(activity, androidSystem(activity));
    }

    /**
     * ORs the flag in, so other system UI flags already on the decor view stay.
     */
    public static void statusBarLightMode(Activity activity, int type) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void statusBarDarkMode(Activity activity, int type) {
        View decor = activity.getWindow().getDecorView();
        // Clears only the light-bar bit, so the icons turn light and other flags stay.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * colorId is a colour resource id, resolved here, not a colour value.
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }
}
