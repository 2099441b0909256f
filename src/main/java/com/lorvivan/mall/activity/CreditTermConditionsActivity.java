/*
 * Serves as the terms-and-conditions step before an order is paid by installments. onCreate takes
 * the pending order from the static Constant.ORDER_SUBMIT, so an earlier screen must set it before
 * this one starts. initView loads an agreement page chosen by the app language. Tapping submit
 * requires the agree box to be ticked. It then sends the installment request built from the
 * pending order. On success it posts a cart event, clears the shared pending order, opens the
 * application-end screen with the returned order id and closes this screen.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.entity.LastOrder;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.LanguageUtil;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_credit_term_conditions)
public class CreditTermConditionsActivity extends BusinessBaseActivity {
    //用户服务组协议
    @ViewInject(R.id.web_term)
    private WebView webTerm;
    //我同意以上条款和条件
    @ViewInject(R.id.cb_agree)
    private CheckBox cbAgree;
    /**
     * Holds the same object as Constant.ORDER_SUBMIT at creation; submitOrderInstallment reads
     * every request field from it.
     */
    private OrderSubmit orderSubmit;
    private String termUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.term_conditions_title);
        orderSubmit = Constant.ORDER_SUBMIT;
        initView();
    }

    @Override
    public void initView() {
        webTerm.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // Only English gets the English agreement; every other language gets the Khmer one
        switch (LanguageUtil.getLauguage()) {
            case "en-US":
                termUrl = "https://static.mall.example/InstallmentAgreement.html";
                break;
            case "km-KH":
            case "zh-CN":
            default:
                termUrl = "https://static.mall.example/InstallmentAgreement-kh.html";
                break;
        }
        // The chosen agreement page is loaded each time initView runs.
        webTerm.loadUrl(termUrl);
    }

    /**
     * Bound by xUtils to taps on the ll_submit view.
     */
    @Event(R.id.ll_submit)
    private void submit(View v) {
        // Nothing is sent until the user ticks the agreement box; otherwise a hint toast is shown
        // and the method returns.
        if (!cbAgree.isChecked()) {
            showToast(mContext.getString(R.string.term_conditions_agree_hint));
            return;
        }
        submitOrderInstallment();
    }

    /**
     * 提交订单成功后支付分期付款
     */
    private void submitOrderInstallment() {
        // When the order has no address, an empty string is sent as the address id.
        RequestUtils.orderFinishInstallment(orderSubmit.getId(), orderSubmit.getShiptype(), orderSubmit.getPaytype(),
                orderSubmit.getAddress() != null ? orderSubmit.getAddress().getId() : "",
                orderSubmit.getRemark(), orderSubmit.getCouponid(), orderSubmit.getCouponCode(), orderSubmit.getDownPaymentAmount()
                , orderSubmit.getInstallmentNum(), new HttpCallBack<LastOrder>() {
                    @Override
                    public void success(LastOrder lastOrder, String tip) {
                        // Tells subscribers listening for "event_cart" that the cart has changed
                        // after the order went through.
                        EventBus.getDefault().post(new AnyEventType("event_cart"));
                        // Clears the shared pending order so no later screen picks up the order
                        // that was just submitted.
                        Constant.ORDER_SUBMIT = null;
                        NavigationHelper.getInstance().startApplyEnd(lastOrder.getId());
                        // Finishing after navigating takes this screen off the back stack, so back
                        // does not return to the agreement.
                        finish();
                    }

                    @Override
                    public boolean failure(int code, String msg) {
                        // The server message is shown first, then the base class's failure
                        // handling runs and its result is returned.
                        showToast(msg);
                        return super.failure(code, msg);
                    }
                });
    }

}
