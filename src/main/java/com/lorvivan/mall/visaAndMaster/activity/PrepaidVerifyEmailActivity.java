/*
 * Lets the user verify an email address or bind a phone number for the prepaid card flow; the
 * intent extra "bindPhone" picks the mode. In email mode, the send button checks that the address
 * is not already bound, unless it came prefilled as "initEmail". It then requests a code and
 * starts a 60-second countdown, and the next-step button submits the code and routes onward. In
 * phone mode, the number is checked as unregistered, then either a captcha screen opens or the SMS
 * goes out directly, and the captcha result returns through onActivityResult. The area code shown
 * in mCountry feeds every phone request and comes from the country picker or a cached country
 * list.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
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
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.CountryListBean;
import com.lorvivan.mall.entity.LoginCheckRegister;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.entity.UserCheckEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AbStrUtil;
import com.lorvivan.mall.utils.AppManager;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.utils.ScreenUtil;
import com.lorvivan.mall.utils.URLJumpUtil;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;
import com.lorvivan.mall.visaAndMaster.util.KYCUtil;
import com.smile.lorn.util.StringUtil;
import com.smile.lorn.widget.CountdownView;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_verify_email_or_phone)
public class PrepaidVerifyEmailActivity extends BusinessBaseActivity {
    /**
     * Countdown button for the email code; the phone-mode counterpart below works the same way.
     */
    @ViewInject(R.id.tv_send_verification_code)
    CountdownView mTvSendCode;
    @ViewInject(R.id.tv_send_phone_verification_code)
    CountdownView mTvSendPhoneCode;
    @ViewInject(R.id.login_country_avator)
    private ImageView  country;
    @ViewInject(R.id.login_country)
    private TextView mCountry;
    @ViewInject(R.id.login_email)
    private EditText edEmail;
    @ViewInject(R.id.login_email_code)
    private EditText edEmailCode;
    @ViewInject(R.id.login_verify_code)
    private EditText edPhoneCode;
    @ViewInject(R.id.login_mobile)
    private EditText mobile;
    @ViewInject(R.id.login_pricary)
    private TextView mPricary;
    @ViewInject(R.id.ed_verify_hint)
    private TextView tvApplyHint;
    @ViewInject(R.id.login_pricary_select)
    private CheckBox mPricarySelect;
    @ViewInject(R.id.apply_title)
    private TextView tvApplyTitle;
    @ViewInject(R.id.user_agreement_view)
    private View agreementView;
    @ViewInject(R.id.tv_next_step)
    private View confirm;
    @ViewInject(R.id.email_mode_view)
    private View emailModeView;

    @ViewInject(R.id.phone_mode_view)
    private View phoneModeVIew;

    /**
     * Filled from PrepaidCheckUtil in initData; phone-mode confirm needs its email and does
     * nothing while it is null.
     */
    private UserCheckEntity userInfo;

    /**
     * Registered in initData and launched by switchCountry; its callback updates the flag and area
     * code.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    private boolean isFirstSendConde= true;
    private boolean isSuccessSendSMSCode = false;//是否成功发送了验证码
    /**
     * Captcha values passed to RequestUtils.verify; sendSMSCode clears them before opening the
     * captcha screen, and onActivityResult refills them.
     */
    private String smsScrollX = "";
    private String imageCodeId = "";
    private Intent navigator;
    /**
     * When non-empty, the email field is locked, the "already bound" check is skipped, and a
     * successful confirm goes to the prepaid home screen.
     */
    private String initEmail = "";
    private String jump = "";
    /**
     * Defaults to true, so the email layout shows unless the intent sets "bindPhone".
     */
    private boolean isEmailMode = true;

    /**
     * updateUIByMode reads isEmailMode, which initData sets; if initData has not run yet, the
     * default email layout is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initView();
        updateUIByMode();
    }

    @Override
    protected void initData() {
        super.initData();
        // Stores the user entity in userInfo for later use by phone binding.
        PrepaidCheckUtil.getInstance().getUserInfoNotRequest(new PrepaidCheckUtil.OnGetInfo() {
            @Override
            public void OnGetUserInfo(UserCheckEntity entity) {
                userInfo = entity;
            }
        });
        initEmail = getIntent().getStringExtra("initEmail");
        jump = getIntent().getStringExtra("jump");
        // A missing "bindPhone" extra reads as false, which keeps email mode.
        isEmailMode = !getIntent().getBooleanExtra("bindPhone",false);
        // For a prefilled address, the title and hint switch to the apply wording and the
        // agreement row is hidden. The next button gets a 40dp top margin in place of that row.
        if(!TextUtil.isEmpty(initEmail)){
            edEmail.setText(initEmail);
            edEmail.setEnabled(false);
            tvApplyTitle.setText(getString(R.string.prepaid_login_title_not_apply));
            tvApplyHint.setText(getString(R.string.prepaid_apply_hint));
            agreementView.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) confirm.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dip2px(40);
            confirm.setLayoutParams(layoutParams);
        }

        // Plain text of the first three parts, used only to measure width for the line-break
        // decision below.
        String permission_start = getString(R.string.bind_card_email_permission_1) + " " + getString(R.string.bind_card_email_permission_2) + " " +
                getString(R.string.bind_card_email_permission_3) + " ";
        String permission_end = getString(R.string.bind_card_email_permission_4);
        // The anchor hrefs "username" and "singstar" are keys rather than URLs; TextViewURLSpan
        // maps each to its page.
        String permission_start_blue =  getString(R.string.bind_card_email_permission_1) + "<a style=\"text-decoration:none;\" href='username'>" + getString(R.string.bind_card_email_permission_2)
                + " </a>";

        // calculateWidth returns either "" or "<br />", so the fourth part starts on a new line
        // when it would not fit after the first three.
        String permission_end_blue =   getString(R.string.bind_card_email_permission_3) + "<a style=\"color:blue;text-decoration:none;\" href='singstar'> " +
                calculateWidth(mPricary, permission_start, (int) StringUtil.getTextwidth(mPricary, permission_end)) + getString(R.string.bind_card_email_permission_4) + "</a>";
        mPricary.setText(Html.fromHtml(permission_start_blue + permission_end_blue));

        // Without LinkMovementMethod the spans would never receive clicks.
        mPricary.setMovementMethod(LinkMovementMethod.getInstance());//设置可点击
        mPricary.setHighlightColor(getResources().getColor(R.color.transparent)); //设置点击高亮色
        CharSequence text = mPricary.getText();
        int end =text.length();
        // The cast relies on the TextView holding spannable text once a movement method is set.
        Spannable sp = (Spannable)   mPricary.getText();
        URLSpan[] urls =   sp.getSpans(0, end, URLSpan.class);
        // Copies the text and drops every span, then puts a TextViewURLSpan over each original
        // link range. Clicks then go to the in-app handler, and links are drawn blue with no
        // underline.
        SpannableStringBuilder style=new SpannableStringBuilder(text);
        style.clearSpans();//should clear old spans
        for(URLSpan url : urls){
            TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL());
            style.setSpan(myURLSpan, sp.getSpanStart(url),
                    sp.getSpanEnd(url),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mPricary.setText(style);
        mPricarySelect.setChecked(true);

        // Only an OK result with data updates the view; the picker returns its choice as
        // "country_result", and its code becomes the area code sent in phone requests.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent intent = result.getData();
                        int resultCode = result.getResultCode();
                        if (intent != null && resultCode == RESULT_OK ) {
                            CountryListBean.CountryAreaEntity entity = (CountryListBean.CountryAreaEntity) intent.getSerializableExtra("country_result");
                            Glide.with((Activity) mActivity)
                                    .load(entity.getIcon())
                                    .into(country);
                            mCountry.setText(entity.getCode());
                        }
                    }
                });
        // The first commonly used country becomes the default. With no cached list,
        // requestRequiredData fetches and caches one, so later visits skip the request.
        String data = PreferencesHelper.find("country_list_content", "");
        if (!TextUtils.isEmpty(data)) {
            CountryListBean listBean = GsonUtil.parseGson(data, CountryListBean.class);
            Glide.with(PrepaidVerifyEmailActivity.this)
                    .load(listBean.getCommonlyUsed().get(0).getIcon())
                    .into(country);
            mCountry.setText(listBean.getCommonlyUsed().get(0).getCode());
        } else {
            requestRequiredData();
        }
    }

    @Override
    public void initView() {
        // Sizes both send-code buttons by language: en-US gets 130dp, km-KH and zh-CN get 110dp,
        // and any other language keeps the layout width.
        String lauguage = LanguageUtil.getLauguage();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvSendCode.getLayoutParams();
        switch (lauguage) {
            case "en-US":
                layoutParams.width = DisplayUtil.dip2px(130);
                break;
            case "km-KH":
            case "zh-CN":
                layoutParams.width = DisplayUtil.dip2px(110);
                break;
            default:
                break;
        }
        mTvSendCode.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams phoneLayoutParams = (LinearLayout.LayoutParams) mTvSendPhoneCode.getLayoutParams();
        switch (lauguage) {
            case "km-KH":
                phoneLayoutParams.width = DisplayUtil.dip2px(110);
                break;
            case "en-US":
                phoneLayoutParams.width = DisplayUtil.dip2px(130);
                break;
            case "zh-CN":
                phoneLayoutParams.width = DisplayUtil.dip2px(110);
                break;
            default:
                break;
        }
        mTvSendPhoneCode.setLayoutParams(phoneLayoutParams);
    }

    @Event(value = {R.id.login_country_avator,R.id.login_country})
    private void switchCountry(View v) {
        NavigationHelper.getInstance().startCountrySelectActivity(intentActivityResultLauncher);
    }

    /**
     * The address must be non-empty and pass AbStrUtil.isEmail. For a typed address, the server
     * check must succeed before a code is requested, and its error text is shown otherwise.
     */
    @Event(R.id.tv_send_verification_code)
    private void toSendSms(View v){
        if(TextUtil.isEmpty(edEmail.getText().toString().trim())
                || !AbStrUtil.isEmail(edEmail.getText().toString().trim())){
            showToast(getResources().getString(R.string.collect_email_error));
        }else{
            if(TextUtil.isEmpty(initEmail)){//没有初始化的邮箱需要检测是否已经绑定
                RequestUtils.checkPrepaidEmail(edEmail.getText().toString().trim(), new HttpCallBack<String>() {
                    @Override
                    public void success(String s, String message) {
                        toSendSMSCode();
                    }

                    @Override
                    public void failure(String code, String err) {
                        showToast(err);
                    }
                });
            }else{//初始化了的邮箱不用检测
                toSendSMSCode();
            }
        }
    }

    /**
     * The listener is installed before the request, so the countdown text is ready when
     * sendEmailCode starts it. A tick shows the "again" label followed by seconds, e.g. label +
     * "45(s)".
     */
    private void toSendSMSCode(){
        String sendAgain = getResources().getString(R.string.verify_again);
        mTvSendCode.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                mTvSendCode.setText(sendAgain + time + "(s)");
            }

            @Override
            public void onComplete() {
                mTvSendCode.setText(sendAgain);
                mTvSendCode.setTextColor(Color.parseColor("#FFEE4D2D"));
            }
        });
        sendEmailCode();

    }

    /**
     * The 60-second countdown starts only after the server accepts the request, so a failed send
     * leaves the button usable.
     */
    private void sendEmailCode(){
        RequestUtils.getPrepaidEmailCode(edEmail.getText().toString().trim(), new HttpCallBack<String>() {
            @Override
            public void success(String s, String message) {
                mTvSendCode.setSetText(false);
                mTvSendCode.setTotalTime(60);
                mTvSendCode.start();
                TipsToast.makeToast(getApplication().getBaseContext(),
                        R.drawable.tip_succeeds, getString(R.string.verify_succ), 0).show();
            }

            @Override
            public void failure(String code, String err) {
                showToast(err);
            }
        });
    }

    /**
     * The next-step button submits whichever mode is active.
     */
    @Event(R.id.tv_next_step)
    private void confirmClick(View v){
        if(isEmailMode) {//邮箱模式
            // An empty code and an empty email both show the same email error toast.
            if (TextUtil.isEmpty(edEmailCode.getText().toString().trim())
                    || TextUtil.isEmpty(edEmail.getText().toString().trim())) {
                showToast(getResources().getString(R.string.collect_email_error));
            } else {
                RequestUtils.SetPrepaidEmailCode(edEmail.getText().toString(), edEmailCode.getText().toString(), new HttpCallBack<String>() {
                    @Override
                    public void success(String s, String message) {
                        // Other screens listening on EventBus refresh prepaid info and close a
                        // device dialog.
                        EventBus.getDefault().post(new AnyEventType("prepaid_refresh_info"));
                        EventBus.getDefault().post(new AnyEventType("dismiss_device_dialog"));
                        if (!TextUtil.isEmpty(initEmail)) {
                            // Opens the home screen only if it is not already open, then refreshes
                            // the wallet and KYC caches before closing.
                            if (AppManager.getActivity(PrepaidHomeActivity.class) == null)
                                NavigationHelper.getInstance().startPrepaidHomeActivity();
                            PrepaidCheckUtil.getInstance().getWalletInfoOnCache(new PrepaidCheckUtil.GetWalletInfo() {
                                @Override
                                public void onGetWalletInfo(PrepaidWalletInfo info) {
                                }
                            });
                            PrepaidCheckUtil.getInstance().getKycStatus();
                            finish();
                        } else {
                            // finish waits inside the callback, so the screen stays open until
                            // fresh user info decides the next step: no password ("N") leads to
                            // PIN setup, otherwise KYC routing.
                            PrepaidCheckUtil.getInstance().getUserInfoOnNew(new PrepaidCheckUtil.OnGetInfo() {
                                @Override
                                public void OnGetUserInfo(UserCheckEntity entity) {
                                    if ("N".equals(entity.getExistsPasswd())) {
                                        NavigationHelper.getInstance().startPrepaidSetPinActivity();
                                    } else {
                                        KYCUtil.checkKYCtoJump();
                                    }
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(String code, String err) {
                        showToast(err);
                    }
                });
            }
        }
        else{//手机号模式
            // Unlike email mode, these checks use the untrimmed text.
            if (TextUtil.isEmpty(mobile.getText().toString())) {
                showToast(R.string.login_number);
                return;
            }

            if (TextUtil.isEmpty(edPhoneCode.getText().toString())) {
                showToast(R.string.prepaid_please_input_code);
                return;
            }

            // If userInfo has not arrived, the tap does nothing and shows no message.
            if(userInfo != null){
                // Passes the area code, the cached account email, an empty third argument, the
                // number and the SMS code.
                RequestUtils.setLoginPhone(mCountry.getText().toString(),userInfo.getEmail(),"",
                        mobile.getText().toString(), edPhoneCode.getText().toString(), new HttpCallBack<LoginResultBean>() {
                            @Override
                            public void success(LoginResultBean loginResultBean, String message) {
                                // Same routing as email mode: refresh, then PIN setup or KYC check
                                // before finishing.
                                EventBus.getDefault().post(new AnyEventType("prepaid_refresh_info"));
                                PrepaidCheckUtil.getInstance().getUserInfoOnNew(new PrepaidCheckUtil.OnGetInfo() {
                                    @Override
                                    public void OnGetUserInfo(UserCheckEntity entity) {
                                        if("N".equals(entity.getExistsPasswd())){
                                            NavigationHelper.getInstance().startPrepaidSetPinActivity();
                                        }else{
                                            KYCUtil.checkKYCtoJump();
                                        }
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void failure(String code, String err) {
                                showToast(err);
                            }

                        });
            }
        }
    }

    /**
     * Decides whether to break before the last link. The usable width is the screen width minus
     * 2×16dp plus 30dp of padding. Text already wider than that gets "". Otherwise "<br />" is
     * returned when the leftover width is not larger than baseWidth. Example at density 3 on a
     * 1080px screen: usable 894px. Target 700px leaves 194px; a 250px tail gives "<br />", a 150px
     * tail gives "".
     */
    private String calculateWidth(TextView textView, String target, int baseWidth) {

        int width = (int) StringUtil.getTextwidth(textView, target);

        int lineWidth = DisplayUtil.dip2px(mActivity, 16) * 2 + DisplayUtil.dip2px(mActivity, 30);
        int screenWidth = ScreenUtil.width - lineWidth;
        if (screenWidth < width) {
            return  "";
        }

        if (screenWidth - width > baseWidth) {
            return "";
        }
        return "<br />";
    }

    /**
     * Replaces each URLSpan so link taps open the matching agreement page through URLJumpUtil.
     */
    private class TextViewURLSpan extends ClickableSpan {

        private String clickString;

        public TextViewURLSpan(String clickString){
            this.clickString = clickString;
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.alipay_blue));
            ds.setUnderlineText(false); //去掉下划线
        }

        @Override
        public void onClick(View widget) {

            // Keys match the hrefs built in initData; any other value is ignored.
            if (clickString.equals("username")) {
                URLJumpUtil.toURL("https://h5.store.example/h5/walletCardProtocol", getString(R.string.bind_card_email_permission_2));
            } else if(clickString.equals("singstar")){
                URLJumpUtil.toURL("https://h5.store.example/h5/cardholderAgreement", getString(R.string.bind_card_email_permission_4));
            }

        }
    }
    /**
     * 通过地址服务中加载的国家地区信息得到相应国家地区列表
     */
    private void requestRequiredData() {

        // Only the success path is handled; a failed request leaves the default country unset.
        RequestUtils.getCountryList(new HttpCallBack<String>() {
            @Override
            public void success(String s, String message) {
                // Because of observeOn, the subscriber runs on the main thread, so saving and
                // parsing happen there, and runOnUiThread runs its block directly.
                Observable.just(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                integer -> {
                                    // Saving the raw JSON lets initData use the cache next time.
                                    PreferencesHelper.save("country_list_content",s);
                                    CountryListBean listBean = GsonUtil.parseGson(s,CountryListBean.class);
                                    runOnUiThread(
                                            ()-> {
                                                // The response can arrive after the screen closed,
                                                // and Glide should not load into a destroyed
                                                // activity.
                                                if (isDestroyed()) return;
                                                Glide.with((Activity) mActivity)
                                                        .load(listBean.getCommonlyUsed().get(0).getIcon())
                                                        .into(country);
                                                mCountry.setText(listBean.getCommonlyUsed().get(0).getCode());
                                            }
                                    );
                                });
            }
        });
    }

    private void updateUIByMode() {
        if (isEmailMode) {
            emailModeView.setVisibility(View.VISIBLE);
            phoneModeVIew.setVisibility(View.GONE);
        } else {
            // Phone mode also swaps the hint text; email mode keeps whatever initData set.
            tvApplyHint.setText(getString(R.string.prepaid_phone_verify_hint));
            phoneModeVIew.setVisibility(View.VISIBLE);
            emailModeView.setVisibility(View.GONE);
        }
    }

    @Event(value = {R.id.tv_send_phone_verification_code})
    private void sendCode(View v) {
        // Rejects the number when CheckUtils.isAvailable fails, before any request.
        if (!CheckUtils.isAvailable(mobile.getText().toString())) {
            showToast(R.string.register_phone_empty);
            return;
        }

        RequestUtils.getPhoneRegister(mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<LoginCheckRegister>() {
                    @Override
                    public void success(LoginCheckRegister loginCheckRegister, String message) {
                        // A number already registered ("Y") is refused. A null response does
                        // nothing, and errors are not overridden here.
                        if (loginCheckRegister != null) {
                            if ("Y".equals(loginCheckRegister.getRegistered())) {
                                showToast(getString(R.string.phone_has_register_hint));
                            } else {
                                toSendPhoneCode();
                            }
                        }
                    }

                });

    }
    /**
     * Same countdown setup as toSendSMSCode, but for the phone button.
     */
    private void toSendPhoneCode(){
        String sendAgain = getResources().getString(R.string.verify_again);

        mTvSendPhoneCode.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                mTvSendPhoneCode.setText(sendAgain + time + "(s)");
            }

            @Override
            public void onComplete() {
                mTvSendPhoneCode.setText(sendAgain);
                mTvSendPhoneCode.setTextColor(Color.parseColor("#FFee4d2d"));
            }
        });
        sendSMSCode();
    }
    /**
     * Asks the server whether this number may skip the captcha.
     */
    private void sendSMSCode() {
        RequestUtils.checkSMSSecure(mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<String>() {
            @Override
            public void success(String content, String message) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // A missing or "N" secure flag opens the captcha screen and clears stale
                    // captcha values; any other value sends at once. A malformed reply is only
                    // printed.
                    if (jsonObject.optString("secure", "N").equals("N")) {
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
            public void failure(String code, String err) {
                showToast(err);
            }

        });

    }

    /**
     * Sends with the current captcha id and slider value, which are both empty on the secure path.
     */
    private void sendSMS() {
        RequestUtils.verify(imageCodeId, smsScrollX, mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<SMS>() {
            @Override
            public void success(SMS sms, String message) {
                handlerSMSResult(sms);
                // The countdown starts on any success, even when handlerSMSResult records a
                // failure.
                startCountDown();
            }

            @Override
            public void failure(String code, String err) {
                showToast(err);
            }

        });
        isFirstSendConde = false;
    }

    /**
     * A null result or an empty "smssended" counts as sent: success toast and flag true. Any
     * non-empty value sets the flag false without a toast.
     */
    private void handlerSMSResult(SMS sms) {
        if (sms == null || TextUtils.isEmpty(sms.getSmssended())) {
            TipsToast.makeToast(getApplication().getBaseContext(),
                    R.drawable.tip_succeeds, getString(R.string.verify_succ), 0).show();
            isSuccessSendSMSCode = true;
        } else {
            isSuccessSendSMSCode = false;
        }
    }

    /**
     * Starts the 60-second countdown on the phone send button.
     */
    private void startCountDown() {
        mTvSendPhoneCode.setSetText(false);
        mTvSendPhoneCode.setTotalTime(60);
        mTvSendPhoneCode.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 999 with data is handled. The captcha values are stored even when the
        // result is not OK, but the SMS is sent only on RESULT_OK.
        if (data != null && requestCode == 999) {
            smsScrollX = data.getStringExtra("sms_x");
            imageCodeId = data.getStringExtra("sms_image_code_id");
            if (resultCode == RESULT_OK) {
                smsScrollX = data.getStringExtra("sms_x");
                sendSMS();
            }
        }

    }
}
