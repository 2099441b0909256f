/*
 * Lists orders in a RecyclerView inside a pull-to-refresh scroll view, paging by a zero-based page
 * index. Pulling down reloads page 0 and replaces the list, and pulling up requests the next page
 * and appends it. If the first page comes back empty, the screen opens the new-function selection
 * screen and closes. Tapping a row opens its detail, and its recharge action opens card recharge
 * with the row's card name and account.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.bongloy.BongloyOrderAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bongloy_order)
public class BongloyOrderActivity extends BusinessBaseActivity {
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.mScrollParent)
    private CommonPullToRefreshScrollView mScrollParent;
    private BongloyOrderAdapter orderAdapter;

    /**
     * Holds every loaded page in order; the row positions from the adapter's click callbacks index
     * into it.
     */
    private List<BongloyOrderBean> orderBeanList = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; it is changed before the request it belongs to
     * is made.
     */
    private int page = 0;

    private String handBookHtml;
    private String faqHtml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.bongloy_order_title);
        initView();
        requestData();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        orderAdapter = new BongloyOrderAdapter(mContext);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setBongloyOrderClickListener(new BongloyOrderAdapter.OnBongloyOrderClickListener() {
            @Override
            public void onClick(int position) {
                NavigationHelper.getInstance().startBongloyOrderDetail(orderBeanList.get(position).getId());
            }

            @Override
            public void onRecharge(int position) {
                NavigationHelper.getInstance().startBongloyRechargeCard(
                        orderBeanList.get(position).getCardName(),
                        orderBeanList.get(position).getCardAccount());
            }
        });
        initScrollView();
    }

    private void initScrollView() {
        mScrollParent.init();
        // BOTH enables pull-down reload and pull-up paging.
        mScrollParent.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 0;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page++;
                requestData();
            }
        });
    }

    @Override
    public void requestData() {
        RequestUtils.bongloyOrderQueryAll(page, new HttpCallBack<List<BongloyOrderBean>>() {
            @Override
            public void success(List<BongloyOrderBean> result, String msg) {
                // A null or empty page means no more data. On page 0 there are no orders at all,
                // so this screen is replaced.
                if (result == null || result.size() <= 0) {
                    mScrollParent.onRefreshNoMore();
                    if (page == 0) {
                        NavigationHelper.getInstance().startBongloyNewFunctionSelection();
                        finish();
                    }
                } else {
                    // Page 0 replaces the list and later pages append. For example, after pages 0
                    // and 1 of 10 rows each, a pull-down sets page to 0 and the 20 rows give way
                    // to the fresh first page.
                    if (page == 0) {
                        orderBeanList.clear();
                    }
                    orderBeanList.addAll(result);
                    orderAdapter.setDatas(orderBeanList);
                    orderAdapter.notifyDataSetChanged();
                    mScrollParent.onRefreshComplete();
                }
            }

            @Override
            public boolean failure(int errorNo, String strMsg) {
                // After a failure the pull-to-refresh is set to its no-more state. page goes back
                // by any increment made for the failed request.
                if (page > 0) {
                    page--;
                }
                mScrollParent.onRefreshNoMore();
                return super.failure(errorNo, strMsg);
            }
        });
    }

    @Event(R.id.checkHandBookTv)
    private void checkHandBook(View view) {
        // Does nothing while the link is null or empty.
        if (TextUtils.isEmpty(handBookHtml)) {
            return;
        }
        NavigationHelper.getInstance().startUrl(handBookHtml);
    }

    @Event(R.id.checkFaqTv)
    private void checkFaq(View view) {
        // Does nothing while the link is null or empty.
        if (TextUtils.isEmpty(faqHtml)) {
            return;
        }
        NavigationHelper.getInstance().startUrl(faqHtml);
    }
}
