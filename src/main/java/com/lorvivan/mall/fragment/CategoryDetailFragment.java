/*
 * Shows one category's items as a grid inside a pull-to-refresh scroll view, loading lazily.
 * Loading starts only when both isReady and the inherited isVisible flag are true. Requests are
 * paged by an item offset that grows by 10 after each successful response. Pull-down resets the
 * offset and replaces the list, while pull-up appends to it. The shared categoryDetails list backs
 * the adapter and decides whether the grid or the empty text is shown.
 */
package com.lorvivan.mall.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.CategoryAdapter;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;
import com.lorvivan.mall.view.MyFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_category_detail)
public class CategoryDetailFragment extends MyFragment {
    @ViewInject(R.id.category_scroll_parent)
    private CommonPullToRefreshScrollView mScrollParent;
    @ViewInject(R.id.category_display)
    private GridView mDiplay;
    @ViewInject(R.id.category_empty)
    private TextView mEmpty;
    private CategoryAdapter mAdapter;
    /**
     * Item offset sent to queryCategory, not a page number: 0 on the first request, then 10, 20
     * and so on after each successful response.
     */
    private int page = 0;
    /**
     * Single list shared with the adapter. It is cleared only when a response arrives for offset
     * 0; otherwise each response is appended to it.
     */
    private List<CategoryDetail> categoryDetails = new ArrayList<>();
    /**
     * Filled from the "extra_cate_id" argument that CategoryFragment puts in each page's Bundle.
     */
    private String cateId;
    private String type;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after the injected views exist, so setting the flag here lets
        // delayLoad touch them.
        isReady = true;
        delayLoad();
    }

    private void init() {
        // getArguments() must be non-null and hold a String under this key, or the call or the
        // cast fails.
        cateId = (String) this.getArguments().get("extra_cate_id");
        initScrollView();
        requestData();
    }

    private void initScrollView() {
        mScrollParent.init();
        // BOTH enables pull-down and pull-up. After an empty response, success switches the mode
        // to DISABLED, and only a later init turns it back on.
        mScrollParent.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // With the offset back at 0, the next success clears the list before adding the
                // fresh results.
                page = 0;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestData();
            }
        });
    }

    private void requestData() {
        RequestUtils.queryCategory(cateId, page, new HttpCallBack<List<CategoryDetail>>() {
            @Override
            public void success(List<CategoryDetail> categoryDetail, String msg) {
                if (page == 0) {
                    categoryDetails.clear();
                }
                // The offset advances before the response is checked for emptiness, so even an
                // empty result moves it on by 10.
                page += 10;
                categoryDetails.addAll(categoryDetail);
                isShowEmpty();
                // The adapter is built once, on the first success, over the shared list; later
                // responses only re-hand it the same list and notify it.
                if (mAdapter == null) {
                    mAdapter = new CategoryAdapter(getContext(), mDiplay, categoryDetails);
                    mDiplay.setAdapter(mAdapter);
                } else {
                    mAdapter.setValueList(categoryDetails);
                    mAdapter.notifyDataSetChanged();
                }
                // Runs after the adapter holds the new items, so the height is based on the
                // current contents.
                setListViewHeightBasedOnChildren(mDiplay, categoryDetails);
                // An empty or null response counts as the end of the data. It shows the no-more
                // state and disables pulling in both directions.
                if (categoryDetail != null && categoryDetail.size() > 0) {
                    mScrollParent.onRefreshComplete();
                } else {
                    mScrollParent.onRefreshNoMore();
                    mScrollParent.setMode(PullToRefreshBase.Mode.DISABLED);
                }

            }

            @Override
            public boolean failure(int code, String msg) {
                // On failure the pull mode is left as it was, and the empty view reflects whatever
                // was loaded before.
                mScrollParent.onRefreshNoMore();
                isShowEmpty();
                return super.failure(code, msg);
            }
        });

    }

    public void isShowEmpty() {
        if (categoryDetails.size() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            mDiplay.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mDiplay.setVisibility(View.VISIBLE);
        }
    }

    // ###########################################################
    // ############基于懒加载，处理 ViewPager选择监听##################
    // ###########################################################
    private boolean isReady = false;

    /**
     * Runs init only when both flags are true. Here it is reached from onActivityCreated.
     */
    @Override
    protected void delayLoad() {
        if (isReady && isVisible) {
            init();
        }
    }
}
