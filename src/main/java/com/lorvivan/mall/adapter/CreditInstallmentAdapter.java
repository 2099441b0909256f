/*
 * Lists installment records in a RecyclerView, binding AeonCreditInstallmentDetail items from the
 * inherited datas into a status, a date and a dollar amount. One isActive switch styles every row
 * as active or past. Taps go to OnInstallmentClickListener with the bound position.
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
import com.lorvivan.mall.entity.AeonCreditInstallmentDetail;
import com.lorvivan.mall.utils.DateUtil;
import com.lorvivan.mall.utils.StringUtil;

public class CreditInstallmentAdapter extends BaseRecycleViewAdapter {
    /**
     * Defaults to the active style; setActive does not redraw, so callers must refresh the list
     * afterwards.
     */
    private boolean isActive = true;
    private Context context;

    public CreditInstallmentAdapter(Context context) {
        this.context = context;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is unused; all rows inflate the same installment layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_credit_installment_item, parent, false);
        return new InstallmentHolder(itemView);
    }

    public class InstallmentHolder extends RecyclerView.ViewHolder {
        public ImageView imgIcon;
        public TextView tvStatus;
        public TextView tvDate;
        public TextView tvAmount;
        public View vLine;
        public InstallmentHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            tvStatus = view.findViewById(R.id.tv_status);
            tvDate = view.findViewById(R.id.tv_date);
            tvAmount = view.findViewById(R.id.tv_amount);
            vLine = view.findViewById(R.id.v_line);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
        InstallmentHolder installmentHolder = (InstallmentHolder) holder;
        // Both branches set the icon, text colour and background, so a recycled row switches
        // cleanly between active and past styles.
        if (isActive) {
            installmentHolder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.credit_active));
            installmentHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.font_color_10));
            installmentHolder.tvAmount.setBackground(context.getResources().getDrawable(R.drawable.bg_orange_16));
        } else {
            installmentHolder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.credit_past));
            installmentHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.font_color_5));
            installmentHolder.tvAmount.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_6));
        }
        // Items must be AeonCreditInstallmentDetail instances or the cast throws
        // ClassCastException.
        AeonCreditInstallmentDetail installmentDetail = (AeonCreditInstallmentDetail) datas.get(position);
        installmentHolder.tvStatus.setText(installmentDetail.getInstallmentStatus());
        // The creation time is passed to DateUtil.getNewPattern with the day-first pattern
        // dd/MM/yyyy.
        installmentHolder.tvDate.setText(DateUtil.getNewPattern(installmentDetail.getCreateTime(), "dd/MM/yyyy"));
        installmentHolder.tvAmount.setText("$" + StringUtil.getDFString(installmentDetail.getTotalAmount()));
        // The first row hides the v_line view; each later row shows it.
        if (position == 0) {
            installmentHolder.vLine.setVisibility(View.GONE);
        } else {
            installmentHolder.vLine.setVisibility(View.VISIBLE);
        }
        // Reports the position given to this bind; the listener field is read at tap time, so
        // setting it later still takes effect.
        installmentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (installmentClickListener != null) {
                    installmentClickListener.onClick(position);
                }
            }
        });
    }

    /**
     * Optional; while it is null, taps do nothing.
     */
    OnInstallmentClickListener installmentClickListener;

    public void setInstallmentClickListener(OnInstallmentClickListener installmentClickListener) {
        this.installmentClickListener = installmentClickListener;
    }

    public interface OnInstallmentClickListener {
        void onClick(int position);
    }
}
