/*
 * Shows a list of category names whose source is picked by the channel string given at
 * construction. "TAOBAO" reads the TaoBao list and its category name, "ALIBABA" reads the Alibaba
 * list and its translated name, and any other value gives zero rows. The caller must set the list
 * matching the channel before the RecyclerView asks for getItemCount, which reads it without a
 * null check. Each bind sets the row text and installs a click handler that reports the category
 * id, the row position and the same name shown in the row to the optional listener.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.AlibabaCategoryList;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoCategoryList;

import java.util.List;

public class HaiTaoCategoryRightAdapter extends RecyclerView.Adapter<HaiTaoCategoryRightAdapter.HaiTaoLeftViewHolder> {

    /**
     * Receives the clicked row's category id, its position at bind time and the displayed name,
     * which is the translated name for Alibaba.
     */
    public interface OnItemCLick {
        void onItemCLick(String categoryId, int categoryPosition, String categoryName);
    }

    /**
     * Only the list matching channel is ever read, so the other one may stay null.
     */
    private List<TaoBaoCategoryList> taoBaoCategoryEntities;
    private List<AlibabaCategoryList> alibabaCategoryEntities;
    private OnItemCLick onItemCLick;

    private int selectPosition = 0;
    /**
     * Compared case-sensitively against "TAOBAO" and "ALIBABA" on every bind and every count.
     */
    private String channel;

    public HaiTaoCategoryRightAdapter(String channel) {
        this.channel = channel;
    }

    /**
     * Only swaps the reference and makes no notify call, so the caller must refresh the adapter
     * after changing data.
     */
    public void setTaoBaoCategoryEntities(List<TaoBaoCategoryList> taoBaoCategoryEntities) {
        this.taoBaoCategoryEntities = taoBaoCategoryEntities;
    }

    public void setAlibabaCategoryEntities(List<AlibabaCategoryList> alibabaCategoryEntities) {
        this.alibabaCategoryEntities = alibabaCategoryEntities;
    }

    public void setOnItemCLick(OnItemCLick onItemCLick) {
        this.onItemCLick = onItemCLick;
    }

    @NonNull
    @Override
    public HaiTaoLeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_product_info, parent, false);
        return new HaiTaoLeftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HaiTaoLeftViewHolder holder, int i) {
        // A fresh click listener is set on every bind so the captured index i always belongs to
        // the row this recycled holder currently shows.
        if ("TAOBAO".equals(channel)) {
            bindTaoBaoData(holder, i);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HaiTaoCategoryRightAdapter.this.onItemCLick != null) {
                        onItemCLick.onItemCLick(taoBaoCategoryEntities.get(i).getCategoryId(),i,taoBaoCategoryEntities.get(i).getCategoryName());
                    }
                }
            });
        } else if ("ALIBABA".equals(channel)) {
            bindAlibabaData(holder, i);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HaiTaoCategoryRightAdapter.this.onItemCLick != null) {
                        onItemCLick.onItemCLick(alibabaCategoryEntities.get(i).getCategoryId(), i,alibabaCategoryEntities.get(i).getTranslatedName());
                    }

                }
            });
        }
    }

    private void bindTaoBaoData(HaiTaoLeftViewHolder holder, int position) {
        // Any exception, such as an out-of-range index or a null entry, is swallowed and the text
        // view keeps its previous content.
        try {
            holder.tvProductName.setText(taoBaoCategoryEntities.get(position).getCategoryName());
        } catch (Exception ignore) {

        }
    }

    private void bindAlibabaData(HaiTaoLeftViewHolder holder, int position) {
        try {
            holder.tvProductName.setText(alibabaCategoryEntities.get(position).getTranslatedName());
        } catch (Exception ignore) {

        }
    }

    @Override
    public int getItemCount() {
        // Returns the size of the channel's list, so a "TAOBAO" channel with 7 categories gives 7
        // rows.
        if ("TAOBAO".equals(channel)) {
            return taoBaoCategoryEntities.size();
        } else if ("ALIBABA".equals(channel)) {
            return alibabaCategoryEntities.size();
        }
        return 0;
    }

    public static class HaiTaoLeftViewHolder extends RecyclerView.ViewHolder {

        TextView tvProductName;

        public HaiTaoLeftViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);

        }
    }
}
