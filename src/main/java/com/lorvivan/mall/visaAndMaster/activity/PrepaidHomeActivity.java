/*
 * Hosts the prepaid home screen: three tab fragments switched by the bottom indicator, a KYC apply
 * entry shown by audit state, and a transaction cache fed with the card list. Tabs are switched by
 * show/hide. Each fragment is added once under a tag, then only hidden or shown, and the selected
 * id survives recreation through the saved state. The card list arrives from the request in
 * initCache and from "get_card_success" events, and both hand it to the cache. An "exit" extra
 * finishes the screen at launch or on a new intent, and onDestroy releases the cache and the
 * countdown manager.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.PrepaidCardEventType;
import com.lorvivan.mall.entity.UserCheckEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.utils.PrepaidCountDownUtil;
import com.lorvivan.mall.view.PrepaidHomeBottomIndicator;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardKycCheckEntity;
import com.lorvivan.mall.visaAndMaster.fragment.PrepaidCardFragment;
import com.lorvivan.mall.visaAndMaster.fragment.PrepaidPersonalFragment;
import com.lorvivan.mall.visaAndMaster.fragment.PrepaidWalletFragment;
import com.lorvivan.mall.visaAndMaster.util.PrepaidCardTransactionCacheUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_prepaid_home)
public class PrepaidHomeActivity extends BusinessBaseActivity {
    /**
     * Tab ids for setFragment. The indicator listener passes its index straight through, so
     * indicator positions must match these values; index 1 is the wallet, which mCurIndicator and
     * onBackPressed also treat as the home tab.
     */
    public static final int FRAGMENT_CARD = 0;
    public static final int FRAGMENT_WALLET = 1;
    public static final int FRAGMENT_PERSON = 2;
    /**
     * Last selected tab, written in onSaveInstanceState and read back in onRestoreInstanceState.
     */
    private int fragmentId = FRAGMENT_CARD;

    @ViewInject(R.id.homeIndicator)
    private PrepaidHomeBottomIndicator bottomIndicator;
    @ViewInject(R.id.apply_kyc_view)
    private View kycView;
    @ViewInject(R.id.btn_setting)
    private View settingView;
    @ViewInject(R.id.title_show)
    private TextView mTitle;
    /**
     * Null until setFragment first adds the tab, or until onRestoreInstanceState finds it by tag;
     * hideFragments skips null entries.
     */
    private Fragment mPrepaidCardFragment;
    private Fragment mWalletFragment;
    private Fragment mPersonCenterFragment;
    PrepaidCardTransactionCacheUtil prepaidCardTransactionCacheUtil = new PrepaidCardTransactionCacheUtil(mActivity);
    /**
     * Empty until initCache succeeds, then replaced by the response list; getCardList returns this
     * live reference.
     */
    private List<PrepaidCardEntity> cardList = new ArrayList<>();
    /**
     * For "get_card_success", a non-null list replaces the cache's list. A null list only restarts
     * caching when a list was already set, and any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(PrepaidCardEventType type) {
        switch (type.getEventType()) {
            case "get_card_success":
                if(type.getPrepaidCardEntities() != null) {
                    prepaidCardTransactionCacheUtil.setCardlist(type.getPrepaidCardEntities());
                } else {
                    if(prepaidCardTransactionCacheUtil.getCardlist() != null) {
                        prepaidCardTransactionCacheUtil.startCache();
                    }
                }
                break;
        }
    }
    public PrepaidCardTransactionCacheUtil getPrepaidCardTransactionCacheUtil() {
        return prepaidCardTransactionCacheUtil;
    }

    public List<PrepaidCardEntity> getCardList() {
        return cardList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText(getResources().getString(R.string.wallet_text));
        settingView.setVisibility(View.GONE);
        bottomIndicator.setOnIndicateListener(new PrepaidHomeBottomIndicator.OnIndicateListener() {
            @Override
            public void onIndicate(View v, int which) {
                setFragment(which);
            }
            @Override
            public void changeTitle(String title) {
                mTitle.setText(title);
            }
        });
        // Marks the wallet as current right away, so onBackPressed already sees the home tab
        // before the delayed click fires.
        PrepaidHomeBottomIndicator.mCurIndicator = 1;
        // The wallet click is posted 500 ms later, presumably after the indicator has finished
        // laying out; it also routes through onIndicate, so setFragment(FRAGMENT_WALLET) may run a
        // second time, also after the screen was stopped or destroyed.
        bottomIndicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomIndicator.walletClick();
            }
        }, 500);
        // Only on a fresh start. On recreation the FragmentManager restores the tagged fragments
        // while these fields are null, so adding here would stack a second wallet fragment;
        // onRestoreInstanceState reselects the tab instead.
        if(savedInstanceState == null) {
            setFragment(FRAGMENT_WALLET);
        }
        // Lets a caller close this screen by launching it with "exit"; onNewIntent handles the
        // same extra when the Intent reaches an existing instance.
        if(getIntent().hasExtra("exit")) {
            finish();
        }
        initCache();
        //初始化倒计时管理器
        PrepaidCountDownUtil.getInstance().init();
    }
    /**
     * The request has no failure override, so on failure cardList and the cache keep their
     * previous contents.
     */
    private void initCache(){
        RequestUtils.getPrepaidMasterCardList(false, new HttpCallBack<List<PrepaidCardEntity>>() {
            @Override
            public void success(List<PrepaidCardEntity> data, String msg) {
                cardList=data;
                prepaidCardTransactionCacheUtil.setCardlist(cardList);
            }
        });
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent.hasExtra("exit")) {
            finish();
        }
    }

    @Event(R.id.customer_view)
    private void customerClick(View view) {
        NavigationHelper.getInstance().startPrepaidCustomerActivity();
    }

    /**
     * Checks run in order (email, then phone, then PIN) and only the first missing step is opened.
     * A missing phone also goes to the verify-email screen, with true. With all set, the KYC form
     * opens only for audit state "INIT"; any other state does nothing.
     */
    @Event(R.id.apply_kyc)
    private void applyKyc(View view) {
        PrepaidCheckUtil.getInstance().getUserInfo(new PrepaidCheckUtil.OnGetInfo() {
            @Override
            public void OnGetUserInfo(UserCheckEntity entity) {
                if ("N".equals(entity.getExistsEmail())){
                    //没有邮箱 去填写邮箱
                    NavigationHelper.getInstance().startPrepaidVerifyEmailActivity(false);
                }else if ("N".equals(entity.getExistsPhone())){
                    NavigationHelper.getInstance().startPrepaidVerifyEmailActivity(true);
                }else if ("N".equals(entity.getExistsPasswd())){
                    //没有银行密码 设置银行密码
                    NavigationHelper.getInstance().startPrepaidSetPinActivity();
                }else {
                    //已经设置过所有 接着走kyc流程
                    PrepaidCheckUtil.getInstance().getUserInfo().getKycStatus(new PrepaidCheckUtil.GetKYCInfo() {
                        @Override
                        public void onGetKycStatus(PrepaidCardKycCheckEntity entity) {
                            //INIT 未申请 去kyc申请
                            if ("INIT".equals(entity.getAuditState())){
                                NavigationHelper.getInstance().startPrepaidKycActivity();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Re-queried on every resume, so the KYC entry reflects changes made in screens opened from
     * here. "INIT" shows it; any other state hides it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PrepaidCheckUtil.getInstance().getUserInfo(new PrepaidCheckUtil.OnGetInfo() {
            @Override
            public void OnGetUserInfo(UserCheckEntity entity) {
                PrepaidCheckUtil.getInstance().getUserInfo().getKYCStatusOnNew(new PrepaidCheckUtil.GetKYCInfo() {
                    @Override
                    public void onGetKycStatus(PrepaidCardKycCheckEntity entity) {
                        //INIT 未申请 显示kyc申请入口 否则隐藏
                        if ("INIT".equals(entity.getAuditState())){
                            kycView.setVisibility(View.VISIBLE);
                        }else {
                            kycView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored before super so the value is in the bundle that super saves.
        outState.putInt("fragment_id", fragmentId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Re-links the fields to the restored fragments by their tags, so setFragment shows them
        // instead of adding new instances; a tag never added yields null.
        FragmentManager fm = getSupportFragmentManager();
        mPrepaidCardFragment = (PrepaidCardFragment)fm.findFragmentByTag("card_fragment");
        mWalletFragment = (PrepaidWalletFragment)fm.findFragmentByTag("wallet_fragment");
        mPersonCenterFragment = (PrepaidPersonalFragment)fm.findFragmentByTag("person_center_fragment");
        // Falls back to 0, the card tab, if the key is absent.
        int id = savedInstanceState.getInt("fragment_id");
        setFragment(id);
    }

    /**
     * Hides every known fragment, then adds the target once by tag or shows it, and commits all of
     * this as a single transaction, allowing state loss so the delayed wallet click cannot throw
     * once the state is saved (or the screen destroyed, where the transaction is dropped).
     */
    private void setFragment(int id) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragments(ft);
        switch (id) {
            case FRAGMENT_CARD:
                fragmentId = FRAGMENT_CARD;
                if(mPrepaidCardFragment == null) {
                    mPrepaidCardFragment = new PrepaidCardFragment();
                    ft.add(R.id.container, mPrepaidCardFragment, "card_fragment");
                } else {
                    ft.show(mPrepaidCardFragment);
                }
                break;
            case FRAGMENT_WALLET:
                fragmentId = FRAGMENT_WALLET;
                if(mWalletFragment == null) {
                    mWalletFragment = new PrepaidWalletFragment();
                    ft.add(R.id.container, mWalletFragment, "wallet_fragment");
                } else {
                    ft.show(mWalletFragment);
                }
                break;
            case FRAGMENT_PERSON:
                fragmentId = FRAGMENT_PERSON;
                if(mPersonCenterFragment == null) {
                    mPersonCenterFragment = new PrepaidPersonalFragment();
                    ft.add(R.id.container, mPersonCenterFragment, "person_center_fragment");
                } else {
                    ft.show(mPersonCenterFragment);
                }
                break;
            // An unknown id only hides every tab and leaves fragmentId unchanged.
            default:
                break;
        }
        ft.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (mPrepaidCardFragment != null) {
            ft.hide(mPrepaidCardFragment);
        }
        if (mWalletFragment != null) {
            ft.hide(mWalletFragment);
        }
        if (mPersonCenterFragment != null) {
            ft.hide(mPersonCenterFragment);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the cache and the singleton countdown manager started in onCreate.
        prepaidCardTransactionCacheUtil.destory();
        PrepaidCountDownUtil.getInstance().disposable();
    }
    @Event(R.id.btn_back_left)
    private void backLeftClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // From the card or personal tab, back returns to the wallet tab; only from the wallet tab
        // does it leave the screen.
        if(PrepaidHomeBottomIndicator.getmCurIndicator() != 1) {
            bottomIndicator.onWalletClick(null);
        } else {
            super.onBackPressed();
        }
    }
}
