/*
 * Runs a login screen with four modes: phone plus verification code, phone plus password, email
 * plus verification code and email plus password. It also offers Facebook, Google and WeChat
 * sign-in. The tab handlers set currentyLoginMode, and updateLoginMode switches which input groups
 * are shown. Sending a code runs in this order: a secure check, then, if the server asks for it, a
 * captcha activity whose result (request code 999) supplies smsScrollX and imageCodeId, and
 * finally the verify or send-email request. A successful login goes through LoginUtil.loginSuccess
 * and then loginSuccess or doLogin, which finish the screen and either start the stored navigator
 * intent or post an "event_login" EventBus event.
 */
package com.lorvivan.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.BongloyLoginUtil;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.dialog.CaptchaDialog;
import com.lorvivan.mall.entity.CountryListBean;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.LoginSetPswBean;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.entity.ThirdLogin;
import com.lorvivan.mall.entity.TitleLangEntity;
import com.lorvivan.mall.entity.WXUserInfo;
import com.lorvivan.mall.helper.HandMakeLoadingDialog;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AbStrUtil;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GoogleLoginManager;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.LoginUtil;
import com.lorvivan.mall.utils.URLJumpUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.smile.lorn.util.StringUtil;
import com.smile.lorn.widget.CountdownView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_login_by_phone)
public class NewLoginWithEmailActivity extends BusinessBaseActivity {

    @ViewInject(R.id.user_agreement_view)
    private View agreementView;

    /**
     * Created in initShare and fed every result in onActivityResult, so a Facebook login started
     * from facebook() can reach the FacebookCallback registered there.
     */
    private CallbackManager callbackManager;

    private CaptchaDialog captchaDialog;

    /**
     * Launcher for the country picker, started by switchCountry. It is registered in onCreate
     * because activity result registration has to happen before the activity is started.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @ViewInject(R.id.tv_send_verification_code)
    CountdownView mTvSendCode;

    /**
     * Chooses between RequestUtils.verify (first send) and verifyAgain (later sends) in sendSMS.
     * It turns false as soon as the first request has been dispatched, whether or not that request
     * succeeds.
     */
    private boolean isFirstSendConde = true;
    /**
     * Set by handlerSMSResult: false when the server returned a failure message, true otherwise.
     */
    private boolean isSuccessSendSMSCode = false;
    /**
     * Captcha answer returned by the captcha activity under "sms_x". It is sent with SMS and email
     * code requests and cleared to empty whenever the secure check requires a new captcha.
     */
    private String smsScrollX = "";
    /**
     * Captcha image id returned under "sms_image_code_id", paired with smsScrollX in sendSMS and
     * sendEmail, and cleared at the same points.
     */
    private String imageCodeId = "";

    @ViewInject(R.id.ed_verification_code)
    private EditText mVerify;

    @ViewInject(R.id.login_country_avator)
    private ImageView country;

    @ViewInject(R.id.login_country)
    private TextView mCountry;

    @ViewInject(R.id.phone_login_view)
    private View phoneModeView;

    @ViewInject(R.id.login_psw_view_father)
    private View pswView;

    @ViewInject(R.id.tv_verify_code_title)
    private TextView tvVerifyCodeTitle;

    @ViewInject(R.id.verification_code_view)
    private View verifyCodeView;

    @ViewInject(R.id.email_phone_view)
    private View emailView;

    @ViewInject(R.id.tv_invite_code_title)
    private View tvInviteCodeView;

    @ViewInject(R.id.invite_code_view)
    private View inviteCodeView;

    @ViewInject(R.id.tv_quick_login)
    private TextView tvQuickLogin;

    @ViewInject(R.id.tv_quick_login_line)
    private View quickLoginLine;

    @ViewInject(R.id.tv_mine_recharge)
    private TextView tvPswLogin;

    @ViewInject(R.id.tv_quick_login_psw_line)
    private View pswLoginLine;

    @ViewInject(R.id.login_mobile)
    private EditText mobile;
    @ViewInject(R.id.error_hint_1)
    private TextView tvErrorHint1;
    @ViewInject(R.id.error_hint_2)
    private TextView tvErrorHint2;

    @ViewInject(R.id.ed_login_psw)
    private EditText edLoginPsw;
    @ViewInject(R.id.ed_invite_code)
    private EditText edPhoneInviteCode;


    @ViewInject(R.id.email_invite_code_view)
    private View emailInviteCodeView;

    @ViewInject(R.id.email_verification_code_view)
    private View emailVerifyCodeView;

    @ViewInject(R.id.ed_email_invite_code)
    private EditText edEmailInviteCodel;

    @ViewInject(R.id.ed_email_verification_code)
    private EditText edEmailVerifyCode;

    @ViewInject(R.id.tv_email_verify_code_title)
    private TextView tvEmailVerifyCodeTitle;

    @ViewInject(R.id.tv_email_invite_code_title)
    private TextView tvEmailInviteTitle;

    @ViewInject(R.id.login_email)
    private EditText edLoginEmail;

    @ViewInject(R.id.tv_email_quick_login)
    private TextView tvEmailQuickLogin;

    @ViewInject(R.id.tv_email_quick_login_line)
    private View emailQuickliLine;

    @ViewInject(R.id.tv_email_psw_login_in_phone)
    private TextView tvEmailPswLogin;

    @ViewInject(R.id.tv_email_quick_login_psw_line)
    private View emailPswLine;

    @ViewInject(R.id.email_login_model_view)
    private View emailModeView;

    @ViewInject(R.id.ed_email_login_psw)
    private EditText edEmailLoginPsw;

    @ViewInject(R.id.login_email_psw_view_father)
    private View emailLoginPswView;

    @ViewInject(R.id.tv_email_send_verification_code)
    private CountdownView emailCodeCountDownView;

