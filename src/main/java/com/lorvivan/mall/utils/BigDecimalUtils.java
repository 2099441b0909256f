package com.lorvivan.mall.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on amounts sent as text.
 */
public class BigDecimalUtils {

    /**
     * True when both amounts are equal in value ("0" equals "0.00"); false when one does not parse.
     */
    public static boolean CompareEqual(String v1, String v2) {
        try {
            // compareTo ignores scale, while equals would call "0" and "0.00" different.
            return new BigDecimal(v1).compareTo(new BigDecimal(v2)) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * v1 times v2, rounded half up to scale decimals.
     */
    public static String mul(String v1, String v2, int scale) {
        try {
            // "2.345" times "1" at scale 2 gives "2.35"; toPlainString keeps "1E+3" out of the
            // result.
            return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            // "" when either amount does not parse.
            return "";
        }
    }
}
