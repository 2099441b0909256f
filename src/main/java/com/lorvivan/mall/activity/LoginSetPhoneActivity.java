/*
 * Binds a phone number to an account by collecting a country code, a mobile number and an SMS
 * code, with the account data passed in as JSON intent extras. The send button first checks that
 * the number is not registered, then asks the server whether a captcha is required, and only then
 * requests the SMS through verify or verifyAgain and starts a 60-second countdown. The captcha
 * values smsScrollX and imageCodeId are shared between sendSMSCode, onActivityResult and sendSMS.
 * The next button checks registration again, calls setLoginPhone with the email data from
 * loginSetPswBean, and hands the result to loginSuccess, which routes onward or posts event_login.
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
import com.lorvivan.mall.entity.LoginSetPswBean;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.LoginUtil;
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

@ContentView(R.layout.activity_supplementary_phone)
public class LoginSetPhoneActivity extends BusinessBaseActivity {
    /**
     * Finishes this screen when an "event_login" event arrives on the main thread, including the
     * one loginSuccess posts; any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(final AnyEventType eventType) {
        switch (eventType.getEventType()) {
            case "event_login"://登录事件
                finish();
                break;
        }
    }
    @ViewInject(R.id.login_mobile)
    private EditText mobile;//手机号
    @ViewInject(R.id.login_country)
    private TextView mCountry;//国家编号+
    @ViewInject(R.id.tv_send_verification_code)
    CountdownView mTvSendCode;//发送验证码
    @ViewInject(R.id.login_verify_code)
    private EditText edPhoneCode;//验证码
    @ViewInject(R.id.login_country_avator)
    private ImageView country;//国家图标
    /**
     * Chooses between verify and verifyAgain in sendSMS; it is cleared as soon as the first
     * request is issued, before any response arrives.
     */
    private boolean isFirstSendConde = true;
    private boolean isSuccessSendSMSCode = false;// 是否成功发送短信验证码
    /**
     * Captcha results sent with every SMS request: filled from a request-999 result and reset to
     * empty when the server reports the number as not secure.
     */
    private String smsScrollX = "";
    private String imageCodeId = "";//显示图形验证码成功后,保存服务器返回的imageCodeId
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    private Intent navigator;
    private LoginSetPswBean loginSetPswBean;
    private boolean jumpSetPsw = false;//是否跳转到设置新密码
    private LoginResultBean loginResultBean;//跳转到设置新密码需要

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();//按语言设置发送验证码按钮宽度
    }

    @Override
    protected void initData() {
        // Either extra may be absent; the matching bean then stays null, which disables the
        // phone-binding request in nextStepClick and the special back handling in onBackPressed.
        String jsonStr = getIntent().getStringExtra("login_info");//注册数据
        String loginResultInfo = getIntent().getStringExtra("login_result_info");//注册成功之后数据，跳转到设置新密码需
        if (!TextUtil.isEmpty(jsonStr)) {
            loginSetPswBean = GsonUtil.parseGson(jsonStr, LoginSetPswBean.class);
            if (UserLogic.isLogin()) {//已登陆的 清除邮箱验证码（防止 走忘记密码流程，绑定新手机号，账号未退出,token不为空）
                loginSetPswBean.setEmailVerifyCode("");
            }
        }
        if (!TextUtil.isEmpty(loginResultInfo)) {
            loginResultBean = GsonUtil.parseGson(loginResultInfo, LoginResultBean.class);
        }
        if (getIntent().hasExtra("navigater")) {
            navigator = getIntent().getParcelableExtra("navigater");
        }
        // The launcher must be registered before the activity reaches STARTED, so this call has to
        // stay on the creation path rather than move into a click handler.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        int code = result.getResultCode();
                        // A cancelled selection or a result without data leaves the current
                        // country unchanged; an OK result is expected to carry a country_result
                        // entry.
                        if (data != null && code == Activity.RESULT_OK) {
                            CountryListBean.CountryAreaEntity countryAreaEntity = (CountryListBean.CountryAreaEntity) data.getSerializableExtra("country_result");
                            Glide.with((Activity) mActivity).load(countryAreaEntity.getIcon()).into(country);
                            mCountry.setText(countryAreaEntity.getCode());
                        }
                    }
                });
        // A cached country list is reused when present, and the first commonly used entry becomes
        // the default, so that list must not be empty; with no cache, the list is fetched from the
        // server and cached for next time.
        String countryJsonContent = PreferencesHelper.find("country_list_content", "");

        if (!TextUtils.isEmpty(countryJsonContent)) {
            CountryListBean countryListBean = GsonUtil.parseGson(countryJsonContent, CountryListBean.class);

            Glide.with(this).load(countryListBean.getCommonlyUsed().get(0).getIcon()).into(country);
            mCountry.setText(countryListBean.getCommonlyUsed().get(0).getCode());
        } else {
            requestRequiredData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both captcha values are stored for any request-999 result, even a cancelled one, but the
        // SMS is only sent when the result is RESULT_OK.
        if (data != null && requestCode == 999) {
            smsScrollX = data.getStringExtra("sms_x");//验证码切割X坐标值,
            imageCodeId = data.getStringExtra("sms_image_code_id");//服务器返回唯一Id

            if (resultCode == Activity.RESULT_OK) {
                smsScrollX = data.getStringExtra("sms_x");
                sendSMS();
            }
        }
    }

    @Override
    public void initView() {
        // Other language codes fall through the switch and keep the width from the layout; for
        // example "en-US" gives 130dp converted to pixels.
        String language = LanguageUtil.getLauguage();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvSendCode.getLayoutParams();
        //设置布局中控件的宽高分别为xx像素
        switch (language) {
            case "en-US":
                params.width = DisplayUtil.dip2px(130);//这里必须是像素，并且是整型的像素(int)
                break;
            case "km-KH":
            case "zh-CN":
                params.width = DisplayUtil.dip2px(110);//这里必须是像素，并且是整型的像素(int)
                break;
        }

        mTvSendCode.setLayoutParams(params);//把参数设置进去
    }

    /**
     * 请求基础读取数据
     */
    private void requestRequiredData() {
        RequestUtils.getCountryList(new HttpCallBack<String>() {
            @Override
            public void success(String responseBean, String message) {
                // The response is cached under the same key that initData reads, so the next
                // screen opening skips this request.
                Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    PreferencesHelper.save("country_list_content", responseBean);
                    CountryListBean countryListBean = GsonUtil.parseGson(responseBean, CountryListBean.class);
                    runOnUiThread(() -> {
                        // The request can finish after the user has left, so view updates and
                        // Glide loads are skipped once the activity is destroyed.
                        if (isDestroyed()) return;
                        Glide.with((Activity) mActivity).load(countryListBean.getCommonlyUsed().get(0).getIcon()).into(country);
                        mCountry.setText(countryListBean.getCommonlyUsed().get(0).getCode());
                    });
                });
            }
        });
    }

    //选择国家编号
    @Event(value = {R.id.login_country_avator, R.id.login_country_root})
    private void switchCountry(View view) {
        // The chosen country arrives through the launcher callback registered in initData.
        NavigationHelper.getInstance().startCountrySelectActivity(intentActivityResultLauncher);
    }

    /**
     * 点击手机号发送验证码动画
     */
    private void toSendSMSCode() {
        final String sendAgain = getResources().getString(R.string.verify_again);
        // The listener is installed before the request, so each tick shows the verify_again text
        // followed by the remaining seconds, e.g. 45 gives text plus "45(s)", and completion
        // restores the plain text in the accent colour.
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
        sendSMSCode();
    }

    /**
     * 发送验证码接口,检查是否显示拖动条验证码
     */

    private void sendSMSCode() {
        // The code and number are read from the views at call time, so edits made after an earlier
        // send are used.
        String countryContent = mCountry.getText().toString();//国家编号
        String mobileContent = mobile.getText().toString();//手机号
        RequestUtils.checkSMSSecure(countryContent, mobileContent, new HttpCallBack<String>() {
            @Override
            public void success(String responseBean, String message) {
                try {
                    JSONObject object = new JSONObject(responseBean);
                    // A missing "secure" field counts as "N", so the captcha screen is opened and
                    // the old captcha values are cleared; any other value sends the SMS at once
                    // with the current values.
                    String secure = object.optString("secure", "N");
                    if (secure.equals("N")) {
                        NavigationHelper.getInstance().startCaptchaActivity();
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
            public void failure(String code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Both branches send the same captcha id, X value, country code and number; only the first
     * call uses verify, and every later call uses verifyAgain, even if the first one failed.
     */
    private void sendSMS() {
        if (isFirstSendConde) {//第一次发送验证码
            RequestUtils.verify(imageCodeId, smsScrollX, mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<SMS>() {
                @Override
                public void success(SMS responseBean, String message) {
                    handlerSMSResult(responseBean);
                    // The countdown starts on every success callback, including one whose
                    // smssended text caused an error dialog in handlerSMSResult.
                    startCountDown();
                }

                @Override
                public void failure(String code, String message) {
                    showToast(message);
                }
            });
        } else {//发送第二次以上的验证码
            RequestUtils.verifyAgain(imageCodeId, smsScrollX, mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<SMS>() {
                @Override
                public void success(SMS responseBean, String message) {
                    handlerSMSResult(responseBean);
                    startCountDown();
                }

                @Override
                public void failure(String code, String message) {
                    showToast(message);
                }
            });
        }
        isFirstSendConde = false;
    }

    /**
     * A non-empty smssended text means the server did not send the code and is shown in a dialog;
     * a null response is treated as a success.
     */
    private void handlerSMSResult(SMS responseBean) {
        if (responseBean != null && !TextUtils.isEmpty(responseBean.getSmssended())) {
            isSuccessSendSMSCode = false;
            sendSMSCodeFail(responseBean);
        } else {
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, getString(R.string.verify_succ), 0).show();
            isSuccessSendSMSCode = true;
        }
    }

    /**
     * 请求发送短信验证码成功，倒计时开始
     */
    private void startCountDown() {
        mTvSendCode.setSetText(false);
        // Sixty seconds, counted down by the listener set in toSendSMSCode.
        mTvSendCode.setTotalTime(60);
        mTvSendCode.start();
    }

    @Event(value = {R.id.ll_back, R.id.tv_close})
    private void close(View v) {
        onBackPressed();
    }

    @Event(value = {R.id.tv_send_verification_code})
    private void sendCode(View v) {
        // An invalid number stops here with a toast; the SMS flow only continues for numbers the
        // server reports as not registered ("N").
        if (!CheckUtils.isAvailable(mobile.getText().toString())) {
            showToast(R.string.register_phone_empty);
            return;
        }
        //检测是否该手机是否注册
        RequestUtils.getPhoneRegister(mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<LoginCheckRegister>() {
            @Override
            public void success(LoginCheckRegister responseBean, String message) {
                if (responseBean != null) {
                    if ("Y".equals(responseBean.getRegistered())) {//Y 该电话号码已经注册 N 没注册
                        showToast(getString(R.string.phone_has_register_hint));
                    } else {
                        toSendSMSCode();
                    }
                }
            }
        });
    }


    private void sendSMSCodeFail(SMS sms) {
        // Shows the server's smssended text; both button handlers are empty, so nothing else
        // follows the dialog.
        CommonDialogView.showSMS(sms.getSmssended(), new CommonDialogView.DialogClickListener() {

            @Override
            public void doConfirm() {
            }

            @Override
            public void doCancel() {

            }
        });
    }

    @Event(value = {R.id.line_next})
    private void nextStepClick(View v) {
        if (!CheckUtils.isAvailable(mobile.getText().toString())) {
            showToast(R.string.register_phone_empty);
            return;
        }
        if (!CheckUtils.isAvailable(edPhoneCode.getText().toString())) {
            showToast(R.string.prepaid_please_input_code);
            return;
        }
        RequestUtils.getPhoneRegister(mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<LoginCheckRegister>() {
            @Override
            public void success(LoginCheckRegister responseBean, String message) {
                if (responseBean != null) {
                    if ("Y".equals(responseBean.getRegistered())) {//Y 该电话号码已经注册 N 没注册
                        showToast(getString(R.string.phone_has_register_hint));
                    } else {
                        // Without login_info there is no email data to send, so the click does
                        // nothing further.
                        if (loginSetPswBean != null) {//设置手机号
                            RequestUtils.setLoginPhone(mCountry.getText().toString(), loginSetPswBean.getEmail(), loginSetPswBean.getEmailVerifyCode(), mobile.getText().toString(), edPhoneCode.getText().toString(), new HttpCallBack<LoginResultBean>() {
                                @Override
                                public void success(LoginResultBean responseBean, String message) {//设置手机号接口 返回值和登陆返回值一样
                                    // The bean is updated with the bound phone data before
                                    // LoginUtil receives it, so the saved login info matches what
                                    // the server accepted.
                                    loginSetPswBean.setCountry(mCountry.getText().toString());
                                    loginSetPswBean.setPhone(mobile.getText().toString());
                                    loginSetPswBean.setSmsVerifyCode(edPhoneCode.getText().toString());
                                    // A user who is not logged in continues only when
                                    // LoginUtil.loginSuccess returns true; a user who is already
                                    // logged in goes straight to routing.
                                    if (!UserLogic.isLogin()) {
                                        if (LoginUtil.loginSuccess(responseBean, loginSetPswBean, navigator, mActivity)) {
                                            loginSuccess(responseBean);//跳转的页面
                                        }
                                    } else {
                                        loginSuccess(responseBean);//跳转的页面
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
            }
        });
    }

    /**
     * Finishes this screen first, then routes: a navigator with to_smile_card runs the Bongloy
     * bind check without posting an event, another navigator is started and event_login is posted,
     * and with no navigator only event_login is posted.
     */
    private void loginSuccess(LoginResultBean data) {
        finish();//关闭登录界面
        if (navigator != null) {
            if (navigator.getBooleanExtra("to_smile_card", false)) {
                BongloyLoginUtil.checkBongloyBind(mActivity);
            } else {
                startActivity(navigator);
                EventBus.getDefault().post(new AnyEventType("event_login"));
            }
        } else {
            if (data != null) {
                data.getUser();//登陆成功之后，返回值的user数据
            }
            EventBus.getDefault().post(new AnyEventType("event_login"));//没有跳转数据
        }
    }

    /**
     * The close buttons also come here. With no loginResultBean this screen closes normally. If
     * the account has no password ("N"), the set-password screen opens and this screen stays open.
     * If a password exists, the screen closes only when the result carries a non-empty token, and
     * back otherwise does nothing.
     */
    @Override
    public void onBackPressed() {
        if (loginResultBean != null) {
            if ("N".equals(loginResultBean.getExistsPasswd())) {//没有密码，跳转到设置登录密码
                NavigationHelper.getInstance().StarSetLoginPswActivity(navigator, loginSetPswBean, loginResultBean);
            } else {
                if (!TextUtil.isEmpty(loginResultBean.getToken())) {//邮箱有密码，返回值有token也就是已经登录
                    super.onBackPressed();
                }
            }
        } else {//没有loginResultBean数据 说明是普通登录流程 那直接返回
            super.onBackPressed();
        }
    }
}
