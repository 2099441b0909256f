/*
 * Takes the pending phone login from intent extras and checks that the typed email is well formed
 * and not yet registered. It then sends a code to that email, going through a slider captcha first
 * when the server requires it, and submits the email and code together with the stored phone login
 * data. A successful answer goes to LoginUtil; if that, or an existing login, succeeds, the screen
 * finishes and either hands off to a separate util or opens the navigator intent and posts
 * event_login. smsScrollX and imageCodeId carry the captcha result into sendEmail. The earlier
 * login result decides whether back leaves, goes to the password step, or does nothing.
 */
package com.lorvivan.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.BongloyLoginUtil;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.LoginCheckRegister;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.LoginSetPswBean;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.AbStrUtil;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LoginUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;
import com.smile.lorn.widget.CountdownView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * After a phone login on an account without an email: binds an email with a code sent to it
 * (new/customer/email/set/app), as LoginSetPhoneActivity does for a missing phone, then completes
 * the login through LoginUtil.
 */
@ContentView(R.layout.activity_supplementary_email)
public class LoginSetEmailActivity extends BusinessBaseActivity {
    @ViewInject(R.id.login_email)
    private EditText email;
    @ViewInject(R.id.tv_send_verification_code)
    private CountdownView mTvSendCode;
    @ViewInject(R.id.login_verify_code)
    private EditText edEmailCode;

    /**
     * Captcha slide offset and image id. They stay empty until the captcha returns, and are
     * cleared before it opens so an old pair is not sent.
     */
    private String smsScrollX = "";
    private String imageCodeId = "";

    /**
     * Intent to open after login, read from the "navigater" extra. It may be null.
     */
    private Intent navigator;
    /**
     * Phone login data from "login_info". nextStepClick does nothing while this is null, because
     * the request needs its country, phone and SMS code.
     */
    private LoginSetPswBean loginSetPswBean;
    /**
     * Earlier login answer from "login_result_info". It controls what back does.
     */
    private LoginResultBean loginResultBean;

    /**
     * When another screen completes the login and posts event_login, this screen closes too.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(final AnyEventType eventType) {
        if ("event_login".equals(eventType.getEventType())) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String jsonStr = getIntent().getStringExtra("login_info");
        String loginResultInfo = getIntent().getStringExtra("login_result_info");
        if (!TextUtils.isEmpty(jsonStr)) {
            loginSetPswBean = GsonUtil.parseGson(jsonStr, LoginSetPswBean.class);
        }
        if (!TextUtils.isEmpty(loginResultInfo)) {
            loginResultBean = GsonUtil.parseGson(loginResultInfo, LoginResultBean.class);
        }
        if (getIntent().hasExtra("navigater")) {
            navigator = getIntent().getParcelableExtra("navigater");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999: the slider captcha, which unlocks sending the code.
        if (data != null && requestCode == 999 && resultCode == Activity.RESULT_OK) {
            // The pair is stored before sendEmail is called, because sendEmail reads it from these
            // fields.
            smsScrollX = data.getStringExtra("sms_x");
            imageCodeId = data.getStringExtra("sms_image_code_id");
            sendEmail();
        }
    }

    /**
     * Two checks run in order: unavailable text gets the input prompt, and badly formed text gets
     * the format error.
     */
    private boolean checkEmail() {
        if (!CheckUtils.isAvailable(email.getText().toString())) {
            showToast(R.string.input_email_hint);
            return false;
        }
        if (!AbStrUtil.isEmail(email.getText().toString())) {
            showToast(getString(R.string.collect_email_error));
            return false;
        }
        return true;
    }

    @Event(R.id.tv_send_verification_code)
    private void sendCode(View v) {
        if (!checkEmail()) {
            return;
        }
        RequestUtils.getEmailRegister(email.getText().toString(), new HttpCallBack<LoginCheckRegister>() {
            @Override
            public void success(LoginCheckRegister responseBean, String message) {
                // Only an explicit "Y" blocks the send. A null answer or any other value goes on
                // to the security check.
                if (responseBean != null && "Y".equals(responseBean.getRegistered())) {
                    showToast(getString(R.string.email_has_register_hint));
                } else {
                    checkSecureAndSend();
                }
            }
        });
    }

