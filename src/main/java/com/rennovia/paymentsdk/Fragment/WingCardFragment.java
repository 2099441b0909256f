/*
 * PaymentActivity's static fields carry state between payment steps. This step reads
 * PAYER_CARD_NUMBER and ASK_REMEMBER to set up the form, and on Next writes ACCOUNT_NUMBER and
 * REMEMBER_ME before replacing itself with WingConfirmFragment.
 */
package com.rennovia.paymentsdk.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.rennovia.paymentsdk.PaymentActivity;
import com.rennovia.paymentsdk.R;
import com.rennovia.paymentsdk.Utils.FragmentHelper;

/**
 * Takes the payer's Wing account number (prefilled from payer_card_number) and, when the caller
 * asked for it, whether to remember the account; then goes on to the PIN confirmation.
 */
public class WingCardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wing_card, container, false);
        PaymentActivity.setTitleCenter("Wing Account");
        EditText etAccount = (EditText) view.findViewById(R.id.etWingAccount);
        CheckBox cbRemember = (CheckBox) view.findViewById(R.id.cbRememberMe);
        Button btnNext = (Button) view.findViewById(R.id.btnWingNext);

        // Filled in only when a card number was supplied; otherwise the field stays as the layout
        // defines it.
        if (!TextUtils.isEmpty(PaymentActivity.PAYER_CARD_NUMBER)) {
            etAccount.setText(PaymentActivity.PAYER_CARD_NUMBER);
        }
        // GONE also frees the box's space in the layout.
        cbRemember.setVisibility(PaymentActivity.ASK_REMEMBER ? View.VISIBLE : View.GONE);
        btnNext.setOnClickListener(v -> {
            // Only a field with no text at all is rejected here. Text of spaces alone passes and
            // is stored as an empty string after the trim below.
            if (TextUtils.isEmpty(etAccount.getText())) {
                etAccount.setError("Please enter your Wing account number");
                return;
            }
            PaymentActivity.ACCOUNT_NUMBER = etAccount.getText().toString().trim();
            // Requiring ASK_REMEMBER means a hidden box never turns REMEMBER_ME on, whatever its
            // checked state.
            PaymentActivity.REMEMBER_ME = PaymentActivity.ASK_REMEMBER && cbRemember.isChecked();
            FragmentHelper.GoToFragment(new WingConfirmFragment(), getParentFragmentManager());
        });
        return view;
    }
}
