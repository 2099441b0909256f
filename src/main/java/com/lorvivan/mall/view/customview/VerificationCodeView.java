/*
 * Builds a row of four bordered boxes and lays a transparent number field with no cursor over the
 * whole view, so typing goes to the field while the boxes only mirror its text. A text watcher
 * redraws every box after each edit. It then tells the listener what happened, comparing the
 * length before and after the edit to tell a deletion from growth. Reading and clearing go
 * straight through the hidden field, and clearing fires the watcher like any other edit.
 */
package com.lorvivan.mall.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Four-box code entry: digits typed into it fill the boxes one by one; the listener hears when all
 * four are in and when one is deleted.
 */
public class VerificationCodeView extends FrameLayout {
    /**
     * Sets both the number of boxes and the field's length filter, so the two stay in step.
     */
    private static final int LENGTH = 4;
    private final TextView[] mBoxes = new TextView[LENGTH];
    private final EditText mEditText;
    private InputCompleteListener mListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            // The stroke is at least one pixel wide, because on a density below 1 the int cast
            // would give 0.
            border.setStroke(Math.max(1, (int) density), 0xFFCCCCCC);
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density));
            lp.setMargins((int) (6 * density), 0, (int) (6 * density), 0);
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // An invisible field over the boxes takes the typing.
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps the text at four characters, so afterTextChanged never sees more than
        // four and the box loop never reads past the end.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the length before the edit for afterTextChanged to compare against; for
                // example, going from "123" to "12" gives before 3 and after 2, which is a
                // deletion.
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Every box is rewritten on each change, so a paste or a deletion in the
                    // middle still leaves the boxes matching the text.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (mListener == null) {
                    return;
                }
                // Shrinking is checked first, so clearing "1234" to "" reports deleteContent
                // rather than inputComplete. An edit that keeps the length at four, such as
                // replacing a digit, reports inputComplete again.
                if (s.length() < before) {
                    mListener.deleteContent();
                } else if (s.length() == LENGTH) {
                    mListener.inputComplete();
                }
            }
        });
        // Added after the boxes, so the field is drawn on top, fills the view and receives the
        // touches.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getInputContent() {
        return mEditText.getText().toString();
    }

    public void clearInputContent() {
        // Goes through the watcher, so the boxes empty and, if there was text, the listener hears
        // deleteContent.
        mEditText.setText("");
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mListener = listener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}
