package com.norraren.sdk.httpurlconnectionutil.callback;

/**
 * Result of one HttpUtils request: the response body, or the exception that ended it. Both are
 * called on the main thread.
 */
public interface HttpCallbackStringListener {

    void onFinish(String response);

    /**
     * Also called for HTTP statuses of 400 and above, as an IOException carrying the response
     * body.
     */
    void onError(Exception e);
}
