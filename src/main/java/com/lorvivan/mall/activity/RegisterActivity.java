/*
 * Handles both new-user registration and password reset, chosen by the "type" extra read in
 * initView. A verification code request starts a 60-second TimeCount that disables and relabels
 * the code button until it runs out. Submitting checks the fields in a fixed order and then calls
 * either the register or the forgetPassword endpoint. After registration the login data is stored
 * and an "event_login" event is posted when the user confirms the success dialog; after a reset,
 * confirming closes the screen. Certain EventBus events also close the screen.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.view.ActionRegionDialog;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.text.MessageFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 注册和找回密码
 * 
 */
@ContentView(R.layout.activity_register)
public class RegisterActivity extends BusinessBaseActivity {
	@ViewInject(R.id.register_smscode)
	private EditText smscode;
	/** 获取手机号码 */
	@ViewInject(R.id.register_mobile)
	private EditText mobile;
	@ViewInject(R.id.register_randomcode)
	private Button randomcode;
	@ViewInject(R.id.register_pwd)
	private EditText mPassword;
	@ViewInject(R.id.register_pwd_agiain)
	private EditText mPasswordAgain;
	@ViewInject(R.id.register_title)
	private TextView mTitle;
	@ViewInject(R.id.register_country)
	private TextView mCountry;
	@ViewInject(R.id.register_email)
	EditText edtRegisterEmail;
	@ViewInject(R.id.layout_register_email)
	View layoutRegisterEmail;

