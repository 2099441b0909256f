/*
 * Routes a payment deep link. It reads the payName and payResult query parameters from the
 * launching URI and, when AppManager reports another open page, closes itself and restarts the
 * first open payment page it finds, passing both values as extras. If no other page is open, it
 * starts the main page instead. A missing intent, missing URI data or any exception only closes
 * this page; the first two also show a toast. All decisions rely on AppManager's record of open
 * pages.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lorvivan.mall.activity.bongloy.v1.ApplyPayActivity;
import com.lorvivan.mall.activity.bongloy.v1.RechargePayActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.pay.HaiTaoPayActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayPayActivity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.AppManager;
import com.talmetor.location.util.LogUtil;

/**
 * Deep link entry that forwards a payment result to the open payment page,
 * or starts the main page when no other page is open.
 */
public class MainEmptyActivity extends BusinessBaseActivity {

    /**
     * The base setup runs first because the routing below uses the inherited mContext, TAG and
     * toast helper.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntentData();
    }

    /**
     * The result is routing only. Every path ends in finish(), so this entry page never stays
     * visible.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        try {
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    // getQueryParameter returns null for an absent key, and that null is forwarded
                    // as the extra unchanged.
                    String payName = data.getQueryParameter("payName");

                    String payResult = data.getQueryParameter("payResult");

                    LogUtil.d(TAG, "#getIntentData  payName = " + payName);
                    LogUtil.d(TAG, "#getIntentData  payResult = " + payResult);

                    // Only when this check is true is a payment page looked for; otherwise the
                    // main page is launched.
                    if (AppManager.isHasTwoActivity()) {
                        // finish() only schedules the close, so the startActivity calls below
                        // still run.
                        finish();
                        // The order of these checks sets the priority. If both PayActivity and
                        // PiPayPayActivity are open, only PayActivity receives the result. If none
                        // of the listed pages is open, nothing is started and this page simply
                        // closes.
                        if (AppManager.isHasActivity(PayActivity.class)) {
                            Intent intentPay = new Intent(mContext, PayActivity.class);
                            intentPay.putExtra("payName", payName);
                            intentPay.putExtra("payResult", payResult);

                            startActivity(intentPay);

                        } else if (AppManager.isHasActivity(HaiTaoPayActivity.class)) {
                            Intent intentPay = new Intent(mContext, HaiTaoPayActivity.class);
                            intentPay.putExtra("payName", payName);
                            intentPay.putExtra("payResult", payResult);

                            startActivity(intentPay);

                        } else if (AppManager.isHasActivity(PiPayPayActivity.class)) {
                            Intent intentPiPay = new Intent(mContext, PiPayPayActivity.class);
                            intentPiPay.putExtra("payName", payName);
                            intentPiPay.putExtra("payResult", payResult);

                            startActivity(intentPiPay);

                        } else if (AppManager.isHasActivity(AeonPayActivity.class)) {
                            Intent intentPay = new Intent(mContext, AeonPayActivity.class);
                            intentPay.putExtra("payName", payName);
                            intentPay.putExtra("payResult", payResult);

                            startActivity(intentPay);

                        } else if (AppManager.isHasActivity(ApplyPayActivity.class)) {
                            Intent intentPay = new Intent(mContext, ApplyPayActivity.class);
                            // Order state is copied from the live instance into the new intent, so
                            // the restarted page gets bongloyOrderId and its flags back together
                            // with the result.
                            ApplyPayActivity activity = (ApplyPayActivity) AppManager.getActivity(ApplyPayActivity.class);
                            intentPay.putExtra("bongloyOrderId", activity.getBongloyOrderId());
                            intentPay.putExtra("isGoPlay", activity.isGoPay());
                            intentPay.putExtra("isShowFail", activity.isShowFail());
                            intentPay.putExtra("payName", payName);
                            intentPay.putExtra("payResult", payResult);

                            startActivity(intentPay);

                        } else if (AppManager.isHasActivity(RechargePayActivity.class)) {

                            Intent intentPay = new Intent(mContext, RechargePayActivity.class);
                            // Same copying of order state as the ApplyPayActivity branch, taken
                            // from the open recharge page.
                            RechargePayActivity activity = (RechargePayActivity) AppManager.getActivity(RechargePayActivity.class);
                            intentPay.putExtra("bongloyOrderId", activity.getBongloyOrderId());
                            intentPay.putExtra("isGoPlay", activity.isGoPay());
                            intentPay.putExtra("isShowFail", activity.isShowFail());
                            intentPay.putExtra("payName", payName);
                            intentPay.putExtra("payResult", payResult);

                            startActivity(intentPay);
                        }
                    } else {
                        // No other page is open, so the main page is started before this one
                        // closes.
                        NavigationHelper.getInstance().startMain(mContext);
                        finish();
                    }


                } else {
                    // The link carried no URI, so there is nothing to route.
                    showLongToast("deeplink 无 Data");

                    finish();
                }
            } else {
                showLongToast("deeplink 无 Intent");

                finish();
            }


        } catch (Exception e) {
            // Any failure while routing is logged and the page closes.
            e.printStackTrace();

            finish();

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent arriving here is only logged. getIntentData is not called, so it is not
        // routed.
        LogUtil.d(TAG, "#getIntentData  不为空");
        super.onNewIntent(intent);
    }
}
