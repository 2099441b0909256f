/*
 * Changes the login password. The old, new and repeated fields are checked in that order, and the
 * first failure shows its own toast and stops. Only when the repeat matches the new password are
 * old and new sent to RequestUtils.changepasswd, and the screen closes when that succeeds.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CheckUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改登录密码
 *
 */
@ContentView(R.layout.activity_modify_pass)
public class ModifyPassActivity extends BusinessBaseActivity{

	@ViewInject(R.id.modify_pass_origin)
	private EditText mOrigin;
	@ViewInject(R.id.modify_pass_new)
	private EditText mPassword;
	@ViewInject(R.id.modify_pass_again)
	private EditText mPasswordAgain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableTitleDelegate();
		getTitleDelegate().setTitle(R.string.modify_pass_title);
	}

	@Event(R.id.modify_pass_submit)
	private void loginbtn_click(View view) {

		// The old password is checked first, so an empty old field is reported even when the new
		// fields are also wrong.
		if(!CheckUtils.isAvailable(mOrigin.getText().toString())){
			showToast(R.string.modify_pass_origin);
			return;
		}

		String newPassword = mPassword.getText().toString();
		String pwdAgain = mPasswordAgain.getText().toString();
		if(!CheckUtils.isAvailable(newPassword)){
			showToast(R.string.modify_pass_new);
			return;
		}
		if(!CheckUtils.isAvailable(pwdAgain)){
			showToast(R.string.modify_pass_new_again);
			return;
		}
		// Exact string match is required, e.g. "abc123" against "abc124" shows the not-equals
		// toast and sends nothing.
		if(!pwdAgain.equals(newPassword)){
			showToast(R.string.register_pwd_not_equals);
			return;
		}

		// Both fields are read again from the views here rather than taken from the values checked
		// above.
		RequestUtils.changepasswd( mOrigin.getText().toString(),mPassword.getText().toString(), new HttpCallBack<String>() {
			@Override
			public void success(String data, String msg) {
				showToast(R.string.modify_pass_success);
				finish();
			}

			@Override
			public boolean failure(int errCode, String errMsg) {
				// Shows the server message, then lets the base callback decide the return value.
				showToast(errMsg);
				return super.failure(errCode, errMsg);
			}
		});

	}
}
