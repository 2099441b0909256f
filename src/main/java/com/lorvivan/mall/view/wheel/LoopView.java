/*
 * Draws a vertical picker whose position is mInitPosition plus mScrollY, a pixel offset measured
 * in rows of itemHeight(). Touch moves change mScrollY. Releasing animates it to a whole row, and
 * then the listener receives getSelectedItem(). In loop mode indexes wrap modulo the item count,
 * and otherwise scrolling is clamped to the first and last item.
 */
package com.lorvivan.mall.view.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker wheel: a column of items scrolled by dragging; on release it settles on the nearest item,
 * which is drawn in the middle in the text colour and reported to the listener. It wraps round
 * unless setNotLoop() was called.
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 7;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private List<String> mItems = new ArrayList<>();
    private boolean mLoop = true;
    private int mInitPosition;
    /**
     * Pixel offset from mInitPosition. A positive value moves toward later items.
     */
    private float mScrollY;
    private float mLastY;
    private int mTextColor = 0xFF333333;
    private OnItemSelectedListener mListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFDDDDDD);
        setTextSize(16);
    }

    public void setNotLoop() {
        mLoop = false;
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        // In non-loop mode, a selection that falls past the end of a shorter list snaps to the
        // last item. For example, selection 6 with a new list of 4 items becomes index 3 with no
        // offset.
        if (!mLoop && mInitPosition + Math.round(mScrollY / itemHeight()) >= mItems.size() && !mItems.isEmpty()) {
            mInitPosition = mItems.size() - 1;
            mScrollY = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        mInitPosition = Math.max(0, initPosition);
        mScrollY = 0;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // Row height is 2.2 times the text size in pixels, so a 40 px text gives 88 px rows.
        return mPaint.getTextSize() * 2.2f;
    }

    /** Index of the item in the middle. */
    public int getSelectedItem() {
        if (mItems.isEmpty()) {
            return 0;
        }
        // Worked example: mInitPosition 2, mScrollY 130 and h 88 give 130/88 ≈ 1.48, which rounds
        // to 1, so the index is 3. In loop mode the double modulo maps negatives too: -1 with 5
        // items gives ((-1 % 5) + 5) % 5 = 4.
        int index = mInitPosition + Math.round(mScrollY / itemHeight());
        if (mLoop) {
            return ((index % mItems.size()) + mItems.size()) % mItems.size();
        }
        return Math.max(0, Math.min(mItems.size() - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits seven rows. The width is the widest item plus one row height, split as
        // padding on both sides.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        float width = 0;
        for (String item : mItems) {
            width = Math.max(width, mPaint.measureText(item));
        }
        width += 2 * itemHeight();
        setMeasuredDimension(resolveSize((int) width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, mLinePaint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, mLinePaint);
        float offset = mScrollY / h;
        // Starts four rows above the row at the offset and draws ten rows. The visible half-height
        // is 3.5 rows, so rows partly visible at either edge still draw while scrolling.
        int first = (int) Math.floor(offset) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            int index = mInitPosition + i;
            if (mLoop) {
                index = ((index % mItems.size()) + mItems.size()) % mItems.size();
            } else if (index < 0 || index >= mItems.size()) {
                continue;
            }
            float y = center + (i - offset) * h;
            // The distance is 0 at the centre and 1 at 3.5 rows away. A row 2 rows away has
            // distance ≈ 0.571, so its alpha is 255 × 0.429 ≈ 109. The alpha never falls below
            // 20%.
            float distance = Math.abs(y - center) / (h * VISIBLE_ITEMS / 2f);
            // Only a row within half a row of the centre, between the two lines, uses mTextColor.
            mPaint.setColor(Math.abs(y - center) < h / 2 ? mTextColor : 0xFFAAAAAA);
            mPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance)));
            // Shifting the baseline by half of descent plus ascent centres the glyphs vertically
            // on y.
            canvas.drawText(mItems.get(index), getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps the parent from taking over vertical drags once the wheel is touched.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging the finger up increases mScrollY, which brings later items toward the
                // centre.
                mScrollY += mLastY - event.getY();
                mLastY = event.getY();
                if (!mLoop) {
                    float h = itemHeight();
                    // Example: mInitPosition 2, 5 items and h 88 clamp mScrollY to [-176, 176],
                    // which is item 0 through item 4.
                    mScrollY = Math.max(-mInitPosition * h, Math.min((mItems.size() - 1 - mInitPosition) * h, mScrollY));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settle() {
        float h = itemHeight();
        // Rounds to the nearest whole row, so the animation ends with the selected item exactly
        // centred.
        float target = Math.round(mScrollY / h) * h;
        ValueAnimator animator = ValueAnimator.ofFloat(mScrollY, target);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScrollY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The listener hears only the final settled index, 150 ms after release. It is
                // never called while the list is empty.
                if (mListener != null && !mItems.isEmpty()) {
                    mListener.onItemSelected(getSelectedItem());
                }
            }
        });
        animator.start();
    }
}
