/*
 * Sets a prepaid password entered twice, then moves to KYC if the account still needs it. One
 * shared text watcher updates the letter spacing of both fields and the look of the Continue
 * button. Two eye toggles switch masking on each field. The next handler validates the pair, sends
 * it with createPrepaidPsw, then checks the KYC status through two nested callbacks before
 * finishing.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.BiggerDotPasswordTransformationMethod;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardKycCheckEntity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_prepaid_set_pin)
public class PrepaidSetPinActivity extends BusinessBaseActivity {
    @ViewInject(R.id.ed_app_password)
    private EditText userAppPassword;
    @ViewInject(R.id.ed_reconfirm_app_password)
    private EditText userReconfirmAppPassword;
    @ViewInject(R.id.tv_smile_card_no_next_step)
    private TextView tvContinue;
    @ViewInject(R.id.error_hint)
    private TextView tvErrorHint;
    /**
     * Per-field visibility flags. False means masked, which matches the masking applied in
     * initMethod.
     */
    private boolean firstSee = false;
    private boolean secondSee = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initView();
        initMethod();
    }

    private void initMethod() {
        // The first field takes focus at once. Both fields share the watcher and start with the
        // bigger-dot masking.
        userAppPassword.requestFocus();
        userAppPassword.addTextChangedListener(textWatcher);
        userAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
        userReconfirmAppPassword.addTextChangedListener(textWatcher);
        userReconfirmAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
    }

    @Override
    public void initView() {

    }

    @Event({R.id.re_first_password})
    private void firstSee(View v) {
        // Each tap flips the flag. A null transformation shows plain text and the bigger-dot
        // method masks it. The selection goes to the end of the text so the cursor stays after the
        // last character.
        firstSee = !firstSee;
        userAppPassword.requestFocus();
        if (firstSee) {
            userAppPassword.setTransformationMethod(null);
            userAppPassword.setSelection(userAppPassword.getText().toString().length());
        } else {
            userAppPassword.setSelection(userAppPassword.getText().toString().length());
            userAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
        }
    }

    @Event({R.id.re_second_password})
    private void secondSee(View v) {
        // Same toggle as firstSee, applied to the confirm field.
        secondSee = !secondSee;
        userReconfirmAppPassword.requestFocus();
        if (secondSee) {
            userReconfirmAppPassword.setTransformationMethod(null);
            userReconfirmAppPassword.setSelection(userReconfirmAppPassword.getText().toString().length());
        } else {
            userReconfirmAppPassword.setSelection(userReconfirmAppPassword.getText().toString().length());
            userReconfirmAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
        }
    }

    @Event({R.id.tv_smile_card_no_next_step})
    private void nextClick(View view) {
        // Checks run in order: both fields non-empty after trimming, trimmed values equal, and the
        // confirm field at least 6 characters long. Only a mismatch writes a message; empty fields
        // or too-short input do nothing.
        if (userAppPassword.getText().toString().trim().length() > 0 && userReconfirmAppPassword.getText().toString().trim().length() > 0) {
            if (userAppPassword.getText().toString().trim().equals(userReconfirmAppPassword.getText().toString().trim())) {
                if (userReconfirmAppPassword.getText().toString().length()>= 6) {
                    // Both trimmed values are sent, with an empty third argument.
                    RequestUtils.createPrepaidPsw(userAppPassword.getText().toString().trim(), userReconfirmAppPassword.getText().toString().trim(), "" ,new HttpCallBack<String>() {
                        @Override
                        public void success(String data, String message) {
                            // After the password is created, the KYC status is refreshed first and
                            // then read again through getUserInfo. Only the inner result decides
                            // the next step.
                            PrepaidCheckUtil.getInstance().getKYCStatusOnNew(new PrepaidCheckUtil.GetKYCInfo() {
                                @Override
                                public void onGetKycStatus(PrepaidCardKycCheckEntity kycCheckEntity) {
                                    PrepaidCheckUtil.getInstance().getUserInfo().getKycStatus(new PrepaidCheckUtil.GetKYCInfo() {
                                        @Override
                                        public void onGetKycStatus(PrepaidCardKycCheckEntity kycCheckEntity) {
                                            // An audit state of "INIT" opens the KYC screen. The
                                            // activity finishes in every case that reaches this
                                            // callback.
                                            if ("INIT".equals(kycCheckEntity.getAuditState())) {
                                                NavigationHelper.getInstance().startPrepaidKycActivity();
                                            }
                                            finish();
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void failure(String errorCode, String errorMsg) {
                            // A failure shows the server message and keeps both fields so the user
                            // can retry.
                            showToast(errorMsg);
                        }
                    });
                }
            } else {
                tvErrorHint.setText(getResources().getString(R.string.psw_not_math));
            }
        }
    }

    /**
     * The same watcher is attached to both fields, and each callback reads both fields, whichever
     * one changed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty fields get letter spacing of 0.8 to spread the masking dots. An empty
            // field goes back to 0 so it keeps normal spacing.
            if (!TextUtils.isEmpty(userAppPassword.getText().toString().trim())) {
                userAppPassword.setLetterSpacing((float) 0.8);
            } else {
                userAppPassword.setLetterSpacing(0);
            }
            if (!TextUtils.isEmpty(userReconfirmAppPassword.getText().toString().trim())) {
                userReconfirmAppPassword.setLetterSpacing((float) 0.8);
            } else {
                userReconfirmAppPassword.setLetterSpacing(0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The themed background appears only while both fields are non-empty. The button stays
            // clickable either way, and nextClick repeats the check.
            if (userAppPassword.getText().toString().trim().length() > 0 && userReconfirmAppPassword.getText().toString().trim().length() > 0) {
                tvContinue.setBackground(getDrawable(R.drawable.background_theme_corner_24));
            } else {
                tvContinue.setBackground(getDrawable(R.drawable.bg_c7c7c7_corner_24dp));
            }
        }
    };
}
