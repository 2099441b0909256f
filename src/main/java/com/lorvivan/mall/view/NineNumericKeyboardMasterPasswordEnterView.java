package com.lorvivan.mall.view;

import android.content.Context;
import android.util.AttributeSet;

/** The number pad of the master card PIN check screen. */
public class NineNumericKeyboardMasterPasswordEnterView extends NineNumericKeyboardView {
    /**
     * Adds nothing to NineNumericKeyboardView; both constructors only pass through.
     */
    public NineNumericKeyboardMasterPasswordEnterView(Context context) {
        super(context);
    }

    public NineNumericKeyboardMasterPasswordEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
