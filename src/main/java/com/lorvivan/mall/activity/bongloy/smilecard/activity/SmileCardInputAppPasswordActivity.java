/*
 * Lets the user enter an app password twice for the card feature and submit it to the server. The
 * two password fields share one TextWatcher that sets their letter spacing and the continue
 * button's background. Continue sends the password only when both trimmed fields are non-empty and
 * equal. On success, the stored user info is updated from the verify bean and the
 * click-verification flag is cleared. The screen then either finishes (reset mode) or opens the
 * card home and posts a close event; server errors appear in tvErrorHint.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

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
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.BiggerDotPasswordTransformationMethod;

import de.greenrobot.event.EventBus;

public class SmileCardInputAppPasswordActivity extends BongloySmileCardVerifyBaseActivity {

    private EditText userAppPassword;
    private EditText userReconfirmAppPassword;
    private TextView tvContinue;
    private TextView tvErrorHint;
    private CardVerifyBean cardVerifyBean;//验证携带信息
    /**
     * True only when the intent carries resetPassword=true; it picks the title and which success
     * branch setPassword takes.
     */
    private boolean isReset;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smile_card_transaction_password);
        enableTitleDelegate();
        findView();
        initEvent();
        // initMethod must run after findView because it uses the found fields; setData runs last
        // and reads the intent extras.
        initMethod();
        setData();
    }

    protected void setData() {
        // If the "cardVerifyInfo" extra is absent, cardVerifyBean stays null, and the null checks
        // in the title rule and saveSmileCardInfo handle that.
        cardVerifyBean = (CardVerifyBean) getIntent().getExtras().getSerializable("cardVerifyInfo");
        isReset = getIntent().getBooleanExtra("resetPassword",false);
        // The new-password title wins when either condition holds; for example, isReset true with
        // a null bean still gets the new-password title.
        if ((cardVerifyBean != null && cardVerifyBean.isFromForgetPassword()) || isReset) {
            getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_app_new_password_title));
        } else {
            getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_app_password_title));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On a press-down inside tvContinue while isSoftShowing() is true, its click fires at
            // once; the event is still passed on to super afterwards.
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
        tvErrorHint = findViewById(R.id.error_hint);
    }

    private void initMethod() {

        userAppPassword.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(userAppPassword, InputMethodManager.SHOW_IMPLICIT);

        // One watcher is shared by both fields, so an edit in either one re-evaluates the spacing
        // and button state of both.
        userAppPassword.addTextChangedListener(textWatcher);
        userAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
        userReconfirmAppPassword.addTextChangedListener(textWatcher);
        userReconfirmAppPassword.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
    }

    private void initEvent() {
        findViewById(R.id.tv_smile_card_no_next_step).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Whitespace-only or empty fields do nothing and set no hint; the comparison uses
                // trimmed text, so " abc" matches "abc".
                if (userAppPassword.getText().toString().trim().length() > 0 && userReconfirmAppPassword.getText().toString().trim().length() > 0) {
                    if (userAppPassword.getText().toString().trim().equals(userReconfirmAppPassword.getText().toString().trim())) {
                        setPassword();
                    } else {
                        tvErrorHint.setText("密码不一致");
                    }
                }
            }
        });
    }

    /**
     * Built as an instance-field initializer, so it already exists when initMethod registers it
     * during onCreate.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(userAppPassword.getText().toString().trim())) {
                // Non-empty fields get 0.8f letter spacing; a field cleared to empty or whitespace
                // goes back to 0.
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
            // Only the background changes here, orange when both fields have content and grey
            // otherwise; the click handler does its own emptiness check.
            if (userAppPassword.getText().toString().trim().length() > 0 && userReconfirmAppPassword.getText().toString().trim().length() > 0) {
                tvContinue.setBackground(getDrawable(R.drawable.bg_orange_6));
            } else {
                tvContinue.setBackground(getDrawable(R.drawable.bg_c7c7c7_corner_5dp));
            }
        }
    };

    private void setPassword() {
        // The trimmed password is sent, matching the trimmed comparison done before the call.
        RequestUtils.bongloySmileCardSetPassword(userAppPassword.getText().toString().trim(), new HttpCallBack<String>() {
            @Override
            public void success(String s, String message) {
                tvErrorHint.setText("");
                saveSmileCardInfo();
                BongloyPasswordVerificationControl.getInstance().setClickVerification(false);
                // In reset mode this activity finishes itself; otherwise it starts the card home
                // and relies on the posted close event rather than calling finish.
                if (isReset) {
                    showToast(mActivity.getString(R.string.bongloy_modify_app_password_success));
                    finish();
                } else {
                    //密码设置成功，跳转到home界面
                    NavigationHelper.getInstance().startSmileCardHomeManager();
                    EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_close"));
                }
            }

            @Override
            public void failure(String code, String message) {
                // The server's failure message replaces any earlier hint, such as the mismatch
                // text.
                tvErrorHint.setText(message);
            }
        });
    }

    /**
     * 保存用户信息
     */
    private void saveSmileCardInfo() {
        // With no verify bean, nothing is saved; otherwise the shared user info is marked bound,
        // given the bean's country and mobile, and saved through the base class.
        if (cardVerifyBean != null) {
            SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
            smileCardUserInfo.setBindOrLogin(true);
            smileCardUserInfo.setCountry(cardVerifyBean.getCountry());
            smileCardUserInfo.setPhone(cardVerifyBean.getMobile());
            saveSmileUserInfo(smileCardUserInfo);
        }
    }
}
