/*
 * Shows the overseas shopping cart fetched from the server and lets the user select, re-count,
 * delete and check out items. Each change is sent to the server first. On success, requestDate
 * refetches the whole cart and bindData redraws the list, the select-all box, the total price and
 * the delete action's enabled state from that fresh copy, so mCartEntity decides what is shown and
 * selected. Changes to item counts or contents also post an event so other screens can refresh the
 * cart count. The cart is refetched on every resume and whenever the hidden fragment is shown
 * again.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.TaoBaoCartAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.TaoBaoCartGroupAdapter;
import com.lorvivan.mall.activity.overseaTaobao.dialog.InputCartDialog;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoCartEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoProductPriceListEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaitaoCartProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.util.StartQuantityUtil;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout, the view fields and the click handlers are bound through xUtils annotations rather
 * than findViewById and listeners.
 */
@ContentView(R.layout.fragment_taobao_cart)
public class HaiTaoCartFragment extends BusinessBaseFragment {


    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.root_view)
    private View rootView;
    @ViewInject(R.id.rv_cart_details)
    private RecyclerView mRvCartDetail;
    @ViewInject(R.id.cart_pay_cost)
    private TextView tvCost;
    @ViewInject(R.id.cart_payment_parent)
    private ViewGroup mSubmitParent;
    @ViewInject(R.id.cart_empty)
    private ViewGroup mEmpty;


    /**
     * Created on the first successful load and reused afterwards with new data.
     */
    private TaoBaoCartAdapter adapter;
    /**
     * Latest cart returned by the server; null until the first load succeeds, and replaced
     * wholesale on each refetch.
     */
    private HaiTaoCartEntity mCartEntity; // 购物车的实体
    /**
     * Mirrors the checkbox after each bind, so a select-all tap asks the server for the opposite
     * of the current state.
     */
    private boolean isAllCheck = true; //当前的全选状态
    @ViewInject(R.id.settlement_view)
    private LinearLayout settlementView; // 底部结算的视图
    @ViewInject(R.id.cart_pay_select_all)
    private CheckBox allCheck; // 全选的多选框

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title delegate is enabled first because init and the lines below all go through
        // getTitleDelegate().
        enableTitleDelegate();
        init();
        initView();
        requestDate();

        getTitleDelegate().showLeftView();
        // The back button posts an event instead of finishing, leaving the switch to the home page
        // to whoever listens for it.
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new AnyEventType("event_haitao_to_home"));
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments shown through hide/show get no onResume of their own, so it is called by hand
        // to refetch the cart when the fragment becomes visible again.
        if (!hidden) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestDate();
    }

    // 全选
    @Event(R.id.cart_pay_select_all)
    private void checkAllClick(View view) {

        // Sends the inverse of the current state, so with isAllCheck true the request clears every
        // selection; the checkbox itself is reset from server data by the refetch.
        RequestUtils.haitaoChooseAll(!isAllCheck, new HttpCallBack<String>() {
            @Override
            public void success(String data, String msg) {
                requestDate();
            }

            @Override
            public void failure(String errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    // 跳转首页
    @Event(R.id.cart_go)
    private void cartGo(View view) {

        EventBus.getDefault().post(new AnyEventType("event_haitao_to_home"));
    }

    // 准备去付款
    @Event(R.id.cart_payment)
    private void clickBuy(View view) {
        // Checkout opens only when the cart has groups and a choosecount that is non-empty and
        // parses above zero; choosecount must be numeric for Double.valueOf to succeed.
        if (mCartEntity == null) return;
        if (mCartEntity.getGroup() == null || mCartEntity.getGroup().size() == 0 || TextUtil.isEmpty(mCartEntity.getChoosecount()) || Double.valueOf(mCartEntity.getChoosecount())<=0)
            return;

        NavigationHelper.getInstance().startTaoBaoOrderSubmitActivity();
    }

    // 删除购物车的商品
    @Event(R.id.cart_delete)
    private void deleteCartClick(View view) {
        // Deletes every selected item at once after confirmation, the same flow as the title bar's
        // right button.
        CommonDialogView.showMsgStyle2(getString(R.string.cart_delete_content), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                // getRemoveCardId reads the selection at confirm time, from the cart as last
                // loaded.
                RequestUtils.haitaoRemoveCartProductList(getRemoveCardId(), new HttpCallBack<String>() {
                    @Override
                    public void success(String data, String msg) {
                        requestDate();
                        // Tells listeners elsewhere to refresh the cart item count.
                        EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));
                    }

                    @Override
                    public void failure(String errorCode, String errorMsg) {
                        showToast(errorMsg);
                    }
                });
            }

            @Override
            public void doCancel() {

            }
        }, getString(R.string.common_wait), getString(R.string.common_confirm));
    }

    /**
     * 请求购物车的数据
     */
    private void requestDate() {

        // On failure only a toast is shown; mCartEntity keeps its previous value and the list is
        // not redrawn.
        RequestUtils.getHaiTaoCart(new HttpCallBack<HaiTaoCartEntity>() {
            @Override
            public void success(HaiTaoCartEntity data, String msg) {
                refreshLayout.finishRefresh();
                mCartEntity = data;
                bindData();
            }

            @Override
            public void failure(String errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * 初始化标题
     */
    private void init() {
        // Turns the title bar's right text into a bulk delete action that runs the same
        // confirm-and-remove flow as the cart_delete button; updateDeleteBtn later enables or
        // disables it.
        initTitle(R.string.haitao_home_cart);
        getTitleDelegate().setRightText(getString(R.string.haitao_cart_delete));
        getTitleDelegate().setRightTextSize(14);
        getTitleDelegate().setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonDialogView.showMsgStyle2(getString(R.string.cart_delete_content), new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        RequestUtils.haitaoRemoveCartProductList(getRemoveCardId(), new HttpCallBack<String>() {
                            @Override
                            public void success(String data, String msg) {
                                requestDate();
                                EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));
                            }

                            @Override
                            public void failure(String errorCode, String errorMsg) {
                                showToast(errorMsg);
                            }
                        });
                    }

                    @Override
                    public void doCancel() {

                    }
                }, getString(R.string.common_wait), getString(R.string.common_confirm));

            }
        });
    }

    /**
     * 初始化刷新控件
     */
    private void initView() {
        // Load-more is switched off because the cart arrives in one response; pulling down
        // refetches it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestDate();
            }
        });
    }

    /**
     * 显示对应的购物车的列表
     */
    private void bindData() {
        if (mCartEntity != null) {

            // A missing or empty group list shows the empty view and hides the payment bar.
            if (mCartEntity.getGroup() == null || mCartEntity.getGroup().size() == 0) {
                mEmpty.setVisibility(View.VISIBLE);
                mSubmitParent.setVisibility(View.GONE);
            } else {
                mEmpty.setVisibility(View.GONE);
                mSubmitParent.setVisibility(View.VISIBLE);
            }

            // The listener is attached only here, on first creation; later binds just swap the
            // data.
            if (adapter == null) {
                adapter = new TaoBaoCartAdapter(mCartEntity.getGroup(), getActivity(), new TaoBaoCartGroupAdapter.CheckListener() {
                    @Override
                    public void onCheck(boolean isCheck, String shopId) {
                        //选择商品
                        RequestUtils.haitaoChooseCart(isCheck, shopId, new HttpCallBack<String>() {
                            @Override
                            public void success(String data, String msg) {
                                requestDate();
                            }

                            @Override
                            public void failure(String errorCode, String errorMsg) {
                                showToast(errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onMinusl(String id, String count, String minCount, String maxCount, List<HaiTaoProductPriceListEntity> priceList) {
                        // A decrement is refused locally when it would drop below the minimum,
                        // which is the price list's start quantity if there is a price list, else
                        // minCount. With count 2 and minimum 2, 2-1 < 2, so nothing is sent.
                        try {
                            int min = 0;
                            if (priceList == null || priceList.size() == 0)
                                min = Integer.valueOf(minCount);
                            else
                                min = StartQuantityUtil.getStartQuantity(priceList);
                            int cCount = Integer.valueOf(count);
                            if (cCount - 1 < min)
                                return;
                        } catch (Exception e) {
                        }
                        // Also reached when a number fails to parse, since the catch is empty, so
                        // the server then decides.
                        RequestUtils.haitaoCartMinusl(id, new HttpCallBack<String>() {
                            @Override
                            public void success(String data, String msg) {
                                requestDate();
                                EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));
                            }

                            @Override
                            public void failure(String errorCode, String errorMsg) {
                                showToast(errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onPlus(String id, String count, String minCount, String maxCount, List<HaiTaoProductPriceListEntity> priceList) {
                        // An increment is refused locally when count+1 would exceed maxCount; with
                        // count 5 and max 5 nothing is sent. A parse failure falls through to the
                        // request.
                        try {
                            int max = Integer.valueOf(maxCount);
                            int cCount = Integer.valueOf(count);
                            if (cCount + 1 > max)
                                return;
                        } catch (Exception e) {
                        }

                        RequestUtils.haitaoCartPlus(id, new HttpCallBack<String>() {
                            @Override
                            public void success(String data, String msg) {
                                requestDate();
                                EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));
                            }

                            @Override
                            public void failure(String errorCode, String errorMsg) {
                                showToast(errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onEditCartCount(String id, String count, String cartCount, String cartProductCount, List<HaiTaoProductPriceListEntity> priceList) {
                        // The dialog opens with the current count and sends the typed value to the
                        // server on confirm.
                        InputCartDialog dialog = new InputCartDialog(getActivity(), count, new InputCartDialog.OnConFirmListener() {
                            @Override
                            public void onConfirm(String value) {
                                RequestUtils.haitaoEditCartCount(id, value, new HttpCallBack<String>() {
                                    @Override
                                    public void success(String data, String msg) {
                                        requestDate();
                                        EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));
                                    }

                                    @Override
                                    public void failure(String errorCode, String errorMsg) {
                                        showToast(errorMsg);
                                    }
                                });
                            }
                        });
                        // The minimum is the price list's start quantity when there is a price
                        // list, else cartCount; the maximum is cartProductCount. If parsing
                        // throws, any bound not yet set stays unset and the dialog still opens.
                        try {

                            if (priceList == null || priceList.size() == 0)
                                dialog.setMin(Integer.valueOf(cartCount));
                            else
                                dialog.setMin(StartQuantityUtil.getStartQuantity(priceList));
                            dialog.setMax(Integer.valueOf(cartProductCount));
                        } catch (Exception e) {
                        }
                        dialog.show();
                    }

                    @Override
                    public void onCartDelete(String cartId) {
                        // Removes a single line by its cart id after confirmation, unlike the bulk
                        // delete, which uses the selected items.
                        CommonDialogView.showMsgStyle2(getString(R.string.cart_delete_content), new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                RequestUtils.haitaoRemoveCartProduct(cartId, new HttpCallBack<String>() {
                                    @Override
                                    public void success(String data, String msg) {
                                        requestDate();
                                        EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));
                                    }

                                    @Override
                                    public void failure(String errorCode, String errorMsg) {
                                        showToast(errorMsg);
                                    }
                                });
                            }

                            @Override
                            public void doCancel() {

                            }
                        }, getString(R.string.common_wait), getString(R.string.common_confirm));
                    }
                });
                mRvCartDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRvCartDetail.setAdapter(adapter);
            } else {
                // Reuses the existing adapter with the new group list and redraws it fully.
                adapter.setNewData(mCartEntity.getGroup());
                adapter.notifyDataSetChanged();
            }

            // Select-all is checked only when choosecount is non-empty and equals totalcount as a
            // string: "3" and "3" check it, while "3" of "5" or an empty count leaves it
            // unchecked.
            if (TextUtil.isEmpty(mCartEntity.getChoosecount())) {
                isAllCheck = false;
                allCheck.setChecked(false);
            } else if (mCartEntity.getChoosecount().equals(mCartEntity.getTotalcount())) {
                isAllCheck = true;
                allCheck.setChecked(true);
            } else {
                isAllCheck = false;
                allCheck.setChecked(false);
            }
            // Shows the server's chosen-items price text unchanged.
            tvCost.setText(mCartEntity.getChooseprice());
            updateDeleteBtn();
        }
    }

    /*
        Enable the delete button only when at least one item is selected
    */
    private void updateDeleteBtn() {
        // Scans groups and their items for any item whose choose flag is "Y", stopping at the
        // first; a null group list leaves the delete action disabled.
        boolean hasSelectedGoods = false;

        for (int i = 0; mCartEntity.getGroup() != null && i < mCartEntity.getGroup().size(); i++) {
            HaiTaoCartEntity.GroupDTO g = mCartEntity.getGroup().get(i);
            for (int j = 0; j < g.getChild().size(); j++) {
                HaitaoCartProductEntity goods = g.getChild().get(j);
                if ("Y".equals(goods.getChoose())) {
                    hasSelectedGoods = true;
                    break;
                }
            }
            if (hasSelectedGoods) {
                break;
            }
        }
        // The enabled state goes on the title bar's right text, which serves as the bulk delete
        // button.
        if (hasSelectedGoods) {
            getTitleDelegate().getmRightText().setEnabled(true);
        } else {
            getTitleDelegate().getmRightText().setEnabled(false);
        }

    }

    /*
        Get the delete item ID
    */
    private String getRemoveCardId() {
        // Collects the ids of items whose choose flag is "Y" across all groups, in list order.
        List<String> mList = new ArrayList<>();
        if (mCartEntity == null) return "";
        for (int i = 0; i < mCartEntity.getGroup().size(); i++) {
            HaiTaoCartEntity.GroupDTO g = mCartEntity.getGroup().get(i);
            for (int j = 0; j < g.getChild().size(); j++) {
                HaitaoCartProductEntity goods = g.getChild().get(j);
                if ("Y".equals(goods.getChoose())) {
                    mList.add(goods.getId());
                }
            }
        }

        // Joined with commas, so ids 11 and 15 give "11,15"; with nothing selected, or no cart
        // loaded, the result is empty.
        return String.join(",", mList);
    }
}
