/*
 * Collects a six-digit prepaid card password from an on-screen keypad, checks it with the server
 * and hands it back to the calling screen. Each keypad digit is appended to the password field,
 * and once the field holds six characters check() shows a loading dialog, starts a 10-second timer
 * and sends the verify request at the same time. On success the timer is cancelled, the password
 * goes back as the "psw" extra with RESULT_OK, the shared PrepaidPasswordVerificationControl is
 * told, and the screen closes. On failure the server message is shown and the input is cleared for
 * another try. The disposable field is shared by the timer, both request callbacks and onDestroy.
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
import com.lorvivan.mall.bean.eventbus.PrepaidCardEventType;
import com.lorvivan.mall.helper.HandMakeLoadingDialog;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.BiggerDotPasswordTransformationMethod;
import com.lorvivan.mall.view.PasswordView;
import com.lorvivan.mall.view.password.CommonPayPassView;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 预付卡验证密码activity
 */
@ContentView(R.layout.activity_prepaid_password_verification)
public class PrepaidVerifyPSWActivity extends BusinessBaseActivity {

    @ViewInject(R.id.ed_app_password)
    private PasswordView userAppPassword;

    @ViewInject(R.id.keyboard)
    private CommonPayPassView keyboardView;

    @ViewInject(R.id.tv_password_hint)
    private TextView tvPasswordHint;

    /**
     * Holds the pending timeout timer. The timer sets it to null when it fires, so the request
     * callbacks no longer dispose it, and onDestroy disposes it so the timer cannot run finish()
     * later.
     */
    private Disposable disposable;

    /**
     * Sets letter spacing to 0.8 while the field holds any non-blank text and back to 0 when it is
     * blank, so the masked dots spread out only once typing has started.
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
        // The title delegate has to be enabled before getTitleDelegate() is used on the following
        // lines.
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

        // The keypad listener is wired first, then initMethod gives the field focus, its watcher
        // and the enlarged dot mask.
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

                // The check runs when the length is exactly 6. For example, the fifth digit gives
                // length 5 and nothing happens, and the sixth gives 6 and starts the request.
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

                // Only the last character is removed. On an empty field index is 0, so nothing is
                // deleted.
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

    private void check() {

        // Clears any error text left by an earlier failed attempt.
        tvPasswordHint.setText("");
        HandMakeLoadingDialog.get(mActivity).show();

        // Timeout: if neither callback disposes this timer within 10 seconds, the dialog is
        // dismissed and the screen finishes without calling setResult.
        disposable = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        disposable = null;
                        HandMakeLoadingDialog.get(mActivity).dismiss();
                        finish();
                    }
                });

        // Sends the same six characters that were typed into the field.
        RequestUtils.verifyPsw(userAppPassword.getText().toString(), new HttpCallBack<String>() {
            @Override
            public void success(String responseObj, String message) {
                // Cancels the timeout so it cannot close the screen later. After the timer has
                // fired, disposable is null and this step is skipped.
                if (disposable != null) {
                    disposable.dispose();
                }
                HandMakeLoadingDialog.get(mActivity).dismiss();
                PrepaidPasswordVerificationControl.getInstance().setClickVerification(false);
                // The password is returned in the "psw" extra. The result must be set before
                // finish() so the caller receives it.
                Intent intent = new Intent();
                intent.putExtra("psw", userAppPassword.getText().toString());
                setResult(RESULT_OK, intent);
                PrepaidPasswordVerificationControl.getInstance().onPswVerified();
                finish();

                // This still runs after finish(), because finish() only schedules the screen to
                // close and does not stop this method.
                EventBus.getDefault().post(new PrepaidCardEventType("get_card_success", null));
            }

            @Override
            public void failure(String failCode, String message) {
                if (disposable != null) {
                    disposable.dispose();
                }
                HandMakeLoadingDialog.get(mActivity).dismiss();
                // The server message replaces the hint, and both the field and the keypad are
                // reset so the next six digits start from empty.
                tvPasswordHint.setText(message);
                userAppPassword.setText("");
                keyboardView.cleanAllTv();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a pending timeout so it cannot dismiss the dialog or call finish() once the
        // screen is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void initMethod() {
        userAppPassword.requestFocus();
        userAppPassword.addTextChangedListener(textWatcher);
        userAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
    }
}
