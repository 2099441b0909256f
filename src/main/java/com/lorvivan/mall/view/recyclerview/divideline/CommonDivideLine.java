/*
 * Item decoration for a two-column grid backed by a BaseAdapter: it draws a divider drawable below
 * and to the right of each visible child, and splits the drawable's intrinsic width into
 * horizontal gaps between the columns, leaving the header row without offsets.
 */
package com.lorvivan.mall.view.recyclerview.divideline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.view.recyclerview.base.BaseAdapter;

public class CommonDivideLine extends RecyclerView.ItemDecoration {

    //具体画画的drawble
    private Drawable mDivider;

    public CommonDivideLine(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.divider_discover);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        final RecyclerView.Adapter adapter = parent.getAdapter();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The guard compares the child's index among laid-out views, not its adapter position,
            // with the adapter's item count.
            if (child == null || i >= adapter.getItemCount()) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        final RecyclerView.Adapter adapter = parent.getAdapter();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child == null || i >= adapter.getItemCount()) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            // Example: child right 500, right margin 0, drawable width 20 gives bounds from x 500
            // to 520 over the child's full height including margins.
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The adapter must be a BaseAdapter, or this cast throws ClassCastException.
        BaseAdapter adapter = (BaseAdapter) parent.getAdapter();
        boolean indexBool = (!adapter.isHasHeader());
        // Example, drawable width 20: without a header index is 1, so even positions get 10 on the
        // right and odd ones 10 on the left; with a header index is 0 and the shift by one keeps
        // data index 0 on the right-inset side, so neighbours end 20 apart.
        int index = indexBool ? 1 : 0;
        if (adapter.isHasHeader() && itemPosition == 0) {
            return;
        }
        //前提是column为2
        if (itemPosition % 2 != index) {
            outRect.set(0, 0, mDivider.getIntrinsicWidth() / 2, 0);
        } else {
            outRect.set(mDivider.getIntrinsicWidth() / 2, 0, 0, 0);
        }
    }

}
