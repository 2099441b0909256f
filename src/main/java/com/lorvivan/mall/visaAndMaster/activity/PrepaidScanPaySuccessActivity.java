/*
 * Shows the result of a prepaid scan payment and lets the user save or share it. On creation it
 * posts a balance-refresh event. initData parses the ScanPaySuccessEntity JSON from the intent,
 * fetches the transaction details by its transaction_ref while a loading dialog is shown, and
 * bindData fills the amount, ID, date, bank and party fields. Buttons save a picture of the info
 * layout, share a screenshot, or return to the prepaid home screen.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.HandMakeLoadingDialog;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.SysShareUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidTransactionDetailEntity;
import com.lorvivan.mall.visaAndMaster.entity.ScanPaySuccessEntity;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_prepaid_scan_pay_success)
public class PrepaidScanPaySuccessActivity extends BusinessBaseActivity {
    @ViewInject(R.id.tv_transaction_id_content)
    private TextView tvTransactionId;
    @ViewInject(R.id.tv_amount)
    private TextView tvAmount;
    @ViewInject(R.id.tv_payment_collection_content)
    private TextView tvPaymentCollection;
    @ViewInject(R.id.tv_transaction_date_content)
    private TextView tvTransactionTime;
    @ViewInject(R.id.line4)
    private View payBankView;
    @ViewInject(R.id.tv_send_account_content)
    private TextView tvSendAccount;
    @ViewInject(R.id.tv_recipient_account_content)
    private TextView tvRecipientAccount;

    private String orderId;
    /**
     * Parsed from the intent in initData. Its transaction_ref keys the detail request.
     */
    private ScanPaySuccessEntity scanPaySuccessEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        // Posted once per creation so that EventBus subscribers for "prepaid_refresh_balance" can
        // reload the balance.
        EventBus.getDefault().post(new AnyEventType("prepaid_refresh_balance"));
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // A missing or malformed extra is caught and leaves the layout defaults. A null parse
            // result skips the request.
            scanPaySuccessEntity = GsonUtil.parseGson(getIntent().getStringExtra("scan_pay_success_entity"), ScanPaySuccessEntity.class);
            if (scanPaySuccessEntity != null) {
                // The dialog is shown before the request and dismissed in both the success and the
                // failure callback.
                HandMakeLoadingDialog.get(mActivity).show();
                RequestUtils.getPrepaidWalletTransactionInfoWithLoadind(scanPaySuccessEntity.getTransaction_ref(), new HttpCallBack<PrepaidTransactionDetailEntity>() {
                    @Override
                    public void success(PrepaidTransactionDetailEntity data, String message) {
                        HandMakeLoadingDialog.get(mActivity).dismiss();
                        if (data != null) {
                            // A null detail response leaves every field at its layout default.
                            bindData(data);
                        }
                    }

                    @Override
                    public void failure(String errorCode, String errorMsg) {
                        HandMakeLoadingDialog.get(mActivity).dismiss();
                        showToast(errorMsg);
                    }
                });
            }

        } catch (Exception e) {

        }
    }

    /**
     * Payouts show the total amount and other types show the credit amount. A null auto_display
     * leaves the amount at its layout default.
     */
    private void bindData(PrepaidTransactionDetailEntity prepaidTransactionDetailEntity) {
        if (prepaidTransactionDetailEntity.getAuto_display() != null && prepaidTransactionDetailEntity.getIs_payout()) {
            tvAmount.setText(prepaidTransactionDetailEntity.getAuto_display().getTotal_amount());
        } else if (prepaidTransactionDetailEntity.getAuto_display() != null) {
            tvAmount.setText(prepaidTransactionDetailEntity.getAuto_display().getCredit_amount());
        }

        // The bank row is visible only when bank_bic is non-empty and the type is not exactly
        // "Payin" (case-sensitive).
        if (!TextUtils.isEmpty(prepaidTransactionDetailEntity.getBank_bic()) && !"Payin".equals(prepaidTransactionDetailEntity.getType())) {
            payBankView.setVisibility(View.VISIBLE);
        } else {
            payBankView.setVisibility(View.GONE);
        }
        // All remaining fields are set only when auto_display is present.
        if (prepaidTransactionDetailEntity.getAuto_display() != null) {
            tvTransactionId.setText(prepaidTransactionDetailEntity.getAuto_display().getTrx_ID());
            tvTransactionTime.setText(prepaidTransactionDetailEntity.getCreated_at());

            if (!TextUtil.isEmpty(prepaidTransactionDetailEntity.getBank_bic())) {
                tvSendAccount.setText(prepaidTransactionDetailEntity.getBank_bic());
            } else {
                tvSendAccount.setText("--");
            }

            // The sender label takes the first non-empty source in this order: from_wallet,
            // sender_name, the sender's full name, Sender_Account_ID; otherwise it stays "--". A
            // 16-character from_wallet goes through formatCardNumber, and any other length goes
            // through getStringPlace.
            String senderName = "--";
            if (!TextUtil.isEmpty(prepaidTransactionDetailEntity.getAuto_display().getFrom_wallet())) {
                if (prepaidTransactionDetailEntity.getAuto_display().getFrom_wallet().length() == 16) {
                    senderName = StringUtil.formatCardNumber(prepaidTransactionDetailEntity.getAuto_display().getFrom_wallet());
                } else
                    senderName = StringUtil.getStringPlace(prepaidTransactionDetailEntity.getAuto_display().getFrom_wallet());
            } else if (!TextUtil.isEmpty(prepaidTransactionDetailEntity.getAuto_display().getSender_name())) {
                senderName = prepaidTransactionDetailEntity.getAuto_display().getSender_name();
            } else if (!TextUtil.isEmpty(prepaidTransactionDetailEntity.getSender().getAllName())) {
                senderName = prepaidTransactionDetailEntity.getSender().getAllName();
            } else if (!TextUtil.isEmpty(prepaidTransactionDetailEntity.getAuto_display().getSender_Account_ID())) {
                senderName = prepaidTransactionDetailEntity.getAuto_display().getSender_Account_ID();
            }
            // The chosen sender label is written into tvRecipientAccount.
            tvRecipientAccount.setText(senderName);

            String recipientName = "";
            // The recipient uses recipient_name, falling back to the receiver's full name when
            // that is empty.
            if (!TextUtils.isEmpty(prepaidTransactionDetailEntity.getAuto_display().getRecipient_name())) {
                recipientName = prepaidTransactionDetailEntity.getAuto_display().getRecipient_name();
            } else {
                recipientName = prepaidTransactionDetailEntity.getReceiver().getAllName();
            }
            tvPaymentCollection.setText(recipientName);
        }
    }

    @Event(R.id.tv_save)
    private void screenShotClick(View view) {
        try {
            // Saves an image of transfer_info_parent_layout without opening a share sheet. Any
            // exception shows the failure toast in place of the success toast.
            SysShareUtil.saveByViewNotShare(mActivity, R.id.transfer_info_parent_layout);
            showToast(getResources().getString(R.string.prepaid_save_img_success));
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    @Event(R.id.tv_share)
    private void screenShot(View view) {
        try {
            // Any exception from the share screenshot shows the same failure toast.
            SysShareUtil.transferSuccessShot(mActivity);
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    @Event(R.id.tv_smile_card_no_next_step)
    private void confirmClick(View view) {
        // Opens the prepaid home screen and finishes, so Back does not return to this result
        // screen.
        NavigationHelper.getInstance().startPrepaidHomeActivityNotCheck();
        finish();
    }

}
