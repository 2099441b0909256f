/*
 * Draws an open chevron arrow pointing left, up, right or down across the whole view, with colour,
 * stroke width, fill and direction read once from XML attributes. The constructor resolves
 * attributes into fields, init builds the single paint from them, onMeasure records the measured
 * size, and onDraw rebuilds the three-point path from that size on every draw.
 */
package com.smile.lorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lorvivan.mall.R;
import com.smile.lorn.util.DisplayUtil;

public class ArrowView extends View {


    private Paint paint;
    Path path;
    int x;
    int y;//视图高度
    /**
     * 1 points left, 2 up, 3 right, 4 down; any other value draws nothing.
     */
    int arrowMode;
    int arrowstroke; //线宽
    /**
     * Defaults used when an attribute is absent: a 1 dp stroke, no fill and a left-pointing arrow.
     */
    int STROKE_NONE = 1;
    int arrowColor;
    boolean isFill;
    boolean ISFILL_NONE = false;
    int MODE_NONE = 1;
    private int strokeW;
    int COLOR_NONE = Color.parseColor("#707070");;//默认箭头颜色

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ArrowView, defStyle, 0);


        arrowMode = array.hasValue(R.styleable.ArrowView_arrowMode) ? array.getInt(R.styleable.ArrowView_arrowMode, MODE_NONE) : MODE_NONE;
        arrowColor = array.hasValue(R.styleable.ArrowView_arrowColor) ? array.getColor(R.styleable.ArrowView_arrowColor, COLOR_NONE) : COLOR_NONE;
        // The width attribute is read as a dimension in pixels; the default is converted from dp.
        arrowstroke = array.hasValue(R.styleable.ArrowView_arrowWidth) ? (int) array.getDimension(R.styleable.ArrowView_arrowWidth, STROKE_NONE) : DisplayUtil.dp2px(context, STROKE_NONE);
        isFill = array.hasValue(R.styleable.ArrowView_arrowFill) ? array.getBoolean(R.styleable.ArrowView_arrowFill, ISFILL_NONE) : ISFILL_NONE;
        array.recycle();

        init();

    }

    private void init() {
        paint = new Paint();
        paint.setColor(arrowColor);
        paint.setAntiAlias(true);
        // FILL_AND_STROKE fills the open path as if it were closed, giving a solid triangle
        // instead of a chevron.
        if (isFill) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);//填充并描边
        } else {
            paint.setStyle(Paint.Style.STROKE);//为STROKE,是空心的
        }
        strokeW = arrowstroke;
        paint.setStrokeWidth(strokeW);//设置线宽

        path = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Stored for onDraw, which runs after measurement.
        x = getMeasuredWidth();
        y = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset so that the points from the previous draw are not kept.
        path.reset();
        switch (arrowMode) {
            // Integer division on strokeW / 2 and y / 2 drops odd halves, so the tips land on
            // whole pixels.
            case 1:
                //一指箭头（向左 ）
                path.moveTo(x, 0);//第一个点，起点
                path.lineTo((strokeW / 2), y / 2);//第二个点
                path.lineTo((x), (y));  //第三个点
                break;
            case 2:
                //向上 一指箭头
                //注意这里由于带了画笔的宽度，画完必须要偏移会来（这里的偏移量就是画笔宽带的一半）
                path.moveTo(0, (y));
                // This tip sits near the top at half the stroke, so the shape points up from the
                // two end points at y.
                path.lineTo((x / 2), (strokeW / 2));
                path.lineTo((x), (y));
                break;
            // The tip is inset by half the stroke so the thick line is not clipped at the edge: a
            // 40 by 60 view with stroke 4 gives points (0, 0), (38, 30), (0, 60).
            case 3:
                //一指箭头（向右）
                path.moveTo(0, 0);//第一个点，起点
                path.lineTo((x - strokeW / 2), (y / 2));
                path.lineTo(0, (y));  //第三个点
                break;
            case 4:
                //向下 一指箭头
                //注意这里由于带了画笔的宽度，画完必须要偏移会来（这里的偏移量就是画笔宽带的一半）
                path.moveTo(0, 0);
                path.lineTo((x / 2), (y - (strokeW / 2)));
                path.lineTo((x), 0);
                break;
            default:
                break;

        }

        // Paint and stroke width are fixed in init, so only a size change alters the drawn arrow.
        canvas.drawPath(path, paint);
    }
}
