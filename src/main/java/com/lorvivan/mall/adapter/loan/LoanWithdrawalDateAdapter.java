/*
 * Renders withdrawal groups as rows, each showing the group's time label above its own nested
 * vertical list of that group's withdrawal entries. Rows come from the base adapter's datas list.
 * The context given to the constructor is passed to every nested adapter and layout manager.
 */
package com.lorvivan.mall.adapter.loan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.BaseRecycleViewAdapter;
import com.lorvivan.mall.bean.loan.LoanWithdrawalListModel;

/**
 * Each row holds a full inner RecyclerView, so the whole group's entries are laid out inside one
 * outer row.
 */
public class LoanWithdrawalDateAdapter extends BaseRecycleViewAdapter {
    private Context context;

    public LoanWithdrawalDateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_loan_withdrawal_date_item, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        LoanWithdrawalListModel model = (LoanWithdrawalListModel) datas.get(position);
        viewHolder.tvDate.setText(model.getGroupTime());
        // A new child adapter is built on every bind, so a recycled row never keeps the previous
        // group's entries. The cost is one adapter allocation per bind.
        LoanWithdrawalItemAdapter adapter = new LoanWithdrawalItemAdapter(context);
        adapter.setDatas(model.getWithdrawalList());
        viewHolder.recyclerView.setAdapter(adapter);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;
        public RecyclerView recyclerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            recyclerView = itemView.findViewById(R.id.recyclerview_list);
            // The layout manager is attached once, when the holder is created, so a recycled row
            // keeps it and binding only swaps the adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
