/*
 * Runs the payment screen for one order. onCreate reads the order id and a Payment from the
 * launching intent and builds the method list through the inherited initPayMethod(), and refresh()
 * reloads that list from the server. mixPay() submits the chosen method with an optional wallet
 * password. The per-method overrides then take the server's PayTotal and send the user to an SDK,
 * a deep link, a store page or an in-app web page, usually setting isGoPay and sometimes
 * isShowFail. Success is detected through SDK callbacks, onActivityResult, onNewIntent and
 * star()'s order-status polling on the main-thread handler, and each of these leads to the
 * event_payment_close event. onUserEvent answers that event by opening the store page for the
 * order and finishing.
 */
package com.lorvivan.mall.activity;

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
 * Fills in the per-method hooks of NormalPayActivity. The fields num, isChecking, isGoPay,
 * isShowFail, payment, lastPay and payMethod used below are inherited, not declared here.
 */
public class AeonPayActivity extends NormalPayActivity {
    /**
     * xUtils binds these views from the ids in the annotations. mCashSelect's checked state is
     * what refresh() sends as the cash flag.
     */
    @ViewInject(R.id.payment_order_amount)
    private TextView mOrderAmount;
    @ViewInject(R.id.payment_cash_detail)
    private TextView mCashDesc;
    @ViewInject(R.id.payment_cash_logo)
    private ImageView mCashLogo;
    @ViewInject(R.id.payment_cash_select)
    private CheckBox mCashSelect;
    @ViewInject(R.id.payment_cash_parent)
    private LinearLayout payment_cash_parent;
    @ViewInject(R.id.payment_select_parent)
    private LinearLayout mParent;
    @ViewInject(R.id.payment_cash_name)
    private TextView mCashName;
    @ViewInject(R.id.payment_shadow)
    private ImageView mShadow;
    @ViewInject(R.id.payment_select_shadow)
    private ImageView mSelectShadow;
    @ViewInject(R.id.payment_nodiscount)
    private TextView mOrderNoDis;
    @ViewInject(R.id.payment_payamount)
    private TextView mPayAmount;