	/**
	 * Created on the first tap of the country label and reused afterwards, so its listener is
	 * attached once.
	 */
	private ActionRegionDialog mActionSheet;
	public static final String FORGET = "forget";
	public static final String REGISTER = "register";
	private TimeCount time;
	private boolean getCodeed = false;
	private File file;
	/**
	 * Overwritten in initView from the intent and may become null; any value other than REGISTER
	 * selects the password-reset path.
	 */
	private String type = REGISTER;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initClostTitle();
		initView();
	}

	@Override
	public void initView() {
		super.initView();
		// 60000 ms with 1000 ms ticks, so the button counts down in whole seconds until onFinish
		// re-enables it.
		time = new TimeCount(60000, 1000);
		type = getStringExtra("type");
		if (REGISTER.equals(type)) {
			mTitle.setText(R.string.register_title);
			// The email field is offered only when registering.
			layoutRegisterEmail.setVisibility(View.VISIBLE);

		} else {
			mTitle.setText(R.string.findpwd_title);
			layoutRegisterEmail.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取验证码
	 * 
	 * @param view
	 */
	@Event(R.id.register_randomcode)
	private void randomcode_click(View view) {
		// Sends the phone number with the country label's current text; the number must pass
		// CheckUtils.isAvailable first.
		String string = mobile.getText().toString();
		if (!CheckUtils.isAvailable(string)) {
			showToast(R.string.register_phone_empty);
			return;
		}
		final String country = mCountry.getText().toString();
		RequestUtils.vertifyRegister(
				country, string, new HttpCallBack<String>() {
					@Override
					public void success(String data, String msg) {
						// The countdown starts only after the server accepts the request, so a
						// failed request leaves the button usable.
						time.start();
						try {
							// Toast shows the country text joined to the number; any exception
							// while building it is printed and ignored.
							TipsToast.makeToast(mActivity, country +string).show();
						}catch (Exception e){
							e.printStackTrace();
						}
					}
					@Override
					public boolean failure(int result, String msg) {
						AppUtil.showToast(msg);
						return super.failure(result, msg);
					}
				});
	}

	@Event(R.id.register_country)
	private void switchCountry(View view) {
		if (mActionSheet == null) {
			mActionSheet = new ActionRegionDialog(mActivity, R.style.dialog_custom, "type_region");
			mActionSheet.setMenuListener(new ActionRegionDialog.MenuListener() {
				@Override
				public void onItemSelected(int which, String itemContent) {
					// The chosen item's text becomes the country value read by both the code
					// request and the submit step.
					mCountry.setText(itemContent);
				}
				@Override
				public void onCancel() {
				}
			});
		}
		mActionSheet.show();
	}
	
	/** 提交数据 */
	@Event(R.id.register_loginbtn)
	private void loginbtn_click(View v) {
		// Checks run in this order: phone, code, password, repeated password, then that the two
		// passwords match. The first failing check shows its toast and stops the submit.
		String phone = mobile.getText().toString();
		if (!CheckUtils.isAvailable(phone)) {
			showToast(R.string.register_phone_empty);
			return;
		}
		String smscodeStr = smscode.getText().toString();
		if (!CheckUtils.isAvailable(smscodeStr)) {
			showToast(R.string.register_verifi_empty);
			return;
		}
		String password = mPassword.getText().toString();
		String password_again = mPasswordAgain.getText().toString();
		
		if (!CheckUtils.isAvailable(password)) {
			showToast(R.string.register_pwd_empty);
			return;
		}

		if (!CheckUtils.isAvailable(password_again)) {
			showToast(R.string.register_pwd_again_empty);
			return;
		}
		if (!password_again.equals(password)) {
			showToast(R.string.register_pwd_not_equals);
			return;
		}
		String country = mCountry.getText().toString();
		// When the activity was opened without a "type" extra, type is null and the
		// find-password branch runs, as in initView.
		if (REGISTER.equals(type)) {
			String email = edtRegisterEmail.getText().toString().trim();


			// Email is optional: it is validated only when the trimmed text is non-empty, and it
			// is sent as entered either way.
			if(!TextUtil.isEmpty(email)){
				if(!CheckUtils.validateEmailAddress(email)){
					showToast(R.string.register_email_validatation);
					return;
				}
			}
			RequestUtils.register(
					country,
					mobile.getText().toString(),
					password, smscode.getText().toString(),
					email,
					new HttpCallBack<LoginResultBean>() {
						@Override
						public void success(final LoginResultBean result, String msg) {
							// Login data is saved only in doConfirm; the empty doCancel stores
							// nothing and does not navigate.
							CommonDialogView.showMsg(getString(R.string.register_success), new CommonDialogView.DialogClickListener() {
								@Override
								public void doConfirm() {
									// 登录回调
									if (result != null) {
										UserDBBean user = new UserDBBean(result);
										//保存到数据库
										UserDBBean.setInstance(mContext, user);
										// 当前用户信息
										PreferencesHelper.save("token", result.getToken());
										PreferencesHelper.save("userid", result.getUser().getId());
										PreferencesHelper.save("user_level", result.getUser().getLevel());
										PreferencesHelper.save("USER_EMAIL", result.getUser().getEmail());
										PreferencesHelper.save("usermobile", mobile.getText().toString());
										// Stored as the country text without "+" followed by the
										// number, so "+44" and "7000" give "447000".
										PreferencesHelper.save("full_mobile", mCountry.getText().toString().replace( "+", "") +mobile.getText().toString());
									}
									// 发通知
									EventBus.getDefault().post(new AnyEventType("event_login"));

									NavigationHelper.getInstance().startMain(mActivity);
								}

								@Override
								public void doCancel() {

								}
							});

						}
						@Override
						public boolean failure(int result, String msg) {
							showToast(msg);
							return super.failure(result, msg);
						}
					});
		} else {
			RequestUtils.forgetPassword(country,
					mobile.getText().toString(), password,
					smscode.getText().toString(),
					new HttpCallBack<String>() {
						@Override
						public void success(String data, String msg) {
							// Shows the server's message; confirming it closes the reset screen.
							CommonDialogView.showMsg(msg, new CommonDialogView.DialogClickListener() {
								@Override
								public void doConfirm() {
									finish();
								}

								@Override
								public void doCancel() {

								}
							});
						}
						@Override
						public boolean failure(int result, String msg) {
							showToast(msg);
							return super.failure(result, msg);
						}
					});
		}
	}

	/**
	 * 定义一个倒计时的内部类
	 */
	class TimeCount extends CountDownTimer {
		/**
		 * Countdown that drives the code button's label and clickability.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Restores the original label and makes the button clickable again.
			randomcode.setText(R.string.findpwd_get);
			randomcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick shows the whole seconds left: 42500 ms remaining formats as 42.
			randomcode.setClickable(false);
			randomcode.setText(MessageFormat
					.format(getString(R.string.register_code_time), millisUntilFinished / 1000));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onUserEvent(AnyEventType event) {
		// Both listed event types close this screen; any other type is ignored.
		switch (event.getEventType()) {
			case "event_register_success":
				finish();
				break;
			case "event_payment":
				finish();
				break;
		}
	}
}
