/*
 * Lets the user create a new template from a card number and a second text field, then submit both
 * to the server. onCreate prefills the card number from the intent, then tints the icons and
 * attaches a shared text watcher and per-field focus listeners. The watcher restyles the submit
 * button whenever either field changes, and the button's click handler sends the trimmed values
 * through RequestUtils. On success the screen closes; on failure it stays open with the server's
 * message.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.graphics.Color;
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
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 新模版
 */
@ContentView(R.layout.activity_smile_card_create_template)
public class SmileCardCreateTemplateActivity extends BongloySmileCardBaseListenerActivity {

    /**
     * Only the background of this button changes with field contents; it stays clickable, so
     * createTemplate repeats the emptiness check itself.
     */
    @ViewInject(R.id.tv_smile_card_no_next_step)
    private TextView tvContinue;
    @ViewInject(R.id.parent_remittance_pay_account)
    private LinearLayout accountView;
    /**
     * accountView is the frame around tvCardNo and nameView the frame around rechargeAccount, as
     * the focus listeners below pair them.
     */
    @ViewInject(R.id.parent_remittance_amount)
    private LinearLayout nameView;
    @ViewInject(R.id.tv_card_no)
    private EditText tvCardNo;
    @ViewInject(R.id.tv_smile_card_remittance_account)
    private EditText rechargeAccount;
    @ViewInject(R.id.iv_smile_card_icon_type)
    private ImageView ivAccount;
    @ViewInject(R.id.iv_smile_card_remittance_amount)
    private ImageView ivName;
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        // initData runs before the watcher is attached, so prefilling the card number does not
        // fire afterTextChanged; the button keeps its layout background until the next edit.
        initData();
        initMethod();
    }

    private void initMethod() {
        ivAccount.setColorFilter(Color.parseColor("#EE4D2D"));
        ivName.setColorFilter(Color.parseColor("#EE4D2D"));

        // One watcher instance serves both fields because it always re-reads both fields rather
        // than using the edited text it is given.
        tvCardNo.addTextChangedListener(textWatcher);
        rechargeAccount.addTextChangedListener(textWatcher);

        // Focus swaps the hint colour and the frame stroke; losing focus restores both, so exactly
        // the focused field's frame is highlighted.
        tvCardNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvCardNo.setHintTextColor(Color.parseColor("#333333"));
                    accountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_ff6700));
                } else {
                    tvCardNo.setHintTextColor(Color.parseColor("#9b9b9b"));
                    accountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });

        rechargeAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rechargeAccount.setHintTextColor(Color.parseColor("#333333"));
                    nameView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_ff6700));
                } else {
                    rechargeAccount.setHintTextColor(Color.parseColor("#9b9b9b"));
                    nameView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A missing or empty account extra leaves the card number field blank.
        String account = getIntent().getStringExtra("account");
        if (!TextUtils.isEmpty(account)) {
            tvCardNo.setText(account);
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are tested untrimmed, so text of only spaces counts as filled here,
            // while trimming happens only when values are sent.
            if (TextUtils.isEmpty(rechargeAccount.getText().toString()) || TextUtils.isEmpty(tvCardNo.getText().toString())) {
                tvContinue.setBackground(getDrawable(R.drawable.bg_c7c7c7_corner_5dp));
            } else {
                tvContinue.setBackground(getDrawable(R.drawable.bg_orange_6));
            }
        }
    };

    @Event(R.id.tv_smile_card_no_next_step)
    private void createTemplate(View view) {
        // Clicks with either field empty are silently ignored, with no toast or request.
        if (!TextUtils.isEmpty(rechargeAccount.getText().toString()) && !TextUtils.isEmpty(tvCardNo.getText().toString())) {
            // The card number is passed first and the rechargeAccount text second.
            RequestUtils.bongloySmileAddTemplate(tvCardNo.getText().toString().trim(), rechargeAccount.getText().toString().trim(), new HttpCallBack<String>() {
                @Override
                public void success(String code, String response) {
                    showToast(getString(R.string.bongloy_template_save_success_hint));
                    // Closing the screen only after the success callback means a failed save
                    // leaves the entered values in place for another try.
                    finish();
                }

                @Override
                public void failure(String code, String msg) {
                    // The server-supplied message is shown as is and the screen stays open.
                    showToast(msg);
                }
            });
        }

    }
}