    private HashMap<String, PayMethod> methods = new HashMap<>();
    /**
     * Set only in onCreate from the extra_order_id extra. Every order query and most navigation
     * calls pass it, so it stays null when the activity starts without extras.
     */
    private String orderId;
    private boolean exist = false;
	//CheckPayStatus
    private Handler handler = new Handler();
    /**
     * Links the payment SDK screen started by Wing() to the result branch in onActivityResult; any
     * other request code is ignored there.
     */
    private static final int WING_REQUEST_CODE = 1;
    //轮询订单支付状态
    private Runnable statusPollTask = new Runnable() {

        // Each run makes one order-detail query. A paid status ends polling; otherwise the
        // inherited counter num decides between running again 1000 ms later and giving up with
        // showPayHintDialog().
        @Override
        public void run() {
            RequestUtils.queryOrderDetail(false, orderId, new HttpCallBack<OrderV2>() {
                @Override
                public void success(OrderV2 order, String msg) {
                    // WS, WR and FINISH count as paid. The close event makes onUserEvent leave the
                    // screen. The not-dismiss flag that star() may have set is cleared before the
                    // loading dialog is dismissed, and isChecking is released.
                    if (order.getStatus().equals("WS") || order.getStatus().equals("WR") || order.getStatus().equals("FINISH")) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        PayCheckLoadingDialog.get().setNotDismiss(false);
                        PayCheckLoadingDialog.get().dismiss();
                        isChecking = false;
                        // Drops any copy of this task still queued on the handler, so no further
                        // query follows a paid result.
                        handler.removeCallbacks(statusPollTask);
                    } else {
                        // Example: with num at 1 when star() runs and getMaxNum() returning 3,
                        // star() queries and raises num to 2. This task then queries at 2 and
                        // raises it to 3. The next query at 3 takes this branch, so there are
                        // three queries about one second apart before the hint dialog.
                        if (num >= getMaxNum()) {
                            // 这里就是多次查询后 没有结果的情况
                            num =1;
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
                @Override
                public boolean failure(int code, String msg) {
                    PayCheckLoadingDialog.get().setNotDismiss(false);
                    PayCheckLoadingDialog.get().dismiss();
                    isChecking = false;
                    return super.failure(code, msg);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.payment_title);
        // The title bar's back arrow goes through showConfirm(), the same as the system back key,
        // so neither control can leave without a confirmation.
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirm();
            }
        });
        try {
            // Both values are read only when extras exist; otherwise orderId and payment stay as
            // they were.
            if(getIntent().getExtras()!=null){
                orderId = getIntent().getStringExtra("extra_order_id");
                payment = getIntent().getParcelableExtra("extra_payment");
            }
            // initView() runs before initPayMethod(). Both are inside the try, so an exception
            // from either is printed and the activity stays open instead of crashing.
            initView();
            initPayMethod();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        // Sends the cash checkbox as "1" or "0" and the code of the last chosen method, or an
        // empty string when lastPay is null. On success the returned Payment replaces the current
        // one and lastPay is cleared before initPayMethod() rebuilds the list. Failures fall to
        // HttpCallBack's default handling.
        RequestUtils.aeonpaymethod(orderId, mCashSelect.isChecked()?"1":"0", lastPay!=null?lastPay.getPayMethod().getCode():"", new HttpCallBack<Payment>() {
            @Override
            public void success(Payment data, String status) {
                payment = data;
                lastPay = null;
                initPayMethod();
            }
        });
    }

    /**
     * Adds an analytics event after the inherited view setup. onCreate calls this once, so the
     * event fires each time the screen is created.
     */
    @Override
    public  void  initView() {
        super.initView();
        //Facebook purchase event	
        FaceUtils.loggerEvent("fb_mobile_purchase", 20);
    }

    @Override
    public void mixPay(boolean b, String s) {
        // Submits the attempt with the wallet flag b and password s, the order and pay amounts
        // taken from payment, and the chosen method code, or an empty string when lastPay is null.
        RequestUtils.cash(orderId, b, s, payment.getOrderamount(), payment.getPayamount(), lastPay!=null?lastPay.getPayMethod().getCode():"", new HttpCallBack<MixPay>() {
            @Override
            public void success(MixPay data, String status) {
                // The three flags are cleared for the new attempt. The handlers below set isGoPay
                // and isShowFail again when they send the user out. onMixPay() then receives the
                // response type and its PayTotal.
                isGoPay = false;
                isShowFail = false;
                isChecking = false;
                PayTotal payTotal = data.getData();
                onMixPay(data.getType(), payTotal);
            }

            @Override
            public boolean failure(int code, String msg) {
                // The retry dialog appears only when a password was sent and the code is -4. Any
                // other failure, including -4 without a password, just shows the server message as
                // a toast.
                if (!TextUtils.isEmpty(s) && code== -4){   //返回码-4是密码错误
                    CommonDialogView.showMsgStyle8(getString(R.string.pay_dialog_tip), getString(R.string.pay_dialog_pwd_error), new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {
                            // 忘记密码，去
                            NavigationHelper.getInstance().startPayPassword();
                        }

                        // Cancel opens a new password dialog. A finished entry dismisses it and
                        // calls mixPay(true, password) again, so repeated wrong passwords come
                        // back through this same handler.
                        @Override
                        public void doCancel() {
                            final PayPassDialog  payPassDialog = new PayPassDialog(mActivity);
                            //错误4 刷新输入框
                            payPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
                                @Override
                                public void onPassFinish(String password) {
                                    payPassDialog.dismiss();
                                    mixPay(true, password);
                                }

                                @Override
                                public void onPayClose() {
                                    payPassDialog.dismiss();
                                }

                                // Left empty, so the dialog's forget action does nothing. The
                                // forgotten-password screen is reached only through the confirm
                                // button of the error dialog above.
                                @Override
                                public void onPayForget() {
                                }
                            });
                        }
                    },  getString(R.string.pay_dialog_pwd_cancel), getString(R.string.pay_dialog_pwd_confirm));
                }else{
                    showToast(msg);
                }
                // super.failure runs in every case, after the dialog or toast has been set up, and
                // its return value is passed on unchanged.
                return super.failure(code, msg);
            }
        });
    }
    /**
     * ThreadMode.MainThread delivers the event on the main thread, so it can show dialogs and
     * finish the activity whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType eventType) {
        switch (eventType.getEventType()) {
            case "event_wechat_succ":
                // On event_wechat_succ the success dialog comes first. The close and event_payment
                // events are posted only when the user confirms; cancel leaves the screen open.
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
            case "event_fail":
                showLongToast(R.string.common_charge_fail);
                break;
            // The success paths in this file end here. The store page for this order opens with
            // "ONLINE" and the activity finishes, so the user cannot return to this screen with
            // back.
            case "event_payment_close":
                NavigationHelper.getInstance().startStore(orderId, "ONLINE");
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it uses the same leave-confirmation as the title bar.
        showConfirm();
    }

    private void showConfirm(){
        // Only doConfirm finishes the activity; cancel keeps the user on the payment screen with
        // any polling state untouched.
        CommonDialogView.showMsgStyle2(getString(R.string.payment_content), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                AeonPayActivity.this.finish();
            }

            @Override
            public void doCancel() {

            }
        }, getString(R.string.payment_cancel), getString(R.string.text_confirm_leave));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request from Wing() is handled. RESULT_OK shows success and posts the close and
        // event_payment events once the user confirms. Any other result code, including a
        // cancelled SDK screen, shows the failure toast.
        if (requestCode == WING_REQUEST_CODE) {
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
            }
            else {
            	showLongToast(R.string.common_charge_fail);
			   // The log is wrapped so that a null data intent, which a cancelled result can
			   // bring, does not throw out of this method.
			   try{ Log.e("pay Result", data.toString());}catch (Exception w){}
            }
        }
    }

    @Override
    protected void onPause() {
        // Cancels queued polls whenever the screen leaves the foreground, so the retry loop does
        // not keep posting while the user is in another app.
        stop();
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a result delivered back to this running activity through the payName and
        // payResult extras. Only the exact string SUCCESS triggers a check; any other value is
        // only logged.
        if (intent != null) {
            try {
                String payName = intent.getStringExtra("payName");
                String result = intent.getStringExtra("payResult");
                LogUtil.d(TAG, "#getIntentData22  payName = " + payName);
                LogUtil.d(TAG, "#getIntentData22  payResult = " + result);
                if ("SUCCESS".equals(result)) {
                    // The server status is checked before closing. A paid status posts the close
                    // event, so the store page opens. Any other status only finishes the activity,
                    // without a store page. Query failures keep the default handling and leave the
                    // screen open.
                    RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                        @Override
                        public void success(OrderV2 data, String status) {
                            if (data.getStatus().equals("WS") || data.getStatus().equals("WR") || data.getStatus().equals("FINISH")) {
                                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            }else{
                                finish();
                            }
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            return super.failure(code, msg);
                        }
                    });
                }
            } catch (Exception e) {
                // Exceptions from reading extras or starting the query are printed and ignored,
                // and super.onNewIntent runs after all of this.
                e.printStackTrace();
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        // Removes queued polls so the task cannot fire a query or touch the dialog after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacks(statusPollTask);
        }
        super.onDestroy();

    }
    /**
     * Starts one round of status polling. Its first query is made at once, and the follow-up
     * queries come from statusPollTask.
     */
    @Override
    public void star() {
        // When a handler set isShowFail before sending the user to an external app, the loading
        // dialog is marked not-dismissable before it shows.
        if (isShowFail) {
            PayCheckLoadingDialog.get().setNotDismiss(true);
        }
        PayCheckLoadingDialog.get().show();
        // The first query uses the same paid-status test as statusPollTask but never gives up on
        // its own. The getMaxNum() limit is checked only inside the task.
        RequestUtils.queryOrderDetail(false, orderId, new HttpCallBack<OrderV2>() {
            @Override
            public void success(OrderV2 order, String msg) {
                if (order.getStatus().equals("WS") || order.getStatus().equals("WR") || order.getStatus().equals("FINISH")) {
                    EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    PayCheckLoadingDialog.get().setNotDismiss(false);
                    PayCheckLoadingDialog.get().dismiss();
                    isChecking = false;
                    handler.removeCallbacks(statusPollTask);
                } else {
                    Log.e("CheckPayStatus", "star()  " + num);
                    num++;
                    // Pending queries continue through statusPollTask one second later. This method itself
                    // only queries once.
                    handler.postDelayed(statusPollTask, 1000);
                }
            }

            @Override
            public boolean failure(int code, String msg) {
                // A failed first query releases the dialog and isChecking and schedules nothing,
                // so no poll round follows.
                PayCheckLoadingDialog.get().setNotDismiss(false);
                PayCheckLoadingDialog.get().dismiss();
                isChecking = false;
                return super.failure(code, msg);
            }
        });
    }

