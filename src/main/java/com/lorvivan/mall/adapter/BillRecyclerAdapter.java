/*
 * Turns a list of dated account groups into one flat RecyclerView list that mixes date headers and
 * transaction rows. handleData builds accountList and writes a view type into each entry: 0 for a
 * header with transactions below it, 1 for a header of an empty group and 2 for a transaction.
 * getItemViewType reads that value back, onCreateViewHolder picks the header or row layout from
 * it, and onBindViewHolder fills the matching holder. All three therefore depend on handleData
 * having run first.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.Account;
import com.lorvivan.mall.entity.AccountAll;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.utils.PriceUtils;

import java.util.ArrayList;
import java.util.List;

public class BillRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = "BillRecyclerAdapter";

    /**
     * The flattened rows on screen; the count, types and binding all read this list, not the
     * grouped list.
     */
    private List<Account> accountList = new ArrayList<>();
    private ItemClickListener clickListener;
    /**
     * The grouped source given to the constructor; rows are rebuilt from it only when handleData
     * runs.
     */
    private List<AccountAll> list;
    private Context context;

    public interface ItemClickListener {
        void onItemClick(int Position);
    }

    /**
     * The rows are built here, so the adapter has its full count before it is attached.
     */
    public BillRecyclerAdapter(List<AccountAll> accountAllList, Context context) {
        this.list = accountAllList;
        this.context = context;
        handleData(list);
    }

    @Override
    public int getItemCount() {
        int itemCount = accountList.size();
        LogUtil.d(TAG, "onCreateViewHolder  = viewType = " + itemCount);
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the type stored by handleData: 0 or 1 for a header, 2 for a transaction.
        return accountList.get(position).getViewType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LogUtil.d(TAG, "onCreateViewHolder  = viewType = " + viewType);

        // Types 0 and 1 share the header layout; every other value, which handleData only sets to
        // 2, gets the transaction row layout.
        if (viewType == 0 || viewType == 1) {
            TitleViewHolder viewHolder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_expand_list_view_group, parent, false));
            return viewHolder;
        } else {
            ItemViewHolder viewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_expand_list_view_child, parent, false));
            return viewHolder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        LogUtil.d(TAG, "onBindViewHolder  = postion = " + position);

        Account account = accountList.get(position);
        String operType = account.getOperType();
        account.getHint();
        String time = account.getCreateTime();

        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            int viewType = getItemViewType(position);
            // A header's createTime holds the group time copied from AccountAll.getTime in
            // handleData.
            titleHolder.tvGroupTitle.setText(time);
            // Type 1 marks a group with no transactions, so its header shows the no-history view;
            // a header with rows below it hides that view.
            if (viewType != 0) {
                titleHolder.vNoHistory.setVisibility(View.VISIBLE);
            } else {
                titleHolder.vNoHistory.setVisibility(View.GONE);
            }
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            itemHolder.tvTime.setText(account.getCreateTimeNew());

            TextView tvBilldesc = itemHolder.tvBillDesc;
            ImageView ivTradeType = itemHolder.ivTradeType;

            // The amount is set to scale 2 before a sign is put in front of it.
            String amount = PriceUtils.setScale(account.getAmount(), 2);

            // Operation type "1" is shown as income, with a plus sign and color_text_17; any other
            // value, null included, is shown with a minus sign and color_text_16.
            if ("1".equals(operType)) {
                itemHolder.tvAmount.setText("+" + amount);
                itemHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.color_text_17));
            } else {
                itemHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.color_text_16));
                itemHolder.tvAmount.setText("-" + amount);
            }
            tvBilldesc.setText(account.getDesc());
            itemHolder.tvAccountType.setText(account.getAcountType());
            GlideUtils.loadImage(ivTradeType, account.getImage());

        }

    }


    public void setOnItemclickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Clears accountList and refills it from the groups without notifying observers, so a caller
     * that reloads an attached adapter must refresh it. Example: a group with two accounts
     * followed by an empty group gives four rows: header (0), account (2), account (2), header
     * (1).
     */
    public void handleData(List<AccountAll> accountAllList) {

        LogUtil.d(TAG, "handleData accountAllList size = " + accountAllList.size());

        GsonUtil.toJson(accountAllList);

        accountList.clear();
        for (AccountAll accountAll : accountAllList) {

            String time = accountAll.getTime();
            List<Account> accounts = accountAll.getList();
            // A new header entry is made for each group and carries only the time and the view
            // type.
            Account account = new Account();
            if (accounts == null || accounts.size() == 0) {
                account.setCreateTime(time);
                account.setViewType(1);
                accountList.add(account);
            } else {
                account.setCreateTime(time);
                account.setViewType(0);
                accountList.add(account);
                for (Account newAccount : accounts) {
                    // The type is written onto the caller's own Account objects, because those
                    // same objects are added as rows.
                    newAccount.setViewType(2);
                    accountList.add(newAccount);
                }
            }

        }
        LogUtil.d(TAG, "handleData --------accountList size = " + accountList.size());
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView tvGroupTitle;
        View vNoHistory;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvGroupTitle = (TextView) itemView.findViewById(R.id.tv_bill_time);
            vNoHistory = itemView.findViewById(R.id.v_no_history);
        }

    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvBillDesc, tvTime, tvAmount, tvAccountType;
        ImageView ivTradeType;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvBillDesc = (TextView) itemView.findViewById(R.id.tv_bill_desc);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            ivTradeType = (ImageView) itemView.findViewById(R.id.iv_trade_type);
            tvAccountType = (TextView) itemView.findViewById(R.id.tv_account_type);
        }

    }


}
