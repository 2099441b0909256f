/*
 * Shows a paged list of orders filtered by the integer "extra_order_type" argument, and handles
 * the order actions that OrderItemAdapter passes to its delegate. onViewCreated reads the type,
 * sets up pull-to-refresh and loads page 0; each success merges into categoryDetails, which one
 * adapter instance displays. Delete, cancel and receipt confirmation each ask through a dialog,
 * call the server and on success post an AnyEventType. onUserEvent reloads from page 0 when an
 * event concerns this fragment's type, so the list refreshes after those actions and after payment
 * events.
 */
package com.lorvivan.mall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.OrderItemAdapter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.Order;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;
import com.lorvivan.mall.view.NoScrollListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_uc_myorder)
public class OrderFragment extends BusinessBaseFragment implements OrderItemAdapter.OrderItemDelegate {

    /**
     * Sent with the order query and to the adapter, and checked in onUserEvent to decide which
     * events trigger a reload.
     */
    private int type;
    private OrderItemAdapter mAdapter;
    /**
     * Next page to request; 0 means the next success clears categoryDetails first.
     */
    private int page = 0;
    /**
     * The one list the adapter shows; it is cleared and refilled in place, never replaced.
     */
    private ArrayList<Order> categoryDetails = new ArrayList<>();
    @ViewInject(R.id.order_display)
    private NoScrollListView mDiplay;
    @ViewInject(R.id.order_scroll_parent)
    private CommonPullToRefreshScrollView mScrollParent;
    @ViewInject(R.id.order_empty)
    private LinearLayout nodataView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The type must be read before requestData, which sends it with the query.
        type = getArguments().getInt("extra_order_type");
        initScrollView();
        requestData();

    }

    private void initScrollView() {
        mScrollParent.init();
        mScrollParent.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 0;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Keeps the current page, so the request fetches the page after those already
                // loaded.
                requestData();
            }
        });

    }

    private void requestData() {
        RequestUtils.queryOrder(page, type, new HttpCallBack<List<Order>>() {

            @Override
            public void success(List<Order> booleanBoolean, String requestTag) {
                // Example: an event reload sets page to 0, so a success with 5 orders leaves
                // exactly those 5 and sets page to 1.
                if (page == 0) {
                    categoryDetails.clear();
                }
                page += 1;
                if (booleanBoolean != null) {
                    categoryDetails.addAll(booleanBoolean);
                }
                // Visibility follows categoryDetails, which is already updated, so it is correct
                // even before the adapter exists.
                isShowEmpty();
                // The adapter is built once, with this fragment as its delegate for order actions;
                // later pages pass it the same list and refresh it.
                if (mAdapter == null) {
                    mAdapter = new OrderItemAdapter(getActivity(), categoryDetails, type);
                    mAdapter.setType(type);
                    mAdapter.setDelegate(OrderFragment.this);
                    mDiplay.setAdapter(mAdapter);
                } else {
                    mAdapter.setValueList(categoryDetails);
                    mAdapter.notifyDataSetChanged();
                }
                // A null or empty page is taken as the end of the data.
                if (booleanBoolean != null && booleanBoolean.size() > 0) {
                    mScrollParent.onRefreshComplete();
                } else {
                    mScrollParent.onRefreshNoMore();
                }
            }

            @Override
            public boolean failure(int msgCode, String msg) {
                // Failure keeps page and the loaded orders; the empty view appears only if nothing
                // has been loaded.
                mScrollParent.onRefreshNoMore();
                isShowEmpty();
                return super.failure(msgCode, msg);
            }
        });
    }

    public void isShowEmpty() {
        if (categoryDetails != null && categoryDetails.size() != 0) {
            nodataView.setVisibility(View.GONE);
            mDiplay.setVisibility(View.VISIBLE);
        } else {
            nodataView.setVisibility(View.VISIBLE);
            mDiplay.setVisibility(View.GONE);
        }
    }

    @Override
    public void trackOrderAction(Order orderBean) {

    }

    @Override
    public void delOrderAction(Order orderBean) {

        // The delete request is sent only after the user confirms, and only for an order with a
        // non-empty id.
        CommonDialogView.showMsgStyle2(getString(R.string.order_delete), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                if (orderBean != null && !TextUtils.isEmpty(orderBean.getId())) {
                    RequestUtils.orderDelete(orderBean.getId(), new HttpCallBack<String>() {

                        @Override
                        public void success(String orderResult, String requestTag) {
                            // The list is not changed here; the posted event makes the matching
                            // fragments reload through onUserEvent. Deletion posts the same event
                            // type as cancellation.
                            EventBus.getDefault().post(new AnyEventType("event_order_cancel"));
                        }

                        @Override
                        public boolean failure(int msgCode, String msg) {
                            // The server message is shown as a toast, then the base failure
                            // handling runs and its result is returned.
                            showToast(msg);
                            return super.failure(msgCode, msg);
                        }
                    });

                }
            }

            @Override
            public void doCancel() {
            }
        });


    }

    @Override
    public void confirmOrderAction(Order orderBean) {
        // Uses the same confirm-then-request flow as deletion, but a success posts
        // event_order_confirm.
        CommonDialogView.showReceivedDialog(new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                if (orderBean != null && !TextUtils.isEmpty(orderBean.getId())) {
                    RequestUtils.orderFinish(orderBean.getId(), new HttpCallBack<String>() {

                        @Override
                        public void success(String orderResult, String requestTag) {
                            EventBus.getDefault().post(new AnyEventType("event_order_confirm"));
                        }

                        @Override
                        public boolean failure(int msgCode, String msg) {
                            showToast(msg);
                            return super.failure(msgCode, msg);
                        }
                    });

                }
            }

            @Override
            public void doCancel() {
            }
        });
    }

    @Override
    public void cancelOrderAction(Order orderBean) {
        CommonDialogView.showMsgStyle2(getString(R.string.order_cancel), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                if (orderBean != null && !TextUtils.isEmpty(orderBean.getId())) {
                    RequestUtils.orderCancel(orderBean.getId(), new HttpCallBack<String>() {

                        @Override
                        public void success(String orderresult, String requestTag) {
                            // Cancellation and deletion post the same event, so both reload the
                            // same order types.
                            EventBus.getDefault().post(new AnyEventType("event_order_cancel"));
                        }

                        @Override
                        public boolean failure(int msgCode, String msg) {
                            showToast(msg);
                            return super.failure(msgCode, msg);
                        }
                    });

                }
            }

            @Override
            public void doCancel() {
            }
        });
    }

    @Override
    public void payOrderAction(Order order) {
        // An order with installment data goes to startAeonPay with only its id. Any other order
        // starts payment from an OrderSubmit built from its id, amount, product count, products
        // and address, together with getVirtua().
        if (order.getOrderInstallment() != null) {
            NavigationHelper.getInstance().startAeonPay(order.getId());
        } else {
            NavigationHelper.getInstance().startPayment(new OrderSubmit(order.getId(), order.getAmount(), order.getProductCount(), order.getProducts(), order.getAddress()), order.getVirtua());
        }
    }

    @Override
    public void againOrderAction(Order order) {
        // A "TOPUP" order is reordered through startChargePhoneKess with its remark and amount;
        // any other order goes to startCartActivity by id.
        if (order.getVirtua().equals("TOPUP")) {
            NavigationHelper.getInstance().startChargePhoneKess(order.getRemark(), order.getAmount());
        } else {
            NavigationHelper.getInstance().startCartActivity(order.getId());
        }
    }

    @Override
    public void commentAction(Order order) {
        // Opens the comment screen for this order by its id.
        NavigationHelper.getInstance().startSendComment(order.getId());

    }

    /**
     * BackgroundThread delivery means this handler, and the requestData call it makes, run off the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onUserEvent(AnyEventType eventBusType) {
        switch (eventBusType.getEventType()) {
            case "event_payment":
            case "event_payment_close":
                // Both payment events reload only types 0, 1 and 2. Every branch resets page, so
                // the reload replaces the list instead of appending to it.
                if (type == 0 || type == 1 || type == 2) {
                    page = 0;
                    requestData();
                }
                break;
            case "event_order_confirm":
                // Receipt confirmation reloads types 0, 2 and 3.
                if (type == 0 || type == 2 || type == 3) {
                    page = 0;
                    requestData();

                }
                break;
            case "event_order_cancel":
                // Cancellation or deletion reloads types 0, 1, 3 and 4.
                if (type == 0 || type == 1 || type == 3 || type == 4) {
                    page = 0;
                    requestData();
                }
                break;
        }
    }
}
