package com.lorvivan.mall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderDetailEntity;
import com.lorvivan.mall.activity.pipay.entity.PiPayOrderDetailEntity;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.delegate.WebAppInterface;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.ProgressWebView;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidOrderDetailEntity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;

/**
 * In-app web page: an H5 page, an advert link or a payment provider's page. It opens the "url"
 * extra, or the markup in {@link #html} when a caller set it. When the page belongs to an order
 * (extra "orderId", "haitao_order_id", "pipay_order_id" or "prepaid_order_id") the order status is
 * checked on leaving the page and when the app comes back from a payment app; a paid order posts
 * "event_payment_close", which closes the cashier and this page.
 */
@ContentView(R.layout.activity_uc_webview)
public class Uc_WebViewActivity extends BusinessBaseActivity implements ProgressWebView.MyWebViewListener {

    /** Markup to show instead of a url; callers reset it to "" before opening a url. */
    public static String html = "";

    private static final int MAX_POLL = 5;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    @SuppressLint("StaticFieldLeak")
    private static Activity context;
    private static String orderId, haitaoOrderId, piPayOrderId, prepaidOrderId;
    private static int num;

    private ProgressWebView webview;
    private String title;
    private boolean notTitle;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String activityType = intent.getStringExtra("activityType");
        title = intent.getStringExtra("title");
        notTitle = intent.getBooleanExtra("not_title", false);
        orderId = intent.getStringExtra("orderId");
        haitaoOrderId = intent.getStringExtra("haitao_order_id");
        piPayOrderId = intent.getStringExtra("pipay_order_id");
        prepaidOrderId = intent.getStringExtra("prepaid_order_id");

        enableTitleDelegate();
        getTitleDelegate().setTitle(TextUtils.isEmpty(title) ? "" : title);
        getTitleDelegate().setLeftOnClick(v -> back());

        webview = findViewById(R.id.webview);
        webview.setMyListener(this);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webview.addJavascriptInterface(new WebAppInterface(this), "mtn");
        webview.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) ->
                NavigationHelper.getInstance().startDisplay(downloadUrl));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                // A bank or wallet app link: leave for that app; the status is checked on return.
                try {
                    BaseApp.isQiantai = true;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    BaseApp.isQiantai = false;
                }
                return true;
            }
        });

        if (!TextUtils.isEmpty(html)) {
            webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
        // These providers finish the payment inside the page, so the order is watched at once.
        if ("TRUE_MONEY".equals(activityType) || "EMONEY_WEB".equals(activityType) || "kess".equals(activityType)) {
            star();
        }
    }

    @Override
    public void WebTitleSet(String webTitle) {
        if (notTitle || !TextUtils.isEmpty(title) || TextUtils.isEmpty(webTitle) || webTitle.startsWith("http")) {
            return;
        }
        getTitleDelegate().setTitle(webTitle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                back();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves the page; a paid order also closes the cashier that opened it.
     */
    private void back() {
        stop();
        checkOrder(paid -> {
            if (paid) {
                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
            }
            finish();
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        if ("event_payment_close".equals(event.getEventType())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        stop();
        if (context == this) {
            context = null;
        }
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }

    /**
     * Checks the order every 2 seconds, at most 5 times, until it is paid.
     */
    public static void star() {
        handler.removeCallbacks(pollTask);
        num = 0;
        handler.post(pollTask);
    }

    public static void stop() {
        handler.removeCallbacks(pollTask);
    }

    private static final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            num++;
            checkOrder(paid -> {
                if (paid) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    if (context != null) {
                        context.finish();
                    }
                } else if (num < MAX_POLL) {
                    handler.postDelayed(pollTask, 2000);
                }
            });
        }
    };

    private interface PaidCallback {
        void onResult(boolean paid);
    }

    /**
     * Asks the server whether the page's order is paid (unpaid when there is no order); the
     * paid states are the ones ABAPayActivity uses.
     */
    private static void checkOrder(PaidCallback callback) {
        if (!TextUtils.isEmpty(orderId)) {
            RequestUtils.queryOrderDetail(false, orderId, new HttpCallBack<OrderV2>() {
                @Override
                public void success(OrderV2 entity, String result) {
                    callback.onResult("WS".equals(entity.getStatus()) || "WR".equals(entity.getStatus()) || "FINISH".equals(entity.getStatus()));
                }

                @Override
                public boolean failure(int errCode, String strMsg) {
                    callback.onResult(false);
                    return super.failure(errCode, strMsg);
                }
            });
        } else if (!TextUtils.isEmpty(haitaoOrderId)) {
            RequestUtils.queryHaiTaoOrderDetail(false, haitaoOrderId, new HttpCallBack<HaiTaoOrderDetailEntity>() {
                @Override
                public void success(HaiTaoOrderDetailEntity entity, String result) {
                    callback.onResult(entity.getOrder() != null && "SUCCESS".equals(entity.getOrder().getStatus()));
                }

                @Override
                public boolean failure(int errCode, String strMsg) {
                    callback.onResult(false);
                    return super.failure(errCode, strMsg);
                }
            });
        } else if (!TextUtils.isEmpty(piPayOrderId)) {
            RequestUtils.queryPiPayOrderDetail(false, piPayOrderId, new HttpCallBack<PiPayOrderDetailEntity>() {
                @Override
                public void success(PiPayOrderDetailEntity entity, String result) {
                    callback.onResult(!"WP".equals(entity.getStatus()) && !"CANCEL".equals(entity.getStatus()));
                }

                @Override
                public boolean failure(int errCode, String strMsg) {
                    callback.onResult(false);
                    return super.failure(errCode, strMsg);
                }
            });
        } else if (!TextUtils.isEmpty(prepaidOrderId)) {
            RequestUtils.queryPrepaidOrderDetail(false, prepaidOrderId, new HttpCallBack<PrepaidOrderDetailEntity>() {
                @Override
                public void success(PrepaidOrderDetailEntity entity, String result) {
                    callback.onResult(!"WP".equals(entity.getStatus()) && !"CANCEL".equals(entity.getStatus()));
                }

                @Override
                public boolean failure(int errCode, String strMsg) {
                    callback.onResult(false);
                    return super.failure(errCode, strMsg);
                }
            });
        } else {
            callback.onResult(false);
        }
    }
}
