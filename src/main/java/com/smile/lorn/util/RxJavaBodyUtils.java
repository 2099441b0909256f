package com.smile.lorn.util;

import com.google.gson.Gson;
import com.smile.lorn.AppConstants;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON bodies of the loan API: the common fields first, then the caller's data.
 */
public class RxJavaBodyUtils {

    /**
     * Every loan body is sent as UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * A new body map holding the app id, API version and time stamp every loan call sends.
     */
    public static HashMap<String, Object> getHashMap() {
        // A new map on each call, so no caller's fields leak into another request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", AppConstants.appId);
        map.put("version", AppConstants.version);
        // Milliseconds at the moment the map is built, not when it is sent. A caller putting one
        // of these three keys overwrites it.
        map.put("timestamp", System.currentTimeMillis());
        return map;
    }

    public static RequestBody getRequestBody(HashMap map) {
        // Gson leaves out entries whose value is null.
        return RequestBody.create(JSON, new Gson().toJson(map));
    }
}
