/*
 * Collects the card number, CVV2 and expiry date, writes them into the CardVerifyBean handed over
 * by the previous step, and sends them in one activation request together with the country, phone,
 * name, new PIN and ID data already in that bean. Opened without that bean, it starts an empty one
 * with the card-number field shown. After success it either updates the saved card user info or
 * starts the transaction-password screen, and it closes in both cases.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardVerifyBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardVerifyBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Activates a Smile Card ("cardVerifyInfo"; the card number is asked for only with
 * showInputCardid) with its CVV2 and expiry date. A logged-in card user goes back to the card
 * screens; a card being bound goes on to the app password.
 */
@ContentView(R.layout.activity_smile_card_activation_card)
public class SmileCardActivationCardActivity extends BongloySmileCardVerifyBaseActivity {

    @ViewInject(R.id.ed_card_no)
    private EditText edCardNo;
    @ViewInject(R.id.ed_cvv)
    private EditText edCvv;
    @ViewInject(R.id.ed_expire_date)
    private EditText edExpireDate;

    private CardVerifyBean cardVerifyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_phone_login_title));
        cardVerifyBean = (CardVerifyBean) getIntent().getSerializableExtra("cardVerifyInfo");
        // A bean made here carries only the card-number flag, so the request sends its other
        // fields unset.
        if (cardVerifyBean == null) {
            cardVerifyBean = new CardVerifyBean();
            cardVerifyBean.setShowInputCardid(true);
        }
        // With the field hidden, the card number comes from the text set just below. If the bean
        // has no card id either, the hidden field stays empty and a click shows the empty-input
        // toast.
        edCardNo.setVisibility(cardVerifyBean.isShowInputCardid() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(cardVerifyBean.getCardId())) {
            edCardNo.setText(cardVerifyBean.getCardId());
        }
    }

    @Event(R.id.tv_activate)
    private void onActivateClick(View view) {
        // Spaces are removed, so "1234 5678" becomes "12345678"; CVV and date are only trimmed.
        String cardId = edCardNo.getText().toString().replace(" ", "");
        String cvv = edCvv.getText().toString().trim();
        String expireDate = edExpireDate.getText().toString().trim();
        if (TextUtils.isEmpty(cardId) || TextUtils.isEmpty(cvv) || TextUtils.isEmpty(expireDate)) {
            showToast(getString(R.string.prepaid_edit_payee_info_empty));
            return;
        }
        // Stored in the bean before the request so the bean passed on after success carries them.
        cardVerifyBean.setCardId(cardId);
        cardVerifyBean.setCvn2(cvv);
        cardVerifyBean.setEndDt(expireDate);
        RequestUtils.bongloySmileCardActive(cardId, cardVerifyBean.getCountry(), cvv, expireDate,
                cardVerifyBean.getMobile(), cardVerifyBean.getName(), cardVerifyBean.getNewPin(),
                cardVerifyBean.getPidNo(), cardVerifyBean.getPidType(), cardVerifyBean.getVerifyId(),
                new HttpCallBack<String>() {
                    @Override
                    public void success(String data, String msg) {
                        cardVerifyBean.setActivated(true);
                        SmileCardUserInfo userInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
                        // A bound or logged-in user only gets the flag cleared and stored; anyone
                        // else is sent on to the password step with the bean.
                        if (userInfo != null && userInfo.isBindOrLogin()) {
                            userInfo.setAllNotActivation(false);
                            saveSmileUserInfo(userInfo);
                        } else {
                            NavigationHelper.getInstance().startSmileCardSetTransactionPassword(cardVerifyBean);
                        }
                        finish();
                    }

                    @Override
                    public void failure(String code, String msg) {
                        // On failure the screen stays open with the input kept, so the user can
                        // try again.
                        showToast(msg);
                    }
                });
    }
}
