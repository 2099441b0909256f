/*
 * Draws a scanner overlay: a translucent dark fill around a centred square, a green border on that
 * square, and yellow dots for up to twenty decoder points. addPossibleResultPoint can run on any
 * thread. It appends under a lock on the point list and posts a redraw, and onDraw reads the same
 * list under the same lock.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanner overlay: dims the screen around a centred square frame and marks the candidate points
 * the decoder reports.
 */
public class FinderView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> mPoints = new ArrayList<>();

    public FinderView(Context context) {
        this(context, null);
    }

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (mPoints) {
            mPoints.add(point);
            // This caps the list at 20 points and drops the oldest one first.
            if (mPoints.size() > 20) {
                mPoints.remove(0);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // The frame side is three fifths of the shorter side. On a 1080 x 1920 view it is 648,
        // with left 216 and top 636.
        int size = Math.min(w, h) * 3 / 5;
        int left = (w - size) / 2, top = (h - size) / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x60000000);
        // Four rectangles (above, left, right and below) shade everything except the frame.
        canvas.drawRect(0, 0, w, top, mPaint);
        canvas.drawRect(0, top, left, top + size, mPaint);
        canvas.drawRect(left + size, top, w, top + size, mPaint);
        canvas.drawRect(0, top + size, w, h, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.GREEN);
        canvas.drawRect(left, top, left + size, top + size, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.YELLOW);
        synchronized (mPoints) {
            for (ResultPoint p : mPoints) {
                // Each point is offset by the frame's top-left corner, so its coordinates are read
                // as relative to the frame. The radius is 6 raw pixels and is not scaled by
                // density.
                canvas.drawCircle(left + p.getX(), top + p.getY(), 6, mPaint);
            }
        }
    }
}
