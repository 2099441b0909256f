/*
 * Builds a four-by-three grid of TextView keys in code, with one horizontal LinearLayout per row
 * and each key taking an equal share of its row. A click passes the key's string to onKey, which
 * calls clearNum for the C key, deleteNum for the final key and clickNum for the digits. With no
 * CallBack registered, clicks do nothing.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad: keys 1-9, then clear, 0 and delete; each key press is reported to the CallBack.
 * setDrawClear(false) leaves the clear key blank and inactive.
 */
public class NineNumericKeyboardView extends LinearLayout {
    /**
     * Keys are read row by row at index row * 3 + col, so the last row holds C, 0 and the delete
     * key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "C", "0", "\u232B"};
    private CallBack mCallBack;
    private TextView mClearKey;

    public NineNumericKeyboardView(Context context) {
        this(context, null);
    }

    public NineNumericKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFE5E5E5);
        float density = getResources().getDisplayMetrics().density;
        // The gap is at least one pixel. For example, density 2.75 gives 2 px and density 0.75
        // gives 1 px.
        int gap = Math.max(1, (int) density);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                final String key = KEYS[row * 3 + col];
                TextView tv = new TextView(context);
                tv.setText(key);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                tv.setTextColor(Color.BLACK);
                // keyBackground is called once per key from the constructor. An override therefore
                // runs before the subclass's own fields are initialised.
                tv.setBackground(keyBackground(density));
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                // A zero width with weight 1 splits the row into three equal keys, each 52dp tall.
                LayoutParams lp = new LayoutParams(0, (int) (52 * density), 1);
                lp.setMargins(gap, gap, gap, gap);
                line.addView(tv, lp);
                if ("C".equals(key)) {
                    // This field is set during construction, so setDrawClear can be called right
                    // after the constructor.
                    mClearKey = tv;
                }
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The keys share the width, so a wrap_content bar takes all the width it may have.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Background of a key; subclasses change the corners. */
    protected GradientDrawable keyBackground(float density) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        d.setCornerRadius(6 * density);
        return d;
    }

    private void onKey(String key) {
        if (mCallBack == null) {
            return;
        }
        if ("C".equals(key)) {
            // When setDrawClear(false) has disabled the key, a press on it is ignored here as
            // well.
            if (mClearKey.isEnabled()) {
                mCallBack.clearNum();
            }
        } else if ("\u232B".equals(key)) {
            mCallBack.deleteNum();
        } else {
            mCallBack.clickNum(key);
        }
    }

    public void setDrawClear(boolean drawClear) {
        mClearKey.setText(drawClear ? "C" : "");
        mClearKey.setEnabled(drawClear);
    }

    public void setOnCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void clickNum(String num);

        void deleteNum();

        void clearNum();
    }
}
