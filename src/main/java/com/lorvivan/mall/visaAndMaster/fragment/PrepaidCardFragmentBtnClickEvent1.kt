package com.lorvivan.mall.visaAndMaster.fragment

import com.lorvivan.mall.utils.PrepaidCheckUtil
import com.lorvivan.mall.visaAndMaster.entity.PrepaidHOMEEntity

/**
 * A card home button that needs the account checks first.
 */
internal class PrepaidCardFragmentBtnClickEvent1(homeEntity: PrepaidHOMEEntity, mFragment: PrepaidCardFragment) :
    PrepaidCheckUtil.OnGetInfo by HomeButtonUserCheck(homeEntity, mFragment, { mFragment.realClickEvent(it) })
