/*
 * Checks how UrlApi builds URLs on a fixed server address: paths are appended to it, absolute URLs
 * are kept as they are, null gives an empty string and the last path segment is extracted.
 */
package com.lorvivan.mall.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlApiTest {

    @Test
    public void buildsEveryUrlOnTheServerAddress() {
        // This must come first, because every expected URL below starts with this address.
        UrlApi.setServerAddress("http://127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080/v1/notify/list", UrlApi.getUrl(UrlApi.queryNotice));
        assertEquals("http://127.0.0.1:8080/api/v1/x", UrlApi.getUrlWithAPI("x"));
        assertEquals("http://127.0.0.1:8080/v2/x", UrlApi.getUrlV2("x"));
        assertEquals("http://127.0.0.1:8080/img/a.png", UrlApi.getRealUrl("/img/a.png"));
        assertEquals("http://cdn.test/a.png", UrlApi.getRealUrl("http://cdn.test/a.png"));
        assertEquals("", UrlApi.getRealUrl(null));
        // The text after the final slash is returned, so "a/b/123" gives "123".
        assertEquals("123", UrlApi.getUrlLastID("a/b/123"));
    }
}
