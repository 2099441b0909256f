/*
 * Fills each bill row from an Account: the time, a signed amount, the description, the account
 * type and a trade-type icon loaded from account.getImage(). The sign and colour of the amount are
 * chosen by operType. Rows are inflated once and reused, and their views are looked up through
 * ViewHolderUtil on every call.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.Account;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.List;

/**
 * List adapter of bill entries, one row per Account, drawn like the entry rows of
 * BillRecyclerAdapter: description, time, signed amount (operType "1" is incoming), type and icon.
 */
public class BillAdapter extends CommonBaseAdapter<Account> {

    public BillAdapter(Context context, List<Account> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bill_expand_list_view_child, parent, false);
        }
        Account account = getItem(position);
        TextView tvBillDesc = ViewHolderUtil.get(convertView, R.id.tv_bill_desc);
        TextView tvTime = ViewHolderUtil.get(convertView, R.id.tv_time);
        TextView tvAmount = ViewHolderUtil.get(convertView, R.id.tv_amount);
        TextView tvAccountType = ViewHolderUtil.get(convertView, R.id.tv_account_type);
        ImageView ivTradeType = ViewHolderUtil.get(convertView, R.id.iv_trade_type);

        tvTime.setText(account.getCreateTimeNew());
        // PriceUtils scales the amount to 2 decimal places before the sign is added in front.
        String amount = PriceUtils.setScale(account.getAmount(), 2);
        // Only an operType of "1" counts as incoming, shown with a plus sign in color_text_17.
        // Every other value, null included, shows a minus sign in color_text_16.
        if ("1".equals(account.getOperType())) {
            tvAmount.setText("+" + amount);
            tvAmount.setTextColor(mContext.getResources().getColor(R.color.color_text_17));
        } else {
            tvAmount.setText("-" + amount);
            tvAmount.setTextColor(mContext.getResources().getColor(R.color.color_text_16));
        }
        tvBillDesc.setText(account.getDesc());
        tvAccountType.setText(account.getAcountType());
        GlideUtils.loadImage(ivTradeType, account.getImage());
        return convertView;
    }
}
