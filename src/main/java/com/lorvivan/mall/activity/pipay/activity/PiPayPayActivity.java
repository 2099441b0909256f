/*
 * Runs the payment screen for one order. It reads the order id and payment data from the launching
 * intent and sends the user's choice through mixPay, which hands the server's type and data to
 * onMixPay. The channel methods below each take a PayTotal and open a web screen, an SDK or
 * another app by deep link, falling back to the Play Store or a browser page when that app is
 * missing. Results come back through onActivityResult, onNewIntent, SDK callbacks and star(),
 * which polls the order status once a second through statusCheckTask. The inherited flags isGoPay,
 * isShowFail and isChecking and the counter num are shared by the channel methods, mixPay and the
 * polling code.
 */
package com.lorvivan.mall.activity.pipay.activity;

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
import com.lorvivan.mall.activity.pipay.entity.PiPayOrderDetailEntity;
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
 * Supplies the order-specific server calls and one handler per payment channel; the base class
 * owns the shared pay state and decides which handler runs.
 */
public class PiPayPayActivity extends NormalPayActivity {
    /**
     * Request code for the card payment activity that Wing starts; onActivityResult acts only on
     * results that carry this code.
     */
    private static final int WING_REQUEST_CODE = 1;

    @ViewInject(R.id.payment_cash_logo)
    private ImageView mCashLogo;
    @ViewInject(R.id.payment_cash_name)
    private TextView mCashName;
    @ViewInject(R.id.payment_cash_detail)
    private TextView mCashDesc;
    @ViewInject(R.id.payment_cash_select)
    private CheckBox mCashSelect;

    @ViewInject(R.id.payment_cash_parent)
    private LinearLayout payment_cash_parent;
    @ViewInject(R.id.tv)
    private TextView tv;
    @ViewInject(R.id.payment_order_amount)
    private TextView mOrderAmount;
    @ViewInject(R.id.payment_nodiscount)
    private TextView mOrderNoDis;
    @ViewInject(R.id.payment_shadow)
    private ImageView mShadow;
    @ViewInject(R.id.payment_payamount)
    private TextView mPayAmount;
    @ViewInject(R.id.payment_select_parent)
    private LinearLayout mParent;
    @ViewInject(R.id.payment_select_shadow)
    private ImageView mSelectShadow;

    /**
     * Taken from the "type" extra; onUserEvent compares it with "ChargePhone" to decide whether a
     * success needs the user to confirm a dialog first.
     */
    private String type;
    private HashMap<String, PayMethod> methods = new HashMap<>();
    private boolean exist = false;
    private OrderSubmit orderSubmit;
    /**
     * Order id used by every status query and passed to most web pay screens. It comes from the
     * "orderId" extra, or, when "isType" is absent, from the pay id of the submitted order, and
     * stays null if neither is present.
     */
    private String orderId;
    private int isType = 0;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Created while the activity is being constructed, so statusCheckTask runs on that thread's
     * looper; it holds the pending poll between two queries.
     */
    private Handler handler = new Handler();

    /**
     * Second progress view, shown during polling only when the last channel set isShowFail; it is
     * built at the end of onCreate.
     */
    private LoadingProgressView showFailDialog;

