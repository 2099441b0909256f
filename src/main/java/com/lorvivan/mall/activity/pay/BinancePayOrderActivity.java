/*
 * Lets the user pay an existing order through Binance, either by scanning a QR code shown in a
 * dialog or by opening a payment app from a deep link, then polls the order's status every 2
 * seconds until it counts as paid. The id extras read in initView pick one of four order kinds;
 * star() sends the first query, and statusPollTask re-posts itself through the shared handler for
 * each later check. A paid result posts "event_payment_close", which onUserEvent turns into
 * finish(). onPause stops polling and onResume restarts it, while polling, num and showAlert
 * decide whether a round runs without limit or ends after three queries.
 */
package com.lorvivan.mall.activity.pay;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderDetailEntity;
import com.lorvivan.mall.activity.pipay.entity.PiPayOrderDetailEntity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.entity.PayTotal;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidOrderDetailEntity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_binance_pay)
public class BinancePayOrderActivity extends BusinessBaseActivity{

    /**
     * Read from the launching intent; supplies both the QR code link and the deep link, and is not
     * null-checked before use.
     */
    private PayTotal payTotal;
    /**
     * Only the first non-empty id, in the order orderId, haitaoOrderId, pipayOrderId,
     * walletTopUpOrderId, selects which query and which paid test every check uses.
     */
    private String orderId,haitaoOrderId,pipayOrderId,masterOrderId,walletTopUpOrderId;
    /**
     * isGoPay marks that the page left the foreground, so onResume should restart polling;
     * showAlert true caps a round at three queries and is passed to two of the queries.
     */
    private boolean isGoPay=false,showAlert=true;
    /**
     * The QR dialog, kept so a paid result can dismiss it and onResume can tell whether it is
     * still showing.
     */
    private AlertDialog mDialog;
    /**
     * Number of the current query within a round, reset to 1 by star() and when a capped round
     * ends.
     */
    private int num=1;
    /**
     * True while a polling round is active; star() sets it and stop() clears it.
     */
    private boolean polling=false;
    /**
     * Bound to the main looper because the activity is constructed on the main thread, so every
     * posted check runs there.
     */
    private Handler handler=new Handler();
    /**
     * One delayed check: queries the selected order and either closes the page, re-posts itself
     * after 2000 ms, or ends the round.
     */
    private Runnable statusPollTask=new Runnable() {
        @Override
        public void run() {
            // A check re-posted by an answer that came after stop() does not query again.
            if (!polling){
                return;
            }
            // Each branch mirrors the same branch in star(), differing only in the query call and
            // the paid test.
            if (!TextUtils.isEmpty(orderId)){
                RequestUtils.queryOrderDetail(showAlert, orderId, new HttpCallBack<OrderV2>() {
                    @Override
                    public void success(OrderV2 data, String msg) {
                        // For this order kind, only "WS", "WR" or "FINISH" counts as paid.
                        if (data.getStatus().equals("WS") || data.getStatus().equals("WR") || data.getStatus().equals("FINISH")) {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            // Drops any check still queued so no further query follows a paid
                            // result.
                            handler.removeCallbacks(statusPollTask);
                            if (mDialog!=null){
                                mDialog.dismiss();//关闭支付弹窗
                            }
                        }else {
                            // Ends a capped round: with showAlert true and num starting at 1,
                            // star() makes query 1 (num becomes 2), this task makes query 2 (num
                            // becomes 3) and query 3 stops here, so three queries over about 4
                            // seconds; with showAlert false the round continues until paid or
                            // stop().
                            if (num>=3 && showAlert){
                                num=1;
                            }else {
                                Log.e("CheckPayStatus","star()  "+num);
                                num++;
                                handler.postDelayed(statusPollTask, 2000);
                            }
                        }
                    }

                    @Override
                    public boolean failure(int err_code, String msg) {
                        return super.failure(err_code, msg);
                    }
                });
            }else if (!TextUtils.isEmpty(haitaoOrderId)){
                RequestUtils.queryHaiTaoOrderDetail(showAlert, haitaoOrderId, new HttpCallBack<HaiTaoOrderDetailEntity>() {
                    @Override
                    public void success(HaiTaoOrderDetailEntity data, String msg) {
                        // A shopping order counts as paid only when its nested order status is
                        // "SUCCESS".
                        if (data.getOrder().getStatus().equals("SUCCESS")) {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            handler.removeCallbacks(statusPollTask);
                            if (mDialog!=null){
                                mDialog.dismiss();//关闭支付弹窗
                            }
                        }else {
                            if (num>=3 && showAlert){
                                num=1;
                            }else {
                                Log.e("CheckPayStatus","star()  "+num);
                                num++;
                                handler.postDelayed(statusPollTask, 2000);
                            }
                        }
                    }

                    @Override
                    public boolean failure(int err_code, String msg) {
                        return super.failure(err_code, msg);
                    }
                });
            }else if (!TextUtils.isEmpty(pipayOrderId)){
                // This query takes no showAlert argument, unlike the two above.
                RequestUtils.queryPiPayOrderDetail(pipayOrderId, new HttpCallBack<PiPayOrderDetailEntity>() {
                    @Override
                    public void success(PiPayOrderDetailEntity data, String msg) {
                        // Any status other than "WP" or "CANCEL" counts as paid, so an unknown
                        // status also closes the page.
                        if (!data.getStatus().equals("WP") && !data.getStatus().equals("CANCEL")) {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            handler.removeCallbacks(statusPollTask);
                            if (mDialog!=null){
                                mDialog.dismiss();//关闭支付弹窗
                            }
                        }else {
                            if (num>=3 && showAlert){
                                num=1;
                            }else {
                                Log.e("CheckPayStatus","star()  "+num);
                                num++;
                                handler.postDelayed(statusPollTask, 2000);
                            }
                        }
                    }

                    @Override
                    public boolean failure(int err_code, String msg) {
                        return super.failure(err_code, msg);
                    }
                });
            }else if (!TextUtils.isEmpty(walletTopUpOrderId)){
                RequestUtils.queryPrepaidOrderDetail(true, walletTopUpOrderId, new HttpCallBack<PrepaidOrderDetailEntity>() {
                    @Override
                    public void success(PrepaidOrderDetailEntity data, String msg) {
                        if (!data.getStatus().equals("WP") && !data.getStatus().equals("CANCEL")) {
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            handler.removeCallbacks(statusPollTask);
                            if (mDialog!=null){
                                mDialog.dismiss();//关闭支付弹窗
                            }
                        }else {
                            if (num>=3 && showAlert){
                                num=1;
                            }else {
                                Log.e("CheckPayStatus","star()  "+num);
                                num++;
                                handler.postDelayed(statusPollTask, 2000);
                            }
                        }
                    }

                    @Override
                    public boolean failure(int err_code, String msg) {
                        return super.failure(err_code, msg);
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title's back button goes through onBack, the same path as the hardware back key.
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        initView();
    }

    @Override
    public void initView() {
        // Only reads extras; nothing is queried until the user picks a payment method.
        payTotal= (PayTotal) getIntent().getSerializableExtra("payTotal");
        orderId=getIntent().getStringExtra("orderId");
        haitaoOrderId=getIntent().getStringExtra("haitao_order_id");
        pipayOrderId=getIntent().getStringExtra("pipay_order_id");
        masterOrderId=getIntent().getStringExtra("master_order_id");
        walletTopUpOrderId=getIntent().getStringExtra("prepaid_order_id");
    }

    @Event(R.id.btn_scan)
    private void qrPay(View view){
        // Set before star() so this round has no three-query cap and the queries receive false
        // while the QR code is on screen.
        showAlert=false;
        //开始轮询订单状态，每2s检测一次，支付成功后自动关闭弹窗
        star();
        // The dialog is stored so that a paid result in either star() or statusPollTask can close
        // it.
        mDialog= CommonDialogView.showBinanceQrCode(payTotal.getQrcodeLink(), new CommonDialogView.DialogClickListener() {
            @Override
            public void doCancel() {
                // After the user cancels, later rounds are capped again, and stop() ends this one.
                showAlert=true;
                stop();
            }

            @Override
            public void doConfirm() {

            }
        });
    }

    @Event(R.id.btn_to_pay)
    private void appPay(View view){
        try {
            // Opens the payment app by its deep link; the new-task flag starts it outside this
            // activity's task.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payTotal.getDeeplink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Reached only when startActivity did not throw; onPause also sets the flag whenever
            // the page leaves the foreground.
            isGoPay=true;
        } catch (ActivityNotFoundException anfe) {
            // Thrown when no installed app can handle the deep link.
            showToast("Not found APP");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a pause, so the first resume after onCreate starts no polling.
        if (isGoPay){
            isGoPay=false;
            // If the QR dialog is still showing, the restarted round runs without limit; otherwise
            // it is capped at three queries.
            showAlert=mDialog==null||!mDialog.isShowing();
            star();
        }
    }

    @Override
    protected void onPause() {
        // Marks the pause so the next onResume starts a fresh round.
        isGoPay=true;
        stop();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (handler!=null){
            // Clears the queued check on any key press before the back key is handled.
            handler.removeCallbacks(statusPollTask);
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBack();
            // Consumes the back press; the page closes only through the callbacks in onBack.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * One query, with no polling: a paid order posts the close event, and an unpaid order finishes
     * the page directly.
     */
    private void onBack(){
        if (!TextUtils.isEmpty(orderId)){
            RequestUtils.queryOrderDetail(orderId, new HttpCallBack<OrderV2>() {
                @Override
                public void success(OrderV2 data, String msg) {
                    // Paid uses the same test as the polling checks, so both paths agree on when
                    // to close.
                    if (data.getStatus().equals("WS") || data.getStatus().equals("WR") || data.getStatus().equals("FINISH")) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    }else {
                        finish();
                    }
                }

                @Override
                public boolean failure(int err_code, String msg) {
                    // For the first two order kinds, a failed query still leaves the page.
                    finish();
                    return super.failure(err_code, msg);
                }
            });
        }else if (!TextUtils.isEmpty(haitaoOrderId)){
            RequestUtils.queryHaiTaoOrderDetail(haitaoOrderId, new HttpCallBack<HaiTaoOrderDetailEntity>() {
                @Override
                public void success(HaiTaoOrderDetailEntity data, String msg) {
                    if (data.getOrder().getStatus().equals("SUCCESS")) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    }else {
                        finish();
                    }
                }

                @Override
                public boolean failure(int err_code, String msg) {
                    finish();
                    return super.failure(err_code, msg);
                }
            });
        }else if (!TextUtils.isEmpty(pipayOrderId)){
            RequestUtils.queryPiPayOrderDetail(pipayOrderId, new HttpCallBack<PiPayOrderDetailEntity>() {
                @Override
                public void success(PiPayOrderDetailEntity data, String msg) {
                    if (!data.getStatus().equals("WP") && !data.getStatus().equals("CANCEL")) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    }else {
                        finish();
                    }
                }

                @Override
                public boolean failure(int err_code, String msg) {
                    return super.failure(err_code, msg);
                }
            });
        }else if (!TextUtils.isEmpty(walletTopUpOrderId)){
            RequestUtils.queryPrepaidOrderDetail(true, walletTopUpOrderId, new HttpCallBack<PrepaidOrderDetailEntity>() {
                @Override
                public void success(PrepaidOrderDetailEntity data, String msg) {
                    if (!data.getStatus().equals("WP") && !data.getStatus().equals("CANCEL")) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                    }else {
                        finish();
                    }
                }

                @Override
                public boolean failure(int err_code, String msg) {
                    return super.failure(err_code, msg);
                }
            });
        }
    }

    /**
     * Delivered on the main thread; every path that finds the order paid ends here through
     * finish().
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            case "event_payment_close":
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Prevents a queued check from running a query after the activity is destroyed.
        if (handler!=null){
            handler.removeCallbacks(statusPollTask);
        }
        super.onDestroy();
    }

    /**
     * Sends the first query of a round straight away; later queries run in statusPollTask after
     * 2000 ms each.
     */
    private void star(){
        num=1;
        // Must be set before the query so the re-posted statusPollTask is allowed to run.
        polling=true;
        if (!TextUtils.isEmpty(orderId)){
            RequestUtils.queryOrderDetail(showAlert, orderId, new HttpCallBack<OrderV2>() {
                @Override
                public void success(OrderV2 data, String msg) {
                    if (data.getStatus().equals("WS") || data.getStatus().equals("WR") || data.getStatus().equals("FINISH")) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        handler.removeCallbacks(statusPollTask);
                        if (mDialog!=null){
                            mDialog.dismiss();//关闭支付弹窗
                        }
                    }else {
                        // These two order kinds skip the cap on the first query; statusPollTask
                        // applies it from the second query on.
                        Log.e("CheckPayStatus","star()  "+num);
                        num++;
                        handler.postDelayed(statusPollTask, 2000);
                    }
                }

                @Override
                public boolean failure(int err_code, String msg) {
                    return super.failure(err_code, msg);
                }
            });
        }else if (!TextUtils.isEmpty(haitaoOrderId)){
            RequestUtils.queryHaiTaoOrderDetail(showAlert, haitaoOrderId, new HttpCallBack<HaiTaoOrderDetailEntity>() {
                @Override
                public void success(HaiTaoOrderDetailEntity data, String msg) {
                    if (data.getOrder().getStatus().equals("SUCCESS")) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        handler.removeCallbacks(statusPollTask);
                        if (mDialog!=null){
                            mDialog.dismiss();//关闭支付弹窗
                        }
                    }else {
                        Log.e("CheckPayStatus","star()  "+num);
                        num++;
                        handler.postDelayed(statusPollTask, 2000);
                    }
                }

                @Override
                public boolean failure(int err_code, String msg) {
                    return super.failure(err_code, msg);
                }
            });
        }else if (!TextUtils.isEmpty(pipayOrderId)){
            RequestUtils.queryPiPayOrderDetail(pipayOrderId, new HttpCallBack<PiPayOrderDetailEntity>() {
                @Override
                public void success(PiPayOrderDetailEntity data, String msg) {
                    if (!data.getStatus().equals("WP") && !data.getStatus().equals("CANCEL")) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        handler.removeCallbacks(statusPollTask);
                        if (mDialog!=null){
                            mDialog.dismiss();//关闭支付弹窗
                        }
                    }else {
                        // num is 1 here after the reset above, so the first query always re-posts.
                        if (num>=3 && showAlert){
                            num=1;
                        }else {
                            Log.e("CheckPayStatus","star()  "+num);
                            num++;
                            handler.postDelayed(statusPollTask, 2000);
                        }
                    }
                }

                @Override
                public boolean failure(int err_code, String msg) {
                    return super.failure(err_code, msg);
                }
            });
        }else if (!TextUtils.isEmpty(walletTopUpOrderId)){
            RequestUtils.queryPrepaidOrderDetail(true, walletTopUpOrderId, new HttpCallBack<PrepaidOrderDetailEntity>() {
                @Override
                public void success(PrepaidOrderDetailEntity data, String msg) {
                    if (!data.getStatus().equals("WP") && !data.getStatus().equals("CANCEL")) {
                        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        handler.removeCallbacks(statusPollTask);
                        if (mDialog!=null){
                            mDialog.dismiss();//关闭支付弹窗
                        }
                    }else {
                        if (num>=3 && showAlert){
                            num=1;
                        }else {
                            Log.e("CheckPayStatus","star()  "+num);
                            num++;
                            handler.postDelayed(statusPollTask, 2000);
                        }
                    }
                }

                @Override
                public boolean failure(int err_code, String msg) {
                    return super.failure(err_code, msg);
                }
            });
        }
    }

    /**
     * Cancels the queued next check and ends the round, so a result still in flight does not
     * start another query.
     */
    private void stop(){
        // Cleared first so a statusPollTask already posted by an in-flight answer returns without
        // querying.
        polling=false;
        if (handler!=null){
            handler.removeCallbacks(statusPollTask);
        }
    }
}
