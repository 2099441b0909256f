/*
 * Confirmation step of a prepaid wallet transfer. A transfer bean parsed from the intent's JSON
 * fills in the amount, formatted target account, target name and currency. Confirming opens a
 * password verification screen for a result under DO_TRANSFER. On an OK result the returned
 * password is stored on the bean and the remittance order is submitted behind a loading dialog.
 * Success opens the transfer success screen and failure shows the server message, and in both
 * cases this screen finishes.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.HandMakeLoadingDialog;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidTransferSuccessEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletTransferBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_prepaid_wallet_transfer_confirm)
public class PrepaidWalletTransferConfirmActivity extends BusinessBaseActivity {
    /**
     * Null when the extra is missing or does not parse; then no fields are filled and
     * onActivityResult submits nothing.
     */
    PrepaidWalletTransferBean transferBean;
    private String currency;

    @ViewInject(R.id.tv_transfer_name)
    private TextView tvTransferName;

    @ViewInject(R.id.tv_transfer_account)
    private TextView tvTransferAccount;

    @ViewInject(R.id.tv_transfer_amount)
    private TextView tvTransferAmount;

    @ViewInject(R.id.tv_currency)
    private TextView tvCurrency;
    /**
     * Request code that ties the verification screen's result back to onActivityResult.
     */
    public static final int DO_TRANSFER =99;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
    }

    @Override
    protected void initData() {
        transferBean = (PrepaidWalletTransferBean) GsonUtil.parseGson(getIntent().getStringExtra("transfer_bean"), PrepaidWalletTransferBean.class);
        if (transferBean != null) {
            tvTransferAmount.setText(StringUtil.getDFString(transferBean.getAmount()));
            tvTransferAccount.setText(StringUtil.getStringPlace(transferBean.getToAccountNumber()));
            tvTransferName.setText(transferBean.getTargetName());
            tvCurrency.setText(transferBean.getCurrency());
        }

    }


    @Event(R.id.tv_transfer_btn)
    private void onConfirm(View view) {
        // The password is not entered here; the verification screen is expected to return it as
        // the "psw" extra.
        NavigationHelper.getInstance().startPrepaidVerifyPswActivityByActivity(DO_TRANSFER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a cancelled verification leaves this screen open with nothing
        // sent.
        if (resultCode == RESULT_OK && requestCode == (DO_TRANSFER)) {
            if (data != null && transferBean != null) {
                // The password must be on the bean before the request, since the call below reads
                // it back through getPasswd.
                transferBean.setPasswd(data.getStringExtra("psw"));
                HandMakeLoadingDialog.get(mActivity).show();
                // Fields are passed by position, so their order must match the parameter order of
                // createRemittanceOrder.
                RequestUtils.createRemittanceOrder(transferBean.getAmount(),
                    transferBean.getFromAccountNumber(),
                    transferBean.getPasswd(),
                    transferBean.getRemark(),
                    transferBean.getTemplateName(),
                    transferBean.getToAccountNumber(),
                    transferBean.getCurrency(),
                    new HttpCallBack<PrepaidTransferSuccessEntity>() {
                        @Override
                        public void success(PrepaidTransferSuccessEntity data, String msg) {
                            HandMakeLoadingDialog.get(mActivity).dismiss();
                            NavigationHelper.getInstance().startTransferSuccessActivity(data);
                            finish();
                        }

                        @Override
                        public void failure(String code, String msg) {
                            showToast(msg);
                            HandMakeLoadingDialog.get(mActivity).dismiss();
                            // A failed order also closes this screen, so a retry starts again from
                            // the previous screen.
                            finish();
                        }
                    });
            }
        }
    }
}
