/*
 * Builds a tabbed pager with one CategoryDetailFragment per entry in result. Each fragment gets
 * the entry's id as "extra_cate_id", and the entry's name becomes its tab title. init runs from
 * onActivityCreated and reads result.size(), so result must be populated before then.
 */
package com.lorvivan.mall.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.TabPagerAdapter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.entity.CateRight;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.view.PagerSlidingTabStrip;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_category)
public class CategoryFragment extends BusinessBaseFragment {
    @ViewInject(R.id.category_tab)
    private PagerSlidingTabStrip mTabStrip;
    @ViewInject(R.id.category_pager)
    private ViewPager mDisplay;
    /**
     * Drives the number of tabs. Index i here matches fragments[i] and names[i] in init.
     */
    private List<CateRight> result;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // Both arrays are sized from result so that a fragment and its title share an index.
        Fragment[] fragments = new Fragment[result.size()];
        String[] names = new String[result.size()];
        CateRight cateRight;
        for (int i = 0; i < result.size(); i++) {
            cateRight = result.get(i);
            fragments[i] = new CategoryDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_cate_id", cateRight.getId());
            fragments[i].setArguments(bundle);
            names[i] = cateRight.getName();
        }
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getActivity().getSupportFragmentManager(), fragments, names);
        // The offscreen limit equals the page count, so the ViewPager keeps every page's fragment
        // once created instead of destroying distant ones.
        mDisplay.setOffscreenPageLimit(result.size());
        mDisplay.setAdapter(tabPagerAdapter);
        // Binds the tab strip to the pager, starting on tab 0.
        mTabStrip.setViewPager(mDisplay, 0);
    }


    /**
     * xUtils binds clicks on search_img to this method through the annotation.
     */
    @Event(R.id.search_img)
    private void onSearchBarClick(View view) {
        NavigationHelper.getInstance().startSearch();
    }
}