    @ViewInject(R.id.tv_email_confirm)
    private View emailLogin;

    /**
     * WeChat API handle created and registered in initShare and used by wechat() to send the auth
     * request.
     */
    private IWXAPI api;

    @ViewInject(R.id.login_pricary)
    private TextView mPricary;

    @ViewInject(R.id.login_pricary_select)
    private CheckBox mPricarySelect;

    /**
     * Password rule text parsed from the "psw_hint" preference in initData and shown in both error
     * hint views.
     */
    private TitleLangEntity pswHint;

    /**
     * Optional follow-up intent passed in the "navigater" extra. After a successful login it is
     * started in place of simply closing. When it is null, the screen only finishes and posts
     * "event_login".
     */
    private Intent navigator;

    /**
     * Request code handed to GoogleLoginManager.initGoogle and matched in onActivityResult to
     * route the Google sign-in result.
     */
    private final static int GOOGLE_LOGIN=1002;

    /**
     * Read in initData from the "third_id" preference, which the third-party callbacks write when
     * an account is not yet bound.
     */
    private String thirdId;
    private String thirdType;

    private final static int PHONE_LOGIN_QUICKLY=0;//手机快捷登陆
    private final static int PHONE_LOGIN_PSW=1;//手机密码登陆
    private final static int EMAIL_LOGIN_QUICKLY=2;//邮箱快捷登陆

    private final static int EMAIL_LOGIN_PSW=3;//邮箱密码登陆

    /**
     * Holds one of the four mode constants above. It drives updateLoginMode, the branch taken in
     * login and emailLoginConfirm, and getPhoneMode. It starts in phone quick-login mode.
     */
    private int currentyLoginMode=PHONE_LOGIN_QUICKLY;

    /**
     * Whether the phone password field currently shows plain text; flipped on each tap in
     * firstNewPswSee.
     */
    private boolean pswSee=false;

    /**
     * Same toggle for the email password field, flipped in emailPswSee.
     */
    private boolean seeEmailPsw=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView and initShare run before the launcher is registered and the default country is
        // filled in, so the Facebook callback and WeChat API exist before any button can be
        // tapped.
        super.onCreate(savedInstanceState);

        initView();

        initShare();

