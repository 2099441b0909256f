/*
 * Binds a list of prepaid payees into rows, each showing an uppercase initial avatar, the payee
 * name and an account line. The avatar's background alternates between orange and blue by row
 * position. Tapping a row, or choosing edit or delete in the popup opened from the row's more
 * area, reports the row's position to the caller-supplied OnItemClick.
 */
package com.lorvivan.mall.visaAndMaster.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivan.mall.R
import com.lorvivan.mall.utils.CommonPopWindow
import com.lorvivan.mall.utils.DisplayUtil
import com.lorvivan.mall.utils.StringUtil
import com.lorvivan.mall.visaAndMaster.entity.PrepaidPayeeBean

/**
 * datas is passed to the base adapter as its list, so positions sent to onItemClick index into it.
 */
class PrepaidWalletCommonPayeesAdapter(
    private val datas: List<PrepaidPayeeBean>,
    val onItemClick: OnItemClick
) : BaseQuickAdapter<PrepaidPayeeBean, BaseViewHolder>(
    R.layout.item_common_payees,datas
) {
    override fun convert(viweHoler: BaseViewHolder, piPayAddPayeeBean: PrepaidPayeeBean?) {
        // The listeners below capture this value, so they report the position the row had when it
        // was last bound.
        val position = viweHoler.layoutPosition
        // Takes the first character of the name as the avatar letter; an empty name, or a null
        // bean or name, leaves the letter blank.
        var initial = piPayAddPayeeBean?.name?.take(1).orEmpty()
        val tvTitle = viweHoler.getView<TextView>(R.id.tv_surname)
        // Even positions get the orange oval and odd ones the blue, e.g. rows 0 and 2 are orange
        // and row 1 is blue.
        if (position % 2 == 0)
            tvTitle?.background =
                mContext.resources.getDrawable(R.drawable.bg_bongloy_orange_oval_2)
        else
            tvTitle?.background = mContext.resources.getDrawable(R.drawable.bg_bongloy_blue_oval_2)

        // Uppercasing happens after taking one character, e.g. "anna" gives "a", then "A".
        initial = initial.uppercase()
        viweHoler.setText(R.id.tv_surname, initial)
            .setText(R.id.tv_name, piPayAddPayeeBean?.name)
            .setText(
                R.id.tv_account,
                mContext.getString(R.string.prepaid_account_title) + StringUtil.getStringPlace(
                    piPayAddPayeeBean?.accountNumber.toString()
                )
            )
        viweHoler.itemView.setOnClickListener {
            onItemClick.onClick(position)
        }

        val ivManagement = viweHoler.getView<ImageView>(R.id.iv_more)
        val parentMore = viweHoler.getView<LinearLayout>(R.id.parent_more)
        // Popup offering edit and delete actions for this payee
        parentMore.setOnClickListener {
            // The popup is placed relative to the more icon with a horizontal offset of minus
            // 302dp.
            CommonPopWindow.newBuilder()
                .setView(R.layout.window_prepaid_manage_payee)
                .setSize(DisplayUtil.dip2px(326.0), DisplayUtil.dip2px(163.0))
                .setViewOnClickListener { _, popupView, _ ->
                    popupView.findViewById<View>(R.id.edit_parent_layout).setOnClickListener {
                        onItemClick.onEditClick(position)
                        // Each action notifies the callback first, then dismisses the popup.
                        CommonPopWindow.dismiss()
                    }
                    popupView.findViewById<View>(R.id.tv_delete_template).setOnClickListener {
                        onItemClick.onDeleteClick(position)
                        CommonPopWindow.dismiss()
                    }
                }
                .setBackgroundDarkEnable(true)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .build(viweHoler.itemView.context)
                .showAsDown(ivManagement, -DisplayUtil.dip2px(302.0), 0)
        }

    }

    /**
     * All three callbacks receive the row position captured at bind time.
     */
    interface OnItemClick {
        fun onClick(position: Int)
        fun onDeleteClick(position: Int)
        fun onEditClick(position: Int)
    }
}
