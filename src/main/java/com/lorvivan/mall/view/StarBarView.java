/*
 * Draws five star outlines on a grey base, fills each with amber in proportion to the rating, and
 * maps touches to whole-star ratings. The star size is computed from the current width and height
 * in starSize, which both onDraw and onTouchEvent use, so a tap lands on the star drawn under it.
 * setStarRating clamps the rating and redraws.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star rating bar. Unless it is an indicator, a tap or drag sets the rating to the touched
 * star (whole stars) and the view's click listener is then called.
 */
public class StarBarView extends View {
    private static final int STAR_COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mRating;
    private boolean mIsIndicator;

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarRating(float rating) {
        // Clamped to 0..5, so 7 becomes 5 and -1 becomes 0.
        mRating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getStarRating() {
        return mRating;
    }

    public void setIsIndicator(boolean isIndicator) {
        mIsIndicator = isIndicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int gap = size / 4;
        // Asks for five 20 dp stars with 5 dp gaps, 5*20 + 4*5 = 120 dp wide and 20 dp high, plus
        // padding; resolveSize lets the parent's spec override this.
        setMeasuredDimension(resolveSize(STAR_COUNT * size + (STAR_COUNT - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The width holds five stars plus four gaps of a quarter star, six star widths in all, so
        // 120 px of content gives 20 px per star. The smaller limit wins, and at least 1 is
        // returned.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (STAR_COUNT + (STAR_COUNT - 1) / 4f);
        return Math.max(1, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float gap = size / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, getPaddingTop(), size);
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawPath(mStar, mPaint);
            // Share of star i that is filled: with rating 3.5, stars 0 to 2 get 1, star 3 gets 0.5
            // and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the star's box paints only that fraction of the
                // amber star over the grey one.
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                mPaint.setColor(0xFFFFB300);
                canvas.drawPath(mStar, mPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        mStar.reset();
        float cx = left + size / 2, cy = top + size / 2, outer = size / 2, inner = outer * 0.4f;
        // Ten points 36 degrees apart, starting straight up, alternating between the outer radius
        // and an inner radius of 40% of it.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle)), y = (float) (cy + r * Math.sin(angle));
            if (i == 0) mStar.moveTo(x, y);
            else mStar.lineTo(x, y);
        }
        mStar.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsIndicator) {
            return super.onTouchEvent(event);
        }
        float size = starSize();
        float step = size + size / 4;
        // Converts x to a 1-based star: with 20 px stars the step is 25 px, so x = 60 gives (int)
        // 2.4 + 1 = 3. Results outside 1..5 are clamped by setStarRating.
        int star = (int) ((event.getX() - getPaddingLeft()) / step) + 1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setStarRating(star);
                return true;
            case MotionEvent.ACTION_UP:
                setStarRating(star);
                performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
