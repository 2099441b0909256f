/*
 * Thin static Gson helpers, each building a new Gson instance per call. They parse JSON into a
 * given Type, into a list of a given class, or into a single object, and serialize objects and
 * lists back to strings. The methods differ in error handling: some return null on bad input, and
 * others let Gson's exceptions reach the caller.
 */
package com.lorvivan.mall.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    /**
     * 将json按指定Type解析，格式错误时返回null
     */
    public static <T> T parseGson(String json, Type type) {
        try {
            // Only JsonSyntaxException is caught and turned into null; other runtime exceptions
            // from Gson reach the caller.
            return new GsonBuilder().create().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            org.xutils.common.util.LogUtil.e(e.toString());
        }
        return null;
    }

    /**
     * 将json格式的数据转成对应list
     */
    public static <T> List<T> fromJsonToList(String json, Class<T> clazz) {
        // Null or empty input returns null, not an empty list.
        if (TextUtils.isEmpty(json))
            return null;
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            List<T> list = new ArrayList<>();
            // Each element is parsed with clazz so its type is known despite generic erasure.
            // Input that is not an array throws here, and any failing element discards the whole
            // list; both cases are caught and return null.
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
     * 将json格式数据转成T对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Unlike parseGson, syntax errors are not caught here and reach the caller.
        if (TextUtils.isEmpty(json))
            return null;
        return new Gson().fromJson(json, clazz);
    }

    public static String toJson(Object data) {
        return new Gson().toJson(data);
    }

    public static <T> String listToJson(List<T> list) {
        return new Gson().toJson(list);
    }
}
