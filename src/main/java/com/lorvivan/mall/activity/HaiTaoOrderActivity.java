/*
 * Builds a pager with one HaiTaoOrderFragment per title and links it to the tab strip. Each
 * fragment is told its tab through the "extra_order_type" argument. initView does all of the
 * set-up and is called from onCreate once the title is set.
 */
package com.lorvivan.mall.activity;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoOrderFragment;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.PagerSlidingTabStrip;

import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The overseas orders in five tabs (all, to ship, in transit, finished, cancelled), as
 * OrderActivity does for mall orders; extra "page" picks the first tab shown.
 */
@ContentView(R.layout.activity_haitao_order)
public class HaiTaoOrderActivity extends BusinessBaseActivity {
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.viewpagertab)
    private PagerSlidingTabStrip viewPagerTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.haitao_mine_order));
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        int[] titles = {R.string.haitao_order_title_all, R.string.haitao_to_be_shipped, R.string.haitao_order_title_transfer,
                R.string.haitao_order_title_complete, R.string.haitao_order_title_cancel};
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (int i = 0; i < titles.length; i++) {
            Bundle args = new Bundle();
            // The tab index doubles as the order type, so 0 goes with the first title and 4 with
            // the last; reordering titles changes which orders each tab asks for.
            args.putInt("extra_order_type", i);
            creator.add(FragmentPagerItem.of(getString(titles[i]), HaiTaoOrderFragment.class, args));
        }
        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create()));
        viewPagerTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // The tabs are stretched across the strip only for these two locales.
        if (LanguageUtil.getLocal() == Locale.CHINA || LanguageUtil.getLocal() == Locale.FRENCH) {
            viewPagerTab.setShouldExpand(true);
        }
        // Expected in 0..4; the default 0 opens the first tab.
        int page = getIntent().getIntExtra("page", 0);
        viewPagerTab.setViewPager(viewPager, page);
        // A limit equal to the tab count keeps all five fragments alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setCurrentItem(page);
    }
}
