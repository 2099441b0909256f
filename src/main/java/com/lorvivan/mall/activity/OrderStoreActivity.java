/*
 * Shows the result screen after an order is submitted. The "type" extra picks the title, and
 * initView works out which order id to use. initView takes the pay id from an "orderSubmit" parcel
 * or the plain "id" extra, and "id" wins when both are present. Phone recharge orders load amount
 * and remark from the order detail query. Other types only adjust the headline. requestData then
 * uses the same orderId to fetch the Telegram bind state and optional end-page HTML. The click
 * handlers open Telegram, customer service, the order detail or the home screen.
 */
package com.lorvivan.mall.activity;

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
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.CheckTGBindEntity;
import com.lorvivan.mall.entity.OrderEndpage;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CustomerClickUtil;
import com.lorvivan.mall.utils.StringUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_order_store)
public class OrderStoreActivity extends BusinessBaseActivity {

    @ViewInject(R.id.customer_view)
    private View customer;

    @ViewInject(R.id.phone)
    private TextView phone;
    @ViewInject(R.id.money)
    private TextView money;
    @ViewInject(R.id.order_store_title)
    private TextView mTitle;

    private OrderSubmit orderSubmit;

    /**
     * Holds the "id" extra. The detail click falls back to it when no orderSubmit parcel was
     * given.
     */
    private String id;
    private String type;
    /**
     * The order id shared by initView, requestData and the recharge detail query. It stays null
     * when neither extra supplies one.
     */
    private String orderId;
    private boolean bindtg = false;
    private CheckTGBindEntity mTGBind;
    @ViewInject(R.id.tg_view)
    private View tgView;
    @ViewInject(R.id.tv_tg_hint)
    private TextView tvTGjumpHint;
    @ViewInject(R.id.order_endpage_web)
    private WebView orderEndpageWeb;
    @ViewInject(R.id.order_store_more_credit)
    private ViewGroup moreCredit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        // Title setup, initView and requestData all run inside this try. An exception in any of
        // them is printed, and the steps after it are skipped.
        try {
            type = getStringExtra("type");
            // The string constants are compared first, so a missing "type" extra falls through to
            // the generic title instead of throwing.
            if ("COD".equals(type)) {
                getTitleDelegate().setTitle(R.string.order_store_cod_title);
            } else if ("ONLINE".equals(type)) {
                getTitleDelegate().setTitle(R.string.order_store_online_title);
            } else if ("ChargePhone".equals(type)) {
                getTitleDelegate().setTitle(R.string.order_store_title_phone);
            } else {
                getTitleDelegate().setTitle(R.string.order_store_title);
            }
            Log.e("orderV2", "类型：" + type);
            initView();
            requestData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void initView() {
        // getExtras() must be non-null here. Otherwise the exception reaches onCreate's catch, and
        // requestData never runs.
        if (getIntent().getExtras().getParcelable("orderSubmit") != null) {
            orderSubmit = getIntent().getExtras().getParcelable("orderSubmit");
            if (orderSubmit == null) return;
            orderId = orderSubmit.getPayId();
        }
        // This runs after the orderSubmit check, so when both extras exist orderId ends up as this
        // id. A null id returns before any type-specific setup.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
            Log.e("orderV2", id +"   类型：" + type);
            if (id == null) return;
            orderId = id;
        }
        // The recharge branch shows the extra-credit group and returns early, so it skips the
        // headline rules below.
        if ("ChargePhone".equals(type)) {
            Log.e("orderV2", id +"   类型：" + type);
            moreCredit.setVisibility(View.VISIBLE);
            mTitle.setText(getString(R.string.order_store_phone_success));
            // The detail query uses orderId, so a recharge opened only with "orderSubmit"
            // queries with its pay id.
            RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                @Override
                public void success(OrderV2 order, String id) {
                    // The order amount is formatted by StringUtil.getDFString after the currency
                    // symbol. The phone view shows the order's remark field.
                    money.setText(getString(R.string.symbol_dollar) + StringUtil.getDFString(order.getAmount()));
                    phone.setText(order.getRemark());
                }
            });
            return;
        }

        // COD keeps the layout's headline, and CASH does the same. ONLINE and any unrecognised
        // type, including a null one, get the submit tip.
        if ("COD".equals(type) || "ONLINE".equals(type)) {
            if ("ONLINE".equals(type)) {
                mTitle.setText(R.string.order_store_submit_tip);
            }
        } else if ("CASH".equals(type)) {
        } else {
            mTitle.setText(R.string.order_store_submit_tip);
        }
    }

    /**
     * With no orderId neither request is sent, so the Telegram panel and the web end page keep
     * their layout visibility.
     */
    public void requestData() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        RequestUtils.getTGBindStatus(new HttpCallBack<CheckTGBindEntity>() {
            @Override
            public void success(CheckTGBindEntity checkTGBindEntity, String msg) {
                mTGBind = checkTGBindEntity;
                // The Telegram panel appears on any successful response. An isBind of "N" shows
                // the bind prompt, and any other value shows the jump text.
                tgView.setVisibility(View.VISIBLE);
                if ("N".equals(checkTGBindEntity.getIsBind())) {
                    tvTGjumpHint.setText(getString(R.string.bind_telegram));
                } else {
                    tvTGjumpHint.setText(getString(R.string.bind_telegram_jump_text));
                }
            }
        });

        RequestUtils.queryOrderEndpage(orderId, new HttpCallBack<OrderEndpage>() {
            @Override
            public void success(OrderEndpage orderEndpage, String s) {

                // Empty or null HTML leaves the web view as it is. Otherwise the HTML is loaded as
                // inline UTF-8 data with no base URL.
                if (!TextUtils.isEmpty(orderEndpage.getHtml())) {
                    orderEndpageWeb.setVisibility(View.VISIBLE);
                    WebSettings settings = orderEndpageWeb.getSettings();
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING); //支持内容重新布局
                    orderEndpageWeb.loadDataWithBaseURL(null, orderEndpage.getHtml(), "text/html", "utf-8", null);
                }
            }
        });
    }

    @Event(R.id.tv_order_store_tg_detail)
    private void tgClick(View view) {
        // The bind status is requested again, with a loading indicator, and the link from this
        // fresh response is opened. The earlier mTGBind result is not used here.
        RequestUtils.getTGBindStatusHasLoading(new HttpCallBack<CheckTGBindEntity>() {
            @Override
            public void success(CheckTGBindEntity checkTGBindEntity, String msg) {
                if (checkTGBindEntity != null) {
                    CustomerClickUtil.toTelegram(checkTGBindEntity.getLink(), mActivity);
                }
            }

            @Override
            public void failure(String code, String message) {
                showToast(message);
            }
        });
    }

    @Event(R.id.customer_view)
    private void clickCustomer(View view) {
        NavigationHelper.getInstance().startCustomerActiity();
    }

    @Event(R.id.order_store_detail)
    private void detail(View view) {
        // The orderSubmit pay id is preferred over the "id" extra. When neither is present the
        // click does nothing.
        if (orderSubmit != null) {
            NavigationHelper.getInstance().startOrderDetail(orderSubmit.getPayId());
        } else if (id != null) {
            NavigationHelper.getInstance().startOrderDetail(id);
        }
    }

    @Event(R.id.order_store_home)
    private void see(View view) {
        // Starts the home activity and finishes this screen, so back navigation does not return to
        // the order result.
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

}
