/*
 * Gives every grid cell fixed margins on all four sides, optionally zeroing the left margin of the
 * first column and the right margin of the last, with the column taken from the adapter position
 * modulo spanCount.
 */
package com.lorvivan.mall.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration{

    private int leftSpace; // item左间距
    private int topSpace; // item上间隔
    private int rightSpace; // item右间距
    private int bottomSpace; // item下间距
    /**
     * Used as a modulus on adapter positions, so it must not be zero.
     */
    private int spanCount; // 总列数

    private boolean hideFirstItemLeftSpace; // 是否隐藏每一行首个项目的左侧间距
    private boolean hideLastItemRightSpace; // 是否隐藏每一行尾项目的右侧间距

    // 构造函数
    public GridItemDecoration(int spanCount, int leftSpace, int topSpace, int rightSpace, int bottomSpace, boolean hideFirstItemLeftSpace, boolean hideLastItemRightSpace){
        this.spanCount = spanCount;
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
        this.hideFirstItemLeftSpace = hideFirstItemLeftSpace;
        this.hideLastItemRightSpace = hideLastItemRightSpace;
    }

    /**
     * Example with spanCount 3: position 4 gives 4 % 3 = 1, a middle column, so it keeps both side
     * margins; position 5 gives 2, equal to spanCount - 1, so its right margin is cleared when
     * hideLastItemRightSpace is set.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 获取item在适配器中的位置
        int column = parent.getChildAdapterPosition(view);

        // 处理间隔
        outRect.top = topSpace;
        outRect.bottom = bottomSpace;
        outRect.left = leftSpace;
        outRect.right = rightSpace;

        // 处理每一行首个item左间隔
        if(hideFirstItemLeftSpace && column % spanCount == 0) outRect.left = 0;
        else outRect.left = leftSpace;

        // 处理每一行尾item的右间隔
        if(hideLastItemRightSpace && column % spanCount == spanCount - 1) outRect.right = 0;
        else outRect.right = rightSpace;
    }
}
