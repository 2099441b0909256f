/*
 * Result screen for a prepaid top-up. onCreate posts a balance-refresh event. initData then reads
 * the order id and recharge type from the intent, relabels the payment row for wallet top-ups, and
 * loads the order detail to fill in the amount, transaction id, time and account. The remaining
 * handlers save the info layout as an image, take a share screenshot, or open the prepaid home
 * before finishing.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.SysShareUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidOrderDetailEntity;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_prepaid_recharge_success)
public class PrepaidChargeSuccessActivity extends BusinessBaseActivity {

    private String orderId;
    private String rechargetType;

    @ViewInject(R.id.tv_amount)
    private TextView tvAmount;
    @ViewInject(R.id.tv_payment_account)
    private TextView tvPaymentTitle;
    @ViewInject(R.id.tv_payment_account_content)
    private TextView tvRechargeAccount;
    @ViewInject(R.id.tv_transaction_id_content)
    private TextView tvTransactionId;
    @ViewInject(R.id.tv_transaction_date_content)
    private TextView tvTransactionTime;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        // Posted in onCreate, so it fires once each time this screen is created, before the order
        // detail has been requested.
        EventBus.getDefault().post(new AnyEventType("prepaid_refresh_balance"));
    }

    @Override
    protected void initData()
    {
        super.initData();
        orderId = getIntent().getStringExtra("order_id");
        rechargetType = getIntent().getStringExtra("recharge_type");
        // The constant is on the left, so a missing "recharge_type" extra (null) just keeps the
        // layout's default label.
        if ("prepaid_wallet".equals(rechargetType))
        {
            tvPaymentTitle.setText(getString(R.string.prepaid_account_number_colon_2));
        }
        // With no order id, no request is made, and the amount, id, time and account views keep
        // their layout text.
        if (!TextUtil.isEmpty(orderId))
        {
            RequestUtils.queryPrepaidOrderDetail(true, orderId, new HttpCallBack<PrepaidOrderDetailEntity>()
            {
                @Override
                public void success(PrepaidOrderDetailEntity data, String encryptData)
                {
                    if (data != null)
                    {
                        // The amount string is parsed with Double.valueOf before formatting, so it
                        // must hold a plain number; the formatter receives "," with 3 and 2.
                        tvAmount.setText(StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getAmount()), ",", 3, 2));
                        tvTransactionId.setText(data.getExtendId());
                        tvTransactionTime.setText(data.getCreateTime());
                        // The account row is filled only when the detail carries top-up data;
                        // otherwise it keeps its layout text.
                        if (data.getTopup() != null)
                        {

                            // A number of exactly 16 characters goes through maskCardNumberRegex;
                            // any other length goes through getStringPlace instead.
                            if (data.getTopup().getCardNumber().length() == 16)
                            {
                                tvRechargeAccount.setText(StringUtil.maskCardNumberRegex(data.getTopup().getCardNumber()));

                            }
                            else
                            {
                                tvRechargeAccount.setText(StringUtil.getStringPlace(data.getTopup().getCardNumber()));
                            }
                        }
                    }
                }

                @Override
                public boolean failure(int code, String message)
                {
                    // No handling is added here; the base callback's result is returned unchanged.
                    return super.failure(code, message);
                }
            });
        }
    }

    @Event(R.id.img_right_btn)
    private void screenShotClick(View v)
    {
        try
        {
            // Saves the layout with id transfer_info_parent_layout as an image without sharing;
            // any exception skips the success toast and shows the failure text instead.
            SysShareUtil.saveByViewNotShare(mActivity, R.id.transfer_info_parent_layout);
            showToast(getResources().getString(R.string.save_img_success));
        } catch (Exception e)
        {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    @Event(R.id.tv_save)
    private void confirmClick(View v)
    {
        // The prepaid home is started first, then this screen finishes, so back does not return to
        // the result.
        NavigationHelper.getInstance().startPrepaidHomeActivityNotCheck();
        finish();
    }

    @Event(R.id.tv_shot)
    private void screenShot(View v)
    {
        try
        {
            // Any exception from the share screenshot only shows a toast, and the screen stays as
            // it is.
            SysShareUtil.transferSuccessShot(mActivity);
        } catch (Exception e)
        {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }
}
