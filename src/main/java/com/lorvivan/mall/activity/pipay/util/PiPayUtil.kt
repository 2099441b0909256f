/*
 * Checks a user before PiPay use through two chained requests, one for the customer profile and
 * one for the KYC record. verifyPiPay fetches the profile first and sends users whose existsPhone
 * is "N" to the phone-setup screen. Otherwise, or when no user comes back, it hands off to
 * doVerify. doVerify reads the KYC result and either opens a KYC or auditing screen or calls the
 * listener's onPass, and onPass is reached only in the approved case. getStatusContent stands
 * apart and turns a status and a transfer status into display text.
 */
package com.lorvivan.mall.activity.pipay.util

import android.content.Context
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.entity.KYCVerifyEntity
import com.lorvivan.mall.entity.LoginResultBean
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.utils.AppUtil

class PiPayUtil {

    companion object {

        @JvmStatic
        fun verifyPiPay(deviceNo: String, onVerifyListener: OnVerifyListener) {
            RequestUtils.queryCustomInfo(true , object : HttpCallBack<LoginResultBean.User?>() {
                override fun success(result: LoginResultBean.User?, msg: String?) {
                    if (result!=null){

                        // Only an exact "N" stops here at the phone-setup screen, and that branch
                        // never reaches the listener; a null existsPhone or any other value goes
                        // on to doVerify.
                        if ("N" == result.existsPhone){
                            NavigationHelper.getInstance().startNormalSetPhoneActivity(result)
                        }else{
                            doVerify(deviceNo, onVerifyListener)
                        }

                    }else{
                        doVerify(deviceNo, onVerifyListener)
                    }
                }
            })
        }

        fun doVerify(deviceNo: String, onVerifyListener: OnVerifyListener) {
            RequestUtils.verifyPiPayUser(deviceNo , object : HttpCallBack<KYCVerifyEntity?>() {
                override fun success(result: KYCVerifyEntity?, msg: String?) {
                    // A null result does nothing. The branches are tested in order, so exists "N"
                    // wins whatever the kyc fields hold. Pairs not listed, such as kyc.status "Y"
                    // with auditState "WA", match no branch and nothing happens. A null kyc also
                    // matches none, since String?.equals returns false on null.
                    result?.run {
                        var listener = onVerifyListener
                        val status = this.kyc?.auditState
                        val existsKYC = this.kyc?.status
                        if (this.exists.equals("N")){
                            //kyc信息没有填写
                            NavigationHelper.getInstance().startPiPayKYCBaseInfo()
                        }else if (
                                existsKYC.equals("Y")
                                &&status.equals("APPROVED")
                        ){
                            //审核通过
                            listener?.onPass()
                        }else if (
                                existsKYC.equals("N")
                                &&status.equals("WA")
                        ){
                            //等待审核结果
                            NavigationHelper.getInstance().startPiPayAuditingActivityCommitWait()
                        }else if (
                                existsKYC.equals("N")
                                &&status.equals("REJECT")
                        ){
                            //审核未通过
                            NavigationHelper.getInstance().startPiPayKYCBaseInfoFromAuditingFail(this.kyc)
                        }else if (
                                existsKYC.equals("N")
                                &&status.equals("APPROVED")
                        ){
                            //填写审核信息未提交
                            NavigationHelper.getInstance().startPiPayKYCBaseInfo()
                        }
                    }
                }

                // Only a request failure shows a toast, and the listener is not told.
                override fun failure(code: String?, msg: String?) {
                    AppUtil.showToast(msg)
                }
            })
        }

        /**
         * status is matched first, and transferStatus is read only in the else branch. For
         * example, "CANCEL" gives the cancel text whatever transferStatus is, while an unlisted
         * status such as "X" gives the success text for transferStatus "S" and the other text for
         * anything else.
         */
        fun getStatusContent(status: String, transferStatus: String , mContext: Context): String {
            return when(status){
                "REFUND"->{
                    mContext.getString(R.string.pipay_refund_text)
                }
                "WP"->{
                    mContext.getString(R.string.pipay_wp_text)
                }
                "CANCEL"->{
                    mContext.getString(R.string.pipay_cancel_text)
                }
                else->{
                    if (transferStatus.equals("S")) {
                        mContext.getString(R.string.pipay_transfer_success_text)
                    } else {
                        mContext.getString(R.string.pipay_transfer_other_text)
                    }
                }
            }
        }
    }

    interface OnVerifyListener{

        fun onPass()

    }

}
