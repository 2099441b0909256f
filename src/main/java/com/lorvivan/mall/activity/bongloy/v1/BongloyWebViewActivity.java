/*
 * Hosts a payment page in a WebView and closes itself once the order service reports the order as
 * settled. onCreate reads the intent extras, configures the WebView, starts a background
 * reachability check, and loads either the static html string or openUrl. MyWebViewClient inspects
 * every navigation and resource URL. Depending on the URL it hands deep links to external apps,
 * switches backType to 1, or starts a 2-second poll of RequestUtils.bongloyOrderQueryById. Every
 * close path posts the "event_payment_close" EventBus event, which onUserEvent answers with
 * finish(). The static orderId, context, handler and queryRunnable are shared with the static
 * star() and stop(), so star() only works after onCreate has assigned them.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.delegate.WebAppInterface;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.http.UrlApi;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.CrashHandler;
import com.lorvivan.mall.utils.KessUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.ProgressWebView;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.xutils.view.annotation.ContentView;

/**
 * The layout comes from the xUtils ContentView annotation, since no setContentView call appears in
 * this class.
 */
@ContentView(R.layout.webviewui)
public class BongloyWebViewActivity extends BusinessBaseActivity implements ProgressWebView.MyWebViewListener{

    private ProgressWebView webview;

    private EditText et;

    /**
     * Nothing in this class assigns it, and it is static, so it outlives instances. When it is
     * non-empty it is loaded instead of openUrl and the reachability check is skipped.
     */
    public static String html;

    private String openUrl = "";

    private String title = "";

    /**
     * Static so that the static queryRunnable and star() can read it. Each onCreate overwrites it
     * with the "orderId" extra.
     */
    public static String orderId = "";

    private boolean notTitle = false;

    /**
     * Holds the most recently created instance. The static query code finishes it, and
     * MyWebViewClient resolves intents against its PackageManager.
     */
    @SuppressLint("StaticFieldLeak")
    private static Activity context;

    private String appName;

    private LinearLayout noweb;

    /**
     * Created at most once per instance, and only when there is a URL or html to show and the
     * network is available.
     */
    private Thread mThread;

    /**
     * Becomes true once an OK.html or NO.html URL is seen. From then on shouldOverrideUrlLoading
     * swallows every further navigation.
     */
    private boolean isClose = false;

    /**
     * Set when a cmcb: link is handed to another app. Only after that does a cmcb notify URL with
     * status=success set success.
     */
    private boolean isOpen = false;
    /**
     * The poll started from MyWebViewClient. stopInterval disposes it and sets it to null, so a
     * new poll always replaces the old one instead of running beside it.
     */
    Disposable disposable;
    /**
     * The poll started by checkOrderStatus. It has no tick limit and is disposed only in
     * onDestroy.
     */
    Disposable checkDisposable;

    private ImageView left_btn;
    /**控制是退出确认还是finish */
    private int backType = 1;
    /**控制bar退出*/
    private int isType = 0;

    /**
     * Compared only through "constant".equals(activityType), so a missing extra (null) simply
     * matches nothing.
     */
    private String activityType = "";

