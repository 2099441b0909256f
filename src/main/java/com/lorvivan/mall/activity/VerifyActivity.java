/*
 * Checks the SMS code for a phone login. It shows the number, runs a 60-second resend countdown,
 * and submits the code with the optional third-party type and id once four digits are typed or the
 * button is tapped. A successful response stores the session and then starts the follow-on intent,
 * opens the profile gathering screen, or posts "event_login". A resend that succeeds without a
 * message restarts the countdown, and onDestroy cancels it.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.customview.VerificationCodeView;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_verify)
public class VerifyActivity extends BusinessBaseActivity {
    @ViewInject(R.id.verify_again)
    private TextView mAgain;
    @ViewInject(R.id.verify_code)
    private VerificationCodeView mVerify;
    @ViewInject(R.id.verify_phone)
    private TextView mPhone;
    /**
     * The country and phone come from the caller's extras and are used both for display and for
     * every login or resend request.
     */
    private String country;
    private String phone;
    private String thirdType;
    private String thirdId;
    private Intent navigator;
    /**
     * Shared by onCreate, which starts it, the resend success path, which restarts it, and
     * onDestroy, which cancels it.
     */
    private TimeCount time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, so the steps after the failing one
        // do not run.
        try {
            enableTitleDelegate();
            getTitleDelegate().setTitle("");
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (getIntent().hasExtra("navigater")) {
                this.navigator = getIntent().getParcelableExtra("navigater");
            }
            this.country = getStringExtra("country");
            this.phone = getStringExtra("phone");
            // The type and id stay null unless the caller supplied them, and they are passed to
            // userlogin2 as they are.
            if(getIntent().hasExtra("extra_third_type"))this.thirdType = getStringExtra("extra_third_type");
            if(getIntent().hasExtra("extra_third_id"))this.thirdId = getStringExtra("extra_third_id");
            // Shows the code and number joined, for example "+855" and "12345678" give
            // "+85512345678".
            this.mPhone.setText(this.country + this.phone);
            // 60000 ms in total, ticking every 1000 ms, keeps the resend link disabled for about a
            // minute.
            this.time = new TimeCount(60000, 1000);
            this.time.start();
            mVerify.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
                @Override
                public void inputComplete() {
                    // Auto-submits only when exactly four characters are present; login ignores
                    // its view argument, so passing null is fine.
                    if(mVerify.getInputContent().length() == 4){
                        login(null);
                    }
                }

                @Override
                public void deleteContent() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.verify_btn)
    private void login(View v) {
        if (!CheckUtils.isAvailable(mVerify.getInputContent().toString())) {
            showToast(R.string.register_verifi_empty);
            return;
        }
        // Sends the country, phone, typed code and the optional third-party pair in one login
        // request.
        RequestUtils.userlogin2(this.country, this.phone, mVerify.getInputContent(), this.thirdType,this.thirdId, new HttpCallBack<LoginResultBean>() {
            @Override
            public void success(LoginResultBean data, String responseString) {

                if(data != null){
                    // usermobile and full_mobile are built from this screen's own country and
                    // phone rather than from the response, with "+" stripped from the country, so
                    // "+855" and "12345678" give "85512345678".
                    UserDBBean.setInstance(mContext,new UserDBBean(data));
                    PreferencesHelper.save("token", data.getToken());
                    PreferencesHelper.save("userid", data.getUser().getId());
                    PreferencesHelper.save("user_level", data.getUser().getLevel());
                    PreferencesHelper.save("USER_EMAIL", data.getUser().getEmail());
                    PreferencesHelper.save("usermobile", phone);
                    PreferencesHelper.save("full_mobile",country.replace("+","") + phone);
                }

                // The screen closes first and routing follows. With no navigator and a null
                // response, the screen simply closes.
                VerifyActivity.this.finish();
                // With a navigator, that intent opens and event_login is posted. Otherwise the
                // gathering screen opens only when email, gender and birthday are all empty.
                if(navigator != null){
                    VerifyActivity.this.startActivity(navigator);
                    EventBus.getDefault().post(new AnyEventType("event_login"));
                }else if(data != null){
                    // Reads data only when the response carried it, matching the null check above.
                    LoginResultBean.User  user = data.getUser();
                    if(TextUtils.isEmpty(user.getEmail()) && TextUtils.isEmpty(user.getGender()) && TextUtils.isEmpty(user.getBirthday())){
                        NavigationHelper.getInstance().startGather();
                    }else{
                        EventBus.getDefault().post(new AnyEventType("event_login"));
                    }
                }



            }
            @Override
            public boolean failure(int errorCode, String msg) {
                showLongToast(msg);
                // Clearing the field lets the user retype, and four new digits trigger auto-submit
                // again.
                mVerify.clearInputContent();
                return super.failure(errorCode, msg);
            }
        });
    }

    /**
     * Opens the user agreement page that matches the app language; only "zh-CN" gets its own page,
     * and every other language, including "km-KH", uses the English one.
     */
    private void agreemeng(View v) {
        String language = LanguageUtil.getLauguage();
        String url;
        switch (language){
            case "zh-CN":
                url = "http://docs.example/UserAgreement-cn.html";
                break;
            case "en-US":
                url = "http://docs.example/UserAgreement-en.html";
                break;
            case "km-KH":
                url = "http://docs.example/UserAgreement-en.html";
                break;
            default:
                url = "http://docs.example/UserAgreement-en.html";
                break;
        }
        NavigationHelper.getInstance().startUrl(url);
    }

    /**
     * Chooses the privacy policy page the same way, with the English page as the fallback for
     * every language except "zh-CN".
     */
    private void privacy(View v) {
        String language = LanguageUtil.getLauguage();
        String url;
        switch (language){
            case "zh-CN":
                url = "http://docs.example/PrivacyPolicy-cn.html";
                break;
            case "en-US":
                url = "http://docs.example/PrivacyPolicy-en.html";
                break;
            case "km-KH":
                url = "http://docs.example/PrivacyPolicy-en.html";
                break;
            default:
                url = "http://docs.example/PrivacyPolicy-en.html";
                break;
        }
        NavigationHelper.getInstance().startUrl(url);

    }

    @Event(R.id.verify_again)
    private void verify(View v) {
        RequestUtils.verifyAgain(this.country, this.phone, new HttpCallBack<SMS>() {
            @Override
            public void success(SMS data, String responseString) {
                // When the server returns an smssended message, it is only shown, both dialog
                // buttons do nothing, and the countdown is not restarted.
                if (data != null && !TextUtils.isEmpty(data.getSmssended())) {
                    if (!TextUtils.isEmpty(data.getSmssended())) {
                        CommonDialogView.showSMS(data.getSmssended(), new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
                    }
                } else {
                    TipsToast.makeToast(VerifyActivity.this.getApplication().getBaseContext(), R.drawable.tip_succeeds,VerifyActivity.this.getString(R.string.verify_succ),0).show();
                    // Restarts the countdown from the full 60 seconds and disables the resend link
                    // again on the first tick.
                    time.start();
                }
            }

            @Override
            public boolean failure(int errorCode, String msg) {
                showLongToast(msg);
                return super.failure(errorCode, msg);
            }
        });
    }

    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from updating mAgain after the activity is destroyed.
        if (this.time != null) this.time.cancel();
    }

    /**
     * An inner class, so its callbacks update the enclosing activity's resend link directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            mAgain.setEnabled(true);
            mAgain.setText(getString(R.string.verify_again));
        }

        public void onTick(long millisUntilFinished) {
            mAgain.setEnabled(false);
            // Whole seconds come from integer division, so 59500 ms left shows "(59S)".
            mAgain.setText(getString(R.string.verify_again) + "(" + millisUntilFinished / 1000 + "S)");
        }
    }
}
