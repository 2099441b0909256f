/*
 * Initialises the app's libraries at startup, fetches remote configuration, and tracks activities
 * in two ways. A static map keyed by each activity's hash code lets callers finish every
 * registered activity, or all but one. A lifecycle callback counts started activities to tell
 * whether the app is in front and remembers the resumed one. Through one shared counter, the same
 * callback drives start and stop hooks of Uc_WebViewActivity and ABAPayActivity. The static
 * Context field is assigned in onCreate, so getInstance returns null, and exitApp fails, before
 * that runs.
 */
package com.lorvivan.mall.base;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.norraren.sdk.NorrarenPaySDK;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.ABAPayActivity;
import com.lorvivan.mall.activity.Uc_WebViewActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.config.BongloyPasswordVerificationControl;
import com.lorvivan.mall.activity.bongloy.smilecard.config.PrepaidPasswordVerificationControl;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.entity.TomtopParent;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.location.APIClient;
import com.lorvivan.mall.service.LocationService;
import com.lorvivan.mall.utils.CrashHandler;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.smile.lorn.App;
import com.tencent.bugly.crashreport.CrashReport;
import com.rennovia.paymentsdk.MainActivity;

import io.branch.referral.Branch;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.xutils.x;

public class BaseApp extends App {

    /**
     * Set to the running instance in onCreate. getInstance returns it, and exitApp uses it to
     * reach the notification service.
     */
    public static BaseApp Context;
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    private static final String TAG = "MyApplication";
    public NorrarenPaySDK mInit;
    public static final String NORRAREN_APP_ID = "YOUR_NORRAREN_APP_ID";
    /**
     * 百度定位使用
     */
    public LocationService locationService;

    public Vibrator mVibrator;
    /**
     * One counter for both Uc_WebViewActivity and ABAPayActivity: each start of either adds one
     * and each stop subtracts one. The start hooks may fire when it reaches 1, and a stop hook
     * fires when it returns to 0.
     */
    public int mCount = 0;

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it is nonzero
     * while any activity is started; getAppFront reads it.
     */
    private int activityCount = 0;
    /**
     * Set on resume and cleared on pause, so it is null between one activity's pause and the next
     * resume.
     */
    public android.app.Activity topActivity = null;

    /**
     * Read and reset by the start callback; a start hook runs only when this is true as mCount
     * reaches 1.
     */
    public static boolean isQiantai = false;

    static {
        // The static block runs once, when the class loads and before onCreate, so every
        // SmartRefreshLayout created later gets these default header and footer factories.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.font_color_6, R.color.white);//全局设置主题颜色
                return (MaterialHeader) LayoutInflater.from(context).inflate(R.layout.view_header, null);//指定为MaterialHeader
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
        // The activity map is created at class load, so addActivity and removeActivity work even
        // before onCreate.
        activityBuf = new HashMap<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context = this;
        // All the startup steps in this block share one catch. An exception in any step skips
        // every step after it, including lifecycle registration, Branch and the Facebook logger,
        // and only prints the stack trace.
        try {
            /**
             * 初始化全局上下文对象
             */
            Basic.setAppContext(BaseApp.this);
            //初始化存储
            PreferencesHelper.init(this);
            //注册xUtils
            x.Ext.init(this);
            x.Ext.setDebug(true);
            //Log的全局捕抓异常
            CrashHandler.getInstance().init(getApplicationContext());

            /***
             * 初始化百度地图和定位sdk
             */
            SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
            // The privacy consent flag is set just before initialize. Setting the coordinate type
            // right after makes location results use BD09LL.
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
            LocationClient.setAgreePrivacy(true);
            locationService = new LocationService(getApplicationContext());
            mVibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);


            AppsFlyer();
            initBugly();
            initNorraren();

            // Counting starts here, so activityCount and mCount reflect only activities started
            // after this call.
            registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

            Branch.getAutoInstance(this);
            AppEventsLogger.activateApp(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept outside the first try, so the security provider update runs even when an earlier
        // step failed; both Play services failures are caught with no action.
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException exception) {

        } catch (GooglePlayServicesNotAvailableException exception) {

        }


        // Runs last. The fields it sets in Constant and APIClient keep their earlier values until
        // the request's success callback arrives.
        initConfig();
    }

