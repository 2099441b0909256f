/*
 * Hosts the app's four main tabs and routes everything that can open the app or move it between
 * screens. Incoming intents, deep-link query parameters, push extras and EventBus events are
 * turned either into tab switches on mIndicator or into Adver objects handed to NavigationHelper.
 * onCreate starts several independent chains: notification and storage permission requests that
 * end in the update check, the cart badge query, the advert popups, the Firebase topic
 * subscription and token upload, and advertising-id caching on a worker thread. The static flags
 * isFirst and isUpdateFirst limit some of this work to once per process, while before holds the
 * visible tab and survives recreation through the saved instance state.
 */
package com.lorvivan.mall.activity;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;
import com.facebook.AccessToken;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.bean.eventbus.CateEvent;
import com.lorvivan.mall.bean.eventbus.CateEvent2;
import com.lorvivan.mall.bean.eventbus.EventCart;
import com.lorvivan.mall.bean.eventbus.EventLocation;
import com.lorvivan.mall.bean.eventbus.EventTarget;
import com.lorvivan.mall.customevent.EventUtils;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.CartList;
import com.lorvivan.mall.entity.Update;
import com.lorvivan.mall.fragment.CartFragmentV2;
import com.lorvivan.mall.fragment.CategoryFragmentV2;
import com.lorvivan.mall.fragment.HomeFragmentNewUI;
import com.lorvivan.mall.fragment.MineFragmentNew;
import com.lorvivan.mall.helper.DBHelper;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.service.GoogleFirebaseMessagingService;
import com.lorvivan.mall.utils.AppManager;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.BitmapUtil;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.UuidUtils;
import com.lorvivan.mall.utils.update.UpdateManager;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.FragmentIndicator;
import com.lorvivan.mall.view.UploadProgressView;
import com.lorvivan.mall.view.jzvd.Jzvd;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound by the xUtils ContentView annotation, and mIndicator is filled by
 * ViewInject. Tab positions 0 to 3 map to the home, category, cart and mine fragments created in
 * switchContent.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BusinessBaseActivity {

    /**
     * Holds the last token this process sent to the server. Because it is static, it is shared by
     * every instance and outlives recreate(). It starts empty, so the first token fetched while
     * logged in always counts as new.
     */
    public static String FIRE_BASE_TOKEN = "";

    /**
     * Evaluated once at class load from BaseApp's external pictures directory. onActivityResult
     * uploads this fixed path for request code 102.
     */
    public static final String IMAG_PATH = BaseApp.getInstance().getExternalFilesDir(
            Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/filename.jpg";

    private static final int REQUEST_PERMISSION = 0;

    public static Intent pendIntent;

    /**
     * The bottom tab bar. Its tab clicks reach switchContent through the listener installed in
     * setFragmentIndicator, and it also shows the cart count badge.
     */
    @ViewInject(R.id.main_indicator)
    private FragmentIndicator mIndicator;

    private Uri imageUri;
    private UploadProgressView mProcessDialog;
    /**
     * Bundle key under which onSaveInstanceState stores the visible tab index, so that initView
     * can restore it.
     */
    private static String SELECTEDTAG = "Selected";
    /**
     * Static, so the update check runs at most once per process, even across recreate() on a
     * language change.
     */
    private static boolean isUpdateFirst = true;
    /**
     * Static guard for the logged-out branch of initAwareAdver, so the bonus advert request is
     * made at most once per process while logged out.
     */
    private static boolean isFirst = true;

    /**
     * Cache of tab fragments indexed by position. switchContent fills it lazily, first from the
     * fragment manager by tag and only then with new instances.
     */
    private Fragment[] mFragments = new Fragment[4];
    /**
     * Index of the tab currently shown, or -1 before any tab has been committed. switchContent
     * uses it both to hide the previous fragment and to skip re-selecting the same tab.
     */
    private int before = -1;
    /**
     * 退出时间
     */
    private long exitTime = 0;

    /**
     * The callback ignores both the referring parameters and the error. Branch session setup in
     * onStart and onNewIntent runs only for its side effects.
     */
    private Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject referringParams, BranchError error) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("屏幕测试", "MainActivityonCreate: ");
        super.onCreate(savedInstanceState);
        // initView installs the indicator listener and commits the first tab. It runs before
        // doPush and the type handling below, because both of them click tabs on mIndicator.
        initView(savedInstanceState);
        initPush();
        deleteOuth();
        doPush(getIntent());
        initCartCount();

        final Intent intent = getIntent();
        final String type = intent.getStringExtra("type");
        final String JumpValue = intent.getStringExtra("JumpValue");
        // A non-empty type extra opens the category tab, then posts a CateEvent2 carrying
        // JumpValue 700 ms later. jumpThree is set only when type is exactly
        // "ThreeCategoryToSecond". FragmentTransaction.commit() is asynchronous, so the delay
        // gives the committed tab time to appear before the event arrives.
        if (!StringUtil.isEmpty(type)) {
            mIndicator.catePerformClick();
            // If the click above already switched to tab 1, before is 1 and switchContent commits
            // nothing. The call then only reinstalls the listener.
            setFragmentIndicator(1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CateEvent2 cateEvent2 = new CateEvent2();
                    cateEvent2.setCate(JumpValue);
                    if (type.equals("ThreeCategoryToSecond")) {
                        cateEvent2.setJumpThree(true);
                    }
                    EventBus.getDefault().post(cateEvent2);
                }
            }, 700);
        }

        if (intent!=null){
            try {
                LogUtil.d(TAG,"#getIntentData  不为空");
                Uri uri = intent.getData();
                // Deep-link query values become an Adver. param2 and param3 are set only when they
                // are not empty. A VIEW link was already routed by doPush.
                if (uri!=null && !"android.intent.action.VIEW".equals(intent.getAction())){
                    LogUtil.d(TAG,"#getIntentData  uri不为空");
                    // getQueryParameter returns null for an absent key, so jumptype and param1 may
                    // reach the Adver as null. param2 and param3 keep whatever default Adver has
                    // unless they are non-empty.
                    String jumpType = uri.getQueryParameter("jumptype");
                    String param1 = uri.getQueryParameter("param1");
                    String param2 = uri.getQueryParameter("param2");
                    String param3 = uri.getQueryParameter("param3");
                    LogUtil.d(TAG,"#getIntentData  jumpType = " + jumpType);
                    LogUtil.d(TAG,"#getIntentData  param1 = " + param1);
                    LogUtil.d(TAG,"#getIntentData  param2 = " + param2);
                    LogUtil.d(TAG,"#getIntentData  param3 = " + param3);


                    final Adver adver = new Adver();
                    adver.setJumpType(jumpType);
                    adver.setJumpValue(param1);

                    if (!TextUtil.isEmpty(param2)){
                        adver.setParam2(param2);
                    }

                    if (!TextUtil.isEmpty(param3)){
                        adver.setParam3(param3);
                    }
                    NavigationHelper.getInstance().adverJump(adver);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        try {
            // The topic subscription result is only logged. The token result is handled by
            // TokenOnCompleteListener, which saves and uploads it only while the user is logged
            // in.
            FirebaseMessaging.getInstance().subscribeToTopic("news").addOnCompleteListener(new NewsOnCompleteListener());
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenOnCompleteListener());
        }catch (Exception e){
            e.printStackTrace();
        }

        initAdvID();
    }

    /**
     * Runs on a new thread because AdvertisingIdClient.getAdvertisingIdInfo blocks and may not be
     * called on the main thread. The id is stored only when "adv_id" is still empty, so once saved
     * it is never looked up again. If any exception occurs, the preference stays empty and the
     * next onCreate tries again.
     */
    private void initAdvID() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //判断广告id是否为空
                    if (TextUtils.isEmpty(PreferencesHelper.find("adv_id", ""))) {
                        //获取GMS广告标识符的信息
                        AdvertisingIdClient.Info adInfo =
                                AdvertisingIdClient.getAdvertisingIdInfo(mActivity);
                        //是否限制广告跟踪
                        final boolean isLAT = adInfo.isLimitAdTrackingEnabled();
                        // With ad tracking limited, the stored id falls back to the IMEI, or to a
                        // random UUID when AppUtil.getIMEI() returns empty.
                        if (isLAT){
                            PreferencesHelper.save("adv_id", TextUtils.isEmpty(AppUtil.getIMEI()) ? UuidUtils.getUUID() : AppUtil.getIMEI());
                        }
                        else {
                            //未限制广告跟踪时使用广告id
                            final String id = adInfo.getId();
                            PreferencesHelper.save("adv_id", id);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Looks up this package's ApplicationInfo with meta data and writes "android.max_aspect" =
     * "2.4" into its metaData Bundle. When the lookup fails, it throws IllegalArgumentException
     * instead of returning.
     */
    public void setMaxAspect(){
        ApplicationInfo appInfo = null;
        try {
            appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo == null) {
            throw new IllegalArgumentException(" get application info = null, has no meta data! ");
        }
        appInfo.metaData.putString("android.max_aspect", "2.4");
    }

    /**
     * Works in two stages that are checked one after the other. First, a position extra selects
     * the mine or category tab, or a stored advert is opened. Second, a VIEW action is parsed into
     * an Adver and opened, and any other action shows the advert popup. A launch through a VIEW
     * link therefore skips initAwareAdver here.
     */
    private void doPush(Intent intent) {
        if (intent.getStringExtra("position") != null) {
            // Only "mine" and "cate" act. Any other position value leaves the current tab
            // unchanged.
            if ("mine".equals(getIntent().getStringExtra("position"))) {
            	mIndicator.minePerformClick();
            } else if ("cate".equals(getIntent().getStringExtra("position"))) {
                mIndicator.catePerformClick();
            }
        } else if (intent.hasExtra("CURRENT_ADVER")||GoogleFirebaseMessagingService.CURRENT_ADVER != null) {
            if (getIntent().hasExtra("CURRENT_ADVER")){
                final Adver currentAdver = getIntent().getParcelableExtra("CURRENT_ADVER");
                NavigationHelper.getInstance().adverJump(currentAdver);
            }else{
                final Adver currentAdver = GoogleFirebaseMessagingService.CURRENT_ADVER;
                NavigationHelper.getInstance().adverJump(currentAdver);
            }
        }


        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            try {
                // TextUtil.parseUrl turns the link's data Uri into an Adver. If parsing or
                // navigation throws, the error is logged and nothing else happens.
                final Adver adver = TextUtil.parseUrl(intent.getData());
                NavigationHelper.getInstance().adverJump(adver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            initAwareAdver();
        }
    }

    /**
     * 刷新第三方登录凭证
     */
    private void deleteOuth() {
        // The token returned here is discarded. The refresh then runs asynchronously with a null
        // callback, so its outcome is not observed.
        AccessToken.getCurrentAccessToken();
        AccessToken.refreshCurrentAccessTokenAsync(null);
    }

    /**
     * 获取广告
     */
    private void initAwareAdver() {
        // Has three paths. Logged out and first in the process: fetch the bonus advert and open it
        // with adverNoBindJump. Logged in and the user id not yet in the award table: query the
        // award advert, falling back to the login advert. Logged in and already recorded: show the
        // login advert. Logged-out calls after the first one do nothing.
        if(!UserLogic.isLogin() && isFirst){
            isFirst = false;
            RequestUtils.bonusAdvertun(new HttpCallBack<Adver>(){
                @Override
                public void success(final Adver result, String totalCount) {
                    // An advert with no image is never shown. On confirm, the event is logged and
                    // then navigation happens; cancel does nothing.
                    if (result != null && !TextUtils.isEmpty(result.getImage())){
                        CommonDialogView.showAdver(result, new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                appsFlyer(result);
                                NavigationHelper.getInstance().adverNoBindJump(result);
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
                    }
                }
            });
        } else if(UserLogic.isLogin()){
            if (!DBHelper.getInstance(mActivity).findAward(PreferencesHelper.find("userid", ""))) {
                //当前用户首次登录：先查询奖励广告，没有则展示登录广告
                DBHelper.getInstance(mActivity).insertAward(PreferencesHelper.find("userid", ""));
                RequestUtils.querybonusAward(new HttpCallBack<Adver>() {
                    @Override
                    public void success(final Adver result, String totalCount) {
                        if (result != null && !TextUtils.isEmpty(result.getImage())){
                            CommonDialogView.showAdver(result, new CommonDialogView.DialogClickListener() {
                                @Override
                                public void doConfirm() {
                                    appsFlyer(result);
                                    NavigationHelper.getInstance().adverJump(result);
                                }

                                @Override
                                public void doCancel() {

                                }
                            });
                        } else {
                            // This fallback runs only when the award response is null or has an
                            // empty image.
                            RequestUtils.loginadvert(new HttpCallBack<Adver>() {
                                @Override
                                public void success(final Adver adver, String count) {
                                    if (adver != null && !TextUtils.isEmpty(adver.getImage())){
                                        CommonDialogView.showAdver(adver, new CommonDialogView.DialogClickListener() {
                                            @Override
                                            public void doConfirm() {
                                                appsFlyer(adver);
                                                NavigationHelper.getInstance().adverJump(adver);
                                            }

                                            @Override
                                            public void doCancel() {

                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                RequestUtils.loginadvert(new HttpCallBack<Adver>() {
                    @Override
                    public void success(final Adver result, String totalCount) {
                        if (result != null && !TextUtils.isEmpty(result.getImage())){
                            CommonDialogView.showAdver(result, new CommonDialogView.DialogClickListener() {
                                @Override
                                public void doConfirm() {
                                    appsFlyer(result);
                                    NavigationHelper.getInstance().adverJump(result);
                                }

                                @Override
                                public void doCancel() {

                                }
                            });
                        }
                    }
                });
            }
        }
    }

    private void appsFlyer(Adver result) {
        // A second tap within StringUtil's fast-double-click window skips only this logging; the
        // caller still navigates.
        if (StringUtil.isFastDoubleClick()) return;
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("jumptype", result.getJumpType());
        eventValue.put("name", result.getName());
        eventValue.put("param1", result.getJumpValue());
        // param2 is always sent as an empty string, whatever the advert holds.
        eventValue.put("param2", "");
        EventUtils.logEvent(mContext,"登录广告（弹窗）-"+result.getName(),eventValue);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start with the data of the current intent. onNewIntent calls setIntent, so
        // after a new intent this sees the new data.
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(this.getIntent() != null ? this.getIntent().getData() : null).init();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent(), here and in onStart's Branch init,
        // returns the new intent instead of the launch intent.
        setIntent(intent);

        Intent i = getIntent();
        if (i != null){
            // A new Branch session is forced only when branch_force_new_session is present and
            // true.
            if (i.hasExtra("branch_force_new_session") && i.getBooleanExtra("branch_force_new_session", false)) {
                Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit();
            }

            try {
                LogUtil.d(TAG,"#getIntentData  不为空");
                Uri uri = i.getData();
                // Unlike onCreate, this does not exclude the VIEW action. Any data Uri is read
                // through its jumptype and param query values, and position or CURRENT_ADVER
                // extras are not read here.
                if (uri!=null){
                    LogUtil.d(TAG,"#getIntentData  uri不为空");
                    String jumpType = uri.getQueryParameter("jumptype");
                    String param1 = uri.getQueryParameter("param1");
                    String param2 = uri.getQueryParameter("param2");
                    String param3 = uri.getQueryParameter("param3");
                    LogUtil.d(TAG,"#getIntentData  jumpType = " + jumpType);
                    LogUtil.d(TAG,"#getIntentData  param1 = " + param1);
                    LogUtil.d(TAG,"#getIntentData  param3 = " + param3);


                    final Adver adver = new Adver();
                    adver.setJumpType(jumpType);
                    adver.setJumpValue(param1);

                    if (!TextUtil.isEmpty(param2)){
                        adver.setParam2(param2);
                    }
                    if (!TextUtils.isEmpty(param3)){
                        adver.setParam3(param3);
                    }
                    NavigationHelper.getInstance().adverJump(adver);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows an update dialog only when the server's version code needs an update. A flag of "Y"
     * makes the update mandatory and "O" makes it optional. Any other non-empty flag returns
     * without prompting, and an empty flag is treated as optional. The prompt is then throttled
     * against the Update saved by showAppUpdateDialogAndSaveTimeStamp.
     */
    private void initUpdate() {
        RequestUtils.forceUpdate(new HttpCallBack<Update>() {
            @Override
            public void success(final Update update, String totalCount) {
                if (update != null && !TextUtils.isEmpty(update.getVersionCode())) {
                    if (UpdateManager.isNeddUpdate(mActivity,update.getVersionCode())){
                        final Update updated = PreferencesHelper.findAppVersionInfo();
                        boolean isMandatoryUpdate = false;
                        // "Y": 强制升级；"O": 可选升级；其他标记不提示
                        String forceupDataFlag = update.getMandatoryUpdate();
                        if (!TextUtils.isEmpty(forceupDataFlag)) {
                            switch (forceupDataFlag) {
                                case "Y":
                                    isMandatoryUpdate = true;
                                    break;
                                case "O":
                                    break;
                                default:
                                    return;
                            }
                        }
                        // No saved record means this device has never been prompted, so the dialog
                        // is shown at once.
                        if (updated == null) {
                            //第一次弹框
                            showAppUpdateDialogAndSaveTimeStamp(update,isMandatoryUpdate);
                        } else {
                            String preVersionCode = updated.getVersionCode();
                            long lastUpdateTime = updated.getLastRemindTime();
                            String currentVersionCode = update.getVersionCode();
                            long intervalUpdate = update.getUpdateintervaltime();
                            // The server sends the interval in days, converted here to
                            // milliseconds. For example, 3 days gives 3 × 86,400,000 = 259,200,000
                            // ms. A reminder made 2 days ago gives a difference of 172,800,000,
                            // which is less than that, so nothing is shown. An interval of 0
                            // prompts on every check.
                            long updateintervaltime = intervalUpdate * 24 * 60 * 60 * 1000;
                            long currentTime = System.currentTimeMillis();
                            // For the same version, a mandatory update always prompts, and a saved
                            // updateTips flag also prompts. Otherwise the prompt waits for the
                            // interval. A different version code prompts immediately.
                            if (currentVersionCode.equals(preVersionCode)) {
                                if(isMandatoryUpdate){
                                    showAppUpdateDialogAndSaveTimeStamp(update,isMandatoryUpdate);
                                }else if (updated.isUpdateTips()) {
                                    showAppUpdateDialogAndSaveTimeStamp(update,isMandatoryUpdate);
                                } else {
                                    // 距上次提醒已超过间隔天数时再提醒
                                    if (currentTime - lastUpdateTime >= updateintervaltime) {
                                        showAppUpdateDialogAndSaveTimeStamp(update,isMandatoryUpdate);
                                    }
                                }
                            } else {
                                // 新的版本号，直接提醒
                                showAppUpdateDialogAndSaveTimeStamp(update,isMandatoryUpdate);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The timestamp and a cleared updateTips flag are saved before the dialog opens. The next
     * check for the same optional version is then held back by the interval, while a mandatory or
     * new version still prompts.
     */
    private void showAppUpdateDialogAndSaveTimeStamp(Update update,boolean isMandatoryUpdate){
        update.setLastRemindTime(System.currentTimeMillis());
        update.setUpdateTips(false);
        PreferencesHelper.saveNewAppVersionInfo(update);
        String str = getResources().getString(R.string.update_tips) + " " + update.getVersionName();
        UpdateManager manager = new UpdateManager(mActivity);
        manager.showUpdateContentDialog(mActivity, isMandatoryUpdate, str,
                update.getRemark(), update.getSize(),
                update.getDownloadUrl(), update.getVersionCode());
    }

    private void initCartCount() {
        // The badge is set from the count of the returned cart groups. A null response leaves the
        // badge as it was. onUserEvent(EventCart) repeats the same query.
        RequestUtils.queryCart(false, new HttpCallBack<CartList>() {
            @Override
            public void success(final CartList cartList, String totalCount) {
                if (cartList != null) {
                    mIndicator.setCartCount(StringUtil.getCardCount(cartList.getGroup()));
                }
            }
        });
    }

    private void initPush() {
        // Only API 33 and up has the POST_NOTIFICATIONS runtime permission. Whether it is granted
        // or denied, the chain continues to requestStoragePermission, so the update check does not
        // depend on notifications.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean areNotificationsEnabled = getSystemService(NotificationManager.class).areNotificationsEnabled();
            if (!areNotificationsEnabled) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        requestStoragePermission();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        requestStoragePermission();
                    }
                });
            } else {
                requestStoragePermission();
            }
        } else {
            requestStoragePermission();
        }
    }

    @Override
    public void requestStoragePermission() {
        // From API 33, media permissions replace WRITE_EXTERNAL_STORAGE. In this branch the update
        // check starts at once, at most once per process.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (isUpdateFirst) {
                initUpdate();
                isUpdateFirst = false;
            }
            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, new PermissionListener() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                }
            });
        } else {
            // Below API 33, the update check starts only after WRITE_EXTERNAL_STORAGE and then
            // READ_PHONE_STATE are both granted. Denying either one leaves isUpdateFirst true, so
            // a later call can still start the check.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                @Override
                public void onGranted() {
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            if (isUpdateFirst) {
                                initUpdate();
                                isUpdateFirst = false;
                            }
                            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions) {
                                }
                            });
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                        }
                    });
                }
                @Override
                public void onDenied(List<String> deniedPermissions) {
                }
            });
        }
    }

    public void initView(Bundle savedInstanceState) {
        // Resetting before to -1 makes the following switchContent commit the tab, even after a
        // recreate() in which this field started at -1 anyway.
        before = -1;
        // Restores the tab saved by onSaveInstanceState, defaulting to the home tab at index 0.
        int selected = savedInstanceState != null ? savedInstanceState.getInt(SELECTEDTAG, 0) : 0;
        setFragmentIndicator(selected);
        // The listener is not removed, so it posts the cart tab's window coordinates again on
        // every global layout pass. Subscribers therefore always get the current position.
        mIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                mIndicator.findViewById(R.id.home_tab_cart).getLocationInWindow(location);
                EventBus.getDefault().post(new EventLocation(location));
            }
        });
        // Created once here and kept non-cancelable. uploadImg shows it and dismisses it from its
        // callbacks.
        mProcessDialog = new UploadProgressView(mContext);
        mProcessDialog.setCancelable(false);
    }

    private void setFragmentIndicator(int selected) {
        // Shows the tab first, then installs a listener that sends every later indicator tap to
        // switchContent. Calling this again only replaces the listener.
        switchContent(selected);
        mIndicator.setOnIndicateListener(new FragmentIndicator.OnIndicateListener() {
            @Override
            public void onIndicate(View view, int which) {
                switchContent(which);
            }
        });
    }

    public void switchContent(int position) {
        try {
            // The tag lookup picks up fragments that the system restored after recreation. Adding
            // fresh instances for them would leave duplicates stacked in main_content.
            if (mFragments[position] == null) {
                mFragments[position] = getSupportFragmentManager().findFragmentByTag("tab" + position);
            }
            if (mFragments[position] == null) {
                switch (position) {
                    case 0:
                        mFragments[0] = new HomeFragmentNewUI();
                        break;
                    case 1:
                        mFragments[1] = new CategoryFragmentV2();
                        break;
                    case 2:
                        mFragments[2] = new CartFragmentV2();
                        break;
                    case 3:
                        mFragments[3] = new MineFragmentNew();
                        break;
                }
            }

            // Selecting the visible tab again does nothing. For example, switching from 0 to 2 for
            // the first time hides tab 0, adds CartFragmentV2 tagged "tab2", and sets before to 2.
            // Coming back to 0 later only hides tab 2 and shows tab 0.
            if (before != position) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (before != -1 && mFragments[before] != null) {
                    transaction.hide(mFragments[before]);
                }
                if (!mFragments[position].isAdded()) {
                    transaction.add(R.id.main_content, mFragments[position], "tab" + position).commit();
                } else {
                    transaction.show(mFragments[position]).commit();
                }
                before = position;
            }
        } catch (Exception e) {
            // Exceptions, including a position outside 0 to 3, are dropped without logging. before
            // keeps its old value because the assignment above is skipped.
            e.getMessage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player when the activity loses the foreground, so no video keeps
        // playing behind other screens.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The video player gets the Back press first. Otherwise two presses within 2000 ms exit
        // the app through AppManager.AppExit. With exitTime at 0, the first press always shows the
        // toast; a second press 1.5 s later exits, but one 2.5 s later shows the toast again and
        // restarts the window. Back is always consumed, so the default finish never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (Jzvd.backPress()) {
                return true;
            }
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, R.string.main_back, Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.AppExit(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Request code 2 is ignored. Code 3 opens the dialer for the fixed number only when
        // CALL_PHONE is granted, and shows a failure toast otherwise. All other codes go to the
        // superclass.
        switch (requestCode) {
            case 2:
                break;
            case 3:
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    AppUtil.showToast(R.string.mine_call_fail);
                } else {
                    Intent phoneIntent = new Intent(
                            "android.intent.action.DIAL", Uri.parse("tel:"
                            + "000-00000000"));
                    startActivity(phoneIntent);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 更新购物车数量
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(final EventCart msg) {
        // Any posted EventCart triggers a fresh cart query; the event's contents are not read.
        RequestUtils.queryCart(false, new HttpCallBack<CartList>() {
            @Override
            public void success(final CartList cartList, String totalCount) {
                if (cartList != null) {
                    mIndicator.setCartCount(StringUtil.getCardCount(cartList.getGroup()));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // super runs first so the superclass sees every result. The whole switch is wrapped,
            // so a null data Intent for code 103 is logged rather than crashing.
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case 1001:
                    // Code 1001 opens the APK at the save path and name held by the UpdateManager
                    // singleton, whatever the result code.
                    UpdateManager.getInstance().openAPKFile(mActivity, true,
                            UpdateManager.getInstance().getApkInfo().getSavePath(),
                            UpdateManager.getInstance().getApkInfo().getApkName());
                    break;
                case 102: {
                    if (resultCode == RESULT_OK) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inSampleSize = 10;
                        uploadImg(IMAG_PATH);
                    }
                }
                break;
                case 103: {
                    if (resultCode == RESULT_OK) {
                        imageUri = data.getData();
                        // The picked content Uri is turned into a file path. If that path comes
                        // back empty, uploadImg shows the empty-upload toast.
                        String path = BitmapUtil.getRealPathFromUri(mContext, imageUri);
                        uploadImg(path);
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the image and takes the id of the first element of the response's "list" array. It
     * then sets that id as the logo and, on success, posts "event_logo" so other subscribers
     * refresh. A missing list or an empty array throws inside the try and shows the upload-failure
     * toast.
     */
    public void uploadImg(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The dialog is dismissed on success, error and cancel. It is also dismissed again in
            // onFinished, so it closes whichever callback arrives.
            mProcessDialog.show();
            RequestUtils.uploadImage(mContext, path, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    mProcessDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONArray jsonArray = json.getJSONArray("list");
                        json = (JSONObject) jsonArray.get(0);
                        RequestUtils.setlogo(json.optString("id"), new HttpCallBack<String>() {
                            @Override
                            public boolean failure(int code, String errMsg) {
                                showToast(R.string.upload_fail);
                                // The failure toast is shown before the base HttpCallBack handling
                                // runs, and that handling's result is what gets returned.
                                return super.failure(code, errMsg);
                            }
                            @Override
                            public void success(final String str, String totalCount) {
                                EventBus.getDefault().post(new AnyEventType("event_logo"));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(R.string.upload_fail);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mProcessDialog.dismiss();
                    showToast(R.string.upload_fail);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    mProcessDialog.dismiss();
                }

                @Override
                public void onFinished() {
                    mProcessDialog.dismiss();
                }
            });
        } else {
            showToast(R.string.upload_empty);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the visible tab before super, so initView can restore the same tab after the
        // activity is recreated.
        outState.putInt(SELECTEDTAG, before);
        super.onSaveInstanceState(outState);
    }

    /**
     * Dispatches on the event type string. Login re-runs the advert popup on its logged-in path
     * and binds the stored Firebase token to the new user. A language change recreates the
     * activity. The other cases switch tabs, and unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType any) {
        String type = any.getEventType();
        switch (type) {
            case "event_login":
                // Once logged in, initAwareAdver takes a logged-in branch, so the static isFirst
                // no longer blocks it.
                initAwareAdver();
                //用用户的firebase token绑定当前登录的用户
                RequestUtils.firebaseUserSet(PreferencesHelper.find("firebase_token",""), new HttpCallBack<String>() {
                    @Override
                    public void success(String s, String totalCount) {
                    }
                });
                break;
            case "event_language":
                // recreate() keeps the selected tab through onSaveInstanceState. The static
                // isUpdateFirst prevents the update check from running a second time.
                recreate();
                break;
            case "event_home":
                mIndicator.mainPerformClick();
                break;
            case "event_cate":
                mIndicator.catePerformClick();
                break;
            case "event_cate_expand":
                mIndicator.catePerformClick();
                // The expand request is posted 1700 ms after switching to the category tab, later
                // than the 700 ms used for CateEvent2.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new AnyEventType("event_cate_open"));
                    }
                }, 1700);
                break;
            // This case falls through into default, which does nothing more after the tab click.
            case "TopCategory":
                mIndicator.catePerformClick();
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(EventTarget event) {
        // Loads the bitmap from the event's URL into the event's target, then posts the event's
        // notification at once. The notification appears before the asynchronous image load
        // finishes.
        RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();

        Glide.with(mActivity)
                .asBitmap()
                .apply(options)
                .load(event.getUrl())
                .into(event.getTarget());
        event.getNotificationManager().notify(event.getNotificationId(), event.getNotification());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(final CateEvent event) {
        // Uses the same pattern as the type extra in onCreate: switch to the category tab, then
        // 700 ms later forward the category and jumpThree flag as a CateEvent2.
        mIndicator.catePerformClick();
        setFragmentIndicator(1);
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new CateEvent2(event.getCate(),event.isJumpThree()));
            }
        }, 700);
    }

    /**
     * Builds and posts a notification for a data map, but only when the map contains "showAvator";
     * otherwise nothing is posted. When "jumpType" is present, an Adver is built from the map and
     * stored in the static CURRENT_ADVER. doPush reads that static when no CURRENT_ADVER extra is
     * present.
     */
    private void sendNotification(final Context mActivity, String title, String msg, final Map<String,String> data) {
        try {
            // Seconds since the epoch serve as both the notification id and the PendingIntent
            // request code. Two calls in the same second share an id, and the later notification
            // replaces the earlier one; for example, times of 5,000 ms and 5,900 ms both give id
            // 5.
            int id = (int) (System.currentTimeMillis() / 1000);
            final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                final NotificationChannel notificationChannel = new NotificationChannel("channel_id_1",
                        "channel_name_1", NotificationManager.IMPORTANCE_HIGH);
                // Needed from API 26 onward, where notifications must name a channel. Creating a
                // channel that already exists leaves it unchanged.
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mActivity, "channel_id_1");


            Intent intent = new Intent(Basic.getActivity(), MainActivity.class);

            if (data.containsKey("jumpType")){
                String jumpType = data.get("jumpType");
                String productItemID = data.get("productItemID");
                String h5url = data.get("h5url");
                String url = data.get("url");
                String jumpValue = data.get("jumpValue");

                final Adver adver = new Adver();
                adver.setJumpType(jumpType);
                adver.setH5url(h5url);
                adver.setProductItemID(productItemID);
                adver.setUrl(url);
                adver.setJumpValue(jumpValue);

                GoogleFirebaseMessagingService.CURRENT_ADVER = adver;
                intent.putExtra("extra_adver", adver);
            }

            // The request code is the per-notification id, so each notification keeps its own
            // PendingIntent. FLAG_IMMUTABLE is required for PendingIntents from API 31.
            PendingIntent pendingIntent = PendingIntent.getActivity(Basic.getActivity(), id, intent, PendingIntent.FLAG_IMMUTABLE);

            if (data.containsKey("showAvator")){
                final RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.view_notification);
                expandedView.setTextViewText(R.id.notification_title, title);
                expandedView.setTextViewText(R.id.notification_content, msg);

                final RemoteViews expandedView2 = new RemoteViews(getPackageName(), R.layout.view_notification_s);
                expandedView2.setTextViewText(R.id.notification_title, title);
                expandedView2.setTextViewText(R.id.notification_content, msg);

                // The layout view_notification_s is the collapsed view and view_notification the
                // expanded one. Both show the same title and message and have their own avatar
                // slot.
                notificationBuilder.setSmallIcon(R.drawable.icon_logo)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setContent(expandedView2)
                        .setCustomBigContentView(expandedView)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

                final Notification notification = notificationBuilder.build();

                // Both targets point at the same notification id. Glide's NotificationTarget
                // re-posts that notification when its image is ready, so either view gets the
                // avatar.
                final NotificationTarget target = new NotificationTarget(mActivity,
                        R.id.notification_avator, expandedView, notification, id);

                final NotificationTarget target2 = new NotificationTarget(mActivity,
                        R.id.notification_avator, expandedView2, notification, id);


                // Both scheduler calls use the main thread, so the Glide requests inside subscribe
                // are started on the main thread. Any failure there is only logged.
                Observable
                        .create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                try {
                                    RequestOptions options2 = new RequestOptions();
                                    options2.override(0, 0);
                                    options2.diskCacheStrategy(DiskCacheStrategy.ALL);
                                    options2.centerCrop();

                                    Glide.with(mActivity)
                                            .asBitmap()
                                            .apply(options2)
                                            .load(data.get("showAvator"))
                                            .into(target);

                                    Glide.with(mActivity)
                                            .asBitmap()
                                            .apply(options2)
                                            .load(data.get("showAvator"))
                                            .into(target2);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                try {
                                    RequestOptions options2 = new RequestOptions();
                                    options2.override(0, 0);
                                    options2.diskCacheStrategy(DiskCacheStrategy.ALL);
                                    options2.centerCrop();

                                    Glide.with(mActivity)
                                            .asBitmap()
                                            .apply(options2)
                                            .load(data.get("showAvator"))
                                            .into(target);

                                    Glide.with(mActivity)
                                            .asBitmap()
                                            .apply(options2)
                                            .load(data.get("showAvator"))
                                            .into(target2);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });

                NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                bigText.setBigContentTitle(title);
                bigText.setSummaryText(msg);
                bigText.bigText(msg);
                bigText.setBuilder(notificationBuilder);
                notificationBuilder.setStyle(bigText);
                // The notification is posted without the avatar first, and the avatar appears when
                // the two NotificationTargets finish loading.
                mNotificationManager.notify(id, notification);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * A static nested class holds no reference to the activity, so a slow Firebase task cannot
     * keep a destroyed activity alive. It only logs the subscription result.
     */
    private static class NewsOnCompleteListener implements  OnCompleteListener<Void>{
        @Override
        public void onComplete(Task<Void> task) {
            String msg = task.isSuccessful() ? "Subscribing success" : "Subscribing failed";
            Log.d("MyFirebaseMsgService",msg);
        }
    }

    /**
     * On failure, it logs the task's exception and stops. On success, it saves and uploads the
     * token only while a user is logged in. While logged out the token is dropped, and event_login
     * later binds whatever token was saved earlier.
     */
    private static class TokenOnCompleteListener implements OnCompleteListener<String> {
        @Override
        public void onComplete(Task<String> task) {
            if (!task.isSuccessful()) {
                Log.w("MyFirebaseMsgService", "Fetching FCM registration token failed", task.getException());
                return;
            }
            // Get new FCM registration token
            String token = task.getResult();

            Log.d("MyFirebaseMsgService", "FCM registration token received");

            if(UserLogic.isLogin()){
                PreferencesHelper.save("firebase_token",token);
                // The upload happens only when the token differs from the last one sent in this
                // process. Repeated onCreate calls with an unchanged token therefore save it but
                // do not resend it.
                if (!FIRE_BASE_TOKEN.equals(token)){
                    FIRE_BASE_TOKEN = token;
                    RequestUtils.firebaseUserSet(token, new HttpCallBack<String>() {
                        @Override
                        public void success(String s, String totalCount) {
                        }
                    });
                }
            }
        }

    }
}