    /**
     * Only cancels queued runs of statusPollTask. It does not dismiss the loading dialog or reset
     * isChecking or num.
     */
    private void stop(){
        if (handler != null) {
            handler.removeCallbacks(statusPollTask);
        }
    }

    @Override
    public void eMoneyWeb(PayTotal data) {
        // Opens the URL in the in-app page tagged EMONEY_WEB with the order id, then sets isGoPay.
        NavigationHelper.getInstance().startUrlsForKess(data.getUrl(), "EMONEY_WEB", orderId);
        isGoPay = true;
    }
    @Override
    public void Wing(PayTotal data) {
        // Starts the payment SDK screen for a result. The amount is parsed from the order amount
        // string, and parseDouble throws on a null or non-numeric value; nothing here catches
        // that. The order number goes in as the remark, and sandbox and ask_remember are off.
        Intent i = new Intent(mActivity, PaymentActivity.class);
        i.putExtra("amount", Double.parseDouble(data.getOrderAmt()));
        i.putExtra("username", data.getUserName());
        i.putExtra("biller_code", data.getBillerCode());
        i.putExtra("remark", data.getOutOrderNo());
        i.putExtra("payer_card_number ", "");
        i.putExtra("rest_api_key", data.getRestAPIKey());
        i.putExtra("sandbox", false);
        i.putExtra("ask_remember", false);
        i.putExtra("default_card", "wing");
        // With SINGLE_TOP, a copy of the SDK screen already on top is reused instead of stacked.
        // The outcome returns through onActivityResult with WING_REQUEST_CODE.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(i, WING_REQUEST_CODE);
    }
    @Override
    public void Wing2(PayTotal data) {
        // The same route as norrarenH5, icbc, phillipNew, mpgs and abaCard: the URL opens with the
        // argument 1 and the order id, and no pay flag is set.
        NavigationHelper.getInstance().startUrl(data.getUrl(), 1, orderId);
    }

