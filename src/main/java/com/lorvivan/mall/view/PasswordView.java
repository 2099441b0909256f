/*
 * Sets up an AppCompatEditText for numeric password entry, capped at LENGTH characters by a length
 * filter, and watches its text. Each time a change leaves the text at exactly LENGTH, the stored
 * listener receives it. Deleting a digit and typing another one fires it again.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit password field: takes digits only, at most six, and calls the listener once all six
 * are entered.
 */
public class PasswordView extends AppCompatEditText {
    public static final int LENGTH = 6;
    private OnInputCompleteListener mListener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // This replaces any filters set from XML, including one from a maxLength attribute.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, a completed value is ignored and not kept for later.
                if (s.length() == LENGTH && mListener != null) {
                    mListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setInputListener(OnInputCompleteListener listener) {
        mListener = listener;
    }

    public interface OnInputCompleteListener {
        void onComplete(String password);
    }
}
