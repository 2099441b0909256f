/*
 * Lists shipping options, each with a logistics image and a checkbox, and allows exactly one
 * checked row, tracked in selectPosition. Tapping another row moves the selection and redraws the
 * list, while tapping the checked row changes nothing.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoShipInfo;
import com.lorvivan.mall.utils.GlideUtils;

import java.util.List;

public class HaitaoFreightAdapter extends BaseQuickAdapter<HaiTaoShipInfo, BaseViewHolder> {

    /**
     * Defaults to 0, so the first option starts checked; the choice is held only in this field.
     */
    private int selectPosition = 0;

    public HaitaoFreightAdapter(List<HaiTaoShipInfo> shipInfos) {
        super(R.layout.item_haitao_freight,shipInfos);
    }

    @Override
    protected void convert(BaseViewHolder helper, HaiTaoShipInfo item) {
        int position = helper.getLayoutPosition();
        CheckBox cbFreight = helper.getView(R.id.cb_freight);
        ImageView imageView = helper.getView(R.id.iv_logistics);
        GlideUtils.loadImages(imageView,item.getLogisticsImage());
        // The checkbox is set explicitly in both branches because rows are recycled and could
        // otherwise keep an earlier state.
        if(position==selectPosition){
            cbFreight.setChecked(true);
        }else{
            cbFreight.setChecked(false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already-selected row returns early and skips a needless full redraw.
                if(position == selectPosition){
                    return;
                }
                selectPosition = position;
                notifyDataSetChanged();
            }
        });
    }
}
