package com.lorvivan.mall.utils;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Cookies of the web pages the app opens.
 */
public class CookiesManager {

    /**
     * Drops every web cookie, so the next payment page starts without an earlier session.
     */
    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback: removal runs without reporting a result.
        cookieManager.removeAllCookies(null);
        // Writes the removal to storage, so it survives a restart.
        cookieManager.flush();
    }
}
