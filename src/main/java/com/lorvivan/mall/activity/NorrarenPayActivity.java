/*
 * Shows a payment page in a WebView by POSTing the "params" extra as the request body to the "url"
 * extra. Once the page reports a real title, it replaces the empty bar title. Back steps through
 * the page history first, and the WebView is destroyed along with the screen.
 */
package com.lorvivan.mall.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.view.ProgressWebView;

import java.nio.charset.StandardCharsets;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * NorrarenPay's H5 cashier, the fallback when the pay app cannot take the order: posts the SDK's
 * form body ("params": app_id, data, sign) to its "url" and shows the page.
 */
@ContentView(R.layout.activity_uc_webview)
public class NorrarenPayActivity extends BusinessBaseActivity implements ProgressWebView.MyWebViewListener {

    @ViewInject(R.id.webview)
    private ProgressWebView webview;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        String url = getIntent().getStringExtra("url");
        String params = getIntent().getStringExtra("params");

        webview.setMyListener(this);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webview.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            // A missing params extra posts an empty body. With no url extra, nothing loads.
            webview.postUrl(url, (params == null ? "" : params).getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public void WebTitleSet(String title) {
        // Titles that begin with "http" are treated as the page address rather than a name, and
        // are ignored.
        if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
            getTitleDelegate().setTitle(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while one exists. Only then does the key reach the
        // activity and close it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webview.destroy();
        super.onDestroy();
    }
}
