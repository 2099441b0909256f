/*
 * Builds the shop's personal-centre screen: a two-column product grid whose header view holds the
 * account, order, wallet, notice, Telegram-binding and server-driven UI sections. Views come from
 * two places. Fields marked @ViewInject come from the fragment_mine_new layout, while initView
 * inflates fragment_mine_header and looks up the header views itself. onViewCreated builds the
 * views first, so the header views exist before onActivityCreated, onResume and onHiddenChanged
 * fire requests whose callbacks write into them. Each refresh pulls user, balance, logo, order
 * counts, f-code level and bind status from RequestUtils, and EventBus events rerun parts of that
 * refresh after login, logout or a logo change.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.FcodeActivity;
import com.lorvivan.mall.activity.LikeActivity;
import com.lorvivan.mall.activity.MainActivity;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoTaoBaoHomeProductGridAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.UIAdapter;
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
import com.lorvivan.mall.entity.CheckTGBindEntity;
import com.lorvivan.mall.entity.Count;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.Logo;
import com.lorvivan.mall.entity.MineEntityBase;
import com.lorvivan.mall.entity.OrderCount;
import com.lorvivan.mall.entity.SupplierItem;
import com.lorvivan.mall.entity.UIEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.transform.GlideCircleTransform;
import com.lorvivan.mall.utils.CaptureUtil;
import com.lorvivan.mall.utils.CustomerClickUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.UICacheUtil;
import com.lorvivan.mall.utils.URLJumpUtil;
import com.lorvivan.mall.view.ActionRegionDialog;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.OrderBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

@ContentView(R.layout.fragment_mine_new)
public class MineFragmentNew extends BusinessBaseFragment {

    @ViewInject(R.id.mine_user_head)
    private ImageView mUserHead;
    @ViewInject(R.id.mine_name)
    private TextView mName;

    private TextView mBalance;
    /**
     * Root of fragment_mine_header; it becomes the grid adapter's header, so every view found in
     * it scrolls with the products.
     */
    private ViewGroup mHeader;
    private OrderBarView mWallet;
    private OrderBarView mTrans;
    private MineListAdapter mineListAdapter;
    /**
     * Lives inside mHeader and shows the server-driven components; rvProduct is the outer product
     * grid.
     */
    private RecyclerView rvInfo;
    private TextView tvBingTgStatus;

    private LayoutInflater mInflater;

    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.rv_info)
    private RecyclerView rvProduct;
    /**
     * Read by the advert tap handlers by index (0 and 1), each of which first checks the size.
     */
    private List<Adver> adverList = new ArrayList<>();
    private HaiTaoTaoBaoHomeProductGridAdapter adapter;


    /**
     * Two alternative notice entries: mNoticeTip is shown when there is unread news and mNotice
     * otherwise; the code keeps one visible and the other gone.
     */
    @ViewInject(R.id.mine_notice_tip)
    private View mNoticeTip;
    @ViewInject(R.id.mine_notice)
    private View mNotice;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so mTrans, mWallet and mUserHead already exist when these
        // request callbacks write to them.
        queryCustomData();

        initHeadDialog();

        initServer();
        initAdver();
        initNotice();


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before getUI, because bindUIRv writes into rvInfo, which initView
        // looks up in the header.
        initView();
        getUI();
    }

    private void initView() {
        // Both pull-to-refresh and load-more are switched off, so the layout acts only as a
        // container.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        mInflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent because the adapter, not a ViewGroup here, attaches it as
        // the header row.
        mHeader = (ViewGroup) mInflater.inflate(R.layout.fragment_mine_header, null);
        mBalance = mHeader.findViewById(R.id.mine_balance);
        rvInfo = mHeader.findViewById(R.id.rv_ui);
        tvBingTgStatus = mHeader.findViewById(R.id.tv_bind_tg_hint);
        mWallet = mHeader.findViewById(R.id.mine_wp);
        mTrans = mHeader.findViewById(R.id.mine_trans);

        adapter = new HaiTaoTaoBaoHomeProductGridAdapter(getActivity());
        adapter.setSearch(true);
        adapter.addHeaderView(mHeader);
        adapter.setHasHeader(true);
        // Two vertical columns; the header is added to the adapter, so it occupies the top of this
        // grid.
        StaggeredGridLayoutManager globalLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Keeps up to 40 off-screen item views cached so that scrolling back does not rebind them.
        rvProduct.setItemViewCacheSize(40);
        rvProduct.setHasFixedSize(true);
        rvProduct.setLayoutManager(globalLayoutManager);
        rvProduct.setAdapter(adapter);

        setHeaderClick();

    }

    /**
     * Wires the header's buttons with NoDoubleClickListener so that a rapid second tap does not
     * open a screen twice; the order buttons map to startMyOrder tabs 0 to 4 through order, wp,
     * trans, completed and cancel.
     */
    private void setHeaderClick() {
        if (mHeader != null) {
            mHeader.findViewById(R.id.mine_order).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    MineFragmentNew.this.order();
                }
            });
            mHeader.findViewById(R.id.mine_wp).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    MineFragmentNew.this.wp();
                }
            });
            mHeader.findViewById(R.id.mine_trans).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    MineFragmentNew.this.trans();
                }
            });
            mHeader.findViewById(R.id.mine_completed).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    MineFragmentNew.this.completed();
                }
            });
            mHeader.findViewById(R.id.mine_cancel).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    MineFragmentNew.this.cancel();
                }
            });

            mHeader.findViewById(R.id.mine_collection_parent).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLike();
                    } else {
                        // For a logged-out user, an Intent for LikeActivity is handed to the login
                        // launcher instead of opening the list directly.
                        Intent intent = new Intent(getActivity(), LikeActivity.class);
                        NavigationHelper.getInstance().startLoginActivity(intent);
                    }
                }
            });
            mHeader.findViewById(R.id.mine_balance_parent).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    NavigationHelper.getInstance().startMyWallet();

                }
            });
            mHeader.findViewById(R.id.mine_coupon_parent).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    NavigationHelper.getInstance().startCoupons();

                }
            });

            mHeader.findViewById(R.id.mine_wallet_and_card).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    NavigationHelper.getInstance().startPrepaidHomeActivity();
                }
            });

            mHeader.findViewById(R.id.bing_tg_view).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Binding needs an account, so a logged-out user is sent to login and no
                    // request is made.
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                        return;
                    }
                    // The loading variant of the bind-status request; its success opens the
                    // returned link through CustomerClickUtil, and a failure shows the server
                    // message as a toast.
                    RequestUtils.getTGBindStatusHasLoading(new HttpCallBack<CheckTGBindEntity>() {
                        @Override
                        public void success(CheckTGBindEntity entity, String sMsg) {
                            if (entity != null) {
                                CustomerClickUtil.toTelegram(entity.getLink(), getActivity());
                            }
                        }

                        @Override
                        public void failure(String code, String msg) {
                            showToast(msg);
                        }
                    });

                }
            });
        }
    }

    /**
     * Decides which notice entry to show from the unread count since the stored "time" preference.
     */
    private void initNotice() {
        String lastTime = PreferencesHelper.find("time", "");
        // With no login or no stored time there is nothing to compare against, so the unread tip
        // is shown without a request. For a user with no stored record, initUser runs later in
        // onResume and hides the tip again.
        if (!UserLogic.isLogin() || TextUtils.isEmpty(lastTime)) {
            mNotice.setVisibility(View.GONE);
            mNoticeTip.setVisibility(View.VISIBLE);
            return;
        }
        RequestUtils.querynewcount(lastTime, new HttpCallBack<Count>() {
            @Override
            public void success(Count count, String sMsg) {
                // Example: a count of 3 shows mNoticeTip; a count of 0 shows plain mNotice.
                if (count.getCount() > 0) {
                    mNoticeTip.setVisibility(View.VISIBLE);
                    mNotice.setVisibility(View.GONE);
                } else {
                    mNotice.setVisibility(View.VISIBLE);
                    mNoticeTip.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean failure(int code, String msg) {
                mNoticeTip.setVisibility(View.GONE);
                mNotice.setVisibility(View.VISIBLE);
                return super.failure(code, msg);
            }
        });
    }

    /**
     * Under hide and show fragment transactions onResume does not fire again, so this repeats the
     * same refresh when the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initUser();
            queryCustomData();
            checkUpdate();
            getBindStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initUser();
        queryCustomData();
        checkUpdate();
        getBindStatus();
    }

    /**
     * Sets the Telegram-binding hint text; logged-out users always see the bind prompt.
     */
    private void getBindStatus() {
        if (UserLogic.isLogin()) {
            RequestUtils.getTGBindStatus(new HttpCallBack<CheckTGBindEntity>() {
                @Override
                public void success(CheckTGBindEntity entity, String sMsg) {
                    if (entity != null) {
                        // Only the exact value "N" means not bound; any other value, including
                        // null, shows the jump text.
                        if ("N".equals(entity.getIsBind())) {
                            tvBingTgStatus.setText(getString(R.string.bind_telegram));
                        } else {
                            tvBingTgStatus.setText(getString(R.string.bind_telegram_jump_text));
                        }
                    }
                }
            });

        } else {
            tvBingTgStatus.setText(getString(R.string.bind_telegram));
        }
    }

    /**
     * Last UI description shown, from the cache or from the server; bindUIRv reads it.
     */
    private UIEntity mUIEntity;

    /**
     * Shows the cached layout at once if nothing is in memory yet, then always asks the server for
     * the "SSMALL_ME" layout and rebinds when it arrives.
     */
    private void getUI() {
        if (mUIEntity == null) {
            mUIEntity = UICacheUtil.getMineUICache();
            if (mUIEntity != null) {
                bindUIRv();
            }
        }
        RequestUtils.getUI("SSMALL_ME", new HttpCallBack<UIEntity>() {
            @Override
            public void success(UIEntity entity, String msg) {
                // A null response clears mUIEntity and skips the cache write, and bindUIRv then
                // does nothing, so the previously bound adapter stays on screen.
                mUIEntity = entity;
                if (mUIEntity != null) {
                    UICacheUtil.saveMineUICACHE(mUIEntity);
                }
                bindUIRv();
            }

            @Override
            public void failure(String code, String msg) {
                showToast(msg);
            }
        });

    }

    /**
     * Builds a fresh UIAdapter on every call rather than updating the old one, so each server
     * response fully replaces the component list.
     */
    private void bindUIRv() {
        if (mUIEntity != null) {
            UIAdapter adapter = new UIAdapter(getActivity());
            // The adapter gets the child fragment manager and this fragment's lifecycle, which
            // ties anything it hosts to this screen.
            adapter.setFragmentManager(getChildFragmentManager());
            adapter.setLifecycle(getLifecycle());
            adapter.setData(mUIEntity.getComponents());
            rvInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvInfo.setAdapter(adapter);
        }
    }


    private MineEntityBase mineEntity;

    private void setUserLever() {

    }



    private void setMine(MineEntityBase entity) {
        mineListAdapter = new MineListAdapter(entity.getList());
    }

    /**
     * Records an analytics event for an advert tap; taps that StringUtil reports as a fast double
     * click are dropped before logging.
     */
    private void appsFlyer(Adver adver) {
        if (StringUtil.isFastDoubleClick()){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("jumptype", adver.getJumpType());
        params.put("name", adver.getName());
        params.put("param1", adver.getJumpValue());
        params.put("param2", "");
        // The event name is a fixed prefix followed by the advert name; param2 is always sent
        // empty.
        EventUtils.logEvent(getContext(), "个人中心广告-" + adver.getName(), params);
    }

    /**
     * Delivered on the main thread; only DO_F_CODE_SUCCESS triggers a reload of the user level,
     * and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onFcodeEvent(FcodeEvent event) {
        LogUtil.d(event.name());
        switch (event) {
            case DO_F_CODE_SUCCESS:
                queryFcodeStatus();
                break;
        }
    }

    @Event({R.id.mine_notice, R.id.mine_notice_tip})
    private void notice(View v) {
        NavigationHelper.getInstance().startNotice();
        mNoticeTip.setVisibility(View.GONE);
        mNotice.setVisibility(View.VISIBLE);
    }

    /**
     * The avatar, name and info row share this handler: a logged-in user goes to settings, and a
     * logged-out user goes to login.
     */
    @Event({R.id.mine_user_head, R.id.mine_name, R.id.mine_user_info})
    private void login(View v) {
        if (!UserLogic.isLogin()) {

            // With no stored third-party id, the plain login screen opens; otherwise a stored
            // third-party login remains, and the user is asked to confirm logging out first.
            if(TextUtils.isEmpty(PreferencesHelper.find("third_id", ""))){
                NavigationHelper.getInstance().startLoginNoBind();
            }else {
                CommonDialogView.showMsgStyle2(getString(R.string.mine_logout), new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {

                        // The server logout request is fired and not awaited; its result is
                        // ignored and the local logout below runs at once.
                        RequestUtils.firebaseUserLogoutWithLoading(PreferencesHelper.find("firebase_token",""),new HttpCallBack<String>() {
                            @Override
                            public boolean failure(int code, String msg) {
                                return false;
                            }

                            @Override
                            public void success(String Result, String msg) {
                            }
                        });

                        // Order matters here: local account data is cleared before event_logout is
                        // posted, so subscribers such as onUserEvent rebuild the UI as logged out.
                        AppEnter.exitAccount();
                        EventBus.getDefault().post(new AnyEventType("event_logout"));
                        NavigationHelper.getInstance().startLoginActivity();
                    }

                    @Override
                    public void doCancel() {
                    }
                });
            }

        } else {
            NavigationHelper.getInstance().startSetting();
        }
    }



    @Event(R.id.mine_f)
    private void fCode(View v) {
        if (UserLogic.isLogin()) {
            FcodeActivity.startActivity(activity);

        } else {
            NavigationHelper.getInstance().startLoginActivity();
        }
    }

    @Event(R.id.mine_credit)
    private void goCredit(View v) {
        NavigationHelper.getInstance().startMyCredit();
    }

    @Event(R.id.mine_sharegx)
    private void goBongloy(View v) {
        NavigationHelper.getInstance().startBongloyOrderList();
    }

    @Event(R.id.mine_ad01)
    private void share(View v) {
        // Index 0 must exist. adverList is only ever empty here, because initAdver() fills
        // nothing, so this tap does nothing.
        if (adverList.isEmpty()) {
            return;
        }
        appsFlyer(adverList.get(0));
        NavigationHelper.getInstance().adverJump(adverList.get(0));
    }

    /**
     * Two views open the second advert, and at least two adverts must be loaded.
     */
    @Event({R.id.mine_ad02, R.id.mine_ad02tip})
    private void chargephoneshare(View v) {
        if (adverList.size() < 2) {
            return;
        }
        appsFlyer(adverList.get(1));
        NavigationHelper.getInstance().adverJump(adverList.get(1));
    }

    @Event(R.id.mine_invite)
    private void invite(View v) {
        NavigationHelper.getInstance().startShareDetail();
    }

    @Event({R.id.mine_balance, R.id.mine_balance_parent})
    private void balance(View v) {
        NavigationHelper.getInstance().startMyWallet();
    }


    /**
     * The language dialog is created on first use and kept in dialogLanguage, so later taps reuse
     * the same instance and listener.
     */
    @Event(R.id.mine_switch_language)
    private void switchLanguage(View v) {
        if (dialogLanguage == null) {
            dialogLanguage = new ActionRegionDialog(activity, R.style.dialog_custom, "type_language");
            dialogLanguage.setMenuListener(new ActionRegionDialog.MenuListener() {
                @Override
                public void onItemSelected(int position, String type) {
                    // Menu position maps to a locale tag: 0 gives km-KH, 1 gives en-US and 2 gives
                    // zh-CN. The choice is saved, and GoMine navigates back to this section.
                    String language = "";
                    switch (position) {
                        case 0:
                            language = "km-KH";
                            break;
                        case 1:
                            language = "en-US";
                            break;
                        case 2:
                            language = "zh-CN";
                            break;
                    }
                    LanguageUtil.saveLauguage(language);
                    NavigationHelper.getInstance().GoMine();

                }

                @Override
                public void onCancel() {

                }
            });
        }
        dialogLanguage.show();
    }

    @Event(R.id.mine_setting)
    private void setting(View v) {
        NavigationHelper.getInstance().startSetting();
    }

    /**
     * Tries to open the store app's details page first; if starting it throws, the same page opens
     * as a web URL through any handler of ACTION_VIEW.
     */
    @Event(R.id.mine_evaluate)
    private void toEvaluate(View v) {
        try {
            Uri uri = Uri.parse("market://details?id=com.example.app");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the Intent to the store app's package makes startActivity throw when
            // that app is missing, which sends control to the web fallback.
            it.setPackage("com.android.vending");
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
        } catch (Exception e) {
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
            startActivity(it);
        }

    }

    private String customPhone = "+000 000000000";




    /**
     * Fills the header from the locally stored user record. A present record triggers balance and
     * coupon requests; a missing one resets the header to logged-out defaults.
     */
    private void initUser() {
        try {
            LogUtil.d("#initUser");
            UserDBBean user = UserDao.getInstance(getActivity()).getUser();
            if (user != null) {
                mName.setText(user.getShowUsername());
                RequestUtils.queryBalanceWithLoading(new HttpCallBack<Balance>() {
                    @Override
                    public void success(Balance balance, String msg) {
                        // The total is formatted by PriceUtils and prefixed with a dollar sign.
                        mBalance.setText("$" + PriceUtils.getMoneyFormat(balance.getTotal()));
                    }

                    @Override
                    public boolean failure(int code, String msg) {
                        return super.failure(code, msg);
                    }
                });

                // Coupon count is requested, but its success handler leaves the header unchanged.
                RequestUtils.usableCountWithLoadind(new HttpCallBack<CouponCount>() {
                    @Override
                    public void success(CouponCount count, String msg) {

                    }
                });


            } else {
                // Logged-out defaults: plain notice entry, zero balance, login prompt, default
                // avatar and zeroed badges on both order bars.
                mNoticeTip.setVisibility(View.GONE);
                mNotice.setVisibility(View.VISIBLE);
                mBalance.setText("$" + 0);
                mName.setText(R.string.mine_user_login);
                mUserHead.setImageResource(R.drawable.mine_user);
                mTrans.show(0);
                mWallet.show(0);
                // A stored third-party avatar URL, if present, replaces the default image with a
                // circle-cropped copy.
                if (!TextUtils.isEmpty(PreferencesHelper.find("third_icon", ""))) {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .transform(new GlideCircleTransform());
                    Glide.with(getActivity()).load(PreferencesHelper.find("third_icon", "")).apply(options).into(mUserHead);
                }
            }
            setUserLever();



        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Main-thread EventBus handler. Login reloads the server layout; logout also resets the user
     * header; "event_logo" reloads the avatar, order counts and level.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        LogUtil.d("#onUserEvent ->" + event.getEventType());
        switch (event.getEventType()) {
            // 登录时候更新UI
            case "event_login_success":
                getUI();
                break;
            // 退出登录刷新UI
            case "event_logout":
                initUser();
                getUI();
                break;
            case "event_logo":
                queryCustomData();
                break;
        }
    }

    /**
     * Runs only for a logged-in user and fires three independent requests: avatar image, order
     * counts and the f-code level.
     */
    private void queryCustomData() {
        if (!UserLogic.isLogin()) {
            return;
        }
        RequestUtils.queryLogoWithoutLoading(new HttpCallBack<Logo>() {
            @Override
            public void success(Logo logo, String sMsg) {

                // The avatar changes only when the response carries an image; otherwise the
                // current picture stays.
                if (logo != null && logo.getImage() != null) {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .transform(new GlideCircleTransform());
                    Glide.with(getActivity()).load(logo.getImage()).apply(options).into(mUserHead);


                }

            }

        });

        RequestUtils.queryOrderCount(new HttpCallBack<OrderCount>() {
            @Override
            public void success(OrderCount count, String msg) {
                if (count != null) {
                    // mTrans shows the count waiting for product and mWallet the count waiting for
                    // payment, matching the tabs opened by trans and wp.
                    mTrans.show(count.getWaitProductCount());
                    mWallet.show(count.getWaitPayCount());
                }
            }
        });

        queryFcodeStatus();
    }

    @Event(R.id.mine_faq)
    private void function(View v) {

        NavigationHelper.getInstance().startCustomerActiity();

    }

    @Event(R.id.mine_like)
    private void like(View v) {
        NavigationHelper.getInstance().startLike();
    }

    @Event(R.id.mine_address)
    private void address(View v) {
        NavigationHelper.getInstance().startAdrList();
    }

    private void order() {
        NavigationHelper.getInstance().startMyOrder(0);
    }

    private void wp() {
        NavigationHelper.getInstance().startMyOrder(1);
    }

    private void trans() {
        NavigationHelper.getInstance().startMyOrder(2);
    }

    @Event(R.id.mine_teams)
    private void team(View v) {
        // Opens the agreement page inside the app through URLJumpUtil, titled with the mine_teams
        // string.
        URLJumpUtil.toURL("http://docs.example/UserAgreement-en.html", getString(R.string.mine_teams));
    }

    @Event(R.id.mine_privacy)
    private void privacy(View v) {
        URLJumpUtil.toURL("http://docs.example/PrivacyPolicy-en.html", getString(R.string.mine_privacy));
    }

    /**
     * Tries the native app's page link first, then the mobile web page; if both fail, the error is
     * only printed.
     */
    @Event(R.id.mine_facebook)
    private void facebook(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/examplepage")));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    private void completed() {
        NavigationHelper.getInstance().startMyOrder(3);
    }

    private void cancel() {
        NavigationHelper.getInstance().startMyOrder(4);
    }


    private ActionSheetDialog dialogAvatar;

    /**
     * Builds the avatar source sheet; menu positions 0 and 1 must stay in the same order as the
     * two addMenuItem calls.
     */
    private void initHeadDialog() {
        mActionSheet = new ActionSheetDialog(getActivity());
        mActionSheet.addMenuItem(getString(R.string.mine_camera));
        mActionSheet.addMenuItem(getString(R.string.mine_photo));
        mActionSheet.setMenuListener(new ActionSheetDialog.MenuListener() {

            @Override
            public void onItemSelected(int position, String type) {
                switch (position) {
                    case 0:
                        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        // From Android 13 (TIRAMISU) the media read permissions plus CAMERA are
                        // requested instead of WRITE_EXTERNAL_STORAGE.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            permission = new String[]{
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.CAMERA
                            };
                        }
                        // The camera starts only once all permissions are granted; a denial closes
                        // the flow silently.
                        requestPermissions(permission, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                tackPhoto();
                            }

                            @Override
                            public void onDenied(List<String> deniedList) {

                            }
                        });
                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // Started from the host activity, so the picked image comes back to the
                        // activity's onActivityResult with request code 103, not to this fragment.
                        getActivity().startActivityForResult(intent, 103);
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private ActionSheetDialog mActionSheet;
    private ActionRegionDialog dialogLanguage;

    /**
     * Loads the customer-service channels and builds a sheet with one menu entry per item, in the
     * order the server returns them.
     */
    private void initServer() {
        RequestUtils.serverWithoutLoading(new HttpCallBack<List<SupplierItem>>() {
            @Override
            public void success(List<SupplierItem> result, String msg) {
                dialogAvatar = new ActionSheetDialog(getActivity());
                dialogAvatar.setTitle(R.string.mine_online);
                for (SupplierItem cusInfo : result) {
                    dialogAvatar.addMenuItem(cusInfo.getLabel());
                }
                dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
                    @Override
                    public void onItemSelected(int position, String type) {
                        // The tapped position indexes straight into the server list, which works
                        // because entries were added in the same order.
                        SupplierItem cusInfo = result.get(position);
                        // kcol picks the action and vcol carries its value: a phone number to
                        // dial, a messenger user id, or a Telegram link. Any other kcol value does
                        // nothing.
                        if ("Phone".equals(cusInfo.getKcol())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cusInfo.getVcol()));
                            startActivity(intent);
                        } else if ("Messenger".equals(cusInfo.getKcol())) {

                            try {
                                // If the messenger app cannot handle the link, the catch opens a
                                // fixed web page through NavigationHelper.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://user/" + cusInfo.getVcol()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity().startActivity(intent);
                            } catch (Exception ex) {
                                try {
                                    NavigationHelper.getInstance().startUrl("http://m.me/examplepage");
                                } catch (Exception ex2) {
                                    ex2.printStackTrace();
                                }
                            }


                        } else if ("Talegram".equals(cusInfo.getKcol())) {
                            toTelegram(cusInfo);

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
     * Opens a Telegram link: the channel's vcol if it is non-empty, otherwise a fixed group link.
     */
    private void toTelegram(SupplierItem cusInfo) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            if(cusInfo!=null&&!TextUtils.isEmpty(cusInfo.getVcol())){
                intent.setData(Uri.parse(cusInfo.getVcol()));
            }else {
                intent.setData(Uri.parse("https://t.me/examplegroup"));

            }

            // If the Telegram package is installed, the Intent is pinned to it;
            // NameNotFoundException leaves the Intent open to any handler, such as a browser.
            PackageManager manager = getActivity().getPackageManager();
            try {
                manager.getPackageInfo("org.telegram.messenger", 0);
                intent.setPackage("org.telegram.messenger");
            } catch (PackageManager.NameNotFoundException e) {
            }
            // Shown through a chooser with an empty title; any failure to start is swallowed.
            startActivity(Intent.createChooser(intent, ""));

        } catch (Exception ex) {

        }
    }


    /**
     * Starts camera capture into the file at MainActivity.IMAG_PATH with request code 102; errors
     * are printed and the capture is skipped.
     */
    private void tackPhoto() {
        try {
            String path = MainActivity.IMAG_PATH;
            File file = new File(path);
            CaptureUtil.startActionCapture(getActivity(), file, 102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the custom user info without a loading dialog and stores its level under the
     * "user_level" preference key. It is called from queryCustomData and after a successful
     * f-code.
     */
    private void queryFcodeStatus() {
        RequestUtils.queryCustomInfo(false, new HttpCallBack<LoginResultBean.User>() {
            @Override
            public void success(LoginResultBean.User data, String msg) {
                if (data != null) {
                    PreferencesHelper.save("user_level", data.getLevel());
                    setUserLever();
                }

            }
        });
    }

    private void checkUpdate() {

    }

    private void initAdver() {

    }






}
