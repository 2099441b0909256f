/*
 * Runs the checkout screen for one order and hands the server's payment instructions to the
 * matching app, web page or SDK, then confirms the result by querying the order's status. onCreate
 * reads the order id, or an OrderSubmit whose pay id becomes the order id, plus an initial Payment
 * from the intent, then builds the view and the method list. mixPay sends the cash and code choice
 * to the server and passes the returned type and PayTotal to the inherited onMixPay; the
 * per-channel methods below each take a PayTotal. Every success path ends by posting
 * "event_payment_close", which onUserEvent turns into a jump to the store screen and finish().
 * star and statusPollRunnable share handler and the inherited num counter to poll once a second;
 * onPause and onDestroy cancel that loop.
 */
package com.lorvivan.mall.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.lorvivan.mall.entity.OrderV2;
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
 * Overrides the channel callbacks and lifecycle hooks of NormalPayActivity, and reads inherited
 * state such as payment, lastPay, payMethod, mCashSelect, num and the isGoPay, isShowFail and
 * isChecking flags.
 */
public class PayActivity extends NormalPayActivity {
    /**
     * Request code for the PaymentActivity that Wing starts. onActivityResult ignores any other
     * code.
     */
    private static final int WING_REQUEST_CODE = 1;
    @ViewInject(R.id.payment_shadow)
    private ImageView mShadow;

    @ViewInject(R.id.payment_select_shadow)
    private ImageView mSelectShadow;

    @ViewInject(R.id.payment_order_amount)
    private TextView mOrderAmount;
    @ViewInject(R.id.payment_nodiscount)
    private TextView mOrderNoDis;

    @ViewInject(R.id.payment_select_parent)
    private LinearLayout mParent;

    @ViewInject(R.id.payment_payamount)
    private TextView mPayAmount;

    @ViewInject(R.id.payment_cash_logo)
    private ImageView mCashLogo;
    @ViewInject(R.id.payment_cash_name)
    private TextView mCashName;
    @ViewInject(R.id.payment_cash_detail)
    private TextView mCashDesc;
    @ViewInject(R.id.payment_cash_parent)
    private LinearLayout payment_cash_parent;
    @ViewInject(R.id.tv)
    private TextView tv;


    private HashMap<String, PayMethod> methods=new HashMap<>();
    private boolean exist = false;

    /**
     * Filled only when the intent has no "isType" extra. refresh reads it when isType is not 1,
     * and onUserEvent passes it to startStore for the SHOP and ONLINE targets.
     */
    private OrderSubmit orderSubmit;

