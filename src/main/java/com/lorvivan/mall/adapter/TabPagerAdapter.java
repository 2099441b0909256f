/*
 * Hands fixed arrays to a FragmentPagerAdapter: the page count is the length of the fragments
 * array, and each page title is read from titles at the same index.
 */
package com.lorvivan.mall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** Pager of the given fragments, titled by the matching names (for the tab strips). */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] mFragments;
    private final String[] mTitles;

    public TabPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, or a title lookup throws
        // ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
