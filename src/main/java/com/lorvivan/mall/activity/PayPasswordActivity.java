/*
 * Sets the user's payment password after SMS verification. initUser reads the stored user and
 * fills the country code and mobile number that both verification requests need. The code button
 * first asks the server whether the number is "secure". If not, it opens a captcha screen whose
 * result comes back through onActivityResult. Otherwise it sends the SMS at once. smsScrollX and
 * imageCodeId carry the captcha result into sendSMS. The submit button checks the code and both
 * password fields, then posts the new password. A success dialog finishes the activity when
 * confirmed.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.http.UrlApi;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.text.MessageFormat;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pay_password)
public class PayPasswordActivity extends BusinessBaseActivity {


    @ViewInject(R.id.pay_password_pwd)
    private EditText mPassword;
    @ViewInject(R.id.pay_password_pwd_agiain)
    private EditText mPasswordAgain;
    @ViewInject(R.id.pay_password_smscode)
    private EditText smscode;

    @ViewInject(R.id.pay_password_title)
    private TextView mTitle;
    @ViewInject(R.id.pay_password_mobile)
    private TextView mMobile;
    @ViewInject(R.id.pay_password_randomcode)
    private Button randomcode;//获取验证码


    /**
     * Created in initView with a 60 s duration and 1 s ticks. It drives the enabled state and
     * label of the code button.
     */
    private TimeCount time;
    private String fullmobile;
    private String countryCode;
    /**
     * Both captcha values stay empty until a captcha result arrives. They are cleared again
     * whenever the secure check answers "N".
     */
    private String smsScrollX = "";
    private String imageCodeId = "";
    private String mobile;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initView();
    }


    @Override
    public void initView() {
        super.initView();
        time = new TimeCount(60000, 1000);

        mTitle.setText(R.string.pay_password_title);
        initUser();
    }

    private void initUser(){
        try {
            UserDBBean userBean = UserDao.getInstance(mActivity).getUser();
            if(userBean != null && !TextUtils.isEmpty(userBean.getUsername())){

                // The "+" is removed from the country code before the username is appended:
                // country "+1" with username "5550100" gives "15550100". A null country throws,
                // and the catch below leaves mobile and countryCode unset.
                fullmobile = userBean.getCountry().replace("+", "") + userBean.getUsername();
                mobile  = userBean.getUsername();
                countryCode = userBean.getCountry();
                mMobile.setText(getString(R.string.set_loction_mobile)+ countryCode + "  "+mobile);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Event(R.id.pay_password_randomcode)
    private void randomcode_click(View v){
        ProgressDialogHelper.get().show();
        String url = UrlApi.getApiUrl(UrlApi.verifyimg2) + "?token=" +  PreferencesHelper.find("token", "");
        // mobile is set only when initUser found a user. Without one, this call throws before any
        // request is made.
        RequestUtils.checkSMSSecure(countryCode,mobile.toString().trim(), new HttpCallBack<String>() {

            @Override
            public void success(String response, String id) {
                try {
                    JSONObject resultObj= new JSONObject(response);
                    // When the "secure" key is absent it counts as "N", so the response takes the
                    // captcha path.
                    String secure = resultObj.optString("secure","N");
                    if(secure.equals("N")){
                        NavigationHelper.getInstance().startCaptchaActivityUseChinese();
                        smsScrollX = "";
                        imageCodeId = "";
                    }else {
                        // A secure number skips the captcha, and sendSMS goes out with whatever
                        // captcha values are currently held, possibly empty ones.
                        sendSMS();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String code, String message) {
                super.failure(code, message);
            }
        });
    }

    @Event(R.id.pay_password_btn)
    private void loginbtn_click(View v){

        // The checks run in a fixed order: code, password, confirmation, equality, then length.
        // Entering "12345" twice passes the equality check and is rejected by the exact
        // six-character rule.
        if (!CheckUtils.isAvailable(smscode.getText().toString())) {
            showToast(R.string.register_verifi_empty);
            return;
        }

        String pay_password = mPassword.getText().toString();
        String pay_password_ag = mPasswordAgain.getText().toString();

        if (!CheckUtils.isAvailable(pay_password)) {
            showToast(R.string.pay_dialog_enter);
            return;
        }

        if (!CheckUtils.isAvailable(pay_password_ag)) {
            showToast(R.string.pay_dialog_enter_ag);
            return;
        }

        if (!pay_password_ag.equals(pay_password)) {
            showToast(R.string.register_pwd_not_equals);
            return;
        }

        if (pay_password.length() != 6) {
            showToast(R.string.pay_password_no_enough);
            return;
        }

        // The server receives the new password together with the SMS code typed by the user.
        RequestUtils.payPassword(pay_password,smscode.getText().toString(),new HttpCallBack<String>() {
            @Override
            public void success(String data, String message) {
                CommonDialogView.showMsg(getString(R.string.pay_password_succ), new CommonDialogView.DialogClickListener() {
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
            public boolean failure(int codeStatus, String message) {
                showToast(message);
                return super.failure(codeStatus, message);
            }
        });
    }



    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType) {
        // Throws NullPointerException when the event carries no type. In every other case the
        // event is ignored.
        Objects.requireNonNull(anyEventType.getEventType());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // For request 999 both captcha extras are stored whenever data is returned, even when
            // the result is not OK. Only RESULT_OK goes on to send the SMS.
            if (requestCode == 999) {
                smsScrollX = data.getStringExtra("sms_x");
                imageCodeId = data.getStringExtra("sms_image_code_id");
                if (resultCode == RESULT_OK) {
                    smsScrollX = data.getStringExtra("sms_x");
                    sendSMS();
                }
            }
        }

    }

    private void handlerSMSResult(SMS smsModel) {
        // The success toast appears only when the result is null or its smssended value is empty.
        // Any other result shows nothing.
        if (smsModel == null || TextUtils.isEmpty(smsModel.getSmssended())) {
            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds,
                    getString(R.string.verify_succ) , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each tick disables the code button and shows the whole seconds left: 59500 ms remaining
     * gives 59. onFinish restores the label and clickability.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            randomcode.setText(R.string.findpwd_get);
            randomcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            randomcode.setClickable(false);//防止重复点击
            randomcode.setText(MessageFormat.format(getString(R.string.register_code_time), (Object) (millisUntilFinished / 1000)));
        }
    }

    private void sendSMS() {
        // Sends the captcha values with the country code and mobile set by initUser. A success
        // goes to handlerSMSResult, and a failure is shown as a toast.
        RequestUtils.verify(imageCodeId, smsScrollX,
                countryCode,
                mobile,
                new HttpCallBack<SMS>() {
                    @Override
                    public void success(SMS result, String message) {
                        handlerSMSResult(result);
                    }

                    @Override
                    public void failure(String code, String message) {
                        showToast(message);
                    }
                });
    }

}
