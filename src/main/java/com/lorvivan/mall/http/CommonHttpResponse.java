package com.lorvivan.mall.http;

import org.xutils.http.annotation.HttpResponse;

/**
 * Raw answer of a mall request: the body text and the address it came from, filled by
 * JsonResponseParser.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CommonHttpResponse {

    /**
     * Set by the parser; when null, RequestHelper passes on the url it sent instead.
     */
    private String requestUrl;

    /**
     * Body text, unparsed; passed to handle even when null.
     */
    private String content;

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
