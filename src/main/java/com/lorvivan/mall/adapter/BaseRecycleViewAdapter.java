package com.lorvivan.mall.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the RecyclerView adapters that bind a list handed in with setDatas; subclasses read
 * their rows from datas.
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<?> datas = new ArrayList<>();

    public void setDatas(List<?> datas) {
        // A null list is replaced by an empty one, so getItemCount never meets null.
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
