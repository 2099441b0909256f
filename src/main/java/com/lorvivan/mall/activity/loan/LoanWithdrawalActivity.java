/*
 * Runs the withdrawal of the whole loan-wallet balance. onCreate fills the header from stored
 * preferences and the avatar request. requestData then sends five independent requests: the
 * balance, the bank card, and three hint texts. Their callbacks can arrive in any order and fill
 * fields that the dialogs use later. Submitting checks for a positive balance and shows the
 * withdrawal-time tip as a confirm dialog. Confirming sends the withdrawal request, and success
 * shows a result dialog that closes the screen.
 */
package com.lorvivan.mall.activity.loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.loan.DataTextModel;
import com.lorvivan.mall.bean.loan.LoanBankModel;
import com.lorvivan.mall.entity.Balance;
import com.lorvivan.mall.entity.Logo;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.transform.GlideCircleTransform;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.CommonDialogView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_loan_withdrawal)
public class LoanWithdrawalActivity extends BusinessBaseActivity {

    @ViewInject(R.id.tv_balance_total)
    TextView tvBalanceTotal;
    @ViewInject(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @ViewInject(R.id.tv_account)
    TextView tvAccount;
    @ViewInject(R.id.img_bank)
    ImageView imgBank;
    @ViewInject(R.id.tv_bank_name)
    TextView tvBankName;
    @ViewInject(R.id.tv_bank_no)
    TextView tvBankNo;
    @ViewInject(R.id.iv_avatar)
    ImageView ivAvatar;
    @ViewInject(R.id.tv_tips)
    TextView tvTips;

    /**
     * Each field is filled by its own asynchronous callback and stays null until that response
     * arrives. totalAmount is only set by this screen's own balance request.
     */
    private String totalAmount, withdrawalHint, successHint, noBalanceHint;
    /**
     * Set to true when submit was tapped before withdrawalHint loaded. The hint callback then
     * opens the dialog that was put off.
     */
    private boolean isEnable = false;
    private int type = 0;

    public static void startActivity(Activity mActivity, int type) {
        mActivity.startActivity(new Intent(mActivity, LoanWithdrawalActivity.class).putExtra("type", type));
    }

    public static void startActivity(Activity mActivity, String totalAmount) {
        mActivity.startActivity(new Intent(mActivity, LoanWithdrawalActivity.class).putExtra("totalAmount", totalAmount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.wallet_loan_withdrawal);
        initView();
        queryUserLogo();
        requestData();
    }

    @Override
    public void initView() {
        // The default is 0 when the activity is started through the overload that takes an amount.
        type = getIntent().getIntExtra("type", 0);
        // Shows the stored "usermobile" preference, or an empty string if none is stored.
        tvAccount.setText(PreferencesHelper.find("usermobile", ""));
    }

    private void queryUserLogo() {
        RequestUtils.queryLogo(new HttpCallBack<Logo>() {
            @Override
            public void success(Logo model, String msg) {
                // A null model or null image URL leaves the avatar as it is.
                if (model != null && model.getImage() != null) {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .error(R.drawable.mine_user)
                            .priority(Priority.HIGH)
                            .transform(new GlideCircleTransform());
                    // The avatar is center-cropped and drawn as a circle, with mine_user shown if
                    // loading fails.
                    Glide.with((Activity) mActivity).load(model.getImage()).apply(options).into(ivAvatar);
                }
            }

            @Override
            public boolean failure(int code, String msg) {
                ivAvatar.setImageResource(R.drawable.mine_user);
                return super.failure(code, msg);
            }
        });
    }

    @Override
    public void requestData() {
        RequestUtils.kamcheiAmount(new HttpCallBack<Balance>() {
            @Override
            public void success(Balance model, String msg) {
                totalAmount = PriceUtils.setScale(model.getKamchei(), 2);
                tvBalanceTotal.setText(totalAmount);
                // The same formatted amount feeds both views, and submit checks the same string.
                tvAccountBalance.setText("$" + totalAmount);
            }
        });
        RequestUtils.kamcheiUserBankInfo(new HttpCallBack<LoanBankModel>() {
            @Override
            public void success(LoanBankModel model, String msg) {
                if (model != null) {
                    tvBankName.setText(model.getBankName());
                    // The account number is passed through StringUtil.getStringPlace before it is
                    // displayed.
                    tvBankNo.setText(StringUtil.getStringPlace(model.getAccountNo()));
                    GlideUtils.loadImage(imgBank, R.drawable.place_holder_product, model.getLogoUrl());
                } else {
                    // With no bank info, the logo, bank name and card number views are hidden.
                    imgBank.setVisibility(View.GONE);
                    tvBankName.setVisibility(View.GONE);
                    tvBankNo.setVisibility(View.GONE);
                }
            }
        });
        RequestUtils.kamcheiWithdrawalHint("KAMCHEI_WITHDRAWAL_TIME_HINT", new HttpCallBack<DataTextModel>() {
            @Override
            public void success(DataTextModel model, String msg) {
                tvTips.setText(model.getHint());
                withdrawalHint = model.getHint();
                // Completes a submit that was made before this hint arrived.
                if (isEnable) {
                    showWithdrawalTip();
                }
            }
        });
        RequestUtils.kamcheiWithdrawalHint("KAMCHEI_WITHDRAWAL_SUCCESS_TIME_HINT", new HttpCallBack<DataTextModel>() {
            @Override
            public void success(DataTextModel model, String msg) {
                successHint = model.getHint();
            }
        });
        RequestUtils.kamcheiWithdrawalHint("KAMCHEI_WITHDRAWAL_NO_BALANCE_HINT", new HttpCallBack<DataTextModel>() {
            @Override
            public void success(DataTextModel model, String msg) {
                noBalanceHint = model.getHint();
            }
        });
    }

    private void showSuccess() {
        // The body is whatever successHint holds at that moment, which is null if its request has
        // not answered.
        CommonDialogView.showLoanTip(getString(R.string.wallet_loan_withdrawal_success_title), successHint, "", new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                finish();
            }

            @Override
            public void doCancel() {

            }
        });
    }

