/*
 * Runs the payment screen for a prepaid order. The order is either a wallet top-up or a card
 * opening, identified by one of two order ids taken from the launching intent, and every branch
 * checks the wallet id before the card id. The user picks a method, and mixPay submits it with the
 * amounts to the server. The server's answer goes to onMixPay, and the channel hooks below open a
 * web page, a deep link, an SDK or an external screen for the chosen channel. Once the user is
 * back, star() queries the order status and re-posts payStatusPoller every second while the status
 * stays "WP" or "CANCEL", up to getMaxNum() tries. A settled status, or any confirmed success, is
 * announced as "event_payment_close", which opens the success or review screen and finishes the
 * activity.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.norraren.sdk.NorrarenPaySDK;
import com.norraren.sdk.OnPayFinishListener;
import com.norraren.sdk.PayTask;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.pipay.NormalPayActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.MixPay;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.entity.PayMethod;
import com.lorvivan.mall.entity.PayTotal;
import com.lorvivan.mall.entity.Payment;
import com.lorvivan.mall.entity.WalletPayEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PayCheckLoadingDialog;
import com.lorvivan.mall.helper.WXPayHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.norraren.OrderInfoUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.CookiesManager;
import com.lorvivan.mall.utils.FaceUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.JumpUtil;
import com.lorvivan.mall.utils.KessUtil;
import com.lorvivan.mall.utils.KessUtilApp;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.LoadingProgressView;
import com.lorvivan.mall.view.password.PayPassDialog;
import com.lorvivan.mall.view.password.PayPassView;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidOrderDetailEntity;
import com.rennovia.paymentsdk.PaymentActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.xutils.view.annotation.ViewInject;

/**
 * Uses the shared channel hooks of NormalPayActivity and points each one at the prepaid order id
 * instead of a shop order. The fields isGoPay, isShowFail, isChecking, num, payment, lastPay and
 * payMethod are not declared here and are read or set from many methods.
 */
public class PrepaidPayActivity extends NormalPayActivity {

