/*
 * Draws a horizontal scroll indicator: a grey rounded track across the whole view and an orange
 * rounded thumb 40dp wide whose left edge is currentValue. The caller sets the total scroll width,
 * then passes scroll offsets to setCurrentValue, which scales them onto the track and redraws.
 * Updates are ignored until both the total width and canScrollWidth are nonzero. canScrollWidth is
 * measured only by the two-argument constructor.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvivan.mall.utils.DisplayUtil;

public class SortHorizontalScrollBar extends View {

    private Paint paintBackground;
    private Paint paintScrollBar;
    private int canScrollWidth = 0;
    private int currentValue = 0;
    private int totalScrollWidth  = 0;

    public SortHorizontalScrollBar(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Every constructor creates the paints that onDraw draws with; the track width is set only by
     * this one.
     */
    public SortHorizontalScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();


        // Posted so the view has been laid out first. Subtracting the thumb width keeps the thumb
        // inside the track: if 40dp is 120px, a 360px view leaves 240.
        post(() -> canScrollWidth = getWidth() - DisplayUtil.dip2px(context, 40));

    }

    public SortHorizontalScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public SortHorizontalScrollBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    private void initPaints() {
        paintBackground = new Paint();
        paintBackground.setStyle(Paint.Style.FILL);
        paintBackground.setColor(Color.parseColor("#FFDCDCDC"));
        paintBackground.setAntiAlias(true);

        paintScrollBar = new Paint();
        paintScrollBar.setStyle(Paint.Style.FILL);
        paintScrollBar.setColor(Color.parseColor("#FFEE4D2D"));
        paintScrollBar.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 4), paintBackground);
        canvas.drawRoundRect(new RectF(currentValue, 0, currentValue + DisplayUtil.dip2px(getContext(), 40), getHeight()), DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 4), paintScrollBar);
    }

    public void setTotalScrollWidth(int totalScrollWidth) {
        this.totalScrollWidth = totalScrollWidth;
    }

    public void setCurrentValue(int currentValue) {
        if(this.totalScrollWidth != 0 && this.canScrollWidth != 0){
            // Proportional mapping: offset 500 of a total of 1000 on a 240px range puts the thumb
            // at 120. The float cast keeps offsets below the total from dividing to 0.
            this.currentValue = (int) (this.canScrollWidth * ((float)currentValue / this.totalScrollWidth));
            postInvalidate();
        }
    }

}
