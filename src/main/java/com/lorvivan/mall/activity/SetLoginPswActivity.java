/*
 * Lets a user choose and confirm a login password, then sends it with the account details passed
 * in from an earlier step. initData restores the hint text, the follow-up Intent and the account
 * details from preferences and Intent extras. The two eye buttons switch their own field between
 * masked and visible text. ConfirmClick checks both entries and calls RequestUtils.setLoginPsw. On
 * success, LoginUtil.loginSuccess decides whether to finish this screen and pass control to the
 * follow-up Intent or the login event. On failure, the server's message is shown in the hint view.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.BongloyLoginUtil;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.LoginSetPswBean;
import com.lorvivan.mall.entity.TitleLangEntity;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LoginUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_set_psw)
public class SetLoginPswActivity extends BusinessBaseActivity {

    @ViewInject(R.id.ed_app_password)
    private EditText userAppPassword;
    @ViewInject(R.id.ed_reconfirm_app_password)
    private EditText userReconfirmAppPassword;//确定密码
    @ViewInject(R.id.tv_error_hint)
    private TextView tvHint;
    /**
     * Visibility state for each password field, toggled by firstSee and secondSee; false means the
     * field is masked.
     */
    private boolean firstSee = false;
    private boolean secondSee = false;
    /**
     * Screen to open after a successful login, read from the "navigater" extra; stays null when
     * that extra is absent.
     */
    private Intent navigator;
    /**
     * Country, email, phone and both verification codes, parsed from the "login_info" JSON extra;
     * while this is null, ConfirmClick sends no request.
     */
    private LoginSetPswBean loginSetPswBean;
    private LoginResultBean loginResultBean;
    private TitleLangEntity pswHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The hint is stored as JSON under "psw_hint"; if the value is empty or parses to null,
        // the hint view keeps its layout text.
        String str = PreferencesHelper.find("psw_hint", "");
        if (!TextUtil.isEmpty(str)){
            pswHint = GsonUtil.parseGson(str, TitleLangEntity.class);
            if (pswHint != null){
                tvHint.setText(pswHint.getTitle());
            }
        }
        if (getIntent().hasExtra("navigater")) {
            navigator = getIntent().getParcelableExtra("navigater");
        }
        String loginSetPswBeanStr = getIntent().getStringExtra("login_info");
        String loginResultBeanStr = getIntent().getStringExtra("login_result_info");
        if (!TextUtil.isEmpty(loginSetPswBeanStr)){
            loginSetPswBean = GsonUtil.parseGson(loginSetPswBeanStr, LoginSetPswBean.class);
        }
        if (!TextUtil.isEmpty(loginResultBeanStr)){
            loginResultBean = GsonUtil.parseGson(loginResultBeanStr, LoginResultBean.class);
        }
    }

    @Event(value = R.id.iv_pwd_first_im)
    private void firstSee(View view) {
        // Flip the state first so the branch below applies the new mode: the first tap reveals the
        // text, the second masks it again.
        firstSee = !firstSee;
        userAppPassword.requestFocus();
        if (firstSee) {
            //设置EditText的显示方式为可见的密码
            userAppPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Moves the cursor to the end of the current text after the input type change.
            userAppPassword.setSelection(userAppPassword.getText().toString().length());
        } else {
            //设置EditText的显示方式为隐藏密码
            userAppPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            userAppPassword.setSelection(userAppPassword.getText().toString().length());
        }
    }

    @Event(value = R.id.iv_pwd_second_im)
    private void secondSee(View view) {
        secondSee = !secondSee;
        userReconfirmAppPassword.requestFocus();
        if (secondSee) {
            //设置EditText的显示方式为可见的密码
            userReconfirmAppPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            userReconfirmAppPassword.setSelection(userReconfirmAppPassword.getText().toString().length());
        } else {
            //设置EditText的显示方式为隐藏密码
            userReconfirmAppPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            userReconfirmAppPassword.setSelection(userReconfirmAppPassword.getText().toString().length());
        }
    }

    @Event(value = R.id.tv_set_psw_next)
    private void ConfirmClick(View view) {
        // Both trimmed entries must be non-empty; if either is blank, the click does nothing and
        // shows no message.
        if ( userAppPassword.getText().toString().trim().length() > 0
                && userReconfirmAppPassword.getText().toString().trim().length() > 0) {
            // Compares the trimmed values, so "abc " and "abc" count as a match, and the trimmed
            // value is the one sent.
            if (userAppPassword.getText().toString().trim().equals(userReconfirmAppPassword.getText().toString().trim())) {
                if (loginSetPswBean != null){
                    // Restores the normal colour and hint text, replacing any error message left
                    // by an earlier failure.
                    tvHint.setTextColor(getColor(R.color.font_color_11));
                    if (pswHint != null)tvHint.setText(pswHint.getTitle());
                    RequestUtils.setLoginPsw(loginSetPswBean.getCountry(), loginSetPswBean.getEmail(), loginSetPswBean.getEmailVerifyCode(), userAppPassword.getText().toString().trim(), loginSetPswBean.getPhone(),
                            loginSetPswBean.getSmsVerifyCode(), new HttpCallBack<LoginResultBean>() {
                                @Override
                                public void success(LoginResultBean data, String message) {
                                    // Later steps run only when loginSuccess returns true;
                                    // otherwise this screen stays open.
                                    if (LoginUtil.loginSuccess(data, loginSetPswBean, navigator, mActivity, false)) {
                                        finish();
                                        if (navigator != null){
                                            // With "to_smile_card" set, the bind check runs
                                            // instead, and the follow-up Intent is not started and
                                            // no "event_login" is posted.
                                            if (navigator.getBooleanExtra("to_smile_card", false)){
                                                BongloyLoginUtil.checkBongloyBind(mActivity);
                                                return;
                                            }
                                            startActivity(navigator);
                                            EventBus.getDefault().post(new AnyEventType("event_login"));
                                        } else {
                                            data.getUser();
                                            EventBus.getDefault().post(new AnyEventType("event_login"));
                                        }
                                    }
                                }

                                @Override
                                public void failure(String code, String errorMessage) {
                                    // Shows the server's error in the hint view, in the theme
                                    // colour, in place of the hint.
                                    tvHint.setTextColor(getColor(R.color.color_theme_color));
                                    tvHint.setText(errorMessage);
                                }
                            });
                }
            } else {
                showToast(getResources().getString(R.string.psw_not_math));
            }
        }
    }

    /**
     * Empty and without super, so the back key cannot close this screen; it closes only through
     * the successful-login path.
     */
    @Override
    public void onBackPressed() {

    }

}
