/*
 * Second step of account deletion: it sends an SMS code to the user's number and, once the server
 * confirms the entered code, wipes local login data and returns to the Mine page. The phone and
 * country arrive as intent extras. The number is shown masked and highlighted, and moves to its
 * own line when it would not fit. Sending goes through checkSMSSecure: a reply with secure N opens
 * a captcha whose result comes back in onActivityResult, and any other reply sends at once through
 * sendSMS. sendSMS uses the first-send request once and the resend request afterwards, then starts
 * a 60-second countdown.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.BaseApplication;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.AppEnter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.ScreenUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;
import com.smile.lorn.spCache.UserInfoManager;
import com.smile.lorn.util.DisplayUtil;
import com.smile.lorn.util.PreferencesUtils;
import com.smile.lorn.util.StringUtil;
import com.smile.lorn.widget.CountdownView;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 账号注销校验
 */
@ContentView(R.layout.activity_account_cancellationg_verification)
public class AccountCancellationVerification extends BusinessBaseActivity {
    /**
     * Filled from the phone and country extras in initData; sendSMSCode reads them when it is
     * called, so they must hold those values by then.
     */
    String mPhone = "";
    String mCountry = "";

    @ViewInject(R.id.tv_send_verification_code)
    CountdownView mTvSendCode;

    @ViewInject(R.id.edt_verification_code)
    EditText mEdVerificationCode;

    /**
     * Picks verify over verifyAgain in sendSMS; it turns false as soon as the first request is
     * dispatched, not when that request succeeds.
     */
    private boolean isFirstSendConde = true;//首次发送验证码
    private boolean isSuccessSendSMSCode = false;

    /**
     * Both captcha values are cleared before the captcha opens, filled from its result, and sent
     * with every verify request; they stay empty when no captcha was needed.
     */
    private String smsScrollX = "";//图片验证码滑动距离
    private String imageCodeId = "";//图片id

