/*
 * Shows a list of sort options, each with a name and a check mark, and the chosen flag in each
 * bean decides which one is highlighted. Clicks on an item's container are passed, with the bound
 * position, to an optional listener set through setOnItemClickListener.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.SortingListBean;

import java.util.List;

public class SortingAdapter extends RecyclerView.Adapter<SortingAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list owned by the caller; the adapter reads it directly, so changes need a notify
     * call before they appear.
     */
    private List<SortingListBean> bean;
    private OnItemClickListener mOnItemClickListener = null;

    public SortingAdapter(Context mContext, List<SortingListBean> bean) {
        super();
        this.bean = bean;
        this.context = mContext;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;
        LinearLayout items;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            img = itemView.findViewById(R.id.img);
            items = itemView.findViewById(R.id.items);
        }
    }

    // 创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sorting_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SortingListBean data = bean.get(position);
        // Concatenating with an empty string means a null name is displayed as the text null.
        holder.name.setText("" + data.getName());
        // Chosen rows get the highlight color and a visible check icon; other rows hide the icon,
        // which also clears the mark on a recycled holder.
        if (data.isChoose() == true) {
            holder.name.setTextColor(context.getResources().getColor(R.color.font_color_10));
            holder.img.setVisibility(View.VISIBLE);
            holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.check_icon));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.font_color_5));
            holder.img.setVisibility(View.GONE);
        }

        // 如果设置了回调，则设置点击事件
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding is still used; the
                // position is the one captured when the row was bound.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
