/*
 * Returns the smallest start quantity across price tiers; it returns 1 for a null or empty list or
 * when the minimum found is negative.
 */
package com.lorvivan.mall.activity.overseaTaobao.util;

import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoProductPriceListEntity;

import java.util.List;

public class StartQuantityUtil {
    public static int getStartQuantity(List<HaiTaoProductPriceListEntity> priceListEntities) {
        if (priceListEntities == null || priceListEntities.size() == 0) {
            return 1;
        }
        // -1 marks "nothing read yet"; for example, tiers 3, 10 and 2 give 2.
        int findMinStartQuantity = -1;
        for (int i = 0; i < priceListEntities.size(); i++) {
            if (findMinStartQuantity == -1) {
                findMinStartQuantity = priceListEntities.get(i).getStartQuantity();
            } else {
                findMinStartQuantity = Math.min(findMinStartQuantity, priceListEntities.get(i).getStartQuantity());
            }
        }
        // A negative minimum falls back to 1, so the result is never below 0.
        findMinStartQuantity = findMinStartQuantity >= 0 ? findMinStartQuantity : 1;
        return findMinStartQuantity;
    }
}
