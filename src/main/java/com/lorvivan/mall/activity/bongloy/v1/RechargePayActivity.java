/*
 * Drives payment of one top-up order, identified by the bongloyOrderId extra. It asks the server
 * for the order's pay methods, submits the chosen method, optionally mixed with wallet balance,
 * and hands the returned PayTotal to a per-channel launcher that opens a web page, an external
 * app, an SDK or a card-payment screen. Success can come back through an activity result, an SDK
 * callback, onNewIntent or a once-per-second server status poll, and each of these paths posts
 * "event_bongloy_close", whose handler opens the success screen and finishes this activity. The
 * inherited flags isGoPay and isShowFail record that the user was sent to an outside payer, and
 * star() reads isShowFail to decide whether its status dialog may be dismissed while it polls.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.norraren.sdk.NorrarenPaySDK;
import com.norraren.sdk.OnPayFinishListener;
import com.norraren.sdk.PayTask;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.pipay.NormalPayActivity;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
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
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.CookiesManager;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.JumpUtil;
import com.lorvivan.mall.utils.KessUtil;
import com.lorvivan.mall.utils.KessUtilApp;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.view.CommonDialogView;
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
 * Top-up subclass of NormalPayActivity that overrides the base screen's request hooks and
 * per-channel launchers, so every request and every opened payment page carries this activity's
 * order id.
 */
public class RechargePayActivity extends NormalPayActivity {

    /**
     * Passed to startActivityForResult in Wing and matched in onActivityResult; results with any
     * other request code are left to the superclass.
     */
    private static final int WING_REQUEST_CODE = 1;
    /**
     * The view fields below are filled by xUtils view injection from the layout ids in their
     * annotations.
     */
    @ViewInject(R.id.payment_select_parent)
    private LinearLayout mParent;

    @ViewInject(R.id.payment_payamount)
    private TextView mPayAmount;

    @ViewInject(R.id.payment_select_shadow)
    private ImageView mSelectShadow;

    private HashMap<String, PayMethod> methods = new HashMap<>();