    /**
     * Retry counter for queryRunnable. It counts up from 1, and when it reaches 5 it is reset to 1
     * and the retries stop.
     */
    public static int num = 1;
    /**
     * Carries the delayed queryRunnable posts. removeCallbacks on it cancels any retry that is
     * still pending.
     */
    public static Handler handler = new Handler();
    private static final int WEB_FAILD = 0; //网页加载失败状态
    public static final String ABA_SCHEME = "uatpayment.sathapana.com.kh"; //aba payway 测试环境cs
    public static final String ABA_HOST = "spnb://uatdigibnk.sathapana.com.kh";
    /**
     * Set when the user is sent to an external app. onResume consumes it once and calls star() to
     * check the order.
     */
    private boolean isGoPay = false;
    /**
     * Set only when a cmcb success notify follows an opened cmcb link. While it stays true, each
     * finished page posts the close event.
     */
    private boolean success = false;
    /**
     * One retry step of the star() query chain. Starting from num 1, star() raises num to 2, and
     * each run here raises it again until num is 5; that run resets num to 1 and stops. That gives
     * five queries in total, about 8 seconds apart from first to last, unless a terminal status
     * arrives earlier.
     */
    private static Runnable queryRunnable = new Runnable(){
        @SuppressLint("CheckResult")
        @Override
        public void run() {
            RequestUtils.bongloyOrderQueryById(orderId, new HttpCallBack<BongloyOrderBean>() {
                @Override
                public void success(BongloyOrderBean bean, String msg) {
                    // This chain treats WA, WC and FINISH as terminal. The Rx polls further down
                    // also accept WS and WR.
                    if(bean.getStatus().equals("WA") ||bean.getStatus().equals("WC") || bean.getStatus().equals("FINISH"))
                    {
                        // Cancels any queued retry so nothing fires after the activity has been
                        // finished.
                        handler.removeCallbacks(queryRunnable);
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        // Finishes through the static context, since this runnable has no instance
                        // of its own.
                        context.finish();
                    }else {
                        if(num == 5)
                        {
                            num = 1;
                        }else {
                            num++;
                            handler.postDelayed(queryRunnable, 2000);
                        }
                    }
                }
                @Override
                public boolean failure(int errno, String errmsg) {
                    // A failed query ends the chain. num keeps its current value for the next
                    // star().
                    handler.removeCallbacks(queryRunnable);
                    return super.failure(errno, errmsg);
                }
            });

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first, so that the static query code always targets this instance.
        context = BongloyWebViewActivity.this;
        noweb = (LinearLayout) findViewById(R.id.noweb);
        left_btn = (ImageView) findViewById(R.id.left_btn);
        webview = (ProgressWebView) findViewById(R.id.webview);
        et=findViewById(R.id.et);
        // Page titles reach WebTitleSet through this listener.
        webview.setMyListener(this);

        // Missing string extras come back as null. In particular a null orderId is passed
        // unchanged into every order query below.
        try {
            openUrl = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            orderId = getIntent().getStringExtra("orderId");
            isType = getIntent().getIntExtra("isType", 0);
            activityType = getIntent().getStringExtra("activityType");
            notTitle = getIntent().getBooleanExtra("not_title", false);
            appName = getIntent().getStringExtra("app_name");
        } catch (NullPointerException e) {

        }
        // Must come before the getTitleDelegate calls that follow.
        enableTitleDelegate();
        WebSettings webSettings = webview.getSettings();

        // The payment pages need JavaScript and DOM storage. Network images are explicitly left
        // unblocked.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);

        if (!StringUtil.isEmpty(title)) {
            getTitleDelegate().setTitle(title);
        } else {
            getTitleDelegate().setTitle("");
        }

        // For isType 0 or 1 with backType 1, the button first asks the server for the order
        // status. WA, WC or FINISH closes the payment flow through the event; any other status or
        // a failed request just finishes this screen. With backType 0 it finishes at once, and for
        // other isType values a click does nothing. MyWebViewClient may later replace this
        // listener.
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isType == 0)
                {
                    if(backType==1)
                    {
                        RequestUtils.bongloyOrderQueryById(orderId, new HttpCallBack<BongloyOrderBean>() {
                            @Override
                            public void success(BongloyOrderBean bean, String msg) {
                                if(bean.getStatus().equals("WA") ||bean.getStatus().equals("WC") || bean.getStatus().equals("FINISH"))
                                {
                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                }else {
                                    finish();
                                }
                            }
                            @Override
                            public boolean failure(int errno, String errmsg) {
                                finish();
                                return super.failure(errno, errmsg);
                            }
                        });

                    }
                    else
                    {
                        finish();
                    }

                }
                else if(isType == 1)
                {
                    if(backType==1)
                    {
                        RequestUtils.bongloyOrderQueryById(orderId, new HttpCallBack<BongloyOrderBean>() {
                            @Override
                            public void success(BongloyOrderBean bean, String msg) {
                                if(bean.getStatus().equals("WA") ||bean.getStatus().equals("WC") || bean.getStatus().equals("FINISH"))
                                {
                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                }else {
                                    finish();
                                }
                            }
                            @Override
                            public boolean failure(int errno, String errmsg) {
                                finish();
                                return super.failure(errno, errmsg);
                            }
                        });
                    }
                    else
                    {
                        finish();
                    }
                }
            }
        });
        // An https page may not load http subresources.
        webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Payment pages from other domains can keep their cookies inside this WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        // Page JavaScript reaches WebAppInterface as the global object "mtn".
        webview.addJavascriptInterface(new WebAppInterface(this), "mtn");
        webview.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                if (url != null && url.startsWith("http://")) {
                    if (url.contains(".apk") || url.contains(".dex")
                            || url.contains(".jar") || url.contains(".so")) {
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else {
                }
            }
        });

        // With neither a usable URL nor html, the method returns here. The WebViewClient is never
        // set, nothing loads and no order polling starts.
        if (!CheckUtils.isAvailable(openUrl) && TextUtils.isEmpty(html)) {
            NoWebState(true);
            return;
        }else {
            // Without network the page is still loaded below; only the reachability thread is
            // skipped.
            if (!AppUtil.isNetworkAvailable()) {
                NoWebState(true);
            } else {
                // The HTTP status check runs off the main thread, because Android rejects network
                // I/O on the main thread.
                if (mThread == null) {
                    mThread = new Thread(runnable);
                    mThread.start();
                }
            }
        }
        // Set before loading, so redirects and resource requests of the first page already pass
        // through MyWebViewClient.
        webview.setWebViewClient(new MyWebViewClient());
        HashMap<String, String> extraHeaders = new HashMap<>();
        // A non-empty static html takes precedence over openUrl.
        if(TextUtils.isEmpty(html)){
            webview.loadUrl(openUrl,extraHeaders);
        }else {
            // With a null base URL, relative links in the html resolve against about:blank.
            webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }

        // These payment types are confirmed by polling the order, independently of which URLs the
        // page visits.
        if("TRUE_MONEY".equals(activityType) || "EMONEY_WEB".equals(activityType) || (!TextUtil.isEmpty(appName) && KessUtil.Companion.isPolling(appName)))
        {
            checkOrderStatus();
        }
    }

    /**
     * Both comparisons ignore case, and both must match for a true result.
     */
    private boolean isPaywayDeeplink(String host, String scheme) {
        return ABA_HOST.equalsIgnoreCase(host)
                && ABA_SCHEME.equalsIgnoreCase(scheme);
    }

    /**
     * isGoPay is set before startActivity so that returning to this screen triggers star() from
     * onResume.
     */
    private void openDeeplink(String url) {
        try {
            isGoPay = true;
            BaseApp.isQiantai = true;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If no app handles the link, startActivity throws. isGoPay is then cleared so that
            // onResume does not start a query.
            isGoPay = false;
        }
    }

    @Override
    public void WebTitleSet(String webTitle) {
        // The hidden EditText always mirrors any non-empty page title.
        if(!StringUtil.isEmpty(webTitle)){
            et.setText(""+webTitle);
        }
        // Titles that look like a URL or a host name (starting with http, mitest., mi. or h5.)
        // leave the title bar unchanged. For example "h5.shop" is ignored while "Checkout" is
        // shown. An empty title, or notTitle, falls back to the title extra or to "".
        if (!StringUtil.isEmpty(webTitle) && !notTitle) {
            if (webTitle.startsWith("http")
                    || webTitle.startsWith("mitest.")
                    || webTitle.startsWith("mi.")
                    || webTitle.startsWith("h5.")) {

            } else {
                getTitleDelegate().setTitle(webTitle);
            }
        } else {
            if (!TextUtils.isEmpty(title)) {
                getTitleDelegate().setTitle(title);
            } else {
                getTitleDelegate().setTitle("");
            }
        }
    }

    /**
     * 监听Back键按下事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press cancels a pending star() retry, not only the back key.
        if(handler != null)
        {
            handler.removeCallbacks(queryRunnable);
        }
        // With backType 0, back walks the WebView history when possible; otherwise default
        // handling closes the screen.
        if(backType==0){
            if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) { // 表示按返回键 时的操作
                if (webview.canGoBack()) {
                    webview.goBack(); // 后退
                }
                return true; // 已处理
            }
        }
        else if(backType == 1){
            // With backType 1 and no history left, back is consumed and the order is checked as
            // the title-bar button does. With history left, back falls through to super and leaves
            // the screen without walking the history.
            if (keyCode == KeyEvent.KEYCODE_BACK && !webview.canGoBack()) {
                RequestUtils.bongloyOrderQueryById(orderId, new HttpCallBack<BongloyOrderBean>() {
                    @Override
                    public void success(BongloyOrderBean bean, String msg) {
                        if(bean.getStatus().equals("WA") ||bean.getStatus().equals("WC") || bean.getStatus().equals("FINISH"))
                        {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        }else {
                            finish();
                        }
                    }
                    @Override
                    public boolean failure(int errno, String errmsg) {
                        finish();
                        return super.failure(errno, errmsg);
                    }
                });
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 检测网址是否有404 500 错误的情况
    private boolean validWebSiteCode(String url) {
        // Local file URLs count as reachable without opening a connection.
        if (url.startsWith("file:")) {
            return true;
        }
        String responseCode;
        try {
            URL u = new URL(url);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            // getResponseCode performs the request. A code such as 404 or 503 begins with "4" or
            // "5" and returns false.
            responseCode = String.valueOf(c.getResponseCode());
            if (responseCode.startsWith("4") || responseCode.startsWith("5")) {
                return false;
            }
        } catch (IOException e) {
            // Connection problems, and malformed URLs (MalformedURLException is an IOException),
            // also count as unreachable.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();

        // Consumed once, so only the first resume after leaving for an external app checks the
        // order.
        if (isGoPay) {
            isGoPay = false;
            star();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
        // stop() cancels only the queryRunnable chain. The Rx polls keep running while paused.
        stop();
    }

    @Override
    public void onDestroy() {
        // Destruction tears down the WebView, the retry chain and both Rx polls.
        if (webview !=null){
            webview.destroy();
        }
        if(handler != null)
        {
            handler.removeCallbacks(queryRunnable);
        }
        stopInterval();
        if (checkDisposable != null){
            checkDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Routes URLs by substring and scheme tests. The order of the checks matters, because an
     * earlier branch may return before a later one is tested.
     */
    class MyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            Uri uri = Uri.parse(s);
            Log.e("OverrideUrlLoading2",s+"   "+uri.getHost()+"  "+uri.getScheme());
            CrashHandler.getInstance().save2File("shouldOverrideUrlLoading"+s);
            // After an OK.html or NO.html result, every further navigation is blocked.
            if(isClose){
                return true;
            }
            // These short links are sent to the Play Store app. If no store app resolves, the web
            // store page opens instead; if that does not resolve either, nothing opens. The
            // navigation is always consumed.
            if (s.contains("https://bit.ly/PhillipMobile") || s.contains("https://phillipbank.page.link/MB")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=kh.com.phillipbank.smartsmsbanking"));
                    intent.setPackage("com.android.vending");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                        // isGoPay is set only when the store app actually opened, or in the catch
                        // below.
                        isGoPay = true;
                    } else {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=kh.com.phillipbank.smartsmsbanking"));
                        if (intent1.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent1);
                        }
                    }
                } catch (android.content.ActivityNotFoundException e) {
                    showToast("GoogleMarket Intent not found");
                    isGoPay = true;
                }
                return true;
            }
            // The iOS App Store link is rewritten to the same Play Store target, because it cannot
            // open on Android.
            if(s.contains("https://apps.apple.com/kh/app/phillipbank-mobilebanking/id1071337995"))
            {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=kh.com.phillipbank.smartsmsbanking"));
                    intent.setPackage("com.android.vending");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                        isGoPay = true;
                    } else {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=kh.com.phillipbank.smartsmsbanking"));
                        if (intent1.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent1);
                        }
                    }
                } catch (android.content.ActivityNotFoundException e) {
                    showToast("GoogleMarket Intent not found");
                    isGoPay = true;
                }
                return true;
            }

            // Crypto wallet URIs go to an external app. There is no return here, so execution
            // continues and the final return true consumes them.
            if(s.startsWith("ethereum:") || s.startsWith("bitcoin:")){
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(s));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }

            if(s.contains("spnb://")){
                openDeeplink(s);
            }
            if(s.contains("plb://"))
            {
                openDeeplink(s);
            }

            if (s.contains("khmi://")) {
                Adver adver = TextUtil.parseUrl(Uri.parse(s));
                if (!TextUtils.isEmpty(adver.getJumpType())){
                    if(!adver.getJumpType().equals("backLastView")){
                        NavigationHelper.getInstance().adverJump(adver);
                    }
                    finish();
                }
            }else if (s.contains("pay/mpay/return") || s.contains("OK.html")) {
                // The success dialog waits for confirmation before closing the payment flow.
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
            }else if(s.contains("NO.html")) {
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
            }else if(s.contains("cmcb:")) {
                // isOpen is recorded before the launch, so a later cmcb success notify counts even
                // if the launch failed.
                isOpen = true;

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(s));
                    startActivity(intent);
                } catch (Exception e) {

                }
            }

            // Both result pages lock further navigation through isClose and are never loaded.
            if(s.contains("OK.html") || s.contains("NO.html")){
                ProgressDialogHelper.get().dismiss();
                isClose = true;
                return true;
            }else if(s.contains("status=success") && s.contains("pay/cmcb/notify")){
                if(isOpen)
                {
                    success = true;
                }
                return false;
            }else if(s.contains("http") && s.contains(".pdf")){
                NavigationHelper.getInstance().startPDFPreViewActivity(s);
                return true;
            }else if (s.startsWith("http:") || s.startsWith("https:")) {
                return false;
            }

            if(s.contains("wing") && s.contains("success"))
            {
                // After a wing success link, the title-bar button closes the flow directly when
                // backType is 1, without asking the server.
                left_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(backType==1)
                        {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        }
                        else
                        {
                            finish();
                        }
                    }
                });
            }
            // 回退
            if (s.contains("https://h5.shop-portal.example/h5/home") || s.contains(UrlApi.getServerAddress().substring(0, UrlApi.getServerAddress().indexOf(":443")) + "/v1/pay/ok")
                    || ("kess".equals(activityType) && KessUtil.Companion.isCallBackUrl(s))) {
                backType = 1;
                stopInterval();
                // The poll queries at once and then every 2 seconds on an io thread. WS, WR, WA,
                // WC or FINISH closes the flow. Otherwise, from tick 5 on, the sixth query about
                // 10 seconds in, the poll stops and the screen finishes; failures are counted the
                // same way.
                disposable=  Observable.interval(0, 2, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long integer) throws Exception {
                                RequestUtils.bongloyOrderQueryById(orderId,  new HttpCallBack<OrderV2>(){
                                    @Override
                                    public void success(OrderV2 orderV2, String msg) {
                                        if(orderV2.getStatus().equals("WS") ||orderV2.getStatus().equals("WR")|| orderV2.getStatus().equals("WA") || orderV2.getStatus().equals("WC") || orderV2.getStatus().equals("FINISH")){
                                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                            stopInterval();
                                        }else{
                                            if(integer >= 5){
                                                stopInterval();
                                                finish();
                                            }
                                        }
                                    }

                                    @Override
                                    public boolean failure(int errno, String errmsg) {
                                        if(integer >= 5){
                                            stopInterval();
                                            finish();
                                        }
                                        return super.failure(errno, errmsg);
                                    }
                                });
                            }
                        });
            }
            // A pay/no URL finishes the screen right away, with no dialog.
            if (s.contains(UrlApi.getServerAddress().substring(0, UrlApi.getServerAddress().indexOf(":443")) + "/v1/pay/no")
               ) {
                finish();
            }
            if(s.contains("opay.icbc.com.cn/servlet/B2CRedirectServlet")){
                left_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On the redirect servlet, isType 0 closes the flow without a query when
                        // backType is 1, while isType 1 first checks the order status.
                        if(isType == 0)
                        {
                            if(backType==1)
                            {
                                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            }
                            else
                            {
                                finish();
                            }
                        }
                        else if(isType == 1)
                        {
                            if(backType==1)
                            {
                                RequestUtils.bongloyOrderQueryById(orderId, new HttpCallBack<BongloyOrderBean>() {
                                    @Override
                                    public void success(BongloyOrderBean bean, String msg) {
                                        if(bean.getStatus().equals("WA") ||bean.getStatus().equals("WC") || bean.getStatus().equals("FINISH"))
                                        {
                                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                        }else {
                                            finish();
                                        }
                                    }
                                    @Override
                                    public boolean failure(int errno, String errmsg) {
                                        finish();
                                        return super.failure(errno, errmsg);
                                    }
                                });
                            }
                            else
                            {
                                finish();
                            }
                        }
                    }
                });

            }else if(s.contains("opay.icbc.com.cn")){
                // Other URLs on the same host get a simpler button: close the flow when backType
                // is 1, finish otherwise.
                left_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(backType==1)
                        {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        }
                        else
                        {
                            finish();
                        }
                    }
                });
            }

            // Non-http URLs are always consumed, so the WebView never tries to load a custom
            // scheme itself.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // success is never cleared, so each later finished page posts the close event again.
            if(success)
            {
                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
            }
        }

        @SuppressLint("CheckResult")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            Uri uri = Uri.parse(s);
            Log.e("OverrideUrlLoading3",s+"   "+uri.getHost()+"  "+uri.getScheme());
            // 添加拦截，跳转之后的回调监听
            if (s.contains("cashierPayResultQuery") || (s.contains("pay/pipay/success") && s.contains("status"))) {
                // Result-query requests show the progress dialog for up to 20 seconds, through
                // onUserEvent.
                EventBus.getDefault().post(new AnyEventType("event_payment_loading"));
            }
            if(s.contains("shop-portal.example/success")){
                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
            }
            // From here on the branches form an else-if chain, so only the first matching branch
            // runs for a given URL.
            if(s.contains("wing") && s.contains("success"))
            {
                backType = 1;
            }else if(s.contains("payment.sathapana.com.kh")){
                backType = 1;
            }
            // 回退
            else if (s.contains("https://h5.shop-portal.example/h5/home") || s.contains(UrlApi.getServerAddress().substring(0, UrlApi.getServerAddress().indexOf(":443")) + "/v1/pay/ok")
                   || ("kess".equals(activityType) && KessUtil.Companion.isCallBackUrl(s))) {
                // Each matching request calls stopInterval before subscribing, so repeated matches
                // restart the poll and its 5-tick limit instead of stacking polls. Both isType
                // branches start the same poll; other isType values only set backType.
                backType = 1;
                //添加轮询
                if(isType == 0)
                {
                    if(backType==1)
                    {
                        stopInterval();
                        disposable=  Observable.interval(0, 2, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long integer) throws Exception {
                                        RequestUtils.bongloyOrderQueryById(orderId, new HttpCallBack<OrderV2>(){
                                            @Override
                                            public void success(OrderV2 orderV2, String msg) {
                                                if(orderV2.getStatus().equals("WS") ||orderV2.getStatus().equals("WR")|| orderV2.getStatus().equals("WA") ||orderV2.getStatus().equals("WC")  || orderV2.getStatus().equals("FINISH")){
                                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                                    stopInterval();
                                                }else{
                                                    if(integer >= 5){
                                                        stopInterval();
                                                        finish();
                                                    }
                                                }
                                            }

                                            @Override
                                            public boolean failure(int errno, String errmsg) {
                                                if(integer >= 5){
                                                    stopInterval();
                                                    finish();
                                                }
                                                return super.failure(errno, errmsg);
                                            }
                                        });
                                    }
                                });
                    }
                    else
                    {
                        finish();
                    }

                }
                else if(isType == 1)
                {
                    if(backType==1)
                    {
                        stopInterval();
                        disposable=  Observable.interval(0, 2, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long integer) throws Exception {
                                        RequestUtils.bongloyOrderQueryById(orderId,  new HttpCallBack<OrderV2>(){
                                            @Override
                                            public void success(OrderV2 orderV2, String msg) {
                                                if(orderV2.getStatus().equals("WS") || orderV2.getStatus().equals("WR") || orderV2.getStatus().equals("WA") || orderV2.getStatus().equals("WC") || orderV2.getStatus().equals("FINISH")){
                                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                                    stopInterval();
                                                }else{
                                                    if(integer >= 5){
                                                        stopInterval();
                                                        finish();
                                                    }
                                                }
                                            }

                                            @Override
                                            public boolean failure(int errno, String errmsg) {
                                                if(integer >= 5){
                                                    stopInterval();
                                                    finish();
                                                }
                                                return super.failure(errno, errmsg);
                                            }
                                        });
                                    }
                                });
                    }
                    else
                    {
                        finish();
                    }
                }
            }
            else if (s.contains(UrlApi.getServerAddress().substring(0, UrlApi.getServerAddress().indexOf(":443")) + "/v1/pay/no")){
                finish();
            }
            else if(s.contains("opay.icbc.com.cn/servlet/B2CRedirectServlet")){
                // These hosts and paths mark the payment as reached, so that back and the
                // title-bar button check the order instead of leaving.
                backType = 1;
            }else if(s.contains("opay.icbc.com.cn")){
                backType = 1;
            }else if(s.contains("pay/phillip/success")){
                backType = 1;
            }else if(s.contains("pay/mpgs/notify")){
                backType = 1;
                // An mpgs notify also starts a star() query chain at once, without waiting for a
                // resume.
                star();
            }
            // Returning null lets the WebView fetch the resource normally.
            return null ;
        }
    }


    private void NoWebState(Boolean bl) {
    }

    /**
     * Runs on mThread. When no html is set and the URL is unreachable, it reports the failure to
     * mHandler so it is handled on the main thread.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(html) && !validWebSiteCode(openUrl)) {
                mHandler.obtainMessage(WEB_FAILD).sendToTarget();
            }
        }
    };
    /**
     * Created during field initialisation of the activity, so it is bound to the main looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WEB_FAILD) {
                NoWebState(true);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            // All close paths end here, which keeps the finish on the main thread even when the
            // event is posted from an io or WebView thread.
            case "event_payment_close":
                finish();
                break;
            case "event_payment_loading":
                ProgressDialogHelper.get().show();
                // The dialog is dismissed after 20000 ms even if no result ever arrives. Every
                // loading event schedules its own dismissal.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ProgressDialogHelper.get().dismiss();
                    }
                }, 20000);
                break;
            default:
                break;
        }
    }


    /**
     * Performs one query. WA, WC or FINISH closes the flow; anything else raises num and hands
     * over to queryRunnable 2 seconds later, which holds the stop-at-5 rule. A failed query
     * cancels any pending retry.
     */
    public static void star(){
        Log.e("OverrideUrlLoading","star()");
            RequestUtils.bongloyOrderQueryById(orderId, new HttpCallBack<BongloyOrderBean>() {
                @Override
                public void success(BongloyOrderBean bean, String msg) {
                    if(bean.getStatus().equals("WA") ||bean.getStatus().equals("WC") || bean.getStatus().equals("FINISH"))
                    {
                        handler.removeCallbacks(queryRunnable);
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        // context must already hold an instance; it is set in onCreate.
                        context.finish();
                    }
                    else
                    {
                        num++;
                        handler.postDelayed(queryRunnable, 2000);
                    }
                }
                @Override
                public boolean failure(int errno, String errmsg) {
                    handler.removeCallbacks(queryRunnable);
                    return super.failure(errno, errmsg);
                }
            });


    }

    /**
     * Polls every 2 seconds with no tick limit until onDestroy disposes checkDisposable. A
     * terminal status (WS, WR, WA, WC or FINISH) posts the close event, and each further tick
     * repeats it until the poll is disposed.
     */
    private void checkOrderStatus(){
        checkDisposable=  Observable.interval(0, 2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {
                        RequestUtils.bongloyOrderQueryById(false, orderId,  new HttpCallBack<OrderV2>(){
                            @Override
                            public void success(OrderV2 orderV2, String msg) {
                                if(orderV2.getStatus().equals("WS") ||orderV2.getStatus().equals("WR")|| orderV2.getStatus().equals("WA") || orderV2.getStatus().equals("WC") || orderV2.getStatus().equals("FINISH")){
                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                }
                            }

                            @Override
                            public boolean failure(int errno, String errmsg) {
                                return super.failure(errno, errmsg);
                            }
                        });
                    }
                });
    }

    /**
     * Static, so it can be called without an instance. It cancels only the queued queryRunnable
     * retry.
     */
    public static void stop(){
        if(handler != null)
        {
            handler.removeCallbacks(queryRunnable);
        }
    }

    /**
     * Nulling the field lets the next stopInterval call skip disposal and marks that no poll is
     * active.
     */
    private void stopInterval(){
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }
    }
}
