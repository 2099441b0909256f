/*
 * Builds a centred loading dialog on a transparent theme with a toast-style animation that the
 * user cannot cancel. Its message line is hidden whenever it has no text.
 */
package com.smile.lorn.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.aisi.khmi.R;
import com.smile.lorn.base.BaseDialog;
import com.smile.lorn.base.BaseDialogFragment;

/**
 *    desc   : 等待框
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialogFragment.Builder<WaitDialog.Builder> {
        private TextView mMessageView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setThemeStyle(R.style.TransparentDialogStyle);
            setContentView(R.layout.dialog_wait);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            mMessageView = findViewById(R.id.tv_dialog_wait_message);
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getText(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            // Passing null hides the message row instead of leaving an empty line in the dialog.
            mMessageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        @Override
        public BaseDialog create() {
            // Checked again at build time so that a message that is still empty is hidden too, for
            // example when setMessage was never called and the layout text is blank.
            if ("".equals(mMessageView.getText().toString())) {
                mMessageView.setVisibility(View.GONE);
            }
            return super.create();
        }
    }
}
