/*
 * Lists the card types of one brand as a single-choice list, reporting each choice's position and
 * image through OnClickChange. The constructor reports the first entry at once, so the caller can
 * show a default before any tap. Entries with an empty type or a show value of "0" are drawn
 * without a background and skip the rest of binding.
 */
package com.lorvivan.mall.visaAndMaster.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardTypeEntity;

import java.util.List;

public class PrepaidSelectBrandChildAdapter extends BaseQuickAdapter<PrepaidApplyCardTypeEntity.PREPAIDDTO.ListDTO, BaseViewHolder> {

    private OnClickChange mOnclickChange;
    private int selectPosition =0;

    public PrepaidSelectBrandChildAdapter(List<PrepaidApplyCardTypeEntity.PREPAIDDTO.ListDTO> data, OnClickChange onClickChange) {
        super(R.layout.item_prepaid_card_brand_child, data);
        mOnclickChange = onClickChange;
        // For example, with three entries, onChange(0, first image) runs during construction; for
        // null or empty data, no call is made.
        if (mOnclickChange != null && data != null && data.size() > 0) {
            mOnclickChange.onChange(0, data.get(0).getImage());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PrepaidApplyCardTypeEntity.PREPAIDDTO.ListDTO item) {
        View viewById = helper.getView(R.id.parent_view);
        // The early return leaves such rows without a check icon, title or new click listener in
        // this bind.
        if (TextUtil.isEmpty(item.getType()) || "0".equals(item.getShow())) {
            viewById.setBackground(null);
            return;
        } else {
            viewById.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bbbbbb_12));
        }
        final int position = helper.getLayoutPosition();
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        ivChoose.setColorFilter(Color.parseColor("#EE4D2D"));
        // The check mark follows the layout position, so it starts on entry 0, matching the
        // constructor's report.
        if (position == selectPosition) {
            ivChoose.setImageResource(R.drawable.icon_bongloy_card_check);
        } else {
            ivChoose.setImageResource(R.drawable.icon_bongloy_card_uncheck);
        }
        helper.setText(R.id.tv_card_type, item.getTitle().getTitle());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored first, so the rebind triggered after the callback moves
                // the check mark to the tapped row.
                selectPosition = position;
                if (mOnclickChange != null) {
                    mOnclickChange.onChange(selectPosition, item.getImage());
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Gives the chosen position together with that entry's image.
     */
    public interface OnClickChange {
        void onChange(int position, String image);

    }
}
