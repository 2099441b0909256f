/*
 * Changes the user's prepaid password: the user enters the current password and the new one twice,
 * can toggle each field between hidden and visible text, and then submits. Views and click
 * handlers are bound through xUtils annotations against the content layout. On submit the entries
 * are checked locally, and only if they pass are the new and old passwords sent. The screen closes
 * only when the request succeeds, and a separate link opens the forgotten-password flow.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @description: 修改/设置快捷密码
 */
@ContentView(R.layout.activity_modify_prepaid_psw)
public class PrepaidModifyPrepaidPsw extends BusinessBaseActivity {
    //原密码
    @ViewInject(R.id.modify_pass_origin)
    private EditText edPswOld;

    //新密码
    @ViewInject(R.id.ed_new_psw)
    private EditText edPswNew;

    //再次输入新密码
    @ViewInject(R.id.ed_new_psw_again)
    private EditText edPswNewAgain;

    //小眼睛
    private boolean oldPswSee = false;
    /**
     * One visibility flag per field; each starts hidden and is flipped by its eye-icon handler.
     */
    private boolean newPswSee = false;
    private boolean newPswAgainSee = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.prepaid_set_pin_title));
    }

    /**
     * Toggles the current-password field: visible text when the flag is set, masked text
     * otherwise. Focus is requested first, and after each input type change the cursor is moved to
     * the end so typing continues after the existing characters.
     */
    @Event(R.id.img_show_origin)
    private void firstSee(View v) {
        oldPswSee = !oldPswSee;
        edPswOld.requestFocus();
        if (oldPswSee) {
            edPswOld.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edPswOld.setSelection(edPswOld.getText().toString().length());
        } else {
            edPswOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            edPswOld.setSelection(edPswOld.getText().toString().length());
        }
    }

    /**
     * Same toggle for the new-password field, using its own flag.
     */
    @Event(R.id.img_show_new_psw)
    private void firstNewPswSee(View v) {
        newPswSee = !newPswSee;
        edPswNew.requestFocus();
        if (newPswSee) {
            edPswNew.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edPswNew.setSelection(edPswNew.getText().toString().length());
        } else {
            edPswNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            edPswNew.setSelection(edPswNew.getText().toString().length());
        }
    }

    /**
     * Opens the forgotten-password verification flow; this screen stays open.
     */
    @Event(R.id.tv_prepaid_forget_pin_code_register_user_version2)
    private void forgetPswClick(View v) {
        NavigationHelper.getInstance().startPrepaidForgetPswVerifyActivity();
    }

    /**
     * Same toggle for the confirmation field.
     */
    @Event({R.id.img_show_new_psw_agagin})
    private void firstNewPswAgainSee(View v) {
        newPswAgainSee = !newPswAgainSee;
        edPswNewAgain.requestFocus();
        if (newPswAgainSee) {
            edPswNewAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edPswNewAgain.setSelection(edPswNewAgain.getText().toString().length());
        } else {
            edPswNewAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            edPswNewAgain.setSelection(edPswNewAgain.getText().toString().length());
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: an empty field shows its own
     * hint text, and mismatched new entries show the not-equal message. The length rule is checked
     * last.
     */
    @Event(R.id.tv_commit)
    private void confirmClick(View view) {
        if (TextUtil.isEmpty(edPswOld.getText().toString())) {
            showToast(edPswOld.getHint().toString());
            return;
        }

        if (TextUtil.isEmpty(edPswNew.getText().toString())) {
            showToast(edPswNew.getHint().toString());
            return;
        }

        if (TextUtil.isEmpty(edPswNewAgain.getText().toString())) {
            showToast(edPswNewAgain.getHint().toString());
            return;
        }

        if (!edPswNewAgain.getText().toString().equals(edPswNew.getText().toString())) {
            showToast(getResources().getString(R.string.register_pwd_not_equals));
            return;
        }

        // Six characters is the minimum: "12345" is rejected and "123456" accepted.
        if (edPswNew.getText().toString().length() < 6) {
            showToast(getResources().getString(R.string.input_new_psw_hint));
            return;
        }

        // Sends trimmed values. On success the screen closes with no message; on failure it stays
        // open and shows the server's error text.
        RequestUtils.modifyPrepaidPsw(edPswNew.getText().toString().trim(), edPswOld.getText().toString().trim(), new HttpCallBack<String>() {
            @Override
            public void success(String strResult, String strSuccessMsg) {
                finish();
            }

            @Override
            public void failure(String strErrorCode, String strErrorMsg) {
                showToast(strErrorMsg);
            }
        });

    }

}
