/*
 * Shows a payment page, passed in as HTML, in a WebView and decides when the activity should
 * close, based on the URLs the page navigates to and on order-detail queries. Every navigation
 * goes through the WebViewClient. It hands the payment deep link to an external app, finishes on
 * failure or error URLs, posts event_payment_close on success URLs, and otherwise loads the URL
 * itself. When the user returns after the deep link, onResume calls star. star queries the order
 * and, while any selected period's bill status is neither 40 nor 50, reposts pollOrderRunnable
 * every 2000 ms. The order id, period list, counter, handler and activity reference are static, so
 * star, stop and the runnable share them with the instance.
 */
package com.lorvivan.mall.activity.loan;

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

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.webviewui)
public class LoanABAPayActivity extends BusinessBaseActivity implements ProgressWebView.MyWebViewListener {

    private ProgressWebView webView;
    /**
     * html is the markup loaded once in onCreate; a non-empty title overrides the page title in
     * WebTitleSet.
     */
    private String html, title;
    /**
     * Collects every URL that reaches the request-based shouldOverrideUrlLoading while the page is
     * still open.
     */
    private EditText urlTv;
    /**
     * Static so star and pollOrderRunnable can read it; each onCreate overwrites it, so the latest
     * instance's order is the one queried.
     */
    public static String orderId="";
    /**
     * Each entry goes through Integer.parseInt and is compared with getPeriodNo, so entries must
     * be numeric; it becomes null if the intent lacks the extra.
     */
    public static ArrayList<String> periodNoList = new ArrayList<String>();
    /**
     * The latest created instance; the static polling code finishes it once no selected period is
     * left with a status other than 40 or 50.
     */
    private static Activity context;

    /**
     * Matched as a substring of each navigated URL; its parsed parts below are used when the port
     * is written differently.
     */
    private String successUrl;

    private String errorUrl;

    private Uri successUri;

    private String successScheme;
    private String successHost;
    private int successPort;
    private String successPath;

    /**
     * A URL counts as the payment deep link only when both scheme and host equal these constants,
     * ignoring case.
     */
    public static final String ABA_SCHEME = "abamobilebank";
    public static final String ABA_HOST = "ababank.com";
    /**
     * Set when event_payment_loading arrives; back() then posts close and finishes without
     * querying the order.
     */
    private boolean isSucc=false;
    /**
     * Once true, every later navigation is swallowed, so nothing loads after a success or error
     * URL.
     */
    private boolean isClose=false;
    /**
     * Lets the first pay/xpay/success URL fall through to the later checks and blocks any repeat.
     */
    private boolean isSuccess=false;

    /**
     * Poll counter shared by star and pollOrderRunnable; it is not reset when a request fails, so
     * its value carries into the next star call.
     */
    public static int num=1;
    /**
     * Delays pollOrderRunnable by 2000 ms; stop, onDestroy and the failure callbacks remove
     * pending posts from it.
     */
    public static Handler handler=new Handler();

    private boolean isGoPay=false;  //是否去支付，只有去支付成功才去查看订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urlTv = findViewById(R.id.urlTv);

        // star and pollOrderRunnable are static and finish the activity through this reference.
        context = this;
        enableTitleDelegate();
        getTitleDelegate().setTitle("");

        // The title-bar back button takes the same path as the hardware back key in onKeyDown.
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        webView = findViewById(R.id.webview);
        webView.setMyListener(this);
        WebSettings webSettings = webView.getSettings();
        // -1 is WebSettings.LOAD_DEFAULT.
        webSettings.setCacheMode(-1);
        //开启混合模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webSettings.setJavaScriptEnabled(true);

        html = getIntent().getStringExtra("html");
        title = getIntent().getStringExtra("title");
        orderId=getIntent().getStringExtra("orderId");
        periodNoList=getIntent().getStringArrayListExtra("periodNoList");
        successUrl = getIntent().getStringExtra("successUrl");
        errorUrl = getIntent().getStringExtra("errorUrl");
        // The parts are parsed only when successUrl is present, and the port comparison reads them
        // only inside the matching non-empty check.
        if (!TextUtils.isEmpty(successUrl)) {
            successUri = Uri.parse(successUrl);
            successScheme = successUri.getScheme();
            successHost = successUri.getHost();
            successPort = successUri.getPort();
            successPath = successUri.getPath();
        }

