package com.lorvivan.mall.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks on values received or typed.
 */
public class CheckUtils {

    /**
     * The part after the last dot needs at least two letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * True when the text holds something other than blanks or the word "null".
     */
    public static boolean isAvailable(String str) {
        // The literal text "null", in any case, counts as empty.
        return str != null && !TextUtils.isEmpty(str.trim()) && !"null".equalsIgnoreCase(str.trim());
    }

    public static boolean validateEmailAddress(String email) {
        // Trimmed first, so blanks around an address still pass.
        return isAvailable(email) && EMAIL.matcher(email.trim()).matches();
    }
}
