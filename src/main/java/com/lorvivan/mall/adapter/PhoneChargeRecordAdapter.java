/*
 * Renders phone top-up orders as BaseQuickAdapter rows, each showing the number, the amount in USD
 * and the finish time. The tapped record is handed to the OnRechargeClickListener given at
 * construction so the caller can recharge again. The last row hides its bottom divider.
 */
package com.lorvivan.mall.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.listener.NoDoubleClickListener;

import java.util.List;

public class PhoneChargeRecordAdapter extends BaseQuickAdapter<OrderV2, BaseViewHolder> {

    private OnRechargeClickListener mRechargeClickListener;

    public PhoneChargeRecordAdapter(List<OrderV2> list, OnRechargeClickListener rechargeClickListener) {
        super(R.layout.item_phone_recharge_record_in_home, list);
        mRechargeClickListener = rechargeClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final OrderV2 orderV2) {
        View view = holder.getView(R.id.bottom_line);
        // The divider is hidden only on the row whose layout position equals the last data index;
        // with three records, that is the row at position 2. Every other row sets it visible again
        // because views are recycled.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_recharge_number, mContext.getString(R.string.top_up_number) + orderV2.getRemark())
                .setText(R.id.tv_recharge_amount, mContext.getString(R.string.amount) + orderV2.getAmount() + " USD")
                .setText(R.id.tv_recharge_time, orderV2.getFinishTime());

        // A new listener is set on each bind and captures this row's record. When the callback is
        // null, the tap does nothing.
        holder.getView(R.id.recharge_again_view).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mRechargeClickListener != null) {
                    mRechargeClickListener.onCLick(orderV2);
                }
            }
        });
    }

    public interface OnRechargeClickListener {
        void onCLick(OrderV2 orderV2);
    }
}
