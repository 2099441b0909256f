/*
 * getInstance returns one shared object whose OkHttpClient allows 50 seconds each to connect and
 * to read. get adds the query parameters and non-null headers to a GET request, runs it on
 * OkHttp's own threads, reads the body there, and posts the outcome through a main-looper Handler
 * so the callback can touch views. getCommonParamsHeader builds the header map callers usually
 * pass in.
 */
package com.lorvivan.mall.utils;

import android.os.Handler;
import android.os.Looper;

import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.logic.normal.UserLogic;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain OkHttp GET for calls made outside xUtils (background card caches); the answer is handed
 * to the callback on the main thread.
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(50, TimeUnit.SECONDS)
            .readTimeout(50, TimeUnit.SECONDS)
            .build();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * The headers every mall request carries (as CommonParams sets them), with the session token.
     */
    public static Map<String, String> getCommonParamsHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("appversion", "" + AppUtil.getVersionCode());
        headers.put("apptype", "android");
        headers.put("dt", AppUtil.getIMEI());
        headers.put("deviceNo", DeviceUtil.getDeiceNo2());
        // Locales are compared by identity with the Locale constants; a stored applan value wins,
        // otherwise the default depends on the locale, so French with nothing stored sends kh.
        if (LanguageUtil.getLocal() == Locale.CHINA) {
            headers.put("language", PreferencesHelper.find("applan", "chs"));
        } else if (LanguageUtil.getLocal() == Locale.FRENCH) {
            headers.put("language", PreferencesHelper.find("applan", "kh"));
        } else {
            headers.put("language", PreferencesHelper.find("applan", "eng"));
        }
        // The token header is only sent for a logged-in user, and is empty when none is stored.
        if (UserLogic.isLogin()) {
            headers.put("token", PreferencesHelper.find("token", ""));
        }
        return headers;
    }

    public void get(String url, Map<String, String> headers, Map<String, String> params, final HttpCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // parse gives null for text that is not an http or https URL; this failure is reported at
        // once on the caller's thread, not posted.
        if (httpUrl == null) {
            callback.onFailure("bad url: " + url);
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Null values are skipped because OkHttp's header() rejects them; header() also
                // replaces any earlier value of the same name.
                if (entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // getMessage can be null, which arrives as the text null.
                        callback.onFailure(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every HTTP status, 404 or 500 included, goes to onSuccess; the caller checks
                // stateCode.
                final int code = response.code();
                // The body is read here, off the main thread, since string() blocks and a body can
                // be read only once; close releases the connection.
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(code, body);
                    }
                });
            }
        });
    }

    public interface HttpCallback {
        void onSuccess(int stateCode, String result);

        void onFailure(String error);
    }
}
