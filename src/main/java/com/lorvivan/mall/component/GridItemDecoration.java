/*
 * Sets the spacing around each RecyclerView grid item. Every item gets fixed top and bottom gaps.
 * The left gap can be dropped for the first column and the right gap for the last column, so those
 * items sit flush with the list edges. The column is taken from the adapter position modulo
 * spanCount, which assumes each item fills one span in order.
 */
package com.lorvivan.mall.component;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView itemDecoration
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpace;
    private int topSpace;
    private int rightSpace;
    private int bottomSpace;
    private boolean hideFirstItemLeftSpace;
    private boolean hideLastItemRightSpace;
    private int spanCount;

    public GridItemDecoration(int spanCount, int leftSpace, int topSpace, int rightSpace, int bottomSpace, boolean hideFirstItemLeftSpace, boolean hideLastItemRightSpace) {
        this.spanCount = spanCount;
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
        this.hideFirstItemLeftSpace = hideFirstItemLeftSpace;
        this.hideLastItemRightSpace = hideLastItemRightSpace;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        outRect.top = topSpace;
        outRect.bottom = bottomSpace;
        outRect.left = leftSpace;
        outRect.right = rightSpace;
        // spanCount must be nonzero whenever a hide flag is true. Because && short-circuits, the
        // modulo only runs when the flag is set. With spanCount 3, positions 0, 3 and 6 give
        // remainder 0, so they lose their left gap.
        if (hideFirstItemLeftSpace && itemPosition % spanCount == 0) {
            outRect.left = 0;
        } else {
            outRect.left = leftSpace;
        }
        // With spanCount 3, position 5 gives 5 % 3 = 2, which equals spanCount - 1, so it is
        // treated as the last column and gets a right offset of 0.
        if (hideLastItemRightSpace && itemPosition % spanCount == spanCount - 1) {
            outRect.right = 0;
        } else {
            outRect.right = rightSpace;
        }
    }
}
