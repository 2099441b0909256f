/*
 * Holds shared string constants: three language tags, two key names, and two mutable static
 * push-ID fields that start empty.
 */
package com.lorvivan.mall.utils;

public class GlobalUtil {

    public static final String LANGUAGE_USD = "en-US";
    public static final String LANGUAGE_KHR = "km-KH";
    public static final String LANGUAGE_CNY = "zh-CN";

    public static String SP_LANGUAGE = "SP_LANGUAGE";
    public static String UPDATE_LANGUAGE = "UPDATE_LANGUAGE";

    public static String UMENG_PUSH_ID = "";
    public static String PUSH_ID = "";
}
