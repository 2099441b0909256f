/*
 * Runs the payment step for an overseas order and reacts to each channel's outcome. onCreate takes
 * the order id either directly from the intent or from a submitted order, then loads the available
 * methods; mixPay sends the chosen method, cash choice and optional password, and hands the reply
 * to the inherited onMixPay, while the overrides below each take a PayTotal and open that
 * channel's app, web page or SDK. Completion is signalled by posting "event_payment_close", which
 * onUserEvent turns into opening the order screen and finishing. The inherited flags isGoPay,
 * isShowFail and isChecking, plus the handler-driven status poll started by star(), tie the flows
 * together.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity.pay;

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
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderDetailEntity;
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
 * Payment screen for overseas orders, built on NormalPayActivity: it supplies the order-specific
 * requests and one override per payment channel, and shares the parent's payment, lastPay,
 * payMethod, num and status flags.
 */
public class HaiTaoPayActivity extends NormalPayActivity {

    /**
     * Request code that Wing() passes to startActivityForResult; onActivityResult only acts on
     * results that come back with this code.
     */
    private static final int WING_REQUEST_CODE = 1;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    @ViewInject(R.id.payment_cash_name)
    private TextView mCashName;
    @ViewInject(R.id.payment_cash_logo)
    private ImageView mCashLogo;
    @ViewInject(R.id.payment_cash_select)
    private CheckBox mCashSelect;
    @ViewInject(R.id.payment_cash_detail)
    private TextView mCashDesc;
    @ViewInject(R.id.payment_cash_parent)
    private LinearLayout payment_cash_parent;
    @ViewInject(R.id.payment_select_parent)
    private LinearLayout mParent;
    @ViewInject(R.id.payment_select_shadow)
    private ImageView mSelectShadow;
    @ViewInject(R.id.payment_shadow)
    private ImageView mShadow;
    @ViewInject(R.id.tv)
    private TextView tv;
    @ViewInject(R.id.payment_nodiscount)
    private TextView mOrderNoDis;
    @ViewInject(R.id.payment_order_amount)
    private TextView mOrderAmount;
    @ViewInject(R.id.payment_payamount)
    private TextView mPayAmount;
    /**
     * Compared with "ChargePhone" in onUserEvent; it stays null when the intent has no "type"
     * extra, so that branch is then skipped.
     */
    private String type;
    private OrderSubmit orderSubmit;
    /**
     * Order id used by every request and navigation in this class; set in onCreate from either of
     * the two intent layouts.
     */
    private String orderId;
    /**
     * Passed on to the order screen when event_payment_close arrives; null if the intent has no
     * "channel" extra.
     */
    private String channel;
    private HashMap<String, PayMethod> methods = new HashMap<>();
    private boolean exist = false;
    /**
     * Read only from the intent, and only when the "isType" key is present; in this class it
     * decides nothing beyond that.
     */
    private int isType = 0;
    /**
     * Created when the activity is constructed, so it uses that thread's looper; it carries the
     * delayed statusPollTask posts that stop() and onDestroy remove.
     */
    private Handler handler = new Handler();
    /**
     * Extra progress view that star() and statusPollTask show or dismiss only when isShowFail is
     * true; built at the end of onCreate.
     */
    private LoadingProgressView showFailDialog;

    /**
     * Reads the intent, fills the fields, then builds the views and methods; everything after
     * super.onCreate sits inside one try, so an exception prints its trace and leaves the later
     * steps undone.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The generic "tv" view from the shared layout is hidden on this screen.
        tv.setVisibility(View.GONE);

        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.payment_title);
        // The title bar's back arrow asks for confirmation through showConfirm instead of closing
        // at once, the same path as the hardware back key.
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirm();
            }
        });

        if (getIntent().hasExtra("type")) {
            type = getStringExtra("type");
        }
        channel = getIntent().getStringExtra("channel");

        // Two intent layouts are accepted: with an "isType" key the order id arrives as a plain
        // "orderId" extra; without it the id is the payId of the "extra_order_submit" parcel, and
        // stays null if that parcel is absent.
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("isType")) {
                    isType = getIntent().getIntExtra("isType", 0);
                    orderId = getIntent().getStringExtra("orderId");
                } else {
                    if (getIntent().hasExtra("extra_order_submit")) {
                        orderSubmit = getIntent().getParcelableExtra("extra_order_submit");
                    }

                    if (orderSubmit != null) {
                        orderId = orderSubmit.getPayId();
                    }
                }

                // The starting Payment is read in both layouts and may be null when the extra is
                // missing; refresh() later replaces it with the server's answer.
                payment = getIntent().getParcelableExtra("extra_payment");
            }
            // initView runs first because it starts requestData; initPayMethod then builds the
            // method list from the payment set above, and showFailDialog is only ready once both
            // have returned.
            initView();
            initPayMethod();
            showFailDialog = new LoadingProgressView(mActivity, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server again for payment methods, passing "1" or "0" for the cash checkbox and the
     * selected method's code (an empty string when none is selected). On success it swaps in the
     * new Payment, clears lastPay so no old choice survives, and rebuilds the list with
     * initPayMethod.
     */
    public void refresh() {
        RequestUtils.haitaoPaymethod(orderId, mCashSelect.isChecked() ? "1" : "0", lastPay != null ? lastPay.getPayMethod().getCode() : "", new HttpCallBack<Payment>() {
            @Override
            public void success(Payment payment, String successMsg) {
                HaiTaoPayActivity.this.payment = payment;
                lastPay = null;
                initPayMethod();
            }
        });
    }

