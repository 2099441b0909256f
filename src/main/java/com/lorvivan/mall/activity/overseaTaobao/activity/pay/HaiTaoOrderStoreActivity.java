/*
 * Shows the result screen after an order is submitted. onCreate posts a cart-refresh event, reads
 * the "type" extra and then runs initView before requestData inside one try block, so any
 * exception there is only printed and the screen keeps whatever it had set. initView settles
 * orderId and the title, and for "ChargePhone" it also fills in the amount and phone number from
 * an order-detail query. requestData then sends two independent requests: a TG bind-status check
 * that reveals tgView, and an end-page HTML fetch shown in the WebView. The click handlers lead to
 * customer service, a HaiTao home screen, the main screen or the bind link.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoAlibabaHomeActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoTaoBaoHomeActivity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.CheckTGBindEntity;
import com.lorvivan.mall.entity.OrderEndpage;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppManager;
import com.lorvivan.mall.utils.CustomerClickUtil;
import com.lorvivan.mall.utils.StringUtil;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 提交订单后成功界面
 */
@ContentView(R.layout.activity_haitao_order_store)
public class HaiTaoOrderStoreActivity extends BusinessBaseActivity {

    /**
     * Title text view in the layout, separate from the delegate title set in onCreate.
     */
    @ViewInject(R.id.order_store_title)
    private TextView mTitle;// 标题
    @ViewInject(R.id.tv_tg_hint)
    private TextView tvTGjumpHint;

