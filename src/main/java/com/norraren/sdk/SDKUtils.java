package com.norraren.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Order helpers of the payment SDK.
 */
public class SDKUtils {

    /**
     * Copies the map into one sorted by key, ascending when isKeySort is true, else descending.
     * A null or empty map gives null, as OrderInfoUtils.sortMapByKey does.
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map, final boolean isKeySort) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        // Keys must be non-null, because the comparator calls compareTo on them.
        Map<String, String> sortMap = new TreeMap<>((key1, key2) -> isKeySort ? key1.compareTo(key2) : key2.compareTo(key1));
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * The order data sent to the pay page: app_id, data and data_sign of the order. An order
     * without data_sign is signed here: Base64 of HmacSHA256 over data with the SDK key.
     */
    public static Map<String, String> buildOrderParam(Map<String, String> params, String key) {
        Map<String, String> order = new HashMap<>();
        order.put("app_id", params.get("app_id"));
        order.put("data", params.get("data"));
        String sign = params.get("data_sign");
        // An existing data_sign is kept as it is. With no data, nothing is signed and data_sign
        // stays null.
        if (sign == null && params.get("data") != null) {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                // NO_WRAP keeps the signature on one line. The 32-byte HMAC gives 44 Base64
                // characters.
                sign = Base64.encodeToString(mac.doFinal(params.get("data").getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (Exception e) {
                // When signing fails, the error is only logged and data_sign is put as null.
                LogUtils.e("buildOrderParam: " + e);
            }
        }
        order.put("data_sign", sign);
        return order;
    }

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean isPkgInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks only whether the package exists.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
