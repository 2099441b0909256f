/*
 * Binds a third-party account to a phone number through SMS verification and then logs the user
 * in. onCreate fills the country code from a cached country list or fetches it, and the country
 * picker result replaces it. Tapping send checks with the server whether a captcha is needed. If
 * it is, the captcha screen is opened and its result, handled in onActivityResult, triggers
 * sendSMS; otherwise sendSMS runs at once. Login sends the country code, mobile, code and the
 * third-party type and id, stores the returned session in preferences, finishes and posts
 * event_login.
 */
package com.lorvivan.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.CountryListBean;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;
import com.smile.lorn.widget.CountdownView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * initData reads lineView and mTvSendCode right after super.onCreate, so the injected views must
 * already be bound by the time that call returns.
 */
@ContentView(R.layout.activity_new_login_phone_verification)
public class NewThirdBindingActivity extends BusinessBaseActivity {

    @ViewInject(R.id.login_country_avator)
    private ImageView country;

    @ViewInject(R.id.login_country)
    private TextView  mCountry;

    @ViewInject(R.id.login_mobile)
    private EditText  mobile;
    @ViewInject(R.id.ed_verification_code)
    private EditText  mVerify;
    /**
     * This view is both the send button and the countdown display, so its text and styling are
     * rewritten by the countdown listener.
     */
    @ViewInject(R.id.tv_send_verification_code)
    CountdownView              mTvSendCode;
    @ViewInject(R.id.line_view)
    private View  lineView;

    /**
     * thirdId and thirdType come from intent extras and are passed unchanged to userlogin2 to link
     * the third-party account.
     */
    private String        thirdId;
    private String        thirdType;
    /**
     * Optional intent started after a successful login; when absent, the screen just finishes and
     * posts event_login.
     */
    private Intent        navigator;
    private static final int GOOGLE_LOGIN = 1002;

    /**
     * Chooses between the verify and verifyAgain endpoints in sendSMS and is set to false by the
     * first call there.
     */
    private boolean       isFirstSendConde     = true;
    /**
     * Set by handlerSMSResult: false when the server returned an smssended message, true
     * otherwise.
     */
    private boolean       isSuccessSendSMSCode = false;

