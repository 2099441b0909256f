/*
 * Menu screen for changing credentials: each button asks NavigationHelper to open either the
 * login-password or the payment-password screen, and this screen stays open underneath.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_modify)
public class ModifyActivity extends BusinessBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title delegate must be enabled before getTitleDelegate() is used to set the title.
		enableTitleDelegate();
		getTitleDelegate().setTitle(R.string.modify_title);
	}

	@Event(R.id.modify_login_pass)
	private void loginPwd(View view){
		NavigationHelper.getInstance().startLoginPassword();
	}

	@Event(R.id.modify_pay_pass)
	private void payPwd(View view){
		NavigationHelper.getInstance().startPayPassword();
	}
}
