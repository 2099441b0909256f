/*
 * Shows saved payees as rows, each with two-letter initials in a colored circle, the name and the
 * account. Taps go to the caller's OnItemClick. Tapping a row reports onClick. Tapping the more
 * area opens a popup whose edit and delete entries report onEditClick or onDeleteClick and then
 * close it. The adapter never changes datas itself.
 */
package com.lorvivan.mall.activity.pipay.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.entity.PiPayPayeeBean
import com.lorvivan.mall.utils.CommonPopWindow
import com.lorvivan.mall.utils.DisplayUtil

class PiPayCommonPayeesAdapter(private val datas: List<PiPayPayeeBean>,
                               val onItemClick: OnItemClick
) : BaseQuickAdapter<PiPayPayeeBean, BaseViewHolder>(R.layout.item_common_payees, datas) {

    override fun convert(viweHoler: BaseViewHolder, piPayAddPayeeBean: PiPayPayeeBean?) {
        // Read when the row is bound. Every listener set below closes over this value instead of
        // reading the position at click time.
        val position = viweHoler.layoutPosition
        // Initials are last name then first name, one character each; a missing or empty name
        // adds nothing.
        val surname = (piPayAddPayeeBean?.lastName?.take(1) ?: "").toString()+(piPayAddPayeeBean?.firstName?.take(1) ?: "").toString()
        viweHoler.getView<TextView>(R.id.tv_surname)?.let {
            // The circle color alternates by row: positions 0, 2 and 4 get orange, and positions
            // 1, 3 and 5 get blue.
            if (position%2==0){
                it.background = mContext.resources.getDrawable(R.drawable.bg_bongloy_orange_oval_2)
            }else{
                it.background = mContext.resources.getDrawable(R.drawable.bg_bongloy_blue_oval_2)
            }
        }
        viweHoler.setText(R.id.tv_surname, surname.uppercase())
                .setText(R.id.tv_name, piPayAddPayeeBean?.name)
                .setText(R.id.tv_account,mContext.getString(R.string.pipay_account_title)+piPayAddPayeeBean?.account.toString().replace("86-",""))
        viweHoler.itemView.setOnClickListener{
            onItemClick.onClick(position)

        }

        val ivMore = viweHoler.getView(R.id.iv_more) as ImageView
        val parentMore = viweHoler.getView(R.id.parent_more) as LinearLayout
        // Builds a 326 by 163 dp popup with the screen behind it dimmed to alpha 0.7. It is shown
        // below the more icon, moved 302 dp to the left, so it extends leftward from the icon.
        parentMore.setOnClickListener {
            CommonPopWindow.newBuilder()
                .setView(R.layout.window_pipay_manage_payee)
                .setSize(DisplayUtil.dip2px(326.0), DisplayUtil.dip2px(163.0))
                .setViewOnClickListener { mPopupWindow, view, layoutResId ->
                    val editParentLayout = view.findViewById<View>(R.id.edit_parent_layout)
                    editParentLayout.setOnClickListener {
                        onItemClick.onEditClick(position)
                        // Closes through the static CommonPopWindow.dismiss rather than the
                        // mPopupWindow passed in, after the listener has been called.
                        CommonPopWindow.dismiss()
                    }

                    val tvDeleteTemplate = view.findViewById<View>(R.id.tv_delete_template)
                    tvDeleteTemplate.setOnClickListener {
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
                .showAsDown(ivMore, -DisplayUtil.dip2px(302.0), 0)
        }
    }

   /**
    * Callbacks the caller supplies. Each one gets the position captured in convert.
    */
   interface  OnItemClick{
       fun onClick(position:Int)
       fun onEditClick(position:Int)
       fun onDeleteClick(position:Int)
   }

}
