/*
 * Adds fixed spacing above and to the left of every item except position 0.
 */
package com.lorvivan.mall.view.recyclerview.divideline;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 间距分割线
 */
public class SpacingDivideLine extends RecyclerView.ItemDecoration {
    private int mVertical;
    private int mHorizical;

    public SpacingDivideLine(int vertical, int horizical) {
        this.mVertical = vertical;
        this.mHorizical = horizical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildPosition gives the adapter position, so only the first item is left flush; right
        // and bottom are never set.
        if (parent.getChildPosition(view) != 0) {
            outRect.top = mVertical;
            outRect.left = mHorizical;
        }
    }
}
