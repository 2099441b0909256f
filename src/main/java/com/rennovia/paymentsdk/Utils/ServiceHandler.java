/*
 * makeServiceCall form-encodes the pairs and sends them as a query string for GET or as the
 * request body for POST, optionally with the Authorization header. It reads the reply as UTF-8 on
 * the calling thread. Any failure, or an error status with no error stream, gives null.
 */
package com.rennovia.paymentsdk.Utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Blocking HTTP calls of the payment SDK (run them off the main thread). Answers the response
 * body, also for error statuses (the server reports errors as JSON with error_code), or null when
 * the server could not be reached.
 */
public class ServiceHandler {

    /**
     * Only GET gets a query string and only POST gets a body. Any other value sends a GET without
     * the parameters.
     */
    public static final int GET = 1;
    public static final int POST = 2;

    public String makeServiceCall(String url, int method, List<NameValuePair> params) {
        return makeServiceCall(url, method, params, false);
    }

    /**
     * With withHeader the Authorization header Global.HEARDER is sent once a token is known.
     */
    public String makeServiceCall(String url, int method, List<NameValuePair> params, boolean withHeader) {
        try {
            StringBuilder query = new StringBuilder();
            if (params != null) {
                for (NameValuePair pair : params) {
                    if (query.length() > 0) {
                        query.append('&');
                    }
                    // For example a=1 and b="x y" give "a=1&b=x+y"; a null value becomes empty.
                    query.append(URLEncoder.encode(pair.getName(), "utf-8")).append('=')
                            .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "utf-8"));
                }
            }
            // A GET with no parameters gets no trailing "?".
            String target = method == GET && query.length() > 0 ? url + "?" + query : url;
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            // Before the login step fills HEARDER, even withHeader requests go out without the
            // header.
            if (withHeader && !TextUtils.isEmpty(Global.HEARDER)) {
                conn.setRequestProperty("Authorization", Global.HEARDER);
            }
            if (method == POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            // For statuses of 400 and above the error body is returned as a normal string, so
            // callers must inspect its content.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            in.close();
            conn.disconnect();
            return bytes.toString("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
