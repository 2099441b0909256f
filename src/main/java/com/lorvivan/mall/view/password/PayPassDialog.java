/*
 * Wraps a new PayPassView in a MyDialog-styled dialog pinned to the bottom edge at full width. The
 * dialog ignores touches outside it and is shown from the constructor.
 */
package com.lorvivan.mall.view.password;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lorvivan.mall.R;

/**
 * Bottom dialog holding a PayPassView; shown as soon as it is built (callers only set the listener).
 */
public class PayPassDialog extends Dialog {
    private final PayPassView mPayViewPass;

    public PayPassDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        mPayViewPass = new PayPassView(activity);
        setContentView(mPayViewPass);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Zeroing the decor padding lets the MATCH_PARENT content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Because the dialog shows itself here, callers only fetch the view through getPayViewPass
        // to set its listener.
        show();
    }

    public PayPassView getPayViewPass() {
        return mPayViewPass;
    }
}
