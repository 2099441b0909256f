/*
 * Shows the result screen after a PiPay transfer. It loads the order detail for the "orderId"
 * intent extra and fills the injected views with the amount, status, times, payee and purposes. It
 * also offers copy-ID, screenshot, repeat-transfer and save-payee actions. onCreate sets up the
 * title and the bottom hint, which comes from Constant.piPayConfigEntity or, when that is null,
 * from a queryTomtop request. initData reads orderId and calls requestData, whose success callback
 * stores piPayOrder and calls bindDate. The copy, repeat-transfer and save-payee handlers do
 * nothing until piPayOrder and its transfer are non-null, so they depend on the detail request
 * having succeeded.
 */
package com.lorvivan.mall.activity.pipay.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.entity.PiPayConfigEntity
import com.lorvivan.mall.activity.pipay.entity.PiPayOrderDetailEntity
import com.lorvivan.mall.activity.pipay.entity.PiPayTransferAgainBean
import com.lorvivan.mall.activity.pipay.util.PiPayUtil
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.config.Constant
import com.lorvivan.mall.entity.TomtopParent
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.utils.StringUtil
import com.lorvivan.mall.utils.SysShareUtil
import com.smile.lorn.util.TipsToast
import java.util.Locale
import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

@ContentView(R.layout.activity_pi_pay_transfer_success)
class PiPayTransferSuccessActivity : BusinessBaseActivity(){


    @ViewInject(R.id.tv_success_bottom_hint) private var tvSuccessbottomHint: TextView? = null
    /**
     * Source of the bottom hint text, either copied from the shared Constant value or taken from
     * the queryTomtop result.
     */
    var piPayConfigEntity: PiPayConfigEntity? = null

    /**
     * Set only in initData, so requestData must not run before it or reading this lateinit
     * property throws.
     */
    private lateinit var orderId:String
    /**
     * Stays null until the detail request succeeds; bindDate and the copy, repeat-transfer and
     * save-payee handlers check it before use.
     */
    private var piPayOrder: PiPayOrderDetailEntity? = null

    @ViewInject(R.id.tv_amount) private var tvAmount: TextView? = null
    @ViewInject(R.id.tv_transfer_title) private var tvTransferTitle: TextView? = null
    @ViewInject(R.id.tv_transfer_id) private var tvTransferID: TextView? = null
    @ViewInject(R.id.tv_remittance_status_content) private var tvTransferStatus: TextView? = null
    @ViewInject(R.id.tv_remittance_finish_time_content) private var tvRemittanceFinishTime: TextView? = null
    @ViewInject(R.id.tv_remittance_time_content) private var tvTransferTime: TextView? = null
    @ViewInject(R.id.tv_child_purpose_of_remittance_content) private var tvSubPurpose: TextView? = null
    @ViewInject(R.id.tv_name_of_payee_content) private var tvNameOfPayee: TextView? = null
    @ViewInject(R.id.tv_receiving_account_content) private var tvAccount: TextView? = null
    @ViewInject(R.id.tv_purpose_of_remittance_content) private var tvPurpose: TextView? = null
    @ViewInject(R.id.tv_purpose_child_of_remittance_content) private var tvChildPurpose: TextView? = null

