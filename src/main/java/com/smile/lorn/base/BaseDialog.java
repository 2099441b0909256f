/*
 * The Builder collects a theme, a content view, an animation, gravity and the cancel flag.
 * create() builds a BaseDialog with that theme, applies the rest to the dialog and its window, and
 * show() creates and shows it. BaseDialogFragment.Builder reuses create() and overrides show().
 */
package com.smile.lorn.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog of the card/loan part, put together by a Builder (theme, content, animation, gravity,
 * cancelable).
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * B is the concrete builder type, so chained setters keep returning the subclass. The
     * unchecked cast holds only while each subclass passes itself as B.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final Context mContext;
        private int mThemeId;
        private View mContentView;
        private int mAnimStyle;
        private int mGravity;
        /**
         * Dialogs are cancelable unless this is turned off.
         */
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public B setThemeStyle(@StyleRes int id) {
            mThemeId = id;
            return (B) this;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflated against a throwaway parent without attaching, so the root's layout params
            // are resolved while the view stays free to become the dialog content.
            mContentView = LayoutInflater.from(mContext).inflate(id, new android.widget.FrameLayout(mContext), false);
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        protected boolean isCancelable() {
            return mCancelable;
        }

        /**
         * Needs setContentView first; with no content view this throws NullPointerException.
         */
        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public CharSequence getText(@StringRes int id) {
            return mContext.getText(id);
        }

        public BaseDialog create() {
            // If setThemeStyle was never called, a theme id of 0 is passed and the choice is left
            // to AppCompatDialog.
            BaseDialog dialog = new BaseDialog(mContext, mThemeId);
            if (mContentView != null) {
                dialog.setContentView(mContentView);
            }
            dialog.setCancelable(mCancelable);
            // One flag governs both the Back key and touches outside the window.
            dialog.setCanceledOnTouchOutside(mCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Gravity and animation of 0 mean "not set", so the window keeps its defaults.
                if (mGravity != 0) {
                    params.gravity = mGravity;
                }
                if (mAnimStyle != 0) {
                    params.windowAnimations = mAnimStyle;
                }
                window.setAttributes(params);
            }
            return dialog;
        }

        /**
         * Each call creates a new dialog.
         */
        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
