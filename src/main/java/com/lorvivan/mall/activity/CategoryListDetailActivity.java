/*
 * Shows the products of one category, given by the extra_cate_id extra, in a grid inside a
 * pull-to-refresh scroll view, with an optional title from the title extra. Data loads in pages:
 * pulling down resets the offset to 0 and reloads, and pulling up appends the next page. The page
 * field and the categoryDetails list carry this state between calls. An empty page turns paging
 * off, and an empty overall list swaps the grid for an empty-state text.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.CategoryAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_category_detail_2)
public class CategoryListDetailActivity extends BusinessBaseActivity {

    @ViewInject(R.id.category_scroll_parent)
    private CommonPullToRefreshScrollView mScrollParent;
    private int page = 0;
    private String cateId;
    @ViewInject(R.id.category_display)
    private GridView mDiplay;
    @ViewInject(R.id.category_empty)
    private TextView mEmpty;
    private CategoryAdapter mAdapter;
    private List<CategoryDetail> categoryDetails = new ArrayList<CategoryDetail>();
    private boolean isReady = false;
    private String type;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableTitleDelegate();
        // Starts with an empty title; init replaces it only when the title extra is non-empty.
        getTitleDelegate().setTitle("");
        // Set in onCreate and cleared in onResume, so init runs on the first resume only.
        // Later returns keep the loaded list and offset.
        isReady = true;
    }

    private void init() {

        cateId = getIntent().getStringExtra("extra_cate_id");
        String title = getIntent().getStringExtra("title");
        if (!TextUtil.isEmpty(title)) {
            getTitleDelegate().setTitle(title);
        }
        initScrollView();
        requestData();
    }

    private void initScrollView() {

        mScrollParent.init();
        // BOTH allows both pull-down refresh and pull-up loading; the mode becomes DISABLED once a
        // page comes back empty.
        mScrollParent.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting to 0 makes the success callback clear the list before adding, so a
                // refresh replaces the items instead of appending to them.
                page = 0;

                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Uses the current offset, which the previous success has already advanced.
                requestData();
            }
        });
    }

    @Override
    public void requestData() {

        RequestUtils.queryCategoryHasLoading(cateId, page, new HttpCallBack<List<CategoryDetail>>() {
            @Override
            public void success(List<CategoryDetail> result,String msg) {
                // Only the offset-0 response replaces the list. For example, the first call sends
                // 0, clears the list and loads items, and page becomes 10; a pull-up then sends
                // 10, appends its items, and page becomes 20.
                if (page == 0) {
                    categoryDetails.clear();
                }
                // page is an item offset, advanced by one page of 10
                page = page + 10;
                if (result != null) {
                    categoryDetails.addAll(result);
                }
                isShowEmpty();
                if (mAdapter == null) {
                    mAdapter = new CategoryAdapter(mActivity, mDiplay, categoryDetails);
                    mDiplay.setAdapter(mAdapter);
                } else {
                    mAdapter.setValueList(categoryDetails);
                    mAdapter.notifyDataSetChanged();
                }
                setListViewHeightBasedOnChildren(mDiplay, categoryDetails);
                // A null or empty page ends paging: the no-more state is shown and the mode is set
                // to DISABLED, so neither pull direction works again on this screen.
                if (result != null && result.size() > 0) {
                    mScrollParent.onRefreshComplete();
                }else {
                    mScrollParent.onRefreshNoMore();
                    mScrollParent.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }

            @Override
            public boolean failure(int code, String msg) {
                // A failure also shows the no-more state but leaves the mode and the offset
                // unchanged, so a later pull repeats the same request.
                mScrollParent.onRefreshNoMore();
                isShowEmpty();
                return super.failure(code, msg);
            }
        });

    }

    /**
     * The empty state follows the accumulated list, not the last page, so an empty later page
     * still leaves the earlier items visible.
     */
    public void isShowEmpty() {

        if (categoryDetails.size() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            mDiplay.setVisibility(View.GONE);
        }else {
            mEmpty.setVisibility(View.GONE);
            mDiplay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isReady) {
            return;
        }
        isReady = false;
        init();
    }
}
