package com.lorvivan.mall.utils;

import java.util.Locale;

/**
 * Time and date texts.
 */
public class TimeUtils {

    /**
     * Seconds as "mm:ss".
     */
    public static String convertToMMSS(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes do not wrap at an hour: 3725 gives "62:05". Negative input shows "00:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The day of a server date ("yyyy-MM-dd..." to "yyyy.MM.dd"); other text is returned as it is.
     */
    public static String parse(String date) {
        // Only the first ten characters are checked and kept, so "yyyy-MM-dd HH:mm:ss" gives
        // "yyyy.MM.dd".
        if (date == null || date.length() < 10 || !date.substring(0, 10).matches("\\d{4}-\\d{2}-\\d{2}")) {
            return date == null ? "" : date;
        }
        return date.substring(0, 10).replace('-', '.');
    }
}
