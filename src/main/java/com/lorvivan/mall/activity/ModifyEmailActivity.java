/*
 * Shows the stored email and lets the user replace it. The new address is trimmed, checked locally
 * and sent through RequestUtils.setemail. Only after the server succeeds is it saved under
 * USER_EMAIL in preferences, where initView reads it, and then the screen closes.
 */
package com.lorvivan.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

@ContentView(R.layout.activity_modify_email)
public class ModifyEmailActivity extends BusinessBaseActivity {

    /**
     * Convenience launcher that starts this screen with an empty intent.
     */
    public static void startAcitvity(Activity activity){
        Intent mIntent = new Intent(activity, ModifyEmailActivity.class);
        activity.startActivity(mIntent);
    }

    @ViewInject(R.id.tv_email_origin)
    TextView tvEmailOrigin;
    @ViewInject(R.id.edt_email_new)
    EditText edtEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.modify_email);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // Defaults to null, so a missing or empty stored email shows a dashed placeholder instead.
        String email = PreferencesHelper.find("USER_EMAIL", null);
        if (!TextUtil.isEmpty(email)){
            tvEmailOrigin.setText(email);
        } else {
            tvEmailOrigin.setText("-------");
        }
    }

    @Event(R.id.btn_modify_ok)
    private void modifyEmail(View view){
        final String emailStr = edtEmail.getText().toString().trim();
        if (TextUtil.isEmpty(emailStr) || !CheckUtils.validateEmailAddress(emailStr)){
            showToast(R.string.modify_email_validatation);
            return;
        }
        RequestUtils.setemail(emailStr, new HttpCallBack<String>() {
            @Override
            public void success(String object, String msg) {
                // The local copy changes only on server success, so a failed request leaves the
                // old address on display.
                PreferencesHelper.save("USER_EMAIL", emailStr);
                showToast(R.string.modify_email_success);
                finish();
            }

            @Override
            public boolean failure(int errCode, String errMsg) {
                // Shows the server's message, then defers to the base callback for its return
                // value and any default handling.
                showToast(errMsg);
                return super.failure(errCode, errMsg);
            }
        });
    }
}
