/*
 * Shows a payment or content web page in a ProgressWebView and closes itself once the order it was
 * opened for is paid. The page is either a URL or the static html string. MyWebViewClient checks
 * every navigation: it sends app-link schemes to outside activities, spots result pages, and
 * changes what the back button does. Its shouldInterceptRequest sees every resource request and
 * sets backType or starts order-status polling. Polling runs either through the static handler
 * with pollOrderRunnable (started by star()) or through an RxJava interval held in disposable;
 * status WS, WR or FINISH posts "event_payment_close", which onUserEvent answers with finish().
 * File inputs on the page open camera, recorder or gallery intents, and onActivityResult returns
 * the chosen Uri to whichever stored callback is pending.
 */
package com.lorvivan.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.delegate.WebAppInterface;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.CrashHandler;
import com.lorvivan.mall.utils.GlideUtils;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.ActionSheetDialog;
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

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.xutils.view.annotation.ContentView;

/**
 * 网址加载页 标题默认由网页自动获取
 */
@ContentView(R.layout.webviewui)
public class Bic_KHQR_WebViewActivity extends BusinessBaseActivity implements ProgressWebView.MyWebViewListener {

    /**
     * Compared case-insensitively in isPaywayDeeplink: ABA_HOST against the url and ABA_SCHEME
     * against the second argument.
     */
    public static final String ABA_SCHEME = "uatpayment.sathapana.com.kh";
    public static final String ABA_HOST = "spnb://uatdigibnk.sathapana.com.kh";


    private LinearLayout noweb;
    private ImageView left_btn;
    private ProgressWebView webview;
    private EditText et;
    private ImageButton moremenu;
    private String openUrl = "";
    private String title = "";
    /**
     * When non-empty, this markup is loaded in place of openUrl and the background reachability
     * check is skipped. Being static, a value set for one instance stays for the next unless it is
     * reset.
     */
    public static String html;
    /**
     * Set once an OK.html or NO.html navigation is seen; from then on shouldOverrideUrlLoading
     * swallows every navigation by returning true.
     */
    private boolean isClose = false;
    /**
     * Set only when a cmcb: link has been handed to another app; only then can the notify URL with
     * status=success set success.
     */
    private boolean isOpen = false;
    /**
     * 0 means the back key walks WebView history. 1 is set by shouldInterceptRequest when
     * payment-related URLs are requested; it makes the back key and the left button check the
     * order status before closing.
     */
    private int backType=0;
    /**
     * Read from the "isType" extra, default 0. The onCreate left-button listener treats 0 and 1
     * the same and does nothing for any other value.
     */
    private int isType=0;
    /**
     * When true, a resolvable intent: URL is launched and this activity finishes at once, without
     * trying browser_fallback_url.
     */
    private boolean isPayType=false;
    private String activityType="";
    private final static int WEB_FAILD=0;
    /**
     * Attempt counter for the pollOrderRunnable chain. It is static, so every instance shares it.
     */
    public static  int num = 1;

