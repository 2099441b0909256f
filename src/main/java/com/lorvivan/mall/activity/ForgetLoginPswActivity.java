/*
 * Lets a user reset the login password by proving they control a phone number or an email address
 * with a one-time code. Phone and email modes swap which input rows are visible. Each send first
 * asks the server whether the target is secure, opens a captcha when it is not, then requests the
 * code and starts a 60-second countdown on the matching button. When the user is already logged
 * in, the stored account fills and locks the phone and email fields, and country switching is
 * turned off. Confirming sends the new password with the code, hands the result to the shared
 * login handler, and, if it is accepted, closes and posts a login event.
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
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.entity.CountryListBean;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.LoginSetPswBean;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.entity.TitleLangEntity;
import com.lorvivan.mall.helper.HandMakeLoadingDialog;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.AbStrUtil;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Views are bound to the annotated layout ids. The Event-annotated private methods are the click
 * handlers for the listed ids; nothing here calls them directly.
 */
@ContentView(R.layout.activity_forget_psw)
public class ForgetLoginPswActivity extends BusinessBaseActivity {

    /**
     * Country list parsed from the saved preference or fetched from the server. It stays null
     * until one is available, so getFlag checks for null before searching.
     */
    CountryListBean mCountryResult;
    /**
     * Registered only when the user is not logged in and stays null otherwise; switchCountry
     * returns early in the logged-in case, so it never launches a null launcher.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * Countdown button for the SMS code; emailCodeCountDownView plays the same role for the email
     * code.
     */
    @ViewInject(R.id.tv_send_verification_code)
    CountdownView mTvSendCode;

    @ViewInject(R.id.login_mobile)
    private EditText mobile;
    @ViewInject(R.id.ed_verification_code)
    private EditText mVerify;
    @ViewInject(R.id.login_country)
    private TextView mCountry;
    @ViewInject(R.id.tv_hint)
    private TextView tvHint;
    @ViewInject(R.id.tv_input_hint)
    private TextView tvPhoneInputTitle;
    @ViewInject(R.id.phone_view)
    private View phoneView;
    @ViewInject(R.id.tv_mine_recharge)
    private TextView tvPswLogin;
    @ViewInject(R.id.tv_quick_login)
    private TextView tvQuickLogin;
    @ViewInject(R.id.tv_quick_login_line)
    private View quickLoginLine;
    @ViewInject(R.id.tv_quick_login_psw_line)
    private View pswLoginLine;
    @ViewInject(R.id.login_country_avator)
    private ImageView country;
    @ViewInject(R.id.tv_verify_code_title)
    private TextView tvVerifyCodeTitle;
    @ViewInject(R.id.verification_code_view)
    private View verifyCodeView;
    @ViewInject(R.id.tv_email_send_verification_code)
    private CountdownView emailCodeCountDownView;
    @ViewInject(R.id.tv_email_input_hint)
    private TextView tvEmailInputTitle;
    @ViewInject(R.id.email_view)
    private View emailInputView;
    @ViewInject(R.id.login_email)
    private EditText edLoginEmail;
    @ViewInject(R.id.email_verification_code_view)
    private View emailVerifyCodeView;
    @ViewInject(R.id.tv_email_verify_code_title)
    private TextView tvEmailVerifyCodeTitle;
    @ViewInject(R.id.ed_email_verification_code)
    private EditText edEmailVerifyCode;
    @ViewInject(R.id.ed_app_password)
    private EditText edAppPsw;
    @ViewInject(R.id.ed_reconfirm_app_password)
    private EditText edReconfirmPsw;

    /**
     * Password rule hint loaded from the "psw_hint" preference. ConfirmClick restores it into
     * tvHint after a failure message has replaced it.
     */
    private TitleLangEntity pswHint;
    /**
     * Picks verify for the first SMS request and verifyAgain for every later one; sendSMS clears
     * it after the first attempt whether or not that attempt succeeded.
     */
    private boolean isFirstSendConde = true;
    private boolean isSuccessSendSMSCode = false;
    /**
     * Captcha results sent with every code request. They are cleared when the server asks for a
     * captcha and refilled from the captcha screen's result in onActivityResult.
     */
    private String smsScrollX = "";
    private String imageCodeId = "";

