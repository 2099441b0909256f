/*
 * Builds the panel in code from top to bottom. It has a header with a close key and title, six
 * bordered boxes, a right-aligned forget link, and a CommonPayPassView keypad when the context is
 * an Activity. The keypad's digit and delete callbacks edit mPass, and showBoxes redraws one dot
 * per entered digit after each change. When the sixth digit arrives, onPassFinish receives the
 * whole string. Close and forget taps go straight to the listener. Without an Activity context no
 * keypad is added, so nothing can be typed.
 */
package com.lorvivan.mall.view.password;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;

/**
 * Payment password panel: a close key and title, six boxes filled with dots as digits are typed on
 * the keypad below, and a "forget password" link. onPassFinish gets the six digits.
 */
public class PayPassView extends LinearLayout {
    private static final int LENGTH = 6;
    private final TextView[] mBoxes = new TextView[LENGTH];
    /**
     * Holds the typed digits; it never grows past LENGTH because addDigit ignores input once full.
     */
    private String mPass = "";
    private OnPayClickListener mPayClickListener;

    public interface OnPayClickListener {
        void onPassFinish(String passWord);

        void onPayClose();

        void onPayForget();
    }

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;

        FrameLayout header = new FrameLayout(context);
        TextView close = new TextView(context);
        close.setText("\u2715");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The padding enlarges the tap target around the small glyph.
        close.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPayClickListener != null) {
                    mPayClickListener.onPayClose();
                }
            }
        });
        header.addView(close, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        TextView title = new TextView(context);
        title.setText(R.string.pay_password_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        header.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));

        LinearLayout boxes = new LinearLayout(context);
        boxes.setGravity(Gravity.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The stroke is at least one pixel wide, because a density below 1 would cast to 0.
            border.setStroke(Math.max(1, (int) density), 0xFFCCCCCC);
            box.setBackground(border);
            // Six 44dp boxes with 2dp side margins take 288dp of width in total.
            LayoutParams lp = new LayoutParams((int) (44 * density), (int) (44 * density));
            lp.setMargins((int) (2 * density), 0, (int) (2 * density), 0);
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }
        LayoutParams boxesLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        boxesLp.setMargins(0, (int) (16 * density), 0, (int) (8 * density));
        addView(boxes, boxesLp);

        TextView forget = new TextView(context);
        forget.setText(R.string.bongloy_forget_password);
        forget.setTextColor(0xFF3F7CE0);
        forget.setGravity(Gravity.END);
        forget.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (16 * density));
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPayClickListener != null) {
                    mPayClickListener.onPayForget();
                }
            }
        });
        addView(forget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The keypad inflates through an Activity context (see CommonPayPassView).
        if (context instanceof Activity) {
            // The keypad's own finish, forget and close callbacks are left empty. This view counts
            // the digits itself and reports completion from addDigit.
            CommonPayPassView keypad = new CommonPayPassView(context, null);
            keypad.setPayClickListener(new CommonPayPassView.OnPayClickListener() {
                @Override
                public void onPass(String number) {
                    addDigit(number);
                }

                @Override
                public void onDelete() {
                    // Delete on an empty entry does nothing; otherwise it drops the last digit and
                    // redraws.
                    if (mPass.length() > 0) {
                        mPass = mPass.substring(0, mPass.length() - 1);
                        showBoxes();
                    }
                }

                @Override
                public void onPassFinish(String passWord) {
                }

                @Override
                public void onPayForget() {
                }

                @Override
                public void onPayClose() {
                }
            });
            addView(keypad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void addDigit(String number) {
        // Digits after the sixth are dropped, so onPassFinish fires once per filling until a
        // delete or cleanAllTv frees room.
        if (mPass.length() >= LENGTH) {
            return;
        }
        mPass += number;
        showBoxes();
        // For example, "12345" plus "6" gives length 6: all six boxes show dots and the listener
        // receives "123456".
        if (mPass.length() == LENGTH && mPayClickListener != null) {
            mPayClickListener.onPassFinish(mPass);
        }
    }

    private void showBoxes() {
        for (int i = 0; i < LENGTH; i++) {
            // Box i shows a dot exactly when i is less than the entered length, so the digits
            // themselves are never displayed.
            mBoxes[i].setText(i < mPass.length() ? "\u25CF" : "");
        }
    }

    /** Empties the boxes. */
    public void cleanAllTv() {
        // Resets without notifying the listener, so the next six digits report onPassFinish again.
        mPass = "";
        showBoxes();
    }

    public void setPayClickListener(OnPayClickListener listener) {
        mPayClickListener = listener;
    }
}
