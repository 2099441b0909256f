/*
 * Runs the login screen, which signs users in either with phone number plus SMS code or through
 * Facebook, Google or WeChat. To get an SMS, the send button checks the number and asks the server
 * whether it is secure. If not, it opens a captcha activity whose result (request code 999) feeds
 * sendSMS; otherwise sendSMS runs at once. Phone login and bound third-party logins both store the
 * session in UserDBBean and preferences, finish the screen and post an "event_login" event.
 * Unbound third-party accounts save their type and id in preferences instead, and the next phone
 * login sends them along. The dial code shown in mCountry is the country value used by every
 * request here.
 */
package com.lorvivan.mall.activity;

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
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CheckBox;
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
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.entity.ThirdLogin;
import com.lorvivan.mall.entity.WXUserInfo;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GoogleLoginManager;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.ScreenUtil;
import com.lorvivan.mall.utils.URLJumpUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;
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

/**
 * 登录页
 */
@ContentView(R.layout.activity_new_login)
public class NewLoginActivity extends BusinessBaseActivity {

    /**
     * Dial code text such as "+855", filled from the cached country list, a fresh download or the
     * picker result; SMS and login requests read it as the country.
     */
    @ViewInject(R.id.login_country)
    private TextView mCountry;
    @ViewInject(R.id.login_country_avator)
    private ImageView country;
    @ViewInject(R.id.login_mobile)
    private EditText mobile;
    @ViewInject(R.id.ed_verification_code)
    private EditText mVerify;
    /**
     * Acts both as the send-code button and as the countdown display started after a successful
     * send.
     */
    @ViewInject(R.id.tv_send_verification_code)
    CountdownView mTvSendCode;
    /**
     * Agreement line; initData turns its two links into TextViewURLSpan instances.
     */
    @ViewInject(R.id.login_pricary)
    private TextView mPricary;
    /**
     * Its right margin is resized per language together with the send-code button width.
     */
    @ViewInject(R.id.line_view)
    private View lineView;
    /**
     * Consent checkbox, checked by default in initData; phone, Facebook, Google and WeChat login
     * all stop with a toast while it is unchecked.
     */
    @ViewInject(R.id.login_pricary_select)
    private CheckBox mPricarySelect;

    /**
     * True until sendSMS first runs; later sends use verifyAgain instead of verify.
     */
    private boolean isFirstSendConde = true;
    private boolean isSuccessSendSMSCode = false;

    /**
     * 微信分享接口
     */
    private IWXAPI api;
    /**
     * 登录结果回调
     */
    private CallbackManager callbackManager;

    /**
     * Optional intent from the "navigater" extra, started after a successful login in place of
     * only closing the screen.
     */
    private Intent navigator;

    /**
     * Pending third-party account type and id, read from preferences in initData and passed with
     * the phone login; the unbound branch of each third-party login writes them.
     */
    private String thirdType;
    private String thirdId;

    /**
     * 手机验证码弹出框坐标
     */
    private String smsScrollX = "";
    private CaptchaDialog captchaDialog;
    /**
     * Set together with smsScrollX from the captcha result and sent with verify or verifyAgain;
     * both are reset to empty whenever the server asks for a captcha again.
     */
    private String imageCodeId = "";
    /**
     * Request code passed to GoogleLoginManager.initGoogle and matched in onActivityResult.
     */
    private static final int GOOGLE_LOGIN = 1002;

