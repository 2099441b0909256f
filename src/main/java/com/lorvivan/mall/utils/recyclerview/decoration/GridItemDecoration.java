/*
 * Sets fixed left, top, right and bottom offsets on each grid item, with optional zeroing at the
 * grid's edges. Column and row come from the adapter position: column = position % spanCount, row
 * = position / spanCount. Because of this, the edge checks only line up when every item occupies
 * one span. Flags can drop the left offset in the first column, the right offset in the last
 * column, and the top offset in the first row. The seven-argument constructor leaves the first-row
 * top offset in place. Each computed result is written to the debug log.
 */
package com.lorvivan.mall.utils.recyclerview.decoration;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义RecyclerView中gride显示item
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int leftSpace;
    private int rightSpace;
    private int topSpace;
    private int bottomSpace;
    private boolean hideLastItemRightSpace;
    private boolean hideFirstItemLeftSpace;
    private boolean hideLastItemTopSpace;

    /**
     * @param spanCount                Span列的个数
     * @param leftSpace                Span左侧的间隔
     * @param topSpace                 Span顶部的间隔
     * @param rightSpace               Span右侧的间隔
     * @param bottomSpace              Span底部的间隔
     * @param hideFirstItemLeftSpace   是否隐藏每行首个item左侧的间隔
     * @param hideLastItemRightSpace   是否隐藏每行最后一个item的右侧间隔
     */
    public GridItemDecoration(int spanCount, int leftSpace, int topSpace, int rightSpace, int bottomSpace, boolean hideFirstItemLeftSpace, boolean hideLastItemRightSpace) {
        this.spanCount = spanCount;
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
        this.hideFirstItemLeftSpace = hideFirstItemLeftSpace;
        this.hideLastItemRightSpace = hideLastItemRightSpace;
        // The shorter constructor never hides the first row's top offset.
        this.hideLastItemTopSpace = false;
    }

    /**
     * @param spanCount                Span列的个数
     * @param leftSpace                Span左侧的间隔
     * @param topSpace                 Span顶部的间隔
     * @param rightSpace               Span右侧的间隔
     * @param bottomSpace              Span底部的间隔
     * @param hideFirstItemLeftSpace   是否隐藏每行首个item左侧的间隔
     * @param hideLastItemRightSpace   是否隐藏每行最后一个item的右侧间隔
     * @param hideLastItemTopSpace     是否隐藏第一行item的上间隔
     */
    public GridItemDecoration(int spanCount, int leftSpace, int topSpace, int rightSpace, int bottomSpace, boolean hideFirstItemLeftSpace, boolean hideLastItemRightSpace, boolean hideLastItemTopSpace) {
        this.spanCount = spanCount;
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
        this.hideFirstItemLeftSpace = hideFirstItemLeftSpace;
        this.hideLastItemRightSpace = hideLastItemRightSpace;
        this.hideLastItemTopSpace = hideLastItemTopSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        //获取view 在adapter中的位置,从0开始
        int itemPosition = parent.getChildAdapterPosition(view);
        // Row 0 covers positions 0 to spanCount-1. With spanCount 3, position 2 gives 2/3 = 0 and
        // loses its top offset, while position 3 is row 1 and keeps it.
        if (hideLastItemTopSpace && (itemPosition / spanCount) == 0) {
            outRect.top = 0;
        } else {
            outRect.top = topSpace;
        }
        outRect.bottom = bottomSpace;
        outRect.left = leftSpace;
        outRect.right = rightSpace;

        // First column, e.g. positions 0, 3, 6 when spanCount is 3.
        if (hideFirstItemLeftSpace && (itemPosition % spanCount == 0)) {
            //最左侧第一个 ===> 隐藏左边间隔
            outRect.left = 0;
        } else {
            outRect.left = leftSpace;
        }

        // Last column, e.g. position 5 with spanCount 3 gives 5 % 3 = 2. With spanCount 1, both
        // this check and the first-column check hold for every item.
        if (hideLastItemRightSpace && (itemPosition % spanCount == spanCount -1)) {
            //最右侧最后一个 ===> 隐藏右边间隔
            outRect.right = 0;
        } else {
            outRect.right = rightSpace;
        }

        // Runs for each item on every layout pass.
        Log.d("GridItemDecoration", "#getItemOffsets --> postion = " + itemPosition +
                "     left = " + outRect.left +
                "     right = " + outRect.right);
    }

}
