/*
 * Collects a card number, checks it with the server and, for a confirmed account, offers a dialog
 * that leads to the top-up screen for that card. The name field strips characters through
 * StringUtil.stringFilter as they are typed. The card-number field controls whether the confirm
 * trigger is visible. Confirm validates locally before any request, and the dialog passes on the
 * account and name returned by the server rather than the typed values. The screen finishes when
 * an "event_bongloy_close" event arrives on the event bus.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.CardInfoBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.dialog.DialogFactory;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.CommonDialogView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_recharge)
public class RechargeActivity extends BusinessBaseActivity {

    @ViewInject(R.id.user_name)
    private EditText userName;

    @ViewInject(R.id.user_card_no)
    private EditText userCardNo;

    @ViewInject(R.id.tv_user_card)
    private TextView tvUserCard;

    @ViewInject(R.id.tv_card_tip)
    private TextView tvCardTip;

    private String cardNo;

    private String cardName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initView();
    }

    @Override
    public void initView() {
        // The tip is wrapped as "(* tip)" and uses the same string that the length check shows
        // when it fails.
        tvCardTip.setText("(* " + getString(R.string.bongloy_recharge_card_no_tip) + ")");
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When filtering changed the text, setText re-enters this method with the filtered
                // text, and the recursion ends once filtering leaves the text unchanged. The
                // cursor is then moved to the end so typing continues after the last character.
                if (!TextUtils.isEmpty(s)) {
                    String source = s.toString();
                    String filter = StringUtil.stringFilter(s.toString());
                    if (!source.equals(filter)) {
                        userName.setText(filter);
                        userName.setSelection(filter.length());
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        userCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tv_user_card is the confirm trigger, shown while the card field holds text and
                // hidden again when it is cleared.
                if (TextUtils.isEmpty(s)) {
                    tvUserCard.setVisibility(View.GONE);
                } else {
                    tvUserCard.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Event(R.id.tv_user_card)
    private void confirm(View view) {
        // Only surrounding whitespace is trimmed and only the length is checked. " 123456789 "
        // passes as 123456789, "12345678" gets the length tip, and any nine characters, inner
        // spaces included, are sent to the server.
        cardNo = userCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            showToast(mContext.getString(R.string.bongloy_recharge_card_no_hint));
            return;
        }
        if (cardNo.length() != 9) {
            showToast(mContext.getString(R.string.bongloy_recharge_card_no_tip));
            return;
        }
        // The account counts as confirmed only when the status equals "Y" exactly; any other
        // status shows the server's hint, and a null bean leaves the screen unchanged with no
        // message.
        RequestUtils.bongloyCheckCardAccountNew(cardNo, new HttpCallBack<CardInfoBean>() {
            @Override
            public void success(CardInfoBean cardInfoBean, String msg) {
                if (cardInfoBean != null) {
                    if ("Y".equals(cardInfoBean.getStatus())) {
                        showCheckBongloy(cardInfoBean.getCardAccount(), cardInfoBean.getCardName());
                    } else {
                        showCheckFail(cardInfoBean.getHint());
                    }
                }
            }

            // Request errors surface as a toast of the server's message.
            @Override
            public boolean failure(int code, String errMsg) {
                showToast(errMsg);
                return false;
            }
        });

    }

    /**
     * The parameters shadow the fields of the same names, so the dialog and the next screen get
     * the server's account and name. The navigation call takes the name first, then the number.
     */
    private void showCheckBongloy(String cardNo, String cardName) {
        DialogFactory.dialogChargeBongloy(mActivity, cardNo, cardName, false, new DialogFactory.DialogClickLisenter() {
            @Override
            public void confirm() {
                NavigationHelper.getInstance().startBongloyRechargeCard(cardName, cardNo);
            }
        });
    }


    private void showCheckFail(String text) {
        CommonDialogView.showBongloyTip(text);
    }

    /**
     * Runs on the main thread so finish() is called there; any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(final AnyEventType event) {
        final String type = event.getEventType();
        switch (type) {
            case "event_bongloy_close":
                finish();
                break;
        }
    }
}