    /**
     * Country-picker launcher; it is registered in onCreate because registerForActivityResult must
     * be called before the activity is started.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * Builds the views, sets up WeChat and Facebook, then shows the first commonly used country
     * from the cached list, or downloads the list when no cache exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initShare();

        // Only a RESULT_OK result with data replaces the flag and code from the "country_result"
        // extra; a cancelled picker keeps the current country.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                int resultCode = result.getResultCode();
                if (data != null && resultCode == Activity.RESULT_OK) {
                    CountryListBean.CountryAreaEntity res = (CountryListBean.CountryAreaEntity) data.getSerializableExtra("country_result");
                    Glide.with((Activity) mActivity).load(res.getIcon()).into(country);
                    mCountry.setText(res.getCode());
                }
            }
        });

        // requestRequiredData writes this key, so the network fetch happens only until a list has
        // been cached once.
        String countryListContent = PreferencesHelper.find("country_list_content", "");
        if (!TextUtils.isEmpty(countryListContent)) {
            CountryListBean countryListBean = GsonUtil.parseGson(countryListContent, CountryListBean.class);
            Glide.with(this).load(countryListBean.getCommonlyUsed().get(0).getIcon()).into(country);
            mCountry.setText(countryListBean.getCommonlyUsed().get(0).getCode());
        } else {
            requestRequiredData();
        }
    }

    /**
     * Builds the clickable agreement text, restores the navigator intent and pending third-party
     * ids, and sizes the send-code button for the current language.
     */
    @Override
    protected void initData() {
        // preText is the plain text before the privacy link and postText the link label;
        // calculateWidth uses their widths to decide whether a line break goes before the link.
        String preText = getString(R.string.login_permission_1) + " " + getString(R.string.login_permission_2) + " " + getString(R.string.login_permission_3) + " ";
        String postText = getString(R.string.login_permission_4);
        // The hrefs "username" and "singstar" are not real links; they become the keys
        // TextViewURLSpan.onClick switches on.
        String str = getString(R.string.login_permission_1) + "<a style=\"text-decoration:none;\" href='username'>" + getString(R.string.login_permission_2) + " </a>" + getString(R.string.login_permission_3) + "<a style=\"color:blue;text-decoration:none;\" href='singstar'> " + calculateWidth(mPricary, preText, (int) StringUtil.getTextwidth(mPricary, postText)) + getString(R.string.login_permission_4) + "</a>";

        mPricary.setText(Html.fromHtml(str));
        mPricary.setMovementMethod(LinkMovementMethod.getInstance());
        mPricary.setHighlightColor(getColor(R.color.transparent));

        // Html.fromHtml produced URLSpans; the following steps copy the text, clear all spans and
        // put a TextViewURLSpan over each former link range, so clicks open in-app pages and use
        // the theme color without underline.
        CharSequence clickSpanText = mPricary.getText();
        int end = clickSpanText.length();
        Spannable sp = (Spannable) mPricary.getText();
        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(clickSpanText);
        style.clearSpans();
        for (URLSpan url : urls) {
            TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL());
            style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mPricary.setText(style);

        // Consent starts accepted, so the checks in the login handlers pass until the user unticks
        // it.
        mPricarySelect.setChecked(true);

        if (getIntent().hasExtra("navigater")) {
            navigator = getIntent().getParcelableExtra("navigater");
        }

        thirdType = PreferencesHelper.find("third_type", "");
        thirdId = PreferencesHelper.find("third_id", "");

        // 按语言调整发送验证码按钮的宽度
        String cn = LanguageUtil.getLauguage();
        // The casts assume lineView sits in a ConstraintLayout and the button in a LinearLayout;
        // any other parent throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) lineView.getLayoutParams();
        LinearLayout.LayoutParams layoutParamsText = (LinearLayout.LayoutParams) mTvSendCode.getLayoutParams();
        // For example "en-US" gets a 155dp margin and a 130dp button, "km-KH" and "zh-CN" get
        // 135dp and 110dp, and any other language keeps the layout file values.
        switch (cn) {
            case "en-US":
                layoutParams.rightMargin = DisplayUtil.dip2px(155.0);
                layoutParamsText.width = DisplayUtil.dip2px(130.0);
                break;
            case "km-KH":
            case "zh-CN":
                layoutParams.rightMargin = DisplayUtil.dip2px(135.0);
                layoutParamsText.width = DisplayUtil.dip2px(110.0);
                break;
            default:
                break;
        }

        lineView.setLayoutParams(layoutParams);
        mTvSendCode.setLayoutParams(layoutParamsText);
    }

