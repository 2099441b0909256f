/*
 * Extends the pager tab strip so each tab tap, after the strip's own handling, is also reported to
 * one optional listener. The tap counts as a reselect when it lands on the page already shown, and
 * as a select when it lands on any other page.
 */
package com.lorvivan.mall.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.lorvivan.mall.view.PagerSlidingTabStrip;
import com.lorvivan.mall.view.tablayout.listener.OnTabSelectListener;

/**
 * Tab strip following a ViewPager (a PagerSlidingTabStrip) that also reports tab taps to an
 * OnTabSelectListener.
 */
public class SlidingTabLayout extends PagerSlidingTabStrip {
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        setViewPager(pager, pager.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        if (getViewPager() != null) {
            getViewPager().setCurrentItem(position, false);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTabClick(int position) {
        // Read before super.onTabClick so it compares against the page shown when the tap
        // happened; with no pager attached it is false and every tap counts as a select.
        boolean reselect = getViewPager() != null && getViewPager().getCurrentItem() == position;
        super.onTabClick(position);
        if (mListener != null) {
            if (reselect) {
                mListener.onTabReselect(position);
            } else {
                mListener.onTabSelect(position);
            }
        }
    }
}
