/*
 * Shows the details of one PiPay remittance order, which arrives in the launching intent's extras
 * under "pipay_order_detail", and offers actions on that order. The bottom hint comes from the
 * shared config cached in Constant, or from a network query when nothing is cached. initData fills
 * the detail rows from the order and its transfer. Click handlers bound through xUtils @Event
 * annotations copy the order's extendId, start a new transfer with the same payee and amount,
 * screenshot a layout, go back home, or save the payee on the server. Each handler that needs the
 * order returns early when the order or its transfer is null.
 */
package com.lorvivan.mall.activity.pipay.activity

import android.content.ClipData
import android.content.ClipboardManager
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

/**
 * PiPay汇款订单详情
 */
@ContentView(R.layout.activity_pi_pay_transfer_detail)
class PiPayRemittanceDetailActivity : BusinessBaseActivity() {

    /**
     * Read from the intent extras in initData; if the extra is absent it stays null, the rows keep
     * their layout text and the order-based handlers do nothing.
     */
    private var piPayOrder: PiPayOrderDetailEntity? = null
    /**
     * Set either from Constant's cache or from the query result, and read only by setBottomHint.
     */
    var piPayConfigEntity: PiPayConfigEntity? = null

    @ViewInject(R.id.tv_remittance_number_content)
    private var tvTransferId: TextView? = null

    @ViewInject(R.id.tv_remittance_status_content)
    private var tvStatus: TextView? = null

    @ViewInject(R.id.tv_remittance_time_content)
    private var tvTransferTime: TextView? = null

    @ViewInject(R.id.tv_remittance_finish_time_content)
    private var tvRemittanceFinishTime: TextView? = null

    @ViewInject(R.id.tv_name_of_payee_content)
    private var tvNameOfPayee: TextView? = null

    @ViewInject(R.id.tv_receiving_account_content)
    private var tvAccount: TextView? = null

    @ViewInject(R.id.tv_purpose_of_remittance_content)
    private var tvPurpose: TextView? = null

    @ViewInject(R.id.tv_child_purpose_of_remittance_content)
    private var tvChildPurpose: TextView? = null

    @ViewInject(R.id.tv_remittance_amount_content)
    private var tvTransferAmount: TextView? = null

    @ViewInject(R.id.tv_handling_fees_content)
    private var tvTransferFee: TextView? = null

    @ViewInject(R.id.tv_total_amount_content)
    private var tvTotalAmount: TextView? = null

    @ViewInject(R.id.tv_total_amount)
    private var tvTotalAmountTitle: TextView? = null

    @ViewInject(R.id.tv_success_bottom_hint)
    private var tvSuccessbottomHint: TextView? = null

    @ViewInject(R.id.line12)
    private var finishTimeView: View? = null

