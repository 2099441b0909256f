/*
 * Shows the wallet: account balances, points, the stored mobile number, an avatar and a
 * membership-level badge, each filled by its own request callback. The avatar and level are
 * fetched once in onCreate. Balances are fetched in every onResume, so they are current after the
 * user returns from the withdraw or bill screens that the click handlers open. The level is
 * written to preferences under "user_level" before it is shown.
 */
package com.lorvivan.mall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.loan.LoanWithdrawalActivity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.Balance;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.Logo;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.transform.GlideCircleTransform;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_wallet)
public class MyWalletActivity extends BusinessBaseActivity {

    @ViewInject(R.id.tv_balance_total)
    TextView tvBalanceTotal;
    @ViewInject(R.id.tv_cash_balance)
    TextView tvBalanceCash;
    @ViewInject(R.id.tv_donate_balance)
    TextView tvBalanceDonate;
    @ViewInject(R.id.wallet_integral)
    TextView mIntegral;
    @ViewInject(R.id.tv_freeze_balance)
    TextView tvFreezeBalance;
    @ViewInject(R.id.tv_loan_balance)
    TextView tvBalanceLoan;
    @ViewInject(R.id.iv_avatar)
    ImageView ivAvatar;
    @ViewInject(R.id.tv_mobile)
    TextView tvMobile;
    @ViewInject(R.id.iv_user_level)
    ImageView ivUserLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.wallet_balance_dollar);
        // initView is called explicitly after the title is set, so the mobile number appears
        // before any request returns.
        initView();
        queryUserLogo();

        queryFcodeStatus();//更新VIP字段

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate, so the balance loads on first open and again on
        // each return to this screen.
        queryAccountBalance();
    }

    @Override
    public void initView() {
        super.initView();
        // With a null default, a missing number leaves tvMobile with its text from the layout.
        String mobile = PreferencesHelper.find("usermobile", null);
        if (!TextUtil.isEmpty(mobile)) {
            tvMobile.setText(mobile);
        }
    }

    /**
     * Each amount from Balance goes through PriceUtils.setScale with scale 2 before display, while
     * the points value is set as returned. A null result leaves every view unchanged.
     */
    private void queryAccountBalance() {
        RequestUtils.queryBalance(new HttpCallBack<Balance>() {
            @Override
            public void success(Balance result, String msg) {
                if (result != null) {
                    String total = PriceUtils.setScale(result.getTotal(), 2);
                    String cash = PriceUtils.setScale(result.getCash(), 2);
                    String freeze = PriceUtils.setScale(result.getFreeze(), 2);//冻结余额
                    String present = PriceUtils.setScale(result.getPresent(), 2);
                    String kamchei = PriceUtils.setScale(result.getKamchei(), 2);
                    tvBalanceTotal.setText(total);
                    tvBalanceCash.setText(cash);
                    tvFreezeBalance.setText(freeze);
                    tvBalanceDonate.setText(present);
                    tvBalanceLoan.setText(kamchei);
                    mIntegral.setText(result.getPoint());

                }
            }

            @Override
            public boolean failure(int code, String msg) {
                showToast(msg);
                return super.failure(code, msg);
            }
        });
    }

    /**
     * 查询Logo
     */
    private void queryUserLogo() {
        RequestUtils.queryLogo(new HttpCallBack<Logo>() {
            @Override
            public void success(Logo result, String msg) {
                // Without an image URL the avatar keeps its current drawable. Only a failed
                // request forces the default mine_user image here.
                if (result != null && result.getImage() != null) {
                    // error(mine_user) covers an image that fails to load, while the failure
                    // callback below covers a failed request.
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .error(R.drawable.mine_user)
                            .priority(Priority.HIGH);
                    requestOptions = requestOptions.transform(new GlideCircleTransform());
                    // The Activity overload of Glide.with ties the load to this activity's
                    // lifecycle.
                    Glide.with((Activity) mActivity)
                            .load(result.getImage())
                            .apply(requestOptions)
                            .into(ivAvatar);

                }
            }

            @Override
            public boolean failure(int code, String msg) {
                ivAvatar.setImageResource(R.drawable.mine_user);
                return super.failure(code, msg);
            }
        });
    }

    //查询用户信息，更新会员等级
    private void queryFcodeStatus() {
        RequestUtils.queryCustomInfo(false, new HttpCallBack<LoginResultBean.User>() {


            @Override
            public void success(LoginResultBean.User user, String msg) {
                if (user != null) {
                    //获取会员等级
                    PreferencesHelper.save("user_level", user.getLevel());

                    String user_level = PreferencesHelper.find("user_level", "0");
                    switch (user_level) {
                        case "1":
                            ivUserLevel.setVisibility(View.VISIBLE);
                            ivUserLevel.setImageResource(R.drawable.vip_1);
                            break;
                        case "2":
                            ivUserLevel.setVisibility(View.VISIBLE);
                            ivUserLevel.setImageResource(R.drawable.vip_2);
                            break;
                        case "3":
                            ivUserLevel.setVisibility(View.VISIBLE);
                            ivUserLevel.setImageResource(R.drawable.vip_3);
                            break;
                        case "4":
                            ivUserLevel.setVisibility(View.VISIBLE);
                            ivUserLevel.setImageResource(R.drawable.vip_4);
                            break;
                        case "5":
                            ivUserLevel.setVisibility(View.VISIBLE);
                            ivUserLevel.setImageResource(R.drawable.vip_5);
                            break;
                        // Any value outside "1" to "5", including the default "0", hides the
                        // badge.
                        default:
                            ivUserLevel.setVisibility(View.GONE);

                            break;
                    }
                }

            }
        });
    }

    //查看账单明细
    @Event({R.id.tv_wallet_see_account, R.id.wallet_other_account})
    private void transactionHistory(View view) {
        // Both the see-account text and the other-account row open the same bill screen.
        NavigationHelper.getInstance().startBillActivity();
    }

    @Event(R.id.tv_widthdraw)
    private void withdraw(View v) {
        WithdrawListActivity.startActivity(mActivity);
    }
    @Event(R.id.ll_loan_widthdraw)
    private void loanWithdraw(View v) {
        LoanWithdrawalActivity.startActivity(mActivity,0);
    }

}
