/*
 * Shows a prepaid card's transaction history with the same two row layouts, date headers and
 * transaction rows. A transaction whose type is "PURCHASE" is shown as money paid out: "Paid to"
 * the merchant, a minus-signed amount in red-orange and the plain top-up icon. Any other type is
 * shown as money received: "Received from" the merchant, a plus-signed amount in green and the
 * green top-up icon. Both kinds use the entity's own currency code and Visa time. Tapping a
 * transaction row turns the entity into JSON and opens the transaction detail screen through
 * NavigationHelper.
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
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardTransactionEntity;

import java.util.List;

/**
 * 预充值钱包交易明细
 * @Description: PrepaidVisaCardTransactionDetailsAdapter
 */
public class PrepaidVisaCardTransactionDetailsAdapter extends BaseMultiItemQuickAdapter<PrepaidCardTransactionEntity, BaseViewHolder> {
    private Context mContext;
    private String currency;

    /**
     * Registers the date and transaction layouts for the two item types. The list becomes the base
     * adapter's getData() store.
     */
    public PrepaidVisaCardTransactionDetailsAdapter(List<PrepaidCardTransactionEntity> list, Context mContext, String currency) {
        super(list);
        this.mContext = mContext;
        // 1: 日期, 2: 交易信息
        addItemType(PrepaidCardTransactionEntity.TYPE_Date, R.layout.item_prepaid_wallet_info_date);
        addItemType(PrepaidCardTransactionEntity.TYPE_INFO, R.layout.item_prepaid_wallet_info_transaction_information);
        this.currency = currency;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrepaidCardTransactionEntity prepaidTransactionDetail) {
        // The layout position is used as-is as the getData() index for the click check below.
        int position = helper.getLayoutPosition() ;
        if (helper.getItemViewType() == PrepaidCardTransactionEntity.TYPE_Date){
            TextView textView = (TextView) helper.getView(R.id.tv_date);
            textView.setText(prepaidTransactionDetail.getDate());
            textView.setTextColor(Color.parseColor("#000000"));
        }else if (helper.getItemViewType() == PrepaidCardTransactionEntity.TYPE_INFO){
            try {
                // The payout decision depends only on the transaction type being exactly
                // "PURCHASE". A null type makes the row a received one.
                boolean is_payout = "PURCHASE".equals(prepaidTransactionDetail.getTransactionType());
                switchData(helper, prepaidTransactionDetail.getType(), is_payout, prepaidTransactionDetail);
            } catch (Exception e) {
            }
        }
        // Date rows keep no listener, and holders are recycled per view type, so only transaction
        // rows can be tapped.
        if (getData().get(position).getItemType() == PrepaidCardTransactionEntity.TYPE_INFO){
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole entity is sent as a JSON string, so the detail screen needs no
                    // second lookup.
                    NavigationHelper.getInstance().startPrepaidVisaTransactionDetailActivity(GsonUtil.toJson(prepaidTransactionDetail));
                }
            });
        }
    }


    /**
     * The sign, the colour, the "Paid to" or "Received from" label and the icon all follow from
     * is_payout. Example: a PURCHASE of 12.5 with currency "USD" at merchant M shows "Paid to M"
     * and "-", then 12.5 formatted, then " USD", in red-orange.
     */
    private void switchData(BaseViewHolder helper, String remark, boolean is_payout, PrepaidCardTransactionEntity prepaidTransactionDetail) {
        int textColor = Color.parseColor("#8BC732");
        // The icon is chosen before the text is set, so a null amount later in this method still
        // leaves the right icon on the row.
        int resId = is_payout ? R.drawable.icon_topup : R.drawable.icon_topup_green;
        ImageView imageView =  helper.getView(R.id.iv_transaction_icon);
        imageView.setImageResource(resId);

        // A null merchant name is concatenated and shown as the text "null", while a null amount
        // throws from doubleValue().
        if (is_payout) {
            //减款
            helper.setText(R.id.tv_transaction_name, "Paid to " + prepaidTransactionDetail.getMerchantName())
                    .setText(R.id.tv_transaction_amount, "-" + StringUtil.getNumberMarkSimple(prepaidTransactionDetail.getAmount().doubleValue()) + " " + prepaidTransactionDetail.getCurrency())
                    .setText(R.id.tv_transaction_time, prepaidTransactionDetail.getTimeWithVisa())
                    .setTextColor(R.id.tv_transaction_amount, Color.parseColor("#EE4D2D"));
        } else {
            //加款
            helper.setText(R.id.tv_transaction_name, "Received from " + prepaidTransactionDetail.getMerchantName())
                    .setText(R.id.tv_transaction_amount, "+" + StringUtil.getNumberMarkSimple(prepaidTransactionDetail.getAmount().doubleValue())+ " " + prepaidTransactionDetail.getCurrency())
                    .setText(R.id.tv_transaction_time, prepaidTransactionDetail.getTimeWithVisa())
                    .setTextColor(R.id.tv_transaction_amount, Color.parseColor("#8BC732"));

        }
    }

}