    @ViewInject(R.id.line10)
    private var transferChildPurposeView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        getTitleDelegate().setTitle(
            getString(R.string.pipay_remittance_details_title))
        initButtonHint()
    }

    /**
     * 描述：获取底部提示配置，无缓存时从接口请求
     */
    private fun initButtonHint() {
        // The query result is stored only in this activity's field, not in Constant, so without a
        // cache every visit sends the request again.
        if (Constant.piPayConfigEntity == null) {
            RequestUtils.queryTomtop(object : HttpCallBack<TomtopParent?>() {
                override fun success(result: TomtopParent?, msg: String?) {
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
        val successHint =piPayConfigEntity?.finishHint.toString()
        // Puts a line break after each full-width colon, so "提示：内容" is shown as "提示：" on one line
        // and "内容" on the next.
        tvSuccessbottomHint?.text = successHint.replace("：",
            "：\n")
    }

    override fun initData() {
        val bundle = intent.extras
        piPayOrder =
            bundle?.getSerializable("pipay_order_detail") as PiPayOrderDetailEntity?
        val transfer =piPayOrder?.transfer
        // The order rows are filled only when the order has a transfer; otherwise the whole screen
        // keeps its layout placeholders.
        if (transfer != null) {
            tvTransferId?.text = piPayOrder?.extendId
            // The status text is built from the order status, turned into a string, together with
            // the transfer's own status.
            tvStatus?.text = PiPayUtil.getStatusContent(piPayOrder?.status.toString(),transfer.transferStatus, mActivity)
            tvTransferTime?.text =piPayOrder?.transfer?.createTime
            // "--" marks an unfinished order; the if expression both switches the finish-time
            // row's visibility and returns the text to show.
            tvRemittanceFinishTime?.text = if ("--" == piPayOrder?.finishTime) {
                //未完成
                finishTimeView?.visibility = View.GONE
                "--"
            } else {
                finishTimeView?.visibility = View.VISIBLE
                piPayOrder?.finishTime
            }
            tvNameOfPayee?.text =
                transfer.name.toString().uppercase(Locale.ROOT)
            tvAccount?.text =
                transfer.account.toString().replace("86-", "")
            tvPurpose?.text = transfer.purposeDescription
            // The sub-purpose row is shown only when the transfer has a non-empty sub-purpose
            // description.
            if (!TextUtils.isEmpty(piPayOrder?.transfer?.subPurposeDescription)) {
                tvChildPurpose?.text =
                    piPayOrder?.transfer?.subPurposeDescription
                transferChildPurposeView?.visibility = View.VISIBLE
            } else {
                transferChildPurposeView?.visibility =
                    View.GONE
            }
            try {
                // Double.valueOf throws on a null or non-numeric string, and these three lines
                // share one try block, so a failure on the amount leaves the fee and total rows
                // unset as well.
                tvTransferAmount?.text = StringUtil.formatNumberWithMarkSplit(java.lang.Double.valueOf(transfer.amount),",",3,2)+" USD"
                tvTransferFee?.text =StringUtil.formatNumberWithMarkSplit(java.lang.Double.valueOf(piPayOrder?.fee),",",3,2)+" USD"
                tvTotalAmount?.text ="${StringUtil.formatNumberWithMarkSplit(java.lang.Double.valueOf(piPayOrder?.totalAmount),",",3,2)} USD"
            } catch (e: Exception) {
            }
            // This header line has its own try block, so a failed parse leaves only the header
            // with its layout text.
            try {
                // The header shows the order's amount, not its total, with a "$ " prefix instead
                // of the " USD" suffix used in the rows.
                tvTotalAmountTitle?.text = "$ ${StringUtil.formatNumberWithMarkSplit(java.lang.Double.valueOf(piPayOrder?.amount),",",3,2)}"
            } catch (e: Exception) {
            }
        }
    }

    @Event(value = [R.id.iv_copy_transfer_id])
    private fun copyClick(view: View) {
        if (piPayOrder == null || piPayOrder?.transfer == null) {
            return
        }
        // The copied value is the same extendId that initData shows in the remittance-number row.
        val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(
            ClipData.newPlainText("text", piPayOrder?.extendId))
        // The toast is built on the application's base context, not on the activity.
        TipsToast.makeToast(application.baseContext, R.drawable.share_copy_success, getString(R.string.share_link_copy), Toast.LENGTH_SHORT).show()
    }

    /*
    重复转账
     */
    @Event(value = [R.id.tv_continue_transfer_content])
    private fun repeatTransfer(view: View) {
        if (piPayOrder == null || piPayOrder?.transfer == null) {
            return
        }
        // Only the keys needed to prefill a new transfer are copied: the account, the first and
        // last names, the purpose keys and the amount; the upper-cased display name is not used.
        val transferAgainBean = PiPayTransferAgainBean()
        val transfer =piPayOrder?.transfer
        transferAgainBean.account =transfer?.account
        transferAgainBean.firstName =transfer?.firstName
        transferAgainBean.lastName =transfer?.lastName
        transferAgainBean.purposeKey =transfer?.purposeKey
        transferAgainBean.subPurposeKey =transfer?.subPurposeKey
        transferAgainBean.amount =transfer?.amount
        // The home screen is started before the international transfer screen, and this activity
        // then finishes, so it does not stay behind the new transfer.
        NavigationHelper.getInstance().startPiPayHomeActivity()
        NavigationHelper.getInstance()
            .startPiPayInternationalActivity(transferAgainBean)
        finish()
    }

    /*
    截图保存
     */
    @Event(value = [R.id.tv_screen_shot])
    private fun screenShotClick(view: View) {
        try {
            // Any exception from the screenshot of top_shot_layout is turned into a failure toast.
            SysShareUtil.shotByView(mActivity, R.id.top_shot_layout)
        } catch (e: Exception) {
            showToast(getString(R.string.bongloy_screen_shot_fail))
        }
    }

    /*
        返回首页
         */
    @Event(value = [R.id.iv_back_to_home])
    private fun backToHome(view: View) {
        // Same return to the PiPay home screen that repeatTransfer starts, but without opening a
        // new transfer.
        NavigationHelper.getInstance().startPiPayHomeActivity()
        finish()
    }


    /*
    保存收款人
     */
    @Event(value = [(R.id.tv_save_payee_content)])
    private fun savePayee(view: View) {
        if (piPayOrder == null || piPayOrder?.transfer == null) {
            return
        }
        val transfer =piPayOrder?.transfer
            // Sends the transfer's account and first and last names; the result body is ignored
            // and only a toast reports the outcome.
            RequestUtils.createCommonPayee(transfer?.account,
                transfer?.firstName,
                transfer?.lastName,
                object : HttpCallBack<String?>() {
                    override fun success(
                        result: String?,
                        msg: String?
                    ) {
                        showToast(getString(R.string.bongloy_save_success))
                    }

                    override fun failure(
                        code: String?,
                        msg: String?
                    ) {
                        // On failure the toast shows the message returned with the failure, not a
                        // local string.
                        showToast(msg)
                    }
                })
    }
}
