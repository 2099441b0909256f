/*
 * Binds a list of site entries to a one-line selectable row, showing each entry's site name and
 * passing row taps as positions to the click callback given in.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.overseaTaobao.entity.ZTCodeEntity

class HaiTaoBelongIdAdapter(mDatas: List<ZTCodeEntity.ZtoSiteCodeListDTO>, var onItemClick: HaitaoOrderDetailLogisticsAdapter.OnItemClick) :
    BaseQuickAdapter<ZTCodeEntity.ZtoSiteCodeListDTO, BaseViewHolder>(R.layout.item_line_select, mDatas) {

    override fun convert(viewHolder: BaseViewHolder, ztCodeEntity: ZTCodeEntity.ZtoSiteCodeListDTO?) {
        viewHolder.setText(R.id.tv_content, ztCodeEntity?.siteName)
        viewHolder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so it stays
            // right after rows shift.
            onItemClick?.onItemClick(viewHolder.layoutPosition)
        }
    }

    interface ItemClick {
        fun onItemClick(position: Int)
    }
}
