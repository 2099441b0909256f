/*
 * Gson helpers like GsonUtil, but the two parse methods register ProductItemDeserializer for
 * HaitaoMerchantOrderProductListDTO. Wherever that type appears in the parsed graph, nested or
 * top-level, it is built by that deserializer. fromJson and toJson use a plain Gson without the
 * adapter.
 */
package com.lorvivan.mall.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoMerchantOrderObjectListDTO;
import com.lorvivan.mall.helper.ProductItemDeserializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil2 {


    public static <T> T parseGsonForHaitao(String json, Type type) {
        try {
            // Only JsonSyntaxException is caught and turned into null; other exceptions, including
            // any thrown by the deserializer, reach the caller.
            T t = new GsonBuilder().registerTypeAdapter(HaiTaoMerchantOrderObjectListDTO.HaitaoMerchantOrderProductListDTO.class, new ProductItemDeserializer()).create().fromJson(json, type);
            return t;
        } catch (JsonSyntaxException e) {
            org.xutils.common.util.LogUtil.e(e.toString());
        }
        return null;
    }

    public static <T> List<T> fromJsonToListForHaiTao(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json))
            return null;
        try {
            // One configured Gson is reused for every element. A non-array input or any failing
            // element makes the method return null instead of a partial list.
            Gson gson = new GsonBuilder().registerTypeAdapter(HaiTaoMerchantOrderObjectListDTO.HaitaoMerchantOrderProductListDTO.class, new ProductItemDeserializer()).create();
            JsonParser parser = new JsonParser();
            List<T> list = new ArrayList<>();
            JsonArray array = parser.parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, clazz));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses plain Gson, so HaitaoMerchantOrderProductListDTO fields are read with default
     * reflection, not ProductItemDeserializer.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json))
            return null;
        return new Gson().fromJson(json, clazz);
    }

    public static String toJson(Object data) {
        return new Gson().toJson(data);
    }
}
