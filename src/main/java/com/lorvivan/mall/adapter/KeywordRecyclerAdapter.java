/*
 * Shows hot search keywords as a RecyclerView list of plain strings. Tapping a row reports its
 * adapter position to the listener set with setOnItemclickListener, which reads the keyword from
 * its own copy of the list.
 */
package com.lorvivan.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;

import java.util.List;

/**
 * 搜索热门字段
 * RecyclerView适配器
 */

public class KeywordRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference and must not be null, since getItemCount calls size on it.
     */
    private List<String> list;
    private ItemClickListener clickListener;

    public KeywordRecyclerAdapter(List<String> list) {
        this.list = list;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeywordRecyclerAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_keyword, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binds the keyword text and sets a fresh click listener, replacing the one left from any
        // earlier binding.
        String keyword = list.get(position);
        KeywordRecyclerAdapter.ItemViewHolder viewholder = (KeywordRecyclerAdapter.ItemViewHolder) holder;
        viewholder.tvKeyword.setText(keyword);
        viewholder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a listener is set, taps do nothing. The position passed is the one
                // captured at bind time.
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });
    }

    public void setOnItemclickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Caches the row root, which is the click target, and its keyword TextView.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView tvKeyword;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvKeyword = itemView.findViewById(R.id.tv_keyword);
        }
    }


    public interface ItemClickListener {
        void onItemClick(int position);

    }
}
