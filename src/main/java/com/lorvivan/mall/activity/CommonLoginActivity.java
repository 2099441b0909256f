/*
 * Shows a login screen with WeChat, Facebook, Google and phone sign-in, each gated by a privacy
 * checkbox that starts checked. Every third-party path ends in RequestUtils.thirdLogin with a
 * platform tag, id, name and avatar URL. A reply whose isBind is "N" saves that profile under the
 * third_* preference keys and, unless extra_no_bind is set, opens the bind screen before
 * finishing. Any other reply goes to doLogin, which stores the session, finishes, optionally
 * launches the navigator intent and posts event_login. Facebook results arrive through
 * callbackManager, Google results through onActivityResult with GOOGLE_LOGIN, and WeChat user info
 * through the WXUserInfo EventBus subscriber.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.ThirdLogin;
import com.lorvivan.mall.entity.WXUserInfo;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GoogleLoginManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Arrays;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * xUtils injects the layout and the fields marked with ViewInject, and it binds the
 * Event-annotated click handlers below.
 */
@ContentView(R.layout.activity_common_login)
public class CommonLoginActivity extends BusinessBaseActivity {

    @ViewInject(R.id.login_pricary)
    private TextView mPricary;
    @ViewInject(R.id.login_pricary_select)
    private CheckBox mPricarySelect;
    @ViewInject(R.id.login_skip)
    private TextView mSkip;
    /**
     * Created in initShare; it only delivers Facebook login results if onActivityResult forwards
     * each result to it.
     */
    private CallbackManager callbackManager;
    /**
     * WeChat API handle, created and registered in initShare before any wechat() click can use it.
     */
    private IWXAPI api;
    /**
     * Optional follow-up screen. When it is null, phone login and doLogin fall back to their
     * default paths.
     */
    private Intent navigator;
    /**
     * Request code that onActivityResult uses to pick out the Google sign-in result.
     */
    private static final int GOOGLE_LOGIN = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigator is read only when the "navigater" extra is present; otherwise it stays
        // null.
        if (getIntent().hasExtra("navigater")) {
            navigator = getIntent().getParcelableExtra("navigater");
        }
        // The skip button is hidden unless the caller passes extra_skip; its presence alone is
        // enough, whatever its value.
        if (getIntent().hasExtra("extra_skip")) {
            mSkip.setVisibility(View.VISIBLE);
        }
        //初始化分享的三方和回调
        initShare();
        // Builds one line in which the two linked labels are coloured by HTML font tags, separated
        // by " | ".
        mPricary.setText(Html.fromHtml(getString(R.string.login_permission_1) +
                "<font color=\"#EE4D2D\">" + getString(R.string.login_permission_2)+"</font>" +
                " | " +
                "<font color=\"#EE4D2D\">"+ getString(R.string.login_permission_4)+"</font>"));
        // Because the checkbox starts checked, every login button works until the user unticks it.
        mPricarySelect.setChecked(true);
    }

    private void initShare() {
        // The WeChat API is created and registered with the same app id; sendReq in wechat()
        // depends on this registration.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        callbackManager = CallbackManager.Factory.create();
        // The Facebook callback is registered once per activity. A successful login goes straight
        // to the profile fetch in getFbLoginInfo.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getFbLoginInfo(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                // CookieSyncManager.getInstance throws unless createInstance ran first, so the
                // order of these calls matters. On cancel, all WebView cookies are cleared.
                CookieSyncManager.createInstance(mActivity);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }

            @Override
            public void onError(FacebookException e) {
                // Errors are only logged; the screen stays open so the user can try again.
                Log.e("tag", e.toString());
            }
        });
    }

    /**
     * Sends an async Graph "me" request. When the callback gets a null object, nothing further
     * happens and the activity stays open.
     */
    public void getFbLoginInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (object != null) {
                    // 第三方平台分享ID
                    String id = object.optString("id");
                    // 第三方平台分享名称
                    String name = object.optString("name");
                    // 第三方平台分享头像
                    String url = object.optJSONObject("picture").optJSONObject("data").optString("url");
                    // The Graph id, name and picture URL are sent to the server under the "FB"
                    // tag.
                    RequestUtils.thirdLogin("FB", id, name, url, new HttpCallBack<ThirdLogin>() {
                        @Override
                        public void success(ThirdLogin result, String msg) {
                            // A null result fails this check and goes to doLogin. That path saves
                            // nothing but still finishes and posts event_login.
                            if (result != null && "N".equals(result.getIsBind())) {
                                PreferencesHelper.save("third_icon", url);
                                PreferencesHelper.save("third_name", name);
                                PreferencesHelper.save("third_type", "FB");
                                PreferencesHelper.save("third_id", id);
                                // When extra_no_bind is true, the profile is only saved and the
                                // screen closes without opening the bind flow.
                                if (!getIntent().getBooleanExtra("extra_no_bind", false)) {
                                    NavigationHelper.getInstance().startThird("FB", id);
                                }
                                finish();
                            } else {
                                doLogin(result);
                            }
                        }
                    });
                }
            }
        });

        // The requested fields must be set on the request before executeAsync, or the fields list
        // will not be sent.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Event(value = {R.id.login_close, R.id.login_top_close})
    private void close(View view) {
        finish();
    }

    @Event(value = {R.id.login_wechat})
    private void wechat(View view) {
        // This privacy gate is repeated at the top of each login handler except the privacy link.
        if (!mPricarySelect.isChecked()) {
            showToast(R.string.mine_privacy_deny);
            return;
        }
        // Asks WeChat for user-info scope. The response is not handled in this method; user info
        // reaches this activity through onUserEvent(WXUserInfo).
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    @Event(value = {R.id.login_facebook})
    private void facebook(View view) {
        if (!mPricarySelect.isChecked()) {
            showToast(R.string.mine_privacy_deny);
            return;
        }
        // A valid, unexpired token together with a cached profile skips the login dialog and
        // fetches the profile directly. Otherwise a read-permission login is started, and its
        // result comes back through callbackManager.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Profile profile = Profile.getCurrentProfile();
        if (accessToken == null || accessToken.isExpired() || profile == null) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile, email"));
        } else {
            getFbLoginInfo(accessToken);
        }
    }

    @Event(value = {R.id.login_google})
    private void googleplus(View view) {
        if (!mPricarySelect.isChecked()) {
            showToast(R.string.mine_privacy_deny);
            return;
        }
        // Starts Google sign-in for a result under GOOGLE_LOGIN; onActivityResult handles the
        // outcome.
        GoogleLoginManager.initGoogle(mActivity, "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com", GOOGLE_LOGIN);
    }

    @Event(value = {R.id.login_phone})
    private void phone(View view) {
        if (!mPricarySelect.isChecked()) {
            showToast(R.string.mine_privacy_deny);
            return;
        }
        // The navigator intent is passed on to the phone login screen when there is one.
        if (navigator != null) {
            NavigationHelper.getInstance().startLoginPhoneActivity(navigator);
        } else {
            NavigationHelper.getInstance().startLoginPhoneActivity();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook callback manager before the switch, so a
        // Facebook login completes whatever its request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GOOGLE_LOGIN:
                GoogleLoginManager.onActivityResult(data, new GoogleLoginManager.OnLoginSuccessListener() {
                    @Override
                    public void onSuccessResult(GoogleSignInAccount account) {
                        // Google uses the account id, the account name and the photo URL string as
                        // the third-party identity.
                        RequestUtils.thirdLogin("GOOGLE", account.getId(), account.getAccount().name, account.getPhotoUrl().toString(), new HttpCallBack<ThirdLogin>() {
                            @Override
                            public void success(ThirdLogin result, String msg) {
                                if (result != null && "N".equals(result.getIsBind())) {
                                    // The literal "iconurl" is stored here in place of the photo
                                    // URL that was sent to the server.
                                    PreferencesHelper.save("third_icon", "iconurl");
                                    PreferencesHelper.save("third_name", account.getAccount().name);
                                    PreferencesHelper.save("third_type", "GOOGLE");
                                    PreferencesHelper.save("third_id", account.getId());
                                    if (!getIntent().getBooleanExtra("extra_no_bind", false)) {
                                        NavigationHelper.getInstance().startThird("GOOGLE", account.getId());
                                    }
                                    finish();
                                } else {
                                    doLogin(result);
                                }
                            }
                        });
                    }
                });
                break;
        }

    }

    @Event(value = {R.id.login_privacy})
    private void privacy(View view) {
        NavigationHelper.getInstance().startUrl("http://privacy.example/PrivacyPolicy-en.html", getString(R.string.mine_privacy));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType eventType) {
        // Both event_login (which doLogin posts) and event_skip close this screen.
        switch (eventType.getEventType()) {
            case "event_login":
            case "event_skip":
                finish();
                break;
        }
    }

    /**
     * The WeChat unionid serves as the third-party id; otherwise this follows the same
     * bind-or-login branching as Facebook and Google.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(WXUserInfo wxUserInfo) {
        //第三方登录
        RequestUtils.thirdLogin("WECHAT", wxUserInfo.getUnionid(), wxUserInfo.getNickname(), wxUserInfo.getHeadimgurl(), new HttpCallBack<ThirdLogin>() {
            @Override
            public void success(ThirdLogin result, String msg) {
                if (result != null && "N".equals( result.getIsBind())) {
                    PreferencesHelper.save("third_icon", wxUserInfo.getHeadimgurl());
                    PreferencesHelper.save("third_name", wxUserInfo.getNickname());
                    PreferencesHelper.save("third_type", "WECHAT");
                    PreferencesHelper.save("third_id", wxUserInfo.getUnionid());
                    if (!getIntent().getBooleanExtra("extra_no_bind", false)) {
                        NavigationHelper.getInstance().startThird("WECHAT", wxUserInfo.getUnionid());
                    }
                    finish();
                } else {
                    doLogin(result);
                }
            }
        });
    }

    /**
     * Persists the session from a non-null result. Whether or not the result is null, it finishes
     * and posts event_login.
     */
    private void doLogin(ThirdLogin result) {
        if (result != null) {
            UserDBBean.setInstance(mContext, new UserDBBean(result));
            PreferencesHelper.save("token", result.getToken());
            PreferencesHelper.save("userid", result.getUser().getId());
            PreferencesHelper.save("user_level", result.getUser().getLevel());
            PreferencesHelper.save("USER_EMAIL", result.getUser().getEmail());
            PreferencesHelper.save("usermobile", result.getUser().getUsername());
            // The stored number is the country code with "+" removed, followed by the username;
            // for example "+1" and "5551234" give "15551234".
            PreferencesHelper.save("full_mobile", result.getUser().getCountry().replace("+","") + result.getUser().getUsername());
        }
        // finish() does not stop this method, so the navigator intent is still started afterwards.
        // Both branches post event_login.
        finish();
        if (navigator != null) {
            startActivity(navigator);
            EventBus.getDefault().post(new AnyEventType("event_login"));
        } else {
            EventBus.getDefault().post(new AnyEventType("event_login"));
        }
    }
}
