/*
 * Feeds an indicator-backed pager. Page i shows fragments[i], and its tab shows titles[i] in a
 * text view inflated from a shared layout. The page count comes from the fragment array alone.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.DisplayUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * 业务Fragment适配器
 *
 */
public class ViewpagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private Fragment[] fragments;
    private String[] titles;

    private LayoutInflater inflater;
    private int padding;

    /**
     * Both arrays are kept as given and read with the same index, so titles needs at least as many
     * entries as fragments.
     */
    public ViewpagerAdapter(Context context, FragmentManager fragmentManager, Fragment[] fragments, String[] titles) {
        super(fragmentManager);
        this.inflater = LayoutInflater.from(context);
        this.padding = DisplayUtil.dip2px(20.0);

        this.fragments =fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A new tab view is inflated on each call.
        TextView textView = (TextView) inflater.inflate(R.layout.item_textview, container, false);
        textView.setText(titles[position]);
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments[position];
    }
}
