/*
 * Shows a list of coupons inside a pull-to-refresh scroll view, in a mode chosen by the "type"
 * argument. Types 3 and 4 load coupons page by page and also fetch a count that is posted on
 * EventBus with the position argument attached. Any other type loads usable or unusable coupons
 * for one preorder id in a single request, posts the list size on EventBus, and marks the coupon
 * passed in as selected. After each response, isShowEmpty swaps between the list and the empty
 * view. Confirm hands the adapter's selection back to the host activity.
 */
package com.lorvivan.mall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.CouponsAdapter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.CouponCount;
import com.lorvivan.mall.entity.Coupon;
import com.lorvivan.mall.entity.CouponAll;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;
import com.lorvivan.mall.view.NoScrollListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 优惠券fragment
 */
@ContentView(R.layout.fragment_coupons)
public class CouponsFragment extends BusinessBaseFragment {
    @ViewInject(R.id.coupons_scroll_parent)
    private CommonPullToRefreshScrollView mScrollParent;
    @ViewInject(R.id.coupons_display)
    private NoScrollListView mDiplay;
    @ViewInject(R.id.coupons_margin)
    private View mMargin;
    @ViewInject(R.id.coupon_confirm_parent)
    private ViewGroup mConfirmParent;
    @ViewInject(R.id.coupon_empty)
    private TextView mEmpty;
    @ViewInject(R.id.coupons_empty)
    private LinearLayout nodataView;
    private CouponsAdapter mAdapter;

    /**
     * Only the single-request branch (types other than 3 and 4) sends this id.
     */
    private String preorderid = "";// 订单id  选择优惠券

    //1:可用券(可选择)   2:不可用券   3、4:分页查询的券
    private int type;
    /**
     * Attached to every count event from the paged branch, so receivers can tell which tab the
     * count belongs to.
     */
    private int position;// 数量事件中的位置
    /**
     * Index of the next page to request. For example, the first load asks for page 0 and success
     * sets it to 1, so a pull-up then asks for page 1.
     */
    private int page = 0;
    private Coupon currntCoupon;// 当前已选优惠券

    private List<Coupon> coupons = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before initScrollView and requestData, because both branch on
        // type. A failure here is only printed, which leaves the list unloaded.
        try {
            //初始化
            preorderid = getArguments().getString("extra_coupon_preorderid");
            type = getArguments().getInt("extra_coupon_type");
            currntCoupon = getArguments().getParcelable("extra_coupon");
            position = getArguments().getInt("extra_postiion");
            initScrollView();
            requestData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化ScrollView
    private void initScrollView() {
        mScrollParent.init();
        // Types 1 and 2 arrive whole in one response, so pulling is switched off; the paged types
        // allow pulling in both directions.
        if (type == 1 || type == 2) mScrollParent.setMode(PullToRefreshBase.Mode.DISABLED);
        else mScrollParent.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Setting page back to 0 makes the success callback clear the old list before it
                // adds the fresh first page.
                page = 0;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestData();
            }
        });
    }

    // 请求数据
    private void requestData() {
        if (type == 3 || type == 4) {// 3、4 共用分页接口，以 type 区分
            RequestUtils.queryCoupons(page, type, new HttpCallBack<List<Coupon>>() {
                @Override
                public void success(List<Coupon> data, String s) {
                    // page is checked before it is incremented, so only a first-page response
                    // replaces the list; later pages are appended.
                    if (page == 0) coupons.clear();
                    page++;
                    if (data != null) coupons.addAll(data);
                    isShowEmpty();
                    if (mAdapter == null) {
                        mAdapter = new CouponsAdapter(getActivity(), coupons, type);
                        mDiplay.setAdapter(mAdapter);
                    } else {
                        mAdapter.setValueList(coupons);
                        mAdapter.notifyDataSetChanged();
                    }
                    // A null or empty page means the end was reached, so the view switches to its
                    // no-more state rather than completing normally.
                    if (data != null && data.size() > 0) {
                        mScrollParent.onRefreshComplete();
                    } else {
                        mScrollParent.onRefreshNoMore();
                    }
                }

                @Override
                public boolean failure(int code, String msg) {
                    mScrollParent.onRefreshNoMore();
                    isShowEmpty();
                    return super.failure(code, msg);
                }
            });
            // The count is requested again on every load, including each pull in either direction,
            // so every refresh posts a new event.
            if (type == 3) {// 可用券数量
                RequestUtils.usableCount(new HttpCallBack<CouponCount>() {
                    @Override
                    public void success(CouponCount data, String s) {
                        data.setPosition(position);
                        EventBus.getDefault().post(data);
                    }
                });
            } else {// 已用优惠券
                RequestUtils.usedCount(new HttpCallBack<CouponCount>() {
                    @Override
                    public void success(CouponCount data, String s) {
                        data.setPosition(position);
                        EventBus.getDefault().post(data);
                    }
                });
            }
        } else {// 其他
            RequestUtils.querySelectCoupons(preorderid, new HttpCallBack<CouponAll>() {

                @Override
                public void success(CouponAll data, String s) {
                    if (type == 1) {// 选择优惠券
                        // The list field is replaced with the response's own list rather than
                        // filled, and that list may be null. This is why the size, the empty check
                        // and the selection loop all test for null.
                        coupons = data.getUsable();
                        // Event index 0 carries the usable count and index 1 the unusable count.
                        post(0, coupons != null ? coupons.size() : 0);
                    } else {// 不可用
                        coupons = data.getUnusable();
                        post(1, coupons != null ? coupons.size() : 0);
                    }
                    isShowEmpty();
                    // In this branch the adapter is rebuilt on every response instead of being
                    // refreshed in place.
                    mAdapter = new CouponsAdapter(getActivity(), coupons, type);
                    if (currntCoupon != null && coupons != null) {
                        // Matches are made by id. If several coupons share the selected id, the
                        // last matching index ends up selected.
                        for (int index = 0; index < coupons.size(); index++) {
                            Coupon coupon = coupons.get(index);
                            if (currntCoupon.getId().equals(coupon.getId()))
                                mAdapter.setSelectPos(index);
                        }
                    }
                    mDiplay.setAdapter(mAdapter);
                }

                @Override
                public boolean failure(int code, String msg) {
                    mScrollParent.onRefreshNoMore();
                    isShowEmpty();
                    return super.failure(code, msg);
                }
            });
        }
    }

    //是否显示空
    public void isShowEmpty() {
        if (coupons == null || coupons.size() == 0) {
            nodataView.setVisibility(View.VISIBLE);
            mDiplay.setVisibility(View.GONE);
        } else {
            nodataView.setVisibility(View.GONE);
            mDiplay.setVisibility(View.VISIBLE);
        }
        // The confirm bar appears only when picking from a non-empty usable list. That is also the
        // only case in which confirm can be tapped.
        if (type == 1 && (coupons != null && coupons.size() != 0)) {
            mMargin.setVisibility(View.VISIBLE);
            mConfirmParent.setVisibility(View.VISIBLE);
        } else {
            mMargin.setVisibility(View.GONE);
            mConfirmParent.setVisibility(View.GONE);
        }
    }

    // 推送消息通知
    private void post(int i, int counts) {
        CouponCount bean = new CouponCount(i, counts);
        EventBus.getDefault().post(bean);
    }

    // 选择优惠券后点击
    @Event(R.id.coupon_confirm)
    private void confirm(View view) {
        // The adapter always exists here, because the confirm bar becomes visible only after the
        // single-request success callback has built it.
        Intent intent = new Intent();
        intent.putExtra("coupon", mAdapter.getSelect());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
