/*
 * Shows card brands as a single-choice list. The row whose layout position equals selectPosition
 * shows the checked icon. A tap stores that position, reports it through OnClickChange and rebinds
 * every row, so only one row stays checked.
 */
package com.lorvivan.mall.visaAndMaster.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardTypeEntity;

import java.util.List;

public class PrepaidSelectBrandAdapter extends BaseQuickAdapter<PrepaidApplyCardTypeEntity.PREPAIDDTO, BaseViewHolder> {

    private OnClickChange mOnclickChange;
    /**
     * It starts at 0, so the first brand shows as checked before any tap.
     */
    private int selectPosition =0;

    public PrepaidSelectBrandAdapter(List<PrepaidApplyCardTypeEntity.PREPAIDDTO> data, OnClickChange onClickChange) {
        super(R.layout.item_prepiad_select_brand, data);
        mOnclickChange = onClickChange;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrepaidApplyCardTypeEntity.PREPAIDDTO item) {
        final int position = helper.getLayoutPosition();
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        // The orange tint applies to both the checked and the unchecked icon.
        ivChoose.setColorFilter(Color.parseColor("#EE4D2D"));
        if (position == selectPosition) {
            ivChoose.setImageResource(R.drawable.icon_bongloy_card_check);
        } else {
            ivChoose.setImageResource(R.drawable.icon_bongloy_card_uncheck);
        }
        ImageView ivCardBrand =   helper.getView(R.id.iv_card_band);
        GlideUtils.loadImageSizeOriginal(ivCardBrand,R.drawable.place_holder_cate,item.getImage());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored even without a listener, but the rows are refreshed only
                // inside the null check, so without a listener the icons change only on a later
                // rebind.
                selectPosition = position;
                if (mOnclickChange != null) {
                    mOnclickChange.onChange(selectPosition);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public interface OnClickChange {
        void onChange(int position);
    }
}
