/*
 * Drives the user's personal-center screen: it fills the profile header (name, avatar, balance,
 * points, coupons, VIP badge, order counters), a server-supplied menu list and a set of tap
 * handlers that mostly hand off to NavigationHelper. onActivityCreated builds views and dialogs
 * and fires the first requests; onResume and onHiddenChanged refresh user data each time the
 * screen becomes visible, and EventBus subscribers reload parts after login, logout, avatar or
 * F-code changes. State is shared through PreferencesHelper: the menu payload is cached under
 * "sp_mine_info" as a fallback, and the level saved under "user_level" by queryFcodeStatus is what
 * setUserLever reads to pick the badge.
 */
package com.lorvivan.mall.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.FcodeActivity;
import com.lorvivan.mall.activity.MainActivity;
import com.lorvivan.mall.adapter.MineAdverAdapter;
import com.lorvivan.mall.adapter.MineListAdapter;
import com.lorvivan.mall.base.AppEnter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.bean.eventbus.CouponCount;
import com.lorvivan.mall.bean.eventbus.FcodeEvent;
import com.lorvivan.mall.customevent.EventUtils;
import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.Balance;
import com.lorvivan.mall.entity.Count;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.Logo;
import com.lorvivan.mall.entity.MineEntityBase;
import com.lorvivan.mall.entity.OrderCount;
import com.lorvivan.mall.entity.SupplierItem;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.transform.GlideCircleTransform;
import com.lorvivan.mall.utils.CaptureUtil;
import com.lorvivan.mall.utils.CheckUpdateUtil;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.URLJumpUtil;
import com.lorvivan.mall.view.ActionRegionDialog;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.LineRowview;
import com.lorvivan.mall.view.OrderBarView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的
 */

@ContentView(R.layout.fragment_mine)
public class MineFragment extends BusinessBaseFragment {

    private final String customPhone = "+855 12 000 000";

    /**
     * mNotice and mNoticeTip are toggled as a pair; every branch that sets one of them
     * (initNotice, notice, initUser) makes the other the opposite, so exactly one is shown.
     */
    @ViewInject(R.id.mine_notice)
    private View mNotice;
    @ViewInject(R.id.mine_share)
    private ImageView mShare;
    @ViewInject(R.id.mine_notice_tip)
    private View mNoticeTip;
    /**
     * Shows the wait-pay count from queryOrderCount, and is reset to 0 when no user is stored.
     */
    @ViewInject(R.id.mine_wp)
    private OrderBarView mWallet;
    /**
     * Shows the wait-product count from queryOrderCount, and is reset to 0 when no user is stored.
     */
    @ViewInject(R.id.mine_trans)
    private OrderBarView mTrans;
    /**
     * Its right-hand hint is set or cleared by checkUpdate.
     */
    @ViewInject(R.id.mine_setting)
    private LineRowview vMineSetting;
    @ViewInject(R.id.mine_evaluate)
    private View vMineEvaluate;
    @ViewInject(R.id.mine_user_head)
    private ImageView mUserHead;
    @ViewInject(R.id.mine_name)
    private TextView mName;
    @ViewInject(R.id.mine_integral)
    private TextView mIntegral;
    @ViewInject(R.id.mine_balance)
    private TextView mBalance;
    @ViewInject(R.id.mine_coupon)
    private TextView mCoupon;

    /**
     * VIP badge; its image and visibility are decided only in setUserLever.
     */
    @ViewInject(R.id.iv_vip)
    private ImageView ivVip;

    /**
     * Bound to recyclerView in initView; its click positions are used as indexes into
     * adverTopList.
     */
    private MineAdverAdapter adverAdapter;
    /**
     * Read by share (element 0) and chargephoneshare (element 1), each guarded by a size check.
     */
    private List<Adver> adverList = new ArrayList<>();
    private List<Adver> adverTopList = new ArrayList<>();


