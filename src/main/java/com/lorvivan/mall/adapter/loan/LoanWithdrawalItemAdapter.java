/*
 * Shows each withdrawal entry as a row with its amount after a dollar sign, its creation time, and
 * a status label whose text and colour depend on the status string. Entries come from the base
 * adapter's datas list, which LoanWithdrawalDateAdapter fills with one group's entries. The
 * context given to the constructor supplies the strings and colours.
 */
package com.lorvivan.mall.adapter.loan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.BaseRecycleViewAdapter;
import com.lorvivan.mall.bean.loan.LoanWithdrawalModel;
import com.lorvivan.mall.utils.PriceUtils;

public class LoanWithdrawalItemAdapter extends BaseRecycleViewAdapter {
    private Context context;

    public LoanWithdrawalItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_loan_withdrawal_item, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        LoanWithdrawalModel model = (LoanWithdrawalModel) datas.get(position);
        // The amount goes through PriceUtils.setScale with a scale of 2, and the dollar sign is
        // added as a literal prefix whatever the amount's value.
        viewHolder.tvAmount.setText("$" + PriceUtils.setScale(model.getAmount(), 2));
        viewHolder.tvDate.setText(model.getCreateTime());
        // The description is hidden before the switch so that a recycled holder that last showed a
        // pending entry does not keep its hint. Only the pending branch turns it back on.
        viewHolder.tvDesc.setVisibility(View.GONE);
        // A switch on a String throws NullPointerException when getStatus() returns null, so every
        // entry needs a status.
        switch (model.getStatus()) {
            // INIT and AGREE fall through to one branch: both show the pending label in
            // font_color_10 and reveal the hint text.
            case "INIT":
            case "AGREE":
                viewHolder.tvDesc.setVisibility(View.VISIBLE);
                viewHolder.tvDesc.setText(model.getHint());
                viewHolder.tvStatus.setText(context.getString(R.string.wallet_loan_withdrawal_status_pending));
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_10));
                break;
            // REFUSE and FINISH differ only in label text; both use font_color_3 and leave the
            // description hidden.
            case "REFUSE":
                viewHolder.tvStatus.setText(context.getString(R.string.wallet_loan_withdrawal_status_cancel));
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_3));
                break;
            case "FINISH":
                viewHolder.tvStatus.setText(context.getString(R.string.wallet_loan_withdrawal_status_finish));
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_3));
                break;

            // Any other status string is shown as it is, in the same font_color_3 as the settled
            // states.
            default:
                viewHolder.tvStatus.setText(model.getStatus());
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_3));
                break;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAmount;
        public TextView tvStatus;
        public TextView tvDate;
        public TextView tvDesc;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
