/*
 * Shows the shopping cart: it loads the cart from the server, builds one card with a CartAdapter
 * list per CartGroup, and adds an expired-items list, a bottom bar with total, select-all and
 * checkout, and a rotating notice strip. Each user action (quantity change, check, select all,
 * delete) sends a request. The code then either posts "event_cart", which onUserEvent turns into
 * requestData, or calls requestData directly. A successful query reaches updateData, which
 * rebuilds every view from the returned CartList. It then recomputes the footer, the delete button
 * state and the select-all box, so the server snapshot is the source of truth. cartResult,
 * cartGroups, adapters and cartDetailListExpired hold that snapshot and are replaced on each
 * reload.
 */
package com.lorvivan.mall.fragment;

import android.graphics.Outline;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.CartActivity;
import com.lorvivan.mall.adapter.CartAdapter;
import com.lorvivan.mall.adapter.CartExpiredAapter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.bean.eventbus.EventCart;
import com.lorvivan.mall.delegate.PickGoodDelegate;
import com.lorvivan.mall.entity.AccountOrderSubmit;
import com.lorvivan.mall.entity.CartDetail;
import com.lorvivan.mall.entity.CartGroup;
import com.lorvivan.mall.entity.CartList;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PickGoodListener;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_cart_v2)
public class CartFragmentV2 extends BusinessBaseFragment {

    /**
     * Holds one inflated view_cart card per CartGroup; updateData empties and refills it on every
     * reload.
     */
    @ViewInject(R.id.cart_group_parent)
    private LinearLayout mGroupParent;

    /**
     * 底部结算条
     */
    @ViewInject(R.id.cart_pay_parent)
    private ViewGroup mPayParent;

    /**
     * 结算总价
     */
    @ViewInject(R.id.cart_pay_cost)
    private TextView mAllCost;

    /**
     * 结算按钮
     */
    @ViewInject(R.id.cart_pay_go)
    private Button mCount;

    /**
     * 空视图
     */
    @ViewInject(R.id.cart_empty)
    private ViewGroup mEmpty;

    /**
     * 框架
     */
    @ViewInject(R.id.cart_scroll_parent)
    private CommonPullToRefreshScrollView mScrollParent;

    /**
     * Rotates the notice texts that initPushUpViewFlipper adds when the notice request returns.
     */
    @ViewInject(R.id.cart_payment_flipper)
    private ViewFlipper mFlipper;

    /**
     * Hidden when the notice request fails or returns no strings.
     */
    @ViewInject(R.id.cart_payment_notice_parent)
    private ViewGroup mNoticeParent;

    /**
     * Shown only while the cart's total count is above zero; see showOrHideCartPaymentLayout.
     */
    @ViewInject(R.id.cart_payment_parent)
    private ViewGroup mSubmitParent;

    /**
     * Changed only by the check delegate, +1 per check and -1 per uncheck, and not reset when the
     * cart reloads.
     */
    private int checkCount = 0;

    @ViewInject(R.id.cart_display_expired)
    private ListView listViewExpired;

    /**
     * Hidden when the host is CartActivity, visible otherwise; a click posts "event_home".
     */
    @ViewInject(R.id.cart_go)
    private View btnCartGo;

    /**
     * Latest server snapshot; it is null until the first successful query, so the delete, footer
     * and bar code check it before use.
     */
    private CartList cartResult;

    // 全选
    @ViewInject(R.id.cart_pay_select_all)
    private CheckBox selectAll;
    // CheckedChange
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Header above the expired list; it is shown and hidden together with listViewExpired.
     */
    @ViewInject(R.id.cart_expired_header)
    private View carExpiredHeader;

