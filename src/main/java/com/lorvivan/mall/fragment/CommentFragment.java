/*
 * Shows a product's reviews as a paged list inside a pull-to-refresh scroll view. init reads the
 * product id and type from the arguments, enables both pull directions and requests the page in
 * page, which starts at 0. page is a page index that grows by 1 after each successful response.
 * Pull-down resets it and replaces the list, while pull-up asks for the next page. The accumulated
 * accounts list decides whether the list or the empty view is shown.
 */
package com.lorvivan.mall.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.CommentAdapter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.entity.Appraise;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_comment)
public class CommentFragment extends BusinessBaseFragment {
    @ViewInject(R.id.home_scroll_parent)
    private CommonPullToRefreshScrollView mScrollParent;
    @ViewInject(R.id.comment_empty)
    private View mEmpty;
    @ViewInject(R.id.comment_display)
    private ListView mDisplay;
    private CommentAdapter mAdapter;
    /**
     * Defaults to 0 and is incremented once per successful response, including empty ones.
     */
    private int page;
    /**
     * All reviews loaded so far. It is cleared when a page-0 response arrives.
     */
    private List<Appraise> accounts = new ArrayList<>();
    private String productid;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private String type;

    private void init() {
        // getArguments() must be non-null; both values are passed unchanged to
        // RequestUtils.appraise.
        productid = getArguments().getString("extra_product_id");
        type = getArguments().getString("extra_product_type");
        initScrollView();
        requestData();
    }

    private void initScrollView() {
        mScrollParent.init();
        mScrollParent.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting to 0 makes the next success clear accounts before adding the results.
                page = 0;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page already points to the next page after each successful load
                requestData();
            }
        });
    }

    /**
     * 请求数据
     */
    public void requestData() {
        /** 请求后台接口，并填充数据 */
        RequestUtils.appraise(page, productid, type, new HttpCallBack<List<Appraise>>() {
            @Override
            public void success(List<Appraise> appraises, String msg) {
                if (page == 0) {
                    accounts.clear();
                }
                // After pages 0 and 1 load, page is 2, which is the value the next pull-up sends.
                page++;
                // A null response is treated as empty, so nothing is appended and the no-more
                // state follows.
                if (appraises != null) {
                    accounts.addAll(appraises);
                }
                isShowEmpty();
                // The first adapter is given this response's list. Later responses hand it the
                // accumulated accounts list instead.
                if (mAdapter == null) {
                    mAdapter = new CommentAdapter(getActivity(), appraises);
                    mDisplay.setAdapter(mAdapter);
                } else {
                    mAdapter.setValueList(accounts);
                    mAdapter.notifyDataSetChanged();
                }
                // Unlike the category grid, the pull mode is not disabled here, so the user can
                // still pull after the no-more state.
                if (appraises != null && appraises.size() > 0) {
                    mScrollParent.onRefreshComplete();
                } else {
                    mScrollParent.onRefreshNoMore();
                }
            }

            @Override
            public boolean failure(int code, String msg) {
                // Failure shows the no-more state and refreshes the empty view, then returns the
                // base class's result.
                mScrollParent.onRefreshNoMore();
                isShowEmpty();
                return super.failure(code, msg);
            }
        });

    }

    /**
     * Treats a null list the same as an empty one and shows the empty view.
     */
    public void isShowEmpty() {
        if (accounts == null || accounts.size() == 0) {
            mDisplay.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mDisplay.setVisibility(View.VISIBLE);
        }
    }
}
