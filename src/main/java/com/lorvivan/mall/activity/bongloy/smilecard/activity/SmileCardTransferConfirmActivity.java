/*
 * Shows a transfer for the user to confirm, with amount, destination account and the account
 * holder's name, then hands off to password verification. initData reads a TransferBean from the
 * launching intent, formats the amount and account number for display, and asks the server for the
 * name behind the account. confirm proceeds only once the terms checkbox is ticked. The terms text
 * opens the agreement page through URLJumpUtil.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TransferBean;
import com.lorvivan.mall.bean.bongloy.CardInfoBeanV2;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.URLJumpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_transfer_confirm)
public class SmileCardTransferConfirmActivity extends BongloySmileCardBaseActivity {

    @ViewInject(R.id.tv_transfer_amount)
    private TextView tvTransferAmount;
    @ViewInject(R.id.tv_transfer_account)
    private TextView tvTransferAccount;
    @ViewInject(R.id.tv_transfer_name)
    private TextView tvTransferName;
    @ViewInject(R.id.login_pricary_select)
    private CheckBox mPricarySelect;
    @ViewInject(R.id.tv_agree_pricary)
    private TextView tvAgreePricary;
    private TransferBean transferBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        // The terms-and-conditions part is wrapped in a font tag, so Html.fromHtml renders it in
        // the accent colour between the surrounding agreement texts.
        tvAgreePricary.setText(Html.fromHtml(
                getString(R.string.bongloy_smile_card_clause_agree) +
                        "<font color=\"#EE4D2D\"> " + getString(R.string.bongloy_smile_card_terms_and_conditions) +"</font>" +
                        getString(R.string.bongloy_smile_card_confirm_right)
        ));
    }

    @Override
    protected void initData() {
        // The launching intent must carry extras holding a serializable TransferBean under the key
        // transfer_bean, because getExtras() is dereferenced without a check.
        transferBean = (TransferBean) getIntent().getExtras().getSerializable("transfer_bean");
        if(transferBean != null){
            // Commas are stripped before parsing, so a showAmount of "1,234.5" becomes 1234.5
            // before it is passed on with a comma mark and the arguments 3 and 2. If the text is
            // not numeric after stripping, Double.valueOf throws NumberFormatException.
            tvTransferAmount.setText(StringUtil.formatNumberWithMarkSplit(Double.valueOf(transferBean.getShowAmount().replaceAll(",","")), ",", 3, 2));
            String transferAccountStr = "";
            // A 9-digit account is split into threes, so 123456789 becomes 123 456 789. Any other
            // length is split into fours, so 1234567890123456 becomes 1234 5678 9012 3456. The
            // (?!$) lookahead keeps a trailing space off the last group.
            if(transferBean.getKeyIdIN().length() == 9){
                 transferAccountStr= transferBean.getKeyIdIN().replaceAll("\\d{3}(?!$)", "$0 ");
            }else{
                 transferAccountStr = transferBean.getKeyIdIN().replaceAll("\\d{4}(?!$)", "$0 ");
            }
            tvTransferAccount.setText(transferAccountStr);
            if(transferBean != null){
                requestName(transferBean.getKeyIdIN());
            }
        }
    }

    @Event(R.id.tv_agree_pricary)
    private void toPricary(View view){
        URLJumpUtil.toURL("https://h5.store.example/h5/bongloy/agreement",getString(R.string.bongloy_smile_card_setting_terms_and_conditions_title));
    }

    @Event(R.id.rl_confirm)
    private void confirm(View view){
        if(!mPricarySelect.isChecked()){
            showToast("请同意条款");
            return;
        }
        // finish() removes this screen after verification starts, so going back from verification
        // does not return to the confirmation.
        NavigationHelper.getInstance().startSmileCardTransferPasswordVerification(transferBean, 3);
        finish();
    }

    private void requestName(String keyId){

        // A failed lookup is ignored and the name field keeps its layout text. A null success
        // payload is skipped in the same way.
        RequestUtils.bongloyCheckCardAccountV2(keyId, new HttpCallBack<CardInfoBeanV2>() {
            @Override
            public boolean failure(int errorCode, String msg) {
                return false;
            }

            @Override
            public void success(CardInfoBeanV2 data, String msg) {
                if(data!=null){
                    tvTransferName.setText(data.getName());
                }
            }
        });
    }

}
