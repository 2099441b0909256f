/*
 * Draws a row of fixed-size grey rounded segments, one per page, and paints the current page's
 * segment orange over its grey one. Segments are itemWidth wide with gap between them, starting at
 * x 0. The same geometry serves both onDraw and the hit test in onTouchEvent, which reports the
 * tapped segment's index on release. setPageCount and setCurrentPage store a value and trigger a
 * redraw; setWidth gives the view an explicit width and a 6dp height.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvivan.mall.utils.DisplayUtil;

/**
 * 自定义可分段 滑动条
 */
public class SortHorizontalScrollBarSegmentation extends View {
    /**
     * 背景画笔
     */
    private Paint paintBackground;
    /**
     * 前景画笔
     */
    private Paint paintScrollBar;
    /**
     * 滚动条全部长度
     */
    private int canScrollWidth = 0;
    /**
     * 滚动条当前起始位置
     */
    private int currentValue = 0;
    /**
     * Index of the highlighted segment. It is not checked against pageCount, so a larger value
     * draws past the last grey segment.
     */
    private int currentPage = 0;
    /**
     * 页数量
     */
    private int pageCount = 0;
    /**
     * 分段间隔
     */
    private int gap = DisplayUtil.dip2px(10);
    /**
     * 分段宽度
     */
    private int itemWidth = DisplayUtil.dip2px(30);
    /**
     * 总滚动条的长度
     */
    private int totalScrollWidth  = 0;
    /**
     * 分段滚动条总长度
     */
    private int totalWidth;

    public SortHorizontalScrollBarSegmentation(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Every constructor creates the paints that onDraw draws with.
     */
    public SortHorizontalScrollBarSegmentation(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();

        post(() -> canScrollWidth = getWidth() - DisplayUtil.dip2px(context, 40));

    }

    public SortHorizontalScrollBarSegmentation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public SortHorizontalScrollBarSegmentation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // 设置重置重新绘制
        invalidate();
    }

    private OnTagClickListener tagClickListener;

    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public interface OnTagClickListener{
        void onTagClick(int index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {// 用户按下

            // Returning true on press is what makes the view receive the matching release event.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {// 用户松手
            for(int i = 0;i < pageCount;i ++ ){
                // Segment i covers x from (itemWidth + gap) * i to that value plus itemWidth. With
                // 30 and 10 px, x 85 hits index 2 (80 to 110), while x 75 falls in a gap and
                // reports nothing. Only x is checked.
                if (event.getX() >= (itemWidth + gap) * i && event.getX() <= ((itemWidth + gap) * i + itemWidth)){
                    if(tagClickListener != null){
                        tagClickListener.onTagClick(i);
                    }
                }
            }
            return true;
        }
        return super.onTouchEvent(event);

    }

    public void setWidth(int width) {
        // 自定义控件大小
        this.setLayoutParams(new LinearLayout.LayoutParams(width, DisplayUtil.dip2px(6)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for(int i = 0;i < pageCount; i++){// 绘制背景
            canvas.drawRoundRect(new RectF((itemWidth + gap) * i, 0, (itemWidth + gap) * i + itemWidth, getHeight()), DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 4), paintBackground);
        }
        // The orange segment's right edge is extended by currentValue pixels beyond the segment
        // width.
        canvas.drawRoundRect(new RectF((itemWidth + gap) * currentPage, 0, (itemWidth + gap) * currentPage + itemWidth + currentValue, getHeight()), DisplayUtil.dip2px(getContext(), 4), DisplayUtil.dip2px(getContext(), 4), paintScrollBar);
    }

    public void setTotalScrollWidth(int totalScrollWidth) {
    }

    public void setCurrentValue(int currentValue) {
    }

    /**
     * 设置 当前进度滚动的页数
     * @param currentPage 页数
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        postInvalidate();// 刷新当前自定义view
    }
}
