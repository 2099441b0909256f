/*
 * Shows orders in five swipeable tabs, each an OrderFragment told which list to show by an
 * "extra_order_type" argument of 0 to 4. The labels are all, wallet, trans, completed and cancel.
 * The starting tab comes from the intent's "page" extra, and activity results are passed on to the
 * fragment on the current tab.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.fragment.OrderFragment;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.PagerSlidingTabStrip;

import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_order)
public class OrderActivity extends BusinessBaseActivity {
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.viewpagertab)
    private PagerSlidingTabStrip viewPagerTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.order_title);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        Bundle allTabArgs = new Bundle();
        allTabArgs.putInt("extra_order_type", 0);
        Bundle walletTabArgs = new Bundle();
        walletTabArgs.putInt("extra_order_type", 1);
        Bundle transTabArgs = new Bundle();
        transTabArgs.putInt("extra_order_type", 2);
        Bundle completedTabArgs = new Bundle();
        completedTabArgs.putInt("extra_order_type", 3);
        Bundle cancelTabArgs = new Bundle();
        cancelTabArgs.putInt("extra_order_type", 4);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems
                .with(this)
                .add(FragmentPagerItem.of(getString(R.string.order_title_all), OrderFragment.class, allTabArgs))
                .add(FragmentPagerItem.of(getString(R.string.mine_menu_wallet), OrderFragment.class, walletTabArgs))
                .add(FragmentPagerItem.of(getString(R.string.mine_menu_trans), OrderFragment.class, transTabArgs))
                .add(FragmentPagerItem.of(getString(R.string.mine_menu_completed), OrderFragment.class, completedTabArgs))
                .add(FragmentPagerItem.of(getString(R.string.mine_menu_cancel), OrderFragment.class, cancelTabArgs))
                .create());
        viewPager.setAdapter(adapter);
        viewPagerTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // Index of the tab to open first, from 0 to 4; defaults to the first tab.
        int page = getIntent().getIntExtra("page", 0);
        // Tabs are stretched to share the width equally only for the Chinese and French locale
        // constants.
        if (LanguageUtil.getLocal() == Locale.CHINA || LanguageUtil.getLocal() == Locale.FRENCH) {
            viewPagerTab.setShouldExpand(true);//是否均分显示滑动栏
        }

        viewPagerTab.setViewPager(viewPager, page);
        // A limit of 5 keeps every fragment alive once it is created, since there are only five
        // pages.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(page);
        viewPagerTab.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        // For an item that already exists, instantiateItem returns that fragment; the cast holds
        // because every page is an OrderFragment.
        OrderFragment fragment = (OrderFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, intent);
    }
}
