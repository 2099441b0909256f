/*
 * Hosts a payment page in a JavaScript-enabled WebView loaded from the "url" intent extra. Each
 * navigation URL is checked for "/pay/ok". On a match, an "event_payment_close" event is posted on
 * the default EventBus so subscribed screens can close, and this activity finishes. Page titles
 * replace the initially empty title text unless they look like an address or host name.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.mpgs_pay_webview)
public class MPGSWebViewActivity extends BusinessBaseActivity {
    private WebView webView;
    private static final String TAG = "MPGSWebViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);//HTML自适应屏幕
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a substring match anywhere in the URL, and super still decides the
                // loading after finish is called.
                if (url.contains("/pay/ok")) {//支付成功
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));//支付成功通知其他界面关闭；
                    finish();
                }
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                return super.shouldInterceptRequest(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // WebView may report the URL as the title when a page has none; titles with these
                // prefixes are skipped, so the bar keeps its previous text.
                if (!title.startsWith("http") && !title.startsWith("mitest.")
                        && !title.startsWith("mi.") && !title.startsWith("h5.")) {
                    getTitleDelegate().setTitle(title);
                }
            }
        });
        String mWebUrl = getIntent().getStringExtra("url");
        webView.loadUrl(mWebUrl);
    }
}
