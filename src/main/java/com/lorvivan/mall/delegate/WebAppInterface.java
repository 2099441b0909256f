/*
 * Holds a context and exposes three methods to JavaScript running in a WebView; only methods
 * annotated with @JavascriptInterface are reachable from script, and each receives its arguments
 * as strings.
 */
package com.lorvivan.mall.delegate;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class WebAppInterface {
    private Context mContext;

    /** Instantiate the interface and set the context */
    public WebAppInterface(Context c) {
        mContext = c;
    }

    // 实现android本地方法
    // 向是配展馆
    @JavascriptInterface
    public void exhibitiorGroup(String exhibitorId){
        Log.e("tag", "tag");
}

    // 向商品详情
    @JavascriptInterface
    public void openItemView(String exhibitorId){
    }

    // Js调用
    @JavascriptInterface
    public void NativeHandler(String handleName, String handleData){
        Log.e("tag", "tag");
    }

}
