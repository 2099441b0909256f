/*
 * Builds a quantity dialog entirely in code: a number field between - and + buttons, then cancel
 * and OK. Each button press goes through setCount, which clamps the value to the setMin..setMax
 * range and rewrites the field. OK reads the field, clamps it again, closes the dialog and hands
 * the value to the listener as a string.
 */
package com.lorvivan.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorvivan.mall.R;

/**
 * Dialog for typing a cart quantity, with - and + buttons; on confirm the quantity, kept between
 * setMin and setMax, is passed to the listener.
 */
public class InputCartDialog extends Dialog {
    private final EditText mCount;
    private final OnConFirmListener mListener;
    /**
     * The default range is 1 to Integer.MAX_VALUE. setMin and setMax only move the bounds; they do
     * not rewrite the text already shown.
     */
    private int mMin = 1;
    private int mMax = Integer.MAX_VALUE;

    public interface OnConFirmListener {
        void onConfirm(String value);
    }

    public InputCartDialog(Context context, String count, OnConFirmListener listener) {
        super(context, R.style.dialog_self);
        mListener = listener;
        // 16 dp converted to pixels, e.g. 32 px at density 2.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        Button minus = new Button(context);
        minus.setText("-");
        mCount = new EditText(context);
        mCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        mCount.setGravity(Gravity.CENTER);
        // The starting count is shown as given, unclamped, until a button is pressed.
        mCount.setText(count);
        // The cursor goes after the last digit so that typing appends.
        mCount.setSelection(mCount.getText().length());
        Button plus = new Button(context);
        plus.setText("+");
        row.addView(minus);
        row.addView(mCount, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(plus);
        root.addView(row);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field reads as mMin, so with min 1 a press gives clamp(0) = 1.
                setCount(getCount() - 1);
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCount(getCount() + 1);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is clamped once for the field and again for the listener. For example,
                // text 7 with max 5 shows 5 and sends "5".
                int value = getCount();
                setCount(value);
                // dismiss() comes before the listener call, and a null listener is skipped.
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm(String.valueOf(clamp(value)));
                }
            }
        });
    }

    private int getCount() {
        // Blank text returns mMin. A digit string too large for an int, such as "99999999999",
        // throws NumberFormatException and returns mMax.
        String text = mCount.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return mMin;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return mMax;
        }
    }

    private int clamp(int value) {
        // The upper bound is applied first, then the lower, so if mMin is above mMax the result is
        // always mMin.
        return Math.max(mMin, Math.min(mMax, value));
    }

    private void setCount(int value) {
        mCount.setText(String.valueOf(clamp(value)));
        mCount.setSelection(mCount.getText().length());
    }

    public void setMin(int min) {
        mMin = min;
    }

    public void setMax(int max) {
        mMax = max;
    }
}
