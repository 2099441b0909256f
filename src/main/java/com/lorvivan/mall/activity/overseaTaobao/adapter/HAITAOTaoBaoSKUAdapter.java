/*
 * Draws one chip per option, with an image when one has a URL, plus its name, styled by whether it
 * can be chosen and whether it matches optionName. There are three looks: grey filled for options
 * that can't be chosen, theme-colored for the choosable option whose name equals optionName, and
 * outlined otherwise. Tapping a choosable chip passes its option name to OnOptionClick; taps on
 * other chips are dropped. setOptionName sets which name is highlighted and should be called
 * before the list binds.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoSkuOptionEntity;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.List;

public class HAITAOTaoBaoSKUAdapter extends BaseQuickAdapter<HaiTaoSkuOptionEntity, BaseViewHolder> {
    private int selectPosition = 0;
    private OnOptionClick onOptionClick;
    /**
     * Matched by exact equals against each option's name; each option with the same name is
     * highlighted.
     */
    private String optionName = "";

    public HAITAOTaoBaoSKUAdapter(List<HaiTaoSkuOptionEntity> data, OnOptionClick onOptionClick) {
        super(R.layout.item_taobao_option_select, data);
        this.onOptionClick = onOptionClick;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    @Override
    protected void convert(BaseViewHolder helper, HaiTaoSkuOptionEntity item) {
        int position = helper.getLayoutPosition();

        ImageView imageView = helper.getView(R.id.iv_sku);
        View optionView = helper.getView(R.id.option_view);
        TextView optionTextView = helper.getView(R.id.tv_option_text);

        // The image is shown only for a URL that TextUtil considers non-empty and is hidden
        // otherwise, so chips without images close up.
        if (!TextUtil.isEmpty(item.getImageUrl())) {
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(imageView, R.drawable.place_holder_product, item.getImageUrl());
        } else {
            imageView.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_option_text, item.getOptionName());

        if (item.isCanChoose()) {
            // The name match matters only for choosable options; unavailable ones keep the
            // disabled look either way.
            if (item.getOptionName().equals(optionName)) {
                optionView.setBackground(mContext.getDrawable(R.drawable.bg_ff6700_4));
                optionTextView.setTextColor(mContext.getResources().getColor(R.color.color_theme_color));
            } else {
                optionView.setBackground(mContext.getDrawable(R.drawable.bg_676767_4));
                optionTextView.setTextColor(mContext.getResources().getColor(R.color.color_new_normal_color));
            }
        } else {
            optionView.setBackground(mContext.getDrawable(R.drawable.bg_676767_soli_999999_4));
            optionTextView.setTextColor(mContext.getResources().getColor(R.color.color_new_normal_color));
        }

        HaiTaoSkuOptionEntity taoTaoBaoSkuOption = item;
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at tap time against the item captured when the row was bound.
                if (!taoTaoBaoSkuOption.isCanChoose()) {
                    return;
                }

                if (onOptionClick != null) {
                    onOptionClick.onSelect(taoTaoBaoSkuOption.getOptionName());
                }
            }
        });
    }


    /**
     * Rebinds all rows through notifyDataSetChanged so the highlight is redrawn from optionName.
     */
    public void updateSelect(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Called with the option name of a tapped chip that can be chosen.
     */
    public interface OnOptionClick {
        void onSelect(String type);
    }
}
