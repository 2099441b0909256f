/*
 * Collects optional profile details (an email, a birth date and a Male or Female choice) and sends
 * them to the server when the finish button is tapped. The birth field inserts separators as the
 * user types. Leaving the screen by any path posts an "event_login" AnyEventType on the EventBus
 * from onDestroy.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_gather)
public class GatherActivity extends BusinessBaseActivity {

    private static final String TAG = "GatherActivity";

    @ViewInject(R.id.gather_email)
    private EditText mEmail;

    @ViewInject(R.id.gather_birth)
    private EditText mBrith;

    @ViewInject(R.id.gather_select_parent)
    private RadioGroup mSelectParent;

    @ViewInject(R.id.edittext_parent_layout)
    private LinearLayout mParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // onCreate calls this directly after super.onCreate, so the watcher is attached before any
        // typing.
        mBrith.addTextChangedListener(textWatcher);
    }
    /**
     * 输入生日时自动插入"/"分隔符
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: typing "1" then "2" gives start 1 and length 2, so "12/" results; typing
            // "3" then "4" gives start 4 and length 5, giving "12/34/". The append itself fires
            // this callback with start 2 or 5, so it does not repeat. Deleting from the end never
            // hits these pairs.
            if((start ==1 && s.length()==2)|| (start==4 && s.length()==5)){
                mBrith.append("/");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    @Event(R.id.back)
    private void back(View v) {
        finish();
    }

    @Event(R.id.finish)
    private void submit(View v) {
        String email = mEmail.getText().toString();
        String brith = mBrith.getText().toString();
        String parent = "";
        // Any other state, including no button checked, sends an empty string.
        if(mSelectParent.getCheckedRadioButtonId()==R.id.gather_select_male)parent = "Male";
        else if(mSelectParent.getCheckedRadioButtonId()==R.id.gather_select_female)parent="Female";



        // Empty fields skip validation and are still sent. Only a non-empty invalid value stops
        // the submission, with a toast.
        if (!TextUtil.isEmpty(email) && !TextUtil.isValidEmail(email)) {
            showToast(R.string.collect_email_error);
            return;
        }

        if (!TextUtil.isEmpty(brith) && !TextUtil.isValidBirth(brith)) {
            showToast(R.string.collect_birth_error);
            return;
        }

        // The birth text goes through TextUtil.patternBirth before it is sent. The screen closes
        // only on success, while a failure toasts the server message and stays open.
        RequestUtils.setemail(email, parent,TextUtil.patternBirth(brith), new HttpCallBack<String>() {

            @Override
            public void success(String s, String msg) {
                finish();
            }

            @Override
            public boolean failure(int code, String msg) {
                AppUtil.showToast(msg);
                return super.failure(code, msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Posted whether or not the form was submitted.
        EventBus.getDefault().post(new AnyEventType("event_login"));
        super.onDestroy();
    }
}