    /**
     * 监听修改当前账户
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent2(AnyEventType anyEventType) {
        // Both a login success and a logout rebuild the notice strip; EventBus also delivers the
        // same event to onUserEvent, so a logout additionally reloads the cart.
        if ("event_login_success".equals(anyEventType.getEventType())) {

            initPushUpViewFlipper();

        } else if ("event_logout".equals(anyEventType.getEventType())) {

            initPushUpViewFlipper();

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init reads the injected views, so it runs here, after the fragment's view exists.
        init();
    }

    private void init() {
        if (getArguments() != null && getArguments().containsKey("extra_cart_type")) {
            Object type = getArguments().get("extra_cart_type");
            // With the "extra_cart_type_good" argument, the title's left button finishes the host
            // activity; any other value, or no argument, falls back to initTitle.
            if ("extra_cart_type_good".equals(type)) {
                enableTitleDelegate();
                getTitleDelegate().setTitle(R.string.cart_title);
                getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                });
            } else {
                initTitle(R.string.cart_title);
            }
        } else {
            initTitle(R.string.cart_title);
        }

        // The right title text acts as the delete button; isShowDelete enables it only while some
        // item is selected.
        getTitleDelegate().setRightText(R.string.cart_delete);
        getTitleDelegate().setRightTextSize(14);

        getTitleDelegate().setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CommonDialogView.showMsgStyle2(getActivity().getString(R.string.cart_delete_content), new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        // Collects the cart item id of every item whose choose flag is "Y", from
                        // both the normal groups and the expired list.
                        List<String> list = new ArrayList();
                        if (cartResult != null && cartResult.getGroup() != null) {
                            for (CartGroup cartGroup : cartResult.getGroup()) {
                                for (CartDetail c : cartGroup.getList()) {
                                    if ("Y".equals(c.getChoose())) {
                                        list.add(c.getShoppingcartitemid());
                                    }
                                }
                            }

                        }

                        if (cartDetailListExpired != null) {
                            for (CartDetail cart : cartDetailListExpired) {
                                if ("Y".equals(cart.getChoose())) {
                                    list.add(cart.getShoppingcartitemid());
                                }
                            }
                        }

                        // Joins the ids with commas and no trailing comma, e.g. [a, b, c] gives
                        // "a,b,c"; an empty list gives an empty string.
                        StringBuffer stringBuffer = new StringBuffer();
                        for(int i = 0 ; i < list.size() ; i++){
                            stringBuffer.append(list.get(i));
                            if(i != list.size()-1){
                                stringBuffer.append(",");
                            }
                        }

                        // Both success and failure post "event_cart", so the cart reloads from the
                        // server whatever the outcome.
                        RequestUtils.removeCartList(stringBuffer.toString(), new HttpCallBack<String>() {
                            @Override
                            public void success(String result, String msg) {
                                updateEdit();
                                EventBus.getDefault().post(new AnyEventType("event_cart"));
                            }

                            @Override
                            public boolean failure(int code, String msg) {
                                showToast(msg);
                                EventBus.getDefault().post(new AnyEventType("event_cart"));
                                return super.failure(code, msg);
                            }
                        });
                    }

                    @Override
                    public void doCancel() {

                    }
                });
                // Runs right after the dialog is shown, before the user answers; it only refreshes
                // the expired-items adapter.
                updateEdit();
            }
        });

        if ( getActivity() instanceof CartActivity){ // 购物车
            // The "go shopping" shortcut is not offered inside CartActivity itself.
            btnCartGo.setVisibility(View.GONE);
        }else{
            btnCartGo.setVisibility(View.VISIBLE);
        }

        requestData();
        initScrollView();

        initPushUpViewFlipper(); // 滚动

        setListener(); // 监听

        // Rounds the expired list to 12dp corners; setClipToOutline below is what makes the
        // children clip to that shape.
        listViewExpired.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(12));
            }
        });

        listViewExpired.setClipToOutline(true);
    }


    /**
     * Redraws the expired list from its current data without any request.
     */
    private void updateEdit() {
        if (cartExpiredAdapter != null) {
            cartExpiredAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only pull-down is enabled. The spinner is closed at once, and the reload arrives later
     * through requestData and updateData.
     */
    private void initScrollView() {
        mScrollParent.init();
        mScrollParent.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mScrollParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mScrollParent.onRefreshComplete();
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    private void setListener() {

        // Kept in a field so updateAllCostAndSelect can detach and reattach it around programmatic
        // checks.
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // On success, every item in every group adapter is marked "Y" or "N" locally for
                // instant feedback, then the cart is reloaded. On failure it only reloads, which
                // resets the box to the server state.
                RequestUtils.selectAll(b, new HttpCallBack<CartList>() {
                    @Override
                    public void success(CartList result, String msg) {
                        for (CartAdapter adapter : adapters) {
                            for (CartDetail detail : adapter.getDataList()) {
                                detail.setChoose(b ? "Y" : "N");
                            }
                            adapter.notifyDataSetChanged();// 刷新
                        }

                        isShowDelete();
                        requestData(); // 更新
                    }

                    @Override
                    public boolean failure(int code, String msg) {
                        requestData(); // 更新
                        return super.failure(code, msg);
                    }
                });
            }
        };
        selectAll.setOnCheckedChangeListener(checkedChangeListener);

    }


    @Event(R.id.cart_pay_go)
    private void submit(View v) {
        // Logged-in users go straight to order submission; others go to login with a new
        // AccountOrderSubmit passed along.
        if ( UserLogic.isLogin() ){
            NavigationHelper.getInstance().startOrderSubmit();
        }else{
            AccountOrderSubmit accountOrderSubmit = new AccountOrderSubmit();
            NavigationHelper.getInstance().startLoginBySubmit(accountOrderSubmit);
        }

    }

    @Event(value = R.id.cart_go)
    private void cartGo(View view) {
        // Posts "event_home" for another subscriber to switch screens; nothing here handles it.
        EventBus.getDefault().post(new AnyEventType("event_home"));
    }


    /**
     * 请求购物车信息
     */
    private void requestData() {
        // On failure a toast is shown unless the message is exactly "success".
        RequestUtils.queryCart(true, new HttpCallBack<CartList>() {
            @Override
            public void success(CartList result, String msg) {
                updateData(result);
            }

            @Override
            public boolean failure(int code, String msg) {
                if (!msg.equals("success")) {
                    showToast(msg);
                }
                return super.failure(code, msg);

            }
        });
    }

    /**
     * 更新所有数据
     */
    private void updateData(CartList result) {
        // The response can arrive after the fragment is detached; returning here keeps the view
        // and getActivity calls below from running then.
        if (!isAdded()) return;
        cartResult = result;

        List<CartDetail> disableList = result.getDisablelist(); // 已失效商品
        List<CartGroup> cartGroups = result.getGroup(); // 购物车商品
        this.cartGroups = cartGroups;
        // Old cards and adapters are dropped so the new result fully replaces them rather than
        // adding to them.
        mGroupParent.removeAllViews(); // 清除所有的订单
        adapters.clear(); // 清空
        // 更新当前订单
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (cartGroups != null) {
            for (CartGroup group : cartGroups) {
                // Inflated with a null parent, so the root's layout_ attributes are not applied
                // when it is added to mGroupParent.
                View item = inflater.inflate(R.layout.view_cart, null);

                View contentView = item.findViewById(R.id.cart_parent);

                // Rounds each group card to 8dp corners and clips its content to them.
                contentView.setClipToOutline(true);
                contentView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(8));
                    }
                });

