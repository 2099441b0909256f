/*
 * Labels each logistics package row with its 1-based number, using a localized format string. A
 * tap reports the row's 0-based position to the optional callback.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoLogisticsEntity;

import java.text.MessageFormat;
import java.util.List;

public class HaitaoOrderDetailLogisticsAdapter extends BaseQuickAdapter<HaiTaoLogisticsEntity.LogisticsDTO, BaseViewHolder> {

    private OnItemClick onItemClick;

    public interface OnItemClick{
        void onItemClick(int position);
    }

    public HaitaoOrderDetailLogisticsAdapter(List<HaiTaoLogisticsEntity.LogisticsDTO> dtos, OnItemClick onItemClick) {
        super(R.layout.item_haitao_order_detail_logistics,dtos);
        this.onItemClick = onItemClick;
    }


    @Override
    protected void convert(BaseViewHolder holder, HaiTaoLogisticsEntity.LogisticsDTO item) {
        int position = holder.getLayoutPosition();
        String text = mContext.getString(R.string.haitao_package_text);
        // MessageFormat fills the resource pattern with position + 1, so the first row gets "1"
        // and the third gets "3".
        holder.setText(R.id.tv_package_name, MessageFormat.format(text, String.valueOf(position+1)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time, and a null callback makes taps do
                // nothing.
                if(onItemClick!=null){
                    onItemClick.onItemClick(position);
                }
            }
        });
    }
}
