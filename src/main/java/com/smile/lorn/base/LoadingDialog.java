/*
 * Wraps one plain Dialog that holds only a ProgressBar. getDefault returns a new instance on each
 * call, so callers must keep the instance they showed in order to dismiss it.
 */
package com.smile.lorn.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The spinning loading dialog of the card/loan screens; show(flag) says whether the user may
 * cancel it.
 */
public class LoadingDialog {

    private final Dialog dialog;

    private LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) {
            // The transparent window background leaves only the spinner visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static LoadingDialog getDefault(Context context) {
        return new LoadingDialog(context);
    }

    public Dialog show(boolean cancelable) {
        dialog.setCancelable(cancelable);
        // Touches outside never dismiss it. When cancelable, only Back does.
        dialog.setCanceledOnTouchOutside(false);
        // A repeated show does not stack a second window but still updates the cancel flag.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    public void dismiss() {
        // Dismissing a dialog that is not showing does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
