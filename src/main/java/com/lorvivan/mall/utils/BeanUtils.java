package com.lorvivan.mall.utils;

import com.google.gson.Gson;

/**
 * JSON text to bean.
 */
public class BeanUtils {

    /**
     * The bean read from the JSON, or null when the text does not parse.
     */
    public static Object json2Bean(String json, Class<?> clazz) {
        try {
            // Any parse failure, including a type mismatch, becomes null rather than an exception.
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
