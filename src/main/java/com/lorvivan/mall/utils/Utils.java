/*
 * Holds shared constants: two int tags, three coordinate-type strings and a five-element float
 * array, with no methods.
 */
package com.lorvivan.mall.utils;

/**
 * 坐标系类型：国测局坐标（GCJ02）、百度墨卡托坐标（BD09MC）、百度经纬度坐标（BD09LL）
 */
public class Utils {

    public static final int RECEIVE_TAG = 1;
    public static final int DIAGNOSTIC_TAG = 2;

    public static final String CoorType_GCJ02 = "gcj02";
    public static final String CoorType_BD09MC = "bd09";
    public static final String CoorType_BD09LL = "bd09ll";


    public static float EARTH_WEIGHT[] = {0.1f,0.2f,0.4f,0.6f,0.8f};

}