                ListView display = (ListView) item.findViewById(R.id.cart_display);
                TextView name = (TextView) item.findViewById(R.id.cart_name);
                ImageView logo = (ImageView) item.findViewById(R.id.cart_avator);
                TextView content = (TextView) item.findViewById(R.id.cart_content);
                name.setText(group.getTitle());
                content.setText(group.getDetail());
                GlideUtils.loadImage(logo, R.drawable.place_holder_detail, group.getImage());

                // Each group gets its own adapter over group.getList(); registering it in adapters
                // lets select-all, onPause and the select-all state see it.
                CartAdapter cartAdapter = new CartAdapter(getActivity(), group.getList());
                adapters.add(cartAdapter);
                display.setAdapter(cartAdapter);
                setDelegate(cartAdapter);

                mGroupParent.addView(item);
            }
        }

        // Broadcasts the item count that StringUtil.getCardCount derives from the groups.
        EventBus.getDefault().post(new EventCart(StringUtil.getCardCount(cartGroups)));

        // 更新为空的状态
        if (result.getTotalcount() == 0 && (this.cartResult.getDisablelist() != null && this.cartResult.getDisablelist().size() == 0)) {
            // The empty view shows only when totalcount is 0 and the disabled list is present and
            // empty; a null disabled list keeps it hidden.
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }

        // The old list object is emptied first, then the field points at the new disabled list, or
        // at a fresh empty list when that is null, so later loops need no null check.
        cartDetailListExpired.clear();
        cartDetailListExpired = disableList != null ? disableList : new ArrayList<CartDetail>();

        // The expired list is updated before the bar, delete and footer steps because those read
        // cartDetailListExpired and cartResult set above.
        adaptExpiredCartList(disableList); // 更新过期商品
        showOrHideCartPaymentLayout();// 底部购物车信息
        isShowDelete();// 是否显示删除按钮
        updateAllCostAndSelect(); // 更新所有额度和选择状况
        EventBus.getDefault().post(new EventCart(StringUtil.getCardCount(cartGroups)));
    }

    /**
     * Created on the first non-empty disabled list and reused afterwards through setDataList.
     */
    private CartExpiredAapter cartExpiredAdapter;

    // 过期商品列表
    private void adaptExpiredCartList(List<CartDetail> disableList) {
        // A missing disabled list is treated the same as an empty one.
        if (disableList == null || disableList.size() == 0) {
            // An empty or null disabled list hides both the list and its header.
            listViewExpired.setVisibility(View.GONE);
            carExpiredHeader.setVisibility(View.GONE);
        } else {
            listViewExpired.setVisibility(View.VISIBLE);
            carExpiredHeader.setVisibility(View.VISIBLE);
            if (cartExpiredAdapter == null) {
                cartExpiredAdapter = new CartExpiredAapter(getActivity(), disableList);
            } else {
                cartExpiredAdapter.setDataList(disableList);
                cartExpiredAdapter.notifyDataSetChanged();
            }
            // The adapter and delegate are reattached on every reload, for both a new and a reused
            // adapter.
            listViewExpired.setAdapter(cartExpiredAdapter);
            setDelegate(cartExpiredAdapter);
        }
    }

    private void setDelegate(PickGoodListener pickGoodListener) {
        // Both adapter types expose PickGoodListener, so one delegate serves normal and expired
        // items. Plus, minus and count edits post "event_cart" on success or failure. Checking
        // calls requestData directly. goodChange does nothing.
        pickGoodListener.setDelegate(new PickGoodDelegate() {
            @Override
            public void goodPlus(CartDetail cartDetail) {
                RequestUtils.countPlus(cartDetail.getShoppingcartitemid(), new HttpCallBack<String>() {
                    @Override
                    public void success(String result, String msg) {
                        EventBus.getDefault().post(new AnyEventType("event_cart"));
                    }

                    @Override
                    public boolean failure(int code, String msg) {
                        EventBus.getDefault().post(new AnyEventType("event_cart"));
                        return super.failure(code, msg);
                    }
                });
            }

            @Override
            public void goodMinus(CartDetail cartDetail) {
                RequestUtils.countSubs(cartDetail.getShoppingcartitemid(), new HttpCallBack<String>() {
                    @Override
                    public void success(String result, String msg) {
                        EventBus.getDefault().post(new AnyEventType("event_cart"));
                    }

                    @Override
                    public boolean failure(int code, String msg) {
                        EventBus.getDefault().post(new AnyEventType("event_cart"));
                        return super.failure(code, msg);
                    }
                });
            }


            @Override
            public void check(CartDetail cartDetail, boolean isCheck) {
                // Local tally only; the displayed selection comes from the reload below.
                if (isCheck) {
                    checkCount++;
                } else {
                    checkCount--;
                }

                // Whatever the outcome, the cart is reloaded so the check state matches the
                // server.
                RequestUtils.select(cartDetail.getShoppingcartitemid(), isCheck, new HttpCallBack<String>() {
                    @Override
                    public void success(String result, String msg) {
                        requestData(); // 更新
                    }

                    @Override
                    public boolean failure(int code, String msg) {
                        requestData(); // 更新
                        return super.failure(code, msg);
                    }
                });
            }

            @Override
            public void goodChange(CartDetail cartDetail) {

            }

            @Override
            public void goodClick(CartDetail cartDetail) {
                // Opens the product page using both the item's id and its relation id.
                NavigationHelper.getInstance().startGoodDetail(cartDetail.getId(), cartDetail.getRelationId());
            }

            @Override
            public void editCount(CartDetail cartDetail) {
                // Sends the adapter's current count as a string, e.g. 3 becomes "3".
                RequestUtils.editCartProductCount(String.valueOf(cartDetail.getCount()),
                        cartDetail.getShoppingcartitemid(), new HttpCallBack<String>() {
                            @Override
                            public void success(String result, String msg) {
                                EventBus.getDefault().post(new AnyEventType("event_cart"));
                            }

                            @Override
                            public void failure(String errorCode, String errorMessage) {
                                EventBus.getDefault().post(new AnyEventType("event_cart"));
                                super.failure(errorCode, errorMessage);
                            }
                        });
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls close on every current group adapter; the expired adapter is not included.
        for (CartAdapter adapter : adapters) {
            if (adapter != null) {
                adapter.close();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being hidden, for example behind another tab, is handled like a pause; becoming visible
        // again does nothing here.
        if (hidden) {
            onPause();
        }
    }

    /**
     * 底层合计/购物车选择
     */
    private void updateAllCostAndSelect() {
        // May run after an async response, so it returns early once the fragment is detached.
        if (!isAdded()) return;
        if (cartResult != null) {
            // chooseprice is parsed to a float before display, e.g. "12.50" is shown as "12.5".
            float cost = Float.parseFloat(cartResult.getChooseprice());
            mAllCost.setText("" + cost);
            // With nothing chosen the button shows the bare label and is disabled; otherwise it
            // shows the label plus the selected count, e.g. "label(3)".
            if (cartResult.getChoosecount() == 0) {  // 没有选中商品
                mCount.setText(R.string.cart_pay_go);
                mCount.setEnabled(false);
            } else {
                mCount.setText(getString(R.string.cart_pay_go) + "(" + StringUtil.getCardSelectedCount(cartGroups) + ")");
                mCount.setEnabled(true);
            }

            // 全选
            boolean isAll = true;
            // isAll starts true and becomes false if any group adapter is not fully selected. With
            // no groups and no expired items it stays true, so the box is checked.
            for (CartAdapter adapter : adapters) {
                if (adapter != null) {
                    if (!adapter.isAllSelect()) { // 有没选中的订单则全选为false
                        isAll = false;
                    }
                }
            }

            // 那些过期商品
            if (cartDetailListExpired != null) {
                for (CartDetail cart : cartDetailListExpired) {
                    // Only an explicit "N" on an expired item clears isAll; any other value leaves
                    // it unchanged.
                    if ("N".equals(cart.getChoose())) {
                        isAll = false;
                    }
                }
            }

            // The listener is detached around setChecked. Otherwise the programmatic change would
            // send a selectAll request, which reloads and calls this method again.
            if (isAll) {
                // 暂时移除监听
                selectAll.setOnCheckedChangeListener(null);
                //select all check true
                selectAll.setChecked(true);
                // 恢复监听
                selectAll.setOnCheckedChangeListener(checkedChangeListener);
            } else {
                // 暂时移除监听
                selectAll.setOnCheckedChangeListener(null);
                //select all check false
                selectAll.setChecked(false);
                // 恢复监听
                selectAll.setOnCheckedChangeListener(checkedChangeListener);
            }
        }
    }

    /**
     * Groups from the latest result; they are used for the cart count and the selected count.
     */
    private List<CartGroup> cartGroups = new ArrayList<>();

    /**
     * One adapter per displayed group, in display order; rebuilt in updateData.
     */
    private List<CartAdapter> adapters = new ArrayList<>();

    /**
     * Expired items from the latest result; after the first updateData it is never null.
     */
    private List<CartDetail> cartDetailListExpired = new ArrayList<>();

    /**
     * 监听用户登录
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType) {
        // Event types other than the three cases below are logged and ignored.
        LogUtil.d(anyEventType.getEventType());
        switch (anyEventType.getEventType()) {
            case "event_login": // 登录成功
                // After login the cart is merged on the server, and only a successful merge posts
                // "event_cart" to reload it.
                RequestUtils.merge(new HttpCallBack<String>() {
                    @Override
                    public void success(String result, String msg) {
                        EventBus.getDefault().post(new AnyEventType("event_cart"));
                    }
                });
                break;

            case "event_logout": // 退出登录
            case "event_cart": // 购物车被更新
                requestData();
                break;
        }
    }

    /**
     * 是否显示底部条
     */
    private void showOrHideCartPaymentLayout() {
        // A null snapshot counts as an empty cart and hides the bar.
        if (cartResult != null && cartResult.getTotalcount() > 0) {
            mSubmitParent.setVisibility(View.VISIBLE);
        } else {
            mSubmitParent.setVisibility(View.GONE);
        }
    }


    // 有选中商品时才可删除
    private void isShowDelete() {
        // break leaves only the inner loop, so the remaining groups are still scanned; the result
        // is the same, true if any item is "Y".
        boolean isSelect = false;

        if (cartResult != null && cartResult.getGroup() != null) {
            for (CartGroup cartGroup : cartResult.getGroup()) {
                for (CartDetail c : cartGroup.getList()) {
                    if ("Y".equals(c.getChoose())) {
                        isSelect = true;
                        break;
                    }
                }
            }
        }

        if (cartDetailListExpired != null) {
            for (CartDetail cart : cartDetailListExpired) {
                if ("Y".equals(cart.getChoose())) {
                    isSelect = true;
                    break;
                }
            }
        }


        if (isSelect) {
            getTitleDelegate().getmRightText().setEnabled(true);
        } else {
            getTitleDelegate().getmRightText().setEnabled(false);
        }
    }

    /**
     * 滚动推送数据
     */
    private void initPushUpViewFlipper() {
        // Old notices are removed before the request, so the strip stays empty until the response
        // arrives.
        mFlipper.removeAllViews();
        // 获取商城公告
        RequestUtils.cartNotice(new HttpCallBack<List<String>>() {
            @Override
            public void success(List<String> stringList, String msg) {
                // Each string becomes one TextView rendered as HTML with three leading spaces; an
                // empty list hides the notice area.
                if (stringList != null && stringList.size() > 0) {
                    mNoticeParent.setVisibility(View.VISIBLE);
                    for (String tmp : stringList) {
                        TextView view = (TextView) View.inflate(getActivity(), R.layout.item_text_view, null);
                        view.setText(Html.fromHtml("   " + tmp));
                        mFlipper.addView(view);
                    }
                } else {
                    mNoticeParent.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean failure(int code, String msg) {
                mNoticeParent.setVisibility(View.GONE);
                return super.failure(code, msg);
            }
        });
        // Flipping is configured right after the request is sent, with a 5000 ms interval and
        // push-up animations; the views are added later when the response arrives.
        mFlipper.startFlipping();
        mFlipper.setFlipInterval(5000);
        mFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out));
    }

}
