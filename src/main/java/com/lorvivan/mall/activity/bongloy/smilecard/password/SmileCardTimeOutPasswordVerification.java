/*
 * Asks for the password with the same layout and keypad handling as SmileCardPasswordVerification,
 * then opens the screen chosen by password_jump_type. Once the password view reports complete
 * input, check() sends the text. On success it saves the text in SMILE_CARD_INPUT_PWS, clears the
 * shared flag in BongloyPasswordVerificationControl, routes and finishes. Backing out sets that
 * flag to true instead. Case 8 makes a second request to choose between two application screens,
 * and case 11 only returns RESULT_OK to the caller.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.password;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.PasswordBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.config.BongloyPasswordVerificationControl;
import com.lorvivan.mall.activity.bongloy.smilecard.config.SmileCardConstant;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.NineNumericKeyboardView;
import com.lorvivan.mall.view.PasswordView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_password_verification)
public class SmileCardTimeOutPasswordVerification extends PasswordBaseActivity {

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
        // Same forget-password action as the other verification screen: it opens login and closes
        // this one.
        getTitleDelegate().setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationHelper.getInstance().startSmileCardLogin(true);
                finish();
            }
        });
        getTitleDelegate().setBackground(R.color.color_f8f8f8);
        initData();
        initMethod();
    }

    @ViewInject(R.id.tv_password_input_title)
    private TextView tvPasswordTitle;
    private int jumpType;

    private void initMethod() {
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
                // Deletes only the last character. The length check avoids a negative start index
                // when the input is empty.
                int length = edPassWord.getText().length();
                if (length > 0)
                    edPassWord.getText().delete(length - 1, length);
            }

            @Override
            public void clearNum() {
                edPassWord.getText().clear();
            }
        });
    }

    @Override
    protected void initData() {
        getIntent().getExtras();
        // Defaults to 0, which matches no case in check(), so a successful check without the extra
        // only finishes the screen.
        jumpType = getIntent().getIntExtra("password_jump_type",0);
        // Replaces the shared layout's title with the account password prompt.
        tvPasswordTitle.setText(getString(R.string.bongloyg_smile_card_please_input_account_password_hint));
    }

    @Override
    public void onBackPressed() {
        // After the inherited back handling, sets the shared flag to true. Successful checks here
        // and in SmileCardPasswordVerification reset it to false.
        super.onBackPressed();
        BongloyPasswordVerificationControl.getInstance().setClickVerification(true);
    }

    private void check() {
        tvPasswordHint.setText("");
        RequestUtils.bongloySmileCardVerifyPassword(edPassWord.getText().toString(), new HttpCallBack<String>() {
            @Override
            public void success(String s, String msg) {
                SmileCardConstant.SMILE_CARD_INPUT_PWS = edPassWord.getText().toString();
                // Cleared before the switch, so it is reset for every jumpType, including values
                // with no case.
                BongloyPasswordVerificationControl.getInstance().setClickVerification(false);
                switch (jumpType){
                    case 12:
                        NavigationHelper.getInstance().startSmileCardRecharge();
                        break;
                    case 10:
                        NavigationHelper.getInstance().startSmileCardInternationalRemittanceActivity();
                        break;
                    case 9:
                        NavigationHelper.getInstance().startSmileCardTransferAccount();
                        break;
                    case 7:
                        NavigationHelper.getInstance().startSmileCardCardManagement();
                        break;
                    case 8:
                        // Case 8 fetches an order id before choosing the next screen. A non-empty
                        // bongloyOrderId opens startBongloyApplyOpenCard with that id. An empty or
                        // missing id, unparseable JSON or a failed request all fall back to
                        // startBongloyApplyUserInfo, so both {"bongloyOrderId":""} and {} lead
                        // there.
                        RequestUtils.bongloySmileCardOldUserApplyGetOrderId(new HttpCallBack<String>() {
                            @Override
                            public void success(String s, String msg) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String orderId = jsonObject.optString("bongloyOrderId","");
                                    if(!TextUtils.isEmpty(orderId)){
                                        NavigationHelper.getInstance().startBongloyApplyOpenCard(orderId,true);
                                    }else{
                                        NavigationHelper.getInstance().startBongloyApplyUserInfo();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    NavigationHelper.getInstance().startBongloyApplyUserInfo();
                                }
                            }

                            @Override
                            public void failure(String s, String msg) {
                                // Lets the inherited HttpCallBack failure handling run before
                                // falling back to the user info screen.
                                super.failure(s, msg);
                                NavigationHelper.getInstance().startBongloyApplyUserInfo();
                            }
                        });
                        break;
                    case 6:
                        NavigationHelper.getInstance().startSmileCardAccountManagement();
                        break;
                    case 11:
                        // Returns RESULT_OK with an empty Intent to an activity that started this
                        // one for a result. The finish() below delivers it.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        break;

                }
                // Closes the screen after every route. In case 8 the next screen is opened from
                // the nested request's callback.
                finish();
            }

            @Override
            public void failure(String errorCode, String msg) {
                // Unlike SmileCardPasswordVerification, the message is set first, and BONGLOY00100
                // opens transaction password setup with true rather than card data. The screen
                // stays open and the input is cleared for another try.
                tvPasswordHint.setText(msg);
                if(errorCode.equals("BONGLOY00100")){
                    NavigationHelper.getInstance().startSmileCardSetTransactionPassword(true);
                }
                edPassWord.setText("");
            }
        });
    }
}
