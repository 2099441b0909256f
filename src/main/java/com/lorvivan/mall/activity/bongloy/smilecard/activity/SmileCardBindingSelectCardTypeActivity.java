/*
 * Reads the CardVerifyBean from the SMS step and offers two choices. An activated card is marked
 * so and sent to the transaction-password screen; a card not activated goes to the activation
 * screen with its card-number input hidden. The screen does not close itself.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardVerifyBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardVerifyBean;
import com.lorvivan.mall.helper.NavigationHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

/**
 * Smile Card binding, last step after the SMS check ("cardVerifyInfo"): an activated card goes on
 * to the app password, a card not activated yet to its activation.
 */
@ContentView(R.layout.activity_smile_card_binding_select_card_type)
public class SmileCardBindingSelectCardTypeActivity extends BongloySmileCardVerifyBaseActivity {

    /**
     * Null when the extra is missing; both buttons then do nothing.
     */
    private CardVerifyBean cardVerifyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_phone_login_title));
        cardVerifyBean = (CardVerifyBean) getIntent().getSerializableExtra("cardVerifyInfo");
    }

    @Event(R.id.tv_card_activated)
    private void onActivatedClick(View view) {
        if (cardVerifyBean == null) {
            return;
        }
        cardVerifyBean.setActivated(true);
        NavigationHelper.getInstance().startSmileCardSetTransactionPassword(cardVerifyBean);
    }

    @Event(R.id.tv_card_not_activated)
    private void onNotActivatedClick(View view) {
        if (cardVerifyBean == null) {
            return;
        }
        // The activation screen hides its card-number field on this flag and takes the number from
        // the bean's card id.
        cardVerifyBean.setShowInputCardid(false);
        NavigationHelper.getInstance().startSmileCardActivation(cardVerifyBean);
    }
}