    /**
     * smsScrollX and imageCodeId hold the captcha answer from onActivityResult and are sent with
     * every SMS request; they are reset when the server asks for a new captcha.
     */
    private String smsScrollX   = "";
    private String imageCodeId  = "";
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // AndroidX requires registerForActivityResult before the activity reaches STARTED, so it
        // is registered here in onCreate and reused by switchCountry.
        intentActivityResultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult (), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data=result.getData();
                int code=result.getResultCode();
                // The country picker's result is applied only when the picker confirmed a choice
                // and returned data.
                if (data != null && code == Activity.RESULT_OK) {
                    CountryListBean.CountryAreaEntity country = (CountryListBean.CountryAreaEntity) data.getSerializableExtra("country_result");
                    // The local variable named country shadows the ImageView field, so the field
                    // is reached through NewThirdBindingActivity.this.
                    Glide.with((Activity) mActivity).load(country.getIcon()).into(NewThirdBindingActivity.this.country);
                    mCountry.setText(country.getCode());
                }

            }
        });
        // An empty cached value means the list was never fetched, so requestRequiredData loads it.
        // Otherwise the first commonly used entry is the default, which assumes that list is
        // non-empty.
        String content = PreferencesHelper.find("country_list_content", "");
        if(!TextUtils.isEmpty(content)){
            CountryListBean countryListBean = GsonUtil.parseGson(content, CountryListBean.class);
            Glide.with(this).load(countryListBean.getCommonlyUsed().get(0).getIcon()).into(country);
            mCountry.setText(countryListBean.getCommonlyUsed().get(0).getCode());
        }else{
            requestRequiredData();
        }
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("navigater")) {
            navigator = getIntent().getParcelableExtra("navigater");
        }
        thirdType= getStringExtra("extra_third_type");
        thirdId = getStringExtra("extra_third_id");

        String lauguage = LanguageUtil.getLauguage();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) lineView.getLayoutParams();
        LinearLayout.LayoutParams sendLayoutParams = (LinearLayout.LayoutParams) mTvSendCode.getLayoutParams();
        // Widens the send button and shifts the divider for longer labels, for example 130dp and
        // 155dp for en-US versus 110dp and 135dp for zh-CN and km-KH. Other languages keep the
        // values the layout already had.
        switch (lauguage){
            case "en-US":
                layoutParams.rightMargin =  DisplayUtil.dip2px(155);
                sendLayoutParams.width = DisplayUtil.dip2px(130);
                break;
            case "zh-CN":
            case "km-KH":
                layoutParams.rightMargin =  DisplayUtil.dip2px(135);
                sendLayoutParams.width = DisplayUtil.dip2px(110);
                break;
        }
        lineView.setLayoutParams(layoutParams);
        mTvSendCode.setLayoutParams(sendLayoutParams);
    }

    @Event(R.id.activity_login_close)
    private void close(View v) {
        // event_skip is posted before finishing so subscribers learn the binding was abandoned.
        EventBus.getDefault().post(new AnyEventType("event_skip"));
        finish();
    }

    @Event(R.id.tv_send_verification_code)
    private void sendSMSCode(View view) {
        // A number that fails CheckUtils.isAvailable stops here with a toast, before any countdown
        // listener is set or request made.
        if(!CheckUtils.isAvailable(mobile.getText().toString())){
            showToast(R.string.register_phone_empty);
            return;
        }
        this.toSendSMSCode();
    }

    @Event({R.id.login_country_avator, R.id.login_country_arrows})
    private void switchCountry(View view) {
        NavigationHelper.getInstance().startCountrySelectActivity(intentActivityResultLauncher);
    }

    private void toSendSMSCode() {
        final String verify_again = getResources().getString(R.string.verify_again);

        // The listener is set on every send tap. With time 42, the label becomes verify_again +
        // "42(s)". On completion the plain label and the highlighted background and text colour
        // are restored.
        mTvSendCode.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                mTvSendCode.setText(verify_again + time + "(s)");
            }

            @Override
            public void onComplete() {
                mTvSendCode.setText(verify_again);
                mTvSendCode.setBackgroundResource(R.drawable.bg_white_ff6700_5_stroke_1);
                mTvSendCode.setTextColor(Color.parseColor("#FFEE4D2D"));
            }
        });
        sendSMSCode();
    }

    /**
     * Called only from the success callbacks in sendSMS, so the 60-second countdown starts only
     * after the server answered the send request.
     */
    private void startCountDown() {
        mTvSendCode.setSetText(false);
        mTvSendCode.setTotalTime(60);
        mTvSendCode.start();
    }

    private void sendSMSCode() {
        String countryCode = mCountry.getText().toString();
        String mobileCode = mobile.getText().toString();
        RequestUtils.checkSMSSecure(countryCode, mobileCode, new HttpCallBack<String>() {
            @Override
            public void success(String ret, String message) {
                try {
                    JSONObject jsonObject = new JSONObject(ret);
                    // A missing secure field defaults to "N", so the captcha path is taken unless
                    // the server explicitly returns another value.
                    String secure = jsonObject.optString("secure", "N");
                    if (secure.equals("N")) {
                        NavigationHelper.getInstance().startCaptchaActivity();
                        // The old captcha values are cleared so a stale answer is not reused; new
                        // ones arrive through onActivityResult.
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

    /**
     * A non-empty smssended message is treated as a failure and shown in a dialog. A null SMS or
     * an empty message counts as success.
     */
    private void handlerSMSResult(SMS sms) {
        if (sms != null && !TextUtils.isEmpty(sms.getSmssended())) {
            isSuccessSendSMSCode = false;
            sendSMSCodeFail(sms);
        } else {
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds,
                    getString(R.string.verify_succ), Toast.LENGTH_SHORT).show();
            isSuccessSendSMSCode = true;
        }
    }

    private void sendSMSCodeFail(SMS sms) {
        // Both dialog callbacks are empty, so the dialog only displays the server message.
        CommonDialogView.showSMS(sms.getSmssended(), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
            }

            @Override
            public void doCancel() {

            }
        });
    }

    @Event(R.id.tv_phone_login)
    private void login(View v) {
        // Only the code is checked here; the mobile number and country are sent as currently
        // entered.
        if(!CheckUtils.isAvailable(mVerify.getText().toString())){
            showToast(R.string.register_verifi_empty);
            return;
        }
        RequestUtils.userlogin2(mCountry.getText().toString(), mobile.getText().toString(),
                mVerify.getText().toString(), thirdType , thirdId, new HttpCallBack<LoginResultBean>() {

            @Override
            public void success(LoginResultBean ret, String message) {
                // When ret is null, no session is stored, but the screen still finishes and
                // event_login is still posted below.
                if(ret != null){
                    //login db
                    UserDBBean.setInstance(mContext, new UserDBBean(ret));
                    PreferencesHelper.save("token", ret.getToken());
                    PreferencesHelper.save("userid", ret.getUser().getId());
                    PreferencesHelper.save("user_level", ret.getUser().getLevel());
                    PreferencesHelper.save("USER_EMAIL", ret.getUser().getEmail());
                    PreferencesHelper.save("usermobile", mobile.getText().toString());
                    // The plus sign is dropped before joining, so country "+855" and mobile
                    // "12345678" are saved as "85512345678".
                    PreferencesHelper.save("full_mobile", mCountry.getText().toString().replace("+","") + mobile.getText().toString());
                }
                // Both branches post event_login after finishing; the navigator branch first opens
                // the requested screen.
                finish();
                if(navigator != null){
                    startActivity(navigator);
                    EventBus.getDefault().post(new AnyEventType("event_login"));
                }else{
                    if (ret != null) {
                        ret.getUser();
                    }
                    EventBus.getDefault().post(new AnyEventType("event_login"));
                }
            }
            @Override
            public boolean failure(int code, String msg) {
                showLongToast(msg);
                // The message is shown in a long toast, and the return value is left to the base
                // callback.
                return super.failure(code, msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event){
        String eventType = event.getEventType();
        switch (eventType){
            case "event_login":
                finish();
                break;
        }
    }

    private void requestRequiredData() {
        RequestUtils.getCountryList(new HttpCallBack<String>() {

            @Override
            public void success(String ret, String message) {
                // The subscriber runs on the main thread because of observeOn, so saving and
                // parsing happen there, and runOnUiThread only queues the view update.
                Observable.just(1).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            //主线程
                            PreferencesHelper.save("country_list_content", ret);
                            CountryListBean countryListBean = GsonUtil.parseGson(ret, CountryListBean.class);
                            runOnUiThread(()->{
                                // The request may finish after the activity is destroyed, and
                                // Glide rejects loads for a destroyed activity, so the update is
                                // skipped then.
                                if (isDestroyed()) return;
                                Glide.with(NewThirdBindingActivity.this).load(countryListBean.getCommonlyUsed().get(0).getIcon()).into(country);
                                mCountry.setText(countryListBean.getCommonlyUsed().get(0).getCode());
                            });
                        });
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, so a cancelled captcha leaves the previous captcha
        // values untouched.
        if (data == null) {
            return;
        }
        // Result of the captcha screen
        if (requestCode == 999) {
            // The captcha values are stored even when the captcha was not confirmed, but an SMS is
            // sent only for RESULT_OK.
            smsScrollX = data.getStringExtra("sms_x");
            imageCodeId = data.getStringExtra("sms_image_code_id");
            if (resultCode == RESULT_OK) {
                String scrollx = data.getStringExtra("sms_x");
                smsScrollX = scrollx;
                sendSMS();
            }
        }
    }

    /**
     * Both endpoints take the same captcha values, country code and mobile; only the first-send
     * flag decides which one is called.
     */
    private void sendSMS(){
        // The flag picks the first-send endpoint or the resend endpoint; it is cleared once the
        // first send has been started.
        if (isFirstSendConde) {
            RequestUtils.verify(imageCodeId, smsScrollX, mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<SMS>() {
                @Override
                public void success(SMS ret, String message) {
                    handlerSMSResult(ret);
                    startCountDown();
                }

                @Override
                public void failure(String code, String msg) {
                    showToast(msg);
                }
            });
        } else {
            RequestUtils.verifyAgain(imageCodeId, smsScrollX, mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<SMS>() {
                @Override
                public void success(SMS ret, String message) {
                    handlerSMSResult(ret);
                    startCountDown();
                }
                @Override
                public void failure(String code, String msg) {
                    showToast(msg);
                }
            });

        }
        // The flag is cleared as soon as the first request is started, whatever its outcome, so
        // even after a failed first send the next send uses verifyAgain.
        isFirstSendConde = false;
    }
}
