/*
 * Builds one child view per adapter item, and rebuilds them all whenever the adapter is replaced
 * or reports a data change, which also drops the selection. Each tag gets a click listener, set on
 * its clickable descendants if it has any and otherwise on the tag itself. The listener updates
 * the selection list and the views' selected state according to the mode, then passes a copy of
 * the list on. onMeasure and onLayout walk the visible children with the same wrapping rule,
 * starting a new row when a tag would pass the right edge. Children carry margin layout params for
 * this.
 */
package com.lorvivan.mall.view.flowtaglayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the views of a ListAdapter as tags in wrapping rows. A tap on a tag (or on a clickable
 * view inside it) selects it according to the checked mode and reports the tapped view and the
 * selected positions.
 */
public class FlowTagLayout extends ViewGroup {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private final List<Integer> mSelected = new ArrayList<>();
    private OnTagSelectListener mOnTagSelectListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagMode) {
        // Does not rebuild the tags, and initial selection is only read in reloadData, so the mode
        // must be set before setAdapter for preselected tags to appear.
        mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its later data changes from rebuilding this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        reloadData();
    }

    private void reloadData() {
        removeAllViews();
        // Positions refer to the old data, so the selection is discarded along with the views.
        mSelected.clear();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // The convertView is always null, so every rebuild creates new views with no
            // recycling.
            final View tag = mAdapter.getView(i, null, this);
            // Initial selection happens only in single or multi mode, and only when the adapter
            // implements OnInitSelectedPosition. In single mode the first position that answers
            // true wins. For example, if positions 1 and 3 answer true, single mode selects only 1
            // and multi mode selects both.
            if (mTagCheckMode != FLOW_TAG_CHECKED_NONE && mAdapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i)
                    && (mTagCheckMode == FLOW_TAG_CHECKED_MULTI || mSelected.isEmpty())) {
                mSelected.add(i);
                tag.setSelected(true);
            }
            OnClickListener click = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position, tag, v);
                }
            };
            // When the tag has clickable children, only they get the listener and the tag itself
            // does not; otherwise the whole tag is the tap target.
            if (!setClickOnClickable(tag, click)) {
                tag.setOnClickListener(click);
            }
            addView(tag);
        }
    }

    /** Sets the listener on every clickable view inside the tag; false when there is none. */
    private boolean setClickOnClickable(View view, OnClickListener click) {
        boolean found = false;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.isClickable()) {
                    child.setOnClickListener(click);
                    found = true;
                } else {
                    // The search descends only into children that are not clickable, so a
                    // clickable ViewGroup takes the listener and its inner views are not searched.
                    found |= setClickOnClickable(child, click);
                }
            }
        }
        return found;
    }

    private void select(int position, View tag, View clicked) {
        List<Integer> selected;
        if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
            // Removal uses Integer.valueOf so the list removes by value; remove(int) would remove
            // by index instead.
            if (mSelected.contains(position)) {
                mSelected.remove(Integer.valueOf(position));
                tag.setSelected(false);
            } else {
                mSelected.add(position);
                tag.setSelected(true);
            }
            // The listener gets a copy, so it cannot alter mSelected.
            selected = new ArrayList<>(mSelected);
        } else {
            // Child index equals adapter position because reloadData adds exactly one child per
            // item in order. In NONE mode every child is deselected, but the position is still
            // recorded, so the listener receives that single position.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(mTagCheckMode == FLOW_TAG_CHECKED_SINGLE && i == position);
            }
            mSelected.clear();
            mSelected.add(position);
            selected = new ArrayList<>(mSelected);
        }
        if (mOnTagSelectListener != null) {
            mOnTagSelectListener.onItemSelect(this, clicked, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width, tags never wrap and all of them sit on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 check makes a tag wider than the row start a row of its own, instead of
            // leaving an empty row before it.
            if (bounded && x > 0 && x + w > maxWidth) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
            width = Math.max(width, x);
        }
        // For example, with maxWidth 300 and three tags 120 wide including margins, the third
        // would reach 360, so it wraps. The result is width 240, and height equals the first row's
        // height plus the second row's.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The limit is in the same coordinates as x, which starts at the left padding.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > maxWidth) {
                y += lineHeight;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            // The child's box is offset by its own margins within the space that was reserved for
            // it.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes ViewGroup convert them through generateLayoutParams when a
        // tag is added, so the MarginLayoutParams casts in measuring and layout hold.
        return p instanceof MarginLayoutParams;
    }
}
