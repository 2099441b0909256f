/*
 * Draws a stroked ring whose arcs start at twelve o'clock and run clockwise, each sized by its
 * value's share of the total, with negative values counted as zero. setColors and setData replace
 * their arrays and redraw. progress scales every sweep, so an animated setData grows the whole
 * ring from nothing to full over one second. When no value is positive, a plain grey ring is
 * drawn.
 */
package com.lorvivan.mall.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart: one arc per value, sized by its share of the total, drawn in the matching colour;
 * setData may sweep the ring in.
 */
public class AnnularChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int[] colors = new int[0];
    private float[] values = new float[0];
    /**
     * Fraction from 0 to 1 of each arc's sweep that is drawn; it stays 1 unless an animation is
     * running.
     */
    private float progress = 1f;

    public AnnularChartView(Context context) {
        this(context, null);
    }

    public AnnularChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setData(float[] values, boolean animate) {
        this.values = values;
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (160 * getResources().getDisplayMetrics().density);
        // Square view using the smaller resolved side, with a default of 160 dp.
        int size = Math.min(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (float v : values) {
            total += Math.max(v, 0);
        }
        // The stroke is an eighth of the smaller side, and the oval is inset by half the stroke
        // plus padding so the thick line stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2 + getPaddingLeft(), stroke / 2 + getPaddingTop(),
                getWidth() - stroke / 2 - getPaddingRight(), getHeight() - stroke / 2 - getPaddingBottom());
        if (total <= 0) {
            paint.setColor(0xFFE5E5E5);
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        float start = -90;
        for (int i = 0; i < values.length; i++) {
            // Example: values {30, 10, -5} give total 40 and sweeps 270°, 90° and 0°; at progress
            // 0.5 the first two are 135° and 45°.
            float sweep = Math.max(values[i], 0) / total * 360f * progress;
            // Values with no matching colour fall back to grey.
            paint.setColor(i < colors.length ? colors[i] : 0xFFE5E5E5);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
