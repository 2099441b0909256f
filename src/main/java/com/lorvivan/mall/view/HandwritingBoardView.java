/*
 * Collects a finger's strokes into one Path and draws it in black on a white background. Touch
 * events extend the path and set a drawn flag, and redo clears both. getBitmap renders the view
 * into a new bitmap only once the flag is set and the view has a size. getFilePath writes any
 * given bitmap to a new PNG in the cache directory, named by the current time.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Signature pad: draws the finger's strokes; getBitmap() is null until something is drawn,
 * redo() wipes the pad, getFilePath() saves a bitmap as PNG in the app's cache.
 */
public class HandwritingBoardView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * A move or a lift after a touch down sets this. A tap with no move still sets it, because
     * ACTION_UP adds a line to the same point.
     */
    private boolean mDrawn;

    public HandwritingBoardView(Context context) {
        this(context, null);
    }

    public HandwritingBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is a 300dp square. resolveSize keeps an exact parent size and caps the
        // default by an at-most size.
        int def = (int) (300 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This stops a scrolling parent from taking over the gesture once a stroke starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                mDrawn = true;
                break;
            default:
                // Other actions, such as cancel, are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    /** Wipes the pad. */
    public void redo() {
        mPath.reset();
        mDrawn = false;
        invalidate();
    }

    /** The drawing, or null while the pad is empty. */
    public Bitmap getBitmap() {
        if (!mDrawn || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // draw() paints the white background as well, so the bitmap has no transparent areas.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as a PNG file and returns its path ("" when writing fails). */
    public String getFilePath(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "sign_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect. The try block closes the
            // stream whether or not the write succeeds.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
