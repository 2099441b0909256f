/*
 * Binds two kinds of order rows in a RecyclerView: card-opening orders, whose product type is
 * OPEN, and top-up orders, which are every other type. Each kind sets its own icon, type label,
 * three text lines and status text, with the status wording and color taken from the order's
 * status code. Only top-up rows show the recharge-again area. Taps on the row and on the recharge
 * text are forwarded by position to one optional listener, set through
 * setBongloyOrderClickListener.
 */
package com.lorvivan.mall.adapter.bongloy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.BaseRecycleViewAdapter;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.utils.StringUtil;

/**
 * Rows come from the datas list of BaseRecycleViewAdapter, and onBindViewHolder expects every
 * entry to be a BongloyOrderBean.
 */
public class BongloyOrderAdapter extends BaseRecycleViewAdapter {

    /**
     * Used to look up strings, colors and drawables while binding.
     */
    private Context context;

    public BongloyOrderAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both order kinds, and onBindViewHolder shows or hides parts of it per
        // row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bongloy_item, parent, false);
        return new BongloyOrderAdapter.BongloyOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BongloyOrderHolder dataHolder = (BongloyOrderHolder) holder;
        BongloyOrderBean bean = (BongloyOrderBean) datas.get(position);
        // The product type must be non-null here. Any value other than OPEN is bound as a top-up.
        if(bean.getProductType().equals("OPEN")){//开卡
            dataHolder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bongloy_order_open));
            dataHolder.llRecharge.setVisibility(View.GONE);
            dataHolder.tvType.setText(context.getString(R.string.bongloy_order_type_open));
            dataHolder.tvText1.setText(bean.getCreateTime());
            // Cleared because holders are reused, and a top-up row may have left its time in this
            // line.
            dataHolder.tvText3.setText("");
            // FINISH and CANCEL get font_color_3, and every other code gets font_color_10. Only
            // FINISH puts the open_count_2 label before the count; the others use open_count_1. An
            // unknown code is shown as raw text. The status must be non-null, because a switch on
            // a null string throws NullPointerException.
            switch (bean.getStatus()) {//状态
                case "FINISH":
                    dataHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_3));
                    dataHolder.tvStatus.setText(context.getString(R.string.bongloy_order_status_4));
                    dataHolder.tvText2.setText(context.getString(R.string.bongloy_order_open_count_2) + bean.getCount());
                    break;
                case "WR":
                    dataHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_10));
                    dataHolder.tvStatus.setText(context.getString(R.string.bongloy_order_status_2));
                    dataHolder.tvText2.setText(context.getString(R.string.bongloy_order_open_count_1) + bean.getCount());
                    break;
                case "WS":
                    dataHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_10));
                    dataHolder.tvStatus.setText(context.getString(R.string.bongloy_order_status_6));
                    dataHolder.tvText2.setText(context.getString(R.string.bongloy_order_open_count_1) + bean.getCount());
                    break;
                case "WT":
                    dataHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_10));
                    dataHolder.tvStatus.setText(context.getString(R.string.bongloy_order_status_3));
                    dataHolder.tvText2.setText(context.getString(R.string.bongloy_order_open_count_1) + bean.getCount());
                    break;
                case "WA":
                    dataHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_10));
                    dataHolder.tvStatus.setText(context.getString(R.string.bongloy_order_status_1));
                    dataHolder.tvText2.setText(context.getString(R.string.bongloy_order_open_count_1) + bean.getCount());
                    break;
                case "CANCEL":
                    dataHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_3));
                    dataHolder.tvStatus.setText(context.getString(R.string.bongloy_order_status_7));
                    dataHolder.tvText2.setText(context.getString(R.string.bongloy_order_open_count_1) + bean.getCount());
                    break;
                default:
                    dataHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_10));
                    dataHolder.tvStatus.setText(bean.getStatus());
                    dataHolder.tvText2.setText(context.getString(R.string.bongloy_order_open_count_1) + bean.getCount());
                    break;
            }
        }else{//充值
            dataHolder.imgIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bongloy_order_recharge));
            // Shown here and hidden in the opening branch, so a reused holder matches its current
            // row.
            dataHolder.llRecharge.setVisibility(View.VISIBLE);
            dataHolder.tvType.setText(context.getString(R.string.bongloy_order_type_topup));
            dataHolder.tvText1.setText(context.getString(R.string.bongloy_order_topup_card_no) + bean.getCardAccount());
            //金额
            String amount = StringUtil.getDFString(bean.getAmount());
            dataHolder.tvText2.setText(context.getString(R.string.bongloy_order_topup_amount) + "$" + amount);
            //时间
            dataHolder.tvText3.setText(bean.getCreateTime());
            dataHolder.tvRecharge.setText(context.getString(R.string.bongloy_order_topup_again));
            // Every top-up status uses the same color; only the text varies.
            dataHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.font_color_3));
            // WC, FINISH and CANCEL map to their own strings, and any other code is shown as is.
            switch (bean.getStatus()) {
                case "WC":
                    dataHolder.tvStatus.setText(context.getString(R.string.bongloy_order_status_5));
                    break;
                case "FINISH":
                    dataHolder.tvStatus.setText(context.getString(R.string.bongloy_order_status_4));
                    break;
                case "CANCEL":
                    dataHolder.tvStatus.setText(context.getString(R.string.bongloy_order_status_7));
                    break;
                default:
                    dataHolder.tvStatus.setText(bean.getStatus());
                    break;
            }
        }
        // The divider is hidden only above the first row. Otherwise it is set back to visible,
        // since holders are reused.
        if(position == 0){//第一个不显示
            dataHolder.vLine.setVisibility(View.GONE);
        }else {
            dataHolder.vLine.setVisibility(View.VISIBLE);
        }
        // Both listeners report the position this holder was bound with, and they do nothing while
        // no listener is set.
        dataHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bongloyOrderClickListener != null)
                    bongloyOrderClickListener.onClick(position);
            }
        });
        dataHolder.tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bongloyOrderClickListener != null)
                    bongloyOrderClickListener.onRecharge(position);
            }
        });
    }

    /**
     * Looks up each view once per holder, so later binds reuse the references.
     */
    public class BongloyOrderHolder extends RecyclerView.ViewHolder {

        public ImageView imgIcon;
        public TextView tvType;
        public TextView tvStatus;
        public TextView tvRecharge;
        public TextView tvText1;
        public TextView tvText2;
        public  TextView tvText3;
        public LinearLayout llRecharge;
        public  View vLine;

        public BongloyOrderHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_icon);
            tvType = itemView.findViewById(R.id.tv_type);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvRecharge = itemView.findViewById(R.id.tv_recharge);
            tvText1 = itemView.findViewById(R.id.tv_text_1);
            tvText2 = itemView.findViewById(R.id.tv_text_2);
            tvText3 = itemView.findViewById(R.id.tv_text_3);
            llRecharge = itemView.findViewById(R.id.ll_recharge);
            vLine = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * Optional: while it is null, taps are ignored. It is package-private, so code in this package
     * can also set it directly.
     */
    OnBongloyOrderClickListener bongloyOrderClickListener;

    public void setBongloyOrderClickListener(OnBongloyOrderClickListener bongloyOrderClickListener) {
        this.bongloyOrderClickListener = bongloyOrderClickListener;
    }

    /**
     * onClick fires on a tap anywhere on the row, and onRecharge fires on the recharge-again text.
     */
    public interface OnBongloyOrderClickListener {//添加的onClick接口
        void onClick(int position);
        void onRecharge(int position);
    }

}
