/*
 * Removes cards whose cardSta is "3" from the given list in place and returns that same list
 * instance.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.Util

import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean

object FilterCardUtil{

    /**
     * 筛选卡片（过滤卡片片状态为已销卡的）
     */
    fun filterCard(cardList: MutableList<SmileCardListBean>): MutableList<SmileCardListBean> {
        // Walks from the end so each removal leaves the indices still to visit unchanged.
        for (i in cardList.size - 1 downTo 0) {
            val smileCardListBean = cardList[i]
            if (smileCardListBean?.cardSta == "3") {//0 已开卡 1未开卡 2已停卡  3已销卡
                cardList.removeAt(i)
            }
        }
        return cardList
    }
}
