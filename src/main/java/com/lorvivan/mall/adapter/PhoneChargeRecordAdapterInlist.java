/*
 * Builds the same recharge record rows as PhoneChargeRecordAdapter, but from the list layout and
 * without divider handling. A tap on the recharge-again view passes the bound OrderV2 to the
 * optional listener.
 */
package com.lorvivan.mall.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.listener.NoDoubleClickListener;

import java.util.List;

public class PhoneChargeRecordAdapterInlist extends BaseQuickAdapter<OrderV2, BaseViewHolder> {

    private OnRechargeClickListener mRechargeClickListener;

    public PhoneChargeRecordAdapterInlist(List<OrderV2> list, OnRechargeClickListener rechargeClickListener) {
        super(R.layout.item_phone_recharge_record_in_list, list);
        mRechargeClickListener = rechargeClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final OrderV2 orderV2) {
        // Labels are prefixed with localized strings and " USD" is appended to the amount; an
        // amount of 10 shows the amount label followed by "10 USD".
        holder.setText(R.id.tv_recharge_number, mContext.getString(R.string.top_up_number) + orderV2.getRemark())
                .setText(R.id.tv_recharge_amount, mContext.getString(R.string.amount) + orderV2.getAmount() + " USD")
                .setText(R.id.tv_recharge_time, orderV2.getFinishTime());

        // The listener is reattached on every bind, so the captured orderV2 always matches the row
        // currently shown in this recycled view.
        holder.getView(R.id.recharge_again_view).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mRechargeClickListener != null) {
                    mRechargeClickListener.onCLick(orderV2);
                }
            }
        });
    }

    /**
     * This interface is distinct from PhoneChargeRecordAdapter.OnRechargeClickListener, so a
     * callback must implement the interface of the adapter it is passed to.
     */
    public interface OnRechargeClickListener {
        void onCLick(OrderV2 orderV2);
    }
}
