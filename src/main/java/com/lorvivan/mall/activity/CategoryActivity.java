/*
 * Shows one tab per category passed in the extra_cates list, each tab hosting a
 * CategoryDetailFragment for that category's id, and opens on the tab given by
 * extra_cate_position. The id of the selected tab is kept in catalogId and passed to search when
 * the search bar is tapped, so a search starts with the visible category.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.TabPagerAdapter;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.CateRight;
import com.lorvivan.mall.fragment.CategoryDetailFragment;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.ViewControlUtil;
import com.lorvivan.mall.view.tablayout.SlidingTabLayout;
import com.lorvivan.mall.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_category)
public class CategoryActivity extends BusinessBaseActivity {

    @ViewInject(R.id.search_content)
    private TextView mSearch;

    @ViewInject(R.id.category_tab)
    private SlidingTabLayout mTabStrip;
    @ViewInject(R.id.category_pager)
    private ViewPager mDisplay;
    private List<CateRight>result;
    private int selectPosition;
    private String catalogId = "";
    private String cateName;
    @ViewInject(R.id.tv_search_hint)
    private TextView tvSearch;
    @ViewInject(R.id.iv_search_icon)
    private ImageView ivSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must be present and non-empty, because init indexes into it with selectPosition
        // at once; a missing extra or a position outside 0..size-1 throws.
        result = getIntent().getParcelableArrayListExtra("extra_cates");

        cateName = getStringExtra("extra_cate_name");
        // Defaults to the first tab when the caller gives no position.
        selectPosition = getIntent().getIntExtra("extra_cate_position",0);
        init();
        ViewControlUtil.setSearchImg(ivSearch,tvSearch);
    }

    private void init() {

        // Seeds catalogId from the starting tab, so a search before any tab change still uses the
        // shown category.
        catalogId = result.get(selectPosition).getId();

        Fragment[]fragments = new Fragment[result.size()];
        String[]titles = new String[result.size()];

        // Builds parallel arrays: fragment i gets the id of category i and titles[i] is its name,
        // so tab order matches list order.
        for(int i = 0 ;i<result.size();i++) {

            CateRight cr = result.get(i);
            fragments[i] = new CategoryDetailFragment();
            Bundle args = new Bundle();
            args.putString("extra_cate_id",cr.getId());
            fragments[i].setArguments(args);
            titles[i] = cr.getName();

        }

        TabPagerAdapter adapter = new TabPagerAdapter(Basic.getActivity().getSupportFragmentManager(), fragments, titles);
        mDisplay.setAdapter(adapter);
        mTabStrip.setViewPager(mDisplay);
        mTabStrip.setCurrentTab(selectPosition);
        mSearch.setText(cateName);
        mTabStrip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps catalogId in step with the selected tab; selecting position 2 makes the
                // next search use the id of the third category.
                catalogId = result.get(position).getId();


            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Event(value = R.id.search_bar,type = View.OnClickListener.class)
    private void onSearchBarClick(View view) {
        NavigationHelper.getInstance().startSearch(catalogId);
    }

    @Event(value = R.id.back,type = View.OnClickListener.class)
    private void back(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
