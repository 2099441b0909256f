/*
 * Binds card-apply options to single-choice rows. Each row shows a title, a hint, an optional
 * amount and a checkbox image. A tap moves the single selection to that row, reports its position
 * through OnItemSelect if a listener is set, and redraws all rows so only one stays checked.
 */
package com.lorvivan.mall.activity.masterCard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.masterCard.entity.ApplyCardTypeEntity;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.List;

public class ApplyCardTypeAdapter extends BaseQuickAdapter<ApplyCardTypeEntity.CardApplyInfo,BaseViewHolder> {
    private OnItemSelect itemSelect;
    /**
     * Starts at 0, so the first row shows as checked before any tap. An empty list shows no
     * checked row.
     */
    private int selectedPosition = 0;
    public ApplyCardTypeAdapter(List<ApplyCardTypeEntity.CardApplyInfo> list) {
        super(R.layout.item_master_apply_card_type,list);
    }
    public void setItemSelect(OnItemSelect itemSelect){
        this.itemSelect = itemSelect;
    }
    @Override
    protected void convert(BaseViewHolder holder, ApplyCardTypeEntity.CardApplyInfo item) {
        // The position is read at bind time and captured by the click listener below, so a tap
        // reports the position the row had when it was last bound.
        final int position = holder.getLayoutPosition();
        ImageView cbCheck = holder.getView(R.id.cb_card_check);
        TextView tvAmount = holder.getView(R.id.tv_amount);
        if (position == selectedPosition){
            cbCheck.setImageResource( R.drawable.common_item_box_checked);
        }else {
            cbCheck.setImageResource( R.drawable.common_item_box);
        }
        // When there is no amount text, the view is set to GONE so it takes no space in the row.
        if (!TextUtil.isEmpty(item.getAmountStr())){
            tvAmount.setVisibility(View.VISIBLE);
            tvAmount.setText(item.getAmountStr());
        }else {
            tvAmount.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_card_type_name,item.getTitle()).setText(R.id.tv_card_desc,item.getHint());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                if (itemSelect!=null){
                    itemSelect.onSelect(selectedPosition);
                }
                // Rebinding every row is what clears the checkbox on the previously selected row.
                notifyDataSetChanged();
            }
        });
    }
    public interface OnItemSelect{
        void onSelect(int position);
    }
}
