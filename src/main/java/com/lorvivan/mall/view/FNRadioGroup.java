/*
 * Lays children left to right and, while line feed is on, starts a new row whenever the next child
 * would pass the available width; measure and layout repeat the same walk so positions match the
 * measured size. onChildChecked takes a button's check change, records the checked id, unchecks
 * the previous button by id, then notifies the listener. Every added child gets an id, since the
 * previous button is found by id. Margin layout params are enforced so each child's margins count
 * in the walk.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio group of VariedRadioButtons laid out in rows that wrap (setLineFeed(true)) or in a single
 * row; at most one child is checked, and each check change is reported to the listener.
 */
public class FNRadioGroup extends ViewGroup {
    /**
     * NO_ID while nothing is checked.
     */
    private int mCheckedId = View.NO_ID;
    private boolean mLineFeed = true;
    private OnCheckedChangeListener mListener;

    public FNRadioGroup(Context context) {
        this(context, null);
    }

    public FNRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineFeed(boolean lineFeed) {
        mLineFeed = lineFeed;
        requestLayout();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public boolean hasCheck() {
        return mCheckedId != View.NO_ID;
    }

    /** Forgets the checked option without touching the buttons. */
    public void checkIdReset() {
        // With no recorded id, the next check leaves any still-checked button checked, because
        // there is no previous id to uncheck.
        mCheckedId = View.NO_ID;
    }

    /**
     * Only VariedRadioButton children, in child order; other views are skipped.
     */
    public List<VariedRadioButton> getAllChild() {
        List<VariedRadioButton> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof VariedRadioButton) {
                list.add((VariedRadioButton) getChildAt(i));
            }
        }
        return list;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // Buttons are looked up by id through the activity, so each one needs its own.
        if (child.getId() == View.NO_ID) {
            child.setId(View.generateViewId());
        }
        super.addView(child, index, params);
    }

    /**
     * Example: A checked, then B: the id becomes B and A is set unchecked; if that uncheck comes
     * back here, mCheckedId already holds B, so it takes the early return and the listener hears
     * only B.
     */
    void onChildChecked(VariedRadioButton button, boolean checked) {
        if (checked) {
            int old = mCheckedId;
            mCheckedId = button.getId();
            // Skips the lookup when the same button reports checked again.
            if (old != View.NO_ID && old != mCheckedId) {
                View previous = findViewById(old);
                if (previous instanceof VariedRadioButton) {
                    ((VariedRadioButton) previous).setChecked(false);
                }
            }
        } else if (mCheckedId == button.getId()) {
            // Unchecking the recorded button clears the record and still reports that button to
            // the listener.
            mCheckedId = View.NO_ID;
        } else {
            // The option a new check replaced: reported through the new one only.
            return;
        }
        if (mListener != null) {
            mListener.onCheckedChanged(this, button);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row width excludes padding; with an UNSPECIFIED width, measuring never wraps.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > 0 keeps a child wider than the row from leaving an empty row before it. Example:
            // maxWidth 300 and widths 120, 120, 120: the third gives 360 > 300, so it starts row
            // two; width ends at 240.
            if (mLineFeed && bounded && x > 0 && x + w > maxWidth) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
            // The measured width is that of the widest row.
            width = Math.max(width, x);
        }
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        width += getPaddingLeft() + getPaddingRight();
        // resolveSize keeps the wanted size within the parent's limits.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Here x starts at the left padding and the limit is the right content edge, so the wrap
        // test matches the one in onMeasure, shifted by the padding.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (mLineFeed && x > getPaddingLeft() && x + w > maxWidth) {
                y += lineHeight;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            // Each child sits inside its margins at its measured size.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Children always get MarginLayoutParams: from XML, as a WRAP_CONTENT default, or converted
     * from other params.
     */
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
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params failing this check are replaced through generateLayoutParams when a child is
        // added, so the MarginLayoutParams casts in measure and layout hold.
        return p instanceof MarginLayoutParams;
    }

    /**
     * Receives the group and the button whose state changed, for checks and unchecks alike.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(FNRadioGroup group, VariedRadioButton radioButton);
    }
}
