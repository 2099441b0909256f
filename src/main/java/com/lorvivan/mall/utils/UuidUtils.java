/*
 * Keeps one lazily created ID string per process until reset clears it. The first getUUID call
 * builds it, and later calls return the same value.
 */
package com.lorvivan.mall.utils;

import android.text.TextUtils;

import java.util.UUID;

public class UuidUtils {

    public static String uuid;

    public static String getUUID(){
        if(TextUtils.isEmpty(uuid)){
            // Removing the dashes leaves a 32-character hex string.
            uuid = UUID.randomUUID().toString().trim().replaceAll("-", "");
        }
        return uuid;
    }

    /**
     * Setting it to empty makes the next getUUID call create a new value.
     */
    public static void reset(){
        uuid = "";
    }

}