    /**
     * The interval subscription started for the home-page URL in shouldInterceptRequest;
     * stopInterval disposes it and clears the field.
     */
    Disposable disposable;
    /**
     * Static so that star() and pollOrderRunnable can query the order without an instance; each
     * onCreate overwrites it from the "orderId" extra.
     */
    public static String orderId = "";
    /**
     * Static handler used by star(), pollOrderRunnable, stop() and onDestroy to schedule and
     * cancel the 2-second order re-query.
     */
    public static Handler handler = new Handler();
    /**
     * Holds the instance that last ran onCreate; the static polling callbacks finish it on
     * failure, and MyWebViewClient uses its PackageManager.
     */
    private static Activity context;
    /**
     * Each run queries the order once. A paid status posts the close event; otherwise it posts
     * itself again after 2000 ms until num reaches 5. Example: star() moves num from 1 to 2, then
     * runs at num 2, 3 and 4 repost, and the run at num 5 resets num to 1 and stops. That makes
     * five queries at most.
     */
    private static Runnable pollOrderRunnable = new Runnable() {
        public void run() {
            RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                @Override
                public void success(OrderV2 v, String message) {
                    if (v.getStatus().equals("WS")||v.getStatus().equals("WR")||v.getStatus().equals("FINISH")) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        handler.removeCallbacks(pollOrderRunnable);
                    }else {
                        // Hitting 5 ends the chain without rescheduling and resets the counter, so
                        // a later star() starts over from 1.
                        if (num == 5){
                            num =1;
                        }else {
                            Log.e("OverrideUrlLoading","star()  "+num);
                            num++;
                            handler.postDelayed(pollOrderRunnable, 2000);
                        }
                    }
                }

                @Override
                public boolean failure(int code, String message) {
                    // Any query failure ends polling by finishing whichever activity last ran
                    // onCreate.
                    context.finish();
                    return super.failure(code, message);
                }
            });
        }
    };





    /**
     * Request codes for onActivityResult. pickVideo reuses REQ_PHOTO, so gallery photos and videos
     * come back through the same case.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int REQ_CAMERA = 2;
    private static final int REQ_VIDEO = 3;
    private static final int REQ_PHOTO = 4;
    /**
     * Single-Uri callback saved by the openFileChooser overloads; answered once in
     * onActivityResult or the dialog's onCancel, then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array callback saved by onShowFileChooser. When it is set, onActivityResult hands the result
     * to onActivityResultAboveL and not to mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * True while the current chooser request accepts video; reset right after the recorder or
     * video picker is launched.
     */
    private boolean mVideoFlag = false;
    /**
     * Output location handed to the camera or recorder; onActivityResultAboveL uses it as the
     * result when the returned Intent carries no data.
     */
    private Uri mImageUri;
    private Thread mThread;
    /**
     * Set by the notify URL after an outside app launch; onPageFinished then posts the close event
     * once that page has loaded.
     */
    private boolean success = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any static polling callback runs, because their failure paths call
        // context.finish().
        context = this;
        noweb = (LinearLayout) findViewById(R.id.noweb);
        left_btn = (ImageView) findViewById(R.id.left_btn);
        webview = (ProgressWebView) findViewById(R.id.webview);

        et = (EditText) findViewById(R.id.et);
        webview.setMyListener(this);
        enableTitleDelegate();
        try {
            // Any exception while reading extras or parsing the URL is swallowed by the empty
            // catch, leaving fields with whatever was read before it.
            openUrl = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            orderId = getIntent().getStringExtra("orderId");
            isType=getIntent().getIntExtra("isType",0);
            isPayType=getIntent().getBooleanExtra("isPayType",false);
            activityType=getIntent().getStringExtra("activityType");

            Uri ur = Uri.parse(openUrl);
            if (ur != null) {
                // A webNotNeedNavi=Y query parameter swaps the left toolbar icon for the close
                // drawable; any other value leaves it unchanged.
                String webNotNeedNavi = ur.getQueryParameter("webNotNeedNavi");
                if (!TextUtils.isEmpty(webNotNeedNavi) && webNotNeedNavi.equals("Y")) {
                    getTitleDelegate().setLeftDrawable(R.drawable.common_close);
                }
            }
        } catch (Exception ex) {
        }
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置 DOM 存储开启
        settings.setDomStorageEnabled(true);
        // 设置不阻塞网络图片
        settings.setBlockNetworkImage(false);
        //允许访问内容提供者
        settings.setAllowContentAccess(true);
        //允许访问本地文件
        settings.setAllowFileAccess(true);
        //允许地理定位
        settings.setGeolocationEnabled(true);

        //设置网页标题
        if (!StringUtil.isEmpty(title)) {
            // An empty string is set explicitly so the title from the previous page never shows;
            // WebTitleSet may fill it in later.
            getTitleDelegate().setTitle(title);
        }else{
            getTitleDelegate().setTitle("");
        }
        // For isType 0 and 1 alike: when backType is 0 the activity finishes at once. When it is 1
        // the order is queried; WS/WR/FINISH posts the close event, and any other status or a
        // failure finishes. shouldOverrideUrlLoading may later replace this listener.
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isType==0){
                    if (backType ==1){
                        RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                            @Override
                            public void success(OrderV2 v, String message) {
                                if (v.getStatus().equals("WS")||v.getStatus().equals("WR")||v.getStatus().equals("FINISH")){
                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                }else {
                                    finish();
                                }
                            }
                            @Override
                            public boolean failure(int code, String message) {
                                finish();
                                return super.failure(code, message);
                            }
                        });
                    }else{
                        finish();
                    }
                }else if (isType==1){
                    if (backType ==1){
                        RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                            @Override
                            public void success(OrderV2 v, String message) {
                                if (v.getStatus().equals("WS")||v.getStatus().equals("WR")||v.getStatus().equals("FINISH")){
                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                }else {
                                    finish();
                                }
                            }
                            @Override
                            public boolean failure(int code, String message) {
                                finish();
                                return super.failure(code, message);
                            }
                        });
                    }else{
                        finish();
                    }
                }
            }
        });

        // The strict comparison means mixed content is relaxed only from API 22 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Payment pages may set cookies from other domains inside this WebView, so third-party
        // cookies are accepted from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webview, true);
        }
        settings.setUserAgentString("ssss");

        //设置本地调用对象及其接口
        webview.addJavascriptInterface(new WebAppInterface(this), "mtn");
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null && (url.startsWith("http://"))
                        && !url.contains(".apk")
                        && !url.contains(".dex")
                        && !url.contains(".jar")
                        && !url.contains(".so")) {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                }
            }
        });

        // With a usable URL or inline html: offline shows the no-web view but setup continues;
        // online starts the reachability thread once. Otherwise the no-web view is shown and
        // onCreate returns early, so no clients are set, nothing loads and dialogAvatar stays
        // null.
        if (CheckUtils.isAvailable(openUrl) || !TextUtils.isEmpty(html)) {
            if (!AppUtil.isNetworkAvailable() ) {
                NoWebState(true);
            }else if (mThread == null) {
                mThread = new Thread(runnable);
                mThread.start();
            }
        } else {
            NoWebState(true);
            return;
        }

        webview.setWebViewClient(new MyWebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            // These overloads are not in the public WebChromeClient API, hence no @Override. Each
            // stores the single-Uri callback in mUploadMessage before launching a picker.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                LogUtil.d(TAG, "openFileChooser1");
                mUploadMessage = valueCallback;
                pickPhoto();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                LogUtil.d(TAG, "openFileChooser2");
                mUploadMessage = valueCallback;
                // Any accept type containing "video" sends this request to the recorder;
                // everything else goes to the image picker.
                mVideoFlag = acceptType.contains("video");
                if (mVideoFlag) {
                    recordVideo();
                    mVideoFlag = false;
                } else {
                    pickPhoto();
                }
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                LogUtil.d(TAG, "openFileChooser3");
                // 保存回调消息
                mUploadMessage = valueCallback;
                // A non-empty capture hint means record or shoot now. Without one, a video type
                // opens the gallery video picker and anything else shows the camera/album dialog.
                if (!TextUtils.isEmpty(capture)) {
                    mVideoFlag = acceptType.contains("video");
                    if (mVideoFlag) {
                        recordVideo();
                        mVideoFlag = false;
                    } else {
                        takePhoto();
                    }
                } else {
                    mVideoFlag = acceptType.contains("video");
                    if (mVideoFlag) {
                        pickVideo();
                        mVideoFlag = false;
                    } else {
                        selectPicture();
                    }

                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                //处理目前所用的回调接口
                LogUtil.d(TAG, "onShowFileChooser");
                // The callback is stored before any picker starts, because onActivityResult and
                // the dialog's onCancel answer whatever is stored. Both branches return true,
                // claiming the callback for those later answers.
                mUploadCallbackAboveL = filePathCallback;
                if (fileChooserParams.isCaptureEnabled()) {
                    String[] type = fileChooserParams.getAcceptTypes();
                    LogUtil.d(TAG, "acceptTypes=" + type);
                    for (int i = 0; i < type.length; i++) {
                        if (type[i].contains("video")) {
                            mVideoFlag = true;
                            break;
                        }
                    }
                    if (mVideoFlag) {
                        recordVideo();
                        mVideoFlag = false;
                    } else {
                        takePhoto();
                    }
                    return true;
                } else {
                    String[] type = fileChooserParams.getAcceptTypes();
                    LogUtil.d(TAG, "acceptTypes=" + type);
                    for (int i = 0; i < type.length; i++) {
                        if (type[i].contains("video")) {
                            mVideoFlag = true;
                            break;
                        }
                    }
                    if (mVideoFlag) {
                        pickVideo();
                        mVideoFlag = false;
                    } else {
                        selectPicture();
                    }
                    return  true;
                }
            }


        @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                WebTitleSet(title);
            }
        });
        // No extra headers are added; the empty map only satisfies the loadUrl overload.
        HashMap<String, String> extraHeaders = new HashMap<String, String>();
        // Inline html gets a null base URL, so relative links in it have nothing to resolve
        // against.
        if (TextUtils.isEmpty(html)) {
            webview.loadUrl(openUrl, extraHeaders);
        } else {
            webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        // Runs last, after loading starts; selectPicture relies on dialogAvatar, which is built
        // only when onCreate gets this far.
        initPictureDialog();
    }

    /**
     * Runs on mThread because validWebSiteCode makes a blocking network request; a bad result goes
     * to mHandler so the view change happens on the thread that owns the views.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            //当html text为空时，判断网页是否可以访问
            if (TextUtils.isEmpty(html)) {
                boolean available = validWebSiteCode(openUrl);
                if (!available) {
                    mHandler.obtainMessage(WEB_FAILD).sendToTarget();
                }
            }
        }
    };

    /**
     * Created with the activity, so it binds to the main looper and may change view visibility in
     * handleMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WEB_FAILD) {
                NoWebState(true);
            }
        }
    };

    /**
     * True only when both strings match their constants, ignoring case.
     */
    private boolean isPaywayDeeplink(String url, String openId) {
        return url.equalsIgnoreCase(ABA_HOST) && openId.equalsIgnoreCase(ABA_SCHEME);
    }

    /**
     * 跳转Deeplink, 捕获error以防error
     */
    private void openDeeplink(String url) {
        try {
            BaseApp.isQiantai = true;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // NEW_TASK starts the target in its own task, and the try/catch keeps a scheme with no
            // handler from crashing the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Safe to call repeatedly: the null check and clearing the field make a second call do
	 * nothing.
	 */
	private void stopInterval() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * true hides the WebView and shows the no-web layout; false does the reverse.
     */
    private void NoWebState(Boolean nweb) {
        if (nweb) {
            webview.setVisibility(View.GONE);
            noweb.setVisibility(View.VISIBLE);
        } else {
            noweb.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void WebTitleSet(final String ptitle) {
       if(!StringUtil.isEmpty (ptitle))
       {
           et.setText(""+ptitle);
       }

        if (StringUtil.isEmpty(title)) {
            getTitleDelegate().setTitle(ptitle);
        }else{
            getTitleDelegate().setTitle("");
        }

     }


    //截获back按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press cancels the handler polling chain, even when the key is then passed on to
        // super.
        if (handler!=null) handler.removeCallbacks(pollOrderRunnable);
        // With backType 0, back moves through WebView history when there is any; with no history
        // the key falls through to super.
        if (backType == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
                if (webview.canGoBack()) {
                    webview.goBack();// 返回前一个页面
                }
                return true; }
        }else if (backType == 1) {
            // With backType 1 and no history, the order is queried: a paid status posts the close
            // event, another status finishes, and a failure leaves the page open. The key is
            // consumed either way. With history, the key goes to super.
            if (keyCode == KeyEvent.KEYCODE_BACK && !webview.canGoBack()) {
                RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                    @Override
                    public void success(OrderV2 v, String message) {
                        if (v.getStatus().equals("WS")||v.getStatus().equals("WR")||v.getStatus().equals("FINISH")) {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public boolean failure(int code, String message) {
                        return super.failure(code, message);
                    }
                });
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * file: URLs and URLs containing the fixed page.link host always pass. Otherwise the response
     * code decides. Example: 404 becomes "404", which starts with "4", so false; 302 is true; an
     * IOException, including a malformed URL, is false.
     */
    private boolean validWebSiteCode(String url) {
        if (url.startsWith("file:")) {
            return true;
        }
        //判断网站获取不到状态码
        if (url.contains("bicmobile.page.link")){
            return true;
        }
        try {
            URL urlPage = new URL(url);
            HttpURLConnection con = (HttpURLConnection) urlPage.openConnection();
            String codeStart = String.valueOf(con.getResponseCode());
            if (codeStart.startsWith("4") || codeStart.startsWith("5")) {
                return false;
            } else {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and both pollers are stopped before super, so no queued
        // re-query or interval tick runs against this instance afterwards.
        if (webview!=null){
            webview.destroy();
        }
        if (handler!=null){
            handler.removeCallbacks(pollOrderRunnable);
        }
        stopInterval();
        super.onDestroy();
    }


    /**
     * Routes navigations: false lets the WebView load the URL, true swallows it. Any URL that is
     * not http(s) and not handled earlier ends up swallowed by the final return true.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Uri u = Uri.parse(url);
            Log.e("OverrideUrlLoading2",url+"   "+u.getHost()+"  "+u.getScheme());
            // Every navigation URL is also written out through CrashHandler.save2File.
            CrashHandler.getInstance().save2File("shouldOverrideUrlLoading"+url);
            if (isClose){
                return true;
            }
            // Three fixed store links go to a fixed store listing: first the market: URI pinned to
            // the store package, then the web listing. If neither resolves, nothing opens. The
            // navigation is always consumed.
            if (url.contains("https://bit.ly/PhillipMobile")||url.contains("https://phillipbank.page.link/MB")
                    ||url.contains("https://apps.apple.com/kh/app/phillipbank-mobilebanking/id1071337995")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=kh.com.phillipbank.smartsmsbanking"));
                    intent.setPackage("com.android.vending");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }else{
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=kh.com.phillipbank.smartsmsbanking"));
                        if (intent1.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent1);
                        }
                    }
                } catch (ActivityNotFoundException anfe) {
                    showToast("GoogleMarket Intent not found");
                }
                return true;
            }
            // The parsed intent is limited to BROWSABLE activities, and its component and selector
            // are cleared. Order: launch and finish when isPayType; else load browser_fallback_url
            // in the WebView; else launch; else the market listing for its package. If none
            // applies, or parsing fails, checking goes on below and ends in the final return true.
            if (url.startsWith("intent:")) {
                PackageManager packageManager = context.getPackageManager();
                Intent bIntent;
                try {
                    bIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    bIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    bIntent.setComponent(null);
                    bIntent.setSelector(null);
                    if (isPayType&&bIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(bIntent);
                        finish();
                        return true;
                    }
                    String fallbackUrl = bIntent.getStringExtra("browser_fallback_url");
                    if (!TextUtils.isEmpty(fallbackUrl)) {
                        view.loadUrl(fallbackUrl);
                        return true;
                    }
                    if (bIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(bIntent);
                        return true;
                    } else {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + bIntent.getPackage()));
                        if (marketIntent.resolveActivity(packageManager) != null) {
                            context.startActivity(marketIntent);
                            return true;
                        }
                    }
                } catch (final URISyntaxException ignored) {
                }
            }

            // Scheme links anywhere in the URL are opened outside; checking then goes on, and a
            // non-http URL like this reaches the final return true.
            if (url.contains("spnb://")){
                openDeeplink(url);
            }
            if (url.contains("plb://")){
                openDeeplink(url);
            }
            if (url.contains("khmi://")) {
                Adver adver = TextUtil.parseUrl(u);
                if (!TextUtils.isEmpty(adver.getJumpType())){
                    if (!adver.getJumpType().equals("backLastView")){
                        NavigationHelper.getInstance().adverJump(adver);
                    }
                    finish();
                }
            } else if (url.contains("pay/mpay/return")||url.contains("OK.html")) {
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
            }else if (url.contains("/pay/ok")){
                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                return true;
            }else if (url.contains("NO.html")) {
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
            }else if (url.contains("cmcb:") ){
                // Marks that an outside app was launched, so the later notify URL with
                // status=success can set success.
                isOpen = true;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // After either result page every later navigation is swallowed via isClose, and the
            // progress dialog is dismissed.
            if (url.contains("OK.html")||url.contains("NO.html")){
                ProgressDialogHelper.get().dismiss();
                isClose = true;
                return true;
            } else if (url.contains("status=success")&&url.contains("pay/cmcb/notify")){
                if (isOpen){
                    success = true;
                }
                return false;
            }else if (url.contains("download-checkout-qr")) {
                GlideUtils.saveImgToLocal(mContext, url);
            } else if (url.startsWith("http:") || url.startsWith("https:") ) {
                return false;
            }
            // These blocks change only the left button. The ones below make it post the close
            // event when backType is 1 and finish otherwise; the redirect-servlet branch also
            // honours isType.
            if (url.contains("wing")&&url.contains("success")) {
                left_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (backType ==1){
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        }else {
                            finish();
                        }
                    }
                });
            }
            // Setting backType here means the onKeyDown and button checks made afterwards take the
            // order-status path.
            if (url.contains("https://h5.smileshop.club/h5/home")){
                backType=1;
                left_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (backType ==1){
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        }else {
                            finish();
                        }
                    }
                });
            }
            // For the redirect-servlet path, isType 0 closes or finishes. isType 1 with backType 1
            // queries the order the same way as the onCreate listener. Other URLs on the same host
            // fall to the else branch.
            if (url.contains("opay.icbc.com.cn/servlet/B2CRedirectServlet")) {
                left_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isType==0 ){
                            if (backType ==1){
                                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            }else{
                                finish();
                            }
                        }else if(isType==1){
                            if (backType ==1){
                                RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                                    @Override
                                    public void success(OrderV2 v, String message) {
                                        if (v.getStatus().equals("WS")||v.getStatus().equals("WR")||v.getStatus().equals("FINISH")) {
                                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                        } else {
                                            finish();
                                        }
                                    }

                                    @Override
                                    public boolean failure(int code, String message) {
                                        finish();
                                        return super.failure(code, message);
                                    }
                                });
                            }else{
                                finish();
                            }
                        }
                    }
                });
            } else
            if (url.contains("opay.icbc.com.cn")) {
                left_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (backType ==1){
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        }else {
                            finish();
                        }
                    }
                });
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (success) {
                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Uri u = request.getUrl();
            final String url = u.toString();
            Log.e("OverrideUrlLoading3",url+"   "+u.getHost()+"  "+u.getScheme());
            // && binds tighter than ||, so "cashierPayResultQuery" alone triggers the loading
            // event, while the pipay success path also needs "status". onUserEvent handles that
            // event by showing the progress dialog for up to 20 s.
            if (url.contains("cashierPayResultQuery")||url.contains("pay/pipay/success")&&url.contains("status")) {
                EventBus.getDefault().post(new AnyEventType("event_payment_loading"));
            }  if (url.contains("smileshop.club/success")) {
                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
            }   if (url.contains("wing")&&url.contains("success")) {
                backType = 1;
            }else if (url.contains("payment.sathapana.com.kh")) {
                backType = 1;
            } else if (url.contains("https://h5.smileshop.club/h5/home")) {
                // Any running interval is stopped first so repeated requests for the home page
                // never stack pollers. With isType 0 or 1, polling starts every 2 s; other isType
                // values start nothing.
                backType = 1;
                stopInterval();
                if (isType==0 ){
                    if (backType ==1){
                        // Ticks are numbered 0, 1, 2 and so on, one every 2 s. A paid status
                        // closes and stops. Otherwise tick 5, the sixth, at about 12 s, stops and
                        // finishes. A failed query keeps the interval running.
                        disposable = Observable.interval(2, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                                            @Override
                                            public void success(OrderV2 v, String message) {
                                                if (v.getStatus().equals("WS")||v.getStatus().equals("WR")||v.getStatus().equals("FINISH")) {
                                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                                    stopInterval();
                                                } else if (aLong >= 5) {
                                                    stopInterval();
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public boolean failure(int code, String message) {
                                                return super.failure(code, message);
                                            }
                                        });
                                    }
                                });

                    }else{
                        finish();
                    }
                }else if(isType==1){
                    if (backType ==1){
                        disposable = Observable.interval(2, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                                            @Override
                                            public void success(OrderV2 v, String message) {
                                                if (v.getStatus().equals("WS")||v.getStatus().equals("WR")||v.getStatus().equals("FINISH")) {
                                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                                    stopInterval();
                                                } else if (aLong >= 5) {
                                                    stopInterval();
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public boolean failure(int code, String message) {
                                                return super.failure(code, message);
                                            }
                                        });
                                    }
                                });
                    }else{
                        finish();
                    }
                }
            } else if (url.contains("opay.icbc.com.cn/servlet/B2CRedirectServlet")) {
                backType = 1;
            } else
            if (url.contains("opay.icbc.com.cn")) {
                backType = 1;
            }else if (url.contains("pay/phillip/success")) {
                backType = 1;
            }else if (url.contains("pay/mpgs/notify")) {
                backType = 1;
                star();
            }
            return null;
        }

    }

    /**
     * Queries at once instead of waiting 2 s. A paid status posts the close event and cancels
     * pending re-queries. Otherwise num is incremented and pollOrderRunnable takes over after 2000
     * ms. A failure finishes context.
     */
    public static void star() {
        Log.e("OverrideUrlLoading","star()");
        RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
            @Override
            public void success(OrderV2 v, String message) {
                if (v.getStatus().equals("WS")||v.getStatus().equals("WR")||v.getStatus().equals("FINISH")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    handler.removeCallbacks(pollOrderRunnable);
                } else {
                    Log.e("OverrideUrlLoading","star()  "+num);
                    num++;
                    handler.postDelayed(pollOrderRunnable, 2000);
                }
            }
            @Override
            public boolean failure(int code, String message) {
                context.finish();
                return super.failure(code, message);
            }
        });
    }

    /**
     * Cancels only a pending re-query; num is left as it is, so a later chain continues counting
     * from it.
     */
    public static void stop() {
        if (handler!=null) handler.removeCallbacks(pollOrderRunnable);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType) {
        switch (anyEventType.getEventType()) {
            case "event_payment_close":
                finish();
                break;
            case "event_payment_loading":
                ProgressDialogHelper.get().show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogHelper.get().dismiss();
                    }
                }, 20000); // 设置延迟时间为20秒
                break;

        }
    }

    /**
     * Asks for storage and camera. Once granted, it builds an .jpg file in the app's
     * pictures/images directory, named after the calling thread's CPU time in milliseconds. On API
     * 24+ the file is exposed through the packageName + ".fileProvider" authority with read/write
     * grants. The result comes back as REQ_CAMERA.
     */
    private void takePhoto() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
            @Override
            public void onGranted() {
                //创建图片地址uri,用于保存拍照后的照片 Android 7.0开始 使用本地真实的Uri路径不安全,使用FileProvider封装共享Uri
                String path1 = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "images" + File.separator;

                File fileUri = new File(path1, SystemClock.currentThreadTimeMillis() + ".jpg");
                // The images directory is created on first use so the camera app has a place to
                // write.
                if (!fileUri.getParentFile().exists()) fileUri.getParentFile().mkdirs();
                mImageUri = Uri.fromFile(fileUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mImageUri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileProvider", fileUri);
                }
                LogUtil.d(TAG, "mImageUri=" + mImageUri);
                //启动拍照
                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //7.0以上要通过FileProvider将File转化为Uri
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                startActivityForResult(intent, REQ_CAMERA);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });

    }

    /**
     * Same flow as takePhoto, but it writes an .mp4 under the movies/video directory and caps
     * recording at 10 seconds. The result comes back as REQ_VIDEO.
     */
    private void recordVideo() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
            @Override
            public void onGranted() {
                //创建视频地址uri,用于保存录像 Android 7.0开始 使用本地真实的Uri路径不安全,使用FileProvider封装共享Uri
                String path1 = getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator + "video" + File.separator;

                File fileUri = new File(path1, SystemClock.currentThreadTimeMillis() + ".mp4");
                if (!fileUri.getParentFile().exists()) fileUri.getParentFile().mkdirs();
                mImageUri = Uri.fromFile(fileUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mImageUri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileProvider", fileUri);
                }

                //启动录像
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.5);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                startActivityForResult(intent, REQ_VIDEO);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });

    }

    /**
     * Opens the gallery picker for images only, after the storage permission is granted; the
     * picked Uri comes back as REQ_PHOTO data.
     */
    private void pickPhoto() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                Intent intentPick = new Intent();
                intentPick.setAction(Intent.ACTION_PICK);
                intentPick.setType("image/*");
                startActivityForResult(intentPick, REQ_PHOTO);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
            }
        });
    }

    /**
     * Opens the gallery picker for videos; it uses REQ_PHOTO, so onActivityResult handles it like
     * a picked photo.
     */
    private void pickVideo() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                Intent intentPick = new Intent();
                intentPick.setAction(Intent.ACTION_PICK);
                intentPick.setType("video/*");
                startActivityForResult(intentPick, REQ_PHOTO);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
            }
        });
    }

    /**
     * Shows the camera/album dialog; dialogAvatar is null unless initPictureDialog has run.
     */
    private void selectPicture() {
        dialogAvatar.show();
    }

    // 拍照弹窗
    private ActionSheetDialog dialogAvatar;

    /**
     * Item 0 takes a photo and item 1 picks from the album. Cancelling answers the pending
     * callback with null, checking the array callback first, so the page's file input is not left
     * waiting.
     */
    private void initPictureDialog() {
        dialogAvatar = new ActionSheetDialog(mActivity);
        dialogAvatar.hideTitle();
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));
        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int position, String item) {
                switch (position) {
                    case 0: //拍照
                        takePhoto();
                        break;
                    case 1: //从相册选择
                        pickPhoto();
                        break;
                }
            }

            @Override
            public void onCancel() {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "onActivityResult===data=" + data);
        switch (requestCode) {
            case REQ_CAMERA: //拍照
            case REQ_VIDEO: //录像
            case REQ_PHOTO: //相册
                if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                    break;
                }
                Uri uri = null;
                if (data != null && resultCode == Activity.RESULT_OK) {
                    uri = data.getData();
                }
                // The array callback takes precedence and gets the fuller handling, including the
                // mImageUri fallback for capture results.
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, data);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 实现 >=5.0 的选取数据回调
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "onActivityResultAboveL===data=" + data);
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data == null || (data.getDataString() == null && data.getClipData() == null)) {
                results = new Uri[]{mImageUri};
            } else {
                String dataString = data.getDataString();
                LogUtil.d(TAG, "onActivityResultAboveL===dataString=" + dataString);
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
        } else {
            Uri[] emptyArray = new Uri[0];
            mUploadCallbackAboveL.onReceiveValue(emptyArray);
        }
        // Cleared after answering so a later chooser request starts fresh and a second result
        // can't reuse this callback.
        mUploadCallbackAboveL = null;
    }
}
