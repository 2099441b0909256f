package com.lorvivan.mall.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks on text typed by the user.
 */
public class AbStrUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String str) {
        return !TextUtils.isEmpty(str) && EMAIL.matcher(str.trim()).matches();
    }

    /**
     * True when the text is made of digits only.
     */
    public static boolean isNumber(String str) {
        // \d without the UNICODE flag means 0-9 only; "-1" and "1.5" fail.
        return !TextUtils.isEmpty(str) && str.matches("\\d+");
    }
}
