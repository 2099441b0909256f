/*
 * Shows a prepaid card transaction record and lets the user save or share it as an image. initData
 * parses the "visa_card_detail_info" JSON extra into a PrepaidCardTransactionEntity and then calls
 * bindDate, which fills the header amount, time, ID and amount rows. The currency is always
 * written as USD here rather than taken from the entity.
 */
package com.lorvivan.mall.visaAndMaster.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lorvivan.mall.R
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.utils.GsonUtil
import com.lorvivan.mall.utils.StringUtil
import com.lorvivan.mall.utils.SysShareUtil
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardTransactionEntity

import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

@ContentView(R.layout.activity_prepaid_visa_card_recharge_detail)
class PrepaidVisaRechargeDetailActivity : BusinessBaseActivity() {
    @ViewInject(R.id.iv_transfer_type)
    private var ivTransferType: ImageView? = null

    @ViewInject(R.id.tv_amount)
    private var tvAmount: TextView? = null

    @ViewInject(R.id.tv_transaction_date_time)
    private var tvTransactionTime: TextView? = null

    @ViewInject(R.id.tv_transaction_id_content)
    private var tvTransactionId: TextView? = null

    @ViewInject(R.id.tv_transaction_amount_content)
    private var tvTransactionAmount: TextView? = null

    /**
     * Set only in initData; bindDate returns early while it is null, leaving the layout defaults.
     */
    private var prepaidCardTransactionEntity: PrepaidCardTransactionEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        getTitleDelegate().setTitle("")
        initView()
    }

    override fun initData() {
        prepaidCardTransactionEntity = GsonUtil.fromJson(intent.getStringExtra("visa_card_detail_info"), PrepaidCardTransactionEntity::class.java)
        bindDate()
    }

    private fun bindDate() {
        if (prepaidCardTransactionEntity == null) {
            return
        }
        // Exact, case-sensitive match: only the type "PURCHASE" counts as outgoing, and anything
        // else, including null, is shown as incoming.
        val isPurchase = "PURCHASE" == prepaidCardTransactionEntity!!.getTransactionType()
        ivTransferType?.setImageResource(if (isPurchase) R.drawable.icon_transaction_out else R.drawable.icon_transaction_in)
        if (isPurchase) {
            // Purchases get a minus sign and the outgoing colour, e.g. amount "25" with type
            // "PURCHASE" yields "-" plus the formatted 25 and " USD"; other types get a plus sign.
            tvAmount?.setText("-" + StringUtil.formatNumberWithMarkSplit(prepaidCardTransactionEntity!!.getAmount().toDouble(), ",", 3, 2) + " USD")
            tvAmount?.setTextColor(Color.parseColor("#EE4D2D"))
        } else {
            tvAmount?.setText("+" + StringUtil.formatNumberWithMarkSplit(prepaidCardTransactionEntity!!.getAmount().toDouble(), ",", 3, 2) + " USD")
            tvAmount?.setTextColor(Color.parseColor("#8BC732"))
        }
        tvTransactionTime?.setText(prepaidCardTransactionEntity!!.getUpdateTime())
        tvTransactionId?.setText(prepaidCardTransactionEntity!!.getId())
        // The detail row uses getNumberMarkSimple with no sign, so it shows the bare amount even
        // for purchases.
        tvTransactionAmount?.setText(StringUtil.getNumberMarkSimple(prepaidCardTransactionEntity!!.getAmount().toDouble()) + " USD")
    }

    override fun initView() {
        super.initView()
    }


    /**
     * The success toast shows only when capturing transfer_info_parent_layout throws nothing;
     * otherwise the failure text is shown.
     */
    @Event(value = [R.id.tv_save])
    private fun screenShotClick(view: View) {
        try {
            SysShareUtil.saveByViewNotShare(mActivity, R.id.transfer_info_parent_layout)
            showToast(resources.getString(R.string.save_img_success))
        } catch (e: java.lang.Exception) {
            showToast(getString(R.string.bongloy_screen_shot_fail))
        }
    }

    @Event(value = [R.id.tv_share])
    private fun screenShot(v: View) {
        try {
            SysShareUtil.transferSuccessShot(mActivity)
        } catch (e: java.lang.Exception) {
            showToast(getString(R.string.bongloy_screen_shot_fail))
        }
    }

    /**
     * Returns to the prepaid home screen and finishes this page.
     */
    @Event(value = [R.id.tv_ok])
    private fun backToHome(v: View?) {
        NavigationHelper.getInstance().startPrepaidHomeActivity()
        finish()
    }
}
