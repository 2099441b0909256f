/*
 * Callback for a tap on a child row, giving the group and child positions.
 */
package com.lorvivan.mall.adapter;

import android.view.View;

public interface OnChildItemClickListener<C> {
    void onChildItemClick(int groupPosition, int childPosition, C child, View childView);
}
