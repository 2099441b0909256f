package com.lorvivan.mall.visaAndMaster.fragment

import com.lorvivan.mall.utils.PrepaidCheckUtil
import com.lorvivan.mall.visaAndMaster.entity.PrepaidHOMEEntity

/**
 * A wallet home button that needs the account checks first.
 */
internal class BtnclickEventInfo(homeEntity: PrepaidHOMEEntity, fragment: PrepaidWalletFragment) :
    PrepaidCheckUtil.OnGetInfo by HomeButtonUserCheck(homeEntity, fragment, { fragment.realClickEvent(it) })
