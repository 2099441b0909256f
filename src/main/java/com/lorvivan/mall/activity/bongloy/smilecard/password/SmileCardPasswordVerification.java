/*
 * Asks for the password on a nine-key numeric keypad and sends it once the password view reports
 * complete input, then routes by the password_jump_type extra. On success, the entered text is
 * kept in SMILE_CARD_INPUT_PWS, the route for 1, 2 or 15 is opened, and the activity finishes. On
 * failure, the server message is shown and the input is cleared for a retry. The BONGLOY00100 code
 * additionally opens transaction password setup with the card data passed in.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.password;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.base.PasswordBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.config.BongloyPasswordVerificationControl;
import com.lorvivan.mall.activity.bongloy.smilecard.config.SmileCardConstant;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardVerifyBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.NineNumericKeyboardView;
import com.lorvivan.mall.view.PasswordView;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_password_verification)
public class SmileCardPasswordVerification extends PasswordBaseActivity {

    @ViewInject(R.id.ed_app_password)
    private PasswordView edPassWord;
    @ViewInject(R.id.tv_password_hint)
    private TextView tvPasswordHint;
    @ViewInject(R.id.keyboard)
    private NineNumericKeyboardView keyboardView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSkipOpenShowDialog(true);
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        getTitleDelegate().setRightText(getString(R.string.bongloy_forget_password));
        getTitleDelegate().setBackgroundColor(Color.parseColor("#F8F8F8"));
        getTitleDelegate().setRightTextColor(Color.parseColor("#333333"));
        // The right title action leaves verification: it opens the login flow through
        // NavigationHelper and closes this screen.
        getTitleDelegate().setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationHelper.getInstance().startSmileCardLogin(true);
                finish();
            }
        });
        getTitleDelegate().setBackground(R.color.color_f8f8f8);
        // setData runs before any input is possible, so jumpType and cardVerifyBean are set by the
        // time the server answers.
        setData();
        initMethod();
    }

    private CardVerifyBean cardVerifyBean;
    private int jumpType;
    private void setData(){
        // getExtras() returns null when the launching Intent has no extras, which would throw
        // here. Callers must pass cardVerifyInfo, because saveSmileCardInfo and the BONGLOY00100
        // path read it later.
        cardVerifyBean = (CardVerifyBean)getIntent().getExtras().getSerializable("cardVerifyInfo");
        // Defaults to 1 when the extra is absent, so success then saves the login state and opens
        // the home manager.
        jumpType = getIntent().getIntExtra("password_jump_type",1);
    }


    private void initMethod() {
        // Verification starts only from this completion callback, so typing digits sends nothing
        // until the view decides the input is complete.
        edPassWord.setInputListener(new PasswordView.OnInputCompleteListener() {

            @Override
            public void onComplete(String password) {
                check();
            }
        });
        keyboardView.setOnCallBack(new NineNumericKeyboardView.CallBack() {
            @Override
            public void clickNum(String num) {
                Log.d(TAG, "clickNum");
                edPassWord.append(num);
            }

            @Override
            public void deleteNum() {
                int length = edPassWord.getText().length();
                // Removes only the last character. The length check keeps delete from getting a
                // negative start index on empty input.
                if (length > 0)
                    edPassWord.getText().delete(length - 1, length);
            }

            @Override
            public void clearNum() {
                edPassWord.getText().clear();
            }
        });
    }


    private void check() {
        // Clears the earlier error so a stale message is not shown while the new request is
        // pending.
        tvPasswordHint.setText("");
        RequestUtils.bongloySmileCardVerifyPassword(edPassWord.getText().toString(), new HttpCallBack<String>() {
            @Override
            public void success(String s, String msg) {
                // Keeps the verified text in a shared static so later screens can reuse it.
                SmileCardConstant.SMILE_CARD_INPUT_PWS = edPassWord.getText().toString();
                switch (jumpType){
                    case 1:
                        saveSmileCardInfo();
                        NavigationHelper.getInstance().startSmileCardHomeManager();
                        // Clears the shared verification flag.
                        // SmileCardTimeOutPasswordVerification sets it to true on back press.
                        BongloyPasswordVerificationControl.getInstance().setClickVerification(false);
                        // Posts the close event string on EventBus so its subscribers can react.
                        EventBus.getDefault().post(new AnyEventType("event_bongloy_smile_card_close"));
                        break;
                    case 2:
                        NavigationHelper.getInstance().startSmileCardManagerSetting();
                        break;
                    case 15:
                        NavigationHelper.getInstance().startSmileCardSetTransactionPassword(true);
                        break;
                }
                // Runs for every jumpType, so a value with no case only closes this screen.
                finish();
            }

            @Override
            public void failure(String errorCode, String msg) {
                // The screen stays open on failure. This code additionally opens transaction
                // password setup with the passed card data, and the message and cleared input
                // remain for another try.
                if(errorCode.equals("BONGLOY00100")){
                    NavigationHelper.getInstance().startSmileCardSetTransactionPassword(cardVerifyBean);
                }
                tvPasswordHint.setText(msg);
                edPassWord.setText("");
            }
        });
    }

    private void  saveSmileCardInfo(){
        // Starts from the info SmileCardUserInfoUtil returns and sets the bind-or-login flag,
        // country and mobile from cardVerifyBean. It then saves through the base class, so
        // cardVerifyBean must be non-null here.
        SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
        smileCardUserInfo.setBindOrLogin(true);
        smileCardUserInfo.setCountry(cardVerifyBean.getCountry());
        smileCardUserInfo.setPhone(cardVerifyBean.getMobile());
        saveSmileUserInfo(smileCardUserInfo);
    }
}
