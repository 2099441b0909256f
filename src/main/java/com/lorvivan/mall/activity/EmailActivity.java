/*
 * Lets the user enter an email address, checks it locally, and sends it to the server. On success
 * it stores the address under the preference key "USER_EMAIL", shows a confirmation and closes.
 * Skip closes the screen without changes.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_email)
public class EmailActivity extends BusinessBaseActivity {

    @ViewInject(R.id.email_content)
    private EditText mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        // Only delegates to the base class; the input view is injected by xUtils.
        super.initView();
    }

    @Event(R.id.skip)
    private void skip(View v) {
        finish();
    }

    @Event(R.id.modify_email)
    private void modifyEmail(View v) {
        // Trimmed so surrounding spaces neither fail validation nor get sent or saved.
        String email = mEmail.getText().toString().trim();
        // The empty check runs before the format check, and both failures show the same toast.
        if (TextUtil.isEmpty(email) || !CheckUtils.validateEmailAddress(email)) {
            showToast(R.string.modify_email_validatation);
            return;
        }
        RequestUtils.setemail(email, new HttpCallBack<String>() {
            @Override
            public void success(String s, String tip) {
                // Saved only after the server accepts it, so the stored address matches what the
                // server holds.
                PreferencesHelper.save("USER_EMAIL", email);
                showToast(R.string.modify_email_success);
                finish();
            }

            @Override
            public boolean failure(int code, String msg) {
                showToast(msg);
                return super.failure(code, msg);
            }
        });
    }

}