    /**
     * mActionSheet is the photo-source menu from initHeadDialog, dialogAvatar is built only once
     * the customer-service list arrives in initServer, and dialogLanguage is created lazily on the
     * first language tap and then reused.
     */
    private ActionSheetDialog mActionSheet;
    private ActionSheetDialog dialogAvatar;
    private ActionRegionDialog dialogLanguage;


    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    @ViewInject(R.id.mine_chargephone)
    private ImageView mine_chargephone;

    @ViewInject(R.id.rv_mine)
    private RecyclerView rvMine;

    /**
     * Last menu payload, from the server or the cache; onResume treats null as "not loaded yet"
     * and requests it again.
     */
    private MineEntityBase mineEntity;
    private MineListAdapter mineListAdapter;

    /**
     * Views are injected by the time this runs, so initView can attach adapters before the
     * requests start; each later call starts its own request and updates only its own views when
     * it answers.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        queryCustomData();
        initHeadDialog();
        initServer();
        initAdver();
        initNotice();
        getMineList();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adverAdapter = new MineAdverAdapter(getContext());
        recyclerView.setAdapter(adverAdapter);
        // The adapter position is used directly as an index into adverTopList; the click is logged
        // through appsFlyer before the jump.
        adverAdapter.setOnItemClickListener((int position) -> {
            appsFlyer(adverTopList.get(position));
            NavigationHelper.getInstance().adverJump(adverTopList.get(position));
        });
    }

    /**
     * A notice badge is only checked against the server when a user is logged in and a "time"
     * value is stored; that value is sent to querynewcount. Without both, the tip view is shown.
     */
    private void initNotice() {
        String time = PreferencesHelper.find("time", "");
        if (UserLogic.isLogin() && !TextUtils.isEmpty(time)) {
            RequestUtils.querynewcount(time, new HttpCallBack<Count>() {
                @Override
                public void success(Count res, String msg) {
                    // Example: a count of 3 shows mNoticeTip and hides mNotice; a count of 0 does
                    // the reverse.
                    if (res.getCount() > 0) {
                        mNoticeTip.setVisibility(View.VISIBLE);
                        mNotice.setVisibility(View.GONE);
                    } else {
                        mNotice.setVisibility(View.VISIBLE);
                        mNoticeTip.setVisibility(View.GONE);
                    }
                }

                @Override
                public boolean failure(int error, String msg) {
                    mNoticeTip.setVisibility(View.GONE);
                    mNotice.setVisibility(View.VISIBLE);
                    // Delegates to the base callback so its default failure handling still runs
                    // after the views are reset.
                    return super.failure(error, msg);
                }
            });
        } else {
            mNotice.setVisibility(View.GONE);
            mNoticeTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fragments switched by hide/show are not resumed, so this is where the header is refreshed
     * when the screen is shown again; hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            initUser();
            queryCustomData();
            checkUpdate();

        }
    }

    /**
     * Same refresh as onHiddenChanged, plus a retry of the menu list when no payload has been
     * obtained yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUser();
        queryCustomData();
        checkUpdate();

        if (mineEntity == null) {
            getMineList();
        }
    }

    /**
     * On a non-null response the menu is cached as JSON and rendered. On a null response or a
     * failure, the cached copy is parsed and rendered if one exists; with no cache the list is
     * left as it was.
     */
    private void getMineList() {
        RequestUtils.getMinePageInfo(new HttpCallBack<MineEntityBase>() {
            @Override
            public void success(MineEntityBase res, String msg) {
                // Assigned before the null check, so a null response with no cache leaves
                // mineEntity null and the next onResume tries again.
                mineEntity = res;
                if (res != null) {
                    try {
                        // A serialization error only skips caching; the fresh data is still
                        // rendered below.
                        PreferencesHelper.save("sp_mine_info", GsonUtil.toJson(res));
                    } catch (Exception e) {
                    }
                    setMine(res);
                } else {
                    if (!TextUtils.isEmpty(PreferencesHelper.find("sp_mine_info", ""))) {
                        mineEntity = GsonUtil.parseGson(PreferencesHelper.find("sp_mine_info", ""), MineEntityBase.class);
                        setMine(mineEntity);
                    }
                }
            }

            @Override
            public void failure(String error, String msg) {
                super.failure(error, msg);
                if (!TextUtils.isEmpty(PreferencesHelper.find("sp_mine_info", ""))) {
                    mineEntity = GsonUtil.parseGson(PreferencesHelper.find("sp_mine_info", ""), MineEntityBase.class);
                    setMine(mineEntity);
                }
            }
        });
    }

