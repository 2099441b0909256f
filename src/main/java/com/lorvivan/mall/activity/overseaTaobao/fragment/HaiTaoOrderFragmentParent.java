/*
 * Hosts the order tabs: a ViewPager of five order list fragments, each created with its own
 * extra_order_type from 0 to 4, in the same order as the tab titles. The title bar's back action
 * posts an EventBus event that asks to return home. Activity results received here are passed on
 * to the fragment on the current tab.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.PagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_haitao_order)
public class HaiTaoOrderFragmentParent extends BusinessBaseFragment {
    @ViewInject(R.id.viewpagertab)
    private PagerSlidingTabStrip viewPagerTab;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    @Override
    public void onViewCreated(@NonNull View orderFragmentView, Bundle savedInstanceState) {
        super.onViewCreated(orderFragmentView, savedInstanceState);
        // The title delegate is enabled first so its title and left click can then be set.
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.haitao_mine_order));
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new AnyEventType("event_haitao_to_home"));
            }
        });
        initView();
    }
    
    public void initView(){
        // Each Bundle carries the type the child reads in onViewCreated; its position must match
        // the tab order below.
        Bundle params1 = new Bundle();
        params1.putInt("extra_order_type", 0);
        Bundle params2 = new Bundle();
        params2.putInt("extra_order_type", 1);
        Bundle params3 = new Bundle();
        params3.putInt("extra_order_type", 2);
        Bundle params4 = new Bundle();
        params4.putInt("extra_order_type", 3);
        Bundle params5 = new Bundle();
        params5.putInt("extra_order_type", 4);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add(FragmentPagerItem.of(getString(R.string.haitao_order_title_all), HaiTaoOrderFragment.class, params1))
                        .add(FragmentPagerItem.of(getString(R.string.haitao_to_be_shipped), HaiTaoOrderFragment.class, params2))
                        .add(FragmentPagerItem.of(getString(R.string.haitao_order_title_transfer), HaiTaoOrderFragment.class, params3))
                        .add(FragmentPagerItem.of(getString(R.string.haitao_order_title_complete), HaiTaoOrderFragment.class, params4))
                        .add(FragmentPagerItem.of(getString(R.string.haitao_order_title_cancel), HaiTaoOrderFragment.class, params5))
                        .create());
        viewPager.setAdapter(adapter);
        viewPagerTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // Uses ==, so tabs stretch only when getLocal returns these exact Locale constants.
        if (LanguageUtil.getLocal() == Locale.CHINA || LanguageUtil.getLocal() == Locale.FRENCH){
            viewPagerTab.setShouldExpand(true);
        }
        viewPagerTab.setViewPager(viewPager, 0);
        // A limit of 5 keeps all five pages alive once created, so switching tabs does not rebuild
        // their lists.
        viewPager.setOffscreenPageLimit(5);
        viewPagerTab.notifyDataSetChanged();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // instantiateItem returns the fragment already attached at the current position, so the
        // result reaches the visible tab.
        HaiTaoOrderFragment f = (HaiTaoOrderFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
        f.onActivityResult(requestCode, resultCode, data);
    }
}