    private void showWithdrawalTip() {
        // If the hint has not loaded yet, the tap is recorded in isEnable rather than dropped, and
        // the method returns without a dialog. If the server hint itself is empty, the same branch
        // runs again and no dialog ever appears.
        if (TextUtils.isEmpty(withdrawalHint)) {
            isEnable = true;
            return;
        }
        // The flag is cleared before the dialog opens, so a later hint callback cannot open a
        // second one.
        isEnable = false;
        CommonDialogView.showLoanTip(withdrawalHint, "", "", true, new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                // The request is sent with an empty string argument. No amount is passed from this
                // screen.
                RequestUtils.kamcheiWalletWithdrawal("", new HttpCallBack<String>() {
                    @Override
                    public void success(String model, String msg) {
                        showSuccess();
                    }

                    @Override
                    public boolean failure(int code, String msg) {
                        // The server message is shown as a toast, and the dialog flow ends without
                        // the success dialog.
                        showToast(msg);
                        return false;
                    }
                });
            }

            @Override
            public void doCancel() {

            }
        });
    }

    @Event(R.id.ll_loan_withdrawal_order)
    private void withdrawalOrder(View view) {
        LoanWithdrawalOrderActivity.startActivity(mActivity);
    }

    /**
     * 提交提现申请
     */
    @Event(R.id.bt_submit)
    private void submit(View view) {
        // An empty amount means the balance response has not arrived yet, so the tap is ignored.
        if (TextUtils.isEmpty(totalAmount)) {
            return;
        }
        // For example, "0.00" parses to 0.0 and returns without any dialog. The string comes from
        // PriceUtils.setScale.
        if (Double.parseDouble(totalAmount) <= 0) {
            return;
        }

        showWithdrawalTip();

    }
}
