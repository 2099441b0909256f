/*
 * Keeps one shared loading dialog: get rebinds the singleton to the calling activity, show creates
 * or reuses a LoadingProgressView2 for it, and dismiss hides it. With notDismiss on, a shown
 * dialog ignores further show and dismiss calls until the flag is cleared.
 */
package com.lorvivan.mall.helper;

import android.app.Activity;

import com.lorvivan.mall.view.LoadingProgressView2;

public class HandMakeLoadingDialog {

    private LoadingProgressView2 myProgressDialog;
    private static HandMakeLoadingDialog mDialogHelper;
    private Activity mContext;
    private boolean notDismiss = false;
    /**
     * Only set true while notDismiss is on; it then blocks repeated shows and swapping the dialog
     * for another activity.
     */
    private boolean isShow = false;

    public static HandMakeLoadingDialog get(Activity context) {
        if (mDialogHelper == null) {
            mDialogHelper = new HandMakeLoadingDialog();
        }
        mDialogHelper.mContext = context;
        return mDialogHelper;
    }

    public void destroy() {
        dismiss();
        myProgressDialog = null;
    }

    public void hide() {
    }

    public void show() {
        // -1 is not 0, so the default still goes through the style constructor with -1.
        show(-1);
    }

    public void show(int style) {

        try {
            if (mContext == null) return;
            // A dialog built for another activity is cancelled and rebuilt, unless it is pinned on
            // screen.
            if (myProgressDialog != null&&myProgressDialog.getContext()!=mContext&&!isShow){
                myProgressDialog.cancel();
                myProgressDialog = null;
            }

            if (myProgressDialog == null) {
                // Only style 0 selects the constructor without a style.
                if (style != 0) {
                    myProgressDialog = new LoadingProgressView2(mContext, style);
                } else {
                    myProgressDialog = new LoadingProgressView2(mContext);
                }

            }
            if (mContext != null && !mContext.isFinishing() && !isShow) {
               if (notDismiss){
                   isShow = true;
               }
                myProgressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (myProgressDialog != null&&!notDismiss) {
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
