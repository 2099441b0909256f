/*
 * Adds left, right and bottom offsets to every item in a vertical list, and a top offset only to
 * the item at position 0. Consecutive items are therefore separated by bottomSpace alone, and the
 * list opens with topSpace above the first item.
 */
package com.lorvivan.mall.utils.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义RecyclerView间隔(竖向滑动)
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int topSpace;
    private int leftSpace;
    private int rightSpace;
    private int bottomSpace;

    /**
     * Constructor
     *
     * @param leftSpace   左侧间距
     * @param topSpace    第一个item的顶部间距
     * @param rightSpace  右侧间距
     * @param bottomSpace 底部间距
     */
    public SpaceItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.topSpace = topSpace;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //每个item都设置左右和底部的间距
        outRect.left = leftSpace;
        outRect.right = rightSpace;
        outRect.bottom = bottomSpace;

        //第一个item设置顶部间距
        if (parent.getChildPosition(view) == 0) {
            outRect.top = topSpace;  //顶部设置间距
        }
    }
}