    private String type;
    private String orderId;// orderid
    /**
     * Holds the raw "id" extra; when it is present and non-null it also replaces orderId.
     */
    private String id;// orderId 用于话费充值只有Id
    private String channel;
    @ViewInject(R.id.customer_view)
    private View btnCustomer;
    @ViewInject(R.id.tg_view)
    private View tgView;
    @ViewInject(R.id.phone)
    private TextView phone;//手机号
    @ViewInject(R.id.money)
    private TextView money;//钱
    @ViewInject(R.id.order_endpage_web)
    private WebView orderEndpageWeb;//web网页连接
    @ViewInject(R.id.order_store_more_credit)
    private ViewGroup moreCredit;
    /**
     * Stores the latest response from the bind-status check in requestData.
     */
    private CheckTGBindEntity mTGBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted first, so a listener for this event name is told to refresh its cart count even
        // if the rest of onCreate throws.
        EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));

        enableTitleDelegate();
        try {
            // type has to be read before initView, because initView chooses the title and the
            // phone-charge branch from it.
            type = getStringExtra("type");
            getTitleDelegate().setTitle(R.string.common_charge_success);
            Log.e("orderV2", "类型：" + type);
            // initView must come first because requestData depends on the orderId that it sets,
            // and returns early when orderId is empty.
            initView();
            requestData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        // By default the order id comes from "order_id".
        orderId = getIntent().getStringExtra("order_id");
        channel = getIntent().getStringExtra("channel");
        if (getIntent().hasExtra("id")) {
            this.id = getIntent().getStringExtra("id");
            Log.e("orderV2", this.id + "   类型：" + type);
            // If an "id" extra exists but holds null, the method returns before the title branch,
            // and orderId keeps the "order_id" value.
            if (id == null) {
                return;
            }
            // Example: with order_id="A" and id="B", orderId becomes "B", and the end-page query
            // in requestData uses "B".
            orderId = id;
        }

        if ("ChargePhone".equals(type)) {
            Log.e("orderV2", this.id + "   类型：" + type);
            moreCredit.setVisibility(View.VISIBLE);
            mTitle.setText(getString(R.string.order_store_phone_success));
            // The detail query uses this.id directly, not orderId.
            RequestUtils.queryOrderDetail(this.id, new HttpCallBack<OrderV2>() {
                @Override
                public void success(OrderV2 taoTaoBaoOrder, String tag) {
                    // The amount is formatted by StringUtil.getDFString and prefixed with the
                    // currency symbol string; the order remark is shown as the phone number.
                    money.setText(getString(R.string.symbol_dollar) + StringUtil.getDFString(taoTaoBaoOrder.getAmount()));
                    phone.setText(taoTaoBaoOrder.getRemark());
                }
            });
        } else {
            // For "COD" and "CASH" mTitle keeps the layout's text. "ONLINE" and any other type,
            // including null, get the submit tip.
            if ("COD".equals(type)
                    || "ONLINE".equals(type)) {
                if ("ONLINE".equals(type)) {
                    mTitle.setText(R.string.order_store_submit_tip);
                }
            } else if ("CASH".equals(type)) {
            } else {
                mTitle.setText(R.string.order_store_submit_tip);
            }
        }
    }


    @Override
    public void requestData() {
        // A null or empty orderId skips both requests, so tgView and the WebView stay as the
        // layout defines them.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        //检测是否绑定telegram
        RequestUtils.getTGBindStatus(new HttpCallBack<CheckTGBindEntity>() {
            @Override
            public void success(CheckTGBindEntity providerInfoV2, String tag) {
                mTGBind = providerInfoV2;
                // tgView is shown on any successful response. The hint reads as a bind prompt only
                // when isBind is "N"; any other value, null included, gets the jump text.
                tgView.setVisibility(View.VISIBLE);
                if ("N".equals(providerInfoV2.getIsBind())) {
                    tvTGjumpHint.setText(getString(R.string.bind_telegram));
                } else {
                    tvTGjumpHint.setText(getString(R.string.bind_telegram_jump_text));
                }
            }
        });
        // This request does not depend on the bind-status request, so the two responses can arrive
        // in either order.
        RequestUtils.queryHaiTaoOrderEndpage(orderId, new HttpCallBack<OrderEndpage>() {
            @Override
            public void success(OrderEndpage orderEndpage, String tag) {
                // Only non-empty HTML makes the WebView visible. Text auto-sizing is set before
                // the HTML is loaded as UTF-8 with a null base URL.
                if (!TextUtils.isEmpty(orderEndpage.getHtml())) {
                    orderEndpageWeb.setVisibility(View.VISIBLE);
                    orderEndpageWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                    orderEndpageWeb.loadDataWithBaseURL(null, orderEndpage.getHtml(), "text/html", "utf-8", null);
                }
            }
        });
    }


    @Event(R.id.customer_view)
    private void clickCustomer(View view) {
        NavigationHelper.getInstance().startHaiTaoCustomerActivity();
    }

    /**
     * 回到海淘首页
     *
     * @param view
     */
    @Event(R.id.order_detail_tv)
    private void detail(View view) {
        // AppManager is checked for a live home screen. The HaiTaoTaoBaoHomeActivity one wins when
        // both exist. When neither exists the tap does nothing and this screen stays open.
        if (AppManager.getActivity(HaiTaoTaoBaoHomeActivity.class) != null) {
            Intent intent = new Intent(mContext, HaiTaoTaoBaoHomeActivity.class);
            intent.putExtra("change_page", "to_home_page");
            // The to-home event is posted before the home screen is brought forward with the
            // "change_page" extra.
            EventBus.getDefault().post(new AnyEventType("event_haitao_to_home"));
            startActivity(intent);
            finish();
        } else if (AppManager.getActivity(HaiTaoAlibabaHomeActivity.class) != null) {
            Intent intent = new Intent(mContext, HaiTaoAlibabaHomeActivity.class);
            intent.putExtra("change_page", "to_home_page");
            EventBus.getDefault().post(new AnyEventType("event_haitao_to_home"));
            startActivity(intent);
            finish();
        }
    }

    //去主页面查看
    @Event(R.id.done_tv)
    private void see(View view) {
        // Opens the main screen, then closes this result screen.
        NavigationHelper.getInstance().startMain(mContext);
        finish();
    }

    @Event(R.id.tg_view)
    private void tgClick(View view) {
        // Bind status is fetched again with the loading variant at tap time. A non-null result
        // opens its link.
        RequestUtils.getTGBindStatusHasLoading(new HttpCallBack<CheckTGBindEntity>() {
            @Override
            public void success(CheckTGBindEntity tgBind, String tag) {
                if (tgBind != null) {
                    // 去绑定telegram
                    CustomerClickUtil.toTelegram(tgBind.getLink(), mActivity);
                }
            }

            @Override
            public void failure(String errorCode, String tag) {
                // The toast shows the tag argument, not errorCode.
                showToast(tag);
            }
        });
    }
}
