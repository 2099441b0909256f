/*
 * Shows and hides one shared loading dialog for the current activity, held in a lazily created
 * static instance. show(int) rebuilds the LoadingProgressView when the activity has changed and
 * the dialog is not marked shown, then displays it unless the activity is finishing. dismiss()
 * hides it only while notDismiss is false, so a caller that sets notDismiss must clear it again
 * before dismiss() or destroy() can hide the dialog.
 */
package com.lorvivan.mall.helper;

import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.view.LoadingProgressView;

public class PayCheckLoadingDialog extends Basic {
    private static PayCheckLoadingDialog mDialogHelper;
    private LoadingProgressView myProgressDialog;
    private boolean notDismiss = false;//只有在锁定过状态中解锁时才能隐藏
    private boolean isShow = false;

    public static PayCheckLoadingDialog get() {
        if (mDialogHelper == null) {
            mDialogHelper = new PayCheckLoadingDialog();
        }
        return mDialogHelper;
    }

    public void destroy() {
        dismiss();
        myProgressDialog = null;
    }

    public void show() {
        show(-1);
    }

    /**
     * Any type other than 0 goes to the two-argument constructor, so show() with -1 uses it too;
     * type only matters when a new view is built.
     */
    public void show(int type) {
        try {
            if (getActivity() == null) {
                return;
            }
            if (myProgressDialog != null && myProgressDialog.getContext() != getActivity() && !isShow) {
                myProgressDialog.cancel();
                myProgressDialog = null;
            }
            if (myProgressDialog == null) {
                if (type != 0) {
                    myProgressDialog = new LoadingProgressView(getActivity(), type);
                } else {
                    myProgressDialog = new LoadingProgressView(getActivity());
                }
            }
            if (getActivity() != null && !getActivity().isFinishing() && !isShow) {
                if (notDismiss) {
                    isShow = true;
                }
                myProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (myProgressDialog != null && !notDismiss) {
            isShow = false;
            myProgressDialog.dismiss();
        }
    }

    public boolean isNotDismiss() {
        return notDismiss;
    }

    public void setNotDismiss(boolean notDismiss) {
        this.notDismiss = notDismiss;
    }
}
