package com.lorvivan.mall.view.tablayout.listener;

/** Told when a tab of a SlidingTabLayout is tapped: a new one, or the one already selected. */
public interface OnTabSelectListener {
    /**
     * position is newly selected. onTabReselect means the tab already selected was tapped again.
     */
    void onTabSelect(int position);

    void onTabReselect(int position);
}
