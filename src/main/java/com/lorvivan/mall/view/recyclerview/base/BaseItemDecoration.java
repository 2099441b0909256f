/*
 * Base item decoration that owns a stroke Paint and line offsets, and calls an abstract per-child
 * onDraw for every visible child of the RecyclerView. Setters return this so configuration can be
 * chained; color and thickness are stored and also pushed into the current paint.
 */
package com.lorvivan.mall.view.recyclerview.base;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 画笔的设置, 这里面当然也有粗体、中空这些属性，都可以在这个对象里面设置
 */
public abstract class BaseItemDecoration extends RecyclerView.ItemDecoration {
    protected Paint mPaint;
    //默认为5像素的粗体
    protected int mPaintThickness = 5;
    //默认为红色
    protected int color = Color.RED;

    //线左侧的偏移量
    protected int mLineLeft = 0;
    //线右侧的偏移量
    protected int mLineRight = 0;
    //线顶部的偏移量
    protected int mLineTop = 0;

    public BaseItemDecoration() {
        this.mPaint = new Paint();
        this.mPaint.setColor(color);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeWidth(mPaintThickness);
    }

    /**
     * The new paint is used as given: the stored color and thickness are not applied to it, and
     * with null the color and thickness setters update only their fields.
     */
    public BaseItemDecoration setPaint(Paint mPaint) {
        this.mPaint = mPaint;
        return this;
    }

    public BaseItemDecoration setColor(int color) {
        this.color = color;
        if (this.mPaint != null) {
            this.mPaint.setColor(color);
        }
        return this;
    }

    public BaseItemDecoration setPaintThickness(int mPaintThickness) {
        this.mPaintThickness = mPaintThickness;
        if (this.mPaint != null) {
            this.mPaint.setStrokeWidth(mPaintThickness);
        }
        return this;
    }

    public BaseItemDecoration setLineLeft(int mLineLeft) {
        this.mLineLeft = mLineLeft;
        return this;
    }

    public BaseItemDecoration setLineRight(int mLineRight) {
        this.mLineRight = mLineRight;
        return this;
    }

    public BaseItemDecoration setLineTop(int mLineTop) {
        this.mLineTop = mLineTop;
        return this;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently laid out are visited, so lines are drawn for visible rows, not
        // for every adapter item.
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            onDraw(c, child);
        }
        super.onDraw(c, parent, state);
    }

    public abstract void onDraw(Canvas canvas, View child);
}
