/*
 * Shows the loan wallet balance and leads to the withdrawal screen. onResume fetches the balance
 * through RequestUtils.kamcheiAmount, formats it to two decimals, and stores it in totalAmount.
 * Tapping the withdraw row passes that stored string to LoanWithdrawalActivity.
 */
package com.lorvivan.mall.activity.loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.Balance;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.PriceUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_loan_wallet)
public class LoanWalletActivity extends BusinessBaseActivity {

    @ViewInject(R.id.tv_balance_total)
    TextView tvBalanceTotal;

    private String totalAmount;

    public static void startActivity(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, LoanWalletActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.wallet_loan_withdrawal);
        initView();
    }

    @Override
    public void requestData() {
        RequestUtils.kamcheiAmount(new HttpCallBack<Balance>() {
            @Override
            public void success(Balance model, String msg) {
                // The formatted string is kept in totalAmount so that the withdraw handler can
                // pass on the same value that is shown.
                totalAmount = PriceUtils.setScale(model.getKamchei(),2);
                tvBalanceTotal.setText(totalAmount);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched on every resume, so returning from a withdrawal shows a fresh
        // amount.
        requestData();
    }

    @Event(R.id.ll_loan_withdraw)
    private void loanWithdraw(View view){
        // totalAmount stays null until the first balance response arrives, and whatever it holds
        // at the time of the tap is passed on.
        LoanWithdrawalActivity.startActivity(mActivity,totalAmount);
    }

    @Override
    public void initView() {

    }
}
