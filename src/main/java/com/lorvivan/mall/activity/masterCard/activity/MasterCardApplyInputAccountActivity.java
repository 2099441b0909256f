/*
 * Collects an email and an emailed verification code, then creates the master user from both
 * values. Two text watchers recolour the next button while the user types. The send button first
 * checks the email and installs the countdown listener. It then requests a code, and the 60-step
 * countdown starts only once that request succeeds. A successful user creation opens the
 * apply-type screen and closes this one.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.masterCard.entity.MasterUserEntity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CheckUtils;
import com.smile.lorn.util.TipsToast;
import com.smile.lorn.widget.CountdownView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_master_card_apply_card)
public class MasterCardApplyInputAccountActivity extends BusinessBaseActivity {


    @ViewInject(R.id.ed_email)
    private EditText edEmail;

    @ViewInject(R.id.ed_email_code)
    private EditText edEmailCode;

    @ViewInject(R.id.tv_no_next_step)
    private Button btnNext;

    @ViewInject(R.id.tv_send_verification_code)
    CountdownView mTvSendCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.master_honme_title));
        initView();
    }

    @Override
    public void initView() {
        edEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers apply the same test on trimmed text, so editing either field
                // updates the button. The button turns orange only when both fields hold non-blank
                // text; for example, email "a@b" with code "  " stays grey. Only the background
                // changes, and the click itself is checked again in next().
                if (edEmail.getText().toString().trim().length() > 0 && edEmailCode.getText().toString().trim().length() > 0) {
                    btnNext.setBackground(getDrawable(R.drawable.bg_orange_6));
                } else {
                    btnNext.setBackground(getDrawable(R.drawable.bg_c7c7c7_corner_5dp));
                }
            }
        });

        edEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edEmail.getText().toString().trim().length() > 0 && edEmailCode.getText().toString().trim().length() > 0) {
                    btnNext.setBackground(getDrawable(R.drawable.bg_orange_6));
                } else {
                    btnNext.setBackground(getDrawable(R.drawable.bg_c7c7c7_corner_5dp));
                }
            }
        });
    }

    @Event({R.id.tv_no_next_step})
    private void next(View view) {
        // These toasts do not return, so both can appear together. A whitespace-only value passes
        // isEmpty here but fails the trimmed check below, so no request is sent.
        if (TextUtils.isEmpty(edEmail.getText().toString())) {
            showToast(getResources().getString(R.string.master_please_enter_email));
        }

        if (TextUtils.isEmpty(edEmailCode.getText().toString())) {
            showToast(getResources().getString(R.string.please_enter_the_verification_code));
        }

        // The trimmed lengths gate the call, but the request receives the raw, untrimmed text of
        // both fields.
        if (edEmail.getText().toString().trim().length() > 0 && edEmailCode.getText().toString().trim().length() > 0) {
            RequestUtils.createMasterUser(edEmail.getText().toString(), edEmailCode.getText().toString(), new HttpCallBack<MasterUserEntity>() {
                @Override
                public void success(MasterUserEntity data, String msg) {
                    // Finishing after navigation keeps the email form out of the back stack once
                    // the user has been created.
                    NavigationHelper.getInstance().startMasterApplyType();
                    finish();
                }

                @Override
                public void failure(String code, String msg) {
                    // Creation failures only show the server message; both fields keep their
                    // contents so the user can retry.
                    showToast(msg);
                }
            });
        }

    }

    @Event({R.id.tv_send_verification_code})
    private void sendSMSCode(View view) {
        // If the email fails CheckUtils.isAvailable, the hint toast is shown and no code is
        // requested.
        if (!CheckUtils.isAvailable(edEmail.getText().toString())) {
            showToast(R.string.master_please_enter_email);
            return;
        }
        toSendEmailCode();
    }

    private void toSendEmailCode() {
        // The label is read once and captured by the listener. For example, a tick with time 42
        // renders as the label followed by "42(s)".
        String sendAgain = getResources().getString(R.string.verify_again);
        mTvSendCode.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                mTvSendCode.setText(sendAgain + time + "(s)");
            }

            @Override
            public void onComplete() {
                // When the countdown ends, the plain label is restored and the button gets the
                // outlined style and orange-red text.
                mTvSendCode.setText(sendAgain);
                mTvSendCode.setBackgroundResource(R.drawable.bg_white_ff6700_5_stroke_1);
                mTvSendCode.setTextColor(Color.parseColor("#FFEE4D2D"));
            }
        });
        sendEmailCode();
    }

    private void sendEmailCode() {
        RequestUtils.masterSendEmailCode(edEmail.getText().toString(), new HttpCallBack<String>() {
            @Override
            public void success(String data, String msg) {
                // The countdown starts only after a successful send; a failure just shows the
                // server message without starting it.
                TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, getString(R.string.verify_succ), Toast.LENGTH_SHORT).show();
                startCountDown();

            }

            @Override
            public void failure(String code, String msg) {
                showToast(msg);
            }
        });
    }


    private void startCountDown() {
        mTvSendCode.setSetText(false);
        // The total of 60 is what onCountDown shows with the "(s)" suffix, counting toward
        // onComplete.
        mTvSendCode.setTotalTime(60);
        mTvSendCode.start();
    }
}
