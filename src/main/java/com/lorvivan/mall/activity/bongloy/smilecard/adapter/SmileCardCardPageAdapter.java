/*
 * Pages a ViewPager through a fixed list of prebuilt views. instantiateItem adds the page view to
 * the container and returns that same view as the page key, so isViewFromObject is an identity
 * check; destroyItem detaches the view again.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SmileCardCardPageAdapter extends PagerAdapter {
    private List<View> pageList;

    public SmileCardCardPageAdapter(List<View> pageList) {
        this.pageList = pageList;
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must have no parent here or addView throws, and destroyItem removing it keeps
        // that true when the page is recreated.
        container.addView(pageList.get(position));
        return pageList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