    /**
     * Read in initView and sent with every payment, launch and status request, so initView must
     * run before refresh or any poll; it stays null if the extra is missing.
     */
    private String bongloyOrderId;
    /**
     * fromNine and cardAccount are not used in payment and are only passed unchanged to the
     * success screen when the close event fires.
     */
    private boolean fromNine = false;
    private String cardAccount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        // initView must come first because refresh reads bongloyOrderId straight away to fetch the
        // pay methods.
        initView();
        refresh();
    }

    @Override
    public void initView() {
        bongloyOrderId =  getIntent().getStringExtra("bongloyOrderId");
        // The extra key is spelled "isGoPlay" while the field is isGoPay, so callers must use that
        // exact key or the flag stays false.
        isGoPay = getIntent().getBooleanExtra("isGoPlay",false);
        isShowFail = getIntent().getBooleanExtra("isShowFail",false);
        fromNine = getIntent().getBooleanExtra("from_nine", false);
        // getStringExtra returns null when the extra is absent, which replaces the "" default
        // given at the declaration.
        cardAccount = getIntent().getStringExtra("card_account");
    }

    @Override
    public void refresh() {
        // The wallet checkbox is sent as "1" or "0", and the code of the previously chosen method
        // as "" when nothing has been picked yet.
        String walletPay = mCashSelect.isChecked()?"1":"0";
        RequestUtils.bongloyTopupPaymethod(bongloyOrderId, walletPay, lastPay != null ? lastPay.getPayMethod().getCode() : "", new HttpCallBack<Payment>() {
            @Override
            public void success(Payment obj, String msg) {
                payment = obj;
                // lastPay is cleared after each refresh, so the next request sends an empty method
                // code until the user chooses again; initPayMethod then rebuilds the choices from
                // the new payment.
                lastPay = null;
                initPayMethod();
            }
        });
    }

    @Override
    public void mixPay(boolean walletPay, String pin) {
        // Order and pay amounts come from the payment stored by the last successful refresh, so
        // refresh must have completed before this is called.
        RequestUtils.bongloyPay(bongloyOrderId, walletPay, pin, payment.getOrderamount(), payment.getPayamount(), lastPay != null ? lastPay.getPayMethod().getCode() : "", new HttpCallBack<MixPay>() {
            @Override
            public void success(MixPay mixPay, String msg) {
                // All three flags are reset before dispatching, so a new attempt does not inherit
                // the state of an earlier external payment or status check.
                isGoPay = false;
                isShowFail = false;
                isChecking = false;
                PayTotal total = mixPay.getData();
                // The response type and its PayTotal go to onMixPay; the channel methods below
                // receive a PayTotal of this kind.
                onMixPay(mixPay.getType(), total);
            }

            @Override
            public boolean failure(int type, String errorMsg) {
                // The server message is shown to the user before the default failure handling
                // runs.
                showToast(errorMsg);
                return super.failure(type, errorMsg);
            }
        });
    }

    /**
     * Runs on the main thread via EventBus. "event_wechat_succ" and "event_payment_close" are
     * re-posted as "event_bongloy_close", so every success path ends in a single case; unknown
     * event types fall through and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        String eventType = event.getEventType();
        switch (eventType) {
            case "event_bongloy_close":
                // Opens the success screen with type "TOPUP" and the passthrough values, then
                // finishes so this pay screen is not left in the back stack.
                NavigationHelper.getInstance().startBongloyApplySuccess("TOPUP", bongloyOrderId, fromNine, cardAccount);
                finish();
                break;
            case "event_wechat_succ":
                EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
                break;
            case "event_fail":
                // A failure only shows a toast and keeps the screen open so the user can try
                // another method.
                showLongToast(R.string.common_charge_fail);
                break;
            case "event_payment_close":
                EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the Wing payment screen is handled; RESULT_OK means success, and any
        // other result code counts as failure.
        if (requestCode == WING_REQUEST_CODE) {//wing
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                Log.e("result", result);
                // The success dialog posts the close event only when confirmed; cancelling leaves
                // the user on this screen.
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
                // The log call is wrapped because data can be null when the payment screen closes
                // without returning an Intent, and its exception is swallowed.
                showLongToast(R.string.common_charge_fail);
                try {
                    Log.e("pay Result", data.toString());
                } catch (Exception e) {

                }
            }
        }
    }


    @Override
    protected void onPause() {
        // Cancels any queued status poll so checks do not continue while the screen is paused; a
        // later star() call starts them again.
        stop();
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // An outside payer can bring the user back here with payName and payResult extras. A
        // "SUCCESS" result is not trusted on its own: the order is queried, and only statuses
        // "WA", "WC" or "FINISH" post the close event, the same test star() and the poll use.
        if(intent != null){
            try {
                String payName = intent.getStringExtra("payName");
                String payResult = intent.getStringExtra("payResult");
                LogUtil.d(TAG, "#getIntentData22  payName = " + payName);
                LogUtil.d(TAG, "#getIntentData22  payResult = " + payResult);
                if ("SUCCESS".equals(payResult)) {
                    RequestUtils.bongloyOrderQueryById(bongloyOrderId, new HttpCallBack<BongloyOrderBean>() {
                        @Override
                        public void success(BongloyOrderBean bongloyOrderBean, String msg) {
                            if(bongloyOrderBean.getStatus().equals("WA") || bongloyOrderBean.getStatus().equals("WC") || bongloyOrderBean.getStatus().equals("FINISH")){
                                EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
                            }
                        }

                        @Override
                        public boolean failure(int type, String errorMsg) {
                            return super.failure(type, errorMsg);
                        }
                    });

                }
            } catch (Exception e) {
                // Any exception from reading extras or issuing the query is printed and ignored,
                // and super.onNewIntent still runs.
                e.printStackTrace();
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        // Removes queued polls so statusPollTask is not run for a destroyed activity.
        if(handler != null){
            handler.removeCallbacks(statusPollTask);
        }
        super.onDestroy();
    }

     /**
      * Starts a status check. It shows the loading dialog, makes it non-dismissable when
      * isShowFail is set, queries once immediately and, if the order is not yet paid, bumps num
      * and hands off to statusPollTask one second later. The retry limit is tested only in
      * statusPollTask. If num is 1 at the start and getMaxNum() returns 5, star queries at num 1
      * and the poll queries at num 2, 3, 4 and 5, then gives up: five queries in total.
      */
     @Override
    public void star() {
        if(isShowFail){
            PayCheckLoadingDialog.get().setNotDismiss(true);
        }
        PayCheckLoadingDialog.get().show();
          RequestUtils.bongloyOrderQueryById(false,bongloyOrderId, new HttpCallBack<BongloyOrderBean>() {
              @Override
              public void success(BongloyOrderBean bongloyOrderBean, String msg) {
                  if(bongloyOrderBean.getStatus().equals("WA") || bongloyOrderBean.getStatus().equals("WC") || bongloyOrderBean.getStatus().equals("FINISH")){
                      EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
                      // The non-dismiss lock must be lifted before dismiss, or the dialog set up
                      // by star() would stay on screen.
                      PayCheckLoadingDialog.get().setNotDismiss(false);
                      PayCheckLoadingDialog.get().dismiss();
                      isChecking = false;
                      // Removes any poll that is already queued so no extra query runs after
                      // success.
                      handler.removeCallbacks(statusPollTask);
                  }else {
                      Log.e("CheckPayStatus","star()  "+num);
                      num++;
                      handler.postDelayed(statusPollTask, 1000);
                  }

              }

              @Override
              public boolean failure(int type, String errorMsg) {
                  // A failed query ends the check with no retry: the dialog closes, isChecking is
                  // cleared, and no further poll is scheduled.
                  PayCheckLoadingDialog.get().setNotDismiss(false);
                  PayCheckLoadingDialog.get().dismiss();
                  isChecking = false;
                  return super.failure(type, errorMsg);
              }
          });

    }

    /**
     * Removes only polls that are waiting on the handler; the handler is checked for null before
     * use.
     */
    private void stop() {
        if(handler != null){
            handler.removeCallbacks(statusPollTask);
        }
    }

    /**
     * Created when the activity is constructed, so statusPollTask runs on the main looper and may touch the
     * dialog and flags directly.
     */
    private Handler handler = new Handler();
    // Polls the order status once per second until it is paid or the retry limit is reached
    private Runnable statusPollTask = new Runnable() {
        // One poll step, using the same paid-status test as star(). Each unpaid answer either
        // schedules the next step one second later or, once num reaches getMaxNum(), stops and
        // shows the pay hint dialog.
        public void run() {
            RequestUtils.bongloyOrderQueryById(false,bongloyOrderId, new HttpCallBack<BongloyOrderBean>() {
                @Override
                public void success(BongloyOrderBean bongloyOrderBean, String msg) {
                    if(bongloyOrderBean.getStatus().equals("WA") || bongloyOrderBean.getStatus().equals("WC") || bongloyOrderBean.getStatus().equals("FINISH")){
                        EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
                        PayCheckLoadingDialog.get().setNotDismiss(false);
                        PayCheckLoadingDialog.get().dismiss();
                        isChecking = false;
                        handler.removeCallbacks(statusPollTask);
                    }else {
                        if(num >= getMaxNum()){
                            // num is reset to 1 so the next star() starts counting from the
                            // beginning again.
                            num = 1;
                            boolean showFail = isShowFail;
                            PayCheckLoadingDialog.get().setNotDismiss(false);
                            PayCheckLoadingDialog.get().dismiss();
                            isChecking = false;
                            // The dialog is dismissed and isChecking cleared before the hint
                            // appears, so the user can act on it.
                            showPayHintDialog();
                        }else {
                            Log.e("CheckPayStatus","star()  "+num);
                            num++;
                            handler.postDelayed(statusPollTask, 1000);
                        }

                    }

                }

                @Override
                public boolean failure(int type, String errorMsg) {
                    // As in star(), a failed query ends polling without rescheduling.
                    PayCheckLoadingDialog.get().setNotDismiss(false);
                    PayCheckLoadingDialog.get().dismiss();
                    isChecking = false;
                    return super.failure(type, errorMsg);
                }
            });

        }
    };

    /**
     * Expose the order id and the two external-payment flags to code outside this class.
     */
    public String getBongloyOrderId(){
        return  bongloyOrderId;
    }

    public boolean isGoPay(){
        return isGoPay;
    }

    public boolean isShowFail(){
        return isShowFail;
    }

    @Override
    public void Wing(PayTotal payTotal) {
        Intent intent = new Intent(mActivity, PaymentActivity.class);
        intent.putExtra("amount", Double.parseDouble(payTotal.getOrderAmt()));
        intent.putExtra("username", payTotal.getUserName());
        intent.putExtra("biller_code", payTotal.getBillerCode());
        intent.putExtra("remark", payTotal.getOutOrderNo());
        intent.putExtra("payer_card_number ", "");
        intent.putExtra("rest_api_key", payTotal.getRestAPIKey());
        // These extras fix the SDK to live mode with "wing" as the default card and no offer to
        // remember it.
        intent.putExtra("sandbox", false);
        intent.putExtra("ask_remember", false);
        intent.putExtra("default_card", "wing");
        // SINGLE_TOP stops a second copy of the payment screen from being stacked if it is already
        // on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, WING_REQUEST_CODE);
    }

    @Override
    public void Wing2(PayTotal payTotal) {
        // Wing2, norrarenH5, icbc, phillipNew, mpgs and abaCard all open the server URL in the
        // in-app page with mode 1 and the order id.
        NavigationHelper.getInstance().startBongloyUrl(payTotal.getUrl(), 1, bongloyOrderId);
    }

    @Override
    public void pipay(PayTotal payTotal) {
        // pipay and cmcb render the server's HTML in an untitled page and pass no order id.
        NavigationHelper.getInstance().startBongloyUrlByHtmlNotTitle(payTotal.getHtml());
    }

    @Override
    public void cmcb(PayTotal payTotal) {
        NavigationHelper.getInstance().startBongloyUrlByHtmlNotTitle(payTotal.getHtml());
    }

    @Override
    public void canadia(PayTotal payTotal) {
        // canadia renders the server HTML with the "ABA Pay" title and the order id; aeon below
        // does the same without the id.
        NavigationHelper.getInstance().startBongloyAba(payTotal.getHtml(),"ABA Pay",bongloyOrderId);
    }

    @Override
    public void wallet(PayTotal payTotal) {
        // No further payment step is taken for the wallet type: posting the close event goes
        // straight to the success screen.
        EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
    }

    @Override
    public void weChat(PayTotal payTotal) {
        // Without the WeChat app only a toast is shown; unlike onKessWechatPay, this path leaves
        // isGoPay and isShowFail unchanged.
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
        } else {
            WXPayHelper.getInstance(mContext).genPayReq(payTotal.getOpenID(), payTotal.getPartnerId(), payTotal.getPrepayId(),
                    payTotal.getPackageStr(), payTotal.getNonceStr(), payTotal.getTimeStamp(), payTotal.getSign());
        }
    }

    @Override
    public void norrarenH5(PayTotal payTotal) {
        NavigationHelper.getInstance().startBongloyUrl(payTotal.getUrl(), 1, bongloyOrderId);
    }

    @Override
    public void norraren(PayTotal payTotal) {
        // Builds the order from four server fields, sorts it by key and turns it into JSON before
        // handing it to the SDK's payN.
        PayTask task = new PayTask(mActivity);
        HashMap<String, String> orderMap = new HashMap<>();
        orderMap.put("app_id", payTotal.getApp_id());
        orderMap.put("data", payTotal.getData());
        orderMap.put("data_sign", payTotal.getData_sign());
        orderMap.put("m", payTotal.getM());
        Map<String, String> sortedMap = OrderInfoUtils.sortMapByKey(orderMap, true);
        String payInfo = OrderInfoUtils.mapToJson(sortedMap);
        task.payN(payInfo, new OnPayFinishListener() {
            @Override
            public void onPayFinish(Map<String, String> payResult) {
                String resultStatus = payResult.get("code");
                // 判断resultStatus 为9000则代表支付成功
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
                    // Code "-100" gives a pay_url and params, which are opened as an H5 payment
                    // page instead of treating the payment as failed.
                    String download_url = payResult.get("pay_url");
                    String params = payResult.get("params");
                    NavigationHelper.getInstance().startNorrarenH5(download_url, params);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // Code "6001" and every other code not handled above show the same failure
                    // toast.
                    showLongToast(R.string.common_charge_fail);
                } else {
                    showLongToast(R.string.common_charge_fail);
                }
            }
        });
    }

    @Override
    public void icbc(PayTotal payTotal) {
        NavigationHelper.getInstance().startBongloyUrl(payTotal.getUrl(), 1, bongloyOrderId);
    }

    @Override
    public void aeon(PayTotal payTotal) {
        NavigationHelper.getInstance().startBongloyAba(payTotal.getHtml(), "ABA Pay");
    }

    @Override
    public void spnb(PayTotal payTotal) {
        // Cookies are cleared before the SPNB page opens, so it starts without cookies from an
        // earlier session.
        CookiesManager.clearCookies(mActivity);
        NavigationHelper.getInstance().startBongloyUrls(payTotal.getUrl(), "SPNB", bongloyOrderId);
    }

    @Override
    public void bic(PayTotal payTotal) {
        // The bic, abaKhqr and acledaXPay launchers open the URL in the in-app page tagged with
        // their channel name and the order id; only abaKhqr also marks isGoPay.
        NavigationHelper.getInstance().startBongloyUrls(payTotal.getUrl(), "BIC", bongloyOrderId);
    }

    @Override
    public void abaKhqr(PayTotal payTotal) {
        NavigationHelper.getInstance().startBongloyUrls(payTotal.getUrl(), "ABA_KHQR", bongloyOrderId);
        isGoPay=true;
    }

    @Override
    public void acledaXPay(PayTotal payTotal) {
        NavigationHelper.getInstance().startBongloyUrls(payTotal.getUrl(),"ACLEDA_XPAY",bongloyOrderId);
    }

    @Override
    public void acledaMPGS(PayTotal payTotal) {
        // Opens the MPGS card page with only the URL; no order id is passed.
        NavigationHelper.getInstance().startMPGSPayWebView(payTotal.getUrl());
    }


    @Override
    public void phillip(PayTotal payTotal) {
        // phillip and xpay use the title of the inherited payMethod, which must be set by the time
        // these run.
        NavigationHelper.getInstance().startBongloyAba(payTotal.getHtml(),payMethod.getTitle());
    }

    @Override
    public void phillipNew(PayTotal payTotal) {
        NavigationHelper.getInstance().startBongloyUrl(payTotal.getUrl(), 1, bongloyOrderId);
    }

    @Override
    public void mpgs(PayTotal payTotal) {
        NavigationHelper.getInstance().startBongloyUrl(payTotal.getUrl(), 1, bongloyOrderId);
    }

    @Override
    public void xpay(PayTotal payTotal) {
        // xpay also passes the success and error URLs the page can return to.
        NavigationHelper.getInstance().startBongloyAba(payTotal.getHtml(), payMethod.getTitle(), bongloyOrderId, payTotal.getSuccessUrlToReturn(), payTotal.getErrorUrl());
    }

    @Override
    public void payWay(PayTotal payTotal) {
        // A non-empty HTML body is rendered in-app; otherwise the user is sent to the bank app
        // through its deep link.
        if(!TextUtils.isEmpty(payTotal.getHtml())){
            NavigationHelper.getInstance().startBongloyAba(payTotal.getHtml(),"ABA Pay",bongloyOrderId);
        }else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payTotal.getAbapay_deeplink()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                // isGoPay is set only after startActivity returns, so it stays false when no app
                // handles the link.
                isGoPay = true;
            } catch (ActivityNotFoundException e) {
                isGoPay = false;
                // Store fallback: first the store app with the play_store link, then any handler
                // for the fixed listing URL; if neither resolves, nothing opens and the user stays
                // here.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(payTotal.getPlay_store()));
                i.setPackage("com.android.vending");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                if (i.resolveActivity(getPackageManager()) != null) {
                    startActivity(i);
                } else {
                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                    if (i.resolveActivity(getPackageManager()) != null) {
                        startActivity(i);
                    }
                }
            }
        }


    }

    @Override
    public void vattanac(PayTotal payTotal) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // Opens the URL in a Custom Tab; launchUrl returns at once, so isGoPay is set while the
        // user is still on the bank page.
        customTabsIntent.launchUrl(mContext, Uri.parse(payTotal.getUrl()));
        isGoPay=true;
    }

    @Override
    public void deeplink(PayTotal payTotal) {
        try {
            // The bank app is detected by package name before its link is opened; when it is
            // missing, the user is sent to a download page instead.
            if(AppUtil.isInstall(mContext,"com.domain.acledabankqr")){
                //app已安装
                //去打开应用并传值
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(payTotal.getAndroidOpen()));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(i);
                isGoPay=true;
            }else {
                //app未安装
                //去下载  app
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Store fallback as in payWay: the store app with the download link, then the
                // fixed listing URL, and nothing if neither resolves.
                i.setData(Uri.parse(payTotal.getAndroidDownload()));
                i.setPackage("com.android.vending");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                if (i.resolveActivity(getPackageManager()) != null) {
                    startActivity(i);
                } else {
                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.domain.acledabankqr"));
                    if (i.resolveActivity(getPackageManager()) != null) {
                        startActivity(i);
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            // Reached when the app is reported as installed but nothing can handle its open link.
            showToast("Not found APP");
        }
    }

    @Override
    public void binance(PayTotal payTotal) {
        // The whole PayTotal is passed on, not just a URL, together with the order id.
        NavigationHelper.getInstance().startBinance(payTotal,bongloyOrderId);
        isGoPay = true;
    }

    @Override
    public void abaCard(PayTotal payTotal) {
        NavigationHelper.getInstance().startBongloyUrl(payTotal.getUrl(), 1, bongloyOrderId);
    }


    @Override
    public void abaDeepLink(PayTotal payTotal) {
        try {
            // Same deep-link flow as payWay's app branch, but it also sets isShowFail, which makes
            // the dialog shown by star() non-dismissable.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payTotal.getAbapay_deeplink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            isGoPay = true;
            isShowFail=true;
        } catch (ActivityNotFoundException e) {
            // Both flags are cleared when the app is missing, because the user is sent to a store
            // rather than to a payment.
            isGoPay = false;
            isShowFail=false;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(payTotal.getPlay_store()));
            i.setPackage("com.android.vending");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (i.resolveActivity(getPackageManager()) != null) {
                startActivity(i);
            } else {
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                if (i.resolveActivity(getPackageManager()) != null) {
                    startActivity(i);
                }
            }
        }
    }

    @Override
    public void norrarenNew(PayTotal payTotal) {
        // Starts the SDK payment with the server's pre-transaction id; the callback only shows the
        // string it receives as a toast, and isGoPay is set right after the call rather than on
        // the callback.
        NorrarenPaySDK.Companion.init(mActivity, "YOUR_NORRAREN_APP_ID")
                .pay(payTotal.getPreTransactionId(), "huionetosmileshoprechargepayactivity", new Function1<String, Unit>() {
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
            // Opens the wallet app through its deep link and marks both flags once it starts.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getAppDeepLink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            isGoPay = true;
            isShowFail=true;
        } catch (ActivityNotFoundException e) {
            isGoPay = false;
            // When the app is missing, a download prompt is shown; confirming opens the download
            // link with any handler, with no store-package restriction and no fallback URL.
            JumpUtil.jumpBongloyToDownLoad(MessageFormat.format(mContext.getString(R.string.bongloy_text_not_install_app), getString(R.string.bongloy_long_pay_app)), mActivity, new CommonDialogView.DialogClickListener() {
                @Override
                public void doConfirm() {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(result.getAppDownloadLink()));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (i.resolveActivity(getPackageManager()) != null) {
                        startActivity(i);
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
        // A null result is ignored. If the app link cannot be opened, the webview URL is opened
        // in-app instead, and isGoPay stays true on both paths while isShowFail is set only on the
        // app path.
        if (result != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getDeeplink()));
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
        // Renders the server HTML without a title for the order and marks isGoPay.
        NavigationHelper.getInstance().startBongloyUrlByHtmlNotTitle(result.getHtml(),bongloyOrderId);
        isGoPay = true;
    }

    @Override
    public void eMoneyWeb(PayTotal result) {
        // Opens the URL tagged "EMONEY_WEB" with the order id and marks isGoPay.
        NavigationHelper.getInstance().startBongloyUrls(result.getUrl(),"EMONEY_WEB",getBongloyOrderId());
        isGoPay = true;
    }

    @Override
    public void showUpdate(PayTotal result) {
        // Ignores the PayTotal and defers to the no-argument showUpdate.
        showUpdate();
    }

    @Override
    public void WINGPay(PayTotal result) {
        if (result != null) {
            try {
                // Opens the redirect URL in the Wing app and marks both flags; a null result does
                // nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getRedirect_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                isGoPay = true;
                isShowFail = true;
            } catch (ActivityNotFoundException e) {
                isGoPay = false;
                // When the app is missing, confirming the download prompt tries the store app with
                // getUrlWingAPPLink(), then the fixed listing URL.
                JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), getString(R.string.WINGAPP)), getString(R.string.WINGAPP), mActivity, new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(getUrlWingAPPLink()));
                        i.setPackage("com.android.vending");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        if (i.resolveActivity(getPackageManager()) != null) {
                            startActivity(i);
                        } else {
                            i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                            if (i.resolveActivity(getPackageManager()) != null) {
                                startActivity(i);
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
                // 如果是http https开头
                if (KessUtil.Companion.isWeb(result.getDeeplink())) {
                    NavigationHelper.getInstance().startBongloyUrlsForKess(result.getDeeplink(), "kess",
                            bongloyOrderId,result.getApp_name());

                } else {
                    // 如果是空的
                    if (TextUtils.isEmpty(result.getDeeplink())) {
                        AppUtil.showToast(getResources().getString(R.string.pay_date_empty));
                    } else {
                        // 其他开头的,直接用上面的方式打开
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getDeeplink()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                }
                // These flags are set after whichever branch ran without throwing, including the
                // empty-link toast branch.
                isGoPay = true;
                isShowFail = true;
            } catch (ActivityNotFoundException e) {
                isGoPay = false;
                // 下载app
                JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), result.getApp_name()), result.getApp_name(), mActivity, new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(result.getApp_store()));
                        i.setPackage("com.android.vending");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        if (i.resolveActivity(getPackageManager()) != null) {
                            startActivity(i);
                        } else {
                            i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                            if (i.resolveActivity(getPackageManager()) != null) {
                                startActivity(i);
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

        // 在跳支付宝前,要检查下有没有安装 支付宝
        if (KessUtilApp.Companion.hasAppInstalled(KessUtilApp.Companion.getAppId(result.getApp_store()), getPackageManager())) {
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(mActivity);
                    // payV2 waits for the payment to finish, so it runs on a new thread rather
                    // than the main thread.
                    alipay.payV2(result.getInAppParam(), true);
                }
            };
            // Both flags are set before the thread starts, since payV2 returns only when the
            // payment ends.
            isGoPay = true;
            isShowFail = true;

            Thread payThread = new Thread(payRunnable);
            payThread.start();


        } else {
            // When the app is missing, only isGoPay is cleared and a download prompt using the
            // app_store link is shown.
            isGoPay = false;
            // 下载 支付宝
            JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), result.getApp_name()), result.getApp_name(), mActivity, new CommonDialogView.DialogClickListener() {
                @Override
                public void doConfirm() {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(result.getApp_store()));
                    i.setPackage("com.android.vending");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if (i.resolveActivity(getPackageManager()) != null) {
                        startActivity(i);
                    } else {
                        i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                        if (i.resolveActivity(getPackageManager()) != null) {
                            startActivity(i);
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
    public void onKessWechatPay(PayTotal result) {
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
        } else {
            // Same request as weChat, but it also marks both flags once the request is made.
            WXPayHelper.getInstance(mContext).genPayReq(
                    result.getOpenID(),
                    result.getPartnerId(),
                    result.getPrepayId(),
                    result.getPackageStr(),
                    result.getNonceStr(),
                    result.getTimeStamp(),
                    result.getSign());

            isGoPay = true;
            isShowFail=true;
        }
    }

    @Override
    public void onKessWalletPay(PayTotal result) {
        try {
            // The fields are packed into a WalletPayEntity, and the verify screen is opened with
            // its JSON form only when the pay amount is present.
            WalletPayEntity walletPayEntity =new WalletPayEntity(result.getPayOrderId(),result.getPayAmount(),
                    result.getAccountNumber(),result.getCurrency());
            if(result.getPayAmount()!=null){
                NavigationHelper.getInstance().startWalletPayVerifyActivity(GsonUtil.toJson(walletPayEntity));
            }

        }catch (Exception e){

        }
    }


}
