/*
 * Draws the letters in equal rows down the view's height and maps a touch's y to a row index,
 * highlighting that row and reporting its letter to the listener. The letter list is static, so
 * setLetters on one bar replaces the list that every bar draws and measures; itemHeight, onDraw
 * and onTouchEvent all read it.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical index bar of letters: touching or dragging over it reports the letter under the finger;
 * setChoose highlights a letter by its index.
 */
public class WaveSideBarView2 extends View {
    /** The letters shown (shared by all bars). */
    public static List<String> mLetters = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mChoose = -1;
    private OnTouchLetterChangeListener mListener;

    public WaveSideBarView2(Context context) {
        this(context, null);
    }

    public WaveSideBarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(List<String> letters) {
        mLetters = letters;
        requestLayout();
        invalidate();
    }

    public void setChoose(int choose) {
        mChoose = choose;
        invalidate();
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // Rows split the padded height evenly, so 360 px for 20 letters gives 18 px each; an empty
        // list gives 0.
        return mLetters.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mLetters.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (24 * density);
        // Asks for 24 dp of width and 18 dp per letter plus padding, which the parent's spec may
        // override.
        int height = (int) (mLetters.size() * 18 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? 0xFFE53935 : 0xFF666666);
            mPaint.setFakeBoldText(i == mChoose);
            // Centres the text in its row: subtracting half of descent + ascent moves the baseline
            // so the glyphs sit midway.
            float y = getPaddingTop() + h * i + h / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mLetters.get(i), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 18 px rows and no padding, y = 40 gives row 2; touches above or below the
                // bar clamp to the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(mLetters.size() - 1, index));
                // A move reports only when the row changes, while a down always reports, even on
                // the row already chosen.
                if (index != mChoose || event.getAction() == MotionEvent.ACTION_DOWN) {
                    mChoose = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onLetterChange(mLetters.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel are consumed, and the last choice stays highlighted.
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
