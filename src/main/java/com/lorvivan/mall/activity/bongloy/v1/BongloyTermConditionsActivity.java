/*
 * Shows the terms page for the COOPERATION document in a WebView. initView configures the view and
 * keeps it hidden, then requestData fetches the page address, loads it and makes the view visible.
 * Load and certificate errors set isError, and the confirm button closes the screen.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.DataTextBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bongloy_term_conditions)
public class BongloyTermConditionsActivity extends BusinessBaseActivity {

    private boolean isError = false;

    @ViewInject(R.id.web_term)
    private WebView webTerm;

    @ViewInject(R.id.btn_confirm)
    private Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initView();
        requestData();
    }

    @Override
    public void initView() {

        WebSettings webSettings = webTerm.getSettings();
        // JavaScript and DOM storage are enabled for the loaded page, and network images are
        // allowed.
        webSettings.setJavaScriptEnabled(true);
        // 设置DOM storage API是否可用
        webSettings.setDomStorageEnabled(true);
        // 允许WebView自动加载图片资源
        webSettings.setBlockNetworkImage(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);


        // 将WebViewClient类设置到WebView中去
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished load is scrolled back to the top.
                view.scrollTo(0, 0);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                isError = true;
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling the handler stops the load instead of proceeding past the certificate
                // error.
                handler.cancel();
                isError = true;
            }
        };
        webTerm.setWebViewClient(webViewClient);
        // The view only becomes visible in the success callback of requestData, after its URL has
        // been given to loadUrl.
        webTerm.setVisibility(View.GONE);
    }

    @Override
    public void requestData() {
        // COOPERATION selects which document's page address is requested.
        RequestUtils.bongloyHtmlUrl("COOPERATION", new HttpCallBack<DataTextBean>() {
            @Override
            public void success(DataTextBean result, String msg) {
                webTerm.loadUrl(result.getHtmlUrl());
                webTerm.setVisibility(View.VISIBLE);

            }
        });
    }

    private void checkTerm(View view) {
        NavigationHelper.getInstance().startUrl("https://docs.cardservice.example/CARDHOLDER_AGREEMENT.html");
    }

    @Event(R.id.btn_confirm)
    private void confirm(View view) {
        // Confirm only closes the screen; nothing is recorded here.
        finish();
    }
}
