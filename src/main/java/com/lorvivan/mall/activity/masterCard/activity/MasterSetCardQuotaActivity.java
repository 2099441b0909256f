/*
 * Sets up a transaction-limit form. It titles the screen, tints the seek bar thumb, and gives each
 * of the two amount fields its own decimal input watcher, built with the same 9 and 2 arguments as
 * the recharge amount field.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.SeekBar;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.view.DecimalInputTextWatcher;
import com.lorvivan.mall.base.BusinessBaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_master_set_card_quota)
public class MasterSetCardQuotaActivity extends BusinessBaseActivity {
    @ViewInject(R.id.ed_consumption_single_max_amount)
    private EditText edSingleMax;

    @ViewInject(R.id.ed_consumption_amount)
    private EditText edConsumption;

    @ViewInject(R.id.seek_bar)
    private SeekBar seekBar;
    private DecimalInputTextWatcher edSingleMaxDecimalInputTextWatcher;
    private DecimalInputTextWatcher ConsumptionDecimalInputTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.master_amend_transaction_limit));

        initView();
    }

    @Override
    public void initView() {

        // SRC_ATOP paints the color only over the thumb drawable's opaque pixels, so the thumb
        // keeps its shape while changing color.
        seekBar.getThumb().setColorFilter(Color.parseColor("#EE4D2D"), PorterDuff.Mode.SRC_ATOP);
        // Each watcher is built with the EditText it is attached to, so each field gets its own
        // instance.
        edSingleMaxDecimalInputTextWatcher = new DecimalInputTextWatcher(edSingleMax, 9, 2);
        edSingleMax.addTextChangedListener(edSingleMaxDecimalInputTextWatcher);

        ConsumptionDecimalInputTextWatcher = new DecimalInputTextWatcher(edConsumption, 9, 2);
        edConsumption.addTextChangedListener(ConsumptionDecimalInputTextWatcher);

    }


}
