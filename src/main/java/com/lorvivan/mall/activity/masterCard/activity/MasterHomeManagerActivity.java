/*
 * Drives the card home screen: it positions text over the card image, fetches button definitions
 * from the server on every resume, and wires six buttons to reveal toggles or navigation by their
 * fixed position. The server list is kept in homeButtonEntityList and read by index: entry 0 is
 * the card-number toggle, entry 1 the balance toggle, and entries 2 to 5 are transaction details,
 * quota, recharge and cancellation. Those four navigation actions first consult
 * clickCheckPassword. When a password is required, the request code goes to the password screen
 * and onActivityResult finishes the navigation on RESULT_OK. Each reveal toggle masks itself again
 * through a delayed runnable posted on its button view.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.masterCard.entity.HomeButtonEntity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;

import java.text.MessageFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_master_card_manager_home)
public class MasterHomeManagerActivity extends BusinessBaseActivity{

    /**
     * Request codes handed to the password screen. onActivityResult switches on the same values to
     * choose the destination after a successful entry, so each must stay distinct.
     */
    public static final int PASSWORD_CODE_CANCEL_CARD = 204;           // 注销卡片密码
    public static final int PASSWORD_CODE_SET_CARD_QUOTA = 202;        // 卡片额度设置密码
    public static final int PASSWORD_CODE_TRANSACTION_DETAILS = 200;   // 交易明细密码
    public static final int PASSWORD_CODE_RECHARGE = 201;              // 卡片充值密码

    @ViewInject(R.id.date_cvv_view)
    private LinearLayout dateCvvView;
    @ViewInject(R.id.iv_master_card)
    private ImageView ivMasterCard;
    @ViewInject(R.id.title_show)
    private TextView mTitle;
    @ViewInject(R.id.iv_master_card_logo)
    private ImageView ivMasterCardLogo;
    @ViewInject(R.id.iv_show_card_num)
    private ImageView showCardNum;
    @ViewInject(R.id.tv_show_card_num)
    private TextView tvShowCardNum;
    @ViewInject(R.id.iv_copy_card_num)
    private ImageView ivCopyCardNum;
    @ViewInject(R.id.tv_card_num)
    private TextView tvCardNum;
    @ViewInject(R.id.tv_cvv)
    private TextView tvCvv;
    @ViewInject(R.id.tv_available_balance)
    private TextView tvAvailableBalance;
    @ViewInject(R.id.iv_show_balance)
    private ImageView ivShowBalance;
    @ViewInject(R.id.tv_show_balance)
    private TextView tvShowBalance;
    @ViewInject(R.id.iv_transaction_inquiry)
    private ImageView ivTransactionInquiry;
    @ViewInject(R.id.tv_transaction_inquiry)
    private TextView tvTransactionInquiry;
    @ViewInject(R.id.iv_trading_limit)
    private ImageView ivTradingLimit;
    @ViewInject(R.id.tv_trading_limit)
    private TextView tvTradingLimit;
    @ViewInject(R.id.iv_recharge)
    private ImageView ivRecharge;
    @ViewInject(R.id.tv_recharge)
    private TextView tvRecharge;
    @ViewInject(R.id.iv_cancel_card)
    private ImageView ivCancelCard;
    @ViewInject(R.id.tv_cancel_card)
    private TextView tvCancelCard;

    /**
     * Reveal state for the card number and the balance, where false means masked. Each flag is
     * flipped both by its click handler and by its delayed runnable.
     */
    private boolean isShowCardNum = false;
    private boolean isShowBalance = false;
    /**
     * Null until the first server response arrives. Every click handler checks the size before
     * indexing, so taps made before loading do nothing.
     */
    private List<HomeButtonEntity> homeButtonEntityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText(getString(R.string.master_honme_title));
        // setCardLayout posts its work, so the margins are applied only after the card image has
        // been measured.
        setCardLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so button titles, icons and colours are
        // fetched again after returning from the password screen or any other screen.
        getHomeLayoutData();
    }

    // 从服务器拿取按钮的数据
    private void getHomeLayoutData() {
        RequestUtils.masterGetHomeData(new HttpCallBack<String>() {
            @Override
            public void success(String result, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString yields an empty string when "HOME" is absent, and parsing that
                    // throws a JSONException, which is rethrown below as an unchecked exception.
                    JSONArray jsonArray = new JSONArray(jsonObject.optString("HOME"));
                    // 解析数据
                    homeButtonEntityList = GsonUtil.fromJsonToList(jsonArray.toString(),HomeButtonEntity.class);
                    // The views are restyled only after the list is replaced, and the click
                    // handlers see the new entries at once.
                    setButtonDate();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Event(R.id.setting)
    private void toSetting(View v) {
        // 点击设置
        NavigationHelper.getInstance().startMasterMineActivity();
    }

    @Event(R.id.back)
    private void onBack(View v){
        onBackPressed();
    }

    private void setButtonDate() {
        // The mapping is by position: entry i styles the i-th button in the order below. Entries
        // past the sixth are ignored, and a shorter list leaves the later buttons as the layout
        // defines them.
        if(homeButtonEntityList != null && homeButtonEntityList.size() > 0) {
            for(int i = 0; i < this.homeButtonEntityList.size(); i++) {
                HomeButtonEntity homeButtonEntity = this.homeButtonEntityList.get(i);
                switch (i) {
                    case 0:
                        // 显示卡号按钮
                        setHomeData(tvShowCardNum,showCardNum,homeButtonEntity,-1);
                        break;
                    case 1:
                        // 显示余额按钮
                        setHomeData(tvShowBalance,ivShowBalance,homeButtonEntity,-1);
                        break;
                    case 2:
                        // 交易明细
                        setHomeData(tvTransactionInquiry,ivTransactionInquiry,homeButtonEntity,-1);
                        break;
                    case 3:
                        // 设置交易额度
                        setHomeData(tvTradingLimit,ivTradingLimit,homeButtonEntity,-1);
                        break;
                    case 4:
                        // 充值
                        setHomeData(tvRecharge,ivRecharge,homeButtonEntity,-1);
                        break;
                    case 5:
                        // 注销
                        setHomeData(tvCancelCard,ivCancelCard,homeButtonEntity,-1);
                        break;
                }
            }
        }
    }

    /**
     * Every caller passes -1 as the default-image argument to GlideUtils.
     */
    private void setHomeData(TextView textView, ImageView imageView,HomeButtonEntity homeButtonEntity, int defaultImager) {
        GlideUtils.loadImage(imageView,defaultImager, homeButtonEntity.getImage());
        textView.setText(homeButtonEntity.getTitle());
        // Color.parseColor throws IllegalArgumentException when the text colour is not a
        // recognised colour string, so each entry needs a valid value such as "#FF0000".
        textView.setTextColor(Color.parseColor(homeButtonEntity.getTextColor()));
    }

    @Event(R.id.tv_show_card_num)
    private void clickShowNum(View v) {
        if(homeButtonEntityList != null && homeButtonEntityList.size() > 0) {
            // Any pending auto-mask is cancelled first, so an earlier timer cannot undo this
            // manual toggle.
            tvShowCardNum.removeCallbacks(countDownSetShowCardNumRunnable);
            if(!isShowCardNum) {
                tvCardNum.setText("8888 8888 8888 8888");
                tvShowCardNum.setText(this.homeButtonEntityList.get(0).getTitle_click());
                // Only the reveal branch schedules the runnable, so revealed details revert after
                // 8000 ms unless the user masks them first.
                tvShowCardNum.postDelayed(countDownSetShowCardNumRunnable, 8 * 1000);
                ivCopyCardNum.setVisibility(View.VISIBLE);
                tvCvv.setText("CVV 123");
            } else {
                tvShowCardNum.setText(this.homeButtonEntityList.get(0).getTitle());
                ivCopyCardNum.setVisibility(View.GONE);
                tvCardNum.setText("**** **** **** ****");
                tvCvv.setText("CVV ***");
            }
            // The flag is flipped after the views change, so the branch taken above reflects the
            // state before this tap.
            isShowCardNum = !isShowCardNum;
        }
    }

    /**
     * Repeats the click toggle without rescheduling itself. When it fires after a reveal,
     * isShowCardNum is true, so it takes the masking branch and sets the flag back to false.
     */
    private Runnable countDownSetShowCardNumRunnable = new Runnable() {
        @Override

        public void run() {
            if(homeButtonEntityList != null && homeButtonEntityList.size() > 0) {
                if(!isShowCardNum) {
                    tvCardNum.setText("8888 8888 8888 8888");
                    tvShowCardNum.setText(homeButtonEntityList.get(0).getTitle_click());
                    ivCopyCardNum.setVisibility(View.VISIBLE);
                    tvCvv.setText("CVV 123");
                } else {
                    tvShowCardNum.setText(homeButtonEntityList.get(0).getTitle());
                    ivCopyCardNum.setVisibility(View.GONE);
                    tvCardNum.setText("**** **** **** ****");
                    ivCopyCardNum.setVisibility(View.GONE);
                    tvCvv.setText("CVV ***");
                }
                isShowCardNum = !isShowCardNum;
            }
        }
    };

    @Event(R.id.tv_cancel_card)
    private void clickCancelCard(View v) {
        // Short-circuit order matters: the size check runs before get(5). Navigation happens here
        // only when no password is required; otherwise the password screen takes over.
        if(homeButtonEntityList != null && homeButtonEntityList.size() > 5
                && clickCheckPassword(this.homeButtonEntityList.get(5), PASSWORD_CODE_CANCEL_CARD)) {
            NavigationHelper.getInstance().startMasterCancelCard();
        }
    }

    @Event(R.id.tv_show_balance)
    private void clickShowBalance(View v) {
        if(homeButtonEntityList != null && homeButtonEntityList.size() > 1) {
            // Follows the same pattern as the card-number toggle, keyed to entry 1: cancel any
            // timer, switch the text, then flip isShowBalance.
            tvShowBalance.removeCallbacks(countDownSetShowBalanceRunnable);
            if(!isShowBalance) {
                // The balance line is built by filling the resource's MessageFormat pattern with
                // either the amount text or the mask.
                tvAvailableBalance.setText(MessageFormat.format(mContext.getString(R.string.master_home_avaliable_amount),"8,888.00"));
                tvShowBalance.setText(this.homeButtonEntityList.get(1).getTitle_click());
                tvShowBalance.postDelayed(countDownSetShowBalanceRunnable,8 * 1000);
            } else {
                tvShowBalance.setText(this.homeButtonEntityList.get(1).getTitle());
                tvAvailableBalance.setText(MessageFormat.format(mContext.getString(R.string.master_home_avaliable_amount),"******"));
            }
            isShowBalance = !isShowBalance;
        }
    }

    /**
     * Fires 8000 ms after a balance reveal. isShowBalance is then true, so it masks the balance
     * and resets the flag.
     */
    private Runnable countDownSetShowBalanceRunnable = new Runnable() {
        @Override

        public void run() {
            if(homeButtonEntityList != null && homeButtonEntityList.size() > 1) {
                if(!isShowBalance) {
                    tvAvailableBalance.setText(MessageFormat.format(mContext.getString(R.string.master_home_avaliable_amount),"8,888.00"));
                    tvShowBalance.setText(homeButtonEntityList.get(1).getTitle_click());
                } else {
                    tvShowBalance.setText(homeButtonEntityList.get(1).getTitle());
                    tvAvailableBalance.setText(MessageFormat.format(mContext.getString(R.string.master_home_avaliable_amount),"******"));
                }
                isShowBalance = !isShowBalance;
            }
        }
    };

    @Event(value = R.id.tv_transaction_inquiry)
    private void clickTransaction(View v) {
        // Entry 2 decides whether transaction details need a password first, and the same request
        // code is matched in onActivityResult.
        if(homeButtonEntityList != null && homeButtonEntityList.size() > 2
                && clickCheckPassword(this.homeButtonEntityList.get(2),PASSWORD_CODE_TRANSACTION_DETAILS)){
            NavigationHelper.getInstance().starMasterTransactionListActivity();
        }
    }

    @Event(R.id.tv_trading_limit)
    private void clickSetQuota(View v) {
        if(homeButtonEntityList != null && homeButtonEntityList.size() > 3
                && clickCheckPassword(this.homeButtonEntityList.get(3),PASSWORD_CODE_SET_CARD_QUOTA)) {
            NavigationHelper.getInstance().startMasterSetCardQuotaActivity();
        }
    }

    @Event(R.id.tv_recharge)
    private void clickRecharge(View v) {
        if(homeButtonEntityList != null && homeButtonEntityList.size() > 4
                && clickCheckPassword(this.homeButtonEntityList.get(4),PASSWORD_CODE_RECHARGE)) {
            NavigationHelper.getInstance().startMasterRechargeActivity();
        }
    }

    // 检查按钮有没有密码
    private boolean clickCheckPassword(HomeButtonEntity button, int passwordCode) {
        // Only the exact string "1" demands a password; any other value, including null, lets the
        // caller navigate directly. Returning false tells the caller not to navigate, because the
        // password flow resumes in onActivityResult.
        if("1".equals(button.getIsNeedCheckAuthority())) {
            NavigationHelper.getInstance().startMasterEnterPasswordActivity(passwordCode);
            return false;
        }
        return true;
    }

    private void setCardLayout() {
        // Posting delays the work until after layout. Read any earlier, getHeight would return 0
        // and every margin would collapse to 0.
        this.ivMasterCard.post(new Runnable() {
            @Override
            public void run() {
                int imageHeight =ivMasterCard.getHeight();
                ConstraintLayout.LayoutParams imageLayoutParams =(ConstraintLayout.LayoutParams) ivMasterCardLogo.getLayoutParams();
                // Margins scale with the card image height and are truncated to int. For a height
                // of 300 px, the logo gets a top margin of 29 and a left margin of 35.
                imageLayoutParams.topMargin = (int) (imageHeight * 0.0990099f);
                imageLayoutParams.leftMargin = (int) (imageHeight * 0.11881188f);
                ivMasterCardLogo.setLayoutParams(imageLayoutParams);

                ConstraintLayout.LayoutParams cardNumLayoutParams =(ConstraintLayout.LayoutParams) tvCardNum.getLayoutParams();
                // The card number, the date/CVV row and the balance share one left-margin factor,
                // so they line up at 40 for a height of 300 px. Their top margins at that height
                // are 108, 169 and 225.
                cardNumLayoutParams.topMargin = (int) (imageHeight * 0.36138615f);
                cardNumLayoutParams.leftMargin = (int) (imageHeight * 0.13366337f);
                tvCardNum.setLayoutParams(cardNumLayoutParams);

                ConstraintLayout.LayoutParams dateCvvLayoutParams = (ConstraintLayout.LayoutParams) dateCvvView.getLayoutParams();
                dateCvvLayoutParams.topMargin = (int) (imageHeight * 0.56435645f);
                dateCvvLayoutParams.leftMargin = (int) (imageHeight * 0.13366337f);
                dateCvvView.setLayoutParams(dateCvvLayoutParams);

                ConstraintLayout.LayoutParams amountOfCardLayoutParams =(ConstraintLayout.LayoutParams) tvAvailableBalance.getLayoutParams();
                amountOfCardLayoutParams.topMargin = (int) (imageHeight * 0.75247526f);
                amountOfCardLayoutParams.leftMargin = (int) (imageHeight * 0.13366337f);
                tvAvailableBalance.setLayoutParams(amountOfCardLayoutParams);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful password entry proceeds. A cancelled result or an unknown request code
        // leaves the user on this screen.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PASSWORD_CODE_TRANSACTION_DETAILS:
                    NavigationHelper.getInstance().starMasterTransactionListActivity();
                    break;
                case PASSWORD_CODE_SET_CARD_QUOTA:
                    NavigationHelper.getInstance().startMasterSetCardQuotaActivity();
                    break;
                case PASSWORD_CODE_RECHARGE:
                    NavigationHelper.getInstance().startMasterRechargeActivity();
                    break;
                case PASSWORD_CODE_CANCEL_CARD:
                    NavigationHelper.getInstance().startMasterCancelCard();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnables stops them from touching views after the activity is
        // destroyed. The null checks guard against views that were never set.
        if(this.tvShowCardNum != null) {
            this.tvShowCardNum.removeCallbacks(countDownSetShowCardNumRunnable);
        }

        if(this.tvShowBalance != null) {
            this.tvShowBalance.removeCallbacks(countDownSetShowBalanceRunnable);
        }
    }
}
