/*
 * Shows a prepaid wallet account's transaction history as date header rows and transaction rows.
 * Each transaction row takes its payout flag straight from the entity. It takes a remark and a
 * title from the entity's display block, and debit or credit figures depending on direction.
 * switchData picks the icon and text. A top-up remark uses the recharge title, and any other
 * remark uses the display block's title. Any exception while binding blanks the row's icon and
 * texts. Tapping a transaction row opens the transaction detail screen with the entity's id and
 * its JSON form.
 */
package com.lorvivan.mall.visaAndMaster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidTransactionDetailEntity;

import java.util.List;

/**
 * 预充值钱包交易明细
 * @Description: PrepaidWalletAccountTransactionDetailsAdapter
 */
public class PrepaidWalletAccountTransactionDetailsAdapter extends BaseMultiItemQuickAdapter<PrepaidTransactionDetailEntity, BaseViewHolder> {
    private Context mContext;
    private String currency;

    /**
     * The list becomes the base adapter's getData() store, and the item type of each entity
     * selects the date or transaction layout.
     */
    public PrepaidWalletAccountTransactionDetailsAdapter(List<PrepaidTransactionDetailEntity> list, Context mContext, String currency) {
        super(list);
        this.mContext = mContext;
        // 1: 日期, 2: 交易信息
        addItemType(PrepaidTransactionDetailEntity.TYPE_Date, R.layout.item_prepaid_wallet_info_date);
        addItemType(PrepaidTransactionDetailEntity.TYPE_INFO, R.layout.item_prepaid_wallet_info_transaction_information);
        this.currency = currency;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrepaidTransactionDetailEntity prepaidTransactionDetail) {
        // Header views take up layout positions ahead of the data, so their count is taken off to
        // get the index into getData().
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (helper.getItemViewType() == PrepaidTransactionDetailEntity.TYPE_Date){
            TextView textView = (TextView) helper.getView(R.id.tv_date);
            textView.setText(prepaidTransactionDetail.getDate());
            textView.setTextColor(Color.parseColor("#000000"));
        }else if (helper.getItemViewType() == PrepaidTransactionDetailEntity.TYPE_INFO){
            try {
                // Unboxing the payout flag throws when it is null, which the catch below handles
                // by clearing the row.
                boolean is_payout = prepaidTransactionDetail.getIs_payout();
                // A missing display block turns into an empty remark. That can never match
                // "TOPUP", so such rows take the title branch in switchData.
                switchData(helper, prepaidTransactionDetail.getAuto_display() == null ? "" : prepaidTransactionDetail.getAuto_display().getRemark(),prepaidTransactionDetail.getType(), is_payout, prepaidTransactionDetail);
            } catch (Exception e) {
                // Clearing every field keeps a recycled view from showing another transaction's
                // icon, name, amount or time after a failed bind.
                helper.setImageDrawable(R.id.iv_transaction_icon, null)
                        .setText(R.id.tv_transaction_name, "")
                        .setText(R.id.tv_transaction_amount, "")
                        .setText(R.id.tv_transaction_time, "");
            }
        }
        // Only transaction rows get a listener. Date rows use their own recycled holders and never
        // receive one.
        if (getData().get(position).getItemType() == PrepaidTransactionDetailEntity.TYPE_INFO){
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the id and the full entity as JSON.
                    NavigationHelper.getInstance().startTransactionDetail(prepaidTransactionDetail.getId(), GsonUtil.toJson(prepaidTransactionDetail));
                }
            });
        }
    }


    /**
     * The sign and the figures follow is_payout. Payouts show "-" with the debit amount and
     * currency in red-orange, and others show "+" with the credit amount and currency in green.
     * Example: a non-top-up credit of 40 KHR shows "+", then 40 formatted, then " KHR".
     */
    private void switchData(BaseViewHolder helper, String remark,String type, boolean is_payout, PrepaidTransactionDetailEntity prepaidTransactionDetail) {
        ImageView imageView =  helper.getView(R.id.iv_transaction_icon);
        // The direction icon is the default, and the two checks below can replace it.
        int resId = is_payout ? R.drawable.icon_transaction_out : R.drawable.icon_transaction_in;
        // The remark is checked first, so a "TOPUP" remark gets the green top-up icon even when
        // the type is "Payout". The bakong icon appears only for non-top-up rows whose type is
        // exactly "Payout".
        if("TOPUP".equals(remark)){
            resId = R.drawable.icon_topup_green;
        }else if("Payout".equals(type)){
            resId = R.drawable.icon_bakong;
        }
        helper.setImageDrawable(R.id.iv_transaction_icon, helper.itemView.getContext().getResources().getDrawable(resId));

        // Top-up rows use the localized recharge title instead of the display block's title, so
        // they still render when the display block has no title.
        if("TOPUP".equals(remark)){
            // The top-up branches also read debit or credit by is_payout, so a top-up marked as a
            // payout shows as a red deduction.
            if (is_payout) {
                //减款
                helper.setText(R.id.tv_transaction_name, mContext.getResources().getString(R.string.prepaid_recharge_title))
                        .setText(R.id.tv_transaction_amount, "-" + StringUtil.getNumberMarkSimple(prepaidTransactionDetail.getDebit_amount().doubleValue()) + " " + prepaidTransactionDetail.getDebit_currency())
                        .setText(R.id.tv_transaction_time, prepaidTransactionDetail.gettime())
                        .setTextColor(R.id.tv_transaction_amount, Color.parseColor("#EE4D2D"));
            } else {
                //加款
                helper.setText(R.id.tv_transaction_name, mContext.getResources().getString(R.string.prepaid_recharge_title))
                        .setText(R.id.tv_transaction_amount, "+" + StringUtil.getNumberMarkSimple(prepaidTransactionDetail.getCredit_amount().doubleValue())+ " " + prepaidTransactionDetail.getCredit_currency())
                        .setText(R.id.tv_transaction_time, prepaidTransactionDetail.gettime())
                        .setTextColor(R.id.tv_transaction_amount, Color.parseColor("#8BC732"));
            }
        }else {
            // This branch reads the display block's title, so a null display block throws here and
            // the row is cleared by the caller.
            if (is_payout) {
                //减款
                helper.setText(R.id.tv_transaction_name, prepaidTransactionDetail.getAuto_display().getTitle())
                        .setText(R.id.tv_transaction_amount, "-" + StringUtil.getNumberMarkSimple(prepaidTransactionDetail.getDebit_amount().doubleValue()) + " " + prepaidTransactionDetail.getDebit_currency())
                        .setText(R.id.tv_transaction_time, prepaidTransactionDetail.gettime())
                        .setTextColor(R.id.tv_transaction_amount, Color.parseColor("#EE4D2D"));
            } else {
                //加款
                helper.setText(R.id.tv_transaction_name, prepaidTransactionDetail.getAuto_display().getTitle())
                        .setText(R.id.tv_transaction_amount, "+" + StringUtil.getNumberMarkSimple(prepaidTransactionDetail.getCredit_amount().doubleValue())+ " " + prepaidTransactionDetail.getCredit_currency())
                        .setText(R.id.tv_transaction_time, prepaidTransactionDetail.gettime())
                        .setTextColor(R.id.tv_transaction_amount, Color.parseColor("#8BC732"));
            }
        }
    }

}
