/*
 * Verifies a card holder by SMS code, using the CardVerifyBean passed in the intent. The user
 * types the code, and verify sends it with the card id, country and mobile; on success the
 * returned verify id is stored in the bean and the card-type selection screen opens with it.
 * Tapping the countdown view first asks the server whether the mobile is secure. If it is not, the
 * captcha screen opens and its result, arriving through onActivityResult, triggers sendSms;
 * otherwise sendSms runs at once. sendSms picks the first-send or resend request by
 * isFirstSendConde, and each successful send restarts the 60-second countdown.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.content.Context;
import android.content.Intent;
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
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardVerifyBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardVerifyBean;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;
import com.smile.lorn.widget.CountdownView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入验证码
 */
public class SmileCardInputPhoneVerificationActivity extends BongloySmileCardVerifyBaseActivity {

    private TextView tvContinue;
    private EditText userPhone;
    CountdownView mTvSendCode;
    private TextView tvErrorHint;
    private CardVerifyBean cardVerifyBean;
    /**
     * Chooses RequestUtils.verify while true and verifyAgain afterwards; sendSms clears it right
     * after issuing its first request, whether or not that request succeeds.
     */
    private boolean isFirstSendConde = true;
    /**
     * Set by handlerSMSResult: true after a send whose response has no error text, false when it
     * carries one.
     */
    private boolean isSuccessSendSMSCode = false;
    //通过滑动验证获取的值
    private String smsScrollX = "";
    /**
     * Image code id taken from the result in onActivityResult. It is sent with smsScrollX on every
     * SMS request, and both are cleared when the mobile is reported not secure.
     */
    private String imageCodeId = "";

    /**
     * Views are looked up before listeners and the text watcher are attached, since both use the
     * fields that findView fills. The countdown is started here without any request being sent, so
     * the resend view begins counting from 60 on entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smile_card_phone_verification);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_phone_login_title));
        findView();
        initEvent();
        initMethod();
        setData();
        startCountDown();
    }

    /**
     * Reads the CardVerifyBean passed under "cardVerifyInfo". If getExtras() returns null this
     * throws; a missing key leaves the field null, which checkSMS and verify guard against.
     */
    protected void setData() {
        this.cardVerifyBean = (CardVerifyBean) getIntent().getExtras().getSerializable("cardVerifyInfo");
    }

    /**
     * On ACTION_DOWN inside tvContinue while isSoftShowing() is true, the button is clicked
     * directly. The event is still handed to super afterwards, so normal dispatch carries on.
     */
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
        // userPhone holds the SMS code (view id verification_code), not a phone number; verify
        // sends its trimmed text as the code.
        userPhone = (EditText) findViewById(R.id.verification_code);

        tvContinue = (TextView) findViewById(R.id.tv_smile_card_no_next_step);

        mTvSendCode = (CountdownView) findViewById(R.id.tv_send_verification_code);

