/*
 * Lets the user pay one order, identified by the bongloyOrderId intent extra, through whichever
 * channel the server offers. refresh() loads the order's pay methods. mixPay() submits the chosen
 * cash and coupon mix, and the reply type and PayTotal go to the inherited onMixPay. The
 * per-channel overrides below (Wing, pipay, norraren and the rest) each take a PayTotal and open a
 * web page, deep link, SDK screen or store page. Every success path ends by posting the
 * "event_bongloy_close" EventBus event, which onUserEvent turns into navigation to the
 * apply-success page and finish(). star() checks the order status once and may start
 * statusPollTask, which polls every second; onPause and onDestroy cancel any queued poll.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.norraren.sdk.NorrarenPaySDK;
import com.norraren.sdk.OnPayFinishListener;
import com.norraren.sdk.PayTask;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardManagerHomeActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.activity.pipay.NormalPayActivity;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.entity.MixPay;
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
import com.lorvivan.mall.utils.AppManager;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.CookiesManager;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.JumpUtil;
import com.lorvivan.mall.utils.KessUtil;
import com.lorvivan.mall.utils.KessUtilApp;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.App;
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

public class ApplyPayActivity extends NormalPayActivity {
    @ViewInject(R.id.payment_select_parent)
    private LinearLayout mParent;
    @ViewInject(R.id.payment_select_shadow)
    private ImageView mSelectShadow;
    @ViewInject(R.id.payment_payamount)
    private TextView mPayAmount;
    private HashMap<String, PayMethod> methods = new HashMap<>();
    /**
     * Request code that Wing() passes to startActivityForResult and that onActivityResult matches;
     * other request codes only reach the superclass.
     */
    private final static int WING_REQUEST_CODE = 1;
    /**
     * isBackClick marks a star() check started by back navigation; every callback branch of star()
     * clears it before finishing the screen, so later checks poll instead.
     */
    private boolean isPayClick = true, isBackClick = false;
    /**
     * Order id read from the launching intent; access it through getBongloyOrderId(), which
     * refills it from the intent when it is null or empty.
     */
    private String bongloyOrderId;
    /**
     * Built during construction on the main thread, so statusPollTask runs there too; stop() and
     * onDestroy() remove its queued runs from this same handler.
     */
    private Handler  handler  = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        // initView() must run before refresh(), because it loads the order id and the isGoPay and
        // isShowFail flags from the intent that the request and later checks depend on.
        initView();
        refresh();
    }

    @Override
    public void initView() {
        bongloyOrderId = getIntent().getStringExtra("bongloyOrderId");
        // Both inherited flags default to false when the extras are absent; isShowFail later
        // decides whether star() pins the loading dialog open.
        isGoPay = getIntent().getBooleanExtra("isGoPlay", false);
        isShowFail = getIntent().getBooleanExtra("isShowFail", false);
        // The title back arrow behaves like the hardware back key in onKeyDown: it sets
        // isBackClick and runs one star() check, and every outcome of that check ends in finish().
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPayClick) {
                    isBackClick = true;
                    star();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Sends "1" or "0" for the cash checkbox and the last chosen method code, or an empty
        // string when none was chosen. On success the reply replaces payment, lastPay is cleared,
        // and initPayMethod() rebuilds the method list from the new data.
        RequestUtils.bongloyOrderPaymethod(getBongloyOrderId(), mCashSelect.isChecked() ? "1" : "0",
                                           lastPay != null ? lastPay.getPayMethod().getCode() : "",
                                           new HttpCallBack<Payment>() {
                                               @Override
                                               public void success(Payment data, String message) {
                                                   payment = data;
                                                   lastPay = null;
                                                   initPayMethod();

                                               }
                                           });
    }

    @Override
    public void mixPay(boolean cash, String coupons) {
        // Uses the order and pay amounts from the last loaded payment, so payment must already be
        // set, as refresh() does. A successful reply resets isGoPay, isShowFail and isChecking
        // before onMixPay receives the reply type and its PayTotal.
        RequestUtils.bongloyPay(getBongloyOrderId(), cash, coupons, payment.getOrderamount(),
                                payment.getPayamount(), lastPay != null ? lastPay.getPayMethod().getCode() : "",
                                new HttpCallBack<MixPay>() {
                                    @Override
                                    public void success(MixPay data, String message) {
                                        isGoPay = false;
                                        isShowFail = false;
                                        isChecking = false;
                                        PayTotal total = data.getData();
                                        onMixPay(data.getType(), total);
                                    }

                                    @Override
                                    public boolean failure(int code, String message) {
                                        // Shows the server message to the user, then leaves the
                                        // return value to the default HttpCallBack handling.
                                        showToast(message);
                                        return super.failure(code, message);
                                    }
                                });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            case "event_fail":
                showLongToast(R.string.common_charge_fail);
                break;

            case "event_bongloy_close":
                // direct is true only when a stored user exists, their smile card JSON parses, it
                // is bound or logged in, not all cards are unactivated, and AppManager holds an
                // open SmileCardManagerHomeActivity. For example, no stored user gives false.
                UserDBBean user = UserDao.getInstance(App.getInstance()).getUser();
                boolean     direct;
                if (user == null) {
                    direct = false;
                } else {
                    SmileCardUserInfo smileCardUserInfo = GsonUtil.fromJson(user.getSmileCardInfo(), SmileCardUserInfo.class);
                    direct = smileCardUserInfo != null && smileCardUserInfo
                            .isBindOrLogin() && !smileCardUserInfo.isAllNotActivation() && AppManager
                             .getActivity(SmileCardManagerHomeActivity.class) != null;
                }
                NavigationHelper.getInstance().startBongloyApplySuccess("APPLY",
                                                                        getBongloyOrderId(),
                                                                        direct);
                // The pay screen closes after the success page starts, so back navigation from the
                // success page does not return to it.
                finish();
                break;
            // The wechat and payment-close signals are re-posted as the close event and are
            // handled again by this same method, in the same way.
            case "event_wechat_succ":
                EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
                break;
            case "event_payment_close":
                EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));

                break;
            default:

                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && isPayClick) {
            isBackClick = true;
            star();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the PaymentActivity started by Wing() is handled here; any non-OK
        // result code counts as a failed charge.
        if (requestCode == WING_REQUEST_CODE) {
            //wing payment
            if (resultCode == RESULT_OK) {
                // success
                Log.e("result", data.getStringExtra("result"));
                // The order closes only after the user
                // confirms the success dialog.
                CommonDialogView.showMsg(getString(R.string.common_charge_success), new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
                    }

                    @Override
                    public void doCancel() {

                    }
                });
            } else {
                // The try block keeps the log call from throwing when the payment screen returns
                // no Intent, because data.toString() on null raises an exception that is caught.
                showLongToast(R.string.common_charge_fail);
                try {
                    Log.e("pay Result", data.toString());
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Each run queries the order once. A status other than the five literal values WA, WS, WR, WC
     * and FINISH reschedules the task one second later and increments num. When num reaches
     * getMaxNum(), num resets to 1, the dialog is released and showPayHintDialog() runs. For
     * example, with getMaxNum() at 5 and num at 2 on the first run, the runs at 2, 3 and 4
     * reschedule and the run at 5 shows the hint.
     */
    private Runnable statusPollTask = new Runnable() {
        @Override
        public void run() {
            RequestUtils.bongloyOrderQueryById(false, getBongloyOrderId(), new HttpCallBack<BongloyOrderBean>() {
                @Override
                public void success(BongloyOrderBean data, String message) {
                    if (!data.getStatus().equals("WA") && !data.getStatus().equals(
                                "WS") && !data.getStatus().equals("WR") && !data.getStatus().equals(
                                "WC") && !data.getStatus().equals(
                                "FINISH")) {
                        if (num >= getMaxNum()) {
                            num = 1;
                            // Every release path clears the not-dismiss flag that star() sets when
                            // isShowFail is true, and does so before calling dismiss().
                            PayCheckLoadingDialog.get().setNotDismiss(false);
                            PayCheckLoadingDialog.get().dismiss();
                            isChecking = false;
                            showPayHintDialog();
                        } else {
                            Log.e("CheckPayStatus", "star()  " + num);
                            num++;
                            handler.postDelayed(statusPollTask, 1000);
                        }
                    } else {
                        // A matching status posts the close event, and removeCallbacks drops any
                        // run still queued, so no further queries fire for this order.
                        EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
                        PayCheckLoadingDialog.get().setNotDismiss(false);
                        PayCheckLoadingDialog.get().dismiss();
                        isChecking = false;
                        handler.removeCallbacks(statusPollTask);
                    }

                }

                @Override
                public boolean failure(int code, String message) {
                    // A failed query ends polling: nothing is rescheduled, the dialog is released
                    // and isChecking is cleared before the default failure handling.
                    PayCheckLoadingDialog.get().setNotDismiss(false);
                    PayCheckLoadingDialog.get().dismiss();
                    isChecking = false;
                    return super.failure(code, message);
                }
            });
        }
    };

    @Override
    protected void onPause() {
        // Pausing drops any queued poll, including when a payment app, browser or store page opens
        // over this screen. Within this class, polling restarts only through star(), which then
        // reschedules the task.
        stop();
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        //检查一次状态 有状态跳固定页面
        try {
            if (intent != null) {
                String payName = intent.getStringExtra("payName");
                String payResult = intent.getStringExtra("payResult");

                LogUtil.d(TAG, "#getIntentData22  payName = " + payName);
                LogUtil.d(TAG, "#getIntentData22  payResult = " + payResult);

                if ("SUCCESS".equals(payResult)) {
                    RequestUtils.bongloyOrderQueryById(getBongloyOrderId(), new HttpCallBack<BongloyOrderBean>() {
                        @Override
                        public void success(BongloyOrderBean data, String message) {
                            if (data.getStatus().equals("WA") || data.getStatus().equals("WC")
                                    || data.getStatus().equals("FINISH")) {
                                EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
                            }
                        }

                        @Override
                        public boolean failure(int code, String message) {
                            return super.failure(code, message);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This method never calls setIntent, so getIntent() still returns the launching intent,
        // and getBongloyOrderId() keeps reading the original order id.
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        // Removing the queued runs here keeps statusPollTask from querying and touching the dialog
        // after the activity is gone.
        if (handler != null) handler.removeCallbacks(statusPollTask);
        super.onDestroy();
    }

    @Override
    public void star() {
        //弹窗 阻塞  开启状态验证 超时关闭弹窗
        if (isShowFail) {
            PayCheckLoadingDialog.get().setNotDismiss(true);
        }
        PayCheckLoadingDialog.get().show();
        RequestUtils.bongloyOrderQueryById(false, getBongloyOrderId(), new HttpCallBack<BongloyOrderBean>() {
            @Override
            public void success(BongloyOrderBean data, String message) {
                if (!data.getStatus().equals("WA") && !data.getStatus().equals(
                            "WC") && !data.getStatus().equals(
                            "FINISH")) {
                    // No matching status: a back-started check releases the dialog and finishes.
                    // Otherwise num is incremented and statusPollTask takes over after one second.
                    if (isBackClick) {
                        isBackClick = false;
                        PayCheckLoadingDialog.get().setNotDismiss(false);
                        PayCheckLoadingDialog.get().dismiss();
                        isChecking = false;
                        finish();
                    } else {
                        Log.e("CheckPayStatus", "star()  " + num);
                        num++;
                        handler.postDelayed(statusPollTask, 1000);
                    }
                } else {
                    // Matching status: a back-started check posts "event_error_bongloy_close"
                    // instead of the success event and then finishes. Otherwise it posts the
                    // success event and cancels any queued poll.
                    if (isBackClick) {
                        isBackClick = false;
                        EventBus.getDefault().post(new AnyEventType("event_error_bongloy_close"));
                        PayCheckLoadingDialog.get().setNotDismiss(false);
                        PayCheckLoadingDialog.get().dismiss();
                        isChecking = false;
                        finish();

                    } else {
                        EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
                        PayCheckLoadingDialog.get().setNotDismiss(false);
                        PayCheckLoadingDialog.get().dismiss();
                        isChecking = false;
                        handler.removeCallbacks(statusPollTask);
                    }

                }

            }

            @Override
            public boolean failure(int code, String message) {
                PayCheckLoadingDialog.get().setNotDismiss(false);
                PayCheckLoadingDialog.get().dismiss();
                isChecking = false;
                // A back-started check still finishes the screen when the query fails, and returns
                // false without calling the default failure handling; otherwise the default
                // handling runs.
                if (isBackClick) {
                    isBackClick = false;
                    finish();

                    return false;
                } else {
                    return super.failure(code, message);
                }
            }
        });
    }

    private void stop() {
        // Shared by onPause; removes only statusPollTask runs and does not dismiss the loading
        // dialog or reset num.
        if (handler != null) handler.removeCallbacks(statusPollTask);
    }

    public String getBongloyOrderId() {
        // The field is reloaded from the current getIntent() when it is null or empty; an intent
        // without the extra still yields null, which is then passed on to every request.
        if (TextUtils.isEmpty(bongloyOrderId)) {
            bongloyOrderId = getIntent().getStringExtra("bongloyOrderId");
        }
        return bongloyOrderId;
    }

    public boolean isGoPay() {
        return isGoPay;
    }

    public boolean isShowFail() {
        return isShowFail;
    }

    @Override
    public void Wing(PayTotal payWay) {
        Intent pay_Intent = new Intent(mActivity, PaymentActivity.class);
        // get and fill the values as per the previous integration
        pay_Intent.putExtra("amount", Double.parseDouble(payWay.getOrderAmt()));
        //displayed in user screen
        pay_Intent.putExtra("username", payWay.getUserName());
        pay_Intent.putExtra("biller_code", payWay.getBillerCode());
        // merchant Order/bill id
        pay_Intent.putExtra("remark", payWay.getOutOrderNo());
        // optional
        pay_Intent.putExtra("payer_card_number ", "");
        // provided by wing
        pay_Intent.putExtra("rest_api_key", payWay.getRestAPIKey());
        // Sandbox mode and the remember prompt are fixed off, and "wing" is sent as the
        // preselected payment method.
        pay_Intent.putExtra("sandbox", false);
        pay_Intent.putExtra("ask_remember", false);
        //Default selected payment method if available. If wing payment method
        pay_Intent.putExtra("default_card", "wing");
        pay_Intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(pay_Intent, WING_REQUEST_CODE);
    }

    @Override
    public void Wing2(PayTotal payWay) {
        NavigationHelper.getInstance().startBongloyUrl(payWay.getUrl(), 1,
                                                       getBongloyOrderId());
    }

    @Override
    public void pipay(PayTotal payWay) {
        // Loads server-supplied HTML without a title bar; cmcb is handled identically, and no
        // order id is passed.
        NavigationHelper.getInstance().startBongloyUrlByHtmlNotTitle(payWay.getHtml());
    }

    @Override
    public void cmcb(PayTotal payWay) {
        NavigationHelper.getInstance().startBongloyUrlByHtmlNotTitle(payWay.getHtml());
    }

    @Override
    public void canadia(PayTotal payWay) {
        // Loads returned HTML under the fixed title "ABA Pay" together with the order id; aeon
        // uses the two-argument form without the id.
        NavigationHelper.getInstance()
                        .startBongloyAba(payWay.getHtml(), "ABA Pay", getBongloyOrderId());
    }

    @Override
    public void wallet(PayTotal payWay) {
        // Needs no external step: it posts the close event at once, so the success page opens
        // immediately.
        EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
    }

    @Override
    public void weChat(PayTotal payWay) {
        // Sends the signed request fields from PayTotal only when the app is installed. Unlike
        // onKessWechatPay, it leaves isGoPay and isShowFail unchanged.
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
        } else {
            WXPayHelper.getInstance(mContext)
                       .genPayReq(payWay.getOpenID(), payWay.getPartnerId(), payWay
                           .getPrepayId(), payWay.getPackageStr(), payWay
                                      .getNonceStr(), payWay.getTimeStamp(),
                                  payWay.getSign());
        }
    }

    @Override
    public void norrarenH5(PayTotal payWay) {
        NavigationHelper.getInstance().startBongloyUrl(payWay.getUrl(), 1,
                                                       getBongloyOrderId());
    }

    @Override
    public void norraren(PayTotal payWay) {
        PayTask task = new PayTask(mActivity);

        HashMap<String, String> requestMapVar = new HashMap<>();
        requestMapVar.put("app_id", payWay.getApp_id());
        requestMapVar.put("data", payWay.getData());
        requestMapVar.put("data_sign", payWay.getData_sign());
        requestMapVar.put("m", payWay.getM());

        String requestStr = OrderInfoUtils.mapToJson(OrderInfoUtils.sortMapByKey(requestMapVar, true));

        task.payN(requestStr, new OnPayFinishListener() {
            @Override
            public void onPayFinish(Map<String, String> result) {
                String resultStatus = result.get("code");
                if (TextUtils.equals(resultStatus, "9000")) {
                    CommonDialogView.showMsg(getString(R.string.common_charge_success), new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {
                            EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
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

    @Override
    public void icbc(PayTotal payWay) {
        NavigationHelper.getInstance().startBongloyUrl(payWay.getUrl(), 1,
                                                       getBongloyOrderId());
    }

    @Override
    public void aeon(PayTotal payway) {
        // Same HTML flow as canadia, but without the order id, so the opened page receives no
        // order reference.
        NavigationHelper.getInstance().startBongloyAba(payway.getHtml(), "ABA Pay");
    }

    @Override
    public void spnb(PayTotal payway) {
        // Cookies are cleared through CookiesManager before the SPNB page opens; bic, abaKhqr,
        // acledaXPay and eMoneyWeb open their pages the same way under their own labels, without
        // clearing cookies.
        CookiesManager.clearCookies(mActivity);
        NavigationHelper.getInstance()
                        .startBongloyUrls(payway.getUrl(), "SPNB", getBongloyOrderId());
    }

    @Override
    public void bic(PayTotal payway) {
        NavigationHelper.getInstance()
                        .startBongloyUrls(payway.getUrl(), "BIC", getBongloyOrderId());
    }

    @Override
    public void abaKhqr(PayTotal payway) {
        NavigationHelper.getInstance().startBongloyUrls(payway.getUrl(), "ABA_KHQR", getBongloyOrderId());
    }

    @Override
    public void acledaXPay(PayTotal payway) {
        NavigationHelper.getInstance().startBongloyUrls(payway.getUrl(), "ACLEDA_XPAY", getBongloyOrderId());
    }

    @Override
    public void acledaMPGS(PayTotal payway) {
        // Opens the MPGS web view with only the URL; no order id is passed, unlike the other
        // URL-based channels.
        NavigationHelper.getInstance().startMPGSPayWebView(payway.getUrl());
    }

    @Override
    public void phillip(PayTotal payway) {
        // Takes its title from the inherited payMethod, which must be non-null by the time the
        // reply arrives.
        NavigationHelper.getInstance().startBongloyAba(payway.getHtml(), payMethod.getTitle());
    }

    @Override
    public void phillipNew(PayTotal payWay) {
        NavigationHelper.getInstance().startBongloyUrl(payWay.getUrl(), 1, getBongloyOrderId());
    }

    @Override
    public void mpgs(PayTotal payWay) {
        NavigationHelper.getInstance().startBongloyUrl(payWay.getUrl(), 1, getBongloyOrderId());
    }

    @Override
    public void xpay(PayTotal payWay) {
        // Passes both the success return URL and the error URL along with the HTML, so the web
        // flow can tell the two outcomes apart.
        NavigationHelper.getInstance()
                        .startBongloyAba(payWay.getHtml(), payMethod.getTitle(), getBongloyOrderId(), payWay.getSuccessUrlToReturn(), payWay.getErrorUrl());

    }

    @Override
    public void payWay(PayTotal payway) {
        // Non-empty HTML takes priority and opens the web flow; only otherwise is the deep link
        // tried.
        if (!TextUtils.isEmpty(payway.getHtml())) {
            NavigationHelper.getInstance().startBongloyAba(payway.getHtml(), "ABA Pay", getBongloyOrderId());
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(payway.getAbapay_deeplink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // isGoPay becomes true only after startActivity returns; a missing handler throws
            // ActivityNotFoundException before that line runs.
            startActivity(intent);
            isGoPay = true;
        } catch (ActivityNotFoundException e) {
            //google下载
            isGoPay = false;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(payway.getPlay_store()));
            // setPackage limits the intent to the Play Store app. resolveActivity returns null
            // when that app is absent, which leads to the fixed web store URL; if neither
            // resolves, nothing opens and no message is shown.
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (intent.resolveActivity(getPackageManager()) != null) {//谷歌市场检查
                startActivity(intent);
            } else {
                //不是谷歌设备 直接查看浏览器
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                if (intent2.resolveActivity(getPackageManager()) != null) {//google market check
                    startActivity(intent2);
                }
            }

        }
    }

    @Override
    public void vattanac(PayTotal payway) {
        // Opens the URL in a Custom Tab and sets isGoPay right after launch, without waiting for
        // the tab to close.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(mContext, Uri.parse(payway.getUrl()));
        isGoPay = true;
    }

    @Override
    public void deeplink(PayTotal payway) {
        try {
            // Checks by package name whether the app is installed instead of relying on the
            // exception. The catch still covers a deep link that the installed app does not
            // handle, and answers with a toast.
            if (AppUtil.isInstall(mContext, "com.domain.acledabankqr")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(payway.getAndroidOpen()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                isGoPay = true;
            } else {
                //google下载
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(payway.getAndroidDownload()));
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                if (intent.resolveActivity(getPackageManager()) != null) {//谷歌市场检查
                    startActivity(intent);
                } else {
                    //不是谷歌设备 直接查看浏览器
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.domain.acledabankqr"));
                    if (intent2.resolveActivity(getPackageManager()) != null) {//google market check
                        startActivity(intent2);
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            showToast("Not found APP");
        }

    }

    @Override
    public void binance(PayTotal payway) {
        // Hands the whole PayTotal and the order id to the Binance screen, so the fields it reads
        // are chosen there.
        NavigationHelper.getInstance().startBinance(payway, getBongloyOrderId());

    }

    @Override
    public void abaCard(PayTotal payway) {

        NavigationHelper.getInstance().startBongloyUrl(payway.getUrl(), 1,
                                                       getBongloyOrderId());
        isGoPay = true;

    }

    @Override
    public void abaDeepLink(PayTotal payway) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(payway.getAbapay_deeplink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            isGoPay = true;
            isShowFail = true;
        } catch (ActivityNotFoundException e) {
            //google下载
            isGoPay = false;
            isShowFail = false;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(payway.getPlay_store()));
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (intent.resolveActivity(getPackageManager()) != null) {//谷歌市场检查
                startActivity(intent);
            } else {
                //不是谷歌设备 直接查看浏览器
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                if (intent2.resolveActivity(getPackageManager()) != null) {//google market check
                    startActivity(intent2);
                }
            }
        }
    }

    @Override
    public void norrarenNew(PayTotal payWay) {
        // Initialises the SDK with an app id and pays with the pre-transaction id and a fixed
        // string. The callback only shows the returned string as a toast, and returning null
        // satisfies Function1 from Java. isGoPay is set right away, before any result arrives.
        NorrarenPaySDK.Companion.init(mActivity, "YOUR_NORRAREN_APP_ID").pay(payWay.getPreTransactionId(), "huionetosmileshopapplypayactivity",
                                                                       new Function1<String, Unit>() {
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
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result.getAppDeepLink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            isGoPay = true;
            isShowFail = true;
        } catch (ActivityNotFoundException e) {
            //google下载
            isGoPay = false;
            String item = MessageFormat.format(mContext.getString(R.string.bongloy_text_not_install_app), getString(R.string.bongloy_long_pay_app));
            JumpUtil.jumpBongloyToDownLoad(item, mActivity, new CommonDialogView.DialogClickListener() {
                @Override
                public void doConfirm() {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    intent2.setData(Uri.parse(result.getAppDownloadLink()));
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (intent2.resolveActivity(getPackageManager()) != null) {//谷歌市场检查
                        startActivity(intent2);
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
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                isGoPay = true;
                isShowFail = true;
            } catch (ActivityNotFoundException e) {
                isGoPay = true;
                NavigationHelper.getInstance().startBongloyUrls(result.getWebview(), "TRUE_MONEY", bongloyOrderId);
            }
        }
    }

    @Override
    public void tripleA(PayTotal result) {
        // Loads the returned HTML with the raw bongloyOrderId field and marks isGoPay at once.
        NavigationHelper.getInstance().startBongloyUrlByHtmlNotTitle(result.getHtml(), bongloyOrderId);
        isGoPay = true;
    }

    @Override
    public void eMoneyWeb(PayTotal result) {
        NavigationHelper.getInstance().startBongloyUrls(result.getUrl(), "EMONEY_WEB", getBongloyOrderId());
        isGoPay = true;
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
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                isGoPay = true;
                isShowFail = true;
            } catch (ActivityNotFoundException e) {
                //google下载
                isGoPay = false;
                String item = MessageFormat.format(mContext.getString(R.string.text_not_install_app), getString(R.string.WINGAPP));
                String app  = getString(R.string.WINGAPP);
                JumpUtil.jumpToDownLoad(item, app, mActivity, new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getUrlWingAPPLink()));
                        intent.setPackage("com.android.vending");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        if (intent.resolveActivity(getPackageManager()) != null) {//谷歌市场检查
                            startActivity(intent);
                        } else {
                            Intent intent2 = new Intent(Intent.ACTION_VIEW);
                            intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                            if (intent2.resolveActivity(getPackageManager()) != null) {//google市场检查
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
                if (KessUtil.Companion.isWeb(result.getDeeplink())) {
                    NavigationHelper.getInstance().startBongloyUrlsForKess(result.getDeeplink(), "kess", bongloyOrderId, result.getApp_name());
                } else {
                    if (TextUtils.isEmpty(result.getDeeplink())) {
                        AppUtil.showToast(getResources().getString(R.string.pay_date_empty));
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(result.getDeeplink()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                }
                isGoPay = true;
                isShowFail = true;
            } catch (ActivityNotFoundException e) {
                //google下载
                isGoPay = false;
                String item = MessageFormat.format(mContext.getString(R.string.text_not_install_app), result.getApp_name());
                String app  = result.getApp_name();

                JumpUtil.jumpToDownLoad(item, app, mActivity, new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(result.getApp_store()));
                        intent.setPackage("com.android.vending");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        if (intent.resolveActivity(getPackageManager()) != null) {//谷歌市场检查
                            startActivity(intent);
                        } else {
                            Intent intent2 = new Intent(Intent.ACTION_VIEW);
                            intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                            if (intent2.resolveActivity(getPackageManager()) != null) {//google市场检查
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
    public void onKessAliPay(PayTotal payWay) {
        if (KessUtilApp.Companion.hasAppInstalled(KessUtilApp.Companion.getAppId(payWay.getApp_store()), getPackageManager())) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(mActivity);
                    alipay.payV2(payWay.getInAppParam(), true);
                }
            };

            isGoPay = true;
            isShowFail = true;

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            isGoPay = false;
            String app  = payWay.getApp_name();
            String item = MessageFormat.format(mContext.getString(R.string.text_not_install_app), app);

            JumpUtil.jumpToDownLoad(item, app, mActivity, new CommonDialogView.DialogClickListener() {
                @Override
                public void doConfirm() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(payWay.getApp_store()));
                    intent.setPackage("com.android.vending");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (intent.resolveActivity(getPackageManager()) != null) {//谷歌市场检查
                        startActivity(intent);
                    } else {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                        if (intent2.resolveActivity(getPackageManager()) != null) {//google市场检查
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

    @Override
    public void onKessWechatPay(PayTotal payWay) {
        // Same request as weChat, but after sending it also sets isGoPay and isShowFail, so the
        // next star() check pins the loading dialog.
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
        } else {
            WXPayHelper.getInstance(mContext)
                       .genPayReq(payWay.getOpenID(), payWay.getPartnerId(), payWay.getPrepayId(), payWay.getPackageStr(), payWay.getNonceStr(), payWay.getTimeStamp(), payWay.getSign());
            isGoPay = true;
            isShowFail = true;

        }

    }


    @Override
    public void onKessWalletPay(PayTotal payWay) {
        try {
            // Builds the wallet entity and opens the verify screen with it as JSON only when a pay
            // amount is present. Any exception while building or navigating is caught and ignored,
            // leaving the screen unchanged.
            WalletPayEntity walletPayEntity = new WalletPayEntity(payWay.getPayOrderId(), payWay.getPayAmount(), payWay.getAccountNumber(), payWay
                .getCurrency());
            if (payWay.getPayAmount() != null) {
                NavigationHelper.getInstance().startWalletPayVerifyActivity(GsonUtil.toJson(walletPayEntity));
            }

        } catch (Exception e) {

        }
    }


}