    private void initConfig() {
        RequestUtils.queryTomtop(new HttpCallBack<TomtopParent>() {
            @Override
            public void success(TomtopParent data, String msg) {
                // A null payload leaves every field as it was. IS_SHOW_BIAN is also kept when the
                // server sends an empty value, while the other fields take whatever arrives, null
                // included.
                if (data != null) {
                    Constant.TOMTOP = data.getTomtop();
                    Constant.SLIDER = data.getSlider();
                    Constant.AEON_LOGO = data.getAeonLogo();
                    Constant.BONGLOY_LOGO = data.getBongloyLogo();
                    Constant.customerTitleEntity = data.getHaitao();
                    Constant.piPayConfigEntity = data.getPipayTransfer();
                    APIClient.GOOGLE_PLACE_API_KEY = data.getGgmk();
                    // The same key is also written to preferences, so it is available from storage
                    // as well as from the static field.
                    PreferencesHelper.save("GOOGLE_API_KEY", data.getGgmk());
                    if (!TextUtils.isEmpty(data.getIsShowBinance())) {
                        Constant.IS_SHOW_BIAN = data.getIsShowBinance();
                    }
                }
            }
        });
    }


    @Override
    public void onTerminate() {
        Log.d(TAG, "onTerminate");
        // Unregisters the same callback instance that onCreate registered.
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        super.onTerminate();
    }

