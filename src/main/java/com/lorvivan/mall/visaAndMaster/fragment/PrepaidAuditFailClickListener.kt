package com.lorvivan.mall.visaAndMaster.fragment

import androidx.fragment.app.Fragment

import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.view.CommonDialogView

/**
 * The KYC rejection dialog: confirm reopens the KYC form, cancel closes the host screen (as in
 * PrepaidPersonalFragment).
 */
internal class PrepaidAuditFailClickListener(private val fragment: Fragment) : CommonDialogView.DialogClickListener {

    override fun doConfirm() {
        NavigationHelper.getInstance().startPrepaidKycActivity()
    }

    override fun doCancel() {
        // If the fragment is already detached, cancel does nothing.
        fragment.activity?.finish()
    }
}
