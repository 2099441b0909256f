/*
 * Binds each PiPayHomeEntity to an option tile that shows an icon loaded through GlideUtils and a
 * title in the entity's own color. A tap on the tile passes the entity to the caller's
 * OnItemClick.
 */
package com.lorvivan.mall.activity.pipay.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.entity.PiPayHomeEntity
import com.lorvivan.mall.utils.GlideUtils

class PiPayHomeOptionAdapter(private val homeEntityList : List<PiPayHomeEntity>,private val onItemClick :OnItemClick
): BaseQuickAdapter<PiPayHomeEntity, BaseViewHolder>(R.layout.item_pi_pay_home_option, homeEntityList) {

    override fun convert(viewHolder: BaseViewHolder, homeEntity: PiPayHomeEntity?) {
        GlideUtils.loadImage(viewHolder.getView(R.id.iv_icon),homeEntity?.image)
        viewHolder.getView<TextView>(R.id.tv_title).let {
            viewHolder.setText(R.id.tv_title, homeEntity?.title)
            // textColor must be a string that Color.parseColor accepts, such as "#FF8800". An
            // unknown format makes it throw IllegalArgumentException.
            it.setTextColor(Color.parseColor(homeEntity?.textColor))
        }
        viewHolder.itemView.setOnClickListener {
            // Passes the entity itself, not a position, so the listener does not need to look it
            // up in the list.
            onItemClick.onItemClick(homeEntity)
        }
    }

    interface  OnItemClick{
        fun onItemClick(homeEntity: PiPayHomeEntity?)
    }
}
