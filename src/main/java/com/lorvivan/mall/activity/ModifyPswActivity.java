/*
 * Lets the user change the login password: the old password and a new password typed twice are
 * checked when confirm is tapped, then sent through RequestUtils.modifyLoginPsw, and the activity
 * closes on success. initData loads a hint from preferences into pswHint. confirmClick uses
 * pswHint to put the hint back after a server error has replaced it. Two eye buttons each switch
 * one new-password field between two input types, and a link opens the forgot-password screen.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.TitleLangEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_modify_psw1)
public class ModifyPswActivity extends BusinessBaseActivity {
    @ViewInject(R.id.ed_app_password)
    private EditText edAppPsw;
    @ViewInject(R.id.ed_reconfirm_app_password)
    private EditText edReconfirmPsw;
    /**
     * Toggle state for edReconfirmPsw. It starts false and flips on each tap of iv_psw_see.
     */
    private boolean pswSee = false;
    /**
     * The same kind of toggle state for edAppPsw, driven by iv_psw_email_see.
     */
    private boolean seeEmailPsw = false;
    @ViewInject(R.id.ed_app_old_psw)
    private EditText edAppOldPsw;
    @ViewInject(R.id.tv_hint)
    private TextView tvHint;
    /**
     * Stays null if no hint was saved or parsing returned null, and then the hint text is never
     * reset from it.
     */
    private TitleLangEntity pswHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        String find = PreferencesHelper.find("psw_hint", "");
        if (!TextUtil.isEmpty(find)) {
            pswHint = (TitleLangEntity) GsonUtil.parseGson(find, TitleLangEntity.class);
            if (pswHint != null) {
                tvHint.setText(pswHint.getTitle());
            }
        }
    }

    @Event(R.id.tv_forget)
    private void forgetClick(View view) {
        NavigationHelper.getInstance().startForgetLoginPswActivity();
    }

    @Event(R.id.iv_psw_email_see)
    private void emailPswSee(View view) {
        seeEmailPsw = !seeEmailPsw;
        // Focus moves to the field first, so the input-type change and cursor placement apply to
        // that field.
        edAppPsw.requestFocus();
        if (seeEmailPsw) {
            edAppPsw.setInputType(0x00000090);
            // The cursor goes back after the last character. For "abc" the selection becomes 3.
            edAppPsw.setSelection(edAppPsw.getText().toString().length());
        } else {
            edAppPsw.setInputType(0x00000081);
            edAppPsw.setSelection(edAppPsw.getText().toString().length());
        }
    }

    @Event(R.id.iv_back_left)
    private void backLeftClick(View view) {
        onBackPressed();
    }

    @Event(R.id.iv_psw_see)
    private void firstNewPswSee(View view) {
        pswSee = !pswSee;
        edReconfirmPsw.requestFocus();
        if (pswSee) {
            edReconfirmPsw.setInputType(0x00000090);
            edReconfirmPsw.setSelection(edReconfirmPsw.getText().toString().length());
        } else {
            edReconfirmPsw.setInputType(0x00000081);
            edReconfirmPsw.setSelection(edReconfirmPsw.getText().toString().length());
        }
    }

    @Event(R.id.tv_confirm)
    private void confirmClick(View view) {
        if (TextUtils.isEmpty(edAppOldPsw.getText().toString())) {
            showToast(R.string.modify_pass_origin);
        } else if (edAppPsw.getText().toString().trim().length() > 0 && edReconfirmPsw.getText().toString().trim().length() > 0) {
            // The comparison uses trimmed text, so "abc " and "abc" match.
            if (edAppPsw.getText().toString().trim().equals(edReconfirmPsw.getText().toString().trim())) {
                // Before sending, the hint returns to its normal color and text, which clears any
                // earlier server error message.
                tvHint.setTextColor(getColor(R.color.font_color_11));
                if (pswHint != null) {
                    tvHint.setText(pswHint.getTitle());
                }
                // The new password is passed first and the old password second. Both are sent as
                // typed, without trimming.
                RequestUtils.modifyLoginPsw(edAppPsw.getText().toString(),edAppOldPsw.getText().toString(),new HttpCallBack<String>() {
                    @Override
                    public void success(String result, String msg) {
                        finish();
                    }

                    @Override
                    public void failure(String code, String msg) {
                        // On failure the server message replaces the hint in the theme color until
                        // the next matching submit restores it.
                        tvHint.setTextColor(getColor(R.color.color_theme_color));
                        tvHint.setText(msg);
                    }
                });

            } else {
                showToast(getResources().getString(R.string.psw_not_math));
            }
        }

    }

}
