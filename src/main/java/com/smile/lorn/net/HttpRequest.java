package com.smile.lorn.net;

import cn.droidlover.xdroidmvp.net.XApi;

import com.lorvivan.mall.http.UrlApi;

/**
 * The loan API service, on the mall server's address (UrlApi.getServerAddress(), under /api/).
 */
public class HttpRequest {

    public static ApiService getApiService() {
        // Retrofit needs the base URL to end with "/", so "loan/order/detail" resolves under
        // /api/.
        return XApi.get(UrlApi.getServerAddress() + "/api/", ApiService.class);
    }
}
