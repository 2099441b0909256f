/*
 * Shows the loading_progress_dialog layout in the lodingDialog style. Because it is not
 * cancelable, neither the back key nor a touch outside dismisses it; only code can close it.
 */
package com.lorvivan.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lorvivan.mall.R;

public class LoadingProgressView2 extends Dialog {
    public LoadingProgressView2(Context context) {
        super(context, R.style.lodingDialog);
    }

    public LoadingProgressView2(Context context, int themeResId) {
        // As in LoadingProgressView, the loading style is always used (callers pass -1 for "default").
        super(context, R.style.lodingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setContentView(R.layout.loading_progress_dialog);
    }
}
