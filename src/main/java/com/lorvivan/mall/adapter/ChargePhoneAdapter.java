/*
 * A RecyclerView adapter for phone top-up amounts. Each ItemsBean shows its getCnTitle text, and
 * its isShoose flag selects the theme color on an orange background or grey text on a grey
 * background. Clicks on a row go to an optional OnItemClickListener with the row position. The
 * adapter never changes the flags itself, so selection changes need the list updated and the
 * adapter notified from outside.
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
import com.lorvivan.mall.entity.ChargePhoneList;

import java.util.List;

public class ChargePhoneAdapter extends RecyclerView.Adapter<ChargePhoneAdapter.ViewHolder> {

    /**
     * The caller's list is held directly, not copied, so changes to it show after a notify call;
     * getItemCount needs it non-null.
     */
    private List<ChargePhoneList.ItemsBean> bean;
    private Context context;

    private OnItemClickListener onItemClickListener;

    public ChargePhoneAdapter(Context context, List<ChargePhoneList.ItemsBean> bean) {
        this.bean = bean;
        this.context = context;
    }


    @Override
    public ChargePhoneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_phone_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ChargePhoneAdapter.ViewHolder holder, final int position) {
        ChargePhoneList.ItemsBean itemsBean = bean.get(position);
        // Appending "" turns the title into a String; a null title is shown as the text null.
        holder.money.setText(itemsBean.getCnTitle() + "");
        // Every bind sets both the text color and the background, so a recycled holder never keeps
        // the previous item's selected look.
        if (itemsBean.isShoose()) {
            holder.money.setTextColor(context.getResources().getColor(R.color.color_theme_color));
            holder.items.setBackgroundResource(R.drawable.bg_orange_8dp);
        } else {
            holder.money.setTextColor(context.getResources().getColor(R.color.color_888888));
            holder.items.setBackgroundResource(R.drawable.bg_bbbbbb_8);
        }
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position captured at bind time is passed, so it matches the list only
                    // until items move without a rebind.
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });

    }

    /**
     * With no listener set, clicks on rows are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout items;
        TextView money;

        public ViewHolder(View itemView) {
            super(itemView);
            items = (LinearLayout) itemView.findViewById(R.id.items);
            money = (TextView) itemView.findViewById(R.id.money);

        }
    }
}
