package com.lorvivan.mall.view;

import android.content.Context;
import android.util.AttributeSet;

/** The six-digit PIN field of the master card screens (a PasswordView). */
public class MasterPasswordView extends PasswordView {
    /**
     * Adds nothing to PasswordView; both constructors only pass through.
     */
    public MasterPasswordView(Context context) {
        super(context);
    }

    public MasterPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
