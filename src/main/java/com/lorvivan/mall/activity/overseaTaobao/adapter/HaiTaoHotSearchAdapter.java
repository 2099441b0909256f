/*
 * Binds hot search keywords into rows of the item_haitao_hot_search_key layout. The hot badge
 * shows only for entries flagged "Y", and a tap hands the keyword's name to the OnItemCLick
 * callback given at construction.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HotSaleEntity;

import java.util.List;

public class HaiTaoHotSearchAdapter extends BaseQuickAdapter<HotSaleEntity, BaseViewHolder> {

    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemCLick onItemCLick;

    public HaiTaoHotSearchAdapter(List<HotSaleEntity> data,OnItemCLick onItemCLick) {
        super(R.layout.item_haitao_hot_search_key, data);
        this.onItemCLick = onItemCLick;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSaleEntity item) {
        ImageView iv_hot = helper.getView(R.id.iv_hot);
        // Comparing from the literal side means a null flag hides the badge instead of throwing.
        if ("Y".equals(item.getIsHot())){
            iv_hot.setVisibility(View.VISIBLE);
        }else {
            iv_hot.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_option_text,item.getName());

        // Each bind replaces the listener, so a recycled row always reports the keyword it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCLick != null){
                    onItemCLick.onItemCLick(item.getName());
                }
            }
        });
    }

    public interface OnItemCLick{
        void onItemCLick(String key);
    }
}
