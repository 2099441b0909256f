/*
 * Shows saved search keywords as item_search_keyword_new rows, each with the keyword and a delete
 * icon. Taps go to one ItemClickListener: the icon calls onDelete, and the row calls onItemClick,
 * each with the position the row had when it was bound. The adapter never changes the list itself.
 */
package com.lorvivan.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;

import java.util.List;

//搜索历史Adapter
public class SearchHistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is stored as is, so getItemCount and binding follow its edits once the
     * adapter is notified.
     */
    private List<String> list;

    public SearchHistoryRecyclerAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_keyword_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final String bean = list.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Listeners are set again on every bind, so a recycled row reports its new position. When
        // no listener is set, taps are ignored.
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onDelete(position);
            }
        });
        viewHolder.tvKeyword.setText(bean);
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvKeyword;
        ImageView ivDelete;
        View rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // rootView is the whole inflated row, and it carries the item-click listener.
            rootView = itemView;
            tvKeyword = itemView.findViewById(R.id.tv_keyword);
            ivDelete = itemView.findViewById(R.id.icon_delete);
        }
    }

    // 声明自定义的接口
    private ItemClickListener clickListener;

    //声明接口
    public interface ItemClickListener {
        void onItemClick(int position);

        void onDelete(int position);
    }

    //make a method for click listener
    public void setOnItemclickListener(ItemClickListener listener) {
        clickListener = listener;
    }
}
