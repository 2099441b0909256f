/*
 * Binds a transaction history list that mixes two row kinds: date headers (view type 1) and
 * transaction rows (view type 2). Each row kind has its own layout, registered in the constructor.
 * For a header, convert shows the date, or for the date "-1" the pending-transactions label in
 * another color. For a transaction, convert clears the row and hands it to switchData, which picks
 * the icon, name, signed amount and amount color from the transaction category and cash-flow
 * direction. Icon URLs come from the TransactionRecord object inside the home info JSON held by
 * SmileCardUserInfoUtil, which is re-read on every bind. Tapping a transaction row opens its
 * detail page.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardTransactionListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TransferDetailIconEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SmileCardAccountTransactionDetailsAdapter extends BaseMultiItemQuickAdapter<SmileCardTransactionListBean.CardTxnLogListListDTO, BaseViewHolder> {

    private Context mContext;

    /**
     * Currency label placed straight after the sign of every amount with no space, e.g. "+" then
     * "USD" then the formatted figure. It is also passed on to the detail page.
     */
    private String currency;

    /**
     * Type 1 items use the date layout and type 2 items use the transaction layout; convert only
     * fills in these two types.
     */
    public SmileCardAccountTransactionDetailsAdapter(List<SmileCardTransactionListBean.CardTxnLogListListDTO> data, Context context, String cur) {
        super(data);
        mContext = context;
        addItemType(1, R.layout.item_smile_card_card_info_date);
        addItemType(2, R.layout.item_smile_card_card_info_transaction_information);
        this.currency = cur;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmileCardTransactionListBean.CardTxnLogListListDTO cardTxnLogListListDTO) {
        // The layout position is used below as an index into getData() to look at this item's
        // neighbour, so positions must match indexes in the data list.
        int position = helper.getLayoutPosition();

        if (helper.getItemViewType() == 1) {
            TextView tv_date = helper.getView(R.id.tv_date);
            // The date "-1" replaces the date text with the pending-transactions string in
            // #EE4D2D, the same color used for outgoing amounts. Both branches set the color
            // because header rows are recycled. getDate() must be non-null, since this equals call
            // sits outside any catch.
            if (cardTxnLogListListDTO.getDate().equals("-1")) {
                tv_date.setText(helper.itemView.getContext().getString(R.string.bongloy_pending_transactions));
                tv_date.setTextColor(Color.parseColor("#EE4D2D"));
            } else {
                tv_date.setText(cardTxnLogListListDTO.getDate());
                tv_date.setTextColor(Color.parseColor("#707070"));
            }
        } else if (helper.getItemViewType() == 2){
            // Any exception thrown while filling a transaction row is swallowed. The row's text
            // and icon are cleared first, so such a row is left blank.
            helper.setText(R.id.tv_transaction_name, "")
                    .setText(R.id.tv_transaction_amount, "")
                    .setImageDrawable(R.id.iv_transaction_icon, null);
            try {
                // switchData can also return without drawing anything, on an empty category or
                // empty home info, and then the cleared row stays blank as well.
                switchData(helper,cardTxnLogListListDTO.getTxnCategory(),cardTxnLogListListDTO);
            }catch (Exception e){
            }
        }

        // A transaction row shows its bottom divider only when the next item is a date header,
        // i.e. it is the last transaction of its group. Between two transactions the divider is
        // hidden. E.g. for [header, txn, txn, header, txn], position 1 is hidden, position 2 is
        // visible, and position 4 (the last item) is not touched.
        if (position + 1 < getData().size() && getData().get(position).getItemType() == 2) {
            if (getData().get(position + 1).getItemType() == 1) {
                helper.itemView.findViewById(R.id.line_view).setVisibility(View.VISIBLE);
            } else {
                helper.itemView.findViewById(R.id.line_view).setVisibility(View.GONE);
            }
        }

        // Only transaction rows get a click listener. It captures the item from this bind, so a
        // recycled row opens the item it currently shows.
        if (getData().get(position).getItemType() == 2) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationHelper.getInstance().startSmileCardAccountDetailInfo(cardTxnLogListListDTO, currency);
                }
            });
        }
    }

    /**
     * Fills one transaction row. Categories 5, 8, 9 and the default branch draw nothing when the
     * cash-flow type is neither "IN" nor "OUT". Every amount goes through Double.valueOf, so a
     * null or non-numeric settled amount throws, and so does a null cash-flow type on equals.
     * Convert's catch absorbs these exceptions.
     */
    private void switchData(BaseViewHolder helper,String txtCategory,SmileCardTransactionListBean.CardTxnLogListListDTO data){
        if (TextUtils.isEmpty(txtCategory)){
            return;
        }
        ImageView transactionIcon = helper.getView(R.id.iv_transaction_icon);
        // Home info is fetched and parsed on every call, so the icons follow whatever
        // SmileCardUserInfoUtil currently holds.
        String homeInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo().getHomeInfo();
        TransferDetailIconEntity transferDetailIconEntity = null;
        if (!TextUtil.isEmpty(homeInfo)){
            try {
                JSONObject object = new JSONObject(homeInfo);
                // The TransactionRecord value is read as a string and parsed as its own JSON
                // object before Gson maps it. A missing key gives an empty string, which also
                // fails to parse. On failure the stack trace is printed and the entity stays null.
                transferDetailIconEntity = GsonUtil.fromJson(new JSONObject(object.optString("TransactionRecord")).toString(), TransferDetailIconEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int cashflow_in = Color.parseColor("#8BC732");
            int cashflow_out = Color.parseColor("#EE4D2D");
            // Categories 1, 2, 3, 4, 5 and 9 take their icon from transferDetailIconEntity, so
            // with a null entity they throw and convert's catch leaves the row blank. Category 8
            // and the default branch use bundled drawables and do not depend on it.
            switch (txtCategory){
                case "1"://充值
                    // Category 1 is always shown as incoming with the recharge label, whatever the
                    // cash-flow type.
                    GlideUtils.loadImage(transactionIcon, R.drawable.place_holder_product, transferDetailIconEntity.getTransaction_List_1_In());
                    helper.setText(R.id.tv_transaction_name, helper.itemView.getContext().getString(R.string.bongloy_smile_card_home_recharge))
                            .setText(R.id.tv_transaction_amount, "+" + currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getSettledWithCustomerAmt()), ",", 3, 2))
                            .setTextColor(R.id.tv_transaction_amount, cashflow_in);
                    break;

                case "5"://transfer
                    // Category 5 shows the name of the opposite side: getAcctNmOUT on "IN",
                    // getAcctNmIN on "OUT".
                    if (data.getCashflowType().equals("IN")) {
                        GlideUtils.loadImage(transactionIcon, R.drawable.place_holder_product, transferDetailIconEntity.getTransaction_List_5_In());
                        helper.setText(R.id.tv_transaction_name, data.getAcctNmOUT())
                                .setText(R.id.tv_transaction_amount, "+" + currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getSettledWithCustomerAmt()), ",", 3, 2))
                                .setTextColor(R.id.tv_transaction_amount, cashflow_in);
                    } else if (data.getCashflowType().equals("OUT")) {
                        GlideUtils.loadImage(transactionIcon, R.drawable.place_holder_product, transferDetailIconEntity.getTransaction_List_5_Out());
                        // E.g. category "5", type "OUT", currency "USD": the name comes from
                        // getAcctNmIN, and the amount is "-USD" followed by the formatted settled
                        // amount, colored cashflow_out.
                        helper.setText(R.id.tv_transaction_name, data.getAcctNmIN())
                                .setText(R.id.tv_transaction_amount, "-" + currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getSettledWithCustomerAmt()), ",", 3, 2))
                                .setTextColor(R.id.tv_transaction_amount, cashflow_out);
                    }
                    break;
                case "8":
                    // Category 8 uses the merchant name and bundled consumption or income
                    // drawables for both directions.
                    if (data.getCashflowType().equals("OUT")) {
                        helper
                                .setImageDrawable(R.id.iv_transaction_icon, helper.itemView.getContext().getResources().getDrawable(R.drawable.bongloy_smile_card_card_info_consumption))
                                .setText(R.id.tv_transaction_name, data.getMerchantNm())
                                .setText(R.id.tv_transaction_amount, "-" + currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getSettledWithCustomerAmt()), ",", 3, 2))
                                .setTextColor(R.id.tv_transaction_amount, cashflow_out);
                    } else if (data.getCashflowType().equals("IN")) {
                        helper
                                .setImageDrawable(R.id.iv_transaction_icon, helper.itemView.getContext().getResources().getDrawable(R.drawable.bongloy_smile_card_card_info_income))
                                .setText(R.id.tv_transaction_name, data.getMerchantNm())
                                .setText(R.id.tv_transaction_amount, "+" + currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getSettledWithCustomerAmt()), ",", 3, 2))
                                .setTextColor(R.id.tv_transaction_amount, cashflow_in);
                    }
                    break;
                case "9":
                    // Category 9 shows account ids rather than names, again those of the opposite
                    // side.
                    if (data.getCashflowType().equals("OUT")) {
                        GlideUtils.loadImage(transactionIcon, R.drawable.place_holder_product, transferDetailIconEntity.getTransaction_List_9_Out());
                        helper
                                .setText(R.id.tv_transaction_name, data.getAcctIdIN())
                                .setText(R.id.tv_transaction_amount, "-" + currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getSettledWithCustomerAmt()), ",", 3, 2))
                                .setTextColor(R.id.tv_transaction_amount, cashflow_out);
                    } else if (data.getCashflowType().equals("IN")) {
                        GlideUtils.loadImage(transactionIcon, R.drawable.place_holder_product, transferDetailIconEntity.getTransaction_List_9_In());
                        helper
                                .setText(R.id.tv_transaction_name, data.getAcctIdOUT())
                                .setText(R.id.tv_transaction_amount, "+" + currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getSettledWithCustomerAmt()), ",", 3, 2))
                                .setTextColor(R.id.tv_transaction_amount, cashflow_in);
                    }
                    break;
                case "4":
                    // Category 4 is always outgoing, whatever the cash-flow type.
                    GlideUtils.loadImage(transactionIcon, R.drawable.place_holder_product, transferDetailIconEntity.getTransaction_List_4_Out());
                    helper
                            .setText(R.id.tv_transaction_name, data.getMerchantNm())
                            .setText(R.id.tv_transaction_amount, "-" + currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getSettledWithCustomerAmt()), ",", 3, 2))
                            .setTextColor(R.id.tv_transaction_amount, cashflow_out);
                    break;

                case "2":
                    // Categories 2 and 3 treat every cash-flow type other than "IN", including
                    // unexpected values, as outgoing when choosing the icon, sign and color.
                    GlideUtils.loadImage(transactionIcon, R.drawable.place_holder_product, data.getCashflowType().equals("IN") ? transferDetailIconEntity.getTransaction_List_2_In() : transferDetailIconEntity.getTransaction_List_2_Out());
                    helper
                            .setText(R.id.tv_transaction_name, data.getMerchantNm())
                            .setText(R.id.tv_transaction_amount, (data.getCashflowType().equals("IN") ? "+" : "-") + currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getSettledWithCustomerAmt()), ",", 3, 2))
                            .setTextColor(R.id.tv_transaction_amount, data.getCashflowType().equals("IN") ? cashflow_in : cashflow_out);
                    break;
                case "3":
                    GlideUtils.loadImage(transactionIcon, R.drawable.place_holder_product, data.getCashflowType().equals("IN") ? transferDetailIconEntity.getTransaction_List_3_In() : transferDetailIconEntity.getTransaction_List_3_Out());
                    helper
                            .setText(R.id.tv_transaction_name, data.getMerchantNm())
                            .setText(R.id.tv_transaction_amount, (data.getCashflowType().equals("IN") ? "+" : "-") + currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getSettledWithCustomerAmt()), ",", 3, 2))
                            .setTextColor(R.id.tv_transaction_amount, data.getCashflowType().equals("IN") ? cashflow_in : cashflow_out);
                    break;
                default:
                    // Unlisted categories fall back to bundled drawables and the opposite side's
                    // account name, like category 5 but without remote icons.
                    if (data.getCashflowType().equals("OUT")) {
                        helper
                                .setImageDrawable(R.id.iv_transaction_icon, helper.itemView.getContext().getResources().getDrawable(R.drawable.bongloy_smile_card_card_info_consumption))
                                .setText(R.id.tv_transaction_name, data.getAcctNmIN())
                                .setText(R.id.tv_transaction_amount, "-" + currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getSettledWithCustomerAmt()), ",", 3, 2))
                                .setTextColor(R.id.tv_transaction_amount, cashflow_out);
                    } else if (data.getCashflowType().equals("IN")) {
                        helper
                                .setImageDrawable(R.id.iv_transaction_icon, helper.itemView.getContext().getResources().getDrawable(R.drawable.bongloy_smile_card_card_info_income))
                                .setText(R.id.tv_transaction_name, data.getAcctNmOUT())
                                .setText(R.id.tv_transaction_amount, "+" + currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getSettledWithCustomerAmt()), ",", 3, 2))
                                .setTextColor(R.id.tv_transaction_amount, cashflow_in);
                    }
                    break;
            }
        }
    }

}
