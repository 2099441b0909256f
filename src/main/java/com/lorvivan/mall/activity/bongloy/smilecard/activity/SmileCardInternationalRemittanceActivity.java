/*
 * Screen for an international remittance. It has account and amount fields, cost, fee and total
 * labels, and a privacy checkbox and link, with the layout and views bound through xUtils
 * annotations. The title comes from the "title" extra. A watcher on the amount field turns the
 * continue button orange while the amount is non-empty.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_international_remittance)
public class SmileCardInternationalRemittanceActivity extends BongloySmileCardBaseListenerActivity {
    @ViewInject(R.id.tv_smile_card_remittance_account)
    private EditText edRemittanceAccount;
    @ViewInject(R.id.tv_smile_card_remittance_amount)
    private EditText edAmount;
    @ViewInject(R.id.tv_cost)
    private TextView tvCost;
    @ViewInject(R.id.tv_transfer_fee)
    private TextView tvTransferFee;
    @ViewInject(R.id.tv_total)
    private TextView tvTotal;
    @ViewInject(R.id.parent_card_type)
    private ConstraintLayout cardTypeView;
    @ViewInject(R.id.login_pricary_select)
    private CheckBox cbPricary;
    @ViewInject(R.id.tv_smile_card_no_next_step)
    private TextView tvContinue;
    @ViewInject(R.id.login_pricary)
    private TextView mPricary;

    /**
     * Intent extra keys; only EXTRA_TITLE is read in this class.
     */
    public static final String EXTRA_EDITTEXT_INPUT = "edittext_input";
    public static final String EXTRA_EDITTEXT_ACCOUNT = "edittext_account";
    public static final String EXTRA_TITLE = "title";

    /**
     * A missing title extra gives null, which is passed straight to setTitle. initData is called
     * directly here, after the title is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        getTitleDelegate().setTitle(title);
        initData();
        initMethod();

    }

    private void initMethod() {
        edAmount.addTextChangedListener(textWatcher);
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
            // Checks the raw text without trimming, so an amount of " " still turns the button
            // orange; only the amount field drives the button.
            if (!TextUtils.isEmpty(edAmount.getText().toString())) {
                tvContinue.setBackground(getDrawable(R.drawable.bg_orange_6));
            } else {
                tvContinue.setBackground(getDrawable(R.drawable.bg_c7c7c7_corner_5dp));
            }
        }
    };

    @Override
    protected void initData() {
        // setFlags replaces the paint's whole flag set with the underline flag, so the privacy
        // link text is drawn underlined.
        mPricary.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Event(R.id.login_pricary)
    private void toPricary(View view) {
    }
}
