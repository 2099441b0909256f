package com.smile.lorn.util;

import android.content.Context;

/**
 * Size conversions for views built in code.
 */
public class UIUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for dp >= 0. For example 3dp
        // at density 1.5 is 4.5 + 0.5 = 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