    /**
     * Runs the parent's view setup, then requests this screen's data and records the purchase-step
     * event with the value 20.
     */
    public void initView() {
        super.initView();
        requestData();
        FaceUtils.loggerEvent("fb_mobile_purchase", 20);
    }

    /**
     * Submits the payment: cash says whether the cash balance is used, pass is the pay password
     * (it may be empty), and the amounts come from the current payment, so payment must be set
     * before this runs. The selected method code is sent as an empty string when lastPay is null.
     */
    public void mixPay(boolean cash, String pass) {
        RequestUtils.haitaoCash(orderId, cash, pass, payment.getOrderamount(), payment.getPayamount(), lastPay != null ? lastPay.getPayMethod().getCode() : "", new HttpCallBack<MixPay>() {
            @Override
            public void success(MixPay mixPay, String successMsg) {
                // A reply of any kind resets the three status flags before onMixPay picks the
                // channel handler from the reply's type, so a new flow starts from a clean state.
                isGoPay = false;
                isShowFail = false;
                isChecking = false;
                PayTotal payTotal = mixPay.getData();
                onMixPay(mixPay.getType(), payTotal);
            }

            @Override
            public boolean failure(int errorCode, String errorMsg) {
                // Error -4 together with a non-empty password shows the wrong-password dialog; any
                // other numeric error, or -4 without a password, just shows the server message as
                // a toast.
                if (!TextUtils.isEmpty(pass) && errorCode == -4) {
                    CommonDialogView.showMsgStyle8(getString(R.string.pay_dialog_tip), getString(R.string.pay_dialog_pwd_error), new CommonDialogView.DialogClickListener() {

                        @Override
                        public void doConfirm() {
                            // The confirm button opens the pay-password screen so the user can
                            // reset it.
                            NavigationHelper.getInstance().startPayPassword();
                        }

                        @Override
                        public void doCancel() {
                            // Cancel opens a new password entry; a finished entry closes the
                            // dialog and calls mixPay again with cash set to true, so the retry
                            // always uses the cash balance.
                            final PayPassDialog dialog = new PayPassDialog(mActivity);
                            dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
                                @Override
                                public void onPassFinish(String password) {
                                    dialog.dismiss();
                                    mixPay(true, password);
                                }

                                @Override
                                public void onPayClose() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onPayForget() {
                                }
                            });
                        }
                    }, getString(R.string.pay_dialog_pwd_cancel), getString(R.string.pay_dialog_pwd_confirm));
                } else {
                    showToast(errorMsg);
                }
                // The parent's failure handling still runs after the dialog or toast, and its
                // result is returned unchanged.
                return super.failure(errorCode, errorMsg);
            }

            @Override
            public void failure(String errorCode, String errorMsg) {
                // For this error code the order may already be paid, so checkPay asks for the
                // order detail once and closes the screen if the payment shows SUCCESS.
                if ("ORD00002".equals(errorCode)) {
                    checkPay();
                }
                super.failure(errorCode, errorMsg);
            }


        });
    }

    /**
     * Handles app-wide payment events on the main thread. Several methods in this class post
     * event_payment_close and event_payment; when this activity is subscribed, the close event
     * lands in the first case here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            case "event_payment_close":
                Log.d("订单详情测试", "onUserEvent: 去打开成功页面");
                // Opens the order screen with the current orderId and channel, then finishes, so
                // leaving after a successful payment always goes through this case.
                NavigationHelper.getInstance().startHaiTaoStoreActivity(orderId, channel);
                finish();
                break;
            case "event_fail":
                showLongToast(R.string.common_charge_fail);
                break;
            case "event_wechat_succ":

                // Phone top-ups skip the success dialog: both events are posted at once and the
                // return ends the switch early.
                if ("ChargePhone".equals(type)) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    EventBus.getDefault().post(new AnyEventType("event_payment"));
                    return;
                }
                // Other payments show a success dialog, and only its confirm button posts the
                // close and refresh events; cancel leaves the screen open.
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
                break;
            default:
                break;
        }
    }

    /**
     * super.onBackPressed is not called, so back never closes the screen on its own; only the
     * confirm button in showConfirm does.
     */
    public void onBackPressed() {
        showConfirm();
    }

    /**
     * Asks whether to leave the payment; confirm finishes the activity and cancel keeps it open.
     * The two label strings fill the dialog's buttons.
     */
    private void showConfirm() {
        CommonDialogView.showMsgStyle2(getString(R.string.payment_content), new CommonDialogView.DialogClickListener() {

            @Override
            public void doConfirm() {
                finish();
            }

            @Override
            public void doCancel() {

            }
        }, getString(R.string.payment_cancel), getString(R.string.text_confirm_leave));
    }

    /**
     * Only results from the Wing() flow are handled here; other request codes go to the parent
     * alone.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case WING_REQUEST_CODE: {
                // RESULT_OK shows the success dialog, whose confirm posts the close and refresh
                // events; any other result code shows the failure toast and logs the returned
                // intent when that works.
                if (resultCode == Activity.RESULT_OK) {
                    Log.e("result", data.getStringExtra("result"));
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
                    try {
                        Log.e("pay Result", data.toString());
                    } catch (Exception e) {

                    }
                }
                break;
            }
        }
    }

    /**
     * Removes any queued status poll before the activity pauses; a query already sent can still
     * answer and, while the order is unpaid and the count is under the limit, post the next poll.
     */
    @Override
    protected void onPause() {
        stop();
        super.onPause();
    }

    /**
     * Receives the result that a channel returns to this activity through a new intent. A
     * "SUCCESS" payResult extra is not trusted alone: the order detail is fetched, and the screen
     * closes only if the order payment status is also "SUCCESS". Other results are logged and
     * nothing else happens.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("支付测试", "onNewIntent: " + intent.getData());
        if (null != intent) {
            try {
                String name = intent.getStringExtra("payName");
                String result = intent.getStringExtra("payResult");
                LogUtil.d(TAG, "#getIntentData22  payName = " + name);
                LogUtil.d(TAG, "#getIntentData22  payResult = " + result);
                if ("SUCCESS".equals(result)) {
                    RequestUtils.queryHaiTaoOrderDetail(true, orderId, new HttpCallBack<HaiTaoOrderDetailEntity>() {
                        @Override
                        public void success(HaiTaoOrderDetailEntity haiTaoOrderDetailEntity, String successMsg) {
                            if (haiTaoOrderDetailEntity.getOrderPay() != null && haiTaoOrderDetailEntity.getOrderPay().getStatus().equals("SUCCESS")) {
                                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            }
                        }

                        @Override
                        public boolean failure(int errorCode, String errorMsg) {

                            return super.failure(errorCode, errorMsg);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The parent still gets the intent after the local handling; setIntent is not called, so
        // getIntent keeps the starting intent.
        super.onNewIntent(intent);
    }

    /**
     * Removes pending poll posts so statusPollTask cannot run after the activity is gone, and
     * dismisses showFailDialog if it is still showing before the parent tears down.
     */
    @Override
    public void onDestroy() {

        if (handler != null) {
            handler.removeCallbacks(statusPollTask);
        }
        if (showFailDialog != null && showFailDialog.isShowing()) {
            showFailDialog.dismiss();
        }
        super.onDestroy();
    }

    // Polls the order status every second until it is paid or the retry limit is reached
    private Runnable statusPollTask = new Runnable() {
        // Each round shows the check dialog and queries once. If the order shows SUCCESS the close
        // event is posted and polling ends. Otherwise num is compared with getMaxNum(): under the
        // limit, num goes up by one and the task is posted again for one second later; at the
        // limit, num goes back to 1, the dialogs close and showPayHintDialog runs. For example,
        // with num at 1 when star() runs and a limit of 3, star() and two rounds make three
        // queries, and the third round shows the hint.
        @Override
        public void run() {
            PayCheckLoadingDialog.get().show();

            RequestUtils.queryHaiTaoOrderDetail(false, orderId, new HttpCallBack<HaiTaoOrderDetailEntity>() {
                @Override
                public void success(HaiTaoOrderDetailEntity haiTaoOrderDetailEntity, String successMsg) {
                    if (haiTaoOrderDetailEntity.getOrderPay() != null && "SUCCESS".equals(haiTaoOrderDetailEntity.getOrderPay().getStatus())) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));

                        PayCheckLoadingDialog.get().setNotDismiss(false);
                        PayCheckLoadingDialog.get().dismiss();
                        isChecking = false;
                        if (isShowFail) {
                            showFailDialog.dismiss();
                        }
                        handler.removeCallbacks(statusPollTask);
                    } else {
                        if (num >= getMaxNum()) {
                            num = 1;
                            if (isShowFail) {
                                showFailDialog.dismiss();
                            }
                            PayCheckLoadingDialog.get().setNotDismiss(false);
                            PayCheckLoadingDialog.get().dismiss();
                            isChecking = false;
                            showPayHintDialog();
                        } else {
                            Log.e("CheckPayStatus", "star()  " + num);
                            num++;
                            handler.postDelayed(statusPollTask, 1000);
                        }
                    }
                }

                // A failed request ends polling at once with no retry: the dialogs close and
                // isChecking is cleared before the parent's failure handling runs.
                @Override
                public boolean failure(int errorCode, String errorMsg) {
                    PayCheckLoadingDialog.get().setNotDismiss(false);
                    PayCheckLoadingDialog.get().dismiss();
                    if (isShowFail) {
                        showFailDialog.dismiss();
                    }
                    isChecking = false;
                    return super.failure(errorCode, errorMsg);
                }
            });
        }
    };

    /**
     * Starts the status check: the check dialog is set so it cannot be dismissed, and
     * showFailDialog also appears when isShowFail is set. The first query runs now; unlike
     * statusPollTask, an unpaid answer here never checks the retry limit, it only increases num
     * and hands off to statusPollTask one second later.
     */
    public void star() {
        PayCheckLoadingDialog.get().setNotDismiss(true);
        if (isShowFail) {
            showFailDialog.show();
        }
        PayCheckLoadingDialog.get().show();
        RequestUtils.queryHaiTaoOrderDetail(false, orderId, new HttpCallBack<HaiTaoOrderDetailEntity>() {
            @Override
            public void success(HaiTaoOrderDetailEntity haiTaoOrderDetailEntity, String successMsg) {
                if (haiTaoOrderDetailEntity.getOrderPay() != null && "SUCCESS".equals(haiTaoOrderDetailEntity.getOrderPay().getStatus())) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    if (isShowFail) {
                        showFailDialog.dismiss();
                    }

                    PayCheckLoadingDialog.get().setNotDismiss(false);
                    PayCheckLoadingDialog.get().dismiss();
                    isChecking = false;
                    handler.removeCallbacks(statusPollTask);
                } else {
                    Log.e("CheckPayStatus", "star()  " + num);
                    num++;
                    handler.postDelayed(statusPollTask, 1000);
                }
            }

            @Override
            public boolean failure(int errorCode, String errorMsg) {
                // If the first query fails, the dialogs close and no poll is scheduled.
                PayCheckLoadingDialog.get().setNotDismiss(false);
                PayCheckLoadingDialog.get().dismiss();
                if (isShowFail) {
                    showFailDialog.dismiss();
                }
                isChecking = false;
                return super.failure(errorCode, errorMsg);
            }
        });
    }

    /**
     * Cancels only the queued poll posts; the dialogs and flags are left as they are.
     */
    private void stop() {
        if (handler != null) {
            handler.removeCallbacks(statusPollTask);
        }
    }

    /**
     * Opens the channel's URL in the in-app page tagged "EMONEY_WEB" with the order id, and sets
     * isGoPay to show that the user has left to pay; mixPay's next reply clears it.
     */
    @Override
    public void eMoneyWeb(PayTotal result) {
        NavigationHelper.getInstance().startUrlsFromHaitao(result.getUrl(), "EMONEY_WEB", orderId);
        isGoPay = true;
    }

    /**
     * Launches the payment SDK's screen with the order data as extras and waits for its result
     * under WING_REQUEST_CODE. The amount is parsed with Double.parseDouble, so a non-numeric
     * order amount throws here before anything starts; "sandbox" set to false and "default_card"
     * set to "wing" are fixed.
     */
    @Override
    public void Wing(PayTotal result) {
        Intent intent = new Intent(mActivity, PaymentActivity.class);
        intent.putExtra("amount", Double.parseDouble(result.getOrderAmt()));
        intent.putExtra("username", result.getUserName());
        intent.putExtra("biller_code", result.getBillerCode());
        intent.putExtra("remark", result.getOutOrderNo());
        intent.putExtra("payer_card_number ", "");
        intent.putExtra("rest_api_key", result.getRestAPIKey());
        intent.putExtra("sandbox", false);
        intent.putExtra("ask_remember", false);
        intent.putExtra("default_card", "wing");
        // SINGLE_TOP reuses the SDK screen if it is already on top instead of stacking a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, WING_REQUEST_CODE);

    }

    /**
     * Opens the returned URL in the order's in-app page using the numeric mode 1.
     */
    @Override
    public void Wing2(PayTotal result) {
        NavigationHelper.getInstance().startUrlsFromHaitao(result.getUrl(), 1, orderId);
    }

    /**
     * Shows the server-built HTML page through the generic HTML viewer; no order id is passed,
     * unlike the handlers that route through the order pages.
     */
    @Override
    public void pipay(PayTotal result) {
        NavigationHelper.getInstance().startUrlByHtml(result.getHtml());
    }

    /**
     * Same as pipay: the reply's HTML is shown without an order id.
     */
    @Override
    public void cmcb(PayTotal result) {
        NavigationHelper.getInstance().startUrlByHtml(result.getHtml());
    }

    /**
     * Shows the reply's HTML with the fixed title "ABA Pay" and the order id.
     */
    @Override
    public void canadia(PayTotal result) {
        NavigationHelper.getInstance().startAbaForHaitao(result.getHtml(), "ABA Pay", orderId);
    }

    /**
     * No external step is needed for this channel: the close and refresh events go out at once, so
     * the screen closes as soon as this reply arrives.
     */
    @Override
    public void wallet(final PayTotal result) {
        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
        EventBus.getDefault().post(new AnyEventType("event_payment"));
    }

    /**
     * Stops with a toast if the WeChat app is missing; otherwise the seven signed fields from the
     * server go to WXPayHelper. The outcome comes back later through event_wechat_succ or
     * event_fail in onUserEvent.
     */
    @Override
    public void weChat(PayTotal result) {
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
            return;
        }
        WXPayHelper.getInstance(mContext).genPayReq(result.getOpenID(), result.getPartnerId(), result.getPrepayId(),
                result.getPackageStr(), result.getNonceStr(), result.getTimeStamp(), result.getSign());
    }

    /**
     * Opens the returned URL in the order's in-app page using the numeric mode 1.
     */
    @Override
    public void norrarenH5(PayTotal result) {
        NavigationHelper.getInstance().startUrlsFromHaitao(result.getUrl(), 1, orderId);
    }

    /**
     * Puts the four server fields in a map, sorts it by key and turns it into JSON for the SDK's
     * payN. The returned code decides the outcome: "9000" shows the success dialog, "-100" opens
     * the H5 page with the returned pay_url and params, and "6001" or any other code shows the
     * failure toast.
     */
    @Override
    public void norraren(PayTotal result) {
        PayTask task = new PayTask(mActivity);
        HashMap<String, String> map = new HashMap<>();

        map.put("app_id", result.getApp_id());
        map.put("data", result.getData());
        map.put("data_sign", result.getData_sign());
        map.put("m", result.getM());
        task.payN(OrderInfoUtils.mapToJson(OrderInfoUtils.sortMapByKey(map, true)), new OnPayFinishListener() {
            @Override
            public void onPayFinish(Map<String, String> result) {
                String resultStatus = result.get("code");
                if (TextUtils.equals(resultStatus, "9000")) {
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
                } else if (TextUtils.equals(resultStatus, "-100")) {
                    NavigationHelper.getInstance().startNorrarenH5(result.get("pay_url"), result.get("params"));
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    showLongToast(R.string.common_charge_fail);
                } else {
                    showLongToast(R.string.common_charge_fail);
                }
            }
        });
    }

    /**
     * Opens the returned URL in the single-URL order page using mode 1.
     */
    @Override
    public void icbc(PayTotal result) {
        NavigationHelper.getInstance().startUrlFromHaitao(result.getUrl(), 1, orderId);
    }

    /**
     * Clears cookies through CookiesManager before the in-app page tagged "SPNB" opens, so that
     * page starts after the clear.
     */
    @Override
    public void spnb(PayTotal result) {
        CookiesManager.clearCookies(mActivity);
        NavigationHelper.getInstance().startUrlsFromHaitao(result.getUrl(), "SPNB", orderId);
    }

    /**
     * Opens the returned URL in the in-app page tagged "BIC" with the order id.
     */
    @Override
    public void bic(PayTotal result) {
        NavigationHelper.getInstance().startUrlsFromHaitao(result.getUrl(), "BIC", orderId);
    }

    /**
     * Opens the page tagged "ABA_KHQR" and sets isGoPay, as eMoneyWeb does.
     */
    @Override
    public void abaKhqr(PayTotal result) {
        NavigationHelper.getInstance().startUrlsFromHaitao(result.getUrl(), "ABA_KHQR", orderId);
        isGoPay = true;
    }

    /**
     * Opens the page tagged "ACLEDA_XPAY"; isGoPay is left unchanged here.
     */
    @Override
    public void acledaXPay(PayTotal result) {
        NavigationHelper.getInstance().startUrlsFromHaitao(result.getUrl(), "ACLEDA_XPAY", orderId);
    }

    /**
     * Shows the returned URL in the dedicated MPGS web view, without the order id, and sets
     * isGoPay.
     */
    @Override
    public void acledaMPGS(PayTotal result) {
        NavigationHelper.getInstance().startMPGSPayWebView(result.getUrl());
        isGoPay = true;
    }

    /**
     * Shows the HTML under the title of the inherited payMethod, so payMethod must be set when
     * this reply arrives.
     */
    @Override
    public void phillip(PayTotal result) {
        NavigationHelper.getInstance().startAba(result.getHtml(), payMethod.getTitle());
    }

    /**
     * Opens the returned URL in the order page using mode 1.
     */
    @Override
    public void phillipNew(PayTotal result) {
        NavigationHelper.getInstance().startUrlFromHaiTao(result.getUrl(), 1, orderId);
    }

    /**
     * Same handling as phillipNew: the URL goes to the order page with mode 1.
     */
    @Override
    public void mpgs(PayTotal result) {
        NavigationHelper.getInstance().startUrlFromHaiTao(result.getUrl(), 1, orderId);
    }

    /**
     * Shows the HTML under the payMethod title and passes the reply's success and error URLs so
     * the page can tell how the payment ended.
     */
    @Override
    public void xpay(PayTotal result) {
        NavigationHelper.getInstance().startAbaForHaitao(result.getHtml(), payMethod.getTitle(), orderId,
                result.getSuccessUrlToReturn(), result.getErrorUrl());
    }

    /**
     * A non-empty HTML reply wins: it is shown with the fixed "ABA Pay" title and the method
     * returns without touching isGoPay. Otherwise the deep link is opened in the banking app.
     */
    @Override
    public void payWay(PayTotal result) {
        if (!TextUtils.isEmpty(result.getHtml())) {
            NavigationHelper.getInstance().startAbaForHaitao(result.getHtml(), "ABA Pay", orderId);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result.getAbapay_deeplink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            isGoPay = true;
        } catch (ActivityNotFoundException e) {
            isGoPay = false;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result.getPlay_store()));
            intent.setPackage("com.android.vending");//这里对应的是谷歌商店，跳转别的商店改成对应的即可
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (intent.resolveActivity(getPackageManager()) != null) { //可以接收
                startActivity(intent);
            } else { //没有应用市场，我们通过浏览器跳转到Google Play
                Intent newIntent = new Intent(Intent.ACTION_VIEW);
                newIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                //这里存在一个极端情况就是有些用户浏览器也没有，再判断一次
                if (newIntent.resolveActivity(getPackageManager()) != null) { //有浏览器
                    startActivity(newIntent);
                }
            }
        }
    }

    /**
     * Opens the returned URL in a Custom Tab and marks isGoPay; no order id is passed, so the
     * outcome must be found by a later status check.
     */
    @Override
    public void vattanac(PayTotal payTotal) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(mContext, Uri.parse(payTotal.getUrl()));
        isGoPay = true;
    }

    /**
     * When the app's package is installed, its AndroidOpen link is opened and isGoPay set;
     * otherwise the AndroidDownload link is sent to the Play Store, then to a browser, and isGoPay
     * is left unchanged. Any ActivityNotFoundException still thrown ends in the "Not found APP"
     * toast.
     */
    @Override
    public void deeplink(PayTotal payTotal) {
        try {
            if (AppUtil.isInstall(mContext, "com.domain.acledabankqr")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(payTotal.getAndroidOpen()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isGoPay = true;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(payTotal.getAndroidDownload()));
                intent.setPackage("com.android.vending");//这里对应的是谷歌商店，跳转别的商店改成对应的即可
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                if (intent.resolveActivity(getPackageManager()) != null) { //可以接收
                    startActivity(intent);
                } else { //没有应用市场，我们通过浏览器跳转到Google Play
                    Intent newIntent = new Intent(Intent.ACTION_VIEW);
                    newIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.domain.acledabankqr"));
                    //这里存在一个极端情况就是有些用户浏览器也没有，再判断一次
                    if (newIntent.resolveActivity(getPackageManager()) != null) { //有浏览器
                        startActivity(newIntent);
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            showToast("Not found APP");
        }
    }

    /**
     * Hands the whole PayTotal and the order id to the order-payment screen for this channel.
     */
    @Override
    public void binance(PayTotal payTotal) {
        NavigationHelper.getInstance().startBinanceOrderForHaiTao(payTotal, orderId);
    }

    /**
     * Opens the returned URL in the order page using mode 1.
     */
    @Override
    public void abaCard(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlFromHaiTao(payTotal.getUrl(), 1, orderId);
    }

    /**
     * Unlike payWay there is no HTML branch: the deep link is opened directly, and a successful
     * launch also sets isShowFail so the later status check shows showFailDialog. If no app
     * handles it, both flags are cleared and the same store, then browser, fallback runs as in
     * payWay.
     */
    @Override
    public void abaDeepLink(PayTotal payTotal) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(payTotal.getAbapay_deeplink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            isGoPay = true;
            isShowFail = true;
        } catch (ActivityNotFoundException e) {
            isGoPay = false;
            isShowFail = false;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(payTotal.getPlay_store()));
            intent.setPackage("com.android.vending");//这里对应的是谷歌商店，跳转别的商店改成对应的即可
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (intent.resolveActivity(getPackageManager()) != null) { //可以接收
                startActivity(intent);
            } else { //没有应用市场，我们通过浏览器跳转到Google Play
                Intent newIntent = new Intent(Intent.ACTION_VIEW);
                newIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                //这里存在一个极端情况就是有些用户浏览器也没有，再判断一次
                if (newIntent.resolveActivity(getPackageManager()) != null) { //有浏览器
                    startActivity(newIntent);
                }
            }
        }
    }

    /**
     * Starts the SDK payment with the pre-transaction id and this activity's return key; the
     * callback only shows its string as a toast and returns null for Unit. isGoPay is set right
     * after the call, whether or not the payment goes ahead.
     */
    @Override
    public void norrarenNew(PayTotal payTotal) {
        NorrarenPaySDK.Companion.init(mActivity, "YOUR_NORRAREN_APP_ID").pay(payTotal.getPreTransactionId(), "huionetosmileshophaitaopayactivity", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                AppUtil.showToast(s);
                return null;
            }
        });
        isGoPay = true;
    }

    /**
     * Opens the app deep link and sets both flags. If no app handles it, isGoPay is cleared and a
     * download prompt names the app; confirm opens the reply's download link only when something
     * can resolve it, with no Play Store package restriction.
     */
    @Override
    public void long2(PayTotal result) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result.getAppDeepLink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            isGoPay = true;
            isShowFail = true;
        } catch (ActivityNotFoundException e) {
            isGoPay = false;
            JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), getString(R.string.long_pay_app)), getString(R.string.long_pay_app), mActivity, new CommonDialogView.DialogClickListener() {
                @Override
                public void doConfirm() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(result.getAppDownloadLink()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (intent.resolveActivity(getPackageManager()) != null) { //可以接收
                        startActivity(intent);
                    }
                }

                @Override
                public void doCancel() {

                }
            });
        }
    }

    /**
     * A null result does nothing. If the deep link has no handler the web checkout tagged
     * "TRUE_MONEY" opens instead and isGoPay stays true, unlike the other fallbacks; isShowFail is
     * set only on the app path.
     */
    @Override
    public void trueMoney(PayTotal result) {
        if (result != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(result.getDeeplink()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                isGoPay = true;
                isShowFail = true;
            } catch (ActivityNotFoundException e) {
                isGoPay = true;
                NavigationHelper.getInstance().startUrlsFromHaitao(result.getWebview(), "TRUE_MONEY", orderId);
            }
        }
    }

    /**
     * Shows the reply's HTML without a title bar, tied to the order id.
     */
    @Override
    public void tripleA(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlByHtmlNoTitleFromHaitao(payTotal.getHtml(), orderId);
    }

    /**
     * Shows the HTML with the fixed "ABA Pay" title and no order id.
     */
    @Override
    public void aeon(PayTotal result) {
        NavigationHelper.getInstance().startAba(result.getHtml(), "ABA Pay");
    }

    /**
     * The reply's content is ignored; the inherited no-argument showUpdate is called instead.
     */
    @Override
    public void showUpdate(PayTotal result) {
        showUpdate();
    }

    /**
     * Opens the reply's redirect URL and sets both flags. When no app handles it, isGoPay is
     * cleared and a download prompt is shown; its confirm opens the link from getUrlWingAPPLink in
     * the Play Store, or the fixed listing in a browser when no store is available.
     */
    @Override
    public void WINGPay(PayTotal result) {
        if (result != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(result.getRedirect_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                isGoPay = true;
                isShowFail = true;
            } catch (ActivityNotFoundException e) {
                isGoPay = false;
                JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), getString(R.string.WINGAPP)), getString(R.string.WINGAPP), mActivity, new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getUrlWingAPPLink()));
                        intent.setPackage("com.android.vending");//这里对应的是谷歌商店，跳转别的商店改成对应的即可
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        if (intent.resolveActivity(getPackageManager()) != null) { //可以接收
                            startActivity(intent);
                        } else { //没有应用市场，我们通过浏览器跳转到Google Play
                            Intent newIntent = new Intent(Intent.ACTION_VIEW);
                            newIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                            //这里存在一个极端情况就是有些用户浏览器也没有，再判断一次
                            if (newIntent.resolveActivity(getPackageManager()) != null) { //有浏览器
                                startActivity(newIntent);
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
     * One status check with no retries, using the same true flag as onNewIntent where the polling
     * passes false. The screen closes only when the order payment status is "SUCCESS"; an unpaid
     * answer does nothing and a failed request shows its message.
     */
    private void checkPay() {
        RequestUtils.queryHaiTaoOrderDetail(true, orderId, new HttpCallBack<HaiTaoOrderDetailEntity>() {
            @Override
            public void success(HaiTaoOrderDetailEntity haiTaoOrderDetailEntity, String successMsg) {
                if (haiTaoOrderDetailEntity.getOrderPay() != null && "SUCCESS".equals(haiTaoOrderDetailEntity.getOrderPay().getStatus())) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                }
            }

            @Override
            public boolean failure(int errorCode, String errorMsg) {
                showToast(errorMsg);
                return super.failure(errorCode, errorMsg);
            }
        });
    }

    /**
     * The deep link picks one of three paths: a web link opens the in-app page tagged "kess" with
     * the app name, an empty one shows the empty-data toast, and anything else is opened as an app
     * link. Both flags are set after the branch, so they are set even on the empty-link path; a
     * missing app handler jumps to the catch, which clears isGoPay.
     */
    @Override
    public void onKessPay(PayTotal result) {
            if (result != null) {
                try {
                    if (KessUtil.Companion.isWeb(result.getDeeplink())) {
                          NavigationHelper.getInstance().startUrlsFromHaitao(result.getDeeplink(),"kess",orderId,result.getApp_name());
                    }else if(TextUtils.isEmpty(result.getDeeplink())){
                        AppUtil.showToast(getResources().getString(R.string.pay_date_empty));
                    }else{
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(result.getDeeplink()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }


                    isGoPay = true;
                    isShowFail = true;
                } catch (ActivityNotFoundException e) {
                    isGoPay = false;
                    // The prompt names the app from the reply; confirm sends the reply's app_store
                    // link to the Play Store, with the fixed browser listing as a last step.
                    JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), result.getApp_name()), result.getApp_name(), mActivity, new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(result.getApp_store()));
                            intent.setPackage("com.android.vending");//这里对应的是谷歌商店，跳转别的商店改成对应的即可
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            if (intent.resolveActivity(getPackageManager()) != null) { //可以接收
                                startActivity(intent);
                            } else { //没有应用市场，我们通过浏览器跳转到Google Play
                                Intent newIntent = new Intent(Intent.ACTION_VIEW);
                                newIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                                //这里存在一个极端情况就是有些用户浏览器也没有，再判断一次
                                if (newIntent.resolveActivity(getPackageManager()) != null) { //有浏览器
                                    startActivity(newIntent);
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
     * Derives the app id from the reply's app_store link and checks that the app is installed
     * before calling the payment SDK. The flags are set before the thread starts, and payV2's
     * result is not read, so the outcome comes from a later status check. If the app is missing,
     * isGoPay is cleared and the same download prompt as onKessPay is shown.
     */
    @Override
    public void onKessAliPay(PayTotal result) {

        if (KessUtilApp.Companion.hasAppInstalled(KessUtilApp.Companion.getAppId(result.getApp_store()), getPackageManager())) {
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the payment UI finishes, which is why this runs on its
                    // own thread and not on the main thread.
                    com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(mActivity);
                    alipay.payV2(result.getInAppParam(), true);
                }
            };
            isGoPay = true;
            isShowFail = true;
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            isGoPay = false;
            JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), result.getApp_name()), result.getApp_name(), mActivity, new CommonDialogView.DialogClickListener() {
                @Override
                public void doConfirm() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(result.getApp_store()));
                    intent.setPackage("com.android.vending");//这里对应的是谷歌商店，跳转别的商店改成对应的即可
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (intent.resolveActivity(getPackageManager()) != null) { //可以接收
                        startActivity(intent);
                    } else { //没有应用市场，我们通过浏览器跳转到Google Play
                        Intent newIntent = new Intent(Intent.ACTION_VIEW);
                        newIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                        //这里存在一个极端情况就是有些用户浏览器也没有，再判断一次
                        if (newIntent.resolveActivity(getPackageManager()) != null) { //有浏览器
                            startActivity(newIntent);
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
     * Same request as weChat, but after sending it both flags are set so the later status check
     * knows the user left to pay; a missing app gives the toast and leaves the flags unchanged.
     */
    @Override
    public void onKessWechatPay(PayTotal result) {
            if (!AppUtil.isWeixinAvilible(mActivity)) {
                showToast(getString(R.string.share_not_install_WEXIN));
                return;
            }
            WXPayHelper.getInstance(mContext).genPayReq(result.getOpenID(), result.getPartnerId(), result.getPrepayId(),
                    result.getPackageStr(), result.getNonceStr(), result.getTimeStamp(), result.getSign());
            isGoPay = true;
            isShowFail = true;
    }

    /**
     * Packs the order id, amount, account number and currency into a WalletPayEntity and opens the
     * verify screen with its JSON, but only when the amount is not null. Any exception is dropped,
     * so a bad reply ends with nothing shown.
     */
    @Override
    public void onKessWalletPay(PayTotal result) {
       try {
           WalletPayEntity walletPayEntity = new WalletPayEntity(result.getPayOrderId(),result.getPayAmount(), result.getAccountNumber(),result.getCurrency());
           if(result.getPayAmount()!=null){
               NavigationHelper.getInstance().startWalletPayVerifyActivity(GsonUtil.toJson(walletPayEntity));

           }

       }catch (Exception e){

       }

    }


}
