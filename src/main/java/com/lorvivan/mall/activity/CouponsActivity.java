/*
 * Shows a two-tab coupon screen whose tab titles, coupon type codes, optional preorder id and
 * current coupon all come from the launching intent. Each tab hosts a CouponsFragment built from
 * its own bundle carrying its type, its tab position, the preorder id and the coupon. onUserEvent
 * receives CouponCount events on the main thread and rewrites the matching tab label with the
 * count. initView needs the injected pager and tab strip, since it wires them together and selects
 * the starting page from the "page" extra.
 */
package com.lorvivan.mall.activity;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.CouponCount;
import com.lorvivan.mall.entity.Coupon;
import com.lorvivan.mall.fragment.CouponsFragment;
import com.lorvivan.mall.view.PagerSlidingTabStrip;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_coupons)
public class CouponsActivity extends BusinessBaseActivity {

    @ViewInject(R.id.coupons_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.coupons_tab)
    private PagerSlidingTabStrip viewPagerTab;
    /**
     * initView replaces these defaults with the intent's extra_coupon_titles array, which must
     * hold at least two string resource ids because indexes 0 and 1 are read as tab positions.
     */
    private int[] titles = new int[]{R.string.coupons_no_use, R.string.coupons_used};
    /**
     * Also replaced in initView, by extra_coupon_types; entry 0 goes to the first tab's bundle and
     * entry 1 to the second.
     */
    private int[] couponTypes = new int[]{1, 2};

    private String preorderid = "";
    private Coupon currentCoupon;

    public static final int COUPON_VALID = 1;  //可用
    public static final int COUPON_UNVALID = 2;   //不可用
    public static final int COUPON_NO_USE = 3;    //未使用
    public static final int COUPON_USED = 4;    //已使用


    /**
     * The label is the tab's title followed by the count in parentheses, so position 1 with count
     * 3 gives the text of titles[1] plus "(3)". The event's position must be 0 or 1 to index
     * titles.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(CouponCount couponCount) {
        //CouponsFragment点击时候事件更新顶部tab
        viewPagerTab.updateTab(couponCount.getPosition(), getString(titles[couponCount.getPosition()]) + "(" + couponCount.getCount() + ")");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.coupons_title);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // The caller must supply both extra_coupon_titles and extra_coupon_types, since both
        // arrays are indexed at 0 and 1 below.
        titles = getIntent().getIntArrayExtra("extra_coupon_titles");
        if (getIntent().hasExtra("extra_coupon")) {
            currentCoupon = getIntent().getParcelableExtra("extra_coupon");
        }
        if (getIntent().hasExtra("extra_coupon_preorderid")) {
            preorderid = getIntent().getStringExtra("extra_coupon_preorderid");
        }
        couponTypes = getIntent().getIntArrayExtra("extra_coupon_types");
        // Each tab gets its own bundle. The key "extra_postiion" is used as spelled, so the
        // fragment must read that same spelling.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_coupon_type", couponTypes[0]);
        bundle.putInt("extra_postiion", 0);
        bundle.putString("extra_coupon_preorderid", preorderid);
        bundle.putParcelable("extra_coupon", currentCoupon);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("extra_coupon_type", couponTypes[1]);
        bundle1.putInt("extra_postiion", 1);
        bundle1.putString("extra_coupon_preorderid", preorderid);
        bundle1.putParcelable("extra_coupon", currentCoupon);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(FragmentPagerItem.of(getString(titles[0]), CouponsFragment.class, bundle))
                .add(FragmentPagerItem.of(getString(titles[1]), CouponsFragment.class, bundle1))
                .create());
        viewPager.setAdapter(adapter);
        viewPagerTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // The starting tab comes from the "page" extra and defaults to 0. Both the strip and the
        // pager are set to it so that the highlighted tab matches the page shown.
        int index = getIntent().getIntExtra("page", 0);
        viewPagerTab.setViewPager(viewPager, index);
        viewPager.setCurrentItem(index);
        viewPagerTab.notifyDataSetChanged();
    }


}