    @Override
    public void pipay(PayTotal data) {
        // pipay and cmcb both render the server's HTML directly and pass no order id.
        NavigationHelper.getInstance().startUrlByHtml(data.getHtml());
    }

    @Override
    public void cmcb(PayTotal data) {
    	NavigationHelper.getInstance().startUrlByHtml(data.getHtml());
	}
    @Override
    public void canadia(PayTotal data) {
        // Opens the server HTML under the fixed title "ABA Pay" with the order id. This is the
        // same call as payWay's HTML branch.
        NavigationHelper.getInstance().startAba(data.getHtml(), "ABA Pay", orderId);
    }
	
    @Override
    public void wallet(PayTotal data) {
        // No external step follows. Posting the close event makes onUserEvent open the store page
        // and finish at once, with no success dialog.
        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
        EventBus.getDefault().post(new AnyEventType("event_payment"));
    }

    @Override
    public void weChat(PayTotal data) {
        //未安装微信时提示
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
            return;
        }
        // Returns with a toast when the app is missing. Otherwise the helper builds the pay
        // request from the fields in data. Unlike onKessWechatPay, no pay flags are set here.
        WXPayHelper.getInstance(mContext).genPayReq(data.getOpenID(), data.getPartnerId(), data.getPrepayId(), data.getPackageStr(), data.getNonceStr(), data.getTimeStamp(), data.getSign());
    }

    @Override
    public void norrarenH5(PayTotal data) {
        NavigationHelper.getInstance().startUrl(data.getUrl(), 1, orderId);
    }
    @Override
    public void norraren(PayTotal data) {
        // Builds the SDK request from four fields in data. The map is sorted by key and turned
        // into JSON before payN, and the outcome arrives in onPayFinish as a map with a code
        // entry.
        PayTask payTask = new PayTask(mActivity);
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id", data.getApp_id());
        params.put("data", data.getData());
        params.put("data_sign", data.getData_sign());
        params.put("m", data.getM());
        payTask.payN(OrderInfoUtils.mapToJson(OrderInfoUtils.sortMapByKey(params, true)), new OnPayFinishListener() {
            @Override
            public void onPayFinish(Map<String, String> payResult) {
                String resultCode = payResult.get("code");
                // "9000" shows the success dialog and posts the close events only after the user
                // confirms.
                if (TextUtils.equals(resultCode, "9000")) {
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
                } else if (TextUtils.equals(resultCode, "-100")) {
                    // "-100" opens an H5 page using the pay_url and params values from the same
                    // result map.
                    NavigationHelper.getInstance().startNorrarenH5(payResult.get("pay_url"), payResult.get("params"));
                } else if (TextUtils.equals(resultCode, "6001")) {
                    // "6001" and any other code show the same failure toast, and the screen stays
                    // open for another attempt.
                    showLongToast(R.string.common_charge_fail);
                } else {
                	showLongToast(R.string.common_charge_fail);
                }
            }
        });
    }

    @Override
    public void icbc(PayTotal data) {
        NavigationHelper.getInstance().startUrl(data.getUrl(), 1, orderId);
    }

    @Override
    public void spnb(PayTotal data) {
        // Cookies are cleared before this page opens; bic and abaKhqr use the same route without
        // clearing them.
        CookiesManager.clearCookies(mActivity);
        NavigationHelper.getInstance().startUrlsForKess(data.getUrl(), "SPNB", orderId);
    }

    @Override
    public void bic(PayTotal data) {
        // Opens the URL in the in-app page tagged BIC with the order id; no pay flag is set.
        NavigationHelper.getInstance().startUrlsForKess(data.getUrl(), "BIC", orderId);
    }

    @Override
    public void abaKhqr(PayTotal data) {
        // Same route as bic with the ABA_KHQR tag, but also sets isGoPay.
        NavigationHelper.getInstance().startUrlsForKess(data.getUrl(), "ABA_KHQR", orderId);
        isGoPay = true;
    }
    @Override
    public void acledaXPay(PayTotal data) {
    	// Opens the URL in the in-app page tagged ACLEDA_XPAY with the order id; no pay flag is
    	// set.
    	NavigationHelper.getInstance().startUrlsForKess(data.getUrl(), "ACLEDA_XPAY", orderId);
    }
    
    @Override
    public void acledaMPGS(PayTotal data) {
        // Opens a dedicated web view with only the URL, without the order id, then sets isGoPay.
        NavigationHelper.getInstance().startMPGSPayWebView(data.getUrl());
        isGoPay = true;
    }
    @Override
    public void phillip(PayTotal data) {
        // Uses the inherited payMethod's title as the page title and passes no order id.
        NavigationHelper.getInstance().startAba(data.getHtml(),payMethod.getTitle());
    }
    @Override
    public void phillipNew(PayTotal data) {
        NavigationHelper.getInstance().startUrl(data.getUrl(), 1, orderId);
    }
    @Override
    public void mpgs(PayTotal data) {
        NavigationHelper.getInstance().startUrl(data.getUrl(), 1, orderId);
    }
    @Override
    public void xpay(PayTotal data) {
        // Besides the HTML, title and order id, the success and error URLs from data are handed to
        // the page.
        NavigationHelper.getInstance().startAba(data.getHtml(), payMethod.getTitle(), orderId, data.getSuccessUrlToReturn(), data.getErrorUrl());
    }

    @Override
    public void payWay(PayTotal data) {
        // A non-empty HTML body takes the in-app page. Otherwise the deep link is launched as a
        // new task.
        if (!TextUtils.isEmpty(data.getHtml())) {
            NavigationHelper.getInstance().startAba(data.getHtml(), "ABA Pay", orderId);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data.getAbapay_deeplink()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                isGoPay = true;
            } catch (ActivityNotFoundException anfe) {
                // No app handles the deep link, so isGoPay is cleared. The store listing from data
                // is opened only in the Play Store app. resolveActivity is checked first so that a
                // missing store does not throw again.
                isGoPay = false;
                Intent playStore = new Intent(Intent.ACTION_VIEW);
                playStore.setData(Uri.parse(data.getPlay_store()));
                playStore.setPackage("com.android.vending");
                playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                if (playStore.resolveActivity(getPackageManager()) != null) {
                    startActivity(playStore);
                } else {
                    //没有应用市场，通过浏览器跳转到Google Play
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    // Used only when the Play Store app cannot resolve the listing. If no browser
                    // resolves this page either, nothing opens and no message is shown.
                    intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                    //存在手机浏览器
                    if (intent2.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent2);
                    }
                }
            }
        }
    }

    @Override
    public void vattanac(PayTotal data) {
        // Opens the URL in a Custom Tab on top of this activity, then sets isGoPay.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(mContext, Uri.parse(data.getUrl()));
        isGoPay = true;

    }

    @Override
    public void deeplink(PayTotal data) {
        try {
            // Checks the installation up front instead of waiting for a failed launch. The catch
            // below still covers a deep link that no activity resolves, and a failed store launch.
            if (AppUtil.isInstall(mContext, "com.domain.acledabankqr")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data.getAndroidOpen()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                isGoPay = true;
            }
            else {
                Intent playStore = new Intent(Intent.ACTION_VIEW);
                playStore.setData(Uri.parse(data.getAndroidDownload()));
                playStore.setPackage("com.android.vending");
                playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                if (playStore.resolveActivity(getPackageManager()) != null) {
                    startActivity(playStore);
                } else {
                    //通过浏览器跳转到Google Play
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.domain.acledabankqr"));
                    //存在手机浏览器
                    if (intent2.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent2);
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            // Every ActivityNotFoundException in this method ends with this one toast; isGoPay is
            // left as it was.
            showToast("Not found APP");
        }
    }
    @Override
    public void binance(PayTotal data) {
        // Passes the whole PayTotal and the order id to the order screen and sets no flag.
        NavigationHelper.getInstance().startBinanceOrder(data, orderId);
    }

    @Override
    public void abaCard(PayTotal data) {
        NavigationHelper.getInstance().startUrl(data.getUrl(), 1, orderId);
    }

    @Override
    public void abaDeepLink(PayTotal data) {
        // Same as payWay's deep-link branch, but it also sets isShowFail, so a later star() keeps
        // its loading dialog. Both flags are cleared again when the app is missing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(data.getAbapay_deeplink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            isGoPay = true;
            isShowFail = true;
        } catch (ActivityNotFoundException anfe) {
            isGoPay = false;
            isShowFail = false;
            Intent playStore = new Intent(Intent.ACTION_VIEW);
            playStore.setData(Uri.parse(data.getPlay_store()));
            playStore.setPackage("com.android.vending");
            playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (playStore.resolveActivity(getPackageManager()) != null) {
                startActivity(playStore);
            } else {
                //没有应用市场，通过浏览器跳转到Google Play
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.paygo24.ibank"));
                //存在手机浏览器
                if (intent2.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent2);
                }
            }
        }
    }

    @Override
    public void       norrarenNew(final PayTotal data) {
        // isGoPay is set as soon as pay() is called, before any callback. The callback only shows
        // its string as a toast.
        NorrarenPaySDK payApi = NorrarenPaySDK.Companion.init(mActivity, "YOUR_NORRAREN_APP_ID");
        payApi.pay(data.getPreTransactionId(), "huionetosmileshoppayactivity", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                AppUtil.showToast(s);
                return null;
            }
        });
        isGoPay = true;
    }

	@Override
    public void long2(final PayTotal result) {
        // Missing app: a download prompt is shown. Its confirm opens the download link from data
        // without limiting it to the Play Store app and with no browser fallback.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(result.getAppDeepLink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            isGoPay = true;
            isShowFail = true;
        } catch (ActivityNotFoundException anfe) {
            isGoPay = false;
            JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), getString(R.string.long_pay_app)), getString(R.string.long_pay_app), mActivity,
                    new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {
                            Intent playStore = new Intent(Intent.ACTION_VIEW);
                            playStore.setData(Uri.parse(result.getAppDownloadLink()));
                            playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            if (playStore.resolveActivity(getPackageManager()) != null) {
                                startActivity(playStore);
                            }
                        }

                        @Override
                        public void doCancel() {

                        }
                    });
        }
    }
    @Override
    public void trueMoney(PayTotal data) {
        // Does nothing when data is null. With no app installed it falls back to the in-app web
        // page, not a store. isGoPay is true on both paths because the user is sent to pay either
        // way.
        if (data != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data.getDeeplink()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                isGoPay = true;
                isShowFail = true;
            } catch (ActivityNotFoundException anfe) {
                //未安装应用时改用网页支付
                isGoPay = true;
                NavigationHelper.getInstance().startUrlsForKess(data.getWebview(), "TRUE_MONEY", orderId);
            }
        }
    }
    @Override
    public void tripleA(PayTotal data) {
        // Renders the HTML without a title bar, passing the order id, then sets isGoPay.
        NavigationHelper.getInstance().startUrlByHtmlNoTitle(data.getHtml(), orderId);
        isGoPay = true;
    }
	@Override
    public void aeon(PayTotal result) {
		// Opens the HTML under the fixed title "ABA Pay" with no order id and no pay flag.
		NavigationHelper.getInstance().startAba(result.getHtml(), "ABA Pay");
    }
    @Override
    public  void showUpdate(PayTotal data) {
        // Ignores data and shows the inherited update prompt.
        showUpdate();
    }

    @Override
    public void WINGPay(PayTotal data) {
        // Does nothing when data is null. It opens redirect_url. A missing app leads to a download
        // prompt whose confirm goes to getUrlWingAPPLink() in the Play Store app or, failing that,
        // to a browser page.
        if (data != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data.getRedirect_url()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                isGoPay = true;
                isShowFail = true;
            } catch (ActivityNotFoundException anfe) {
                isGoPay = false;
                JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), getString(R.string.WINGAPP)), getString(R.string.WINGAPP), mActivity,
                        new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                Intent playStore = new Intent(Intent.ACTION_VIEW);
                                playStore.setData(Uri.parse(getUrlWingAPPLink()));
                                playStore.setPackage("com.android.vending");
                                playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                if (playStore.resolveActivity(getPackageManager()) != null) {
                                    startActivity(playStore);
                                } else {
                                    //没有应用市场，通过浏览器跳转到Google Play
                                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                                    intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                                    //存在手机浏览器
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
    public void onKessPay(final PayTotal result) {
        if (result != null) {
            try {
                // Links that KessUtil classifies as web open in the in-app page with the app name.
                // Any other link is launched as a deep link, and an empty one only shows a toast.
                if (KessUtil.Companion.isWeb(result.getDeeplink())) {
                    NavigationHelper.getInstance().startUrlsForKess(result.getDeeplink(), "kess", orderId, result.getApp_name());
                } else {
                    if (TextUtils.isEmpty(result.getDeeplink())) {
                        AppUtil.showToast(getResources().getString(R.string.pay_date_empty));
                    }else{
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(result.getDeeplink()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }

                }
                isGoPay = true;
                isShowFail = true;
            } catch (ActivityNotFoundException anfe) {
                // The download prompt is built from the app name in result, and its confirm opens
                // app_store in the Play Store app first.
                isGoPay = false;
                JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), result.getApp_name()), result.getApp_name(), mActivity,
                        new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                Intent playStore = new Intent(Intent.ACTION_VIEW);
                                playStore.setData(Uri.parse(result.getApp_store()));
                                playStore.setPackage("com.android.vending");
                                playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                if (playStore.resolveActivity(getPackageManager()) != null) {
                                    startActivity(playStore);
                                } else {
                                    //没有应用市场，通过浏览器跳转到Google Play
                                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                                    intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                                    //存在手机浏览器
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
    public void onKessAliPay(final PayTotal result) {
        // Installation is checked against the app id that KessUtilApp derives from the app_store
        // link; this branch does not catch a launch failure.
        boolean isInstall = KessUtilApp.Companion.hasAppInstalled(KessUtilApp.Companion.getAppId(result.getApp_store()), getPackageManager());
        if (isInstall) {
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // The com.alipay.sdk payV2 is a blocking call, so it runs on a new thread
                    // rather than the main thread. Its returned result is discarded here.
                    com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(mActivity);
                    alipay.payV2(result.getInAppParam(), true);
                }
            };
            isGoPay = true;
            isShowFail = true;
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            isGoPay = false;
            JumpUtil.jumpToDownLoad(MessageFormat.format(mContext.getString(R.string.text_not_install_app), result.getApp_name()), result.getApp_name(), mActivity,
                    new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {
                            Intent playStore = new Intent(Intent.ACTION_VIEW);
                            playStore.setData(Uri.parse(result.getApp_store()));
                            playStore.setPackage("com.android.vending");
                            playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            if (playStore.resolveActivity(getPackageManager()) != null) {
                                startActivity(playStore);
                            } else {
                                //没有应用市场，通过浏览器跳转到Google Play
                                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                                intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.rennovia.wingpay"));
                                //存在手机浏览器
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
    @Override
    public void onKessWechatPay(final PayTotal result) {
        //未安装微信时提示
        if (!AppUtil.isWeixinAvilible(mActivity)) {
            showToast(getString(R.string.share_not_install_WEXIN));
            return;
        }
        // Unlike weChat, this sets isGoPay and isShowFail after the request is handed to the
        // helper.
        WXPayHelper.getInstance(mContext).genPayReq(result.getOpenID(), result.getPartnerId(), result.getPrepayId(), result.getPackageStr(),
                result.getNonceStr(), result.getTimeStamp(), result.getSign());
        isGoPay = true;
        isShowFail = true;
    }

    @Override
    public void onKessWalletPay(final PayTotal data) {
        try {
            // The entity is serialised to JSON for the verification screen, which opens only when
            // a pay amount is present. Any exception, such as one while building the entity, is
            // swallowed and nothing is shown.
            WalletPayEntity entity = new WalletPayEntity(data.getPayOrderId(),data.getPayAmount(),data.getAccountNumber(),data.getCurrency());
            if (data.getPayAmount() != null){
                NavigationHelper.getInstance().startWalletPayVerifyActivity(GsonUtil.toJson(entity));
            }
        } catch (Exception ignored){
        }
    }
}
