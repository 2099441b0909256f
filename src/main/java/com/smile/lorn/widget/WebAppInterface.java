/*
 * Exposes three @JavascriptInterface methods that page JavaScript can call once this object is
 * registered on a WebView. The two methods with bodies only write an error-level log entry.
 */
package com.smile.lorn.widget;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class WebAppInterface {

    private Context mContext;

    /** Instantiate the interface and set the context. */
    public WebAppInterface(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void openItemView(String id) {

    }

    /**通知点击更多展商*/
    @JavascriptInterface
    public void exhibitiorGroup(String id) {
        Log.e("tag","tag");
    }

    /**原生方法处理*/
    @JavascriptInterface
    public void NativeHandler(String name,String arg) {
        Log.e("tag","tag");
    }
}
