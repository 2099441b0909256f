/*
 * Lists installment plans in a RecyclerView, binding AeonPayment items from the inherited datas
 * into cards with the per-payment amount and the month count. An adapter-wide interest-free switch
 * reveals an extra block with the promotional per-payment amount and the counts of fee-free and
 * fee-bearing payments. checkPosition marks one card as highlighted. Taps go to
 * OnAeonPaymentClickListener, and the adapter never changes checkPosition itself, so the caller
 * sets it and refreshes the list.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.AeonPayment;
import com.lorvivan.mall.utils.StringUtil;

public class CreditAeonPaymentAdapter extends BaseRecycleViewAdapter {
    /**
     * Applies to every row on the next bind; the setter does not redraw.
     */
    private boolean isInterestFree = false;
    /**
     * -1 highlights no card, and any value outside 0..item count-1 likewise highlights none.
     */
    private int checkPosition = -1;
    private Context context;

    public CreditAeonPaymentAdapter(Context context) {
        this.context = context;
    }

    public void setInterestFree(boolean interestFree) {
        isInterestFree = interestFree;
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row inflates the same payment layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_credit_aeon_payment_item,
                parent, false);
        return new AeonPaymentHolder(itemView);
    }

    public class AeonPaymentHolder extends RecyclerView.ViewHolder {
        public LinearLayout llActivity;
        public View vLine;
        public TextView tvActivityAmount;
        public TextView tvActivityDesc;
        public TextView tvFreeNum;
        public TextView tvFeeNum;
        public TextView tvAmount;
        public TextView tvPaymentNum;

        public AeonPaymentHolder(View view) {
            super(view);
            llActivity = view.findViewById(R.id.ll_activity);
            vLine = view.findViewById(R.id.v_line);
            tvActivityAmount = view.findViewById(R.id.tv_activity_amount);
            tvActivityDesc = view.findViewById(R.id.tv_activity_desc);
            tvFreeNum = view.findViewById(R.id.tv_free_num);
            tvFeeNum = view.findViewById(R.id.tv_fee_num);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvPaymentNum = view.findViewById(R.id.tv_payment_num);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AeonPaymentHolder aeonPaymentHolder = (AeonPaymentHolder) holder;
        // Items must be AeonPayment instances or the cast throws ClassCastException.
        AeonPayment aeonPayment = (AeonPayment) datas.get(position);
        // Both branches set visibility explicitly, so recycled holders do not keep the other
        // mode's layout.
        if (isInterestFree) {
            aeonPaymentHolder.llActivity.setVisibility(View.VISIBLE);
            aeonPaymentHolder.vLine.setVisibility(View.VISIBLE);
            aeonPaymentHolder.tvFeeNum.setVisibility(View.VISIBLE);
            aeonPaymentHolder.tvActivityAmount.setText("$" + StringUtil.getDFString(aeonPayment.getActivityEachPaymentAmount()));
            // Counts carry an x prefix, so an interest-free count of 3 appears as x 3.
            aeonPaymentHolder.tvFreeNum.setText("x " + aeonPayment.getInterestFreeNum());
            aeonPaymentHolder.tvFeeNum.setText("x " + aeonPayment.getInterestFeeNum());

            aeonPaymentHolder.tvAmount.setText("$" + StringUtil.getDFString(aeonPayment.getEachPaymentAmount()));
            // installmentNum is followed by a space and the localized months string, so 12 shows
            // as 12 plus that string.
            aeonPaymentHolder.tvPaymentNum.setText(aeonPayment.getInstallmentNum() + " " + context.getString(R.string.aeon_repayment_months));
        } else {
            aeonPaymentHolder.llActivity.setVisibility(View.GONE);
            aeonPaymentHolder.vLine.setVisibility(View.GONE);
            aeonPaymentHolder.tvFeeNum.setVisibility(View.GONE);
            aeonPaymentHolder.tvPaymentNum.setText(aeonPayment.getInstallmentNum() + " " + context.getString(R.string.aeon_repayment_months));
            aeonPaymentHolder.tvAmount.setText("$" + StringUtil.getDFString(aeonPayment.getEachPaymentAmount()));
        }
        // The highlighted and normal styles each set every text colour and the background, so a
        // recycled card never keeps another card's highlight.
        if (position == checkPosition) {
            aeonPaymentHolder.tvActivityAmount.setTextColor(context.getResources().getColor(R.color.white));
            aeonPaymentHolder.tvActivityDesc.setTextColor(context.getResources().getColor(R.color.white));
            aeonPaymentHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.white));
            aeonPaymentHolder.tvPaymentNum.setTextColor(context.getResources().getColor(R.color.white));
            aeonPaymentHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_orange_6));
        } else {
            aeonPaymentHolder.tvActivityAmount.setTextColor(context.getResources().getColor(R.color.font_color_10));
            aeonPaymentHolder.tvActivityDesc.setTextColor(context.getResources().getColor(R.color.font_color_10));
            aeonPaymentHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.font_color_10));
            aeonPaymentHolder.tvPaymentNum.setTextColor(context.getResources().getColor(R.color.font_color_10));
            aeonPaymentHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_orange_1));
        }
        // A new listener is attached on each bind and reports the position passed to this bind,
        // not one looked up at tap time.
        aeonPaymentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aeonPaymentClickListener != null) {
                    aeonPaymentClickListener.onClick(position);
                }
            }
        });
    }

    /**
     * Package-visible and optional; taps are ignored while it is null.
     */
    OnAeonPaymentClickListener aeonPaymentClickListener;

    public void setAeonPaymentClickListener(OnAeonPaymentClickListener aeonPaymentClickListener) {
        this.aeonPaymentClickListener = aeonPaymentClickListener;
    }

    public interface OnAeonPaymentClickListener {
        void onClick(int position);
    }
}
