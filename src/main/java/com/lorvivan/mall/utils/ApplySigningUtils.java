/*
 * Reads an installed package's signatures and hashes the first one's bytes with MD5. Each of the
 * 16 digest bytes becomes two lower-case hex digits, 32 characters in all. A missing package, any
 * other failure, or an empty signature list gives an empty string.
 */
package com.lorvivan.mall.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The signing certificate of an installed package, as the MD5 hex string payment SDKs ask for.
 */
public class ApplySigningUtils {

    public static String getRawSignatureStr(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // When a package has several signatures, only the first one counts.
            Signature signature = info.signatures[0];
            byte[] digest = MessageDigest.getInstance("MD5").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