    /**
     * Row shown only when the transfer has a non-empty subPurposeKey.
     */
    @ViewInject(R.id.line10) private var subPurposeView: View? = null
    /**
     * Row hidden when finishTime is exactly "--".
     */
    @ViewInject(R.id.line7) private var finishTimeView: View? = null
    /**
     * Row shown only when subPurposeDescription is non-empty, which is a different test from the
     * one used for line10.
     */
    @ViewInject(R.id.line8) private var transferChildPurposeView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        titleDelegate.setTitle("")
        //获取底部提示文字
        initButtonHint()
        // The title back arrow behaves like back_button: it opens the PiPay home screen and closes
        // this one.
        titleDelegate.setLeftOnClick {
            NavigationHelper.getInstance().startPiPayHomeActivity()
            finish()
        }
    }

    private fun initButtonHint() {
        // A cached config avoids a request. Only success is overridden here, so nothing is done
        // here when the request fails.
        if (Constant.piPayConfigEntity == null) {
            RequestUtils.queryTomtop(object : HttpCallBack<TomtopParent?>() {
                override fun success(result: TomtopParent?, msg: String?) {
                    // A null result or a missing pipayTransfer leaves piPayConfigEntity null.
                    piPayConfigEntity = result?.pipayTransfer
                    setBottomHint()
                }
            })
        } else {
            piPayConfigEntity = Constant.piPayConfigEntity
            setBottomHint()
        }
    }

    private fun setBottomHint() {
        var finishHint =piPayConfigEntity?.getFinishHint().toString()
        // Adds a line break after every full-width colon, so "A：B" becomes "A：\nB". Half-width ":"
        // is left as it is.
        finishHint = finishHint.replace("：", "：\n")
        tvSuccessbottomHint?.text=finishHint
    }

    override fun initData() {
        // A missing extra makes getStringExtra return null, and toString turns that into the text
        // "null", which is then sent as the order id.
        orderId = intent.getStringExtra("orderId").toString()
        requestData()
    }

    override fun requestData() {
        RequestUtils.queryPiPayOrderDetail(
            true,
            orderId,
            object : HttpCallBack<PiPayOrderDetailEntity>() {
                override fun success(result: PiPayOrderDetailEntity?, msg: String?) {

                    piPayOrder = result
                    bindDate()
                }

                // On failure only the server message is shown and the views keep their layout
                // defaults.
                override fun failure(code: String?, msg: String?) {
                    showToast(msg)
                }
            })
    }

    private fun bindDate() {
        // Nothing is bound unless both the order and its transfer exist.
        if (piPayOrder != null && piPayOrder?.transfer != null) {
            val info = piPayOrder!!.transfer
            try {
                // If the amount cannot be parsed as a Double or formatted, the exception is
                // swallowed and tvAmount keeps its previous text.
                tvAmount?.text = StringUtil.formatNumberWithMarkSplit(info.amount.toDouble(), ",", 3, 2) + " USD"
            } catch (e: Exception) {
            }
           // extendId is the same value the copy button puts on the clipboard.
           tvTransferID?.text = piPayOrder?.extendId
            tvTransferStatus?.text = PiPayUtil.getStatusContent("${piPayOrder?.status}",info.transferStatus,mActivity)

            // "--" means there is no finish time, so the row is hidden. Any other value, including
            // null, shows the row with the raw value.
            tvRemittanceFinishTime?.text =
                if (piPayOrder?.finishTime.equals("--")){
                    finishTimeView?.visibility=View.GONE

                    "--"
                } else{
                    finishTimeView?.visibility=View.VISIBLE
                    piPayOrder?.finishTime

                }
                // A null or empty createTime is shown as "--".
                tvTransferTime?.text = if (TextUtils.isEmpty(piPayOrder?.transfer?.createTime)) "--" else piPayOrder?.transfer?.createTime

                // Locale.ROOT keeps the upper-casing independent of the device language.
                tvNameOfPayee?.text = info.name.toString().uppercase(Locale.ROOT)
                // Removes every "86-" occurrence, not just a leading one. For example, "86-12345"
                // becomes "12345".
                tvAccount?.text = info.account.toString().replace("86-", "")
                tvPurpose?.text = info.purposeDescription

            // Both sub-purpose rows display subPurposeDescription, but line8 follows the
            // description while line10 follows subPurposeKey.
            if (!piPayOrder?.transfer?.subPurposeDescription.isNullOrEmpty()) {
                tvChildPurpose?.text = piPayOrder?.transfer?.subPurposeDescription
                transferChildPurposeView?.visibility = View.VISIBLE
            } else {
                transferChildPurposeView?.visibility = View.GONE
            }

            if (TextUtils.isEmpty(info.subPurposeKey)) {
                subPurposeView?.visibility = View.GONE
            } else {
                subPurposeView?.visibility = View.VISIBLE
                tvSubPurpose?.text = info.subPurposeDescription
            }

            // 设置头部展示状态
            tvTransferTitle?.text = setTopTitle("${piPayOrder?.transfer?.transferStatus}", mActivity)
            }

    }

    /**
     * Only the exact value "S" gives the success title. Every other value gives the committed
     * title.
     */
    fun setTopTitle(transferStatus: String, mContext: Context): String {
        if (transferStatus == "S") {
            return mContext.getString(R.string.pipay_transfer_success_text)
        }
        return mContext.getString(R.string.pipay_transfer_commit_success_text)
    }

    @Event(value = [R.id.savebutton])
    private fun copyIdClick(v: View) {
        // Copies extendId as plain text and confirms with a toast built on the application's base
        // context.
        if (piPayOrder != null && piPayOrder?.transfer != null) {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            //创建ClipData对象
            val clipData = ClipData.newPlainText("text", piPayOrder?.extendId)
            //添加ClipData对象到剪切板中
            clipboard.setPrimaryClip(clipData)
            TipsToast.makeToast(
                application.baseContext,
                R.drawable.share_copy_success,
                getString(R.string.share_link_copy),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @Event(value = [R.id.back_button])
    private fun backToHome(v: View) {
        NavigationHelper.getInstance().startPiPayHomeActivity()
        finish()
    }

    @Event(value = [R.id.transfer_again_button])
    private fun transferAgain(v: View) {
        if (piPayOrder != null && piPayOrder?.transfer != null) {
            val transfer = piPayOrder!!.transfer
            if (transfer != null) {
                // Carries account, names, purpose keys and amount over so the international
                // transfer screen can start prefilled.
                val transferAgainBean = PiPayTransferAgainBean()
                transferAgainBean.account = transfer.account
                transferAgainBean.firstName = transfer.firstName
                transferAgainBean.lastName = transfer.lastName
                transferAgainBean.purposeKey = transfer.purposeKey
                transferAgainBean.subPurposeKey = transfer.subPurposeKey
                transferAgainBean.amount = transfer.amount
                // Home is started before the international screen, and then this activity
                // finishes.
                NavigationHelper.getInstance().startPiPayHomeActivity()
                NavigationHelper.getInstance().startPiPayInternationalActivity(transferAgainBean)
                finish()
            }
        }

    }

    @Event(value = [R.id.success_camera_view])
    private fun screenShotClick(view: View) {
        try {
            // Any exception thrown while capturing the screen is turned into the failure toast.
            SysShareUtil.transferSuccessShot(mActivity)
        } catch (e: java.lang.Exception) {
            showToast(getString(R.string.bongloy_screen_shot_fail))
        }
    }

    @Event(value = [R.id.save_payee_button])
    private fun savePayee(view: View){
        if (piPayOrder != null && piPayOrder?.transfer != null) {
            val transfer = piPayOrder!!.transfer
            if (transfer != null) {
                var transferAgain:PiPayTransferAgainBean= PiPayTransferAgainBean()
                // Saves the payee from the transfer's account and first and last name. Success
                // shows the saved toast and failure shows the server message.
                RequestUtils.createCommonPayee(transfer.account, transfer.firstName, transfer.lastName,object:HttpCallBack<String>(){
                    override fun success(result: String?, msg: String?) {
                        showToast(getString(R.string.bongloy_save_success))
                    }

                    override fun failure(code: String?, msg: String?) {
                        showToast(msg)
                    }
                })
            }
        }
    }
}
