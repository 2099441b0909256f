/*
 * Gives every RecyclerView item fixed left, right and bottom offsets, and only the item at
 * position 0 a top offset, so rows are spaced by the bottom value alone.
 */
package com.lorvivan.mall.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int  topSpace;
    private int  leftSpace;
    private int  rightSpace;
    private int  bottomSpace;

    /**
     * Arguments come in left, top, right, bottom order.
     */
    public SpaceItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.topSpace = topSpace;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftSpace;
        outRect.right = rightSpace;
        outRect.bottom = bottomSpace;

        //只有第一项设置顶部间距
        if (parent.getChildPosition(view) == 0) {
            outRect.top = topSpace;
        }
    }

}
