/*
 * doPost resolves the URL on the calling thread, then builds a form body, sends it and reads the
 * reply on a new background thread. It ends in exactly one listener call, posted through the
 * main-looper handler: onFinish with the body for statuses below 400, or onError for anything
 * else. A null url throws in absoluteUrl before the thread starts, so the caller gets that
 * exception and the listener gets no call.
 */
package com.norraren.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorvivan.mall.http.UrlApi;
import com.norraren.sdk.httpurlconnectionutil.callback.HttpCallbackStringListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Form POSTs of the payment SDK over HttpURLConnection. A URL that is not absolute (the SDK's
 * open_url/dev_url settings) is taken relative to the mall server address, UrlApi.getServerAddress().
 */
public class HttpUtils {

    /**
     * Created with the main looper, so listener callbacks run on the UI thread whichever thread
     * posts them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void doPost(Context context, String url, HttpCallbackStringListener listener, Map<String, String> params) {
        final String fullUrl = absoluteUrl(url);
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl).openConnection();
                conn.setRequestMethod("POST");
                // Both waits are 15 s; a timeout throws and reaches onError.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                StringBuilder body = new StringBuilder();
                // Pairs are joined in the map's iteration order, and a null value is sent as
                // empty. For example {a=1, b=null} gives "a=1&b=".
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
                                .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8"));
                    }
                }
                // Writing to the output stream sends the request; an empty body is still written.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = conn.getResponseCode();
                // Statuses of 400 and above are read from the error stream, which can be null; the
                // check below then leaves the response empty.
                InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        bytes.write(buf, 0, n);
                    }
                    in.close();
                }
                conn.disconnect();
                // Decoded as UTF-8 whatever charset the server declares.
                final String response = bytes.toString("utf-8");
                if (code >= 400) {
                    // The status and body go into the exception, so onError gets a message such as
                    // "HTTP 500: <body>" instead of onFinish.
                    throw new java.io.IOException("HTTP " + code + ": " + response);
                }
                MAIN.post(() -> listener.onFinish(response));
            } catch (final Exception e) {
                // Exceptions from encoding, the connection or the error status above all end here.
                MAIN.post(() -> listener.onError(e));
            }
        }).start();
    }

    private static String absoluteUrl(String url) {
        // Only these lowercase prefixes count as absolute. "pay/order" and "/pay/order" both
        // become the server address + "/pay/order".
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return UrlApi.getServerAddress() + (url.startsWith("/") ? "" : "/") + url;
    }
}
