/*
 * Shows one paginated list of overseas orders, with the order category taken from the fragment
 * arguments. onViewCreated wires pull-to-refresh and load-more, then either reattaches an existing
 * adapter or requests the first page. requestData picks one of five list queries by type, 20
 * orders per page; replies are appended to one shared list, and bindData stops the indicators and
 * creates or refreshes the adapter. Tapping an order fetches its detail and opens the detail
 * screen with that detail as JSON.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoOrderListAdapter;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderDetailEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderListEntity;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_haitao_order_list)
public class HaiTaoOrderFragment extends BusinessBaseFragment {
    @ViewInject(R.id.refresh_view)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.order_list)
    private RecyclerView rvOrderList;
    private HaiTaoOrderListAdapter orderListAdapter;
    /**
     * Read from the argument extra_order_type: 0 queries all orders, and 1 to 4 select the WS, WP,
     * finish and cancel queries. Any other value makes requestData send nothing.
     */
    private int type;
    /**
     * Starts at 1; refresh resets it to 1 and load-more adds 1. It is sent as a string with the
     * page size of 20.
     */
    private int page =1;
    private String limit = "20";
    /**
     * Holds every loaded page; the adapter is built around this same list, and refresh clears it
     * before reloading.
     */
    private List<HaiTaoOrderListEntity> haiTaoOrderListEntities = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View haiTaoOrderFragmentView, Bundle savedInstanceState) {
        super.onViewCreated(haiTaoOrderFragmentView, savedInstanceState);
        type = getArguments().getInt("extra_order_type");
        initView();
        // When the view is recreated while this instance still holds an adapter, the loaded orders
        // are reattached to the new RecyclerView instead of being fetched again.
        if (orderListAdapter != null) {
            rvOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvOrderList.setAdapter(orderListAdapter);
        } else {
            requestData();
        }
    }

    private void initView(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and the adapter notified at once, so old rows disappear
                // before page 1 arrives.
                page = 1;
                haiTaoOrderListEntities.clear();
                if (orderListAdapter != null) {
                    orderListAdapter.notifyDataSetChanged();
                }
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 are shown, page becomes 3 and its orders are
                // appended below.
                page = page + 1;
                requestData();
            }
        });
    }
    
    private void requestData(){
        if (type == 0)
            RequestUtils.queryHaiTaoAllOrderList(String.valueOf(page), limit, new HttpCallBack<List<HaiTaoOrderListEntity>>() {
            @Override
            public void success(List<HaiTaoOrderListEntity> result, String msg) {
                // A null reply changes nothing; a non-null one is appended to the orders already
                // shown, then bound.
                if (result != null) {
                    haiTaoOrderListEntities.addAll(result);
                    bindData();
                }
            }
    
            @Override
            public void failure(String code, String message) {
                // The message is shown and both indicators stop, leaving the current list
                // unchanged.
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });else if (1 == type)
            RequestUtils.queryHaiTaoWSOrderList(String.valueOf(page), limit, new HttpCallBack<List<HaiTaoOrderListEntity>>() {
            @Override
            public void success(List<HaiTaoOrderListEntity> result, String msg) {
                if (result != null) {
                    haiTaoOrderListEntities.addAll(result);
                    bindData();
                }
            }
    
            @Override
            public void failure(String code, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });else if (2 == type)
            RequestUtils.queryHaiTaoWPOrderList(String.valueOf(page), limit, new HttpCallBack<List<HaiTaoOrderListEntity>>() {
            @Override
            public void success(List<HaiTaoOrderListEntity> result, String msg) {
                if (result != null) {
                    haiTaoOrderListEntities.addAll(result);
                    bindData();
                }
            }
    
            @Override
            public void failure(String code, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });else if (3 == type)
            RequestUtils.queryHaiTaoFinishOrderList(String.valueOf(page), limit, new HttpCallBack<List<HaiTaoOrderListEntity>>() {
            @Override
            public void success(List<HaiTaoOrderListEntity> result, String msg) {
                if (result != null) {
                    haiTaoOrderListEntities.addAll(result);
                    bindData();
                }
            }
    
            @Override
            public void failure(String code, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });else if (4 == type)
            RequestUtils.queryHaiTaoCancelOrderList(String.valueOf(page), limit, new HttpCallBack<List<HaiTaoOrderListEntity>>() {
            @Override
            public void success(List<HaiTaoOrderListEntity> result, String msg) {
                if (result != null) {
                    haiTaoOrderListEntities.addAll(result);
                    bindData();
                }
            }
    
            @Override
            public void failure(String code, String message) {
                showToast(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
    
    private void bindData(){
        // Both indicators are stopped because this runs after refresh and load-more alike.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // The first successful load creates the adapter around the shared list and attaches it;
        // later loads pass the same list back and redraw every row.
        if (orderListAdapter == null){
            orderListAdapter = new HaiTaoOrderListAdapter(haiTaoOrderListEntities, new HaiTaoOrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String orderId) {
                    // Uses the tapped row's order id; only a successful reply opens the detail
                    // screen.
                    RequestUtils.queryHaiTaoOrderChildDetail(true, orderId, new HttpCallBack<HaiTaoOrderDetailEntity>() {
                        @Override
                        public void success(HaiTaoOrderDetailEntity result, String msg) {
                            NavigationHelper.getInstance().startHaiTaoOrderDetail(GsonUtil.toJson(result), orderId, true);
                        }
    
                        @Override
                        public void failure(String code, String message) {
                            showToast(message);
                        }
                    });
                }
            });
            rvOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvOrderList.setAdapter(orderListAdapter);
        } else {
            orderListAdapter.setNewData(haiTaoOrderListEntities);
            orderListAdapter.notifyDataSetChanged();
        }
    }
}
