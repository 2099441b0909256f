package com.lorvivan.mall.helper;

import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.view.LoadingProgressView;

/**
 * The loading dialog shown on the activity in front while a request runs; setNotDismiss(true)
 * keeps it up until the flag is cleared.
 */
public class ProgressDialogHelper extends Basic {
    private static ProgressDialogHelper mDialogHelper;
    private LoadingProgressView myProgressDialog;
    private boolean notDismiss = false;

    public static ProgressDialogHelper get() {
        if (mDialogHelper == null) {
            mDialogHelper = new ProgressDialogHelper();
        }
        return mDialogHelper;
    }

    public void show() {
        try {
            // No dialog on a missing or finishing activity, since adding a window to one throws.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // A dialog built for an earlier activity is dropped and rebuilt on the current one.
            if (myProgressDialog != null && myProgressDialog.getContext() != getActivity()) {
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                myProgressDialog = null;
            }
            if (myProgressDialog == null) {
                myProgressDialog = new LoadingProgressView(getActivity());
            }
            if (!myProgressDialog.isShowing()) {
                myProgressDialog.show();
            }
        } catch (Exception e) {
            // Any window error is swallowed so showing the dialog never breaks the request flow.
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            // While notDismiss is set this is a no-op; clearing the flag alone does not close the
            // dialog, a later dismiss() does.
            if (myProgressDialog != null && !notDismiss && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNotDismiss(boolean notDismiss) {
        this.notDismiss = notDismiss;
    }
}
