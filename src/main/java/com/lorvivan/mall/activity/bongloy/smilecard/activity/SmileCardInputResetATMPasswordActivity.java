/*
 * Resets a card's ATM password. The user types the new password twice, in two fields masked with
 * BiggerDotPasswordTransformationMethod, and the value is sent with the card id from the intent.
 * One shared TextWatcher keeps both fields' letter spacing and the continue button's background in
 * step with what is typed. Submission needs both trimmed values to be non-empty and equal; a
 * successful reset shows a toast and closes the screen.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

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
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseActivity;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.BiggerDotPasswordTransformationMethod;

/**
 * 重设ATM密码
 */
public class SmileCardInputResetATMPasswordActivity extends BongloySmileCardBaseActivity {

    private TextView tvContinue;
    private EditText userAppPassword;
    private EditText userReconfirmAppPassword;
    /**
     * Card id read from the "smile_card_extCardId" extra; it is null when the extra is absent and
     * is passed unchanged to the reset request.
     */
    private String extCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smile_card_reset_atm_password);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_card_management_reset_atm_password));
        findView();
        initEvent();
        initMethod();
        setData();
    }

    protected void setData() {
        this.extCardId = getIntent().getStringExtra("smile_card_extCardId");
    }

    /**
     * An ACTION_DOWN on the continue button while the keyboard is showing clicks it directly. The
     * event still continues to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isSoftShowing() && isClickInView(tvContinue, ev)) {
                tvContinue.performClick();
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    private void findView() {
        userAppPassword = (EditText) findViewById(R.id.ed_app_password);
        tvContinue = (TextView) findViewById(R.id.tv_smile_card_no_next_step);
        userReconfirmAppPassword = (EditText) findViewById(R.id.ed_reconfirm_app_password);
    }

    /**
     * Both fields share one watcher instance, so an edit in either one re-evaluates both fields
     * and the button.
     */
    private void initMethod() {
        userAppPassword.requestFocus();
        BaseApp app = BaseApp.Context;
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(userAppPassword, InputMethodManager.SHOW_IMPLICIT);
        userAppPassword.addTextChangedListener(textWatcher);
        userAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
        userReconfirmAppPassword.addTextChangedListener(textWatcher);
        userReconfirmAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
    }

    /**
     * onTextChanged reads both fields rather than its argument, because either field may be the
     * one that fired. A field with any non-space text gets 0.8 em letter spacing; an empty or
     * space-only field goes back to 0.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(userAppPassword.getText().toString().trim())) {
                userAppPassword.setLetterSpacing(0.8f);
            } else {
                userAppPassword.setLetterSpacing(0.0f);
            }

            if (!TextUtils.isEmpty(userReconfirmAppPassword.getText().toString().trim())) {
                userReconfirmAppPassword.setLetterSpacing(0.8f);
            } else {
                userReconfirmAppPassword.setLetterSpacing(0.0f);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Orange only when both trimmed fields are non-empty, the same test the click handler
            // applies first.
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
            public void onNoDoubleClick(View v) {
                // Empty fields do nothing. Differing values, such as "1234" and "1243", show a
                // mismatch toast and send nothing. The comparison uses trimmed text, so " 1234"
                // matches "1234".
                if (userAppPassword.getText().toString().trim().length() > 0 && userReconfirmAppPassword.getText().toString().trim().length() > 0) {
                    if (userAppPassword.getText().toString().trim().equals(userReconfirmAppPassword.getText().toString().trim())) {
                        setPassword();
                    } else {
                        showToast("密码不一致");
                    }
                }
            }
        });
    }

    /**
     * Sends the trimmed first field, which equals the second by this point. On success it shows
     * the resource message and finish() closes the screen. On failure it shows the server message,
     * and the fields keep their text.
     */
    private void setPassword() {
        RequestUtils.bongloySmileReSetAccountATMPassword(extCardId, userAppPassword.getText().toString().trim(), new HttpCallBack<String>() {
            @Override
            public void success(String t, String msg) {
                showToast(mActivity.getString(R.string.bongloy_reset_atm_password_success));
                finish();
            }

            @Override
            public void failure(String code, String t) {
                showToast(t);
            }
        });
    }


}
