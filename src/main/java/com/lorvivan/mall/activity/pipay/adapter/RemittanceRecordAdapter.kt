/*
 * Binds each remittance order to a list row showing its time, a status text built by PiPayUtil
 * from the order status and the transfer status, the transfer name, the account and the amount in
 * USD. The row itself and four action buttons pass the row position to the caller's OnItemClick.
 * initButton picks which buttons show, checking the order status first and the transfer status
 * only when no order status case matched. Rows are recycled, so every branch sets all four button
 * visibilities and no state from an earlier item is left behind.
 */
package com.lorvivan.mall.activity.pipay.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.entity.PiPayOrderDetailEntity
import com.lorvivan.mall.activity.pipay.util.PiPayUtil
import com.lorvivan.mall.utils.StringUtil
import java.util.Locale

class RemittanceRecordAdapter(private val datas: List<PiPayOrderDetailEntity?>, private val onItemClick: OnItemClick) :
    BaseQuickAdapter<PiPayOrderDetailEntity?, BaseViewHolder>(R.layout.item_pi_pay_remittance_records, datas) {
    override fun convert(holder: BaseViewHolder, item: PiPayOrderDetailEntity?) {
        // All five click callbacks get this layout position, read at the time the row was bound.
        val postition = holder.layoutPosition
        // If the transfer or its amount is missing, the tv_name_of_payee_content view below shows
        // empty text. Otherwise the amount goes to StringUtil.formatNumberWithMarkSplit with ",",
        // 3 and 2, and " USD" is added to the result.
        val amount = item?.getTransfer()?.getAmount()
        val ctime = item?.getTransfer()?.getCreateTime()
        holder.setText(R.id.tv_time, ctime)
            .setText(R.id.tv_status, PiPayUtil.getStatusContent(item?.getStatus().toString(), item?.getTransfer()?.getTransferStatus().toString(), mContext))
            .setText(R.id.tv_remittance_status_content, item?.getTransfer()?.getName().toString().uppercase(Locale.ROOT))
            .setText(
                R.id.tv_remittance_account,
                item?.getTransfer()?.getAccount()?.replace("86-", "")
            )
            .setText(R.id.tv_name_of_payee_content, if (amount == null) "" else "" + StringUtil.formatNumberWithMarkSplit(java.lang.Double.valueOf(amount), ",", 3, 2) + " USD")
        // The whole-row click goes to onClick, which is separate from the four button callbacks
        // below.
        holder.itemView.setOnClickListener { view -> onItemClick.onClick(postition) }

        val payOrder = holder.getView<View>(R.id.pay_order)
        val cancelRemittance = holder.getView<View>(R.id.cancel_remittance)
        val remittanceAgain = holder.getView<View>(R.id.remittance_again)
        val deleteRemittance = holder.getView<View>(R.id.delete_remittance)

        payOrder.setOnClickListener { v: View? -> onItemClick.payOrder(postition) }
        cancelRemittance.setOnClickListener { v: View? -> onItemClick.cancelClick(postition) }
        remittanceAgain.setOnClickListener { v: View? -> onItemClick.remittanceAgain(postition) }
        deleteRemittance.setOnClickListener { v: View? -> onItemClick.onDeleteClick(postition) }
        // This runs on every bind, so the button set always matches the current item and not the
        // last item this recycled view held.
        this.initButton(payOrder, cancelRemittance, remittanceAgain, deleteRemittance, item)
    }

    private fun initButton(
        payOrder: View,
        cancelRemittance: View,
        remittanceAgain: View,
        deleteRemittance: View,
        item: PiPayOrderDetailEntity?
    ) {
        // A null item or status matches no case and falls through to the transfer-status check
        // below.
        val status = item?.getStatus()
        when (status) {
            "CANCEL" -> {
                // A cancelled order offers only delete.
                deleteRemittance.setVisibility(View.VISIBLE)
                cancelRemittance.setVisibility(View.GONE)
                payOrder.setVisibility(View.GONE)
                remittanceAgain.setVisibility(View.GONE)
                return
            }

            "WP" -> {
                // A WP order can be paid or cancelled, but not resent or deleted.
                cancelRemittance.setVisibility(View.VISIBLE)
                payOrder.setVisibility(View.VISIBLE)
                remittanceAgain.setVisibility(View.GONE)
                deleteRemittance.setVisibility(View.GONE)
                return
            }

            "REFUND" -> {
                // A refunded order offers only delete, the same as CANCEL.
                cancelRemittance.setVisibility(View.GONE)
                payOrder.setVisibility(View.GONE)
                remittanceAgain.setVisibility(View.GONE)
                deleteRemittance.setVisibility(View.VISIBLE)
                return
            }
        }

        // This is reached for any other order status, including null.
        val transferStatus = item?.getTransfer()?.getTransferStatus()
        // Transfer status "S" offers remittance again and delete. Any other transfer status, or
        // none, hides all four buttons.
        if (transferStatus == "S") {
            cancelRemittance.setVisibility(View.GONE)
            payOrder.setVisibility(View.GONE)
            remittanceAgain.setVisibility(View.VISIBLE)
            deleteRemittance.setVisibility(View.VISIBLE)
        } else {
            cancelRemittance.setVisibility(View.GONE)
            payOrder.setVisibility(View.GONE)
            remittanceAgain.setVisibility(View.GONE)
            deleteRemittance.setVisibility(View.GONE)
        }
    }

    /**
     * Each method receives the row position: onClick for the whole row, the others for one button
     * each.
     */
    interface OnItemClick {
        fun onClick(position: Int)

        fun onDeleteClick(position: Int)

        fun remittanceAgain(position: Int)

        fun payOrder(position: Int)

        fun cancelClick(position: Int)
    }
}
