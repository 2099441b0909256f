package com.lorvivan.mall.view;

import android.content.Context;
import android.util.AttributeSet;

/** The number pad of the master card set-PIN screen. */
public class NineNumericKeyboardMasterSetpinView extends NineNumericKeyboardView {
    /**
     * Adds nothing to NineNumericKeyboardView; both constructors only pass through.
     */
    public NineNumericKeyboardMasterSetpinView(Context context) {
        super(context);
    }

    public NineNumericKeyboardMasterSetpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
