package com.lorvivan.mall.http;

import com.lorvivan.mall.helper.ProgressDialogHelper;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Sends the requests that RequestUtils builds through xUtils' x.http(): the body text goes to
 * HttpCallBack.handle, a failed request to failure(9, ...), and the loading dialog is shown while
 * the request runs when asked.
 */
public class RequestHelper {

    /**
     * How long xUtils keeps an answer in its cache database (used when the network fails).
     */
    private static final long CACHE_MAX_AGE = 24 * 60 * 60 * 1000L;

    public static void sendGet(boolean showLoading, String url, HttpCallBack callBack) {
        // The short form always asks for caching; callBack.isDbCache() can still turn it off.
        sendGet(true, showLoading, url, callBack);
    }

    /**
     * @param isCache keep the answer in xUtils' cache database (unless the callback turned
     *                dbCache off) and hand the cached answer on when the network fails.
     */
    public static void sendGet(boolean isCache, boolean showLoading, String url, HttpCallBack callBack) {
        // The url already holds the query; CommonParams adds the headers again.
        CommonParams params = new CommonParams(url);
        // Caching needs both flags. The result also decides whether onCache keeps the stored
        // answer for a network failure.
        boolean cache = isCache && callBack.isDbCache();
        if (cache) {
            params.setCacheMaxAge(CACHE_MAX_AGE);
        }
        x.http().get(params, new ResponseCallback(showLoading, cache, url, callBack));
    }

    public static void sendPost(boolean showLoading, CommonParams params, HttpCallBack callBack) {
        // Posts never cache, so a failed post always ends in failure(9, ...).
        x.http().post(params, new ResponseCallback(showLoading, false, params.getUri(), callBack));
    }

    private static class ResponseCallback implements Callback.CacheCallback<CommonHttpResponse> {
        private final boolean showLoading;
        private final boolean cache;
        private final String url;
        private final HttpCallBack callBack;
        private String cached;

        /**
         * The dialog comes up when the callback is built, before the request is queued; onFinished
         * takes it down.
         */
        ResponseCallback(boolean showLoading, boolean cache, String url, HttpCallBack callBack) {
            this.showLoading = showLoading;
            this.cache = cache;
            this.url = url;
            this.callBack = callBack;
            if (showLoading) {
                ProgressDialogHelper.get().show();
            }
        }

        @Override
        public boolean onCache(CommonHttpResponse result) {
            // Kept for a network failure; the request itself still goes out.
            if (cache && result != null) {
                cached = result.getContent();
            }
            // False tells xUtils not to trust the cached answer, so the network request still runs
            // and onSuccess or onError follows.
            return false;
        }

        @Override
        public void onSuccess(CommonHttpResponse result) {
            // A null result gives handle(null, url).
            callBack.handle(result == null ? null : result.getContent(),
                    result == null || result.getRequestUrl() == null ? url : result.getRequestUrl());
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            if (ex != null) {
                ex.printStackTrace();
            }
            // isOnCallback means the error was thrown from the app's own callback code, not the
            // network; then the cached answer is not replayed.
            if (cached != null && !isOnCallback) {
                callBack.handle(cached, url);
                return;
            }
            // The message is null when ex is null.
            callBack.failure(9, ex == null ? null : ex.getMessage());
        }

        @Override
        public void onCancelled(CancelledException cex) {
            callBack.onCancelled(cex);
        }

        @Override
        public void onFinished() {
            // xUtils calls onFinished after success, error and cancel alike, so the dialog is
            // always taken down here.
            if (showLoading) {
                ProgressDialogHelper.get().dismiss();
            }
            callBack.onFinished();
        }
    }
}
