/*
 * Email step of resetting the prepaid password. initData fetches the user's info and stores its
 * email in mEmail, which both the send-code and confirm handlers depend on. Tapping send installs
 * the countdown listener and then requests a code, and the 60-second countdown starts only after
 * the server accepts the request. Confirm sends the typed code with mEmail, and on success opens
 * the password-change screen with the returned verify id and closes this one.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.UserCheckEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidVerifyCodeEntity;
import com.smile.lorn.widget.CountdownView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_prepaid_forget_psw_email_verify)
public class PrepaidForgetPswVerifyActivity extends BusinessBaseActivity {
    @ViewInject(R.id.send_code_email)
    private TextView tvEmail;

    @ViewInject(R.id.login_email_code)
    private EditText edEmailCode;

    @ViewInject(R.id.tv_send_verification_code)
    CountdownView mTvSendCode;

    /**
     * Starts empty, so sending a code does nothing and confirm shows an error until initData has
     * stored an email.
     */
    private String mEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        // Called here after super.onCreate, which the injected mTvSendCode's layout params depend
        // on.
        initView();
    }

    @Override
    protected void initData() {
        PrepaidCheckUtil.getInstance().getUserInfo(new PrepaidCheckUtil.OnGetInfo() {
            @Override
            public void OnGetUserInfo(UserCheckEntity userCheckEntity) {
                if (userCheckEntity != null) {
                    // mEmail takes the returned value as it is; the label changes only when that
                    // value is non-empty.
                    mEmail = userCheckEntity.getEmail();
                    if (!TextUtil.isEmpty(mEmail)) {
                        tvEmail.setText(mEmail);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        String lauguage = LanguageUtil.getLauguage();
        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) mTvSendCode.getLayoutParams();
        // The send button's width depends on the language: 130dp for "en-US", 110dp for "zh-CN" or
        // "km-KH", and the layout's width for any other value.
        switch (lauguage) {
            case "en-US":{
                linearLayout.width = DisplayUtil.dip2px(130);
            }
            break;
            case "zh-CN":
            case "km-KH":
            {
                linearLayout.width = DisplayUtil.dip2px(110);
            }
            break;
        }
        // The params are set back on the view so the changed width takes effect.
        mTvSendCode.setLayoutParams(linearLayout);
    }


    @Event(R.id.tv_send_verification_code)
    private void toSendSms(View v) {
        // With no email loaded, the tap is ignored and no request or countdown starts.
        if (!TextUtil.isEmpty(mEmail)) {
            toSendSMSCode();
        }
    }

    private void toSendSMSCode() {
        final String sendAgain = getResources().getString(R.string.verify_again);

        // The listener is installed before the request, and each tap replaces it, so only the
        // latest one updates the button text.
        mTvSendCode.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                // For example, with 42 seconds left the button shows the "verify again" text
                // followed by "42(s)".
                mTvSendCode.setText(sendAgain + time + "(s)");
            }

            @Override
            public void onComplete() {
                mTvSendCode.setText(sendAgain);
                // When the countdown ends, the text is reset to the plain "verify again" string
                // and the theme color.
                mTvSendCode.setTextColor(getResources().getColor(R.color.color_theme_color));
            }
        });
        sendEmailCode();
    }

    private void sendEmailCode() {
        RequestUtils.getPrepaidEmailCode(mEmail, new HttpCallBack<String>() {

            @Override
            public void success(String data, String encryptData) {
                // The countdown is configured and started only on success, so a failed request
                // leaves the button ready to be tapped again.
                mTvSendCode.setSetText(false);
                mTvSendCode.setTotalTime(60);
                mTvSendCode.start();
                TipsToast.makeToast(
                        getApplication().getBaseContext(),
                        R.drawable.tip_succeeds,
                        getString(R.string.verify_succ), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(String code, String message) {
                showToast(message);
            }
        });
    }

    @Event(R.id.confirm)
    private void confirmClick(View v)
    {
        // Both the typed code (after trimming) and the loaded email must be non-empty; otherwise
        // only the email-error toast appears.
        if (TextUtil.isEmpty(edEmailCode.getText().toString().trim()) || TextUtil.isEmpty(mEmail))
        {
            showToast(getResources().getString(R.string.collect_email_error));
            return;
        }
        RequestUtils.verifyEmailCode(mEmail, edEmailCode.getText().toString(), new HttpCallBack<PrepaidVerifyCodeEntity>()
        {
            @Override
            public void success(PrepaidVerifyCodeEntity data, String encryptData)
            {
                // The server's verify id is passed on to the password-change screen, and this
                // screen finishes so back skips the email step.
                NavigationHelper.getInstance().startPrepaidModifyPrepaidPswOnForgetPsw(data.getVerifyId());
                finish();
            }

            @Override
            public void failure(String code, String message)
            {
                // A rejected code keeps the screen open with the server's message, so the user can
                // edit the code and confirm again.
                showToast(message);
            }
        });
    }

}
