/*
 * Hosts four tab fragments in one container, creating each on first use and switching between them
 * by hiding the current one and adding or showing the chosen one. switchContent is the single
 * place that changes the visible tab and records it in before; indicator clicks, EventBus events
 * and a change_page intent extra all route to it. The selected index is saved with the instance
 * state, and on recreation the fragments the fragment manager restored are found again by their
 * index tag. A cart-count request on create and on a refresh event keeps the indicator's badge
 * current.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.dialog.ZTInitCustomerIdDialog;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoCartEntity;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoCartFragment;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoCategoryForTaoBaoFragment;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoFragmentMine;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoHomeFragmentV3TaoBao;
import com.lorvivan.mall.activity.overseaTaobao.view.TaoBaoFragmentIndicatorV2;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_taobao_home_v2)
public class HaiTaoTaoBaoHomeActivity extends BusinessBaseActivity {

    private static String SELECTEDTAG = "Selected";

    /**
     * Slot i holds the fragment for tab i and is filled lazily: 0 home, 1 category, 2 cart, 3
     * mine.
     */
    private Fragment[] mFragments = new Fragment[4];

    /**
     * Index of the fragment currently shown, or -1 when none has been switched to yet.
     */
    private int before = -1;

    @ViewInject(R.id.main_indicator)
    private TaoBaoFragmentIndicatorV2 mIndicator;

    private ZTInitCustomerIdDialog ztInitCustomerIdDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        requestCartCount();
    }
    /**
     * Runs on the main thread, so the indicator and fragment transactions it triggers happen on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {

        switch (event.getEventType()) {
           case "event_haitao_to_home":{
               mIndicator.mainPerformClick();
               break;
           }
           // If a perform-click also reaches switchContent through the indicator listener, the
           // second call for the same index does nothing because of the before check.
           case "event_haitao_to_order":{
               mIndicator.orderPerformClick();
               switchContent(3);
               break;
           }
            case "event_haitao_refresh_cart_count":{
                requestCartCount();
                break;
            }
            case "event_haitao_click_customer":{
                switchContent(1);
                mIndicator.minePerformClick();
                break;
            }
        }
    }
    private void requestCartCount(){
        RequestUtils.getHaiTaoCartWithoutLoading(new HttpCallBack<HaiTaoCartEntity>() {
            @Override
            public void success(HaiTaoCartEntity response, String info) {
                // The badge counts cart groups, not units: 3 groups give 3, and a null or empty
                // response gives 0.
                if(response!=null&& response.getGroup()!=null && response.getGroup().size()>0){
                    mIndicator.setCartCount(response.getGroup().size());
                }else {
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // Only request code 1 with an address extra is handled; the address is
                        // forwarded to the customer-id dialog when that dialog exists.
                        if (data.hasExtra("address")) {
                            if (ztInitCustomerIdDialog != null) {
                                ztInitCustomerIdDialog.setAddr((AddressItem) data.getParcelableExtra("address"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }

    public void initView(Bundle savedInstanceState) {
        // The reset to -1 makes switchContent treat the restored index as a change and add or
        // show its fragment. Fragments restored by the fragment manager are picked up by tag.
        before = -1;
        if (savedInstanceState != null) {
            for (int i = 0; i < mFragments.length; i++) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            }
        }
        // A fresh start opens tab 0; after recreation the saved index is reused.
        int index = savedInstanceState != null ? savedInstanceState.getInt(SELECTEDTAG, 0) : 0;
        setFragmentIndicator(index);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(SELECTEDTAG, before);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!TextUtils.isEmpty(intent.getStringExtra("change_page"))) {
            switch (intent.getStringExtra("change_page")) {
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
    }

    private void setFragmentIndicator(int which) {

        switchContent(which);
        // The listener is set after the initial switch, so the first tab is shown directly rather
        // than through a click.
        mIndicator.setOnIndicateListener(new TaoBaoFragmentIndicatorV2.OnIndicateListener() {
            @Override
            public void onIndicate(View v, int which) {
                switchContent(which);
            }
        });
    }

    public void switchContent(int position) {
        try {
            // A fragment restored in initView is reused here; only empty slots get a new instance.
            if (mFragments[position] == null) {
                switch (position) {
                    case 0:
                        mFragments[0] = new HaiTaoHomeFragmentV3TaoBao();
                        break;
                    case 1:
                        mFragments[1] = new HaiTaoCategoryForTaoBaoFragment();
                        break;
                    case 2:
                        mFragments[2] = new HaiTaoCartFragment();
                        break;
                    case 3:
                        mFragments[3] = new HaiTaoFragmentMine();
                        break;
                }
            }
            if (before != position) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The first visit adds the fragment and later visits only show it. before may
                // still be -1 here when the fragment was restored after recreation.
                if (!mFragments[position].isAdded()) {
                    if (before != -1 && mFragments[before] != null) {
                        fragmentTransaction.hide(mFragments[before]);
                    }
                    // The tag is the index as a string, which is what initView looks up after
                    // recreation. commitAllowingStateLoss lets the switch run even after state was
                    // saved, at the cost that the transaction may not be kept across recreation.
                    fragmentTransaction.add(R.id.main_content, mFragments[position], String.valueOf(position)).commitAllowingStateLoss();
                } else {
                    if (before != -1 && mFragments[before] != null) {
                        fragmentTransaction.hide(mFragments[before]);
                    }
                    fragmentTransaction.show(mFragments[position]).commitAllowingStateLoss();
                }
                // before changes only when a switch actually happens, so it names the fragment to
                // hide on the next switch.
                before = position;
            }
        } catch (Exception ex) {
            // Any exception, such as an index outside 0 to 3, is swallowed and leaves the current
            // tab as it was.
            ex.getMessage();
        }
    }
}
