// Stand-in for ViewPagerIndicator (shizhefei), not its code: the tab-and-fragment adapter type.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class IndicatorViewPager {

    public abstract static class IndicatorFragmentPagerAdapter {
        protected final FragmentManager fragmentManager;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);
    }
}
