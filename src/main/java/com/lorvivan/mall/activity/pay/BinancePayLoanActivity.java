/*
 * Shows a repayment screen for selected loan periods with two ways to pay, a QR-code dialog and a
 * deep link into an external app, then checks the order-detail endpoint to see when those periods
 * are settled. initView reads the PayTotal, order id and period numbers from the launching Intent.
 * star() sends one signed request, and while any selected period still has a bill status other
 * than 40 or 50, pollRunnable is posted on the handler every 2 seconds. The polling flag,
 * showAlert and num are shared by star(), pollRunnable and stop(). Once no selected period is
 * pending, "event_payment_close" is posted, and onUserEvent finishes the screen on that event.
 */
package com.lorvivan.mall.activity.pay;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.PayTotal;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.net.HttpRequest;
import com.smile.lorn.ui.home.bean.LoanDetailBean;
import com.smile.lorn.util.RxJavaBodyUtils;
import com.smile.lorn.util.SignUtils;
import com.smile.lorn.util.StringUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_binance_pay)
public class BinancePayLoanActivity extends BusinessBaseActivity {

    /**
     * Set after the external app is launched and also by every onPause, so the next onResume
     * restarts the check; onResume clears it again.
     */
    private boolean isGoPay = false;
    /**
     * Controls whether requests show the shared progress dialog; qrPay clears it while the QR
     * dialog is open, and the dialog's cancel sets it again.
     */
    private boolean showAlert = true;
    /**
     * The QR dialog; it is dismissed once payment is detected, and onResume checks whether it is
     * still showing.
     */
    private AlertDialog mDialog;
    private PayTotal payTotal;
    /**
     * Period numbers held as strings and replaced from the Intent in initView; each is parsed with
     * Integer.parseInt when compared against a plan entry's period number.
     */
    public ArrayList<String> periodNoList = new ArrayList<String>();
    private String orderId;
    /**
     * Counts pending responses. star() resets it to 1, and pollRunnable uses it to stop retrying
     * after three pending answers while the progress dialog is in use.
     */
    private int num = 1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is left empty, and the title's left button goes through onBack, the same path
        // as the hardware back key.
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
        // These three values must be read before any click or request, because qrPay and appPay
        // read payTotal, every request sends orderId, and every response is matched against
        // periodNoList.
        payTotal = (PayTotal) getIntent().getSerializableExtra("payTotal");
        orderId = getIntent().getStringExtra("orderId");
        periodNoList = getIntent().getStringArrayListExtra("periodNoList");

    }


    @Event(R.id.binance_qr_code)
    private void qrPay(View view){
        // Cleared before star() so the first request does not show the progress dialog over the QR
        // dialog.
        showAlert = false;
        star();
        // Confirm does nothing. Cancel restores showAlert and calls stop(), so closing the QR
        // dialog also ends polling.
        mDialog = CommonDialogView.showBinanceQrCode(payTotal.getQrcodeLink(), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
            }
            @Override
            public void doCancel() {
                showAlert = true;
                stop();
            }
        });
    }

    @Event(R.id.binance_app_pay)
    private void appPay(View view){
        try {
            // ACTION_VIEW on the deep link URI, started in its own task. isGoPay is set only after
            // startActivity returns, so when no app can handle the link, only the toast is shown.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(payTotal.getDeeplink()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            isGoPay = true;
        }catch (ActivityNotFoundException e) {
            showToast("Not found APP");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the status check on return. The progress dialog is used only if the QR dialog
        // is not visible. Because onPause also sets isGoPay, every resume after a pause restarts
        // polling, not only a return from the external app.
        if (isGoPay) {
            isGoPay = false;
            showAlert = mDialog == null || !mDialog.isShowing();
            star();
        }
    }

    @Override
    protected void onPause() {
        // Together with onResume, this halts polling while the screen is hidden and resumes it
        // afterwards.
        isGoPay = true;
        stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Drops any queued poll so it cannot run after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press drops a queued poll. The back key is consumed and sent to onBack instead
        // of the default finish.
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBack() {
        // Back does not close the screen at once. It sends one more order-detail request and keeps
        // the progress dialog up until that request answers.
        ProgressDialogHelper.get().show();
        HashMap<String,Object> objectHashMap = RxJavaBodyUtils.getHashMap();
        // The body carries the orderId map as data, a signature computed over that map with an
        // 8-character random nonce, and the nonce itself. pollRunnable and star() build the same
        // body.
        String nonce = StringUtil.getRandomString(8);
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        objectHashMap.put("data", params);
        objectHashMap.put("sign",SignUtils.sign(params,"YOUR_SIGN_KEY",nonce));
        objectHashMap.put("nonce",nonce);
        HttpRequest.getApiService().getOrderDetail(RxJavaBodyUtils.getRequestBody(objectHashMap))
                .compose(XApi.<LoanDetailBean>getApiTransformer())
                .compose(XApi.<LoanDetailBean>getScheduler())
                .subscribe(new ApiSubscriber<LoanDetailBean>() {
                    @Override
                    public void onNextSuccess(LoanDetailBean data) {
                        ProgressDialogHelper.get().dismiss();
                        // If any selected period still matches a plan entry whose status is
                        // neither 40 nor 50, the screen posts "event_loan_back" and finishes. A
                        // non-200 result or a network failure takes the same path.
                        if(data.getResultCode() == 200) {
                            for (int i = 0; i < periodNoList.size(); i++) {
                                for (int j = 0; j < data.getData().getRepayPlanList().size(); j++) {
                                    if (data.getData().getRepayPlanList().get(j).getPeriodNo() == Integer.parseInt(periodNoList.get(i))) {
                                        if (data.getData().getRepayPlanList().get(j).getBillStatus() != 40 && data.getData().getRepayPlanList().get(j).getBillStatus() != 50) {
                                            EventBus.getDefault().post(new AnyEventType("event_loan_back"));
                                            finish();
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached when no selected period is pending, including when none of
                            // them matches a plan entry. This path does not call finish; the
                            // screen closes only when onUserEvent receives this event.
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                        }else{
                            EventBus.getDefault().post(new AnyEventType("event_loan_back"));
                            finish();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ProgressDialogHelper.get().dismiss();
                        EventBus.getDefault().post(new AnyEventType("event_loan_back"));
                        finish();
                    }
                });
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread. Other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            case "event_payment_close":
                finish();
                break;
        }
    }




    /**
     * Created on the activity's thread, so pollRunnable and its reschedules run on that thread's
     * looper.
     */
    private Handler handler=new Handler();
    /**
     * Set by star() and cleared by stop(). It is checked before each reschedule, so a response
     * that arrives after stop() does not restart the chain.
     */
    private boolean polling = false;
    //poll the order status every 2 seconds
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if(showAlert) {
                ProgressDialogHelper.get().show();
            }
            HashMap<String,Object> objectHashMap = RxJavaBodyUtils.getHashMap();
            String nonce = StringUtil.getRandomString(8);
            HashMap<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            objectHashMap.put("data", params);
            objectHashMap.put("sign",SignUtils.sign(params, "YOUR_SIGN_KEY",nonce));
            objectHashMap.put("nonce",nonce);
            HttpRequest.getApiService().getOrderDetail(RxJavaBodyUtils.getRequestBody(objectHashMap))
                    .compose(XApi.<LoanDetailBean>getApiTransformer())
                    .compose(XApi.<LoanDetailBean>getScheduler())
                    .subscribe(new ApiSubscriber<LoanDetailBean>() {
                        @Override
                        public void onNextSuccess(LoanDetailBean response) {
                            if(showAlert) {
                                ProgressDialogHelper.get().dismiss();
                            }
                            if(response.getResultCode() == 200) {
                                for (int i = 0; i < periodNoList.size(); i++) {
                                    for (int j = 0; j < response.getData().getRepayPlanList().size(); j++) {
                                        if (response.getData().getRepayPlanList().get(j).getPeriodNo() == Integer.parseInt(periodNoList.get(i))) {
                                            if (response.getData().getRepayPlanList().get(j).getBillStatus() != 40 && response.getData().getRepayPlanList().get(j).getBillStatus() != 50) {
                                                // With the progress dialog in use, a third pending
                                                // answer resets num and schedules nothing more.
                                                // Trace: star sets 1, its pending answer makes 2,
                                                // the first poll makes 3, and the second poll resets
                                                // to 1 and stops. While the QR dialog is open,
                                                // showAlert is false, so polling continues every 2
                                                // s.
                                                if(num>=3&&showAlert){
                                                    num=1;
                                                }else {
                                                    num++;
                                                    if (polling) {
                                                        handler.postDelayed(pollRunnable, 2000);
                                                    }
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                                // Nothing is pending, so any queued poll is removed, the close
                                // event is posted and the QR dialog is dismissed.
                                handler.removeCallbacks(pollRunnable);
                                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                                if(mDialog != null) {
                                    mDialog.dismiss();
                                }
                            }
                        }
                        @Override
                        protected void onFail(NetError error) {
                            // A failed request only hides the progress dialog and does not
                            // reschedule, so polling stays stopped until star() runs again from
                            // qrPay or onResume.
                            if(showAlert) {
                                ProgressDialogHelper.get().dismiss();
                            }
                        }
                    });
        }
    };


    /**
     * Sends the first status request. Unlike pollRunnable, it never applies the three-answer
     * cutoff.
     */
    private void star(){
        // Resets the counter and allows rescheduling before the request goes out.
        num=1;
        polling = true;
        if(showAlert) {
            ProgressDialogHelper.get().show();
        }
        HashMap<String,Object> objectHashMap = RxJavaBodyUtils.getHashMap();
        String nonce = StringUtil.getRandomString(8);
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        objectHashMap.put("data", params);
        objectHashMap.put("sign",SignUtils.sign(params, "YOUR_SIGN_KEY",nonce));
        objectHashMap.put("nonce",nonce);
        HttpRequest.getApiService().getOrderDetail(RxJavaBodyUtils.getRequestBody(objectHashMap))
                .compose(XApi.<LoanDetailBean>getApiTransformer())
                .compose(XApi.<LoanDetailBean>getScheduler())
                .subscribe(new ApiSubscriber<LoanDetailBean>() {
                    @Override
                    public void onNextSuccess(LoanDetailBean response) {
                        if(showAlert) {
                            ProgressDialogHelper.get().dismiss();
                        }
                        if(response.getResultCode() == 200) {
                            for (int i = 0; i < periodNoList.size(); i++) {
                                for (int j = 0; j < response.getData().getRepayPlanList().size(); j++) {
                                    if (response.getData().getRepayPlanList().get(j).getPeriodNo() == Integer.parseInt(periodNoList.get(i))) {
                                        if (response.getData().getRepayPlanList().get(j).getBillStatus() != 40 && response.getData().getRepayPlanList().get(j).getBillStatus() != 50) {
                                            // The first pending answer raises num to 2 and queues
                                            // the first poll 2000 ms later.
                                            num++;
                                            if (polling) {
                                                handler.postDelayed(pollRunnable, 2000);
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                            handler.removeCallbacks(pollRunnable);
                            EventBus.getDefault().post(new AnyEventType("event_payment_close"));
                            if(mDialog != null) {
                                mDialog.dismiss();
                            }
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if(showAlert) {
                            ProgressDialogHelper.get().dismiss();
                        }
                    }
                });
    }

    private void stop(){
        // Clearing the flag stops requests still in flight from rescheduling, and removeCallbacks
        // drops a run that is already queued.
        polling = false;
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
        }
    }

}
