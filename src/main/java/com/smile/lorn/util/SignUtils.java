package com.smile.lorn.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signature of a loan API request: MD5 (upper-case hex) of the data's fields sorted by name,
 * followed by the nonce and the key.
 */
public class SignUtils {

    /**
     * Example: data {b=2, a=1}, nonce n, key k signs "a=1&b=2&nonce=n&key=k". Null values are
     * skipped, and a null key throws before the try.
     */
    public static String sign(Map<String, Object> data, String key, String nonce) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts names by String order, so upper-case names come before lower-case ones.
        for (Map.Entry<String, Object> entry : new TreeMap<>(data).entrySet()) {
            if (entry.getValue() != null) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("nonce=").append(nonce).append("&key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two upper-case hex digits per byte, so the result is always 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the caller gets an empty string, not an exception.
            return "";
        }
    }
}
