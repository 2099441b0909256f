/*
 * Linear layout manager whose smooth scrolls use TopLinearSmoothScroller. In a vertical list, an
 * item scrolled to this way settles with its top at the list's top instead of stopping as soon as
 * it is visible.
 */
package com.lorvivan.mall.utils.recyclerview.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.utils.recyclerview.scroller.TopLinearSmoothScroller;

public class ScrollToTopLinearLayoutManager extends LinearLayoutManager {
    public ScrollToTopLinearLayoutManager(Context context) {
        super(context);
    }

    public ScrollToTopLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ScrollToTopLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The state argument is unused. Each call builds a new scroller from the RecyclerView's
     * context and passes it to startSmoothScroll, which stops any other smooth scroll still
     * running.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        TopLinearSmoothScroller topLinearSmoothScroller =  new TopLinearSmoothScroller(recyclerView.getContext());
        topLinearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topLinearSmoothScroller);
    }
}
