/*
 * Turns a list of UI component descriptions into a mixed vertical feed. Each component's type is
 * mapped to view type 0, 1 or 2 and shown by a carousel, tag or grid holder. An optional header
 * view can take position 0; when it does, getPosition shifts every adapter position down by one
 * before indexing data. Tag rows also receive the fragment manager and lifecycle set through the
 * setters, so those must be supplied before such rows bind.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.viewHolder.CarouselViewHolder;
import com.lorvivan.mall.activity.overseaTaobao.adapter.viewHolder.GridViewHolder;
import com.lorvivan.mall.activity.overseaTaobao.adapter.viewHolder.TagViewHolder;
import com.lorvivan.mall.activity.overseaTaobao.entity.UIComponentsDTO;

import java.util.ArrayList;
import java.util.List;

public class UIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Integer.MIN_VALUE lies far below the small component type values, so the header type cannot
     * collide with them.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    /**
     * When set, getItemCount counts one extra row at position 0, and getItemViewType and
     * onBindViewHolder index data through getPosition.
     */
    public boolean hasHeader = false;

    /**
     * Set by addHeaderView and wrapped unchanged by the plain ViewHolder.
     */
    private View headerView;
    private Context mContext;
    /**
     * Public and replaced wholesale by setData; getItemCount and every bind read it directly.
     */
    public List<UIComponentsDTO> data = new ArrayList<>();

    public UIAdapter(Context context) {
        mContext = context;
    }

    private FragmentManager fragmentManager;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    private Lifecycle lifecycle;

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据viewType加载不同的布局
        if (viewType == TYPE_HEADER) {
            // The same header view instance is wrapped each time this type is created.
            return new ViewHolder(headerView);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ui_carousel, parent, false);
            return new CarouselViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ui_tag, parent, false);
            return new TagViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ui_recyclerview, parent, false);
            return new GridViewHolder(view);
        } else {
            // Any other type gets an empty view, so an unrecognised component still takes a row
            // but shows nothing.
            return new ViewHolder(new View(parent.getContext()));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header and unrecognised types match none of these branches, so their rows are left
        // unbound.
        if (getItemViewType(position) == 0) {
            ((CarouselViewHolder) holder).bind(data.get(getPosition(position)));
        } else if (getItemViewType(position) == 1) {
            ((TagViewHolder) holder).bind(data.get(getPosition(position)), fragmentManager, lifecycle);
        } else if (getItemViewType(position) == 2) {
            ((GridViewHolder) holder).bind(data.get(getPosition(position)));
        }
    }

    /**
     * Plain holder used for the header view and for empty rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Positions shift as soon as the flag is set, but no notify call is made, so the caller has to
     * refresh the list.
     */
    public void addHeaderView(View headerView) {
        this.hasHeader = true;
        this.headerView = headerView;

    }

    private void bindHeader() {

    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 never reaches data, which keeps getPosition from producing -1.
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        }
        return UIComponentsDTO.getViewTypeValue(data.get(getPosition(position)).getType());
    }

    /**
     * With a header, adapter position 3 maps to data index 2; without one it stays 3.
     */
    public int getPosition(int position) {
        return position - (hasHeader ? 1 : 0);
    }

    /**
     * Swaps in the given list without notifying the RecyclerView.
     */
    public void setData(List<UIComponentsDTO> list) {
        this.data = list;
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header, e.g. 5 components plus a header give 6.
        return data.size() + (hasHeader ? 1 : 0);
    }
}
