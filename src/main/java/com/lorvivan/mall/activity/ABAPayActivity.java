/*
 * Hosts a payment page in a WebView: HTML passed in the launching intent is rendered, and each
 * navigation is screened so that deep links go to an external app and known success, failure and
 * close URLs end the screen. Outcomes travel as AnyEventType events on EventBus; onUserEvent
 * finishes on the close event and records the loading event in isSucc, which changes what back()
 * does. back() and the static star()/orderPollTask pair query the order named by the first
 * non-empty static order id and either close or keep waiting, depending on its status. The static
 * ids, handler and context are shared between the instance and the static polling code, so they
 * hold values from the most recently created instance.
 */
package com.lorvivan.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderDetailEntity;
import com.lorvivan.mall.activity.pipay.entity.PiPayOrderDetailEntity;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.ProgressWebView;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidOrderDetailEntity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;

/**
 * The xUtils ContentView annotation supplies the layout, which is why onCreate can look up urlTv
 * and webview right after super.onCreate.
 */
@ContentView(R.layout.webviewui)
public class ABAPayActivity extends BusinessBaseActivity implements ProgressWebView.MyWebViewListener {

    /**
     * A navigation counts as an external deep link only when its scheme equals this value and its
     * host equals ABA_HOST, both compared ignoring case.
     */
    public static final String ABA_SCHEME = "abamobilebank";
    public static final String ABA_HOST = "ababank.com";

    /**
     * Shows a running log of intercepted URLs; the newer shouldOverrideUrlLoading overload appends
     * one line per navigation that gets past the isClose gate.
     */
    private EditText urlTv;
    /**
     * Title from the intent; when non-empty it overrides the page title in WebTitleSet.
     */
    private String title;
    /**
     * Shared by the instance and the static polling code; the same Runnable is posted and removed
     * through it, so removeCallbacks here cancels any pending poll.
     */
    public static Handler handler = new Handler();
    private String html;
    private ProgressWebView webView;
    /**
     * Set by the event_payment_loading event; once true, back() posts the close event and finishes
     * without querying any order.
     */
    private boolean isSucc = false;
    /**
     * Once a terminal URL has been seen, both shouldOverrideUrlLoading overloads return true at
     * once, so no later navigation is loaded or inspected.
     */
    private boolean isClose = false;
    /**
     * Makes the success marker URL pass through only once; a second hit is swallowed before any
     * later checks run.
     */
    private boolean isSuccess = false;
    /**
     * Static so that orderPollTask and star() can finish the screen; it is overwritten in each
     * onCreate, so it refers to the last created instance.
     */
    private static Activity context;
    /**
     * The five order id fields are filled from intent extras in onCreate; an absent extra leaves
     * null, which the isEmpty checks treat as empty. back(), orderPollTask and star() each test
     * them in the same order and act on the first non-empty one.
     */
    public static String orderId = "";
    public static String haitaoOrderId = "";
    public static String piPayOrderId = "";
    public static String masterOrderId = "";
    public static String walletChargeOrderId = "";
    /**
     * Poll attempt counter shared by star() and orderPollTask; it is reset to 1 only when a poll
     * gives up after reaching 5.
     */
    public static int num = 1;
    /**
     * Optional URLs from the intent; a navigation containing successUrl closes the screen through
     * the close event, and one containing errorUrl finishes it directly.
     */
    private String successUrl, errorUrl;
    /**
     * The parts below are split out once, so each navigation can be compared with the success URL
     * by scheme, host, port and path as well as by substring.
     */
    private Uri successUri;
    private String successScheme;
    private String successHost;
    /**
     * Uri.getPort returns -1 when the success URL names no port, so this is 443 or 80 only when
     * the port is written out.
     */
    private int successPort;
    private String successPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up before the WebViewClient is installed, because that client appends to this
        // view on every navigation.
        urlTv = findViewById(R.id.urlTv);
        // Must be set before any poll can run, since the static callbacks call context.finish().
        context = this;
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        // The title bar's left button goes through back(), like the hardware back key in
        // onKeyDown, so both run the same order status check.
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        webView = findViewById(R.id.webview);
        webView.setMyListener(this);