    /**
     * Holds PHONE_MODE (0) or EMAIL_MODE (3). It decides which form updateLoginMode shows and
     * which branch ConfirmClick and onActivityResult take.
     */
    private int currentyLoginMode = 0;
    /**
     * Set once in initData. It changes the checks used before sending a code and blocks country
     * switching.
     */
    private boolean isLogin = false;
    private final static int PHONE_MODE = 0;
    private final static int EMAIL_MODE = 3;

    private final static int GOOGLE_LOGIN = 1002;
    private boolean pswSee = false;
    private boolean seeEmailPsw = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.findpwd_title));
        initData();
    }

    @Override
    protected void initData() {

        // A missing or empty preference leaves the layout's own hint text, and a parse that yields
        // null does the same.
        String pswHinit = PreferencesHelper.find("psw_hint", "");
        if (!TextUtil.isEmpty(pswHinit)) {
            pswHint = (TitleLangEntity) GsonUtil.parseGson(pswHinit, TitleLangEntity.class);
            if (pswHint != null) {
                tvHint.setText(pswHint.getTitle());
            }

        }

        // A logged-in user resets the password of the stored account, so its phone and email are
        // shown in locked fields rather than typed.
        if (UserLogic.isLogin()) {
            String countryText = PreferencesHelper.find("country_list_content", "");
            if (!TextUtils.isEmpty(countryText)) {
                mCountryResult = (CountryListBean) GsonUtil.parseGson(countryText, CountryListBean.class);
            }
            isLogin = true;
            UserDBBean user = UserDao.getInstance(mActivity).getUser();
            if (user != null) {
                mobile.setEnabled(false);
                edLoginEmail.setEnabled(false);
                if (!TextUtils.isEmpty(user.getUsernameWithoutEmail())) {
                    mobile.setText(user.getUsernameWithoutEmail());
                    mCountry.setText(user.getCountry());
                    // The flag icon is looked up by the country code just shown; if the country
                    // list was never saved, getFlag returns an empty string.
                    Glide.with(this).load(getFlag(mCountry.getText().toString())).into(country);
                }
                if (!TextUtils.isEmpty(user.getEmail())) {
                    edLoginEmail.setText(user.getEmail());
                }
            } else {
                mobile.setEnabled(true);
                edLoginEmail.setEnabled(true);
            }
        } else {
            // Must be registered here, during onCreate, because androidx refuses registration once
            // the activity has started. The callback shows the icon and code of the chosen
            // country.
            intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    int resultCode = result.getResultCode();
                    // A cancelled picker returns no data or a non-OK code, and the current country
                    // is kept.
                    if (data != null && resultCode == RESULT_OK) {
                        CountryListBean.CountryAreaEntity mCountryS = (CountryListBean.CountryAreaEntity) data.getSerializableExtra("country_result");
                        Glide.with((Activity) mActivity).load(mCountryS.getIcon()).into(country);
                        mCountry.setText(mCountryS.getCode());
                    }
                }
            });
            String countryText = PreferencesHelper.find("country_list_content", "");
            if (!TextUtils.isEmpty(countryText)) {
                mCountryResult = (CountryListBean) GsonUtil.parseGson(countryText, CountryListBean.class);
                // The first commonly used country becomes the default selection; without a saved
                // list, requestRequiredData fetches one and fills the same two views later.
                Glide.with(this).load(mCountryResult.getCommonlyUsed().get(0).getIcon()).into(country);
                mCountry.setText(mCountryResult.getCommonlyUsed().get(0).getCode());
            } else {
                requestRequiredData();
            }
            isLogin = false;
        }

        // Widens the SMS send button for languages whose countdown label needs more room: 130dp
        // for en-US and 110dp for km-KH and zh-CN. Any other language keeps the layout width,
        // since the params are written back unchanged.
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
    }

    /**
     * Linear search of the full country list for an entry whose code equals the given code,
     * returning its icon. Returns an empty string when the list or its country entries are absent,
     * or when nothing matches.
     */
    private String getFlag(String code) {
        if (mCountryResult == null || mCountryResult.getCountry() == null) {
            return "";
        }
        for (int j = 0; j < mCountryResult.getCountry().size(); j++) {
            if (mCountryResult.getCountry().get(j).getCode().equals(code)) {
                return mCountryResult.getCountry().get(j).getIcon();
            }
        }
        return "";
    }


    /**
     * Every cancel, skip and right-header tap just closes the screen.
     */
    @Event({R.id.tv_title_cancel, R.id.tv_skip,R.id.layout_right})
    private void close(View v){
        finish();
    }

    @Event(value = {R.id.tv_quick_login})
    private void quickLoginClick(View view) {
        // Mode values match PHONE_MODE and EMAIL_MODE; the tab labels and underlines follow in
        // updateLoginMode.
        currentyLoginMode = 0;
        updateLoginMode();
    }

    @Event(value = {R.id.tv_mine_recharge})
    private void pswLoginClick(View view) {
        currentyLoginMode = 3;
        updateLoginMode();
    }

    /**
     * Logged out, the typed number must pass CheckUtils.isAvailable. Logged in, the locked field
     * only has to be non-empty, since an empty one means the account has no bound phone.
     */
    @Event(value = R.id.tv_send_verification_code)
    private void sendSMSCode(View view) {
        if (isLogin == false) {
            if (!CheckUtils.isAvailable(mobile.getText().toString())) {
                showToast(R.string.register_phone_empty);
                return;
            }
        }
        if (isLogin) {
            if (TextUtils.isEmpty(mobile.getText().toString())) {
                showToast(R.string.not_bind_phone);
                return;
            }
        }
        toSendSMSCode();
    }

    /**
     * The emptiness check is the same in both states, but the message differs: logged out asks for
     * an email, logged in reports no bound email. Only a value that passes AbStrUtil.isEmail
     * reaches the server.
     */
    @Event(value = R.id.tv_email_send_verification_code)
    private void sendEmailCode(View view) {
        if (isLogin == false) {
            if (TextUtils.isEmpty(edLoginEmail.getText().toString())) {
                showToast(getString(R.string.input_email_hint));
                return;
            }
        }
        if (isLogin) {
            if (TextUtils.isEmpty(edLoginEmail.getText().toString())) {
                showToast(R.string.not_bind_email);
                return;
            }
        }
        if (AbStrUtil.isEmail(edLoginEmail.getText().toString())){
            toSendEmailCode();
        }else {
            showToast(getResources().getString(R.string.collect_email_error));
        }

    }

    /**
     * Logged-in users keep their account's country; the picker result is delivered to the callback
     * registered in initData.
     */
    @Event(value = {R.id.login_country_avator, R.id.login_country})
    private void switchCountry(View view) {
        if (isLogin) {
            return;
        }
        NavigationHelper.getInstance().startCountrySelectActivity(intentActivityResultLauncher);
    }

    /**
     * Sets the button's countdown listener before the request chain starts. For example, with 42
     * seconds left the label reads the verify-again text followed by "42(s)". On completion the
     * label drops the seconds and its color changes.
     */
    private void toSendSMSCode() {
        //修改按钮文字
        String mSendVerifyAgain = getResources().getString(R.string.verify_again);
        mTvSendCode.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int currentSeconds) {
                mTvSendCode.setText(mSendVerifyAgain + currentSeconds + "(s)");
            }

            @Override
            public void onComplete() {
                mTvSendCode.setText(mSendVerifyAgain);
                mTvSendCode.setTextColor(Color.parseColor("#FFee4d2d"));
            }
        });
        sendSMSCode();
    }

    /**
     * Email counterpart of toSendSMSCode, driving emailCodeCountDownView before starting the email
     * security check.
     */
    private void toSendEmailCode() {
        //修改按钮文字
        String mSendVerifyAgain = getResources().getString(R.string.verify_again);
        emailCodeCountDownView.setListener(new CountdownView.OnCountDownListener() {
            @Override
            public void onCountDown(int currentSeconds) {
                emailCodeCountDownView.setText(mSendVerifyAgain + currentSeconds + "(s)");
            }

            @Override
            public void onComplete() {
                emailCodeCountDownView.setText(mSendVerifyAgain);
                emailCodeCountDownView.setTextColor(Color.parseColor("#FFee4d2d"));
            }
        });
        sendEmailCode();
    }

    //开始倒计时
    private void startCountDown() {
        // Turns off the view's own text so the listener's label is the only text shown, then
        // counts down 60 seconds; it is started only after the server answers the code request.
        mTvSendCode.setSetText(false);
        mTvSendCode.setTotalTime(60);
        mTvSendCode.start();
    }

    private void startEmailCountDown() {
        emailCodeCountDownView.setSetText(false);
        emailCodeCountDownView.setTotalTime(60);
        emailCodeCountDownView.start();
    }

    /**
     * Asks the server whether this country and number are secure. The answer decides between the
     * captcha screen and an immediate sendSMS; a network failure shows the server message as a
     * toast.
     */
    private void sendSMSCode() {
        RequestUtils.checkSMSSecure(mCountry.getText().toString(), mobile.getText().toString(), new HttpCallBack<String>() {
            @Override
            public void success(String t, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // A missing "secure" key defaults to "N", so an incomplete answer also leads
                    // to the captcha. A malformed body is only logged, and then neither step runs.
                    String secure = jsonObject.optString("secure", "N");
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
            public void failure(String code, String res) {
                showToast(res);
            }
        });
    }

    /**
     * Same flow as the SMS check, keyed on the email address only, ending in sendEmail when the
     * address is secure.
     */
    private void sendEmailCode() {
        RequestUtils.checkEmailSecure(edLoginEmail.getText().toString(), new HttpCallBack<String>() {
            @Override
            public void success(String t, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String secure = jsonObject.optString("secure", "N");
                    if (secure.equals("N")) {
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
            public void failure(String code, String res) {
                showToast(res);
            }
        });
    }



    /**
     * The server's SMS object reports a problem through a non-empty smssended text. That text is
     * shown in a dialog; a null object or an empty text counts as success and shows the success
     * toast.
     */
    private void handlerSMSResult(SMS t) {

        if (t != null && !TextUtils.isEmpty(t.getSmssended())) {
            isSuccessSendSMSCode = false;
            sendSMSCodeFail(t);
        } else {
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, getString(R.string.verify_succ), Toast.LENGTH_SHORT).show();
            isSuccessSendSMSCode = true;
        }
    }

    /**
     * Both dialog buttons only dismiss it; the user retries from the send button once the
     * countdown allows.
     */
    private void sendSMSCodeFail(SMS t) {
        CommonDialogView.showSMS(t.getSmssended(), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
            }

            @Override
            public void doCancel() {
            }
        });
    }

    /**
     * Handles the captcha screen's result under request code 999. Its slide value and image id are
     * stored before the result code is checked, so a cancelled captcha with data still overwrites
     * them. Only RESULT_OK resends, through sendSMS or sendEmail according to the current mode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 999) {
            smsScrollX = data.getStringExtra("sms_x");
            imageCodeId = data.getStringExtra("sms_image_code_id");
            if (resultCode == RESULT_OK) {
                smsScrollX = data.getStringExtra("sms_x");
                if (getPhoneMode()) {
                    sendSMS();
                }else {
                    sendEmail();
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
     * 加载国家列表和详细
     */
    private void requestRequiredData() {
        // Fetches the country list when none is saved, stores the raw response for later launches,
        // and selects the first commonly used country. No failure callback is supplied here.
        RequestUtils.getCountryList(new HttpCallBack<String>() {
            @Override
            public void success(String response, String desc) {
                // The subscriber is observed on the main thread, so the save and the parse run
                // there as well; runOnUiThread then posts the view update.
                Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    PreferencesHelper.save("country_list_content", response);
                    mCountryResult = (CountryListBean) GsonUtil.parseGson(response, CountryListBean.class);
                    runOnUiThread(() -> {
                        // Glide cannot load into a destroyed activity, so a response arriving
                        // after the screen closed is dropped here.
                        if (isDestroyed()) return;
                        Glide.with(ForgetLoginPswActivity.this).load(mCountryResult.getCommonlyUsed().get(0).getIcon()).into(country);
                        mCountry.setText(mCountryResult.getCommonlyUsed().get(0).getCode());
                    });

                });
            }
        });
    }

    /**
     * Sends the captcha values, country code and number. Whichever endpoint is used, a successful
     * response both reports the outcome and starts the 60-second countdown, even when the server
     * reports a problem in the SMS object.
     */
    private void sendSMS() {
        if (isFirstSendConde) {
            RequestUtils.verify(imageCodeId,
                    smsScrollX, mCountry.getText().toString(), mobile.getText().toString(),
                    new HttpCallBack<SMS>() {
                        @Override
                        public void success(SMS t, String msg) {
                            handlerSMSResult(t);
                            startCountDown();
                        }

                        @Override
                        public void failure(String code, String res) {
                            showToast(res);
                        }
                    });
        } else {
            RequestUtils.verifyAgain(imageCodeId,
                    smsScrollX, mCountry.getText().toString(), mobile.getText().toString(),
                    new HttpCallBack<SMS>() {
                        @Override
                        public void success(SMS t, String msg) {
                            handlerSMSResult(t);
                            startCountDown();
                        }

                        @Override
                        public void failure(String code, String res) {
                            showToast(res);
                        }
                    });
        }
        // Cleared right after the request is issued, before any response, so a second tap goes to
        // verifyAgain even if the first request failed.
        isFirstSendConde = false;
    }

    /**
     * The loading dialog is dismissed in both callbacks, so it stays up only while the request is
     * in flight. On success the email countdown starts after the result is handled.
     */
    private void sendEmail() {
        HandMakeLoadingDialog.get(mActivity).show();
        RequestUtils.sendEmail(edLoginEmail.getText().toString(), imageCodeId,
                smsScrollX, new HttpCallBack<SMS>() {
                    @Override
                    public void success(SMS t, String msg) {
                        handlerSMSResult(t);
                        startEmailCountDown();
                        HandMakeLoadingDialog.get(mActivity).dismiss();
                    }

                    @Override
                    public void failure(String code, String res) {
                        showToast(res);
                        HandMakeLoadingDialog.get(mActivity).dismiss();
                    }
                });
    }

    /**
     * Flips the flag and switches edAppPsw between input type 144, a visible password variation,
     * and 129, text with the password variation. Setting the input type resets the cursor, so it
     * is moved back to the end of the text.
     */
    @Event(R.id.email_psw_see)
    private void emailPswSee(View view) {
        seeEmailPsw = !seeEmailPsw;
        edAppPsw.requestFocus();

        if (seeEmailPsw) {
            edAppPsw.setInputType(144);
            edAppPsw.setSelection(edAppPsw.getText().toString().length());
        } else {
            edAppPsw.setInputType(129);
            edAppPsw.setSelection(edAppPsw.getText().toString().length());
        }
    }

    /**
     * Same toggle as emailPswSee, driven by pswSee and applied to edReconfirmPsw.
     */
    @Event(R.id.psw_see)
    private void firstNewPswSee(View view) {
        pswSee = !pswSee;
        edReconfirmPsw.requestFocus();

        if (pswSee) {
            edReconfirmPsw.setInputType(144);
            edReconfirmPsw.setSelection(edReconfirmPsw.getText().toString().length());
        } else {
            edReconfirmPsw.setInputType(129);
            edReconfirmPsw.setSelection(edReconfirmPsw.getText().toString().length());
        }
    }

    /**
     * Shows the phone or the email input and code rows and hides the other pair, then swaps the
     * tab colors and underlines. Any value other than the two mode constants leaves the views
     * unchanged.
     */
    private void updateLoginMode() {
        switch (currentyLoginMode) {
            case PHONE_MODE:
                tvEmailVerifyCodeTitle.setVisibility(View.GONE);
                emailVerifyCodeView.setVisibility(View.GONE);
                tvPhoneInputTitle.setVisibility(View.VISIBLE);
                phoneView.setVisibility(View.VISIBLE);
                tvEmailInputTitle.setVisibility(View.GONE);
                emailInputView.setVisibility(View.GONE);
                tvVerifyCodeTitle.setVisibility(View.VISIBLE);
                verifyCodeView.setVisibility(View.VISIBLE);
                tvQuickLogin.setTextColor(getColor(R.color.color_theme_color));
                quickLoginLine.setVisibility(View.VISIBLE);
                tvPswLogin.setTextColor(getColor(R.color.color_9a9a9a));
                pswLoginLine.setVisibility(View.GONE);
                break;
            case EMAIL_MODE:
                tvPhoneInputTitle.setVisibility(View.GONE);
                phoneView.setVisibility(View.GONE);
                tvEmailInputTitle.setVisibility(View.VISIBLE);
                emailInputView.setVisibility(View.VISIBLE);
                tvEmailVerifyCodeTitle.setVisibility(View.VISIBLE);
                emailVerifyCodeView.setVisibility(View.VISIBLE);
                tvVerifyCodeTitle.setVisibility(View.GONE);
                verifyCodeView.setVisibility(View.GONE);
                tvQuickLogin.setTextColor(getColor(R.color.color_9a9a9a));
                quickLoginLine.setVisibility(View.GONE);
                tvPswLogin.setTextColor(getColor(R.color.color_theme_color));
                pswLoginLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Nothing happens when either password is blank after trimming. The trimmed values must match,
     * so "abc " and "abc" count as equal, and the trimmed first value is what gets sent.
     */
    @Event(R.id.login_enter)
    private void ConfirmClick(View view) {
        if (edAppPsw.getText().toString().trim().length() > 0 && edReconfirmPsw.getText().toString().trim().length() > 0) {
            if (edAppPsw.getText().toString().trim().equals(edReconfirmPsw.getText().toString().trim())) {
                if (getPhoneMode()) {
                    if (TextUtils.isEmpty(mobile.getText().toString())) {
                        showToast(R.string.login_number);
                        return;
                    } else if (TextUtils.isEmpty(mVerify.getText().toString())) {
                        showToast(R.string.register_random);
                        return;
                    }
                    // Clears a previous failure message by restoring the normal color and the
                    // stored hint before a new attempt.
                    tvHint.setTextColor(getColor(R.color.font_color_11));
                    if (pswHint != null) {
                        tvHint.setText(pswHint.getTitle());
                    }
                    // Phone reset: country, new password, number and SMS code are sent, with the
                    // two email arguments left empty.
                    RequestUtils.setLoginPsw(mCountry.getText().toString(), "", "", edAppPsw.getText().toString().trim(), mobile.getText().toString(), mVerify.getText().toString(), new HttpCallBack<LoginResultBean>() {
                        @Override
                        public void success(LoginResultBean result, String desc) {
                            LoginSetPswBean loginBean = new LoginSetPswBean(true);
                            loginBean.setPhone(mobile.getText().toString());
                            loginBean.setSmsVerifyCode(mVerify.getText().toString());
                            loginBean.setCountry(mCountry.getText().toString());
                            // The screen closes and the login event is posted only when the shared
                            // login handler accepts the result; otherwise the user stays on this
                            // screen.
                            if (LoginUtil.loginSuccess(result, loginBean, null, mActivity,false)) {
                                finish();
                                EventBus.getDefault().post(new AnyEventType("event_login"));
                            }
                        }

                        @Override
                        public void failure(String code, String res) {
                            // Phone failures are shown in the hint line in the theme color, where
                            // the next attempt resets them; email failures use a toast instead.
                            tvHint.setTextColor(getColor(R.color.color_theme_color));
                            tvHint.setText(res);
                        }
                    });
                } else {
                    if (TextUtils.isEmpty(edLoginEmail.getText().toString())) {
                        showToast(R.string.input_email_hint);
                        return;
                    } else if (TextUtils.isEmpty(edEmailVerifyCode.getText().toString())) {
                        showToast(R.string.register_random);
                        return;
                    }
                    // Email reset: email, email code and new password are sent, with country,
                    // phone and SMS code left empty.
                    RequestUtils.setLoginPsw("", edLoginEmail.getText().toString(), edEmailVerifyCode.getText().toString(), edAppPsw.getText().toString().trim(), "", "", new HttpCallBack<LoginResultBean>() {
                        @Override
                        public void success(LoginResultBean result, String desc) {
                            LoginSetPswBean loginBean = new LoginSetPswBean(true);
                            loginBean.setEmailVerifyCode(edEmailVerifyCode.getText().toString());
                            loginBean.setEmail(edLoginEmail.getText().toString());
                            if (LoginUtil.loginSuccess(result, loginBean, null, mActivity,false)) {
                                finish();
                                EventBus.getDefault().post(new AnyEventType("event_login"));
                            }
                        }

                        @Override
                        public void failure(String code, String res) {
                            showToast(res);
                        }
                    });
                }
            } else {
                // Reached only when both passwords are non-empty but differ after trimming.
                showToast(getResources().getString(R.string.psw_not_math));
            }
        }
    }


    /**
     * True only for PHONE_MODE; every other value, EMAIL_MODE included, takes the email path.
     */
    private boolean getPhoneMode() {
        return currentyLoginMode == PHONE_MODE;
    }
}