    /**
     * Returns "<br />" or "". The usable width is the screen width minus 2×16dp padding and 30dp.
     * If preText alone exceeds it, or the space left after preText is larger than the link width,
     * nothing is inserted. Example at 3× density on a 1080px screen: usable 1080−186=894; a
     * preText of 700 leaves 194, and a 250px link does not fit, so the break is returned.
     */
    private String calculateWidth(TextView mPricary, String preText, int width) {
        int prewidth = (int) StringUtil.getTextwidth(mPricary, preText);
        if (ScreenUtil.width - (DisplayUtil.dip2px(mActivity, 16.0F) * 2 + DisplayUtil.dip2px(mActivity, 30.0F)) < prewidth) {

            return "";
        }
        if (ScreenUtil.width - (DisplayUtil.dip2px(mActivity, 16.0F) * 2 + DisplayUtil.dip2px(mActivity, 30.0F) + prewidth) > width) {

            return "";
        }

        return "<br />";
    }

    /**
     * Both close controls simply finish the screen.
     */
    @Event(value = {R.id.login_close, R.id.iv_close})
    private void close(View view) {
        this.finish();
    }

    /**
     * Rejects an unusable number with a toast before any countdown or request is set up.
     */
    @Event(value = R.id.tv_send_verification_code)
    private void sendSMSCode(View view) {
        String mobileStr = mobile.getText().toString();
        if (!CheckUtils.isAvailable(mobileStr)) {
            showToast(R.string.register_phone_empty);

            return;
        }

        toSendSMSCode();
    }

    /**
     * The chosen country comes back through the launcher callback registered in onCreate.
     */
    @Event(value = {R.id.login_to_country, R.id.login_to_country_arrow})
    private void switchCountry(View view) {
        NavigationHelper.getInstance().startCountrySelectActivity(intentActivityResultLauncher);
    }

    /**
     * A valid, unexpired token with a profile skips the login dialog and goes straight to the
     * profile request. Otherwise LoginManager starts a login whose result reaches the callback
     * registered in initShare, by way of callbackManager in onActivityResult.
     */
    @Event(value = R.id.login_facebook)
    private void facebook(View view) {
        if (!mPricarySelect.isChecked()) {
            showToast(R.string.mine_privacy_deny);

            return;
        }

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Profile profile = Profile.getCurrentProfile();
        if (accessToken != null && !accessToken.isExpired() && profile != null) {
            getFbLoginInfo(accessToken);
        } else {
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile, email"));
        }
    }

    /**
     * Starts Google sign-in with GOOGLE_LOGIN as request code; the account is handled in
     * onActivityResult.
     */
    @Event(value = R.id.login_google)
    private void googleplus(View view) {
        if (!mPricarySelect.isChecked()) {
            showToast(R.string.mine_privacy_deny);

            return;
        }

        GoogleLoginManager.initGoogle(mActivity, "YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com", GOOGLE_LOGIN);
    }

