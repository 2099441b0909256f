package com.lorvivan.mall.norraren;

import java.util.Base64;

/**
 * Base64 for the order-signing helpers in OrderInfoUtils.
 */
public class Base64Local {

    /**
     * Decodes, skipping characters outside the Base64 alphabet such as line breaks.
     */
    public static byte[] decode(String str) {
        // A null str or bad padding throws.
        return Base64.getMimeDecoder().decode(str);
    }

    /**
     * Encodes; with lineSep the text is broken into lines of 76 characters.
     */
    public static String encodeToString(byte[] bytes, boolean lineSep) {
        // MIME lines are split with "\r\n"; the plain encoder never breaks lines.
        return (lineSep ? Base64.getMimeEncoder() : Base64.getEncoder()).encodeToString(bytes);
    }
}
