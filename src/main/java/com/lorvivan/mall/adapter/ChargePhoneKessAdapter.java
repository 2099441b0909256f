/*
 * A RecyclerView adapter for another set of phone top-up amounts. It shows each ItemsBean's nested
 * title, highlighting the item whose isShoose flag is set with the theme color and an orange
 * background. Clicks go to an optional listener with the bind-time position. Through getData and
 * resetChoose, callers can read the live list and clear every selection before redrawing.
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
import com.lorvivan.mall.entity.ChargePhoneListKess;

import java.util.List;

public class ChargePhoneKessAdapter extends RecyclerView.Adapter<ChargePhoneKessAdapter.ViewHolder> {

    /**
     * The list is held by reference, so getData and resetChoose act on the caller's own objects.
     */
    private List<ChargePhoneListKess.ItemsBean> bean;
    private Context context;

    private OnItemClickListener onItemClickListener;

    public ChargePhoneKessAdapter(Context context, List<ChargePhoneListKess.ItemsBean> bean) {
        this.bean = bean;
        this.context = context;
    }


    /**
     * Returns the same list the adapter draws from; changing its items changes the rows after the
     * next notify call.
     */
    public List<ChargePhoneListKess.ItemsBean> getData(){
        return bean ;
    }

    @Override
    public ChargePhoneKessAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_phone_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ChargePhoneKessAdapter.ViewHolder holder, final int position) {
        ChargePhoneListKess.ItemsBean itemsBean = bean.get(position);
        // getTitle() must not be null here; the nested title is appended to "" to make a String.
        holder.money.setText(itemsBean.getTitle().getTitle() + "");
        // Both branches set color and background, so a recycled holder shows only the current
        // item's state; unselected text uses color_101010.
        if (itemsBean.isShoose()) {
            holder.money.setTextColor(context.getResources().getColor(R.color.color_theme_color));
            holder.items.setBackgroundResource(R.drawable.bg_orange_8dp);
        } else {
            holder.money.setTextColor(context.getResources().getColor(R.color.color_101010));
            holder.items.setBackgroundResource(R.drawable.bg_bbbbbb_8);
        }
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is the one captured when this holder was bound.
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });

    }

    /**
     * Clears the flag on every item, then calls notifyDataSetChanged so all bound rows drop the
     * highlight; a null list does nothing.
     */
    public void resetChoose(){
        if(null != bean){
            for (int i = 0; i < bean.size() ; i++) {
                ChargePhoneListKess.ItemsBean itemsBean = bean.get(i);
                itemsBean.setShoose(false);
            }

            notifyDataSetChanged();
        }
    }
    /**
     * Replaces any previous listener; passing null turns click handling off.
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
