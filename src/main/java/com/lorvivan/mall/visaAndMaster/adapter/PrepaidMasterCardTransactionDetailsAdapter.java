/*
 * Binds a transaction list that mixes date headers with transaction rows. switchData picks each
 * row's label, signed amount, currency, time, icon and colour from the entry's type and its debit
 * or credit side, and greys out rows with no amount. Tapping a transaction row opens a detail
 * screen, passing the entry serialised to JSON together with mCardNumber.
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

public class PrepaidMasterCardTransactionDetailsAdapter extends BaseMultiItemQuickAdapter<PrepaidCardTransactionEntity, BaseViewHolder> {

    /**
     * This context supplies the string resources used for topup labels.
     */
    private Context mContext;
    private String currency;
    private String mCardNumber;

    public PrepaidMasterCardTransactionDetailsAdapter(List<PrepaidCardTransactionEntity> data, Context context, String currency, String mCardNumber) {
        super(data);
        this.mContext = context;
        // 1: date header, 2: transaction row
        addItemType(PrepaidCardTransactionEntity.TYPE_Date, R.layout.item_prepaid_wallet_info_date);
        addItemType(PrepaidCardTransactionEntity.TYPE_INFO, R.layout.item_prepaid_wallet_info_transaction_information);
        this.currency = currency;
        this.mCardNumber = mCardNumber;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrepaidCardTransactionEntity prepaid_transaction_detail) {
        final int position = helper.getLayoutPosition();
        if (helper.getItemViewType() == PrepaidCardTransactionEntity.TYPE_Date) {
            TextView tv_date = helper.getView(R.id.tv_date);
            tv_date.setText(prepaid_transaction_detail.getDate());
            // Date headers are always shown in black.
            tv_date.setTextColor(Color.parseColor("#000000"));
        } else {
            if (helper.getItemViewType() == PrepaidCardTransactionEntity.TYPE_INFO) {
                try {
                    // Any debit amount above zero makes the row a debit. A null amount or any
                    // error in switchData blanks the row's name, amount, time and icon.
                    boolean isDebit = prepaid_transaction_detail.getDebit_fund_amount().doubleValue() > 0;
                    switchData(helper, prepaid_transaction_detail.getType(), isDebit, prepaid_transaction_detail);
                } catch (Exception e) {
                    helper.setText(R.id.tv_transaction_name, "")
                            .setText(R.id.tv_transaction_amount, "")
                            .setText(R.id.tv_transaction_time, "");
                    helper.setImageDrawable(R.id.iv_transaction_icon, null);
                }
            }
        }
        // Only transaction rows get a click listener; date headers never do.
        if (getData().get(position).getItemType() == PrepaidCardTransactionEntity.TYPE_INFO) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationHelper.getInstance().startPrepaidMasterTransactionDetailActivity(GsonUtil.toJson(prepaid_transaction_detail), mCardNumber);
                }
            });
        }
    }

    /**
     * For example, a "topup" entry with debit 0 and credit 25 takes the credit branch: it gets the
     * recharge title, a "+" prefix, the credit currency and green text. A non-topup debit instead
     * reads "Paid to" followed by the first merchant name, in red. Topup amounts go through
     * formatNumberWithMarkSplit, while other amounts go through getNumberMarkSimple.
     */
    private void switchData(BaseViewHolder helper, String type, boolean isDebit, PrepaidCardTransactionEntity prepaid_transaction_detail) {
        ImageView iv_transaction_icon = helper.getView(R.id.iv_transaction_icon);
        // A topup always shows the green icon; any other type shows icon_topup for a debit and the
        // green icon for a credit.
        int iconType = isDebit ? R.drawable.icon_topup : R.drawable.icon_topup_green;
        iv_transaction_icon.setImageResource("topup".equals(type) ? R.drawable.icon_topup_green : iconType);
        if ("topup".equals(type)) {
            if (isDebit) {
                helper.setText(R.id.tv_transaction_name, mContext.getResources().getString(R.string.prepaid_recharge_title))
                        .setText(R.id.tv_transaction_amount, "-" + StringUtil.formatNumberWithMarkSplit(prepaid_transaction_detail.getDebit_fund_amount().doubleValue(), ",", 3, 2) + " " + prepaid_transaction_detail.getDebit_fund_currency())
                        .setText(R.id.tv_transaction_time, prepaid_transaction_detail.gettime())
                        .setTextColor(R.id.tv_transaction_amount, Color.parseColor("#EE4D2D"));
            } else {
                helper.setText(R.id.tv_transaction_name, mContext.getResources().getString(R.string.prepaid_recharge_title))
                        .setText(R.id.tv_transaction_amount, "+" + StringUtil.formatNumberWithMarkSplit(prepaid_transaction_detail.getCredit_fund_amount().doubleValue(), ",", 3, 2) + " " + prepaid_transaction_detail.getCredit_fund_currency())
                        .setText(R.id.tv_transaction_time, prepaid_transaction_detail.gettime())
                        .setTextColor(R.id.tv_transaction_amount, Color.parseColor("#8BC732"));
            }
        } else {
            if (isDebit) {
                helper.setText(R.id.tv_transaction_name, "Paid to " + prepaid_transaction_detail.getMerchant_name_first())
                        .setText(R.id.tv_transaction_amount, "-" + StringUtil.getNumberMarkSimple(prepaid_transaction_detail.getDebit_fund_amount().doubleValue()) + " " + prepaid_transaction_detail.getDebit_fund_currency())
                        .setText(R.id.tv_transaction_time, prepaid_transaction_detail.gettime())
                        .setTextColor(R.id.tv_transaction_amount, Color.parseColor("#EE4D2D"));
            } else {
                helper.setText(R.id.tv_transaction_name, "Received from " + prepaid_transaction_detail.getMerchant_name_first())
                        .setText(R.id.tv_transaction_amount, "+" + StringUtil.getNumberMarkSimple(prepaid_transaction_detail.getCredit_fund_amount().doubleValue()) + " " + prepaid_transaction_detail.getCredit_fund_currency())
                        .setText(R.id.tv_transaction_time, prepaid_transaction_detail.gettime())
                        .setTextColor(R.id.tv_transaction_amount, Color.parseColor("#8BC732"));
            }
        }
        // If both debit and credit are zero, the amount and icon turn grey. Otherwise the colour
        // chosen above is applied again and the icon's grey filter is cleared, which a recycled
        // holder may still carry from a zero row.
        try {
            int currentTextColor = ((TextView) helper.getView(R.id.tv_transaction_amount)).getCurrentTextColor();
            if (prepaid_transaction_detail.getDebit_fund_amount().doubleValue() == 0 && prepaid_transaction_detail.getCredit_fund_amount().doubleValue() == 0) {
                helper.setTextColor(R.id.tv_transaction_amount, Color.parseColor("#999999"));
                iv_transaction_icon.setColorFilter(Color.parseColor("#999999"));
            } else {
                helper.setTextColor(R.id.tv_transaction_amount, currentTextColor);
                iv_transaction_icon.setColorFilter(null);
            }
        } catch (Exception e) {
        }
    }
}
