package com.rennovia.paymentsdk.Utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * The payment protocol's crypto: AES/ECB/PKCS5Padding for the PIN (Base64 text) and the HS256 JWT
 * the login step answers with.
 */
public class AESEncryption {

    /**
     * Base64 of the AES-encrypted UTF-8 text with the key's UTF-8 bytes; null when it fails.
     */
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must be 16, 24 or 32 long. Otherwise init fails and null is
            // returned.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The claims of an HS256 JWT signed with key; throws when the token is malformed or its
     * signature does not match.
     */
    public static JSONObject decodeJWT(String token, String key) throws Exception {
        // split drops trailing empty strings, so "a.b." has only two parts and is rejected.
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("not a JWT");
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
        byte[] actual = Base64.decode(parts[2], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // The signature is compared with MessageDigest.isEqual before the claims are decoded, so
        // the claims of a mismatching token are never parsed.
        if (!MessageDigest.isEqual(expected, actual)) {
            throw new SecurityException("JWT signature mismatch");
        }
        byte[] claims = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return new JSONObject(new String(claims, StandardCharsets.UTF_8));
    }
}
