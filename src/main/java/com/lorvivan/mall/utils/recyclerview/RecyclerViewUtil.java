/*
 * Scrolls a RecyclerView so that a given adapter position ends up at the top of the list. The
 * first and last attached children's layout positions decide the method: a target before them uses
 * smoothScrollToPosition, and a target among them is moved up by its child's top in pixels.
 * smoothMoveToPosition handles a target after the visible range in two passes. It first
 * smooth-scrolls toward the target, and then a scroll listener calls the method again once
 * scrolling goes idle, so the second pass can find the target among the children.
 * smoothMoveToPositionV2 makes one pass only.
 */
package com.lorvivan.mall.utils.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtil {
    /**
     * 滑动到指定位置
     *
     * @param mRecyclerView 要滑动的RecyclerView
     * @param position      要滑动到的位置
     */
    public static void smoothMoveToPosition(final RecyclerView mRecyclerView, final int position) {
        int mToPosition = 0;
        // A one-element array, because the anonymous listener below must clear this flag and
        // captured locals must be effectively final.
        final boolean[] mShouldScroll = {false};
        // 第一个可见位置
        final int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前，使用smoothScrollToPosition
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = 0;

        } else if (position > lastItem) {
            // 第二种可能:跳转位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用smoothMoveToPosition，执行上一个判断中的方法
            mRecyclerView.smoothScrollToPosition(position);
            // Remembered so the listener's second pass aims at the same target.
            mToPosition = position;
            mShouldScroll[0] = true;

        } else {
            // 第三种可能:跳转位置在第一个可见位置之后
            // 在可见项之中,可以直接计算出需要滚动到的顶部距离
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                // Children are indexed from the first visible item, e.g. firstItem 3 and position
                // 5 give child 2. Scrolling by its top pixel offset brings it to the top edge.
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                // smoothScrollBy 和 scrollBy 的区别是：
                /**
                 * scrollBy 是直接跳跃到指定像素距离：
                 * 如0，top:垂直滑动到top像素的距离
                 * top，0：水平滑动到top像素的距离
                 * 但是smoothScrollBy这类似于动画展示的过程，后面两个数值带正负号
                 * top，0 水平方向：top > 0，水平位置会逐渐向左移动top像素的距离，反之
                 * 0，top 垂直方向：top > 0，垂直位置会逐渐向下移动top像素的距离，反之
                 */
                mRecyclerView.smoothScrollBy(0, top);
                mToPosition = 0;
            }
        }
        // mToPosition is reassigned above, so it cannot be captured directly; this final copy can.
        final int finalMToPosition = mToPosition;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 在新的滚动结束后，调用第二次smoothMoveToPosition执行上一个判断的移动逻辑
                if (mShouldScroll[0] && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll[0] = false;
                    smoothMoveToPosition(mRecyclerView, finalMToPosition);
                }
            }
        });
    }

    /**
     * 一次滑动到指定位置：在可见项之前或之后时使用smoothScrollToPosition，
     * 在可见项之中时使用smoothScrollBy滚动到该项顶部
     * @param view 要滑动的RecyclerView
     * @param toPosition 要滑动到的位置
     */
    public static void smoothMoveToPositionV2(RecyclerView view, int toPosition) {
        // 第一个可见位置
        int firstVisibleItem = view.getChildLayoutPosition(view.getChildAt(0));
        // 最后一个可见位置
        int lastVisibleItem = view.getChildLayoutPosition(view.getChildAt(view.getChildCount() - 1));
        if (toPosition < firstVisibleItem) {
            view.smoothScrollToPosition(toPosition);
        } else if (toPosition <= lastVisibleItem) {
            int movePosition = toPosition - firstVisibleItem;
            if (movePosition >= 0 && movePosition < view.getChildCount()) {
                int top = view.getChildAt(movePosition).getTop();
                view.smoothScrollBy(0, top);
            }
        } else {
            view.smoothScrollToPosition(toPosition);
        }
    }
}
