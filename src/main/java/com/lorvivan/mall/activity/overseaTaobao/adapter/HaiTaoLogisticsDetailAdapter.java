/*
 * Lists the tracking events of one shipment as a timeline, filling title, message and time for
 * each row. After the row is laid out, it resizes the connector view "line" so the lines join from
 * row to row. The first row's line starts slightly lower, and the last row's line is cut to a
 * fixed short length.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoLogisticsEntity;
import com.lorvivan.mall.utils.DisplayUtil;

import java.util.List;

public class HaiTaoLogisticsDetailAdapter extends BaseQuickAdapter<HaiTaoLogisticsEntity.LogisticsDTO.LogisticsListDTO, BaseViewHolder> {

    public HaiTaoLogisticsDetailAdapter(List<HaiTaoLogisticsEntity.LogisticsDTO.LogisticsListDTO> data) {
        super(R.layout.item_taobao_logistics_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HaiTaoLogisticsEntity.LogisticsDTO.LogisticsListDTO item) {
        // Captured at bind time and read later inside the posted task.
        final int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_logistics_title, item.getTitle())
                .setText(R.id.tv_logistics_status, item.getMessage())
                .setText(R.id.tv_logistics_time, item.getTime());
        final View line = helper.getView(R.id.line);
        // Posting defers the sizing until after layout, when itemView.getHeight() returns the real
        // row height rather than zero.
        helper.itemView.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) line.getLayoutParams();
                if(position == 0){//第一行的上方距离
                    lineParams.topMargin = DisplayUtil.dip2px(5);
                }else {
                    lineParams.topMargin = 0;
                }
                if(position == HaiTaoLogisticsDetailAdapter.this.getData().size() - 1){//最后一行整体高度
                    lineParams.height = DisplayUtil.dip2px(20);
                }else {
                    // Matching the full row height lets consecutive lines meet with no gap.
                    lineParams.height = helper.itemView.getHeight();
                }
                line.setLayoutParams(lineParams);
            }
        });

    }
}
