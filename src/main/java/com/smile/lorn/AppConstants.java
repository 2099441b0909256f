/*
 * Holds shared constants for the app: a locale key, the server connection salt, app identifiers, a
 * version string, and the order H5 address prefix.
 */
package com.smile.lorn;

/**
 * App 常量类
 */
public class AppConstants {

    public static final String LOCALE_LANGUAGE = "locale_language";			//多语言

    public static final String SALT = "YOUR_SALT_HERE";			//服务器连接盐值

    public static final String appId = "smileshop";

    public static final String version = "1.0";

    public static final String android = "1";

    public static final String smileLorn = "smileLorn";

    // 订单H5地址
    public static final String Order_H5 = "http://shop.example/h5/#/?orderId=";
}