    /**
     * Sends the code at once, or opens the slider captcha first when the server asks for it.
     */
    private void checkSecureAndSend() {
        RequestUtils.checkEmailSecure(email.getText().toString(), new HttpCallBack<String>() {
            @Override
            public void success(String responseBean, String message) {
                try {
                    // A missing "secure" key defaults to "N", which opens the captcha. The send
                    // then waits for the captcha result in onActivityResult.
                    if ("N".equals(new JSONObject(responseBean).optString("secure", "N"))) {
                        smsScrollX = "";
                        imageCodeId = "";
                        NavigationHelper.getInstance().startCaptchaActivity();
                    } else {
                        sendEmail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String code, String message) {
                showToast(message);
            }
        });
    }

    private void sendEmail() {
        RequestUtils.sendEmail(email.getText().toString(), imageCodeId, smsScrollX, new HttpCallBack<SMS>() {
            @Override
            public void success(SMS sms, String message) {
                // A non-empty smssended value is shown in a dialog in place of the success toast,
                // and the countdown does not start.
                if (sms != null && !TextUtils.isEmpty(sms.getSmssended())) {
                    CommonDialogView.showSMS(sms.getSmssended(), null);
                } else {
                    TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, getString(R.string.verify_succ), 0).show();
                    startCountDown();
                }
            }

            @Override
            public void failure(String code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Counts down 60 seconds on the send button, showing the again text followed by the seconds
     * left and "(s)". When the countdown completes, the plain text returns in a fixed color.
     */
    private void startCountDown() {
        final String sendAgain = getString(R.string.verify_again);
        mTvSendCode.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                mTvSendCode.setText(sendAgain + time + "(s)");
            }

            @Override
            public void onComplete() {
                mTvSendCode.setText(sendAgain);
                mTvSendCode.setTextColor(Color.parseColor("#FFee4d2d"));
            }
        });
        mTvSendCode.setSetText(false);
        mTvSendCode.setTotalTime(60);
        mTvSendCode.start();
    }

    @Event(R.id.ll_back)
    private void close(View v) {
        onBackPressed();
    }

    @Event(R.id.line_next)
    private void nextStepClick(View v) {
        if (!checkEmail()) {
            return;
        }
        // The code is checked after the email, so an email problem is reported first.
        if (!CheckUtils.isAvailable(edEmailCode.getText().toString())) {
            showToast(R.string.prepaid_please_input_code);
            return;
        }
        if (loginSetPswBean == null) {
            return;
        }
        String mail = email.getText().toString();
        String code = edEmailCode.getText().toString();
        // A single request carries the phone login's country, phone and SMS code along with the
        // new email and its code.
        RequestUtils.setLoginEmail(loginSetPswBean.getCountry(), mail, code, loginSetPswBean.getPhone(), loginSetPswBean.getSmsVerifyCode(), new HttpCallBack<LoginResultBean>() {
            @Override
            public void success(LoginResultBean responseBean, String message) {
                // The answer is the login answer, as for setting a phone.
                loginSetPswBean.setEmail(mail);
                // The email and code are written into the login data before LoginUtil receives it.
                loginSetPswBean.setEmailVerifyCode(code);
                // If a login already exists, LoginUtil is skipped. Otherwise loginSuccess runs
                // only when LoginUtil returns true.
                if (UserLogic.isLogin() || LoginUtil.loginSuccess(responseBean, loginSetPswBean, navigator, mActivity)) {
                    loginSuccess();
                }
            }

            @Override
            public void failure(String code, String message) {
                showToast(message);
            }
        });
    }

    private void loginSuccess() {
        // The screen finishes first. With the to_smile_card flag set, the util call replaces both
        // opening the navigator and posting event_login.
        finish();
        if (navigator != null && navigator.getBooleanExtra("to_smile_card", false)) {
            BongloyLoginUtil.checkBongloyBind(mActivity);
            return;
        }
        if (navigator != null) {
            startActivity(navigator);
        }
        EventBus.getDefault().post(new AnyEventType("event_login"));
    }

    @Override
    public void onBackPressed() {
        // As on the phone page: an account without a password goes on to set one; one that is
        // not logged in yet (no token) cannot leave this step.
        if (loginResultBean == null) {
            super.onBackPressed();
        } else if ("N".equals(loginResultBean.getExistsPasswd())) {
            // The password screen gets the same navigator and login data. This screen is not
            // finished on this path.
            NavigationHelper.getInstance().StarSetLoginPswActivity(navigator, loginSetPswBean, loginResultBean);
        } else if (!TextUtils.isEmpty(loginResultBean.getToken())) {
            super.onBackPressed();
        }
    }
}