        // Download URLs containing any of these extensions anywhere in the string are ignored; all
        // others go to NavigationHelper.startDisplay.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String s2, String s3, long l) {
                if (url.contains(".apk") || url.contains(".dex") || url.contains(".jar") || url.contains(".so")) {

                } else {
                    NavigationHelper.getInstance().startDisplay(url);
                }
            }
        });

        // Both override methods return true in every branch, so the WebView never navigates by
        // itself; URLs that pass all checks are loaded explicitly.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                String scheme = request.getUrl().getScheme();
                String host = request.getUrl().getHost();
                String path = request.getUrl().getPath();
                int port = request.getUrl().getPort();
                Log.e("OverrideUrlLoading1", url);

                // Checked before anything else, so once a success or error URL has been seen,
                // later URLs are neither recorded nor loaded.
                if(isClose){
                    return true;
                }

                urlTv.append("网页地址：" + url + "\n");

                // Deep-link check comes before the close checks, so a payment-app link always
                // leaves the page open and launches the external app.
                if(isPaywayDeeplink(host, scheme)){
                    openDeeplink(url, view);
                    return true;
                }
                if (!TextUtils.isEmpty(url) && url.contains("merchant.example")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    finish();
                    return true;
                }
                // A failure URL finishes without posting event_payment_close, unlike the success
                // paths.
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
                // A substring match is tried first, then a match on parsed parts that treats an
                // explicit default port as equal to no port.
                if (!TextUtils.isEmpty(successUrl)) {
                    if (url.contains(successUrl)) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        isClose=true;
                        return true;
                    }

                    if (port == -1 && (successScheme.equals("https") && successPort ==
                            443 ||
                            successScheme.equals("http") && successPort == 80)) {
                        if (scheme.equals(successScheme) && host.equals
                                (successHost) && path.equals(successPath)) {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            isClose=true;
                            return true;
                        }
                    }
                }
                // errorUrl is matched as a substring and closes the activity without posting
                // event_payment_close.
                if (!TextUtils.isEmpty(errorUrl)) {
                    if (url.contains(errorUrl)) {
                        isClose=true;
                        finish();
                        return true;
                    }
                }
                // OK.html and NO.html act as generic success and failure markers after the
                // configured URLs.
                if (url.contains("OK.html")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    isClose=true;
                    return true;
                }
                if(url.contains("NO.html")){
                    isClose=true;
                    finish();
                    return true;
                }

                // The URL is loaded in the same WebView. A status/?L=0 URL also posts
                // event_payment_loading, which sets isSucc through onUserEvent.
                view.loadUrl(url);
                if(url.contains("status/?L=0")){
                    EventBus.getDefault().post(new AnyEventType("event_payment_loading"));
                }
                return true;
            }

            // The older String overload, deprecated since API 24, applies the same ordered checks.
            // It does not append to urlTv, loads through the webView field, and shows the URL in a
            // Toast for status/?L=0 pages.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("OverrideUrlLoading2", url);

                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                int port = uri.getPort();
                String path = uri.getPath();

                if(isClose){
                    return true;
                }

                if(isPaywayDeeplink(host, scheme)){
                    openDeeplink(url, view);
                    return true;
                }

                if(url.contains("merchant.example")){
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
                        isClose=true;
                        return true;
                    }

                    if (port == -1 && (successScheme.equals("https") && successPort ==
                            443 ||
                            successScheme.equals("http") && successPort == 80)) {
                        if (scheme.equals(successScheme) && host.equals
                                (successHost) && path.equals(successPath)) {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            isClose=true;
                            return true;
                        }
                    }
                }
                if (!TextUtils.isEmpty(errorUrl)) {
                    if (url.contains(errorUrl)) {
                        isClose=true;
                        finish();
                        return true;
                    }
                }
                if (url.contains("OK.html")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    isClose=true;
                    return true;
                }
                if(url.contains("NO.html")) {
                    isClose=true;
                    finish();
                    return true;
                }
                webView.loadUrl(url);
                if(url.contains("status/?L=0")){
                    Toast.makeText(mContext,url,Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new AnyEventType("event_payment_loading"));
                }
                return true;
            }

            // Sees every resource request, not only navigations, and runs on a WebView background
            // thread. Returning null lets the request load normally, so it only posts the loading
            // event or sets isGoPay.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e("OverrideUrlLoading3", url);
                if(url.contains("status/?L=0")){
                    EventBus.getDefault().post(new AnyEventType("event_payment_loading"));
                }
                if(url.contains("abapay/?L=0")){
                    isGoPay=true;
                }
                return null;
            }
        });
        // With a null base URL, all later navigation still passes through the client set above.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
    /**
     * Handles three cases. If isSucc is set, it closes directly. If there is an order id, it
     * queries the order and closes or reports back depending on period statuses. If there is no
     * order id, it posts event_loan_back and finishes.
     */
    private void back(){
        if (isSucc) {
            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
            finish();
        } else if(!TextUtil.isEmpty(orderId)){
            ProgressDialogHelper.get().show();
            // The body carries the orderId map under data, a signature over that map with a random
            // 8-character nonce, and the nonce itself; star and pollOrderRunnable build it the
            // same way.
            HashMap map = RxJavaBodyUtils.getHashMap();
            String nonce = StringUtil.getRandomString(8);
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("orderId", orderId);
            map.put("data", map1);
            map.put("sign", SignUtils.sign(map1, "<APP_SECRET>", nonce));
            map.put("nonce", nonce);
            HttpRequest.getApiService().getOrderDetail(RxJavaBodyUtils
                    .getRequestBody(map)).compose(XApi.<LoanDetailBean>getApiTransformer())
                    .compose(XApi.<LoanDetailBean>getScheduler())
                    .subscribe(new ApiSubscriber<LoanDetailBean>() {
                        // On a network failure, the dialog is dismissed and the activity exits
                        // through event_loan_back.
                        @Override
                        protected void onFail(NetError error) {
                            ProgressDialogHelper.get().dismiss();
                            EventBus.getDefault().post(new AnyEventType("event_loan_back"));
                            finish();
                        }
                        @Override
                        public void onNextSuccess(LoanDetailBean resultBase) {
                            ProgressDialogHelper.get().dismiss();
                            // For each selected period, every plan entry with the same number is
                            // checked. The first one whose status is neither 40 nor 50 sends
                            // event_loan_back. Periods missing from the plan count as settled.
                            // Example: periods "2","3" with statuses 40 and 10 give
                            // event_loan_back.
                            if (resultBase.getResultCode() == 200) {
                                for(int i=0;i<periodNoList.size();i++){
                                    for (int j=0;j<resultBase.getData().getRepayPlanList().size();j++){
                                        if (resultBase.getData().getRepayPlanList().get(j).getPeriodNo()== Integer.parseInt(periodNoList.get(i))) {
                                            if(resultBase.getData().getRepayPlanList().get(j).getBillStatus()!=40 && resultBase.getData().getRepayPlanList().get(j).getBillStatus()!=50){
                                                EventBus.getDefault().post(new AnyEventType("event_loan_back"));
                                                finish();
                                                return;
                                            }
                                        }
                                    }
                                }
                                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                finish();
                            }else{
                                EventBus.getDefault().post(new AnyEventType("event_loan_back"));
                                finish();
                            }
                        }
                    });
        }else {
            EventBus.getDefault().post(new AnyEventType("event_loan_back"));
            finish();
        }

    }

    /**
     * The page's own title is shown only when no title came with the intent.
     */
    @Override
    public void WebTitleSet(String title) {
        if (com.lorvivan.mall.utils.StringUtil.isEmpty(this.title)) {
            getTitleDelegate().setTitle(title);
        } else {
            getTitleDelegate().setTitle(this.title);
        }

    }

    private boolean isPaywayDeeplink(String host, String scheme) {
        return ABA_HOST.equalsIgnoreCase(host) && ABA_SCHEME.equalsIgnoreCase(scheme);
    }

    /**
     * paywayWebView is not used; the deep link is opened as an ACTION_VIEW intent.
     */
    private void openDeeplink(String url, WebView paywayWebView) {
        try {
            Log.e("OverrideUrlLoading2", url);
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            // Only when an order id exists: sets BaseApp.isQiantai, arms isGoPay so the next
            // onResume starts polling, and blanks the page through onDestroyView.
            if(!com.lorvivan.mall.utils.StringUtil.isEmpty(orderId)){
                BaseApp.isQiantai=true;
                isGoPay=true;
                onDestroyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isGoPay=false;
            CommonDialogView.showMsg(getString(R.string.aba_empty));
        }
    }

    /**
     * Delivered on the main thread even when posted from shouldInterceptRequest.
     * event_payment_close finishes the activity, including when this activity posts the event
     * itself.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            case "event_payment_loading":
                isSucc=true;
                break;
            case "event_payment_close":
                finish();
                break;
        }
    }

    /**
     * Not a lifecycle callback; openDeeplink calls it. It replaces the content with an empty page,
     * stops loading and turns JavaScript off while the external app is open.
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

    /**
     * The back key is consumed here so leaving always goes through back() and its order check.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isGoPay is consumed once, so each deep link or abapay/?L=0 request triggers at most one
        // star call on the next resume.
        if(isGoPay){
            isGoPay=false;
            star();
        }
    }

    @Override
    protected void onPause() {
        // Pending polls are cancelled while the activity is paused; they restart only if isGoPay
        // is set again before the next resume.
        stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is static and outlives the activity, so a pending poll is removed here.
        if (handler != null) {
            handler.removeCallbacks(pollOrderRunnable);
        }
    }


    /**
     * Runs one order query. A result code other than 200 dismisses the dialog and schedules
     * nothing more. A failure also removes any pending poll.
     */
    public static void star(){
        ProgressDialogHelper.get().show();
        HashMap map = RxJavaBodyUtils.getHashMap();
        String nonce = StringUtil.getRandomString(8);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("orderId", orderId);
        map.put("data", map1);
        map.put("sign", SignUtils.sign(map1, "<APP_SECRET>", nonce));
        map.put("nonce", nonce);
        HttpRequest.getApiService().getOrderDetail(RxJavaBodyUtils
                .getRequestBody(map)).compose(XApi.<LoanDetailBean>getApiTransformer())
                .compose(XApi.<LoanDetailBean>getScheduler())
                .subscribe(new ApiSubscriber<LoanDetailBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        handler.removeCallbacks(pollOrderRunnable);
                        ProgressDialogHelper.get().dismiss();
                    }
                    @Override
                    public void onNextSuccess(LoanDetailBean resultBase) {
                        ProgressDialogHelper.get().dismiss();
                        if (resultBase.getResultCode() == 200) {
                            for(int i=0;i<periodNoList.size();i++){
                                for (int j=0;j<resultBase.getData().getRepayPlanList().size();j++){
                                    if (resultBase.getData().getRepayPlanList().get(j).getPeriodNo()== Integer.parseInt(periodNoList.get(i))) {
                                        if(resultBase.getData().getRepayPlanList().get(j).getBillStatus()!=40 && resultBase.getData().getRepayPlanList().get(j).getBillStatus()!=50){
                                            // With num starting at 1, star leaves it at 2 before
                                            // the first delayed poll.
                                            num++;
                                            handler.postDelayed(pollOrderRunnable, 2000);
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached when every selected period has status 40 or 50 or is absent
                            // from the plan. It posts close and finishes the activity held in
                            // context.
                            handler.removeCallbacks(pollOrderRunnable);
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            context.finish();
                        }
                    }
                });
    }
    public static void stop() {
        if (handler != null) {
            handler.removeCallbacks(pollOrderRunnable);
        }
    }

    /**
     * Repeats the query every 2000 ms until the periods settle or num reaches 5. Trace from num 2:
     * the polls raise it to 3, 4 and 5, and the fourth poll sees 5, resets to 1 and stops. That
     * makes five queries in all, counting star.
     */
    private static Runnable pollOrderRunnable = new Runnable() {
        @Override
        public void run() {
            ProgressDialogHelper.get().show();
            HashMap map = RxJavaBodyUtils.getHashMap();
            String nonce = StringUtil.getRandomString(8);
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("orderId", orderId);
            map.put("data", map1);
            map.put("sign", SignUtils.sign(map1, "<APP_SECRET>", nonce));
            map.put("nonce", nonce);
            HttpRequest.getApiService().getOrderDetail(RxJavaBodyUtils
                    .getRequestBody(map)).compose(XApi.<LoanDetailBean>getApiTransformer())
                    .compose(XApi.<LoanDetailBean>getScheduler())
                    .subscribe(new ApiSubscriber<LoanDetailBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            ProgressDialogHelper.get().dismiss();
                            handler.removeCallbacks(pollOrderRunnable);
                        }
                        @Override
                        public void onNextSuccess(LoanDetailBean resultBase) {
                            ProgressDialogHelper.get().dismiss();
                            if (resultBase.getResultCode() == 200) {
                                for(int i=0;i<periodNoList.size();i++){
                                    for (int j=0;j<resultBase.getData().getRepayPlanList().size();j++){
                                        if (resultBase.getData().getRepayPlanList().get(j).getPeriodNo()== Integer.parseInt(periodNoList.get(i))) {
                                            if(resultBase.getData().getRepayPlanList().get(j).getBillStatus()!=40 && resultBase.getData().getRepayPlanList().get(j).getBillStatus()!=50){
                                                // When the limit is reached, polling stops silently:
                                                // the activity stays open and nothing is posted.
                                                if(num == 5){
                                                    num = 1;
                                                    return;
                                                }else{
                                                    num++;
                                                    handler.postDelayed(pollOrderRunnable, 2000);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Same success path as star: pending posts are removed before
                                // close is posted and the activity finishes.
                                handler.removeCallbacks(pollOrderRunnable);
                                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                context.finish();
                            }
                        }
                    });
        }
    };
}
