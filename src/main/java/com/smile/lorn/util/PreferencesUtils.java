/*
 * Writes booleans and ints to the app-private preferences file named by PREFERENCE_NAME, and
 * removes keys from it; the three key constants name flags kept in that file.
 */
package com.smile.lorn.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags and values of the card/loan part, kept in their own preferences file.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "smile_lorn";

    public static final String HAS_SHOW_PREMISSION_DIALOG = "has_show_premission_dialog";

    public static final String HAS_SIGNED = "has_signed";

    public static final String HAS_SHOW_AGREEMENT = "has_show_agreement";

    /**
     * Each call opens the file by the same name, so these values stay apart from the app's other
     * preference files.
     */
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() writes to disk in the background, but readers of the same file see the new value at
     * once.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        get(context).edit().remove(key).apply();
    }
}
