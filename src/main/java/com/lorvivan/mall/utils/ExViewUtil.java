/*
 * Static helpers for Android views: detecting a TextView ellipsis, bulk visibility changes,
 * full-span staggered grid items, the SnapHelper's snapped position, and unwrapping a Context to
 * its Activity. show, gone and hide all pass through the varargs setVisibility into the List
 * overload.
 */
package com.lorvivan.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Arrays;
import java.util.List;

public class ExViewUtil {

    /**
     * Returns false until the TextView has a Layout, which is null before layout. Only the last
     * line's ellipsis count is checked, so an ellipsis on an earlier line is not detected.
     */
    public static boolean isTextEllipsis(TextView tv) {
        boolean ellipsisIsDisplayed = false;
        if (tv == null)  return false;
        Layout layout = tv.getLayout();
        if (layout == null) return false;
        int lines = tv.getLineCount();
        if (lines > 0) {
            int ellipsisCount = layout.getEllipsisCount(lines-1);
            if (ellipsisCount > 0) {
                // text ellipsized
                ellipsisIsDisplayed = true;
            }
        }
        return ellipsisIsDisplayed;
    }

    public static void show(View... views){
        setVisibility(View.VISIBLE, views);
    }

    public static void gone(View... views){
        setVisibility(View.GONE, views);
    }

    public static void hide(View... views){
        setVisibility(View.INVISIBLE, views);
    }

    /**
     * Null entries are skipped, and views already at the target visibility are not touched. A null
     * or empty list does nothing.
     */
    public static void setVisibility(int visibility, List<View> views){
        if(views == null || views.size() == 0){
            return;
        }
        for (View view:views) {
            if(view == null){
                continue;
            }
            if(view.getVisibility() == visibility){
                continue;
            }
            view.setVisibility(visibility);
        }
    }

    public static void setVisibility(int visibility, View... views){
        if(views == null || views.length == 0){
            return;
        }
        // Arrays.asList wraps the array so that the List overload does the per-view work.
        setVisibility(visibility, Arrays.asList(views));
    }

    /**
     * 若 {@link ViewGroup.LayoutParams} 為 {@link StaggeredGridLayoutManager.LayoutParams}
     * 則進行設定 FullSpan
     * @see StaggeredGridLayoutManager.LayoutParams#setFullSpan
     */
    public static void fullSpanIfStaggeredGrid(ViewGroup.LayoutParams layoutParams) {
        // Null or any other LayoutParams type fails instanceof and is left unchanged.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)
            ((StaggeredGridLayoutManager.LayoutParams)layoutParams).setFullSpan(true);
    }

    /**
     * 查找SnapHelper在RecyclerView上所選中的Position
     */
    public static int findSnapRecyclerViewPos(RecyclerView recyclerView, SnapHelper snapHelper) {
        // A missing view, helper, layout manager or snapped view each gives
        // RecyclerView.NO_POSITION, so callers have one value to check.
        if (recyclerView == null || snapHelper == null)
            return RecyclerView.NO_POSITION;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null)
            return RecyclerView.NO_POSITION;

        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null)
            return RecyclerView.NO_POSITION;

        return recyclerView.getChildAdapterPosition(snapView);
    }

    public static Activity getActivityFrom(Context context) {
        if (context == null)
            return null;

        // Unwraps base contexts until an Activity appears. If the chain ends at something that is
        // neither an Activity nor a ContextWrapper, the method returns null.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper)context).getBaseContext();
        }
        return context instanceof Activity ? (Activity)context : null;
    }

}
