/*
 * Hands a fixed list of prebuilt page views to a ViewPager. Each position maps to the view at the
 * same list index, which is added to the container when the pager creates the page and removed
 * when the page is destroyed.
 */
package com.lorvivan.mall.visaAndMaster.adapter.pageAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CardPageAdapter extends PagerAdapter {

    private List<View> pageList;

    public CardPageAdapter(List<View> pageList) {
        this.pageList = pageList;
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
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
