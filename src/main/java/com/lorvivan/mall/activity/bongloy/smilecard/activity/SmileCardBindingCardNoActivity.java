/*
 * First step of card binding: fills the card number and error text from the extras, checks that a
 * number was typed, and passes a new CardVerifyBean with that number and the forgotten-password
 * flag on to the phone step. This screen does not finish itself, so it stays behind the next one.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardVerifyBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardVerifyBean;
import com.lorvivan.mall.helper.NavigationHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Smile Card binding, step 1: the card number (extra "cardId" fills it; "errorHint" shows why an
 * earlier attempt was sent back here; "forget_password" marks the forgotten-password flow), then
 * the phone step.
 */
@ContentView(R.layout.activity_smile_card_binding_card_no)
public class SmileCardBindingCardNoActivity extends BongloySmileCardVerifyBaseActivity {

    @ViewInject(R.id.ed_card_no)
    private EditText edCardNo;
    @ViewInject(R.id.tv_error_hint)
    private TextView tvErrorHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_phone_login_title));
        String cardId = getIntent().getStringExtra("cardId");
        if (!TextUtils.isEmpty(cardId)) {
            edCardNo.setText(cardId);
        }
        String errorHint = getIntent().getStringExtra("errorHint");
        // A missing hint shows nothing in the hint line.
        tvErrorHint.setText(errorHint == null ? "" : errorHint);
    }

    @Event(R.id.tv_next)
    private void onNextClick(View view) {
        // Spaces typed between digit groups are removed before the check.
        String cardId = edCardNo.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(cardId)) {
            // An empty number is reported in the hint line, not by a toast.
            tvErrorHint.setText(R.string.bongloy_recharge_card_no_tip);
            return;
        }
        tvErrorHint.setText("");
        // A fresh bean on each tap, so nothing from an earlier attempt is carried over.
        CardVerifyBean cardVerifyBean = new CardVerifyBean();
        cardVerifyBean.setCardId(cardId);
        // A missing extra counts as false.
        cardVerifyBean.setFromForgetPassword(getIntent().getBooleanExtra("forget_password", false));
        NavigationHelper.getInstance().startSmileCardLoginByPhone(cardVerifyBean);
    }
}
