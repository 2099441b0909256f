/*
 * Shows a top-up screen for a card. onCreate reads the card account and the title from the
 * launching intent, attaches a decimal input watcher and a focus listener to the amount field,
 * then fetches an HTML notice and shows it in a WebView when the response carries one. checkAmount
 * strips commas from the typed amount and tests it against an allowance and then a min/max range.
 * It stops at the first bound it breaks, shows a limit dialog and rewrites the field. The hint
 * setters show or hide their hint view depending on whether the message is empty.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.view.DecimalInputTextWatcher;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_master_recharge)
public class MasterRechargeActivity extends BongloySmileCardBaseActivity {
    /**
     * initData overwrites the empty default of cardAccount with the "card_account" extra, which is
     * null when the caller did not supply it; cardName is cleared by requestNameAndLimit and
     * tested by pay.
     */
    private String cardName, cardAccount = "";
    private int selfCardPosition = 0;

    @ViewInject(R.id.tv_smile_card_remittance_amount)
    private EditText rechargeAmount;
    @ViewInject(R.id.term_error_hint)
    private TextView tvErrorHint;
    @ViewInject(R.id.amount_error_hint)
    private TextView tvAmountErrorHint;
    @ViewInject(R.id.tv_smile_card_no_next_step)
    private TextView tvContinue;
    @ViewInject(R.id.web_info)
    private WebView webView;
    @ViewInject(R.id.scroll_apply_card)
    private LinearLayout llApplyCardHint;

    @ViewInject(R.id.parent_remittance_remark)
    private LinearLayout amountView;

    @ViewInject(R.id.parent_remittance_pay_account)
    private LinearLayout remittancePayView;

    /**
     * These bounds stay strings so checkAmount can both parse them as doubles and show them
     * unchanged in the limit dialog or write them back into the field.
     */
    private String minAmount;
    private String maxAmount;
    private String allowTopupAmount;

    private String inputWatchMaxAmount;
    private String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        // The extra key is the resolved text of a string resource, so the launching code must
        // store the title under that same localized text; a missing extra gives a null title.
        String title = getIntent().getStringExtra(getString(R.string.bongloy_smile_card_home_recharge));
        getTitleDelegate().setTitle(title);
        initData();
        initMethod();
        initView();
        requestData();
    }

    private DecimalInputTextWatcher decimalInputTextWatcher;

    private void initMethod() {
        // The watcher is built around rechargeAmount and then attached to it, so it also sees the
        // values that checkAmount writes with setText.
        decimalInputTextWatcher = new DecimalInputTextWatcher(rechargeAmount, 9, 2);
        decimalInputTextWatcher.setOnExceedListener(new DecimalInputTextWatcher.OnExceedListener() {
            @Override
            public void onExceed() {

            }
        });
        rechargeAmount.addTextChangedListener(decimalInputTextWatcher);
    }

    @Override
    protected void initData() {
        cardAccount = getIntent().getStringExtra("card_account");
    }

    @Override
    public void requestData() {
        // Only the success callback is handled here: the body is parsed as JSON and its "html"
        // field decides whether the notice area is shown.
        RequestUtils.masterGetRechargeWebViewData(new HttpCallBack<String>() {
            @Override
            public void success(String object, String msg) {
                try {
                    JSONObject responseObject = new JSONObject(object);
                    // optString returns an empty string when "html" is absent, so a response
                    // without it takes the hide branch instead of throwing.
                    String htmlStr = responseObject.optString("html");

                    if (!TextUtils.isEmpty(htmlStr)) {
                        llApplyCardHint.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.VISIBLE);
                        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                        webView.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
                    } else {
                        llApplyCardHint.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void requestNameAndLimit(String card, boolean isShowProgress) {
        cardName = "";

    }


    @Override
    public void initView() {
        // The hint color and the border drawable of amountView switch together, so the box looks
        // highlighted only while it has focus.
        rechargeAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rechargeAmount.setHintTextColor(Color.parseColor("#333333"));
                    amountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_ff6700));
                } else {
                    rechargeAmount.setHintTextColor(Color.parseColor("#9b9b9b"));
                    amountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });
    }


    @Event(value = R.id.tv_smile_card_no_next_step)
    private void confirm(View view) {

    }


    /**
     * Checks run in this order: above allowTopupAmount, below minAmount, above maxAmount. With min
     * "10", max "5000", allowance "1000" and input "1,250.50", the commas go, 1250.5 exceeds the
     * allowance, the dialog names 1000 and the field is reset to "1000"; the max check is never
     * reached. Any parse failure, such as an empty field or a bound that is still null, lands in
     * the catch and shows the amount error toast.
     */
    private boolean checkAmount() {
        boolean result = true;
        // Commas are removed because Double.parseDouble rejects thousands separators.
        amount = rechargeAmount.getText().toString().replaceAll(",", "");
        try {
            if (Double.parseDouble(amount) > Double.parseDouble(allowTopupAmount)) {

                CommonDialogView.showBongloyRechargeLimit(getString(R.string.bongloy_recharge_amount_allow_tip) + allowTopupAmount + getString(R.string.bongloy_recharge_unit) + getString(R.string.bongloy_recharge_contact_customer_text), mActivity);
                rechargeAmount.setText(String.valueOf(allowTopupAmount));
                result = false;
            } else if (Double.parseDouble(amount) < Double.parseDouble(minAmount)) {

                CommonDialogView.showBongloyRechargeLimit(getString(R.string.bongloy_recharge_amount_tip) + minAmount + "~" + maxAmount + getString(R.string.bongloy_recharge_unit) + getString(R.string.bongloy_recharge_contact_customer_text), mActivity);
                rechargeAmount.setText(String.valueOf(minAmount));
                result = false;
            } else if (Double.parseDouble(amount) > Double.parseDouble(maxAmount)) {

                CommonDialogView.showBongloyRechargeLimit(getString(R.string.bongloy_recharge_amount_tip) + minAmount + "~" + maxAmount + getString(R.string.bongloy_recharge_unit) + getString(R.string.bongloy_recharge_contact_customer_text), mActivity);
                rechargeAmount.setText(String.valueOf(maxAmount));
                result = false;
            }
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_smile_card_amount_error));
            result = false;
        }
        return result;
    }


    /**
     * setNormalHint and setErrorHint drive the same tvErrorHint and differ only in text color; the
     * text is set even when empty, so an old message does not stay behind in the hidden view.
     */
    private void setNormalHint(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tvErrorHint.setVisibility(View.GONE);
        } else {
            tvErrorHint.setVisibility(View.VISIBLE);
        }
        tvErrorHint.setTextColor(getResources().getColor(R.color.font_color_3));
        tvErrorHint.setText(msg);
    }

    private void setErrorHint(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            tvErrorHint.setVisibility(View.VISIBLE);

        } else {
            tvErrorHint.setVisibility(View.GONE);
        }
        tvErrorHint.setTextColor(Color.parseColor("#EE4D2D"));
        tvErrorHint.setText(msg);
    }

    /**
     * This setter uses a separate hint view, so an amount message can show alongside the general
     * hint.
     */
    private void setAmountErrorHint(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tvAmountErrorHint.setVisibility(View.GONE);
        } else {
            tvAmountErrorHint.setVisibility(View.VISIBLE);
        }
        tvAmountErrorHint.setTextColor(Color.parseColor("#EE4D2D"));
        tvAmountErrorHint.setText(msg);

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

        }
    };


    private void pay(String cardAmount) {
        if (TextUtils.isEmpty(cardName)) {
            showToast("未查询到卡姓名");

        }
    }
}
