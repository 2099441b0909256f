/*
 * Hosts four tab fragments in one container and swaps between them, keeping the index of the
 * visible tab in before and saving it across recreation. Indicator taps, bus events and a
 * change_page extra in a new intent all end up in switchContent. switchContent reuses a cached or
 * tag-restored fragment before creating one, hides the previous tab and shows or adds the
 * requested one. The cart badge on the indicator is refreshed at creation and whenever the refresh
 * event arrives.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.dialog.ZTInitCustomerIdDialog;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoCartEntity;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoCartFragment;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoCustomerFragment;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoHomeFragment;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoOrderFragmentParent;
import com.lorvivan.mall.activity.overseaTaobao.view.TaoBaoFragmentIndicator;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_taobao_home)
public class HaiTaoHomeActivity extends BusinessBaseActivity {

    private final static String SELECTEDTAG = "Selected";
    private final static String FRAGMENTTAG = "HaiTaoTab";

    @ViewInject(R.id.main_indicator)
    private TaoBaoFragmentIndicator mIndicator;
    /**
     * Cache of tab fragments indexed 0 home, 1 cart, 2 order and 3 customer; a recreated activity
     * starts with it empty, so switchContent also looks fragments up by tag.
     */
    private Fragment[] mFragments = new Fragment[4];
    /**
     * Index of the tab currently shown, or -1 when none has been shown since initView; this is the
     * value onSaveInstanceState stores.
     */
    private int before = -1;
    private ZTInitCustomerIdDialog ztInitCustomerIdDialog;

    /**
     * Runs on the main thread, so it may touch views and commit fragment transactions directly;
     * unknown event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType eventType) {
        switch (eventType.getEventType()) {
            case "event_haitao_to_home":
                mIndicator.mainPerformClick();
                break;
            case "event_haitao_to_order":
                mIndicator.orderPerformClick();
                // If the indicator click has already switched to tab 2 through the listener, this
                // call does nothing, because before already equals 2.
                switchContent(2);
                break;
            case "event_haitao_click_customer":
                switchContent(3);
                mIndicator.minePerformClick();
                break;
            case "event_haitao_refresh_cart_count":
                requestCartCount();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        requestCartCount();
    }

    /**
     * The badge counts the groups in the cart, not the items: a reply with three groups sets 3,
     * while a null entity, null group list or empty list sets 0. Only success is handled here.
     */
    private void requestCartCount() {
        RequestUtils.getHaiTaoCartWithoutLoading(new HttpCallBack<HaiTaoCartEntity>() {
            @Override
            public void success(HaiTaoCartEntity haiTaoCartEntity, String message) {
                if (haiTaoCartEntity != null && haiTaoCartEntity.getGroup() != null
                        && haiTaoCartEntity.getGroup().size() > 0) {
                    mIndicator.setCartCount(haiTaoCartEntity.getGroup().size());
                } else {
                    mIndicator.setCartCount(0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 1 carries an address for the customer id
        // dialog; a null data or a failed cast is caught and printed instead of crashing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                if (data.hasExtra("address")) {
                    if (ztInitCustomerIdDialog != null) {
                        ztInitCustomerIdDialog.setAddr((AddressItem) data.getParcelableExtra("address"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * before is reset so the first switchContent hides nothing; the starting index comes from
     * SELECTEDTAG and defaults to tab 0 on a fresh start.
     */
    public void initView(Bundle savedInstanceState) {
        before = -1;
        int index = savedInstanceState == null ? 0
                : savedInstanceState.getInt(SELECTEDTAG, 0);
        setFragmentIndicator(index);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // With the order tab open, 2 is saved here, and initView in the recreated activity starts
        // on tab 2.
        outState.putInt(SELECTEDTAG, before);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra is used only when non-empty; values other than the three below leave the tab
        // unchanged.
        if (!TextUtils.isEmpty(intent.getStringExtra("change_page"))) {
            String changePage = intent.getStringExtra("change_page");
            switch (changePage) {
                case "to_home_page":
                    switchContent(0);
                    mIndicator.mainPerformClick();
                    break;
                case "to_cart_page":
                    switchContent(1);
                    mIndicator.catePerformClick();
                    break;
                case "to_customer_page":
                    switchContent(3);
                    mIndicator.minePerformClick();
                    break;
            }
        }
    }

    /**
     * Shows the starting tab first, then routes each later indicator selection to switchContent
     * with the index the indicator passes.
     */
    private void setFragmentIndicator(int which) {
        switchContent(which);
        mIndicator.setOnIndicateListener(new TaoBaoFragmentIndicator.OnIndicateListener() {

            @Override
            public void onIndicate(View v, int which) {
                switchContent(which);
            }
        });
    }

    public void switchContent(int which) {
        try {
            // After recreation the fragment manager already holds the fragments added under
            // FRAGMENTTAG plus index, so the tag lookup reuses them instead of stacking
            // duplicates.
            if (mFragments[which] == null) {
                mFragments[which] = getSupportFragmentManager().findFragmentByTag(FRAGMENTTAG + which);
            }
            if (mFragments[which] == null) {
                switch (which) {
                    case 0:
                        mFragments[0] = new HaiTaoHomeFragment();
                        break;
                    case 1:
                        mFragments[1] = new HaiTaoCartFragment();
                        break;
                    case 2:
                        mFragments[2] = new HaiTaoOrderFragmentParent();
                        break;

                    case 3:
                        mFragments[3] = new HaiTaoCustomerFragment();
                        break;
                }
            }
            // Re-selecting the current tab commits no transaction.
            if (before != which) {
                FragmentTransaction ft = getSupportFragmentManager()
                        .beginTransaction();
                // A fragment is added under its tag only the first time; later switches just show
                // it again, keeping its views and state.
                if (!mFragments[which].isAdded()) {
                    if (before != -1 && mFragments[before] != null) {
                        ft.hide(mFragments[before]);
                    }
                    // commitAllowingStateLoss lets this run after state has been saved, such as
                    // from an event or a new intent, though such a transaction may be lost on
                    // recreation. From tab 0, switching to 2 hides home and adds the order
                    // fragment as HaiTaoTab2; switching back hides it and shows home.
                    ft.add(R.id.main_content, mFragments[which], FRAGMENTTAG + which)
                            .commitAllowingStateLoss();
                } else {
                    // Nothing is hidden when before is -1, as for a tab restored after the
                    // activity is recreated.
                    if (before != -1 && mFragments[before] != null) {
                        ft.hide(mFragments[before]);
                    }
                    ft.show(mFragments[which]).commitAllowingStateLoss();
                }
                // Set only after the commit, so if an earlier step throws, before still names the
                // visible tab.
                before = which;
            }
        } catch (Exception e) {
            // Any exception is swallowed here, including one from an index outside 0 to 3, and the
            // visible tab stays as it was.
            e.getMessage();
        }
    }
}
