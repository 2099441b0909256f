/*
 * Keeps each xUtils response's URL and raw body text in one lazily created CommonHttpResponse,
 * which parse returns instead of a typed result. It also saves any Auth-Token header value as a
 * preference.
 */
package com.lorvivan.mall.http;

import com.lorvivan.mall.helper.PreferencesHelper;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

public class JsonResponseParser implements ResponseParser, Serializable {

    private CommonHttpResponse theResponse;

    public JsonResponseParser() {
    }


    //检查请求结果
    @Override
    public void checkResponse(UriRequest request) throws Throwable {

        CommonHttpResponse httpResponse = getBody();
        httpResponse.setRequestUrl(request.getRequestUri());

        // 保存响应头中的token
        if(request.getResponseHeader("Auth-Token") != null && !request.getResponseHeader("Auth-Token").isEmpty()){
            String token = request.getResponseHeader("Auth-Token");
            if(token != null){
                PreferencesHelper.save("token",token);
            }
        }

    }

    /**
     * The object is created on first use, so checkResponse and parse fill the same instance.
     */
    protected CommonHttpResponse getBody() {
        if (theResponse == null) {
            theResponse = new CommonHttpResponse();
        }
        return theResponse;
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        getBody().setContent(result);
        return theResponse;
    }
}
