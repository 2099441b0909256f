/*
 * Lets a user enter a phone number under a country calling code, asks the server to send an SMS
 * code, and then opens the verification screen with that code, the number, a third-party type and
 * id read from preferences, and an optional follow-on intent. The code and flag start from the
 * first commonly used entry of a country list cached in preferences. When no list is cached, the
 * list is fetched and cached first. A pick from the country selection screen, returned through the
 * result launcher, replaces that default. An "event_login" on the event bus closes the screen.
 */
package com.lorvivan.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.CountryListBean;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.entity.ThirdLogin;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.view.ActionRegionDialog;
import com.lorvivan.mall.view.CommonDialogView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login_phone)
public class LoginPhoneActivity extends BusinessBaseActivity {
    @ViewInject(R.id.login_country)
    private TextView mCountry;
    @ViewInject(R.id.login_country_avator)
    private ImageView country;
    @ViewInject(R.id.login_mobile)
    private EditText mobile;
    private ActionRegionDialog mActionSheet;
    /**
     * Optional intent passed in under the "navigater" extra; it stays null when absent and is
     * handed on to the verification screen, or started by doLogin after a login.
     */
    private Intent navigator;
    /**
     * Read from preferences once in onCreate and forwarded unchanged with every verify request; an
     * unset key yields the empty default.
     */
    private String thirdType;
    private String thirdId;
    /**
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the activity reaches STARTED; switchCountry launches through it later.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initClostTitle();
        if (getIntent().hasExtra("navigater")) {
            this.navigator = getIntent().getParcelableExtra("navigater");
        }
        thirdType = PreferencesHelper.find("third_type","");
        thirdId = PreferencesHelper.find("third_id","");
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                int resultCode = result.getResultCode();
                // A cancelled pick (no data or a result other than RESULT_OK) leaves the current
                // code and flag as they were.
                if (data != null && resultCode==Activity.RESULT_OK) {
                    // The cast assumes the selection screen puts a CountryAreaEntity under
                    // "country_result".
                    CountryListBean.CountryAreaEntity entity = (CountryListBean.CountryAreaEntity)data.getSerializableExtra("country_result");
                    Glide.with((Activity) mActivity).load(entity.getIcon()).into(country);
                    mCountry.setText(entity.getCode());
                }
            }
        });

        // A non-empty cache means an earlier fetch saved the JSON, so entry 0 of the commonly used
        // list becomes the default without a network call; an empty cache sends the request that
        // fills it.
        String countryInfo = PreferencesHelper.find("country_list_content", "");
        if(!TextUtils.isEmpty(countryInfo)){
            CountryListBean listBean = GsonUtil.parseGson(countryInfo,CountryListBean.class);
            Glide.with(this).load(listBean.getCommonlyUsed().get(0).getIcon()).into(country);
            mCountry.setText(listBean.getCommonlyUsed().get(0).getCode());
        }else {
            requestRequiredData();
        }
    }

    @Event(R.id.login_btn)
    private void loginbtn_click(View v) {

        // Rejected numbers stop here with a toast, before any request is sent.
        if (!CheckUtils.isAvailable(mobile.getText().toString())) {
            showToast(R.string.register_phone_empty);
            return;
        }
        // The code is captured at tap time, while the number is read from the field again inside
        // the callbacks, so an edit made before the dialog is confirmed changes the number that is
        // sent.
        final String country = mCountry.getText().toString();

        RequestUtils.verify(country, mobile.getText().toString(), new HttpCallBack<SMS>() {
            @Override
            public void success(SMS data, String responseString) {
                // A non-empty smssended text is shown in a dialog, and navigation happens only on
                // confirm; cancelling keeps the user on this screen. Any other success navigates
                // straight away.
                if (data != null && !TextUtils.isEmpty(data.getSmssended())) {
                    if (!TextUtils.isEmpty(data.getSmssended())) {
                        CommonDialogView.showSMS(data.getSmssended(), new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                // Like the direct path below, the confirmed path forwards the
                                // stored third-party type and id.
                                NavigationHelper.getInstance().startVerify(country, mobile.getText().toString(), LoginPhoneActivity.this.thirdType, LoginPhoneActivity.this.thirdId, LoginPhoneActivity.this.navigator);
                            }

                            @Override
                            public void doCancel() {
                            }
                        });
                    }
                } else {
                    NavigationHelper.getInstance().startVerify(country, mobile.getText().toString(), LoginPhoneActivity.this.thirdType, LoginPhoneActivity.this.thirdId,LoginPhoneActivity.this.navigator);
                }
            }
            @Override
            public boolean failure(int errorCode, String msg) {
                // Shows the server message, then returns whatever the base callback's failure
                // handling returns.
                showLongToast(msg);
                return super.failure(errorCode, msg);
            }
        });
    }

    @Event(R.id.login_country_layout)
    private void switchCountry(View v) {
        // The chosen country comes back through the launcher callback set up in onCreate.
        NavigationHelper.getInstance().startCountrySelectActivity(intentActivityResultLauncher);
    }

    /**
     * Stores a third-party login session: the user record, then preference keys. full_mobile
     * strips "+" from the country code and appends the username, so "+855" and "12345678" become
     * "85512345678". It then broadcasts event_login, closes this screen, starts navigator if one
     * was given, and opens the email screen when the user has no email.
     */
    private void doLogin(ThirdLogin data){
        if(data != null){
            UserDBBean.setInstance(mContext,new UserDBBean(data));
            PreferencesHelper.save("token", data.getToken());
            PreferencesHelper.save("userid", data.getUser().getId());
            PreferencesHelper.save("user_level", data.getUser().getLevel());
            PreferencesHelper.save("USER_EMAIL", data.getUser().getEmail());
            PreferencesHelper.save("usermobile", data.getUser().getUsername());
            PreferencesHelper.save("full_mobile",data.getUser().getCountry().replace("+","") + data.getUser().getUsername());
        }
        EventBus.getDefault().post(new AnyEventType("event_login"));
        finish();
        if(navigator != null)startActivity(navigator);
        if(TextUtils.isEmpty(data.getUser().getEmail())){
            NavigationHelper.getInstance().startEmail();
        }
    }


    /**
     * Runs on the main thread so finish is called there; event types other than "event_login" are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        String eventType = event.getEventType();
        switch (eventType) {
            case "event_login":
                finish();
                break;
        }
    }

    private void requestRequiredData() {
        RequestUtils.getCountryList(new HttpCallBack<String>() {
            @Override
            public void success(String data, String responseString) {

                // Because of observeOn, the lambda body runs on the main thread, after the
                // response has arrived.
                Observable.just(1).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                            // Saving before parsing lets the next onCreate take the cached path.
                            PreferencesHelper.save("country_list_content",data);
                            CountryListBean listBean = GsonUtil.parseGson(data,CountryListBean.class);
                            runOnUiThread(()->{
                                // The request may finish after the screen is gone, so the views
                                // are left alone once the activity is destroyed.
                                if (isDestroyed()) return;
                                Glide.with(LoginPhoneActivity.this).load(listBean.getCommonlyUsed().get(0).getIcon()).into(country);
                                mCountry.setText(listBean.getCommonlyUsed().get(0).getCode());
                            });

                        });

            }
        });
    }
}