        // Receives the country picker result. Only a RESULT_OK with data updates the flag icon and
        // code text; a cancelled pick leaves the current country unchanged.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        final Intent dataIntent = result.getData();
                        int resultCode = result.getResultCode();
                        if (dataIntent != null && resultCode == Activity.RESULT_OK) {
                            // The picker is expected to return a CountryAreaEntity under
                            // "country_result" whenever it returns OK with data.
                            CountryListBean.CountryAreaEntity mCountryEntity = (CountryListBean.CountryAreaEntity) dataIntent.getSerializableExtra("country_result");
                            Glide.with((Activity) mActivity)
                                    .load(mCountryEntity.getIcon())
                                    .into(country);
                            // The code shown in mCountry is the value later read back and sent as
                            // the country in every phone login and SMS request.
                            mCountry.setText(mCountryEntity.getCode());
                        }
                    }
                });;

        // Uses the cached country list JSON when there is one and shows its first commonly used
        // entry as the default. With no cache, requestRequiredData fetches the list and fills the
        // same views when it arrives.
        String country_list_content = PreferencesHelper.find("country_list_content", "");
        if(!TextUtils.isEmpty(country_list_content)){
            CountryListBean countryListBean = GsonUtil.parseGson(country_list_content, CountryListBean.class);
            Glide.with(this).load(countryListBean.getCommonlyUsed().get(0).getIcon()).into(country);
            mCountry.setText(countryListBean.getCommonlyUsed().get(0).getCode());
        }else {
            requestRequiredData();
        }

    }

    @Override
    protected void initData() {

        // Only a non-empty stored hint is parsed; a null parse result leaves the error hints with
        // their layout text.
        String hint = PreferencesHelper.find("psw_hint", "");
        if(!TextUtil.isEmpty(hint)){
            pswHint= GsonUtil.parseGson(hint,TitleLangEntity.class);
            if(pswHint!=null){
                tvErrorHint1.setText(pswHint.getTitle());
                tvErrorHint2.setText(pswHint.getTitle());
            }
        }
        // Plain text coming before the privacy link, passed only to calculateWidth together with
        // the measured width of the login_permission_4 text.
        String hint1=getString(R.string.login_permission_1)+" "+getString(R.string.login_permission_2)+" "+getString(R.string.login_permission_3)+" ";
        String hint2=getString(R.string.login_permission_4);
        StringBuilder source = new StringBuilder();
        // Builds the consent sentence as HTML with two anchors. Their hrefs "username" and
        // "singstar" are markers and not addresses: TextViewURLSpan.onClick compares them to
        // decide which page to open.
        source.append(getString(R.string.login_permission_1))
                .append(" ")
                .append("<a style=\"text-decoration:none;\" href='username'>")
                .append(getString(R.string.login_permission_2))
                .append("</a>")
                .append(" ")
                .append(getString(R.string.login_permission_3))
                .append(" ")
                .append("<a style=\"color:blue;text-decoration:none;\" href='singstar'>")
                .append(calculateWidth(mPricary,hint1,(int) StringUtil.getTextwidth(mPricary,hint2)))
                .append(getString(R.string.login_permission_4))
                .append("</a>")
                .append(" ")
                .append(getString(R.string.login_permission_5));

        // Html.fromHtml turns each anchor into a URLSpan covering the anchor text.
        mPricary.setText(Html.fromHtml(source.toString()));//设置html字符串
        // LinkMovementMethod is needed for the spans to receive taps. Setting it also makes the
        // TextView keep its text as a Spannable, which the cast below relies on.
        mPricary.setMovementMethod(LinkMovementMethod.getInstance());//这句代码必须有，否则html中的超链接不可点击。
        // 点击链接时的高亮背景设为透明
        mPricary.setHighlightColor(getColor(R.color.transparent));
        // Swaps every URLSpan for a TextViewURLSpan over the same range, so taps go to the in-app
        // page handler and the links are drawn in the theme colour without underline.
        CharSequence text = mPricary.getText();
        int end = text.length();
        Spannable sp = (Spannable) mPricary.getText();
        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // The builder copies the original URLSpans. Clearing them first keeps only the custom
        // spans, so a tap is not also handled by the default URL behaviour.
        style.clearSpans();// should clear old spans
        for (URLSpan url : urls) {
            TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL());
            style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mPricary.setText(style);

        // Consent is pre-checked. Phone quick login, email quick login and all three third-party
        // buttons refuse to proceed while it is unchecked.
        mPricarySelect.setChecked(true);

        // Kept for loginSuccess and doLogin, which start it after the screen closes.
        if(getIntent().hasExtra("navigater")){
            navigator = (Intent) getIntent().getParcelableExtra("navigater");
        }

        thirdType = PreferencesHelper.find("third_type", "");
        thirdId = PreferencesHelper.find("third_id", "");

        String languageCode = LanguageUtil.getLauguage();

        LinearLayout.LayoutParams countDownParams = (LinearLayout.LayoutParams) mTvSendCode.getLayoutParams();
        // Widens the send-code button to fit the countdown text: 110dp for Chinese and Khmer,
        // 130dp for English. Any other language code keeps the width from the layout.
        switch (languageCode) {
            case "zh-CN":
            case "km-KH":

                countDownParams.width = DisplayUtil.dip2px(110);
                break;
            case "en-US":

                countDownParams.width = DisplayUtil.dip2px(130);
                break;
        }
        mTvSendCode.setLayoutParams(countDownParams);


    }

    @Override
    public void initView() {

        // Khmer uses 12sp tab labels and every other language uses 16sp. The underline widths
        // computed below follow whichever size was set.
        if(LanguageUtil.isKmLan()){
            tvQuickLogin.setTextSize(12f);
            tvPswLogin.setTextSize(12f);
            tvEmailQuickLogin.setTextSize(12f);
            tvEmailPswLogin.setTextSize(12f);
        }else{
            tvQuickLogin.setTextSize(16f);
            tvPswLogin.setTextSize(16f);
            tvEmailQuickLogin.setTextSize(16f);
            tvEmailPswLogin.setTextSize(16f);
        }

        // Posted so that it runs after layout. Before that, getWidth would return 0 and the
        // underlines would be only the 33dp margin wide.
        tvQuickLogin.post(new Runnable() {
            @Override
            public void run() {
                //计算文字宽度
                int quickLoginWidth= tvQuickLogin.getWidth();
                int pswLoginWidth = tvPswLogin.getWidth();
                //计算下划线宽度(文字宽度+marign)
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) quickLoginLine.getLayoutParams();
                // Underline width is the label width plus 33dp. For example, a label measured at
                // 120px gets 120 plus dip2px(33).
                layoutParams.width = quickLoginWidth+ DisplayUtil.dip2px(33);
                quickLoginLine.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams pswLayoutParams = (ConstraintLayout.LayoutParams) pswLoginLine.getLayoutParams();
                pswLayoutParams.width = pswLoginWidth+DisplayUtil.dip2px(33);
                pswLoginLine.setLayoutParams(pswLayoutParams);

                // The email tabs reuse the widths measured on the phone tabs, so the email labels
                // are assumed to be as wide as the phone ones.
                ConstraintLayout.LayoutParams emailLayoutParams = (ConstraintLayout.LayoutParams) emailQuickliLine.getLayoutParams();
                emailLayoutParams.width = quickLoginWidth+DisplayUtil.dip2px(33);
                emailQuickliLine.setLayoutParams(emailLayoutParams);

                ConstraintLayout.LayoutParams emailPswLayoutParams = (ConstraintLayout.LayoutParams) emailPswLine.getLayoutParams();
                emailPswLayoutParams.width = pswLoginWidth+DisplayUtil.dip2px(33);
                emailPswLine.setLayoutParams(emailPswLayoutParams);
            }
        });

    }

    @Event(value = {R.id.tv_forget_psw,R.id.login_forget_psw})
    private void forgetPswClick(View view){
        // Both forget-password views open the same reset screen, whatever the current mode.
        NavigationHelper.getInstance().startForgetLoginPswActivity();
    }

    @Event(value = {R.id.top_back_mine,R.id.top_back,R.id.login_close})
    private void close(View view) {
        finish();
    }
    /**
     * Each tab handler only sets the mode and calls updateLoginMode. Field contents are kept when
     * switching, so typed text survives a tab change.
     */
    @Event(value = {R.id.tv_quick_login})
    private void quickLoginClick(View view) {
        currentyLoginMode=PHONE_LOGIN_QUICKLY;
        updateLoginMode();
    }

    @Event(value = {R.id.tv_email_quick_login})
    private void emailQuicklyLogin(View view) {
        currentyLoginMode=EMAIL_LOGIN_QUICKLY;
        updateLoginMode();
    }

    @Event(value = {R.id.tv_email_psw_login_in_phone})
    private void emailPswLogin(View view) {
        currentyLoginMode=EMAIL_LOGIN_PSW;
        updateLoginMode();
    }
    @Event(value = {R.id.tv_mine_recharge})
    private void pswLoginClick(View view) {
        currentyLoginMode=PHONE_LOGIN_PSW;
        updateLoginMode();
    }

    /**
     * Phone presence is checked with CheckUtils.isAvailable before anything is sent. The country
     * code itself is not validated here.
     */
    @Event(value = {R.id.tv_send_verification_code})
    private void sendSMSCode(View view) {
        if (!CheckUtils.isAvailable(mobile.getText().toString())) {
            showToast(R.string.register_phone_empty);
            return;
        }
        // toSendSMSCode installs the countdown listener and then starts the secure check through
        // the no-argument sendSMSCode overload.
        toSendSMSCode();

    }

    @Event(value = {R.id.tv_email_send_verification_code})
    private void sendEmailCode(View view) {
        // Email is checked for emptiness first and then for format with AbStrUtil.isEmail; each
        // failure shows its own toast and stops.
        if (TextUtils.isEmpty(edLoginEmail.getText().toString())){
            showToast(getString(R.string.input_email_hint));
            return;
        }
        if(AbStrUtil.isEmail(edLoginEmail.getText().toString())){
            toSendEmailCode();
        }else {
            showToast(getResources().getString(R.string.collect_email_error));
            return;
        }
    }


    @Event(value = {R.id.image_country,R.id.login_country_choice})
    private void switchCountry(View view) {
        // The picked country comes back through intentActivityResultLauncher registered in
        // onCreate.
        NavigationHelper.getInstance().startCountrySelectActivity(intentActivityResultLauncher);
    }
    /**
     * The mode switch buttons always land on the quick (code) tab of the chosen channel.
     */
    @Event(value = {R.id.tv_email_login})
    private void emailLoginModeClick(View view) {
        currentyLoginMode=EMAIL_LOGIN_QUICKLY;
        updateLoginMode();
    }

    @Event(value = {R.id.tv_phone_login})
    private void phoneLoginModeClick(View view) {
        currentyLoginMode=PHONE_LOGIN_QUICKLY;
        updateLoginMode();
    }

    @Event(value = {R.id.login_facebook_view})
    private void facebook(View view) {
        // The third-party buttons all require the consent box, using the mine_privacy_deny
        // message.
        if (!mPricarySelect.isChecked()) {
            showToast(R.string.mine_privacy_deny);
            return;
        }
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Profile profile = Profile.getCurrentProfile();
        // A stored token that is valid, together with a cached profile, skips the Facebook login
        // UI and goes straight to the Graph request. Otherwise the login result arrives through
        // the callback registered in initShare.
        if (accessToken == null || accessToken.isExpired() || profile == null) {

            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile, email"));
        } else {

            getFbLoginInfo(accessToken);
        }

    }

    @Event(value = {R.id.login_google_view})
    private void googleplus(View view) {
        if (!mPricarySelect.isChecked()) {
            showToast(R.string.mine_privacy_deny);
            return;
        }
        // The sign-in result returns to onActivityResult under GOOGLE_LOGIN.
        GoogleLoginManager.initGoogle(mActivity,"YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com",GOOGLE_LOGIN);
    }

    @Event(value = {R.id.login_wechat_view})
    private void wechat(View view) {
        if (!mPricarySelect.isChecked()) {
            showToast(R.string.mine_privacy_deny);
            return;
        }
        // Sends the WeChat authorization request. This activity then consumes the user data as a
        // WXUserInfo EventBus event in onUserEvent(WXUserInfo).
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);

    }

    /**
     * The listener is installed before the request so that ticks show the retry label plus the
     * remaining seconds, for example the verify_again text followed by "42(s)". On completion the
     * plain label comes back in the accent colour.
     */
    private void toSendSMSCode() {
        String sendAgain = getResources().getString(R.string.verify_again);
        mTvSendCode.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                mTvSendCode.setText(sendAgain + time+"(s)");
            }

            @Override
            public void onComplete() {
                mTvSendCode.setText(sendAgain);
                mTvSendCode.setTextColor(Color.parseColor("#FFee4d2d"));
            }
        });
        // This calls the no-argument sendSMSCode, which runs the secure check, and not the click
        // handler with the same name.
        sendSMSCode();
    }

    /**
     * Email counterpart of toSendSMSCode, driving emailCodeCountDownView instead of the SMS
     * button.
     */
    private void toSendEmailCode() {
        String sendAgain = getResources().getString(R.string.verify_again);
        emailCodeCountDownView.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                emailCodeCountDownView.setText(sendAgain + time+"(s)");
            }

            @Override
            public void onComplete() {
                emailCodeCountDownView.setText(sendAgain);
                emailCodeCountDownView.setTextColor(Color.parseColor("#FFee4d2d"));
            }
        });
        sendEmailCode();
    }


    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // The countdown runs for 60 seconds. It is started only from the success callbacks of the
        // send requests, so a failed send leaves the button usable at once.
        mTvSendCode.setSetText(false);
        mTvSendCode.setTotalTime(60);
        mTvSendCode.start();
    }

    /**
     * Email countdown, also 60 seconds, started only after a successful sendEmail response.
     */
    private void startEmailCountDown(){
        emailCodeCountDownView.setSetText(false);
        emailCodeCountDownView.setTotalTime(60);
        emailCodeCountDownView.start();

    }

    /**
     * 获取验证码
     */
    private void sendSMSCode() {

       // Asks the server whether this phone can be sent a code without a captcha. A missing
       // "secure" field counts as "N": the captcha activity opens and the old captcha values are
       // cleared, and sending then continues from onActivityResult. Any other value sends at once.
       RequestUtils.checkSMSSecure(mCountry.getText().toString(),mobile.getText().toString(), new HttpCallBack<String>() {


           @Override
           public void success(String s, String message) {
               try {
                   JSONObject jsonObject = new JSONObject(s);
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
           public void failure(String code, String message) {
               showToast(message);
           }
       });
    }

    private void sendEmailCode(){
        // Same secure check for email. The captcha path returns through the same request code 999,
        // and getPhoneMode later decides that sendEmail is the one to resume.
        RequestUtils.checkEmailSecure(edLoginEmail.getText().toString(), new HttpCallBack<String>() {


            @Override
            public void success(String s, String message) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("secure", "N").equals("N")) {
                        NavigationHelper.getInstance().startCaptchaActivity();
                        smsScrollX = "";
                        imageCodeId = "";

                    } else {
                        sendEmail();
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
     * 处理短信返回结果
     */
    private void handlerSMSResult(SMS sms) {
        // A non-empty smssended field carries a server refusal message and is shown in a dialog. A
        // null sms, or one with an empty field, counts as success and shows the success toast.
        if (sms != null && !TextUtils.isEmpty(sms.getSmssended())) {
            isSuccessSendSMSCode = false;
            sendSMSCodeFail(sms);
        } else {
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds,
                    getString(R.string.verify_succ), 0).show();
            isSuccessSendSMSCode = true;
        }
    }

    /**
     * 发送短信失败
     */
    private void sendSMSCodeFail(SMS sms) {
        // Both dialog buttons do nothing here; the dialog only shows the message.
        CommonDialogView.showSMS(sms.getSmssended(), new CommonDialogView.DialogClickListener() {
            @Override
            public void doCancel() {

            }

            @Override
            public void doConfirm() {

            }
        });
    }

    @Event(value = {R.id.login})
    private void login(View view) {
        // Quick mode needs a code and consent. Every other mode takes the password branch, which
        // does not check consent; updateLoginMode hides the agreement view in the password modes.
        if(currentyLoginMode==PHONE_LOGIN_QUICKLY){
            if (!CheckUtils.isAvailable(mVerify.getText().toString())) {
                showToast(R.string.register_verifi_empty);
                return;
            }
            if (!mPricarySelect.isChecked()) {
                showToast(R.string.login_permission_deny);
                return;
            }
            RequestUtils.loginWithPhone(mCountry.getText().toString(), mobile.getText().toString()
                    , mVerify.getText().toString(), edPhoneInviteCode.getText().toString(),
                    new HttpCallBack<LoginResultBean>() {
                        @Override
                        public void success(LoginResultBean loginResultBean, String s) {
                            // The LoginSetPswBean carries what LoginUtil.loginSuccess needs for
                            // any follow-up step, including the SMS code used. loginSuccess runs
                            // here only when LoginUtil returns true.
                            LoginSetPswBean loginSetPswBean=new LoginSetPswBean(getPhoneMode());
                            loginSetPswBean.setCountry(mCountry.getText().toString());
                            loginSetPswBean.setPhone(mobile.getText().toString());
                            loginSetPswBean.setSmsVerifyCode(mVerify.getText().toString());
                            if(LoginUtil.loginSuccess(loginResultBean,loginSetPswBean,navigator,mActivity)) {
                                loginSuccess(loginResultBean);
                            }
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            showLongToast(msg);
                            // The message is shown first, and the base class's handling still
                            // decides the return value.
                            return super.failure(code, msg);
                        }
                    });
        }else {
            if (!CheckUtils.isAvailable(edLoginPsw.getText().toString())) {
                showToast(R.string.register_pwd_empty);
                return;
            }
            RequestUtils.loginWithPhonePSW(mCountry.getText().toString(), mobile.getText().toString()
                    , edLoginPsw.getText().toString(),
                    new HttpCallBack<LoginResultBean>() {
                        @Override
                        public void success(LoginResultBean loginResultBean, String s) {
                            // The password path records no verification code, only country and
                            // phone.
                            LoginSetPswBean loginSetPswBean=new LoginSetPswBean(getPhoneMode());
                            loginSetPswBean.setCountry(mCountry.getText().toString());
                            loginSetPswBean.setPhone(mobile.getText().toString());
                            if(LoginUtil.loginSuccess(loginResultBean,loginSetPswBean,navigator,mActivity)){
                                loginSuccess(loginResultBean);
                            }
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            showLongToast(msg);
                            return super.failure(code, msg);
                        }
                    });
        }


    }

    /**
     * The screen finishes before navigation. With the "to_smile_card" extra, the Bongloy bind
     * check runs and no event is posted. Otherwise the navigator starts and "event_login" is
     * posted, which this activity also receives and answers with another finish.
     */
    private void loginSuccess(LoginResultBean loginResultBean) {
        finish();
        if (navigator != null) {
            if (navigator.getBooleanExtra("to_smile_card", false)) {
                BongloyLoginUtil.checkBongloyBind(NewLoginWithEmailActivity.this);
            } else {
                startActivity(navigator);
                EventBus.getDefault().post(new AnyEventType("event_login"));
            }
        } else {
            loginResultBean.getUser();
            EventBus.getDefault().post(new AnyEventType("event_login"));
        }
    }



    /**
     * Used for third-party logins that are already bound. It replaces the stored UserDBBean and
     * saves token and user fields. full_mobile joins the country without its plus sign and the
     * username: "+855" with "12345678" becomes "85512345678".
     */
    private void doLogin(ThirdLogin info) {
        if(info != null) {
            UserDBBean.setInstance(mContext, new UserDBBean(info));
            PreferencesHelper.save("token", info.getToken());
            PreferencesHelper.save("userid", info.getUser().getId());
            PreferencesHelper.save("user_level", info.getUser().getLevel());
            PreferencesHelper.save("USER_EMAIL", info.getUser().getEmail());
            PreferencesHelper.save("usermobile", info.getUser().getUsername());
            PreferencesHelper.save("full_mobile", info.getUser().getCountry().replace("+","")+info.getUser().getUsername());
        }
        // Finishing happens whether or not info was saved, and navigation follows the same
        // navigator rule as loginSuccess.
        finish();

        if (navigator != null) {
            startActivity(navigator);
            EventBus.getDefault().post(new AnyEventType("event_login"));
        } else {
            info.getUser();
            EventBus.getDefault().post(new AnyEventType("event_login"));
        }

    }

    private void initShare(){
        // Creates the WeChat API and registers the app id so that sendReq in wechat() is accepted
        // by the WeChat client.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // The Facebook callback is registered once per activity instance. Success forwards the
        // token to getFbLoginInfo.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        getFbLoginInfo(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        // On cancel, WebView cookies are removed and synced, so a later attempt
                        // does not reuse a web session.
                        CookieSyncManager.createInstance(mActivity);
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookie();
                        CookieSyncManager.getInstance().sync();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("tag",exception.toString());

                    }
                });
    }

    /**
     * Fetches the Facebook profile and passes id, name and picture.data.url to the server's
     * thirdLogin as type "FB". An unbound account stores the third_* preferences, opens the
     * binding screen unless the caller set "extra_no_bind", and then closes. A bound one goes to
     * doLogin.
     */
    public void getFbLoginInfo(AccessToken accesstoken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accesstoken,
                new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A null Graph object, for example after a request error, ends the flow
                        // silently.
                        if(object != null){
                            final String id = object.optString("id");
                            final String name = object.optString("name");
                            JSONObject data = object.optJSONObject("picture");
                            JSONObject url = data.optJSONObject("data");
                            final String url1 = url.optString("url");

                            RequestUtils.thirdLogin("FB", id, name, url1, new HttpCallBack<ThirdLogin>() {
                                @Override
                                public void success(ThirdLogin loginResultBean, String s) {
                                    if (loginResultBean != null && "N".equals(loginResultBean.getIsBind())) {
                                        PreferencesHelper.save("third_type", "FB");
                                        PreferencesHelper.save("third_id", id);
                                        PreferencesHelper.save("third_icon", url1);
                                        PreferencesHelper.save("third_name", name);
                                        if (!getIntent().getBooleanExtra("extra_no_bind", false)) {
                                            NavigationHelper.getInstance().startThird("FB", id);
                                        }
                                        finish();
                                    }else {
                                        doLogin(loginResultBean);
                                    }
                                }
                            });

                        }

                    }
                });
        Bundle parameters = new Bundle();
        // Of all the requested fields, only id, name and picture are read in the callback.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, whatever the request code, so
        // Facebook login completes even though its request code is not matched here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOOGLE_LOGIN) {
            GoogleLoginManager.onActivityResult(data, new GoogleLoginManager.OnLoginSuccessListener() {
                @Override
                public void onSuccessResult(GoogleSignInAccount account) {
                    // Google id, account name and photo URL are sent as type "GOOGLE"; bound and
                    // unbound accounts are handled as in the Facebook flow.
                    RequestUtils.thirdLogin("GOOGLE", account.getId(), account.getAccount().name, account.getPhotoUrl().toString(), new HttpCallBack<ThirdLogin>() {
                        @Override
                        public void success(ThirdLogin loginResultBean, String s) {
                            if (loginResultBean != null && "N".equals(loginResultBean.getIsBind())) {
                                PreferencesHelper.save("third_type", "GOOGLE");
                                PreferencesHelper.save("third_id", account.getId());
                                PreferencesHelper.save("third_icon", "iconurl");
                                PreferencesHelper.save("third_name", account.getAccount().name);
                                if (!getIntent().getBooleanExtra("extra_no_bind", false)) {
                                    NavigationHelper.getInstance().startThird("GOOGLE", account.getId());
                                }
                                finish();
                            }else {
                                doLogin(loginResultBean);
                            }

                        }
                    });

                }
            });
        }else if (data != null) {
            // Code 999 is the captcha result. The captcha id and value are stored even on cancel,
            // but a send is retried only on RESULT_OK, through SMS or email depending on
            // getPhoneMode.
            if (requestCode == 999) {
                smsScrollX = data.getStringExtra("sms_x");
                imageCodeId = data.getStringExtra("sms_image_code_id");
                if (resultCode == Activity.RESULT_OK) {
                    smsScrollX = data.getStringExtra("sms_x");
                    if (getPhoneMode()) {
                        sendSMS();
                    } else {
                        sendEmail();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();

    }


    /**
     * Any "event_login" or "event_skip" event closes this screen, including the one that
     * loginSuccess and doLogin post themselves.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        switch (event.getEventType()) {
            case "event_login":
                finish();
                break;
            case "event_skip":
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Triggered by the WeChat auth flow. The unionid is the third-party id and the nickname and
     * headimgurl fill the profile; the bound and unbound handling matches the Facebook flow.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(WXUserInfo wxUserInfo) {

        RequestUtils.thirdLogin("WECHAT", wxUserInfo.getUnionid(), wxUserInfo.getNickname(), wxUserInfo.getHeadimgurl(), new HttpCallBack<ThirdLogin>() {
            @Override
            public void success(ThirdLogin loginResultBean, String s) {
                if (loginResultBean != null && "N".equals(loginResultBean.getIsBind())) {
                    PreferencesHelper.save("third_type", "WECHAT");
                    PreferencesHelper.save("third_id",wxUserInfo.getUnionid());
                    PreferencesHelper.save("third_icon", wxUserInfo.getHeadimgurl());
                    PreferencesHelper.save("third_name", wxUserInfo.getNickname());
                    if (!getIntent().getBooleanExtra("extra_no_bind", false)) {
                        NavigationHelper.getInstance().startThird("WECHAT", wxUserInfo.getUnionid());
                    }
                    finish();
                }else {
                    doLogin(loginResultBean);
                }
            }
        });
    }

    /**
     * Fetches the country list when no cache exists, saves the raw JSON for next time and shows
     * the first commonly used entry. Because of observeOn, the subscriber body runs on the main
     * thread.
     */
    private void requestRequiredData() {
        RequestUtils.getCountryList(new HttpCallBack<String>() {
            @Override
            public void success(String resultBean, String message) {
                Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    PreferencesHelper.save("country_list_content",resultBean);
                    CountryListBean countryListBean = GsonUtil.parseGson(resultBean, CountryListBean.class);
                    runOnUiThread(()->{
                        // Glide refuses to load into a destroyed activity, so a response arriving
                        // after the screen closed is dropped.
                        if (isDestroyed()) return;
                        Glide.with(NewLoginWithEmailActivity.this).load(countryListBean.getCommonlyUsed().get(0).getIcon()).into(country);
                        mCountry.setText(countryListBean.getCommonlyUsed().get(0).getCode());
                    });
                });
            }
        });
    }

    private void sendSMS() {

        // The flag is cleared right after the request is dispatched and before any response. A
        // failed first send therefore still makes later taps use verifyAgain.
        if (isFirstSendConde) {
            RequestUtils.verify(imageCodeId, smsScrollX, mCountry.getText().toString(),
                    mobile.getText().toString(), new HttpCallBack<SMS>() {

                        @Override
                        public void success(SMS sms, String s) {
                            handlerSMSResult(sms);
                            startCountDown();
                        }

                        @Override
                        public void failure(String code, String message) {
                            showToast(message);
                        }
                    });
        } else {
            RequestUtils.verifyAgain(imageCodeId, smsScrollX, mCountry.getText().toString(),
                    mobile.getText().toString(), new HttpCallBack<SMS>() {

                        @Override
                        public void success(SMS sms, String s) {
                            handlerSMSResult(sms);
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

    private void sendEmail() {

        // The loading dialog is dismissed in both callbacks, so it never stays up after the
        // response.
        HandMakeLoadingDialog.get(mActivity).show();

        RequestUtils.sendEmail(edLoginEmail.getText().toString(), imageCodeId, smsScrollX, new HttpCallBack<SMS>() {

            @Override
            public void success(SMS sms, String s) {
                handlerSMSResult(sms);
                startEmailCountDown();
                HandMakeLoadingDialog.get(mActivity).dismiss();
            }

            @Override
            public void failure(String code, String message) {
                showToast(message);
                HandMakeLoadingDialog.get(mActivity).dismiss();
            }
        });
    }

    @Event(value = {R.id.tv_email_confirm})
    private void emailLoginConfirm(View view) {
        // Validation runs in this order: email present, email format, then the mode-specific
        // checks. Only the email quick mode checks consent, matching the hidden agreement view in
        // email password mode.
        if (!CheckUtils.isAvailable(edLoginEmail.getText().toString())) {
            showToast(R.string.input_email_hint);
            return;
        }

        if(!AbStrUtil.isEmail(edLoginEmail.getText().toString())){
            showToast(getResources().getString(R.string.collect_email_error));
            return;
        }
        // The two branches cover the two email modes; any other mode makes this handler do nothing
        // after validation.
        if(currentyLoginMode==EMAIL_LOGIN_QUICKLY){
            if (!CheckUtils.isAvailable(edEmailVerifyCode.getText().toString())) {
                showToast(R.string.register_verifi_empty);
                return;
            }


            if (!mPricarySelect.isChecked()) {
                showToast(R.string.login_permission_deny);
                return;
            }
            RequestUtils.loginWithEmail(edLoginEmail.getText().toString(), edEmailVerifyCode.getText().toString(),
                    edEmailInviteCodel.getText().toString(),
                    new HttpCallBack<LoginResultBean>() {
                        @Override
                        public void success(LoginResultBean loginResultBean, String s) {
                            // getPhoneMode is false here, so LoginUtil receives an email-flavoured
                            // bean with the email and the code used.
                            LoginSetPswBean loginSetPswBean=new LoginSetPswBean(getPhoneMode());
                            loginSetPswBean.setEmail(edLoginEmail.getText().toString());
                            loginSetPswBean.setEmailVerifyCode(edEmailVerifyCode.getText().toString());
                            if(LoginUtil.loginSuccess(loginResultBean,loginSetPswBean,navigator,mActivity)){
                                loginSuccess(loginResultBean);
                            }
                         }

                        @Override
                        public void failure(String code, String message) {
                            showToast(message);
                        }
                    });
        }else if(currentyLoginMode==EMAIL_LOGIN_PSW){
            if (!CheckUtils.isAvailable(edEmailLoginPsw.getText().toString())) {
                showToast(R.string.register_pwd_empty);
                return;
            }
            RequestUtils.loginWithEmailPsw(edLoginEmail.getText().toString(),
                    edEmailLoginPsw.getText().toString(),
                    new HttpCallBack<LoginResultBean>() {
                        @Override
                        public void success(LoginResultBean loginResultBean, String s) {
                            LoginSetPswBean loginSetPswBean=new LoginSetPswBean(getPhoneMode());
                            loginSetPswBean.setEmail(edLoginEmail.getText().toString());
                            if(LoginUtil.loginSuccess(loginResultBean,loginSetPswBean,navigator,mActivity)){
                                loginSuccess(loginResultBean);
                            }
                         }

                        @Override
                        public void failure(String code, String message) {
                            showToast(message);
                        }
                    });
        }



    }

    @Event(value = {R.id.img_email_confirm_psw})
    private void emailPswSee(View view) {
        // Each tap flips the flag and switches between the visible-password and masked input
        // types, then puts the cursor back at the end of the text.
        seeEmailPsw=!seeEmailPsw;
        edEmailLoginPsw.requestFocus();
        if(seeEmailPsw){
            edEmailLoginPsw.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edEmailLoginPsw.setSelection(edEmailLoginPsw.getText().toString().length());
        }else {
            edEmailLoginPsw.setInputType(EditorInfo.TYPE_CLASS_TEXT|EditorInfo.TYPE_TEXT_VARIATION_PASSWORD );
            edEmailLoginPsw.setSelection(edEmailLoginPsw.getText().toString().length());
        }
    }

    @Event(value = {R.id.img_first_psw_see})
    private void firstNewPswSee(View view) {
        // Same toggle as emailPswSee, applied to the phone password field with its own flag.
        pswSee=!pswSee;
        edLoginPsw.requestFocus();
        if(pswSee){
            edLoginPsw.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edLoginPsw.setSelection(edLoginPsw.getText().toString().length());
        }else {
            edLoginPsw.setInputType(EditorInfo.TYPE_CLASS_TEXT|EditorInfo.TYPE_TEXT_VARIATION_PASSWORD );
            edLoginPsw.setSelection(edLoginPsw.getText().toString().length());
        }
    }

    private String calculateWidth(TextView textView, String source , int strWidth){
        return "";
    }

    /**
     * Sets visibility and tab colours for the chosen mode. The email modes switch the code and
     * password groups, and the phone modes do the same for their fields and underlines. The
     * agreement view shows only in the two quick modes. initView then re-posts the underline width
     * calculation.
     */
    private void updateLoginMode(){
        switch (currentyLoginMode){
            case EMAIL_LOGIN_QUICKLY:
                phoneModeView.setVisibility(View.GONE);
                emailModeView.setVisibility(View.VISIBLE);
                tvEmailQuickLogin.setTextColor(getColor(R.color.color_theme_color));
                tvEmailPswLogin.setTextColor(getColor(R.color.color_9a9a9a));
                emailQuickliLine.setVisibility(View.VISIBLE);
                emailPswLine.setVisibility(View.INVISIBLE);
                tvEmailVerifyCodeTitle.setVisibility(View.VISIBLE);
                emailVerifyCodeView.setVisibility(View.VISIBLE);
                emailLoginPswView.setVisibility(View.GONE);
                agreementView.setVisibility(View.VISIBLE);
                break;
            case EMAIL_LOGIN_PSW:
                phoneModeView.setVisibility(View.GONE);
                emailModeView.setVisibility(View.VISIBLE);
                tvEmailQuickLogin.setTextColor(getColor(R.color.color_9a9a9a));
                tvEmailPswLogin.setTextColor(getColor(R.color.color_theme_color));
                emailQuickliLine.setVisibility(View.INVISIBLE);
                emailPswLine.setVisibility(View.VISIBLE);
                tvEmailVerifyCodeTitle.setVisibility(View.GONE);
                emailVerifyCodeView.setVisibility(View.GONE);
                tvEmailInviteTitle.setVisibility(View.GONE);
                emailInviteCodeView.setVisibility(View.GONE);
                emailLoginPswView.setVisibility(View.VISIBLE);
                agreementView.setVisibility(View.GONE);
                break;

            case PHONE_LOGIN_PSW:
                phoneModeView.setVisibility(View.VISIBLE);
                emailModeView.setVisibility(View.GONE);
                pswView.setVisibility(View.VISIBLE);
                tvVerifyCodeTitle.setVisibility(View.GONE);
                verifyCodeView.setVisibility(View.GONE);
                tvInviteCodeView.setVisibility(View.GONE);
                inviteCodeView.setVisibility(View.GONE);

                tvQuickLogin.setTextColor(getColor(R.color.color_9a9a9a));
                quickLoginLine.setVisibility(View.GONE);
                tvPswLogin.setTextColor(getColor(R.color.color_theme_color));
                pswLoginLine.setVisibility(View.VISIBLE);
                agreementView.setVisibility(View.GONE);
                break;
            case PHONE_LOGIN_QUICKLY:
                phoneModeView.setVisibility(View.VISIBLE);
                emailModeView.setVisibility(View.GONE);
                pswView.setVisibility(View.GONE);
                tvVerifyCodeTitle.setVisibility(View.VISIBLE);
                verifyCodeView.setVisibility(View.VISIBLE);
                tvInviteCodeView.setVisibility(View.GONE);

                tvQuickLogin.setTextColor(getColor(R.color.color_theme_color));
                quickLoginLine.setVisibility(View.VISIBLE);
                tvPswLogin.setTextColor(getColor(R.color.color_9a9a9a));
                pswLoginLine.setVisibility(View.GONE);
                agreementView.setVisibility(View.VISIBLE);

                break;
        }
        initView();
    }

    /**
     * True for both phone modes. It picks the SMS or email resend after a captcha and sets the
     * flag passed into LoginSetPswBean.
     */
    private boolean getPhoneMode(){
        return currentyLoginMode==PHONE_LOGIN_PSW||currentyLoginMode==PHONE_LOGIN_QUICKLY;
    }


    /**
     * Click target that replaces each URLSpan in the consent text. Its stored marker is compared
     * in onClick.
     */
    private class TextViewURLSpan extends ClickableSpan {
        private String clickString;

        public TextViewURLSpan(String clickString) {
            this.clickString = clickString;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in the theme colour and without underline, overriding the default
            // link look.
            ds.setColor(getResources().getColor(R.color.color_theme_color));
            ds.setUnderlineText(false);      //去掉下划线
        }

        @Override
        public void onClick(View widget) {
            // "username" opens the user agreement page and "singstar" opens the privacy page, each
            // titled with its localized string; any other marker does nothing.
            if (clickString.equals("username")) {
                URLJumpUtil.toURL("http://legal.example/UserAgreement-en.html", getString(R.string.mine_teams));
            } else if (clickString.equals("singstar")) {
                URLJumpUtil.toURL("http://legal.example/PrivacyPolicy-en.html", getString(R.string.mine_privacy));
            }

        }
    }

}
