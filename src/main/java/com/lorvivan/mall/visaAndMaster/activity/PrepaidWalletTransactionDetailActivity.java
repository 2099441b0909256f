/*
 * Shows the details of one prepaid wallet transaction. The launching intent supplies a transaction
 * id and, optionally, a JSON copy of the transaction. The full record is fetched by id and bound
 * to the layout in bindData. The direction icon, remark-based icon and amount come from the intent
 * copy when it parsed, and from the fetched record otherwise, while names, accounts, remark row
 * and hash always come from the fetched record. Three click handlers return to the prepaid home
 * screen, save the info layout as an image, or take a transfer screenshot.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.SysShareUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidTransactionDetailEntity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_prepaid_transaction_detail)
public class PrepaidWalletTransactionDetailActivity extends BusinessBaseActivity {

    @ViewInject(R.id.tv_amount)
    private TextView tvAmount;

    @ViewInject(R.id.iv_transfer_type)
    private ImageView ivTransferType;

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_transaction_date_time)
    private TextView tvTransactionTime;

    @ViewInject(R.id.tv_transaction_id_content)
    private TextView tvTransactionId;


    @ViewInject(R.id.tv_recipient_account_content)
    private TextView tvToAccountContent;

    @ViewInject(R.id.tv_send_account_content)
    private TextView tvReciverAccountContent;

    @ViewInject(R.id.tv_beneficiary_name_content)
    private TextView tvBeneficiaryName;

    @ViewInject(R.id.tv_beneficiary_account_content)
    private TextView tvBeneficiaryAccount;

    @ViewInject(R.id.tv_beneficiary_amount_content)
    private TextView tvBeneficiaryAmount;

    @ViewInject(R.id.tv_remark_content)
    private TextView tvRemark;

    @ViewInject(R.id.tv_hash_content)
    private TextView tvHash;

    /**
     * Sender and beneficiary rows, made visible in bindData only for non-top-up transactions;
     * bindData never hides them, so for top-ups they keep whatever visibility the layout gives
     * them.
     */
    @ViewInject(R.id.line4)
    private View PayAccountView;

    @ViewInject(R.id.line5)
    private View payNameView;

    @ViewInject(R.id.line6)
    private View beneficiaryNameView;

    @ViewInject(R.id.line7)
    private View beneficiaryAccountView;

    @ViewInject(R.id.line9)
    private View remarkView;

    @ViewInject(R.id.line10)
    private View hashView;

    @ViewInject(R.id.line_pay_bank)
    private View payBankView;

    @ViewInject(R.id.tv_pay_bank)
    private TextView tvPayBank;

    private String transactionId;
    /**
     * Copy of the transaction parsed from the intent; stays null if the extra is missing or fails
     * to parse, and when non-null it takes precedence over the fetched record for the icon and the
     * amount.
     */
    private PrepaidTransactionDetailEntity initPrepaidTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        // The title bar is left blank; the heading text is set later on tvTitle from the fetched
        // record.
        getTitleDelegate().setTitle("");
    }

    @Override
    protected void initData() {
        super.initData();
        transactionId = getIntent().getStringExtra("transaction_id");
        // A parse failure is swallowed so the screen still loads; bindData then falls back to the
        // fetched record for every field.
        try {
            initPrepaidTransaction = GsonUtil.fromJson(getIntent().getStringExtra("prepaid_wallet_transaction"), PrepaidTransactionDetailEntity.class);
        }catch (Exception e){
        }

        // Without an id no request is made and bindData never runs, so the intent copy alone is
        // never shown and every view keeps its layout state.
        if (!TextUtils.isEmpty(transactionId))
            RequestUtils.getPrepaidWalletTransactionInfo(transactionId, new HttpCallBack<PrepaidTransactionDetailEntity>() {
                @Override
                public void success(PrepaidTransactionDetailEntity data, String msg) {
                    // A null body binds nothing and shows no message.
                    if (data != null) {
                        bindData(data);
                    }
                }

                @Override
                public void failure(String code, String msg) {
                    showToast(msg);

                }
            });
    }


    private void bindData(PrepaidTransactionDetailEntity data) {
        // The bank row needs a non-empty BIC and a type other than "Payin"; a "Payin" record that
        // carries a BIC still hides the row.
        if (!TextUtils.isEmpty(data.getBank_bic()) && !"Payin".equals(data.getType())) {
            payBankView.setVisibility(View.VISIBLE);
            tvPayBank.setText(data.getBank_bic());
        } else {
            payBankView.setVisibility(View.GONE);
        }
        // Every field below depends on auto_display, so when it is null only the bank row is
        // updated.
        if (data.getAuto_display() != null) {
            // isTopup is read from the fetched record, while the icon remark below may come from
            // the intent copy, so the two can disagree.
            boolean isTopup = "TOPUP".equals(data.getAuto_display().getRemark());
            tvTitle.setText(data.getAuto_display().getTitle());
            tvTransactionTime.setText(data.getAuto_display().getTrx_date());
            tvTransactionId.setText(data.getAuto_display().getTrx_ID());
            if (!isTopup) {
                payNameView.setVisibility(View.VISIBLE);
                PayAccountView.setVisibility(View.VISIBLE);
                beneficiaryNameView.setVisibility(View.VISIBLE);
                beneficiaryAccountView.setVisibility(View.VISIBLE);
                // The display block's sender name is preferred; the sender object's full name is
                // used only when that is empty.
                String sentName = !TextUtils.isEmpty(data.getAuto_display().getSender_name()) ?
                                      data.getAuto_display().getSender_name() : data.getSender().getAllName();
                // from_wallet is used if present, otherwise the sender account id; a value of
                // exactly 16 characters goes through maskCardNumberRegex and any other length
                // through getStringPlace, so a 16-character card number is masked while a
                // 12-character wallet id takes the other format.
                String sentAccount = !TextUtils.isEmpty(data.getAuto_display().getFrom_wallet()) ?
                                         (data.getAuto_display().getFrom_wallet().length() == 16 ?
                                              StringUtil.maskCardNumberRegex(data.getAuto_display().getFrom_wallet()) :
                                              StringUtil.getStringPlace(data.getAuto_display().getFrom_wallet()))
                                         : (data.getAuto_display().getSender_Account_ID().length() == 16 ?
                                                StringUtil.maskCardNumberRegex(data.getAuto_display().getSender_Account_ID()) :
                                                StringUtil.getStringPlace(data.getAuto_display().getSender_Account_ID()));
                String beneficiaryName = !TextUtils.isEmpty(data.getAuto_display().getRecipient_name()) ?
                                             data.getAuto_display().getRecipient_name() : data.getReceiver().getAllName();
                // Same formatting rule as the sender account, but the recipient id is tried first
                // and to_wallet is the fallback.
                String beneficiaryAccount = !TextUtils.isEmpty(data.getAuto_display().getRecipient_ID()) ?
                                                (data.getAuto_display().getRecipient_ID().length() == 16 ?
                                                     StringUtil.maskCardNumberRegex(data.getAuto_display().getRecipient_ID()) :
                                                     StringUtil.getStringPlace(data.getAuto_display().getRecipient_ID()))
                                                : (data.getAuto_display().getTo_wallet().length() == 16 ?
                                                       StringUtil.maskCardNumberRegex(data.getAuto_display().getTo_wallet()) :
                                                       StringUtil.getStringPlace(data.getAuto_display().getTo_wallet()));

                // The sender name goes into the view bound to tv_recipient_account_content, and
                // the sender account into the one bound to tv_send_account_content.
                tvToAccountContent.setText(sentName);
                tvReciverAccountContent.setText(sentAccount);
                tvBeneficiaryName.setText(beneficiaryName);
                tvBeneficiaryAccount.setText(beneficiaryAccount);
            }

            // The icon defaults to outgoing and switches to incoming when is_payout is false; a
            // remark of "TOPUP" or "Payout" then overrides both, e.g. is_payout true with remark
            // "TOPUP" ends as icon_topup_green.
            int resourse = R.drawable.icon_transaction_out;
            // Remains empty when the chosen source has no display block, so neither remark
            // override applies.
            String remark = "";
            if (initPrepaidTransaction != null) {
                if (!initPrepaidTransaction.getIs_payout()) {
                    resourse = R.drawable.icon_transaction_in;
                }
                if (initPrepaidTransaction.getAuto_display() != null) {
                    remark = initPrepaidTransaction.getAuto_display().getRemark();
                }
            } else {
                if (!data.getIs_payout()) {
                    resourse = R.drawable.icon_transaction_in;
                }
                if (data.getAuto_display() != null) {
                    remark = data.getAuto_display().getRemark();
                }
            }
            if ("TOPUP".equals(remark)) {
                resourse = R.drawable.icon_topup_green;
            } else if ("Payout".equals(remark)) {
                resourse = R.drawable.icon_bakong;
            }
            ivTransferType.setImageResource(resourse);
            // A payout shows the debit amount with a "-" prefix in red-orange, anything else the
            // credit amount with "+" in green; e.g. debit 12.5 in USD shows "-" plus the formatted
            // 12.5 and " USD", and the beneficiary amount gets the same text without the sign.
            if (initPrepaidTransaction != null) {
                if (initPrepaidTransaction.getIs_payout()) {
                    String amount = StringUtil.getNumberMarkSimple(initPrepaidTransaction.getDebit_amount().doubleValue()) + " " + initPrepaidTransaction.getDebit_currency();
                    tvAmount.setText("-" + amount);
                    tvAmount.setTextColor(Color.parseColor("#EE4D2D"));
                    tvBeneficiaryAmount.setText(amount);
                } else {
                    String amount = StringUtil.getNumberMarkSimple(initPrepaidTransaction.getCredit_amount().doubleValue()) + " " + initPrepaidTransaction.getCredit_currency();
                    tvAmount.setText("+" + amount);
                    tvAmount.setTextColor(Color.parseColor("#8BC732"));
                    tvBeneficiaryAmount.setText(amount);
                }
            } else {
                if (data.getIs_payout()) {
                    String amount = StringUtil.getNumberMarkSimple(data.getDebit_amount().doubleValue()) + " " + data.getDebit_currency();
                    tvAmount.setText("-" + amount);
                    tvAmount.setTextColor(Color.parseColor("#EE4D2D"));
                    tvBeneficiaryAmount.setText(amount);
                } else {
                    String amount = StringUtil.getNumberMarkSimple(data.getCredit_amount().doubleValue()) + " " + data.getCredit_currency();
                    tvAmount.setText("+" + amount);
                    tvAmount.setTextColor(Color.parseColor("#8BC732"));
                    tvBeneficiaryAmount.setText(amount);
                }
            }

            // The remark row is only managed for non-top-up transactions; for top-ups it keeps its
            // layout visibility.
            if (!isTopup) {
                if (!TextUtils.isEmpty(data.getAuto_display().getRemark())) {
                    tvRemark.setText(data.getAuto_display().getRemark());
                    remarkView.setVisibility(View.VISIBLE);
                } else {
                    remarkView.setVisibility(View.GONE);
                }
            }

            // The hash row is shown only when the record carries a non-empty hash.
            if (!TextUtils.isEmpty(data.getAuto_display().getTransaction_hash())) {
                hashView.setVisibility(View.VISIBLE);
                tvHash.setText(data.getAuto_display().getTransaction_hash());
            } else {
                hashView.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Opens the prepaid home screen and finishes this one, so Back does not return to these
     * details.
     */
    @Event(R.id.back_to_home_btn)
    private void backToHome(View view) {
        NavigationHelper.getInstance().startPrepaidHomeActivity();
        finish();
    }

    /**
     * Saves the transfer_info_parent_layout view as an image without sharing it; the success
     * message shows only if the save does not throw.
     */
    @Event(R.id.tv_save)
    private void screenShotClick(View view) {
        try {
            SysShareUtil.saveByViewNotShare(mActivity, R.id.transfer_info_parent_layout);
            showToast(getResources().getString(R.string.save_img_success));
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    /**
     * Runs the transfer screenshot helper; only a thrown exception produces a message here.
     */
    @Event(R.id.screen_img_iv)
    private void screenShot(View view) {
        try {
            SysShareUtil.transferSuccessShot(mActivity);
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }
}
