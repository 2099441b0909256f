/*
 * Collects an applicant's personal details and phone verification, then submits them. Two name
 * fields strip the characters rejected by StringUtil.stringFilter as the user types, the birth
 * date and the country come from pickers, and an SMS code is requested for the entered phone.
 * Confirm checks each field in a fixed order, writes the values into a UserInfoBean with the
 * current bongloyId and posts it. The id the server returns is passed to the upload step. A close
 * event from the event bus finishes the screen.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.UserInfoBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.ActionRegionDialog;
import com.lorvivan.mall.view.CommonDialogView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_apply_user_info)
public class ApplyUserInfoActivity extends BusinessBaseActivity {

    @ViewInject(R.id.bongloy_logo)
    private ImageView bongloyLogo;

    @ViewInject(R.id.ll_bongloy_logo)
    private LinearLayout llBongloyLogo;

    @ViewInject(R.id.user_first_name)
    private EditText userFirstName;
    @ViewInject(R.id.user_name)
    private EditText userName;
    @ViewInject(R.id.user_passport)
    private EditText userPassport;
    @ViewInject(R.id.date_of_birth)
    private TextView birth;

    @ViewInject(R.id.user_place)
    private EditText userPlace;

    @ViewInject(R.id.user_phone)
    private EditText userPhone;

    @ViewInject(R.id.tv_country)
    private TextView tvCountry;

    @ViewInject(R.id.sms_code)
    private EditText smsCode;

    private ActionRegionDialog mActionSheet;

    /**
     * Created on the first confirm and reused after that, so a retry sends the same object with
     * refreshed fields.
     */
    private UserInfoBean userInfoBean;
    /**
     * Null until a submit succeeds; from then on it holds the returned id, which the next submit
     * sends as the record id.
     */
    private String bongloyId;

    /**
     * Values read from the form by confirm; sendSms also writes country.
     */
    private String firstName;
    private String lastName;
    private String passportId;
    private String birthday;
    private String birthplace;
    private String phone;//手机号码
    private String country;//国家
    private String verifycode;//验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");

        initView();
    }

    @Override
    public void initView() {
        if(TextUtils.isEmpty(Constant.BONGLOY_LOGO)) {
            llBongloyLogo.setVisibility(View.GONE);
        }else{
            llBongloyLogo.setVisibility(View.VISIBLE);
            GlideUtils.loadImages(bongloyLogo, Constant.BONGLOY_LOGO);
        }

        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below fires this watcher again with the filtered text. On that pass the
                // text no longer changes, so it is rewritten once, provided the filter leaves its
                // own output unchanged.
                if (!TextUtils.isEmpty(s)) {
                    String lastCompany = s.toString();
                    String spec = StringUtil.stringFilter(lastCompany.toString());// 过滤字符
                    if (!lastCompany.equals(spec)) {// 如果不相等，说明s(最新输入内容)中含有过滤字符，执行过滤后的重新过滤
                        userName.setText(spec);
                        // setText moves the cursor to the start, so this puts it back at the end
                        // of the filtered text.
                        userName.setSelection(spec.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        userFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same filtering as the last-name field.
                if (!TextUtils.isEmpty(s)) {
                    String lastCompany = s.toString();
                    String spec = StringUtil.stringFilter(lastCompany.toString());// 过滤字符
                    if (!lastCompany.equals(spec)) {// 如果不相等，说明s(最新输入内容)中含有过滤字符，执行过滤后的重新过滤
                        userFirstName.setText(spec);
                        userFirstName.setSelection(spec.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Event(R.id.tv_date_of_birth)
    private void showDate(View view){
        // The current text is passed as the picker's starting value, and the confirmed value
        // replaces it.
        CommonDialogView.showBongloySelectDate2(mContext, birth.getText().toString(), new CommonDialogView.DialogBirthListener() {
            @Override
            public void doConfirm(String value) {
                birth.setText(value);
            }
        });
    }

    @Event(R.id.tv_country)
    private void switchCountry(View view){
        // The region sheet is built on the first tap and reused after that. The chosen name goes
        // into tvCountry, which both confirm and sendSms read.
        if (mActionSheet == null) {
            mActionSheet = new ActionRegionDialog(mActivity, R.style.dialog_custom, "type_region");
            mActionSheet.setMenuListener(new ActionRegionDialog.MenuListener() {
                @Override
                public void onItemSelected(int position, String selecedValue) {
                    tvCountry.setText(selecedValue);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        mActionSheet.show();
    }

    @Event(R.id.txt_sms)
    private void sendSms(View view){
        // The phone must pass CheckUtils.isAvailable before a code is sent, while confirm only
        // checks that the phone is non-empty.
        if(!CheckUtils.isAvailable(userPhone.getText().toString())){
            showToast(R.string.bongloy_apply_user_info_phone_hint);
            return;
        }
        country = tvCountry.getText().toString();
        // The first two arguments are sent empty; country and phone come from the form.
        RequestUtils.verify("", "", country, userPhone.getText().toString(), new HttpCallBack<SMS>() {
            @Override
            public void success(SMS t, String reason) {
                // The notice dialog appears only when the reply carries non-empty smssended text,
                // and its button handlers do nothing.
                if(t != null && !TextUtils.isEmpty(t.getSmssended())){
                    CommonDialogView.showSMS(t.getSmssended(), new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doCancel() {

                        }

                        @Override
                        public void doConfirm() {

                        }
                    });
                }
            }

            @Override
            public boolean failure(int status, String reason) {
                // The server's reason is shown as a long toast before the base failure handling
                // runs.
                showLongToast(reason);
                return super.failure(status, reason);
            }

        });
    }

    @Event(R.id.bt_confirm)
    private void confirm (View view){
        // Checks last name, first name, passport, birth date, birthplace, phone and SMS code in
        // that order; the first empty one shows its hint and stops the submit. Country is read but
        // not checked.
        lastName = userName.getText().toString().trim();
        if(TextUtils.isEmpty(lastName)){
            showToast(mContext.getString(R.string.bongloy_apply_user_info_name_hint));
            return;
        }

        firstName =  userFirstName.getText().toString().trim();
        if(TextUtils.isEmpty(firstName)){
            showToast(mContext.getString(R.string.bongloy_apply_user_info_first_name_hint));
            return;
        }

        passportId =  userPassport.getText().toString().trim();
        if(TextUtils.isEmpty(passportId)){
            showToast(mContext.getString(R.string.bongloy_apply_user_info_passport_hint));
            return;
        }

        birthday =  birth.getText().toString().trim();
        if(TextUtils.isEmpty(birthday)){
            showToast(mContext.getString(R.string.bongloy_apply_user_info_date_of_birth_hint));
            return;
        }

        birthplace =  userPlace.getText().toString().trim();
        if(TextUtils.isEmpty(birthplace)){
            showToast(mContext.getString(R.string.bongloy_apply_user_info_place_of_birth_hint));
            return;
        }

        phone = userPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            showToast(mContext.getString(R.string.bongloy_apply_user_info_phone_hint));
            return;
        }
        country = tvCountry.getText().toString();
        verifycode = smsCode.getText().toString().trim();
        if(TextUtils.isEmpty(verifycode)){
            showToast(mContext.getString(R.string.bongloy_apply_verify));
            return;
        }
if(userInfoBean==null){
    userInfoBean=new UserInfoBean();
}

        userInfoBean.setId(bongloyId);
        userInfoBean.setFirstName(firstName);
        userInfoBean.setLastName(lastName);
        userInfoBean.setPassportId(passportId);
        userInfoBean.setBirthday(birthday);
        userInfoBean.setBirthplace(birthplace);
        userInfoBean.setPhone(phone);
        userInfoBean.setCountry(country);
        userInfoBean.setVerifycode(verifycode);

        RequestUtils.bongloyAddInfo(userInfoBean, new HttpCallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean t, String result) {
                // The returned id becomes bongloyId and is handed to the upload step.
                bongloyId = t.getId();
                NavigationHelper.getInstance().startBongloyApplyUpload(bongloyId);
            }

            @Override
            public boolean failure(int status, String reason) {
                showToast(reason);
                return super.failure(status, reason);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event){
        String type = event.getEventType();
        // Either close event finishes this screen; other event types are ignored.
        switch (type){
            case "event_error_bongloy_close":
            case "event_bongloy_close":
                finish();
                break;
            default:
                break;
        }
    }
}