    /**
     * Taken from the "type" extra and null without it. It decides whether a bus-reported success
     * skips the dialog ("ChargePhone") and which store screen "event_payment_close" opens: SHOP,
     * ChargePhone or TOPUP, or anything else for ONLINE.
     */
    private String type;
    /**
     * Set from the "isType" extra, with 0 as the default. Only the value 1 makes refresh use
     * orderId instead of orderSubmit's pay id.
     */
    private int isType=0;
    /**
     * The id used by every status query and most navigations. It comes from the "orderId" extra in
     * the isType path, and otherwise from orderSubmit.getPayId(). It stays null if neither is
     * present.
     */
    private String orderId;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Created at the end of onCreate's setup. star shows it only while isShowFail is true, and
     * every poll outcome and onDestroy dismiss it.
     */
    private LoadingProgressView showFailDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv.setVisibility(View.GONE);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.payment_title);
        // The title bar's back arrow asks for the same leave confirmation as the hardware back
        // key.
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirm();
            }
        });

        if(getIntent().hasExtra("type")) {
            type =getStringExtra("type");
        }

        // Any exception while reading extras or building the view is only printed. The rest of the
        // block is then skipped, including initView, initPayMethod and the creation of
        // showFailDialog.
        try {
            if(getIntent().getExtras()!=null) {
                // When "isType" is present the order id comes straight from the extras. Otherwise
                // it comes from the parcelled OrderSubmit, if there is one.
                if(getIntent().getExtras().containsKey("isType")) {
                    isType=getIntent().getIntExtra("isType",0);
                    orderId=getIntent().getStringExtra("orderId");
                }else {
                    if (getIntent().hasExtra("extra_order_submit")) {
                        orderSubmit = getIntent().getParcelableExtra("extra_order_submit");
                    }
                    if(orderSubmit!=null) {
                        orderId=orderSubmit.getPayId();
                    }

                }

                // The initial payment-method list is read in both branches and is used by
                // initPayMethod and mixPay.
                payment = getIntent().getParcelableExtra("extra_payment");
            }
            // initView runs before initPayMethod so the base views and the requestData call exist
            // before the method list is built from payment.
            initView();
            initPayMethod();
            showFailDialog = new LoadingProgressView(mActivity,-1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void refresh() {
        if(isType==1) {
            RequestUtils.paymethod(orderId,mCashSelect.isChecked()?"1":"0",lastPay!=null?lastPay.getPayMethod().getCode():"",new HttpCallBack<Payment>() {
                @Override
                public void success(Payment result, String notice) {
                    payment=result;
                    lastPay=null;
                    initPayMethod();
                }
            });
        }else {
            // The same request, keyed by orderSubmit's pay id for orders that came in without the
            // isType extra.
            RequestUtils.paymethod(orderSubmit.getPayId(),mCashSelect.isChecked()?"1":"0",lastPay!=null?lastPay.getPayMethod().getCode():"",new HttpCallBack<Payment>() {
                @Override
                public void success(Payment result, String notice) {
                    payment=result;
                    lastPay=null;
                    initPayMethod();
                }
            });
        }

      
    }


    @Override
    public void initView() {
        super.initView();

        requestData();
        FaceUtils.loggerEvent("fb_mobile_purchase",20);

    }
    @Override
    public void mixPay(boolean isCashPay,String code) {
        RequestUtils.cash(orderId,isCashPay,code,payment.getOrderamount(),payment.getPayamount(),lastPay!=null?lastPay.getPayMethod().getCode():"",new HttpCallBack<MixPay>() {
            @Override
            public void success(MixPay result, String notice) {
                isGoPay=false;
                isShowFail=false;
                isChecking=false;
                PayTotal mPayTotal = result.getData();
                String mPayType = result.getType();
                onMixPay(mPayType, mPayTotal);

            }

            @Override
            public boolean failure(int errorCode, String notice) {
                // Error -4 shows the dialog only when a code was actually sent. Its confirm button
                // opens the pay-password screen, and its cancel button opens the verify screen
                // with request code 999. Every other numeric error just shows the server notice.
                if (!TextUtils.isEmpty(code) && errorCode == -4) {
                    CommonDialogView.showMsgStyle8(getString(R.string.pay_dialog_tip), getString(R.string.pay_dialog_pwd_error),
                            new CommonDialogView.DialogClickListener() {
                                @Override
                                public void doConfirm() {
                                    NavigationHelper.getInstance().startPayPassword();
                                }

                                @Override
                                public void doCancel() {
                                    NavigationHelper.getInstance().startCommentVerifyPswActivity(mActivity, 999);
                                }
                            }, getString(R.string.pay_dialog_pwd_cancel), getString(R.string.pay_dialog_pwd_confirm));
                } else {
                    showToast(notice);
                }
                // The base failure handling still runs after the dialog or toast, and its return
                // value is passed through.
                return super.failure(errorCode, notice);
            }

            @Override
            public void failure(String code, String notice) {
                // For the string error code "ORD00002", checkPay asks whether the order is already
                // paid, and closes the screen if it is.
                if("ORD00002".equals(code)) {
                    checkPay();
                }
                super.failure(code, notice);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType){
        switch (anyEventType.getEventType()) {
            case "event_wechat_succ":
                // For ChargePhone orders the success dialog is skipped, and both events are posted
                // at once.
                if ("ChargePhone".equals(type)) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    EventBus.getDefault().post(new AnyEventType("event_payment"));
                }else{
                    CommonDialogView.showMsg(getString(R.string.common_charge_success), new CommonDialogView.DialogClickListener() {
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
            case "event_fail":
                showLongToast(R.string.common_charge_fail);
                break;
            case "event_payment_close":
                // Navigates to the store screen for the order type and then finishes, so any path
                // that posts this event closes the checkout screen. ChargePhone and TOPUP pass
                // orderId, while the others pass the OrderSubmit.
                if ("SHOP".equals(type)) {
                    NavigationHelper.getInstance().startStore(orderSubmit, "SHOP");
                } else if ("ChargePhone".equals(type) || "TOPUP".equals(type)) {
                    NavigationHelper.getInstance().startStore(orderId,"ChargePhone");
                } else {
                    NavigationHelper.getInstance().startStore(orderSubmit, "ONLINE");
                }
                finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        showConfirm();
    }

    /**
     * Leaves only when the user confirms. Cancel keeps the screen open with its state unchanged.
     */
    private void showConfirm() {
        CommonDialogView.showMsgStyle2(getString(R.string.payment_content),new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                finish();
            }

            @Override
            public void doCancel() {

            }
        },getString(R.string.payment_cancel),getString(R.string.text_confirm_leave));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WING_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                Log.e("result",result);
                CommonDialogView.showMsg(getString(R.string.common_charge_success), new CommonDialogView.DialogClickListener() {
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

                // data can be null when the payment screen is cancelled, so the diagnostic log is
                // wrapped and any exception is dropped.
                try {
                    Log.e("pay Result", data.toString());
                }catch (Exception e){
                }
            }
        }
    }
    @Override
    protected void onPause() {
        //停止刷新
        stop();
        super.onPause();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("支付测试","onNewIntent: "+intent.getData());
        if (intent != null) {
            try {
                String payName = intent.getStringExtra("payName");
                String payResult = intent.getStringExtra("payResult");
                LogUtil.d(TAG, "#getIntentData22  payName = " + payName);
                LogUtil.d(TAG, "#getIntentData22  payResult = " + payResult);
                if ("SUCCESS".equals(payResult)) {
                    RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                        @Override
                        public void success(OrderV2 order, String notice) {
                            if (order.getStatus().equals("WS") || order.getStatus().equals("WR") || order.getStatus().equals("FINISH")) {
                                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            }
                        }
                        @Override
                        public boolean failure(int code, String notice) {
                            return super.failure(code, notice);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The base class still receives the intent after the extras have been checked.
        super.onNewIntent(intent);
    }
    @Override
    public void onDestroy() {
        // 释放掉所有高资源
        if (handler != null) {
            // Drops any queued poll and closes the fail dialog before the activity goes away, so
            // no callback runs on a destroyed screen and no window is leaked.
            handler.removeCallbacks(statusPollRunnable);
        }
        if (showFailDialog != null && showFailDialog.isShowing()) {
            showFailDialog.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Created with the looper of the thread that builds the activity. star, statusPollRunnable,
     * stop and onDestroy all use this one instance, so removeCallbacks cancels whatever any of
     * them queued.
     */
    private Handler handler = new Handler();
    /**
     * One poll step. A paid status (WS, WR or FINISH) closes the screen and stops. An unpaid
     * status retries after 1000 ms until num reaches getMaxNum(). Example: with getMaxNum()
     * returning 5 and num at 2 on the first run, unpaid replies at 2, 3 and 4 requeue the
     * runnable, and the reply at 5 ends polling.
     */
    private Runnable statusPollRunnable = new Runnable() {
        @Override
        public void run() {
            //轮询支付状态
            PayCheckLoadingDialog.get().show();
            RequestUtils.queryOrderDetail(false, orderId, new HttpCallBack<OrderV2>() {
                @Override
                public void success(OrderV2 order, String notice) {
                    if (order.getStatus().equals("WS") || order.getStatus().equals("WR") || order.getStatus().equals("FINISH")) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        if(isShowFail)
                            showFailDialog.dismiss();
                        PayCheckLoadingDialog.get().setNotDismiss(false);
                        PayCheckLoadingDialog.get().dismiss();
                        isChecking=false;
                        //关闭定时器
                        handler.removeCallbacks(statusPollRunnable);
                    } else {
                        // Reaching the limit resets num to 1 for the next round, clears the
                        // loaders and isChecking, and leaves the decision to the hint dialog.
                        if(num>=getMaxNum()) {
                            num=1;
                            if(isShowFail)
                                showFailDialog.dismiss();
                            PayCheckLoadingDialog.get().setNotDismiss(false);
                            PayCheckLoadingDialog.get().dismiss();
                            isChecking=false;
                            //提示支付未完成
                            showPayHintDialog();
                        }else {
                            Log.e("CheckPayStatus", "star()  " + num);
                            num++;
                            handler.postDelayed(statusPollRunnable, 1000);
                        }
                    }
                }

                // A failed request ends the loop with no retry and clears the same dialogs and
                // flags as the other exits.
                @Override
                public boolean failure(int code, String notice) {
                    PayCheckLoadingDialog.get().setNotDismiss(false);
                    PayCheckLoadingDialog.get().dismiss();
                    if(isShowFail)
                        showFailDialog.dismiss();
                    isChecking=false;
                    return super.failure(code, notice);
                }
            });
        }
    };




    @Override
    public void star() {
        PayCheckLoadingDialog.get().setNotDismiss(true);
        if(isShowFail)
        showFailDialog.show();
        PayCheckLoadingDialog.get().show();
        RequestUtils.queryOrderDetail(false, orderId, new HttpCallBack<OrderV2>() {
            @Override
            public void success(OrderV2 order, String notice) {
                if (order.getStatus().equals("WS") || order.getStatus().equals("WR") || order.getStatus().equals("FINISH")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    if(isShowFail)
                        showFailDialog.dismiss();
                    PayCheckLoadingDialog.get().setNotDismiss(false);
                    PayCheckLoadingDialog.get().dismiss();
                    isChecking=false;
                    //关闭定时器
                    handler.removeCallbacks(statusPollRunnable);
                } else {
                    Log.e("CheckPayStatus", "star()  " + num);
                    num++;
                    handler.postDelayed(statusPollRunnable, 1000);
                }
            }

            @Override
            public boolean failure(int code, String notice) {
                PayCheckLoadingDialog.get().setNotDismiss(false);
                PayCheckLoadingDialog.get().dismiss();
                if(isShowFail)
                    showFailDialog.dismiss();
                isChecking=false;
                return super.failure(code, notice);
            }
        });
    }

    /**
     * Cancels only a queued poll step. The loaders and flags are left as they are.
     */
    private void stop(){
        if (handler != null) {
            handler.removeCallbacks(statusPollRunnable);
        }
    }

    @Override
    public void eMoneyWeb(PayTotal result) {
        NavigationHelper.getInstance().startUrlsForKess(result.getUrl(),"EMONEY_WEB",orderId);
        isGoPay=true;
    }

    @Override
    public void Wing(PayTotal mPayTotal) {
        Intent wingPayIntent = new Intent(mActivity, PaymentActivity.class);
        wingPayIntent.putExtra("amount", Double.parseDouble(mPayTotal.getOrderAmt()));
        wingPayIntent.putExtra("username", mPayTotal.getUserName());
        wingPayIntent.putExtra("biller_code", mPayTotal.getBillerCode());
        wingPayIntent.putExtra("remark", mPayTotal.getOutOrderNo());
        wingPayIntent.putExtra("payer_card_number ", "");
        wingPayIntent.putExtra("rest_api_key", mPayTotal.getRestAPIKey());
        wingPayIntent.putExtra("sandbox", false);
        wingPayIntent.putExtra("ask_remember", false);
        wingPayIntent.putExtra("default_card", "wing");
        // SINGLE_TOP avoids stacking a second copy of the payment screen if it is already on top.
        wingPayIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(wingPayIntent, WING_REQUEST_CODE);
    }

    @Override
    public void Wing2 (PayTotal mPayTotal) {
        NavigationHelper.getInstance().startUrl(mPayTotal.getUrl(),1,orderId);
    }

    @Override
    public void pipay(PayTotal result) {
        NavigationHelper.getInstance().startUrlByHtml(result.getHtml());
    }

    @Override
    public void cmcb(PayTotal result) {
        NavigationHelper.getInstance().startUrlByHtml(result.getHtml());
    }

    @Override
    public void canadia(PayTotal result) {
        NavigationHelper.getInstance().startAba(result.getHtml(),"ABA Pay",orderId);
    }

    @Override
    public void wallet(PayTotal result) {
        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
        EventBus.getDefault().post(new AnyEventType("event_payment"));
    }

    @Override
    public void weChat(PayTotal mPayTotal) {
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
            return;
        }
        WXPayHelper.getInstance(mContext).genPayReq(mPayTotal.getOpenID(),mPayTotal.getPartnerId(),
                mPayTotal.getPrepayId(),mPayTotal.getPackageStr(),
                mPayTotal.getNonceStr(),mPayTotal.getTimeStamp(),
                mPayTotal.getSign());
    }

    @Override
    public void norrarenH5(PayTotal mPayTotal) {
        NavigationHelper.getInstance().startUrl(mPayTotal.getUrl(),1,orderId);
    }

    @Override
    public void norraren(PayTotal mPayTotal) {
        PayTask payTask = new PayTask(mActivity);
        HashMap<String,String> map = new HashMap<>();
        map.put("app_id",mPayTotal.getApp_id());
        map.put("data",mPayTotal.getData());
        map.put("data_sign",mPayTotal.getData_sign());
        map.put("m",mPayTotal.getM());
        String s = OrderInfoUtils.mapToJson(OrderInfoUtils.sortMapByKey(map, true));
        payTask.payN(s, new OnPayFinishListener() {
            @Override
            public void onPayFinish(Map<String, String> result) {
                String status = result.get("code");
                if (TextUtils.equals(status, "9000")) {
                    CommonDialogView.showMsg(getString(R.string.common_charge_success), new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            EventBus.getDefault().post(new AnyEventType("event_payment"));
                        }
                        @Override
                        public void doCancel() {
                        }
                    });

                } else if (TextUtils.equals(status, "-100")) {
                    NavigationHelper.getInstance().startNorrarenH5(result.get("pay_url"),result.get("params"));
                } else if (TextUtils.equals(status, "6001")) {
                    showLongToast(R.string.common_charge_fail);
                } else {
                    showLongToast(R.string.common_charge_fail);
                }
            }
        });
    }

    @Override
    public void icbc(PayTotal mPayTotal) {
        NavigationHelper.getInstance().startUrl(mPayTotal.getUrl(),1,orderId);
    }

    @Override
    public void spnb(PayTotal result) {
        CookiesManager.clearCookies(mActivity);
        NavigationHelper.getInstance().startUrlsForKess(result.getUrl(),"SPNB",orderId);
    }
    @Override
    public void bic(PayTotal result) {
        NavigationHelper.getInstance().startUrlsForKess(result.getUrl(),"BIC",orderId);
    }

    @Override
    public void abaKhqr(PayTotal result) {
        NavigationHelper.getInstance().startUrlsForKess(result.getUrl(),"ABA_KHQR",orderId);
        isGoPay=true;
    }

    @Override
    public void acledaXPay(PayTotal result) {
        NavigationHelper.getInstance().startUrlsForKess(result.getUrl(),"ACLEDA_XPAY",orderId);
    }

    @Override
    public void acledaMPGS(PayTotal result) {
        NavigationHelper.getInstance().startMPGSPayWebView(result.getUrl());
        isGoPay=true;
    }

    @Override
    public void phillip(PayTotal result) {
        NavigationHelper.getInstance().startAba(result.getHtml(),payMethod.getTitle());
    }

    @Override
    public void phillipNew(PayTotal result) {
        NavigationHelper.getInstance().startUrl(result.getUrl(),1,orderId);
    }

    @Override
    public void mpgs(PayTotal result) {
        NavigationHelper.getInstance().startUrl(result.getUrl(),1,orderId);
    }

    @Override
    public void xpay(PayTotal result) {
        NavigationHelper.getInstance().startAba(result.getHtml(),payMethod.getTitle(),orderId,result.getSuccessUrlToReturn(),result.getErrorUrl());
    }

    @Override
    public void payWay(PayTotal result) {
        if(!TextUtils.isEmpty(result.getHtml())) {
            NavigationHelper.getInstance().startAba(result.getHtml(),"ABA Pay",orderId);
        }else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(result.getAbapay_deeplink()));
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
                // isGoPay is set only after startActivity returns, so a missing app leaves it
                // false.
                isGoPay = true;

            } catch (ActivityNotFoundException e) {
                isGoPay=false;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(result.getPlay_store()));
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                    if (intent1.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent1);
                    }
                }
            }
        }
    }

    @Override
    public void vattanac(PayTotal result) {
        // Opens the URL in a Custom Tab rather than the in-app web view, and sets isGoPay.
        CustomTabsIntent customTabsIntent=new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(mContext, Uri.parse(result.getUrl()));
        isGoPay=true;
    }

    @Override
    public void deeplink(PayTotal result) {
        try {
            if (AppUtil.isInstall(mContext,"com.domain.acledabankqr")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(result.getAndroidOpen()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isGoPay = true;

            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(result.getAndroidDownload()));
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.domain.acledabankqr"));
                    if (intent1.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent1);
                    }
                }
            }
        }catch (ActivityNotFoundException e){
            showToast("Not found APP");
        }
    }
    @Override
    public void binance(PayTotal result) {
        NavigationHelper.getInstance().startBinanceOrder(result,orderId);
    }

    @Override
    public void abaCard(PayTotal result) {
        NavigationHelper.getInstance().startUrl(result.getUrl(),1,orderId);
    }

    @Override
    public void abaDeepLink(PayTotal result) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result.getAbapay_deeplink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
            isGoPay = true;
            isShowFail=true;

        } catch (ActivityNotFoundException e) {
            isGoPay=false;
            isShowFail=false;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result.getPlay_store()));
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                if (intent1.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent1);
                }
            }
        }
    }

    @Override
    public void norrarenNew(PayTotal result) {
        NorrarenPaySDK.Companion.init(mActivity,"YOUR_NORRAREN_APP_ID").pay(result.getPreTransactionId(),
                "huionetosmileshoppayactivity", new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        AppUtil.showToast(s);
                        return null;
                    }
                });
        isGoPay=true;
    }
    @Override
    public void long2(PayTotal result) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result.getAppDeepLink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);
            isGoPay = true;
            isShowFail=true;

        } catch (ActivityNotFoundException e) {
            isGoPay=false;
            JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), getString(R.string.long_pay_app)),
                    getString(R.string.long_pay_app),
                    mActivity, new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setData(Uri.parse(result.getAppDownloadLink()));
                            intent1.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (intent1.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent1);
                            }
                        }
                        @Override
                        public void doCancel() {
                        }
                    });

        }
    }

    @Override
    public void trueMoney(PayTotal result) {
        if (result != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(result.getDeeplink()));
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isGoPay = true;
                isShowFail = true;

            } catch (ActivityNotFoundException e) {
                isGoPay = true;
                NavigationHelper.getInstance().startUrlsForKess(result.getWebview(), "TRUE_MONEY",orderId);
            }
        }
    }

    @Override
    public void tripleA(PayTotal result) {
            NavigationHelper.getInstance().startUrlByHtmlNoTitle(result.getHtml(),orderId);
            isGoPay=true;
    }

    @Override
    public void aeon(PayTotal result) {
        NavigationHelper.getInstance().startAba(result.getHtml(),"ABA Pay");
    }

    @Override
    public void showUpdate(PayTotal result) {
        showUpdate();
    }

    @Override
    public void WINGPay(PayTotal result) {
        if (result != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(result.getRedirect_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isGoPay = true;
                isShowFail=true;

            } catch (ActivityNotFoundException e) {
                isGoPay=false;
                JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), getString(R.string.WINGAPP)),
                        getString(R.string.WINGAPP),
                        mActivity, new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(getUrlWingAPPLink()));
                                intent.setPackage("com.android.vending");
                                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                } else {
                                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                    intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                                    if (intent1.resolveActivity(getPackageManager()) != null) {
                                        startActivity(intent1);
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
     * Used after mixPay's "ORD00002" failure. A paid status closes the screen, an unpaid status
     * does nothing, and a request failure shows the notice.
     */
    private void checkPay() {
        RequestUtils.queryOrderDetail(true, orderId, new HttpCallBack<OrderV2>() {
            @Override
            public void success(OrderV2 order, String notice) {
                if (order.getStatus().equals("WS") || order.getStatus().equals("WR") || order.getStatus().equals("FINISH")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                }
            }
            @Override
            public boolean failure(int code, String notice) {
                showToast(notice);
                return super.failure(code, notice);
            }
        });
    }
    @Override
    public void onKessPay(PayTotal result) {
        if (result != null) {
            try{
                if(KessUtil.Companion.isWeb(result.getDeeplink())) {
                    NavigationHelper.getInstance().startUrlsForKess(result.getDeeplink(),"kess",orderId,result.getApp_name());
                }else if(TextUtils.isEmpty(result.getDeeplink())){
                    AppUtil.showToast(getResources().getString(R.string.pay_date_empty));
                }else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(result.getDeeplink()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                isGoPay=true;
                isShowFail=true;

            }catch (ActivityNotFoundException e){
                isGoPay=false;
                JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), result.getApp_name(), result.getApp_name()),
                        result.getApp_name(),
                        mActivity, new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                intent1.setData(Uri.parse(result.getApp_store()));
                                intent1.setPackage("com.android.vending");
                                intent1.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (intent1.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent1);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                        startActivity(intent);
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
    public void onKessAliPay(PayTotal result) {
        String checkPackage = KessUtilApp.Companion.getAppId(result.getApp_store());
        boolean isAppInstalled = KessUtilApp.Companion.hasAppInstalled(checkPackage, this.getPackageManager());
        if (isAppInstalled) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(mActivity);
                    alipay.payV2(result.getInAppParam(), true);
                }
            };
            // Both flags are set before the thread starts, so they are already true when any later
            // status check reads them.
            isGoPay=true;
            isShowFail=true;
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }else {
            // Without the app, isGoPay is cleared and the same download prompt used by onKessPay
            // is shown.
            isGoPay=false;
            JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), result.getApp_name(), result.getApp_name()),
                    result.getApp_name(),
                    mActivity, new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setData(Uri.parse(result.getApp_store()));
                            intent1.setPackage("com.android.vending");
                            intent1.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (intent1.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent1);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        }
                        @Override
                        public void doCancel() {
                        }
                    });
        }

    }

    @Override
    public void onKessWechatPay(PayTotal mPayTotal) {
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
            return;
        }
        WXPayHelper.getInstance(mContext).genPayReq(mPayTotal.getOpenID(),mPayTotal.getPartnerId(),
                mPayTotal.getPrepayId(),mPayTotal.getPackageStr(),
                mPayTotal.getNonceStr(),mPayTotal.getTimeStamp(),
                mPayTotal.getSign());
        isGoPay=true;
        isShowFail=true;
    }

    @Override
    public void onKessWalletPay(PayTotal payTotal) {
        try {
            WalletPayEntity walletPayEntity = new WalletPayEntity(payTotal.getPayOrderId(), payTotal.getPayAmount(), payTotal.getAccountNumber(), payTotal.getCurrency());
            if (payTotal.getPayAmount()!=null) {
                NavigationHelper.getInstance().startWalletPayVerifyActivity(GsonUtil.toJson(walletPayEntity));
            }
        }catch (Exception e){

        }
    }
}
