/*
 * Shows one prepaid card transaction and lets the user save or share the details as an image.
 * initData parses the "visa_card_detail_info" JSON extra into a PrepaidCardTransactionEntity and
 * calls bindDate. bindDate chooses outgoing or incoming labels, sign and colour only from whether
 * transactionType is "PURCHASE", and takes the currency from the entity.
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

/**
 * Prepaid visa transaction details page
 */
@ContentView(R.layout.activity_prepaid_visa_card_transaction_detail)
class PrepaidVisaTransactionDetailActivity : BusinessBaseActivity() {

    @ViewInject(R.id.iv_transfer_type)
    private var ivTransferType: ImageView? = null //icon

    @ViewInject(R.id.tv_amount)
    private var tvAmount: TextView? = null //amount

    @ViewInject(R.id.tv_transaction_date_time)
    private var tvTransactionTime: TextView? = null //Transaction time

    @ViewInject(R.id.tv_transaction_id_content)
    private var tvTransactionId: TextView? = null //Transaction ID

    @ViewInject(R.id.tv_transaction_amount_content)
    private var tvTransactionAmount: TextView? = null //Transaction amount

    @ViewInject(R.id.tv_recipient_account)
    private var tvPayType: TextView? = null //Pay type

    @ViewInject(R.id.tv_recipient_account_content)
    private var tvPayName: TextView? = null // Merchant name

    /**
     * Bound to tv_send_account_content; bindDate puts the raw transaction type text there.
     */
    @ViewInject(R.id.tv_send_account_content)
    private var tvTransactionType: TextView? = null //Transaction Type

    @ViewInject(R.id.tv_pay_content)
    private var tvPayContent: TextView? = null// card type and number

    /**
     * Null until initData parses the extra; bindDate skips all binding while it is null.
     */
    private var prepaidCardTransactionEntity: PrepaidCardTransactionEntity? = null

    @ViewInject(R.id.line4)
    private  var lin4:View?=null

    @ViewInject(R.id.line5)
    private  var lin5:View?=null

    @ViewInject(R.id.tv_pay_account)
    private  var tvPayAccount: TextView? =null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.enableTitleDelegate()
        this.getTitleDelegate().setTitle("")
        this.initView()
    }

    override fun initData() {
        prepaidCardTransactionEntity = GsonUtil.fromJson<PrepaidCardTransactionEntity>(intent.getStringExtra("visa_card_detail_info"), PrepaidCardTransactionEntity::class.java)
        bindDate()
    }

    private  fun bindDate(){
        prepaidCardTransactionEntity?.let {
            // Case-sensitive equality, so only exactly "PURCHASE" is outgoing; a null or any other
            // type takes the incoming branch.
            val isPurchase = "PURCHASE" == it.transactionType
            val imgResId = if (isPurchase) R.drawable.icon_topup else R.drawable.icon_topup_green
            ivTransferType?.setImageResource(imgResId)

            // Outgoing uses a minus sign and beneficiary labels, e.g. amount "10" with currency
            // "USD" shows "-" plus the formatted 10 and " USD"; incoming swaps to a plus sign and
            // payer labels.
            if (isPurchase) {
                tvAmount?.text = "-" + StringUtil.formatNumberWithMarkSplit(it.amount.toDouble(), ",", 3, 2) + " " + it.currency
                tvAmount?.setTextColor(Color.parseColor("#EE4D2D"))
                tvPayType?.text = getString(R.string.prepaid_beneficiary_name)
                tvPayAccount?.text = getString(R.string.prepaid_account_number_colon_2)

            } else {

                tvAmount?.text = "+" + StringUtil.formatNumberWithMarkSplit(it.amount.toDouble(), ",", 3, 2) + " " + it.currency
                tvPayType?.text = getString(R.string.prepaid_pay_name)
                tvPayAccount?.text = getString(R.string.prepaid_pay_account_2)
                tvAmount?.setTextColor(Color.parseColor("#8BC732"))
            }

            ///transaction time
            tvTransactionTime?.text = it.date

            ///transaction ID
            tvTransactionId?.text = it.transactionId

            tvTransactionType?.text =it.transactionType
            // The merchant name fills the recipient row in both directions; only its label changes
            // above.
            tvPayName?.text  =it.merchantName

            // The card number is passed as received, with no hyphen stripping or X masking before
            // formatting.
            tvPayContent?.text =StringUtil.formatCardNumber(it.cardNumber)

            // Unsigned amount from getNumberMarkSimple, followed by the entity's currency.
            tvTransactionAmount?.text ="${ StringUtil.getNumberMarkSimple(it.amount.toDouble())} ${it.currency}"

        }
    }

    override fun initView() {
        super.initView()
    }


    /**
     * Captures transfer_info_parent_layout; the success toast appears only if no exception is
     * thrown.
     */
    @Event(value = [R.id.tv_save])
    private fun screenShotClick(view: View) {
        try
        {
            SysShareUtil.saveByViewNotShare(mActivity, R.id.transfer_info_parent_layout)
            showToast(resources.getString(R.string.save_img_success))
        }
        catch (e:Exception)
        {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    /**
     * Any exception while building the share screenshot ends in the failure toast.
     */
    @Event(value = [R.id.tv_share])
    private fun screenShot(v: View) {

        try
        {
            SysShareUtil.transferSuccessShot(mActivity)
        }
        catch (e:Exception)
        {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    /**
     * Opens the prepaid home screen and closes this one.
     */
    @Event(value = [R.id.tv_ok])
    private fun backToHome(v : View?) {
        NavigationHelper.getInstance().startPrepaidHomeActivity()
        finish()
    }

}
