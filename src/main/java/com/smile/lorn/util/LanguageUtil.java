package com.smile.lorn.util;

import android.content.Context;

import com.smile.lorn.AppConstants;

/**
 * Language of the card/loan part: the saved language type (1 English/Chinese, 2 Khmer) and the
 * locale applied to a screen's context (the mall's chosen language).
 */
public class LanguageUtil {

    /**
     * Stored in the smile_lorn preferences file, not the mall's: 1 English/Chinese, 2 Khmer.
     */
    public static void putLanguageType(Context context, int type) {
        PreferencesUtils.putInt(context, AppConstants.LOCALE_LANGUAGE, type);
    }

    /**
     * Delegates to the mall, so both parts of the app show the same locale.
     */
    public static Context attachBaseContext(Context context) {
        return com.lorvivan.mall.utils.LanguageUtil.attachBaseContext(context);
    }
}
