/*
 * Binds a phone number to the user passed in as JSON under "extra_user_info", with the country
 * code taken from a cached or freshly fetched country list and changeable through a picker
 * launcher. Sending a code first checks that the number is not registered, then asks the server
 * whether a captcha is needed: if so the captcha screen is opened and its result comes back
 * through onActivityResult, otherwise sendSMS runs at once. The first send uses verify and later
 * ones use verifyAgain, and a successful request starts a 60-step countdown on the send button.
 * The next step checks registration again, then submits country, email, phone and code to
 * setLoginPhone and closes the screen, going through loginSuccess when a navigator intent was
 * supplied.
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

import com.bumptech.glide.Glide;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.BongloyLoginUtil;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.CountryListBean;
import com.lorvivan.mall.entity.LoginCheckRegister;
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
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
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
 * 功能: 设置手机号<br/>
 */
@ContentView(R.layout.activity_normal_supplementary_phone)
public class NormalSetPhoneActivity extends BusinessBaseActivity {
    // 要设置的手机号
    @ViewInject(R.id.login_mobile)
    private EditText mobile;
    // 手机号验证码
    @ViewInject(R.id.login_verify_code)
    private EditText edPhoneCode;
    /**
     * Send-code button; initView sets its width by language and toSendSMSCode installs its
     * countdown listener before each send.
     */
    @ViewInject(R.id.tv_send_verification_code)
    CountdownView mTvSendCode;
    //是否第一次发送验证码
    private boolean isFirstSendConde = true;
    /**
     * Set to true when the server returns no failure text for an SMS request, false otherwise.
     */
    private boolean isSuccessSendSMSCode = false;
    /**
     * Slide value from the captcha result, sent with every SMS request; emptied whenever the
     * server asks for a new captcha.
     */
    private String smsScrollX = "";
    /**
     * Captcha image id from the same result, handled the same way as smsScrollX.
     */
    private String imageCodeId = "";
    // 国家选择
    @ViewInject(R.id.login_country_avator)
    private ImageView country;
    /**
     * Holds the selected country code as text; every request reads the country parameter from this
     * view.
     */
    @ViewInject(R.id.login_country)
    private TextView mCountry;
    // 启动器
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    // intent跳转
    private Intent navigator;
    private boolean jumpSetPsw = false;
    //用户信息
    private LoginResultBean.User mUserInfo;

    /**
     * Any "event_login" event closes this screen, including the one loginSuccess posts; other
     * event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        String type = event.getEventType();
        switch (type) {
            case "event_login":
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initView();
    }

    @Override
    protected void initData() {
        // If the extra is absent, mUserInfo stays null and the next step stops after the
        // registration check without binding anything.
        String userInfo = getIntent().getStringExtra("extra_user_info");
        if (!TextUtil.isEmpty(userInfo)) {
            mUserInfo = (LoginResultBean.User) GsonUtil.parseGson(userInfo, LoginResultBean.User.class);
        }
        // Optional intent to open after binding; its presence decides whether nextStepClick goes
        // through loginSuccess.
        if (getIntent().hasExtra("navigater")) {
            navigator = (Intent) getIntent().getParcelableExtra("navigater");
        }
        // 注册事件
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
                , new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent intent = result.getData();
                        int resultCode = result.getResultCode();
                        // A cancelled picker or a result without data leaves the current country
                        // unchanged.
                        if (intent != null && resultCode == RESULT_OK) {
                            CountryListBean.CountryAreaEntity countryAreaEntity = (CountryListBean.CountryAreaEntity)
                                    intent.getSerializableExtra("country_result");
                            // The icon and code both come from the picked entry, so the flag and
                            // the code text stay in step.
                            Glide.with((Activity) mActivity).load(countryAreaEntity.getIcon()).into(country);
                            mCountry.setText(countryAreaEntity.getCode());
                        }
                    }
                });
        // 获取国家列表
        String countryListContent = PreferencesHelper.find("country_list_content", "");
        // A cached list is used without a request; only an empty cache triggers
        // requestRequiredData.
        if (!TextUtils.isEmpty(countryListContent)) {
            CountryListBean data = (CountryListBean) GsonUtil.parseGson(countryListContent, CountryListBean.class);
            // The first commonly used entry becomes the default country.
            Glide.with(this).load(data.getCommonlyUsed().get(0).getIcon()).into(country);
            mCountry.setText(data.getCommonlyUsed().get(0).getCode());
        } else {
            requestRequiredData();
        }
    }

    /**
     * 启动拼图或行为验证码，通过ScrollX 换取验证码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 999) {
                // Both values are stored whenever data comes back, even when the captcha did not
                // return RESULT_OK.
                smsScrollX = data.getStringExtra("sms_x");
                imageCodeId = data.getStringExtra("sms_image_code_id");
                // Only a successful captcha sends the SMS.
                if (resultCode == RESULT_OK) {
                    smsScrollX = data.getStringExtra("sms_x");
                    sendSMS();
                }
            }
        }
    }

    @Override
    public void initView() {
        String language = LanguageUtil.getLauguage();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvSendCode.getLayoutParams();
        // zh-CN and km-KH get a 110dp button and en-US gets 130dp; any other language keeps the
        // width from the layout.
        switch (language) {
            case "zh-CN":
            case "km-KH":
                params.width = DisplayUtil.dip2px(110);
                break;
            case "en-US":
                params.width = DisplayUtil.dip2px(130);
                break;
            default:
        }
        mTvSendCode.setLayoutParams(params);
    }


    /**
     * 获取国家列表作为默认国家
     */
    private void requestRequiredData() {
        // On success the raw JSON is saved under the key initData reads, so the next visit uses
        // the cache instead of a request.
        RequestUtils.getCountryList(new HttpCallBack<String>() {
            @Override
            public void success(String data, String message) {
                // observeOn moves the consumer to the main thread, so saving, parsing and the view
                // updates below all run there.
                Observable.just(1).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(i -> {
                            // 保存信息
                            PreferencesHelper.save("country_list_content", data);
                            CountryListBean countryListBean = (CountryListBean) GsonUtil.parseGson(data, CountryListBean.class);
                            runOnUiThread(() -> {
                                // Skips the view updates if the screen was destroyed while the
                                // request was in flight, since Glide rejects a destroyed activity.
                                if (isDestroyed()) return;
                                Glide.with((Activity) mActivity).load(countryListBean.getCommonlyUsed().get(0).getIcon()).into(country);
                                mCountry.setText(countryListBean.getCommonlyUsed().get(0).getCode());
                            });
                        });
            }
        });
    }

