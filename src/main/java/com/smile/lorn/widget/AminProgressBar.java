/*
 * Draws a horizontal progress bar whose filled part is an orange pill covered by red slanted
 * stripes that scroll to the right. dispatchDraw renders the filled part into an offscreen bitmap
 * as wide as the progress, then paints the stripes onto it with SRC_IN so they only appear inside
 * the pill. run shifts the shared list of stripe positions 2 px every 20 ms and invalidates; the
 * first draw with an empty list seeds those positions and starts that loop. In square mode onDraw
 * also paints a gray rounded track under the bar.
 */
package com.smile.lorn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AminProgressBar extends View implements Runnable{
    private int mHeight = 100;
    private int mWidth;
    private static final int MODE_TYPE_ROUND =1;
    private static final int MODE_TYPE_SQUARE =2;
    /**
     * Only MODE_TYPE_SQUARE changes behaviour; any other value draws the rounded pill that shrinks
     * at low progress.
     */
    private  int MODE = MODE_TYPE_ROUND;


    private Paint paint;
    private RectF rect;
    private Bitmap progressBitmap;
    private Xfermode xfermode;
    /**
     * Half of this insets the track outline and the full value insets the fill, so the fill sits
     * inside the outline's stroke.
     */
    private float borderSize = 20;  //默认边宽
    private int mBoxPadding = 30; //间隔
    private int mBoxSize = 30;    //菱形边长
    /**
     * Stripe height, written while drawing and read by run to tell when a stripe's lower corner
     * has passed the right edge.
     */
    private float itemHeight;
    private int MAX_PROGRESS = 100; //最大进度
    /**
     * Left x of each stripe's top edge; filled on the first draw and emptied on resize so it is
     * rebuilt for the new width. Drawing and run both touch it on the UI thread.
     */
    private final List<Point> rectPoints = Collections.synchronizedList(new ArrayList<Point>());


    private int mProgress = 0;

    public AminProgressBar(Context context) {
        this(context, null);
    }

    public AminProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AminProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initCanvas();
    }

    private void initCanvas() {

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        paint.setStrokeMiter(0);//定义当结合处为斜面的时候最多可以延伸多远
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(0xfff3841a);
        paint.setStrokeWidth(borderSize);
        paint.setStyle(Paint.Style.STROKE); //空心画笔
        paint.setStrokeCap(Paint.Cap.ROUND); //圆角画笔
        paint.setFilterBitmap(true); //位图滤波，使缩放后的图像更平滑

        // SRC_IN keeps the stripe colour only where the bitmap already holds orange fill, which is
        // how the stripes get clipped to the pill shape.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        this.setBackgroundColor(Color.TRANSPARENT);
    }



    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int withSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY takes the parent's size; otherwise 380 px wide or 50 px tall plus padding,
        // capped by AT_MOST.
        if (wMode == MeasureSpec.EXACTLY) {
            mWidth = withSize;
        } else {
            mWidth = getPaddingLeft() + getPaddingRight() + 380;
            if (wMode == MeasureSpec.AT_MOST) {
                mWidth = Math.min(mWidth, withSize);
            }
        }

        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (hMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = getPaddingTop() + getPaddingBottom() + 50;
            if (hMode == MeasureSpec.AT_MOST) {
                mHeight = Math.min(mHeight, heightSize);
            }
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Built once from the size at first draw and not rebuilt on resize; insetting by half the
        // stroke keeps the outline inside the view.
        if (rect == null) {
            rect = new RectF(borderSize/2,   borderSize/2, getWidth() - borderSize/2, getHeight() - borderSize/2);
        }

        // Gray fill, then a dark outline with the same radius, restoring the paint's colour and
        // style so dispatchDraw starts from them unchanged.
        if(MODE == MODE_TYPE_SQUARE) {
            int bgColor = paint.getColor();
            paint.setColor(Color.GRAY);
            Paint.Style oldStyle = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);

            paint.setStyle(oldStyle);
            paint.setColor(0xff333333);
            canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
            paint.setColor(bgColor);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if(rectPoints != null) {
            rectPoints.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Filled width in pixels, e.g. progress 25 of 100 on a 400 px view gives 100; zero is
        // raised to 1 because createBitmap rejects a zero width.
        int right = (int) (mProgress * getWidth() * 1.0f / MAX_PROGRESS);
        right = right == 0 ? 1 : right;

        progressBitmap = Bitmap.createBitmap(right, getHeight(), Bitmap.Config.ARGB_8888);

        Canvas temp = new Canvas(progressBitmap);


        temp.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


        Paint.Style oldStyle = paint.getStyle();
        int bgColor = paint.getColor();
        paint.setColor(0xfff3841a);
        paint.setStyle(Paint.Style.FILL);

        // With a 100 px height and 20 px border, r is 40 and the fill's bottom edge is 80.
        int r = (int) ((getHeight() - borderSize) / 2);
        int bottom = (int) (getHeight() - borderSize);
        RectF mRectF =null;

        if(MODE != MODE_TYPE_SQUARE) {
            // When the fill is narrower than the two round ends, radius and height shrink and the
            // shape is centred vertically: right 50 gives r 25, height 50, top 15 and the rect
            // (20, 35, 30, 65).
            if (right < 2 * r) {
                r = right / 2;
                int height = bottom;
                if(bottom/2>r){
                    height = 2*r;
                }
                int top = (bottom - height) / 2;
                // Keeps the rect's right edge from falling left of its left edge: with border 20,
                // right is at least 40.
                right = right < borderSize * 2 ? (int)borderSize * 2 : right;
                mRectF = new RectF(
                        borderSize,
                        top + borderSize,
                        right - borderSize,
                        top + height);
            } else {
                mRectF = new RectF(
                        borderSize,
                        borderSize,
                        right - borderSize,
                        bottom);
            }
        }else {
            // Square mode spans the full width, but the bitmap is only right pixels wide, so the
            // fill is cut off straight at the progress point.
            mRectF = new RectF(
                    borderSize,
                    borderSize,
                    getWidth() - borderSize,
                    bottom);
        }

        temp.drawRoundRect(
                mRectF,
                r, r, paint);



        // From here on, drawing into temp only recolours existing orange pixels red.
        paint.setXfermode(this.xfermode);
        paint.setColor(0xffff0000);

        // Spacing is box plus padding, 60 px by default; on a 400 px view count is ceil(360 / 60)
        // + 1 = 7 and the loop adds 8 points at x 0, 60, up to 420, so stripes still cover the
        // width while moving.
        if (rectPoints.isEmpty()) {
            int count = (int) Math.ceil((getWidth() - borderSize * 2 )* 1.0f / (mBoxPadding + mBoxSize)) + 1;
            for(int i = 0; i <= count; i++) {
                rectPoints.add(new Point((mBoxPadding + mBoxSize) * i,0));
            }

            startMoving();
        }

            // Each stripe is a parallelogram whose top edge runs from p.x to p.x + mBoxSize and
            // whose bottom edge is shifted left by itemHeight / tan 60°, about 52 px for a 100 px
            // view, giving a 60° slant.
            for (Point p : rectPoints) {
                Path itemPath = new Path();
                itemPath.moveTo(p.x,borderSize/2);
                itemHeight =  temp.getHeight()-borderSize/2;
                //下边开始点
                itemPath.lineTo((float) (p.x - itemHeight / Math.tan(Math.toRadians(60))), itemHeight);
                //下边结束点
                itemPath.lineTo((float) (p.x - itemHeight / Math.tan(Math.toRadians(60)) + mBoxSize), temp.getHeight()-borderSize/2);
                //上边结束点
                itemPath.lineTo(p.x+mBoxSize,borderSize/2);
                //闭合
                itemPath.close();
                temp.drawPath(itemPath, paint);
            }


        // The xfermode must be cleared before drawing the bitmap, or SRC_IN would also apply on
        // the view's canvas; colour and style are restored for onDraw.
        paint.setColor(bgColor);
        paint.setXfermode(null);
        paint.setStyle(oldStyle);
        paint.setColor(bgColor);
        canvas.drawBitmap(progressBitmap, 0, 0, paint);
        // A new bitmap is created on every frame, so it is released right after it is drawn.
        progressBitmap.recycle();

    }

    private void startMoving() {
        // View.postDelayed runs run on the UI thread, the same thread that draws.
        postDelayed(this,20);
    }


    @Override
    public void run() {
        // Each tick moves every stripe 2 px right; one whose bottom-left corner is past the right
        // edge is placed one spacing left of the leftmost stripe, so the pattern stays evenly
        // spaced and endless.
        for (Point p : rectPoints) {
            if(p.x - itemHeight / Math.tan(Math.toRadians(60)) > getWidth()) {
                int minX = rectPoints.get(0).x;
                for(int i = 1; i < rectPoints.size(); i++) {
                    minX = Math.min(minX, rectPoints.get(i).x);
                }

                p.x = minX - mBoxSize - mBoxPadding;
            } else {
                p.x += 2;
            }
        }

        // Reschedules itself on every tick, then asks for a redraw of the shifted stripes.
        postDelayed(this,20);

        invalidate();
    }

    /**
     * Does not invalidate or clamp; the 20 ms loop shows the new value on its next tick. Above
     * MAX_PROGRESS the bitmap grows wider than the view, and a negative value gives a negative
     * width that createBitmap rejects.
     */
    public void setProgress(int progress) {
        mProgress = progress;
    }



    /**
     * Only 2 selects the square look; the cached track rect is not rebuilt.
     */
    public void setMODE(int mode) {
        this.MODE = mode;
    }
}
