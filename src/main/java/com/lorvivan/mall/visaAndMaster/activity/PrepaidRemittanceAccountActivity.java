/*
 * Collects a wallet-to-wallet transfer and hands it to the confirm screen as a
 * PrepaidWalletTransferBean. The wallet list comes from the cached wallet info and stays null
 * until that callback delivers at least one wallet, and tapping the pay account cycles
 * walletPosition through it. Next validates the fields, strips commas from the amount and copies
 * the chosen wallet's currency and account number into the bean.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletTransferBean;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * [Prepaid Wallet] wallet transfer, step 1: the paying wallet (tap to switch currency), the
 * payee's account (extra "init_account" fills it), name, amount, remark and, to save the payee,
 * a template name; then the confirm screen.
 */
@ContentView(R.layout.activity_prepaid_remittance_account)
public class PrepaidRemittanceAccountActivity extends BusinessBaseActivity {

    @ViewInject(R.id.tv_pay_account)
    private TextView tvPayAccount;
    @ViewInject(R.id.ed_account)
    private EditText edAccount;
    @ViewInject(R.id.ed_name)
    private EditText edName;
    @ViewInject(R.id.ed_amount)
    private EditText edAmount;
    @ViewInject(R.id.ed_remark)
    private EditText edRemark;
    @ViewInject(R.id.ed_template_name)
    private EditText edTemplateName;

    /**
     * Null until wallet info with a non-empty list arrives; while null, Next shows the empty-info
     * toast and pay-account taps do nothing.
     */
    private List<PrepaidWalletInfo.MultiWalletsDTO> wallets;
    /**
     * Index into wallets of the paying wallet; it starts at the first wallet and only changes by
     * the modulo step in onPayAccountClick, so after each tap it is below wallets.size().
     */
    private int walletPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.prepaid_wallet_transfer_title));
        String initAccount = getIntent().getStringExtra("init_account");
        if (!TextUtils.isEmpty(initAccount)) {
            edAccount.setText(initAccount);
        }
        PrepaidCheckUtil.getInstance().getWalletInfoOnCache(new PrepaidCheckUtil.GetWalletInfo() {
            @Override
            public void onGetWalletInfo(PrepaidWalletInfo walletInfo) {
                if (walletInfo != null && walletInfo.getMulti_wallets() != null && walletInfo.getMulti_wallets().size() > 0) {
                    wallets = walletInfo.getMulti_wallets();
                    bindPayAccount();
                }
            }
        });
    }

    private void bindPayAccount() {
        PrepaidWalletInfo.MultiWalletsDTO wallet = wallets.get(walletPosition);
        tvPayAccount.setText(StringUtil.getStringPlace(wallet.getAccount_number()) + " | " + wallet.getCurrency());
    }

    @Event(R.id.tv_pay_account)
    private void onPayAccountClick(View view) {
        if (wallets != null && wallets.size() > 1) {
            // Wraps around: with three wallets the index goes 0, 1, 2, 0; with one wallet the
            // check above skips the tap.
            walletPosition = (walletPosition + 1) % wallets.size();
            bindPayAccount();
        }
    }

    @Event(R.id.tv_next)
    private void onNextClick(View view) {
        String account = edAccount.getText().toString().trim();
        String name = edName.getText().toString().trim();
        // Commas are dropped so "1,000.50" parses as 1000.5; this stripped text, not the parsed
        // number, is what goes into the bean.
        String amount = edAmount.getText().toString().trim().replaceAll(",", "");
        if (wallets == null || TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
            showToast(getString(R.string.prepaid_edit_payee_info_empty));
            return;
        }
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            // Text that is not a number becomes 0, so it falls into the same amount toast as zero
            // or a negative value.
            value = 0;
        }
        if (value <= 0) {
            showToast(getString(R.string.bongloy_smile_card_please_input_right_amount));
            return;
        }
        // Reads the wallet chosen at tap time, so the currency and from-account match what the pay
        // account field shows.
        PrepaidWalletInfo.MultiWalletsDTO wallet = wallets.get(walletPosition);
        PrepaidWalletTransferBean bean = new PrepaidWalletTransferBean();
        bean.setAmount(amount);
        bean.setCurrency(wallet.getCurrency());
        bean.setFromAccountNumber(wallet.getAccount_number());
        bean.setToAccountNumber(account);
        bean.setTargetName(name);
        bean.setRemark(edRemark.getText().toString().trim());
        bean.setTemplateName(edTemplateName.getText().toString().trim());
        NavigationHelper.getInstance().startWalletTransferConfirmActivity(bean);
    }
}
