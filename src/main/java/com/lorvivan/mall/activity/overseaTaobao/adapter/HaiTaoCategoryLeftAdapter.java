/*
 * Lists the left-side categories for one channel fixed at construction. For "TAOBAO" names come
 * from taoBaoCategoryEntities via getCategoryName, for "ALIBABA" from alibabaCategoryEntities via
 * getTranslatedName, and any other channel gives zero rows. The lists are supplied through setters
 * that do not notify the adapter, so the caller refreshes after setting them. Selection is a
 * single index starting at 0. A tap moves it, redraws every row, then passes the position to
 * ItemCheckChangeListener.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.AlibabaCategoryEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoCategoryEntity;

import java.util.List;

/**
 * 海淘主页的分类选择adapter
 */
public class HaiTaoCategoryLeftAdapter extends RecyclerView.Adapter<HaiTaoCategoryLeftAdapter.HaiTaoLeftViewHolder> {

    /**
     * Read only when channel is "TAOBAO".
     */
    private List<TaoBaoCategoryEntity> taoBaoCategoryEntities;
    /**
     * Read only when channel is "ALIBABA".
     */
    private List<AlibabaCategoryEntity> alibabaCategoryEntities;
    /**
     * The index of the one highlighted row; it starts on the first row.
     */
    private int selectPosition = 0;
    /**
     * Matched case-sensitively against "TAOBAO" and "ALIBABA" in both binding and counting.
     */
    private String channel;

    private ItemCheckChangeListener checkChangeListener;

    public HaiTaoCategoryLeftAdapter(String channel, ItemCheckChangeListener checkChangeListener) {
        this.channel = channel;
        this.checkChangeListener = checkChangeListener;
    }

    public void setTaoBaoCategoryEntities(List<TaoBaoCategoryEntity> taoBaoCategoryEntities) {
        this.taoBaoCategoryEntities = taoBaoCategoryEntities;
    }

    public void setAlibabaCategoryEntities(List<AlibabaCategoryEntity> alibabaCategoryEntities) {
        this.alibabaCategoryEntities = alibabaCategoryEntities;
    }

    @NonNull
    @Override
    public HaiTaoLeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taobao_category_left, parent, false);
        return new HaiTaoLeftViewHolder(childView);
    }

    @Override
    public void onBindViewHolder(@NonNull HaiTaoLeftViewHolder holder, int position) {

        // The selected row gets a white background and the highlight text color; every other row
        // gets the light grey background and black text.
        if (selectPosition == position) {
            //说明选中了
            holder.rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvCategoryName.setTextColor(Color.parseColor("#EE4D2D"));

        } else {
            //说明没选中
            holder.rootView.setBackgroundColor(Color.parseColor("#F1F1F1"));
            holder.tvCategoryName.setTextColor(Color.parseColor("#000000"));

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is captured at bind time. notifyDataSetChanged redraws every row,
                // so the old highlight clears before the listener hears of the change.
                selectPosition = position;
                notifyDataSetChanged();
                if (checkChangeListener != null) {
                    checkChangeListener.onChange(position);
                }
            }
        });


        if ("TAOBAO".equals(channel)) {
            bindTaoBaoData(holder, position);
        } else if ("ALIBABA".equals(channel)) {
            bindAlibabaData(holder, position);
        }
    }

    private void bindTaoBaoData(@NonNull HaiTaoLeftViewHolder holder, int position) {
        // Any exception, such as an index outside the list, is swallowed, and the recycled row
        // keeps whatever text it last showed.
        try {
            holder.tvCategoryName.setText(taoBaoCategoryEntities.get(position).getCategoryName());
        } catch (Exception e) {
        }
    }

    private void bindAlibabaData(@NonNull HaiTaoLeftViewHolder holder, int position) {
        // On failure the name text is simply left unchanged, the same as in the other channel.
        try {
            holder.tvCategoryName.setText(alibabaCategoryEntities.get(position).getTranslatedName());
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list for the current channel. For example, "ALIBABA" with 12
        // entries gives 12 rows, and an unknown channel gives 0.
        if ("TAOBAO".equals(channel)) {
            return taoBaoCategoryEntities.size();
        } else if ("ALIBABA".equals(channel)) {
            return alibabaCategoryEntities.size();
        }
        return 0;
    }

    /**
     * Holds the row's name text, its root background view and a select-tag view, all looked up
     * once per inflated row.
     */
    public static class HaiTaoLeftViewHolder extends RecyclerView.ViewHolder {

        TextView tvCategoryName;
        View rootView;
        View selectTag;

        public HaiTaoLeftViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
            rootView = itemView.findViewById(R.id.root_view);
            selectTag = itemView.findViewById(R.id.category_select_tag);
        }
    }


    /**
     * Called with the tapped position after the highlight has moved to that row.
     */
    public interface ItemCheckChangeListener {
        void onChange(int position);
    }
}
