/*
 * Lets the user set a new prepaid card PIN after a forgotten-PIN check. initData takes an email
 * code from the launching intent. The confirm button validates both entry fields, then sends them
 * with that code to RequestUtils.createPrepaidPsw. Each eye icon flips its own boolean flag and
 * switches only its own field between visible and masked input. A successful request closes the
 * screen, while a failed one shows the server message and leaves the screen open.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改预付卡pin码
 */
@ContentView(R.layout.activity_modify_prepaid_psw_on_forget)
public class PrepaidModifyPrepaidPswOnForgetPsw extends BusinessBaseActivity {

    @ViewInject(R.id.ed_new_psw)
    private EditText edPswNew;

    @ViewInject(R.id.ed_new_psw_again)
    private EditText edPswNewAgain;

    private boolean newPswSee = false;
    private boolean newPswAgainSee = false;

    /**
     * Holds the code from the intent extra "email_code", read in initData and passed unchanged
     * with the PIN request.
     */
    private String mEmailCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.prepaid_set_pin_title));

    }

    @Override
    protected void initData() {
        mEmailCode = getIntent().getStringExtra("email_code");
    }

    @Event(R.id.iv_first_new)
    private void firstNewPswSee(View view){
        // The flag flips before it is tested, so the first tap (false to true) reveals the text
        // and the next one masks it again.
        newPswSee = !newPswSee;
        edPswNew.requestFocus();
        if (newPswSee){
            edPswNew.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Changing the input type can move the cursor, so it is put back after the last
            // character.
            edPswNew.setSelection(edPswNew.getText().toString().length());
        }else {
            edPswNew.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            edPswNew.setSelection(edPswNew.getText().toString().length());
        }
    }

    @Event(R.id.iv_first_new_again)
    private void firstNewPswAgainSee(View view){
        newPswAgainSee = !newPswAgainSee;
        edPswNewAgain.requestFocus();
        if (newPswAgainSee){
            edPswNewAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edPswNewAgain.setSelection(edPswNewAgain.getText().toString().length());
        }else {
            edPswNewAgain.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            edPswNewAgain.setSelection(edPswNewAgain.getText().toString().length());
        }
    }

    @Event(R.id.btn_ok)
    private void confirmClick(View view){
        // Checks run in order and stop at the first failure: empty first field, empty second
        // field, fields not equal, then fewer than 6 characters after trimming. The empty cases
        // show the field's hint as the message. Equality is tested on untrimmed text, so " 12345"
        // typed in both fields passes that check but fails the length check with 5 characters.
        if (TextUtil.isEmpty(edPswNew.getText().toString())) {
            showToast(edPswNew.getHint().toString());
            return;
        }
        if (TextUtil.isEmpty(edPswNewAgain.getText().toString())) {
            showToast(edPswNewAgain.getHint().toString());
            return;
        }
        if (!edPswNewAgain.getText().toString().equals(edPswNew.getText().toString())){
            showToast(getResources().getString(R.string.register_pwd_not_equals));
            return;
        }
        if (edPswNewAgain.getText().toString().trim().length()<6){
            showToast(getResources().getString(R.string.input_new_psw_hint));
            return;
        }
        // Both values are trimmed before sending, even though the equality check above compared
        // them untrimmed.
        RequestUtils.createPrepaidPsw(edPswNew.getText().toString().trim(), edPswNewAgain.getText().toString().trim(), mEmailCode, new HttpCallBack<String>() {
            @Override
            public void success(String registerEntity, String msg) {
               finish();
            }

            @Override
            public void failure(String code, String msg) {
                showToast(msg);
            }
        });
    }
}
