/*
 * Looks up a child view by id and remembers the result in a SparseArray kept in the parent's tag,
 * so repeated calls for the same id skip findViewById. The parent's tag must be unused or already
 * hold this array.
 */
package com.lorvivan.mall.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 在视图的 tag 中缓存子视图，避免重复 findViewById
 */

public class ViewHolderUtil {

    public static <T extends View> T get(View view, int id) {

        // Any other object already in the tag makes this cast throw a ClassCastException.
        SparseArray<View> viewHolder = (SparseArray) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A lookup that finds nothing stores null, so the search is repeated on the next call for
        // that id.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
