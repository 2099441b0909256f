package com.lorvivan.mall.view.flowtaglayout;

import android.view.View;

import java.util.List;

/** Told, on a tap in a FlowTagLayout, which view was tapped and which tag positions are selected. */
public interface OnTagSelectListener {
    /**
     * selectedList holds the positions that are selected after this tap.
     */
    void onItemSelect(FlowTagLayout parent, View view, List<Integer> selectedList);
}
