/*
 * Shows one prepaid card transaction on a detail screen and lets the user save or share it as an
 * image. initData rebuilds a PrepaidCardTransactionEntity from the JSON in the
 * "master_card_detail_info" extra and reads the "card_number" extra. It then calls bindDate, so
 * the entity must be parsed before any view is filled. bindDate picks the debit or credit side by
 * whether the debit amount is above zero, and later steps overwrite labels set earlier, so their
 * order matters.
 */
package com.lorvivan.mall.visaAndMaster.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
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
 * Prepaid master transaction details page
 */
@ContentView(R.layout.activity_prepaid_master_card_transaction_detail)
class PrepaidMasterTransactionDetailActivity : BusinessBaseActivity() {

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
    private var tvRecipientAccount: TextView? = null // Recipient account

    @ViewInject(R.id.tv_transaction_type_content)
    private var tvTransactionType: TextView? = null //Transaction Type

    /**
     * Null until initData parses the extra; bindDate does nothing while it stays null.
     */
    private var prepaidCardTransactionEntity: PrepaidCardTransactionEntity? = null

    /**
     * Holds the "card_number" extra; when that extra is absent, toString on the null result stores
     * the text "null", which TextUtils.isEmpty does not treat as empty.
     */
    var cardNumber:String="" //master card account

    @ViewInject(R.id.tv_pay_card_content)
    private var tvPayCardContent: TextView? = null// card type and number

    @ViewInject(R.id.line_pay_card)
    private var payCardView: View? = null

    @ViewInject(R.id.line4)
    private  var lin4:View?=null

    @ViewInject(R.id.line5)
    private  var lin5:View?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.enableTitleDelegate()
        this.getTitleDelegate().setTitle("")
        this.initView()
    }

    override fun initData() {
        prepaidCardTransactionEntity = GsonUtil.fromJson<PrepaidCardTransactionEntity>(intent.getStringExtra("master_card_detail_info"), PrepaidCardTransactionEntity::class.java)

        cardNumber = intent.getStringExtra("card_number").toString()

        bindDate()
    }

    private  fun bindDate(){
        prepaidCardTransactionEntity?.let {

            // A positive debit amount marks the debit side; zero or negative falls to the credit
            // side, e.g. debit "0" and credit "20" shows the credit amount with the
            // icon_topup_green icon.
            var resImg =
                if (it.debit_fund_amount.toDouble()>0 ) R.drawable.icon_topup else R.drawable.icon_topup_green
            ivTransferType?.setImageResource(resImg)

            if (it.debit_fund_amount.toDouble()>0 ){

                tvAmount?.text = "${ StringUtil.formatNumberWithMarkSplit(it.debit_fund_amount.toDouble(),",",3,2)} ${it.debit_fund_currency}"
                tvAmount?.setTextColor(Color.parseColor("#EE4D2D"))
                tvPayType?.text = getString(R.string.prepaid_beneficiary_name)

            }else{
                tvAmount?.text = "${  StringUtil.formatNumberWithMarkSplit(it.credit_fund_amount.toDouble(),",",3,2)} ${it.credit_fund_currency}"
                tvAmount?.setTextColor(Color.parseColor("#8BC732"))
                tvPayType?.text = getString(R.string.prepaid_pay_name)
            }
            // When both amounts parse to zero, the amount text and icon are greyed out; any
            // exception here is caught and ignored, leaving the colours set above.
            try {
                if (it.debit_fund_amount.toDouble() ==0.0 && it.credit_fund_amount.toDouble()==0.0){
                    tvAmount?.setTextColor(Color.parseColor("#999999"))
                    ivTransferType?.setColorFilter(Color.parseColor("#999999"))
                }
            }catch (e:Exception){
            }


            tvTransactionAmount?.text ="${ StringUtil.formatNumberWithMarkSplit(it.orig_amount.toDouble(), ",",3,2)} ${it.orig_currency}"
            // The default recipient text is the merchant name; the topup branch below may replace
            // it.
            tvRecipientAccount?.text = it.merchant_name_first
            ///transaction time
            tvTransactionTime?.text = it.trans_date

            ///transaction ID
            tvTransactionId?.text = it.ref.replace("-","-\n")

            //recharge
            if(it.type == "topup" && !TextUtils.isEmpty(cardNumber)){
                tvRecipientAccount?.text = StringUtil.maskCardNumberRegex(cardNumber)
                tvPayType?.text = getString(R.string.prepaid_beneficiary_account)


            }



             // has  card number  show ,else  hide
            if (!TextUtils.isEmpty(it.card_number)){

                // This local shadows the cardNumber field. Hyphens are dropped and X becomes *, so
                // "1234-XXXX-XXXX-5678" turns into "1234********5678" before formatting.
                val cardNumber = it.card_number?.replace("-","")
                val card_number_f =cardNumber?.replace("X","*")

                tvPayCardContent?.text = StringUtil.formatCardNumber(card_number_f)

            }else{
                // With no card number the whole pay-card row is hidden rather than shown blank.
                payCardView?.visibility = View.GONE
            }


            tvTransactionType?.text =it.sub_type

        }
    }

    override fun initView() {
        super.initView()
    }


    /**
     * Saves the views under transfer_info_parent_layout as an image; the success toast shows only
     * if the save throws nothing, otherwise the failure text appears.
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
     * Any exception from the share capture is reported with the same failure toast as saving.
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
     * Opens the prepaid home screen and finishes this page.
     */
    @Event(value = [R.id.tv_ok])
    private fun backToHome(v : View?) {
        NavigationHelper.getInstance().startPrepaidHomeActivity()
        finish()
    }

}
