package com.smile.lorn.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows a BaseDialog through a DialogFragment of the activity, so the dialog follows the screen's
 * lifecycle.
 */
public class BaseDialogFragment extends DialogFragment {

    private BaseDialog mDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            // Recreated by the system without its builder: nothing to show again.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        return mDialog;
    }

    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {
        private final FragmentActivity mActivity;

        public Builder(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
        }

        @Override
        public BaseDialog show() {
            BaseDialog dialog = create();
            BaseDialogFragment fragment = new BaseDialogFragment();
            // The dialog is passed in memory only, not through arguments, so a fragment the system
            // recreates has no dialog.
            fragment.mDialog = dialog;
            // A DialogFragment overrides its dialog's cancelable flag, so the flag is copied from
            // the builder.
            fragment.setCancelable(isCancelable());
            // The builder's class name serves as the fragment tag.
            fragment.show(mActivity.getSupportFragmentManager(), getClass().getName());
            return dialog;
        }
    }
}
