/*
 * Builds a vertical dialog layout in code, with an indeterminate spinner above a text line that
 * stays hidden until setText is first called.
 */
package com.lorvivan.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvivan.mall.R;

/**
 * Small dialog with a spinner shown while a file is uploaded or downloaded; setText adds a line
 * under the spinner.
 */
public class UploadProgressView extends Dialog {
    private final TextView mText;

    public UploadProgressView(Context context) {
        super(context, R.style.lodingDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        mText = new TextView(context);
        // Gone rather than invisible, so a dialog without text takes no room for it.
        mText.setVisibility(TextView.GONE);
        root.addView(mText);
        setContentView(root);
    }

    public void setText(int resId) {
        // Takes a string resource id; once shown, the line stays visible.
        mText.setText(resId);
        mText.setVisibility(TextView.VISIBLE);
    }
}