        WebSettings webSettings = webView.getSettings();

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Compatibility mode lets an HTTPS payment page load some HTTP subresources that the
        // strict mode would block.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Third-party cookies are accepted for this WebView, so a payment form that posts to
        // another site can keep its session.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webSettings.setJavaScriptEnabled(true);
        html = getIntent().getStringExtra("html");
        title = getIntent().getStringExtra("title");
        orderId = getIntent().getStringExtra("orderId");
        haitaoOrderId = getIntent().getStringExtra("haitao_order_id");
        piPayOrderId = getIntent().getStringExtra("pipay_order_id");
        masterOrderId = getIntent().getStringExtra("master_order_id");
        walletChargeOrderId = getIntent().getStringExtra("wallet_charge_order_id");
        successUrl = getIntent().getStringExtra("successUrl");
        errorUrl = getIntent().getStringExtra("errorUrl");
        // Parsed only when a success URL was given; the port and path comparison below is guarded
        // by the same emptiness check, so these parts are never read while unset.
        if (!TextUtils.isEmpty(successUrl)) {
            successUri = Uri.parse(successUrl);
            successScheme = successUri.getScheme();
            successHost = successUri.getHost();
            successPort = successUri.getPort();
            successPath = successUri.getPath();
        }
        // Downloads whose URL contains .apk, .dex, .jar or .so anywhere are ignored; any other
        // download URL is handed to NavigationHelper's startDisplay.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (!url.contains(".apk") && !url.contains(".dex") &&
                        !url.contains(".jar") && !url.contains(".so")) {
                    NavigationHelper.getInstance().startDisplay(url);
                }
            }
        });
        // Both overloads apply one decision order: isClose gate, external deep link, shop domain,
        // failure marker, success marker, successUrl, errorUrl, OK.html and NO.html, and otherwise
        // the URL is loaded here. The order matters, because the first matching rule returns.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                String scheme = request.getUrl().getScheme();
                String host = request.getUrl().getHost();
                String path = request.getUrl().getPath();
                int port = request.getUrl().getPort();
                Log.e("OverrideUrlLoading1", url);
                if (isClose) {
                    return true;
                }
                // Logged before any rule is applied, so even URLs that then close the screen or go
                // to another app appear in urlTv.
                urlTv.append("网页地址：" + url + "\n");
                if (isPaywayDeeplink(host, scheme)) {
                    openDeeplink(url, view);
                    return true;
                }

                // Reaching the shop domain is treated as leaving the payment flow: the close event
                // is posted for other listeners and this screen finishes at once.
                if (!TextUtils.isEmpty(url) && url.contains("wsmileshop.club")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    finish();
                    return true;
                }

                if (url.contains("pay/xpay/failed")) {
                    finish();
                    return true;
                }
                // The first success marker only sets isSuccess and falls through, so it is still
                // tested against the later rules and loaded; a repeat returns before any of that.
                if (url.contains("pay/xpay/success")) {
                    if (isSuccess) return true;
                    isSuccess = true;
                }
                if (!TextUtils.isEmpty(successUrl)) {
                    if (url.contains(successUrl)) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        isClose = true;
                        // The screen does not finish here itself; it closes when onUserEvent
                        // receives the event it just posted, and isClose blocks any navigation in
                        // the meantime.
                        return true;
                    } else if (port == -1 && (successScheme.equals("https") && successPort == 443
                            || successScheme.equals("http") && successPort == 80)
                            && scheme.equals(successScheme) && host.equals(successHost) && path.equals(successPath)) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        isClose = true;
                        return true;
                    }
                }
                // Unlike the success case, errorUrl finishes the screen directly without posting
                // the close event.
                if (!TextUtils.isEmpty(errorUrl) && url.contains(errorUrl)) {
                    isClose = true;
                    finish();
                    return true;

                }
                if (url.contains("OK.html")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    isClose = true;
                    return true;
                } else if (url.contains("NO.html")) {
                    isClose = true;
                    finish();
                    return true;
                }
                // Load the URL explicitly, then report the status page, if this is one, through
                // the loading event, which sets isSucc and so lets back() close without a query.
                view.loadUrl(url);

                if (url.contains("status/?L=0")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_loading"));
                }

                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("OverrideUrlLoading2", url);
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                int port = uri.getPort();
                String path = uri.getPath();
                if (isClose) {
                    return true;
                }
                if (isPaywayDeeplink(host, scheme)) {
                    openDeeplink(url, view);
                    return true;
                }

                // This substring also matches any host that merely ends with it, so it covers more
                // URLs than the check in the newer overload.
                if (url.contains("smileshop.club")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    finish();
                    return true;
                }

                if (url.contains("pay/xpay/failed")) {
                    finish();
                    return true;
                }
                if (url.contains("pay/xpay/success")) {
                    if (isSuccess) return true;
                    isSuccess = true;
                }
                if (!TextUtils.isEmpty(successUrl)) {
                    if (url.contains(successUrl)) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        isClose = true;
                        return true;
                    } else if (port == -1 && (successScheme.equals("https") && successPort == 443
                            || successScheme.equals("http") && successPort == 80)
                            && scheme.equals(successScheme) && host.equals(successHost) && path.equals(successPath)) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        isClose = true;
                        return true;
                    }
                }
                if (!TextUtils.isEmpty(errorUrl) && url.contains(errorUrl)) {
                    isClose = true;
                    finish();
                    return true;

                }
                if (url.contains("OK.html")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    isClose = true;
                    return true;
                } else if (url.contains("NO.html")) {
                    isClose = true;
                    finish();
                    return true;
                }
                webView.loadUrl(url);
                // Besides posting the loading event, this overload shows the status URL briefly in
                // a toast.
                if (url.contains("status/?L=0")) {
                    Toast.makeText(mContext, url, Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new AnyEventType("event_payment_loading"));
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e("OverrideUrlLoading3", url);
                if (url.contains("status/?L=0")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_loading"));
                }
                return null;
            }
        });
        // The payment form HTML from the intent is rendered with no base URL; from here on, all
        // navigation is driven by the client above.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Decides how to leave the screen. After the loading event it closes straight away; otherwise
     * it asks the server about the first non-empty order id and closes through the event when the
     * status counts as paid, or simply finishes when it does not.
     */
    private void back() {
        if (isSucc) {
            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
            finish();
        } else if (!TextUtil.isEmpty(orderId)) {
            // For a regular order, status WS, WR or FINISH posts the close event, which this
            // activity handles in onUserEvent; any other status, or a failed request, just
            // finishes.
            RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                @Override
                public void success(OrderV2 entity, String result) {
                    if (entity.getStatus().equals("WS") || entity.getStatus().equals("WR") || entity.getStatus()
                            .equals("FINISH")) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    } else {
                        finish();
                    }
                }

                @Override
                public boolean failure(int errCode, String strMsg) {
                    finish();
                    return super.failure(errCode, strMsg);
                }
            });
        } else if (!TextUtils.isEmpty(haitaoOrderId)) {
            RequestUtils.queryHaiTaoOrderDetail(haitaoOrderId, new HttpCallBack<HaiTaoOrderDetailEntity>() {
                @Override
                public void success(HaiTaoOrderDetailEntity entity, String result) {
                    if (entity.getOrder().getStatus().equals("SUCCESS")) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    } else {
                        finish();
                    }
                }

                @Override
                public boolean failure(int errCode, String strMsg) {
                    finish();
                    return super.failure(errCode, strMsg);
                }
            });
        } else if (!TextUtil.isEmpty(piPayOrderId)) {
            // For this order kind and the wallet charge order the test is inverted: only WP or
            // CANCEL finishes quietly, and every other status posts the close event.
            RequestUtils.queryPiPayOrderDetail(piPayOrderId, new HttpCallBack<PiPayOrderDetailEntity>() {
                @Override
                public void success(PiPayOrderDetailEntity entity, String result) {
                    if (entity.getStatus().equals("WP") || entity.getStatus().equals("CANCEL")) {
                        finish();
                    } else {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    }
                }

                @Override
                public boolean failure(int errCode, String strMsg) {
                    finish();
                    return super.failure(errCode, strMsg);
                }
            });
        } else if (!TextUtils.isEmpty(masterOrderId)) {
        } else if (!TextUtils.isEmpty(walletChargeOrderId)) {
            RequestUtils.queryPrepaidOrderDetail(true, walletChargeOrderId, new HttpCallBack<PrepaidOrderDetailEntity>() {
                @Override
                public void success(PrepaidOrderDetailEntity entity, String result) {
                    if (entity.getStatus().equals("WP") || entity.getStatus().equals("CANCEL")) {
                        finish();
                    } else {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    }
                }

                @Override
                public boolean failure(int errCode, String strMsg) {
                    finish();
                    return super.failure(errCode, strMsg);
                }
            });
        } else {
            // With no order id and no loading event there is nothing to check, so the screen just
            // closes.
            finish();
        }
    }

    @Override
    public void WebTitleSet(String title) {
        if (StringUtil.isEmpty(ABAPayActivity.this.title)) {
            getTitleDelegate().setTitle(title);
        } else {
            getTitleDelegate().setTitle(ABAPayActivity.this.title);
        }
    }

    private boolean isPaywayDeeplink(String host, String scheme) {
        return ABA_HOST.equalsIgnoreCase(host) && ABA_SCHEME.equalsIgnoreCase(scheme);
    }

    /**
     * Starts an ACTION_VIEW intent for the deep link. If no installed app can handle it,
     * startActivity throws, the exception is caught, and a message from R.string.aba_empty is
     * shown instead.
     */
    private void openDeeplink(String url, WebView webView) {
        try {
            Log.e("OverrideUrlLoading2", url);
            Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW);
            deeplinkIntent.setData(Uri.parse(url));
            startActivity(deeplinkIntent);
            // For a regular order, the app flag is set and the page is blanked through
            // onDestroyView once the external app has been started; the screen itself stays open.
            if (!StringUtil.isEmpty(orderId)) {
                BaseApp.isQiantai = true;
                onDestroyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonDialogView.showMsg(getString(R.string.aba_empty));
        }
    }

    /**
     * MainThread mode delivers events posted from WebView background threads, such as those from
     * shouldInterceptRequest, on the UI thread, so finish() and the field writes happen there.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType eventType) {
        String event = eventType.getEventType();
        switch (event) {
            case "event_payment_close":
                finish();
                break;
            case "event_payment_loading":
                isSucc = true;
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here means the WebView's history is never walked back; back()
        // decides whether to close instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(orderPollTask);
        }
    }

    // Polls the order status every 2 seconds, giving up after 5 attempts.
    private static Runnable orderPollTask = new Runnable() {
        // Each run checks the first non-empty order id. A paid status posts the close event and
        // finishes the screen; an unpaid one reposts itself after 2000 ms until num reaches 5; a
        // failed request cancels polling and finishes.
        public void run() {
            if (!TextUtils.isEmpty(orderId)) {
                RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                    @Override
                    public void success(OrderV2 entity, String result) {
                        if (entity.getStatus().equals("WS") || entity.getStatus().equals("WR") || entity.getStatus()
                                .equals("FINISH")) {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            context.finish();
                            handler.removeCallbacks(orderPollTask);
                        } else {
                            // Starting from num 1, star() moves it to 2, and polls at 2, 3 and 4
                            // each add one and repost; the poll at 5 resets it to 1 and finishes.
                            // That makes five queries in all, about eight seconds apart end to
                            // end.
                            if (num == 5) {
                                num = 1;
                                context.finish();
                            } else {
                                num++;
                                handler.postDelayed(orderPollTask, 2000);
                            }
                        }
                    }

                    @Override
                    public boolean failure(int errCode, String strMsg) {
                        handler.removeCallbacks(orderPollTask);
                        context.finish();
                        return super.failure(errCode, strMsg);
                    }
                });
            } else if (!TextUtils.isEmpty(haitaoOrderId)) {
                RequestUtils.queryHaiTaoOrderDetail(haitaoOrderId, new HttpCallBack<HaiTaoOrderDetailEntity>() {
                    @Override
                    public void success(HaiTaoOrderDetailEntity entity, String result) {
                        if (entity.getOrder().getStatus().equals("SUCCESS")) {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            context.finish();
                            handler.removeCallbacks(orderPollTask);
                        } else {
                            if (num == 5) {
                                num = 1;
                                context.finish();
                            } else {
                                num++;
                                handler.postDelayed(orderPollTask, 2000);
                            }
                        }
                    }

                    @Override
                    public boolean failure(int errCode, String strMsg) {
                        handler.removeCallbacks(orderPollTask);
                        context.finish();
                        return super.failure(errCode, strMsg);
                    }
                });
            } else if (!TextUtil.isEmpty(piPayOrderId)) {
                RequestUtils.queryPiPayOrderDetail(piPayOrderId, new HttpCallBack<PiPayOrderDetailEntity>() {
                    @Override
                    public void success(PiPayOrderDetailEntity entity, String result) {
                        if (entity.getStatus().equals("WP") || entity.getStatus().equals("CANCEL")) {
                            if (num == 5) {
                                num = 1;
                                context.finish();
                            } else {
                                num++;
                                handler.postDelayed(orderPollTask, 2000);
                            }
                        } else {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            context.finish();
                            handler.removeCallbacks(orderPollTask);
                        }
                    }

                    @Override
                    public boolean failure(int errCode, String strMsg) {
                        handler.removeCallbacks(orderPollTask);
                        context.finish();
                        return super.failure(errCode, strMsg);
                    }
                });
            } else if (!TextUtils.isEmpty(masterOrderId)) {
            } else if (!TextUtils.isEmpty(walletChargeOrderId)) {
                RequestUtils.queryPrepaidOrderDetail(true, walletChargeOrderId, new HttpCallBack<PrepaidOrderDetailEntity>() {
                    @Override
                    public void success(PrepaidOrderDetailEntity entity, String result) {
                        if (entity.getStatus().equals("WP") || entity.getStatus().equals("CANCEL")) {
                            if (num == 5) {
                                num = 1;
                                context.finish();
                            } else {
                                num++;
                                handler.postDelayed(orderPollTask, 2000);
                            }
                        } else {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            context.finish();
                            handler.removeCallbacks(orderPollTask);
                        }
                    }

                    @Override
                    public boolean failure(int errCode, String strMsg) {
                        handler.removeCallbacks(orderPollTask);
                        context.finish();
                        return super.failure(errCode, strMsg);
                    }
                });
            }
        }
    };


    /**
     * Begins polling with one immediate query for the first non-empty order id. A paid status
     * cancels any queued poll, posts the close event and finishes; otherwise it increments num and
     * schedules orderPollTask after 2000 ms. It reads the static fields, so it must run after
     * onCreate has filled them.
     */
    public static void star() {
        if (!TextUtils.isEmpty(orderId)) {
            RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                @Override
                public void success(OrderV2 entity, String result) {
                    if (entity.getStatus().equals("WS") || entity.getStatus().equals("WR") || entity.getStatus()
                            .equals("FINISH")) {
                        handler.removeCallbacks(orderPollTask);
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        context.finish();
                    } else {
                        num++;
                        handler.postDelayed(orderPollTask, 2000);
                    }
                }

                @Override
                public boolean failure(int errCode, String strMsg) {
                    context.finish();
                    return super.failure(errCode, strMsg);
                }
            });
        } else if (!TextUtils.isEmpty(haitaoOrderId)) {
            // This branch has no failure override, so a failed request leaves the screen open and
            // schedules no poll.
            RequestUtils.queryHaiTaoOrderDetail(haitaoOrderId, new HttpCallBack<HaiTaoOrderDetailEntity>() {
                @Override
                public void success(HaiTaoOrderDetailEntity entity, String result) {
                    if (entity.getOrder().getStatus().equals("SUCCESS")) {
                        handler.removeCallbacks(orderPollTask);
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        context.finish();
                    } else {
                        num++;
                        handler.postDelayed(orderPollTask, 2000);
                    }
                }
            });
        } else if (!TextUtil.isEmpty(piPayOrderId)) {
            RequestUtils.queryPiPayOrderDetail(piPayOrderId, new HttpCallBack<PiPayOrderDetailEntity>() {
                @Override
                public void success(PiPayOrderDetailEntity entity, String result) {
                    if (entity.getStatus().equals("WP") || entity.getStatus().equals("CANCEL")) {
                        num++;
                        handler.postDelayed(orderPollTask, 2000);
                    } else {
                        handler.removeCallbacks(orderPollTask);
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        context.finish();
                    }
                }

                @Override
                public boolean failure(int errCode, String strMsg) {
                    context.finish();
                    return super.failure(errCode, strMsg);
                }
            });
        } else if (!TextUtils.isEmpty(masterOrderId)) {
        } else if (!TextUtils.isEmpty(walletChargeOrderId)) {
            RequestUtils.queryPrepaidOrderDetail(true, walletChargeOrderId, new HttpCallBack<PrepaidOrderDetailEntity>() {
                @Override
                public void success(PrepaidOrderDetailEntity entity, String result) {
                    if (entity.getStatus().equals("WP") || entity.getStatus().equals("CANCEL")) {
                        num++;
                        handler.postDelayed(orderPollTask, 2000);
                    } else {
                        handler.removeCallbacks(orderPollTask);
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        context.finish();
                    }
                }

                @Override
                public boolean failure(int errCode, String strMsg) {
                    context.finish();
                    return super.failure(errCode, strMsg);
                }
            });
        }
    }

    /**
     * Cancels a queued poll; a request already sent still delivers its callback.
     */
    public static void stop() {
        if (handler != null) {
            handler.removeCallbacks(orderPollTask);
        }
    }

    /**
     * Blanks the page, stops loading and turns JavaScript off, but keeps the WebView. Any
     * exception is only logged, so callers such as openDeeplink carry on.
     */
    public void onDestroyView() {
        try {
            if (webView != null) {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.stopLoading();
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(false);
            }
        } catch (Exception e) {
            Log.e(TAG, "onDestroyView: ", e);
        }
    }
}
