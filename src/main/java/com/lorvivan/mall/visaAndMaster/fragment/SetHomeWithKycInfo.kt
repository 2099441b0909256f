package com.lorvivan.mall.visaAndMaster.fragment

import com.lorvivan.mall.utils.PrepaidCheckUtil
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity

import kotlin.jvm.internal.Ref

/**
 * Binds the wallet home by the user's state through SetHomeWithKycCallback; isInit tells whether
 * a KYC-state list was bound already.
 */
internal class SetHomeWithKycInfo(isInit: Boolean, fragment: PrepaidWalletFragment, result: PrepaidBaseHomeEntity?) :
    PrepaidCheckUtil.OnGetInfo by SetHomeWithKycCallback(Ref.BooleanRef().apply { element = isInit }, fragment, result)
