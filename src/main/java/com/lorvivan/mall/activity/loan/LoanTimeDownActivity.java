/*
 * Shows a 60-second countdown after a repayment and polls the order detail while it runs, to see
 * whether every period passed in the intent has reached bill status 40 or 50. onResume starts a
 * single RxJava interval timer, and its ticks call requestData on the main thread. A successful
 * check stops the timer and closes only this screen. A failed request posts "event_loan_back" and
 * closes it. If the countdown runs out first, AppManager.finishAllActivity() is called as well.
 * The field mTimerDispo is shared between onResume, the success path and onDestroy, so each of
 * them can stop the same timer.
 */
package com.lorvivan.mall.activity.loan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.smile.lorn.net.HttpRequest;
import com.smile.lorn.ui.home.bean.LoanDetailBean;
import com.smile.lorn.util.AppManager;
import com.smile.lorn.util.RxJavaBodyUtils;
import com.smile.lorn.util.SignUtils;
import com.smile.lorn.util.StringUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_loan_time_down)
public class LoanTimeDownActivity extends BusinessBaseActivity {

    @ViewInject(R.id.time_down)
    private TextView timeDown;

    private String orderId;
    /**
     * This value is replaced by the intent extra in initView. Each entry must parse as an int,
     * because the success check runs Integer.parseInt on it.
     */
    private ArrayList<String> periodNoList = new ArrayList<>();

    private Disposable mTimerDispo;
    /**
     * Holds the index of the latest tick, from 0 to 59. It is written through this.count because
     * the lambda parameter of the same name hides the field.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.payment));

        initView();
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("orderId");
        periodNoList = getIntent().getStringArrayListExtra("periodNoList");
    }

    @Override
    public void requestData() {

        ProgressDialogHelper.get().show();//显示loading

        HashMap map = RxJavaBodyUtils.getHashMap();
        // The same 8-character nonce goes into the signature over map1 and into the request body
        // next to it.
        String nonce = StringUtil.getRandomString(8);

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("orderId", orderId);

        map.put("data", map1);
        map.put("sign", SignUtils.sign(map1, "SIGN_KEY_PLACEHOLDER", nonce));
        map.put("nonce", nonce);
        HttpRequest.getApiService().getOrderDetail(RxJavaBodyUtils.getRequestBody(map))
                .compose(XApi.<LoanDetailBean>getApiTransformer())
                .compose(XApi.<LoanDetailBean>getScheduler())//可以子线程订阅事件, UI线程响应
                .subscribe(new ApiSubscriber<LoanDetailBean>() {
                    @Override
                    public void onNextSuccess(LoanDetailBean loanDetailBean) {

                        ProgressDialogHelper.get().dismiss();//关闭loading

                        // Only result code 200 is examined. Any other code leaves the timer
                        // running, so the next poll checks again.
                        if (loanDetailBean.getResultCode() == 200) {

                            // Each requested period number is matched against every repay-plan
                            // entry with the same number. Periods with no matching entry do not
                            // block, and an empty list finishes at once. Example: with list
                            // ["1","2"], period 1 at status 40 and period 2 at status 10, the
                            // check returns at period 2.
                            for (int i = 0; i < periodNoList.size(); i++) {
                                for (int j = 0; j < loanDetailBean.getData().getRepayPlanList().size(); j++) {
                                    if (loanDetailBean.getData().getRepayPlanList().get(j).getPeriodNo() == Integer.parseInt(periodNoList.get(i))) {
                                        if (loanDetailBean.getData().getRepayPlanList().get(j).getBillStatus() != 40 && loanDetailBean.getData().getRepayPlanList().get(j).getBillStatus() != 50) {
                                            // Returning here keeps the countdown going until the
                                            // next poll or the end of the timer.
                                            return;
                                        }
                                    }
                                }
                            }

                            // Disposing the timer before finish() keeps the timer's doOnComplete from
                            // also running AppManager.finishAllActivity() on this path.
                            mTimerDispo.dispose();
                            finish();
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {

                        ProgressDialogHelper.get().dismiss();//关闭loading
                        // Any failed poll ends the screen. The timer is then disposed in
                        // onDestroy.
                        EventBus.getDefault().post(new AnyEventType("event_loan_back"));
                        finish();
                    }
                });
    }


    @Event(R.id.loan_close)
    private void loanClose(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer keeps running while the screen is paused, so this guard stops each resume from
        // starting a second countdown.
        if (mTimerDispo != null && !mTimerDispo.isDisposed()) {
            return;
        }
        // intervalRange emits the values 0 to 59, the first one at once and then one per second.
        // It completes after emitting 59.
        mTimerDispo = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(count -> {
                    this.count = count.intValue();
                    // Shows 60 - count, so the display runs from 60 down to 1.
                    timeDown.setText(60 - count.intValue() + "");
                    // Polling happens at counts 1, 6, 11 … 51, which is 11 requests. Ticks 52 to
                    // 59 only update the display.
                    if (this.count > 51) {

                    } else {
                                /* 每 5 秒刷新一次 */
                        if ((this.count % 5) == 1) {
                            requestData();
                        }
                    }
                })
                .doOnComplete(() -> {
                    // This runs only when no successful poll has disposed the timer first.
                    AppManager.finishAllActivity();
                    finish();
                })
                .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimerDispo != null) {
            // Disposing here stops later ticks from calling requestData or finish on a destroyed
            // activity.
            mTimerDispo.dispose();
        }
    }
}
