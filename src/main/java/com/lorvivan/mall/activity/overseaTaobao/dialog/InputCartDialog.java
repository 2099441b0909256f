package com.lorvivan.mall.activity.overseaTaobao.dialog;

import android.content.Context;

/**
 * The overseas screens' cart-quantity dialog: the mall's InputCartDialog (same listener, same
 * setMin/setMax bounds).
 */
public class InputCartDialog extends com.lorvivan.mall.dialog.InputCartDialog {

    /**
     * Adds no behaviour: every argument goes unchanged to the mall dialog.
     */
    public InputCartDialog(Context context, String count, OnConFirmListener listener) {
        super(context, count, listener);
    }
}
