/*
 * Loading dialog with the lodingDialog style and the loading_progress_dialog layout, which the
 * user cannot cancel.
 */
package com.lorvivan.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lorvivan.mall.R;

public class LoadingProgressView extends Dialog {
    public LoadingProgressView(Context context) {
        super(context, R.style.lodingDialog);
    }

    public LoadingProgressView(Context context, int themeResId) {
        // themeResId is not used; both constructors apply R.style.lodingDialog.
        super(context, R.style.lodingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither the back key nor a touch outside dismisses it, so callers must call dismiss
        // themselves.
        setCancelable(false);

        setContentView(R.layout.loading_progress_dialog);


    }
}
