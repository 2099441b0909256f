/*
 * Inflates the card choice, sets the toolbar title and, on the Wing button, replaces itself in
 * PaymentActivity's content frame with a new WingCardFragment.
 */
package com.rennovia.paymentsdk.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rennovia.paymentsdk.PaymentActivity;
import com.rennovia.paymentsdk.R;
import com.rennovia.paymentsdk.Utils.FragmentHelper;

/**
 * First step of the payment: the card to pay with. Wing is the card this SDK offers.
 */
public class SelectCardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_card, container, false);
        // Set each time the view is created, so the title matches this step whenever it is shown.
        PaymentActivity.setTitleCenter("Select Your Card");
        view.findViewById(R.id.btnSelectWing).setOnClickListener(v ->
                FragmentHelper.GoToFragment(new WingCardFragment(), getParentFragmentManager()));
        return view;
    }
}