    private void initBugly() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // The process name is compared with the package name to tell the main process from others.
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads are enabled in the main process, where the name equals the package name, and
        // also when the name could not be read and is null.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        boolean isTest = true;
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", isTest, strategy);
    }

    /**
     * Registers a listener that only logs conversion and attribution results or errors. It then
     * initialises the SDK with the dev key and turns on Android ID and IMEI collection.
     */
    private void AppsFlyer() {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                for (String attrName : map.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + map.get(attrName));
                }
            }

            @Override
            public void onConversionDataFail(String errVal) {
                Log.d("LOG_TAG", "error getting conversion data: " + errVal);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                for (String attrName : map.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + map.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errVal) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errVal);
            }
        };

        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, this);
        /**
         * 收集AndroidId和IMEI
         */
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        AppsFlyerLib.getInstance().setCollectIMEI(true);
    }


    private void initNorraren() {
        // The SDK handle is kept in mInit, so other code can reach it through the application
        // instance.
        mInit = NorrarenPaySDK.Companion.init(this, NORRAREN_APP_ID);
    }


    /**
     * Cancels every notification this app posted, then finishes all activities in the map and
     * empties it.
     */
    public static void exitApp() {
        NotificationManager mNotificationManager = (NotificationManager) Context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
        exitAllActivity();
    }

    /**
     * The key is the decimal form of hashCode, so adding the same activity twice keeps a single
     * entry.
     */
    public static String getKey(IActivity activity) {
        String key = String.valueOf(activity.hashCode());
        return key;
    }

    public static void addActivity(IActivity activity) {
        // Only the first registration for a key is stored; a later activity with the same key does
        // not replace it.
        if (activityBuf.get(getKey(activity)) == null) {
            activityBuf.put(getKey(activity), activity);
        }
    }

    public static void removeActivity(IActivity activity) {
        if (activityBuf.get(getKey(activity)) != null) {
            activityBuf.remove(getKey(activity));
        }
    }

    /**
     * Copies every other activity into a list before finishing them, so the map is not walked
     * while finishing. The map entries stay until removeActivity is called for each one.
     */
    public static void exitAllActivityButOne(IActivity activity) {
        Set<Map.Entry<String, IActivity>> allentry = activityBuf.entrySet();
        ArrayList<IActivity> buf = new ArrayList<IActivity>(activityBuf.size());
        for (Map.Entry<String, IActivity> entry : allentry) {
            if (!entry.getKey().equals(getKey(activity))) {
                buf.add(entry.getValue());
            }
        }
        exitActivityList(buf);
    }

    /**
     * Keeps every activity whose runtime class is exactly clas; a subclass does not match, and if
     * nothing matches, all are finished.
     */
    public static void exitAllActivityButOne(Class clas) {
        Set<Map.Entry<String, IActivity>> allentry = activityBuf.entrySet();
        ArrayList<IActivity> buf = new ArrayList<IActivity>(activityBuf.size());
        for (Map.Entry<String, IActivity> entry : allentry) {
            if (!entry.getValue().getClass().equals(clas)) {
                buf.add(entry.getValue());
            }
        }
        exitActivityList(buf);
    }

    private static HashMap<String, IActivity> activityBuf;

    public static void exitAllActivity() {
        // A null or empty map returns at once. Unlike the two selective variants, this one also
        // clears the map afterward.
        if (activityBuf == null || activityBuf.size() == 0) {
            return;
        }
        Set<Map.Entry<String, IActivity>> allentry = activityBuf.entrySet();
        ArrayList<IActivity> buf = new ArrayList<IActivity>(activityBuf.size());
        for (Map.Entry<String, IActivity> entry : allentry) {
            buf.add(entry.getValue());
        }
        exitActivityList(buf);
        activityBuf.clear();
    }

    public static void exitActivityList(ArrayList<IActivity> buf) {
        for (IActivity activity : buf) {
            exitActivity(activity);
        }
        // The caller's list is emptied once every activity in it has been finished.
        buf.clear();
    }

    private static void exitActivity(IActivity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    public static BaseApp getInstance() {
        return Context;
    }

    public static HashMap<String, IActivity> getActivityBuf() {
        return activityBuf;
    }

    /**
     * Replaces the shared map. After null is passed, exitAllActivity returns early, but
     * addActivity and removeActivity throw NullPointerException.
     */
    public static void setActivityBuf(HashMap<String, IActivity> activityBuf) {
        BaseApp.activityBuf = activityBuf;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. String.trim strips the trailing NUL padding,
     * since NUL is below U+0020. Any failure prints its trace and returns null, and the reader is
     * closed either way.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public android.app.Activity getTopActivity() {
        return topActivity;
    }

    /**
     * True while at least one activity is started. For example, it is 1 after one start and goes
     * back to 0 after that activity stops.
     */
    public boolean getAppFront() {
        return activityCount != 0;
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull final Activity activity, @Nullable Bundle bundle) {
            if (activity.getClass() == MainActivity.class) {
                Log.d(TAG, "MainActivityCreated.");
            } else if (activity.getClass() == Uc_WebViewActivity.class) {
                Log.d(TAG, "Uc_WebViewActivityCreated.");
            } else if (activity.getClass().getName().contains("com.luck.picture.lib")) {
                adaptNavigationBar(activity);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            activityCount++;
            Log.d(TAG, "onActivityStarted." + activity.getClass().getName());
            // Both password controls are told about every start and stop, after activityCount has
            // already been updated.
            BongloyPasswordVerificationControl.getInstance().checkAppStatus(activity);
            PrepaidPasswordVerificationControl.getInstance().checkAppStatus(activity);

            if (activity.getClass() == MainActivity.class) {
                Log.d(TAG, "MainActivityCreated.");
            } else if (activity.getClass() == Uc_WebViewActivity.class) {
                mCount++;
                // The hook runs only on the step from 0 to 1, and only when isQiantai is set. The
                // flag is then cleared, so a later 0 to 1 step needs it set again.
                if (mCount == 1 && isQiantai == true) {
                    isQiantai = false;
                    Uc_WebViewActivity.star();
                }
                Log.i("app11111", "后台到前台----当前是前台");
                Log.d(TAG, "Uc_WebViewActivityCreated.");
            } else if (activity.getClass() == ABAPayActivity.class) {
                mCount++;
                if (mCount == 1 && isQiantai == true) {
                    isQiantai = false;
                    ABAPayActivity.star();
                }
                Log.i("app11111", "后台到前台----当前是前台");
                Log.d(TAG, "Uc_WebViewActivityCreated.");
            }
        }

        @Override
        public void onActivityResumed(@NonNull final Activity activity) {
            topActivity = activity;
            Log.d(TAG, "onActivityResumed.");
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            topActivity = null;
            Log.d(TAG, "onActivityPaused.");
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // Decremented before the controls are told, so they see the count after this stop.
            activityCount--;
            BongloyPasswordVerificationControl.getInstance().checkAppStatus(activity);
            PrepaidPasswordVerificationControl.getInstance().checkAppStatus(activity);
            Log.d(TAG, "onActivityStopped.");
            if (activity.getClass() == MainActivity.class) {
                Log.d(TAG, "MainActivityStopped.");
            } else if (activity.getClass() == Uc_WebViewActivity.class) {
                mCount--;
                // Only the stop that brings the shared count to 0 calls this activity's stop hook.
                if (mCount == 0) {
                    Uc_WebViewActivity.stop();
                    Log.d(TAG, "Uc_WebViewActivityStopped.");
                    Log.i("app11111", "前台到后台----当前是后台");
                }
            } else if (activity.getClass() == ABAPayActivity.class) {
                mCount--;
                if (mCount == 0) {
                    ABAPayActivity.stop();
                    Log.d(TAG, "Uc_WebViewActivityStopped.");
                    Log.i("app11111", "前台到后台----当前是后台");
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            Log.d(TAG, "onActivityDestroyed.");
        }
    };

    private void adaptNavigationBar(Activity activity) {
        // Applies only on API 35 and later; on older versions the window stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            //设置edge to edge
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );

            View contentView = activity.findViewById(android.R.id.content);
            // Each time insets are applied, the content view is padded from the navigation bar's
            // current inset.
            contentView.setOnApplyWindowInsetsListener((v, insets) -> {
                // 设置底部padding为导航栏高度
                int navigationBarHeight = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
                // Only the bottom is padded, by the navigation bar height, and the other edges are
                // reset to 0. For example, a 48 px bar gives padding (0, 0, 0, 48).
                v.setPadding(0, 0, 0, navigationBarHeight);

                // 消费insets
                return insets.consumeSystemWindowInsets();
            });

            // 触发insets应用
            contentView.requestApplyInsets();
        }
    }
}
