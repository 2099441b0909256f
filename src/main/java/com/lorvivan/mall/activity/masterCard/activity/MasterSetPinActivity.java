/*
 * Collects a new PIN twice through a custom numeric pad while the system keyboard is kept hidden.
 * Each key press goes to whichever of the two masked fields has focus. A shared watcher widens the
 * dot spacing and colors the continue button once both fields hold text. Tapping continue compares
 * the two trimmed entries: a match opens the apply-type screen and closes this one, and a mismatch
 * sets the error hint text.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardVerifyBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.BiggerDotPasswordTransformationMethod;
import com.lorvivan.mall.view.NineNumericKeyboardMasterSetpinView;

public class MasterSetPinActivity extends BongloySmileCardVerifyBaseActivity {
    private EditText userReconfirmAppPassword;
    private EditText userAppPassword;
    private TextView tvContinue;
    private TextView tvErrorHint;

    /**
     * The on-screen pad is the only way to enter text, because both fields refuse the system
     * keyboard.
     */
    private NineNumericKeyboardMasterSetpinView keyboardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_set_pin);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.master_set_pin_title));
        findView();
        initEvent();
        initMethod();
        setData();
    }

    protected void setData() {
        getIntent().getExtras();
        getIntent().getBooleanExtra("resetPassword", false);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch that lands on tvContinue while the soft keyboard is showing fires its click on
        // ACTION_DOWN, and the event is then still passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && super.isSoftShowing() && isClickInView(tvContinue, ev)) {
            tvContinue.performClick();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void findView() {
        userAppPassword = (EditText) findViewById(R.id.ed_app_password);
        tvContinue = (TextView) findViewById(R.id.tv_smile_card_no_next_step);
        userReconfirmAppPassword = (EditText) findViewById(R.id.ed_reconfirm_app_password);
        keyboardView = findViewById(R.id.keyboard);
        tvErrorHint = findViewById(R.id.error_hint);
        keyboardView.setDrawClear(false);
        keyboardView.setOnCallBack(new NineNumericKeyboardMasterSetpinView.CallBack() {
            @Override
            public void clickNum(String number) {
                // Digits go to the field that holds focus; if neither field has focus, the press
                // is dropped.
                if (userAppPassword.hasFocus()) {
                    userAppPassword.append(number);
                } else if (userReconfirmAppPassword.hasFocus()) {
                    userReconfirmAppPassword.append(number);
                }
            }

            @Override
            public void deleteNum() {
                if (userAppPassword.hasFocus()) {
                    int length = userAppPassword.getText().length();
                    // The length check keeps delete from getting a negative start on an empty
                    // field; for "123" the length is 3 and delete(2, 3) removes the "3".
                    if (length > 0) {
                        userAppPassword.getText().delete(length - 1, length);
                    }


                } else if (userReconfirmAppPassword.hasFocus()) {
                    int length = userReconfirmAppPassword.getText().length();
                    if (length > 0) {
                        userReconfirmAppPassword.getText().delete(length - 1, length);
                    }

                }
            }

            @Override
            public void clearNum() {

            }
        });

        // The keyboard is blocked on focus and also hidden on every global layout pass, so only
        // the custom pad can enter characters.
        userAppPassword.setShowSoftInputOnFocus(false);
        userAppPassword.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(userAppPassword.getWindowToken(), 0);
        });

        userReconfirmAppPassword.setShowSoftInputOnFocus(false);
        userReconfirmAppPassword.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(userReconfirmAppPassword.getWindowToken(), 0);
        });
    }


    private void initMethod() {
        // Focusing userAppPassword first makes the pad's first digits land in the first field.
        userAppPassword.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(userAppPassword, InputMethodManager.SHOW_IMPLICIT);
        // One watcher serves both fields, so an edit to either one re-evaluates spacing and button
        // state for both.
        userAppPassword.addTextChangedListener(textWatcher);
        userAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
        userReconfirmAppPassword.addTextChangedListener(textWatcher);
        userReconfirmAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());

    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A letter spacing of 0.8 em spreads the masked dots apart when there is text; 0 when
            // the field is empty keeps the hint normally spaced.
            if (!TextUtils.isEmpty(userAppPassword.getText().toString().trim())) {
                userAppPassword.setLetterSpacing(0.8f);
            } else {
                userAppPassword.setLetterSpacing(0);
            }
            if (!TextUtils.isEmpty(userReconfirmAppPassword.getText().toString().trim())) {
                userReconfirmAppPassword.setLetterSpacing(0.8f);
            } else {
                userReconfirmAppPassword.setLetterSpacing(0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The orange background needs both trimmed values to be non-empty; it only changes the
            // look, and initEvent repeats the check before acting.
            if (userAppPassword.getText().toString().trim().length() > 0 && userReconfirmAppPassword.getText().toString().trim().length() > 0) {
                tvContinue.setBackground(getDrawable(R.drawable.bg_orange_6));
            } else {

                tvContinue.setBackground(getDrawable(R.drawable.bg_c7c7c7_corner_5dp));
            }

        }
    };

    private void initEvent() {
        findViewById(R.id.tv_smile_card_no_next_step).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // With either field empty the click does nothing. Entries of "1234" and "1234"
                // open the apply-type screen and finish this activity, so Back does not return
                // here. Entries of "1234" and "1243" only set the mismatch text and leave both
                // entries in place.
                if (userAppPassword.getText().toString().trim().length() > 0 && userReconfirmAppPassword.getText().toString().trim().length() > 0) {
                    if (userAppPassword.getText().toString().trim().equals(userReconfirmAppPassword.getText().toString().trim())) {

                        NavigationHelper.getInstance().startMasterApplyType();
                        finish();
                    } else {
                        tvErrorHint.setText("密码不一致");
                    }
                }
            }
        });

    }


}
