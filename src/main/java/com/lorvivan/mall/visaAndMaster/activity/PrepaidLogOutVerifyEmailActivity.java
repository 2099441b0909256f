/*
 * Verifies the user's existing email before a card logout and hands the verified code back to the
 * caller. The address comes from the "initEmail" extra and is locked. Sending a code starts a
 * 60-step countdown on the send button only after the server accepts the request. Confirming
 * checks the code with the server, then returns it in the "code" extra with RESULT_OK and
 * finishes. initView sizes the send button per language, and initData reshapes the shared layout
 * for this use.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AbStrUtil;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.smile.lorn.widget.CountdownView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 注销卡片邮箱验证页 进入该页前已经拥有邮箱 只需要获取验证码
 */
@ContentView(R.layout.activity_verify_email_or_phone)
public class PrepaidLogOutVerifyEmailActivity extends BusinessBaseActivity {
    @ViewInject(R.id.tv_next_step)
    private View confirm;
    @ViewInject(R.id.login_mobile)
    private EditText edEmail;
    @ViewInject(R.id.login_email_code)
    private EditText edEmailCode;
    @ViewInject(R.id.tv_send_verification_code)
    CountdownView mTvSendCode;
    @ViewInject(R.id.apply_title)
    private TextView tvApplyTitle;
    @ViewInject(R.id.login_pricary_select)
    private CheckBox mPricarySelect;
    @ViewInject(R.id.login_pricary)
    private TextView mPricary;
    @ViewInject(R.id.user_agreement_view)
    private View agreementView;
    /**
     * getStringExtra yields null when the caller omits the extra; the field then shows empty, and
     * sending fails the check with the email error toast.
     */
    private String initEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initView();

    }

    @Override
    protected void initData() {
        super.initData();
        initEmail = getIntent().getStringExtra("initEmail");
        edEmail.setText(initEmail);
        // Disabled so the code is always sent to, and verified against, the address the caller
        // supplied.
        edEmail.setEnabled(false);
        tvApplyTitle.setText(getString(R.string.prepaid_logout_card));
        agreementView.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) confirm.getLayoutParams();
        // 80 * 0.5f = 40 dp, converted to pixels for the confirm button's top margin.
        params.topMargin = DisplayUtil.dip2px(80 * 0.5f);
        confirm.setLayoutParams(params);
    }

    @Override
    public void initView(){
        // Chinese and Khmer get 220 * 0.5f = 110 dp and English 130 dp. Any other language keeps
        // the width from the layout.
        String lauguage = LanguageUtil.getLauguage();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvSendCode.getLayoutParams();
        switch (lauguage) {
            case "zh-CN":
            case "km-KH":
                params.width = DisplayUtil.dip2px(220 * 0.5f);
                break;
            case "en-US":
                params.width = DisplayUtil.dip2px(260 * 0.5f);
                break;
        }
        mTvSendCode.setLayoutParams(params);
    }

    @Event(R.id.tv_send_verification_code)
    private void toSendSms(View view) {
        // The request goes out only for a non-empty, well-formed address; otherwise only the error
        // toast is shown.
        if (!TextUtil.isEmpty(edEmail.getText().toString().trim()) && AbStrUtil.isEmail(edEmail.getText().toString().trim()) ) {
            toSendSMSCode();
        } else {
            showToast(getResources().getString(R.string.collect_email_error));
        }
    }
    /**
     * 验证码按钮倒计时
     */
    private void toSendSMSCode() {
        final String sendAgain = getResources().getString(R.string.verify_again);
        // The listener is set before the request, so once start runs each tick reads, for example,
        // "<verify_again>59(s)". onComplete restores the plain label and its colour.
        mTvSendCode.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int s) {
                mTvSendCode.setText(sendAgain + s + "(s)");
            }

            @Override
            public void onComplete() {
                mTvSendCode.setText(sendAgain);
                mTvSendCode.setTextColor(Color.parseColor("#FFEE4D2D"));
            }
        });
        sendEmailCode();
    }

    private void sendEmailCode(){
        RequestUtils.getPrepaidEmailCode(edEmail.getText().toString().trim(), new HttpCallBack<String>() {
            @Override
            public void success(String data, String msg) {
                // The countdown starts only after the server reports success. On failure the
                // server message is shown and the button stays as it was, so the user can retry at
                // once.
                mTvSendCode.setSetText(false);
                mTvSendCode.setTotalTime(60);
                mTvSendCode.start();

                TipsToast.makeToast(getApplication().getBaseContext(),
                        R.drawable.tip_succeeds, getString(R.string.verify_succ),
                        Toast.LENGTH_SHORT).show();
            }
            @Override
            public void failure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    @Event(R.id.btn_next_step)
    private void confirmClick(View view) {
        // Checks only that both fields are non-empty; the email format is not rechecked here
        // because the field is locked.
        if (!TextUtil.isEmpty(edEmailCode.getText().toString().trim()) && !TextUtil.isEmpty(edEmail.getText().toString().trim())) {
            RequestUtils.SetPrepaidEmailCode(edEmail.getText().toString(), edEmailCode.getText().toString(), new HttpCallBack<String>() {
                @Override
                public void success(String data, String msg) {
                    Intent intent = new Intent();
                    // The caller receives the trimmed code; pressing back before success leaves
                    // the default cancelled result.
                    intent.putExtra("code",edEmailCode.getText().toString().trim());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void failure(String code, String msg) {
                    showToast(msg);
                }
            });
        } else {
            // An empty code or email shows the email error toast, and no request is made.
            showToast(getResources().getString(R.string.collect_email_error));
        }
    }
}