    @ViewInject(R.id.payment_shadow)
    private ImageView mShadow;
    @ViewInject(R.id.payment_select_shadow)
    private ImageView mSelectShadow;
    @ViewInject(R.id.payment_select_parent)
    private LinearLayout mParent;
    @ViewInject(R.id.payment_order_amount)
    private TextView mOrderAmount;
    @ViewInject(R.id.payment_nodiscount)
    private TextView mOrderNoDis;
    @ViewInject(R.id.payment_payamount)
    private TextView mPayAmount;
    @ViewInject(R.id.payment_cash_parent)
    private LinearLayout payment_cash_parent;
    @ViewInject(R.id.payment_cash_logo)
    private ImageView mCashLogo;
    @ViewInject(R.id.payment_cash_name)
    private TextView mCashName;
    @ViewInject(R.id.payment_cash_detail)
    private TextView mCashDesc;
    @ViewInject(R.id.payment_cash_select)
    private CheckBox mCashSelect;
    /**
     * Declared here but not assigned anywhere in this class.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Not read or written by any method in this class.
     */
    private HashMap<String, PayMethod> methods = new HashMap<>();
    @ViewInject(R.id.tv)
    private TextView tv;
    private String type;
    /**
     * Never assigned or read after its initialiser.
     */
    private boolean exist = false;
    /**
     * Ties the result in onActivityResult to the PaymentActivity launch in Wing(); any other
     * request code is ignored there.
     */
    private static final int WING_REQUEST_CODE = 0X0001;
    /**
     * Wallet top-up order id. When it is non-empty it always wins over createCardOrderid, and it
     * also decides which success screen event_payment_close opens.
     */
    private String walletToputOrderId;
    /**
     * Card-opening order id. Only used when walletToputOrderId is empty; mixPay then sends the
     * fixed type "MASTER_CARD_OPEN" instead of the type extra.
     */
    private String createCardOrderid;
    /**
     * Read only when the intent carries no "isType" extra.
     */
    private OrderSubmit orderSubmit;
    private int isType;
    /**
     * Created with the activity, so the poller it posts always runs on the UI thread. It is shared
     * by star(), the poller itself, onPause and onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * One polling step. It picks the wallet id, then the card id, then "" as the order to query.
     * While the status is "WP" or "CANCEL" it re-posts itself after 1000 ms. After getMaxNum()
     * pending answers it gives up and shows the hint dialog. For example, with num at 1 when
     * star() runs and getMaxNum() returning 3, star() makes num 2 and this step makes it 3. On the
     * following step 3 >= 3 holds, so num resets to 1 and the hint appears.
     */
    private Runnable payStatusPoller = new Runnable() {
        @Override
        public void run() {
            PayCheckLoadingDialog.get().show();
            RequestUtils.queryPrepaidOrderDetail(false, !TextUtils.isEmpty(walletToputOrderId) ? walletToputOrderId : (!TextUtils.isEmpty(createCardOrderid) ? createCardOrderid : ""), new HttpCallBack<PrepaidOrderDetailEntity>() {
                @Override
                public void success(PrepaidOrderDetailEntity result, String msg) {
                    if (result.getStatus().equals("WP") || result.getStatus().equals("CANCEL")) {
                        // num is reset before returning so that a later star() counts from 1
                        // again.
                        if (num >= getMaxNum()) {
                            num = 1;
                            if (isShowFail) {
                                showFailDialog.dismiss();
                            }
                            // The loading dialog is marked dismissable again before dismiss() on
                            // every exit path, here and in the other callbacks of this runnable
                            // and star(); otherwise the dismiss may not take effect.
                            PayCheckLoadingDialog.get().setNotDismiss(false);
                            PayCheckLoadingDialog.get().dismiss();
                            isChecking = false;
                            showPayHintDialog();
                            return;
                        }
                        Log.e("CheckPayStatus", "star()  " + num);
                        num++;
                        handler.postDelayed(payStatusPoller, 1000);
                    } else {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        PayCheckLoadingDialog.get().setNotDismiss(false);
                        PayCheckLoadingDialog.get().dismiss();
                        isChecking = false;
                        if (isShowFail) {
                            showFailDialog.dismiss();
                        }
                        handler.removeCallbacks(payStatusPoller);
                    }
                }

                @Override
                public boolean failure(int status, String msg) {
                    PayCheckLoadingDialog.get().setNotDismiss(false);
                    PayCheckLoadingDialog.get().dismiss();
                    if (isShowFail) {
                        showFailDialog.dismiss();
                    }
                    isChecking = false;
                    return super.failure(status, msg);
                }
            });
        }
    };
    /**
     * Shown only while isShowFail is set. It is built at the end of onCreate, after the views and
     * methods are initialised.
     */
    private LoadingProgressView showFailDialog;
    /**
     * Passed unchanged to the wallet success screen in onUserEvent.
     */
    private String rechargeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv.setVisibility(View.GONE);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.payment_title);
        // The title bar back arrow goes through the same leave confirmation as the system back
        // key.
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirm();
            }
        });
        if (getIntent().hasExtra("type")) {
            type = getStringExtra("type");
        }
        if (getIntent().hasExtra("recharge_type")) {
            rechargeType = getIntent().getStringExtra("recharge_type");
        }
        // Setup errors are only printed, so the screen stays open with whatever state was assigned
        // before the exception.
        try {
            walletToputOrderId = getIntent().getStringExtra("walletTopupOrderId");
            createCardOrderid = getIntent().getStringExtra("createCardOrderid");

            if (getIntent().getExtras() != null) {
                // When "isType" is present the two order ids are read again and orderSubmit stays
                // null; otherwise an "extra_order_submit" parcel is read instead.
                if (getIntent().getExtras().containsKey("isType")) {
                    isType = getIntent().getIntExtra("isType", 0);
                    walletToputOrderId = getIntent().getStringExtra("walletTopupOrderId");
                    createCardOrderid = getIntent().getStringExtra("createCardOrderid");
                } else if (getIntent().hasExtra("extra_order_submit")) {
                    orderSubmit = getIntent().getParcelableExtra("extra_order_submit");
                }
                // payment is taken from the intent before initView() and initPayMethod() are
                // called below.
                payment = getIntent().getParcelableExtra("extra_payment");
            }
            initView();
            initPayMethod();
            showFailDialog = new LoadingProgressView(mActivity, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void refresh() {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            RequestUtils.prePaidPaymethod(walletToputOrderId, mCashSelect.isChecked() ? "1" : "0",
                    lastPay != null ? lastPay.getPayMethod().getCode() : "", type, new HttpCallBack<Payment>() {
                        @Override
                        public void success(Payment result, String msg) {
                            payment = result;
                            lastPay = null;
                            initPayMethod();
                        }
                    });
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            RequestUtils.prePaidPaymethod(createCardOrderid, mCashSelect.isChecked() ? "1" : "0",
                    lastPay != null ? lastPay.getPayMethod().getCode() : "", type, new HttpCallBack<Payment>() {
                        @Override
                        public void success(Payment result, String msg) {
                            payment = result;
                            lastPay = null;
                            initPayMethod();
                        }
                    });
        }
    }

    @Override
    public void initView() {
        super.initView();
        requestData();
        FaceUtils.loggerEvent("fb_mobile_purchase", 20);
    }

    @Override
    public void mixPay(final boolean isPass, final String payPass) {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            RequestUtils.prepaidCash(type, walletToputOrderId, isPass, payPass, payment.getOrderamount(), payment.getPayamount(), lastPay != null ? lastPay
                    .getPayMethod().getCode() : "", new HttpCallBack<MixPay>() {

                @Override
                public void success(MixPay mixPay, String msg) {
                    isGoPay = false;
                    isShowFail = false;
                    isChecking = false;
                    PayTotal pay = mixPay.getData();
                    onMixPay(mixPay.getType(), pay);
                }

                @Override
                public boolean failure(int status, String msg) {
                    // Status -4 is handled specially only when a password was sent; any other
                    // failure just shows the server message. Both cases still return the base
                    // failure result.
                    if (!TextUtils.isEmpty(payPass) && status == -4) {
                        CommonDialogView.showMsgStyle8(getString(R.string.pay_dialog_tip), getString(R.string
                                        .pay_dialog_pwd_error),
                                new CommonDialogView.DialogClickListener() {
                                    @Override
                                    public void doConfirm() {
                                        // Confirm leads to the payment password screen.
                                        NavigationHelper.getInstance().startPayPassword();
                                    }

                                    @Override
                                    public void doCancel() {
                                        final PayPassDialog payPassDialog = new PayPassDialog(mActivity);
                                        payPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
                                            @Override
                                            public void onPassFinish(String passContent) {
                                                payPassDialog.dismiss();
                                                mixPay(true, passContent);
                                            }

                                            @Override
                                            public void onPayClose() {
                                                payPassDialog.dismiss();
                                            }

                                            @Override
                                            public void onPayForget() {

                                            }
                                        });
                                    }
                                }, getString(R.string.pay_dialog_pwd_cancel), getString(R.string.pay_dialog_pwd_confirm));
                    } else {
                        showToast(msg);
                    }
                    return super.failure(status, msg);
                }
            });
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            // Same flow as the wallet branch above, but with the card-opening id and the fixed
            // type string.
            RequestUtils.prepaidCash("MASTER_CARD_OPEN", createCardOrderid, isPass, payPass, payment.getOrderamount(), payment.getPayamount(), lastPay != null ? lastPay
                    .getPayMethod().getCode() : "", new HttpCallBack<MixPay>() {

                @Override
                public void success(MixPay mixPay, String msg) {
                    isGoPay = false;
                    isShowFail = false;
                    isChecking = false;
                    PayTotal pay = mixPay.getData();
                    onMixPay(mixPay.getType(), pay);
                }

                @Override
                public boolean failure(int status, String msg) {
                    if (!TextUtils.isEmpty(payPass) && status == -4) {
                        CommonDialogView.showMsgStyle8(getString(R.string.pay_dialog_tip), getString(R.string
                                        .pay_dialog_pwd_error),
                                new CommonDialogView.DialogClickListener() {
                                    @Override
                                    public void doConfirm() {
                                        NavigationHelper.getInstance().startPayPassword();
                                    }

                                    @Override
                                    public void doCancel() {
                                        final PayPassDialog payPassDialog = new PayPassDialog(mActivity);
                                        payPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
                                            @Override
                                            public void onPassFinish(String passContent) {
                                                payPassDialog.dismiss();
                                                mixPay(true, passContent);
                                            }

                                            @Override
                                            public void onPayClose() {
                                                payPassDialog.dismiss();
                                            }

                                            @Override
                                            public void onPayForget() {

                                            }
                                        });
                                    }
                                }, getString(R.string.pay_dialog_pwd_cancel), getString(R.string.pay_dialog_pwd_confirm));
                    } else {
                        showToast(msg);
                    }
                    return super.failure(status, msg);
                }
            });
        }
    }

    @Subscribe(threadMode =  ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            // For the "ChargePhone" type the close and payment events are posted at once; every
            // other type first shows the success dialog and posts them only on confirm.
            case "event_wechat_succ":
                //微信支付成功
                if ("ChargePhone".equals(type)) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    EventBus.getDefault().post(new AnyEventType("event_payment"));
                } else {
                    CommonDialogView.showMsg(getString(R.string.common_charge_success), new CommonDialogView
                            .DialogClickListener() {
                        @Override
                        public void doConfirm() {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            EventBus.getDefault().post(new AnyEventType("event_payment"));
                        }

                        @Override
                        public void doCancel() {

                        }
                    });
                }

                break;
            // The close event opens the wallet success screen when a top-up id is set, and the
            // card review screen otherwise. The activity finishes in both cases.
            case "event_payment_close":
                Log.d("订单详情测试", "onUserEvent: 去打开成功页面");
                if (!TextUtils.isEmpty(walletToputOrderId)) {
                    NavigationHelper.getInstance().startWalletChargeSuccess(walletToputOrderId, rechargeType);
                } else {
                    NavigationHelper.getInstance().startOpenCardInReview();
                }
                finish();
                break;
            case "event_fail":
                showLongToast(R.string.common_charge_fail);
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        showConfirm();
    }

    /**
     * Confirm leaves the screen with finish(); cancel keeps the user on it with no other effect.
     */
    private void showConfirm() {
        CommonDialogView.showMsgStyle2(getString(R.string.payment_content), new CommonDialogView
                        .DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        finish();
                    }

                    @Override
                    public void doCancel() {

                    }
                }, getString(R.string.payment_cancel),
                getString(R.string.text_confirm_leave));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WING_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Log.e("result", data.getStringExtra("result"));
                CommonDialogView.showMsg(getString(R.string.common_charge_success), new CommonDialogView
                        .DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        EventBus.getDefault().post(new AnyEventType("event_payment"));
                    }

                    @Override
                    public void doCancel() {

                    }
                });
            } else {
                showLongToast(R.string.common_charge_fail);
                // The catch covers a null data intent on a cancelled launch, so logging it cannot
                // crash the result handling.
                try {
                    Log.e("pay Result", data.toString());
                } catch (Exception ignore) {
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Leaving the screen removes any queued poll; polling does not resume on its own, and
        // star() has to run again.
        stop();
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("支付测试", "onNewIntent: " + intent.getData());
        if (intent != null) {
            try {
                String payName = intent.getStringExtra("payName");
                String payResult = intent.getStringExtra("payResult");
                LogUtil.d(TAG, "#getIntentData22  payName = " + payName);
                LogUtil.d(TAG, "#getIntentData22  payResult = " + payResult);
                if ("SUCCESS".equals(payResult)) {
                    //支付成功
                    if (!TextUtils.isEmpty(walletToputOrderId)) {
                        // A settled status posts the close event, while "WP" or "CANCEL" is
                        // ignored here, with no retry from this method.
                        RequestUtils.queryPrepaidOrderDetail(true, walletToputOrderId, new HttpCallBack<PrepaidOrderDetailEntity>() {
                            @Override
                            public void success(PrepaidOrderDetailEntity result, String msg) {
                                if (result.getStatus().equals("WP") || result.getStatus().equals("CANCEL")) {
                                } else {
                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                }
                            }

                            @Override
                            public boolean failure(int status, String msg) {
                                return super.failure(status, msg);
                            }
                        });
                    } else if (!TextUtils.isEmpty(createCardOrderid)) {
                        RequestUtils.queryPrepaidOrderDetail(true, createCardOrderid, new HttpCallBack<PrepaidOrderDetailEntity>() {
                            @Override
                            public void success(PrepaidOrderDetailEntity result, String msg) {
                                if (result.getStatus().equals("WP") || result.getStatus().equals("CANCEL")) {
                                } else {
                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                }
                            }

                            @Override
                            public boolean failure(int status, String msg) {
                                return super.failure(status, msg);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onNewIntent(intent);
    }

    private void stop() {
        if (handler != null) {
            handler.removeCallbacks(payStatusPoller);
        }
    }

    @Override
    public void onDestroy() {
        // Removing the queued poll keeps it from running against a destroyed activity, and
        // dismissing the fail dialog avoids a leaked window.
        if (handler != null) {
            handler.removeCallbacks(payStatusPoller);
        }
        if (showFailDialog != null && showFailDialog.isShowing()) {
            showFailDialog.dismiss();
        }
        super.onDestroy();

    }

    @Override
    public void star() {
        //打开一个弹窗 提示用户 等待几秒钟 并开始不断轮询订单状态
        PayCheckLoadingDialog.get().setNotDismiss(true);
        // The fail dialog appears only for channels that set isShowFail when they launched, such
        // as the deep-link ones below.
        if (isShowFail) {
            showFailDialog.show();
        }
        PayCheckLoadingDialog.get().show();
        // First status check. A pending status adds 1 to num and hands over to payStatusPoller
        // after one second; a settled status closes at once. Unlike the poller, this step does not
        // check getMaxNum(), and nothing is queried when both ids are empty.
        if (!TextUtils.isEmpty(walletToputOrderId)) {

            RequestUtils.queryPrepaidOrderDetail(false, walletToputOrderId, new HttpCallBack<PrepaidOrderDetailEntity>() {
                @Override
                public void success(PrepaidOrderDetailEntity result, String msg) {
                    if (result.getStatus().equals("WP") || result.getStatus().equals("CANCEL")) {
                        Log.e("CheckPayStatus", "star()  " + num);
                        num++;
                        handler.postDelayed(payStatusPoller, 1000);
                    } else {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        if (isShowFail) {
                            showFailDialog.dismiss();
                        }
                        PayCheckLoadingDialog.get().setNotDismiss(false);
                        PayCheckLoadingDialog.get().dismiss();
                        isChecking = false;
                        handler.removeCallbacks(payStatusPoller);
                    }

                }

                @Override
                public boolean failure(int status, String msg) {
                    PayCheckLoadingDialog.get().setNotDismiss(false);
                    PayCheckLoadingDialog.get().dismiss();
                    if (isShowFail) {
                        showFailDialog.dismiss();
                    }
                    isChecking = false;
                    return super.failure(status, msg);
                }
            });
        } else if (!TextUtils.isEmpty(createCardOrderid)) {

            RequestUtils.queryPrepaidOrderDetail(false, createCardOrderid, new HttpCallBack<PrepaidOrderDetailEntity>() {
                @Override
                public void success(PrepaidOrderDetailEntity result, String msg) {
                    if (result.getStatus().equals("WP") || result.getStatus().equals("CANCEL")) {
                        Log.e("CheckPayStatus", "star()  " + num);
                        num++;
                        handler.postDelayed(payStatusPoller, 1000);
                    } else {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        if (isShowFail) {
                            showFailDialog.dismiss();
                        }
                        PayCheckLoadingDialog.get().setNotDismiss(false);
                        PayCheckLoadingDialog.get().dismiss();
                        isChecking = false;
                        handler.removeCallbacks(payStatusPoller);
                    }

                }

                @Override
                public boolean failure(int status, String msg) {
                    PayCheckLoadingDialog.get().setNotDismiss(false);
                    PayCheckLoadingDialog.get().dismiss();
                    if (isShowFail) {
                        showFailDialog.dismiss();
                    }
                    isChecking = false;
                    return super.failure(status, msg);
                }
            });
        }
    }


    @Override
    public void Wing(PayTotal pay) {
        // Opens the in-app PaymentActivity for a result in onActivityResult. The amount is parsed
        // with Double.parseDouble, so a non-numeric getOrderAmt() throws NumberFormatException.
        // The out order number is passed as the remark, sandbox mode is off, and remembering the
        // card is not offered.
        Intent intent = new Intent(mActivity, PaymentActivity.class);
        intent.putExtra("amount", Double.parseDouble(pay.getOrderAmt()));
        intent.putExtra("username", pay.getUserName());
        intent.putExtra("biller_code", pay.getBillerCode());
        intent.putExtra("remark", pay.getOutOrderNo());
        intent.putExtra("payer_card_number ", "");
        intent.putExtra("rest_api_key", pay.getRestAPIKey());
        intent.putExtra("sandbox", false);
        intent.putExtra("ask_remember", false);
        intent.putExtra("default_card", "wing");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, WING_REQUEST_CODE);
    }

    @Override
    public void Wing2(PayTotal pay) {
        // Opens the returned pay url in the prepaid order web page in mode 1, keyed by the current
        // order id. Nothing opens when both ids are empty.
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, createCardOrderid);
        }
    }

    @Override
    public void pipay(PayTotal pay) {
        // Renders the server-supplied HTML directly; no order id is passed.
        NavigationHelper.getInstance().startUrlByHtml(pay.getHtml());
    }

    @Override
    public void cmcb(PayTotal pay) {
        NavigationHelper.getInstance().startUrlByHtml(pay.getHtml());
    }

    @Override
    public void canadia(PayTotal pay) {
        // Opens the returned HTML under a fixed title and passes the current order id along.
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            NavigationHelper.getInstance().startAbaForWalletCharge(pay.getHtml(), "ABA Pay", walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startAbaForWalletCharge(pay.getHtml(), "ABA Pay", createCardOrderid);
        }
    }

    @Override
    public void wallet(PayTotal data) {
        // Posts the close events at once; the wallet channel gets no status check or polling here.
        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
        EventBus.getDefault().post(new AnyEventType("event_payment"));
    }

    @Override
    public void weChat(PayTotal pay) {
        // If the messaging app is missing, only a toast is shown. Otherwise the seven fields from
        // the server are passed unchanged to build the pay request.
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
        } else {
            WXPayHelper.getInstance(mContext).genPayReq(pay.getOpenID(), pay.getPartnerId(), pay.getPrepayId(), pay.getPackageStr(),
                    pay.getNonceStr(), pay.getTimeStamp(), pay.getSign());
        }
    }

    @Override
    public void norrarenH5(final PayTotal pay) {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, createCardOrderid);
        }
    }

    @Override
    public void norraren(final PayTotal pay) {
        // Builds the SDK request from four server fields. The map is sorted by key with the true
        // flag and turned into JSON before payN is called, so the key order in paramsMap does not
        // matter.
        PayTask mHuionepay = new PayTask(mActivity);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("app_id", pay.getApp_id());
        paramsMap.put("data", pay.getData());
        paramsMap.put("data_sign", pay.getData_sign());
        paramsMap.put("m", pay.getM());
        Map<String, String> mHuiOnemap = OrderInfoUtils.sortMapByKey(paramsMap, true);
        String jsonStr = OrderInfoUtils.mapToJson(mHuiOnemap);
        mHuionepay.payN(jsonStr, new OnPayFinishListener() {
            @Override
            public void onPayFinish(final Map<String, String> result) {
                String payCode = result.get("code");
                // "9000" shows the success dialog, "-100" opens the H5 page with the returned
                // pay_url and params, and "6001" and every other code show the failure toast.
                if (TextUtils.equals(payCode, "9000")) {
                    //支付成功
                    CommonDialogView.showMsg(getString(R.string.common_charge_success), new CommonDialogView
                            .DialogClickListener() {
                        @Override
                        public void doConfirm() {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            EventBus.getDefault().post(new AnyEventType("event_payment"));
                        }

                        @Override
                        public void doCancel() {

                        }
                    });
                } else if (TextUtils.equals(payCode, "-100")) {
                    NavigationHelper.getInstance().startNorrarenH5(result.get("pay_url"), result.get("params"));
                } else if (TextUtils.equals(payCode, "6001")) {
                    showLongToast(R.string.common_charge_fail);
                } else {
                    //其他错误
                    showLongToast(R.string.common_charge_fail);
                }
            }
        });
    }

    @Override
    public void icbc(PayTotal pay) {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, createCardOrderid);
        }
    }

    @Override
    public void aeon(PayTotal pay) {
        // Unlike canadia, no order id is passed with the HTML.
        NavigationHelper.getInstance().startAba(pay.getHtml(), "ABA Pay");
    }

    @Override
    public void spnb(PayTotal pay) {
        // Cookies are cleared before the page opens, so it starts without cookies left from an
        // earlier session.
        CookiesManager.clearCookies(mActivity);
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, createCardOrderid);
        }
    }

    @Override
    public void bic(PayTotal pay) {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, createCardOrderid);
        }
    }


    @Override
    public void abaKhqr(PayTotal pay) {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            // Same as the mode-1 pages above, but with the channel string as the mode, and isGoPay
            // is set after the launch.
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), "ABA_KHQR", walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), "ABA_KHQR", createCardOrderid);
        }
        isGoPay = true;
    }

    @Override
    public void acledaXPay(PayTotal pay) {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), "ACLEDA_XPAY", walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), "ACLEDA_XPAY", createCardOrderid);
        }
    }

    @Override
    public void acledaMPGS(PayTotal pay) {
        // Opens the url in its own web view with no order id, then marks that the user went to
        // pay.
        NavigationHelper.getInstance().startMPGSPayWebView(pay.getUrl());
        isGoPay = true;
    }

    @Override
    public void phillip(PayTotal pay) {
        // The page title comes from the selected payMethod rather than a fixed string.
        NavigationHelper.getInstance().startAba(pay.getHtml(), payMethod.getTitle());
    }

    @Override
    public void phillipNew(PayTotal pay) {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, createCardOrderid);
        }
    }

    @Override
    public void mpgs(PayTotal pay) {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, createCardOrderid);
        }
    }

    @Override
    public void xpay(PayTotal pay) {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            // Passes the success and error urls from the server so the page can tell the two
            // outcomes apart.
            NavigationHelper.getInstance().startAbaForWalletTopup(pay.getHtml(), payMethod.getTitle(), walletToputOrderId, pay.getSuccessUrlToReturn(), pay.getErrorUrl());
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startAbaForWalletTopup(pay.getHtml(), payMethod.getTitle(), createCardOrderid, pay.getSuccessUrlToReturn(), pay.getErrorUrl());
        }
    }

    @Override
    public void payWay(PayTotal pay) {
        // An HTML answer for the current order opens the in-app page and returns early. A missing
        // HTML, or both ids empty, falls through to the deep link below.
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            if (!TextUtils.isEmpty(pay.getHtml())) {
                NavigationHelper.getInstance().startAbaForWalletTopup(pay.getHtml(), "ABA Pay", walletToputOrderId, "", "");
                return;
            }
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            if (!TextUtils.isEmpty(pay.getHtml())) {
                NavigationHelper.getInstance().startAbaForWalletTopup(pay.getHtml(), "ABA Pay", createCardOrderid, "", "");
                return;
            }
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(pay.getAbapay_deeplink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            isGoPay = true;
        } catch (ActivityNotFoundException e) {
            isGoPay = false;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pay.getPlay_store()));
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                if (intent2.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent2);
                }
            }
        }
    }


    @Override
    public void vattanac(PayTotal pay) {
        // Opens the url in a Custom Tab rather than an in-app web view.
        new CustomTabsIntent.Builder().build().launchUrl(mContext, Uri.parse(pay.getUrl()));
        isGoPay = true;
    }

    @Override
    public void deeplink(PayTotal pay) {
        try {
            // Installation is checked by package name first, so a missing app goes straight to the
            // download link, and the store app is tried before the fixed web listing. The catch
            // covers an open link that no installed activity handles.
            if (AppUtil.isInstall(mContext, "com.domain.acledabankqr")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pay.getAndroidOpen()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isGoPay = true;
            } else {
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(pay.getAndroidDownload()));
                intent1.setPackage("com.android.vending");
                intent1.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent1.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.domain.acledabankqr"));
                    if (intent2.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent2);
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            showToast("Not found APP");
        }
    }

    @Override
    public void binance(PayTotal pay) {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            // The whole PayTotal is passed on, not only a url.
            NavigationHelper.getInstance().startBinanceOrderForWalletTopupOrderId(pay, walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startBinanceOrderForWalletTopupOrderId(pay, createCardOrderid);
        }
    }

    @Override
    public void abaCard(PayTotal pay) {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startUrlFromPrepaidOrderPay(pay.getUrl(), 1, createCardOrderid);
        }
    }

    @Override
    public void abaDeepLink(PayTotal pay) {
        // Same deep-link flow as payWay without the HTML step; isShowFail is also raised so star()
        // shows the fail dialog, and it is cleared again when the app is missing.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(pay.getAbapay_deeplink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            isGoPay = true;
            isShowFail = true;
        } catch (ActivityNotFoundException e) {
            isGoPay = false;
            isShowFail = false;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pay.getPlay_store()));
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                if (intent2.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent2);
                }
            }
        }
    }

    @Override
    public void norrarenNew(PayTotal pay) {
        // Starts the SDK payment with the pre-transaction id; the callback only shows the returned
        // text. isGoPay is set right after the call, before any result arrives.
        NorrarenPaySDK.Companion
                .init(mActivity, "YOUR_NORRAREN_APP_ID")
                .pay(pay.getPreTransactionId(), "huionetosmileshopprepaidactivity", new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        AppUtil.showToast(s);
                        return null;
                    }
                });
        isGoPay = true;
    }

    @Override
    public void long2(PayTotal result) {
        try {
            // A missing app leads to the download dialog with isGoPay cleared. Confirm opens the
            // download link only if an activity resolves it.
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(result.getAppDeepLink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            isGoPay = true;
            isShowFail = true;
        } catch (ActivityNotFoundException e) {
            isGoPay = false;
            String notInstallDesc = MessageFormat.format(mContext.getString(R.string.text_not_install_app), getString(R.string.long_pay_app));
            JumpUtil.jumpToDownLoad(notInstallDesc, getString(R.string.long_pay_app), mActivity, new CommonDialogView.DialogClickListener() {
                @Override
                public void doConfirm() {
                    Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(result.getAppDownloadLink()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }

                @Override
                public void doCancel() {

                }
            });
        }
    }

    @Override
    public void trueMoney(PayTotal pay) {
        // Nothing happens for a null result.
        if (pay != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(pay.getDeeplink()));
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isGoPay = true;
                isShowFail = true;
            } catch (ActivityNotFoundException e) {
                isGoPay = true;
                if (!TextUtils.isEmpty(walletToputOrderId)) {
                    NavigationHelper.getInstance()
                            .startUrlFromPrepaidOrderPay(pay.getWebview(), "TRUE_MONEY", walletToputOrderId);
                } else if (!TextUtils.isEmpty(createCardOrderid)) {
                    NavigationHelper.getInstance()
                            .startUrlFromPrepaidOrderPay(pay.getWebview(), "TRUE_MONEY", createCardOrderid);
                }
            }
        }
    }

    @Override
    public void tripleA(PayTotal pay) {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            // Opens the HTML without a title bar, keyed by the current order id.
            NavigationHelper.getInstance().startUrlByHtmlNoTitleFromPiPay(pay.getHtml(), walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance().startUrlByHtmlNoTitleFromPiPay(pay.getHtml(), createCardOrderid);
        }
        isGoPay = true;
    }

    @Override
    public void eMoneyWeb(PayTotal pay) {
        if (!TextUtils.isEmpty(walletToputOrderId)) {
            // Opens the url with the channel string "EMONEY_WEB" as the mode, then marks that the
            // user went to pay.
            NavigationHelper.getInstance()
                    .startUrlFromPrepaidOrderPay(pay.getUrl(), "EMONEY_WEB", walletToputOrderId);
        } else if (!TextUtils.isEmpty(createCardOrderid)) {
            NavigationHelper.getInstance()
                    .startUrlFromPrepaidOrderPay(pay.getUrl(), "EMONEY_WEB", createCardOrderid);
        }
        isGoPay = true;
    }

    @Override
    public void showUpdate(PayTotal result) {
        // Ignores the payload and runs the parameterless showUpdate().
        showUpdate();
    }

    @Override
    public void WINGPay(PayTotal pay) {
        // Opens the redirect url in the external app. If no app handles it, a download dialog
        // appears, and confirm tries the link from getUrlWingAPPLink() in the store app, then a
        // fixed web listing.
        if (pay != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(pay.getRedirect_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isGoPay = true;
                isShowFail = true;
            } catch (ActivityNotFoundException e) {
                isGoPay = false;
                String notInstallDesc = MessageFormat.format(mContext.getString(R.string.text_not_install_app), getString(R.string.WINGAPP));
                JumpUtil.jumpToDownLoad(notInstallDesc, getString(R.string.WINGAPP), mActivity, new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(getUrlWingAPPLink()));
                        intent.setPackage("com.android.vending");

                        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Intent intent2 = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                            if (intent2.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent2);
                            }
                        }
                    }

                    @Override
                    public void doCancel() {
                    }
                });
            }
        }
    }

    @Override
    public void onKessPay(PayTotal result) {
        if (result != null) {
            try {
                // Web links open in the in-app page tagged "kess" with the app name. Other links
                // open externally, and an empty link only shows a toast.
                if (KessUtil.Companion.isWeb(result.getDeeplink())) {
                    if (!TextUtils.isEmpty(walletToputOrderId)) {
                        NavigationHelper.getInstance().startUrlsFromWalletTopUp(result.getDeeplink(), "kess",
                                walletToputOrderId, result.getApp_name());
                    } else if (!TextUtils.isEmpty(createCardOrderid)) {
                        NavigationHelper.getInstance().startUrlsFromWalletTopUp(result.getDeeplink(), "kess",
                                createCardOrderid, result.getApp_name());
                    }
                } else {
                    if (TextUtils.isEmpty(result.getDeeplink())) {
                        AppUtil.showToast(getResources().getString(R.string.pay_date_empty));
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(result.getDeeplink()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                }
                // These flags are set after either branch above, including the toast path.
                isGoPay = true;
                isShowFail = true;
            } catch (ActivityNotFoundException e) {
                // The download dialog names the app from the result, and confirm opens the
                // result's store link in the store app before the fixed web listing.
                isGoPay = false;
                String notInstallDesc = MessageFormat.format(mContext.getString(R.string.text_not_install_app), result.getApp_name());
                JumpUtil.jumpToDownLoad(notInstallDesc, result.getApp_name(), mActivity, new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(result.getApp_store()));
                        intent.setPackage("com.android.vending");

                        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Intent intent2 = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                            if (intent2.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent2);
                            }
                        }
                    }

                    @Override
                    public void doCancel() {
                    }
                });
            }
        }
    }

    /**
     * 支付宝
     *
     * @param result
     */
    @Override
    public void onKessAliPay(final PayTotal result) {

        // The app id is taken from the store link to check that the app is installed before
        // starting the payment.
        if (KessUtilApp.Companion.hasAppInstalled(KessUtilApp.Companion.getAppId(result.getApp_store()), getPackageManager())) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the payment ends, so it runs on the new thread below; its
                    // return value is not read here.
                    com.alipay.sdk.app.PayTask payTask = new com.alipay.sdk.app.PayTask(mActivity);
                    payTask.payV2(result.getInAppParam(), true);
                }
            };
            // 必须异步调用
            isGoPay = true;
            // The flags are set before the thread starts, so star() treats the attempt as started
            // even though the payment outcome is not read here.
            isShowFail = true;
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            isGoPay = false;
            String notInstallDesc = MessageFormat.format(mContext.getString(R.string.text_not_install_app), result.getApp_name());
            JumpUtil.jumpToDownLoad(notInstallDesc, result.getApp_name(), mActivity, new CommonDialogView.DialogClickListener() {
                @Override
                public void doConfirm() {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(result.getApp_store()));
                    intent.setPackage("com.android.vending");

                    intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                        if (intent2.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent2);
                        }
                    }
                }

                @Override
                public void doCancel() {
                }
            });
        }
    }

    /**
     * 微信
     *
     * @param result
     */
    @Override
    public void onKessWechatPay(PayTotal result) {
        // Same request as weChat, but the flags are also raised on launch so star() polls and
        // shows the fail dialog.
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
        } else {
            WXPayHelper.getInstance(mContext).genPayReq(result.getOpenID(), result.getPartnerId(), result.getPrepayId(), result.getPackageStr(),
                    result.getNonceStr(), result.getTimeStamp(), result.getSign());
            isGoPay = true;
            isShowFail = true;
        }
    }

    /**
     * 钱包支付
     *
     * @param result
     */
    @Override
    public void onKessWalletPay(PayTotal result) {
        // The entity is serialised with Gson and passed to the verify screen only when a pay
        // amount is present. Any exception is dropped, so a bad result just leaves the user on
        // this screen.
        try {
            WalletPayEntity walletPayEntity = new WalletPayEntity(result.getPayOrderId(), result.getPayAmount(), result.getAccountNumber(), result.getCurrency());
            if (result.getPayAmount() != null) {
                NavigationHelper.getInstance().startWalletPayVerifyActivity(GsonUtil.toJson(walletPayEntity));
            }
        } catch (Exception e) {
        }

    }

}