    /**
     * Sends a WeChat authorization request through the api created in initShare; the WXUserInfo
     * subscriber near the end of the class handles WeChat user info.
     */
    @Event(value = R.id.btn_wechat_sign)
    private void wechat(View view) {
        if (!mPricarySelect.isChecked()) {
            showToast(R.string.mine_privacy_deny);

            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * Installs the countdown listener before each request: every tick shows the retry label plus
     * the remaining seconds and "(s)", and completion restores the label and its accent color.
     */
    private void toSendSMSCode() {
        String sendAgain = getResources().getString(R.string.verify_again);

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

        // 请求后台
        sendSMSCode();
    }

    /**
     * Runs only from the success callbacks of verify and verifyAgain, so a failed request never
     * starts the 60-second countdown.
     */
    private void startCountDown() {
        mTvSendCode.setSetText(false);
        mTvSendCode.setTotalTime(60);
        mTvSendCode.start();
    }

    /**
     * Asks the server whether this number may get an SMS without a captcha. A missing "secure"
     * field counts as "N" and leads to the captcha screen; a JSON parse error is only printed, and
     * no SMS is sent.
     */
    private void sendSMSCode() {
        RequestUtils.checkSMSSecure(mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<String>() {
            @Override
            public void success(String response, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String secure = jsonObject.optString("secure", "N");
                    if (secure.equals("N")) {
                        // onActivityResult's 999 branch reads sms_x and the image code id and
                        // calls sendSMS on RESULT_OK.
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
            public void failure(String errCode, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 短信校验结果
     */
    private void handlerSMSResult(SMS result) {
        // A null result or an empty smssended field counts as success; a non-empty smssended is
        // the failure text shown in the dialog.
        if (result == null || TextUtils.isEmpty(result.getSmssended())) {
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, getString(R.string.verify_succ), Toast.LENGTH_SHORT).show();
            isSuccessSendSMSCode = true;
        } else {
            isSuccessSendSMSCode = false;
            sendSMSCodeFail(result);
        }
    }

    /**
     * 短信失败
     *
     * @param sms
     */
    private void sendSMSCodeFail(SMS sms) {
        // Both dialog callbacks are empty, so the dialog only shows the message.
        CommonDialogView.showSMS(sms.getSmssended(), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {

            }

            @Override
            public void doCancel() {

            }
        });
    }

    /**
     * Checks the code before consent; the number itself is not checked again here.
     */
    @Event(value = R.id.tv_auth_signin)
    private void login(View view) {

        String verififyStr = mVerify.getText().toString();
        if (!CheckUtils.isAvailable(verififyStr)) {
            showToast(R.string.register_verifi_empty);

            return;
        }

        if (!mPricarySelect.isChecked()) {
            showToast(R.string.login_permission_deny);

            return;
        }

        // thirdType and thirdId are empty strings unless an unbound third-party login saved them
        // earlier.
        RequestUtils.userlogin2(

                mCountry.getText().toString(),
                mobile.getText().toString(),
                mVerify.getText().toString(),
                thirdType, thirdId, new HttpCallBack<LoginResultBean>() {
                    @Override
                    public void success(LoginResultBean response, String msg) {
                        if (response != null) {
                            // Keeps the session in UserDBBean and preferences; full_mobile drops
                            // the "+", so "+855" and "12345678" give "85512345678".
                            UserDBBean.setInstance(mContext, new UserDBBean(response));

                            // 保存到偏好设置
                            PreferencesHelper.save("token", response.getToken());
                            PreferencesHelper.save("userid", response.getUser().getId());
                            PreferencesHelper.save("user_level", response.getUser().getLevel());
                            PreferencesHelper.save("USER_EMAIL", response.getUser().getEmail());
                            PreferencesHelper.save("usermobile", mobile.getText().toString());
                            PreferencesHelper.save("full_mobile", mCountry.getText().toString().replace("+", "") + mobile.getText().toString());

                            // This activity's own subscriber ignores "event_login_success".
                            EventBus.getDefault().post(new AnyEventType("event_login_success"));
                        }

                        // The screen finishes before navigating. A navigator carrying a true
                        // "to_smile_card" extra leads to the Bongloy bind check instead of being
                        // started.
                        finish();

                        if (navigator != null) {
                            boolean isToActivity = navigator.getBooleanExtra("to_smile_card", false);
                            if (isToActivity) {
                                BongloyLoginUtil.checkBongloyBind(NewLoginActivity.this);
                            } else {
                                startActivity(navigator);
                                EventBus.getDefault().post(new AnyEventType("event_login"));
                            }
                        } else {
                            if (response != null) {
                                response.getUser();
                            }
                            EventBus.getDefault().post(new AnyEventType("event_login"));
                        }
                    }

                    @Override
                    public boolean failure(int errCode, String msg) {
                        showLongToast(msg);
                        // Shows the server message as a long toast, then returns whatever the base
                        // callback returns.
                        return super.failure(errCode, msg);
                    }
                });
    }

    /**
     * Stores a third-party session the same way as phone login, but takes the phone and country
     * from the server's user record. A null response saves nothing yet still finishes and posts
     * "event_login"; this path has no "to_smile_card" branch.
     */
    private void doLogin(ThirdLogin response) {
        if (response != null) {
            UserDBBean.setInstance(mContext, new UserDBBean(response));

            // 保存到偏好设置
            PreferencesHelper.save("token", response.getToken());
            PreferencesHelper.save("userid", response.getUser().getId());
            PreferencesHelper.save("user_level", response.getUser().getLevel());
            PreferencesHelper.save("USER_EMAIL", response.getUser().getEmail());
            PreferencesHelper.save("usermobile", response.getUser().getUsername());
            PreferencesHelper.save("full_mobile", response.getUser().getCountry().replace("+", "") + response.getUser().getUsername());
        }

        finish();

        if (navigator != null) {
            startActivity(navigator);
            EventBus.getDefault().post(new AnyEventType("event_login"));
        } else {

            if (response != null) {
                response.getUser();
            }
            EventBus.getDefault().post(new AnyEventType("event_login"));
        }
    }

    /**
     * Creates and registers the WeChat api used by wechat(), and registers the one Facebook
     * callback for this activity. On success it fetches the profile, on cancel it clears WebView
     * cookies, and on error it only logs.
     */
    private void initShare() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();

                getFbLoginInfo(accessToken);

            }

            @Override
            public void onCancel() {
                //清除cookie即退出登录
                CookieSyncManager.createInstance(mActivity);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();

            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("tag", exception.toString());
            }
        });
    }

    /**
     * Fetches the Facebook profile and passes its id, name and picture URL to thirdLogin as "FB".
     * An "N" bind status saves the third_* preferences, opens the bind page unless the
     * "extra_no_bind" extra is true, and finishes. Any other response, null included, goes to
     * doLogin.
     */
    public void getFbLoginInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {

                if (object != null) {
                    final String id = object.optString("id");
                    final String name = object.optString("name");
                    final String url = object.optJSONObject("picture").optJSONObject("data").optString("url");
                    RequestUtils.thirdLogin("FB", id, name, url, new HttpCallBack<ThirdLogin>() {
                        @Override
                        public void success(ThirdLogin response, String msg) {
                            if (response != null && "N".equals(response.getIsBind())) {
                                // 没有绑定过第三方
                                PreferencesHelper.save("third_icon", url);
                                PreferencesHelper.save("third_name", name);
                                PreferencesHelper.save("third_type", "FB");
                                PreferencesHelper.save("third_id", id);
                                boolean isNoBind = getIntent().getBooleanExtra("extra_no_bind", false);
                                if (!isNoBind) {
                                    // 跳到第三方绑定页面
                                    NavigationHelper.getInstance().startThird("FB", id);
                                }
                                finish();
                            } else {
                                // 已经绑定过第三方
                                doLogin(response);
                            }
                        }
                    });
                }
            }
        });

