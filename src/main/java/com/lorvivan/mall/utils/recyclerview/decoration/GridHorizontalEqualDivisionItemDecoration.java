/*
 * Gives every grid item the same top and bottom offsets, and horizontal offsets chosen by its
 * column (position modulo spanCount). The first column gets the full space on its left and half on
 * its right, the last column the reverse, and inner columns get half on both sides. With leftSpace
 * 20, columns read 20/10, 10/10, …, 10/20, so every gap between neighbours is 10+10 = 20, equal to
 * the outer margins.
 */
package com.lorvivan.mall.utils.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义RecyclerView横向平分item
 */
public class GridHorizontalEqualDivisionItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int leftSpace;
    private int topSpace;
    private int rightSpace;
    private int bottomSpace;
    private int middleItemLeftSpace;
    private int middleItemRightSpace;

    /**
     * @param spanCount  Grid显示的列数
     * @param leftSpace  item左边的space
     * @param topSpace   item上边的space
     * @param bottomSpace item下边的space
     */
    public GridHorizontalEqualDivisionItemDecoration(int spanCount, int leftSpace, int topSpace, int bottomSpace) {
        this.spanCount = spanCount;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.leftSpace = leftSpace;
        this.rightSpace = leftSpace;
        // Integer division: an odd space such as 15 gives 7, so inner gaps become 14.
        this.middleItemLeftSpace = leftSpace / 2;
        this.middleItemRightSpace = middleItemLeftSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        //获取view 在adapter中的位置。
        int itemPosition = parent.getChildAdapterPosition(view);
        //item的上下的边距都是可以平均的
        outRect.top = topSpace;
        outRect.bottom = bottomSpace;
        // Tested first, so with spanCount 1 every item takes this branch and gets leftSpace on its
        // left and half on its right.
        if (itemPosition % spanCount == 0) {
            //第一个item靠左
            outRect.left = leftSpace;
            outRect.right = middleItemRightSpace;
        } else if (itemPosition % spanCount == spanCount - 1) {
            //最后一个item靠右
            outRect.left = middleItemLeftSpace;
            outRect.right = rightSpace;
        } else {
            //中间item[左右]平分
            outRect.left = middleItemLeftSpace;
            outRect.right = middleItemRightSpace;
        }
    }
}
