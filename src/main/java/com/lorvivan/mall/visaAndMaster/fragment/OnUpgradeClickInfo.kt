package com.lorvivan.mall.visaAndMaster.fragment

import com.lorvivan.mall.R
import com.lorvivan.mall.base.BaseApp
import com.lorvivan.mall.entity.UserCheckEntity
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.utils.AppUtil
import com.lorvivan.mall.utils.PrepaidCheckUtil

/**
 * The wallet's KYC status text: leads to the first missing step, email, phone, then the KYC form
 * (not submitted or rejected); a KYC in review only shows the review notice.
 */
internal class OnUpgradeClickInfo : PrepaidCheckUtil.OnGetInfo {

    override fun OnGetUserInfo(entity: UserCheckEntity?) {
        if ("N" == entity?.existsEmail) {
            NavigationHelper.getInstance().startPrepaidVerifyEmailActivity(false)
        } else if ("N" == entity?.existsPhone) {
            NavigationHelper.getInstance().startPrepaidVerifyEmailActivity(true)
        } else if ("Y" == entity?.existsEmail) {
            PrepaidCheckUtil.getInstance().getKycStatus { prepaidCheckKYCEntity ->
                if ("INIT" == prepaidCheckKYCEntity.getAuditState() || "REJECT" == prepaidCheckKYCEntity.getAuditState()) {
                    NavigationHelper.getInstance().startPrepaidKycActivity()
                } else if ("WA" == prepaidCheckKYCEntity.getAuditState()) {
                    AppUtil.showToast(BaseApp.getInstance().getString(R.string.prepaid_toast))
                }
            }
        }
    }
}
