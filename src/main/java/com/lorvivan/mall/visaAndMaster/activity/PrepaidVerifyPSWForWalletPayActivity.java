/*
 * Offers the same six-digit keypad entry as the server-checked screen, but performs no server
 * check itself. When the sixth character arrives, check() dismisses the pay-check loading dialog
 * and clears the verification-click flag. It then returns the typed digits as the "psw" extra with
 * RESULT_OK and closes the screen. There is no timer, no request and no state shared between
 * calls.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.config.PrepaidPasswordVerificationControl;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PayCheckLoadingDialog;
import com.lorvivan.mall.utils.BiggerDotPasswordTransformationMethod;
import com.lorvivan.mall.view.PasswordView;
import com.lorvivan.mall.view.password.CommonPayPassView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 钱包支付使用的预付卡密码验证activity
 */
@ContentView(R.layout.activity_prepaid_password_verification)
public class PrepaidVerifyPSWForWalletPayActivity extends BusinessBaseActivity {

    @ViewInject(R.id.ed_app_password)
    private PasswordView userAppPassword;

    @ViewInject(R.id.keyboard)
    private CommonPayPassView keyboardView;

    @ViewInject(R.id.tv_password_hint)
    private TextView tvPasswordHint;

    /**
     * Widens the letter spacing to 0.8 while the field has non-blank text and resets it to 0 when
     * the field is blank.
     */
    TextWatcher textWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (!TextUtils.isEmpty(userAppPassword.getText().toString().trim())) {

                userAppPassword.setLetterSpacing(0.8f);

            } else {

                userAppPassword.setLetterSpacing(0f);

            }

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the getTitleDelegate() calls that set the title and the forget-password
        // link.
        enableTitleDelegate();

        getTitleDelegate().setTitle(getResources().getString(R.string.prepaid_verify_title));
        getTitleDelegate().setRightText(getString(R.string.bongloy_forget_password));//忘记密码

        getTitleDelegate().setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忘记密码
                NavigationHelper.getInstance().startPrepaidForgetPswVerifyActivity();
            }
        });

        initView();
        initMethod();
    }

    @Override
    public void initView() {
        super.initView();

        keyboardView.setPayClickListener(new CommonPayPassView.OnPayClickListener() {
            public void onPass(String numClick) {
                Log.d(TAG, "clickNum");
                userAppPassword.append(numClick);

                // Reaching exactly six characters hands the password back at once. With fewer
                // characters, nothing happens.
                if (userAppPassword.getText().length() == 6) {

                    check();
                }
            }

            @Override
            public void onPassFinish(String psw) {

            }

            @Override
            public void onPayClose() {

            }

            @Override
            public void onDelete() {

                // Deletes only the final character, and does nothing when the field is empty.
                int index = userAppPassword.getText().length();

                if (index > 0) {

                    userAppPassword.getText().delete(index - 1, index);

                }
            }

            @Override
            public void onPayForget() {

            }
        });
    }

    /**
     * Finishes immediately with the entered digits, and nothing here checks whether they are
     * correct. Unlike the other screen, it does not call onPswVerified on the control.
     */
    private void check() {

        tvPasswordHint.setText("");
        // Dismisses a loading dialog that this class never shows itself.
        PayCheckLoadingDialog.get().dismiss();
        PrepaidPasswordVerificationControl.getInstance().setClickVerification(false);
        Intent intent = new Intent();
        // The result must be set before finish() so the caller's result handler receives the "psw"
        // extra.
        intent.putExtra("psw", userAppPassword.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initMethod() {
        // Gives the field focus, attaches the spacing watcher and masks the characters with
        // enlarged dots.
        userAppPassword.requestFocus();
        userAppPassword.addTextChangedListener(textWatcher);
        userAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
    }
}
