/*
 * Keeps every FlexboxLayoutManager constructor unchanged and overrides only the vertical-scroll
 * check, so a RecyclerView using this manager never scrolls its content vertically. Items are
 * still measured and wrapped by the flexbox rules, and horizontal scrolling stays with the
 * library's own logic.
 */
package com.lorvivan.mall.view.recylemanager;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayoutManager;

public class NoScrollFlexboxLayoutManager extends FlexboxLayoutManager {

    public NoScrollFlexboxLayoutManager(Context context) {
        super(context);
    }

    public NoScrollFlexboxLayoutManager(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    public NoScrollFlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    public NoScrollFlexboxLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }


    /**
     * A false result makes RecyclerView ignore vertical drags and flings for this manager.
     */
    @Override
    public boolean canScrollVertically() {
        //禁止纵向滑动
        return false;
    }
}
