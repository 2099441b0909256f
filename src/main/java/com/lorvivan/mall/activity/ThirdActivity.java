/*
 * Runs the same phone-entry and SMS-request flow as the phone login screen, ending in the
 * verification screen. Here the third-party type and id come from the launching intent's extras
 * rather than from preferences. The country is picked in place from a region dialog whose chosen
 * name becomes the code sent with the request. A skip button posts "event_skip" and closes the
 * screen, and an "event_login" on the bus also closes it.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.SMS;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.view.ActionRegionDialog;
import com.lorvivan.mall.view.CommonDialogView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_third)
public class ThirdActivity extends BusinessBaseActivity {
    @ViewInject(R.id.login_country)
    private TextView mCountry;
    @ViewInject(R.id.login_country_avator)
    private ImageView country;
    @ViewInject(R.id.login_mobile)
    private EditText mobile;
    private ActionRegionDialog mActionSheet;
    /**
     * Optional follow-on intent from the "navigater" extra; it stays null when absent and is
     * passed to the verification screen.
     */
    private Intent navigator;
    private String thirdType;
    private String thirdId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initClostTitle();
        if (getIntent().hasExtra("navigater")) {
            this.navigator = (Intent) getIntent().getParcelableExtra("navigater");
        }
        // The type and id handed in by the caller under "extra_third_type" and "extra_third_id";
        // both are forwarded unchanged to the verification screen.
        this.thirdType = getStringExtra("extra_third_type");
        this.thirdId = getStringExtra("extra_third_id");
    }

    @Event(R.id.login_btn)
    private void loginbtn_click(View v) {

        // An invalid number shows a toast and returns before any request.
        if (!CheckUtils.isAvailable(mobile.getText().toString())) {
            showToast(R.string.register_phone_empty);
            return;
        }
        // Captured at tap time, while the number is read from the field again when the callback
        // runs.
        final String country = mCountry.getText().toString();

        RequestUtils.verify(country, mobile.getText().toString(), new HttpCallBack<SMS>() {
            @Override
            public void success(SMS data, String responseString) {
                // A non-empty smssended text is shown in a dialog and navigation waits for
                // confirm; otherwise the verification screen opens directly.
                if (data != null && !TextUtils.isEmpty(data.getSmssended())) {
                    if (!TextUtils.isEmpty(data.getSmssended())) {
                        CommonDialogView.showSMS(data.getSmssended(), new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                NavigationHelper.getInstance().startVerify(country, mobile.getText().toString(), ThirdActivity.this.thirdType, ThirdActivity.this.thirdId,ThirdActivity.this.navigator);
                            }

                            @Override
                            public void doCancel() {
                            }
                        });
                    }
                } else {
                    NavigationHelper.getInstance().startVerify(country, mobile.getText().toString(), ThirdActivity.this.thirdType, ThirdActivity.this.thirdId,ThirdActivity.this.navigator);
                }
            }
            @Override
            public boolean failure(int errorCode, String msg) {
                // Shows the server message, then returns the base callback's failure result.
                showLongToast(msg);
                return super.failure(errorCode, msg);
            }
        });
    }

    @Event(R.id.login_country_layout)
    private void switchCountry(View v) {
        // The dialog and its listener are created on the first tap only and reused by later taps,
        // so the listener is set exactly once.
        if (this.mActionSheet == null) {
            this.mActionSheet = new ActionRegionDialog(this.mActivity, R.style.dialog_custom, "type_region");
            this.mActionSheet.setMenuListener(new ActionRegionDialog.MenuListener() {
                @Override
                public void onCancel() {
                }
                @Override
                public void onItemSelected(int id, String name) {
                    // The selected name becomes the code that loginbtn_click sends. Id 0 shows the
                    // lang_cambodia flag and any other id shows lang_chinese.
                    mCountry.setText(name);
                    if (id == 0) {
                        country.setImageResource(R.drawable.lang_cambodia);
                    } else {
                        country.setImageResource(R.drawable.lang_chinese);
                    }
                }
            });
        }
        this.mActionSheet.show();
    }

    @Event(R.id.tv_skip)
    private void skip(View v) {
        // Posted before finish so subscribers learn that the phone step was skipped.
        EventBus.getDefault().post(new AnyEventType("event_skip"));
        finish();
    }

    /**
     * Closes the screen on "event_login" and ignores every other event type.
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
}
