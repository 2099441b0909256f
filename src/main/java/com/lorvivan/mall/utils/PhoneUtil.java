package com.lorvivan.mall.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Phone number checks.
 */
public class PhoneUtil {

    /**
     * True when the number matches the operator's pattern; an empty pattern accepts any number.
     */
    public static boolean isPhoneNumberMatch(String number, String regex) {
        // An empty number never matches.
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        if (TextUtils.isEmpty(regex)) {
            return true;
        }
        try {
            // matches() needs the whole number to match, so the pattern needs no anchors.
            return Pattern.compile(regex).matcher(number).matches();
        } catch (Exception e) {
            // A pattern that does not compile rejects the number instead of crashing.
            return false;
        }
    }
}
