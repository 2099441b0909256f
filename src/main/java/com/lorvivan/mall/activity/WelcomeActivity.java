/*
 * Runs the splash screen. It chooses between two ad layouts by screen aspect ratio, shows the ad
 * cached in the database, and starts a countdown in onResume that ends by opening the main or
 * language screen. onCreate also fires network requests that refresh the cached ad and store
 * startup configuration in Constant statics and preferences. Three fields coordinate the exit
 * path: mTimerDispo is the countdown, type is cleared when an ad tap has already navigated, and
 * mPausing stops the countdown's finally block from navigating when onPause cancels it. openTime
 * must be settled in onCreate because onResume reads it when building the timer.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.dbbean.AdverBean;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.customevent.EventUtils;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.Ratio;
import com.lorvivan.mall.entity.TomtopParent;
import com.lorvivan.mall.helper.DBHelper;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.location.APIClient;
import com.lorvivan.mall.service.GoogleFirebaseMessagingService;
import com.lorvivan.mall.utils.CategoryCacheUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.ScreenUtil;
import com.lorvivan.mall.utils.StringUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BusinessBaseActivity {
    private static final String TAG = "WelcomeActivity";
    @ViewInject(R.id.welcome_background)
    private ImageView mWelcome;
    @ViewInject(R.id.welcome_content)
    private ImageView mContent;
    @ViewInject(R.id.welcome_content2)
    private ImageView mContent2;
    @ViewInject(R.id.welcome_skip)
    private TextView mSkip;
    @ViewInject(R.id.welcome_bottom)
    private ViewGroup mBottom;

    private Disposable mTimerDispo;
    private boolean mPausing;

    /**
     * Countdown length in seconds. It is cut to 2 in onCreate when there is no cached ad.
     */
    private int openTime = 3;
    /**
     * When false, the countdown ending only finishes the activity, because an ad tap has already
     * started navigation.
     */
    boolean type = true;//是否跳转添加
    /**
     * Built from launch extras, which may describe a tapped ad; it is passed to startMain when the
     * countdown ends.
     */
    private Adver adver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil screenUtili = ScreenUtil.getInstance(mActivity.getApplicationContext());
        // Tall screens such as 2340/1080 ≈ 2.17 use mContent with the bottom bar. Screens like
        // 1920/1080 ≈ 1.78 use mContent2 alone.
        double heightToWidthRatio = (screenUtili.getScreenHeihgt() * 1.0 / screenUtili.getScreenWidth());
        if (heightToWidthRatio > 1.84) {
            mContent2.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);
            mBottom.setVisibility(View.VISIBLE);
        } else {
            mContent2.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.GONE);
            mBottom.setVisibility(View.GONE);
        }
        final AdverBean adverBean = DBHelper.getInstance(mContext).findAdver();
        // Without a cached ad the skip label is hidden and the wait is shorter. An ad fetched
        // later by launch() does not change openTime.
        if (adverBean == null) {
            mSkip.setVisibility(View.GONE);
            openTime = 2;
        } else {
            GlideUtils.loadImage(mContent, R.drawable.bg_trans, adverBean.getImage());
            GlideUtils.loadImage(mContent2, R.drawable.bg_trans, adverBean.getImage());
            mSkip.setText(getString(R.string.welcome_skip) + "(3)");
        }

        // 判断是否是广告点击过来的
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getString returns null for absent keys, so any field missing from the extras
            // stays null in adver.
            Bundle bundle = getIntent().getExtras();
            adver = new Adver(bundle.getString("image"), bundle.getString("name"),
                    bundle.getString("jumpType"), bundle.getString("h5url"), bundle.getString("url"),
                    bundle.getString("productItemID"), bundle.getString("jumpValue"));
        }

        mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isFastDoubleClick()) {
                    return;
                }
                // Taps do nothing when no ad was cached at creation. Disposing the timer runs its
                // finally block with type already false, so that block only calls finish() and the
                // navigation below is the only one.
                if (adverBean != null) {
                    type = false;
                    mTimerDispo.dispose();
                    // When the "first" preference is missing or true, the language screen opens
                    // instead of the ad target.
                    if (!PreferencesHelper.find("first", true)) {
                        // Uses the ad read from the database at creation, not the one a later
                        // launch() response may load into the image.
                        Adver adver = new Adver(adverBean);
                        // 记录广告点击
                        Map<String, String> eventParams = new HashMap<>();
                        eventParams.put("jumptype", adver.getJumpType());
                        eventParams.put("name", adver.getName());
                        eventParams.put("param1", "");
                        eventParams.put("param2", "");
                        EventUtils.logEvent(mContext, "APP开屏广告-" + adver.getName(), eventParams);

                        // "categories" opens the category page and "TopCategory" opens
                        // MainActivity with the type and jump value as extras. Any other type,
                        // including null, opens the main screen and then hands the ad to
                        // adverJump.
                        if (!TextUtils.isEmpty(adver.getJumpType()) && "categories".equals(adver.getJumpType())) {
                            //商品分类
                            NavigationHelper.getInstance().startMainCate(mContext);

                        } else if ("TopCategory".equals(adver.getJumpType())) {
                            Intent stunt_intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            stunt_intent.putExtra("type", adver.getJumpType());
                            stunt_intent.putExtra("JumpValue", adver.getJumpValue());
                            startActivity(stunt_intent);
                        } else {
                            //启动首页
                            NavigationHelper.getInstance().startMain(mContext);
                            //导航跳转
                            NavigationHelper.getInstance().adverJump(adver);
                        }
                    } else {
                        NavigationHelper.getInstance().startLanguage(mContext);
                    }
                }
            }
        });
        // Same handling as for mContent; only the layout variant made visible above receives taps.
        mContent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isFastDoubleClick()) {
                    return;
                }
                if (adverBean != null) {
                    type = false;
                    mTimerDispo.dispose();
                    if (!PreferencesHelper.find("first", true)) {
                        Adver adver = new Adver(adverBean);
                        // 记录广告点击
                        Map<String, String> eventParams = new HashMap<>();
                        eventParams.put("jumptype", adver.getJumpType());
                        eventParams.put("name", adver.getName());
                        eventParams.put("param1", "");
                        eventParams.put("param2", "");
                        EventUtils.logEvent(mContext, "APP开屏广告-" + adver.getName(), eventParams);

                        if (!TextUtils.isEmpty(adver.getJumpType()) && "categories".equals(adver.getJumpType())) {
                            //商品分类
                            NavigationHelper.getInstance().startMainCate(mContext);

                        } else if ("TopCategory".equals(adver.getJumpType())) {
                            Intent stunt_intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            stunt_intent.putExtra("type", adver.getJumpType());
                            stunt_intent.putExtra("JumpValue", adver.getJumpValue());
                            startActivity(stunt_intent);
                        } else {
                            //启动首页
                            NavigationHelper.getInstance().startMain(mContext);
                            //导航跳转
                            NavigationHelper.getInstance().adverJump(adver);
                        }
                    } else {
                        NavigationHelper.getInstance().startLanguage(mContext);
                    }
                }
            }
        });
        // A non-empty list shows the first ad and stores it through insertAdver. An empty or null
        // list deletes the stored ad and hides the skip label.
        RequestUtils.launch(new HttpCallBack<List<Adver>>() {
            @Override
            public void success(List<Adver> response, String info) {
                if (response != null && response.size() > 0) {
                    mSkip.setText(getString(R.string.welcome_skip) + "(3)");
                    mSkip.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(mContent, R.drawable.bg_trans, response.get(0).getImage());
                    GlideUtils.loadImage(mContent2, R.drawable.bg_trans, response.get(0).getImage());
                    DBHelper.getInstance(mContext).insertAdver(new AdverBean(response.get(0)));
                } else {
                    DBHelper.getInstance(mContext).deleteAdver();
                    mSkip.setVisibility(View.GONE);
                }
            }
        });
        RequestUtils.discountratio(new HttpCallBack<Ratio>() {
            @Override
            public void success(Ratio response, String info) {
                // The ratio is saved without a null check on the response.
                PreferencesHelper.save("ratio", response.getRatio());
            }
        });
        RequestUtils.queryTomtop(new HttpCallBack<TomtopParent>() {
            @Override
            public void success(TomtopParent response, String info) {
                // Copies server startup settings into Constant statics, and stores several
                // sections in preferences as JSON strings for later reads.
                if (response != null) {
                    Constant.TOMTOP = response.getTomtop();
                    Constant.SLIDER = response.getSlider();
                    Constant.AEON_LOGO = response.getAeonLogo();
                    Constant.BONGLOY_LOGO = response.getBongloyLogo();

                    Constant.customerTitleEntity = response.getHaitao();
                    Constant.piPayConfigEntity = response.getPipayTransfer();
                    Constant.toastNewPayEntity = response.getToastNewPay();
                    Constant.payCountDownEntity = response.getPayCountDown();

                    APIClient.GOOGLE_PLACE_API_KEY = response.getGgmk();
                    PreferencesHelper.save("GOOGLE_API_KEY", response.getGgmk());

                    PreferencesHelper.save("kess_pay_config", GsonUtil.toJson(response.getKessConfigEntity()));
                    PreferencesHelper.save("pay_count_down_config", GsonUtil.toJson(response.getPayCountDown()));
                    PreferencesHelper.save("shop_pay_address", GsonUtil.toJson(response.getShopPayAddress()));

                    PreferencesHelper.save("sp_haitao_consolidation", GsonUtil.toJson(response.getConsolidation()));

                    PreferencesHelper.save("psw_hint", GsonUtil.toJson(response.getTipForLoginPwd()));

                    // The Binance flag keeps its current value unless the server sends a non-empty
                    // one.
                    if (!TextUtils.isEmpty(response.getIsShowBinance())) {
                        Constant.IS_SHOW_BIAN = response.getIsShowBinance();
                    }
                }
            }
        });
        // 请求三级分类
        CategoryCacheUtil.getInstance().startRequestThree();

        // A CURRENT_ADVER parcelable in the intent is copied into a static field on the messaging
        // service.
        if (getIntent().hasExtra("CURRENT_ADVER")) {
            showLongToast("存在");
            GoogleFirebaseMessagingService.CURRENT_ADVER = getIntent().getParcelableExtra("CURRENT_ADVER");
        }

        requestRequiredData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // intervalRange emits 0 to openTime-1, the first at once and then one per second, and the
        // label shows 3 minus each value. With openTime 3 it shows (3), (2), (1) and completes
        // about two seconds in; with 2 it completes after about one second. doFinally runs on
        // completion and also when the subscription is disposed by skip, an ad tap or onPause.
        mTimerDispo = Flowable.intervalRange(0, openTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> mSkip.setText(getString(R.string.welcome_skip) + "(" + (3 - aLong.intValue()) + ")"))
                .doFinally(() -> {
                    // Set only during onPause's dispose, so leaving the screen in the background
                    // never triggers navigation.
                    if (mPausing) {
                        return;
                    }
                    // The countdown has run out or skip was pressed. The "first" preference
                    // decides between main, carrying any ad from the extras, and the language
                    // screen.
                    if (type) {
                        if (!PreferencesHelper.find("first", true)) {
                            NavigationHelper.getInstance().startMain(mContext, adver);
                        } else {
                            NavigationHelper.getInstance().startLanguage(mContext);
                        }
                    }
                    finish();
                }).subscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTimerDispo != null) {
            // dispose runs doFinally synchronously while the flag is true, and the flag is then
            // reset. onResume later builds a fresh countdown from the start.
            mPausing = true;
            mTimerDispo.dispose();
            mPausing = false;
        }
    }

    @Event(R.id.welcome_skip)
    private void skip(View view) {
        // Disposing ends the countdown early; doFinally then navigates as if time had run out.
        mTimerDispo.dispose();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Screen width, height and status-bar height, taken from the visible frame's top, are
        // saved only when positive.
        if (hasFocus) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            Rect outRect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            int screenWidth = outMetrics.widthPixels;
            int screenHeight = outMetrics.heightPixels;
            //状态栏高度
            int statusBarHeight = outRect.top;
            if (screenWidth > 0) {
                PreferencesHelper.save("screen_width", screenWidth);
            }
            if (screenHeight > 0) {
                PreferencesHelper.save("screen_height", screenHeight);
            }
            if (statusBarHeight > 0) {
                PreferencesHelper.save("status_bar_height", statusBarHeight);
            }
        }
    }

    private void requestRequiredData() {
        //国家
        RequestUtils.getCountryList(new HttpCallBack<String>() {
            @Override
            public void success(String response, String info) {
                // Observable.just(1) serves only to move the preference write onto the io
                // scheduler.
                Observable.just(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(integer -> PreferencesHelper.save("country_list_content", response));
            }
        });
        RequestUtils.getCountryCodeList(new HttpCallBack<String>() {
            @Override
            public void success(String response, String info) {
                Observable.just(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(integer -> PreferencesHelper.save("country_NationalityCode_list_content", response));
            }
        });
        RequestUtils.getInternationRegionList(new HttpCallBack<String>() {
            @Override
            public void success(String response, String info) {
                Observable.just(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(integer -> PreferencesHelper.save("country_internation_region_list_content", response));

            }
        });
    }
}
