/*
 * Feeds a fixed list of pre-built page views to a ViewPager. When a position is instantiated, its
 * view is added to the container, and when it is destroyed, the view is removed. The view itself
 * is returned as the page key, so isViewFromObject matches pages by identity.
 */
package com.lorvivan.mall.visaAndMaster.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PrepaidCardPageAdapter extends PagerAdapter {
    /**
     * The list's order fixes page order, and its size is the page count.
     */
    private List<View> pageList;

    public PrepaidCardPageAdapter(List<View> pageList) {
        this.pageList = pageList;
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageList.get(position));
        return pageList.get(position);

    }
}