        Bundle parameters = new Bundle();
        // Many fields are requested, but only id, name and picture are read in the callback.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();

    }

    /**
     * Every result goes to callbackManager first, so Facebook login results reach the callback
     * from initShare; then the Google and captcha (999) request codes are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOOGLE_LOGIN) {
            GoogleLoginManager.onActivityResult(data, new GoogleLoginManager.OnLoginSuccessListener() {
                @Override
                public void onSuccessResult(GoogleSignInAccount account) {
                    // Google accounts follow the same bind-or-login split as Facebook, with the
                    // account id and account name as identity.
                    RequestUtils.thirdLogin("GOOGLE", account.getId(), account.getAccount().name, account.getPhotoUrl().toString(), new HttpCallBack<ThirdLogin>() {
                        @Override
                        public void success(ThirdLogin response, String msg) {
                            if (response != null && "N".equals(response.getIsBind())) {
                                PreferencesHelper.save("third_icon", "iconurl");
                                PreferencesHelper.save("third_name", account.getAccount().name);
                                PreferencesHelper.save("third_type", "GOOGLE");
                                PreferencesHelper.save("third_id", account.getId());
                                boolean isNoBind = getIntent().getBooleanExtra("extra_no_bind", false);
                                if (!isNoBind) {
                                    // 跳到第三方绑定页面
                                    NavigationHelper.getInstance().startThird("GOOGLE", account.getId());
                                }
                                finish();
                            } else {
                                doLogin(response);
                            }
                        }
                    });

                }
            });
        } else if (data != null && requestCode == 999) {
            smsScrollX = data.getStringExtra("sms_x");
            imageCodeId = data.getStringExtra("sms_image_code_id");
            if (resultCode == Activity.RESULT_OK) {
                smsScrollX = data.getStringExtra("sms_x");
                sendSMS();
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
     * 获得的事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        // Runs on the main thread for each AnyEventType: "event_login" and "event_skip" close this
        // screen, while "event_login_success" and unknown types do nothing.
        switch (event.getEventType()) {
            case "event_login":
            case "event_skip":
                this.finish();

                break;
            case "event_login_success":
                break;
        }
    }

    /**
     * 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(WXUserInfo wxUserInfo) {
        // Uses the WeChat unionid as the third-party id, with the same bind-or-login split as
        // Facebook and Google.
        RequestUtils.thirdLogin("WECHAT", wxUserInfo.getUnionid(), wxUserInfo.getNickname(), wxUserInfo.getHeadimgurl(), new HttpCallBack<ThirdLogin>() {
            @Override
            public void success(ThirdLogin response, String msg) {
                if (response != null && "N".equals(response.getIsBind())) {
                    //异步请求到的第三方授权登录信息
                    PreferencesHelper.save("third_icon", wxUserInfo.getHeadimgurl());
                    PreferencesHelper.save("third_name", wxUserInfo.getNickname());
                    PreferencesHelper.save("third_type", "WECHAT");
                    PreferencesHelper.save("third_id", wxUserInfo.getUnionid());
                    boolean isNoBind = getIntent().getBooleanExtra("extra_no_bind", false);
                    if (!isNoBind) {
                        // 跳到第三方绑定页面
                        NavigationHelper.getInstance().startThird("WECHAT", wxUserInfo.getUnionid());
                    }
                    finish();
                } else {
                    doLogin(response);
                }
            }
        });
    }


    /**
     * Replaces the HTML links: it draws them in the theme color without underline and opens the
     * user agreement or privacy page for the "username" and "singstar" keys, ignoring any other
     * key.
     */
    private class TextViewURLSpan extends ClickableSpan {

        private String clickString;

        public TextViewURLSpan(String clickString) {
            this.clickString = clickString;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_theme_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

            if (clickString.equals("username")) {
                URLJumpUtil.toURL("http://agreements.example/UserAgreement-en.html", getString(R.string.mine_teams));

            } else if (clickString.equals("singstar")) {
                URLJumpUtil.toURL("http://agreements.example/PrivacyPolicy-en.html", getString(R.string.mine_privacy));
            }
        }
    }

    /**
     * Downloads the country list, caches the raw JSON under the key onCreate reads, and shows its
     * first commonly used country.
     */
    private void requestRequiredData() {
        RequestUtils.getCountryList(new HttpCallBack<String>() {
            @Override
            public void success(String t, String msg) {
                // Because of observeOn, the save and parse run on the main thread, so
                // runOnUiThread executes its block at once; the isDestroyed check skips the update
                // when the screen closed before the response arrived.
                Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    PreferencesHelper.save("country_list_content", t);
                    CountryListBean countryListBean = GsonUtil.parseGson(t, CountryListBean.class);
                    runOnUiThread(() -> {
                        if (isDestroyed()) return;
                        Glide.with(NewLoginActivity.this).load(countryListBean.getCommonlyUsed().get(0).getIcon()).into(country);
                        mCountry.setText(countryListBean.getCommonlyUsed().get(0).getCode());
                    });
                });
            }
        });
    }

    /**
     * Sends the SMS with the captcha id and slide position (empty when no captcha was needed), the
     * dial code and the number; success reports the result and starts the countdown, failure shows
     * a toast.
     */
    private void sendSMS() {
        if (isFirstSendConde) {
            RequestUtils.verify(imageCodeId, smsScrollX, mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<SMS>() {
                @Override
                public void success(SMS response, String msg) {
                    NewLoginActivity.this.handlerSMSResult(response);
                    startCountDown();
                }

                @Override
                public void failure(String errCode, String msg) {
                    showToast(msg);
                }
            });
        } else {
            RequestUtils.verifyAgain(imageCodeId, smsScrollX, mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<SMS>() {
                @Override
                public void success(SMS response, String msg) {
                    NewLoginActivity.this.handlerSMSResult(response);
                    startCountDown();
                }

                @Override
                public void failure(String errCode, String msg) {
                    showToast(msg);
                }
            });
        }
        // The flag flips as soon as the first request is issued, so a retry after a failed first
        // send also uses verifyAgain.
        isFirstSendConde = false;
    }

}
