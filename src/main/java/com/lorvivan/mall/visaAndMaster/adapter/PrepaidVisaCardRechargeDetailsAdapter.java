/*
 * Shows a prepaid card's recharge history as a list with two row layouts: date header rows and
 * transaction rows. convert checks each holder's view type. Date rows get the entity's date in
 * black, and transaction rows are filled by switchData. Transaction rows also get a click listener
 * that turns the entity into JSON and opens the recharge detail screen through NavigationHelper.
 * switchData draws each transaction row as a top-up with a green icon, the recharge title and a
 * plus-signed USD amount.
 */
package com.lorvivan.mall.visaAndMaster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardTransactionEntity;

import java.util.List;

/**
 * 预充值钱包交易记录详情
 * @Description: PrepaidVisaCardRechargeDetailsAdapter
 */
public class PrepaidVisaCardRechargeDetailsAdapter extends BaseMultiItemQuickAdapter<PrepaidCardTransactionEntity, BaseViewHolder> {
    private Context mContext;
    private String currency;

    /**
     * The list goes to the base adapter, which exposes it as getData(). Each item's type picks one
     * of the two registered layouts.
     */
    public PrepaidVisaCardRechargeDetailsAdapter(List<PrepaidCardTransactionEntity> list, Context mContext, String currency) {
        super(list);
        this.mContext = mContext;
        // 1: 日期, 2: 交易信息
        addItemType(PrepaidCardTransactionEntity.TYPE_Date, R.layout.item_prepaid_wallet_info_date);
        addItemType(PrepaidCardTransactionEntity.TYPE_INFO, R.layout.item_prepaid_wallet_info_transaction_information);
        this.currency = currency;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrepaidCardTransactionEntity prepaidTransactionDetail) {
        // The raw layout position is the index into getData() for the click check below, with no
        // header count taken off.
        int position = helper.getLayoutPosition() ;
        if (helper.getItemViewType() == PrepaidCardTransactionEntity.TYPE_Date){
            TextView textView = (TextView) helper.getView(R.id.tv_date);
            textView.setText(prepaidTransactionDetail.getDate());
            textView.setTextColor(Color.parseColor("#000000"));
        }else if (helper.getItemViewType() == PrepaidCardTransactionEntity.TYPE_INFO){
            try {
                // Only an exact, case-sensitive "PURCHASE" counts as a payout. The constant is on
                // the left, so a null transaction type gives false instead of throwing.
                boolean is_payout = "PURCHASE".equals(prepaidTransactionDetail.getTransactionType());
                switchData(helper, prepaidTransactionDetail.getType(), is_payout, prepaidTransactionDetail);
            } catch (Exception e) {
            }
        }
        // Only transaction rows get a listener. RecyclerView keeps recycled holders per view type,
        // so a date row never reuses a transaction row's holder and its listener.
        if (getData().get(position).getItemType() == PrepaidCardTransactionEntity.TYPE_INFO){
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity is passed as a single JSON string, so the detail screen must
                    // parse it back into the same shape.
                    NavigationHelper.getInstance().startPrepaidVisaRechargeDetailActivity(GsonUtil.toJson(prepaidTransactionDetail));
                }
            });
        }
    }


    /**
     * The body reads only the amount and the recharge time. The amount is drawn from
     * getAmount().doubleValue(), so a null amount throws, and convert's catch ignores the error.
     * Example: an amount of 25 is shown as "+", then 25 formatted by
     * StringUtil.getNumberMarkSimple, then " USD".
     */
    private void switchData(BaseViewHolder helper, String remark, boolean is_payout, PrepaidCardTransactionEntity prepaidTransactionDetail) {
        int textColor = Color.parseColor("#8BC732");
        int resId = R.drawable.icon_topup_green;
        helper.setImageDrawable(R.id.iv_transaction_icon, helper.itemView.getContext().getResources().getDrawable(resId));
        helper.setText(R.id.tv_transaction_name, mContext.getString(R.string.prepaid_recharge_title))
                .setText(R.id.tv_transaction_amount, "+" + StringUtil.getNumberMarkSimple(prepaidTransactionDetail.getAmount().doubleValue()) + " USD")
                .setText(R.id.tv_transaction_time, prepaidTransactionDetail.getTimeWithVisaRecharge())
                .setTextColor(R.id.tv_transaction_amount, textColor);

    }

}
