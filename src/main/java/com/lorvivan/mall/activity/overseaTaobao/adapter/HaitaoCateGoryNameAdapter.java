/*
 * Shows category names as a single-select list, giving the row at selectPosition one background
 * drawable and every other row another. A tap stores the row's position, redraws every row so the
 * highlight moves, and reports that position to the optional listener.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.CategoryV2;

import java.util.List;

public class HaitaoCateGoryNameAdapter extends BaseQuickAdapter<CategoryV2, BaseViewHolder> {

    /**
     * Starts at 0, so the first category is highlighted at first; setSelectPosition does not
     * refresh the list by itself.
     */
    private int selectPosition = 0;
    private OnItemClickListener onItemClickListener;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public HaitaoCateGoryNameAdapter(OnItemClickListener onItemClickListener,List<CategoryV2> data) {
        super(R.layout.item_haitao_category_text,data);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryV2 categoryV2) {
        TextView tvCategoryName = holder.getView(R.id.tv_category_name);
        holder.setText(R.id.tv_category_name,categoryV2.getName());
        // The layout position at bind time decides the highlight and is captured by the click
        // handler below.
        int position = holder.getLayoutPosition();
        if(selectPosition == position){
            tvCategoryName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ff6700_16));
        }else{
            tvCategoryName.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f1f1f1_16));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = position;
                // A full refresh re-runs convert for every row, which clears the previous
                // highlight.
                notifyDataSetChanged();
                // The listener is optional; with null, the tap only moves the highlight.
                if(onItemClickListener!=null){
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }
}