    @ViewInject(R.id.tv_check_phone)
    TextView mTvCheckPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.account_cancellation);
        // Sending starts when the screen opens as well as on each tap of the send button.
        toSendSMSCode();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mPhone = intent.getStringExtra("phone");
        mCountry = intent.getStringExtra("country");
        // Example: country +66 and phone 0812345678 give number "+66 *****678".
        String countryCode = mCountry+" ";
        //手机号显示格式 只显示后三位，前面用星号代替
        String showPhone = formatPhone(mPhone);
        String preStr = getResources().getString(R.string.please_check_message);

        String number = countryCode+showPhone;
        //计算宽度是否需要换行
        showPhone = calculateWidth(mTvCheckPhone, preStr, number, (int) StringUtil.getTextwidth(mTvCheckPhone,number));

        // The prefix is the label's current text, trimmed, and the colour span covers only the
        // appended part; a 20-character prefix followed by "\n+66 *****678" (13 characters) gives
        // a span from 20 to 33.
        SpannableStringBuilder builder = new SpannableStringBuilder(mTvCheckPhone.getText().toString().trim() + showPhone);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFee4d2d"));
        int start = mTvCheckPhone.getText().toString().trim().length();
        int end = start+showPhone.length();
        builder.setSpan(foregroundColorSpan1,start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvCheckPhone.setText(builder);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Event(R.id.tv_product_back)
    private void cancel(View view) {
        // 用户点取消，使用clearTop返回
        NavigationHelper.getInstance().startSettingClearTop();
    }

    /**
     * 发送验证码
     */
    @Event(R.id.tv_send_verification_code)
    private void sendCode(View view){
        toSendSMSCode();
    }

    private void toSendSMSCode() {

        String sendAgainString = getResources().getString(R.string.verify_again);
        // The listener is set again on each send. Each tick shows the remaining seconds after the
        // resend label, such as the label followed by 45(s), and completion restores the plain
        // label and the bg_ff6700_5_round background.
        mTvSendCode.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                mTvSendCode.setText(sendAgainString + time + "(s)");
            }

            @Override
            public void onComplete() {
                mTvSendCode.setText(sendAgainString);
                mTvSendCode.setBackgroundResource(R.drawable.bg_ff6700_5_round);
            }
        });
        sendSMSCode();

    }

    /**
     * 退出
     */
    @Event(R.id.btn_agree_logout)
    private void Logout(View view){
        // An empty field only shows a hint; otherwise the typed code is confirmed with the server
        // before anything local is cleared.
        if (!TextUtils.isEmpty(mEdVerificationCode.getText().toString())){
            RequestUtils.accountCancellationConfirm(mEdVerificationCode.getText().toString(), new HttpCallBack<String>() {
                @Override
                public void success(String user, String msg) {
                    // The push-token logout is sent without waiting: its callbacks do nothing, and
                    // the local cleanup below runs straight away.
                    RequestUtils.firebaseUserLogout(PreferencesHelper.find("firebase_token", ""), new HttpCallBack<String>() {
                        @Override
                        public void success(String result, String msg) {
                        }
                        @Override
                        public boolean failure(int code, String msg) {
                            return false;
                        }
                    });
                    // Local cleanup removes the token, the user info and both stored phone
                    // entries, and resets three preference flags to false before exitAccount and
                    // the event_logout broadcast.
                    UserInfoManager.delectUserToken();
                    UserInfoManager.delectUserInfo();
                    UserInfoManager.delectMobilephone();
                    UserInfoManager.delectMobilephone2();
                    PreferencesUtils.putBoolean(BaseApplication.getInstance().getApplicationContext(), PreferencesUtils.HAS_SHOW_PREMISSION_DIALOG, false);
                    PreferencesUtils.putBoolean(BaseApplication.getInstance().getApplicationContext(), PreferencesUtils.HAS_SIGNED, false);
                    PreferencesUtils.putBoolean(BaseApplication.getInstance().getApplicationContext(), PreferencesUtils.HAS_SHOW_AGREEMENT, false);

                    AppEnter.exitAccount();
                    EventBus.getDefault().post(new AnyEventType("event_logout"));
                    //注销用户成功，跳到我的页面
                    NavigationHelper.getInstance().GoMine();

                }
                @Override
                public void failure(String code, String msg) {
                    showToast(msg);
                }
            });
        }else {
            showToast(getResources().getString(R.string.please_enter_the_verification_code));
        }
    }

    /**
     * 格式化手机号
     */
    private String formatPhone(String mPhone){
        // Keeps only the last three characters behind five asterisks, so 0812345678 becomes
        // *****678; a null value or one shorter than three characters throws.
        String foreStr = "*****";
        return foreStr + mPhone.substring(mPhone.length()-3,mPhone.length());
    }
    /**
     * 计算宽度是否超过屏幕宽度
     */
    private String calculateWidth(TextView text, String preStr, String number, int showNumberWidth){
        // The number stays on the label's line only if the screen width minus the label width and
        // 16dp is still larger than the number's width. For example, 1080 − (700 + 48) = 332 px
        // fits a 300 px number but not a 350 px one.
        int showWidth = (int) StringUtil.getTextwidth(text,preStr);
        if ((ScreenUtil.width - (showWidth+DisplayUtil.dp2px(mActivity,16))) > showNumberWidth){
            //不需要换行
            return number;
        }else {
            return "\n"+number;
        }
    }

    /**
     * 发送验证码
     */
    private void sendSMSCode() {
        RequestUtils.checkSMSSecure(mCountry, mPhone, new HttpCallBack<String>() {
            @Override
            public void success(String user, String msg) {
                try {
                    JSONObject obj = new JSONObject(user);
                    // A missing secure key counts as N and leads to the captcha; a reply that is
                    // not valid JSON is only logged, so neither the captcha nor an SMS follows.
                    if (obj.optString("secure", "N").equals("N")) {
                        NavigationHelper.getInstance().startCaptchaActivity();
                        //进入CaptchaActivity前重置图片验证结果
                        smsScrollX = "";
                        imageCodeId = "";
                    } else {
                        sendSMS();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    private void handlerSMSResult(SMS sms) {
        // A non-empty smssended marks a failed send and is shown in a dialog; a null SMS or an
        // empty field counts as success.
        if (sms != null && !TextUtils.isEmpty(sms.getSmssended())) {
            isSuccessSendSMSCode = false;
            //发送失败
            sendSMSCodeFail(sms);
        } else {
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, getString(R.string.verify_succ), Toast.LENGTH_SHORT).show();
            isSuccessSendSMSCode = true;
        }
    }

    private void startCountDown() {
        // The countdown runs for 60 seconds, and the listener set in toSendSMSCode writes the tick
        // text.
        mTvSendCode.setSetText(false);
        mTvSendCode.setTotalTime(60);
        mTvSendCode.start();
    }

    /**
     * 发送失败提示
     */
    private void sendSMSCodeFail(SMS result) {
        String smsSend = result.getSmssended();
        // Both dialog callbacks are empty, so the dialog only shows the server's message.
        CommonDialogView.showSMS(smsSend, new CommonDialogView.DialogClickListener() {

            @Override
            public void doConfirm() {
            }

            @Override
            public void doCancel() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 999 are handled; RESULT_OK means the captcha
        // passed, so the SMS is sent with the returned slide distance and image id.
        if (data != null && requestCode == 999) {
            if (data != null) {
                // These values are stored for any result code; only the switch below decides
                // whether a send follows.
                smsScrollX = data.getStringExtra("sms_x");
                imageCodeId = data.getStringExtra("sms_image_code_id");
            }
            switch (resultCode) {
                case RESULT_OK:
                    smsScrollX = data.getStringExtra("sms_x");
                    sendSMS();
                    break;
            }
        }
    }

    private void sendSMS() {
        if (isFirstSendConde) {
            RequestUtils.verify(imageCodeId, smsScrollX, mCountry, mPhone,
                    new HttpCallBack<SMS>() {

                        @Override
                        public void success(SMS result, String msg) {
                            handlerSMSResult(result);
                            // The countdown starts after every successful reply, even when
                            // handlerSMSResult reports a failed send.
                            startCountDown();
                        }

                        @Override
                        public void failure(String code, String msg) {
                            showToast(msg);
                        }
                    });
        } else {
            RequestUtils.verifyAgain(imageCodeId, smsScrollX, mCountry, mPhone,
                    new HttpCallBack<SMS>() {

                        @Override
                        public void success(SMS result, String msg) {
                            handlerSMSResult(result);
                            startCountDown();
                        }

                        @Override
                        public void failure(String code, String msg) {
                            showToast(msg);

                        }
                    });
        }
        isFirstSendConde = false;
    }

}
