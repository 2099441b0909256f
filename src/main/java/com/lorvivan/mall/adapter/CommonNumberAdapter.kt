/*
 * Binds a list of saved phone-charge numbers to rows that show a coloured initial badge, the name
 * and the number, and routes taps back to the caller. A plain tap on a row goes to
 * OnItemClick.onClick. The row's more area opens a popup whose edit and delete entries call
 * onEditClick or onDeleteClick and then dismiss the popup. All callbacks receive the layout
 * position read when the row was bound.
 */
package com.lorvivan.mall.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivan.mall.R
import com.lorvivan.mall.entity.PhoneChargeCommonNumber
import com.lorvivan.mall.utils.CommonPopWindow
import com.lorvivan.mall.utils.DisplayUtil

class CommonNumberAdapter(
    private val datas: List<PhoneChargeCommonNumber>,
    val onItemClick: OnItemClick
) : BaseQuickAdapter<PhoneChargeCommonNumber, BaseViewHolder>(R.layout.item_common_payees, datas) {


    override fun convert(viweHoler: BaseViewHolder, commonNumber: PhoneChargeCommonNumber?) {

        val position = viweHoler.layoutPosition

        // An empty name, or a null bean or name, yields an empty initial.
        val s = commonNumber?.name?.take(1).orEmpty()

        val fivceCardIcon = viweHoler.getView<TextView>(R.id.tv_surname)

        when{
            // Badges alternate by position: rows 0 and 2 get the orange oval, and rows 1 and 3 get
            // the blue one.
            position%2 == 0-> {
                fivceCardIcon?.background =  mContext.resources.getDrawable(R.drawable.bg_bongloy_orange_oval_2)
            }
            else->{
                fivceCardIcon?.background =  mContext.resources.getDrawable(R.drawable.bg_bongloy_blue_oval_2)
            }
        }

        // The initial is upper-cased for the badge, so a name "sok" shows "S".
        val firstText = s.uppercase()

        // The account line is the phone_number_left string, then "+855 ", then the phone value.
        viweHoler.setText(R.id.tv_surname, firstText)
            ?.setText(R.id.tv_name, commonNumber?.name)
            ?.setText(R.id.tv_account, mContext.getString(R.string.phone_number_left) + "+855 "+ (commonNumber?.phone))

        viweHoler.itemView.setOnClickListener {
            onItemClick?.onClick(position)
        }

        val ivManagement: ImageView = viweHoler.getView(R.id.iv_more)
        val lytOperation: LinearLayout = viweHoler.getView(R.id.parent_more)

        // Each tap builds a new popup of 326 by 163 dp with a 0.7 background alpha, shown below
        // the more icon and shifted left by 302 dp.
        lytOperation.setOnClickListener {
            CommonPopWindow.newBuilder()
                .setView(R.layout.pop_edit_common_charge_number).setSize(
                    DisplayUtil.dip2px(326.0),
                    DisplayUtil.dip2px(163.0)
                )
                .setViewOnClickListener { _, view, _ ->
                    val layoutEdit = view.findViewById<View>(R.id.edit_parent_layout)
                    val tvDeleteTemplate = view.findViewById<View>(R.id.tv_delete_template)


                    layoutEdit.setOnClickListener {
                        onItemClick?.onEditClick(position)

                        CommonPopWindow.dismiss()
                    }

                    tvDeleteTemplate.setOnClickListener {
                        onItemClick?.onDeleteClick(position)

                        CommonPopWindow.dismiss()

                    }

                }.setBackgroundDarkEnable(true).setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f).setFocusable(true).setOutsideTouchable(false)
                .build(viweHoler.itemView.context).showAsDown(
                    ivManagement, -DisplayUtil.dip2px(302.0), 0
                )
        }


    }

    interface OnItemClick {

        fun onClick(position: Int)

        fun onEditClick(position: Int)

        fun onDeleteClick(position: Int)

    }


}
