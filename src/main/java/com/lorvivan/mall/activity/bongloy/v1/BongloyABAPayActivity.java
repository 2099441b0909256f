/*
 * Shows a payment page, built from HTML passed in the intent, inside a WebView and watches each
 * navigation to decide when the payment flow is over. The navigation hooks match URLs against
 * intent-supplied success and error URLs and fixed markers, then close the screen or post the
 * close and loading events on EventBus, and hand bank deeplinks to an external app. After such a
 * hand-off, onResume starts a short order-status poll. The poll runs through static state
 * (orderId, num, handler, context) shared by star(), orderPollTask and stop(). onPause stops the
 * poll, and the back button checks the order before leaving.
 */
package com.lorvivan.mall.activity.bongloy.v1;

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
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.ProgressWebView;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.webviewui)
public class BongloyABAPayActivity extends BusinessBaseActivity implements ProgressWebView.MyWebViewListener {

    /**
     * Counts poll rounds and is static, so star() and orderPollTask share it. Starting from 1,
     * star() raises it to 2 and each repost raises it once more. The task stops after the query
     * that finds it at 5 and resets it to 1, which gives five status queries in all, 2000 ms
     * apart.
     */
    public static int num = 1;
    /**
     * Order being paid, overwritten from the intent in onCreate and read by the static poll, so
     * the most recently created instance decides which order is queried.
     */
    public static String orderId = "";
    public static Handler handler = new Handler();
    public static final String ABA_HOST = "ababank.com";
    public static final String ABA_SCHEME = "abamobilebank";
    /**
     * Set to this in onCreate so the static poll can finish the screen.
     */
    private static Activity context;
    /**
     * Set by the loading event; once true, back() closes without querying the order.
     */
    private boolean isSucc = false;
    /**
     * Once true, both shouldOverrideUrlLoading overloads swallow every further navigation, so a
     * closed flow cannot navigate on.
     */
    private boolean isClose = false;
    /**
     * Lets the first success-path URL load and swallows any later one.
     */
    private boolean isSuccess = false;
    /**
     * Set when a bank deeplink is opened with an order, or when the pay URL is requested; onResume
     * consumes it to start one poll.
     */
    private boolean isGoPay = false;

    private String html; // 网页内容
    private String title; // 标题
    private String successUrl; // url包含了该链接视为结束当前页
    private String errorUrl;// url包含了该链接，视为支付失败
    /**
     * Parts of successUrl, filled only when it is non-empty. They match a return URL that omits
     * the default port the success URL spells out.
     */
    private String successScheme;
    private String successHost;
    private int successPort;
    private String successPath;
    private Uri successUri;
    private EditText urlTv;

    // 获取订单状态
    private static Runnable orderPollTask = new Runnable() {
        public void run() {
            // Each run queries the order once. A final status (WA, WC or FINISH) posts the close
            // event and finishes context. Any other status reposts the task unless num has reached
            // 5.
            RequestUtils.bongloyOrderQueryById(orderId, new HttpCallBack<BongloyOrderBean>() {
                @Override
                public void success(BongloyOrderBean result, String msg) {
                    if (result.getStatus().equals("WA") || result.getStatus().equals("WC") || result.getStatus().equals("FINISH")) {
                        handler.removeCallbacks(orderPollTask);
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        context.finish();
                    } else {
                        if (num == 5) {
                            num = 1;
                        } else {
                            num++;
                            handler.postDelayed(orderPollTask, 2000);
                        }
                    }
                }

                // A failed query removes any pending run, so the poll stops at the first error.
                @Override
                public boolean failure(int errorNo, String strMsg) {
                    // 错误
                    handler.removeCallbacks(orderPollTask);
                    return super.failure(errorNo, strMsg);
                }
            });
        }
    };
    private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urlTv = findViewById(R.id.urlTv);
        context = this;
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        webView = (ProgressWebView) findViewById(R.id.webview);
        webView.setMyListener(this);
        // Allows the page to mix http and https resources and to set cookies for other domains,
        // with JavaScript on.
        WebSettings seting = webView.getSettings();
        seting.setCacheMode(WebSettings.LOAD_DEFAULT);
        seting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        seting.setJavaScriptEnabled(true);

