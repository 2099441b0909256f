package com.lorvivan.mall.activity.loan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.delegate.WebAppInterface;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.ProgressWebView;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.smile.lorn.net.HttpRequest;
import com.smile.lorn.ui.home.bean.LoanDetailBean;
import com.smile.lorn.util.RxJavaBodyUtils;
import com.smile.lorn.util.SignUtils;
import com.smile.lorn.util.StringUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;

/**
 * The layout is bound through the xUtils ContentView annotation, and onCreate looks up views
 * straight after super.onCreate, so it expects the layout to be in place by then.
 */
@ContentView(R.layout.webviewui)
public class LoanWebViewActivity extends BusinessBaseActivity implements ProgressWebView.MyWebViewListener {
    /**
     * The message code sent from the probe thread to mHandler, which then calls NoWebState(true)
     * on the main thread.
     */
    private static final int WEB_FAILD = 0;
    private ProgressWebView webview;
    private LinearLayout noweb;
    /**
     * The thread that runs the reachability probe once; it is created only while this field is
     * null.
     */
    private Thread mThread;
    private ImageView left_btn;
    private ImageButton moremenu;
    private String openUrl = "";
    private String title = "";
    private EditText et;
    /**
     * Becomes true once an OK.html or NO.html URL is seen. From then on shouldOverrideUrlLoading
     * returns true for every URL, so the WebView loads nothing further.
     */
    private boolean isClose = false;
    /**
     * Set when a cmcb: link is handed to another app. The notify URL with status=success marks
     * success only if this is true.
     */
    private boolean isOpen = false;
    /**
     * 0 means the back key steps through web history. 1 means back checks the order through
     * getOrderDetail. Several payment URLs set it to 1, and no code here sets it back to 0.
     */
    private int backType = 0;
    /**
     * Comes from the "isType" extra. Values 0 and 1 choose how the back icon reacts; any other
     * value makes those listeners do nothing.
     */
    private int isType = 0;
    /**
     * When true, an intent: link that some activity can handle is launched and this activity
     * finishes at once.
     */
    private boolean isPayType = false;
    /**
     * Static, so it keeps its value from one instance to the next. When non-empty it is shown with
     * loadData instead of loading openUrl, and the reachability probe is skipped.
     */
    public static String html;
    /**
     * The most recently created instance. The static star and pollOrderRunnable call finish on it
     * because they have no instance of their own.
     */
    private static Activity context;
    public static String orderId = "";
    /**
     * Holds the requested period numbers as strings. Each entry goes through Integer.parseInt, so
     * a non-numeric entry throws inside the response callbacks.
     */
    public static ArrayList<String> periodNoList = new ArrayList<>();
    /**
     * Counts poll attempts. Starting from 1, a pending result in star sets it to 2. The runnable
     * then raises it to 3, 4 and 5, and on its fourth run it sees 5, resets it to 1 and stops.
     * That makes five requests in all, about 8 seconds apart in total.
     */
    public static int num = 1;
    /**
     * Carries pollOrderRunnable with 2-second delays; stop, onKeyDown and onDestroy remove pending
     * posts from this same instance.
     */
    public static Handler handler = new Handler();
    /**
     * Repeats the order check after star finds a period still pending. It reschedules itself until
     * num reaches 5 or nothing is pending.
     */
    private static Runnable pollOrderRunnable = new Runnable() {
        @Override
        public void run() {
            // The dialog is shown for every poll and dismissed in both the success and the failure
            // callback.
            ProgressDialogHelper.get().show();
            HashMap<String, Object> bodyJson = RxJavaBodyUtils.getHashMap();
            String nonce = StringUtil.getRandomString(8);
            HashMap<String, Object> orderIdBean = new HashMap<>();
            orderIdBean.put("orderId", orderId);
            bodyJson.put("data", orderIdBean);
            // The signature covers only the inner map holding orderId, keyed with the fresh
            // 8-character nonce; that same nonce is also sent in the body.
            bodyJson.put("sign", SignUtils.sign(orderIdBean, "SIGN_SECRET_PLACEHOLDER", nonce));
            bodyJson.put("nonce", nonce);
            // XApi's transformer and scheduler are applied before subscribing; the ApiSubscriber
            // callbacks then handle the response.
            HttpRequest.getApiService()
                    .getOrderDetail(RxJavaBodyUtils.getRequestBody(bodyJson))
                    .compose(XApi.<LoanDetailBean>getApiTransformer())
                    .compose(XApi.<LoanDetailBean>getScheduler())
                    .subscribe(new ApiSubscriber<LoanDetailBean>() {
                        @Override
                        public void onNextSuccess(LoanDetailBean orderDetailBeans) {
                            ProgressDialogHelper.get().dismiss();
                            // Only result code 200 is examined. Any other code just dismisses the
                            // dialog and schedules nothing, so polling stops.
                            if (orderDetailBeans.getResultCode() == 200) {
                                //状态不是待付款的 就跳转 到订单列表
                                for (int i = 0; i < periodNoList.size(); i++) {
                                    for (int j = 0; j < orderDetailBeans.getData().getRepayPlanList().size(); j++) {
                                        // A plan entry counts as pending when its period number
                                        // equals a requested one and its bill status is neither 40
                                        // nor 50. The first match ends the scan. For example,
                                        // requested "2" with plan period 2 at status 10 is
                                        // pending; at status 40 it is not.
                                        if (orderDetailBeans.getData().getRepayPlanList().get(j).getPeriodNo() == Integer.parseInt(periodNoList.get(i)) && (orderDetailBeans.getData().getRepayPlanList().get(j).getBillStatus() != 40 && orderDetailBeans.getData().getRepayPlanList().get(j).getBillStatus() != 50)) {
                                            if (num == 5) {
                                                num = 1;
                                            } else {
                                                num++;
                                                handler.postDelayed(pollOrderRunnable, 2000);
                                            }
                                            return;
                                        }
                                    }
                                }
                                // No requested period is pending, so any queued poll is cancelled,
                                // the close event is posted and the current instance finishes.
                                handler.removeCallbacks(pollOrderRunnable);
                                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                context.finish();
                            }
                        }

                        @Override
                        protected void onFail(NetError error) {
                            ProgressDialogHelper.get().dismiss();
                            // After a failed request the polling stops; there is no retry.
                            handler.removeCallbacks(pollOrderRunnable);
                        }
                    });
        }
    };
    private boolean isGoPay = false;
    private boolean success = false; // 标识，  是否支付成功
    /**
     * Compared case-insensitively, together with ABA_SCHEME, in isPaywayDeeplink.
     */
    public static final String ABA_HOST = "spnb://uatdigibnk.sathapana.com.kh";
    public static final String ABA_SCHEME = "uatpayment.sathapana.com.kh";
    /**
     * Runs on mThread because HttpURLConnection blocks. It probes only when no static html is set,
     * and it sends the failure to mHandler because the view work has to happen on the main thread.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(html)) {
                if (!validWebSiteCode(openUrl)) {
                    mHandler.obtainMessage(WEB_FAILD).sendToTarget();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored first so the static pollers can finish this instance later.
        context = this;
        noweb = (LinearLayout) findViewById(R.id.noweb);
        left_btn = (ImageView) findViewById(R.id.left_btn);
        webview = (ProgressWebView) findViewById(R.id.webview);
        et = (EditText) findViewById(R.id.et);
        webview.setMyListener(this);
        // Missing extras come back as null, or as the given default, rather than throwing.
        try {
            openUrl = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            isPayType = getIntent().getBooleanExtra("isPayType", false);
            orderId = getIntent().getStringExtra("orderId");
            periodNoList = getIntent().getStringArrayListExtra("periodNoList");
            isType = getIntent().getIntExtra("isType", 0);
        } catch (NullPointerException e) {
        }

        // Has to run before any getTitleDelegate call below.
        enableTitleDelegate();
        WebSettings webSettings = webview.getSettings();
        // JavaScript and DOM storage are enabled for the hosted pages and for the "mtn" bridge
        // added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // An empty title is set when no title extra exists, so WebTitleSet can fill it from the
        // page later.
        if (!com.lorvivan.mall.utils.StringUtil.isEmpty(title)) {
            getTitleDelegate().setTitle(title);
        } else {
            getTitleDelegate().setTitle("");
        }
        // The first back-icon handler: for isType 0 or 1, backType 1 checks the order and any
        // other backType finishes. shouldOverrideUrlLoading may replace this listener later.
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isType == 0) {
                    if (backType == 1) {
                        getOrderDetail();
                    } else {
                        finish();
                    }
                } else if (isType == 1) {
                    if (backType == 1) {
                        getOrderDetail();
                    } else {
                        finish();
                    }
                }


            }
        });
        // Blocks http subresources on https pages.
        webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        CookieManager cookieManager = CookieManager.getInstance();
        // Accepts third-party cookies for this WebView only.
        cookieManager.setAcceptThirdPartyCookies(webview, true);
        // Gives page JavaScript a WebAppInterface bound to this activity under the global name
        // mtn.
        webview.addJavascriptInterface(new WebAppInterface(this), "mtn");
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                if (url != null && url.startsWith("http://")) {
                    if (!(url.contains(".apk") | url.contains(".dex") | url.contains(".jar") | url.contains(".so")))
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));
                    return;
                }
            }
        });

        // The page loads when openUrl passes CheckUtils.isAvailable or when static html exists;
        // otherwise NoWebState(true) is called.
        if (CheckUtils.isAvailable(openUrl) || !TextUtils.isEmpty(html)) {
            if (!AppUtil.isNetworkAvailable()) {
                NoWebState(true);
            } else {
                // The probe starts only when the network is up and only once per instance.
                if (mThread == null) {
                    mThread = new Thread(runnable);
                    mThread.start();
                }
            }
            // The client is set before loading so that the first navigation already goes through
            // MyWebViewClient.
            webview.setWebViewClient(new MyWebViewClient());
            HashMap<String, String> extraHeaders = new HashMap<>();
            if (TextUtils.isEmpty(html)) {
                webview.loadUrl(openUrl, extraHeaders);
            } else {
                // Static HTML goes in as text/html with utf-8 encoding and has no base URL.
                webview.loadData(html, "text/html", "utf-8");
            }
        } else {
            NoWebState(true);
        }
    }

    /**
     * Routes top-level navigations and watches resource requests. Both methods update the shared
     * flags: isClose, isOpen, success, isGoPay and backType.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            Log.e("OverrideUrlLoading2", url + "   " + uri.getHost() + "  " + uri.getScheme());
            // Once isClose is set, the final else returns true for every URL, so nothing else
            // loads.
            if (!LoanWebViewActivity.this.isClose) {

                // intent: links are tried in this order: launch and finish when isPayType is set,
                // then the browser_fallback_url extra, then the parsed intent, then a store page
                // for its package. If none of these works, or parsing fails, the URL goes on to
                // the checks below.
                if (url.startsWith("intent:")) {
                    final PackageManager manager = context.getPackageManager();
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // The BROWSABLE category plus cleared component and selector mean the
                        // parsed intent can only reach activities that accept browsable links, not
                        // a named component.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (isPayType && intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                            finish();
                            return true;

                        }
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            view.loadUrl(fallbackUrl);
                            return true;
                        }
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                            return true;
                        }
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("market://details?id=" + intent.getPackage()));
                        if (marketIntent.resolveActivity(manager) != null) {
                            context.startActivity(marketIntent);
                            return true;
                        }
                    } catch (URISyntaxException e) {

                    }
                }
                // URLs other than the three listed links go through the chains below; those three
                // go to the store branch at the end.
                if ((!url.contains("https://bit.ly/PhillipMobile")) && (!url.contains("https://phillipbank.page.link/MB")) && (!url.contains("https://apps.apple.com/kh/app/phillipbank-mobilebanking/id1071337995"))) {
                    if (url.contains("spnb://")) {
                        openDeeplink(url);
                    }
                    if (url.contains("plb://")) {
                        openDeeplink(url);
                    }
                    // Any non-empty jump type finishes this activity. Every type except
                    // backLastView is handed to NavigationHelper first. With an empty jump type
                    // nothing happens here.
                    if (url.contains("khmi://")) {
                        Adver adver = TextUtil.parseUrl(Uri.parse(url));
                        if (!TextUtils.isEmpty(adver.getJumpType())) {
                            if (!adver.getJumpType().equals("backLastView")) {
                                NavigationHelper.getInstance().adverJump(adver);

                            }
                            finish();

                        }

                    } else if (url.contains("pay/mpay/return") || url.contains("OK.html")) {
                        // Success page: a dialog is shown, and confirming it posts the close
                        // event, which finishes the activity through onUserEvent.
                        ProgressDialogHelper.get().dismiss();
                        CommonDialogView.showMsg(getString(R.string.common_charge_success), new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            }

                            @Override
                            public void doCancel() {

                            }
                        });

                    } else if (url.contains("NO.html")) {
                        // Failure page: confirming the dialog finishes the activity.
                        ProgressDialogHelper.get().dismiss();
                        CommonDialogView.showMsg(getString(R.string.common_charge_fail), new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                finish();
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
                    } else if (url.contains("cmcb:")) {
                        // cmcb: links are opened in a new task, and isOpen records this so a later
                        // success notify URL can count.
                        isOpen = true;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                    // This second chain runs on its own, after the first. An OK.html URL therefore
                    // shows its dialog above and also lands here, which sets isClose and keeps the
                    // page from loading.
                    if (url.contains("OK.html") || url.contains("NO.html")) {

                        ProgressDialogHelper.get().dismiss();
                        isClose = true;
                        return true;
                    } else if (url.contains("status=success") && url.contains("pay/cmcb/notify")) {

                        // Returning false lets the WebView load the notify page; onPageFinished
                        // then posts the close event if success was set.
                        if (isOpen) {
                            success = true;
                        }
                        return false;
                    } else if (url.startsWith("http:") || url.startsWith("https:")) {

                        // Plain http and https pages load inside the WebView.
                        return false;

                    } else {
                        // Every URL reaching this else, meaning one that does not start with http:
                        // or https:, returns true. The checks here only swap the back-icon
                        // listener.
                        if (url.contains("wing") && url.contains("success")) {
                            // Replacement listener: backType 1 posts the close event, and any
                            // other value finishes.
                            left_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if (backType == 1) {
                                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                    } else {
                                        finish();
                                    }
                                }
                            });
                        }
                        if (url.contains("https://h5.storefront.example/h5/home")) {
                            // backType is set to 1 before the listener is installed, and nothing
                            // resets it, so clicks post the close event.
                            backType = 1;
                            left_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if (backType == 1) {
                                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                    } else {
                                        finish();
                                    }

                                }
                            });
                        }

                        // The servlet path is tested before the bare host because the host test
                        // would also match it. Here isType 0 posts the close event, while isType 1
                        // checks the order.
                        if (url.contains("opay.icbc.com.cn/servlet/B2CRedirectServlet")) {

                            left_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if (isType == 0) {
                                        if (backType == 1) {
                                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                        } else {
                                            finish();
                                        }
                                    } else if (isType == 1) {
                                        if (backType == 1) {
                                            getOrderDetail();
                                        } else {
                                            finish();
                                        }
                                    }
                                }
                            });
                        } else if (url.contains("opay.icbc.com.cn")) {
                            left_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if (backType == 1) {
                                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                    } else {
                                        finish();
                                    }
                                }
                            });
                        }
                        return true;
                    }
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=kh.com.phillipbank.smartsmsbanking"));
                        intent.setPackage("com.android.vending");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        if (intent.resolveActivity(context.getPackageManager()) != null) {//判断本地是否有安装应用市场app
                            context.startActivity(intent);
                            // Makes onResume run star when the user comes back.
                            isGoPay = true;
                        } else {
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=kh.com.phillipbank.smartsmsbanking"));
                            if (intent1.resolveActivity(context.getPackageManager()) != null) {//判断本地是否有安装应用市场app
                                context.startActivity(intent1);
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                        showToast("GoogleMarket Intent not found");
                        isGoPay = true;
                    }

                    return true;
                }
            } else {
                // Swallows all navigation after OK.html or NO.html.
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // success is true only after a cmcb: launch followed by the success notify URL; the
            // close event then finishes the activity.
            if (success) {
                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Uri uri = Uri.parse(url);
            Log.e("OverrideUrlLoading3", url + "   " + uri.getHost() + "  " + uri.getScheme());
            // The loading event shows the progress dialog for up to 20 seconds; see onUserEvent.
            if (url.contains("cashierPayResultQuery") || (url.contains("pay/pipay/success") && url.contains("status"))) {

                EventBus.getDefault().post(new AnyEventType("event_payment_loading"));
            }
            if (url.contains("storefront.example/success")) {
                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
            }

            // Only the first matching branch runs. Each one sets backType to 1 so that back checks
            // the order.
            if (url.contains("wing") && url.contains("success")) {
                backType = 1;
            } else if (url.contains("payment.sathapana.com.kh")) {
                backType = 1;
            } else if (url.contains("https://h5.storefront.example/h5/home")) {
                backType = 1;
                // backType was just set to 1, so isType 0 or 1 calls getOrderDetail on the UI
                // thread; other isType values do nothing. Because this runs on each matching
                // resource request, one page can start several checks.
                if (isType == 0) {
                    if (backType == 1) {
                        runOnUiThread(() -> getOrderDetail());
                    } else {
                        runOnUiThread(() -> finish());
                    }
                } else if (isType == 1) {
                    if (backType == 1) {
                        runOnUiThread(() -> getOrderDetail());
                    } else {
                        runOnUiThread(() -> finish());
                    }
                }
            } else if (url.contains("opay.icbc.com.cn/servlet/B2CRedirectServlet")) {

                backType = 1;
            } else if (url.contains("opay.icbc.com.cn")) {

                backType = 1;
            } else if (url.contains("pay/phillip/success")) {

                backType = 1;
            } else if (url.contains("pay/mpgs/notify")) {
                // The notify URL starts the one-shot check, which can lead into the 2-second
                // polling.
                backType = 1;
                //轮询订单列表
                runOnUiThread(() -> star());
            }
            return null;
        }
    }

    /**
     * 打开 deeplink
     */
    private void openDeeplink(String url) {
        // isGoPay is set before launching so that onResume starts star when the user returns. If
        // the launch throws, for example when no app handles the link, it is cleared again and no
        // check runs.
        try {
            isGoPay = true;
            BaseApp.isQiantai = true;
            Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW);
            deeplinkIntent.setData(Uri.parse(url));
            deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(deeplinkIntent);
        } catch (
                Exception e) {
            e.printStackTrace();
            isGoPay = false;
        }
    }


    /**
     * Returns true only when the host and scheme both match the constants, ignoring case.
     */
    private boolean isPaywayDeeplink(String host, String scheme) {

        // Return whether this URL is designated as PayWay payment gateway
        return host.equalsIgnoreCase(ABA_HOST) && scheme.equalsIgnoreCase(ABA_SCHEME);
    }

    /**
     * A non-empty page title is copied into et. The title bar shows the page title only when no
     * title extra was given; otherwise each call blanks it.
     */
    @Override
    public void WebTitleSet(String webTitle) {
        if (!com.lorvivan.mall.utils.StringUtil.isEmpty(webTitle)) {
            et.setText(webTitle + "");
        }
        if (com.lorvivan.mall.utils.StringUtil.isEmpty(title)) {
            getTitleDelegate().setTitle(webTitle);
        } else {
            getTitleDelegate().setTitle("");
        }
    }

    /**
     * Any key first cancels a queued poll. With backType 0, back walks web history while there is
     * any. With backType 1, back on the first page checks the order. Every other case goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (handler != null) {
            handler.removeCallbacks(pollOrderRunnable);
        }
        if (backType == 0) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
                if (webview.canGoBack()) {
                    webview.goBack(); // goBack()表示返回WebView的上一页面
                }
                return true;
            }
        } else if (backType == 1) {
            if (keyCode == KeyEvent.KEYCODE_BACK && !webview.canGoBack()) {
                getOrderDetail();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 验证WebSiteCode是否响应
     */
    private boolean validWebSiteCode(String WebSiteUrl) {
        if (WebSiteUrl.startsWith("file:")) {
            return true;
        } else {
            try {
                URL url = new URL(WebSiteUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                String state = String.valueOf(conn.getResponseCode());
                boolean notClientError = !state.startsWith("4");
                boolean notServerError = !state.startsWith("5");
                return notClientError && notServerError;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Receives the probe result on the thread that created the activity and ignores any message
     * code other than WEB_FAILD.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WEB_FAILD:
                    NoWebState(true);
                    break;
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
        // The flag is cleared before star so that later resumes do not check again unless a launch
        // sets it once more.
        if (isGoPay) {
            isGoPay = false;
            star();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
        // Pending polls are cancelled while the activity is in the background; only onResume with
        // isGoPay starts a new check.
        stop();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and queued polls are removed, so the static runnable does not
        // fire for this closed instance.
        if (webview != null) webview.destroy();
        if (handler != null) {
            handler.removeCallbacks(pollOrderRunnable);
        }
        super.onDestroy();
    }

    private void NoWebState(Boolean isOverLoading) {
    }

    /**
     * Runs on the main thread. Event types other than these two, including event_loan_back, are
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType) {
        switch (anyEventType.getEventType()) {
            case "event_payment_loading":
                ProgressDialogHelper.get().show();
                // A separate Handler dismisses the dialog after 20000 ms, whether or not the
                // payment result has arrived.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        ProgressDialogHelper.get().dismiss();
                    }

                }, 20000);
                break;
            case "event_payment_close":
                finish();

                break;

            default:
                break;
        }
    }


    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        if (TextUtil.isEmpty(orderId)) {
            EventBus.getDefault().post(new AnyEventType("event_loan_back"));
            finish();
        } else {
            ProgressDialogHelper.get().show();
            HashMap<String, Object> bodyJson = RxJavaBodyUtils.getHashMap();
            String nonce = StringUtil.getRandomString(8);
            HashMap<String, Object> orderIdBean = new HashMap<>();
            orderIdBean.put("orderId", orderId);
            bodyJson.put("data", orderIdBean);
            bodyJson.put("sign", SignUtils.sign(orderIdBean, "SIGN_SECRET_PLACEHOLDER", nonce));
            bodyJson.put("nonce", nonce);
            HttpRequest.getApiService()
                    .getOrderDetail(RxJavaBodyUtils.getRequestBody(bodyJson))
                    .compose(XApi.<LoanDetailBean>getApiTransformer())
                    .compose(XApi.<LoanDetailBean>getScheduler())
                    .subscribe(new ApiSubscriber<LoanDetailBean>() {
                        @Override
                        public void onNextSuccess(LoanDetailBean orderDetailBeans) {
                            ProgressDialogHelper.get().dismiss();
                            if (orderDetailBeans.getResultCode() == 200) {
                                //状态不是待付款的 就跳转 到订单列表
                                for (int i = 0; i < periodNoList.size(); i++) {
                                    for (int j = 0; j < orderDetailBeans.getData().getRepayPlanList().size(); j++) {
                                        // The pending test is the same as in the pollers: matching
                                        // period number and bill status neither 40 nor 50.
                                        if (orderDetailBeans.getData().getRepayPlanList().get(j).getPeriodNo() == Integer.parseInt(periodNoList.get(i)) && (orderDetailBeans.getData().getRepayPlanList().get(j).getBillStatus() != 40 && orderDetailBeans.getData().getRepayPlanList().get(j).getBillStatus() != 50)) {
                                            EventBus.getDefault().post(new AnyEventType("event_loan_back"));
                                            finish();
                                            return;
                                        }
                                    }
                                }
                                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            } else {
                                EventBus.getDefault().post(new AnyEventType("event_loan_back"));
                                finish();
                            }
                        }

                        @Override
                        protected void onFail(NetError error) {
                            ProgressDialogHelper.get().dismiss();
                            EventBus.getDefault().post(new AnyEventType("event_loan_back"));
                            finish();
                        }
                    });
        }


    }

    /**
     * Static one-shot order check. If a requested period is still pending, it raises num and
     * queues pollOrderRunnable after 2 seconds. If none is pending, it posts the close event and
     * finishes context. A non-200 code only dismisses the dialog, and a failure also cancels
     * queued polls.
     */
    public static void star() {
        ProgressDialogHelper.get().show();
        HashMap<String, Object> bodyJson = RxJavaBodyUtils.getHashMap();
        String nonce = StringUtil.getRandomString(8);
        HashMap<String, Object> orderIdBean = new HashMap<>();
        orderIdBean.put("orderId", orderId);
        bodyJson.put("data", orderIdBean);
        bodyJson.put("sign", SignUtils.sign(orderIdBean, "SIGN_SECRET_PLACEHOLDER", nonce));
        bodyJson.put("nonce", nonce);
        HttpRequest.getApiService()
                .getOrderDetail(RxJavaBodyUtils.getRequestBody(bodyJson))
                .compose(XApi.<LoanDetailBean>getApiTransformer())
                .compose(XApi.<LoanDetailBean>getScheduler())
                .subscribe(new ApiSubscriber<LoanDetailBean>() {
                    @Override
                    public void onNextSuccess(LoanDetailBean orderDetailBeans) {
                        ProgressDialogHelper.get().dismiss();
                        if (orderDetailBeans.getResultCode() == 200) {
                            //状态不是待付款的 就跳转 到订单列表
                            for (int i = 0; i < periodNoList.size(); i++) {
                                for (int j = 0; j < orderDetailBeans.getData().getRepayPlanList().size(); j++) {
                                    if (orderDetailBeans.getData().getRepayPlanList().get(j).getPeriodNo() == Integer.parseInt(periodNoList.get(i)) && (orderDetailBeans.getData().getRepayPlanList().get(j).getBillStatus() != 40 && orderDetailBeans.getData().getRepayPlanList().get(j).getBillStatus() != 50)) {
                                        num++;
                                        handler.postDelayed(pollOrderRunnable, 2000);
                                        return;
                                    }
                                }
                            }
                            handler.removeCallbacks(pollOrderRunnable);
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            context.finish();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        handler.removeCallbacks(pollOrderRunnable);
                        ProgressDialogHelper.get().dismiss();
                    }
                });
    }

    /**
     * Removes only queued runs of pollOrderRunnable; a request already sent still completes and
     * can finish context.
     */
    public static void stop() {
        if (handler != null) {
            handler.removeCallbacks(pollOrderRunnable);
        }
    }
}
