/*
 * Pixels are dp times display density, with +0.5 before the int cast rounding to nearest: 10 dp at
 * density 2.75 gives 27.5 + 0.5 = 28.
 */
package com.lorvivan.mall.utils;

import android.content.Context;
import android.content.res.Resources;

import java.math.BigDecimal;

/**
 * dp to pixel conversions.
 */
public class DisplayUtil {

    public static int dip2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(BigDecimal dp) {
        // A null amount converts as 0 dp.
        return dip2px(dp == null ? 0 : dp.doubleValue());
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }
}