        html = getIntent().getStringExtra("html");
        title = getIntent().getStringExtra("title");
        orderId = getIntent().getStringExtra("orderId");
        successUrl = getIntent().getStringExtra("successUrl");
        errorUrl = getIntent().getStringExtra("errorUrl");
        // The parsed parts are only set when successUrl is present, and the success checks below
        // test the same condition before reading them.
        if (!TextUtils.isEmpty(successUrl)) {
            successUri = Uri.parse(successUrl);
            successScheme = successUri.getScheme();
            successHost = successUri.getHost();
            successPort = successUri.getPort();
            successPath = successUri.getPath();
        }
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Matching is by substring anywhere in the URL, so a link containing any of these
                // extensions is dropped silently. Any other download is handed to
                // NavigationHelper.
                if (url.contains(".apk") || url.contains(".dex") || url.contains(".jar") || url.contains(".so")) {
                    // 可执行文件不处理
                } else {
                    NavigationHelper.getInstance().startDisplay(url);
                }
            }
        });

        // Both shouldOverrideUrlLoading overloads run the same checks in the same order. The
        // request overload also writes each URL into urlTv, and the string overload shows a toast
        // for the status URL.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                String scheme = request.getUrl().getScheme();
                String host = request.getUrl().getHost();
                String path = request.getUrl().getPath();
                int port = request.getUrl().getPort();
                Log.e("OverrideUrlLoading1", url);
                // Checked first so nothing is loaded after the flow has been closed.
                if (isClose) {
                    return true;
                }
                urlTv.append("网页地址：" + url + "\n");
                // Bank deeplinks leave the WebView before any URL-based check.
                if (isPaywayDeeplink(host, scheme)) {
                    openDeeplink(url, view);
                    return true;
                }
                // A URL containing this shop domain posts the close event and finishes right away.
                if (!TextUtils.isEmpty(url) && url.contains("smileshop.club")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    finish();
                    return true;
                }
                if (url.contains("pay/xpay/failed")) {
                    finish();
                    return true;
                }
                // The first success URL falls through and is loaded; a repeat returns here without
                // loading.
                if (url.contains("pay/xpay/success")) {
                    if (isSuccess) {
                        return true;
                    }
                    isSuccess = true;
                }
                // A URL containing successUrl only posts the close event and sets isClose; the
                // screen is finished by onUserEvent on that event.
                if (!TextUtils.isEmpty(successUrl)) {
                    if (url.contains(successUrl)) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        isClose = true;
                        return true;
                    } else {
                        if (port == -1) {
                            if ((successScheme.equals("https") && successPort == 443) || (successScheme.equals("http") && successPort == 80)) {
                                if (scheme.equals(successScheme) && host.equals(successHost) && path.equals(successPath)) {
                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                    isClose = true;
                                    return true;
                                }
                            }
                        }
                    }
                }
                // The error URL and the NO marker finish directly without posting the close event.
                if (!TextUtils.isEmpty(errorUrl) && url.contains(errorUrl)) {
                    isClose = true;
                    finish();
                    return true;
                }

                // Treated like successUrl: close event plus isClose, with finishing left to
                // onUserEvent.
                if (url.contains("OK.html")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    isClose = true;
                    return true;
                }
                if (url.contains("NO.html")) {
                    isClose = true;
                    finish();
                    return true;
                }
                // A URL not matched above is loaded in this WebView and the hook returns true, so
                // no other app opens it. The status URL also posts the loading event, which sets
                // isSucc.
                view.loadUrl(url);
                if (url.contains("status/?L=0")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_loading"));
                }
                return true;
            }

            // Same checks for the string-based callback, which WebView calls on platform levels
            // that lack the request overload.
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
                    if (isSuccess) {
                        return true;
                    }
                    isSuccess = true;
                }
                if (!TextUtils.isEmpty(successUrl)) {
                    if (url.contains(successUrl)) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        isClose = true;
                        return true;
                    } else {
                        if (port == -1) {
                            if ((successScheme.equals("https") && successPort == 443) || (successScheme.equals("http") && successPort == 80)) {
                                if (scheme.equals(successScheme) && host.equals(successHost) && path.equals(successPath)) {
                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                    isClose = true;
                                    return true;
                                }
                            }
                        }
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
                }
                if (url.contains("NO.html")) {
                    isClose = true;
                    finish();
                    return true;
                }
                webView.loadUrl(url);
                if (url.contains("status/?L=0")) {
                    Toast.makeText(mContext, url, Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new AnyEventType("event_payment_loading"));
                }
                return true;
            }

            // Sees resource requests as well as navigations and returns null, so WebView loads
            // each one normally. It only raises the loading event and sets isGoPay for the pay
            // URL.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e("OverrideUrlLoading3", url);
                if (url.contains("status/?L=0")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_loading"));
                }
                if (url.contains("abapay/?L=0")) {
                    isGoPay = true;
                }
                return null;
            }

        });
        // Loads the HTML from the intent with no base URL; later link navigations pass through the
        // client set above.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

    }

    /**
     * After the loading event it closes at once. With an order it asks the server first: a final
     * status posts the close event, which finishes through onUserEvent, while any other status or
     * a failed query finishes directly. Without an order it simply finishes.
     */
    private void back() {
        if (isSucc) {
            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
            finish();
        } else {
            if (!TextUtil.isEmpty(orderId)) {
                RequestUtils.bongloyOrderQueryById(orderId, new HttpCallBack<BongloyOrderBean>() {
                    @Override
                    public void success(BongloyOrderBean result, String msg) {
                        if (result.getStatus().equals("WA") || result.getStatus().equals("WC") || result.getStatus().equals("FINISH")) {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public boolean failure(int errorNo, String strMsg) {
                        // 错误
                        finish();
                        return super.failure(errorNo, strMsg);
                    }
                });
            } else {
                finish();
            }
        }
    }

    /**
     * The intent title, when non-empty, wins over the page title reported by the WebView.
     */
    @Override
    public void WebTitleSet(String title) {
        if (StringUtil.isEmpty(this.title)) {
            getTitleDelegate().setTitle(title);
        } else {
            getTitleDelegate().setTitle(this.title);
        }
    }


    /**
     * Host and scheme must both match, ignoring case.
     */
    private boolean isPaywayDeeplink(String host, String scheme) {
        return ABA_HOST.equalsIgnoreCase(host) && ABA_SCHEME.equalsIgnoreCase(scheme);
    }

    private void openDeeplink(String url, WebView view) {
        try {
            Log.e("OverrideUrlLoading2", url);
            // Opens the link in whatever app handles it. If none does, startActivity throws, and
            // the catch below clears isGoPay and shows a message.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            // When there is an order, the page is blanked and isGoPay is set once the bank app is
            // started, so that coming back triggers polling in onResume.
            if (!StringUtil.isEmpty(orderId)) {
                BaseApp.isQiantai = true;
                isGoPay = true;
                onDestroyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isGoPay = false;
            CommonDialogView.showMsg(getString(R.string.aba_empty));
        }
    }

    /**
     * Runs on the main thread. The close event finishes this screen, and the loading event sets
     * isSucc so back() closes immediately.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            case "event_payment_close": {
                finish();
                break;
            }
            case "event_payment_loading": {
                isSucc = true;
                break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is taken, so back() runs once per press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before polling, so each return to the screen starts at most one poll.
        if (isGoPay) {
            isGoPay = false;
            star();
        }
    }

    @Override
    protected void onPause() {
        // Removes any pending poll run while the screen is not in front.
        stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Drops a pending poll run so the static task does not fire after this screen is gone.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(orderPollTask);
        }
    }

    /**
     * Runs the first status query at once, with the same final-status handling as orderPollTask.
     * Any other status bumps num and schedules the task 2000 ms later. It relies on orderId and
     * context having been set in onCreate.
     */
    public static void star() {
        // 轮询获取支付状态
        RequestUtils.bongloyOrderQueryById(orderId, new HttpCallBack<BongloyOrderBean>() {
            @Override
            public void success(BongloyOrderBean result, String msg) {
                if (result.getStatus().equals("WA") || result.getStatus().equals("WC") || result.getStatus().equals("FINISH")) {
                    handler.removeCallbacks(orderPollTask);
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    context.finish();
                } else {
                    num++;
                    handler.postDelayed(orderPollTask, 2000);
                }
            }

            @Override
            public boolean failure(int errorNo, String strMsg) {
                // A failed first query schedules nothing, so no poll follows.
                return super.failure(errorNo, strMsg);
            }
        });
    }

    public static void stop() {
        // 停止轮询支付状态
        if (handler != null) {
            handler.removeCallbacks(orderPollTask);
        }
    }

    /**
     * Blanks the page, stops any load and turns JavaScript off. The WebView itself is not
     * destroyed, and errors are only logged.
     */
    public void onDestroyView() {
        try {
            if (webView != null) {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
            }
        } catch (Exception e) {
            Log.e(TAG, "onDestroyView: ", e);
        }
    }
}
