/*
 * Collects a six-digit password from an on-screen keypad and hands it back to the activity that
 * started this one. Each keypad press appends to the password field. When the field holds exactly
 * six characters, check() returns the text as the "psw" extra with RESULT_OK and closes the
 * screen. A text watcher widens the letter spacing while the field has content, and the field
 * shows enlarged dots in place of the digits.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.utils.BiggerDotPasswordTransformationMethod;
import com.lorvivan.mall.view.PasswordView;
import com.lorvivan.mall.view.password.CommonPayPassView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 验证电子现金密码
 */
@ContentView(R.layout.activity_e_cash_password_verification)
public class CommentVerifyPSWActivity extends BusinessBaseActivity {

    @ViewInject(R.id.keyboard)
    private CommonPayPassView keyboardView;
    @ViewInject(R.id.ed_app_password)
    private PasswordView userAppPassword;
    @ViewInject(R.id.tv_password_hint)
    private TextView tvPasswordHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getResources().getString(R.string.prepaid_verify_title));
        initView();
        initMethod();
    }

    @Override
    public void initView() {
        super.initView();
        // The keypad is the only input path: digits are appended and deletes trim the field, so
        // the field's text is the password being built.
        keyboardView.setPayClickListener(new CommonPayPassView.OnPayClickListener() {
            @Override
            public void onPass(String pass) {
                Log.d(TAG, "clickNum");
                userAppPassword.append(pass);
                // Submission fires only when the length equals six exactly, counting everything
                // appended so far. For example, the sixth single-digit press triggers check(), and
                // a field already at six is not re-checked until a delete brings it below six.
                if (userAppPassword.getText().length() == 6){
                    check();
                }
            }

            @Override
            public void onPayForget() {

            }

            @Override
            public void onPayClose() {

            }

            @Override
            public void onPassFinish(String Pass) {

            }

            @Override
            public void onDelete() {
            // Removes only the last character. The index > 0 guard keeps a delete on an empty
            // field from calling delete(-1, 0).
            int index = userAppPassword.getText().length();
            if (index > 0) {
                userAppPassword.getText().delete(index -1,index);
            }
        }
    });
}

    /**
     * Returns the entered text to the caller as the "psw" extra with RESULT_OK and finishes. No
     * verification happens here; the caller receives the raw six characters.
     */
    private void check() {
        tvPasswordHint.setText("");
        Intent intent = new Intent();
        intent.putExtra("psw",userAppPassword.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * 初始化
     */
    private void initMethod(){
        // The field gets focus first, then the spacing watcher is attached, and then the
        // enlarged-dot transformation replaces the visible characters.
        userAppPassword.requestFocus();
        userAppPassword.addTextChangedListener(textWatcher);
        userAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
    }



    /**
     * 输入框监听
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Spacing is 0.8 only while the trimmed text is non-empty. It falls back to 0 when the
            // field is cleared, so an empty field is not laid out with the wide spacing.
            if (!TextUtils.isEmpty(userAppPassword.getText().toString().trim())){
                userAppPassword.setLetterSpacing(0.8f);
            }else {
                userAppPassword.setLetterSpacing(0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
