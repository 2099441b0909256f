/*
 * Takes the parent's white key background and sets its corner radius to zero, giving square keys;
 * the rest of the pad is unchanged.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/** A NineNumericKeyboardView whose keys have square corners. */
public class NineNumericKeyboardViewNotCorner extends NineNumericKeyboardView {
    public NineNumericKeyboardViewNotCorner(Context context) {
        super(context);
    }

    public NineNumericKeyboardViewNotCorner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GradientDrawable keyBackground(float density) {
        GradientDrawable d = super.keyBackground(density);
        d.setCornerRadius(0);
        return d;
    }
}
