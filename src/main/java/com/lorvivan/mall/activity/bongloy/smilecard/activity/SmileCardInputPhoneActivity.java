/*
 * Collects a country code and phone number for a smile-card verification flow, checks them against
 * the server, and then either starts SMS verification or sends the user to a login screen.
 * onCreate wires the views, preselects a country from a cached list and registers a launcher for
 * the country picker, whose result updates the code text and flag. The continue button calls
 * verify(), which compares the server's account data with the locally stored user and, when they
 * agree, calls startVerification(). That asks whether the number needs a captcha: if not, it calls
 * sendSMS() directly; if so, it opens a captcha screen, and sendSMS() runs once onActivityResult
 * gets request 999. The fields smsScrollX and imageCodeId carry the captcha result into sendSMS(),
 * and cardVerifyBean picks up the country and mobile before it is passed to the verification
 * screen.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardVerifyBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardVerifyBean;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.entity.CountryListBean;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class SmileCardInputPhoneActivity extends BongloySmileCardVerifyBaseActivity {
    private TextView tvContinue, tvErrorHint, tvCountry;
    private ImageView mCountry;
    private EditText userPhone;
    /**
     * Read from the launching intent in setData. It is updated with the country and mobile in
     * startVerification, and its rebind flag is set after the user confirms the dialog. The same
     * object is then handed to the verification screen.
     */
    private CardVerifyBean cardVerifyBean;
    /**
     * Both start empty. They are cleared whenever the captcha screen is opened and filled from the
     * request-999 result. sendSMS reads them, so on a direct send with no captcha they are empty
     * strings.
     */
    private String smsScrollX = "", imageCodeId = "";
    /**
     * Shared by all three country click listeners. It is assigned in onCreate, so it is already
     * set by the time any click can reach it.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smile_card_input_phone);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_phone_login_title));
        findView();
        initEvent();
        initMethod();
        setData();

        // Registration happens inside onCreate because the androidx result API needs launchers to
        // be registered before the activity reaches STARTED.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent intent = result.getData();
                int resultCode = result.getResultCode();
                //被调用的activity中没有setResult(RESULT_OK, mIntent);  resultCode就是RESULT_CANCELED,data = null.只需再加个判断data是否为null即可
                if (intent != null && resultCode ==Activity.RESULT_OK) {
                    // Expects a CountryAreaEntity under the "country_result" extra. Its code is
                    // put into tvCountry, and every later request reads the country code from that
                    // text.
                    CountryListBean.CountryAreaEntity countryAreaEntity = (CountryListBean.CountryAreaEntity) intent.getSerializableExtra("country_result");

                    tvCountry.setText(countryAreaEntity.getCode());
                    Glide.with((Activity) mActivity).load(countryAreaEntity.getIcon()).into(mCountry);
                    // Changes the text colour only after the user has actually picked a country,
                    // not when the code is preset in setData.
                    tvCountry.setTextColor(getResources().getColor(R.color.font_color_3));
                }
            }
        });
    }

    protected void setData() {
        // The launching intent must carry a "cardVerifyInfo" extra. getExtras() is called without
        // a null check, so starting this screen without extras fails here.
        cardVerifyBean = (CardVerifyBean) getIntent().getExtras().getSerializable("cardVerifyInfo");
        // Looks for the country list JSON cached under "country_list_content". If it is empty,
        // tvCountry and the flag keep their layout defaults. Otherwise the first commonly used
        // entry is preselected, so that list must contain at least one element.
        String countryListStr = PreferencesHelper.find("country_list_content", "");
        if (!TextUtils.isEmpty(countryListStr)) {
            CountryListBean countryListBean = GsonUtil.parseGson(countryListStr, CountryListBean.class);
            Glide.with(this).load(countryListBean.getCommonlyUsed().get(0).getIcon()).into(mCountry);
            tvCountry.setText(countryListBean.getCommonlyUsed().get(0).getCode());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // isSoftShowing and isClickInView come from the base activity. The event is always passed
        // on to super afterwards, so the rest of the view tree still sees the touch.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) { // 点击事件时
            if (isSoftShowing()) { // 判断键盘是否弹出
                // 键盘弹出时点击的是继续按钮，直接触发点击
                if (isClickInView(tvContinue,ev)) {
                    tvContinue.performClick();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void findView() {
        userPhone = (EditText) findViewById(R.id.user_phone_num);
        tvContinue = (TextView) findViewById(R.id.tv_smile_card_no_next_step);
        tvCountry = (TextView) findViewById(R.id.tv_country);
        mCountry = (ImageView) findViewById(R.id.icon_national_flag);
        tvErrorHint = (TextView) findViewById(R.id.error_hint);
    }

    private void initMethod(){
        // Focuses the phone field and asks for the keyboard so the user can type straight away.
        userPhone.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(userPhone,  InputMethodManager.SHOW_IMPLICIT);

        userPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Changes only how the button looks: orange when there is text and grey when the field
            // is empty. The click listener checks the length again on its own.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    tvContinue.setBackground(getDrawable(R.drawable.bg_orange_6));
                } else {
                    tvContinue.setBackground(getDrawable(R.drawable.bg_c7c7c7_corner_5dp));
                }
            }
        });
    }

    private void initEvent() {
        findViewById(R.id.tv_smile_card_no_next_step).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The only check on the input is that it is not empty; the number's format is left
                // to the server.
                if (userPhone.getText().toString().length() > 0) {
                    verify();
                }
            }
        });

        // The country text, the surrounding click area and the flag all open the same picker
        // through the shared launcher.
        tvCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.getInstance().startCountrySelectActivity(intentActivityResultLauncher);
            }
        });

        findViewById(R.id.country_click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.getInstance().startCountrySelectActivity(intentActivityResultLauncher);
            }
        });

        mCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.getInstance().startCountrySelectActivity(intentActivityResultLauncher);
            }
        });
    }

    private void verify() {
        // Removes every space from the card id, so "1234 5678" becomes "12345678". It trims the
        // country code and phone and passes empty strings for the three remaining arguments.
        RequestUtils.bongloySmileCardNotVerify(cardVerifyBean.getCardId().replace(" ", ""), tvCountry.getText().toString().trim(),
                userPhone.getText().toString().trim(), "", "", "", new HttpCallBack<String>() {
                    @Override
                    public void success(String result, String s) {
                        tvErrorHint.setText("");
                        if (cardVerifyBean != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                UserDBBean user = UserDao.getInstance(BaseApp.getInstance()).getUser();
                                // New-user path. If the "exists" field is missing it defaults to
                                // "N", and that case goes straight to verification. With "Y", the
                                // returned country and phone must equal the stored user's country
                                // and username. If either differs, a dialog is shown instead.
                                if (cardVerifyBean.isNewUser()) {
                                    String exists = jsonObject.optString("exists", "N");
                                    if (exists.equals("Y")) {
                                        // 存在E-wallet账户信息
                                        String country = jsonObject.optString("country");
                                        String phone = jsonObject.optString("phone");
                                        // The user comes from UserDao. Its username is compared
                                        // with the phone returned by the server, not with the text
                                        // the user typed.
                                        if (user.getCountry().equals(country)
                                                && user.getUsername().equals(phone)) {
                                            startVerification();
                                            tvErrorHint.setText("");
                                        } else {
                                            // 注册的账号与绑定的凭证不一致
                                          CommonDialogView.showMsgStyle19(getString(R.string.bongloy_smile_card_bind_other_num),
                                                    getString(R.string.bongloy_smile_card_bind_new_phone_hint), new CommonDialogView.DialogClickListener() {
                                                @Override
                                                public void doConfirm() {
                                                    // Confirming marks the bean for rebinding and then
                                                    // carries on exactly as in the matching case.
                                                    // Cancelling does nothing, so the user stays on this
                                                    // screen.
                                                    cardVerifyBean.setReBindCard(true);
                                                    startVerification();
                                                    tvErrorHint.setText("");
                                                }
                                                @Override
                                                public void doCancel() {
                                                }
                                            }, getString(R.string.bongloy_apply_cancle),getString(R.string.bongloy_smile_card_re_bind_text));
                                        }
                                    } else {
                                        startVerification();
                                        tvErrorHint.setText("");
                                    }
                                } else {
                                    // 存在E-wallet账户信息
                                    String exists = jsonObject.optString("exists", "N");
                                    // Existing-user path. Only a "Y" answer whose country and
                                    // phone match the stored user leads to verification. Both
                                    // other outcomes open the login screen with the server's
                                    // message, or a local hint if there is none, and pass -1.
                                    if (exists.equals("Y")) {
                                        String country = jsonObject.optString("country");
                                        String phone = jsonObject.optString("phone");
                                        if (user.getCountry().equals(country)
                                                && user.getUsername().equals(phone)) {
                                            startVerification();
                                            tvErrorHint.setText("");
                                        } else {
                                            NavigationHelper.getInstance().startSmileCardLogin(jsonObject.optString("message",
                                                    getString(R.string.bongloy_smile_card_bind_error_hint)), -1, cardVerifyBean.getCardId());
                                            // Posts the close event on the default EventBus. Every
                                            // branch in this method that leaves for the login
                                            // screen posts the same event.
                                            EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_close"));
                                        }
                                    } else {
                                        NavigationHelper.getInstance().startSmileCardLogin(jsonObject.optString("message",
                                                getString(R.string.bongloy_smile_card_bind_error_hint)), -1, cardVerifyBean.getCardId());
                                        EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_close"));
                                    }
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed. The hint has already been cleared
                                // and no navigation happens, so the screen stays as it was.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void failure(String code, String message) {
                        Log.d("bongloy数据测试", "code: " + code + "----msg: " + message);
                        // Every failure branch opens the login screen and posts the close event.
                        // They differ only in the message and the number passed: the listed codes
                        // pass the server's message, "BONGLOY00024" alone passes 0 instead of -1,
                        // and any other code shows a generic local hint.
                        if ("BONGLOY00102".equals(code) || "BONGLOY00103".equals(code)) {
                            NavigationHelper.getInstance().startSmileCardLogin(message, -1, cardVerifyBean.getCardId());
                            EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_close"));
                        } else if ("BONGLOY00024".equals(code)) {
                            NavigationHelper.getInstance().startSmileCardLogin(message, 0, cardVerifyBean.getCardId());
                            EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_close"));
                        } else if ("SYS00000".equals(code)) {
                            NavigationHelper.getInstance().startSmileCardLogin(message, -1, cardVerifyBean.getCardId());
                            EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_close"));
                        } else {
                            NavigationHelper.getInstance().startSmileCardLogin(getString(R.string.bongloy_smile_card_phone_or_account_error_hint), -1, cardVerifyBean.getCardId());
                            EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_close"));
                        }
                    }
                });
    }

    /**
     * 开始验证
     */
    private void startVerification() {
        // The trimmed values are stored in the bean before any request, so the verification screen
        // gets the same country and mobile that the SMS is sent to.
        cardVerifyBean.setCountry(tvCountry.getText().toString().trim());
        cardVerifyBean.setMobile(userPhone.getText().toString().trim());
        RequestUtils.checkSMSSecure(tvCountry.getText().toString().trim(),
                userPhone.getText().toString().trim(), new HttpCallBack<String>() {
            @Override
            public void success(String s, String s1) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing "secure" field counts as "N". "N" opens the captcha screen and
                    // resets the captcha fields so that values from an earlier attempt are not
                    // reused. Any other value sends the SMS at once with the current field values.
                    String secure = jsonObject.optString("secure", "N");
                    if (secure.equals("N")) {
                        NavigationHelper.getInstance().startCaptchaActivityUseChinese();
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
            public void failure(String s, String s1) {
                // Leaves failure handling to HttpCallBack's default behaviour; this screen shows
                // nothing extra.
                super.failure(s, s1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes both captcha extras whenever data comes back for request 999, even when the result
        // is not OK. Only RESULT_OK goes on to send the SMS.
        if (data != null && requestCode == 999) {
            smsScrollX = data.getStringExtra("sms_x");
            imageCodeId = data.getStringExtra("sms_image_code_id");
            if (resultCode == RESULT_OK) {
                smsScrollX = data.getStringExtra("sms_x");
                sendSMS();
            }
        }
    }

    private void sendSMS() {
        // Sends the captcha id and scroll value along with the trimmed country and phone. On
        // success it shows the toast and then opens verification with the bean. On failure it
        // shows the server's message.
        RequestUtils.verify(imageCodeId, smsScrollX, tvCountry.getText().toString().trim(),
                userPhone.getText().toString().trim(), new HttpCallBack<SMS>() {
                    @Override
                    public void success(SMS sms, String s) {
                        handlerSMSResult(sms);
                        // 验证
                        NavigationHelper.getInstance().startSmileCardVerification(cardVerifyBean);
                    }

                    @Override
                    public void failure(String code, String message) {
                        showToast(message);
                    }
                });
    }
    private void toVerification() {
        // Opens the verification screen after 500 ms, posted through the phone field's message
        // queue rather than run immediately.
        userPhone.postDelayed(() -> {
            NavigationHelper.getInstance().startSmileCardVerification(cardVerifyBean);
        }, 500);
    }

    private void handlerSMSResult(SMS sms) {
        // The success toast appears only when sms is null or its smssended field is empty. Any
        // non-empty smssended value shows nothing.
        if (sms == null || TextUtils.isEmpty(sms.getSmssended())) {
            // 验证发送成功
            TipsToast.makeToast(getApplication().getBaseContext(),
                    R.drawable.tip_succeeds,
                    getString(R.string.bongloy_verify_succ), 0).show();
        }
    }
}
