/*
 * Shows the receipt of a completed wallet payment, parsed from a JSON intent extra, and lets the
 * user save or share a screenshot of it. The title's back arrow, the back-to-wallet button and the
 * system back key each finish this screen. Each of them then posts "event_payment_close" on the
 * event bus.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.WalletPaySuccessEntity;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.SysShareUtil;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_wallet_pay_success_detail)
public class WalletPaySuccessActivity extends BusinessBaseActivity {

    @ViewInject(R.id.tv_amount)
    private TextView tvAmount;

    @ViewInject(R.id.tv_transaction_id_content)
    private TextView tvTransactionId;

    @ViewInject(R.id.tv_pay_account_content)
    private TextView tvPayAccount;

    @ViewInject(R.id.tv_payee_merchant_content)
    private TextView tvPayee;

    @ViewInject(R.id.tv_transaction_date_time)
    private TextView tvTransactionTime;

    private WalletPaySuccessEntity mWalletPaySuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBus.getDefault().post(new AnyEventType("event_payment_close"));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String stringExtra = getIntent().getStringExtra("wallet_success_info");
        // When the parse gives null, every receipt field keeps its layout text.
        mWalletPaySuccess = (WalletPaySuccessEntity) GsonUtil.parseGson(stringExtra, WalletPaySuccessEntity.class);
        if (null != mWalletPaySuccess) {
            // The amount is converted to double before StringUtil formats it.
            tvAmount.setText(StringUtil.getNumberMarkSimple(mWalletPaySuccess.getAmount().doubleValue()));
            tvTransactionTime.setText(mWalletPaySuccess.getPayDateTime());
            tvTransactionId.setText(mWalletPaySuccess.getTransactionRef());
            // The payer account is passed through StringUtil.getStringPlace; the payee account is
            // shown as received.
            tvPayAccount.setText(StringUtil.getStringPlace(mWalletPaySuccess.getFromAccountNumber()));
            tvPayee.setText(mWalletPaySuccess.getToAccountNumber());
        }
    }

    @Event(R.id.tv_save_pic_wallet_success)
    private void screenShotClick(View view) {
        try {
            // Saves only the transfer_info_parent_layout view as an image without sharing it. Any
            // exception shows the failure toast instead of the success one.
            SysShareUtil.saveByViewNotShare(mActivity, R.id.transfer_info_parent_layout);
            showToast(getResources().getString(R.string.save_img_success));
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    @Event(R.id.share_screen_shot)
    private void screenShot(View view) {
        try {
            // Captures and shares the transfer screenshot; a failure shows the same toast as
            // saving.
            SysShareUtil.transferSuccessShot(mActivity);
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    @Event(R.id.go_back_wallet)
    private void finishClick(View view) {
        finish();
        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
    }

    @Override
    public void onBackPressed() {
        // The system back key also posts the payment-close event after closing the screen.
        super.onBackPressed();
        finish();
        EventBus.getDefault().post(new AnyEventType("event_payment_close"));
    }

}
