/*
 * Serves the given fragment list to a ViewPager2, returning the stored instance for each position
 * rather than building a new one.
 */
package com.lorvivan.mall.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** ViewPager2 pages of the home tag fragments, one per tag. */
public class HomePageTagAdapter extends FragmentStateAdapter {
    private final List<Fragment> mFragments;

    public HomePageTagAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        mFragments = fragments;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing fragments through it changes the
     * pages this adapter serves.
     */
    public List<Fragment> getFragments() {
        return mFragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