    /**
     * One polling step after star(). It queries the order, then reschedules itself, gives up or
     * reports success. Example: with num at 1 and getMaxNum() returning 5, star() raises num to 2,
     * this task runs at 2, 3 and 4 and reschedules each time, and the run that sees 5 stops,
     * resets num to 1 and shows the hint dialog, about four seconds after the first query.
     */
    private Runnable statusCheckTask = new Runnable() {
        @Override
        public void run() {

            PayCheckLoadingDialog.get().show();
            RequestUtils.queryPiPayOrderDetail(false, orderId, new HttpCallBack<PiPayOrderDetailEntity>() {
                @Override
                public void success(PiPayOrderDetailEntity piPayOrderDetailEntity, String s) {


                    // "WP" and "CANCEL" both count as not yet paid here; any other status counts
                    // as paid.
                    if (piPayOrderDetailEntity.getStatus().equals("WP") || piPayOrderDetailEntity.getStatus().equals("CANCEL")) {

                        // Retry limit reached: num goes back to 1 so a later star() starts
                        // counting again, and the dialogs that star() opened are released.
                        if (num >= getMaxNum()) {

                            num = 1;

                            if (isShowFail) {
                                showFailDialog.dismiss();
                            }
                            // star() set the loading dialog to not-dismiss while polling; each
                            // exit path clears that flag before calling dismiss.
                            PayCheckLoadingDialog.get().setNotDismiss(false);
                            PayCheckLoadingDialog.get().dismiss();

                            isChecking = false;
                            showPayHintDialog();

                        } else {

                            Log.e("CheckPayStatus", "star()  " + num);

                            // Counting happens before the repost, so the next run compares the
                            // number of queries already made with getMaxNum().
                            num++;

                            handler.postDelayed(statusCheckTask, 1000); // 每隔1秒钟，调用一次statusCheckTask
                        }

                    }else {

                        // Paid: the close event makes onUserEvent open the success page. The
                        // removeCallbacks below drops any poll that is still queued.
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));


                        PayCheckLoadingDialog.get().setNotDismiss(false);
                        PayCheckLoadingDialog.get().dismiss();

                        isChecking = false;

                        if (isShowFail) {
                            showFailDialog.dismiss();
                        }

                        handler.removeCallbacks(statusCheckTask);
                    }

                }

                // A failed query ends polling without a retry: both dialogs are released and
                // isChecking is cleared, and the base callback still receives the failure.
                @Override
                public boolean failure(int code, String msg) {

                    PayCheckLoadingDialog.get().setNotDismiss(false);
                    PayCheckLoadingDialog.get().dismiss();
                    if (isShowFail) {
                        showFailDialog.dismiss();
                    }
                    isChecking = false;
                    return super.failure(code, msg);
                }
            });
        }
    };


    /**
     * Title back button and system back both go through showConfirm, so leaving this screen always
     * asks first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv.setVisibility(View.GONE);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.payment_title);
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirm();
            }
        });
        if (getIntent().hasExtra("type"))
            type = getStringExtra("type");

        try {

            // Two launch forms. With "isType" the caller passes the order id directly; otherwise
            // the id is read from the OrderSubmit parcel, if there is one.
            if (getIntent().getExtras() != null) {

                if (getIntent().getExtras().containsKey("isType")) {
                    isType = getIntent().getIntExtra("isType", 0);
                    orderId = getIntent().getStringExtra("orderId");
                } else {
                    if (getIntent().hasExtra("extra_order_submit"))
                        orderSubmit = getIntent().getParcelableExtra("extra_order_submit");
                    if (orderSubmit != null)
                        orderId = orderSubmit.getPayId();
                }


                // payment is read before initView and initPayMethod run; refresh keeps the same
                // order, setting payment and then calling initPayMethod.
                payment = getIntent().getParcelableExtra("extra_payment");
            }

            initView();

            initPayMethod();

            // Built after the screen setup. The catch below only prints the stack trace, so the
            // activity stays open even if a step above throws.
            this.showFailDialog = new LoadingProgressView(mActivity, -1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the payment options for this order. It sends "1" when the cash box is checked and
     * "0" otherwise, plus the code of the last chosen method or "" when none was chosen. On
     * success it replaces payment, clears lastPay and rebuilds the method list, so the user has to
     * pick a method again.
     */
    @Override
    public void refresh() {

        RequestUtils.piPayPaymethod(orderId, mCashSelect.isChecked() ? "1" : "0", lastPay != null ? lastPay.getPayMethod().getCode() : "", new HttpCallBack<Payment>() {
            @Override
            public void success(Payment payment1, String s) {
                payment = payment1;
                lastPay = null;
                initPayMethod();
            }
        });
    }


    /**
     * Runs the base setup, then requestData, then logs the "fb_mobile_purchase" event with the
     * value 20 through FaceUtils.
     */
    @Override
    public void initView() {
        super.initView();
        requestData();

        FaceUtils.loggerEvent("fb_mobile_purchase", 20);
    }


    /**
     * Submits the payment. isWallet and pwd describe the wallet part, and the order and pay
     * amounts are read from the current payment, which must already be set. On success the three
     * inherited flags are cleared before onMixPay dispatches on the returned type.
     */
    @Override
    public void mixPay(boolean isWallet, final String pwd) {
        RequestUtils.piPayCash(orderId, isWallet, pwd, payment.getOrderamount(), payment.getPayamount(), lastPay != null ? lastPay.getPayMethod().getCode() : "", new HttpCallBack<MixPay>() {
            @Override
            public void success(MixPay mixPay, String msg) {
                isGoPay = false;
                isShowFail = false;
                isChecking = false;
                onMixPay(mixPay.getType(), mixPay.getData());

            }

            @Override
            public boolean failure(int statusCode, String msg) {

                // Status -4 with a non-empty password is the wrong-password case. Confirm opens
                // the pay-password screen; cancel builds a password dialog whose completed entry
                // calls mixPay again with isWallet true. Any other failure shows the server's
                // message as a toast.
                if (!TextUtils.isEmpty(pwd) && statusCode == -4) {
                    CommonDialogView.showMsgStyle8(getString(R.string.pay_dialog_tip),
                            getString(R.string.pay_dialog_pwd_error),
                            new CommonDialogView.DialogClickListener() {
                                @Override
                                public void doConfirm() {
                                    NavigationHelper.getInstance().startPayPassword();
                                }

                                @Override
                                public void doCancel() {
                                    final PayPassDialog dialog = new PayPassDialog(mActivity);
                                    dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
                                        @Override
                                        public void onPassFinish(final String pwd) {
                                            dialog.dismiss();
                                            mixPay(true, pwd);

                                        }

                                        @Override
                                        public void onPayForget() {

                                        }

                                        @Override
                                        public void onPayClose() {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }, getString(R.string.pay_dialog_pwd_cancel), getString(R.string.pay_dialog_pwd_confirm));

                } else {
                    showToast(msg);
                }
                // After its own handling the failure still goes to the base callback.
                return super.failure(statusCode, msg);
            }
        });
    }


    /**
     * Runs on the main thread, so the dialogs and finish() below run on the UI thread whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {

        switch (event.getEventType()) {
            case "event_wechat_succ":
                // For a "ChargePhone" launch the success is closed at once. Otherwise the success
                // dialog must be confirmed, and cancelling it leaves the screen open.
                if ("ChargePhone".equals(type)) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    EventBus.getDefault().post(new AnyEventType("event_payment"));
                } else {
                    CommonDialogView.showMsg(
                            getString(R.string.common_charge_success),
                            new CommonDialogView.DialogClickListener() {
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
            // Shared end of the success paths in this class: open the success page for orderId,
            // then finish this screen.
            case "event_payment_close":
                Log.d("订单详情测试", "onUserEvent: 去打开成功页面");

                NavigationHelper.getInstance().startPiPayTransferSuccessActivity(orderId);

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showConfirm();
    }

    /**
     * Leave prompt: only the confirm button finishes the activity, and cancel keeps the payment
     * screen.
     */
    private void showConfirm() {
        CommonDialogView.showMsgStyle2(
                getString(R.string.payment_content),
                new CommonDialogView.DialogClickListener() {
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
     * Only results of the Wing card flow are handled here; results for any other request code go
     * to the base class alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WING_REQUEST_CODE) {
            if (Activity.RESULT_OK == resultCode) {
                Log.e("result", data.getStringExtra("result"));
                // The success dialog posts the close and payment events only when confirmed;
                // cancelling it leaves this screen open.
                CommonDialogView.showMsg(
                        getString(R.string.common_charge_success),
                        new CommonDialogView.DialogClickListener() {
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
                // A cancelled result may arrive with no data; the try keeps the logging call from
                // throwing in that case.
                showLongToast(R.string.common_charge_fail);
                try {
                    Log.e("pay Result", data.toString());
                } catch (Exception e) {

                }

            }
        }
    }

    /**
     * Removes the queued poll so no new status check is scheduled while the screen is in the
     * background.
     */
    @Override
    protected void onPause() {
        stop();
        super.onPause();
    }


    /**
     * A redirect back into this activity may carry payName and payResult. Only "SUCCESS" triggers
     * a one-off status query, and only a status other than "WP" or "CANCEL" closes the payment.
     * Any other result, or a failed query, leaves the screen as it is.
     */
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

                    RequestUtils.queryPiPayOrderDetail(true, orderId, new HttpCallBack<PiPayOrderDetailEntity>() {
                        @Override
                        public void success(PiPayOrderDetailEntity piPayOrderDetailEntity, String s) {

                            if (!piPayOrderDetailEntity.getStatus().equals("WP") && !piPayOrderDetailEntity.getStatus().equals("CANCEL")) {

                                EventBus.getDefault().post(new AnyEventType("event_payment_close"));

                            }

                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            return super.failure(code, msg);
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The base class gets the intent after the extras above have been read.
        super.onNewIntent(intent);
    }

    /**
     * Drops the queued poll and closes the progress view, so neither is left behind after the
     * activity is gone.
     */
    @Override
    public void onDestroy() {

        if (handler != null)
            handler.removeCallbacks(statusCheckTask);

        if (this.showFailDialog != null && this.showFailDialog.isShowing()) {
            this.showFailDialog.dismiss();
        }

        super.onDestroy();
    }


    /**
     * Starts a status check: keeps the shared loading dialog from being dismissed, shows
     * showFailDialog when isShowFail is set, and runs the first query at once. This first query
     * never compares num with getMaxNum(), so the limit is first tested by statusCheckTask one
     * second later.
     */
    @Override
    public void star() {
        PayCheckLoadingDialog.get().setNotDismiss(true);


        if (isShowFail) {
            showFailDialog.show();
        }


        PayCheckLoadingDialog.get().show();
        RequestUtils.queryPiPayOrderDetail(false, orderId, new HttpCallBack<PiPayOrderDetailEntity>() {
            @Override
            public void success(PiPayOrderDetailEntity piPayOrderDetailEntity, String s) {


                if (piPayOrderDetailEntity.getStatus().equals("WP") || piPayOrderDetailEntity.getStatus().equals("CANCEL")) {

                    Log.e("CheckPayStatus", "star()  " + num);

                    num++;

                    handler.postDelayed(statusCheckTask, 1000); // 每隔1秒钟，调用一次statusCheckTask
                }else {

                    // Already paid on the first query: report success and release everything
                    // star() opened, in the same order statusCheckTask uses.
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));


                    if (isShowFail) {
                        showFailDialog.dismiss();
                    }

                    PayCheckLoadingDialog.get().setNotDismiss(false);
                    PayCheckLoadingDialog.get().dismiss();

                    isChecking = false;

                    handler.removeCallbacks(statusCheckTask);

                }

            }

            @Override
            public boolean failure(int code, String msg) {

                PayCheckLoadingDialog.get().setNotDismiss(false);
                PayCheckLoadingDialog.get().dismiss();

                if (isShowFail) {
                    showFailDialog.dismiss();
                }

                isChecking = false;

                return super.failure(code, msg);
            }
        });
    }

    /**
     * Removes only the queued poll; the dialogs and the inherited flags are left unchanged.
     */
    private void stop() {
        if (handler != null)
            handler.removeCallbacks(statusCheckTask);
    }




    /**
     * Opens the card payment activity for the returned bill. The amount string goes through
     * Double.parseDouble, so "12.50" is sent as 12.5 and a non-numeric value throws
     * NumberFormatException. The outcome comes back through onActivityResult with
     * WING_REQUEST_CODE.
     */
    @Override
    public void Wing(PayTotal payTotal) {


        Intent paymentIntent = new Intent(mActivity, PaymentActivity.class);
        paymentIntent.putExtra("amount", Double.parseDouble(payTotal.getOrderAmt()));
        paymentIntent.putExtra("username", payTotal.getUserName());
        paymentIntent.putExtra("biller_code", payTotal.getBillerCode());
        paymentIntent.putExtra("remark", payTotal.getOutOrderNo());
        paymentIntent.putExtra("payer_card_number ", "");
        paymentIntent.putExtra("rest_api_key", payTotal.getRestAPIKey());
        paymentIntent.putExtra("sandbox", false);
        paymentIntent.putExtra("ask_remember", false);
        paymentIntent.putExtra("default_card", "wing");
        // With SINGLE_TOP, launching again while the payment activity is already on top reuses it
        // instead of adding another copy.
        paymentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(paymentIntent, WING_REQUEST_CODE);
    }

    /**
     * Opens the returned URL in the in-app web screen, passing 1 and orderId along with it.
     */
    @Override
    public void Wing2(PayTotal payTotal) {

        NavigationHelper.getInstance().startUrlsFromPiPay(payTotal.getUrl(), 1,orderId);

    }

    /**
     * Shows the server-rendered HTML rather than a URL; no order id is passed to this screen.
     */
    @Override
    public void pipay(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlByHtml(payTotal.getHtml());
    }

    @Override
    public void cmcb(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlByHtml(payTotal.getHtml());
    }


    /**
     * Loads the returned HTML in the page-style screen under a fixed title, together with orderId.
     */
    @Override
    public void canadia(PayTotal payTotal) {
        NavigationHelper.getInstance().startAbaForPiPay(payTotal.getHtml(), "ABA Pay",orderId);
    }

    /**
     * No further step is needed after a wallet payment, so success is posted at once: the close
     * event opens the success page, and event_payment goes to any other subscriber.
     */
    @Override
    public void wallet(PayTotal payTotal) {
        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
        EventBus.getDefault().post(new AnyEventType("event_payment"));
    }

    /**
     * Shows a toast and stops when the messaging app is not installed; otherwise builds the pay
     * request from the seven signed fields in payTotal. Unlike onKessWechatPay it sets neither
     * flag.
     */
    @Override
    public void weChat(PayTotal payTotal) {

        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
            return;
        }
        WXPayHelper.getInstance(mContext).genPayReq(payTotal.getOpenID(), payTotal.getPartnerId(), payTotal.getPrepayId(), payTotal.getPackageStr(), payTotal.getNonceStr(), payTotal.getTimeStamp(), payTotal.getSign());
    }


    @Override
    public void norrarenH5(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlsFromPiPay(payTotal.getUrl(), 1,orderId);
    }

    /**
     * The four server fields are sorted by key and sent to the SDK as JSON. The listener maps
     * result codes: "9000" shows the success dialog, "-100" hands pay_url and params to an in-app
     * web page, and "6001", any other code or a missing code shows the failure toast.
     */
    @Override
    public void norraren(PayTotal payTotal) {

        PayTask task = new PayTask(mActivity);
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id", payTotal.getApp_id());
        params.put("data", payTotal.getData());
        params.put("data_sign", payTotal.getData_sign());
        params.put("m", payTotal.getM());
        task.payN(OrderInfoUtils.mapToJson(OrderInfoUtils.sortMapByKey(params,true)), new OnPayFinishListener() {
            @Override
            public void onPayFinish(Map<String, String> payResult) {
                String resultCode = payResult.get("code");
                if (TextUtils.equals(resultCode, "9000")) {
                    CommonDialogView.showMsg(
                            getString(R.string.common_charge_success),
                            new CommonDialogView.DialogClickListener() {
                                @Override
                                public void doConfirm() {
                                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                    EventBus.getDefault().post(new AnyEventType("event_payment"));
                                }

                                @Override
                                public void doCancel() {

                                }
                            });
                } else if (TextUtils.equals(resultCode, "-100")) {
                    NavigationHelper.getInstance().startNorrarenH5(payResult.get("pay_url"), payResult.get("params"));
                } else if (TextUtils.equals(resultCode, "6001")) {
                    showLongToast(R.string.common_charge_fail);
                } else {
                    showLongToast(R.string.common_charge_fail);
                }
            }
        });
    }


    /**
     * Same web-screen route as Wing2, with orderId passed along.
     */
    @Override
    public void icbc(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlsFromPiPay(payTotal.getUrl(), 1,orderId);
    }

    /**
     * Loads the HTML under a fixed title without an order id, unlike canadia.
     */
    @Override
    public void aeon(PayTotal payTotal) {
        NavigationHelper.getInstance().startAba(payTotal.getHtml(), "ABA Pay");
    }

    /**
     * Cookies are cleared first, so the web page does not reuse an earlier session.
     */
    @Override
    public void spnb(PayTotal payTotal) {
        CookiesManager.clearCookies(mActivity);
        NavigationHelper.getInstance().startUrlsFromPipay(payTotal.getUrl(), "SPNB",orderId);
    }

    /**
     * Opens the URL in the in-app web screen, with "BIC" and orderId passed along.
     */
    @Override
    public void bic(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlsFromPipay(payTotal.getUrl(), "BIC",orderId);
    }


    /**
     * Sets isGoPay after opening, so the inherited pay flow knows the user left to pay; mixPay's
     * success clears it again.
     */
    @Override
    public void abaKhqr(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlsFromPipay(payTotal.getUrl(), "ABA_KHQR",orderId);
        isGoPay = true;
    }

    @Override
    public void acledaXPay(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlsFromPipay(payTotal.getUrl(), "ACLEDA_XPAY",orderId);
    }

    /**
     * Opens the dedicated web view with only the URL; no order id is passed.
     */
    @Override
    public void acledaMPGS(PayTotal payTotal) {
        NavigationHelper.getInstance().startMPGSPayWebView(payTotal.getUrl());
        isGoPay = true;
    }

    /**
     * Uses the inherited payMethod's title as the page title, so a method must have been chosen.
     */
    @Override
    public void phillip(PayTotal payTotal) {
        NavigationHelper.getInstance().startAba(payTotal.getHtml(), payMethod.getTitle());
    }

    @Override
    public void phillipNew(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlFromPiPay(payTotal.getUrl(), 1,orderId);
    }

    @Override
    public void mpgs(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlFromPiPay(payTotal.getUrl(), 1,orderId);
    }

    /**
     * Besides the HTML and title it passes the success and error return URLs that the server sent.
     */
    @Override
    public void xpay(PayTotal payTotal) {
        NavigationHelper.getInstance().startAbaForPiPay(payTotal.getHtml(), payMethod.getTitle(),orderId,payTotal.getSuccessUrlToReturn(),payTotal.getErrorUrl());
    }

    /**
     * Prefers the HTML page. Without one it opens the deep link, and if no app takes it, it tries
     * the Play Store listing from play_store, then a fixed store web page, and does nothing if
     * neither can be opened. isGoPay is true only when the deep link opened.
     */
    @Override
    public void payWay(PayTotal payTotal) {
        if (!TextUtils.isEmpty(payTotal.getHtml())) {
            NavigationHelper.getInstance().startAbaForPiPay(payTotal.getHtml(), "ABA Pay",orderId);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(payTotal.getAbapay_deeplink()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                isGoPay = true;
            } catch (ActivityNotFoundException e) {
                isGoPay = false;
                Intent playStore = new Intent(Intent.ACTION_VIEW);
                playStore.setData(Uri.parse(payTotal.getPlay_store()));
                playStore.setPackage("com.android.vending");
                playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                if (playStore.resolveActivity(getPackageManager()) != null) {
                    // Launch Google Play
                    startActivity(playStore);
                } else {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW);
                    webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                    if (webIntent.resolveActivity(getPackageManager()) != null) {
                        // Open in web browser
                        startActivity(webIntent);
                    }
                }
            }
        }
    }


    /**
     * Opens the URL in a Custom Tab, which uses the default browser, and marks isGoPay.
     */
    @Override
    public void vattanac(PayTotal payTotal) {
        new CustomTabsIntent.Builder().build()
                .launchUrl(mContext, Uri.parse(payTotal.getUrl()));
        isGoPay = true;
    }

    /**
     * Checks whether the bank app package is installed before launching, instead of waiting for a
     * failed launch. If it is installed, androidOpen is opened; otherwise androidDownload goes to
     * the Play Store, then to the fixed store page. The catch turns a link that no activity can
     * take into a toast.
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
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    // Launch Google Play
                    startActivity(intent);
                } else {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW);
                    webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.domain.acledabankqr"));
                    if (webIntent.resolveActivity(getPackageManager()) != null) {
                        // Open in web browser
                        startActivity(webIntent);
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            showToast("Not found APP");
        }
    }

    /**
     * Hands the whole PayTotal and orderId to the order screen rather than a single field.
     */
    @Override
    public void binance(PayTotal payTotal) {
        NavigationHelper.getInstance().startBinanceOrderForPipay(payTotal, orderId);
    }

    @Override
    public void abaCard(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlFromPiPay(payTotal.getUrl(), 1,orderId);
    }

    /**
     * Same as payWay's deep-link branch, but also sets isShowFail so the next star() shows the
     * progress view. Both flags are cleared when no app takes the link.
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
            Intent playStore = new Intent(Intent.ACTION_VIEW);
            playStore.setData(Uri.parse(payTotal.getPlay_store()));
            playStore.setPackage("com.android.vending");
            playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (playStore.resolveActivity(getPackageManager()) != null) {
                // Launch Google Play
                startActivity(playStore);
            } else {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                if (webIntent.resolveActivity(getPackageManager()) != null) {
                    // Open in web browser
                    startActivity(webIntent);
                }
            }
        }
    }

    /**
     * Pays through the SDK with the pre-transaction id. The callback only shows the string it gets
     * back as a toast and does no success or failure handling.
     */
    @Override
    public void norrarenNew(PayTotal payTotal) {
        NorrarenPaySDK.Companion.init(mActivity, "YOUR_NORRAREN_APP_ID").pay(payTotal.getPreTransactionId(), "huionetosmileshoppipayactivity", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                AppUtil.showToast(s);
                return null;
            }
        });
        isGoPay = true;
    }

    /**
     * Opens the app by deep link. Without the app, a download dialog appears, and only its confirm
     * button opens appDownloadLink, and only if something can handle it.
     */
    @Override
    public void long2(PayTotal payTotal) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(payTotal.getAppDeepLink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            isGoPay = true;
            isShowFail = true;
        } catch (ActivityNotFoundException e) {
            isGoPay = false;
            JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), getString(R.string.long_pay_app)), getString(R.string.long_pay_app), mActivity, new CommonDialogView.DialogClickListener() {
                @Override
                public void doConfirm() {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW);
                    webIntent.setData(Uri.parse(payTotal.getAppDownloadLink()));
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (webIntent.resolveActivity(getPackageManager()) != null) {
                        // Open in web browser
                        startActivity(webIntent);
                    }
                }

                @Override
                public void doCancel() {

                }
            });
        }
    }


    /**
     * Does nothing for a null payTotal. Without the app, the webview URL opens in the in-app web
     * screen instead. isGoPay is true on both paths, while isShowFail is set only on the app path.
     */
    @Override
    public void trueMoney(PayTotal payTotal) {
        if (payTotal == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(payTotal.getDeeplink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            isGoPay = true;
            isShowFail = true;
        } catch (ActivityNotFoundException e) {
            isGoPay = true;
            NavigationHelper.getInstance().startUrlsFromPipay(payTotal.getWebview(), "TRUE_MONEY", orderId);
        }
    }

    @Override
    public void tripleA(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlByHtmlNoTitleFromPiPay(payTotal.getHtml(),orderId);
    }

    @Override
    public void eMoneyWeb(PayTotal payTotal) {
        NavigationHelper.getInstance().startUrlsFromPipay(payTotal.getUrl(), "EMONEY_WEB", orderId);
        isGoPay = true;
    }

    /**
     * Delegates to the inherited no-argument showUpdate; payTotal is not read.
     */
    @Override
    public void showUpdate(PayTotal payTotal) {
        showUpdate();
    }

    /**
     * Does nothing for a null payTotal; otherwise it deep-links via redirect_url. Without the app,
     * the download dialog's confirm tries the store link from getUrlWingAPPLink(), then the fixed
     * store web page.
     */
    @Override
    public void WINGPay(PayTotal payTotal) {
        if (payTotal == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(payTotal.getRedirect_url()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            isGoPay = true;
            isShowFail = true;
        } catch (ActivityNotFoundException e) {
            isGoPay = false;
            JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), getString(R.string.WINGAPP)), getString(R.string.WINGAPP), mActivity, new CommonDialogView.DialogClickListener() {
                @Override
                public void doConfirm() {
                    Intent playStore = new Intent(Intent.ACTION_VIEW);
                    playStore.setData(Uri.parse(getUrlWingAPPLink()));
                    playStore.setPackage("com.android.vending");
                    playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (playStore.resolveActivity(getPackageManager()) != null) {
                        // Launch Google Play
                        startActivity(playStore);
                    } else {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW);
                        webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                        if (webIntent.resolveActivity(getPackageManager()) != null) {
                            // Open in web browser
                            startActivity(webIntent);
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
     * Three cases depend on deeplink. A value that KessUtil.isWeb accepts opens in the in-app web
     * screen with app_name, an empty value shows the empty-data toast, and anything else is
     * launched as a deep link. If no app takes it, the download dialog uses app_name and
     * app_store.
     */
    @Override
    public void onKessPay(PayTotal payTotal) {
        if (payTotal == null) {
            return;
        }
        try {
            if (KessUtil.Companion.isWeb(payTotal.getDeeplink())) {
                NavigationHelper.getInstance()
                        .startUrlsFromPipay(payTotal.getDeeplink(), "kess", orderId, payTotal.getApp_name());
            } else if (TextUtils.isEmpty(payTotal.getDeeplink())) {
                AppUtil.showToast(getResources().getString(R.string.pay_date_empty));
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(payTotal.getDeeplink()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
            }
            isGoPay = true;
            isShowFail = true;
        } catch (ActivityNotFoundException e) {
            isGoPay = false;
            JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), payTotal.getApp_name()), payTotal.getApp_name(), mActivity, new CommonDialogView.DialogClickListener() {
                @Override
                public void doConfirm() {
                    Intent playStore = new Intent(Intent.ACTION_VIEW);
                    playStore.setData(Uri.parse(payTotal.getApp_store()));
                    playStore.setPackage("com.android.vending");
                    playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (playStore.resolveActivity(getPackageManager()) != null) {
                        // Launch Google Play
                        startActivity(playStore);
                    } else {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW);
                        webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                        if (webIntent.resolveActivity(getPackageManager()) != null) {
                            // Open in web browser
                            startActivity(webIntent);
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
    public void onKessAliPay(PayTotal payTotal) {
        // Installation is checked against the app id that KessUtilApp derives from the app_store
        // link.
        if (KessUtilApp.Companion.hasAppInstalled(KessUtilApp.Companion.getAppId(payTotal.getApp_store()), getPackageManager())) {
            // payV2 runs synchronously until the payment flow ends, so it is started on a separate
            // thread rather than on the UI thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(mActivity);
                    alipay.payV2(payTotal.getInAppParam(), true);
                }
            };
            isGoPay = true;
            isShowFail = true;
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            isGoPay = false;
            JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), payTotal.getApp_name()), payTotal.getApp_name(), mActivity, new CommonDialogView.DialogClickListener() {
                @Override
                public void doConfirm() {
                    Intent playStore = new Intent(Intent.ACTION_VIEW);
                    playStore.setData(Uri.parse(payTotal.getApp_store()));
                    playStore.setPackage("com.android.vending");
                    playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (playStore.resolveActivity(getPackageManager()) != null) {
                        // Launch Google Play
                        startActivity(playStore);
                    } else {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW);
                        webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                        if (webIntent.resolveActivity(getPackageManager()) != null) {
                            // Open in web browser
                            startActivity(webIntent);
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
     * Same request as weChat, but it also sets isGoPay and isShowFail so the next status check
     * shows the progress view.
     */
    @Override
    public void onKessWechatPay(PayTotal payTotal) {
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
            return;
        }
        WXPayHelper.getInstance(mContext).genPayReq(payTotal.getOpenID(), payTotal.getPartnerId(), payTotal.getPrepayId(), payTotal.getPackageStr(), payTotal.getNonceStr(), payTotal.getTimeStamp(), payTotal.getSign());
        isGoPay = true;
        isShowFail = true;
    }

    /**
     * Opens the wallet verification screen with the entity serialized to JSON, but only when
     * payAmount is present. Otherwise, and on any exception, nothing happens.
     */
    @Override
    public void onKessWalletPay(PayTotal payTotal) {
        try {
            WalletPayEntity walletPayEntity = new WalletPayEntity(payTotal.getPayOrderId(), payTotal.getPayAmount(),payTotal.getAccountNumber(), payTotal.getCurrency());
            if (payTotal.getPayAmount() != null) {
                NavigationHelper.getInstance().startWalletPayVerifyActivity(GsonUtil.toJson(walletPayEntity));
            }
        }catch (Exception e){

        }
    }
}