    /**
     * Creates a fresh adapter and layout manager on every call, replacing whatever list was shown
     * before.
     */
    private void setMine(MineEntityBase mineEntity) {
        mineListAdapter = new MineListAdapter(mineEntity.getList());
        rvMine.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMine.setAdapter(mineListAdapter);
    }

    private void checkUpdate() {
        // The hint is cleared when no update is needed, so an earlier "needs update" hint does not
        // remain after updating.
        CheckUpdateUtil.checkUpdate(getActivity(),new CheckUpdateUtil.onCheckListener(){
            public void needUpdate(boolean need){
                if(need){
                    vMineSetting.setRightHint(getResources().getString(R.string.needUpdate_hint));
                }else{
                    vMineSetting.setRightHint("");
                }
            }
        });
    }


    private void appsFlyer(Adver item) {
        // A rapid repeat tap skips only this logging; the callers still perform the jump
        // afterward.
        if (StringUtil.isFastDoubleClick()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("jumptype", item.getJumpType());
        map.put("name", item.getName());
        map.put("param1", item.getJumpValue());
        map.put("param2", "");
        // The event name is a fixed prefix plus the ad name, with jump type and value as
        // parameters and param2 always empty.
        EventUtils.logEvent(getContext(), "个人中心广告-" + item.getName(), map);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFcodeEvent(FcodeEvent event) {
        LogUtil.d(event.name());
        switch (event) {
            case DO_F_CODE_SUCCESS:
                queryFcodeStatus();
                break;
        }
    }


    /**
     * 消息
     */
    @Event({R.id.mine_notice_tip, R.id.mine_notice})
    private void notice(View view) {
        // The tip is cleared locally when the message screen opens, without asking the server for
        // a new count.
        NavigationHelper.getInstance().startNotice();
        mNoticeTip.setVisibility(View.GONE);
        mNotice.setVisibility(View.VISIBLE);
    }


    /**
     * 登录/设置
     */
    @Event({R.id.mine_login, R.id.mine_user_head, R.id.mine_name})
    private void login(View view) {
        // Three outcomes: a logged-in user goes to settings; a logged-out user with no stored
        // third_id goes to the login-without-binding screen; a logged-out user with a stored
        // third_id is asked to confirm logging out.
        if (!UserLogic.isLogin()) {
            //未绑定
            if (TextUtils.isEmpty(PreferencesHelper.find("third_id", ""))) {
                NavigationHelper.getInstance().startLoginNoBind();
            } else {
                CommonDialogView.showMsgStyle2(getString(R.string.mine_logout), new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doCancel() {

                    }

                    @Override
                    public void doConfirm() {
                        // The server logout is fired without waiting; its result is not used and
                        // the local logout below goes ahead in any case.
                        RequestUtils.firebaseUserLogoutWithLoading(PreferencesHelper.find("firebase_token", ""), new HttpCallBack<String>() {
                            @Override
                            public void success(String res, String msg) {

                            }

                            @Override
                            public boolean failure(int error, String msg) {
                                return false;
                            }
                        });
                        //未绑定 退出登录到登录页
                        AppEnter.exitAccount();
                        EventBus.getDefault().post(new AnyEventType("event_logout"));
                        NavigationHelper.getInstance().startLoginActivity();
                    }
                });
            }
        } else {
            NavigationHelper.getInstance().startSetting();
        }
    }

    /**
     * 我的钱包
     */
    @Event({R.id.mine_wallet})
    private void myWallet(View view) {
        NavigationHelper.getInstance().startMyWallet();
    }

    /**
     * fcode
     */
    @Event(R.id.mine_fcode)
    private void fCode(View view) {
        // F-code entry requires a logged-in user; otherwise the login screen opens.
        if (UserLogic.isLogin()) {
            FcodeActivity.startActivity(activity);
        } else {
            NavigationHelper.getInstance().startLoginActivity();
        }
    }

    /**
     * 我的授信额度
     */
    @Event(R.id.mine_credit)
    private void goCredit(View view) {
        NavigationHelper.getInstance().startMyCredit();
    }

    /**
     * 我的微券
     */
    @Event(R.id.mine_bongloy_order)
    private void goBongloy(View view) {
        NavigationHelper.getInstance().startBongloyOrderList();
    }

    /**
     * 分享
     */
    @Event(R.id.mine_share)
    private void share(View view) {
        // With an empty adverList the tap does nothing.
        if (adverList.size() > 0) {
            appsFlyer(adverList.get(0));
            NavigationHelper.getInstance().adverJump(adverList.get(0));
        }
    }

    /**
     * 跳到分享广告
     */
    @Event({R.id.mine_chargephone, R.id.mine_phone})
    private void chargephoneshare(View view) {
        // Needs at least two ads; with zero or one the tap does nothing.
        if (adverList.size() > 1) {
            appsFlyer(adverList.get(1));
            NavigationHelper.getInstance().adverJump(adverList.get(1));
        }
    }
    /**
     * 邀请
     */
    @Event(R.id.mine_invite)
    private void invite(View view) {
        NavigationHelper.getInstance().startShareDetail();
    }

    /**
     * 优惠券
     */
    @Event(R.id.mine_coupon)
    private void coupon(View view) {
        NavigationHelper.getInstance().startCoupons();
    }

    /**
     * 余额
     */
    @Event({R.id.mine_wallet, R.id.mine_balance})
    private void balance(View view) {
        NavigationHelper.getInstance().startMyWallet();
    }

    /**
     * 语言设置
     */
    @Event(R.id.mine_switch_language)
    private void switchLanguage(View view) {
        // The dialog and its listener are built once; later taps reuse the same instance.
        if (dialogLanguage == null) {
            dialogLanguage = new ActionRegionDialog(activity, R.style.dialog_custom, "type_language");
            dialogLanguage.setMenuListener(new ActionRegionDialog.MenuListener() {
                        @Override
                        public void onItemSelected(int position, String item) {
                            // Positions 0 to 2 map to language tags; any other position leaves the
                            // empty string, and that value is still saved.
                            String type = "";
                            switch (position) {
                                case 0://khm
                                    type = "km-KH";
                                    break;
                                case 1://en
                                    type = "en-US";
                                    break;
                                case 2://中文
                                    type = "zh-CN";
                                    break;
                            }
                            LanguageUtil.saveLauguage(type);
                            // The choice is saved before GoMine is called.
                            NavigationHelper.getInstance().GoMine();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }

            );
        }
        dialogLanguage.show();
    }

    /**
     * 设置
     */
    @Event(R.id.mine_setting)
    private void setting(View view) {
        NavigationHelper.getInstance().startSetting();
    }

    /**
     * 去评价
     */
    @Event(R.id.mine_evaluate)
    private void toEvaluate(View view) {
        // First tries the store app, pinned to its package; if no activity can handle that intent,
        // startActivity throws and the web store page opens instead.
        try {
            Uri uri = Uri.parse("market://details?id=com.aisi.khmi");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.aisi.khmi"));
            startActivity(intent);
        }
    }

    /**
     * With a stored user: shows its name and requests balance, points and coupon count. Without
     * one: resets every header view to placeholders, then lets a stored third-party name and icon
     * replace the defaults. In both cases the badge is then set from the cached level, and any
     * exception is printed and swallowed, which can leave the header partly updated.
     */
    private void initUser() {
        try {
            LogUtil.d("#initUser");
            UserDBBean user = UserDao.getInstance(getActivity()).getUser();

            if (user != null) {
                mName.setText(user.getShowUsername());
                RequestUtils.queryBalanceWithLoading(new HttpCallBack<Balance>() {
                    @Override
                    public void success(Balance res, String msg) {
                        // The balance total goes through PriceUtils formatting; points are shown
                        // as returned.
                        mBalance.setText(PriceUtils.getMoneyFormat(res.getTotal()));
                        mIntegral.setText(res.getPoint());
                    }

                    @Override
                    public boolean failure(int error, String msg) {
                        return super.failure(error, msg);
                    }
                });


                RequestUtils.usableCountWithLoadind(new HttpCallBack<CouponCount>() {
                    @Override
                    public void success(CouponCount res, String msg) {
                        mCoupon.setText("" + res.getCount());
                    }
                });

            } else {
                mNoticeTip.setVisibility(View.GONE);
                mNotice.setVisibility(View.VISIBLE);
                mBalance.setText("--.--");
                mIntegral.setText("--");
                mCoupon.setText("--");
                mName.setText(R.string.mine_user_login);
                mUserHead.setImageResource(R.drawable.mine_user);
                mTrans.show(0);
                mWallet.show(0);

                // A third-party name and icon from a previous sign-in replace the placeholder name
                // and the default avatar.
                if (!TextUtils.isEmpty(PreferencesHelper.find("third_name", ""))) {
                    mName.setText(PreferencesHelper.find("third_name", ""));
                }
                if (!TextUtils.isEmpty(PreferencesHelper.find("third_icon", ""))) {
                    RequestOptions options = new RequestOptions().centerCrop()
                            .priority(Priority.HIGH)
                            .transform(new GlideCircleTransform());
                    Glide.with(getActivity())
                            .load(PreferencesHelper.find("third_icon", ""))
                            .apply(options)
                            .into(mUserHead);
                }
            }
            //用户等级设置
            setUserLever();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * event_logo reloads the avatar, counters and level; event_logout resets the header and
     * reloads the menu; event_login_success only reloads the menu; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        LogUtil.d("#onUserEvent ->" + event.getEventType());

        switch (event.getEventType()) {
            case "event_logo":
                queryCustomData();
                break;
            case "event_logout":
                initUser();
                getMineList();
                break;
            case "event_login_success":
                getMineList();
                break;
        }
    }


    /**
     * Runs only for a logged-in user and fires three independent requests: avatar image, order
     * counts and user level. When logged out it does nothing, so the placeholders set by initUser
     * stay.
     */
    private void queryCustomData() {
        if (UserLogic.isLogin()) {
            RequestUtils.queryLogoWithoutLoading(new HttpCallBack<Logo>() {
                @Override
                public void success(Logo res, String msg) {
                    // A missing image leaves the current avatar in place.
                    if (res != null && res.getImage() != null) {

                        RequestOptions options = new RequestOptions().centerCrop()
                                .priority(Priority.HIGH)
                                .transform(new GlideCircleTransform());
                        Glide.with(getActivity())
                                .load(res.getImage())
                                .apply(options)
                                .into(mUserHead);
                    }

                }
            });

            RequestUtils.queryOrderCount(new HttpCallBack<OrderCount>() {
                @Override
                public void success(OrderCount res, String msg) {
                    // The wait-product count goes to mTrans and the wait-pay count to mWallet.
                    if (res != null) {
                        mTrans.show(res.getWaitProductCount());
                        mWallet.show(res.getWaitPayCount());
                    }
                }
            });

            queryFcodeStatus();

        }
    }

    /**
     * 客服
     */
    @Event(R.id.mine_function)
    private void function(View view) {
        NavigationHelper.getInstance().startCustomerActiity();

    }

    /**
     * 我的收藏
     */
    @Event(R.id.mine_like)
    private void like(View view) {
        NavigationHelper.getInstance().startLike();
    }

    /**
     * 地址管理
     */
    @Event(R.id.mine_address)
    private void address(View view) {
        NavigationHelper.getInstance().startAdrList();

    }

    /**
     * 全部订单
     */
    @Event(R.id.mine_order)
    private void order(View view) {
        // startMyOrder takes an index: 0 here, 1 from wp, 2 from trans, 3 from completed and 4
        // from cancel.
        NavigationHelper.getInstance().startMyOrder(0);
    }

    /**
     * 外购订单
     */
    @Event(R.id.mine_wp)
    private void wp(View view) {
        NavigationHelper.getInstance().startMyOrder(1);
    }

    /**
     * 海淘转运
     */
    @Event(R.id.mine_trans)
    private void trans(View view) {
        NavigationHelper.getInstance().startMyOrder(2);
    }


    /**
     * 条款协议
     */
    @Event(R.id.mine_team)
    private void team(View view) {
        // Opens a fixed English-language page, titled with the localized string.
        URLJumpUtil.toURL("http://static.mallapp.example/UserAgreement-en.html", getString(R.string.mine_teams));
    }

    /**
     * 隐私政策
     */
    @Event(R.id.mine_privacy)
    private void privacy(View view) {
        URLJumpUtil.toURL("http://static.mallapp.example/PrivacyPolicy-en.html", getString(R.string.mine_privacy));
    }

    /**
     * facebook
     */
    @Event(R.id.mine_facebook)
    private void facebook(View view) {
        // Tries the app deep link first; if no handler exists the mobile web page opens, and a
        // failure there is only printed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intents = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/ExampleStorePage"));
                activity.startActivity(intents);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


    /**
     * 已完成
     */
    @Event(R.id.mine_completed)
    private void completed(View view) {
        NavigationHelper.getInstance().startMyOrder(3);
    }

    /**
     * 已取消
     */
    @Event(R.id.mine_cancel)
    private void cancel(View view) {
        NavigationHelper.getInstance().startMyOrder(4);
    }

    /**
     * Menu positions follow the addMenuItem order: 0 is the camera entry and 1 the gallery entry.
     */
    private void initHeadDialog() {
        mActionSheet = new ActionSheetDialog(getActivity());
        mActionSheet.addMenuItem(getString(R.string.mine_camera));
        mActionSheet.addMenuItem(getString(R.string.mine_photo));
        mActionSheet.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int position, String item) {
                switch (position) {
                    case 0://拍照
                        // Android 13 (TIRAMISU) and later use the granular media-read permissions
                        // plus camera; earlier versions ask for external-storage write plus
                        // camera.
                        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                                new String[]{Manifest.permission.READ_MEDIA_AUDIO,
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.READ_MEDIA_VIDEO,
                                        Manifest.permission.CAMERA} :
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA};

                        requestPermissions(permissions, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                // The camera starts only after all requested permissions are
                                // granted; a denial does nothing.
                                tackPhoto();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {
                            }
                        });

                        break;
                    case 1://相册
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // Started on the host activity with request code 103, so the picked image
                        // is delivered to the activity's onActivityResult, not to this fragment.
                        getActivity().startActivityForResult(intent, 103);

                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The customer-service sheet exists only after this request succeeds. Items are added in the
     * order of result, so a selected position indexes the same list; getKcol picks the channel
     * ("Phone", "Messenger" or "Talegram") and getVcol supplies its target, and any other value
     * does nothing.
     */
    private void initServer() {
        RequestUtils.serverWithoutLoading(new HttpCallBack<List<SupplierItem>>() {


            @Override
            public void success(final List<SupplierItem> result, String msg) {
                dialogAvatar = new ActionSheetDialog(getActivity());
                dialogAvatar.setTitle(R.string.mine_online);
                for (SupplierItem item : result) {
                    dialogAvatar.addMenuItem(item.getLabel());
                }
                dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        SupplierItem supplierItem = result.get(position);
                        if ("Phone".equals(supplierItem.getKcol())) {
                            // ACTION_DIAL only opens the dialer with the number filled in; it does
                            // not place the call.
                            Intent dialintent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + supplierItem.getVcol()));
                            startActivity(dialintent);
                        } else if ("Messenger".equals(supplierItem.getKcol())) {
                            try {
                                // getVcol is used as the user id in the messenger deep link; if no
                                // app handles it, a fixed web page opens instead.
                                String url = "fb-messenger://user/" + supplierItem.getVcol();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity().startActivity(intent);
                            } catch (Exception e) {
                                // 打开网页
                                try {
                                    NavigationHelper.getInstance().startUrl("http://m.me/example.store");
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        } else if ("Talegram".equals(supplierItem.getKcol())) {
                            toTelegram(supplierItem);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    /**
     * The item's getVcol is used as the link when present, otherwise a fixed default link. If the
     * messaging app's package is installed, the intent is pinned to it; NameNotFoundException
     * means it is absent and any handler may open the link. The intent is wrapped in a chooser
     * with an empty title, and any outer exception is swallowed.
     */
    private void toTelegram(SupplierItem item) {
// 启动外部APP
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (item != null && !TextUtils.isEmpty(item.getVcol())) {
                intent.setData(Uri.parse(item.getVcol()));
            } else {
                intent.setData(Uri.parse("https://t.me/example_store"));
            }
            // 查询是否安装了Telegram
            try {
                getActivity().getPackageManager().getPackageInfo("org.telegram.messenger", 0);
                intent.setPackage("org.telegram.messenger");
            } catch (PackageManager.NameNotFoundException e) {
                // 如果没有安装Telegram，则跳过此步骤
            }
            // 启动Intent
            startActivity(Intent.createChooser(intent, ""));

        } catch (Exception e) {
        }
    }


    /**
     * Capture output goes to the path in MainActivity.IMAG_PATH with request code 102, next to the
     * gallery's 103.
     */
    private void tackPhoto() {
        try {
            String path = MainActivity.IMAG_PATH;
            File outPath = new File(path);
            CaptureUtil.startActionCapture(getActivity(), outPath, 102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the user info, stores its level under "user_level" and redraws the badge; a null
     * response leaves the stored level and the badge unchanged.
     */
    private void queryFcodeStatus() {
        RequestUtils.queryCustomInfo(false, new HttpCallBack<LoginResultBean.User>() {
            @Override
            public void success(LoginResultBean.User res, String msg) {
                if (res != null) {
                    PreferencesHelper.save("user_level", res.getLevel());
                    setUserLever();
                }
            }
        });
    }

    /**
     * Two steps: the stored level string maps to a position, then the position picks the badge.
     * Example: "3" gives position 2, which shows vip_3. "0", which is also the default when
     * nothing is stored, gives 5, and any other string gives -1; both fall to the default branch
     * and hide the badge.
     */
    private void setUserLever() {
        String lever = PreferencesHelper.find("user_level", "0");
        int position;
        switch (lever) {
            case "1":
                position = 0;
                break;
            case "2":
                position = 1;
                break;
            case "3":
                position = 2;
                break;
            case "4":
                position = 3;
                break;
            case "5":
                position = 4;
                break;
            case "0":
                position = 5;
                break;
            default:
                position = -1;
                break;
        }
        switch (position) {
            case 0:
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.drawable.vip_1);
                break;
            case 1:
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.drawable.vip_2);
                break;
            case 2:
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.drawable.vip_3);
                break;
            case 3:
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.drawable.vip_4);
                break;
            case 4:
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.drawable.vip_5);
                break;
            default:
                ivVip.setVisibility(View.GONE);
                break;
        }

    }

    private void initAdver() {
    }

}
