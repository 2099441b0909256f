/*
 * Resets the card app password after an SMS code check. On entry, if a verify bean is present, a
 * code is requested at once and the hint shows the country plus a masked phone. Sending is
 * two-step: checkSMSSecure asks the server whether the number is "secure". If it is not, the
 * captcha screen opens, and a result with request code 999 fills smsScrollX and imageCodeId before
 * sendSMS runs; otherwise sendSMS runs directly. A successful verify request starts a 60-step
 * countdown on the send button. Continue needs matching non-empty passwords and a code; success
 * updates stored user info, clears the verification flag, toasts, opens the card home and posts a
 * close event.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardVerifyBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.config.BongloyPasswordVerificationControl;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardVerifyBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.BiggerDotPasswordTransformationMethod;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;
import com.smile.lorn.widget.CountdownView;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class SmileCardInputForgetPasswordActivity extends BongloySmileCardVerifyBaseActivity {

    private EditText userAppPassword;
    private EditText userReconfirmAppPassword;
    private TextView tvContinue;
    private CountdownView mTvSendCode;
    private EditText edSMSCode;
    private TextView tvErrorHint;//错误信息
    private TextView tvSMSHint;//验证码提示文本
    private CardVerifyBean cardVerifyBean;//验证携带信息

    /**
     * Captcha values passed to RequestUtils.verify; they are empty until a captcha result arrives
     * and are reset to empty whenever the secure check answers "N".
     */
    private String smsScrollX = "";
    private String imageCodeId = "";
    private boolean isReset;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smile_card_forget_password);
        enableTitleDelegate();
        findView();
        initEvent();
        initMethod();
        setData();
    }

    protected void setData() {
        cardVerifyBean = (CardVerifyBean) getIntent().getExtras().getSerializable("cardVerifyInfo");
        isReset = getIntent().getBooleanExtra("resetPassword",false);
        if ((cardVerifyBean != null && cardVerifyBean.isFromForgetPassword()) || isReset) {
            getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_app_new_password_title));
        } else {
            getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_app_password_title));
        }

        if (cardVerifyBean != null) {
            // The automatic send happens only with a bean, because sendSMSCode and sendSMS read
            // its country and mobile directly.
            toSendSMSCode();

            // For example, a country of "+855" and mobile "012345678" give "+855 *****678" as the
            // format argument.
            tvSMSHint.setText(MessageFormat.format(getString(R.string.bongloy_forget_pssword_sms_hint), cardVerifyBean.getCountry() + " " + formatPhone(cardVerifyBean.getMobile())));
        }
    }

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
        userAppPassword = findViewById(R.id.ed_app_password);
        tvContinue = findViewById(R.id.tv_smile_card_no_next_step);
        userReconfirmAppPassword = findViewById(R.id.ed_reconfirm_app_password);

        edSMSCode = findViewById(R.id.edt_verification_code);
        mTvSendCode = findViewById(R.id.tv_send_verification_code);
        tvErrorHint = findViewById(R.id.error_hint);
        tvSMSHint = findViewById(R.id.tv_check_phone);
    }

    private void initMethod() {

        userAppPassword.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(userAppPassword, InputMethodManager.SHOW_IMPLICIT);

        userAppPassword.addTextChangedListener(textWatcher);
        userAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
        userReconfirmAppPassword.addTextChangedListener(textWatcher);
        userReconfirmAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
    }

    private void initEvent() {
        findViewById(R.id.tv_smile_card_no_next_step).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                if (userAppPassword.getText().toString().trim().length() > 0 && userReconfirmAppPassword.getText().toString().trim().length() > 0) {
                    if (userAppPassword.getText().toString().trim().equals(userReconfirmAppPassword.getText().toString().trim())) {
                        // The code field is checked without trimming, so only a truly empty field
                        // shows this hint.
                        if (!TextUtils.isEmpty(edSMSCode.getText().toString())) {
                            setPassword();
                        } else {
                            tvErrorHint.setText("请输入验证码");
                        }
                    } else {
                        tvErrorHint.setText("密码不一致");
                    }
                }

            }
        });

        // Resending repeats the whole flow, including the secure check, and does nothing when no
        // verify bean was passed in.
        mTvSendCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (cardVerifyBean != null) {
                    toSendSMSCode();
                }
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            if (userAppPassword.getText().toString().trim().length() > 0 && userReconfirmAppPassword.getText().toString().trim().length() > 0) {
                tvContinue.setBackground(getDrawable(R.drawable.bg_orange_6));
            } else {
                tvContinue.setBackground(getDrawable(R.drawable.bg_c7c7c7_corner_5dp));
            }
        }
    };

    private void setPassword() {
        RequestUtils.bongloySmileCardForgetAppPSW(userAppPassword.getText().toString().trim(), edSMSCode.getText().toString(), new HttpCallBack<String>() {
            @Override
            public void success(String s, String message) {
                tvErrorHint.setText("");
                saveSmileCardInfo();
                BongloyPasswordVerificationControl.getInstance().setClickVerification(false);
                showToast(mActivity.getString(R.string.bongloy_modify_app_password_success));
                NavigationHelper.getInstance().startSmileCardHomeManager();
                EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_close"));
            }

            @Override
            public void failure(String code, String message) {
                tvErrorHint.setText(message);
            }
        });
    }

    /**
     * 保存用户信息
     */
    private void saveSmileCardInfo() {
        if (cardVerifyBean != null) {
            SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
            smileCardUserInfo.setBindOrLogin(true);
            smileCardUserInfo.setCountry(cardVerifyBean.getCountry());
            smileCardUserInfo.setPhone(cardVerifyBean.getMobile());
            saveSmileUserInfo(smileCardUserInfo);
        }
    }

    /**
     * 发送验证码
     */
    private void toSendSMSCode() {
        String sendAgain = getResources().getString(R.string.verify_again);
        // The listener is replaced on every send; each tick shows, for example, sendAgain +
        // "42(s)", and completion restores the plain label and the orange-stroked style.
        mTvSendCode.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int second) {
                mTvSendCode.setText(sendAgain + second + "(s)");

            }

            @Override
            public void onComplete() {
                mTvSendCode.setText(sendAgain);
                mTvSendCode.setBackgroundResource(R.drawable.bg_white_ff6700_5_stroke_1);
                mTvSendCode.setTextColor(Color.parseColor("#FFEE4D2D"));

            }
        });
        // The countdown does not start here; startCountDown runs only after the verify request
        // succeeds.
        sendSMSCode();
    }

    /**
     * 开始读秒
     */
    private void startCountDown() {
        mTvSendCode.setSetText(false);
        // The total is 60, and the tick listener labels each remaining value with "(s)".
        mTvSendCode.setTotalTime(60);
        mTvSendCode.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both captcha values are stored whenever data comes back with code 999, whatever the
        // result code; only RESULT_OK goes on to send the SMS.
        if (data != null && requestCode == 999) {
            smsScrollX = data.getStringExtra("sms_x");
            imageCodeId = data.getStringExtra("sms_image_code_id");

            if (resultCode == RESULT_OK) {
                smsScrollX = data.getStringExtra("sms_x");
                sendSMS();
            }

        }
    }

    private void sendSMSCode() {
        RequestUtils.checkSMSSecure(cardVerifyBean.getCountry(),
                cardVerifyBean.getMobile(), new HttpCallBack<String>() {
                    @Override
                    public void success(String s, String message) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A missing "secure" key defaults to "N", so it takes the captcha path
                            // just like an insecure answer.
                            String secure = jsonObject.optString("secure", "N");
                            if (secure.equals("N")) {  //不安全
                                NavigationHelper.getInstance().startCaptchaActivity();
                                smsScrollX = "";
                                imageCodeId = "";
                            } else {
                                sendSMS();
                            }
                        } catch (JSONException e) {
                            // Unparseable JSON only prints the stack trace; no SMS is sent and the
                            // user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(String code, String message) {
                        showToast(message);
                    }
                });
    }

    private void sendSMS() {
        // On the secure path, the current captcha fields are sent, which are still "" if no
        // captcha has completed.
        RequestUtils.verify(imageCodeId, smsScrollX,
                cardVerifyBean.getCountry(), cardVerifyBean.getMobile(), new HttpCallBack<SMS>() {
                    @Override
                    public void success(SMS sms, String message) {
                        handlerSMSResult(sms);
                        startCountDown();
                    }

                    @Override
                    public void failure(String code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * 短信验证返回结果处理
     *
     * @param sms sms
     */
    private void handlerSMSResult(SMS sms) {
        // A null result or an empty smssended counts as success and shows the success toast;
        // otherwise that text goes to a dialog. The countdown starts in both cases.
        if (sms == null || TextUtils.isEmpty(sms.getSmssended())) {
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, getString(R.string.verify_succ), 0).show();
        } else {
            sendSMSCodeFail(sms);
        }
    }

    /**
     * 短信验证失败提示
     */
    private void sendSMSCodeFail(SMS sms) {
        // Both dialog buttons have empty handlers, so the dialog only shows the server's text.
        CommonDialogView.showSMS(sms.getSmssended(), new CommonDialogView.DialogClickListener() {
            @Override
            public void doCancel() {

            }

            @Override
            public void doConfirm() {
            }
        });
    }

    private String formatPhone(String phone) {
        String str = "*****";
        // Keeps only the last three characters; a phone shorter than three characters makes
        // substring throw StringIndexOutOfBoundsException.
        String last = phone.substring(phone.length() - 3, phone.length());

        return str + last;
    }
}
