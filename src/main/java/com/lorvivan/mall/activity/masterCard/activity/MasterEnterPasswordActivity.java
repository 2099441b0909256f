/*
 * PIN entry screen driven by a custom numeric keyboard. Keyboard callbacks edit the text of
 * MasterPasswordView. When that view reports a complete input, the activity sets RESULT_OK and
 * finishes, so a caller that started it for a result sees OK. The entered value is not checked
 * here and is not put into the result.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.view.MasterPasswordView;
import com.lorvivan.mall.view.NineNumericKeyboardMasterPasswordEnterView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_master_card_password_verification)
public class MasterEnterPasswordActivity extends BusinessBaseActivity {

    @ViewInject(R.id.ed_app_password)
    private MasterPasswordView passwordEditText;

    @ViewInject(R.id.keyboard)
    private NineNumericKeyboardMasterPasswordEnterView keyboardView;

    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.pin_verify_text));
        initView();

    }

    @Override
    public void initView() {
        passwordEditText.setInputListener(new MasterPasswordView.OnInputCompleteListener() {
            @Override
            public void onComplete(String value) {
                // Completion is detected by the password view itself; this callback ignores the
                // value it is given.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        keyboardView.setDrawClear(false);
        keyboardView.setOnCallBack(new NineNumericKeyboardMasterPasswordEnterView.CallBack() {
            @Override
            public void clickNum(String num) {
                Log.d(TAG, "clickNum");
                // Digits are only appended here; how many digits count as complete is decided
                // inside MasterPasswordView.
                passwordEditText.append(num);
            }

            @Override
            public void deleteNum() {
                // Removes just the last character, so "123" becomes "12". Empty input is left
                // alone, which avoids an invalid delete range.
                int length = passwordEditText.getText().length();
                if (length > 0) {
                    passwordEditText.getText().delete(length - 1, length);
                }
            }

            @Override
            public void clearNum() {
                // Empties the whole input in one step, unlike deleteNum.
                passwordEditText.getText().clear();
            }
        });
    }


}
