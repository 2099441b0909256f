/*
 * Walks the app's account flows end to end. Each test builds real activities, types and taps
 * through AppRun, and checks the outcome against the mall server, reading the SMS codes, e-mail
 * codes and captcha positions it sent straight from it. The one server serves every test in the
 * class, and each test uses phone numbers no other test uses. @Before creates the providers and
 * exits any account, and @After waits for outstanding requests. The type, click, drag and
 * solveCaptcha helpers carry the repeated steps, while account and passwordWorks ask the server,
 * through the app's own requests, what really changed.
 */
package com.lorvivan.mall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvivan.mall.AppRun;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.AccountCancellationActivity;
import com.lorvivan.mall.activity.AccountCancellationVerification;
import com.lorvivan.mall.activity.BindActivity;
import com.lorvivan.mall.activity.CaptchaActivity;
import com.lorvivan.mall.activity.EmailActivity;
import com.lorvivan.mall.activity.ForgetLoginPswActivity;
import com.lorvivan.mall.activity.LoginPhoneActivity;
import com.lorvivan.mall.activity.LoginSetEmailActivity;
import com.lorvivan.mall.activity.LoginSetPhoneActivity;
import com.lorvivan.mall.activity.MainActivity;
import com.lorvivan.mall.activity.ModifyPswActivity;
import com.lorvivan.mall.activity.NewLoginWithEmailActivity;
import com.lorvivan.mall.activity.NewThirdBindingActivity;
import com.lorvivan.mall.activity.PayPasswordActivity;
import com.lorvivan.mall.activity.RegisterActivity;
import com.lorvivan.mall.activity.SettingActivity;
import com.lorvivan.mall.activity.VerifyActivity;
import com.lorvivan.mall.base.AppEnter;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.PassExist;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.entity.ThirdLogin;
import com.lorvivan.mall.entity.WXUserInfo;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.LoginUtil;
import com.smile.lorn.widget.captcha.ImageVertifyView;
import de.greenrobot.event.EventBus;
import mallserver.MallServer;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the account: login, registration, passwords, profile completion, captcha, account screens, Mine tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    private static MallServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRun.startServer();
    }

    /** Each test starts signed out (the app keeps its session in statics, which outlive one test). */
    @Before
    public void signedOut() throws Exception {
        // Robolectric gives each test a new application, so the providers are created again for
        // every test.
        AppRun.installProviders();
        AppEnter.exitAccount();
    }

    /** The test's requests are answered within it, so none lands in the next test's new application. */
    @After
    public void answered() {
        // Without this wait, a late answer could run its callback against the next test's
        // application and state.
        AppRun.requestsDone();
    }

    /**
     * setText replaces the text directly without key events; the screen's text watchers still see
     * the change.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap once the app's click guards take it (AppRun.tap); then the main looper runs what the tap posted. */
    private static void click(Activity a, int id) {
        // The assertion fails when no click listener ran; the view's resource entry name labels
        // the failure.
        assertTrue("click " + a.getResources().getResourceEntryName(id), AppRun.tap(a.findViewById(id)));
        // Idling runs what the click posted, such as a toast or a started activity, before the
        // test reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Drags the slider thumb from the left until the block reaches x (in the server image's pixels), then lets go. */
    private static void drag(Activity captcha, int x) {
        SeekBar bar = captcha.findViewById(R.id.seekbar);
        ImageVertifyView image = captcha.findViewById(R.id.iv_back_ground);
        // There are no touch events here, so the listener is driven by hand in the order a real
        // drag sends: start, progress changes, stop.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        // Progress rises one step at a time from 0 until the block's x is within 2 px of the
        // target, or progress reaches 100. With x = 120 it stops at the first progress where
        // getBlockInfoX() ≥ 118; if that is never reached, it lets go at 100.
        for (int p = 0; p <= 100 && image.getBlockInfoX() < x - 2; p++) {
            bar.setProgress(p);
        }
        // Letting go is what triggers the screen's check of the block's position.
        listener.onStopTrackingTouch(bar);
    }

    /** Solves the slider captcha as a user does: looks at it, drags the thumb until the block sits on the gap, lets go. */
    private static Intent solveCaptcha(Activity caller) throws Exception {
        // The captcha screen is expected to be the next activity the caller started.
        Activity captcha = AppRun.next(5000);
        assertTrue(String.valueOf(captcha), captcha instanceof CaptchaActivity);
        // The layout becomes visible only once the server's image is shown, so dragging before
        // that would measure nothing.
        assertTrue(AppRun.waitFor(() -> captcha.findViewById(R.id.captcha_layout).getVisibility() == View.VISIBLE, 5000));
        AppRun.screenshot(captcha, "account-captcha");
        // lastCaptchaX is the gap position the server generated for the image it last served.
        drag(captcha, server.lastCaptchaX());
        // This wait is not asserted; the result-code assertion below fails instead if the screen
        // never finished.
        AppRun.waitFor(captcha::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(captcha).getResultCode());
        Intent result = shadowOf(captcha).getResultIntent();
        // Robolectric does not route the result back by itself; receiveResult calls the caller's
        // onActivityResult with the captcha's intent as the request, so the caller goes on as
        // after a real return.
        shadowOf(caller).receiveResult(captcha.getIntent(), Activity.RESULT_OK, result);
        return result;
    }

    // Login with phone + password; the account has no e-mail yet, so LoginUtil goes on to the e-mail step
    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        // The account is created on the server directly, so the login below needs neither captcha
        // nor registration.
        server.createAccount("+855", "011223344", "secret77");
        Activity login = Robolectric.buildActivity(NewLoginWithEmailActivity.class).setup().get();
        // This tap must switch the screen to its password form, which the visibility check after
        // the screenshot confirms.
        click(login, R.id.tv_mine_recharge);
        AppRun.screenshot(login, "account-login");
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_psw_view_father).getVisibility());
        type(login, R.id.login_mobile, "011223344");
        click(login, R.id.login);
        // An empty password is refused on the screen with a toast, before any request is sent.
        assertEquals(login.getString(R.string.register_pwd_empty), ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_login_psw, "secret77");
        click(login, R.id.login);
        Activity setEmail = AppRun.next(5000);
        assertTrue(String.valueOf(setEmail), setEmail instanceof LoginSetEmailActivity);
        // The session token is saved in preferences before the e-mail step opens.
        assertFalse(PreferencesHelper.find("token", "").isEmpty());
        // Profile completion: the missing e-mail is added with the code sent to it (captcha first)
        type(setEmail, R.id.login_email, "vanna@example.com");
        click(setEmail, R.id.tv_send_verification_code);
        // Sending the e-mail code opens the captcha first; the code is only sent after it is
        // solved.
        solveCaptcha(setEmail);
        // The code exists on the server only once it has handled the send request, hence the wait.
        assertTrue(AppRun.waitFor(() -> server.lastEmailCode("vanna@example.com") != null, 5000));
        type(setEmail, R.id.login_verify_code, server.lastEmailCode("vanna@example.com"));
        click(setEmail, R.id.line_next);
        assertTrue(AppRun.waitFor(setEmail::isFinishing, 5000));
        // Read back from the server, not from the app's local copy.
        assertEquals("vanna@example.com", account().getEmail());
    }

    // Login with the slider captcha: a new number needs the slider captcha before the SMS code is sent; the code logs in (and registers)
    @Test
    public void loginWithSmsCodeAfterCaptcha() throws Exception {
        Activity login = Robolectric.buildActivity(NewLoginWithEmailActivity.class).setup().get();
        type(login, R.id.login_mobile, "099887766");
        click(login, R.id.tv_send_verification_code);
        Intent captcha = solveCaptcha(login);
        // The id the captcha returns must be the one the server issued last; the login screen
        // passes it on with the SMS request.
        assertEquals(server.lastCaptchaId(), captcha.getStringExtra("sms_image_code_id"));
        assertTrue(AppRun.waitFor(() -> server.lastSmsCode("099887766") != null, 5000));
        type(login, R.id.ed_verification_code, server.lastSmsCode("099887766"));
        click(login, R.id.login);
        Activity next = AppRun.next(5000);
        assertTrue(String.valueOf(next), next instanceof LoginSetEmailActivity);
        // The stored number joins the country code without its plus to the typed number: "+855"
        // with "099887766" gives "855099887766".
        assertEquals("855099887766", PreferencesHelper.find("full_mobile", ""));
    }

    /** Types the number, taps "send code" (the number is registered, so no captcha) and types the code the server sent. */
    private static void smsCode(Activity a, String phone) {
        type(a, R.id.login_mobile, phone);
        click(a, R.id.tv_send_verification_code);
        assertTrue(AppRun.waitFor(() -> server.lastSmsCode(phone) != null, 5000));
        type(a, R.id.ed_verification_code, server.lastSmsCode(phone));
    }

    // The older login: its phone step sends the SMS code; the 4-box code screen logs in once the code is in
    @Test
    public void legacySmsLogin() {
        // A registered number, so sending the code needs no captcha in this older flow.
        server.createAccount("+855", "012000111", "pw123456");
        Activity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        // Tapping with the number still empty shows the empty-phone toast.
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.register_phone_empty), ShadowToast.getTextOfLatestToast());
        // The country label is filled in after the screen starts; the test waits for it so the
        // number is sent with its code.
        assertTrue(AppRun.waitFor(() -> "+855".equals(((TextView) login.findViewById(R.id.login_country)).getText().toString()), 5000));
        type(login, R.id.login_mobile, "012000111");
        click(login, R.id.login_btn);
        Activity verify = AppRun.next(5000);
        assertTrue(String.valueOf(verify), verify instanceof VerifyActivity);
        ((EditText) ((ViewGroup) verify.findViewById(R.id.verify_code)).getChildAt(1)).setText(server.lastSmsCode("012000111"));
        assertTrue(AppRun.waitFor(verify::isFinishing, 5000));
        assertEquals("855012000111", PreferencesHelper.find("full_mobile", ""));
        assertFalse(PreferencesHelper.find("token", "").isEmpty());
    }

    // Third-party binding: a WeChat sign-in (the SDK's answer posted as WXEntryActivity does) unknown to the server
    // leads to the binding screen; the phone and its SMS code link the WeChat id to the account
    @Test
    public void thirdLoginBindsPhone() {
        server.createAccount("+855", "012000222", "pw123456");
        Activity login = Robolectric.buildActivity(NewLoginWithEmailActivity.class).setup().get();
        // The WeChat entry is tapped first; the SDK's answer then arrives by hand as a WXUserInfo
        // posted on the default EventBus.
        click(login, R.id.login_wechat_view);
        WXUserInfo wx = new WXUserInfo();
        wx.setUnionid("wx-union-1");
        wx.setNickname("Dara");
        wx.setHeadimgurl(server.address() + "/uploads/wx.png");
        // The union id is unknown to the server, so the screen goes on to the binding activity
        // rather than logging in.
        EventBus.getDefault().post(wx);
        Activity bind = AppRun.next(5000);
        assertTrue(String.valueOf(bind), bind instanceof NewThirdBindingActivity);
        smsCode(bind, "012000222");
        click(bind, R.id.tv_phone_login);
        assertTrue(AppRun.waitFor(bind::isFinishing, 5000));
        assertFalse(PreferencesHelper.find("token", "").isEmpty());
        final String[] bound = new String[1];
        // After binding, the app's own third-party login request asks the server whether this
        // union id is now bound; "Y" means it is.
        RequestUtils.thirdLogin("WECHAT", "wx-union-1", "Dara", "", new HttpCallBack<ThirdLogin>() {
            @Override
            public void success(ThirdLogin result, String msg) {
                bound[0] = result.getIsBind();
            }
        });
        assertTrue(AppRun.waitFor(() -> "Y".equals(bound[0]), 5000));
    }

    /** Whether the server now accepts this phone and password (the app's own login request). */
    private static boolean passwordWorks(String phone, String password) {
        // A Boolean holder: null means no answer yet, so both success and failure set it and the
        // wait can end either way.
        final Boolean[] ok = new Boolean[1];
        RequestUtils.loginWithPhonePSW("+855", phone, password, new HttpCallBack<LoginResultBean>() {
            @Override
            public void success(LoginResultBean result, String msg) {
                ok[0] = true;
            }

            @Override
            public boolean failure(int code, String msg) {
                ok[0] = false;
                return true;
            }
        });
        // The timeout is not asserted here; no answer leaves null, which gives false below.
        AppRun.waitFor(() -> ok[0] != null, 5000);
        return Boolean.TRUE.equals(ok[0]);
    }

    // The old registration screen (NH startRegister's intent); mismatched passwords are refused first
    @Test
    public void registerWithSmsCode() {
        // The "type" extra set to "register" opens the screen in its registration mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("type", "register");
        Activity reg = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(reg, R.id.register_mobile, "016555444");
        click(reg, R.id.register_randomcode);
        assertTrue(AppRun.waitFor(() -> server.lastSmsCode("016555444") != null, 5000));
        type(reg, R.id.register_smscode, server.lastSmsCode("016555444"));
        type(reg, R.id.register_pwd, "newpass1");
        type(reg, R.id.register_pwd_agiain, "newpass2");
        // Mismatched passwords are refused with a toast before any request is sent.
        click(reg, R.id.register_loginbtn);
        assertEquals(reg.getString(R.string.register_pwd_not_equals), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.register_pwd_agiain, "newpass1");
        click(reg, R.id.register_loginbtn);
        // After registering, a dialog with a confirm button shows; its click starts MainActivity.
        AppRun.dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        // Read without a wait, because performClick runs the dialog's listener synchronously.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("855016555444", PreferencesHelper.find("full_mobile", ""));
        // The new password must work against the server, through the app's own login request.
        assertTrue(passwordWorks("016555444", "newpass1"));
    }

    // Forgotten password: from the login screen's "forgot password", a new password set with the SMS code
    @Test
    public void forgetPasswordBySms() {
        server.createAccount("+855", "017333222", "oldpass1");
        Activity login = Robolectric.buildActivity(NewLoginWithEmailActivity.class).setup().get();
        // The forgot-password link opens ForgetLoginPswActivity.
        click(login, R.id.tv_forget_psw);
        Activity forget = AppRun.next(5000);
        assertTrue(String.valueOf(forget), forget instanceof ForgetLoginPswActivity);
        smsCode(forget, "017333222");
        type(forget, R.id.ed_app_password, "brandnew9");
        type(forget, R.id.ed_reconfirm_app_password, "brandnew9");
        // The screen finishes once the server accepts the code and the new password.
        click(forget, R.id.login_enter);
        assertTrue(AppRun.waitFor(forget::isFinishing, 5000));
        assertTrue(passwordWorks("017333222", "brandnew9"));
        // The old password must now be refused.
        assertFalse(passwordWorks("017333222", "oldpass1"));
    }

    /** The signed-in account as the server now holds it (the app's own customer/queryinfo request). */
    private static LoginResultBean.User account() {
        // A holder array filled by the callback; the wait below asserts that an answer came.
        final LoginResultBean.User[] user = new LoginResultBean.User[1];
        RequestUtils.queryCustomInfo(false, new HttpCallBack<LoginResultBean.User>() {
            @Override
            public void success(LoginResultBean.User result, String msg) {
                user[0] = result;
            }
        });
        assertTrue(AppRun.waitFor(() -> user[0] != null, 5000));
        return user[0];
    }

    // Login with e-mail + code (captcha first), then profile completion: the new e-mail account has no
    // phone, so LoginUtil opens LoginSetPhoneActivity; the phone is added with its SMS code (captcha again)
    @Test
    public void emailLoginThenAddPhone() throws Exception {
        Activity login = Robolectric.buildActivity(NewLoginWithEmailActivity.class).setup().get();
        // Switches the login screen to its e-mail form, which the visibility check confirms.
        click(login, R.id.tv_email_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.email_login_model_view).getVisibility());
        // A string without a valid address is refused on the screen with the collect_email_error
        // toast, and no captcha opens.
        type(login, R.id.login_email, "not-an-email");
        click(login, R.id.tv_email_send_verification_code);
        assertEquals(login.getString(R.string.collect_email_error), ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_email, "sok@example.com");
        click(login, R.id.tv_email_send_verification_code);
        solveCaptcha(login);
        assertTrue(AppRun.waitFor(() -> server.lastEmailCode("sok@example.com") != null, 5000));
        type(login, R.id.ed_email_verification_code, server.lastEmailCode("sok@example.com"));
        click(login, R.id.tv_email_confirm);
        // The new e-mail account has no phone, so the next screen must be LoginSetPhoneActivity.
        Activity setPhone = AppRun.next(5000);
        assertTrue(String.valueOf(setPhone), setPhone instanceof LoginSetPhoneActivity);
        type(setPhone, R.id.login_mobile, "015444333");
        click(setPhone, R.id.tv_send_verification_code);
        solveCaptcha(setPhone);
        assertTrue(AppRun.waitFor(() -> server.lastSmsCode("015444333") != null, 5000));
        type(setPhone, R.id.login_verify_code, server.lastSmsCode("015444333"));
        click(setPhone, R.id.line_next);
        assertTrue(AppRun.waitFor(setPhone::isFinishing, 5000));
        LoginResultBean.User user = account();
        assertEquals("sok@example.com", user.getEmail());
        // Both the e-mail and the added phone must be on the server's record of the account.
        assertEquals("015444333", user.getMobile());
    }

    // Changing the login password: a wrong current password shows the server's refusal in the hint; the right one changes it
    @Test
    public void changeLoginPassword() {
        // AppRun.login creates the account on the server and signs in through the app.
        AppRun.login("+855", "018111000", "before11");
        Activity modify = Robolectric.buildActivity(ModifyPswActivity.class).setup().get();
        type(modify, R.id.ed_app_password, "after222");
        type(modify, R.id.ed_reconfirm_app_password, "after222");
        // With the old password empty, the screen refuses the change with a toast.
        click(modify, R.id.tv_confirm);
        assertEquals(modify.getString(R.string.modify_pass_origin), ShadowToast.getTextOfLatestToast());
        type(modify, R.id.ed_app_old_psw, "wrong000");
        click(modify, R.id.tv_confirm);
        TextView hint = modify.findViewById(R.id.tv_hint);
        // The server's refusal is shown in the hint text view, not in a toast.
        assertTrue(AppRun.waitFor(() -> "Wrong password".contentEquals(hint.getText()), 5000));
        type(modify, R.id.ed_app_old_psw, "before11");
        click(modify, R.id.tv_confirm);
        assertTrue(AppRun.waitFor(modify::isFinishing, 5000));
        assertTrue(passwordWorks("018111000", "after222"));
    }

    // The payment password: the 6-digit payment password, confirmed by the SMS code sent to the account's phone
    @Test
    public void setPayPassword() {
        AppRun.login("+855", "018222000", "secret11");
        Activity pay = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        // The code goes to the signed-in account's phone, so no number is typed.
        click(pay, R.id.pay_password_randomcode);
        assertTrue(AppRun.waitFor(() -> server.lastSmsCode("018222000") != null, 5000));
        type(pay, R.id.pay_password_smscode, server.lastSmsCode("018222000"));
        // Five digits are refused on the screen with pay_password_no_enough; six are required.
        type(pay, R.id.pay_password_pwd, "12345");
        type(pay, R.id.pay_password_pwd_agiain, "12345");
        click(pay, R.id.pay_password_btn);
        assertEquals(pay.getString(R.string.pay_password_no_enough), ShadowToast.getTextOfLatestToast());
        type(pay, R.id.pay_password_pwd, "135790");
        type(pay, R.id.pay_password_pwd_agiain, "135790");
        click(pay, R.id.pay_password_btn);
        // A confirm dialog follows the accepted password; its click finishes the screen
        // synchronously, so isFinishing is checked without a wait.
        AppRun.dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        assertTrue(pay.isFinishing());
        final PassExist[] exist = new PassExist[1];
        RequestUtils.payEsxit(new HttpCallBack<PassExist>() {
            @Override
            public void success(PassExist result, String msg) {
                exist[0] = result;
            }
        });
        assertTrue(AppRun.waitFor(() -> exist[0] != null, 5000));
        // The server's exist flag must be 1 once a payment password is set.
        assertEquals(1, exist[0].getExist());
    }

    // Setting the e-mail: a malformed address is refused on the screen; a good one is saved on the server and locally
    @Test
    public void setEmail() {
        AppRun.login("+855", "018333000", "secret11");
        Activity email = Robolectric.buildActivity(EmailActivity.class).setup().get();
        // An address without a domain is refused on the screen with a toast.
        type(email, R.id.email_content, "dara@");
        click(email, R.id.modify_email);
        assertEquals(email.getString(R.string.modify_email_validatation), ShadowToast.getTextOfLatestToast());
        type(email, R.id.email_content, "dara@example.com");
        click(email, R.id.modify_email);
        assertTrue(AppRun.waitFor(email::isFinishing, 5000));
        assertEquals(email.getString(R.string.modify_email_success), ShadowToast.getTextOfLatestToast());
        // Saved locally under USER_EMAIL as well as on the server.
        assertEquals("dara@example.com", PreferencesHelper.find("USER_EMAIL", ""));
        assertEquals("dara@example.com", account().getEmail());
    }

    // Account cancellation: the server's tips, the agree box, the SMS code, then the account is gone and the app is logged out
    @Test
    public void cancelAccount() {
        AppRun.login("+855", "018444000", "secret11");
        Activity tips = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        RecyclerView list = tips.findViewById(R.id.rv_account_cancellation_describe);
        // The tips list is filled from the server's answer and must show three rows.
        assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 5000));
        assertEquals("Before you close your account", ((TextView) tips.findViewById(R.id.tv_account_cancellation_title)).getText().toString());
        click(tips, R.id.btn_to_logout);
        // While the agree box is unticked, tapping the button shows a toast that begins with
        // please_select.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(tips.getString(R.string.please_select)));
        ((CheckBox) tips.findViewById(R.id.cb_agree_cancellation)).setChecked(true);
        click(tips, R.id.btn_to_logout);
        Activity verify = AppRun.next(5000);
        assertTrue(String.valueOf(verify), verify instanceof AccountCancellationVerification);
        // The code is sent as the verification screen opens, with no tap needed.
        assertTrue(AppRun.waitFor(() -> server.lastSmsCode("018444000") != null, 5000));
        type(verify, R.id.edt_verification_code, server.lastSmsCode("018444000"));
        click(verify, R.id.btn_agree_logout);
        Intent[] main = new Intent[1];
        // The holder keeps the polled intent, because getNextStartedActivity consumes it.
        assertTrue(AppRun.waitFor(() -> (main[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        // The position extra "mine" opens MainActivity on its Mine tab.
        assertEquals("mine", main[0].getStringExtra("position"));
        // The session token is cleared when the account is cancelled.
        assertTrue(PreferencesHelper.find("token", "").isEmpty());
        // The cancelled account's credentials no longer log in.
        assertFalse(passwordWorks("018444000", "secret11"));
    }

    /** Links a third-party id to the (registered) number through the app's SMS register-and-login request, and keeps that session. */
    private static void linkThird(String phone, String thirdType, String thirdId) {
        // done[0] marks the code as sent and done[1] the finished login; the steps must run in
        // that order.
        final boolean[] done = new boolean[2];
        RequestUtils.verify("", "", "+855", phone, new HttpCallBack<SMS>() {
            @Override
            public void success(SMS sms, String msg) {
                done[0] = true;
            }
        });
        assertTrue(AppRun.waitFor(() -> done[0], 5000));
        // The code is read from the server only after the send request has been answered.
        RequestUtils.userlogin2("+855", phone, server.lastSmsCode(phone), thirdType, thirdId, new HttpCallBack<LoginResultBean>() {
            @Override
            public void success(LoginResultBean result, String msg) {
                // loginSuccess keeps this session, so the last link made is the one the app is
                // signed in with.
                LoginUtil.loginSuccess(result, null, null, RuntimeEnvironment.getApplication(), false);
                done[1] = true;
            }
        });
        assertTrue(AppRun.waitFor(() -> done[1], 5000));
    }

    // Third-party accounts: the linked WeChat and Google accounts are listed; unbinding Google (after the confirm dialog) drops its row
    @Test
    public void listAndUnbindThirdAccounts() {
        server.createAccount("+855", "018555000", "secret11");
        // Both ids are linked to the same number; the second link's session is the one in use when
        // BindActivity opens.
        linkThird("018555000", "WECHAT", "wx-55");
        linkThird("018555000", "GOOGLE", "g-55");
        Activity bind = Robolectric.buildActivity(BindActivity.class).setup().get();
        // bind_parent becomes visible once the server's list of linked accounts is shown.
        assertTrue(AppRun.waitFor(() -> bind.findViewById(R.id.bind_parent).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.bind_wechat).getVisibility());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.bind_google).getVisibility());
        // No Facebook id was linked, so its row stays gone.
        assertEquals(View.GONE, bind.findViewById(R.id.bind_facebook).getVisibility());
        click(bind, R.id.bind_google);
        // Unbinding asks for confirmation first; the request is sent only after the confirm click.
        AppRun.dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        // The Google row disappears once the server has answered the unbind.
        assertTrue(AppRun.waitFor(() -> bind.findViewById(R.id.bind_google).getVisibility() == View.GONE, 5000));
        assertEquals(bind.getString(R.string.bind_unbind_succ), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.bind_wechat).getVisibility());
    }

    // The Mine tab (MainActivity as NH GoMine opens it) shows the signed-in user, the wallet balance and the
    // server-built sections; tapping the name opens the settings
    @Test
    public void mineTabShowsAccount() throws Exception {
        AppRun.login("+855", "018666000", "secret11");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", "mine");
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView sections = main.findViewById(R.id.rv_ui);
        // The server's UI answer must build exactly one section in the list.
        assertTrue(AppRun.waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 1, 5000));
        TextView balance = main.findViewById(R.id.mine_balance);
        // The balance arrives in a separate answer, shown as $100.00.
        assertTrue(AppRun.waitFor(() -> "$100.00".contentEquals(balance.getText()), 5000));
        // With no nickname set, the name row shows the account's mobile number.
        assertEquals("018666000", ((TextView) main.findViewById(R.id.mine_name)).getText().toString());
        AppRun.screenshot(main, "account-mine");
        click(main, R.id.mine_name);
        Activity next = AppRun.next(5000);
        assertTrue(String.valueOf(next), next instanceof SettingActivity);
    }

    // The Mine tab logged out: the name row invites to log in and opens the login screen
    @Test
    public void mineTabLoggedOutOpensLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", "mine");
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // mine_name may be null until the Mine tab's views are inflated, hence the null check
        // before reading its text.
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.mine_name) != null
                && main.getString(R.string.mine_user_login).contentEquals(((TextView) main.findViewById(R.id.mine_name)).getText()), 5000));
        click(main, R.id.mine_name);
        Activity next = AppRun.next(5000);
        assertTrue(String.valueOf(next), next instanceof NewLoginWithEmailActivity);
        // The login screen opened from the Mine tab carries extra_no_bind set to true.
        assertTrue(next.getIntent().getBooleanExtra("extra_no_bind", false));
    }

    // Login error path: a wrong SMS code is refused with the server's message and nobody is signed in
    @Test
    public void loginWithWrongSmsCodeIsRefused() {
        server.createAccount("+855", "012777888", "pw123456");
        Activity login = Robolectric.buildActivity(NewLoginWithEmailActivity.class).setup().get();
        smsCode(login, "012777888");
        String good = server.lastSmsCode("012777888");
        // The typed code is sure to differ from the real one: "111111" if the server sent
        // "000000", else "000000".
        type(login, R.id.ed_verification_code, good.equals("000000") ? "111111" : "000000");
        click(login, R.id.login);
        // The refusal is the server's own message, shown as a toast.
        assertTrue(AppRun.waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(PreferencesHelper.find("token", "").isEmpty());
        // The login screen stays open after the refusal.
        assertFalse(login.isFinishing());
    }

    // Captcha rule: a block let go off the gap is refused on the spot (the server's hint shown, the slider back
    // at the start, the screen still open); put on the gap it returns its answer
    @Test
    public void captchaRefusesWrongPosition() throws Exception {
        // Opened directly with no caller, so its result is read from its shadow instead of being
        // delivered to another activity.
        Activity captcha = Robolectric.buildActivity(CaptchaActivity.class).setup().get();
        assertTrue(AppRun.waitFor(() -> captcha.findViewById(R.id.captcha_layout).getVisibility() == View.VISIBLE, 5000));
        int x = server.lastCaptchaX();
        // The target is 60 px off the gap: left of it when x > 150, right of it otherwise. For
        // example x = 200 gives 140, and x = 100 gives 160.
        drag(captcha, x > 150 ? x - 60 : x + 60);
        assertTrue(AppRun.waitFor(() -> "The piece is not in place, please try again".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(captcha.isFinishing());
        // After the refusal the slider is back at progress 0.
        assertEquals(0, ((SeekBar) captcha.findViewById(R.id.seekbar)).getProgress());
        // The same screen is tried again, and the drag starts once more from progress 0.
        drag(captcha, x);
        assertTrue(AppRun.waitFor(captcha::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(captcha).getResultCode());
        // The returned id must be the one for the image the server served last.
        assertEquals(server.lastCaptchaId(), shadowOf(captcha).getResultIntent().getStringExtra("sms_image_code_id"));
    }
}
