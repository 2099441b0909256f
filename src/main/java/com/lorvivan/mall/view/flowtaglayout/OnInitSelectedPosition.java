package com.lorvivan.mall.view.flowtaglayout;

/** An adapter of a FlowTagLayout that says which tags start selected. */
public interface OnInitSelectedPosition {
    /**
     * True when the tag at this position should already be selected when the layout first shows.
     */
    boolean isSelectedPosition(int position);
}
