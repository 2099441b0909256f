/*
 * Shows SortingListBean options in a RecyclerView, one prices_item row per bean with the option's
 * name. Selection state comes only from each bean's isChoose flag, and the adapter itself does not
 * change it. A tap on a row is passed, with that row's position, to the listener registered
 * through setOnItemClickListener, which is typed as SortingAdapter.OnItemClickListener.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.SortingListBean;

import java.util.List;

public class PricesAdapter extends RecyclerView.Adapter<PricesAdapter.ViewHolder> {
    /**
     * The caller's list is stored as is, so binding and getItemCount read it directly and later
     * edits show once the adapter is notified.
     */
    private List<SortingListBean> bean;
    private Context context;
    // 声明自定义的接口
    private SortingAdapter.OnItemClickListener mOnItemClickListener = null;

    public PricesAdapter(Context context, List<SortingListBean> bean) {
        this.bean = bean;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prices_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        SortingListBean data = bean.get(position);
        // Concatenating with an empty string turns the name into text, so a null name is shown as
        // "null".
        holder.name.setText("" + data.getName());
        // Both branches set the text colour and the background, so a recycled row does not keep
        // the look of the option it showed before.
        if (data.isChoose()) {
            holder.name.setTextColor(context.getResources().getColor(R.color.font_color_10));
            holder.items.setBackground(context.getResources().getDrawable(R.drawable.bg_ff6700_16));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.font_color_3));
            holder.items.setBackground(context.getResources().getDrawable(R.drawable.bg_f8_1));
        }
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // position is the value captured when this row was last bound.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout items;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            items = itemView.findViewById(R.id.items);
        }
    }

    //声明接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //make a method for click listener
    public void setOnItemClickListener(SortingAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }
}
