package com.lorvivan.mall.activity.overseaTaobao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.util.SoftInputHandler;

/**
 * Asks for a cart quantity. The typed number is kept within the bounds set with setMin/setMax
 * before it is handed to the listener.
 */
public class InputCartDialog extends Dialog {

    private final OnConFirmListener listener;
    private final EditText edCartCount;
    private int min = 1;
    private int max = Integer.MAX_VALUE;

    public InputCartDialog(Context context, String count, OnConFirmListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        setContentView(R.layout.dialog_haitao_input_cart);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(-1, -2);
        edCartCount = findViewById(R.id.ed_cart_count);
        edCartCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        edCartCount.setText(count);
        edCartCount.setSelection(edCartCount.getText().length());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public void show() {
        super.show();
        new SoftInputHandler(edCartCount).showSoftInput();
    }

    private void confirm() {
        int value;
        try {
            value = Integer.parseInt(edCartCount.getText().toString().trim());
        } catch (NumberFormatException e) {
            value = min;
        }
        value = Math.max(min, Math.min(max, value));
        if (listener != null) {
            listener.onConfirm(String.valueOf(value));
        }
        dismiss();
    }

    public interface OnConFirmListener {
        void onConfirm(String value);
    }
}
