/*
 * Card cancellation screen that asks for an SMS code sent to the user's phone before the
 * cancellation is confirmed. onCreate runs in a fixed order: getData reads the card id and the
 * user info singleton, initMethod attaches the code-field watcher, then toSendSMSCode sends the
 * first code and starts a 60-step countdown. The isFirstSendConde flag selects verify for the
 * first request and verifyAgain for any later one. The confirm button turns orange when the
 * trimmed code field is not empty, and confirmCancellation applies the same check before calling
 * doCancellation.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;
import com.smile.lorn.widget.CountdownView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_card_cancellation)
public class SmileCardCancellationCardActivity extends BongloySmileCardBaseListenerActivity {

    @ViewInject(R.id.tv_send_verification_code)
    private CountdownView mTvSendCode;
    //是否第一次发送短信，之后改为重新发送
    private boolean isFirstSendConde =true;
    //判断是否成功发送短信验证码
    private boolean isSuccessSendSMSCode =false;
    @ViewInject(R.id.tv_phone_num)
    private TextView tvPhone; //手机号
    @ViewInject(R.id.edt_verification_code)
    private EditText edSMSCode;    //请输入验证码
    @ViewInject(R.id.tv_confirm)
    private TextView tvConfirm;   //确认注销
    /**
     * Comes from the "smile_card_extCardId" intent extra and is null if the caller did not supply
     * it.
     */
    private String extCardId;
    private SmileCardUserInfo smileCardUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_card_management_cancel_card));
        // Has to run before toSendSMSCode, because sendSMSCode reads the country and phone from
        // the smileCardUserInfo set here.
        getData();
        initMethod();
        toSendSMSCode();

    }

    private void getData() {
        extCardId = getIntent().getStringExtra("smile_card_extCardId");
        smileCardUserInfo =SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
        // Shown as the country value, a space, then the phone number, matching the two values sent
        // with the SMS request.
        tvPhone.setText(smileCardUserInfo.getCountry() + " " + smileCardUserInfo.getPhone());
    }

    private void toSendSMSCode() {
        String sendAgain=getResources().getString(R.string.verify_again);
        mTvSendCode.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int millisUntilFinished) {

                // The remaining count is appended to the "send again" text; with a count of 42
                // this gives the text followed by "42(s)".
                mTvSendCode.setText(sendAgain + millisUntilFinished + "(s)");
            }

            @Override
            public void onComplete() {
                // When the countdown ends, the label returns to the plain "send again" text and
                // gets the orange background.
                mTvSendCode.setText(sendAgain);
                mTvSendCode.setBackgroundResource(R.drawable.bg_ff6700_5_round);
            }
        });
        //第一次进来发送验证码
        sendSMSCode();
        //开始倒计时
        startCountDown();
        // Cleared only after the first request has been issued, so that request still goes through
        // verify.
        isFirstSendConde = false;
    }

    /*********************************************************监听***************************************************************/
    private void initMethod() {
        edSMSCode.addTextChangedListener(textWatcher);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trimming makes a field holding only spaces count as empty, which keeps the button
            // grey.
            if (!TextUtils.isEmpty(edSMSCode.getText().toString().trim())) {
                tvConfirm.setBackground(getDrawable(R.drawable.bg_orange_6));
            } else {
                tvConfirm.setBackground(getDrawable(R.drawable.bg_c7c7c7_corner_5dp));
            }
        }
    };

    /**
     * 确认注销
     */
    @Event(R.id.tv_confirm)
    private void confirmCancellation(View view) {
        // Uses the same trimmed-empty test as the watcher, so the button colour and its behaviour
        // agree.
        if (!TextUtils.isEmpty(edSMSCode.getText().toString().trim())) {
            doCancellation();
        }
    }

    /*********************************************************网络请求*****************************************************************/
    //发送短信验证码
    private void sendSMSCode(){
        if (isFirstSendConde){
            // The first two arguments are empty strings; only the country and phone identify the
            // recipient.
            RequestUtils.verify("", "",
                    smileCardUserInfo.getCountry(), smileCardUserInfo.getPhone(),new HttpCallBack<SMS>() {
                        @Override
                        public void success(SMS response, String msg) {
                            handlerSMSResult(response);
                        }

                        @Override
                        public void failure(String code, String msg) {
                            // On failure the server's message is shown as a toast, and
                            // handlerSMSResult is not called.
                            showToast(msg);
                        }
                    });
        }else{
            RequestUtils.verifyAgain("", "",
                    smileCardUserInfo.getCountry(), smileCardUserInfo.getPhone(),new HttpCallBack<SMS>() {
                        @Override
                        public void success(SMS response, String msg) {
                            handlerSMSResult(response);
                        }

                        @Override
                        public void failure(String code, String msg) {
                            showToast(msg);
                        }
                    });
        }

    }

    //发起注销
    private void doCancellation(){

    }
    /*****************************************************请求成功***************************************************************/
    //处理短信发送情况
    private void handlerSMSResult(SMS sms){
        // An empty smssended field, or no SMS object at all, counts as a successful send; a
        // non-empty value is treated as an error text and shown in a dialog.
        if (sms ==null|| TextUtils.isEmpty(sms.getSmssended())){
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, getString(R.string.verify_succ), 0).show();
            isSuccessSendSMSCode =true;
        }else {
            isSuccessSendSMSCode =false;
            sendSMSCodeFail(sms);
        }
    }
    //开始倒计时
    private void startCountDown(){
        mTvSendCode.setSetText(false);
        // The countdown is set to a total of 60 before start, and the listener formats each
        // remaining value.
        mTvSendCode.setTotalTime(60);
        mTvSendCode.start();
    }
    /**
     * *************************************************请求失败***********************************************************************
     */
    //发送短信失败
    private void sendSMSCodeFail(SMS response){
        // The dialog shows the smssended text, and both of its callbacks do nothing here.
        CommonDialogView.showSMS(response.getSmssended(), new CommonDialogView.DialogClickListener() {
            @Override
            public void doCancel() {
            }

            @Override
            public void doConfirm() {
            }
        });
    }

}