    @Event({R.id.login_country, R.id.login_country_avator})
    private void switchCountry(View view) {
        // The picked country returns to the callback registered in initData.
        NavigationHelper.getInstance().startCountrySelectActivity(intentActivityResultLauncher);
    }


    /**
     * 发送验证码
     */
    private void toSendSMSCode() {
        // While counting, the button reads the "again" text followed by the remaining count and
        // "(s)"; on completion it shows the text alone in the accent color.
        String sendAgain = getResources().getString(R.string.verify_again);
        mTvSendCode.setListener(new CountdownView.OnCountDownListener() {
            public void onCountDown(int minute) {
                mTvSendCode.setText(sendAgain + minute + "(s)");
            }

            public void onComplete() {
                mTvSendCode.setText(sendAgain);
                mTvSendCode.setTextColor(Color.parseColor("#FFee4d2d"));
            }
        });
        sendSMSCode();
    }

    /**
     * 发送验证码
     */
    private void sendSMSCode() {
        // Asks the server whether this country and number may receive a code without a captcha.
        RequestUtils.checkSMSSecure(mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<String>() {
            @Override
            public void success(String data, String message) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing "secure" field counts as "N", so the captcha is required.
                    String secure = jsonObject.optString("secure", "N");
                    if (secure.equals("N")) {
                        // 需要先完成图形验证
                        NavigationHelper.getInstance().startCaptchaActivity();
                        // Clears the previous captcha values so they are not sent with a later
                        // request.
                        smsScrollX = "";
                        imageCodeId = "";
                    } else {
                        // 直接发送手机验证码
                        sendSMS();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged: no code is sent and no message is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSMS() {
        // Picks verify for the first send and verifyAgain for every later one.
        if (isFirstSendConde) {
            RequestUtils.verify(imageCodeId, smsScrollX, mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<SMS>() {
                @Override
                public void failure(String code, String message) {
                    showToast(message);
                }

                @Override
                public void success(SMS data, String message) {
                    handlerSMSResult(data);
                    // 开始倒计时
                    startCountDown();
                }
            });
        } else {
            RequestUtils.verifyAgain(imageCodeId, smsScrollX, mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<SMS>() {
                @Override
                public void failure(String code, String message) {
                    showToast(message);
                }

                @Override
                public void success(SMS data, String message) {
                    handlerSMSResult(data);
                    // 开始倒计时
                    startCountDown();
                }
            });
        }
        // Cleared as soon as the first request is made, not on success, so even a failed first
        // attempt sends later ones through verifyAgain.
        isFirstSendConde = false;
    }

    /**
     * 处理发送验证码结果
     */
    private void handlerSMSResult(SMS data) {
        // Missing data or an empty "smssended" text counts as success; a non-empty text is the
        // server's failure message and is shown in a dialog.
        if (data == null || TextUtils.isEmpty(data.getSmssended())) {
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds
                    , getString(R.string.verify_succ)
                    , Toast.LENGTH_SHORT)
                    .show();
            isSuccessSendSMSCode = true;
        } else {
            isSuccessSendSMSCode = false;
            sendSMSCodeFail(data);
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        mTvSendCode.setSetText(false);
        // Counts down from 60 before the button is reset by onComplete.
        mTvSendCode.setTotalTime(60);
        mTvSendCode.start();
    }

    /**
     * 点击发送验证码
     */
    @Event(R.id.tv_send_verification_code)
    private void sendCode(View view) {
        // Stops before any request when CheckUtils rejects the typed number.
        if (!CheckUtils.isAvailable(mobile.getText().toString())) {
            showToast(R.string.register_phone_empty);
            return;
        }
        // A registered number ("Y") only shows a hint; any other value starts sending, and null
        // data does nothing.
        RequestUtils.getPhoneRegister(mCountry.getText().toString(), mobile.getText().toString(),new HttpCallBack<LoginCheckRegister>() {

            @Override
            public void success(LoginCheckRegister data, String message) {
             if(data!=null){
          if("Y".equals(data.getRegistered())){
              //手机号码已经存在
              showToast(getString(R.string.phone_has_register_hint));
          }
          else {
              //点击发送验证码
              toSendSMSCode();
          }

             }
            }
        });

    }

    /**
     * Shows the server's failure text in a dialog whose buttons perform no extra action.
     */
    private void sendSMSCodeFail(SMS data) {
        CommonDialogView.showSMS(data.getSmssended(), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
            }

            @Override
            public void doCancel() {
            }
        });
    }

    /**
     * 点击下一步绑定手机号
     */
    @Event(R.id.next_step)
    private void nextStepClick(View view) {
        // Both the number and the code must pass CheckUtils before any request is made.
        if (!CheckUtils.isAvailable(mobile.getText().toString())) {
            showToast(R.string.register_phone_empty);
            return;
        }
        if (!CheckUtils.isAvailable(edPhoneCode.getText().toString())) {
            showToast(R.string.prepaid_please_input_code);
            return;
        }
        // Registration is checked again because the number field can be edited after the code was
        // sent.
        RequestUtils.getPhoneRegister(mCountry.getText().toString(), mobile.getText().toString(),new HttpCallBack<LoginCheckRegister>() {

            @Override
            public void success(LoginCheckRegister data, String message) {
                if(data!=null){
                    if("Y".equals(data.getRegistered())){
                        //手机号码已经存在
                        showToast(getString(R.string.phone_has_register_hint));
                    }
                    else if(mUserInfo!=null){
                        // Binds the number to the account by its email, passing an empty string as
                        // the third argument.
                        RequestUtils.setLoginPhone(mCountry.getText().toString(),mUserInfo.getEmail(),"",
                                mobile.getText().toString(),edPhoneCode.getText().toString()
                                ,new HttpCallBack<LoginResultBean>() {
                            @Override
                            public void success(LoginResultBean data, String message) {
                                // With a pending navigator, loginSuccess closes the screen and
                                // handles the navigator and event_login; otherwise it only closes.
                                if (navigator != null) {
                                    loginSuccess(data);
                                } else {
                                    finish();
                                }
                            }
                            @Override
                            public void failure(String code, String message) {
                                showToast(message);
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Closes the screen first, then either starts the Bongloy bind check or opens the navigator
     * and posts "event_login".
     */
    private void loginSuccess(LoginResultBean data) {
        finish();
        if (navigator != null) {
            // The "to_smile_card" flag sends the user to the bind check instead of the navigator,
            // and no "event_login" is posted in that branch.
            if(navigator.getBooleanExtra("to_smile_card", false)) {
                // 是否绑定过 连动智能卡
                BongloyLoginUtil.checkBongloyBind(mActivity);
            } else {
                startActivity(navigator);
                EventBus.getDefault().post(new AnyEventType("event_login"));
            }
        } else {
            data.getUser();
            EventBus.getDefault().post(new AnyEventType("event_login"));
        }
    }

}
