/*
 * Smooth scroller that lines up the target view's top with the list's top on vertical scrolls,
 * while horizontal scrolls keep the default snapping.
 */
package com.lorvivan.mall.utils.recyclerview.scroller;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopLinearSmoothScroller  extends LinearSmoothScroller {

    public TopLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
