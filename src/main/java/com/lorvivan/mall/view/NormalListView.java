package com.lorvivan.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The plain ListView of the address and order-track lists. */
public class NormalListView extends ListView {
    /**
     * Adds nothing to ListView; both constructors only pass through.
     */
    public NormalListView(Context context) {
        super(context);
    }

    public NormalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
