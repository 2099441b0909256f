/*
 * Hosts four tab fragments in R.id.main_content and moves between them with hide and show, so each
 * keeps its state once made. switchContent creates a fragment on first use and adds it under a tag
 * built from its index. It records the shown index in before, which is saved with the instance
 * state. After recreation, onCreate finds the fragments by those tags, hides them and shows the
 * saved tab. Bus events and the "change_page" extra move the indicator and the shown fragment, and
 * requestCartCount sets the cart badge.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoCartEntity;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoAlibabaFragmentMine;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoCartFragment;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoCategoryForAlibabaFragment;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoHomeFragmentV3Alibaba;
import com.lorvivan.mall.activity.overseaTaobao.view.TaoBaoFragmentIndicatorV2;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The Alibaba (1688) shop, as HaiTaoTaoBaoHomeActivity is the Taobao one: home, category, cart and
 * mine tabs, each fragment made on first use and kept by hide/show; extra "change_page" (also on
 * a new intent) picks the tab.
 */
@ContentView(R.layout.activity_alibaba_home)
public class HaiTaoAlibabaHomeActivity extends BusinessBaseActivity {

    /**
     * Bundle key for the index of the shown tab.
     */
    private static final String SELECTEDTAG = "Selected";
    /**
     * Tags are this prefix plus the index, e.g. "alibaba_home_tab_2" for the cart.
     */
    private static final String FRAGMENT_TAG = "alibaba_home_tab_";

    /** 0 home, 1 category, 2 cart, 3 mine. */
    private final Fragment[] mFragments = new Fragment[4];
    /**
     * Index of the shown fragment; -1 until the first switchContent, so nothing is hidden on that
     * first call.
     */
    private int before = -1;

    @ViewInject(R.id.main_indicator)
    private TaoBaoFragmentIndicatorV2 mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment manager restores the fragments it held, but mFragments starts empty;
        // looking them up by tag keeps switchContent from adding a second copy, and hiding them
        // all leaves only the saved tab shown.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < mFragments.length; i++) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG + i);
                if (mFragments[i] != null) {
                    transaction.hide(mFragments[i]);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        // Runs before the extra is read, so a "change_page" value overrides the restored or
        // default tab.
        switchContent(savedInstanceState != null ? savedInstanceState.getInt(SELECTEDTAG, 0) : 0);
        mIndicator.setOnIndicateListener((v, which) -> switchContent(which));
        changePage(getIntent());
        requestCartCount();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            case "event_haitao_to_home":
                mIndicator.mainPerformClick();
                break;
            case "event_haitao_to_order":
                mIndicator.orderPerformClick();
                switchContent(3);
                break;
            case "event_haitao_refresh_cart_count":
                requestCartCount();
                break;
            case "event_haitao_click_customer":
                switchContent(1);
                mIndicator.minePerformClick();
                break;
        }
    }

    /**
     * The cart badge counts the cart's shop groups.
     */
    private void requestCartCount() {
        RequestUtils.getHaiTaoCartWithoutLoading(new HttpCallBack<HaiTaoCartEntity>() {
            @Override
            public void success(HaiTaoCartEntity response, String info) {
                // A null answer or a null group list shows 0.
                mIndicator.setCartCount(response != null && response.getGroup() != null ? response.getGroup().size() : 0);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(SELECTEDTAG, before);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        changePage(intent);
    }

    private void changePage(Intent intent) {
        String page = intent.getStringExtra("change_page");
        if (TextUtils.isEmpty(page)) {
            return;
        }
        switch (page) {
            case "to_home_page":
                switchContent(0);
                mIndicator.mainPerformClick();
                break;
            case "to_customer_page":
                switchContent(1);
                mIndicator.minePerformClick();
                break;
            case "to_cart_page":
                switchContent(2);
                mIndicator.catePerformClick();
                break;
        }
    }

    public void switchContent(int position) {
        // Out-of-range indexes and the tab already shown are ignored, so repeated calls for the
        // same tab do nothing.
        if (position < 0 || position >= mFragments.length || before == position) {
            return;
        }
        if (mFragments[position] == null) {
            switch (position) {
                case 0:
                    mFragments[0] = new HaiTaoHomeFragmentV3Alibaba();
                    break;
                case 1:
                    mFragments[1] = new HaiTaoCategoryForAlibabaFragment();
                    break;
                case 2:
                    mFragments[2] = new HaiTaoCartFragment();
                    break;
                // The only other in-range index is 3.
                default:
                    mFragments[3] = new HaiTaoAlibabaFragmentMine();
                    break;
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (before != -1 && mFragments[before] != null) {
            transaction.hide(mFragments[before]);
        }
        // A fragment that is already added is shown; a new one is added under its tag so a later
        // recreation can find it.
        if (mFragments[position].isAdded()) {
            transaction.show(mFragments[position]);
        } else {
            transaction.add(R.id.main_content, mFragments[position], FRAGMENT_TAG + position);
        }
        // commitAllowingStateLoss lets the switch run even after the state has been saved, e.g.
        // from a bus event, at the cost that such a late change may be lost on recreation.
        transaction.commitAllowingStateLoss();
        before = position;
    }
}