        tvErrorHint = (TextView) findViewById(R.id.error_hint);

    }

    /**
     * Focuses the code field and asks for the keyboard implicitly, then attaches a watcher that
     * only changes the continue button's background. The click handler does its own length check.
     */
    private void initMethod() {
        userPhone.requestFocus();
        BaseApp app = BaseApp.Context;
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(userPhone, InputMethodManager.SHOW_IMPLICIT);
        userPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw length, so a field holding only spaces turns orange even though the
                // click handler, which trims, will not call verify.
                if (s.length() > 0) {
                    tvContinue.setBackground(getDrawable(R.drawable.bg_orange_6));
                } else {
                    tvContinue.setBackground(getDrawable(R.drawable.bg_c7c7c7_corner_5dp));
                }
            }
        });
    }

    private void initEvent() {
        // verify runs only when the trimmed code is non-empty, so input of "   " sends nothing.
        findViewById(R.id.tv_smile_card_no_next_step).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (userPhone.getText().toString().trim().length() > 0) {
                    verify();
                }
            }
        });

        // Every tap reaches toSendSMSCode; nothing in this class ignores taps while the countdown
        // runs.
        mTvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSendSMSCode();
            }
        });
    }

    //开始发送请求
    private void toSendSMSCode() {
        //需要验证码和用户验证
        checkSMS();
    }

    /**
     * Asks the server whether this country and mobile pair is secure. A "secure" value of "N"
     * opens the captcha and clears the old captcha values. A response without that key is treated
     * the same way, because optString defaults to "N". Any other value sends the SMS directly.
     * Unparseable JSON is only logged, and nothing else happens.
     */
    private void checkSMS() {
        if (cardVerifyBean == null) {
            showToast("Data Error");
            return;
        }
        RequestUtils.checkSMSSecure(cardVerifyBean.getCountry(), cardVerifyBean.getMobile(), new HttpCallBack<String>() {
            @Override
            public void success(String t, String msg) {
                try {
                    JSONObject object = new JSONObject(t);
                    String secure = object.optString("secure", "N");
                    //不安全
                    if (secure.equals("N")) {
                        NavigationHelper.getInstance().startCaptchaActivityUseChinese();
                        smsScrollX = "";
                        imageCodeId = "";
                    } else {
                        sendSms();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(String code, String t) {
                showToast(t);
            }
        });
    }

    /**
     * Only a result with request code 999 and non-null data is handled. Both values are copied
     * from it even when resultCode is not RESULT_OK, but sendSms runs only on RESULT_OK;
     * getStringExtra gives null for absent keys.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 999) {
                smsScrollX = data.getStringExtra("sms_x");
                imageCodeId = data.getStringExtra("sms_image_code_id");
                if (resultCode == RESULT_OK) {
                    smsScrollX = data.getStringExtra("sms_x");
                    sendSms();
                }
            }
        }
    }

    /**
     * The two branches differ only in endpoint. The flag is cleared synchronously once the call is
     * issued, not in a callback, so after one attempt, even a failed one, every later send uses
     * verifyAgain. Success passes the SMS to handlerSMSResult and restarts the countdown; failure
     * shows the server message.
     */
    private void sendSms() {
        if (isFirstSendConde) {
            RequestUtils.verify(imageCodeId, smsScrollX, cardVerifyBean.getCountry(), cardVerifyBean.getMobile(), new HttpCallBack<SMS>() {
                @Override
                public void success(SMS sms, String msg) {
                    handlerSMSResult(sms);
                    //发送倒计时
                    startCountDown();
                }

                @Override
                public void failure(String code, String t) {
                    showToast(t);
                }
            });
        } else {
            RequestUtils.verifyAgain(imageCodeId, smsScrollX, cardVerifyBean.getCountry(), cardVerifyBean.getMobile(), new HttpCallBack<SMS>() {
                @Override
                public void success(SMS sms, String msg) {
                    handlerSMSResult(sms);
                    //发送倒计时
                    startCountDown();
                }

                @Override
                public void failure(String code, String t) {
                    showToast(t);
                }
            });
        }
        isFirstSendConde = false;
    }

    /**
     * Installs a fresh listener on each call, then sets 60 seconds and starts. Each tick shows the
     * resend label followed by the remaining seconds, for example the label plus 42 plus "(s)". On
     * completion the plain label and the orange rounded background come back.
     */
    private void startCountDown() {
        String sendAgain = getResources().getString(R.string.bongloy_verify_again);
        if (mTvSendCode != null) {
            mTvSendCode.setListener(new CountdownView.OnCountDownListener() {
                @Override
                public void onCountDown(int time) {
                    mTvSendCode.setText(sendAgain + time + "(s)");
                }

                @Override
                public void onComplete() {
                    mTvSendCode.setText(sendAgain);
                    mTvSendCode.setBackgroundResource(R.drawable.bg_ff6700_5_round);
                }
            });
            mTvSendCode.setSetText(false);
            mTvSendCode.setTotalTime(60);
            mTvSendCode.start();
        }
    }

    private void handlerSMSResult(SMS sms) {
        // A non-empty smssended text counts as a failed send, and that text is shown in a dialog.
        // A null SMS, or empty text, counts as success and shows the success toast.
        if (sms != null && !TextUtils.isEmpty(sms.getSmssended())) {
            isSuccessSendSMSCode = false;
            sendSMSCodeFail(sms);
        } else {
            TipsToast.makeToast(getApplication().getBaseContext(),
                    R.drawable.tip_succeeds,
                    getString(R.string.bongloy_verify_succ), 0).show();
            isSuccessSendSMSCode = true;
        }
    }


    private void sendSMSCodeFail(SMS sms) {
        // Both dialog callbacks are empty, so neither button starts any further action from this
        // screen.
        CommonDialogView.showSMS(sms.getSmssended(), new CommonDialogView.DialogClickListener() {
            @Override
            public void doCancel() {
            }

            @Override
            public void doConfirm() {
            }
        });
    }

    /**
     * Does nothing when there is no card data. The rebind flag picks between two endpoints that
     * take the same arguments: the card id with every space removed, the country, the mobile and
     * the trimmed code. For example, "6200 1234 5678" becomes "620012345678".
     */
    private void verify() {
        if (cardVerifyBean == null) {
            return;
        }
        if (cardVerifyBean.isReBindCard()) {
            RequestUtils.bongloySmileCardVerifyReBindCard(cardVerifyBean.getCardId().replace(" ", ""), cardVerifyBean.getCountry(),
                    cardVerifyBean.getMobile(), userPhone.getText().toString().trim(), new HttpCallBack<String>() {
                        @Override
                        public void success(String t, String msg) {
                            try {
                                JSONObject object = new JSONObject(t);
                                String verifyId = object.optString("verifyId");
                                // The verifyId from the JSON, or "" when absent because optString
                                // defaults to empty, is written into the same bean that is then
                                // passed to the card-type screen.
                                cardVerifyBean.setVerifyId(verifyId);
                                NavigationHelper.getInstance().startSmileCardSelectCardType(cardVerifyBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failure(String code, String t) {
                            showToast(t);
                        }
                    });
        } else {
            RequestUtils.bongloySmileCardVerify(cardVerifyBean.getCardId().replace(" ", ""), cardVerifyBean.getCountry(),
                    cardVerifyBean.getMobile(), userPhone.getText().toString().trim(), new HttpCallBack<String>() {
                        @Override
                        public void success(String t, String msg) {
                            try {
                                JSONObject object = new JSONObject(t);
                                String verifyId = object.optString("verifyId");
                                cardVerifyBean.setVerifyId(verifyId);
                                NavigationHelper.getInstance().startSmileCardSelectCardType(cardVerifyBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void failure(String code, String t) {
                            showToast(t);
                        }
                    });
        }
    }

}
