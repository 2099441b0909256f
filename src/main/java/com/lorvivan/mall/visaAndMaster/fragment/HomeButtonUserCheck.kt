/*
 * Decides what a wallet home button tap does from the user check result. It sends the user to
 * verify email, then phone, then set a PIN, and only when email exists does it ask for the KYC
 * status. A rejected or unstarted KYC is handled first; otherwise the button's need for approval
 * decides whether onPass runs.
 */
package com.lorvivan.mall.visaAndMaster.fragment

import androidx.fragment.app.Fragment

import com.lorvivan.mall.R
import com.lorvivan.mall.entity.UserCheckEntity
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.utils.AppUtil
import com.lorvivan.mall.utils.PrepaidCheckUtil
import com.lorvivan.mall.view.CommonDialogView
import com.lorvivan.mall.visaAndMaster.entity.PrepaidHOMEEntity

/**
 * The account checks a home button goes through before it acts, as PrepaidPersonalFragment runs
 * them: email, phone, PIN, then KYC; onPass runs the button once they are met.
 */
internal class HomeButtonUserCheck(
    private val homeEntity: PrepaidHOMEEntity,
    private val fragment: Fragment,
    private val onPass: (PrepaidHOMEEntity) -> Unit,
) : PrepaidCheckUtil.OnGetInfo {

    override fun OnGetUserInfo(entity: UserCheckEntity?) {
        // A null entity fails every comparison in the chain, so the tap does nothing.
        if ("N" == entity?.existsEmail) {
            NavigationHelper.getInstance().startPrepaidVerifyEmailActivity(false)
        } else if ("N" == entity?.existsPhone) {
            NavigationHelper.getInstance().startPrepaidVerifyEmailActivity(true)
        } else if ("N" == entity?.existsPasswd) {
            NavigationHelper.getInstance().startPrepaidSetPinActivity()
        } else if ("Y" == entity?.existsEmail) {
            PrepaidCheckUtil.getInstance().getKycStatus { prepaidCheckKYCEntity ->
                if ("INIT" == prepaidCheckKYCEntity.getAuditState()) {
                    NavigationHelper.getInstance().startPrepaidKycActivity()
                } else if ("REJECT" == prepaidCheckKYCEntity.getAuditState()) {
                    CommonDialogView.showPiPayAudittingFailForPrepaid(
                        prepaidCheckKYCEntity.reason,
                        PrepaidAuditFailClickListener(fragment)
                    )
                } else if ("1" == homeEntity.getNeedStatusIsApproved()) {
                    if ("APPROVED" == prepaidCheckKYCEntity.getAuditState()) {
                        onPass(homeEntity)
                    } else if ("WA" == prepaidCheckKYCEntity.getAuditState()) {
                        AppUtil.showToast(fragment.getString(R.string.prepaid_toast))
                    }
                } else {
                    onPass(homeEntity)
                }
            }
        }
    }
}
