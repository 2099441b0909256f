/*
 * Reports whether LanguageUtil's current language code equals "zh".
 */
package com.lorvivan.mall.utils

object LanguageUtilkt {
    @JvmStatic
    fun isZhLan(): Boolean {
        return "zh" == LanguageUtil.getCurrentLan()
    }
}
